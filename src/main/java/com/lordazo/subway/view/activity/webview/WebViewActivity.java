/*
 * Shows a web page in a WebView created at runtime and turns the page's navigation requests into
 * native actions. onCreate reads the link_url, bbs and seq extras. It loads the page, adding
 * member headers when an auth key is held, and prepares a sliding review pane that loads the url
 * extra. setWebViewClient.shouldOverrideUrlLoading tests each requested URL against custom schemes
 * and markers in a fixed order, then starts activities, shares, shows toasts or calls page
 * JavaScript; URLs that match nothing are left to the WebView. Login is requested with code 1008,
 * and onActivityResult reloads the page with fresh query values and headers when that code comes
 * back.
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
import android.widget.TextView;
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
import java.util.HashMap;
import java.util.Map;

/**
 * 웹뷰 액티비티
 */
public class WebViewActivity extends BaseWebActivity {
    /**
     * Main page view; it is built in code rather than taken from the layout, so onDestroy destroys
     * it and nulls it.
     */
    WebView webView;
    /**
     * Holds webView; onActivityResult removes every child and adds webView back after reloading.
     */
    FrameLayout llWebViewContainer;

    Context mContext;
    /**
     * Supplies the longitude and latitude filled into directions URLs; released in onDestroy.
     */
    LocationHelper mLocationHelper;

    // Review webview
    private LinearLayout llReview;
    /**
     * Found by the same R.id.webview as loginWebview, so the review pane and the post-login page
     * load share one view.
     */
    private WebView reviewWb;
    private Button btnReviewBack;
    /**
     * Kept so onActivityResult can rebuild the page URL with new query values after login.
     */
    String linkUrl;
    boolean isBBS;//게시판 관련 여부
    /**
     * Used as the first element of the seq array sent to PhotoActivity; it stays null unless the
     * bbs extra is true.
     */
    private String seq;//게시판 포토뷰 사용을 위해 필요
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    Dialog dialog;
    WebView loginWebview;

    /**
     * True when link_url contains the fullMap path; onPageFinished then shows the go-subway
     * button.
     */
    boolean isBaiduMapMode;

