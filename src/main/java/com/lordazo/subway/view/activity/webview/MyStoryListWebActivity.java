package com.lordazo.subway.view.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyStoryListWebActivity extends TabActivity {

	WebView webView;
	
	Context mContext;
	/**
	 * Path after the story base URL with the query removed, for example "/list" or a comment path.
	 * It is updated in onPageStarted and read on back presses and on return from login.
	 */
	private String nowPage = "/list";
	/**
	 * Text after "?" in the last checkLogin link, sent back as seq or focusSeq after login.
	 */
	private String nowSeq;
	private ArrayList<String> pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_mystory_list_web );
		mContext = this;
		webView = (WebView) findViewById( R.id.webview_story );
		setting( webView.getSettings() );
		webView.setWebViewClient(new setWebViewClient());
		webView.setWebChromeClient(new CustomWebChormeClient());

		Map<String, String> headers = new HashMap<>();
		headers.put("x-deviceId", Utils.getAndroidID());
		headers.put("x-authKey", StaticValue.user_authkey);
		headers.put("x-memberId", StaticValue.user_memberId);
		String param = getIntent().getStringExtra( "param" );

		pageIndex = new ArrayList<>();
		pageIndex.add(nowPage);

		// For example, with location "SEL" and param "a=1", this loads
		// ".../story/list?nationCd=KOR&cityCd=SEL&a=1".
		String url = "https://www.storyhost.example/v4/story/list?nationCd=KOR&cityCd="+ StaticValue.location + "&"
				+ param;
		webView.loadUrl(url, headers);
	}
	private void setting(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		// Appends the app marker directly to the default user agent. Text zoom is fixed at 100,
		// and mixed content uses compatibility mode on API 21 and above.
		settings.setUserAgentString(webView.getSettings().getUserAgentString() + "HANGUOING-APP");
		settings.setTextZoom(100);
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			settings.setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			// goBack completes asynchronously, so nowPage still names the current page. On "/list"
			// the activity finishes even though history exists.
			webView.goBack();
			if (nowPage.equals("/list")) {
				finish();
			}
		} else {
			finish();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Logged-out users get no reload. A comment path adds &seq=nowSeq, and a list path adds
		// &focusSeq=nowSeq.
		if(resultCode == 1003) {
			String url = "https://www.storyhost.example/v4/story" + nowPage + "?langCd=" + Utils.getLangCode() + "&memberId=" + StaticValue.user_memberId + "&loginYn=" + StaticValue.isLogin;

			if (StaticValue.isLogin) {
				if (nowPage.contains("comment")) {
					url = url + "&seq="+nowSeq;
				}
				if (nowPage.contains("list")) {
					url = url + "&focusSeq="+nowSeq;
				}
				webView.loadUrl(url);
			}

		}

	}
	private class setWebViewClient extends WebViewClient {
		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			resend.sendToTarget();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("###call1 url", url);
			// Finishes but keeps going, so the URL is still dispatched below.
			if( url.contains("view@close") ) {
				finish();
			}
			if( url.startsWith( "hanguoingapp://" ) ) {
				final String scheme = url.replace( "hanguoingapp://" , "" );
				Uri.parse(url);
				Log.d("###", scheme);
				// Exact matches only. Login is opened when the user is logged out, and nowSeq is
				// not updated.
				if ((scheme.equals("likeCilck") || scheme.equals("focusInput"))) {
					if( !StaticValue.isLogin ) {
						Intent intent = new Intent( MyStoryListWebActivity.this , WXEntryActivity.class );
						intent.putExtra( "requestCode" , 1003 );
						startActivityForResult( intent , 1003 );
					}
				}
				if (scheme.contains("checkLogin")) {
					if (!StaticValue.isLogin) {
						// For "checkLogin?42", nowSeq becomes "42". Without a "?", indexOf gives
						// -1, so the whole scheme is stored.
						nowSeq = scheme.substring(scheme.indexOf("?") + 1);
						Log.d("###", "nowSeq " + nowSeq);
						Intent intent = new Intent(MyStoryListWebActivity.this, WXEntryActivity.class);
						intent.putExtra("requestCode", 1003);
						startActivityForResult(intent, 1003);
					}
				}
				if (scheme.contains("goPoi")) {
					// "goPoi?123" yields pdId "123". Blank ids open nothing.
					String pdId = scheme.substring(scheme.indexOf("?") + 1);
					if (pdId.trim().length() > 0) {
						Intent intent = new Intent(MyStoryListWebActivity.this , PlaceDetailActivity.class);
						intent.putExtra("pdId", pdId);
						startActivity(intent);
					}
				}
				if (scheme.startsWith("shareToSns")) {
					String param = scheme.substring(scheme.indexOf("?") + 1);
					Utils.share( mContext , "http://www.storyhost.example/v4/story/pg/view/share/list?" + param);
				}

			} else {

				return super.shouldOverrideUrlLoading(view, url);
			}
			// Every app-scheme URL is consumed, so the WebView never navigates to it.
			return true;
		}

		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load.
			handler.cancel();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LoadingDialog.getLoadingDialog(MyStoryListWebActivity.this).show();
			nowPage = url.replace("https://www.storyhost.example/v4/story", "");
			if (nowPage.indexOf("?") >= 0) {
				nowPage = nowPage.substring(0, nowPage.indexOf("?"));
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LoadingDialog.getLoadingDialog(MyStoryListWebActivity.this).dismiss();
		}
	}
}
