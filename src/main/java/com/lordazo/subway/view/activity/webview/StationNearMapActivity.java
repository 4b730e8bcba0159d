/*
 * Opens a map of places near a station, built from the "station_code" extra, the app's language
 * string and userLoc=Y. Its WebViewClient handles three kinds of link from the page: contentview
 * links open place detail, view@close finishes, and view@userLocation sends the last known
 * location into the page or shows a toast when none is known.
 */
package com.lordazo.subway.view.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;

public class StationNearMapActivity extends BaseWebActivity{

    WebView mWebView;
    String link_url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_map);

        String lang = Utils.getLangStr();

        // A missing station_code extra puts the text "null" into the URL, since Java string
        // concatenation writes null that way.
        link_url = "http://www.metro-guide.example/mobile/content/pdInfoMap?stationSeq="+getIntent().getStringExtra("station_code")+"&viewType="+lang+"&userLoc=Y";


        mWebView = (WebView) findViewById(R.id.wv_map);
        setWeb(mWebView, new setWebViewClient(), null);
        mWebView.loadUrl(link_url);
    }

    private class setWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("contentview:")){
                //맛집 상세 화면으로
                String pdId = url.substring(url.lastIndexOf("=")+1,url.length());
                Intent intent = new Intent(StationNearMapActivity.this, PlaceDetailActivity.class);
                intent.putExtra("pdId",pdId);
                startActivity(intent);
                return true;
            }
            if(url.contains("view@close")){
                finish();
                return true;
            }

            if(url.contains("view@userLocation")){
                if(StaticValue.myLocation == null){
                    Toast.makeText(StationNearMapActivity.this,R.string.gps_detect_fail,Toast.LENGTH_SHORT).show();
                }else{
                    // Loading a "javascript:" URL calls the page's setPosition with latitude then
                    // longitude, e.g. setPosition(37.5,127.0).
                    mWebView.loadUrl("javascript:setPosition("+ StaticValue.myLocation.getLatitude()+","+ StaticValue.myLocation.getLongitude()+")");
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is cancelled on any certificate error, so the page is not shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }


}