    /**
     * 기본 생성자
     */
    public WebViewActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLocationHelper = LocationHelper.getInstance(this);
        setContentView(R.layout.tour_contents_detail);

        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.app_name));

        // Turns on hardware acceleration for this window, which the WebViews draw into.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        Intent intent = getIntent();
        isBBS = intent.getBooleanExtra("bbs", false);
        if (isBBS) {
            seq = intent.getStringExtra("seq");
        }

        // The same value goes to the local variable used below and to linkUrl, which
        // onActivityResult needs later.
        String link_url = linkUrl = intent.getStringExtra("link_url");

        // check for baidu map mode
        if(link_url != null && link_url.contains("/mobile/content/fullMap")) {
            isBaiduMapMode = true;
        }

        // The container is kept in both a local and the field; the WebView is added by code rather
        // than declared in the layout.
        FrameLayout webContainer = llWebViewContainer = (FrameLayout) findViewById(R.id.ll_web_container);
        webView = new WebView(this);
        loginWebview = (WebView) findViewById(R.id.webview);
        webContainer.addView(webView);
        // The client must be set before loading so the first page's navigation requests pass
        // through shouldOverrideUrlLoading.
        setWeb(webView, new setWebViewClient(), null);
        // A null or empty link_url leaves the main view blank; the review pane below is still set
        // up.
        if (link_url != null && link_url.length() > 0) {
            // 회원 가입, 로그인이 되어 있는지 여부는 AuthKey를 가지고 있는지로 판단
            if (StaticValue.user_authkey.length() > 0) {
                // 로그인, 비로그인 사용자 구분 위해 헤더에 authKey 추가해서 넘김
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // These headers go only with this first request; later pages the page navigates to
                // are loaded without them.
                extraHeaders.put("x-deviceId", Utils.getAndroidID());
                extraHeaders.put("x-authKey", StaticValue.user_authkey);
                extraHeaders.put("x-memberId", StaticValue.user_memberId);
                webView.loadUrl(link_url, extraHeaders);
            } else {
                // 기본 처리
                webView.loadUrl(link_url);
            }
        }

        // Review webview
        initTourLayout();

    }

    /**
     * Shows the go-subway button, which finishes this activity; onPageFinished calls it for every
     * finished page while in Baidu map mode.
     */
    private void init() {
        Button btnGoSubway = (Button) findViewById(R.id.btn_go_subway);
        btnGoSubway.setVisibility(View.VISIBLE);
        btnGoSubway.setBackgroundResource(Utils.getDrawableId("main_koreasubway"));
        btnGoSubway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Prepares the review pane: it starts hidden, loads the url extra, its back button steps
     * through its history and its close button hides it.
     */
    private void initTourLayout() {
        llReview = (LinearLayout) findViewById(R.id.ll_review);

        // Review webview
        AnimationHelper.get(WebViewActivity.this).upDown(false, llReview);
        reviewWb = (WebView) findViewById(R.id.webview);
        setWeb(reviewWb, new reviewWebViewClient(), null);

        reviewWb.loadUrl(getIntent().getStringExtra("url"));
        btnReviewBack = (Button) findViewById(R.id.btn_review_back);
        btnReviewBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stays in the pane's own history; reviewWebViewClient shows this button only when
                // there is a page to go back to.
                reviewWb.goBack();
            }
        });
        Button btnReviewClose = (Button) findViewById(R.id.btn_review_close);
        btnReviewClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AnimationHelper.get(WebViewActivity.this).upDown(false, llReview);
                // Clearing history after closing means the back button is hidden again the next
                // time the pane is opened.
                reviewWb.clearHistory();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Calls WebView.onResume through reflection; any failure is printed and the resume
            // goes on.
            Class.forName("android.webkit.WebView").getMethod("onResume").invoke(webView);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Calls WebView.onPause through reflection so the page is paused along with the
            // activity; failures are printed and ignored.
            Class.forName("android.webkit.WebView").getMethod("onPause").invoke(webView);
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {

            // destroy runs before super.onDestroy, and the field is nulled so nothing uses the
            // destroyed view.
            webView.destroy();
            webView = null;

        }
        mLocationHelper.remove();

        super.onDestroy();
    }


    /**
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1008 is acted on; the 1003 and 1001 requests made elsewhere end here
        // with no further work.
        super.onActivityResult(requestCode, resultCode, data);
        // check resultCode status
        // this code is returned after the login screen
        if (resultCode == 1008) {
            // refresh webview cache
            webView.clearCache(true);
            // Final so the delayed Runnable below can read the same headers.
            final Map<String, String> extraHeaders = new HashMap<String, String>();
            // Query values that replace the old query, e.g.
            // ?langSelCd=<lang>&memberId=<id>&deviceId=<android id>, built from the state current
            // after login.
            final String curMallUrl = "?langSelCd=" + Utils.getLangCode() + "&memberId=" + StaticValue.user_memberId + "&deviceId=" + Utils.getAndroidID();
            extraHeaders.put("x-deviceId", Utils.getAndroidID());
            extraHeaders.put("x-authKey", StaticValue.user_authkey);
            extraHeaders.put("x-memberId", StaticValue.user_memberId);

            // Posted on webView's handler and run after 300 ms, so the login page loads after this
            // method has returned.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 300ms 후에 로그인 페이지 로드
                    loginWebview.loadUrl(HybridUrl.getLoginPage(mContext), extraHeaders);
                }
            }, 300);

            //현재 url 가져옴
            LogUtil.d("linkUrl:" + linkUrl);

            //언어선택및 멤버아이디 업데이트
            int queryStart = linkUrl.indexOf("?");
            // Everything from the first "?" is dropped, e.g. "page?a=1&b=2" becomes "page"; a link
            // with no "?" is kept whole.
            String baseUrl = queryStart < 0 ? linkUrl : linkUrl.substring(0, queryStart);
            String _linkUrl = baseUrl + curMallUrl;

            LogUtil.d("_linkUrl:" + _linkUrl);
            // The page is reloaded with the new query and the auth headers so the server sees the
            // signed-in member.
            webView.loadUrl(_linkUrl, extraHeaders);
            llWebViewContainer.removeAllViews();
            llWebViewContainer.addView(webView);

        }


    }


    /**
     * the webview setting
     */
    private class setWebViewClient extends WebViewClient {
        /**
         * Always resends the form data without asking the user when a page is reloaded after a
         * POST.
         */
        @Override
        public void onFormResubmission(WebView view, Message dontResend, final Message resend) {
            resend.sendToTarget();
        }


        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Custom-scheme requests are handled here and never loaded; every path in this branch
            // returns true.
            if (url.startsWith("hanguoingapp://")) {


                // param is the rest of the URL after the scheme, so each startsWith below tests
                // the action name.
                String param = url.replace("hanguoingapp://", "");

                final Uri uri = Uri.parse(url);


                //일정만들기페이지 이동
                if (param.startsWith("goWeb")) {
                    String type = uri.getQueryParameter("type");
                    // M200 opens PlanActivity with no link; M210 and M311 pass a URL built from
                    // the value parameter; other types do nothing.
                    if (type.equals("M200")) {    //일정만들기 페이지

                        Intent intent = new Intent(WebViewActivity.this, PlanActivity.class);
                        startActivity(intent);

                    } else if (type.equals("M210")) {
                        //My 여행갈 일정 페이지 이동 스키마
                        String value1 = uri.getQueryParameter("value");

                        Intent intent = new Intent(WebViewActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getSchedule_(WebViewActivity.this, value1));
                        startActivity(intent);

                    } else if (type.equals("M311")) {
                        //여행다녀온 followMe 이동 스키마
                        String value = uri.getQueryParameter("value");

                        Intent intent = new Intent(WebViewActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripinfoTips(WebViewActivity.this, value));
                        startActivity(intent);
                    }

                }
                //네비부분
                else if (param.startsWith("go")) {
                    String page = uri.getQueryParameter("page");

                    //스팟 리스트 이동 스키마
                    if ("poiList".equals(page)) {
                        String code = uri.getQueryParameter("cateId");
                        String sort = uri.getQueryParameter("defSortKey");

                        Intent intent = new Intent(WebViewActivity.this, HotPlaceListActivity.class);
                        intent.putExtra("code", code);

                        // Category data is attached only when HotPlaceActivity has already filled
                        // its static list.
                        if (HotPlaceActivity.hotPlaceCateList != null) {
                            intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                        }
                        intent.putExtra("sort", sort);
                        intent.putExtra("title", "");
                        startActivity(intent);
                    } //상세 화면 이동
                    else if ("poi".equals(page)) {
                        String seq = uri.getQueryParameter("id");
                        Intent i = new Intent(WebViewActivity.this, PlaceDetailActivity.class);
                        i.putExtra("pdId", seq);
                        startActivity(i);
                    }
                } else if (param.startsWith("openWeb")) {
                    String type = uri.getQueryParameter("type");
                    // type=in opens the url parameter in InsideWebViewActivity; any other type
                    // hands it to an ACTION_VIEW intent.
                    if (type.equals("in")) {
                        //내부 웹뷰 스키마
                        Intent i = new Intent(WebViewActivity.this, InsideWebViewActivity.class);
                        String param2 = uri.getQueryParameter("url");
                        i.putExtra("link_url", param2);
                        startActivity(i);
                    } else {
                        //외부 브라우저 열기
                        String url2 = uri.getQueryParameter("url");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                        startActivity(intent);
                    }

                } else if (param.startsWith("shareToTalk")) { //톡으로 공유
                    // Signed-in users get a confirm dialog before IngTalkActivity opens; others
                    // are sent to login with request code 1003.
                    if (StaticValue.isLogin) {
                        dialog = new DialogFactory(WebViewActivity.this).getNoticeDialog(R.string.notice, R.string.share_ok, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(WebViewActivity.this, IngTalkActivity.class);
                                i.putExtra("share_poi", true);

                                // msgType and seq are read from the URI when OK is pressed, not
                                // when the dialog is built.
                                i.putExtra("msgType", uri.getQueryParameter("msgType"));
                                i.putExtra("pdId", uri.getQueryParameter("seq"));
                                startActivity(i);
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
                        //로그인 하러 보내기
                        Intent intent2 = new Intent(WebViewActivity.this, WXEntryActivity.class);
                        intent2.putExtra("requestCode", 1003);
                        startActivityForResult(intent2, 1003);
                    }
                } else if (param.startsWith("shareToSns")) {    //shareToSns
                    String _url = uri.getQueryParameter("url");
                    Utils.share(mContext, _url);
                } else if (param.startsWith("requireLogin")) {
                    // Request code 1008 is the one onActivityResult answers by reloading the page
                    // with member data.
                    Intent intent2 = new Intent(WebViewActivity.this, WXEntryActivity.class);
                    intent2.putExtra("requestCode", 1008);
                    startActivityForResult(intent2, 1008);
                } else if (param.startsWith("isMain")) {
                }

                // Unknown actions, and isMain, are still consumed here, so the WebView never tries
                // to load the custom scheme.
                return true;

            } else if (url.contains("IN_ING")) {
                // This is Tour contents SNS Review
                llReview.setVisibility(View.VISIBLE);
                // Checked before siteurl:, so a URL with both markers opens in the review pane
                // instead of the browser.
                AnimationHelper.get(WebViewActivity.this).upDown(true, llReview);
                reviewWb.loadUrl(url.replace("siteurl:", ""));
                return true;
            } else if (url.contains("view@bbs")) {
                // Whatever follows the marker is the image index, e.g. ".../view@bbs/image/3"
                // gives position 3.
                String[] value = url.split("view@bbs/image/");
                Intent i = new Intent(WebViewActivity.this, PhotoActivity.class);
                // The array sent as seq is {post seq from the intent, image index as text}.
                String[] imageInfo = {seq, value[1]};
                i.putExtra("photo", true);
                i.putExtra("seq", imageInfo);
                i.putExtra("position", Integer.parseInt(imageInfo[1]));
                startActivity(i);
                return true;


            } else if (url.contains("view@Noname")) {
                // Same login request as requireLogin, so the result goes through the 1008 reload
                // path.
                Intent intent2 = new Intent(WebViewActivity.this, WXEntryActivity.class);
                intent2.putExtra("requestCode", 1008);
                startActivityForResult(intent2, 1008);
                return true;
            } else if (url.contains("sharebbs://")) {
                // bbs create content share

                // e.g. sharebbs://97/34279
                String[] data = url.replace("sharebbs://", "").split("/");

                // Separates the invite message from the link with the platform line separator.
                String br = System.getProperty("line.separator");
                Utils.share(
                        mContext,
                        getResources().getString(R.string.han_invite_msg) + br + NetworkUtil.getBBSurl(WebViewActivity.this, "" + Integer.parseInt(data[0]), data[1]));
                return true;
            } else if (url.startsWith("contentview:")) { // Place detailed
                // info
                // contentview:pdId=<id>
                String objId = url.replace("contentview:pdId=", "");
                Intent intent = new Intent(WebViewActivity.this, PlaceDetailActivity.class);
                intent.putExtra("pdId", objId);
                startActivity(intent);
                return true;
            } else if (url.startsWith("content-bookmark://")) {
                String[] objId = url.replace("content-bookmark://", "").split("/");
                String id = objId[0];
                if (objId[1].equals("Y")) {
                    Toast.makeText(WebViewActivity.this, R.string.bookmark_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WebViewActivity.this, R.string.bookmark_fail, Toast.LENGTH_SHORT).show();
                }

                return true;
            } else if (url.startsWith("content-report://")) {

                String[] data = url.replace("content-report://", "").split("/");

                Intent intent = new Intent(WebViewActivity.this, ReportActivity.class);
                intent.putExtra("id", data[0]);
                intent.putExtra("shopname", data[1]);


                startActivityForResult(intent, 1001);
                return true;
            }
            // 사용자 위치정보 반환 요청
            else if (url.contains("view@userLocation")) {
                if (StaticValue.myLocation == null) {
                    Toast.makeText(WebViewActivity.this, R.string.gps_detect_fail, Toast.LENGTH_SHORT).show();
                } else {
                    // Returns the last stored location to the page by calling its setPosition(lat,
                    // lng) function on the main view.
                    webView.loadUrl("javascript:setPosition(" + StaticValue.myLocation.getLatitude() + "," + StaticValue.myLocation.getLongitude() + ")");
                }
                return true;
            }
            // 콘텐츠 창 닫기 (이후 처리는 계속 진행)
            else if (url.contains("view@close")) {
                // The view@close branch returns nothing here, so the URL is still tested for tel:,
                // siteurl: and the directions prefix below.
                finish();
            }

            if (url.contains("tel:")) {
                try {
                    // Opens the dialer with the number filled in rather than calling directly; the
                    // request is consumed even if no dialer starts.
                    Intent sendIntent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    view.getContext().startActivity(sendIntent);
                } catch (Exception e) {
                    // no dialer available
                }
                return true;
            } else if (url.contains("siteurl:")) {
                try {
                    // Removing the marker leaves the real address, which is opened outside the
                    // app.
                    url = url.replace("siteurl:", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    // no activity can handle the url
                }
                return true;
            }

            // 바이두 맵 출발지, 도착지 위치값 넣기
            if (url.startsWith("http://app.example/mobile/detail/directions?")) {
                try {
                    // +6 is the length of "myLng=", so the value goes right after the "="; e.g.
                    // "myLng=&myLat=" becomes "myLng=<lon>&myLat=<lat>".
                    url = new StringBuffer(url).insert(url.indexOf("myLng=") + 6, mLocationHelper.getLon()).toString();
                    // indexOf runs again on the updated string, so inserting the longitude first
                    // does not shift this position.
                    url = new StringBuffer(url).insert(url.indexOf("myLat=") + 6, mLocationHelper.getLat()).toString();
                    // The page with the location filled in is loaded in place of the one asked for.
                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    // If building the URL fails, the original request falls through to default
                    // loading.
                    e.printStackTrace();
                }
            }


            // Plain URLs go to the default WebViewClient behaviour, so the WebView loads them
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error stops the load; the page is not shown.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown for each page start, including redirects and reloads; onPageFinished dismisses
            // it.
            LoadingDialog.getLoadingDialog(WebViewActivity.this).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls the page's getCouponId function after each page finishes loading.
            view.loadUrl("javascript:getCouponId()");
            LoadingDialog.getLoadingDialog(WebViewActivity.this).dismiss();

            if(isBaiduMapMode) {
                init();
            }
        }
    }

    /**
     * Client for the review pane: shows the loading dialog while a page loads and keeps the back
     * button in step with the history.
     */
    private class reviewWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LoadingDialog.getLoadingDialog(WebViewActivity.this).show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checked before the new page loads, so visibility reflects the history up to the
            // current page.
            if (view.canGoBack()) {
                btnReviewBack.setVisibility(View.VISIBLE);
            } else {
                btnReviewBack.setVisibility(View.GONE);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LoadingDialog.getLoadingDialog(WebViewActivity.this).dismiss();
        }

    }
    @Override
    public void onBackPressed() {
        // The back key steps through the main view's history first and closes the activity only
        // when there is nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();

        }else {
            finish();
        }

    }

}
