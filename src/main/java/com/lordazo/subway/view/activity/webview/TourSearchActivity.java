/*
 * Opens tour search results in a WebView, with the URL built by NetworkUtil from the keyword and
 * the caller's coordinates. Missing coordinates become empty strings, while keyword may stay null.
 * Back finishes at once on the subway search page and otherwise steps through history. The
 * WebViewClient turns close links and place-detail links into activity actions.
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

import com.lordazo.subway.R;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;

public class TourSearchActivity extends BaseWebActivity {


    WebView mWebView;
    String keyword;
    String myLat;
    String myLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recomm_detail);

        // getStringExtra returns null for a missing extra; the null checks below turn null
        // coordinates into empty strings.
        try {
            keyword = getIntent().getStringExtra("keyword");
            myLat = getIntent().getStringExtra("myLat");
            myLng = getIntent().getStringExtra("myLng");
        } catch (Exception e) {

            myLat = "";
            myLng = "";

        }

        if (myLat == null) {
            myLat = "";
        }

        if (myLng == null) {
            myLng = "";
        }

        mWebView = (WebView) findViewById(R.id.wv_app_recommand);

        setWeb(mWebView,new setWebViewClient(),null);

        String url = NetworkUtil.getTourSearchUrl(TourSearchActivity.this, myLat,myLng, keyword);
        mWebView.loadUrl(url);

    }

    @Override
    public void onBackPressed() {
        // The subway search page exits straight away, even when there is history behind it.
        if (mWebView.getUrl().contains("/mobile/subwaySearch")) {
            finish();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private class setWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // search@close finishes without returning true, so the URL still falls through to the
            // default handling.
            if(url.contains("search@close")){
                finish();
            }else if(url.contains("view@close")){
                // view@close steps back when there is history and consumes the URL; with no
                // history it finishes and falls through to the default handling.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else {
                    finish();
                }
            }else if(url.contains("contentview:")){
                //맛집 상세 화면으로
                String pdId = url.substring(url.lastIndexOf("=")+1,url.length());
                Intent intent = new Intent(TourSearchActivity.this,PlaceDetailActivity.class);
                intent.putExtra("pdId",pdId);
                startActivity(intent);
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
