/*
 * Shows a bus stop, or an airport bus stop when the airportBus extra is set, as a web map above a
 * sliding info panel. onCreate reads the stop from intent extras, starts the presenter, requests
 * the stop's detail and loads the map page. The presenter later calls completeSearchBusDetailAPI,
 * which stores the result and fills the panel through initView. While the panel slides, the map's
 * height is recomputed from the screen height and the panel's visible share. Bottom-bar actions
 * bookmark, share, search nearby or route to the stop, and a tap on the map collapses an expanded
 * panel.
 */
package com.lordazo.subway.view.activity.bus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BusDetailInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.slidingpanel.RecyclerItemClickListener;
import com.lordazo.subway.util.slidingpanel.SlidingUpPanelLayout;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;
import com.lordazo.subway.view.adapter.bus.BusDetailAdapter;

import java.io.File;
import java.util.ArrayList;

public class BusDetailActivity extends BaseWebActivity implements BusDetailContract.View {

    @BindView(R.id.at_busdetail_back_btn)
    Button atBusdetailBackBtn;

    @BindView(R.id.wb_map)
    WebView wb_map;

    /**
     * Header of the panel. When the panel is mostly closed, the map is sized to the screen height
     * minus this header's height.
     */
    @BindView(R.id.at_busdetail_bus_info_in)
    View includeBusPoiLl;
	@BindView(R.id.in_bus_poi_btn)
	Button inBusPoiBtn;
	@BindView(R.id.in_bus_poi_info_tv)
	TextView inBusPoiInfoTv;
	@BindView(R.id.in_bus_poi_favorite_tv)
	TextView inBusPoiFavoriteTv;
	@BindView(R.id.in_bus_poi_time_tv)
	TextView inBusPoiTimeTv;
	@BindView(R.id.in_bus_poi_close)
	ImageButton in_bus_poi_close;
	@BindView(R.id.bottom_bar)
	LinearLayout bottom_bar;
	@BindView(R.id.menu_fav_shared)
	LinearLayout action_menu_fav_shared;
	@BindView(R.id.in_bus_poi_rl)
	RelativeLayout inBusPoiRl;
	@BindView(R.id.at_busdetail_bus_info_list)
    RecyclerView busInfoList;
    
    @BindView(R.id.at_busdetail_sliding_ll)
    SlidingUpPanelLayout slidingLl;
    @BindView(R.id.at_busdetail_bus_info_ll)
    LinearLayout at_busdetail_bus_info_ll;

    @BindView(R.id.btSearch)
    TextView btSearch;
    @BindView(R.id.btFavorite)
    TextView btFavorite;
    @BindView(R.id.btRoute)
    TextView btRoute;
    @BindView(R.id.btShare)
    TextView btShare;


