/*
 * Test screen with one button that launches CalendarActivity for a result and toasts the string
 * the calendar sends back in the "result_calendar_param" extra.
 */
package com.lordazo.subway.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.valmeza.mongkacalendar.view.CalendarActivity;

public class TestActivity extends FragmentActivity {

    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature must happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1234 is the one onActivityResult matches below.
                startActivityForResult(new Intent(TestActivity.this, CalendarActivity.class), 1234);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored before the request code is checked.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 1234:
                Toast.makeText(this, data.getStringExtra("result_calendar_param"), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
