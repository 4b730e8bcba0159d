/*
 * Shows a full-width ad popup whose content and click target come from the launching intent's
 * extras, which initData reads before anything else. If a web URL longer than five characters is
 * given, the page loads in a WebView whose link taps CustomWebViewClient turns into app screens;
 * otherwise the image URL is drawn with Glide. Opening the popup sends a stats request, and
 * tapping the image sends a click count before routing by link_type to another screen and
 * finishing. The close button saves today's date to preferences only when the "stop showing"
 * checkbox was toggled on.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdDialog extends Activity {

    /**
     * Set by the checkbox toggle and read by the close button to decide whether to save today's
     * date.
     */
    private boolean isCheckboxOn;
    private WebView              webView;
    private ImageView            iv_ad_open_stop_check;
    /**
     * Filled from intent extras by initData; keys that are missing leave the field null.
     */
    private String banr_seq, link_type, product_id, link_url, img_url,
            linkThemeSeq, defSortKey, bbsSeq, scheduleSeq, tripTipSeq, webUrl;

    @SuppressWarnings("deprecation")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_popup);

        // The window takes the full display width, and both display sizes are also stored in
        // StaticValue below.
        WindowManager w = getWindowManager();
        int width = w.getDefaultDisplay().getWidth();
        int height = w.getDefaultDisplay().getHeight();
        getWindow().getAttributes().width = width;
        // Must run before the branch below, since webUrl and img_url decide which view shows the
        // ad.
        initData();

        ImageView iv_ad_body = findViewById(R.id.iv_ad_body);
        webView = findViewById(R.id.wb_ad);

        // A URL of five characters or fewer counts as absent, so an empty string falls through to
        // the image path.
        if(webUrl != null && webUrl.length()>5) {
            webView = findViewById(R.id.wb_ad);
            WebSettings set = webView.getSettings();
            set.setJavaScriptEnabled(true);
            // Appends a fixed marker to the WebView's default user agent string rather than
            // replacing it.
            set.setUserAgentString(webView.getSettings().getUserAgentString() + "HANGUOING-APP");
            // Fixes the text zoom at 100 percent so the page ignores the system font scale.
            set.setTextZoom(100);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Allows some plain-http content on an https page; the setting only exists from
                // Lollipop on.
                set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Without this client, app-scheme links on the page would not be caught and routed to
            // screens.
            webView.setWebViewClient(new CustomWebViewClient());
            webView.setWebChromeClient(new WebChromeClient());
            webView.setVisibility(View.VISIBLE);
            webView = findViewById(R.id.wb_ad);
            webView.loadUrl(webUrl);
        } else {
            // In image mode the WebView is hidden but still kept, because the lifecycle methods
            // call it either way.
            webView.setVisibility(View.GONE);

            RequestOptions options = new RequestOptions();
            // Turns off both disk and memory caching, so the image is downloaded again each time
            // the popup opens.
            options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(this).applyDefaultRequestOptions(options).load(img_url).into(iv_ad_body);
        }

        ImageView iv_ad_open_stop_checkbox = findViewById(R.id.iv_ad_open_stop_checkbox);
        iv_ad_open_stop_check = findViewById(R.id.iv_ad_open_stop_check);
        ImageView iv_ad_open_stop = findViewById(R.id.iv_ad_open_stop);
        ImageView iv_ad_close = findViewById(R.id.btn_ad_close);

        StaticValue.isAdPopup = true; // 광고팝업
        StaticValue.deviceWidth = width;
        StaticValue.deviceHeight = height;

        // Compares today's date with the date saved when the popup was last closed with the
        // checkbox on.
        if (!Utils.getToday().equals(PreferenceUtil.getViewAdPop())) {
            isCheckboxOn = false;
        }

        if (StaticValue.language == 0) { // 간체
            iv_ad_open_stop.setImageResource(R.drawable.ad_open_stop_simp);
        } else if (StaticValue.language == 1) { // 번체
            iv_ad_open_stop.setImageResource(R.drawable.ad_open_stop_orig);
        } else if (StaticValue.language == 2) { // 일본어
            iv_ad_open_stop.setImageResource(R.drawable.ad_open_stop_jap);
        } else { // English
            iv_ad_open_stop.setImageResource(R.drawable.ad_open_stop_eng);
        }

        // 광고 통계 전송
        if (NetworkUtil.IsAliveNetwork(AdDialog.this)) {
            // enqueue already runs the request off the main thread; both callbacks are empty, so
            // the result and any failure are ignored.
            Thread savePopupInfo = new Thread(new Runnable() {
                @Override
                public void run() {
                    Call<String> call = RetrofitClient
                            .get()
                            .SaveStatsInfo("SAVE_STATS_INFO",
                                    StaticValue.user_memberId, banr_seq, "07");
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<String> call,
                                               Response<String> response) {
                        }
                    });
                }
            });

            savePopupInfo.start();
        }

        iv_ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked box stores the date, and that stored date is what the check above
                // compares against.
                if(isCheckboxOn) {
                    PreferenceUtil.saveViewAdPop(Utils.getToday());
                }

                finish();
            }
        });

        iv_ad_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 광고 클릭 count 전송
                if (NetworkUtil.IsAliveNetwork(AdDialog.this)) {
                    // Same fire-and-forget pattern as the opening stats call, here with the app
                    // version attached.
                    Thread getMainCommClick = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Call<String> call = RetrofitClient
                                    .get()
                                    .getMainCommClick("MAIN_COMM_CLICK", StaticValue.user_memberId, banr_seq, Utils.getVersion());
                            call.enqueue(new Callback<String>() {
                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                }

                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                }
                            });
                        }
                    });

                    getMainCommClick.start();
                }

                // "01" opens link_url through ACTION_VIEW, so the system picks an outside app such
                // as a browser.
                if (link_type.equals("01")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(link_url));
                    startActivity(intent);
                }
                // 상세보기 내장
                else if (link_type.equals("02")) {
                    // "02" opens the place detail screen for product_id.
                    Intent intent = new Intent(AdDialog.this, PlaceDetailActivity.class);
                    intent.putExtra("pdId", product_id);
                    startActivity(intent);
                }
                // 새창열기 내장
                else if (link_type.equals("03")) {
                    // "03" opens link_url in the app's inside web view.
                    Intent intent = new Intent(AdDialog.this, InsideWebViewActivity.class);
                    intent.putExtra("link_url", link_url);
                    startActivity(intent);
                }
                //게시글 상세
                else if (link_type.equals("04")) {
                    Intent intent = new Intent(AdDialog.this,
                            WebViewActivity.class);
                    // "04" builds the board post URL from bbsSeq and the current language code,
                    // and flags the web view as a board page.
                    String bbsUrl = NetworkUtil.getBBSurl(AdDialog.this, bbsSeq,
                            Utils.getLangCode());
                    intent.putExtra("link_url", bbsUrl);
                    intent.putExtra("bbs", true);
                    intent.putExtra("seq", bbsSeq); //bbsSeq
                    startActivity(intent);
                }
                //장소 목록
                else if (link_type.equals("05")) {
                    Intent intent = new Intent(AdDialog.this,
                            HotPlaceListActivity.class);
                    // "05" opens the place list for linkThemeSeq and its sort key; the category
                    // list is passed only when HotPlaceActivity has already loaded it.
                    intent.putExtra("code", linkThemeSeq);
                    if(HotPlaceActivity.hotPlaceCateList!=null)
                        intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                    intent.putExtra("title","");
                    intent.putExtra("sort", defSortKey); //defSortKey
                    startActivity(intent);
                }
                //나의일정
                else if (link_type.equals("M200")) {
                    // "M200" opens the plan screen with no extra.
                    Intent intent = new Intent(AdDialog.this, PlanActivity.class);
                    startActivity(intent);
                }
                //내일정 상세화면
                else if (link_type.equals("M210")) {
                    Intent intent = new Intent(AdDialog.this, PlanActivity.class);
                    // "M210" opens the plan screen on the page HybridUrl builds for scheduleSeq.
                    String schedulePath = HybridUrl.getSchedule_(AdDialog.this, scheduleSeq);
                    intent.putExtra("link_url", schedulePath);
                    startActivity(intent);
                }
                //나의일정 팁작성 상세화면
                else if (link_type.equals("M311")) {
                    Intent intent = new Intent(AdDialog.this, PlanActivity.class);
                    // "M311" opens the plan screen on the trip tip page HybridUrl builds for
                    // tripTipSeq.
                    String tripTipsPath = HybridUrl.getTripinfoTips(AdDialog.this, tripTipSeq);
                    intent.putExtra("link_url", tripTipsPath);
                    startActivity(intent);
                }
                // 엑스트라 url
                else {
                    // Any other link_type opens link_url in the general web view.
                    Intent intent = new Intent(AdDialog.this,
                            WebViewActivity.class);
                    intent.putExtra("link_url", link_url);
                    startActivity(intent);
                }

                // The popup closes after any tap on the ad, whichever branch ran.
                finish();
            }
        });

        iv_ad_open_stop_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and shows or hides the check mark so that both always match.
                if(!isCheckboxOn) {
                    iv_ad_open_stop_check.setVisibility(View.VISIBLE);
                    isCheckboxOn = true;
                } else {
                    iv_ad_open_stop_check.setVisibility(View.INVISIBLE);
                    isCheckboxOn = false;
                }
            }
        });

    }

	@Override
	protected void onPause() {
		super.onPause();
        // Stops any page that is still loading before pausing the WebView's timers and scripts.
        webView.stopLoading();
        webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the activity's own teardown runs.
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Takes over link taps inside the ad page. Any URL with the app's scheme, "contentview:" or
	 * "siteurl:" is handled here and returns true, so the WebView never loads it. All other URLs
	 * go to the default behaviour.
	 */
	private class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.startsWith("hanguoingapp://")) {
				// schemaRemove drops the scheme so the prefix tests below can match the host,
				// while schemaParse keeps the full URI for reading query parameters.
				String schemaRemove = url.replace("hanguoingapp://", "");
				Uri schemaParse = Uri.parse(url);

				// For example, a goWeb link with type=M210 and value=12 opens the plan screen on
				// the schedule page for "12".
				if (schemaRemove.startsWith("goWeb")) {
					String type = schemaParse.getQueryParameter("type");
					if (type.equals("M200")) {
						Intent intent = new Intent(AdDialog.this,
								PlanActivity.class);
						startActivity(intent);
					} else if (type.equals("M210")) {
						String value = schemaParse.getQueryParameter("value");
						Intent intent = new Intent(AdDialog.this,
								PlanActivity.class);
						String schedulePath = HybridUrl.getSchedule_(AdDialog.this, value);
						intent.putExtra("link_url", schedulePath);
						startActivity(intent);
					} else if (type.equals("M311")) {
						String value = schemaParse.getQueryParameter("value");
						Intent intent = new Intent(AdDialog.this,
								PlanActivity.class);
						String tripTipsPath = HybridUrl
								.getTripinfoTips(AdDialog.this, value);
						intent.putExtra("link_url", tripTipsPath);
						startActivity(intent);
					}
				} else if (schemaRemove.startsWith("go") && !schemaRemove.startsWith("goBbs")) {
					String page = schemaParse.getQueryParameter("page");
					// page=poi opens place detail by id, and page=poiList opens the place list by
					// cateId and defSortKey.
					if (page.equals("poi")) {
						String pd_id = schemaParse.getQueryParameter("id");
						Intent intent = new Intent(AdDialog.this,
								PlaceDetailActivity.class);
						intent.putExtra("pdId", pd_id);
						startActivity(intent);
					} else if (page.equals("poiList")) {
						String cate_id = schemaParse
								.getQueryParameter("cateId");
						String sort = schemaParse
								.getQueryParameter("defSortKey");
						Intent intent = new Intent(AdDialog.this,
								HotPlaceListActivity.class);
						intent.putExtra("code", cate_id);
						if(HotPlaceActivity.hotPlaceCateList !=null)
							intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
						intent.putExtra("sort", sort);
						intent.putExtra("title", "");
						startActivity(intent);
					}
				} else if (schemaRemove.startsWith("openWeb")) {
					String type = schemaParse.getQueryParameter("type");
					// type=in keeps the url inside the app; any other type hands it to an outside
					// app through ACTION_VIEW.
					if (type.equals("in")) {
						String confirmUrl = schemaParse
								.getQueryParameter("url");
						Intent intent = new Intent(AdDialog.this, InsideWebViewActivity.class);
						intent.putExtra("link_url", confirmUrl);
						startActivity(intent);
					} else {
						String confirmUrl = schemaParse
								.getQueryParameter("url");
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(confirmUrl));
						startActivity(intent);
					}
				} else if (schemaRemove.startsWith("goBbs")) {
					String seq = schemaParse.getQueryParameter("seq");
					Intent intent = new Intent(AdDialog.this, InsideWebViewActivity.class);

					// Builds the board post URL from seq, the language code and the member id.
					String bbsUrl = "http://www.app-host.example/v2/talk/bbs/" + seq + "?langSelCd="
                            + Utils.getLangCode() + "&memberId="
                            + StaticValue.user_memberId;
					intent.putExtra("link_url", bbsUrl);
					intent.putExtra("bbs", true);
					intent.putExtra("seq", String.valueOf(seq));
					startActivity(intent);
				}
				// The dialog finishes for every app-scheme URL, even one that matched none of the
				// branches above.
				finish();
				return true;
			}

			if (url.startsWith("contentview:")) {
				// Removes the "contentview:pdId=" prefix to get the product id; for example,
				// "contentview:pdId=345" gives "345".
				String pd_id = url.replace("contentview:pdId=", "");
				Intent intent = new Intent(AdDialog.this,
						PlaceDetailActivity.class);
				intent.putExtra("pdId", pd_id);
				startActivity(intent);
				finish();
				return true;
			}

			// Matches "siteurl:" anywhere in the URL, and replace removes every copy of it. If
			// startActivity throws, the exception is swallowed, the dialog stays open and the URL
			// is still marked handled.
			if (url.contains("siteurl:")) {
				try {
					String urlString = url.replace("siteurl:", "");
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlString));
					startActivity(intent);
					finish();
				} catch (Exception e) {
				}
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

    /**
     * Copies every extra the popup uses into fields; it runs once, from onCreate.
     */
    private void initData() {
        Intent i = getIntent();
        banr_seq = i.getStringExtra("banr_seq");
        link_type = i.getStringExtra("link_type");
        product_id = i.getStringExtra("product_id");
        link_url = i.getStringExtra("link_url");
        img_url = i.getStringExtra("img_url");
        // webUrl chooses web mode over image mode; img_url is used only when webUrl is absent or
        // too short.
        webUrl = i.getStringExtra("webUrl");
        linkThemeSeq = i.getStringExtra("link_theme_seq");
        defSortKey = i.getStringExtra("def_sort_key");
        bbsSeq = i.getStringExtra("bbsSeq");

        scheduleSeq = i.getStringExtra("scheduleSeq");
        tripTipSeq = i.getStringExtra("tripTipSeq");
    }
}
