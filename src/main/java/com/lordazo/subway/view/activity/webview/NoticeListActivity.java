/*
 * Shows a notice page in a WebView under a title bar. The on-screen back button and the system
 * back key both step through WebView history before finishing. StaticValue.language is mapped to a
 * viewType value, which is appended to either the "link_url" extra or a default page URL.
 */
package com.lordazo.subway.view.activity.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;

public class NoticeListActivity extends BaseWebActivity {

    private WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recomm_detail);

        init();

    }

    private void init(){
        TextView  tvTitle = (TextView)findViewById(R.id.tv_title);
        Button btnBack = (Button)findViewById(R.id.btn_back);
        mWebView = (WebView)findViewById(R.id.wv_app_recommand);

        tvTitle.setText(getResources().getString(R.string.setting_notice));

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        setWeb(mWebView, null, null);


        String lang = "";

        // Codes 0 to 4 map to view types, with 3 and 4 both giving "eng"; any other code leaves
        // lang empty, so the URL ends in "viewType=".
        if (StaticValue.language == 0){
            lang = "simp";
        }else if (StaticValue.language == 1){
            lang = "orig";
        }else if (StaticValue.language == 2){
            lang = "jap";
        }else if (StaticValue.language == 3){
            lang = "eng";
        }else if (StaticValue.language == 4){
            lang = "eng";
        }

        String link_url = getIntent().getStringExtra("link_url");
        // The extra is used only when longer than 5 characters, and "?viewType=" is appended to it
        // as is.
        if(link_url!=null && link_url.length()>5){
            mWebView.loadUrl(link_url + "?viewType="+ lang);
        }else{
            mWebView.loadUrl("http://www.metro-guide.example/mobile/content/pdInfoMap" +"?viewType="+ lang);
        }

    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
