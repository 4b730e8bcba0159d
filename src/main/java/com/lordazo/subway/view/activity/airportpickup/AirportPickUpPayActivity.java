/*
 * Shows a payment page in a WebView and reacts to the result that the page reports back through a
 * JavaScript bridge. On success it opens the reservation list in a cleared task, and on failure it
 * closes itself.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;

public class AirportPickUpPayActivity extends BaseWebActivity {


    @BindView(R.id.wb_area)
    WebView wb_area;


    private String link_url;

    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup_pay);
        ButterKnife.bind(this);


        // The URL comes from the caller and is built by the result screen. initView loads it, so
        // it must be read first.
        link_url = getIntent().getStringExtra("link_url");
        initView();

    }

    public void initView() {
        setWeb(wb_area, null, null);
        // The page reaches the bridge methods through the global object named "Android".
        wb_area.addJavascriptInterface(new JavascriptInterface(), "Android");
        wb_area.loadUrl(link_url);


    }

    public final class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void alipayResult(String res) {
            result = res;
            // Only the exact strings "SUCCESS" and "FAIL" trigger an action, and any other value
            // is stored but ignored.
            if (result.equals("SUCCESS")) {
                //결제완료
                Intent intent = new Intent(AirportPickUpPayActivity.this, ReservationListActivity.class);
                // The clear-task flags remove this screen and the earlier pick-up screens from the
                // back stack, so Back from the list does not return to the payment page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("payResult", true);
                startActivity(intent);
            } else if (result.equals("FAIL")) {
                //결제실패
                finish();
            }
        }
    }
}
