package com.lordazo.subway.view.activity.subwayline;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.SubwayFavInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.papago.PapagoActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.subway.station.StationDetailPresenter;
import com.lordazo.subway.view.adapter.MapPoiAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.SelectSubwayDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayLineActivity extends TabActivity implements StationDetailContract.View, FavoriteContract.View {

    /**
     * Static, so the value is shared by every instance of this activity and outlives it.
     */
    public static boolean isMapMode;

    public StationDTO lastSelecteLine;
    /* Manage : ImageView */

    public SubwaymapImageView mapimage;


    /* Manage : Resource */
    public LinearLayout selected_station_detail_div;
    public RelativeLayout selectDiv;
    private RelativeLayout mappingDiv;
    private RelativeLayout landmarkDiv;
    public RelativeLayout llTitleBar;
    public LinearLayout llSearchMode;
    public LinearLayout llLogo;


    /* Manage : Layout */
    private LinearLayout select_maindiv;

    private ViewPager mLineTimepager;
    public Button input_start_station, input_end_station;
    public String viewNum;

    /* Set : Status */

    public int bnrIdx = 99;
    public boolean flag;

    /**
     * Static city code, starting as "SE"; it is changed only when a city switch is accepted.
     */
    protected static String STATE_SUBWAY_ACT = "SE";


    /* Set : For Papago Tap Info */
    int clickPosition, papagoImageIndex;

    HotPlaceBannerDTO item;
    LandmarkDTO selectLandmark;
    Map<String, String> selectMapping;

    boolean isSelectLandmark, isSelectMapping;
    private TextView tvLandmark, tvMapping;

    FavoritesListInfo mFavoritesListInfo;
    private boolean onPush;
    private StationSearchFunction mStationSearchFuction;


    public String[] botBanrArr;
    private ImageView select_detail;
    private ImageView select_tourInfo;

    private ImageView ivSubwayAd;
    private ImageView iv_banner;

    public MulitPointTouchListener multiTouchListener;
    private boolean stationIsSelected;


    private boolean fromOnActivity;
    private boolean showAd;

    private boolean anmationStart;

    private List<StationDTO> stationLines;
    private boolean isTapMarker;

    public boolean isPlayingShansuo;

    private int errorvalue;


    // 여행정보 팝업 가리기
    private RelativeLayout rl_tourpop_full_div;
    private int mappinSeq;
    private LinearLayout ll_mapping_box;
    private LinearLayout ll_landmark_box;
    private Button btnMapping;
    private Button btnMappingClose;
    private String mappinStationId;

    private TextView btnmapMode;
    private boolean isMajorMode;

    private boolean isVisibleMapPlaceVP;

    /**
     * Pixels, not dp, so the distance does not scale with screen density.
     */
    private final int Y_FROM_CENTER = 100;    //px

    private Button btnShowHide;

    private Button btnGetMapPoi;
    private ArrayList<MapPoiDTO> mPoiList;

    private Dialog dialog;

    private LinearLayout mMapPoiInfoView;

    private RelativeLayout llRightMenu;

    private CheckBox cb_bookmark;

    private TextView tv_station_name;

    private Button btnGoTime;

    private Button btnGoPapago;

    /**
     * The views start out shown.
     */
    private boolean allViewIsShowing = true;

    public StationDTO startStation, endStation, selectedDemo;

    private boolean isMappingMode;
    private LinearLayout llFloatingMenu;
    private ImageView mIvFloatingNearStation;

    private int screenw;
    private int screenh;
    private Rect rect;

    /**
     * Intents with this action carry a boolean "isHideBanner"; when the extra is missing it counts
     * as false, so the banner is shown.
     */
    public static final String BANNER_HIDE_ACTION = "com.action.banner.hide";

    private StationDetailPresenter presenter;
    private FavoritePresenter presenter_favorite;
    private float mLastTouchX;
    private float mLastTouchY;
    private float clickX;
    private float clickY;
    private MapPoiAdapter mapPoiAdater;

    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        LogUtil.d("");

        // Always reports RESULT_OK to the caller, even when nothing was chosen.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo info) {
        // Kept before getStationDetail runs so the detail request sees the new list.
        mFavoritesListInfo = info;
        getStationDetail();
    }


    @Override
    public void refreshView(SubwayFavInfo info) {
        // Nothing changes while the network is flagged off. Only "Y", in any case, checks the box;
        // any other value unchecks it.
        if (StaticValue.isNetworkEnable) {
            LogUtil.d("getFavorYn:" + info.getBody().getFavorYn());
            try {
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
     * Builds the bottom menu first, then wires the city button so each tap reopens the same dialog
     * with onSelectLocation as its listener.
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
     * Starts from the saved city, so a click on any other view saves that same city again. Seoul
     * and Busan also return the map to NORMAL mode and clear the mapping flags; the other cities
     * keep the current mode.
     */
    private View.OnClickListener onSelectLocation = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String city = PreferenceUtil.getLocation();
            switch (v.getId()) {
                case R.id.btn_seoul:
                    city = "SE";
                    FlurryAgent.logEvent("Seoul");
                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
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


            // The city is saved before notifyCityChange is asked, and the stats call below reads
            // it back, so it reports the new city.
            PreferenceUtil.saveLocation(city);
            // The static city state and the map image change only when notifyCityChange returns
            // true; the dialog is dismissed either way.
            if (Utils.notifyCityChange()) {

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

                STATE_SUBWAY_ACT = city;
                changeSubwayMapImg();
            }

            if (mSelectSubwayDialog != null)
                mSelectSubwayDialog.dismiss();
        }
    };


    View.OnClickListener onRightMenuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_right_menu_papago:

                    FlurryAgent.logEvent("지하철_번역");

                    // This log call goes out even when offline; only the Papago stats call and
                    // opening PapagoActivity wait for a live network.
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

            // Each run draws one blink step and reschedules itself every 100 ms while
            // isCanShanshuo holds. isPlayingShansuo stays true until the run that stops.
            mapimage.shanshuo();
            isPlayingShansuo = true;

            // 깜빡임이 끝나면 다시 예약하지 않는다
            if (mapimage.isCanShanshuo())
                handler.postDelayed(shanshuo, 100);
            else
                isPlayingShansuo = false;
        }
    };

    private Runnable scrollToCenter = new Runnable() {

        @Override
        public void run() {

            // CENTER is applied first and replaced by MATRIX 300 ms later, so the later
            // matrix-based pan and zoom begin from the centered layout.
            mapimage.setScaleType(ImageView.ScaleType.CENTER);
            mapimage.invalidate();
            mapimage.requestLayout();

            // Margin in pixels for setScreen, taken as 100 dp; at a density of 2.0 this gives 200
            // px.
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

            mapimage.setScreen(screenw, screenh, errorvalue);
            mapimage.setRect(rect);

            // A search result is shown only when the activity was started with a "from_type"
            // extra.
            if (getIntent().getStringExtra("from_type") != null) {
                showSearchResult();
            }
        }
    };

    private LinearLayout stationdetail_linelist;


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
                    // Start and end share request code 104; the result is told apart by the
                    // "from_type" extra, "start" or "end".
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


    BroadcastReceiver receiverBannerHide = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Hiding waits 200 ms but showing is immediate, so a show that arrives within 200 ms
            // of a hide is overridden when the delayed GONE runs.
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

    private Animation anim_down;
    private Animation anim_up;
    private Animation anim_down_out;
}
