/*
 * Shows a one-button notice whose text is the "minute" string extra. Pressing the button sets
 * result code 11 and finishes. It also stops the Vibrator shared through AlarmReceiver.vib, and
 * opens IntroActivity when StaticValue.isAppActive is false.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.receiver.AlarmReceiver;
import com.lordazo.subway.view.activity.intro.IntroActivity;

public class TimeAlarmActivity extends Activity {
    /**
     * Static reference copied from AlarmReceiver.vib in onCreate, so cancel() acts on that same
     * shared object; it may be null, hence the check before cancelling.
     */
    protected static Vibrator vib; // 진동울리게 하는 객체

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alarmnotice);

        // title & content & button
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.notice);

        TextView btnNo = (TextView) findViewById(R.id.btn_no);

        // Only the confirm button is offered, so the notice has a single way to close.
        btnNo.setVisibility(View.GONE);

        // Copied after the layout is set up; the click handler reads this field, not AlarmReceiver
        // directly.
        vib = AlarmReceiver.vib;

        Intent intent = getIntent();
        String minute = intent.getStringExtra("minute");

        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(minute);

        TextView btnYes = (TextView) findViewById(R.id.btn_yes);
        btnYes.setText(getResources().getString(R.string.fix));
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(11);
                if (vib != null) {
                    vib.cancel();
                }
                finish();

                // activity가 실행된적이 없다면 후행동작

                if (!StaticValue.isAppActive) {
                    Intent intent = new Intent(TimeAlarmActivity.this,
                            IntroActivity.class);
                    startActivity(intent);
                }
            }

        });
    }

}
