/*
 * Shows a WebView map of either the places around a point or one chosen place, with a single-card
 * pager of places and bottom bars for bus and subway stations. onCreate and onNewIntent read the
 * intent extras into fields, then initView loads the map URL and asks NearQuestPresenter for
 * near-place data, which comes back in completeGetNearPlace. The page calls back through the
 * "Android" bridge, and the bridge posts work that fills either the station bar
 * (showBottomStation) or the place card (showBottomPager). Favorite toggles go to
 * FavoritePresenter, and its completion callbacks re-fetch through callGetNearPlaceSecond so the
 * station bar is drawn again from fresh data. mNearQuestData, mPublicPoi and bottomStationId are
 * shared by all these paths and are overwritten by whichever response or tap comes last.
 */
package com.lordazo.subway.view.activity.nearquest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.BusDetailInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.NearQuestInfo;
import com.lordazo.subway.network.vo.POIDetailInfo_Lite;
import com.lordazo.subway.network.vo.SubwayStationAloneInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;
import com.lordazo.subway.view.adapter.NearQuestMapPoiAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.custom.CustomViewPager;
import com.lordazo.subway.view.dialog.DialogFactory;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two view contracts: near-place results from NearQuestPresenter and favorite results
 * from FavoritePresenter, of which only the add and delete completions do work here.
 */
public class NearQuestActivity extends BaseWebActivity implements NearQuestContract.View, FavoriteContract.View {


    @BindView(R.id.vpHotPlace)
    CustomViewPager vpHotPlace;
    @BindView(R.id.btZoomIn)
    Button btZoomIn;
    @BindView(R.id.btZoomOut)
    Button btZoomOut;
    @BindView(R.id.btFindMe)
    Button btFindMe;

