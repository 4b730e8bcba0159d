/*
 * Shows a web page on which the user picks an airport pick-up zone, then hands that zone back to
 * the screen that started this activity. The page reports its choice through the JavaScript bridge
 * named "Android", which only stores the value in area. Submit then confirms through a dialog and
 * returns the zone as the "area" extra with RESULT_OK. setWeb installs a WebViewClient and a
 * WebChromeClient and applies the WebView settings. Page file uploads go through
 * onShowFileChooser, which keeps the page's callback, and onActivityResult, which answers it.
 * CommonWebViewClient shows a loading dialog while pages load, reveals the button row, and closes
 * the screen on a "view@close" URL.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.widgets.MongWebView;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.io.File;

/**
 * Airport pick-up zone selection screen
 */

public class AirportPickUpAreaActivity extends TabActivity {

    /**
     * Request code that ties the chooser started in onShowFileChooser to the result handled in
     * onActivityResult; results with any other code only reach super.
     */
    private final int FILECHOOSER_LOLLIPOP_REQ_CODE = 8000;

    @BindView(R.id.wb_area)
    MongWebView wb_area;
    @BindView(R.id.btn_submit_air_pickup)
    Button btn_submit_air_pickup;
    @BindView(R.id.btn_cancel_air_pickup)
    Button btn_cancel_air_pickup;
    @BindView(R.id.btn_Back)
    ImageButton btn_Back;
    @BindView(R.id.ll_select_button)
    LinearLayout ll_select_button;

    /**
     * Upload callback waiting for a chooser result; it is set in onShowFileChooser and cleared
     * once answered, so it is non-null only while a chooser is pending.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * File URI that the camera intent is told to write to; onActivityResult falls back to it when
     * a successful result carries no data URI.
     */
    private Uri mCapturedImageURI;
    private Dialog dialog;
    /**
     * Zone last reported by the page; it stays null until the page calls pickupZone, and while it
     * is null the submit button does nothing.
     */
    private String area;

    private DialogFactory dialogFactory = new DialogFactory(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_pickup_area);
        ButterKnife.bind(this);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    public void initView() {
        wb_area.setScrollMode(MongWebView.ScrollType.SCROLLVIEW);
        // Passing null for both clients selects the default CommonWebViewClient and the default
        // chrome client built in setWeb.
        setWeb(wb_area, null, null);
        // The bridge is added before loadUrl so the first page loaded already sees window.Android
        // and can call Android.pickupZone(...).
        wb_area.addJavascriptInterface(new JavascriptInterface(), "Android");
        // The URL string resource is formatted with the selected language code, so each language
        // loads its own page under the HTTP_NEW2 base.
        wb_area.loadUrl(RetrofitClient.HTTP_NEW2 +
                File.separator + getString(R.string.airport_pickup_area_url, StaticValue.getLangSelCd()));
        initBottomMenu();
    }

    @OnClick(R.id.btn_Back)
    public void btnBack() {
        // Closes without calling setResult, so the caller receives RESULT_CANCELED and no "area"
        // extra.
        finish();
    }

    @OnClick(R.id.btn_cancel_air_pickup)
    public void btnCancelAirPickup() {
        finish();
    }