    /**
     * Stop name, coordinates and id come from the launching intent as strings. An absent extra
     * stays null, and String.valueOf turns it into the text null inside the map URL.
     */
    private String selectPoiName;
    private String selectPoiLng;
    private String selectPoiLat;
    private String selectPoipdId;
    private boolean isRouteDetail;
    private Drawable placeholderDrawable;
    private BusDetailPresenter presenter;
    /**
     * Null until the first detail response arrives; initView and the bookmark action both depend
     * on it.
     */
    private BusDetailInfo.Body.Result busDetailList;
    private ArrayList<BusDetailInfo.Body.Result.Lane> busLaneList;
    private BusDetailAdapter recyclerAdapter;
    ViewGroup.MarginLayoutParams params_wb;
    private boolean isAddedFavor = false;
    private boolean isAirportBus = false;
    /**
     * Created on the first resize together with deviceHeight, so both resize methods share one
     * handler bound to the main thread's looper.
     */
    Handler marginHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busdetail);
        ButterKnife.bind(this);
        // The presenter is started before any request below is issued through it.
        presenter = new BusDetailPresenter(this);
        presenter.onStartPresenter();

        selectPoiName = getIntent().getStringExtra("poiTitle");
        selectPoiLat = getIntent().getStringExtra("lat");
        selectPoiLng = getIntent().getStringExtra("lng");
        selectPoipdId = getIntent().getStringExtra("pdId");

        isAirportBus = getIntent().getBooleanExtra("airportBus", false);
        isRouteDetail = getIntent().getBooleanExtra("routeDetail", false);


        // Airport stops and ordinary stops are fetched through different APIs, with the same
        // language code and stop id.
        if (isAirportBus) {
            presenter.callSearchAirportBusDetailAPI(Utils.getLangCode(), selectPoipdId);
        } else {
            presenter.callSearchBusDetailAPI(Utils.getLangCode(), selectPoipdId);
        }

        // The map loads at once, while the panel text waits for the asynchronous detail response.
        initWebView();

        // Every slide step resizes the map to the space left above the visible part of the panel.
        slidingLl.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                changeWebViewMargin2(slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

            }
        });
    }

    /**
     * Sets the map height for a settled panel state: screen height minus the header when
     * collapsed, or minus the whole info panel when expanded. Any other state leaves the height
     * untouched. The update is posted to run later on the main thread instead of inline.
     */
    private void changeWebViewMargin(final SlidingUpPanelLayout.PanelState state) {
        if (marginHandler == null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            deviceHeight = size.y;
            marginHandler = new Handler();
        }
        marginHandler.post(new Runnable() {
            @Override
            public void run() {
                params_wb = (ViewGroup.MarginLayoutParams) wb_map.getLayoutParams();
                if (state == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    params_wb.height = deviceHeight - includeBusPoiLl.getHeight();
                    wb_map.setLayoutParams(params_wb);
                } else if (state == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    params_wb.height = deviceHeight - at_busdetail_bus_info_ll.getHeight();
                    wb_map.setLayoutParams(params_wb);
                }
            }
        });
    }
    /**
     * Offsets up to 0.4 size the map as if the panel were collapsed; above that, the map gives up
     * the matching share of the info panel's height. Example: screen 1920 px, panel 800 px and
     * offset 0.5 give 400 px, so the map is 1520 px tall; at offset 1.0 it is 1120 px.
     */
    private void changeWebViewMargin2(final float offset) {
        if (marginHandler == null) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            deviceHeight = size.y;
            marginHandler = new Handler();
        }
        marginHandler.post(new Runnable() {
            @Override
            public void run() {
                params_wb = (ViewGroup.MarginLayoutParams) wb_map.getLayoutParams();

                if (offset <= 0.4) {
                    params_wb.height = deviceHeight - includeBusPoiLl.getHeight();
                } else {
                    int height = at_busdetail_bus_info_ll.getHeight();
                    int resultHeight = (int) (height * offset);
                    params_wb.height = deviceHeight - resultHeight;
                }

                wb_map.setLayoutParams(params_wb);
            }
        });
    }
    public void initWebView(){
        LogUtil.d("language : " + StaticValue.language);
        setWeb(wb_map, null, null);

        // Taps on the map collapse an expanded panel. Drags still reach the WebView, because the
        // listener never consumes events.
        wb_map.setOnTouchListener(new OnClickWithOnTouchListener(BusDetailActivity.this, new OnClickWithOnTouchListener.OnClickListener() {
            @Override
            public void onClick() {
                if (slidingLl.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLl.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        }));
        if (StaticValue.language == 0) {
            // The name is URL-encoded; the coordinates are inserted into the URL format as they
            // are.
            wb_map.loadUrl(RetrofitClient.HTTP_NEW2 +
                    File.separator +
                    getString(R.string.st_url_bus_poi_detail, StaticValue.getLangSelCd(), Uri.encode(String.valueOf(selectPoiName)),
                            String.valueOf(selectPoiLat), String.valueOf(selectPoiLng)));
        } else {
            wb_map.loadUrl(RetrofitClient.HTTP_NEW2 +
                    File.separator +
                    getString(R.string.st_url_bus_poi_detail, StaticValue.getLangSelCd(), Uri.encode(String.valueOf(selectPoiName)),
                            String.valueOf(selectPoiLat), String.valueOf(selectPoiLng)));
        }
        // The initial layout assumes an expanded panel, so the map starts at screen height minus
        // the info panel.
        changeWebViewMargin(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void initView() {
        // When opened from a route, the screen hides its bookmark, share and bottom actions and
        // shows a close button instead.
        if (isRouteDetail) {
            bottom_bar.setVisibility(View.GONE);
			inBusPoiFavoriteTv.setVisibility(View.GONE);
			action_menu_fav_shared.setVisibility(View.GONE);
			in_bus_poi_close.setVisibility(View.VISIBLE);
        }
        // busDetailList is read without a null check, so this must only run after a detail
        // response has been stored.
        inBusPoiBtn.setText(busDetailList.getStationName());
        inBusPoiInfoTv.setText(busDetailList.getStationNameKor());
        inBusPoiFavoriteTv.setText(busDetailList.getFavorCnt());
        inBusPoiTimeTv.setText(Utils.conv(Double.valueOf(busDetailList.getDistance())));


	    // Only the exact value Y selects the saved icons, on both the panel and the bottom bar.
	    // Any other value shows the unsaved ones.
	    inBusPoiFavoriteTv.setCompoundDrawablesWithIntrinsicBounds(busDetailList.getFavorYn().equals("Y") ?
			    R.drawable.icon_bookmark_saved : R.drawable.icon_bookmark_saved_non_bk, 0, 0, 0);

        btFavorite.setCompoundDrawablesWithIntrinsicBounds(busDetailList.getFavorYn().equals("Y") ?
                R.drawable.icon_bookmark_on : R.drawable.icon_bookmark_off, 0, 0, 0);

        // 리사이클러뷰 레이아웃 매니저
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        busInfoList.setLayoutManager(layoutManager);
        // A new adapter is built from busLaneList on each call, so a refetched response replaces
        // the list contents. Item taps are only logged.
        recyclerAdapter = new BusDetailAdapter(this, busLaneList);
        busInfoList.setAdapter(recyclerAdapter);
        busInfoList.addOnItemTouchListener(new RecyclerItemClickListener(this, busInfoList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.d("position : " + position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
                LogUtil.d("position : " + position);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.at_busdetail_back_btn)
    @Override
    public void onClickClose() {
        LogUtil.d("");
        finish();
    }

    @Override
    public void onClickMapView(android.view.View view) {
        LogUtil.d("");
    }

    /**
     * These taps only expand a collapsed panel; on an expanded panel they do nothing.
     */
    @OnClick({2131361857, 2131362373, 2131362376, 2131362380})
    @Override
    public void onClickSliding() {
        LogUtil.d("" + slidingLl.getPanelState());

        if (slidingLl.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLl.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @OnClick({R.id.in_bus_poi_favorite_tv, R.id.btFavorite})
    @Override
    public void onClickBookmark() {




		// Ignored until detail data exists. The insert request sends the station id, name and x/y
		// coordinates, with a type code that differs between ordinary and airport stops. It then
		// refetches the detail so initView redraws the favorite icons and count.
		if (busDetailList == null) return;
		if(!isAirportBus) {
			presenter.callInsertFavoritesTransportationAPI(String.valueOf(busDetailList.getStationID()),
			        "2",
					busDetailList.getStationName(),
			        "",
			        String.valueOf(busDetailList.getX()),
			        String.valueOf(busDetailList.getY()));
			presenter.callSearchBusDetailAPI(Utils.getLangCode(), selectPoipdId);
		} else {
			presenter.callInsertFavoritesTransportationAPI(String.valueOf(busDetailList.getStationID()),
					"6",
					busDetailList.getStationName(),
					"",
					String.valueOf(busDetailList.getX()),
					String.valueOf(busDetailList.getY()));
			presenter.callSearchAirportBusDetailAPI(Utils.getLangCode(), selectPoipdId);
		}

        LogUtil.d("");
    }

    @OnClick(R.id.btShare)
    @Override
    public void onClickShare() {
        // The shared text is the stop name, a line break and a link built from the stop id.
        Utils.share(getActivityContext(),
                selectPoiName
                        + System.getProperty("line.separator")
                        + Utils.getShareLink(String.valueOf(selectPoipdId), "2")
        );
    }

    @OnClick(R.id.btSearch)
    @Override
    public void onClickSearch() {
        // Passes this stop's own extras on, so the nearby search centers on this stop.
        Intent nearQuestActivity = new Intent(this, NearQuestActivity.class);
        nearQuestActivity.putExtra("isNear", true);
        nearQuestActivity.putExtra("poiTitle", selectPoiName);
        nearQuestActivity.putExtra("lat", selectPoiLat);
        nearQuestActivity.putExtra("lng", selectPoiLng);
        nearQuestActivity.putExtra("pdId", selectPoipdId);
        nearQuestActivity.putExtra("ptype", "1");
        startActivity(nearQuestActivity);
        LogUtil.d("");
    }

    @OnClick(R.id.btRoute)
    @Override
    public void onClickWayfind() {
        LogUtil.d("");

        Intent it = new Intent(this, RouteActivity.class);

        Bundle data = new Bundle();
        // KEY_ROUTE_END marks this stop as the route's destination. The coordinates are passed as
        // the strings received.
        data.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
        data.putString("KEY_ROUTE_SEARCH", selectPoiName);
        data.putString("KEY_ROUTE_LNG", selectPoiLng);
        data.putString("KEY_ROUTE_LAT", selectPoiLat);
        it.putExtra("KEY_BUNDLE_DATA", data);
        startActivity(it);
    }

    @OnClick(2131362374)
    @Override
    public void onClickSlidingClose() {
        // Hides the info panel's content without changing the sliding state.
        at_busdetail_bus_info_ll.setVisibility(View.GONE);
    }

    @Override
    public void completeSearchBusDetailAPI(BusDetailInfo obj) {
        /** Result */
        // A failed request arrives as null and leaves the screen as it is.
        if (obj == null || obj.getBody() == null) return;
        // Each successful response replaces both the stop details and the lane list before the
        // view is rebuilt.
        busDetailList = obj.getBody().getBusDetailList();
        busLaneList = busDetailList.getLane();
        initView();
    }

    @Override
    public void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO object) {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Tells a tap from a drag using raw touch events. A press counts as a click only if it lifts
     * within 1000 ms and never moves more than 15 dp from where it went down. Distances are
     * converted to dp, so the limit has the same physical size at any screen density.
     */
    public static class OnClickWithOnTouchListener implements View.OnTouchListener {
        private Context mContext;
        private OnClickListener mClickListener;
        static final int MAX_CLICK_DISTANCE = 15;
        static final int MAX_CLICK_DURATION = 1000;
        private long pressStartTime;
        private float pressedX;
        private float pressedY;
        private boolean stayedWithinClickDistance;

        public OnClickWithOnTouchListener(Context context, OnClickListener clickListener) {
            mContext = context;
            mClickListener = clickListener;

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without a listener there is nothing to report, so events pass through untouched.
            if (mClickListener == null) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    pressedX = event.getX();
                    pressedY = event.getY();
                    stayedWithinClickDistance = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float distance = distance(pressedX, pressedY, event.getX(), event.getY());
                    // Once the finger strays past the limit, the press stays a drag until the next
                    // ACTION_DOWN, even if it moves back. Example: at density 3.0, a 30 px move is
                    // 10 dp and still a tap, while 60 px is 20 dp and is not.
                    if (stayedWithinClickDistance && distance > MAX_CLICK_DISTANCE) {
                        stayedWithinClickDistance = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Example: down at t and up at t+400 ms with no drift fires onClick; a 1200 ms
                    // hold does not.
                    long pressDuration = System.currentTimeMillis() - pressStartTime;
                    if (pressDuration < MAX_CLICK_DURATION && stayedWithinClickDistance) {
                        mClickListener.onClick();
                    }
            }
            // Returning false leaves every event to the view, so the map still pans and zooms.
            return false;
        }

        private float distance(float x1, float y1, float x2, float y2) {
            float dx = x1 - x2;
            float dy = y1 - y2;
            float distanceInPx = (float) Math.sqrt(dx * dx + dy * dy);
            return pxToDp(mContext,distanceInPx);
        }

        public static float pxToDp(Context context, float px) {
            // With no context every distance is 0, so movement never cancels a click.
            if(context == null){
                return 0;
            }
            return px / context.getResources().getDisplayMetrics().density;
        }

        public interface OnClickListener {
            void onClick();
        }
    }
}
