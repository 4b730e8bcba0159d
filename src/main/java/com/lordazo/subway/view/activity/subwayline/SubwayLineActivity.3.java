package com.lordazo.subway.view.activity.subwayline;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.intro.tutorial.TutorialActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.NearStationDialog;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {

    private static final int NEAR_STATION_POPUP_REQUEST_CODE = 100;
    // 로고 영역
    public LinearLayout llLogo;

    // 출발역, 도착역 선택 영역
    public LinearLayout llSearchMode;
    public Button input_start_station;
    public Button input_end_station;

    // 상단 타이틀바
    public RelativeLayout llTitleBar;

    // 화면 중간 배너
    private ImageView ivSubwayAd;

    public SubwaymapImageView mapimage;

    // 지도모양변경
    private TextView btnmapMode;

    private Button btnMapping;
    private Button btnMappingClose;

    private LinearLayout llFloatingMenu;
    private ImageView mIvFloatingNearStation;
    private boolean isMajorMode;// 메이저역 보기 플래그

    public MulitPointTouchListener multiTouchListener;

    private boolean allViewIsShowing;// 보기 플래그
    private Button btnShowHide;// 화면보기 버튼

    private LinearLayout mMapPoiInfoView;

    private RelativeLayout llRightMenu;
    private Button btnGoPapago;

    int papagoImageIndex;

    // 선택한 출발역, 도착역
    public StationDTO startStation;
    public StationDTO endStation;

    // 푸시로 진입했는지 여부
    private boolean onPush;

    public static boolean isMapMode;// 지도모드

    boolean isSelectMapping;// 매핑체크
    private boolean isMappingMode; // 매핑모드
    private int mappinSeq;

    private Dialog dialog;

    private Button btnGetMapPoi;

    View.OnClickListener onRightMenuListener;

    View.OnClickListener titleBarListener;

    @Override
    protected void onPostResume() {

        super.onPostResume();
        mCurrentActivity = this;
        // 네트워크 상태가 좋지 않으면 타탭안내 버튼 다비활성화.
        checkNetAndProcess();

    }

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

                multiTouchListener.bibibi = true;
                StationDTO station = StationSQLOperator.get(this).getBycode(searchKeyword);
                if (!station.getCity().equals(StaticValue.location)) {
                    StaticValue.location = station.getCity();
                    PreferenceUtil.saveLocation(StaticValue.location);
                    changeSubwayMapImg();
                }

                int x = station.getPosX();
                int y = station.getPosY();

                try {
                    moveSelectedStation(x, y);
                } catch (Exception e) {

                }
                break;
            case "todo":
                // 투두앤고
                multiTouchListener.bibibi = true;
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

    private void initMapSetting() {
        mMapPoiInfoView = (LinearLayout) findViewById(R.id.view_poi_info);
        Button mBtnWhereIAm = (Button) findViewById(R.id.btn_where_i_am);
        btnGetMapPoi = (Button) findViewById(R.id.btn_get_poi);
    }

    /**
     * 화면보기 버튼 초기화.
     */
    private void initShowHideButton() {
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

        if (StaticValue.language == 4)
            btnGoPapago.setVisibility(View.INVISIBLE);
    }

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

        PushMessageDTO message = (PushMessageDTO) getIntent().getSerializableExtra("msg");

        // 메시지가 있다면
        if (message != null) {

            onPush = true; // 푸시를 통해서 온 경우

            if (message.getType().equals("CT")
                    || message.getType().equals("CP")) {

                Intent intent = new Intent(this, WebViewActivity.class);
                String couponUrl = NetworkUtil.getContentDetailUrl(this, message.getValue(), false) + "&couponView=Y";
                intent.putExtra("link_url", couponUrl);
                startActivity(intent);

            } else if (message.getType().equals("OT")) {
                // 기타 타입은 브라우저로 연다.
                try {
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
                        intent.putExtra("code", message.getValue().split("\\|")[1]);
                        intent.putExtra("sort", message.getValue().split("\\|")[2]);


                    } catch (Exception e) {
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
        llFloatingMenu = (LinearLayout) findViewById(R.id.ll_floating_menu);
        mIvFloatingNearStation = (ImageView) findViewById(R.id.btn_near_station);
        btnmapMode = (TextView) findViewById(R.id.btn_mode);// 메이저 버튼

        btnMapping = (Button) findViewById(R.id.btn_mapping);// 맵핑버튼
        btnMappingClose = (Button) findViewById(R.id.btn_mapping_close);// 맵핑닫기 버튼

        // 힙 메모리 200 이하일때
        if (Utils.getHeapMemorySize() <= 200) {
            btnMappingClose.setVisibility(View.VISIBLE);
        }

        // 지하철_주변지역
        mIvFloatingNearStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlurryAgent.logEvent("지하철_주변지역");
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
        double mylat = StaticValue.myLocation.getLatitude();
        double mylng = StaticValue.myLocation.getLongitude();

        Intent intent = new Intent();

        intent.putExtra("lat", mylat);
        intent.putExtra("lng", mylng);
        intent.setClass(this, NearStationDialog.class);

        startActivityForResult(intent, NEAR_STATION_POPUP_REQUEST_CODE);
    }

}