    @OnClick(R.id.btn_submit_air_pickup)
    public void btnSubmitAirPickup() {
        // A zone must have been reported first; an empty string from the page still passes this
        // check.
        if (area != null) {
            // The listener passed to the dialog factory is what returns the zone; only the string
            // resource and the listener come from here.
            dialog = dialogFactory.getAirPickUpAreaDialog(R.string.airport_pickup_result_dialog_cancel_area, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The caller reads the chosen zone from the "area" extra in its
                    // onActivityResult.
                    intent.putExtra("area", area);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            dialog.show();
        }
    }


    /**
     * Each client argument is used as given when non-null and replaced by a default when null; the
     * settings below are applied in both cases.
     */
    public void setWeb(WebView webView, WebViewClient webViewClient, WebChromeClient webChromeClient) {

        if (webViewClient == null) {
            webView.setWebViewClient(new CommonWebViewClient());
        } else {
            webView.setWebViewClient(webViewClient);
        }

        if (webChromeClient == null) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int progress) {
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    // Asks the user before granting geolocation to the requesting origin. The answer
                    // is not retained, so it applies to this request only; dismissing denies.
                    new AlertDialog.Builder(AirportPickUpAreaActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle("Location")
                            .setMessage(origin)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, true, false);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    callback.invoke(origin, false, false);
                                }
                            })
                            .show();
                }

                // file upload callback (Android 5.0 (API level 21) and later)
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onShowFileChooser(
                        WebView webView,
                        ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {


                    // Only the latest upload callback is kept; a pending one is answered with no
                    // files and dropped when a new chooser opens.
                    if (filePathCallbackLollipop != null) {
                        // Passing null tells the page that no file was chosen, so the earlier
                        // request is not left hanging.
                        filePathCallbackLollipop.onReceiveValue(null);
                        filePathCallbackLollipop = null;
                    }
                    filePathCallbackLollipop = filePathCallback;


                    // Photos are saved in a subfolder of the public Pictures directory, which is
                    // created if it does not exist.
                    File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
                    if (!imageStorageDir.exists()) {
                        imageStorageDir.mkdirs();
                    }

                    // The file name comes from the current time in milliseconds, giving
                    // IMG_<millis>.jpg, so each capture gets its own file.
                    File file = new File(imageStorageDir + File.separator + "IMG_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg");
                    mCapturedImageURI = Uri.fromFile(file);

                    final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    // The chooser lists image pickers for the GET_CONTENT intent and offers the
                    // camera capture intent as an extra first option.
                    Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                    startActivityForResult(chooserIntent, FILECHOOSER_LOLLIPOP_REQ_CODE);
                    // Returning true tells the WebView that the app will answer filePathCallback
                    // itself.
                    return true;
                }


                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // Shows the page's alert text in a cancelable dialog with no buttons.
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT);
                    builder.setMessage(message)
                            .setCancelable(true)
                            .show();
                    // The JS result is confirmed at once, so the page script resumes while the
                    // dialog is still on screen.
                    result.confirm();
                    // Returning true stops the WebView from showing its own alert.
                    return true;
                }

            });
        } else {
            webView.setWebChromeClient(webChromeClient);
        }


        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the zone page and for the Android bridge.
        webSettings.setJavaScriptEnabled(true);
        // Appends the marker to the default user agent, so requests from this view carry it in
        // their User-Agent header.
        webSettings.setUserAgentString(webView.getSettings().getUserAgentString() + "HANGUOING-APP");
        // Fixes text zoom at 100 percent, so the page ignores the system font size.
        webSettings.setTextZoom(100);
        // Together with the wide viewport, the page is laid out at its own viewport width and
        // zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only chooser results are handled, and only while a page callback is still waiting.
        if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE && filePathCallbackLollipop != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // A gallery pick returns its URI in data; a camera capture leaves data or its URI
                // null, so the stored capture URI is used instead. Example: camera returns
                // RESULT_OK with null data, giving results = {mCapturedImageURI}.
                Uri uri = (data == null || data.getData() == null) ? mCapturedImageURI : data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                }
            }
            // Any result other than RESULT_OK, such as a cancelled chooser, leaves results null
            // and the page gets no file.
            filePathCallbackLollipop.onReceiveValue(results);
            // Cleared so that a later result or a new chooser cannot answer this callback again.
            filePathCallbackLollipop = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes lin_tap_1 to the parent's tapImageChange on every resume.
        tapImageChange(R.id.lin_tap_1);
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly without a result, like the cancel button.
        finish();
    }

    /**
     * Web View Client
     */
    @SuppressLint("SetJavaScriptEnabled")
    public class CommonWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Resubmits form data each time without asking the user.
            resend.sendToTarget();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // Any URL containing this text closes the screen; returning true stops the WebView
            // from loading it.
            if (url.contains("view@close")) { // close request from the web page
                finish();
                return true;
            }
            // Other URLs fall back to the default handling, which lets the WebView load them
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages with SSL errors
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A loading dialog is shown at the start of every page load, including redirects and
            // later navigations.
            LoadingDialog.getLoadingDialog(AirportPickUpAreaActivity.this).show();
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The submit and cancel row becomes visible after the first page finishes and stays
            // visible after that.
            ll_select_button.setVisibility(View.VISIBLE);

            // Dismisses only when the dialog is showing; any exception from dismiss is printed and
            // ignored, so page completion carries on.
            if (LoadingDialog.getLoadingDialog(AirportPickUpAreaActivity.this).isShowing()) {
                try {
                    LoadingDialog.getLoadingDialog(AirportPickUpAreaActivity.this).dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void pickupZone(String area) {
            // The WebView calls this off the UI thread; it only stores the value, and each call
            // replaces the previous zone.
            AirportPickUpAreaActivity.this.area = area;
        }
    }
}