    @BindView(R.id.btBack)
    ImageButton btBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wb_map)
    WebView wb_map;
    @BindView(R.id.btGetPoi)
    Button btGetPoi;


    @BindView(R.id.llPoiInfo)
    LinearLayout llPoiInfo;

    /**
     * Latest near-place response, replaced by both completeGetNearPlace and
     * completeGetNearPlaceSecond; it stays null until the first non-null response, which is why
     * showBottomStation and showBottomPager check it first.
     */
    NearQuestInfo mNearQuestData;
    @BindView(R.id.lin_bottom_near_station)
    LinearLayout lin_bottom_near_station;
    @BindView(R.id.lin_bottom_station)
    LinearLayout lin_bottom_station;
    @BindView(R.id.tv_near_bus)
    TextView tv_near_bus;
    @BindView(R.id.tv_near_bus_kor)
    TextView tv_near_bus_kor;
    @BindView(R.id.tv_near_subway)
    TextView tv_near_subway;
    @BindView(R.id.tv_near_subway_kor)
    TextView tv_near_subway_kor;
    @BindView(R.id.lin_bottom_bus)
    LinearLayout lin_bottom_bus;
    @BindView(R.id.lin_bottom_subway)
    LinearLayout lin_bottom_subway;
    @BindView(R.id.tv_selected_station)
    TextView tv_selected_station;
    @BindView(R.id.tv_selected_station_kor)
    TextView tv_selected_station_kor;
    @BindView(R.id.tv_selected_station_meter)
    TextView tv_selected_station_meter;
    @BindView(R.id.cb_mainpop_bookmark)
    CheckBox cb_mainpop_bookmark;


    /**
     * Station picked by showBottomStation; it is not cleared before each search, so when no
     * station matches the new id it keeps the earlier selection. The click listeners read it at
     * click time.
     */
    NearQuestInfo.Body.PublicPoiList mPublicPoi = null;

    private Dialog dialog;

    private NearQuestPresenter presenter;

    private FavoritePresenter presenter_favorite;


    private boolean isTapMarker = true;

    /**
     * Index of the last page selected in the pager, -1 until a page is selected;
     * completeGetNearPlace moves the rebuilt pager back to it.
     */
    private int clickPosition = -1;

    private DialogFactory dialogFactory = new DialogFactory(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearquest);
        ButterKnife.bind(this);

        presenter = new NearQuestPresenter(this);
        presenter.onStartPresenter();

        presenter_favorite = new FavoritePresenter(this);

        // A missing ptype becomes "0", which matches no case of the ptype switch in
        // completeGetNearPlace, so in non-near mode nothing is shown below the map.
        selectPoiName = getIntent().getStringExtra("poiTitle");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        pdId = getIntent().getStringExtra("pdId");
        locationOver = getIntent().getBooleanExtra("locationOver", false);
        ptype = getIntent().getStringExtra("ptype");
        if (ptype == null)
            ptype = "0";

        isNear = getIntent().getBooleanExtra("isNear", false);

        LogUtil.d("isNear:" + isNear + ", ptype:" + ptype);

        initView();

        // The notice only informs; the map and the near-place request started by initView go ahead
        // regardless.
        if (locationOver) {
            dialog = dialogFactory.getNoticeOkDialog(R.string.st_main_pop_notic, R.string.st_no_service_current_location);
            dialog.show();
        }

    }


    /**
     * Coordinates as strings, passed unchanged into the map URLs and into the near-place and
     * place-detail requests.
     */
    String lat = "0";
    String lng = "0";
    boolean locationOver = false;
    boolean isNear = false;


    /**
     * Id of the selected place; in near mode an empty string picks the map URL that carries no
     * place id.
     */
    String pdId;
    String ptype;

    /**
     * Used for ptype "4": fetches one place's detail and builds a one-item pager from it. The item
     * combines the response's address, favorite count, favorite flag and distance with the
     * intent's pdId, name, lat, lng and ptype.
     */
    public void getMapPoiDetail() {
        // The request passes the POI's lng before its lat, and the device longitude before its
        // latitude. Without a known device location both are sent as 0.0, as the repositories do.
        String myLng = StaticValue.myLocation == null ? "0.0" : String.valueOf(StaticValue.myLocation.getLongitude());
        String myLat = StaticValue.myLocation == null ? "0.0" : String.valueOf(StaticValue.myLocation.getLatitude());
        RetrofitClient
                .get2().getPOIDetail(StaticValue.user_memberId, pdId, selectPoiName, "", lng, lat, myLng, myLat).enqueue(new Callback<POIDetailInfo_Lite>() {
            @Override
            public void onResponse(Call<POIDetailInfo_Lite> call, Response<POIDetailInfo_Lite> response) {
                if (response.isSuccessful()) {
                    ArrayList<NearQuestInfo.Body.ProductList> list = new ArrayList<>();
                    // getDis must be a numeric string for Double.valueOf; the new adapter replaces
                    // the one built from the near-place list.
                    list.add(new NearQuestInfo.Body.ProductList(pdId, selectPoiName, response.body().getBody().getAddr(), "", "", 0, response.body().getBody().getFavorCnt(), response.body().getBody().getFavorYn(), Double.valueOf(response.body().getBody().getDis()), lat, lng, "", ptype));
                    mapPoiAdater = new NearQuestMapPoiAdapter(NearQuestActivity.this, list);
                    vpHotPlace.setAdapter(mapPoiAdater);

                    // showBottomPager looks pdId up in mNearQuestData's product list, not in the
                    // one-item list just set, and then slides the card in.
                    showBottomPager(pdId);
                } else {
                    // A non-2xx answer hides both bottom bars, so the map is left without a card
                    // or bar.
                    lin_bottom_near_station.setVisibility(View.GONE);
                    lin_bottom_station.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<POIDetailInfo_Lite> call, Throwable t) {
                Toast.makeText(NearQuestActivity.this, getString(R.string.net_connect), Toast.LENGTH_SHORT).show();
                lin_bottom_near_station.setVisibility(View.GONE);
                lin_bottom_station.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        setWeb(wb_map, null, null);
        // Exposes JavascriptInterface to the page's scripts under the name "Android".
        wb_map.addJavascriptInterface(new JavascriptInterface(), "Android");
        if (isNear) {
            if (pdId.equals("")) {
                wb_map.loadUrl(RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_map_near_from_main, StaticValue.getLangSelCd(), lat, lng));
            } else {
                wb_map.loadUrl(RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_map_near, StaticValue.getLangSelCd(), lat, lng, pdId, ptype));
            }
            tv_title.setText(getString(R.string.st_near_find));
        } else {
            // Uri.encode keeps a name with spaces or reserved characters from breaking the query
            // string.
            wb_map.loadUrl(RetrofitClient.HTTP_NEW2 + File.separator + getString(R.string.st_url_map_poi, StaticValue.getLangSelCd(), Uri.encode(selectPoiName), pdId, StaticValue.user_memberId, lat, lng, ptype));
            tv_title.setText(selectPoiName);
        }

        // Starts the near-place request; its result arrives asynchronously in
        // completeGetNearPlace, or in completeGetNearPlaceSecond for a re-fetch.
        getNearQuest();

        lin_bottom_near_station.setVisibility(View.GONE);

        // Posted so it runs after layout; before the pager is measured getHeight returns 0 and the
        // card would not be pushed down by the pager's height.
        llPoiInfo.post(new Runnable() {
            @Override
            public void run() {
                llPoiInfo.setTranslationY(vpHotPlace.getHeight());
            }
        });


        vpHotPlace.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection is tracked, so a rebuilt adapter can be moved back to the
                // same index.
                clickPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpHotPlace.setPagingDisabled();
    }

    /**
     * Rebuilt on each near-place response and by getMapPoiDetail; the pager always shows the
     * latest one.
     */
    NearQuestMapPoiAdapter mapPoiAdater;

    /**
     * Sets the bus and subway bars from the size of nearPublicPoiList alone. With one entry, class
     * 1 shows only the bus bar and class 2 only the subway bar, and any other class leaves
     * visibility as it was. With two entries both bars show whatever their classes. With zero or
     * three or more, all bars are hidden.
     */
    private void checkBottomText() {

        if (mNearQuestData.getBody().getNearPublicPoiList().size() == 1) {

            switch (mNearQuestData.getBody().getNearPublicPoiList().get(0).getStationClass()) {
                case 1://버스
                    lin_bottom_bus.setVisibility(View.VISIBLE);
                    lin_bottom_subway.setVisibility(View.GONE);
                    lin_bottom_near_station.setVisibility(View.VISIBLE);
                    break;
                case 2://지하철
                    lin_bottom_bus.setVisibility(View.GONE);
                    lin_bottom_subway.setVisibility(View.VISIBLE);
                    lin_bottom_near_station.setVisibility(View.VISIBLE);
                    break;
            }

        } else if (mNearQuestData.getBody().getNearPublicPoiList().size() == 2) {
            lin_bottom_bus.setVisibility(View.VISIBLE);
            lin_bottom_subway.setVisibility(View.VISIBLE);
            lin_bottom_near_station.setVisibility(View.VISIBLE);
        } else {
            lin_bottom_bus.setVisibility(View.GONE);
            lin_bottom_subway.setVisibility(View.GONE);
            lin_bottom_near_station.setVisibility(View.GONE);
        }

    }

    @Override
    public void completeGetNearPlace(NearQuestInfo mNearQuestData) {
        if (mNearQuestData == null) {
            Toast.makeText(this, getString(R.string.net_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        this.mNearQuestData = mNearQuestData;

        // The pager is rebuilt from productList each time, which resets its current page; the
        // saved clickPosition is re-applied further down.
        mapPoiAdater = new NearQuestMapPoiAdapter(this, this.mNearQuestData.getBody().getProductList());
        vpHotPlace.setAdapter(mapPoiAdater);


        // All bars start hidden so a bar left over from the last response can't stay visible when
        // the new lists differ.
        lin_bottom_bus.setVisibility(View.GONE);
        lin_bottom_subway.setVisibility(View.GONE);
        lin_bottom_near_station.setVisibility(View.GONE);

        if (isNear) {
            if (this.mNearQuestData.getBody().getNearPublicPoiList() != null && this.mNearQuestData.getBody().getNearPublicPoiList().size() > 0) {
                // Each entry fills the bar for its class. With two bus stations the later one
                // overwrites the text and listener of the earlier, so the bar shows the last
                // station of each class.
                for (int i = 0; i < this.mNearQuestData.getBody().getNearPublicPoiList().size(); i++) {
                    try {
                        if (this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationClass() == 1) {
                            tv_near_bus.setText(this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationName());
                            tv_near_bus_kor.setText(this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationName());
                            // The listener keeps only the index and reads the mNearQuestData field
                            // at click time, so it indexes whatever list was stored last.
                            final int position = i;
                            lin_bottom_bus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    insertNearLogcityService(StaticValue.LOG_MENU_CODE_23);
                                    Intent intent = new Intent(NearQuestActivity.this,
                                            BusDetailActivity.class);
                                    // The station's Y goes into the "lat" extra and its X into
                                    // "lng"; pdId is the station id as a string.
                                    intent.putExtra("poiTitle", NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getStationName());
                                    intent.putExtra("lat", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getY()));
                                    intent.putExtra("lng", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getX()));
                                    intent.putExtra("pdId", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getStationID()));
                                    startActivity(intent);
                                }
                            });
                        } else if (this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationClass() == 2) {
                            tv_near_subway.setText(this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationName());
                            tv_near_subway_kor.setText(this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getStationName());
                            // Puts the subway line icon, looked up from the lane name, to the left
                            // of the station name.
                            tv_near_subway.setCompoundDrawablesWithIntrinsicBounds(LineDetailUtil.getLineIcon(this.mNearQuestData.getBody().getNearPublicPoiList().get(i).getLaneName(), true), 0, 0, 0);
                            final int position = i;
                            lin_bottom_subway.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    insertNearLogcityService(StaticValue.LOG_MENU_CODE_24);
                                    Intent intent = new Intent(NearQuestActivity.this,
                                            SubwayDetailActivity_Webview.class);
                                    intent.putExtra("poiTitle", NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getStationName());
                                    intent.putExtra("lat", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getY()));
                                    intent.putExtra("lng", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getX()));
                                    intent.putExtra("pdId", String.valueOf(NearQuestActivity.this.mNearQuestData.getBody().getNearPublicPoiList().get(position).getStationID()));
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A failure on one entry applies the count rule at once and the loop goes
                        // on to the next entry.
                        e.printStackTrace();
                        checkBottomText();
                    }

                }

                if (clickPosition != -1) {
                    vpHotPlace.setCurrentItem(clickPosition);
                }

                // Visibility is decided here from the list size, after the loop has filled texts
                // and listeners.
                checkBottomText();
            } else {
                lin_bottom_near_station.setVisibility(View.GONE);
            }
        } else {
            lin_bottom_near_station.setVisibility(View.GONE);
            switch (ptype) {
                case "1":
                case "2":
                    // ptype "1" and "2" need a numeric pdId; it is kept in bottomStationId so
                    // completeGetNearPlaceSecond can draw the same station again after a favorite
                    // change.
                    bottomStationId = Integer.valueOf(pdId);
                    showBottomStation(bottomStationId);
                    break;
                case "3":
                    break;
                case "4":
                    getMapPoiDetail();
                    break;
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        selectPoiName = intent.getStringExtra("poiTitle");
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        pdId = intent.getStringExtra("pdId");
        ptype = intent.getStringExtra("ptype");
        if (ptype == null)
            ptype = "0";

        isNear = intent.getBooleanExtra("isNear", false);

        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1006) {
            getNearQuest();
        }
    }

    @Override
    public void completeGetNearPlaceSecond(NearQuestInfo mNearQuestData) {
        this.mNearQuestData = mNearQuestData;
        showBottomStation(bottomStationId);
    }


    @Override
    public void getNearQuest() {
        lin_bottom_near_station.setVisibility(View.GONE);
        presenter.callGetNearPlace(lat, lng, pdId);
    }


    /**
     * Looks the id up in publicPoiList, not nearPublicPoiList, with a linear scan that stops at
     * the first match. It sets the bookmark box from favorYn, logs analytics and a keyword record,
     * then asks the server for bus or subway details by class. The bar is made visible at the end
     * straight away, and the async callbacks may hide it again.
     */
    public void showBottomStation(int stationId) {

        if (mNearQuestData == null) {
            return;
        }
        if (mNearQuestData.getBody() == null) {
            return;
        }
        for (int i = 0; i < mNearQuestData.getBody().getPublicPoiList().size(); i++) {
            if (mNearQuestData.getBody().getPublicPoiList().get(i).getStationID() == stationId) {
                mPublicPoi = mNearQuestData.getBody().getPublicPoiList().get(i);
                break;
            }
        }
        if (mPublicPoi == null) return;

        // Without a known device location both are sent as 0.0, as the repositories do.
        String myLng = StaticValue.myLocation == null ? "0.0" : String.valueOf(StaticValue.myLocation.getLongitude());
        String myLat = StaticValue.myLocation == null ? "0.0" : String.valueOf(StaticValue.myLocation.getLatitude());

        // Only the exact string "Y" checks the box; any other value unchecks it, and getFavorYn
        // must be non-null.
        if (mPublicPoi.getFavorYn().equals("Y")) {
            cb_mainpop_bookmark.setChecked(true);
        } else {
            cb_mainpop_bookmark.setChecked(false);
        }

        switch (mPublicPoi.getStationClass()) {
            case 1:
                FlurryAgent.logEvent(mPublicPoi.getStationName());
                // Bus record; the subway case sends the same fields with "2" as the station type
                // and as the last argument.
                insertTrafficKeywordSel(mPublicPoi.getArsID(), "1", "0", String.valueOf(mPublicPoi.getX()), String.valueOf(mPublicPoi.getY()), "E1", String.valueOf(mPublicPoi.getStationID()), mPublicPoi.getStationName(), "5", "1");
                RetrofitClient
                        .get2().getBusDetailList(StaticValue.user_memberId, StaticValue.getLangSelCd(), String.valueOf(stationId), myLng, myLat).enqueue(new Callback<BusDetailInfo>() {
                    @Override
                    public void onResponse(Call<BusDetailInfo> call, Response<BusDetailInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getBody().getBusDetailList() == null) {
                                // A successful answer with no detail object shows the server's
                                // header message and hides the bar.
                                Toast.makeText(NearQuestActivity.this, response.body().getHeader().getMsg(), Toast.LENGTH_SHORT).show();
                                lin_bottom_station.setVisibility(View.GONE);
                            } else {
                                tv_selected_station.setText(response.body().getBody().getBusDetailList().getStationName());
                                tv_selected_station_kor.setText(response.body().getBody().getBusDetailList().getStationNameKor());
                                tv_selected_station_meter.setText(Utils.conv(Double.valueOf(response.body().getBody().getBusDetailList().getDistance())));
                                // The favorite count is shown with a plus sign, so a count of 12
                                // reads "12+".
                                cb_mainpop_bookmark.setText(response.body().getBody().getBusDetailList().getFavorCnt() + "+");
                                lin_bottom_station.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // On a non-2xx answer the texts are filled from the local station
                            // data, but the bar is still hidden.
                            tv_selected_station.setText(mPublicPoi.getStationName());
                            tv_selected_station_kor.setText(mPublicPoi.getStationName());
                            tv_selected_station_meter.setText(Utils.conv(Double.valueOf(mPublicPoi.getDistance())));
                            cb_mainpop_bookmark.setText(mPublicPoi.getFavCnt() + "+");
                            lin_bottom_station.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BusDetailInfo> call, Throwable t) {
                        lin_bottom_station.setVisibility(View.GONE);
                    }
                });
                break;
            case 2:
                FlurryAgent.logEvent(mPublicPoi.getStationName());
                insertTrafficKeywordSel(mPublicPoi.getArsID(), "2", "0", String.valueOf(mPublicPoi.getX()), String.valueOf(mPublicPoi.getY()), "E1", String.valueOf(mPublicPoi.getStationID()), mPublicPoi.getStationName(), "5", "2");
                RetrofitClient
                        .get2().getSubwayStationInfo(StaticValue.user_memberId, StaticValue.getLangSelCd(), String.valueOf(stationId), myLng, myLat).enqueue(new Callback<SubwayStationAloneInfo>() {
                    @Override
                    public void onResponse(Call<SubwayStationAloneInfo> call, Response<SubwayStationAloneInfo> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getBody().getResult() == null) {
                                Toast.makeText(NearQuestActivity.this, response.body().getHeader().getMsg(), Toast.LENGTH_SHORT).show();
                                lin_bottom_station.setVisibility(View.GONE);

                            } else {
                                lin_bottom_station.setVisibility(View.VISIBLE);
                                tv_selected_station.setText(response.body().getBody().getResult().getStationName());
                                tv_selected_station_kor.setText(response.body().getBody().getResult().getStationNameKor());
                                tv_selected_station_meter.setText(Utils.conv(Double.valueOf(response.body().getBody().getResult().getDistance())));
                                cb_mainpop_bookmark.setText(response.body().getBody().getResult().getFavorCnt() + "+");
                            }
                        } else {
                            lin_bottom_station.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubwayStationAloneInfo> call, Throwable t) {
                        lin_bottom_station.setVisibility(View.GONE);
                    }
                });
                break;
        }

        // CheckBox toggles its state before the click listener runs, so an unchecked box here
        // means the user just removed the favorite. A bus sends dtype "2"; a subway and any other
        // class send "0". The add or delete completion then re-fetches the data.
        cb_mainpop_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dtype = "0";
                switch (mPublicPoi.getStationClass()) {
                    case 1:
                        dtype = "2";
                        break;
                    case 2:
                        dtype = "0";
                        break;
                }

                if (!cb_mainpop_bookmark.isChecked()) {
                    //즐겨찾기 삭제 요청
                    presenter_favorite.callDeleteFavoritesTrans(dtype, false, String.valueOf(mPublicPoi.getStationID()));
                } else {
                    //즐겨찾기 등록 요청
                    presenter_favorite.callAddFavoritesTrans(String.valueOf(mPublicPoi.getStationID()), dtype, mPublicPoi.getStationName(), "", String.valueOf(mPublicPoi.getX()), String.valueOf(mPublicPoi.getY()));
                }
            }
        });


        // Keeps the place card pushed down by the pager's height so only the station bar shows.
        llPoiInfo.setTranslationY(vpHotPlace.getHeight());
        lin_bottom_near_station.setVisibility(View.GONE);
        lin_bottom_station.setVisibility(View.VISIBLE);

        lin_bottom_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf("1") unboxes to 1, so this is a plain class check: 1 opens bus
                // details, 2 opens subway details, and any other class does nothing.
                if (mPublicPoi.getStationClass() == Integer.valueOf("1")) {
                    insertNearLogcityService(StaticValue.LOG_MENU_CODE_23);
                    Intent intent = new Intent(NearQuestActivity.this,
                            BusDetailActivity.class);
                    intent.putExtra("poiTitle", mPublicPoi.getStationName());
                    intent.putExtra("lat", String.valueOf(mPublicPoi.getY()));
                    intent.putExtra("lng", String.valueOf(mPublicPoi.getX()));
                    intent.putExtra("pdId", String.valueOf(mPublicPoi.getStationID()));
                    startActivity(intent);
                } else if (mPublicPoi.getStationClass() == Integer.valueOf("2")) {
                    insertNearLogcityService(StaticValue.LOG_MENU_CODE_24);
                    Intent intent = new Intent(NearQuestActivity.this,
                            SubwayDetailActivity_Webview.class);
                    intent.putExtra("poiTitle", mPublicPoi.getStationName());
                    intent.putExtra("lat", String.valueOf(mPublicPoi.getY()));
                    intent.putExtra("lng", String.valueOf(mPublicPoi.getX()));
                    intent.putExtra("pdId", String.valueOf(mPublicPoi.getStationID()));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * poiId is matched against each product's getId; with no match position stays 0, so the first
     * card is used. For ids [a, b, c] and poiId "b", position becomes 1. An empty list skips the
     * logging but still calls setCurrentItem(0).
     */
    public void showBottomPager(String poiId) {

        if (mNearQuestData == null) {
            Toast.makeText(this, getString(R.string.net_connect), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mNearQuestData.getBody() == null) {
            Toast.makeText(this, getString(R.string.net_connect), Toast.LENGTH_SHORT).show();
            return;
        }

        int position = 0;
        for (int i = 0; i < mNearQuestData.getBody().getProductList().size(); i++) {
            if (mNearQuestData.getBody().getProductList().get(i).getId().equals(poiId)) {
                position = i;
                break;
            }
        }

        // The analytics event and the keyword record are sent only when the list is non-empty.
        if (mNearQuestData.getBody().getProductList().size() > 0) {
            FlurryAgent.logEvent(mNearQuestData.getBody().getProductList().get(position).getName());

            insertPoiKeywordSel("3", mNearQuestData.getBody().getProductList().get(position).getCateNo(), mNearQuestData.getBody().getProductList().get(position).getLat(), mNearQuestData.getBody().getProductList().get(position).getLng(), "E1", mNearQuestData.getBody().getProductList().get(position).getId(), mNearQuestData.getBody().getProductList().get(position).getName(), "5", "0");
        }

        vpHotPlace.setCurrentItem(position);


        // Brings the place card in through AnimationHelper, then hides both bars so the card and a
        // station bar never show together.
        AnimationHelper.get(this).upDown(true, llPoiInfo, llPoiInfo);
        lin_bottom_near_station.setVisibility(View.GONE);
        lin_bottom_station.setVisibility(View.GONE);

    }


    /**
     * Place name from the intent; used in the map URL, the title and the place-detail request.
     */
    String selectPoiName = "";

    /**
     * Last station shown in the bar, set by the bridge and by ptype "1" or "2"; re-used after
     * favorite changes.
     */
    int bottomStationId = 0;

    @OnClick(R.id.btGetPoi)
    public void onClickGetPoi() {
        getNearQuest();
    }

    @OnClick(R.id.btFindMe)
    public void onClickFindMe() {
        isTapMarker = false;

        // Without a device location only a notice is shown; otherwise the page is reloaded.
        if (StaticValue.myLocation == null) {
            new DialogFactory(this).
                    getNoticeDialog(R.string.notice, R.string.gps_detect_fail).show();
            return;
        }

        wb_map.reload();
    }


    @OnClick(R.id.btZoomIn)
    public void onClickZoomIn() {
        isTapMarker = false;
    }

    @OnClick(R.id.btZoomOut)
    public void onClickZoomOut() {
        isTapMarker = false;
    }

    @OnClick(R.id.btBack)
    @Override
    public void onClickClose() {
        finish();
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void completeAddFavoritesTrans() {
        presenter.callGetNearPlaceSecond(lat, lng, pdId);
    }

    @Override
    public void completeDeleteFavoritesTrans() {
        presenter.callGetNearPlaceSecond(lat, lng, pdId);
    }

    @Override
    public void completeFavoritesDelete() {
        presenter.callGetNearPlaceSecond(lat, lng, pdId);
    }

    /**
     * Sends a station keyword record; both callbacks are empty, so the result and any failure are
     * ignored.
     */
    private void insertTrafficKeywordSel(String arsId, String stationType, String connType, String x, String y, String menuCd,
            String stationId, String stationName, String reqType, String type) {
        RetrofitClient.get2()
                .getSearchInsertTrafficKeyword(StaticValue.user_memberId, Utils.getLangCode(), arsId, stationType, connType,
                        x, y, menuCd, stationId, stationName, reqType, type).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }
        });
    }

    /**
     * Sends a place keyword record with the same ignore-the-result handling as the station record.
     */
    private void insertPoiKeywordSel(String connType, String cateNo, String lat, String lng, String menuCd, String poiId,
            String poiName, String reqType, String type) {
        RetrofitClient.get2()
                .getSearchInsertPoiKeyword(StaticValue.user_memberId, Utils.getLangCode(), connType, cateNo, lat, lng, menuCd,
                        poiId, poiName, reqType, type).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }
        });
    }

    /**
     * Logs a menu code for the near-station bars, ignoring the outcome.
     */
    private void insertNearLogcityService(String menuCode) {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, menuCode, "0")
                .enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
            }
        });
    }

    /**
     * List-style favorite results are not used by this screen, so these callbacks do nothing.
     */
    @Override
    public void completeAddDeleteFavoritesPlace(int result) {
    }

    @Override
    public void completeFavoritesDeleteAll() {
    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo data) {
    }

    @Override
    public void completeFavoritesTransDelete() {
    }

    @Override
    public void completeFavoritesPlaceDelete() {
    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo data) {
    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo data) {
    }

    /**
     * WebView calls these annotated methods on a thread of its own rather than the UI thread, so
     * each one posts its view work through handler.
     */
    public final class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void hotplacePublic(final int stationId) {

            handler.post(() -> {
                bottomStationId = stationId;
                showBottomStation(bottomStationId);
            });


        }

        @android.webkit.JavascriptInterface
        public void hotplace(final String poiName) {

            handler.post(() -> {
                showBottomPager(poiName);
                lin_bottom_near_station.setVisibility(View.GONE);
            });

        }
    }


}
