package com.lordazo.subway.view.activity.subwayline;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.activity.subway.station.StationDetailPresenter;
import com.lordazo.subway.view.activity.subway.time.SubwayTimeActivity;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.SelectSubwayDialog;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {
    private CheckBox cb_bookmark;
    public LinearLayout selected_station_detail_div;
    private TextView tv_station_name;

    private LinearLayout stationdetail_linelist;

    private Button btnGoTime;

    private Dialog dialog;

    /**
     * This is set to true whenever a start or end station is accepted.
     */
    public boolean flag;
    protected SelectSubwayDialog mSelectSubwayDialog;

    /**
     * This is true only while anim_down_out is running.
     */
    private boolean anmationStart = false;

    private Animation anim_down, anim_down_out, anim_up;

    private ImageView select_detail;
    private ImageView select_tourInfo;
    private RelativeLayout llRightMenu;

    /**
     * This guards against posting shanshuo again while it is already playing.
     */
    public boolean isPlayingShansuo = false;


    public Button input_start_station;
    public Button input_end_station;

    private StationSearchFunction mStationSearchFuction;

    public StationDTO startStation;
    public StationDTO endStation;
    public StationDTO selectedDemo;
    private List<StationDTO> stationLines;

    private boolean isMappingMode;
    boolean isSelectLandmark;
    boolean isSelectMapping;
    LandmarkDTO selectLandmark;
    Map<String, String> selectMapping;

    private ImageView ivSubwayAd;
    private ImageView iv_banner;
    private RelativeLayout landmarkDiv;
    private LinearLayout ll_landmark_box;
    private LinearLayout ll_mapping_box;
    private RelativeLayout mappingDiv;
    private TextView tvLandmark;
    private TextView tvMapping;
    private ViewPager mLineTimepager;
    public SubwaymapImageView mapimage;
    public MulitPointTouchListener multiTouchListener;
    private StationDetailPresenter presenter;
    private FavoritePresenter presenter_favorite;
    private RelativeLayout rl_tourpop_full_div;
    public RelativeLayout selectDiv;
    private LinearLayout select_maindiv;

    private Handler handler;
    BroadcastReceiver receiverBannerHide;
    public Runnable shanshuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.banner.hide");
        registerReceiver(receiverBannerHide, intentFilter);


        StationSQLOperator.get(SubwayLineActivity.this);

        Utils.getHeapMemorySize();
        getScreenSize();

        // The language and location are restored from preferences only while no subway map is
        // loaded yet. The switch above has already read StaticValue.location.
        if (StaticValue.subwaymap == null) {
            StaticValue.language = PreferenceUtil.readLanguage();
            StaticValue.location = PreferenceUtil.getLocation();
        }

        mStationSearchFuction = new StationSearchFunction(this);

        // The progress bar is shown only when a network is available.
        if (NetworkUtil.IsAliveNetwork(this)) {
            showProgressBar();
        }

        callMapping();

        rl_tourpop_full_div = (RelativeLayout) findViewById(R.id.rl_tourpop_topdiv);
        rl_tourpop_full_div.setVisibility(View.GONE);

        ivSubwayAd = (ImageView) findViewById(R.id.iv_subway_ad);
        mapimage = (SubwaymapImageView) findViewById(R.id.mapimage);
        // The map stays invisible until changeSubwayMapImg() has run, one second later on the
        // handler.
        mapimage.setVisibility(View.INVISIBLE);

        // The delay is 1000 ms and the runnable runs on the handler's thread.
        handler.postDelayed(new Runnable() {
            public void run() {
                changeSubwayMapImg();
                mapimage.setVisibility(View.VISIBLE);
            }
        }, 1000L);

        anim_down = AnimationUtils.loadAnimation(this, R.anim.push_down);
        // The right menu is hidden as soon as the push-down animation starts.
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

        // While this animation runs, anmationStart is true. When it ends, the tour popup is
        // hidden.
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
        selectDiv.setVisibility(View.INVISIBLE);

        ImageView select_qidian = (ImageView) findViewById(R.id.select_qidian);
        ImageView select_end = (ImageView) findViewById(R.id.select_end);
        select_detail = (ImageView) findViewById(R.id.select_detail);
        select_tourInfo = (ImageView) findViewById(R.id.select_tourinfo);
        ImageView select_pop_close = (ImageView) findViewById(R.id.select_pop_close);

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

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View paramAnonymousView) {

                // RESULT_OK is set before finishing so the caller sees a result.
                setResult(RESULT_OK);
                finish();

            }
        });

        findViewById(R.id.tv_search_subway).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View paramAnonymousView) {
                // Mapping mode is switched off and the normal map image restored before the search
                // screen opens.
                if (isMappingMode) {

                    mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
                    isMappingMode = false;
                    changeSubwayMapImg();

                }


                Intent intent = new Intent(SubwayLineActivity.this, SubwayLineSearchActivity.class);
                intent.putExtra("from_type", "station");
                // Request code 104 identifies the station search result, and from_type "station"
                // is sent along with it.
                startActivityForResult(intent, 104);
            }
        });


        ll_landmark_box.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A place detail opens only when a landmark is selected and the network is up.
                // Otherwise the tap does nothing.
                if (selectLandmark != null && NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {

                    Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                    intent.putExtra("pdId", selectLandmark.getProduct_id());
                    startActivity(intent);
                }


            }
        });

        // Tapping the landmark overlay clears the landmark selection, resets the map padding and
        // hides an open station detail.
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

        ll_mapping_box.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The mapping click is reported only with a selection and a live network, using
                // type "03". Both success and failure results are ignored.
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

        // Tapping the mapping overlay clears the mapping selection and the map padding. Unlike the
        // landmark overlay, it leaves the station detail as it is.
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

        cb_bookmark.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Without a network the box is forced back to unchecked and no favorite call is
                // made.
                if (!NetworkUtil.IsAliveNetwork(SubwayLineActivity.this)) {
                    cb_bookmark.setChecked(false);
                    return;
                }

                // By the time onClick runs, the checkbox already shows its new state: unchecked
                // means delete and checked means add. With no selectedDemo, the box stays toggled
                // but nothing is sent.
                if (!cb_bookmark.isChecked()) {
                    if (selectedDemo != null) {
                        presenter_favorite.callDeleteFavoritesTrans("0", false, selectedDemo.getStationid());
                    }
                } else {

                    if (selectedDemo != null) {
                        // The coordinate is a "first,second" string. Elsewhere in this class part
                        // 0 is read as latitude and part 1 as longitude, so this call passes part
                        // 1 before part 0. For "37.5,127.0" it gets "127.0" and then "37.5".
                        presenter_favorite.callAddFavoritesTrans(selectedDemo.getStationid(), "0", selectedDemo.getName(), "", selectedDemo.getCoordinate().split(",")[1], selectedDemo.getCoordinate().split(",")[0]);
                    }
                }
            }
        });

        btnGoTime = (Button) findViewById(R.id.btn_time_table);
        btnGoTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The timetable receives the station code together with its previous and next
                // station codes, and selectedDemo is dereferenced directly.
                Intent intent = new Intent(SubwayLineActivity.this, SubwayTimeActivity.class);

                intent.putExtra("stationcode", selectedDemo.getCode());
                intent.putExtra("prevcode", selectedDemo.getPrevStation());
                intent.putExtra("nextcode", selectedDemo.getNextStation());


                startActivity(intent);
            }
        });

        initTitleBar();

        mLineTimepager = (ViewPager) findViewById(R.id.pager);
        mLineTimepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int index) {
                changeBack(index);

                // Child i of stationdetail_linelist must stand for stationLines.get(i), because
                // the same index picks both the icon view and its line. Only the page at index
                // gets the enabled icon and every other line gets the disabled one.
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


        input_start_station.setHint(getResources().getString(R.string.start_station));
        // 0xFFB9C8FF is an ARGB colour with full alpha.
        input_start_station.setHintTextColor(0xFFB9C8FF);
        input_end_station.setHint(getResources().getString(R.string.end_station));
        input_end_station.setHintTextColor(0xFFB9C8FF);

        // The icons are looked up by drawable name at runtime.
        select_qidian.setImageResource(Utils.getDrawableId("start_b"));
        select_tourInfo.setImageResource(Utils.getDrawableId("nearby_icon"));
        select_detail.setImageResource(Utils.getDrawableId("subway_info_icon"));
        select_end.setImageResource(Utils.getDrawableId("arrival_b"));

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

        select_qidian.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                String key = "";
                int action = event.getAction();
                // Only ACTION_UP does any work, but returning true consumes every event, so down
                // and move events never reach another handler.
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // Picking the same station as both ends only shows a notice and changes
                        // nothing. Stations are compared by their simplified Chinese name, and
                        // selectedDemo is dereferenced without a null check.
                        if (endStation != null && selectedDemo.getSimpleChinese().equals(endStation.getSimpleChinese())) {
                            dialog = new DialogFactory(SubwayLineActivity.this).getNoticeDialog(R.string.notice, R.string.station_select_again);
                            dialog.show();
                        } else {
                            flag = true;

                            startStation = selectedDemo;

                            // Language values 0 to 3 choose the logged name. Any other value
                            // leaves key as "", which is still logged.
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

                            String lat, lng;
                            lat = startStation.getCoordinate().split(",")[0];
                            lng = startStation.getCoordinate().split(",")[1];
                            // Longitude is passed before latitude here. The trailing "1","B1" mark
                            // a start station; the end-station call uses "2","B2".
                            callSearchInsertKeyword("2", "", "2", "0", startStation.getStationid(), key, "", lng, lat, "", "1", "B1");
                            setStartKeyword(startStation.getName());

                            // Shanshuo is posted after 100 ms only when the map allows it and it
                            // is not already playing, so repeated taps do not stack runs.
                            if (mapimage.isCanShanshuo() && !isPlayingShansuo) {
                                handler.postDelayed(shanshuo, 100);
                            }
                        }


                        // Both branches end here, so the popup closes and the map padding resets
                        // even when the selection was refused.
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

        select_end.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                String key = "";
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        // This is the mirror of the start-station check: an end station equal to
                        // the chosen start is refused with a notice.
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

        select_detail.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (selectedDemo != null) {
                    // The station is also stored in StaticValue.station before the detail screen
                    // opens with request code 0.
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

        select_tourInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] location = selectedDemo.getCoordinate().split(",");
                // Parsing to Double and back normalises the text. For example, "127" becomes
                // "127.0". A part that is not numeric throws NumberFormatException, and a string
                // without a comma fails on index 1.
                Double lat = Double.parseDouble(location[0]);
                Double lng = Double.parseDouble(location[1]);
                Intent intent = new Intent(SubwayLineActivity.this, NearQuestActivity.class);
                // The nearby screen gets the station's coordinates with an empty title and an
                // empty pdId.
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

        // Any touch on the selection overlay closes it, resets the map and hides the station
        // detail. The event is consumed.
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


        mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
        mapimage.setScaleType(ImageView.ScaleType.CENTER);

        initRightMenu();

        // iv_banner is assigned only here. The touch listeners above read it only when events
        // arrive, which happens after onCreate returns.
        iv_banner = (ImageView) findViewById(R.id.iv_banner);

        // init() runs a second time here, after all the views above have been found.
        init();
        initMapSetting();
        doPushAction();

        // The network check and the processing that depends on it run last, after every view and
        // listener is in place.
        checkNetAndProcess();
    }

    /**
     * This listener is used for the push-up animation. It shows the right menu when the animation
     * starts, and hides the station detail and the tour popup when it ends.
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
            // Each view is hidden only if it is currently visible. A view that is INVISIBLE is
            // left alone.
            if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
                selected_station_detail_div.setVisibility(View.GONE);
            }
            if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
                rl_tourpop_full_div.setVisibility(View.GONE);
            }
        }
    }

}
