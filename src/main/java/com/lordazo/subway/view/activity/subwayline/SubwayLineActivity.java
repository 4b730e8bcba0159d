/*
 * Shows a city subway map bitmap in a SubwaymapImageView and turns taps, drags and pinches on it
 * into station, landmark or mapping-icon selections, start and end route choices, and a per-line
 * timetable panel. changeSubwayMapImg decodes the city's bitmap into the shared
 * StaticValue.subwaymap and hands it to the view. scrollToCenter, posted a second later, records
 * the drawable bounds in rect, which moveSelectedStation, the drag clamps and onActivityResult all
 * depend on. MulitPointTouchListener keeps the image matrix and, on a tap, writes clickX and
 * clickY, which moveStationPopup, getClickedStation and the 10 ms delayed popup-placement
 * runnables read in turn. Results from the search, near-station, route and settings screens arrive
 * in onActivityResult by request code, while push messages and banners pick their target screen by
 * a type code.
 */
package com.lordazo.subway.view.activity.subwayline;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.BannerDTO;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.mappinDTO;
import com.lordazo.subway.model.dto.poi.LotteDutyfreeBuDTO;
import com.lordazo.subway.model.dto.poi.LotteDutyfreeDTO;
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.dto.subway.SummStationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.SubwayFavInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.favorites.FavoritesActivity;
import com.lordazo.subway.view.activity.intro.tutorial.TutorialActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.papago.PapagoActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.subway.station.StationDetailPresenter;
import com.lordazo.subway.view.activity.subway.time.SubwayTimeActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.adapter.MapPoiAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.custom.BitmapFactoryExtend;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.view.dialog.NearStationDialog;
import com.lordazo.subway.view.dialog.SelectSubwayDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     지하철 노선 화면
 * </pre>
 *
 * Subway map screen. It swaps the city map bitmap and handles the results returned by station
 * search, route, settings and favorite screens.
 *
 * Subway line screen. It loads and shows a station banner, keeps the map pin values used by the
 * view logs, and implements the favorite and station-detail contracts.
 *
 * Map screen that also resolves taps on the subway map into a nearby station or a mapping icon.
 */
public class SubwayLineActivity extends TabActivity implements StationDetailContract.View, FavoriteContract.View {

    /**
     * Static, so the value outlives a single instance of this screen. True means the POI map view
     * is active: changeMapMode flips it and swaps the visible controls, initSubwayAd returns early
     * while it is true, and changeSubwayMapImg sets it to false on every redraw.
     */
    public static boolean isMapMode = false;

    /**
     * In the shown code this is assigned only in getStationDetail, and only while it is null, so
     * it keeps the first station whose detail panel was opened.
     */
    public StationDTO lastSelecteLine;
    /* Manage : ImageView */

    public SubwaymapImageView mapimage;


    /* Manage : Resource */
    public LinearLayout selected_station_detail_div;
    /**
     * Tooltip overlay holding the start, end, detail and nearby buttons. Delayed runnables make it
     * visible after a station is chosen and position it with padding. Its own touch listener
     * closes it on any touch and consumes that touch.
     */
    public RelativeLayout selectDiv;
    /**
     * Overlay for a tapped mapping icon. A tap on its background hides it and clears
     * selectMapping.
     */
    private RelativeLayout mappingDiv;
    /**
     * Overlay for a tapped landmark. moveStationPopup positions it with padding after
     * getClickedLandmarkIcon has set selectLandmark.
     */
    private RelativeLayout landmarkDiv;
    // 상단 타이틀바
    public RelativeLayout llTitleBar;
    // 출발역, 도착역 선택 영역
    public LinearLayout llSearchMode;
    // 로고 영역
    public LinearLayout llLogo;


    /* Manage : Layout */
    private LinearLayout select_maindiv;

    /**
     * Holds one page per line serving the selected station. getStationDetail installs a fresh
     * TimePagerAdapter on each selection, and the page listener keeps the line icons and
     * selectedDemo in step with the visible page.
     */
    private ViewPager mLineTimepager;
    public Button input_start_station, input_end_station;
    /**
     * Banner id sent with getBanner. It is "init" while the banner order is unknown and later
     * takes its values from botBanrArr.
     */
    public String viewNum;

    /* Set : Status */

    public int bnrIdx = 99;
	/**
	 * Set true whenever a start or end station is chosen, cleared through a marker close button,
	 * or reset by clearMap and the route results.
	 */
	public boolean flag = false;

    /**
     * Static city code that the map was last drawn for. onResume compares it with the saved
     * preference and redraws only when they differ, so onSelectLocation updates it right after its
     * own redraw to avoid a second one.
     */
    protected static String STATE_SUBWAY_ACT = "SE";


    /* Set : For Papago Tap Info */
    int clickPosition, papagoImageIndex;

    /**
     * Banner currently shown in ivSubwayAd. The click listener reads this field at click time, so
     * a later banner response changes what an earlier-installed listener opens.
     */
    HotPlaceBannerDTO item;
    /**
     * Landmark found by getClickedLandmarkIcon. The landmark box opens its place detail, and a tap
     * on the overlay's background clears it.
     */
    LandmarkDTO selectLandmark;
    /**
     * Mapping entry hit by getClickedMappingIcon, read through the keys "mapX", "mapY" and "pdId".
     * It is reset to null at the start of each hit test.
     */
    Map<String, String> selectMapping;

    /**
     * While either flag is true, moveStationPopup skips the marker close-button check. A true
     * isSelectMapping also skips the station lookup.
     */
    boolean isSelectLandmark, isSelectMapping;
    private TextView tvLandmark, tvMapping;

    /**
     * Favorites list handed back by the favorite presenter. Storing it triggers a rebuild of the
     * station detail panel.
     */
    FavoritesListInfo mFavoritesListInfo;
    // 푸시로 진입했는지 여부
    private boolean onPush;
    /**
     * Route search helper built in onCreate. The keyword and station setters below and the route
     * result handler all go through this one instance.
     */
    private StationSearchFunction mStationSearchFuction;


    /**
     * Banner ids in display order, split from the comma-separated "seqArr" field of getBanrCount.
     * bnrIdx starts at 99, which initSubwayAd treats as "position not known yet". It becomes a
     * real index once the first banner response names its id.
     */
    public String[] botBanrArr;
    private ImageView select_detail;
    private ImageView select_tourInfo;

    // 화면 중간 배너
    private ImageView ivSubwayAd;
    private ImageView iv_banner;

    /**
     * Kept in a field so result handlers can set its ignoreGesture flag. The listener recomputes
     * that flag on the next ACTION_DOWN.
     */
    public MulitPointTouchListener multiTouchListener;
    /**
     * True once a tap or a programmatic move has found a station. It decides whether the tooltip
     * is placed and whether the station banners are requested.
     */
    private boolean stationIsSelected;//선택 했는가


    /**
     * onResume requests the bottom banner only while this is false.
     */
    private boolean fromOnActivity;
    private boolean showAd;

    /**
     * True while anim_down_out runs. onKeyDown ignores back presses during that animation, so the
     * popup is not closed twice.
     */
    private boolean anmationStart = false;

    /**
     * Every station row that shares the selected station's name in the current city, one row per
     * line. Index i matches pager page i and child i of stationdetail_linelist, and changeBack
     * copies entry i into selectedDemo.
     */
    private List<StationDTO> stationLines;
    private boolean isTapMarker;

    /**
     * Guards the blink chain. Callers post shanshuo only while this is false, so only one chain
     * runs at a time.
     */
    public boolean isPlayingShansuo = false;

    /**
     * 100 dp converted to pixels in scrollToCenter. Every bottom clamp, in drags and in centring,
     * lets the map move this much further up than its height alone would allow.
     */
    private int errorvalue;


    // 여행정보 팝업 가리기
    private RelativeLayout rl_tourpop_full_div;
    /**
     * Sequence number from callMapping, sent with the mapping logs. It stays 0 until that response
     * arrives.
     */
    private int mappinSeq;
    private LinearLayout ll_mapping_box;
    private LinearLayout ll_landmark_box;
    private Button btnMapping;
    private Button btnMappingClose;
    /**
     * Station id from callMapping, sent with the mapping icon logs. It stays null until that
     * response arrives.
     */
    private String mappinStationId;

    // 지도모양변경
    private TextView btnmapMode;
    /**
     * True while Seoul's major-station view is shown. The mode button and onSelectLocation keep it
     * consistent with the view's mode.
     */
    private boolean isMajorMode;// 메이저역 보기 플래그

	private boolean isVisibleMapPlaceVP;  // vp is viewpager

    private final int Y_FROM_CENTER = 100;    //px

    private Button btnShowHide;// 화면보기 버튼

    private Button btnGetMapPoi;
    /**
     * POI list updated at clickPosition by result code 1006, after which the adapter is told to
     * redraw.
     */
    private ArrayList<MapPoiDTO> mPoiList;

    /**
     * Shared slot for notice dialogs. Each new dialog replaces the reference, and the onCreate
     * notice listener dismisses whatever this field holds when it is clicked.
     */
    private Dialog dialog;

    private LinearLayout mMapPoiInfoView;

    private RelativeLayout llRightMenu;

    private CheckBox cb_bookmark;

    private TextView tv_station_name;

    private Button btnGoTime;

    private Button btnGoPapago;

    /**
     * False while the expand button has hidden the title bar, bottom menu and floating menu. The
     * touch listener's hide and show runnables animate the right menu only while this is true, so
     * the menu stays hidden in the expanded view.
     */
    private boolean allViewIsShowing = true;

    // 선택한 출발역, 도착역
	public StationDTO startStation = null, endStation = null, selectedDemo;

    /**
     * True while the mapping overlay bitmap is shown. It suppresses the delayed tooltip in
     * moveSelectedStation, and the search button leaves mapping mode before opening search.
     */
    private boolean isMappingMode; // 매핑모드
    private LinearLayout llFloatingMenu;
	/**
	 * 지도위 주근처 지하철 표시 버튼
	 */
    private ImageView mIvFloatingNearStation;

    /**
     * Window size from Utils, read once in onCreate. Centring, clamping and tooltip padding all
     * use these values.
     */
    private int screenw;
    private int screenh;
    /**
     * Drawable bounds of the map, set by scrollToCenter and again on every ACTION_DOWN.
     * moveSelectedStation and the drag clamps read it. While the view has no rect,
     * onActivityResult reschedules centring instead of handling the result.
     */
    private Rect rect;

    /**
     * onCreate registers the same string literally, so a broadcast with this action reaches
     * receiverBannerHide.
     */
    public static final String BANNER_HIDE_ACTION = "com.action.banner.hide";

    private StationDetailPresenter presenter;
    private FavoritePresenter presenter_favorite;
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Shared between the touch listener and moveSelectedStation, and the meaning changes step by
     * step. First it is the screen position of the tap, then the position relative to the scaled
     * map, then the selected station's position on the scaled map, which the delayed tooltip
     * placement reads.
     */
    private float clickX;
    private float clickY;
    private MapPoiAdapter mapPoiAdater;

    /**
     * Created on the main thread together with the activity, so every runnable posted here runs on
     * the UI thread. That covers blinking, centring, tooltip placement and loading dismissal.
     */
    private Handler handler = new Handler();

    /**
     * Reports RESULT_OK to the launching screen before finishing, like the title bar back button.
     */
    @Override
    public void onBackPressed() {
        LogUtil.d("");

        setResult(RESULT_OK);
        this.finish();
    }

    /**
     * Stores the list and rebuilds the detail panel. getStationDetail does nothing while
     * selectedDemo is null.
     */
    @Override
    public void completeFavoritesTransList(FavoritesListInfo info) {
        mFavoritesListInfo = info;
        getStationDetail();
    }


