/*
 * Hosts an in-app WebView that loads the "link_url" extra and turns links the page navigates to
 * into native screens, share actions, dialogs and login flows. When an auth key is set, the first
 * load carries device, auth-key and member-id headers. setWebViewClient does the link dispatch and
 * shows a loading dialog from page start to page finish. Login is opened through WXEntryActivity
 * with request code 1008. When onActivityResult sees result code 1008, it loads the login page
 * into a second WebView and rebuilds the link URL with language, member and device parameters.
 * Pause, resume and destroy are forwarded to the page WebView.
 */
package com.lordazo.subway.view.activity.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class InsideWebViewActivity extends BaseWebActivity {

	/**
	 * Built in code rather than inflated from the layout. The link URL loads into it, and
	 * onDestroy destroys it and sets it to null.
	 */
	WebView webView;
	
	FrameLayout llWebViewContainer;

	RelativeLayout rlTop;
	
	String linkUrl;
	
	Context mContext;

	/**
	 * Inflated from the layout and used only after a 1008 result, to load the login page.
	 */
	WebView loginWebview;

	private LinearLayout llReview;
	private Button btnClose;

	/**
	 * Set from the "bbs" extra. When true, the top bar is hidden and seq is read; seq later
	 * becomes the first element of the array handed to PhotoActivity for view@bbs links.
	 */
	boolean isBBS = false;
	private String seq;

	LocationHelper mLocationHelper;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.d("");
		mContext = this;
		
		// onDestroy calls remove() on this helper.
		mLocationHelper = LocationHelper.getInstance(this);
		
		setContentView(R.layout.inside_webview);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		
		Intent intent = getIntent();
		rlTop = (RelativeLayout) findViewById(R.id.top);
		
		isBBS = intent.getBooleanExtra("bbs", false);
		if (isBBS) {
			seq = intent.getStringExtra("seq");
			rlTop.setVisibility(View.GONE);
		} else {
			rlTop.setVisibility(View.VISIBLE);
		}
		linkUrl = intent.getStringExtra("link_url");
		llWebViewContainer = ((FrameLayout)findViewById(R.id.ll_web_container));
		// The same instance is detached and re-added to the container in onActivityResult.
		webView = new WebView(this);
		loginWebview = (WebView)findViewById(R.id.webview);
		llWebViewContainer.addView(webView);
		
		// Installs the intercepting client through setWeb before any URL is loaded.
		setWeb(webView, new setWebViewClient() , null);
		
		LogUtil.d( "user_authkey:" + (StaticValue.user_authkey == null || StaticValue.user_authkey.isEmpty() ? "" : "***") );
		LogUtil.d( "linkUrl:" + linkUrl );
		LogUtil.d( "url:" + getIntent().getStringExtra("url") );
		// Nothing loads when link_url is missing or empty. With a non-empty auth key, the request
		// carries x-deviceId, x-authKey and x-memberId headers; otherwise the URL is loaded
		// plainly.
		if( linkUrl != null ) {
			if( linkUrl.length() > 0 ) {
				if( StaticValue.user_authkey.length() > 0 ) {
					Map<String, String> headers = new HashMap<>();
					headers.put("x-deviceId", Utils.getAndroidID());
					headers.put("x-authKey", StaticValue.user_authkey);
					headers.put("x-memberId", StaticValue.user_memberId);
					webView.loadUrl(linkUrl, headers);
				} else {
					webView.loadUrl(linkUrl);
				}
			}
		}

		initTourLayout();
	}
	
	private void init() {
		Button btnGoSubwy = (Button) findViewById(R.id.btn_go_subway);
		btnGoSubwy.setVisibility(View.VISIBLE);
		btnGoSubwy.setBackgroundResource(Utils.getDrawableId("main_koreasubway"));
		btnGoSubwy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	
	/**
	 * Passes the review panel to AnimationHelper.upDown with false, and makes btn_close finish the
	 * activity.
	 */
	private void initTourLayout() {
		llReview = (LinearLayout) findViewById(R.id.ll_review);

		AnimationHelper animationHelper = AnimationHelper.get(this);
		animationHelper.upDown(false, llReview);

		btnClose = (Button) findViewById(R.id.btn_close);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnReviewClose = (Button) findViewById(R.id.btn_review_close);

	}
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// WebView.onResume is looked up and invoked through reflection. Any lookup or
			// invocation failure only prints a stack trace, so the activity resumes either way.
			Method mtd = Class.forName("android.webkit.WebView").getMethod("onResume");
			mtd.invoke(webView);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Same reflective call as onResume, for WebView.onPause, with failures only printed.
			Method mtd = Class.forName("android.webkit.WebView").getMethod("onPause");
			mtd.invoke(webView);
		} catch (ClassNotFoundException | NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		// The null check guards the teardown when webView has already been cleared.
		if(webView != null) {
			webView.destroy();
			webView = null;
		}
		mLocationHelper.remove();
		super.onDestroy();
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1008 is acted on; every other result is ignored here.
		if(resultCode == 1008) {
			webView.clearCache(true);
			Map<String, String> headers = new HashMap<>();
			headers.put("x-deviceId", Utils.getAndroidID());
			headers.put("x-authKey", StaticValue.user_authkey);
			headers.put("x-memberId", StaticValue.user_memberId);
			// The login page load is posted on webView's queue to run 300 ms later, so it comes
			// after the main link reload below has been issued.
			webView.postDelayed(new Runnable() {
				@Override
				public void run() {
					loginWebview.loadUrl(HybridUrl.getLoginPage(mContext), headers);
				}
			},300);
			LogUtil.d( "linkUrl:" + linkUrl );
			int firstquest_mark = linkUrl.indexOf("?");
			if (firstquest_mark < 0) {
				firstquest_mark = linkUrl.length();
			}
			String _linkUrl = linkUrl.substring(0, firstquest_mark) + "?langSelCd=" + Utils.getLangCode()+"&memberId=" + StaticValue.user_memberId + "&deviceId=" + Utils.getAndroidID();
			LogUtil.d( "_linkUrl:" + _linkUrl );
			webView.loadUrl(_linkUrl, headers);
			// Clears the container and re-adds the same page WebView, so it is the container's
			// only child.
			llWebViewContainer.removeAllViews();
			llWebViewContainer.addView(webView);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Back walks the page history first and finishes only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	/**
	 * Kept in a field so the share dialog's button listeners can dismiss that same instance.
	 */
	private Dialog dialog;
	private class setWebViewClient extends WebViewClient {

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend) {
			LogUtil.d( "" );
			// Resends form data without asking the user.
			resend.sendToTarget();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d("shouldOverrideUrlLoading:" + url);
			if( url.startsWith( "hanguoingapp://" ) ) {
				final String scheme = url.replace( "hanguoingapp://", "" );
				Uri uri = Uri.parse(url);
				if( scheme.startsWith("goWeb") ) {
					String type = uri.getQueryParameter("type");
					// M200 opens PlanActivity as is. M210 and M311 pass a link_url that HybridUrl
					// builds from the value parameter.
					if( type.equals("M200") ) {
						Intent intent = new Intent( InsideWebViewActivity.this , PlanActivity.class );
						startActivity ( intent );
					} else if ( type.equals("M210") ) {
						String id = uri.getQueryParameter("value");
						Intent intent = new Intent( InsideWebViewActivity.this , PlanActivity.class );
						intent.putExtra("link_url", HybridUrl.getSchedule_( InsideWebViewActivity.this , id ));
						startActivity ( intent );
					} else if ( type.equals("M311") ) {
						String type_name = uri.getQueryParameter("value");
						Intent intent = new Intent( InsideWebViewActivity.this , PlanActivity.class );
						intent.putExtra("link_url", HybridUrl.getTripinfoTips( InsideWebViewActivity.this , type_name ));
						startActivity ( intent );
					}
				} else if ( scheme.startsWith("go")) {//콘텐츠상세이동
					String type = uri.getQueryParameter("page");
					// page=poi opens place details by id. page=poiList opens the list with cateId
					// and defSortKey, and attaches the category list only when the static list is
					// non-null.
					if( "poi".equals(type) ) {
						String id = uri.getQueryParameter("id");
						Intent intent = new Intent( InsideWebViewActivity.this , PlaceDetailActivity.class );
						intent.putExtra("pdId", id);
						startActivity(intent);
					} else if ("poiList".equals(type)) {
						String code = uri.getQueryParameter("cateId");
						String sort = uri.getQueryParameter("defSortKey");
						Intent intent = new Intent(InsideWebViewActivity.this, HotPlaceListActivity.class);
						intent.putExtra("code", code);
						if (null != HotPlaceActivity.hotPlaceCateList)
							intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
						intent.putExtra("sort", sort);
						intent.putExtra("title", "");
						startActivity(intent);
					}
				} else if ( scheme.startsWith("openWeb")) {
					String type = uri.getQueryParameter("type");
					// type "in" opens another instance of this activity without the bbs extra, so
					// its top bar shows. Any other type opens the url parameter externally.
					if( type.equals("in")) {
						Intent intent = new Intent( InsideWebViewActivity.this , InsideWebViewActivity.class );
						intent.putExtra( "link_url" , uri.getQueryParameter("url") );
						startActivity ( intent );
					} else {
						Intent browserIntent =
								new Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter("url")));
						startActivity(browserIntent);
					}
				} else if ( scheme.startsWith("shareToTalk")) {
					// Logged in: a confirmation dialog opens IngTalkActivity with the share_poi
					// flag, msgType, and seq passed as pdId. Logged out: login is opened with
					// request code 1003.
					if( StaticValue.isLogin ) {
						dialog = new DialogFactory(InsideWebViewActivity.this).getNoticeDialog(R.string.notice, R.string.share_ok, new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(InsideWebViewActivity.this, IngTalkActivity.class);
								intent.putExtra("share_poi", true);
								intent.putExtra("msgType", uri.getQueryParameter( "msgType" ));
								intent.putExtra("pdId", uri.getQueryParameter( "seq" ));
								startActivity(intent);
								dialog.dismiss();
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						Intent intent = new Intent( InsideWebViewActivity.this , WXEntryActivity.class );
						intent.putExtra( "requestCode" , 1003 );
						startActivityForResult( intent , 1003 );
					}
				} else if (scheme.startsWith("shareToSns")) {
						Utils.share( mContext , uri.getQueryParameter("url"));
				} else if ( scheme.startsWith("requireLogin") ){
					// Request code 1008 leads to the reload path in onActivityResult when the
					// result is also 1008.
					Intent intent = new Intent( InsideWebViewActivity.this , WXEntryActivity.class );
					intent.putExtra( "requestCode" , 1008 );
					startActivityForResult( intent , 1008 );
				} else if (scheme.startsWith("isMain")) {
					return true;
				}
				// Every app-scheme URL is consumed here, including unmatched ones, so the WebView
				// never navigates to it.
				return true;
			} else if ( url.contains("view@Noname") ) {
				Intent intent = new Intent( InsideWebViewActivity.this , WXEntryActivity.class );
				intent.putExtra( "requestCode" , 1008 );
				startActivityForResult( intent , 1008 );
				return true;
			} else if ( url.contains("view@bbs") ) {
				// For ".../view@bbs/image/3", param[1] is "3". It becomes the second seq element
				// and is parsed as position 3.
				String[] param = url.split("view@bbs/image/");
				Intent intent = new Intent(InsideWebViewActivity.this, PhotoActivity.class);
				String[] seq = {InsideWebViewActivity.this.seq, param[1] };
				intent.putExtra("photo", true);
				intent.putExtra("seq", seq);
				intent.putExtra("position", Integer.parseInt(seq[1]));
				startActivity(intent);
				return true;
			} else if ( url.contains("sharebbs://") ) {
				String[] param = url.replace("sharebbs://", "").split("/");
				Utils.share(getResources().getString(R.string.han_invite_msg) +
						System.getProperty("line.separator") + NetworkUtil.getBBSurl(InsideWebViewActivity.this, "" + Integer.parseInt(param[0]), param[1]));
				return true;
			} else if ( url.startsWith("contentview:") ) {
				// "contentview:pdId=55" yields pdId "55".
				String pdId = url.replace("contentview:pdId=", "");
				Intent intent = new Intent(InsideWebViewActivity.this , PlaceDetailActivity.class);
				intent.putExtra("pdId", pdId);
				startActivity(intent);
				return true;
			} else if ( url.startsWith("content-bookmark://") ) { //북마크 추가시
				String param[] = url.replace("content-bookmark://", "").split("/");
				String pdId = param[0];
				String success = param[1];
				if( success.equals("Y") ) {
					Toast.makeText( InsideWebViewActivity.this , R.string.bookmark_success , Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText( InsideWebViewActivity.this , R.string.bookmark_fail , Toast.LENGTH_SHORT).show();
				}
				return true;
			} else if ( url.startsWith("content-report://")) { //신고() 시
				String param[] = url.replace("content-report://", "").split("/");
				Intent intent = new Intent(InsideWebViewActivity.this , ReportActivity.class);
				intent.putExtra("id", param[0]);
				intent.putExtra("shopname", param[1]);
				startActivityForResult(intent, 1001);
				return true;
			} else if (url.contains("view@userLocation")) {
				if(StaticValue.myLocation == null) {
					Toast.makeText(InsideWebViewActivity.this, R.string.gps_detect_fail, Toast.LENGTH_SHORT).show();
				} else {
					webView.loadUrl("javascript:setPosition("+StaticValue.myLocation.getLatitude()+","+StaticValue.myLocation.getLongitude()+")");
				}
				return true;
			}else if( url.contains("view@close") ) {
				finish();
			}
			// Matches "tel:" anywhere in the URL and opens the dialer with the whole URL. Start
			// failures are swallowed, and the URL is consumed either way.
			if (url.contains("tel:")) {
				try {
					Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					view.getContext().startActivity(callIntent);
				} catch (Exception e) {
				}
				return true;
			}
			if (url.contains("siteurl:")) {
				try {
					url = url.replace("siteurl:","");
					Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					view.getContext().startActivity(callIntent);
				} catch (Exception e) {
				}
				return true;
			}

			if(url.startsWith("content")&& url.startsWith("http://webhost.example/mobile/detail/directions?")){
				try {
					StringBuffer insertLon = new StringBuffer(url).insert(url.indexOf("myLng=")+6,mLocationHelper.getLat()+"");
					url = insertLon.toString();
					StringBuffer sb = new StringBuffer(url).insert(url.indexOf("myLat=")+6,mLocationHelper.getLon()+"");
					url = sb.toString();
				} catch(Exception e){
					e.printStackTrace();
				}
			}

			// Default WebViewClient handling, which lets the WebView load the URL itself.
			return super.shouldOverrideUrlLoading(view, url);
		}
		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
			LogUtil.d( "" );
			// Any SSL error cancels the load; it never proceeds.
			handler.cancel();
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtil.d( "" );
			LoadingDialog.getLoadingDialog( InsideWebViewActivity.this ).show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtil.d( "" );
			// After each page finishes, calls the page's getCouponId() script, then hides the
			// loading dialog.
			view.loadUrl("javascript:getCouponId()");
			LoadingDialog.getLoadingDialog( InsideWebViewActivity.this ).dismiss();
		}
	}

	/**
	 * Shows btn_close only when the view has back history at the moment a link is intercepted, and
	 * wraps loads in the loading dialog.
	 */
	private class reviewWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtil.d( "" );
			LoadingDialog.getLoadingDialog(InsideWebViewActivity.this).show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d( "" );
			if (view.canGoBack()) {
				btnClose.setVisibility(View.VISIBLE);
			} else {
				btnClose.setVisibility(View.GONE);
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtil.d( "" );
			super.onPageFinished(view, url);
			LoadingDialog.getLoadingDialog(InsideWebViewActivity.this).dismiss();
		}
	}
}
