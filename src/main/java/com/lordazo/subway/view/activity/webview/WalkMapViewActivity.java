package com.lordazo.subway.view.activity.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.manager.KeyManager;

/**
 * Walking leg of a route on the server's web map. The extras KEY_ROUTE_START and KEY_ROUTE_END
 * carry the two ends (X longitude, Y latitude); the page draws the walk between them.
 */
public class WalkMapViewActivity extends BaseWebActivity {

    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_map);

        RouteSearchLocationDTO start = (RouteSearchLocationDTO) getIntent().getSerializableExtra(KeyManager.KEY_ROUTE_START);
        RouteSearchLocationDTO end = (RouteSearchLocationDTO) getIntent().getSerializableExtra(KeyManager.KEY_ROUTE_END);

        // The page is the HTTP_NEW2 base, a slash, and st_url_map_walk formatted with the language
        // code, then latitude and longitude of the start and of the end.
        String url = RetrofitClient.HTTP_NEW2 + "/" + getString(R.string.st_url_map_walk,
                StaticValue.getLangSelCd(), start.Y, start.X, end.Y, end.X);

        mWebView = (WebView) findViewById(R.id.wv_map);
        // The common client closes the screen on "view@close".
        setWeb(mWebView, null, null);
        mWebView.loadUrl(url);
    }
}