    /**
     * Mirrors the server's favorite flag onto the bookmark box: "Y" in any letter case checks it,
     * and any other value unchecks it. When the network flag is off, or reading the body throws
     * (for example on a null body), the box keeps its current state.
     */
    @Override
    public void refreshView(SubwayFavInfo info) {
        if (StaticValue.isNetworkEnable) {
            try {
                LogUtil.d("getFavorYn:" + info.getBody().getFavorYn());
                if (info.getBody().getFavorYn().equalsIgnoreCase("Y")) {
                    cb_bookmark.setChecked(true);
                } else {
                    cb_bookmark.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public SubwaymapImageView getMapView() {
        return mapimage;
    }

    /**
     * onCreate calls this twice, so the dialog built by the later call is the one
     * mSelectSubwayDialog holds afterwards. The city button and the onCreate notice both open that
     * instance.
     */
    private void init() {
        initBottomMenu();
        btnSelectLocation = (Button) findViewById(R.id.btn_select_location);
        mSelectSubwayDialog = new SelectSubwayDialog(this, true);
        mSelectSubwayDialog.setListener(onSelectLocation);
        btnSelectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectSubwayDialog.show();
            }
        });
    }

    protected Button btnSelectLocation;
    protected SelectSubwayDialog mSelectSubwayDialog;

    /**
     * Maps the tapped city button to a city code. It starts from the saved city, so an
     * unrecognised id keeps the current city. Seoul and Busan also return the view to NORMAL mode
     * and clear the mapping flags. Only Seoul clears isMajorMode, since btnmapMode offers the
     * major view for Seoul alone.
     */
    private View.OnClickListener onSelectLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String city = PreferenceUtil.getLocation();
            switch (v.getId()) {
                case R.id.btn_seoul:
                    city = "SE";
                    FlurryAgent.logEvent("Seoul");
                    btnmapMode.setText(R.string.st_major_station);
                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
                    isMajorMode = false;
                    isMappingMode = false;
                    isSelectMapping = false;

                    insertLogcityService(city);
                    break;
                case R.id.btn_busan:
                    city = "BU";
                    FlurryAgent.logEvent("Busan");
                    btnmapMode.setText(R.string.st_major_station);
                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
                    isMappingMode = false;
                    isSelectMapping = false;

                    insertLogcityService(city);
                    break;
                case R.id.btn_daegu:
                    city = "DG";
                    FlurryAgent.logEvent("Daegu");
                    btnmapMode.setText(R.string.st_major_station);

                    insertLogcityService(city);
                    break;
                case R.id.btn_daejeon:
                    city = "DJ";
                    FlurryAgent.logEvent("Daejeon");
                    btnmapMode.setText(R.string.st_major_station);

                    insertLogcityService(city);
                    break;
                case R.id.btn_gwangju:
                    city = "GJ";
                    FlurryAgent.logEvent("Gwangju");
                    btnmapMode.setText(R.string.st_major_station);

                    insertLogcityService(city);
                    break;
            }


            PreferenceUtil.saveLocation(city);
            // The city is saved first. The stats call and the redraw run only when
            // Utils.notifyCityChange() reports a change.
            if (Utils.notifyCityChange()) {

                // The thread only enqueues the call. Retrofit's enqueue then runs the request
                // asynchronously, and both callbacks ignore the outcome.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // send stats
                        RetrofitClient.get2().sendStats(StaticValue.user_memberId, PreferenceUtil.getLocation(), "TAB_CITY")
                                .enqueue(new Callback<BaseResponseInfo>() {
                                    @Override
                                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                                    }

                                    @Override
                                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                                    }
                                });
                    }
                }).start();

                // Updating the static code before redrawing keeps onResume's comparison from
                // redrawing the same city again.
                STATE_SUBWAY_ACT = city;
                changeSubwayMapImg();
            }

            // The picker closes whether or not the city changed.
            if (mSelectSubwayDialog != null)
                mSelectSubwayDialog.dismiss();
        }
    };


    /**
     * Handles the right menu. The menu log is sent before the network check, so it is recorded
     * even offline. The stats call and the screen launch happen only when the network is up.
     */
    View.OnClickListener onRightMenuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_right_menu_papago:

                    FlurryAgent.logEvent("지하철_번역");

                    RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_20, "0").enqueue(new Callback<BaseResponseInfo>() {
                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        }
                    });


                    if (!NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {
                        Toast.makeText(SubwayLineActivity.this, R.string.net_offline_desc, Toast.LENGTH_SHORT).show();
                    } else {
                        // send stats
                        RetrofitClient.get().sendPapagoClick("02", "btn", StaticValue.user_memberId).enqueue(new Callback<String>() {
                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }

                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                            }
                        });

                        Intent intent = new Intent(SubwayLineActivity.this, PapagoActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };


    /** 지도 위 표시를 깜빡이게 하는 반복 작업 */
    public Runnable shanshuo = new Runnable() {

        @Override
        public void run() {

            // Each run advances the view's blink step and re-posts itself every 100 ms while
            // isCanShanshuo() stays true. The flag lets callers avoid starting a second chain.
            mapimage.shanshuo();
            isPlayingShansuo = true;

            // 깜빡임이 끝나면 다시 예약하지 않는다
            if (mapimage.isCanShanshuo())
                handler.postDelayed(shanshuo, 100);
            else
                isPlayingShansuo = false;
        }
    };

    /**
     * Centres the freshly set bitmap and records its bounds. CENTER lets the view lay the bitmap
     * out around the middle. 300 ms later MATRIX is restored, so the touch listener's matrices,
     * which copy view.getImageMatrix(), continue from that centred position.
     */
    private Runnable scrollToCenter = new Runnable() {

        @Override
        public void run() {

            mapimage.setScaleType(ImageView.ScaleType.CENTER);
            mapimage.invalidate();
            mapimage.requestLayout();

            // errorvalue is computed here, before any drag or move uses it.
            errorvalue = BitmapUtil.dip2px(SubwayLineActivity.this, 100f);

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    mapimage.setScaleType(ImageView.ScaleType.MATRIX);
                }
            }, 300);

            // 이미지의 사각형 영역을 받아온다.
            rect = mapimage.getDrawable().getBounds();
            Log.d("SbwyLine", ">> rect=" + rect.toString());

            // Passes the screen size, the bottom allowance and the bounds to the view again for
            // each newly decoded bitmap.
            mapimage.setScreen(screenw, screenh, errorvalue);
            mapimage.setRect(rect);

            // A launch that carries from_type is applied only now, because showSearchResult moves
            // the map through moveSelectedStation, which needs rect.
            if (getIntent().getStringExtra("from_type") != null) {
                showSearchResult();
            }
        }
    };

    private LinearLayout stationdetail_linelist;


    /**
     * Closes the tour popup first, then opens the same search screen for either field with request
     * code 104. from_type tells the search screen which field asked, and the answer comes back as
     * resultCode 10 in onActivityResult.
     */
    View.OnClickListener titleBarListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // 시작/도착 지하철 입력창 Click 리스너
            tourPopClose();

            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.input_start_station:

                    intent.putExtra("from_type", "start");
                    intent.setClass(SubwayLineActivity.this,
                            SubwayLineSearchActivity.class);
                    startActivityForResult(intent, 104);
                    break;

                case R.id.input_end_station:
                    intent.putExtra("from_type", "end");
                    intent.setClass(SubwayLineActivity.this,
                            SubwayLineSearchActivity.class);
                    startActivityForResult(intent, 104);
                    break;
            }
        }
    };


    /**
     * Hides the ad banner 200 ms after a broadcast whose "isHideBanner" extra is true. A false or
     * missing extra shows the banner at once. The receiver is registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver receiverBannerHide = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getBooleanExtra("isHideBanner", false)) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        ivSubwayAd.setVisibility(View.GONE);
                    }
                }, 200);

            } else {
                ivSubwayAd.setVisibility(View.VISIBLE);
            }

        }
    };

    int currentMarkerZindex = 0;

    /**
     * anim_down slides the detail panel in and hides the right menu as it starts. anim_up, through
     * FlowAnimationListener, brings the right menu back and hides the panel when it ends.
     * anim_down_out closes the tour popup.
     */
    private Animation anim_down;
    private Animation anim_up;
    private Animation anim_down_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and listeners wired in order, and the first map decode is posted for
        // one second later. Several listeners use fields such as iv_banner and mSelectSubwayDialog
        // that are assigned further down. That works because the listeners only run after onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subwaymain);

        //favorite
        presenter_favorite = new FavoritePresenter(this);

        presenter = new StationDetailPresenter(this);
        presenter.onStartPresenter();

        // these locations ask the user to pick a subway first
        switch (StaticValue.location) {
            case "CB":
            case "GW":
            case "JJ":
                // mSelectSubwayDialog is still null at this point, but init() assigns it later in
                // onCreate, before the user can press the dialog's button.
                dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.setting_location, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        mSelectSubwayDialog.show();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }

        init();

        // Registers the banner receiver under the same string as BANNER_HIDE_ACTION. onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.banner.hide");
        registerReceiver(receiverBannerHide, intentFilter);


        StationSQLOperator.get(SubwayLineActivity.this);

        Utils.getHeapMemorySize();
        getScreenSize();

        // With no cached map bitmap, language and city are reloaded from preferences, so the first
        // decode draws the saved city.
        if (StaticValue.subwaymap == null) {
            StaticValue.language = PreferenceUtil.readLanguage();
            StaticValue.location = PreferenceUtil.getLocation();
        }

        mStationSearchFuction = new StationSearchFunction(this);

        // The loading dialog shows only when the network is up, and showProgressBar dismisses it
        // by itself after 7 seconds.
        if (NetworkUtil.IsAliveNetwork(this)) {
            showProgressBar();
        }

        // Fetches the mapping sequence numbers early, so later mapping logs can include them.
        callMapping();

        rl_tourpop_full_div = (RelativeLayout) findViewById(R.id.rl_tourpop_topdiv);
        rl_tourpop_full_div.setVisibility(View.GONE);

        ivSubwayAd = (ImageView) findViewById(R.id.iv_subway_ad);
        mapimage = (SubwaymapImageView) findViewById(R.id.mapimage);
        // Kept invisible until the posted changeSubwayMapImg has attached the city bitmap.
        mapimage.setVisibility(View.INVISIBLE);

        // changeSubwayMapImg reads selectDiv, btnMappingClose, btnShowHide and other fields that
        // are assigned further down in onCreate. Calling it here directly would find them null.
        // The 1 s delay lets onCreate finish first.
        handler.postDelayed(new Runnable() {
            public void run() {
                changeSubwayMapImg();
                mapimage.setVisibility(View.VISIBLE);
            }
        }, 1000L);

        anim_down = AnimationUtils.loadAnimation(this, R.anim.push_down);
        anim_down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                llRightMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        anim_down_out = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        anim_down_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                anmationStart = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anmationStart = false;
                rl_tourpop_full_div.setVisibility(View.GONE);
            }
        });

        anim_up = AnimationUtils.loadAnimation(this, R.anim.push_up);
        anim_up.setAnimationListener(new FlowAnimationListener());

        selectDiv = (RelativeLayout) findViewById(R.id.selectDiv);
        select_maindiv = (LinearLayout) findViewById(R.id.select_maintotaldiv);
        // Hidden until a station tap places it.
        selectDiv.setVisibility(View.INVISIBLE);

        ImageView select_qidian = (ImageView) findViewById(R.id.select_qidian);
        ImageView select_end = (ImageView) findViewById(R.id.select_end);
        select_detail = (ImageView) findViewById(R.id.select_detail);
        select_tourInfo = (ImageView) findViewById(R.id.select_tourinfo);
        ImageView select_pop_close = (ImageView) findViewById(R.id.select_pop_close);

        // The close icon is hidden. The overlay's own touch listener closes the tooltip instead.
        select_pop_close.setVisibility(View.GONE);

        landmarkDiv = (RelativeLayout) findViewById(R.id.rl_landmark_div);
        ll_landmark_box = (LinearLayout) findViewById(R.id.ll_landmark_box);
        tvLandmark = (TextView) findViewById(R.id.tv_landmark_name);

        landmarkDiv.setVisibility(View.INVISIBLE);
        isSelectLandmark = false;


        mappingDiv = (RelativeLayout) findViewById(R.id.rl_mapping_div);
        ll_mapping_box = (LinearLayout) findViewById(R.id.ll_mapping_box);
        tvMapping = (TextView) findViewById(R.id.tv_mapping_name);

        mappingDiv.setVisibility(View.INVISIBLE);
        isSelectMapping = false;

        // Same result as onBackPressed: RESULT_OK, then finish.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                setResult(RESULT_OK);
                finish();

            }
        });

        // Leaves mapping mode and redraws the normal map before opening station search. The chosen
        // station returns through request code 104.
        findViewById(R.id.tv_search_subway).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if (isMappingMode) {

                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
                    isMappingMode = false;
                    changeSubwayMapImg();

                }


                Intent intent = new Intent(SubwayLineActivity.this, SubwayLineSearchActivity.class);
                intent.putExtra("from_type", "station");
                startActivityForResult(intent, 104);
            }
        });


        // Opens the landmark's place detail only when a landmark is selected and the network is
        // up. Otherwise the tap does nothing.
        ll_landmark_box.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (selectLandmark != null && NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {

                    Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                    intent.putExtra("pdId", selectLandmark.getProduct_id());
                    startActivity(intent);
                }


            }
        });

        // A tap on the overlay outside the box closes it, clears the landmark and removes the map
        // padding. An open detail panel is hidden as well.
        landmarkDiv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                landmarkDiv.setVisibility(View.INVISIBLE);
                isSelectLandmark = false;
                selectLandmark = null;
                mapimage.setPadding(0, 0, 0, 0);
                mapimage.invalidate();

                if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
                    selected_station_detail_div.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A tap on the mapping box only reports a click with the entry's "pdId". Opening the
        // target happens in getClickedMappingIcon.
        ll_mapping_box.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (selectMapping != null && NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            RetrofitClient.get().sendMappingClick("03", selectMapping.get("pdId"), StaticValue.user_memberId).enqueue(new Callback<String>() {

                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                }
                            });
                        }
                    }).start();

                }

            }
        });

        // Works like the landmark overlay: closing clears the selection and the padding.
        mappingDiv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                mappingDiv.setVisibility(View.INVISIBLE);
                isSelectMapping = false;
                selectMapping = null;
                mapimage.setPadding(0, 0, 0, 0);

                mapimage.invalidate();
            }
        });

        initFloatingMenu();
        cb_bookmark = (CheckBox) findViewById(R.id.cb_mainpop_bookmark);

        // Offline, the box is forced back to unchecked and no request is sent. Online, the new
        // checked state decides between delete and add. The coordinate string is split on its
        // comma; elsewhere in this class part 0 is treated as latitude and part 1 as longitude.
        cb_bookmark.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (!NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {
                    cb_bookmark.setChecked(false);
                    return;
                }

                if (!cb_bookmark.isChecked()) {
                    if (selectedDemo != null) {
                        presenter_favorite.callDeleteFavoritesTrans("0", false, selectedDemo.getStationid());
                    }
                } else {

                    if (selectedDemo != null) {
                        presenter_favorite.callAddFavoritesTrans(selectedDemo.getStationid(), "0", selectedDemo.getName(), "", selectedDemo.getCoordinate().split(",")[1], selectedDemo.getCoordinate().split(",")[0]);
                    }
                }
            }
        });

        btnGoTime = (Button) findViewById(R.id.btn_time_table);
        // Uses selectedDemo, which changeBack sets to the line shown in the pager, so the
        // timetable opens for that line's code and its neighbouring stations.
        btnGoTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubwayLineActivity.this, SubwayTimeActivity.class);

                intent.putExtra("stationcode", selectedDemo.getCode());
                intent.putExtra("prevcode", selectedDemo.getPrevStation());
                intent.putExtra("nextcode", selectedDemo.getNextStation());


                startActivity(intent);
            }
        });

        initTitleBar();

        mLineTimepager = (ViewPager) findViewById(R.id.pager);
        // Paging highlights the selected line's icon, dims the others and, through changeBack,
        // makes that line's row the selectedDemo. It relies on stationdetail_linelist having one
        // child per stationLines entry, which is how getStationDetail builds it.
        mLineTimepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int index) {
                changeBack(index);

                for (int i = 0; i < stationdetail_linelist.getChildCount(); i++) {
                    if (i == index) {
                        ((ImageView) stationdetail_linelist.getChildAt(i)).setImageResource(LineDetailUtil.getLineIcon(stationLines.get(i).getLine(), true));
                    } else {
                        ((ImageView) stationdetail_linelist.getChildAt(i)).setImageResource(LineDetailUtil.getLineIcon_disable(stationLines.get(i).getLine(), true));
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // These buttons were assigned by initTitleBar just above.
        input_start_station.setHint(getResources().getString(R.string.start_station));
        input_start_station.setHintTextColor(0xFFB9C8FF);
        input_end_station.setHint(getResources().getString(R.string.end_station));
        input_end_station.setHintTextColor(0xFFB9C8FF);

        // Icons are resolved by drawable name through Utils.getDrawableId.
        select_qidian.setImageResource(Utils.getDrawableId("start_b"));
        select_tourInfo.setImageResource(Utils.getDrawableId("nearby_icon"));
        select_detail.setImageResource(Utils.getDrawableId("subway_info_icon"));
        select_end.setImageResource(Utils.getDrawableId("arrival_b"));

        // On a first launch StaticValue.subwaymap can still be null here. The posted
        // changeSubwayMapImg supplies the real bitmap.
        initMap(StaticValue.subwaymap);

        selected_station_detail_div = (LinearLayout) findViewById(R.id.selected_station_detail_div);
        tv_station_name = (TextView) findViewById(R.id.tv_station_name);
        stationdetail_linelist = (LinearLayout) findViewById(R.id.stationdetail_linelist);
        selected_station_detail_div.setVisibility(View.GONE);


        multiTouchListener = new MulitPointTouchListener();
        mapimage.setOnTouchListener(multiTouchListener);

        mapimage.setPadding(0, 0, 0, 0);
        mapimage.setIntervalH(0);
        mapimage.invalidate();

        // Start button. It acts only on ACTION_UP but returns true for every event, so it keeps
        // the whole gesture. A station is refused as start when its getSimpleChinese() value
        // matches the end station's, so two rows of one station on different lines count as the
        // same station. Whether or not the choice is accepted, the tooltip and the detail panel
        // close afterwards.
        select_qidian.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                String key = "";
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        if (endStation != null && selectedDemo.getSimpleChinese().equals(endStation.getSimpleChinese())) {
                            dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.station_select_again);
                            dialog.show();
                        } else {
                            flag = true;

                            startStation = selectedDemo;

                            // Language index 0 to 3 picks the name used as the analytics event
                            // key. Any other index leaves the key empty.
                            if (StaticValue.language == 0) {
                                key = startStation.getSimpleChinese();
                            } else if (StaticValue.language == 1) {
                                key = startStation.getTradChinese();
                            } else if (StaticValue.language == 2) {
                                key = startStation.getJapanese();
                            } else if (StaticValue.language == 3) {
                                key = startStation.getEnglish();
                            }
                            FlurryAgent.logEvent(key);

                            // The coordinate is stored as "lat,lng". The keyword log receives
                            // longitude before latitude, with seType "1" and menu "B1" marking a
                            // start choice.
                            String lat, lng;
                            lat = startStation.getCoordinate().split(",")[0];
                            lng = startStation.getCoordinate().split(",")[1];
                            callSearchInsertKeyword("2", "", "2", "0", startStation.getStationid(), key, "", lng, lat, "", "1", "B1");
                            setStartKeyword(startStation.getName());

                            // Starts the blink chain unless one is already running.
                            if (mapimage.isCanShanshuo() && !isPlayingShansuo) {
                                handler.postDelayed(shanshuo, 100);
                            }
                        }


                        mapimage.setPadding(0, 0, 0, 0);

                        mapimage.setIntervalH(0);
                        mapimage.invalidate();
                        selectDiv.setVisibility(View.INVISIBLE);
                        iv_banner.setVisibility(View.INVISIBLE);

                        hideStationDetail();

                        break;
                }
                return true;
            }
        });

        // End button. It mirrors the start button with the roles swapped: it refuses a station
        // whose getSimpleChinese() value matches the start station, and it logs seType "2" with
        // menu "B2".
        select_end.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                String key = "";
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        if (startStation != null && selectedDemo.getSimpleChinese().equals(startStation.getSimpleChinese())) {
                            dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.station_select_again);
                            dialog.show();
                        } else {
                            flag = true;

                            endStation = selectedDemo;

                            if (StaticValue.language == 0) {
                                key = endStation.getSimpleChinese();
                            } else if (StaticValue.language == 1) {
                                key = endStation.getTradChinese();
                            } else if (StaticValue.language == 2) {
                                key = endStation.getJapanese();
                            } else if (StaticValue.language == 3) {
                                key = endStation.getEnglish();
                            }
                            FlurryAgent.logEvent(key);

                            String lat, lng;
                            lat = endStation.getCoordinate().split(",")[0];
                            lng = endStation.getCoordinate().split(",")[1];
                            callSearchInsertKeyword("2", "", "2", "0", endStation.getStationid(), key, "", lng, lat, "", "2", "B2");
                            setEndKeyword(endStation.getName());

                            if (mapimage.isCanShanshuo() && !isPlayingShansuo) {
                                handler.postDelayed(shanshuo, 100);
                            }
                        }
                        mapimage.setPadding(0, 0, 0, 0);
                        mapimage.setIntervalH(0);
                        mapimage.invalidate();

                        selectDiv.setVisibility(View.INVISIBLE);

                        iv_banner.setVisibility(View.INVISIBLE);

                        hideStationDetail();

                        break;
                }
                return true;
            }
        });

        // Opens station detail for selectedDemo and also stores it in StaticValue.station. Request
        // code 0 has no branch of its own in onActivityResult, so the return only passes through
        // the generic checks there.
        select_detail.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (selectedDemo != null) {
                    StaticValue.station = selectedDemo;
                    Intent intent = new Intent(SubwayLineActivity.this, SubwayDetailActivity_Webview.class);
                    intent.putExtra("poiTitle", selectedDemo.getName());
                    intent.putExtra("lat", selectedDemo.getCoordinate().split(",")[0]);
                    intent.putExtra("lng", selectedDemo.getCoordinate().split(",")[1]);
                    intent.putExtra("pdId", selectedDemo.getStationid());

                    startActivityForResult(intent, 0);
                }
            }
        });

        // Opens nearby search around the station. Parsing and re-formatting normalises the
        // numbers, e.g. "37.50" becomes "37.5".
        select_tourInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] location = selectedDemo.getCoordinate().split(",");
                Double lat = Double.parseDouble(location[0]);
                Double lng = Double.parseDouble(location[1]);
                Intent intent = new Intent(SubwayLineActivity.this, NearQuestActivity.class);
                intent.putExtra("isNear", true);
                intent.putExtra("poiTitle", "");
                intent.putExtra("lat", String.valueOf(lat));
                intent.putExtra("lng", String.valueOf(lng));
                intent.putExtra("pdId", "");
                startActivity(intent);
            }
        });

        select_pop_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                mapimage.setPadding(0, 0, 0, 0);
                mapimage.setIntervalH(0);
                mapimage.invalidate();

                selectDiv.setVisibility(View.INVISIBLE);
                iv_banner.setVisibility(View.INVISIBLE);
                hideStationDetail();
            }
        });

        // Any touch on the overlay outside its buttons closes the tooltip. Returning true keeps
        // the event away from the map.
        selectDiv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mapimage.setPadding(0, 0, 0, 0);
                mapimage.setIntervalH(0);
                mapimage.invalidate();
                selectDiv.setVisibility(View.INVISIBLE);
                iv_banner.setVisibility(View.INVISIBLE);
                hideStationDetail();
                return true;
            }
        });


        initShowHideButton();

        mapimage.setPadding(0, 0, 0, 0);


        mapimage.invalidate();
        mapimage.setIntervalH(0);


        // The view starts in NORMAL mode with CENTER scaling, so the first bitmap is drawn centred
        // until scrollToCenter switches to MATRIX.
        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
        mapimage.setScaleType(ImageView.ScaleType.CENTER);

        initRightMenu();

        // iv_banner is assigned only here, after listeners that use it were created. Those
        // listeners run later, so the field is set by then.
        iv_banner = (ImageView) findViewById(R.id.iv_banner);

        // Second call of init(); see init for which dialog instance stays in use.
        init();
        initMapSetting();
        // Push and link extras are acted on once the screen is wired, opening their target on top
        // of the map.
        doPushAction();

        checkNetAndProcess();
    }

    /**
     * Listener of anim_up, the detail panel's exit animation. The right menu reappears as it
     * starts, and the panel and any open tour popup are hidden when it ends.
     */
    private final class FlowAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            llRightMenu.setVisibility(View.VISIBLE);

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
                selected_station_detail_div.setVisibility(View.GONE);
            }
            if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
                rl_tourpop_full_div.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request code for NearStationDialog. Its result carries "posX", "posY" and "stationname".
     */
    private static final int NEAR_STATION_POPUP_REQUEST_CODE = 100;

    /**
     * Stores this screen in the inherited mCurrentActivity and re-applies the tab enabling each
     * time the activity comes back to the front.
     */
    @Override
    protected void onPostResume() {

        super.onPostResume();
        mCurrentActivity = this;
        // 네트워크 상태가 좋지 않으면 타탭안내 버튼 다비활성화.
        checkNetAndProcess();

    }

    /**
     * Enables or disables the five tab views from StaticValue.isNetworkEnable. An exception stops
     * the remaining calls and is only printed.
     */
    private void checkNetAndProcess() {

        try {

            if (!StaticValue.isNetworkEnable) {

                // 타탭안내 버튼 다 비활성화.
                findViewById(R.id.lin_tap_1).setEnabled(false);
                findViewById(R.id.lin_tap_2).setEnabled(false);
                findViewById(R.id.lin_tap_3).setEnabled(false);
                findViewById(R.id.lin_tap_4).setEnabled(false);
                findViewById(R.id.lin_tap_5).setEnabled(false);

            } else {
                // 타탭안내 버튼 다 활성화.
                findViewById(R.id.lin_tap_1).setEnabled(true);
                findViewById(R.id.lin_tap_2).setEnabled(true);
                findViewById(R.id.lin_tap_3).setEnabled(true);
                findViewById(R.id.lin_tap_4).setEnabled(true);
                findViewById(R.id.lin_tap_5).setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSearchResult() {

        String fromType = getIntent().getStringExtra("from_type");
        String searchKeyword = getIntent().getStringExtra("station_name");

        switch (fromType) {
            case "start":


                // Picking a start that equals the current end text clears the end, so one station
                // does not end up as both ends.
                if (input_end_station.getText().toString().equals(searchKeyword)) {
                    input_end_station.setText("");

                    endStation = null;
                    mapimage.setEnd(null);
                }

                // 출발역 입력
                setStartKeyword(searchKeyword);
                break;
            case "end":
                // 도착역 입력
                if (input_start_station.getText().toString().equals(searchKeyword)) {

                    input_start_station.setText("");

                    startStation = null;
                    mapimage.setStart(null);
                }
                setEndKeyword(searchKeyword);
                break;
            case "bookmark":
                // 즐겨찾기 입력

                multiTouchListener.ignoreGesture = true;
                // In this case station_name holds a station code, not a name.
                StationDTO station = StationSQLOperator.get(this).getBycode(searchKeyword);
                if (!station.getCity().equals(StaticValue.location)) {
                    StaticValue.location = station.getCity();
                    PreferenceUtil.saveLocation(StaticValue.location);
                    changeSubwayMapImg();
                }

                int x = station.getPosX();
                int y = station.getPosY();

                // moveSelectedStation throws when rect or the matrix is missing. The failure is
                // dropped and the map stays where it was.
                try {
                    moveSelectedStation(x, y);
                } catch (Exception e) {

                }
                break;
            case "todo":
                // 투두앤고
                multiTouchListener.ignoreGesture = true;
                // The language index is passed plus one, the same offset every three-argument
                // findByName call in this class uses.
                List<StationDTO> dtos = StationSQLOperator.get(this).findByName(
                        StaticValue.location, searchKeyword.trim(), StaticValue.language + 1);
                if (dtos == null || dtos.size() == 0) {

                    return;
                }
                StationDTO mdto = dtos.get(0);

                int mx = mdto.getPosX();
                int my = mdto.getPosY();

                try {
                    moveSelectedStation(mx, my);
                } catch (Exception e) {

                }
                break;

        }

        // 광고 배너 숨김
        ivSubwayAd.setVisibility(View.GONE);
    }

    /**
     * Looks up the POI views that changeMapMode and changeSubwayMapImg show and hide.
     */
    private void initMapSetting() {
        mMapPoiInfoView = (LinearLayout) findViewById(R.id.view_poi_info);
        Button mBtnWhereIAm = (Button) findViewById(R.id.btn_where_i_am);
        btnGetMapPoi = (Button) findViewById(R.id.btn_get_poi);
    }

    /**
     * 화면보기 버튼 초기화.
     */
    private void initShowHideButton() {
        // The expand button toggles between a full-screen map and the normal layout.
        // allViewIsShowing records the state, and it also stops the touch listener from animating
        // the right menu back while the map is expanded.
        btnShowHide = (Button) findViewById(R.id.btn_show_hide);
        btnShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SubwayLineActivity.this.allViewIsShowing) {

                    AnimationHelper.get(SubwayLineActivity.this).open(false, llRightMenu);

                    llTitleBar.setVisibility(View.INVISIBLE);
                    findViewById(R.id.ll_bottom_menu).setVisibility(View.INVISIBLE);
                    llFloatingMenu.setVisibility(View.GONE);

                    allViewIsShowing = false;
                    btnShowHide.setBackgroundResource(R.drawable.icon_expand_map_on);

                } else {
                    AnimationHelper.get(SubwayLineActivity.this).open(true, llRightMenu);

                    llTitleBar.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_bottom_menu).setVisibility(View.VISIBLE);
                    SubwayLineActivity.this.allViewIsShowing = true;
                    llFloatingMenu.setVisibility(View.VISIBLE);

                    btnShowHide.setBackgroundResource(R.drawable.icon_expand_map_off);
                }
            }
        });
    }

    /**
     * 튜토리얼 동작
     */
    private void showTutorial() {
        // The shown flag is saved before the tutorial starts.
        PreferenceUtil.saveTutorial(true);
        Intent tutorial = new Intent(this, TutorialActivity.class);
        startActivity(tutorial);
    }

    /**
     * 오른쪽 메뉴(파파고 버튼) 초기화.
     */
    private void initRightMenu() {

        llRightMenu = (RelativeLayout) findViewById(R.id.ll_rigtht_menu);

        papagoImageIndex = 0;

        btnGoPapago = (Button) findViewById(R.id.btn_right_menu_papago);
        btnGoPapago.setOnClickListener(onRightMenuListener);

        // Language index 4 has no such button. changeMapMode and changeSubwayMapImg apply the same
        // rule when they show it again.
        if (StaticValue.language == 4)
            btnGoPapago.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches between the POI map and the subway diagram, and both directions send the same
     * TAB_CITY statistic. onResume sets isMapMode to true just before calling this, so that path
     * always takes the first branch and ends with the diagram shown and isMapMode false.
     */
    private void changeMapMode() {
        if (isMapMode) { // 지도일때
            new Thread(new Runnable() {

                @Override
                public void run() {

                    RetrofitClient.get2().sendStats(StaticValue.user_memberId, PreferenceUtil.getLocation(), "TAB_CITY").enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        }
                    });
                }
            }).start();

            btnGetMapPoi.setVisibility(View.INVISIBLE);
            mMapPoiInfoView.setVisibility(View.GONE);
            isMapMode = false; // 지도 모드 플래그 변경
            if (StaticValue.language != 4) {
                btnGoPapago.setVisibility(View.VISIBLE);
            }
            btnShowHide.setVisibility(View.VISIBLE);
            llFloatingMenu.setVisibility(View.VISIBLE);
        } else {// 지하철 노선도 일때

            new Thread(new Runnable() {

                @Override
                public void run() {

                    RetrofitClient.get2().sendStats(StaticValue.user_memberId, PreferenceUtil.getLocation(), "TAB_CITY").enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        }
                    });
                }
            }).start();

            btnGoPapago.setVisibility(View.INVISIBLE);
            isMapMode = true;
            ivSubwayAd.setVisibility(View.GONE);
            btnGetMapPoi.setVisibility(View.INVISIBLE);
            mMapPoiInfoView.setVisibility(View.VISIBLE);
            btnShowHide.setVisibility(View.GONE);
            llFloatingMenu.setVisibility(View.GONE);

        }
    }

    private void doPushAction() {

        // Opens the target of a push message, if the launch intent carries one, and then
        // separately handles any "link_url" extra, so both can fire from one launch. The message
        // type picks the screen: coupon or content pages, the browser, place detail, inside web
        // pages, board posts, hot place lists, talk or plan pages.
        PushMessageDTO message = (PushMessageDTO) getIntent().getSerializableExtra("msg");

        // 메시지가 있다면
        if (message != null) {

            onPush = true; // 푸시를 통해서 온 경우

            if (message.getType().equals("CT")
                    || message.getType().equals("CP")) {

                Intent intent = new Intent(this, WebViewActivity.class);
                // Both types open the same content detail URL with "&couponView=Y" appended.
                String couponUrl = NetworkUtil.getContentDetailUrl(this, message.getValue(), false) + "&couponView=Y";
                intent.putExtra("link_url", couponUrl);
                startActivity(intent);

            } else if (message.getType().equals("OT")) {
                // 기타 타입은 브라우저로 연다.
                try {
                    // A bad URI or a missing browser throws here. The catch drops the exception
                    // and nothing opens.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(message.getValue()));
                    startActivity(i);
                } catch (Exception e) {

                }
            } else if (message.getType().equals("01")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.getValue())));

            } else if (message.getType().equals("02")) {
                // 장소 상세 화면
                Intent intent = new Intent(this, PlaceDetailActivity.class);
                intent.putExtra("pdId", message.getValue());

                startActivity(intent);

            } else if (message.getType().equals("03")) {
                Intent intent = new Intent(this, InsideWebViewActivity.class);
                intent.putExtra("link_url", message.getValue());
                startActivity(intent);

            } else if (message.getType().equals("04")) {
                // 게시판 상세로 이동, value는 게시판 seq

                Intent intent = new Intent(this, InsideWebViewActivity.class);

                String link = NetworkUtil.getBBSurl(this, message.getValue(), Utils.getLangCode());

                intent.putExtra("link_url", link);
                intent.putExtra("bbs", true);
                intent.putExtra("seq", message.getValue());
                startActivity(intent);

            } else if (message.getType().equals("05")) {

                // 핫플레이스 목록
                Intent intent = new Intent(this, HotPlaceListActivity.class);

                if (message.getValue() != null) {

                    try {
                        // "cityCd|code|sort" 형태로 들어옴

                        intent.putExtra("cityCd", message.getValue().split("\\|")[0]);
                        // split takes a regular expression, hence the escaped pipe.
                        intent.putExtra("code", message.getValue().split("\\|")[1]);
                        intent.putExtra("sort", message.getValue().split("\\|")[2]);


                    } catch (Exception e) {
                        // With too few parts, the index throws after some extras were already set,
                        // and this catch overwrites all three with the whole value. For example,
                        // "SE|12" first sets cityCd "SE" and code "12"; part 2 then throws, and
                        // all three become "SE|12".
                        intent.putExtra("cityCd", message.getValue());
                        intent.putExtra("code", message.getValue());
                        intent.putExtra("sort", message.getValue());
                    }
                }

                if (HotPlaceActivity.hotPlaceCateList != null)
                    intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);

                intent.putExtra("title", "");

                startActivity(intent);

            } else if (message.getType().equals("TK")) {

                // talk
                Intent intent = new Intent(this, IngTalkActivity.class);
                startActivity(intent);
            } else if (message.getType().equals("M200")) {
                // 일정
                Intent plan = new Intent(this, PlanActivity.class);
                startActivity(plan);

            } else if (message.getType().equals("M210")) {
                // 일정 상세
                Intent plan = new Intent(this, PlanActivity.class);

                String link = HybridUrl.getSchedule_(this, message.getValue());

                plan.putExtra("link_url", link);
                startActivity(plan);
            } else if (message.getType().equals("M311")) {

                Intent plan = new Intent(this, PlanActivity.class);

                String link = HybridUrl.getTripinfoTips(this, message.getValue());

                plan.putExtra("link_url", link);
                startActivity(plan);
            }
        }

        // Checked independently of the push message, so a launch that carries both opens two
        // screens.
        String link_url = getIntent().getStringExtra("link_url");

        if (link_url != null) {

            Intent intent = new Intent(this, WebViewActivity.class);
            String url = NetworkUtil.getContentDetailUrl(this, link_url, false);

            intent.putExtra("link_url", url);
            startActivity(intent);
        }

    }

    /**
     * 타이틀 바 초기화.
     **/
    private void initTitleBar() {
        // Binds the title bar, the search-mode row and the logo, and routes both station fields to
        // titleBarListener.
        llTitleBar = (RelativeLayout) findViewById(R.id.ll_titlebar_div);

        llSearchMode = (LinearLayout) findViewById(R.id.ll_select_station_mode);
        llLogo = (LinearLayout) findViewById(R.id.ll_logo);

        // 출발역
        input_start_station = (Button) findViewById(R.id.input_start_station);
        // 도착역
        input_end_station = (Button) findViewById(R.id.input_end_station);

        // 출발역, 도착역 버튼 클릭 리스너
        input_start_station.setOnClickListener(titleBarListener);
        input_end_station.setOnClickListener(titleBarListener);


    }

    private void initFloatingMenu() {
        // Binds the floating buttons and wires the mode, mapping and near-station actions.
        llFloatingMenu = (LinearLayout) findViewById(R.id.ll_floating_menu);
        mIvFloatingNearStation = (ImageView) findViewById(R.id.btn_near_station);
        btnmapMode = (TextView) findViewById(R.id.btn_mode);// 메이저 버튼

        btnMapping = (Button) findViewById(R.id.btn_mapping);// 맵핑버튼
        btnMappingClose = (Button) findViewById(R.id.btn_mapping_close);// 맵핑닫기 버튼

        // 힙 메모리 200 이하일때
        if (Utils.getHeapMemorySize() <= 200) {
            // A value of 200 or less from Utils.getHeapMemorySize() shows the mapping close
            // button. changeSubwayMapImg sets it back to invisible on every redraw outside mapping
            // mode.
            btnMappingClose.setVisibility(View.VISIBLE);
        }

        // 지하철_주변지역
        mIvFloatingNearStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("지하철_주변지역");
                // A Dialog result is shown and a Location result opens the near-station popup; any
                // other result does nothing. The popup then reads StaticValue.myLocation rather
                // than the returned object.
                Object o = Utils.getLocation(SubwayLineActivity.this);
                if (o instanceof Dialog) {
                    Dialog d = (Dialog) o;
                    d.show();
                }
                // 위치정보가 있으면 주변역 팝업 표시
                else if (o instanceof Location) {
                    showNearStationPopUp();
                }
            }
        });
        // 지도모양변경
        btnmapMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Seoul has a major-station view. The label names the mode a press switches
                // to, so NORMAL shows st_major_station and MAJOR shows st_normal_station.
                if (StaticValue.location.equals("SE")) {

                    // 메이저 역이면 기본역으로, 아니면 메이저역으로 전환한다.
                    if (isMajorMode) {// 메이저역일때
                        btnmapMode.setText(R.string.st_major_station);
                        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);// 역을 기본으로
                        isMajorMode = false;// 기본모드로
                    } else {// 아닐때
                        btnmapMode.setText(R.string.st_normal_station);
                        mapimage.setMode(SubwaymapImageView.MODE.MAJOR);// 메이저역으로 설정
                        isMajorMode = true;// 메이저 모드로 변경
                    }
                    changeSubwayMapImg();
                } else {

                    dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.majorinfo_seoul_only);
                    dialog.show();
                }
            }
        });

        // 지도매핑
        btnMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only Seoul and Busan have a mapping overlay. The log carries mappinSeq, which is
                // still 0 if callMapping has not answered yet.
                FlurryAgent.logEvent("지하철_맵핀");
                // SE일때
                if (StaticValue.location.equals("SE")) {

                    //맵핑로그
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            RetrofitClient.get2().insertLogService4(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_17, PreferenceUtil.getLocation(), mappinSeq, "0").enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                                @Override
                                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                                }

                                @Override
                                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                }
                            });

                        }
                    }).start();

                    // Leaving MAJOR first keeps isMajorMode false whenever the view is in MAPPING.
                    if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {// 메이저역일때
                        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);// 역을 기본으로
                        isMajorMode = false;// 기본모드로
                    }
                    mapimage.setMode(SubwaymapImageView.MODE.MAPPING);// 매핑모드로

                    isMappingMode = true;

                    changeSubwayMapImg();

                }
                // BU일때
                else if (StaticValue.location.equals("BU")) {


                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            RetrofitClient.get2().insertLogService4(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_17, PreferenceUtil.getLocation(), mappinSeq, "0").enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                                @Override
                                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                                }

                                @Override
                                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                }
                            });

                        }
                    }).start();

                    // Same sequence as the Seoul branch. onClick already runs on the UI thread,
                    // and runOnUiThread runs its task immediately in that case, so the mode is set
                    // before changeSubwayMapImg reads it.
                    if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
                        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
                        isMajorMode = false;
                    }
                    // UI 스레드에서 매핑 모드로 변경 후 레이아웃 갱신
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mapimage.setMode(SubwaymapImageView.MODE.MAPPING);
                            mapimage.requestLayout();
                        }
                    });
                    isMappingMode = true;
                    changeSubwayMapImg();
                } else {
                    dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.majorinfo_seoul_only);
                    dialog.show();
                }
            }
        });

        // 맵핑 닫기
        btnMappingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SE일때
                if (StaticValue.location.equals("SE")) {
                    // Closing mapping returns to NORMAL and redraws. Other cities only get the
                    // notice.
                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);// 역을 기본으로
                    isMappingMode = false;
                    isSelectMapping = false;

                    changeSubwayMapImg();
                }
                // BU일때
                else if (StaticValue.location.equals("BU")) {
                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);// 역을 기본으로
                    isMappingMode = false;
                    isSelectMapping = false;
                    changeSubwayMapImg();
                } else {
                    dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.majorinfo_seoul_only);
                    dialog.show();
                }
            }
        });
    }

    private void showNearStationPopUp() {
        // Sends the position that onResume last stored in StaticValue.myLocation. The result comes
        // back under NEAR_STATION_POPUP_REQUEST_CODE.
        double mylat = StaticValue.myLocation.getLatitude();
        double mylng = StaticValue.myLocation.getLongitude();

        Intent intent = new Intent();

        intent.putExtra("lat", mylat);
        intent.putExtra("lng", mylng);
        intent.setClass(this, NearStationDialog.class);

        startActivityForResult(intent, NEAR_STATION_POPUP_REQUEST_CODE);
    }

    private void getScreenSize() {
        // Read once, from onCreate; the size is not refreshed afterwards.
        screenw = Utils.getWindowWidth();
        screenh = Utils.getWindowHeight();
    }

    private void clearMap() {
        // Clears both endpoints from the fields and the view, and switches the title bar back to
        // the logo. Request code 15 uses this.
        flag = true;
        llSearchMode.setVisibility(View.GONE);
        llLogo.setVisibility(View.VISIBLE);
        startStation = null;
        mapimage.setStart(null);

        input_start_station.setText("");
        endStation = null;
        mapimage.setEnd(null);
        input_end_station.setText("");
    }

    private void tourMode(boolean flag) {
        // True hides the right and floating menus; false shows them again, as tourPopClose does.
        if (flag) {
            llRightMenu.setVisibility(View.GONE);
            llFloatingMenu.setVisibility(View.GONE);
        } else {
            llRightMenu.setVisibility(View.VISIBLE);
            llFloatingMenu.setVisibility(View.VISIBLE);
        }
    }

    private void initMap(Bitmap mapBitmap) {
        // The start and end marker images are prepared before each new city bitmap is set.
        mapimage.initStartEndImage();
        mapimage.setImageBitmap(mapBitmap);
    }


    private void setEndKeyword(String keyword) {
        // These four wrappers forward to the one StationSearchFunction built in onCreate, so the
        // select buttons and the result handlers share that instance.
        mStationSearchFuction.setEndKeyWord(keyword);
    }

    private void setStartKeyword(String keyword) {
        mStationSearchFuction.setStartKeyword(keyword);
    }

    private void setStartStation() {
        mStationSearchFuction.setStartStation();
    }

    private void setEndStation() {
        mStationSearchFuction.setEndStation();
    }

    public void showProgressBar () {
        // The posted dismissal closes the dialog returned by getLoadingDialog after 7 s, even if
        // dismissProgressBar is not called. Exceptions are ignored.
        try {
            LoadingDialog.getLoadingDialog(SubwayLineActivity.this).setCancelable(false);
            LoadingDialog.getLoadingDialog(SubwayLineActivity.this).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.getLoadingDialog(SubwayLineActivity.this).dismiss();
                }
            }, 7000);
        } catch (Exception e) {

        }
    }
    public void dismissProgressBar () {
        LoadingDialog.getLoadingDialog(SubwayLineActivity.this).dismiss();
    }

    private void hideStationDetail() {
        // Only starts the exit animation. FlowAnimationListener hides the panel when the animation
        // ends.
        selected_station_detail_div.startAnimation(anim_up);
    }

    private void getStationDetail() {
        if (selectedDemo != null) {//자동 완성 검색등으로 받아온 경우 코드만 있거나, 지하철 노선 버튼등을 누를경우 전체 정보가 리스트로 넘어와있다.
            // Passes the code to updateClick and asks the presenter for the favorite state, which
            // comes back through refreshView. It then loads every row in the current city with the
            // same getSimpleChinese() value, one per line.
            StationSQLOperator.get(this).updateClick(selectedDemo.getCode());
            presenter.callgetFavoritesSubwayCount(selectedDemo.getStationid());
            stationLines = StationSQLOperator.get(this).findByName_byLine(StaticValue.location, selectedDemo.getSimpleChinese());

            tv_station_name.setText(selectedDemo.getName());//역이름을 설정해주고


            // The slide-in runs only when the panel is not already visible, so picking another
            // station while the panel is open does not replay it.
            if (selected_station_detail_div.getVisibility() != View.VISIBLE) {
                selected_station_detail_div.setVisibility(View.VISIBLE);
                selected_station_detail_div.startAnimation(anim_down);
            }

            if (lastSelecteLine == null) {
                lastSelecteLine = selectedDemo;
            }

            // Builds one 25 sp icon per line: index 0 starts enabled and the rest disabled. Each
            // icon's tag is its index, which its click handler parses to select that page.
            if (stationLines != null && stationLines.size() > 0) {
                stationdetail_linelist.removeAllViews();

                for (int ii = 0; ii < stationLines.size(); ii++) {
                    LinearLayout.LayoutParams fr_params = new LinearLayout.LayoutParams(BitmapUtil.getPxFromSp(this, 25), BitmapUtil.getPxFromSp(this, 25));
                    fr_params.setMargins(getResources().getDimensionPixelSize(R.dimen.indicator_margin2), 0, 0, 0);
                    final ImageView iv = new ImageView(this);
                    iv.setTag(ii);
                    if (ii == 0) {
                        iv.setImageResource(LineDetailUtil.getLineIcon(stationLines.get(ii).getLine(),true));
                    }else {
                        iv.setImageResource(LineDetailUtil.getLineIcon_disable(stationLines.get(ii).getLine(),true));
                    }
                    stationdetail_linelist.addView(iv, fr_params);


                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLineTimepager.setCurrentItem(Integer.parseInt(iv.getTag().toString()));
                            changeBack(Integer.parseInt(iv.getTag().toString()));
                        }
                    });
                }

                // changeBack(0) makes the first row the selectedDemo, which may be a different
                // line's row from the one that was tapped.
                changeBack(0);
            }


            // The offscreen limit equals the number of lines, so every line page is built at once
            // and each one starts its two timetable queries.
            mLineTimepager.setAdapter(new TimePagerAdapter());
            mLineTimepager.setOffscreenPageLimit(stationLines.size());
            mLineTimepager.setCurrentItem(0);
        }
    }

    private void changeBack(int sel) {

        // Clears every icon background, copies row sel into selectedDemo and marks icon sel. The
        // start, end, bookmark and timetable actions then use that row.
        for (int ii = 0; ii < stationdetail_linelist.getChildCount(); ii++) {
            stationdetail_linelist.getChildAt(ii).setBackgroundResource(0);
        }
        selectedDemo = stationLines.get(sel);
        stationdetail_linelist.getChildAt(sel).setBackgroundResource(R.drawable.subwaydot_ov_1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so onResume and the search handling read the extras of the
        // newest launch.
        setIntent(intent);
    }

    public void initSubwayAd(){
        try {

            // The banner is hidden first and shown again only when the image loader completes. In
            // POI map mode nothing is requested.
            ivSubwayAd.setVisibility(View.GONE);
            if(isMapMode) return;
            // Without the order list, the count request is sent and viewNum becomes "init". That
            // response arrives later, so the banner request below still goes out with "init", and
            // rotation starts with later calls.
            if(botBanrArr == null || botBanrArr.length <= 0) {
                RetrofitClient.get().getBanrCount(Utils.getLangCode()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if(response.body()!= null) {
                                JSONObject responseJson = new JSONObject(response.body());
                                JSONObject json = responseJson.optJSONObject("body");
                                String seqArr = "";
                                // JSONObject.NULL.equals(null) is true, so this check skips a JSON
                                // null. A missing key throws and lands in the catch.
                                if (json.get("seqArr") != null && !json.get("seqArr").equals(null)) {
                                    //배열로 만들어
                                    seqArr = (String) json.get("seqArr");
                                    if (seqArr != null && seqArr.length() > 0) {
                                        botBanrArr = seqArr.split(",");//배열생성
                                    }
                                }
                            }
                        } catch (Exception E){
                            E.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
                viewNum = "init";
            }
            //하단 이미지 카운트용
            if(botBanrArr != null && botBanrArr.length > 0){
                // Rotation example: with ["7","9","12"] and a first banner id of "9", bnrIdx
                // becomes 1. The next call moves it to 2 and sends "12". The call after that
                // reaches 3, which equals the length, wraps to 0 and sends "7". While bnrIdx is
                // still 99 it is not advanced.
                if(bnrIdx != 99) {
                    bnrIdx++;
                }
                if(bnrIdx == botBanrArr.length) bnrIdx =0;
                if(bnrIdx != 99) viewNum = botBanrArr[bnrIdx];
            }
            RetrofitClient.get().getBanner("05", Utils.getLangCode(), StaticValue.user_memberId,viewNum).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A null body makes this constructor throw. That, and any missing field,
                        // is swallowed below, leaving the banner hidden.
                        JSONObject json = new JSONObject(response.body());
                        if(Utils.retroSuccess(json)) {
                            //결과를 담기 전에 초기화를 해줌
                            JSONObject rows = json.optJSONObject("body").optJSONObject("banner");
                            Gson g = new Gson();
                            item = null;
                            item = g.fromJson(rows.toString(), HotPlaceBannerDTO.class);

                            // Runs once: it finds where the returned banner sits in botBanrArr, so
                            // rotation continues from there. If the id is not in the list, bnrIdx
                            // stays 99.
                            if(bnrIdx == 99 && botBanrArr != null){//초기 세팅은 1회만 된다.
                                viewNum = item.getBannerId();
                                for (int jj=0; jj<botBanrArr.length; jj++){//적용해야할 배너가 배열 어디쯤오는지 위치 찾아주는 로직.
                                    if(botBanrArr != null && botBanrArr.length >= jj && botBanrArr[jj].equals(viewNum)) bnrIdx = jj;
                                }
                            }
                            //객체로 표현
                            DisplayImageOptions op = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(20)).build();
                            ImageHelper.getImageLoader(SubwayLineActivity.this).displayImage(item.getBannerImg(), ivSubwayAd,op,new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ivSubwayAd.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                    ivSubwayAd.setVisibility(View.GONE);
                                }
                            });
                            // The click reports stat code "52" with the banner id, then
                            // Utils.moveBannerLink opens the target.
                            ivSubwayAd.setTag(item);
                            ivSubwayAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //배너클릭 전송
                                    RetrofitClient.get().sendBannerClick(StaticValue.user_memberId, "52",item.getBannerId()).enqueue(new Callback<String>() {
                                        @Override
                                        public void onResponse(Call<String> call, Response<String> response) {
                                        }

                                        @Override
                                        public void onFailure(Call<String> call, Throwable t) {
                                        }
                                    });


                                    Utils.moveBannerLink(item,SubwayLineActivity.this);//들어오는 객체 통합
                                }
                            });
                        }
                    }catch (JSONException e) {

                    }catch (NullPointerException e){
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ivSubwayAd.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // Each return to the front selects the first tab image, sends the view logs, refreshes the
        // location, redraws the map if the saved city changed, and handles a pending near-station
        // jump.
        super.onResume();
        tapImageChange(R.id.lin_tap_1);

        insertLogcityService2();
        insertLogService();
        NetworkUtil.IsAliveNetwork(this);
        LocationHelper.getInstance(this);
        StaticValue.myLocation = LocationHelper.getInstance(this).getLocation();
        // Example: STATE_SUBWAY_ACT is "SE" while the preference says "BU" after a change made
        // elsewhere. The location becomes "BU", the map redraws, and the code is updated so the
        // next resume does nothing.
        if (!PreferenceUtil.getLocation().equals(STATE_SUBWAY_ACT)) {
            StaticValue.location = PreferenceUtil.getLocation();

            changeSubwayMapImg();
            STATE_SUBWAY_ACT = PreferenceUtil.getLocation();
        }

        String near_station_seq =  getIntent().getStringExtra("near_station_seq");

        // onPause removes this extra, so the jump runs once for each intent that carries it.
        // Setting isMapMode to true makes changeMapMode take its first branch, which ends on the
        // diagram view.
        if (near_station_seq != null && near_station_seq.length() > 0) {
            StationDTO item = StationSQLOperator.get(this).getBycode(near_station_seq);

            PreferenceUtil.saveLocation(item.getCity());
            if (Utils.notifyCityChange()) changeSubwayMapImg();
            isMapMode = true;
            changeMapMode();

            try {
                moveSelectedStation(item.getPosX(),item.getPosY());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ivSubwayAd.setVisibility(View.GONE);
        }

        if(!fromOnActivity){
            initSubwayAd();
            fromOnActivity = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and releases the location helper.
        unregisterReceiver(receiverBannerHide);
        LocationHelper.getInstance(this).remove();
        super.onDestroy();
    }

    private String getClickedCode(String str) {
        // Returns the code of the last stationLines row on the given line, or "" when no row
        // matches. With rows on lines "1" and "2", passing "2" returns the second row's code.
        String ans = "";
        for (StationDTO dto : stationLines) {
            if (str.equals(dto.getLine())) {
                ans = dto.getCode();
            }
        }
        return ans;
    }

    public void tourPopClose(){

        // anim_down_out's end listener hides the popup, not this method. The menus come back and
        // the view returns to NORMAL at once.
        if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
            rl_tourpop_full_div.startAnimation(anim_down_out);
        }
        tourMode(false);
        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
        mapimage.invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. With the tour popup open, the press closes it unless the
        // closing animation is already running; otherwise the press goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
                if (!anmationStart) tourPopClose();
            }
            else super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //가득지도모드보기를 구현한것
    public Matrix zoomFullSubway(int centerX, int centerY) {
        // Returns a copy of the current image matrix rescaled to an absolute scale of 2, or null
        // if reading it fails. Example: at scale 0.5 the factor is 2 / 0.5 = 4, which gives 2.0.
        try {
            float res[] = new float[9];
            Matrix m = new Matrix();
            m.set(mapimage.getImageMatrix());
            m.getValues(res);
            float dis = 2 / res[m.MSCALE_X];
            float dis2 = 2 / res[m.MSCALE_X];
            // When both coordinates are non-zero the scale pivots on that point. Otherwise it
            // scales around the origin, which also multiplies the translation, e.g. -100 becomes
            // -400 at factor 4.
            if (centerX != 0 && centerY != 0) m.postScale(dis, dis2, (float) centerX, (float) centerY);
            else m.postScale(dis, dis2);
            return m;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private void moveSelectedStation(int x, int y) throws Exception {

        // x and y are station positions in map bitmap pixels, the same space as posX and posY.
        clickX = (float) x;
        clickY = (float) y;

        float res[] = new float[9];
        // The move always starts from scale 2 pivoted at the origin, whatever the user's zoom was.
        Matrix m = zoomFullSubway(0,0);
        m.getValues(res);

        // The map's size after zooming. Both use the X scale because the scaling is uniform.
        float after_width = (float) rect.width() * res[m.MSCALE_X];  //확장된화면의 넓이
        float after_height = (float) rect.height() * res[m.MSCALE_X];//확장된 화면의 높이

        int x1 = (int) clickX;
        int y1 = (int) clickY;

        // Picks the nearest station by squared distance among the rows near the point, with the
        // first row seeding the minimum. stationIsSelected is only set true here, so with no rows
        // it keeps the value the last tap left.
        List<StationDTO> items = StationSQLOperator.get(this).findByPosition(StaticValue.location, x1, y1);
        selectedDemo = null;//여기 들어오는 정보는 역이름과 line
        if (items != null && items.size() > 0) {
            stationIsSelected = true;
            int m1 = 0;
            for (int s = 0; s < items.size(); s++) {
                StationDTO dto = items.get(s);
                int a = dto.getPosX() - x1;
                int b = dto.getPosY() - y1;
                int d1 = (a * a) + (b * b);
                if (s == 0) {
                    selectedDemo = dto;
                    m1 = d1;
                } else if (d1 < m1) {
                    m1 = d1;
                    selectedDemo = dto;
                }
            }

            // Converts the station's bitmap position into the zoomed map. Example: rect width 1500
            // at scale 2 gives 3000, and posX 900 in a 1500-wide bitmap gives 3000 * 900 / 1500 =
            // 1800.
            clickX = after_width * ((float) selectedDemo.getPosX() / (float) StaticValue.subwaymap.getWidth());
            clickY = after_height * ((float) selectedDemo.getPosY() / (float) StaticValue.subwaymap.getHeight());

            //이폼에 적용

            getStationDetail();
        }

        if(stationIsSelected) iv_banner.setVisibility(View.INVISIBLE);

        // With the detail panel open, centring uses only the screen height above the panel.
        int stationdetailDivH = screenh;
        if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
            stationdetailDivH = stationdetailDivH - selected_station_detail_div.getMeasuredHeight();
        }

        // dx and dy shift the translation so the station lands in the centre. Example: screenw
        // 1080, clickX 1800 and MTRANS_X -400 give dx = 540 - 1800 + 400 = -860, a new translation
        // of -1260.
        float dx = (float) (screenw / 2) - clickX - res[m.MTRANS_X];
        float dy = ((float) (stationdetailDivH / 2) - clickY) - res[m.MTRANS_Y];
        // The clamps keep the translation between 0 and -(map size - screen size), so no empty
        // margin shows, and the bottom limit allows errorvalue more. With after_width 3000 and
        // screenw 1080 the limit is -1920, so -1260 stands.
        if (res[m.MTRANS_X] + dx > 0) dx = res[m.MTRANS_X] * -1;
        if (res[m.MTRANS_Y] + dy > 0) dy = res[m.MTRANS_Y] * -1;
        if ((res[m.MTRANS_X] + dx) * -1 > (after_width - screenw)) dx = ((after_width - (float) screenw) * -1) - res[m.MTRANS_X];
        if ((res[m.MTRANS_Y] + dy) * -1 > (after_height - (float) screenh + errorvalue))
            dy = ((after_height - (float) screenh + errorvalue) * -1) - res[m.MTRANS_Y];

        m.postTranslate(dx, dy);

        // Written straight to the view. The touch listener picks it up on the next ACTION_DOWN,
        // when it copies view.getImageMatrix().
        mapimage.setImageMatrix(m);
        mapimage.postInvalidateDelayed(150);

        // In mapping mode no tooltip is placed. The 10 ms delay lets the view take the new matrix
        // and the overlays be measured before their sizes are read.
        if (stationIsSelected) {//클릭 하고, 선택 모드인데 매핑중이 아닐경우

            if (!isMappingMode) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Sends one banner request per line of the station. Each success calls
                        // createBannerView, so the response that arrives last sets the banner.
                        for (int kk = 0; kk < stationLines.size(); kk++) {
                            String code = stationLines.get(kk).getStationid();
                            getStationBanner(code);
                        }

                        final int selectDiv_w = select_maindiv.getMeasuredWidth();
                        final int selectDiv_h = select_maindiv.getMeasuredHeight();
                        int half_w = screenw / 2;
                        final float res[] = new float[9];
                        final Matrix m = new Matrix();
                        m.set(mapimage.getImageMatrix());
                        m.getValues(res);

                        // A negative paddingleft means the station sits left of the middle after
                        // translation; it becomes left padding of the same size.
                        int paddingleft = (int)(clickX + res[m.MTRANS_X] - (float)half_w);
                        int paddingright = (int)(clickX - res[m.MTRANS_X] - (float)half_w);
                        int paddingbottom = (int)(clickY + res[m.MTRANS_Y] - selectDiv_h);


                        if (paddingleft <0) {
                            mapimage.setPadding(Math.abs(paddingleft), 0, 0, 0);
                        }else if (paddingright > screenw) {
                            mapimage.setPadding(-paddingleft, 0, 0, 0);
                        }

                        // bottomDiffH is the panel height minus the title bar height. When
                        // paddingbottom is smaller, the difference is added both to the tooltip's
                        // top padding and to the map's top padding and interval, so the two move
                        // down together.
                        int bottomDiffH = (selected_station_detail_div.getMeasuredHeight() - (int) getResources().getDimension(R.dimen.titlebar_height));
                        if (paddingbottom < bottomDiffH) {
                            int diff = bottomDiffH - paddingbottom;
                            paddingbottom += diff;;
                            mapimage.setPadding(mapimage.getPaddingLeft() - 2, diff, 0, 0);
                            mapimage.setIntervalH(diff);
                        }

                        // Centres the tooltip horizontally. For example, a 600 px tooltip on a
                        // 1080 px screen gets 240 px of left padding.
                        int middleDiffH = (screenw - selectDiv_w) / 2;

                        selectDiv.setVisibility(View.VISIBLE);
                        selectDiv.setPadding(middleDiffH, paddingbottom, 0, 0);
                    }
                }, 10);
            }
        }
    }

	public void changeSubwayMapImg(){
		// Rebuilds the map for StaticValue.location and the view's current mode. It decodes the
		// bitmap into StaticValue.subwaymap, resets the floating controls, closes any open tooltip
		// or landmark box, and schedules centring.
		isVisibleMapPlaceVP = true;

		// The city label and its font are updated one second later, on the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnSelectLocation = findViewById(R.id.btn_select_location);
						btnSelectLocation.setText(getLocationStr());
						final Typeface tf = ResourcesCompat.getFont(getActivityContext(), R.font.notosanscjksc_demilight);
						btnSelectLocation.setTypeface(tf);
						btnSelectLocation.invalidate();
					}
				});
			}
		},1000);

		// Controls are first reset to the diagram defaults. The mapping branches below hide
		// several of them again.
		btnMappingClose.setVisibility(View.INVISIBLE);
		btnmapMode.setVisibility(View.VISIBLE);
		mIvFloatingNearStation.setVisibility(View.VISIBLE);
		btnShowHide.setVisibility(View.VISIBLE);
		llFloatingMenu.setVisibility(View.GONE);
		if(StaticValue.language != 4){
			btnGoPapago.setVisibility(View.VISIBLE);
		}
		btnGetMapPoi.setVisibility(View.INVISIBLE);
		btnShowHide.setVisibility(View.VISIBLE);
		llFloatingMenu.setVisibility(View.VISIBLE);
		this.mMapPoiInfoView.setVisibility(View.GONE);
		isMapMode = false;
		// Seoul and Busan choose a bitmap by mode, while the other cities always use their normal
		// map. A city code without a case, such as "CB", leaves the previous bitmap in place.
		switch (StaticValue.location) {
			case "SE":
				btnMappingClose.setVisibility(View.INVISIBLE);
				if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
					btnMappingClose.setVisibility(View.INVISIBLE);
					btnmapMode.setVisibility(View.VISIBLE);
					mIvFloatingNearStation.setVisibility(View.VISIBLE);
					btnShowHide.setVisibility(View.VISIBLE);
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap"), SubwaymapImageView.MODE.MAJOR.ordinal(), LoadingDialog.getLoadingDialog(this));
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
					insertLogServiceView(StaticValue.LOG_MENU_CODE_17);
					btnmapMode.setVisibility(View.GONE);
					mIvFloatingNearStation.setVisibility(View.GONE);
					btnShowHide.setVisibility(View.GONE);
					btnGoPapago.setVisibility(View.INVISIBLE);
					btnMappingClose.setVisibility(View.VISIBLE);
					// The mapping bitmap must be mutable because a Canvas wraps it. inScaled false
					// skips density scaling, and inSampleSize 2 halves each dimension, matching
					// the halving of mapX and mapY in getClickedMappingIcon.
					BitmapFactory.Options options = new BitmapFactory.Options();
					TypedValue outvalue = new TypedValue();
					options.inTargetDensity = outvalue.density;
					options.inPurgeable = true;
					options.inDither = true;
					options.inMutable = true;
					options.inScaled = false;
					options.inSampleSize = 2;
					Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.lotte_dutyfree_subway, options);
					Canvas canvas = new Canvas(tempBitmap);
					Paint paint = new Paint();
					paint.setAlpha(125);
					canvas.drawBitmap(tempBitmap, 0, 0, paint);
					StaticValue.subwaymap = tempBitmap;
				} else {
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_se"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				}

				break;
			case "BU":
				btnMappingClose.setVisibility(View.INVISIBLE);
				if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
					btnMappingClose.setVisibility(View.INVISIBLE);
					btnmapMode.setVisibility(View.VISIBLE);
					mIvFloatingNearStation.setVisibility(View.VISIBLE);
					btnShowHide.setVisibility(View.VISIBLE);
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_bu"), SubwaymapImageView.MODE.MAJOR.ordinal(), LoadingDialog.getLoadingDialog(this));
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
					insertLogServiceView(StaticValue.LOG_MENU_CODE_17);
					btnmapMode.setVisibility(View.GONE);
					mIvFloatingNearStation.setVisibility(View.GONE);
					btnShowHide.setVisibility(View.GONE);
					btnGoPapago.setVisibility(View.INVISIBLE);
					btnMappingClose.setVisibility(View.VISIBLE);
					BitmapFactory.Options options = new BitmapFactory.Options();
					TypedValue outvalue = new TypedValue();
					options.inTargetDensity = outvalue.density;
					options.inPurgeable = true;
					options.inDither = true;
					options.inMutable = true;
					options.inScaled = false;
					options.inSampleSize = 2;
					Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.lotte_dutyfree_subway_bu, options);
					Canvas canvas = new Canvas(tempBitmap);
					Paint paint = new Paint();
					paint.setAlpha(125);
					canvas.drawBitmap(tempBitmap, 0, 0, paint);
					StaticValue.subwaymap = tempBitmap;
				} else {
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_bu"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				}

				break;
			case "DG":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_dg"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
			case "DJ":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_dj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
			case "GJ":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_gj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
		}

		// The ad is hidden in mapping mode.
		if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
			this.ivSubwayAd.setVisibility(View.GONE);
		}

		// An open tooltip is closed and its padding removed, because it was placed for the
		// previous bitmap's positions.
		if (selectDiv.getVisibility() == View.VISIBLE) {
			mapimage.setPadding(0, 0, 0, 0);
			mapimage.setIntervalH(0);
			mapimage.invalidate();
			selectDiv.setVisibility(View.INVISIBLE);
			iv_banner.setVisibility(View.INVISIBLE);
			selected_station_detail_div.setVisibility(View.GONE);
		}

		if (landmarkDiv.getVisibility() == View.VISIBLE) {
			landmarkDiv.setVisibility(View.INVISIBLE);
			isSelectLandmark = false;
			selectLandmark = null;
			mapimage.setPadding(0, 0, 0, 0);
			mapimage.invalidate();
		}

		initMap(StaticValue.subwaymap);
		// In mapping mode the view is not recentred, so rect keeps its previous value until the
		// next ACTION_DOWN refreshes it.
		if (mapimage.getMode() != SubwaymapImageView.MODE.MAPPING.ordinal()) {
			mapimage.setScaleType(ImageView.ScaleType.CENTER);
			handler.postDelayed(scrollToCenter, 1000);
		}
		if (mapimage.getVisibility() != View.VISIBLE) {
			mapimage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1006 is checked for every request code. A missing intent or a bad position
		// throws; the exception is printed and the list stays unchanged.
		if (resultCode == 1006) {
			try {
				if (data.getBooleanExtra("favor", false)) {
					MapPoiDTO tempDto = mPoiList.get(clickPosition);
					tempDto.setFavorYn("Y");
					tempDto.setFavCnt(data.getIntExtra("cnt", 0));
					mPoiList.set(clickPosition, tempDto);
					mapPoiAdater.notifyDataSetChanged();
				} else {
					MapPoiDTO tempDto = mPoiList.get(clickPosition);
					tempDto.setFavorYn("N");
					tempDto.setFavCnt(data.getIntExtra("cnt", 0));
					mPoiList.set(clickPosition, tempDto);
					mapPoiAdater.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// While the view has no rect, centring is scheduled and the method returns. A result that
		// arrives before the first centring is therefore not applied, and the ad is not hidden.
		if (mapimage != null && mapimage.getRect() == null) {
			mapimage.setScaleType(ImageView.ScaleType.CENTER);
			handler.postDelayed(scrollToCenter, 1000);
			return;
		} else if (requestCode == 15) {
			clearMap();
			return;
		} else if (requestCode == NEAR_STATION_POPUP_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing "posX" or "posY" defaults to 0. When the station is in another city,
				// the city is saved and the map redrawn, unless the POI map is shown. Any failure,
				// such as an empty lookup, falls back to moving to the same position on the
				// current map.
				int posX = data.getIntExtra("posX", 0);
				int posY = data.getIntExtra("posY", 0);
				String stationkor = data.getStringExtra("stationname");
				List<StationDTO> stationlist = StationSQLOperator.get(this).findByName(stationkor);
				try {
					if (stationlist.get(0).getCity().equals(StaticValue.location)) {
						moveSelectedStation(posX, posY);
					} else {
						StaticValue.location = stationlist.get(0).getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						if (!isMapMode) {
							changeSubwayMapImg();
						}
						try {
							moveSelectedStation(posX, posY);
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
					try {
						moveSelectedStation(posX, posY);
					} catch (Exception e1) {
					}
				}
			}
		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				String startOrEnd = data.getStringExtra("startOrEnd");
				String sCode = data.getStringExtra("sCode");
				// A start chosen in another city clears the end point and switches the map to that
				// city. After 100 ms the start is applied, the tooltip and panel close, and the
				// blink starts.
				if ("start".equals(startOrEnd)) {
					flag = true;
					startStation = StationSQLOperator.get(this).getBycode(sCode);
					if (!startStation.getCity().equals(StaticValue.location)) {
						endStation = null;
						mapimage.setEnd(null);
						StaticValue.location = startStation.getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						changeSubwayMapImg();
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							selectedDemo = startStation;
							setStartStation();
							mapimage.setPadding(0, 0, 0, 0);
							mapimage.setIntervalH(0);
							mapimage.invalidate();
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
							// 빛나는 점/선 담에 갱신 필요
							if (mapimage.isCanShanshuo() && !isPlayingShansuo)
								handler.postDelayed(shanshuo, 100);
						}
					}, 100);
				} else if ("end".equals(startOrEnd)) {
					flag = true;
					endStation = StationSQLOperator.get(this).getBycode(sCode);

					// Mirrors the start case: a different city clears the start point before the
					// end is applied.
					if (!endStation.getCity().equals(StaticValue.location)) {
						startStation = null;
						mapimage.setStart(null);
						StaticValue.location = endStation.getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						changeSubwayMapImg();
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							selectedDemo = endStation;
							setEndStation();
							mapimage.setPadding(0, 0, 0, 0);
							mapimage.setIntervalH(0);
							mapimage.invalidate();
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
							// 빛나는 점/선 담에 갱신 필요
							if (mapimage.isCanShanshuo() && !isPlayingShansuo)
								handler.postDelayed(shanshuo, 100);
						}
					}, 100);
				}
			}
		} else if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK) {
				// Settings result. A changed city or language triggers a redraw, and a city change
				// first clears the selection, the tour popup and both endpoints. Both flags are
				// reset afterwards.
				if (StaticValue.isLanguageChange || StaticValue.isLocationChange) {
					if (StaticValue.isLocationChange) {
						if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
							selected_station_detail_div.setVisibility(View.GONE);
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
						}
						if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
							rl_tourpop_full_div.setVisibility(View.GONE);
							mapimage.setIntervalH(0);
							mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
						}
						mapimage.setPadding(0, 0, 0, 0);
						mapimage.setIntervalH(0);
						startStation = null;
						endStation = null;
						mapimage.setStart(null);
						mapimage.setEnd(null);
						mapimage.invalidate();
					}
					changeSubwayMapImg();
					StaticValue.isLanguageChange = false;
					StaticValue.isLocationChange = false;
				}
			}
		} else if (requestCode == 104) {
			// resultCode 10 carries a field choice and a station name, handled as in
			// showSearchResult. "start" and "end" clear the other field if it holds the same name,
			// and "bookmark" carries a station code. Any other type searches by name in the
			// current city and returns without hiding the ad when nothing matches.
			if (resultCode == 10) {
				String destinationType = data.getStringExtra("from_type");
				String sname = data.getStringExtra("station_name");
				switch (destinationType) {
					case "start":
						if (input_end_station.getText().toString().equals(sname)) {
							input_end_station.setText("");
							endStation = null;
							mapimage.setEnd(null);
						}
						setStartKeyword(sname);
						break;
					case "end":
						if (input_start_station.getText().toString().equals(sname)) {
							input_start_station.setText("");
							startStation = null;
							mapimage.setStart(null);
						}
						setEndKeyword(sname);
						break;
					case "bookmark":
						multiTouchListener.ignoreGesture = true;
						StationDTO stationDTO = StationSQLOperator.get(this).getBycode(sname);
						if (!stationDTO.getCity().equals(StaticValue.location)) {
							StaticValue.location = stationDTO.getCity();
							PreferenceUtil.saveLocation(StaticValue.location);
							changeSubwayMapImg();
						}
						int posX = stationDTO.getPosX();
						int posY = stationDTO.getPosY();
						try {
							moveSelectedStation(posX, posY);
						} catch (Exception e) {
						}
						break;
					default:
						multiTouchListener.ignoreGesture = true;
						List<StationDTO> stationlst = StationSQLOperator.get(this).findByName(StaticValue.location, sname.trim(), StaticValue.language + 1);
						if (stationlst != null && stationlst.size() != 0) {
							StationDTO station = stationlst.get(0);
							posX = station.getPosX();
							posY = station.getPosY();
							try {
								moveSelectedStation(posX, posY);
							} catch (Exception e) {
							}
							break;
						}
						return;
				}
			} else if (resultCode == 11) {
				String from_station = data.getStringExtra("station_name1");
				String to_station = data.getStringExtra("station_name2");
				input_start_station.setText(from_station);
				input_end_station.setText(to_station);
				List<StationDTO> stationlst1 = StationSQLOperator.get(this).findByName(StaticValue.location, from_station.trim(), StaticValue.language + 1);
				if (stationlst1 == null || stationlst1.size() == 0) {
					return;
				}
				selectedDemo = stationlst1.get(0);
				startStation = selectedDemo;
				stationlst1 = StationSQLOperator.get(this).findByName(StaticValue.location, to_station.trim(), StaticValue.language + 1);
				if (stationlst1 == null || stationlst1.size() == 0) {
					return;
				}
				endStation = stationlst1.get(0);
				flag = true;   //填充了DemoMap图
				handler.postDelayed(new Runnable() {
					public void run() {
						setStartStation();
					}
				}, 100);
			} else if (resultCode == 12) {
				// resultCode 12 opens the favorites list.
				Intent intent = new Intent();
				intent.setClass(this, FavoritesActivity.class);
				startActivity(intent);
			} else if (resultCode == 14) {
				// resultCode 14 selects a station by name in the current city and moves to it.
				String stationname = data.getStringExtra("station_name");
				List<StationDTO> stationlst = StationSQLOperator.get(this).findByName(StaticValue.location, stationname, StaticValue.language + 1);
				selectedDemo = stationlst.get(0);
				int posX = selectedDemo.getPosX();
				int posY = selectedDemo.getPosY();
				try {
					moveSelectedStation(posX, posY);
				} catch (Exception e) {
				}
			} else if (resultCode == 16) {
				// resultCode 16 carries "startCode,endCode". Both rows are loaded, and the line
				// enquiry runs for the start's city.
				String str = data.getStringExtra("code");
				String[] arrValue = str.split(",");
				startStation = StationSQLOperator.get(this).getBycode(arrValue[0]);
				endStation = StationSQLOperator.get(this).getBycode(arrValue[1]);
				mStationSearchFuction.enquiryLine(startStation.getCity());
			}
		}
		// Reached only when no branch above returned.
		this.ivSubwayAd.setVisibility(View.GONE);

	}

    /**
     * The contract callbacks from here to completeFavoritesPlaceDelete are left empty. This screen
     * reacts only to completeFavoritesTransList and refreshView.
     */
    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo list) {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo list) {

    }

    @Override
    public void completeAddFavoritesTrans() {

    }

    @Override
    public void completeDeleteFavoritesTrans() {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int id) {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public Context getActivityContext() {
        // changeSubwayMapImg uses this to load the label font.
        return this;
    }

    protected void clearApplicationCache(java.io.File dir){
        // A null argument means the app cache directory. Files are deleted recursively while the
        // directories themselves are kept. If listFiles returns null, the loop throws and the
        // catch ends the walk quietly.
        if(dir==null)
            dir = getCacheDir();
        if(dir==null)
            return;
        java.io.File[] children = dir.listFiles();
        try{
            for(java.io.File child:children)
            {
                if(child.isDirectory())
                    clearApplicationCache(child);
                else
                    child.delete();
            }
        }
        catch(Exception e)
        {
        }
    }

    public void requestKillProcess(final Context context) {
        // Finishes this screen and clears the cache before ending the process.
        finish();
        clearApplicationCache(null);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(getPackageName());
        } else {
            // Restarts the package if this process is still listed, then kills it; repeats until gone
            Thread killer = new Thread(new Runnable() {
                @Override
                public void run() {
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    String pname = getApplicationInfo().processName;
                    while(true) {
                        for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
                            if (pi.processName.equals(pname)) {
                                pi.importance = 500;
                                if (pi.importance >= 400) {
                                    am.restartPackage(getPackageName());
                                }
                                Thread.yield();
                                break;
                            }
                        }
                        // killProcess on this process's own pid ends the app. The loop and the 200
                        // ms sleep repeat the attempt for as long as the thread keeps running.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, "Process Killer");
            killer.start();
        }
    }

    private void callMapping(){
        // Asks for the mapping data of the saved city. Only a successful response sets mappinSeq
        // and mappinStationId; a null body or a missing field is swallowed.
        Call<String> call = RetrofitClient.get().getMappinBanner(Utils.getLangCode(), StaticValue.user_memberId, PreferenceUtil.getLocation());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (Utils.retroSuccess(json)) {
                        JSONObject body = json.optJSONObject("body");
                        mappinDTO mappin = new Gson().fromJson(body.toString(), mappinDTO.class);
                        mappinSeq = mappin.getSeq();
                        mappinStationId = mappin.getStationSeq();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void getStationBanner(String stationCode) {
        // Stat code "08" and the station code select the banner, and a success goes to
        // createBannerView.
        Call<String> call = RetrofitClient.get().getStationBanner("08",Utils.getLangCode(), stationCode, StaticValue.user_memberId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    JSONObject json = new JSONObject(response.body());
                    if (Utils.retroSuccess(json)) {
                        JSONObject body = json.optJSONObject("body");
                        JSONObject banner = body.optJSONObject("banner");

                        BannerDTO item = new Gson().fromJson(banner.toString(), BannerDTO.class);

                        createBannerView(item);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void createBannerView(final BannerDTO item) {

        // The banner becomes visible before its image has loaded, with 15 px rounded corners.
        iv_banner.setVisibility(View.VISIBLE);

        ImageHelper.getImageLoader(SubwayLineActivity.this).displayImage(item.getImage(), iv_banner, new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(15)).build());

        iv_banner.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Every click reports stat code "92" with the banner's seq, then opens a target
                // chosen by type, using the same codes as push messages. An unknown type only
                // sends the stat.
                Call<String> call1 = RetrofitClient.get().sendBannerClick(StaticValue.user_memberId,"92",item.getSeq());
                call1.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                    }
                });
                Intent intent;
                switch (item.getType()){
                    case "01"://외부웹
                        String url = item.getValue();
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case "02"://장소상세
                        intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                        intent.putExtra("pdId",item.getValue());
                        startActivity(intent);
                        break;
                    case "03"://내부웹
                        intent = new Intent(SubwayLineActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("link_url",item.getValue());
                        startActivity(intent);
                        break;
                    case "04"://게시판상세
                        intent = new Intent(SubwayLineActivity.this, InsideWebViewActivity.class);
                        intent.putExtra("bbs",true);
                        intent.putExtra("link_url", NetworkUtil.getBBSurl(SubwayLineActivity.this,item.getValue(), Utils.getLangCode()));
                        startActivity(intent);
                        break;
                    case "05"://핫플레이스 목록
                        // A hot place list opened from a banner gets the value as "code" and a
                        // fixed "sort" of "0".
                        intent = new Intent(SubwayLineActivity.this, HotPlaceListActivity.class);
                        if (item.getValue() != null) {
                            intent.putExtra("code", item.getValue());
                        }

                        if (HotPlaceActivity.hotPlaceCateList != null) {
                            intent.putExtra("category", HotPlaceActivity.hotPlaceCateList);
                        }
                        intent.putExtra("title", "");
                        intent.putExtra("sort", "0");

                        startActivity(intent);

                        break;
                    case "M200"://플랜
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        startActivity(intent);
                        break;
                    case "M210"://일정
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getSchedule_(SubwayLineActivity.this, item.getValue()));
                        startActivity(intent);
                        break;
                    case "M311":
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripinfoTips(SubwayLineActivity.this, item.getValue()));
                        startActivity(intent);
                        break;
                    case "M300":
                        intent = new Intent(SubwayLineActivity.this, PlanActivity.class);
                        intent.putExtra("link_url", HybridUrl.getTripInfo(SubwayLineActivity.this));
                        startActivity(intent);
                        break;

                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Removing the extra keeps the near-station jump from repeating on the next onResume.
        super.onPause();
        getIntent().removeExtra("near_station_seq");
    }

    private void insertLogService(){

        // Screen view log with the saved city and flag "1".
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_02, PreferenceUtil.getLocation(), "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogcityService(String subwayName){

        // City change log that carries the chosen city code.
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_19, subwayName, "0");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogcityService2(){

        // Same log as insertLogcityService but with the saved city. onResume sends it on each
        // return.
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService2(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_19, PreferenceUtil.getLocation(), "0");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void callSearchInsertKeyword(String reqType, String cateType, String type, String connType, String pdId, String poi, String addr, String lngit
            , String latit, String arsID, String seType, String menuCd ){
        // Forwards its arguments unchanged after the member id and language. Callers pass
        // longitude before latitude, matching the parameter order here.
        Call<BaseResponseInfo> call = RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId, StaticValue.getLangSelCd(), reqType, cateType,
                type, connType, pdId, poi, addr, lngit, latit, arsID, seType, menuCd);

        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }
    private void insertLogServiceView(String menuCode){

        // Mapping view log with mappinSeq and flag "1". The mapping button sends the same log with
        // "0".
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService4(Utils.getLangCode(), StaticValue.user_memberId, menuCode, PreferenceUtil.getLocation(), mappinSeq, "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    private void insertLogServiceView2(String subwayName, String cityName){


        // Callers pass "mapX,mapY" as cityName, so the coordinates sit in the same argument slot
        // that the direct log in getClickedMappingIcon uses, here with flag "1" instead of "0".
        Call<BaseResponseInfo> call = RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, cityName, PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "1");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Builds one page per stationLines row. Each page shows the line bar, the previous and next
     * station names, and the next two departures in each direction, loaded by two AsyncTasks that
     * start when the page is built.
     */
    private class TimePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read on each call. getStationDetail replaces stationLines and then installs a new
            // adapter, so the count matches the list that adapter was built for.
            return stationLines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {

            View v = LayoutInflater.from(SubwayLineActivity.this).inflate(R.layout.subway_linedetail_timeinfo_e, null);
            final TextView Uplink_name = (TextView) v.findViewById(R.id.Uplink_name);
            final TextView Uplink_name2 = (TextView) v.findViewById(R.id.Uplink_name2);
            final TextView Uplink_time = (TextView) v.findViewById(R.id.Uplink_time);
            final TextView Uplink_time2 = (TextView) v.findViewById(R.id.Uplink_time2);
            final TextView Downstream_name = (TextView) v.findViewById(R.id.Downstream_name);
            final TextView Downstream_name2 = (TextView) v.findViewById(R.id.Downstream_name2);
            final TextView Downstream_time = (TextView) v.findViewById(R.id.Downstream_time);
            final TextView Downstream_time2 = (TextView) v.findViewById(R.id.Downstream_time2);
            ImageView lineBar = (ImageView) v.findViewById(R.id.lineBar);
            ImageView lineBarName = (ImageView) v.findViewById(R.id.lineBarName);
            TextView lineBarNameText = (TextView) v.findViewById(R.id.lineBarNameText);
            lineBar.setBackgroundResource(LineDetailUtil.getLineBar(stationLines.get(position).getLine()));
            lineBarName.setImageResource(LineDetailUtil.getLineStationName(stationLines.get(position).getLine()));
            lineBarNameText.setText(stationLines.get(position).getName());

            // prevStation and nextStation can list several codes separated by commas, and only the
            // first is shown; "codeA,codeB" shows codeA's name.
            StationDTO pre = StationSQLOperator.get(SubwayLineActivity.this).getBycode(stationLines.get(position).getPrevStation().split(",")[0]);
            TextView prev = (TextView) v.findViewById(R.id.prev_station_name);
            prev.setText(pre.getName());

            StationDTO next = StationSQLOperator.get(SubwayLineActivity.this).getBycode(stationLines.get(position).getNextStation().split(",")[0]);
            TextView nexts = (TextView) v.findViewById(R.id.next_station_name);
            nexts.setText(next.getName());

            // The timetable is read for the code that getClickedCode finds for this page's line.
            final String scode = getClickedCode(stationLines.get(position).getLine());

            Date d = new Date();
            // The current time is taken once, when the page is built, so the minutes shown stay
            // fixed until the page is rebuilt.
            final String time = new SimpleDateFormat("HH:mm:ss").format(d);

            mLineTimepager.setVisibility(View.VISIBLE);

            //상행선 조회
            AsyncTask<String, Void, List<SubwayTimeDTO>> mTask = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
                @Override
                protected void onPreExecute() {
                    mLineTimepager.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_notime).setVisibility(View.GONE);
                }

                @Override
                protected List<SubwayTimeDTO> doInBackground(String... params) {
                    // Direction 1 here and direction 2 in the second task. getStationTimeList runs
                    // off the UI thread, and onPostExecute fills the views on it.
                    return StationSQLOperator.get(SubwayLineActivity.this).getStationTimeList(StaticValue.location, params[0], 1);
                }

                @Override
                protected void onPostExecute(List<SubwayTimeDTO> timeList) {
                    try {
                        // A first departure whose destination is "0" leaves the texts as inflated.
                        // Otherwise the first two entries fill the rows: "08:05:30" is cut to
                        // "08:05" and followed by the destination's name, and the delay comes from
                        // Utils.getDiffMinutes.
                        if (!timeList.get(0).getTostation().equals("0")) {
                            //상행선1
                            int timediff = Utils.getDiffMinutes(time, timeList.get(0).getTime());
                            String time1 = timeList.get(0).getTime();

                            String subtime = time1.substring(0, 5);
                            String endstateion = timeList.get(0).getTostation();
                            String endname = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion).getName();

                            String col = subtime + "  " + endname;
                            Uplink_name.setText(col);
                            Uplink_time.setText(getString(R.string.str_late, String.valueOf(timediff)));
                            // Express trains get a trailing icon with 25 px padding.
                            if (timeList.get(0).getExpress().equals("Y")) {
                                Uplink_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Uplink_name.setCompoundDrawablePadding(25);
                            }
                            //상행선2
                            int timediff2 = Utils.getDiffMinutes(time, timeList.get(1).getTime());
                            String time2 = timeList.get(1).getTime();

                            String subtime2 = time2.substring(0, 5);
                            String endstateion2 = timeList.get(1).getTostation();
                            String endname2 = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion2).getName();

                            String col2 = subtime2 + "  " + endname2;
                            Uplink_name2.setText(col2);
                            Uplink_time2.setText(getString(R.string.str_late, String.valueOf(timediff2)));
                            if (timeList.get(1).getExpress().equals("Y")) {
                                Uplink_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Uplink_name2.setCompoundDrawablePadding(25);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, such as fewer than two entries or a null list, blanks all
                        // four texts, including a row that was already filled.
                        Uplink_name.setText("");
                        Uplink_time.setText("");
                        Uplink_name2.setText("");
                        Uplink_time2.setText("");
                    }
                }
            };

            mTask.execute(scode);

            //하행선 조회
            AsyncTask<String, Void, List<SubwayTimeDTO>> mTask2 = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
                @Override
                protected List<SubwayTimeDTO> doInBackground(String... params) {
                    // Direction 2, filled the same way as direction 1.
                    return StationSQLOperator.get(SubwayLineActivity.this).getStationTimeList(StaticValue.location, params[0], 2);
                }

                @Override
                protected void onPostExecute(List<SubwayTimeDTO> timeList) {
                    try {
                        if (!timeList.get(0).getTostation().equals("0")) {
                            //하행선1
                            int timediff = Utils.getDiffMinutes(time, timeList.get(0).getTime());
                            String time1 = timeList.get(0).getTime();

                            String subtime = time1.substring(0, 5);
                            String endstateion = timeList.get(0).getTostation();
                            String endname = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion).getName();

                            String col = subtime + "  " + endname;
                            Downstream_name.setText(col);
                            Downstream_time.setText(getString(R.string.str_late, String.valueOf(timediff)));
                            if (timeList.get(0).getExpress().equals("Y")) {
                                Downstream_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Downstream_name.setCompoundDrawablePadding(25);
                            }
                            //하행선2
                            int timediff2 = Utils.getDiffMinutes(time, timeList.get(1).getTime());
                            String time2 = timeList.get(1).getTime();

                            String subtime2 = time2.substring(0, 5);
                            String endstateion2 = timeList.get(1).getTostation();
                            String endname2 = StationSQLOperator.get(SubwayLineActivity.this).getBycode(endstateion2).getName();

                            String col2 = subtime2 + "  " + endname2;
                            Downstream_name2.setText(col2);
                            Downstream_time2.setText(getString(R.string.str_late, String.valueOf(timediff2)));
                            if (timeList.get(1).getExpress().equals("Y")) {
                                Downstream_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
                                Downstream_name2.setCompoundDrawablePadding(25);
                            }
                        }
                    } catch (Exception e) {
                        Downstream_name.setText("");
                        Downstream_name2.setText("");
                        Downstream_time.setText("");
                        Downstream_time2.setText("");
                    }
                }
            };
            mTask2.execute(scode);

            ((ViewPager) container).addView(v);
            return v;
        }

        @Override
        public void destroyItem(View container, int position, Object view) {
            ((ViewPager) container).removeView((View) view);
        }

        @Override
        public void finishUpdate(View v) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No state is saved, so pages are rebuilt from stationLines.
            return null;
        }

        @Override
        public void startUpdate(View v) {
        }
    }
    /**
     * This handles taps, one-finger drags and two-finger zoom on the map image, and shows or hides
     * the right menu around each press.
     *
     * Holds the view matrix that turns screen touch points back into map coordinates.
     */
    class MulitPointTouchListener implements View.OnTouchListener {
        /**
         * Gesture modes: NONE after a second finger lifts, DRAG from a first touch, and ZOOM once
         * two fingers are more than 10 px apart.
         */
        static final int NONE = 0;
        static final int DRAG = 1;
        static final int ZOOM = 2;
        private final int TOUCH_DURATION = 200;
        /**
         * matrix is the working transform written to the view after each handled event.
         * savedMatrix is its snapshot at the start of a drag or pinch, and each move recomputes
         * from that snapshot rather than adding up small steps.
         */
        Matrix matrix = new Matrix();
        Matrix savedMatrix = new Matrix();
        /**
         * True after the hide runnable has run. The next release then posts the show runnable.
         */
        boolean rightMenuHidden = false;
        int mode = NONE;
        /**
         * Becomes 1 once a drag passes 25 px on either axis, or once a pinch moves. A release with
         * moved at 1 is not treated as a tap.
         */
        int moved = 0;
        PointF start = new PointF();
        PointF mid = new PointF();
        /**
         * Finger distance at the start of the pinch. The zoom factor is the new distance divided
         * by this one.
         */
        float oldDist = 1f;
        /**
         * Zoom limits: min is the smallest scale at which the map fills the screen on both axes,
         * and max is 3.
         */
        float min, max;
        /**
         * While true, release, move and pointer events are ignored. ACTION_DOWN recomputes it from
         * the touch position, so a value set by a result handler lasts until the next press.
         */
        boolean ignoreGesture = false;

        /**
         * hide runs 200 ms after a press and show runs 500 ms after a release. A release within
         * 200 ms removes the pending hide, so a quick tap leaves the right menu in place.
         */
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                rightMenuHidden = true;
                if (allViewIsShowing) {
                    AnimationHelper.get(SubwayLineActivity.this).open(false, llRightMenu);
                }
            }
        };

        Runnable show = new Runnable() {
            @Override
            public void run() {
                rightMenuHidden = false;
                if (allViewIsShowing) {
                    AnimationHelper.get(SubwayLineActivity.this).open(true, llRightMenu);
                }
            }
        };

        public boolean onTouch(View v, MotionEvent rawevent) {
            ImageView view = (ImageView) v;
            // Returns true so the view keeps receiving the gesture. The early returns of false
            // skip the setImageMatrix call at the end.
            switch (rawevent.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    if (rightMenuHidden) {
                        handler.postDelayed(show, 500);
                    } else {
                        handler.removeCallbacks(hide);
                    }
                    // A release that was set to be ignored never reaches the tap handling.
                    if (ignoreGesture) return false;
                    moveStationPopup(rawevent.getX(), rawevent.getY());
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (ivSubwayAd.getVisibility() == View.VISIBLE) {
                        ivSubwayAd.setVisibility(View.GONE);
                    }
                    try {
                        // The right menu hides on press only in the NORMAL and MAJOR views.
                        if (!rightMenuHidden) {
                            if (mapimage.getMode() == SubwaymapImageView.MODE.NORMAL.ordinal() ||
                                    mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
                                handler.postDelayed(hide, 200);
                            }
                        }
                        // In MAPPING mode a press starts a drag without the panel check and
                        // without recomputing the zoom limits.
                        if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
                            matrix.set(view.getImageMatrix());
                            savedMatrix.set(matrix);
                            start.set(rawevent.getX(), rawevent.getY());
                            mode = DRAG;
                            moved = 0;
                            float[] values = new float[9];
                            matrix.getValues(values);
                            rect = mapimage.getDrawable().getBounds();
                            float scalex = rawevent.getX() / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X];
                            float scaley = rawevent.getY() / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y];
                        } else {
                            matrix.set(view.getImageMatrix());
                            savedMatrix.set(matrix);
                            start.set(rawevent.getX(), rawevent.getY());
                            // While the panel is visible, a press inside the band made of the
                            // panel's height plus 40 dp above the screen bottom is ignored.
                            ignoreGesture = selected_station_detail_div.getVisibility() == View.VISIBLE &&
                                    rawevent.getY() > screenh - BitmapUtil.dip2px(SubwayLineActivity.this, 40) - selected_station_detail_div.getMeasuredHeight();
                            rect = mapimage.getDrawable().getBounds();
                            // Example: a 1080 x 1920 screen and 3000 x 2500 bounds give max(0.36,
                            // 0.768) = 0.768, so zooming out stops when the map's height fills the
                            // screen.
                            min = Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                            max = 3f;
                            mode = DRAG;
                            moved = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ignoreGesture) return false;
                    try {
                        oldDist = spacing(rawevent);
                        // A distance of 10 px or less does not start a pinch.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, rawevent);
                            mode = ZOOM;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (ignoreGesture) return false;
                    try {
                        // Resyncs both matrices from the view and sets NONE, so the remaining
                        // finger does not drag until a new press.
                        matrix.set(view.getImageMatrix());
                        savedMatrix.set(matrix);
                        min = Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                        max = 3f;
                        mode = NONE;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ignoreGesture) return false;
                    // Moving the map hides the station banner.
                    if (iv_banner.getVisibility() == View.VISIBLE) {
                        iv_banner.setVisibility(View.INVISIBLE);
                    }
                    try {
                        if (mode == DRAG) {
                            if (Math.abs(rawevent.getX() - start.x) > 25 || Math.abs(rawevent.getY() - start.y) > 25) {
                                moved = 1;
                            }
                            // The offset is always measured from the press point and applied to
                            // savedMatrix.
                            matrix.set(savedMatrix);
                            float transx = rawevent.getX() - start.x;
                            float transy = rawevent.getY() - start.y;
                            float[] values = new float[9];
                            matrix.getValues(values);
                            // The clamps keep the translation between 0 and -(scaled size - screen
                            // size), and the vertical limit allows errorvalue more. Example: a
                            // translation of -100 and a drag of +300 would give 200, so transx
                            // becomes 100 and the left edge stays at 0.
                            if (values[Matrix.MTRANS_X] + transx > 0)
                                transx = values[Matrix.MTRANS_X] * -1;
                            if (values[Matrix.MTRANS_Y] + transy > 0)
                                transy = values[Matrix.MTRANS_Y] * -1;
                            if ((values[Matrix.MTRANS_X] + transx) * -1 > rect.width() * values[Matrix.MSCALE_X] - screenw) {
                                transx = (rect.width() * values[Matrix.MSCALE_X] - screenw) * -1 - values[Matrix.MTRANS_X];
                            }
                            if ((values[Matrix.MTRANS_Y] + transy) * -1 > (rect.height() * values[Matrix.MSCALE_X] - screenh + errorvalue)) {
                                transy = (rect.height() * values[Matrix.MSCALE_X] - screenh + errorvalue) * -1 - values[Matrix.MTRANS_Y];
                            }
                            matrix.postTranslate(transx, transy);
                        } else if (mode == ZOOM) {
                            if (min == 0) {
                                min = Math.max((float) screenw / (float) rect.width(), (float) screenh / (float) rect.height());
                            }
                            if (max == 0) {
                                max = 3f;
                            }
                            moved = 1;
                            float newDist = spacing(rawevent);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // The factor is clamped so the resulting scale stays within min
                                // and max. At scale 2.5, a ratio of 1.6 would reach 4.0, so the
                                // factor becomes 3 / 2.5 = 1.2.
                                float scale = newDist / oldDist;
                                float[] values = new float[9];
                                matrix.getValues(values);
                                if (values[Matrix.MSCALE_X] * scale > max) {
                                    scale = max / values[Matrix.MSCALE_X];
                                } else if (values[Matrix.MSCALE_X] * scale < min) {
                                    scale = min / values[Matrix.MSCALE_X];
                                }
                                float mid_x = mid.x;
                                float mid_y = mid.y;
                                // The pivot moves when |translation / scale| is smaller than the
                                // pinch midpoint, and it becomes that value. A translation of -200
                                // at scale 2 gives 100, so a midpoint x of 540 becomes 100.
                                if (Math.abs(values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]) < mid.x) {
                                    mid_x -= mid.x - Math.abs(values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]);
                                }
                                if (Math.abs(values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_X]) < mid.y) {
                                    mid_y -= mid.y - Math.abs(values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_X]);
                                }
                                matrix.postScale(scale, scale, mid_x, mid_y);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Each handled event ends by writing matrix to the view, including any translate that
            // moveStationPopup added during a release.
            view.setImageMatrix(matrix);
            view.postInvalidateDelayed(50);
            return true;
        }

        /**
         * Scratch array used by getClickedStation; the gesture code uses local arrays instead.
         */
        float[] values = new float[9];

		/**
		 * 두 손까락 사이의 거리
		 *
		 * @param event
		 * @return
		 */
		private float spacing(MotionEvent event) {
			// Example: fingers at (0, 0) and (300, 400) are 500 px apart.
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		/**
		 * 두손까락이 호출되었을때 중간점 구하기
		 *
		 * @param point
		 * @param event
		 */
		private void midPoint(PointF point, MotionEvent event) {
			// Example: fingers at (100, 200) and (300, 600) give the midpoint (200, 400).
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

		// 탭한 위치에 따라 역, 명소, 매핑 아이콘을 선택하고 지도를 이동한다.
		private void moveStationPopup(float X, float Y){
			
			Log.d("SbwyLineMap", "stationIsSelected=" + stationIsSelected + ", isSelectMapping=" + isSelectMapping);
			
			try{
				
				// Only a release with no drag or pinch counts as a tap.
				if(moved == 0){
					
				if (mapimage.getMode() == SubwaymapImageView.MODE.TOUR.ordinal()) {
					float values[] = new float[9];
					matrix.getValues(values);

					// Screen tap to map-space coordinates: subtract the matrix translation
					// (MTRANS_X, MTRANS_Y) and the view's top interval. TOUR mode returns right
					// after this, so no station, close-button or panning logic runs.
					clickX = X - values[Matrix.MTRANS_X];
					clickY = Y - values[Matrix.MTRANS_Y] - mapimage.getIntervalH();
					stationIsSelected = false;

					getClickedTourIcon();
					mapimage.postInvalidateDelayed(50);
					return;
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) { //名所
					float values[] = new float[9];
					matrix.getValues(values);

					clickX = X - values[Matrix.MTRANS_X];
					clickY = X - values[Matrix.MTRANS_Y] - mapimage.getIntervalH();
					stationIsSelected = false;

					getClickedLandmarkIcon(X, Y);
					mapimage.postInvalidateDelayed(50);
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()){
					stationIsSelected = false;
					getClickedMappingIcon(X, Y);
					isSelectMapping = true;
				}

				// Starts again from the screen position, lowered by the view's top interval.
				clickX = X;
				clickY = Y - mapimage.getIntervalH();

				// A positive result from getClickedCloseBt clears an endpoint. The code treats 1
				// as the start marker and 2 as the end marker, then returns without moving the
				// map.
				if(!isSelectLandmark && !isSelectMapping) {
					int stopval = mapimage.getClickedCloseBt(clickX, clickY);
					if (stopval > 0) {
						flag = true;
						llSearchMode.setVisibility(View.GONE);
						llLogo.setVisibility(View.VISIBLE);

						if (stopval == 1) {
							startStation = null;
							mapimage.setStart(null);
							input_start_station.setText("");
						} else if (stopval == 2) {
							endStation = null;
							mapimage.setEnd(null);
							input_end_station.setText("");
						}
						return;
					}
				}

				// Subtracting the translation gives the tap's position on the scaled map, which
				// getClickedStation turns into bitmap pixels.
				float values[] = new float[9];
				matrix.getValues(values);
				clickX = clickX - values[Matrix.MTRANS_X];
				clickY = clickY - values[Matrix.MTRANS_Y];
				stationIsSelected = false;

				if(!isSelectMapping) {
					getClickedStation();
				}

				// A newly found station first closes any previous tooltip; the delayed runnable
				// below places it again.
				if (stationIsSelected) {
					mapimage.setPadding(0, 0, 0, 0);
					mapimage.setIntervalH(0);
					selectDiv.setVisibility(View.INVISIBLE);
					iv_banner.setVisibility(View.INVISIBLE);
				} else if(isSelectLandmark){
					if (selectDiv.getVisibility() == View.VISIBLE) {
						mapimage.setPadding(0, 0, 0, 0);
						mapimage.setIntervalH(0);
						mapimage.invalidate();
						selectDiv.setVisibility(View.INVISIBLE);
						iv_banner.setVisibility(View.INVISIBLE);
						hideStationDetail();
					}
				} else if(isSelectMapping) {
					mapimage.setPadding(0, 0, 0, 0);
					mapimage.setIntervalH(0);
					mapimage.invalidate();
					selectDiv.setVisibility(View.INVISIBLE);
					iv_banner.setVisibility(View.INVISIBLE);
					selected_station_detail_div.setVisibility(View.INVISIBLE);
				}

				/**
				 * img 이동하기
				 */
				float dx = (screenw /2) - clickX - values[Matrix.MTRANS_X];
				// dx and dy would put the tapped point in the middle of the screen. The four
				// checks below clamp them to the map edges, as in moveSelectedStation.
				float dy = (screenh/2) - clickY - values[Matrix.MTRANS_Y];

				// 화면 왼쪽에 여백
				if((values[Matrix.MTRANS_X]+dx) > 0)
					dx = -1 * values[Matrix.MTRANS_X];

				// 화면 위쪽에 여백
				if((values[Matrix.MTRANS_Y]+dy) > 0)
					dy = -1 * values[Matrix.MTRANS_Y];

				// 화면밖에 나가지 않기
				if((values[Matrix.MTRANS_X]+dx)*-1 > ((rect.width() * values[Matrix.MSCALE_X]))-screenw)
					dx = -1 * ((rect.width() * values[Matrix.MSCALE_X])-screenw) - values[Matrix.MTRANS_X];

				if((values[Matrix.MTRANS_Y]+dy)*-1 > ((rect.height() * values[Matrix.MSCALE_X])) - screenh + errorvalue)
					dy = -1 * ((rect.height() * values[Matrix.MSCALE_X]) - screenh + errorvalue) - values[Matrix.MTRANS_Y];

				// The extra 100 px is added after clamping, which leaves the station 100 px below
				// the vertical centre.
				if(stationIsSelected && !isSelectMapping){

					matrix.postTranslate(dx, dy + 100);

					if(handler == null)
						handler = new Handler();

					// After 10 ms, station banners are requested for each line and the tooltip is
					// placed above the middle of the screen. The map is padded on the left or top
					// when the station sits near those edges.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							try{

								for(int i=0;i<stationLines.size();i++){
									StationDTO dto = stationLines.get(i);
									String sid = dto.getStationid();
									getStationBanner(sid);

								}

								int tooltipw = select_maindiv.getMeasuredWidth();
								int tooltiph = select_maindiv.getMeasuredHeight();
								int maindivh = selected_station_detail_div.getMeasuredHeight();
								int margin = (int) getResources().getDimension(R.dimen.titlebar_height);

								int hw = screenw/2;
								int hh = screenh/2;

								float values[] = new float[9];
								matrix.getValues(values);

								// x and y are the station's offsets from the screen centre after
								// translation, and a negative value becomes padding of that size.
								// maxh is half the screen height minus the tooltip, the panel and
								// two title bar heights.
								int x = (int)((clickX+values[Matrix.MTRANS_X]) - hw);
								int x2 = (int)((clickX-values[Matrix.MTRANS_X]) - hw);

								int y = (int)((clickY+values[Matrix.MTRANS_Y]) - hh);
								int y2 = (int)((clickY-values[Matrix.MTRANS_Y]) - hh);

								// 좌측에 가까운 위치를 누른경우 padding left
								if(x < 0)
									mapimage.setPadding(Math.abs(x), 0,0,0);
								else if(x2 > screenw)
									mapimage.setPadding(-1*x, 0, 0, 0);

								int maxh =  screenh/2 - tooltiph-maindivh-margin-margin;
								// 상단에 가까운 위치를 누른경우 padding top
								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								// The tooltip is centred horizontally, with its bottom at the
								// vertical centre.
								int pl = (screenw - tooltipw) / 2;
								int pt = screenh/2 - tooltiph;
								selectDiv.setVisibility(View.VISIBLE);
								selectDiv.setPadding(pl, pt, 0, 0);

							} catch(Exception e){

							}


						}
					}, 10);
				} else if(isSelectLandmark){

					// Same placement for the landmark box, using the box's own size.
					if(handler == null)
						handler = new Handler();

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							try {

								int tooltipw = ll_landmark_box.getMeasuredWidth();
								int tooltiph = ll_landmark_box.getMeasuredHeight();

								// 현재언어
								String tmpLand = selectLandmark.getSimplechinese();
								// Picks the name by language index. Index 0, or any index not
								// listed, keeps getSimplechinese, while indexes 1 to 4 pick the
								// other fields.
								if(StaticValue.language == 1)
									tmpLand = selectLandmark.getTradchinese();
								else if(StaticValue.language == 2)
									tmpLand = selectLandmark.getJapanese();
								else if(StaticValue.language == 3)
									tmpLand = selectLandmark.getEnglish();
								else if(StaticValue.language == 4)
									tmpLand = selectLandmark.getMalaysia();
								tvLandmark.setText(tmpLand);

								int margin = (int) getResources().getDimension(R.dimen.titlebar_height);

								int hw = screenw/2;
								int hh = screenh/2;

								float values[] = new float[9];
								matrix.getValues(values);

								int x = (int)((clickX+values[Matrix.MTRANS_X]) - hw);
								int x2 = (int)((clickX-values[Matrix.MTRANS_X]) - hw);

								int y = (int)((clickY+values[Matrix.MTRANS_Y]) - hh);
								int y2 = (int)((clickY-values[Matrix.MTRANS_Y]) - hh);

								// 좌측에 가까운 위치를 누른경우 padding left
								if(x < 0)
									mapimage.setPadding(Math.abs(x), 0,0,0);
								else if(x2 > screenw)
									mapimage.setPadding(-1*x, 0, 0, 0);

								int maxh =  screenh/2 - tooltiph-tooltiph-margin-margin;
								// 상단에 가까운 위치를 누른경우 padding top
								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								int pl = (screenw - tooltipw) / 2;
								int pt = screenh/2 - tooltiph;
								landmarkDiv.setVisibility(View.VISIBLE);
								landmarkDiv.setPadding(pl, pt, 0, 0);

							} catch (Exception e){

							}

						}
					}, 10);
				} else if (isSelectMapping){
					if(handler == null)
						handler = new Handler();
				}

			}
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * 선택한 지점 주변 역정보 구하기
		 */
		private void getClickedStation() {

			// Converts the scaled-map tap into bitmap pixels. With a 3000 px bitmap, rect width
			// 3000 and scale 0.5, mapimgW is 1500, so clickX 600 becomes 3000 * 600 / 1500 = 1200.
			matrix.getValues(values);

			float mapimgW = rect.width() * values[Matrix.MSCALE_X];
			float mapimgH = rect.height() * values[Matrix.MSCALE_X];
			int iMapimgW = (int) (StaticValue.subwaymap.getWidth() * clickX / mapimgW);
			int iMapimgH = (int) (StaticValue.subwaymap.getHeight() * clickY / mapimgH);

			// Picks the nearest row by squared distance among the rows near the tap.
			// stationIsSelected is set only when neither a landmark nor a mapping icon is
			// selected.
			List<StationDTO> list = StationSQLOperator.get(SubwayLineActivity.this).findByPosition(StaticValue.location, iMapimgW, iMapimgH);
			selectedDemo = null;

			if (list != null && list.size() > 0) {

				if(!isSelectLandmark && !isSelectMapping)
					stationIsSelected = true;

				int minDistance = 0;
				for (int i = 0; i < list.size(); i++) {
					StationDTO demo = list.get(i);
					Log.d("####", "demo = " + demo.toString());
					if(Utils.hasTour(demo.getCode())){
						select_tourInfo.setVisibility(View.VISIBLE);
						select_detail.setImageResource(Utils.getDrawableId("subway_info_icon"));
					} else {
						select_tourInfo.setVisibility(View.GONE);
						select_detail.setImageResource(Utils.getDrawableId("subway_info_big_icon"));
					}

					int diffX = iMapimgW - demo.getPosX();
					int diffY = iMapimgH - demo.getPosY();
					if (i == 0) {
						selectedDemo = demo;

						if(!isSelectLandmark && !isSelectMapping)
							minDistance = (diffX * diffX) + (diffY * diffY);
					} else {
						int distance = (diffX * diffX) + (diffY * diffY);
						if (distance < minDistance) {
							selectedDemo = demo;

							if(!isSelectLandmark || !isSelectMapping)
								minDistance = distance;
						}

					}
				}

				// clickX and clickY become the chosen station's position on the scaled map, so the
				// tooltip is placed at the station rather than at the finger.
				clickX = selectedDemo.getPosX() * mapimgW / StaticValue.subwaymap.getWidth();
				clickY = selectedDemo.getPosY() * mapimgH / StaticValue.subwaymap.getHeight();
	
				if(!isSelectMapping)
					getStationDetail();


			} 
		}

		/**
		 * 명소 선택
		 */
		private void getClickedLandmarkIcon(float X, float Y) {
			// Hit test in unscaled bitmap space, computed as (X - translation) / scale. For
			// example, X 500 with a translation of -300 at scale 2 gives 400. A landmark matches
			// when the point lies inside the 200 x 200 box that starts at its posx and posy, and
			// the first match wins.
			ArrayList<LandmarkDTO> data = StationSQLOperator.get(SubwayLineActivity.this).getLandmarkData();
			if(data == null || data.size() == 0)
				return;

			float values[] = new float[9];
			matrix.getValues(values);

			int x = (int) ((X/values[Matrix.MSCALE_X])- values[Matrix.MTRANS_X]/values[Matrix.MSCALE_X]);
			int y = (int) ((Y/values[Matrix.MSCALE_Y])- values[Matrix.MTRANS_Y]/values[Matrix.MSCALE_Y]);

			for(int i=0;i<data.size();i++){
				LandmarkDTO demo = data.get(i);
				if(demo.getPosx() < x && (demo.getPosx()+200) > x && demo.getPosy() < y && (demo.getPosy() +200)> y){
					isSelectLandmark = true;
					selectLandmark = demo;
					break;
				}

			}
		}

        private void getClickedTourIcon() {
            // Uses the same conversion as getClickedStation and keeps only the nearby stations
            // listed in StaticValue.SummStationList. It then picks the nearest of those by squared
            // distance.
            if (StaticValue.SummStationList == null || StaticValue.SummStationList.size() == 0)
                return;

            final float[] values = new float[9];
            matrix.getValues(values);
            float scaledWidth = rect.width() * values[Matrix.MSCALE_X];
            float scaledHeight = rect.height() * values[Matrix.MSCALE_X];
            int x = (int) (clickX * StaticValue.subwaymap.getWidth() / scaledWidth);
            int y = (int) (clickY * StaticValue.subwaymap.getHeight() / scaledHeight);
            StationDTO clickStation = null;
            int minDistance = 0;

            List<StationDTO> touchedStationList = StationSQLOperator.get(SubwayLineActivity.this).findByPosition(StaticValue.location, x, y);
            List<StationDTO> touchedStationFinalList = new ArrayList<>();
            for (int i = 0; i < touchedStationList.size(); i++) {
                for (int j = 0; j < StaticValue.SummStationList.size(); j++) {
                    if (StaticValue.SummStationList.get(j).getStationCode().equals(touchedStationList.get(i).getCode())) {
                        touchedStationFinalList.add(touchedStationList.get(i));
                        break;
                    }
                }

            }

            if(touchedStationFinalList.size() > 0) {
                for (int i = 0; i < touchedStationFinalList.size(); i++) {
                    StationDTO station = touchedStationFinalList.get(i);   // 눌려진 스테이션
                    int diffX = station.getPosX() - x;
                    int diffY = station.getPosY() - y;
                    int distance = 0;
                    if(i  == 0) {
                        distance = diffX * diffX + diffY * diffY;
                        minDistance = distance;
                        clickStation = station;
                    }
                    else {
                        distance = diffX * diffX + diffY * diffY;
                        if(distance < minDistance) {
                            clickStation = station;
                            minDistance = distance;
                        }
                    }
                }
                if(clickStation != null) {
                    for(SummStationDTO item : StaticValue.SummStationList) {
                        if(item.getStationCode().equals(clickStation.getCode())) {
                            break;
                        }
                    }
                }
            }
        }

        private void getClickedMappingIcon(float clickX, float clickY) {

            // The Seoul and Busan branches differ only in the list source, and other cities find
            // nothing. selectMapping is cleared before testing.
            if(StaticValue.location.equals("SE")) {

                ArrayList<Map<String, String>> mappingList = new LotteDutyfreeDTO().getMappingList();
                selectMapping = null;
                if (mappingList == null || mappingList.size() == 0)
                    return;

                final float[] values = new float[9];
                matrix.getValues(values);

                // Converts the tap into bitmap pixels as (clickX - translation) / scale. The
                // parameters shadow the clickX and clickY fields.
                int x = (int) (clickX / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]);
                int y = (int) (clickY / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y]);

                for (int i = 0; i < mappingList.size(); i++) {
                    Map<String, String> map = mappingList.get(i);

                    // Stored positions are halved to match the overlay decoded with inSampleSize
                    // 2. A hit needs both axes within 153 px: mapX "1000" becomes 500, and a tap
                    // at x 600 is 100 away, so that axis matches.
                    int mapX = Integer.parseInt(map.get("mapX")) / 2;
                    int mapY= Integer.parseInt(map.get("mapY")) / 2;

                    if (mapX < x + 153 && mapX > x - 153 && mapY < y + 153 && mapY > y - 153) {
                        isSelectMapping = true;
                        selectMapping = map;
                        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"), PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "0").enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });
                        String url = selectMapping.get("pdId");
                        LogUtil.d("selectMapping.get(\"pdId\"):" + url);
                        if (!url.contains("http://")) {
                            Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                            intent.putExtra("pdId", url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            insertLogServiceView2(StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"));
                            intent.putExtra("link_url", url);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            } else if(StaticValue.location.equals("BU")) {
                // Busan version of the Seoul branch above.
                ArrayList<Map<String, String>> mappingList = new LotteDutyfreeBuDTO().getMappingList();
                selectMapping = null;
                if (mappingList == null || mappingList.size() == 0)
                    return;

                final float[] values = new float[9];
                matrix.getValues(values);

                int x = (int) (clickX / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]);
                int y = (int) (clickY / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y]);

                for (int i = 0; i < mappingList.size(); i++) {
                    Map<String, String> map = mappingList.get(i);

                    int mapX = Integer.parseInt(map.get("mapX")) / 2;
                    int mapY= Integer.parseInt(map.get("mapY")) / 2;

                    if (mapX < x + 153 && mapX > x - 153 && mapY < y + 153 && mapY > y - 153) {
                        isSelectMapping = true;
                        selectMapping = map;
                        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"), PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "0").enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });
                        String url = selectMapping.get("pdId");
                        LogUtil.d("selectMapping.get(\"pdId\"):" + url);
                        if (!url.contains("http://")) {
                            Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                            intent.putExtra("pdId", url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            insertLogServiceView2(StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"));
                            intent.putExtra("link_url", url);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holder that pairs a product list with one selected entry. The fields are package-private and
     * are read through the two getters.
     */
    public class HotPlaces {

        ArrayList<MapPoiDTO> productList;
        public MapPoiDTO getSelectedPoi() {
            return selectedPoi;
        }
        public ArrayList<MapPoiDTO> getProductList() {
            return productList;
        }

        MapPoiDTO selectedPoi;
    }
}
