/*
 * A base activity for screens that show web pages. setWeb configures a WebView with the given
 * clients or with defaults built here. The default page client closes the screen on a marker URL,
 * cancels loads with certificate errors and shows a loading dialog while pages load. The default
 * Chrome client opens an image chooser with a camera option, asks before sharing location and
 * shows page alerts. The chooser's callback and camera output URI wait in fields until
 * onActivityResult answers the page, and two helpers compute and format the distance from the
 * stored user location to a spot.
 */
package com.lordazo.subway.view.activity.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.io.File;

public class BaseWebActivity extends FragmentActivity {

    public int deviceHeight = 0;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the
     * activity.
     */
    public Handler handler = null;

    // Output URI for a camera capture
    private Uri mCapturedImageURI;
    // Callback of the pending file chooser request
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * Ties the chooser's result back to the pending page callback.
     */
    private final int FILECHOOSER_LOLLIPOP_REQ_CODE = 8000;

    public BaseWebActivity() {
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set, so subclasses call
        // setContentView after this.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, a notice view is added on top of the content root rather than replacing
        // it; its back button closes the screen.
        if (!NetworkUtil.IsAliveNetwork(this)) {
            ViewGroup groupContent = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
            View networkView = LayoutInflater.from(this).inflate(R.layout.network_unavailable, null);
            Button btnBack = (Button) networkView.findViewById(R.id.btn_back);
            TextView tvTitle = (TextView) networkView.findViewById(R.id.tv_title);
            tvTitle.setText("Network");
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            groupContent.addView(networkView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser's answer goes back to the page: the picked file, the camera photo, or nothing.
        if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE && filePathCallbackLollipop != null) {
            // A cancelled or failed pick answers with an empty array, which the page sees as no
            // file chosen.
            Uri[] results = new Uri[0];
            if (resultCode == RESULT_OK) {
                // When the result carries no data URI, as after a camera capture written to
                // EXTRA_OUTPUT, the capture URI prepared in onShowFileChooser is returned instead.
                results = new Uri[]{data == null || data.getData() == null ? mCapturedImageURI : data.getData()};
            }
            filePathCallbackLollipop.onReceiveValue(results);
            // Cleared so a later result with this code cannot answer the same page request a
            // second time.
            filePathCallbackLollipop = null;
        }
    }

	/**
	 * Either client may be null to get the defaults built here; passing a custom Chrome client
	 * also gives up the file chooser, location prompt and alert handling below.
	 */
	public void setWeb(final WebView web, WebViewClient client, WebChromeClient chromeClient) {
		if (client == null) {
			web.setWebViewClient(new CommonWebViewClient());
		} else {
			web.setWebViewClient(client);
		}

		if (chromeClient == null) {
			web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // An earlier pending callback is replaced without being answered.
                    if (filePathCallbackLollipop != null) {
                        filePathCallbackLollipop = null;
                    }
                    filePathCallbackLollipop = filePathCallback;
                        //Create AndroidExampleFolder at sdcard
                        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AndroidExampleFolder");
                        // The folder under the public Pictures directory is created on demand to
                        // hold camera photos.
                        if (!imageStorageDir.exists()) {
                            imageStorageDir.mkdirs();
                        }

                        //Create camera captured image file path and name
                        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                        // The file is named IMG_ followed by the current time in milliseconds and
                        // .jpg; the URI is kept so onActivityResult can return it when the camera
                        // gives back no data.
                        mCapturedImageURI = Uri.fromFile(file);

                        //Create camera capture image intent
                        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    //Create file chooser intent
                    Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    contentSelectionIntent.setType("image/*");

                    //Create chooser intent
                    Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");

                    //Set camera intent to file chooser
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {captureIntent});

                    //On select image call onActivityResult method of activity
                    startActivityForResult(chooserIntent, FILECHOOSER_LOLLIPOP_REQ_CODE);
                    // Returning true tells the WebView the app now holds the callback and will
                    // answer it.
                    return true;
                }

                public void onProgressChanged(WebView view, int progress) {

                }

                @Override
                public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                    // Ask the user before granting geolocation to the page, without remembering it
                    new AlertDialog.Builder(BaseWebActivity.this, AlertDialog.THEME_HOLO_LIGHT)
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
                            // Dismissing the dialog without pressing a button also denies access.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
                }

                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    new AlertDialog.Builder(view.getContext(), AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage(message)
                    .setCancelable(true)
                    .show();

                    // The alert is confirmed at once, so the page's script continues without
                    // waiting for the user to close the dialog.
                    result.confirm();
                    return true;
                }
			});
		} else {
			web.setWebChromeClient(chromeClient);
		}

		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Pages see the WebView's default user agent with this marker appended.
		webSettings.setUserAgentString(web.getSettings().getUserAgentString() + "HANGUOING-APP");
		// Keeps page text at 100 percent regardless of the system font size setting.
		webSettings.setTextZoom(100);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
		// Pages are always fetched from the network, never from the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Mixed content mode exists only from Lollipop on; compatibility mode lets an HTTPS
			// page load some HTTP content.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

	}

	public class CommonWebViewClient extends WebViewClient {

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form data is sent again on a back or reload without asking the user.
            resend.sendToTarget();
        }

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL containing "view@close" closes the activity instead of loading it, which
			// lets a page close the screen; returning true stops that navigation.
			if(url.contains("view@close")) {
				finish();
				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

		@Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, with no prompt to continue.
            handler.cancel();
        }

		@Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog that LoadingDialog returns for this activity is shown at each page start
            // and dismissed in onPageFinished.
            LoadingDialog.getLoadingDialog(BaseWebActivity.this).show();
        }

		@Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(LoadingDialog.getLoadingDialog(BaseWebActivity.this).isShowing()) {
                // A failing dismiss is printed rather than thrown.
                try {
                    LoadingDialog.getLoadingDialog(BaseWebActivity.this).dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

	}


    /**
     * Floors the meters, divides by 1000 and uses km for any positive result. For example, 1234.7
     * gives "1.234km" and 500 gives "0.5km", while 0 gives "0.0m" and the -1 from getSpotDistance
     * gives "-1.0m".
     */
    public String conv_distance(double distance) {
        double _resultDistance = Math.floor(distance);
        double result = _resultDistance/1000.0;
        if(result > 0) {
            return result+"km";
        } else {
            return _resultDistance+"m";
        }
    }

    /**
     * Returns the straight-line distance in meters from StaticValue.myLocation to the spot, or -1
     * unless all four coordinates are greater than zero.
     */
    public double getSpotDistance(double spotLatitude, double spotLongitude) {
        double resultLocation = -1;

        Double myLat = StaticValue.myLocation.getLatitude();
        Double myLng = StaticValue.myLocation.getLongitude();
        if(myLat > 0 && myLng > 0 && spotLatitude > 0 && spotLongitude > 0) {
            Location locSpot = new Location("myLocation");
            locSpot.setLatitude(spotLatitude);
            locSpot.setLongitude(spotLongitude);
            Location locMyPosition = new Location("tagetLocation");
            locMyPosition.setLatitude(myLat);
            locMyPosition.setLongitude(myLng);
            // distanceTo gives meters as a float, which is widened to double here.
            resultLocation = locSpot.distanceTo(locMyPosition);
        }
        return resultLocation;
    }
}
