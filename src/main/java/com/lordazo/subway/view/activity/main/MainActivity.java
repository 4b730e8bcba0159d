/*
 * Runs a menu screen of five tiles, a weather and exchange-rate panel and an auto-scrolling image
 * banner, and hands data loading to a MainPresenter whose results come back through the
 * MainContract.View methods completeMainInfoAPI, completePickUpTimeCheck and appUpdateCheckView.
 * At creation, initView may forward a deep-link SchemeData to a detail screen. It then shows the
 * tutorial on first run, or requests an XML system notice through Retrofit and parses it with
 * dom4j in the callback. Parsed results go to net_return_handler as Messages: what 1 carries a
 * NoticeDTO that can lead to an update prompt, a notice dialog or the ad request, and what 16
 * carries the ad list that opens AdDialog. Shared state includes the reused intent and dialog
 * fields, mainImagePosition advanced by a 3000 ms Handler loop, and the StaticValue flags for
 * network, login, phase and language.
 */
package com.lordazo.subway.view.activity.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.AdPopDTO;
import com.lordazo.subway.model.dto.setting.NoticeDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportPickupTimeInfo;
import com.lordazo.subway.network.vo.AppUpdateCheckInfo;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.BusDetailInfo;
import com.lordazo.subway.network.vo.MainInfo;
import com.lordazo.subway.network.vo.SchemeData;
import com.lordazo.subway.network.vo.SubwayStationAloneInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.intro.tutorial.TutorialActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.transportation.TransportationActivity;
import com.lordazo.subway.view.activity.webview.NoticeListActivity;
import com.lordazo.subway.view.adapter.ImageMainPagerAdapter;
import com.lordazo.subway.view.custom.IndicatorView;
import com.lordazo.subway.view.dialog.AdDialog;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;
import com.shadow.lib.Shadow;

