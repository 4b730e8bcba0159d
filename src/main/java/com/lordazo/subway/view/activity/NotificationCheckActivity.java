/*
 * Routes a tapped notification to its destination and then closes itself without showing any UI.
 * The shared flag StaticValue.isAppActive picks the path: when the app is not active, the click is
 * reported to the server with an optional promo code and the user goes to a web link ("OT") or
 * IntroActivity. When the app is active, no report is sent, and "TK" opens IngTalkActivity, "OT"
 * opens the link, and anything else opens IntroActivity.
 */
package com.lordazo.subway.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCheckActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!StaticValue.isAppActive){

            // Stays empty when the intent has no "promo" extra, so the request gets a string
            // instead of null.
            String promoCode = "";
            if(getIntent().getStringExtra("promo") != null){
                promoCode = getIntent().getStringExtra("promo");
            }

            // Enqueued asynchronously with empty callbacks, so navigation below never waits on the
            // call or its failure.
            RetrofitClient.get()
                    .sendPushClickToServer(
                            "1",
                            "push",
                            promoCode
                    )
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });


            // "OT" hands the "url" extra to any app that handles ACTION_VIEW.
            if(getIntent().getStringExtra("type").equals("OT")){
                Intent goIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")));
                startActivity(goIntent);
            }else{
                Intent intent = new Intent();
                intent.setClass(this, IntroActivity.class);
                startActivity(intent);
            }

        }else{
            if(getIntent().getStringExtra("type").equals("TK")){
                Intent intent = new Intent(this, IngTalkActivity.class);
                // Only this branch adds FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else if(getIntent().getStringExtra("type").equals("OT")){
                Intent goIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")));
                startActivity(goIntent);
            }else{
                Intent intent = new Intent();
                intent.setClass(this, IntroActivity.class);
                startActivity(intent);
            }
        }

        // Runs after every branch, so this routing activity does not stay in the back stack.
        finish();

    }
}
