/*
 * Hosts a schedule web page in a WebView and turns the page's custom-scheme links into native
 * screens, shares, dialogs and logins. onCreate gives both web views the same settings and client,
 * then loads either the link_url passed in the intent or the schedule page with device, auth and
 * member headers. setWebViewClient.shouldOverrideUrlLoading inspects each navigation and starts
 * activities for the link forms it recognises. onActivityResult handles the return from the image
 * chooser and from login, and reloads the page after a login. The file chooser callback and the
 * captured image URI are state shared between onShowFileChooser and onActivityResult.
 */
package com.lordazo.subway.view.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PlanActivity extends TabActivity {
    WebView webView;
    WebView webViewLogin;
    /**
     * Set in onShowFileChooser and answered in onActivityResult. The WebView expects one
     * onReceiveValue for each chooser request.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private final int FILECHOOSER_LOLLIPOP_REQ_CODE = 8000;
    /**
     * Where the camera is asked to write its photo; onActivityResult returns this URI when the
     * result carries no data.
     */
    private Uri mCapturedImageURI;
    private Dialog dialog;
    Context mContext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        mContext = this;
        initBottomMenu();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webview_plan);
        webViewLogin = (WebView) findViewById(R.id.wb_login);
        // The login view gets the same client, so its custom-scheme links are handled here too. It
        // has no chrome client, so it never opens the file chooser.
        webViewLogin.setWebViewClient(new setWebViewClient());

        setting(webView.getSettings());
        setting(webViewLogin.getSettings());

        webView.setWebViewClient(new setWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop = null;
                }

                filePathCallbackLollipop = filePathCallback;
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }

                // The photo file is named IMG_ followed by the current time in milliseconds and
                // .jpg, inside a fixed folder under the shared Pictures directory.
                File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                mCapturedImageURI = Uri.fromFile(file); // save to the private variable

                final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                // EXTRA_INITIAL_INTENTS places the camera capture next to the apps that can answer
                // GET_CONTENT, all in one chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

                startActivityForResult(chooserIntent, FILECHOOSER_LOLLIPOP_REQ_CODE);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // These headers identify the device and the member. Only the schedule load that takes the
        // map sends them; a link_url load goes without them.
        Map<String, String> map = new HashMap<>();
        map.put("x-deviceId", Utils.getAndroidID());
        map.put("x-authKey", StaticValue.user_authkey);
        map.put("x-memberId", StaticValue.user_memberId);
        String scheduleUrl = getIntent().getStringExtra("link_url");
        if (scheduleUrl != null) {
            // When the passed link is the trip info page, the bottom menu is hidden.
            if (scheduleUrl.equals(HybridUrl.getTripInfo(this)))
                ((LinearLayout) findViewById(R.id.ll_bottom_menu)).setVisibility(View.GONE);
            webView.loadUrl(scheduleUrl);
        } else {
            HybridUrl.getSchedule(this);
            webView.loadUrl(HybridUrl.getSchedule(this), map);
        }
    }

    private void setting(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // Appends HANGUOING-APP to the existing user agent with no separator. Text zoom is pinned
        // at 100 so the system font size doesn't rescale the pages. Mixed content compatibility
        // lets an HTTPS page load some HTTP resources.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "HANGUOING-APP");
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the third tab as selected each time the screen returns to the foreground.
        tapImageChange(R.id.lin_tap_3);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the main web view's history first and closes the screen only when
        // there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // This tests the result code, not the request code, against 1008; WXEntryActivity is
        // started with 1008 both as request code and as its requestCode extra. The login view is
        // reloaded with fresh headers, and the main page reloads 500 ms later.
        if (resultCode == 1008) {
            Map<String, String> map = new HashMap<>();
            map.put("x-deviceId", Utils.getAndroidID());
            map.put("x-authKey", StaticValue.user_authkey);
            map.put("x-memberId", StaticValue.user_memberId);
            webViewLogin.loadUrl(HybridUrl.getLoginPage(PlanActivity.this), map);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.reload();
                }
            }, 500);
        }
        if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE) {

            // Starts empty so that a cancelled chooser still answers the callback, with no files.
            Uri[] results = new Uri[0];

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (resultCode == RESULT_OK) {
                    if (intent == null || intent.getData() == null) {
                        // no data returned: the camera wrote the photo to mCapturedImageURI
                        results = new Uri[]{mCapturedImageURI};
                    } else {
                        // parseResult takes the picked URI or URIs out of a gallery or document
                        // result.
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }
                }

                filePathCallbackLollipop.onReceiveValue(results);
            }
        }
    }

    private class setWebViewClient extends WebViewClient {
        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget(); // 단말 새로고침 Alert 창 없애기
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("call1 url", url);

            if (url.startsWith("hanguoingapp://")) {
                String hangRemover = url.replace("hanguoingapp://", "");
                Uri uri = Uri.parse(url);
                if (hangRemover.startsWith("go")) {
                    String page   = uri.getQueryParameter("page");
                    if("poi".equals(page)) {
                        String id = uri.getQueryParameter("id");
                        Intent intent = new Intent(PlanActivity.this, PlaceDetailActivity.class);
                        intent.putExtra("pdId", id);
                        startActivity(intent);
                    }
                    else if("poiList".equals(page)) {
                        String code =  uri.getQueryParameter("cateId");
                        String sort = uri.getQueryParameter("defSortKey");
                        Intent intent = new Intent(PlanActivity.this, HotPlaceListActivity.class);
                        intent.putExtra("code", code);
                        // The category list is passed only when HotPlaceActivity has already
                        // filled its static list.
                        if (HotPlaceActivity.hotPlaceCateList != null) {
                            intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                        }
                        intent.putExtra("sort", sort);
                        intent.putExtra("title", "");
                        startActivity(intent);
                    }
                }
                if (hangRemover.startsWith("shareToTalk")) {

                    // A logged-in user confirms the share in a dialog. Anyone else is sent to
                    // WXEntryActivity with request code 1003.
                    if (StaticValue.isLogin) {
                        // Kept in a field so that both button handlers can dismiss the dialog.
                        dialog = new DialogFactory(PlanActivity.this).getNoticeDialog(R.string.notice, R.string.share_ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PlanActivity.this, IngTalkActivity.class);
                                intent.putExtra("share_poi", true);
                                // The seq query parameter is passed on as pdId.
                                intent.putExtra("msgType",uri.getQueryParameter("msgType"));
                                intent.putExtra("pdId",uri.getQueryParameter("seq"));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    else {
                        Intent intent = new Intent(PlanActivity.this, WXEntryActivity.class);
                        intent.putExtra("requestCode", 1003);
                        startActivityForResult(intent, 1003);
                    }
                }
                if (hangRemover.startsWith("shareToSns")) {
                    Utils.share(mContext, uri.getQueryParameter("url"));
                }
                if (hangRemover.startsWith("openWeb")) {
                    // type=in opens the url inside InsideWebViewActivity; any other type hands it
                    // to an outside viewer through ACTION_VIEW.
                    if (uri.getQueryParameter("type").equals("in")) {
                        Intent intent = new Intent(PlanActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("link_url", uri.getQueryParameter("url"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.getQueryParameter("url")));
                        startActivity(intent);
                    }
                }
                if (hangRemover.startsWith("requireLogin")) {
                    Intent intent = new Intent(PlanActivity.this, WXEntryActivity.class);
                    intent.putExtra("requestCode", 1008);
                    startActivityForResult(intent, 1008);
                }
                if (hangRemover.startsWith("isMain")) {
                    return true;
                }
                return true;
            } else if (url.contains("IN_ING")) {
                return true;
            } else if (url.contains("sharebbs://")) {
                String sharePlace = url.replace("sharebbs://", "");
                String[] arr = sharePlace.split("/");
                String shareTxt = getResources().getString(R.string.han_invite_msg) + System.getProperty("line.separator");
                shareTxt += NetworkUtil.getBBSurl(PlanActivity.this, Integer.parseInt(arr[0]) + "", arr[1]);
                Utils.share(mContext, shareTxt);
                return true;
            } else if (url.startsWith("contentview:")) {
                // Only the exact prefix contentview:pdId= is stripped; everything after it is
                // taken as the place id.
                String pdId = url.replace("contentview:pdId=", "");
                Intent intent = new Intent(PlanActivity.this, PlaceDetailActivity.class);
                intent.putExtra("pdId", pdId);
                startActivity(intent);
                return true;
            } else if (url.startsWith("content-bookmark://")) {
                String bookmark = url.replace("content-bookmark://", "");
                String[] arr = bookmark.split("/");
                String id = arr[0];
                String status = arr[1];
                // Only the status part decides the toast: Y shows success, and any other value
                // shows failure.
                if (status.equals("Y")) {
                    Toast.makeText(PlanActivity.this, R.string.bookmark_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PlanActivity.this, R.string.bookmark_fail, Toast.LENGTH_SHORT).show();
                }
                return true;

            } else if (url.startsWith("content-report://")) {
                String report = url.replace("content-report://", "");
                String[] arr = report.split("/");
                Intent intent = new Intent(PlanActivity.this, ReportActivity.class);
                intent.putExtra("id", arr[0]);
                intent.putExtra("shopname", arr[1]);
                startActivityForResult(intent, 1001);
                return true;

            } else if (url.contains("view@userLocation")) {
                // Answers the page by calling its setPosition(lat, lng) function with the last
                // stored location, or shows a toast when no location is known.
                if (StaticValue.myLocation == null)
                    Toast.makeText(PlanActivity.this, R.string.gps_detect_fail, Toast.LENGTH_SHORT).show();
                else {
                    webView.loadUrl("javascript:setPosition(" + StaticValue.myLocation.getLatitude() + "," + StaticValue.myLocation.getLongitude() + ")");
                }

                return true;
            } else if (url.contains("view@close")) {
                // Finishes the activity and then falls through to the checks below, ending in the
                // default handling.
                PlanActivity.this.finish();
            }
            // This if starts a new chain, so view@Noname, tel:, siteurl: and content links are
            // also tested after the view@close branch.
            if (url.contains("view@Noname")) {
                Intent intent = new Intent(PlanActivity.this, WXEntryActivity.class);
                intent.putExtra("requestCode", 1008);
                startActivityForResult(intent, 1008);
                return true;
            }

            else if (url.contains("tel:")) {
                try {
                    // Opens the dialer with the number filled in rather than placing the call. A
                    // failure to start it is ignored, and the link is still consumed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            } else if (url.contains("siteurl:")) {
                try {
                    // Strips siteurl: and opens the rest in an outside app.
                    String ref = url.replace("siteurl:", "");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ref));
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                }

                return true;
            } else if (url.startsWith("content")) {
                url.startsWith("http://travelapp.example/mobile/detail/directions?");
            }
            Log.d("call2 url", url);
            // Anything not consumed above goes to the default, which returns false and lets the
            // WebView load the url itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Both web views share this client, so the shared loading dialog appears on every page
            // start in either view, and onPageFinished hides it.
            LoadingDialog.getLoadingDialog(PlanActivity.this).show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each page finishes loading, calls the page's getCouponId function.
            view.loadUrl("javascript:getCouponId()");
            LoadingDialog.getLoadingDialog(PlanActivity.this).dismiss();
        }
    }
}