import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends TabActivity implements MainContract.View, View.OnClickListener {
    @BindView(R.id.rl_main_1) RelativeLayout rl_main_subway;
    @BindView(R.id.rl_main_2) RelativeLayout rl_main_routefind;
    @BindView(R.id.rl_main_3) RelativeLayout rl_main_publictrans;
    @BindView(R.id.rl_main_4) RelativeLayout rl_main_taxi;
    @BindView(R.id.rl_main_5) RelativeLayout rl_main_papago;

    @BindView(R.id.image_main_indicator) IndicatorView imageMainIndicator;
    @BindView(R.id.image_main_pager) ViewPager imageMainViewPager;
    @BindView(R.id.text_main_pager) VerticalViewPager textMainViewPager;
    @BindView(R.id.tv_finder) TextView tv_finder;
    @BindView(R.id.tv_temp) TextView tv_temp;
    @BindView(R.id.tv_exc) TextView tv_exc;

    @BindView(R.id.tv_exc_kr)
    TextView tv_exc_kr;
    /**
     * Holds the last Intent built by the deep-link cases 0 and 3 and by the update dialog's store
     * link, so its value is whatever the most recent of those paths left in it.
     */
    Intent intent;
    /**
     * Read from the SCHEME_DATA extra in initView; the async callbacks for station and bus deep
     * links read getStationId from it when they return, so it has to stay assigned until then.
     */
    SchemeData mSchemeData;

    private Dialog appUpdateDialog;
    private MainInfo mMainInfo;
    /**
     * Grows by one on every auto-scroll tick; onPageSelected maps the pager position back to a
     * banner index with a modulo of the banner count.
     */
    private int mainImagePosition;
    private MainPresenter presenter;
    /**
     * Holds the last dialog built by completePickUpTimeCheck or by the version-update prompt; the
     * update prompt's button listeners dismiss whatever this field holds at click time.
     */
    private Dialog dialog;


    /**
     * Created during field initialisation on the thread that builds the activity; it runs the
     * banner loop and the delayed notice request after the tutorial.
     */
    private Handler handler = new Handler();

    /**
     * Built once with this activity as context and reused for the pickup notice dialogs.
     */
    private DialogFactory dialogFactory = new DialogFactory(this);

   

    /**
     * While true, the ad request is skipped on the two handler paths that do not follow a notice
     * confirm; the confirm and cancel buttons of the notice dialog ignore it.
     */
    private boolean onPush;

    /**
     * Switches the weather panel, tabs, finder and tiles between offline and online states from
     * StaticValue.isNetworkEnable. Offline hides the weather panel, disables the five tabs, the
     * finder and tiles 2 to 5, and removes the finder's click listener, while rl_main_1 stays
     * enabled so the subway tile remains usable. Online reverses all of it and attaches this
     * activity as the finder's listener again. Any exception, such as from a view absent in the
     * layout, is printed and swallowed.
     */
    private void checkNetAndProcess(boolean isDismissWarning) {
        try {
            if (!StaticValue.isNetworkEnable) {
                //네트워크 끊김일때
                findViewById(R.id.rel_main_top_weather).setVisibility(View.GONE);
                findViewById(R.id.lin_tap_1).setEnabled(false);
                findViewById(R.id.lin_tap_2).setEnabled(false);
                findViewById(R.id.lin_tap_3).setEnabled(false);
                findViewById(R.id.lin_tap_4).setEnabled(false);
                findViewById(R.id.lin_tap_5).setEnabled(false);
                findViewById(R.id.tv_finder).setEnabled(false);
                findViewById(R.id.tv_finder).setOnClickListener(null);
                findViewById(R.id.rl_main_1).setEnabled(true);
                findViewById(R.id.rl_main_2).setEnabled(false);
                findViewById(R.id.rl_main_3).setEnabled(false);
                findViewById(R.id.rl_main_4).setEnabled(false);
                findViewById(R.id.rl_main_5).setEnabled(false);

            } else {
                //온라인
                findViewById(R.id.rel_main_top_weather).setVisibility(View.VISIBLE);
                findViewById(R.id.lin_tap_1).setEnabled(true);
                findViewById(R.id.lin_tap_2).setEnabled(true);
                findViewById(R.id.lin_tap_3).setEnabled(true);
                findViewById(R.id.lin_tap_4).setEnabled(true);
                findViewById(R.id.lin_tap_5).setEnabled(true);
                findViewById(R.id.tv_finder).setEnabled(true);
                findViewById(R.id.tv_finder).setOnClickListener(this);

                findViewById(R.id.rl_main_1).setEnabled(true);
                findViewById(R.id.rl_main_2).setEnabled(true);
                findViewById(R.id.rl_main_3).setEnabled(true);
                findViewById(R.id.rl_main_4).setEnabled(true);
                findViewById(R.id.rl_main_5).setEnabled(true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 새로 리쥼 될 때 호출
     */
    private void onCheckResume() {
        super.onPostResume();

        // Registers this instance as the current activity again after returning from the subway
        // line screen.
        mCurrentActivity = this;

        // 네트워크 상태 바뀌면 Refresh
        if (StaticValue.isNetworkChanged) {
            // Re-applies the view states only when a network change has been flagged; clearing the
            // flag afterwards stops the next return from repeating the work.
            checkNetAndProcess(true);
            StaticValue.isNetworkChanged = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("");
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Both inherited references are pointed at this instance.
        mMainActivity = this;
        mCurrentActivity = this;
        presenter = new MainPresenter(this);
        presenter.onStartPresenter();
        if(NetworkUtil.IsAliveNetwork(this)) {
            if(StaticValue.isPhase2) {
            }
        }

        initView();
        checkNetAndProcess(false);
        Utils.setLanguageConfigure(getActivityContext(), StaticValue.language);


        Shadow.sharedInstance().showWebView(this);
        Shadow.sharedInstance().showDisclaimer(this);
        Shadow.sharedInstance().showBanner(this);
    }

    /**
     * On every resume the first tab id goes to the inherited tapImageChange and a view log with
     * LOG_MENU_CODE_07 and flag 1 is sent; unlike the click logs, this one is sent without
     * checking the network first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tapImageChange(R.id.lin_tap_1);
        insertLogServiceView();

    }

    /**
     * Sets up the parts not handled by binding and picks the start-up path: a deep-link jump when
     * SCHEME_DATA is present, then either the tutorial on first run or the system notice request,
     * and finally the bottom menu and the main-info request whose result arrives in
     * completeMainInfoAPI.
     */
    @Override
    public void initView() {
        // When RetrofitClient.isTB is set, the finder text is replaced by a fixed marker string
        // coloured holo_red_light.
        if(RetrofitClient.isTB) {
            tv_finder.setText("TB서버 접속 버전!!");
            tv_finder.setTextColor(getActivityContext().getResources().getColor(android.R.color.holo_red_light));
        }

        ImageView img_new = (ImageView)findViewById(R.id.iv_new_menu);
        // Glide loads the new-menu icon with the disk cache disabled; the memory cache keeps its
        // default behaviour.
        Glide.with(this).load(R.drawable.icon_new_service_and)
        	.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(new DrawableImageViewTarget(img_new));

        tv_finder.setOnClickListener(this);
        // Deep-link mod values: 0 opens place details and 3 opens airport bus details directly,
        // while 1 and 2 first fetch station or bus-stop data and open the detail screen only on a
        // successful response; any other mod does nothing. This runs before the tutorial check, so
        // a deep link and the tutorial can both start activities on the same launch.
        if (getIntent().getExtras() != null) {
            mSchemeData = (SchemeData) getIntent().getExtras().getSerializable("SCHEME_DATA");

            if (mSchemeData != null) {
                switch (mSchemeData.getMod()) {
                    case 0:
                        //장소상세
                        intent = new Intent(this, PlaceDetailActivity.class);
                        intent.putExtra("pdId", mSchemeData.getPdId());
                        startActivity(intent);
                        break;
                    // The station request passes longitude before latitude and needs
                    // StaticValue.myLocation to be non-null; in the result, Y becomes the lat
                    // extra and X the lng extra.
                    case 1:
                        //지하철 상세
                        RetrofitClient.get2().getSubwayStationInfo(StaticValue.user_memberId,
                                StaticValue.getLangSelCd(),
                                mSchemeData.getStationId(),
                                String.valueOf(StaticValue.myLocation.getLongitude()),
                                String.valueOf(StaticValue.myLocation.getLatitude())).enqueue(new Callback<SubwayStationAloneInfo>() {
                            @Override
                            public void onResponse(Call<SubwayStationAloneInfo> call, Response<SubwayStationAloneInfo> response) {
                                // Only a 2xx response opens the detail screen; an error status or
                                // a failed call leaves the user here with no message.
                                if (response.isSuccessful()) {
                                    Intent intent = new Intent(MainActivity.this, SubwayDetailActivity_Webview.class);
                                    intent.putExtra("poiTitle", response.body().getBody().getResult().getStationName());
                                    intent.putExtra("lat", String.valueOf(response.body().getBody().getResult().getY()));
                                    intent.putExtra("lng", String.valueOf(response.body().getBody().getResult().getX()));
                                    // pdId is taken from the deep link's station id, not from the
                                    // response.
                                    intent.putExtra("pdId", String.valueOf(mSchemeData.getStationId()));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(Call<SubwayStationAloneInfo> call, Throwable t) {

                            }
                        });

                        break;
                    // Unlike case 1, the bus-stop request passes latitude before longitude; the
                    // getBusDetailList result is mapped the same way, Y to lat and X to lng.
                    case 2:
                        //버스 상세
                        RetrofitClient.get2().getBusDetailList(StaticValue.user_memberId,
                                StaticValue.getLangSelCd(),
                                mSchemeData.getStationId(),
                                String.valueOf(StaticValue.myLocation.getLatitude()),
                                String.valueOf(StaticValue.myLocation.getLongitude())).enqueue(new Callback<BusDetailInfo>() {

                            @Override
                            public void onResponse(Call<BusDetailInfo> call, Response<BusDetailInfo> response) {
                                if (response.isSuccessful()) {
                                    Intent intent = new Intent(MainActivity.this, BusDetailActivity.class);
                                    intent.putExtra("poiTitle", response.body().getBody().getBusDetailList().getStationName());
                                    intent.putExtra("lat", String.valueOf(response.body().getBody().getBusDetailList().getY()));
                                    intent.putExtra("lng", String.valueOf(response.body().getBody().getBusDetailList().getX()));
                                    intent.putExtra("pdId", String.valueOf(mSchemeData.getStationId()));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onFailure(Call<BusDetailInfo> call, Throwable t) {

                            }
                        });

                        break;
                    // Airport bus details need only the bus id from the deep link, so no request
                    // is made first.
                    case 3:
                        //공항버스 상세
                        intent = new Intent(this, AirportBusDetailActivity.class);
                        intent.putExtra("busID", mSchemeData.getBusId());
                        startActivity(intent);
                        break;
                }
            }
        }


        // A false tutorial flag means first run; showTutorial stores the flag, and the notice
        // request moves to onActivityResult for request 3000.
        if (!PreferenceUtil.getTutorial()) {
        	//설정 값 가져오기
        	showTutorial();
        } else {
        	if (NetworkUtil.IsAliveNetwork(this)) {
        		LogUtil.d("");
        		// Requests the system notice with the saved notice version, the device Android id
        		// and the app version; the response is XML text, parsed in this callback and
        		// passed to net_return_handler as message what 1.
        		RetrofitClient.get().getVIEW_SYS_NOTI("SYS_NOTI", PreferenceUtil.getSysNotiVersion(),  "Y", Utils.getAndroidID(), "1", Utils.getVersion()).enqueue(new Callback<String>() {
        			@Override
        			public void onResponse(Call<String> call, Response<String> response) {
        				// obj starts as null, so an empty body reaches the handler as null and the
        				// handler stops after dismissing the loading dialog.
        				Message msg = net_return_handler.obtainMessage();
        				msg.what = 1;
        				msg.obj = null;

        				if (response.body() != null) {
        					try {
        						Document document = DocumentHelper.parseText(response.body());

        						String ret_code = document.selectSingleNode("/response/common/ret_code").getText();

        						// Code 0000 with at least one data node builds a NoticeDTO; 0000
        						// with no data leaves obj null, which the handler treats like an
        						// empty body.
        						if (ret_code.equals("0000")) {
        							// 결과가 정상일때만 다시 뽑기
        							List<Node> aList = document.selectNodes("//data");

        							if (aList.size() > 0) {
        								// XPath로 각 태그 내용 읽어오기
        								List<Node> data = document.selectNodes("//data[1]/*");
        								if (data.size() > 0) {
        									NoticeDTO nDemo = new NoticeDTO();
        									nDemo.setRetCode(ret_code);

        									// Element names are matched exactly; unknown names are
        									// skipped and an absent field leaves that DTO property
        									// unset. The handler later parses version as an
        									// integer and calls equals on ntc_type, so both need
        									// to be present for the notice path.
        									for (int j = 0; j < data.size(); j++) {
        										Element tmp = (Element) data.get(j);

        										if (tmp.getName().equals("subject_simp"))
        											nDemo.setSubject_simp(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("subject_orig"))
        											nDemo.setSubject_orig(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("subject_jap"))
        											nDemo.setSubject_jap(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("subject_eng"))
        											nDemo.setSubject_eng(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("subject_mal"))
        											nDemo.setSubject_mal(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("desc_simp"))
        											nDemo.setDesc_simp(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("desc_orig"))
        											nDemo.setDesc_orig(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("desc_jap"))
        											nDemo.setDesc_jap(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("desc_eng"))
        											nDemo.setDesc_eng(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("desc_mal"))
        											nDemo.setDesc_mal(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("link_url"))
        											nDemo.setLinkUrl(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("version"))
        											nDemo.setVersion(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("ntc_type"))
        											nDemo.setNtcType(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("app_ver"))
        											nDemo.setAppVer(Utils.strGetElementText(tmp));
        										else if (tmp.getName().equals("update_type"))
        											nDemo.setUpdateType(Utils.strGetElementText(tmp));
        									}

        									msg.obj = nDemo;
        								}
        							} else {
        								// Data Node가 없을때도 정상임
        							}
        						} else {
        							// 에러일때는 xml에서 결과 읽어오기 (Exception이 나오지 않음)
        							String ret_mesg = document.selectSingleNode("/response/common/ret_mesg").getText();
        							// For a non-0000 code only the code is kept, so the handler
        							// skips the version checks and goes straight to the ad check.
        							NoticeDTO nDemo = new NoticeDTO();
        							nDemo.setRetCode(ret_code);
        							msg.obj = nDemo;
        						}
        					} catch (Exception e) {
        						e.printStackTrace();
        						// A parse error or an absent ret_code node produces code 1111,
        						// which the handler also sends to the ad check.
        						NoticeDTO nDemo = new NoticeDTO();
        						nDemo.setRetCode("1111");
        						msg.obj = nDemo;
        					}
        				}

        				// Sent even when obj is null so the handler still dismisses the loading
        				// dialog.
        				net_return_handler.sendMessage(msg);
        			}

        			// A transport failure sends no message, so neither the notice path nor the ad
        			// path runs for this launch.
        			@Override
        			public void onFailure(Call<String> call, Throwable t) {

        			}
        		});
        	}
        }

        // The main-info request uses the saved location and the current language code.
        initBottomMenu();
        presenter.callMainInfoAPI(PreferenceUtil.getLocation(), Utils.getLangCode());
    }


    /**
     * Offline, this shows a toast. Online, it logs an analytics event and opens PlanActivity with
     * the trip-info URL from HybridUrl.
     */
    @Override
    @OnClick(2131363406)
    public void onClickWeather() {
        if (!NetworkUtil.IsAliveNetwork(this)) {
            Toast.makeText(this, R.string.net_offline_desc, Toast.LENGTH_SHORT).show();
        } else {
            FlurryAgent.logEvent("날씨");
            Intent intent = new Intent(this, PlanActivity.class);
            intent.putExtra("link_url", HybridUrl.getTripInfo(this));
            startActivity(intent);
        }
    }

    @Override
    public void onClickClose() {

    }

    /**
     * Reached from onClick for tv_finder; it logs LOG_MENU_CODE_01 before opening the search
     * screen.
     */
    @Override
    public void onClickFinder() {
        insertLogService(StaticValue.LOG_MENU_CODE_01); //장소찾기 터치 이벤트
        startActivity(new Intent(this, SubwaySearchActivity.class));
    }

    /**
     * Result Y opens airport pickup. In phase 2, a logged-in user goes straight there, and anyone
     * else is sent to WXEntryActivity for request 1003, after which onActivityResult opens pickup
     * on RESULT_OK. Outside phase 2, a wait-for-opening notice is shown instead. Result N shows
     * the server's text in a notice dialog, and any other value does nothing; the body and result
     * must be non-null.
     */
    @Override
    public void completePickUpTimeCheck(AirportPickupTimeInfo airportPickupTimeInfo) {
        if (airportPickupTimeInfo.getBody().getResult().equals("Y")) {
                if(StaticValue.isPhase2) {
                    if(StaticValue.isLogin) {
                        //로그인 상태일 때
                        startActivity(new Intent(this, AirportPickUpActivity.class));
                    } else {
                        //로그인 X 상태일 때
                        startActivityForResult(new Intent(this, WXEntryActivity.class), 1003);
                    }
                } else {
                    dialog = dialogFactory.getNoticeOkDialog(R.string.st_main_pop_notic, R.string.st_main_wait_open_pop);
                    dialog.show();
                }
        } else if (airportPickupTimeInfo.getBody().getResult().equals("N")){
            dialog = dialogFactory.getNoticeOkDialog(R.string.st_main_pop_notic, airportPickupTimeInfo.getBody().getText());
            dialog.show();
        }
    }

    /**
     * Fills the weather and exchange panel and the banner pager from the main-info response, and
     * keeps the response in mMainInfo because the page listener reads it later.
     */
    @Override
    public void completeMainInfoAPI(MainInfo mainInfo) {
        mMainInfo = mainInfo;
        // The temperature gets ℃ appended, e.g. 23 shows as 23℃. The sky string is compared
        // case-sensitively against nine names, and any other value leaves tv_temp's left drawable
        // unchanged.
        tv_temp.setText(mMainInfo.getBody().getWeather().getTemp() + "℃");

        if("Haze".equals(mMainInfo.getBody().getWeather().getSky())) {
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_haze, 0 , 0, 0);
        } else if("Clear".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_clear, 0 , 0, 0);
        } else if("Mist".equals(mMainInfo.getBody().getWeather().getSky())) {
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_mist, 0 , 0, 0);
        } else if("Clouds".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_cloudy, 0 , 0, 0);
        } else if("Rain".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_heavy_rain, 0 , 0, 0);
        } else if("Thunderstorm".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_thunderstorm, 0 , 0, 0);
        } else if("Fog".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_fog, 0 , 0, 0);
        } else if("Dust".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_dust, 0 , 0, 0);
        } else if("Drizzle".equals(mMainInfo.getBody().getWeather().getSky())){
            tv_temp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_drizzle, 0 , 0, 0);
        }

        // The rate is split over two views, e.g. rate name CNY and price 190 show as "1 CNY =" and
        // "190 KRW".
        tv_exc.setText("1 "+ mMainInfo.getBody().getExchange().getRateNm() + " =");
        tv_exc_kr.setText(mMainInfo.getBody().getExchange().getPrice()+" KRW");
        // Only language code 02 swaps in the currency icon; other codes leave tv_exc's drawable
        // unchanged.
        if(Utils.getLangCode().equals("02"))
            tv_exc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_currency_rcn, 0 , 0, 0);

        imageMainViewPager.setVisibility(View.VISIBLE);
        // An empty contents list gets the static kv_img background instead of an adapter. A
        // non-empty list sets the offscreen limit to the list size, so every banner page stays
        // loaded.
        if(mMainInfo.getBody().getContentsList().size() > 0) {
            imageMainViewPager.setAdapter(new ImageMainPagerAdapter(mMainInfo.getBody().getContentsList()));
            imageMainViewPager.setOffscreenPageLimit(mMainInfo.getBody().getContentsList().size());
        } else {
            imageMainViewPager.setBackgroundResource(R.drawable.kv_img);
        }

        // Auto scroll and the indicator start only with two or more banners. removeCallbacks runs
        // first so that a repeated main-info result does not start a second 3000 ms loop alongside
        // the first.
        if(mMainInfo.getBody().getContentsList().size() > 1) {

            handler.removeCallbacks(imageMainAutoScrollThread);

            imageMainIndicator.init(mMainInfo.getBody().getContentsList().size());
            imageMainIndicator.setVisibility(View.VISIBLE);
            handler.postDelayed(imageMainAutoScrollThread, 3000);
        } else {
            imageMainIndicator.setVisibility(View.GONE);
        }

        imageMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position onto the banner count, e.g. with 3 banners position 4
                // selects indicator 1; mMainInfo is read when the callback fires, so it reflects
                // the latest response.
                imageMainIndicator.setNum(position % mMainInfo.getBody().getContentsList().size());
            }
        });

    }

    /**
     * Shows a forced-update dialog when the server's update flag is Y in any letter case; a null
     * info or an absent update block does nothing. The first listener dismisses the dialog, opens
     * the store page for StaticValue.GOOGLE_MARKET_APPNAME through ACTION_VIEW, and calls
     * finishAffinity to close this task's activities. The second listener only dismisses.
     */
    @Override
    public void appUpdateCheckView(AppUpdateCheckInfo info) {
        //앱 강업 체크
        if(info == null) return;
        if(info.getBody().getUpdate() == null) return;
        if(info.getBody().getUpdate().getUpdateYn().equalsIgnoreCase("Y")) {
            appUpdateDialog = new DialogFactory(getActivityContext()).getAppUpdateDialog(info.getBody().getUpdate().getTitle(), info.getBody().getUpdate().getText(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appUpdateDialog.dismiss();
                            if (Utils.getPackageName().contains(StaticValue.CHINA_MARKET_APPNAME)) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + StaticValue.GOOGLE_MARKET_APPNAME));
                                startActivity(intent);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + StaticValue.GOOGLE_MARKET_APPNAME));
                                startActivity(intent);
                            }
                            finishAffinity();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appUpdateDialog.dismiss();
                        }
                    }
            );

            if(appUpdateDialog != null & !appUpdateDialog.isShowing()){
                appUpdateDialog.show();
            }
        }
    }

    /**
     * Logs the subway entry with the saved location, notifies the presenter, and opens
     * SubwayLineActivity for request 4000. On RESULT_OK, onActivityResult runs onCheckResume to
     * refresh the network-dependent views.
     */
    @Override
    @OnClick(R.id.rl_main_1)
    public void onClickButton1() {
        insertLogService2(); //지하철 위치정보 보내기
        presenter.callSendSubwayAPI();
        Intent intent = new Intent(this, SubwayLineActivity.class);

        // Forwards the msg and link_url extras from this activity's launch intent only when
        // present; any exception while reading them is printed and the screen opens without them.
        try {
            java.io.Serializable msg = getIntent().getSerializableExtra("msg");
            String link_url = getIntent().getStringExtra("link_url");
            if (msg != null) intent.putExtra("msg", msg);
            if (link_url != null) intent.putExtra("link_url", link_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivityForResult(intent, 4000);
    }

    /**
     * Logs LOG_MENU_CODE_03 and opens RouteActivity; there is no network check here, but
     * checkNetAndProcess disables this tile while offline.
     */
    @Override
    @OnClick(R.id.rl_main_2)
    public void onClickFindRoute() {
        insertLogService(StaticValue.LOG_MENU_CODE_03); //경로찾기터치 이벤트
        startActivity(new Intent(this, RouteActivity.class));
    }

    /**
     * Logs LOG_MENU_CODE_04 and opens TransportationActivity; this tile is likewise disabled
     * offline.
     */
    @Override
    @OnClick(R.id.rl_main_3)
    public void onClickButton2() {
        insertLogService(StaticValue.LOG_MENU_CODE_04); //시내버스터치 이벤트
        startActivity(new Intent(this, TransportationActivity.class));
    }

    /**
     * Only logs and asks the presenter; the screen change happens later in
     * completePickUpTimeCheck, depending on its result.
     */
    @Override
    @OnClick(R.id.rl_main_4)
    public void onClickButton3() {
        insertLogService(StaticValue.LOG_MENU_CODE_05); //공항픽업터치 이벤트
        presenter.callPickUpTimeCheck();
    }

    /**
     * Utils.getLocation returns either a Dialog to show or a Location to continue with; any other
     * result, including null, does nothing.
     */
    @Override
    @OnClick(R.id.rl_main_5)
    public void onClickButton4() {
        insertLogService(StaticValue.LOG_MENU_CODE_06); //내 주변 터치 이벤트
        Object o = Utils.getLocation(this);
        if (o instanceof Dialog) {
            ((Dialog) o).show();
        } else if (o instanceof Location) {
            // lParams holds the latitude at index 0 and the longitude at index 1, as strings,
            // which become the lat and lng extras.
            String[] lParams = HotPlaceUtil.getLParams();

            // GPS 연결 안된 상태이면 에러표시
            if (lParams[0].contains("0.0") && lParams[1].contains("0.0")) {
                Toast.makeText(this, R.string.st_error_current_location_off, Toast.LENGTH_SHORT).show();
            } else {
                locationOver = false;
                // 범위 초과된 상태이면 기본 좌표로 이동
                if (Utils.locationOver()) {
                    locationOver = true;
                    lParams[0] = String.valueOf(37.56155);
                    lParams[1] = String.valueOf(126.984985);
                }
                Intent intent = new Intent(this, NearQuestActivity.class);
                intent.putExtra("isNear", true);
                intent.putExtra("poiTitle", "");
                intent.putExtra("lat", lParams[0]);
                intent.putExtra("lng", lParams[1]);
                intent.putExtra("pdId", "");
                intent.putExtra("locationOver", locationOver);
                startActivity(intent);
            }
        }
    }

    /**
     * Dismisses the shared loading dialog; an IllegalArgumentException, which dismiss can throw
     * when the dialog's window is no longer attached, is printed and ignored.
     */
    public void dismissProgressBar() {
        try {
            LoadingDialog.getLoadingDialog(this).dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset to false on every nearby tap before the range check, so it only describes the latest
     * tap.
     */
    private boolean locationOver = false;
    /**
     * Each tick moves the pager one page forward with animation and posts itself again 3000 ms
     * later; starting from 0 the pager receives 1, 2, 3 and so on. removeCallbacks in
     * completeMainInfoAPI and onDestroy stops the loop.
     */
    private Runnable imageMainAutoScrollThread = new Runnable() {
        @Override
        public void run() {
            try {
                mainImagePosition++;
                imageMainViewPager.setCurrentItem(mainImagePosition, true);
                handler.postDelayed(imageMainAutoScrollThread, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 네트워크 연동 후 리턴된 결과값을 갖고 처리하는 핸들러
    private Handler net_return_handler = new Handler() {
        // Runs on the thread whose looper created the handler, so the UI work for the Retrofit
        // results is done here. The loading dialog is dismissed first and a null obj stops there;
        // what 1 handles the notice result and what 16 the ad list.
        @Override
        public void handleMessage(android.os.Message msg) {
            LogUtil.d("Handling message");
            dismissProgressBar();
            if (msg.obj == null)
                return;

            switch (msg.what) {
                case 1: {
                    final NoticeDTO nDemo = (NoticeDTO) msg.obj;

                    // Code 0000 goes through the app version check and then the notice version
                    // check; any other code, including 1111 from a parse error, goes straight to
                    // the ad check.
                    if (nDemo.getRetCode().equals("0000")) {

                        /********************************
                         * 안드로이드 버전 업데이트 비교
                         ********************************/
                        // 서버에서 내려온 버전이 더 크면 (숫자만 비교함)
                        if (nDemo.getAppVer() != null && nDemo.getAppVer().length() > 0 &&
                                (Integer.parseInt(Utils.getVersion().replace(".", "").trim()) < Integer.parseInt(nDemo.getAppVer().replace("v", "").replace(".", "").trim()))) {
                            // Versions are compared as integers after removing dots and a leading
                            // v, e.g. local 1.2.3 becomes 123 and server v1.3.0 becomes 130, so
                            // 123 < 130 opens this dialog, and the return skips the notice and ad
                            // steps. A version string that is not numeric after stripping makes
                            // parseInt throw NumberFormatException from handleMessage.
                            dialog = new DialogFactory(MainActivity.this).getNoticeDialog(R.string.notice, R.string.app_update, R.string.cancel, R.string.confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 다이얼로그 취소시
                                    String strLast = getResources().getString(R.string.app_update_cancel);
                                    Toast.makeText(MainActivity.this, strLast, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 다이얼로그 OK 버튼 클릭시
                                    dialog.dismiss();

                                    // Language index 0 to 4 maps to simp, orig, jap, eng and mal
                                    // for the viewType query; any other index keeps simp.
                                    String strLang = "simp";
                                    if (StaticValue.language == 1) {
                                        strLang = "orig";
                                    } else if (StaticValue.language == 2) {
                                        strLang = "jap";
                                    } else if (StaticValue.language == 3) {
                                        strLang = "eng";
                                    } else if (StaticValue.language == 4) {
                                        strLang = "mal";
                                    }

                                    String strUrl = "http://www.vendor.example/mobile/rcmpApp/content?seq=1&viewType=" + strLang;
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
                                    // After the page is opened, the task moves to the back, the
                                    // activity finishes, and requestKillProcess ends the process.
                                    startActivity(intent);
                                    moveTaskToBack(true);
                                    finish();
                                    requestKillProcess(getApplicationContext());
                                }
                            });
                            dialog.show();
                            return;
                        }
                        /********************************
                         * 안드로이드 버전 업데이트 비교
                         ********************************/

                        // 공지사항 버전 체크
                        if (Integer.parseInt(nDemo.getVersion()) > Integer.parseInt(PreferenceUtil.getSysNotiVersion())) {
                            // 서버 버전이 더 크면 공지 사항 띄움
                            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);

                            // 언어 선택값에 따라 메시지 설정
                            if (StaticValue.language == 0) {
                                // The notice shows only when its numeric version is greater than
                                // the saved one, e.g. server 5 against saved 4. The message
                                // follows the same 0 to 4 language index, and any other index
                                // leaves the alert without a message.
                                alert.setMessage(nDemo.getDesc_simp());
                            } else if (StaticValue.language == 1) {
                                alert.setMessage(nDemo.getDesc_orig());
                            } else if (StaticValue.language == 2) {
                                alert.setMessage(nDemo.getDesc_jap());
                            } else if (StaticValue.language == 3) {
                                alert.setMessage(nDemo.getDesc_eng());
                            } else if (StaticValue.language == 4) {
                                alert.setMessage(nDemo.getDesc_mal());
                            }

                            // A link URL longer than five characters makes confirm a negative
                            // button that opens NoticeListActivity with that URL. That button
                            // neither saves the notice version nor checks for ads, so the same
                            // notice shows again on the next check. Without such a link, confirm
                            // saves the version and may request ads.
                            if (nDemo.getLinkUrl() != null && nDemo.getLinkUrl().length() > 5) {
                                alert.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("link_url", nDemo.getLinkUrl());
                                        intent.setClass(MainActivity.this, NoticeListActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                alert.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        PreferenceUtil.saveSysNotiVersion(nDemo.getVersion());
                                        // Ads are requested only when online and when today's date
                                        // differs from the date returned by getViewAdPop.
                                        if (NetworkUtil.IsAliveNetwork(MainActivity.this) && !Utils.getToday().equals(PreferenceUtil.getViewAdPop()) ) {
                                            LogUtil.d("showAd 1");
                                            showAd();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }

                            // Type 02 adds a cancel button in the positive slot.
                            // AlertDialog.Builder holds a single positive button, so without a
                            // link this replaces the confirm button, with the same save-and-ad
                            // action.
                            if (nDemo.getNtcType().equals("02")) {
                                alert.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        PreferenceUtil.saveSysNotiVersion(nDemo.getVersion());
                                        if (NetworkUtil.IsAliveNetwork(MainActivity.this) && !Utils.getToday().equals(PreferenceUtil.getViewAdPop())) {
                                            LogUtil.d("showAd 2");
                                            showAd();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }

                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                        } else {
                            // 공지 사항 버전이 서버 버전보다 크지 않으면 광고 처리
                            if (NetworkUtil.IsAliveNetwork(MainActivity.this)&& !Utils.getToday().equals(PreferenceUtil.getViewAdPop())) {
                                // When the notice is not newer, ads are requested only online,
                                // when today differs from the saved ad date, and while onPush is
                                // false.
                                if(!onPush) {
                                    LogUtil.d("showAd 3");
                                    showAd();
                                }
                            }
                        }
                    } else {
                        // A non-0000 code skips both version checks and applies the same ad
                        // conditions, including onPush.
                        if (NetworkUtil.IsAliveNetwork(MainActivity.this) && !Utils.getToday().equals(PreferenceUtil.getViewAdPop())) {
                            if(!onPush) {
                                LogUtil.d("showAd 4");
                                showAd();
                            }
                        }
                    }
                    break;
                }

                case 16: {
                    // Error responses from showAd arrive as a String[] and stop here. An ArrayList
                    // is sent only when it has at least one entry, so get(0) always has an element
                    // to read.
                    if (!(msg.obj instanceof ArrayList))
                        break;
                    ArrayList<AdPopDTO> nDemo = (ArrayList<AdPopDTO>) msg.obj;

                    // Only the first ad is passed to AdDialog, as extras named after its fields.
                    Intent intent = new Intent();
                    intent.putExtra("banr_seq", nDemo.get(0).app_banr_seq);
                    intent.putExtra("link_type", nDemo.get(0).app_link_type);
                    intent.putExtra("product_id", nDemo.get(0).app_product_id);
                    intent.putExtra("link_url", nDemo.get(0).app_link_url);
                    intent.putExtra("sort_ord", nDemo.get(0).app_sort_ord);
                    intent.putExtra("img_url", nDemo.get(0).app_img_url);
                    intent.putExtra("webUrl", nDemo.get(0).webUrl);
                    intent.putExtra("link_theme_seq", nDemo.get(0).link_theme_seq);
                    intent.putExtra("def_sort_key", nDemo.get(0).def_sort_key);

                    intent.putExtra("bbsSeq", nDemo.get(0).bbsSeq);
                    intent.putExtra("scheduleSeq", nDemo.get(0).scheduleSeq);
                    intent.putExtra("tripTipSeq", nDemo.get(0).tripTipSeq);

                    intent.setClass(MainActivity.this, AdDialog.class);
                    startActivity(intent);
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Compatible Froyo up Android Os
     *
     * @param context : application global context
     */
    public void requestKillProcess(Context context) {
        // Finishes the activity, empties the cache directory, then ends the process: below FROYO
        // through restartPackage, otherwise from a background thread named Process Killer.
        finish();
        clearApplicationCache(null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        } else {
            // The thread finds this app's process entry, sets its importance to IMPORTANCE_EMPTY,
            // which is numerically at least IMPORTANCE_BACKGROUND, and calls restartPackage. It
            // then kills its own pid; the 200 ms sleep and the next loop pass happen only if the
            // process is still alive.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                    String app_package_name = getApplicationInfo().processName;
                    while (true) {
                        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
                        for (ActivityManager.RunningAppProcessInfo rap : list) {
                            if (rap.processName.equals(app_package_name)) {
                                rap.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
                                if (rap.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                                    am.restartPackage(getPackageName());
                                }
                                Thread.yield();
                                break;
                            }
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "Process Killer"
            ).start();
        }
    }

    /**
     * Clears the application cache.
     *
     * @param directory the root directory of the cache, leave null to use the
     *                  default
     */
    protected void clearApplicationCache(java.io.File directory) {
        // A null argument means the app's cache directory. The recursion empties subdirectories
        // but leaves the directories themselves; a null listing throws inside the try and ends
        // that level silently, and failed deletes are ignored.
        if (directory == null)
            directory = getCacheDir();
        if (directory == null) {
            return;
        }
        java.io.File[] files = directory.listFiles();
        try {
            for (java.io.File file : files) {
                if (file.isDirectory()) {
                    clearApplicationCache(file);
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Requests the MAIN_COMM_LIST ads for the member, saved location and language, parses each
     * comm_list node into an AdPopDTO, and posts the result to net_return_handler as what 16.
     */
    private void showAd() {

        LogUtil.d("");

        RetrofitClient.get().getVIEW_AdListPop("MAIN_COMM_LIST", StaticValue.user_memberId, PreferenceUtil.getLocation(), Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Message msg = net_return_handler.obtainMessage();
                msg.what = 16;

                ArrayList<AdPopDTO> adList = new ArrayList<AdPopDTO>();

                if (response.body() != null) {
                    try {
                        Document document = DocumentHelper.parseText(response.body());

                        String retCode = document.selectSingleNode("/response/common/ret_code").getText();

                        // 결과값이 정샹적으로 수신 된 경우
                        if (retCode.equals("0000")) {
                            // Each comm_list entry must contain all twelve child tags. A missing
                            // tag gives null from selectSingleNode, the exception is caught, and
                            // obj stays null, so no ad opens.
                            List<Node> dataList = document.selectNodes("/response/data/comm_list");

                            for (Node node : dataList) {
                                String app_banr_seq = node.selectSingleNode("banr_seq").getText();
                                String app_link_type = node.selectSingleNode("link_type").getText();
                                String app_product_id = node.selectSingleNode("product_id").getText();
                                String app_link_url = node.selectSingleNode("link_url").getText();
                                String app_sort_ord = node.selectSingleNode("sort_ord").getText();
                                String app_img_url = node.selectSingleNode("image_url").getText();

                                String app_webUrl = node.selectSingleNode("webUrl").getText();
                                String app_link_theme_seq = node.selectSingleNode("linkThemeSeq").getText();
                                String app_def_sort_key = node.selectSingleNode("defSortKey").getText();

                                String bbsSeq = node.selectSingleNode("bbsSeq").getText();
                                String scheduleSeq = node.selectSingleNode("scheduleSeq").getText();
                                String tripTipSeq = node.selectSingleNode("tripTipSeq").getText();

                                adList.add(new AdPopDTO(retCode, app_banr_seq, app_link_type, app_product_id, app_link_url, app_sort_ord, app_img_url, app_webUrl,
                                        app_link_theme_seq, app_def_sort_key, bbsSeq, scheduleSeq, tripTipSeq));
                            }

                            // view_ext_ad must be present after a 0000 code; if it is absent,
                            // getText throws and the parsed list is dropped by the catch.
                            Node node = document.selectSingleNode("/response/data/view_ext_ad");

                            if (node.getText().equals("1")) {
                                // 오늘 하루 다시보지 않기 했는지 체크
                                if (Utils.getToday().equals(PreferenceUtil.getViewAdPop())) {
                                    // 오늘 하루 다시보지 않기 했음.
                                }
                            }

                            // The ad count is saved and the list attached only when entries exist;
                            // an empty list leaves obj null.
                            if(dataList.size() > 0){
                                PreferenceUtil.setAdTotCount(dataList.size());
                                msg.obj = adList;
                            }

                        } else {
                            // Error codes send the code and message as a String[], which the
                            // handler's what 16 case skips.
                            msg.obj = new String[]{retCode, document.selectSingleNode("/response/common/ret_mesg").getText()};
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // As with the notice request, the message is sent even with a null obj so the
                // handler dismisses the loading dialog.
                net_return_handler.sendMessage(msg);
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * The flag is saved before the tutorial starts, so a tutorial closed without RESULT_OK still
     * counts as seen while the notice request for 3000 is skipped on that launch.
     */
    private void showTutorial() {
        PreferenceUtil.saveTutorial(true);

        Intent intent = new Intent(this, TutorialActivity.class);
        startActivityForResult(intent, 3000);
    }



    /**
     * Only RESULT_OK results are handled. 1003 after login opens airport pickup, 3000 after the
     * tutorial requests the system notice 1000 ms later, and 4000 after the subway line screen
     * re-applies the network state.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            LogUtil.d("onActivityResult requestCode:"+requestCode);

            switch (requestCode) {
                case 1003:
                    startActivity(new Intent(this, AirportPickUpActivity.class));
                    break;
                case 3000:
                    // Repeats the start-up notice request and parsing from initView, delayed by
                    // 1000 ms on the main handler, and feeds the same what 1 message to
                    // net_return_handler.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (NetworkUtil.IsAliveNetwork(MainActivity.this)) {
                                RetrofitClient.get().getVIEW_SYS_NOTI("SYS_NOTI", PreferenceUtil.getSysNotiVersion(),  "Y", Utils.getAndroidID(), "1", Utils.getVersion()).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        Message msg = net_return_handler.obtainMessage();
                                        msg.what = 1;
                                        msg.obj = null;

                                        if (response.body() != null) {
                                            try {
                                                Document document = DocumentHelper.parseText(response.body());

                                                String ret_code = document.selectSingleNode("/response/common/ret_code").getText();

                                                // Same rules as in initView: 0000 with data builds
                                                // the NoticeDTO, 0000 without data sends null, other
                                                // codes keep only the code, and parse errors become
                                                // 1111.
                                                if (ret_code.equals("0000")) {
                                                    // 결과가 정상일때만 다시 뽑기
                                                    List<Node> aList = document.selectNodes("//data");

                                                    if (aList.size() > 0) {
                                                        // XPath로 각 태그 내용 읽어오기
                                                        List<Node> data = document.selectNodes("//data[1]/*");
                                                        if (data.size() > 0) {
                                                            NoticeDTO nDemo = new NoticeDTO();
                                                            nDemo.setRetCode(ret_code);

                                                            for (int j = 0; j < data.size(); j++) {
                                                                Element tmp = (Element) data.get(j);

                                                                if (tmp.getName().equals("subject_simp"))
                                                                    nDemo.setSubject_simp(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("subject_orig"))
                                                                    nDemo.setSubject_orig(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("subject_jap"))
                                                                    nDemo.setSubject_jap(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("subject_eng"))
                                                                    nDemo.setSubject_eng(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("subject_mal"))
                                                                    nDemo.setSubject_mal(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("desc_simp"))
                                                                    nDemo.setDesc_simp(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("desc_orig"))
                                                                    nDemo.setDesc_orig(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("desc_jap"))
                                                                    nDemo.setDesc_jap(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("desc_eng"))
                                                                    nDemo.setDesc_eng(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("desc_mal"))
                                                                    nDemo.setDesc_mal(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("link_url"))
                                                                    nDemo.setLinkUrl(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("version"))
                                                                    nDemo.setVersion(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("ntc_type"))
                                                                    nDemo.setNtcType(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("app_ver"))
                                                                    nDemo.setAppVer(Utils.strGetElementText(tmp));
                                                                else if (tmp.getName().equals("update_type"))
                                                                    nDemo.setUpdateType(Utils.strGetElementText(tmp));
                                                            }

                                                            msg.obj = nDemo;
                                                        }
                                                    } else {
                                                        // Data Node가 없을때도 정상임
                                                    }
                                                } else {
                                                    // 에러일때는 xml에서 결과 읽어오기 (Exception이 나오지 않음)
                                                    String ret_mesg = document.selectSingleNode("/response/common/ret_mesg").getText();
                                                    NoticeDTO nDemo = new NoticeDTO();
                                                    nDemo.setRetCode(ret_code);
                                                    msg.obj = nDemo;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                NoticeDTO nDemo = new NoticeDTO();
                                                nDemo.setRetCode("1111");
                                                msg.obj = nDemo;
                                            }
                                        }

                                        // Sent even with a null obj, so the loading dialog is
                                        // dismissed on every response.
                                        net_return_handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {

                                    }
                                });
                            }
                        }
                    }, 1000);
                    break;
                case 4000:
                    onCheckResume();
                    break;
            }
        }
    }

    /**
     * Dismisses the loading dialog and stops the banner loop before teardown, so no later tick
     * reaches the pager of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        dismissProgressBar();
        handler.removeCallbacks(imageMainAutoScrollThread);
        super.onDestroy();
    }


    @Override
    public Context getActivityContext() {
        return this;
    }


    /**
     * Only tv_finder is routed here; its listener is set in initView and removed while offline by
     * checkNetAndProcess.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finder:
                onClickFinder();
                break;
        }
    }

    /**
     * Sends the screen-view log and ignores both the response and any failure.
     */
    private void insertLogServiceView() {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_07, "1" ).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Sends a menu log with flag 0 only when online; the call is enqueued from a new thread and
     * its outcome is ignored.
     */
    private void insertLogService(final String menuCd) {
        if(NetworkUtil.IsAliveNetwork(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, menuCd, "0" ).enqueue(new Callback<BaseResponseInfo>() {
                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                        }

                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Works like insertLogService, but always sends LOG_MENU_CODE_02 and adds the saved location.
     */
    private void insertLogService2() {

        if(NetworkUtil.IsAliveNetwork(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_02, PreferenceUtil.getLocation(), "0" ).enqueue(new Callback<BaseResponseInfo>() {
                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                        }

                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }
                    });
                }
            }).start();
        }

    }
}
