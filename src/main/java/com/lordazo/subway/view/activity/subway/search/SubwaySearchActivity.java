/*
 * Runs a search screen that combines a text field with local autocomplete, a row of five category
 * tabs that share one result list, and a recent-history pager shown when the local history
 * database has entries. Two presenters do the work and report back through the View callbacks
 * here: SubwaySearchPresenter serves local station lookups and click reporting, and
 * UnifiedSearchPresenter runs server searches and answers through refreshRecommandRankView or
 * refreshHotPlaceListView. The field nowTabId records the selected tab and drives icon
 * highlighting, analytics codes and click logging. isSearching decides whether a delayed search
 * still runs. onCreate must bind views before initView, which builds the adapters and then picks
 * history or recommendations.
 */
package com.lordazo.subway.view.activity.subway.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.RecommendSpotDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.ImageHelper;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.TourSearchActivity;
import com.lordazo.subway.view.adapter.AutoCompleteAdapter;
import com.lordazo.subway.view.adapter.RecommendSpotAdapter;
import com.lordazo.subway.view.adapter.search.SearchResultRankPopAdapter;
import com.lordazo.subway.view.custom.CustomViewPager;
import com.lordazo.subway.view.fragment.search.UnifiedSearchFragment_Fav;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both presenter view contracts and the TabLayout listener, so presenter results and
 * taps on the history tabs all arrive on this activity.
 */
public class SubwaySearchActivity extends FragmentActivity implements SubwaySearchContract.View, UnifiedSearchContract.View, TabLayout.OnTabSelectedListener {
    /**
     * Shown when a recommendation list comes back empty; initView makes touches on it hide the
     * keyboard and consume the event.
     */
    @BindView(R.id.ll_near_empty)
    LinearLayout nearEmptyParentView;
    @BindView(R.id.et_search_input)
    EditText et_input;
    /**
     * The text watcher makes this clear button visible only while the input has text, and a click
     * on it clears the field.
     */
    @BindView(R.id.iv_search_deatil_close)
    ImageView iv_txt_clear;
    @BindView(R.id.sv_reco_word)
    ScrollView svRecoWord;
    @BindView(R.id.ll_container_reco_word)
    LinearLayout containerWordParentView;
    /**
     * Shown when a server search returns an empty list; every text change hides it again.
     */
    @BindView(R.id.rl_search_empty)
    RelativeLayout searchEmptyParentView;
    @BindView(R.id.rl_advise_keyword)
    RelativeLayout adviseKeywordParentView;
    @BindView(R.id.rl_advise_hotplace)
    RelativeLayout adviseHotplaceParentView;
    @BindView(R.id.rl_popular_station)
            RelativeLayout popularStationParentView;
    @BindView(R.id.rl_near_station)
            RelativeLayout nearStationParentView;
    @BindView(R.id.rl_restaurant)
    RelativeLayout restaurantParentView;


    @BindView(R.id.rl_search_back)
    RelativeLayout rl_search_back;
    /**
     * Lists autoCompleteItems through the adapter field; tapping a row opens a station, a keyword
     * search or a station list near a tour spot.
     */
    @BindView(R.id.lv_search_auto_list)
    ListView lv_search_auto_list;
    /**
     * Shared by every tab and by server search results; each callback swaps in its own adapter,
     * click listener and footer.
     */
    @BindView(R.id.lv_search_list)
    ListView lv_search_list;
    /**
     * Built once in initView over autoCompleteItems, with the mode value at that moment.
     */
    AutoCompleteAdapter adapter;
    /**
     * Built once in initView over recommendItems, so setRecommendListView only has to refill that
     * list and attach this adapter.
     */
    AutoCompleteAdapter tapAdapter;
    /**
     * Cleared and refilled in place and then followed by notifyDataSetChanged, so this reference
     * is never reassigned.
     */
    ArrayList<SubwaySearchDTO> autoCompleteItems = new ArrayList<SubwaySearchDTO>();
    /**
     * Created in initView; setRecommendListView clears it, so that method may only run after
     * initView.
     */
    ArrayList<SubwaySearchDTO> recommendItems;
    private SubwaySearchPresenter presenter;
    private UnifiedSearchPresenter presenterSearch;
    /**
     * Starts as Recommend and is set to Recommend again in setRecommendListView; both adapters
     * receive the value held when initView runs.
     */
    Mode mode = Mode.Recommend;
    /**
     * Read from the launching intent; the recommendation callbacks compare it with "tour", and
     * moveSubwayLine passes it back in the result intent.
     */
    String from_type;
    /**
     * Filled from completeSearchRecommend; each entry is a station id that setRecommendListView
     * resolves through the presenter.
     */
    ArrayList<Integer> popularStationList = new ArrayList<Integer>();
    /**
     * Index-parallel with recommendKeywordListKor: adviceKeywordView reads both lists at the same
     * index, so the Korean list must be at least as long as this one.
     */
    ArrayList<String> recommendKeywordList = new ArrayList<>();
    ArrayList<String> recommendKeywordListKor = new ArrayList<>();
    /**
     * Reset to a new empty list each time adviceKeywordView runs.
     */
    ArrayList<ArrayList<SubwaySearchDTO>> childList;
    /**
     * Comma-terminated list of names or keywords that is sent with callGetRecommendAPI; for
     * example the names "A" and "B" give "A,B,".
     */
    String recomList = "";
    /**
     * Comes from the "where" intent extra and defaults to false; it decides whether moveSubwayLine
     * opens SubwayLineActivity or returns a result to the caller.
     */
    private boolean isNotMap;
    /* 탭 영역 */
    @BindView(R.id.rl_search_tap)
    RelativeLayout rl_search_tap;
    @BindView(R.id.ll_search_tap)
    LinearLayout ll_search_tap;
    @BindView(R.id.iv_advise_keyword)
    ImageView iv_advise_keyword;
    @BindView(R.id.iv_advise_hotplace)
    ImageView iv_advise_hotplace;
    @BindView(R.id.iv_popular_station)
    ImageView iv_popular_station;
    @BindView(R.id.iv_near_station)
    ImageView iv_near_station;
    @BindView(R.id.iv_restaurant)
    ImageView iv_restaurant;

    @BindView(R.id.tv_advise_keyword)
    TextView tv_advise_keyword;
    @BindView(R.id.tv_advise_hotplace)
    TextView tv_advise_hotplace;
    @BindView(R.id.tv_popular_station)
    TextView tv_popular_station;
    @BindView(R.id.tv_near_station)
    TextView tv_near_station;
    @BindView(R.id.tv_restaurant)
    TextView tv_restaurant;
    /**
     * Loading overlay: displaySearchResult shows it, and the presenter callbacks and tab taps hide
     * it.
     */
    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;
    /**
     * Container for the history TabLayout and pager; checkFavKeyWord shows it only when history
     * rows exist.
     */
    @BindView(R.id.at_searchtab_ll)
    LinearLayout at_searchtab_ll;
    @BindView(R.id.at_search_tl)
    TabLayout at_search_tl;
    @BindView(R.id.at_search_vp)
    CustomViewPager at_search_vp;
    @BindView(R.id.lin_bg)
    LinearLayout lin_bg;
    /**
     * Created only on the history branch of checkFavKeyWord; onTabSelected reads page 1 from it.
     */
    private UnifiedSearchPagerAdapter unifiedSearchPagerAdapter;
    /**
     * Set by the text watcher; displaySearchResult checks it when the delayed runnable fires, so a
     * search scheduled before the field was cleared is dropped.
     */
    boolean isSearching = false;
    /**
     * Snapshot of the input taken in displaySearchResult; the keyboard search action and the rank
     * adapter both read this value, not the live field.
     */
    private String searchKeyword;

    /**
     * Default filters for HotPlaceUtil.getParams in onCreate, together with sortKey and page
     * below.
     */
    private String cateId = "0";
    private String areaId = "0";
    private String sortKey = "1";
    private int page = 1;
    /**
     * Filled once in onCreate; the tab requests read indices 0, 1, 4, 5, 8 and 9.
     */
    private String[] params;

    /**
     * At most one footer is attached to lv_search_list; the result callbacks remove the old one
     * and set the field to null before inflating a new one.
     */
    private View footer;

    /**
     * Logs the menu visit and refreshes StaticValue.myLocation on each resume, so the
     * location-based tab requests use the most recent fix.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("");

        insertLogService(StaticValue.LOG_MENU_CODE_01, "1");

        LocationHelper.getInstance(this);
        // getLocation may leave myLocation null; the tab handlers catch the resulting exception
        // and send "0.0" instead.
        StaticValue.myLocation = LocationHelper.getInstance(this).getLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public enum Mode {
        Recommend, Near, Spot
    }

    String nowTabId = "01";

    /**
     * Restores icon and text highlighting after the input is cleared: the tab that matches tabID
     * gets its "on" icon and the highlight colour, and the others are set to off and black. Ids
     * "01" to "05" also show the result list; "00" turns everything off and rebuilds the history
     * view. Any other id changes nothing.
     */
    public void tabChange(String tabID) {
        switch (tabID) {
            case "00":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                // In history mode the shared result list is hidden, and checkFavKeyWord then
                // chooses between the history pager and the recommended keywords.
                lv_search_list.setVisibility(View.GONE);
                rel_loading.setVisibility(View.GONE);
                checkFavKeyWord();
                break;
            case "01":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_on));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#5873fe"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                lv_search_list.setVisibility(View.VISIBLE);
                rel_loading.setVisibility(View.GONE);
                break;
            case "02":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_on));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#5873fe"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                lv_search_list.setVisibility(View.VISIBLE);
                rel_loading.setVisibility(View.GONE);
                break;
            case "03":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_on));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#5873fe"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                lv_search_list.setVisibility(View.VISIBLE);
                rel_loading.setVisibility(View.GONE);
                break;
            case "04":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_on));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#5873fe"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                lv_search_list.setVisibility(View.VISIBLE);
                rel_loading.setVisibility(View.GONE);
                break;
            case "05":
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_on));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#5873fe"));
                lv_search_list.setVisibility(View.VISIBLE);
                rel_loading.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Runs 500 ms after a text change of two or more characters; it reads the field again and
     * starts the server search under task id 6003.
     */
    private void displaySearchResult() {
        // The loading view is shown only after the isSearching check.
        if (!isSearching)
            return;
        // The loading overlay appears before the request, and the presenter callback hides it
        // again.
        rel_loading.setVisibility(View.VISIBLE);
        searchKeyword = et_input.getText().toString();
        at_searchtab_ll.setVisibility(View.GONE);
        LogUtil.d("displaySearchResult:" + searchKeyword);
        // Keywords shorter than two characters send no request.
        if (searchKeyword.length() >= 2) {
            try {
                presenterSearch.callUnifiedSearchList("0", Utils.getLangCode(), searchKeyword, "", "1", "0", 6003);
            } catch (Exception e) {
                // Hides the overlay only when the call itself throws; a failed response has to be
                // handled by the presenter callback.
                rel_loading.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
        // In phase 2 the keyboard's search action opens the full result page. The listener is set
        // again on each call and replaces the previous one. It sends searchKeyword as it was at
        // the last displaySearchResult, not the text being typed.
        if (StaticValue.isPhase2) {
            /* 텍스트 입력 후 완료 버튼이 눌려졌을때 전체보기 페이지로 인텐트 */
            et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        LogUtil.d("IME_ACTION_SEARCH:" + searchKeyword);
                        Intent moveToSearchResultIntent = new Intent(SubwaySearchActivity.this, UnifiedSearchResultActivity.class);
                        moveToSearchResultIntent.putExtra("searchKeyword", searchKeyword);
                        startActivity(moveToSearchResultIntent);
                        return true;
                    }
                    return false;
                }
            });
        }

    }


    //창이 열린 후 로직.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("");

        // ButterKnife.bind has to follow setContentView, because the annotated ids are looked up
        // in this layout.
        setContentView(R.layout.station_search_detail_old);

        ButterKnife.bind(this);

        // Both presenters receive this activity as their view and are started before initView,
        // which may call presenterSearch through checkFavKeyWord.
        presenter = new SubwaySearchPresenter(this);
        presenter.onStartPresenter();
        presenterSearch = new UnifiedSearchPresenter(this);
        presenterSearch.onStartPresenter();

        isNotMap = getIntent().getBooleanExtra("where", false);
        from_type = getIntent().getStringExtra("from_type");

        params = new String[10];
        // Builds the request parameters from the default category, area, sort and page, the member
        // id and the stored nation and location preferences.
        params = HotPlaceUtil.getParams(cateId, areaId, sortKey, page, StaticValue.user_memberId, PreferenceUtil.getNation(), PreferenceUtil.getLocation());

        // Runs last, once the presenters, isNotMap and from_type are ready.
        initView();
    }

    /**
     * Unpacks the three lists by key from the presenter's map, then opens the keyword tab for a
     * "tour" entry and the popular-station tab otherwise.
     */
    @Override
    public void completeSearchRecommend(HashMap map) {
        rel_loading.setVisibility(View.GONE);
        LogUtil.d("");
        popularStationList = (ArrayList<Integer>) map.get("popularStationList");
        recommendKeywordList = (ArrayList<String>) map.get("recommendKeywordList");
        recommendKeywordListKor = (ArrayList<String>) map.get("recommendKeywordListKor");

        if (from_type.equals("tour")) {
            //여행지에서 앱 접속시 추천 키워드 뷰가 선택되도록 함.
            adviceKeywordView();
        } else {
            popularStationView();
        }
    }

    /**
     * Uses the same routing as the success path, but with whatever lists the fields already hold,
     * which are the empty initial lists if nothing has loaded yet.
     */
    @Override
    public void completeSearchRecommendFail() {
        rel_loading.setVisibility(View.GONE);
        LogUtil.d("");
        //여행지에서 앱 접속시 추천 키워드 뷰가 선택되도록 함.
        if (from_type.equals("tour")) {
            adviceKeywordView();
        } else {
            popularStationView();
        }
    }

    /**
     * Reports the comma-terminated recomList for the current tab, then lists the recommended
     * spots. A tap reports the spot name with code "02" and opens PlaceDetailActivity with its
     * product id. An empty list shows the empty view instead.
     */
    @Override
    public void completeRecommendTour(HashMap map) {
        rel_loading.setVisibility(View.GONE);
        LogUtil.d("");
        recomList = (String) map.get("recomList");
        ArrayList<RecommendSpotDTO> items = (ArrayList<RecommendSpotDTO>) map.get("recommedSpotList");

        // The report is sent before the size check, so it goes out even when no spots are
        // returned.
        presenter.callGetRecommendAPI(nowTabId, recomList);

        if (items.size() > 0) {
            RecommendSpotAdapter adapter = new RecommendSpotAdapter(this, items, ImageHelper.getImageLoader(this),
                    new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(15)).build());
            lv_search_list.setAdapter(adapter);
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String name = ((RecommendSpotDTO) parent.getItemAtPosition(position)).getName();
                    sendClickValue("02", name);
                    Intent moveToPintent = new Intent(SubwaySearchActivity.this, PlaceDetailActivity.class);
                    moveToPintent.putExtra("pdId", ((RecommendSpotDTO) parent.getItemAtPosition(position)).getProduct_id());
                    startActivity(moveToPintent);
                }
            });
        } else {
            rel_loading.setVisibility(View.GONE);
            nearEmptyParentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onClickTap before the tapped tab loads; in the else branch it hides the history
     * container, the empty view and the keyword scroll area.
     */
    @Override
    public void setTabView() {
        LogUtil.d("");
        if (nowTabId.equals(0)) {
            at_searchtab_ll.setVisibility(View.VISIBLE);
            nearEmptyParentView.setVisibility(View.GONE);
            svRecoWord.setVisibility(View.VISIBLE);
        } else {
            at_searchtab_ll.setVisibility(View.GONE);
            nearEmptyParentView.setVisibility(View.GONE);
            svRecoWord.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds recommendItems from popularStationList by resolving each id through the presenter's
     * local lookup and appending each Korean name to recomList. For example, ids 101 and 205 that
     * resolve to "A" and "B" give two rows and "A,B,". With at least one row it binds tapAdapter
     * and reports the list; otherwise it shows the empty view.
     */
    @Override
    public void setRecommendListView() {
        LogUtil.d("");
        mode = Mode.Recommend;
        recommendItems.clear();
        recomList = "";
        for (int i = 0; i < popularStationList.size(); i++) {
            // A lookup that returns null throws at data.getKorean(); popularStationView catches it
            // and leaves the rows added so far.
            StationDTO data = presenter.callStationListDATA(String.valueOf(popularStationList.get(i)));
            SubwaySearchDTO dto = new SubwaySearchDTO(data, null, null);
            recommendItems.add(dto);
            recomList += (data.getKorean() + ",");
        }
        if (recommendItems.size() > 0) {
            lv_search_list.setAdapter(tapAdapter);
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reports the Korean station name with code "02" and then opens the station
                    // detail page.
                    sendClickValue("02", recommendItems.get(position).stationDTO.getKorean());
                    moveSubwayLineDetail(recommendItems.get(position));
                }
            });
            presenter.callGetRecommendAPI(nowTabId, recomList);
        } else {
            nearEmptyParentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inside the app (isNotMap true) it opens SubwayLineActivity with the station name. Otherwise
     * it returns the name and from_type to the caller.
     */
    @Override
    public void moveSubwayLine(SubwaySearchDTO dto) {
        LogUtil.d("");
        StationDTO s = dto.stationDTO;
        if (isNotMap) {
            Intent intent = new Intent(this, SubwayLineActivity.class);
            intent.putExtra("from_type", "todo");
            intent.putExtra("station_name", s.getName());
            startActivity(intent);
        } else {

            Intent intent = new Intent();
            intent.putExtra("from_type", from_type);
            intent.putExtra("station_name", s.getName());
            // Result code 10 carries the station name back to the caller's onActivityResult, and
            // finish closes the search screen.
            setResult(10, intent);
            finish();
        }
    }

    /**
     * Coordinates are stored as "lng,lat": index 1 goes to lat and index 0 to lng, so "a,b" gives
     * lat "b" and lng "a". A value without a comma throws ArrayIndexOutOfBoundsException.
     */
    public void moveSubwayLineDetail(SubwaySearchDTO dto) {
        LogUtil.d("");
        StationDTO s = dto.stationDTO;

        Intent intent = new Intent(this, SubwayDetailActivity_Webview.class);
        intent.putExtra("poiTitle", s.getName());
        intent.putExtra("lat", String.valueOf(s.getCoordinate().split(",")[1]));
        intent.putExtra("lng", String.valueOf(s.getCoordinate().split(",")[0]));
        intent.putExtra("pdId", String.valueOf(s.getStationid()));
        startActivity(intent);
    }

    /**
     * Dispatches the analytics report by type: "01" is a tab tap reported with nowTabId, "02" a
     * recommended item with the current tab, and "03" a keyword or autocomplete pick. Other types
     * are ignored.
     */
    @Override
    public void sendClickValue(String type, String value) {
        LogUtil.d("");
        if (type.equals("01")) {
            presenter.callTabTypeClickAPI(nowTabId);
        } else if (type.equals("02")) {
            presenter.callRecommendClickAPI(value, nowTabId);
        } else if (type.equals("03")) {
            presenter.callKeywordClickAPI(value);
        }
    }

    /**
     * Switches to tab "03" and builds the recommended station list; any exception thrown while
     * building it is swallowed.
     */
    @Override
    public void popularStationView() {
        LogUtil.d("");
        nowTabId = "03";
        nearEmptyParentView.setVisibility(View.GONE);
        svRecoWord.setVisibility(View.GONE);
        try {
            setRecommendListView();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Adds one clickable row per recommended keyword to the keyword container and builds recomList
     * from the Korean forms. It then reports that list for tab "01".
     */
    @Override
    public void adviceKeywordView() {
        LogUtil.d("");
        svRecoWord.setVisibility(View.VISIBLE);
        childList = new ArrayList<ArrayList<SubwaySearchDTO>>();
        recomList = "";
        nowTabId = "01";

        for (int i = 0; i < recommendKeywordList.size(); i++) {
            final View row = LayoutInflater.from(SubwaySearchActivity.this).inflate(R.layout.row_reco_word, null);
            TextView tv_reco_word = (TextView) row.findViewById(R.id.tv_reco_word);
            final String keyword = recommendKeywordList.get(i);
            final String keywordKor = recommendKeywordListKor.get(i);
            tv_reco_word.setText(keyword);
            // Only the Korean form goes into the report; the row shows the localized keyword.
            recomList += (keywordKor + ",");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported with the Korean keyword, while the search link uses
                    // the displayed keyword.
                    sendClickValue("02", keywordKor);
                    // Opens an in-app web view of the server's search list, passing the device id,
                    // the language string and the encoded keyword. The latitude and longitude
                    // parameters are left empty.
                    Intent moveToSearchDetailIntent = new Intent(SubwaySearchActivity.this, InsideWebViewActivity.class);
                    moveToSearchDetailIntent.putExtra("link_url", "http://www.subway-app.example/mobile/subwaySearch/list" +
                            "?deviceId=" + Utils.getAndroidID() +
                            "&viewType=" + Utils.getLangStr() +
                            "&searchWord=" + Uri.encode(keyword) +
                            "&latit=" +
                            "&lngit=" +
                            "&from=v2&pdViewType=Y");
                    moveToSearchDetailIntent.putExtra("bbs", true);
                    startActivity(moveToSearchDetailIntent);

                }
            });
            containerWordParentView.addView(row);
        }
        // Sent once after all rows exist, so the report carries every keyword.
        presenter.callGetRecommendAPI(nowTabId, recomList);
    }

    /**
     * Wires the empty views, the text watcher and the autocomplete list, creates recommendItems
     * and tapAdapter, and finally chooses between history and recommendations.
     */
    @Override
    public void initView() {
        LogUtil.d("");
        searchEmptyParentView.setVisibility(View.GONE);
        // Returning true consumes the touch, so the empty area only hides the keyboard and passes
        // nothing to views underneath.
        searchEmptyParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                Utils.hideSoftKeyboard(SubwaySearchActivity.this, et_input);
                return true;
            }
        });
        nearEmptyParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                Utils.hideSoftKeyboard(SubwaySearchActivity.this, et_input);
                return true;
            }
        });
        // From here on every edit of the field, including setText calls in this class, runs
        // stationWatcher.
        et_input.addTextChangedListener(stationWatcher);
        adapter = new AutoCompleteAdapter(SubwaySearchActivity.this, autoCompleteItems, mode);
        lv_search_auto_list.setAdapter(adapter);
        // Handles three item shapes. A bare keyword opens the tour search. A station is reported
        // and opened through moveSubwayLine. A tour spot replaces the autocomplete rows with the
        // stations for its codes. When an item carries both a station and a tour spot, both
        // branches run.
        lv_search_auto_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                SubwaySearchDTO dto = autoCompleteItems.get(position);
                if (dto.stationDTO == null && dto.tourSpotDTO == null) {
                    /* 키워드만 있을 때는 여행지 검색으로 이동 */
                    sendClickValue("03", String.valueOf(dto.keyword));
                    Intent moveToTourSearchIntent = new Intent(SubwaySearchActivity.this, TourSearchActivity.class);
                    moveToTourSearchIntent.putExtra("keyword", String.valueOf(dto.keyword));
                    startActivity(moveToTourSearchIntent);
                } else {
                    if (dto.stationDTO != null) {
                        sendClickValue("03", dto.stationDTO.getKorean());
                        moveSubwayLine(dto);
                    }
                    if (dto.tourSpotDTO != null) {
                        /* 여행지 주변 역 목록으로 자동완성 목록을 바꿈 */
                        int commaIndex = dto.tourSpotDTO.getFrCode().indexOf(",");
                        String[] frCodes;
                        if (commaIndex > 0) {
                            frCodes = dto.tourSpotDTO.getFrCode().split(",");
                        } else {
                            frCodes = new String[]{dto.tourSpotDTO.getFrCode()};
                        }
                        autoCompleteItems.clear();
                        for (String f : frCodes) {
                            // Codes whose lookup returns null or an empty list add no rows.
                            List<StationDTO> stations = presenter.callFindByFrCodeListDATA(f);
                            if (stations != null && stations.size() > 0) {
                                for (StationDTO s : stations) {
                                    SubwaySearchDTO stationItem = new SubwaySearchDTO(s, null, null);
                                    autoCompleteItems.add(stationItem);
                                }
                            }
                        }
                        // Setting the spot name fires the text watcher, which schedules a server
                        // search when the name has two or more characters.
                        et_input.setText(dto.tourSpotDTO.getName());
                        // The list was refilled in place, so notifying the existing adapter is
                        // enough.
                        adapter.notifyDataSetChanged();
                        sendClickValue("03", dto.tourSpotDTO.getName());
                    }
                }
            }
        });

        // Must exist before setRecommendListView clears it and before tapAdapter wraps it.
        recommendItems = new ArrayList<SubwaySearchDTO>();

        tapAdapter = new AutoCompleteAdapter(SubwaySearchActivity.this, recommendItems, mode);

        // Runs last, so the history pager or the recommendation request starts only after the
        // lists and adapters exist.
        checkFavKeyWord();
    }

    //사용자 즐겨찾기 체크.
    public void checkFavKeyWord() {
        ArrayList<SearchHistorySQLOperator.HistoryInfo> listData = SearchHistorySQLOperator.get(getActivityContext()).selectRecentTypeList("0", Utils.getLangCode());
        int historyCnt = listData.size();
        LogUtil.d("historyCnt = " + historyCnt);

        if (historyCnt > 0) {
            nowTabId = "00";
            at_searchtab_ll.setVisibility(View.VISIBLE);
            at_search_tl.addOnTabSelectedListener(this);

            // The page listener keeps the tab indicator in step with the pager, and disabling
            // paging means pages change only through onTabSelected.
            at_search_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(at_search_tl));
            at_search_vp.setPagingDisabled();
            // The pager gets one page per tab already in the TabLayout, together with the history
            // rows.
            unifiedSearchPagerAdapter = new UnifiedSearchPagerAdapter(this, getSupportFragmentManager(), at_search_tl.getTabCount(), listData);
            at_search_vp.setAdapter(unifiedSearchPagerAdapter);
        } else {
            at_searchtab_ll.setVisibility(View.GONE);
            presenterSearch.callSearchRecommandList("0", Utils.getLangCode(), 6001);
        }
    }


    /*
        마지막 조회 정보를 가져오는 call back 부분.
         */
    @Override
    public void refreshRecommandRankView(SearchInfo list, final int taskid) {
        rel_loading.setVisibility(View.GONE);
        LogUtil.d("UnifiedSearchConstansts:" + taskid);
        if (taskid == 0) {
            if (footer != null)
                lv_search_list.removeFooterView(footer);
            if (nowTabId.equals("01")) {
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_on));
                tv_advise_keyword.setTextColor(Color.parseColor("#5873fe"));
            }
        } else if (taskid == 1) {
            if (footer != null) {
                lv_search_list.removeFooterView(footer);
                footer = null;
            }
            iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_on));
            // footer was set to null just above, so a fresh footer is inflated each time this
            // branch runs.
            if (footer == null) {
                footer = getLayoutInflater().inflate(R.layout.item_footer, null, false);


                lv_search_list.addFooterView(footer);
                lv_search_list.setFooterDividersEnabled(false);
                LinearLayout ll = (LinearLayout) footer.findViewById(R.id.item_footer_ll);
                TextView tv = (TextView) footer.findViewById(R.id.item_footer_tv);
                tv.setText(R.string.search_subway_footer);
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        LogUtil.d("지하철 역 전체보기");
                        FlurryAgent.logEvent("인기지하철_더보기");
                        Intent moveToMoreListIntent = new Intent(getActivityContext(), SubwayLineActivity.class);
                        startActivity(moveToMoreListIntent);
                    }
                });
            }
        } else if (taskid == 2) {
            iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
            iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
            iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
            iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
            iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
            tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
            tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
            tv_popular_station.setTextColor(Color.parseColor("#000000"));
            tv_near_station.setTextColor(Color.parseColor("#000000"));
            tv_restaurant.setTextColor(Color.parseColor("#000000"));
        }


        // A null result still applies the highlight and footer changes above, then stops.
        if (list == null)
            return;
        LogUtil.d("getSearchList().size():" + list.getBody().getSearchList().size());
        // An empty list shows the empty view and leaves the previous adapter in place.
        if (list.getBody().getSearchList().size() == 0) {
            //*검색결과창 표시 :: 데이타 없을시.
            searchEmptyParentView.setVisibility(View.VISIBLE);

        } else {
            lv_search_list.setVisibility(View.VISIBLE);
            // The adapter receives the taskid and tab id, and the same taskid decides below how a
            // click is logged.
            final SearchResultRankPopAdapter adapter = new SearchResultRankPopAdapter(getActivityContext(), taskid, nowTabId);
            adapter.setSearchResultList(list.getBody().getSearchList(), searchKeyword);
            lv_search_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // A click on a taskid 2 result is saved in local history and logged with action group
            // "A0" and an empty search parameter. Other results map the tab to a parameter and
            // group: "01" to "0"/"A1", "02" to "1"/"A3", "03" to "2"/"A5", "04" to "3"/"A7", "05"
            // to "4"/"A9". Any other tab id, such as "00", sends empty strings. The ARS id is sent
            // only for types containing "1", otherwise "0".
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                    /* 검색 히스토리 insert 및 DB 코드 insert*/
                    if (taskid == 2) {
                        /* 내부 히스토리 저장 정보 저장 */
                        SearchHistorySQLOperator.get(getActivityContext()).insertHistory(
                                "0", //goTo 구분값
                                list.getBody().getSearchList().get(position).getPdId(), //db용 상품 번호 및 아이디 등
                                list.getBody().getSearchList().get(position).getPoi(), //검색 키워드
                                list.getBody().getSearchList().get(position).getType(), //라우터 구분용 값
                                list.getBody().getSearchList().get(position).getLngit(),
                                list.getBody().getSearchList().get(position).getLatit(),
                                Utils.getLangCode()
                        );
                        /* 검색 히스토리 DB 입력 로그*/
                        presenterSearch.callSearchInsertKeyword(
                                Utils.getLangCode(),
                                "0",
                                "",
                                list.getBody().getSearchList().get(position).getType(),
                                list.getBody().getSearchList().get(position).getConnType(),
                                list.getBody().getSearchList().get(position).getPdId(),
                                list.getBody().getSearchList().get(position).getPoi(),
                                list.getBody().getSearchList().get(position).getAddr(),
                                list.getBody().getSearchList().get(position).getLngit(),
                                list.getBody().getSearchList().get(position).getLatit(),
                                (list.getBody().getSearchList().get(position).getType().contains("1") ? list.getBody().getSearchList().get(position).getArsID() : "0"),
                                "0", "A0", 5);
                    } else {
                        String searchParam = ""; //탭 분류용 delimiter
                        String actionGroup = "";
                        if (nowTabId.equals("01")) {
                            searchParam = "0";
                            actionGroup = "A1";
                        } else if (nowTabId.equals("02")) {
                            searchParam = "1";
                            actionGroup = "A3";
                        } else if (nowTabId.equals("03")) {
                            searchParam = "2";
                            actionGroup = "A5";
                        } else if (nowTabId.equals("04")) {
                            searchParam = "3";
                            actionGroup = "A7";
                        } else if (nowTabId.equals("05")) {
                            searchParam = "4";
                            actionGroup = "A9";
                        }
                        presenterSearch.callSearchInsertKeyword(
                                Utils.getLangCode(),
                                "0",
                                searchParam,
                                list.getBody().getSearchList().get(position).getType(),
                                list.getBody().getSearchList().get(position).getConnType(),
                                list.getBody().getSearchList().get(position).getPdId(),
                                list.getBody().getSearchList().get(position).getPoi(),
                                list.getBody().getSearchList().get(position).getAddr(),
                                list.getBody().getSearchList().get(position).getLngit(),
                                list.getBody().getSearchList().get(position).getLatit(),
                                (list.getBody().getSearchList().get(position).getType().contains("1") ? list.getBody().getSearchList().get(position).getArsID() : "0"),
                                "0",
                                actionGroup, 5);

                    }
                    // Types are matched by substring in the order 0, 1, 2, 3, so the first digit
                    // found in that order wins: "10" opens the place detail, not the bus. A type
                    // containing none of these digits falls through to NearQuestActivity.
                    if (list.getBody().getSearchList().get(position).getType().contains("0")) {
                        Intent moveToPintent = new Intent(SubwaySearchActivity.this, PlaceDetailActivity.class);
                        moveToPintent.putExtra("pdId", list.getBody().getSearchList().get(position).getPdId());
                        startActivity(moveToPintent);
                    } else if (list.getBody().getSearchList().get(position).getType().contains("1")) {
                        Intent bdIntent = new Intent(SubwaySearchActivity.this, BusDetailActivity.class);
                        bdIntent.putExtra("poiTitle", list.getBody().getSearchList().get(position).getPoi());
                        bdIntent.putExtra("lat", list.getBody().getSearchList().get(position).getLatit());
                        bdIntent.putExtra("lng", list.getBody().getSearchList().get(position).getLngit());
                        bdIntent.putExtra("pdId", list.getBody().getSearchList().get(position).getPdId());
                        startActivity(bdIntent);

                    } else if (list.getBody().getSearchList().get(position).getType().contains("2")) {
                        LogUtil.d("Subway Type :: pdid:"+list.getBody().getSearchList().get(position).getPdId()+", name:"+list.getBody().getSearchList().get(position).getPoi());
                        Intent bdIntent = new Intent(SubwaySearchActivity.this, SubwayDetailActivity_Webview.class);
                        bdIntent.putExtra("poiTitle", list.getBody().getSearchList().get(position).getPoi());
                        bdIntent.putExtra("lat", list.getBody().getSearchList().get(position).getLatit());
                        bdIntent.putExtra("lng", list.getBody().getSearchList().get(position).getLngit());
                        bdIntent.putExtra("pdId", list.getBody().getSearchList().get(position).getPdId());
                        startActivity(bdIntent);

                    } else if (list.getBody().getSearchList().get(position).getType().contains("3")) {


                        // Airport bus details take the product id under the key "busID", unlike
                        // the other screens, which use "pdId".
                        Intent airportBusIntent = new Intent(SubwaySearchActivity.this, AirportBusDetailActivity.class);
                        airportBusIntent.putExtra("busID", list.getBody().getSearchList().get(position).getPdId());
                        startActivity(airportBusIntent);

                    } else {
                        /* 여행지 예외처리  */
                        Intent moveToPIntent = new Intent(SubwaySearchActivity.this, NearQuestActivity.class);
                        moveToPIntent.putExtra("isNear", false);
                        moveToPIntent.putExtra("poiTitle", list.getBody().getSearchList().get(position).getPoi());
                        moveToPIntent.putExtra("lat", list.getBody().getSearchList().get(position).getLatit());
                        moveToPIntent.putExtra("lng", list.getBody().getSearchList().get(position).getLngit());
                        moveToPIntent.putExtra("pdId", list.getBody().getSearchList().get(position).getPdId());
                        moveToPIntent.putExtra("ptype", "4");
                        startActivity(moveToPIntent);

                    }

                }
            });
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Shows hot-place results for the location tabs. The old footer is removed first, even when
     * the result is null. A tap logs the place with type "0" and connection "3" plus the tab's
     * parameter and group, then opens PlaceDetailActivity. A "more" footer opens HotPlaceActivity.
     */
    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo list, int requestId) {

        if (footer != null) {
            lv_search_list.removeFooterView(footer);
            footer = null;
        }
        if (list == null)
            return;

        LogUtil.d("size:" + list.getBody().getHotplaceList().size());

        lv_search_list.setVisibility(View.VISIBLE);
        RecommendSpotAdapter adapter = new RecommendSpotAdapter(this, ImageHelper.getImageLoader(this),
                new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(15)).build(), 3, nowTabId);
        adapter.setSearchRecommandHot(list.getBody().getHotplaceList(),
                new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(0)).build());
        lv_search_list.setAdapter(adapter);
        lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Same tab-to-parameter mapping as in refreshRecommandRankView; tab ids outside
                // "01" to "05" send empty strings.
                String searchParam = ""; //탭 분류용 delimiter
                String actionGroup = "";
                if (nowTabId.equals("01")) {
                    searchParam = "0";
                    actionGroup = "A1";
                } else if (nowTabId.equals("02")) {
                    searchParam = "1";
                    actionGroup = "A3";
                } else if (nowTabId.equals("03")) {
                    searchParam = "2";
                    actionGroup = "A5";
                } else if (nowTabId.equals("04")) {
                    searchParam = "3";
                    actionGroup = "A7";
                } else if (nowTabId.equals("05")) {
                    searchParam = "4";
                    actionGroup = "A9";
                }
                /* 여행지에 대한 CNT 입력 !!! */
                presenterSearch.callSearchInsertKeyword(
                        Utils.getLangCode(),
                        "0",
                        searchParam,
                        "0",
                        "3",
                        list.getBody().getHotplaceList().get(position).getId(),
                        list.getBody().getHotplaceList().get(position).getName(),
                        "",//주소
                        list.getBody().getHotplaceList().get(position).getLngit(),
                        list.getBody().getHotplaceList().get(position).getLatit(),
                        "",//nid
                        "0",
                        actionGroup,
                        5);
                Intent moveToPintent = new Intent(SubwaySearchActivity.this, PlaceDetailActivity.class);
                moveToPintent.putExtra("pdId", list.getBody().getHotplaceList().get(position).getId());
                startActivity(moveToPintent);
            }
        });
        adapter.notifyDataSetChanged();


        // footer was cleared at the top of this method, so this branch always runs and attaches a
        // new footer.
        if (footer == null) {
            footer = getLayoutInflater().inflate(R.layout.item_footer, null, false);
            lv_search_list.addFooterView(footer);
            lv_search_list.setFooterDividersEnabled(false);
            LinearLayout ll = (LinearLayout) footer.findViewById(R.id.item_footer_ll);
            TextView tv = (TextView) footer.findViewById(R.id.item_footer_tv);
            tv.setText(R.string.search_more_hotplace_more);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The analytics event name depends on the tab; tabs other than "03" to "05"
                    // log nothing but still open the list.
                    if (nowTabId.equals("03")) {
                        FlurryAgent.logEvent("인기지역_더보기");
                    } else if (nowTabId.equals("04")) {
                        FlurryAgent.logEvent("장소_더보기");
                    } else if (nowTabId.equals("05")) {
                        FlurryAgent.logEvent("맛집_더보기");
                    }
                    Intent moveToMoreListIntent = new Intent(getActivityContext(), HotPlaceActivity.class);
                    startActivity(moveToMoreListIntent);
                }
            });
        }
    }

    /**
     * Looks up stations locally. Numeric input is matched as a code. Latin-letter input, when the
     * language index is below 2, is matched by name with argument 6; anything else uses language +
     * 1. Any exception returns the list held at that moment, which is the empty initial list when
     * the lookup itself fails.
     */
    private List<StationDTO> getSubwayStationDTO(String input) {
        List<StationDTO> items = new ArrayList<StationDTO>();
        try {
            if (Utils.isNumeric(input)) {
                items = presenter.callFindByFrCodeListDATA(input);
            } else {
                Pattern pattern = Pattern.compile("[a-zA-z]+");
                Matcher matcher = pattern.matcher(input.trim());
                // For example, "abc" with language 0 uses argument 6, while non-Latin text with
                // language 1 uses argument 2; the pattern must match the whole trimmed input.
                if (StaticValue.language < 2 && matcher.matches()) {
                    items = presenter.callFindByNameListDATA(input.trim(), 6);
                } else {
                    items = presenter.callFindByNameListDATA(input.trim(), StaticValue.language + 1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }


    /**
     * Sends a menu-usage log only when a network is available; the request goes out on a new
     * thread and both callbacks ignore the outcome.
     */
    private void insertLogService(String MenuCode, String cntCode) {
        if (NetworkUtil.IsAliveNetwork(SubwaySearchActivity.this)) {
            //액티비티 로딩 이후에 추가 로그 API 호출.
            new Thread(new Runnable() {
                public void run() {
                    RetrofitClient.get2().insertLogService(Utils.getLangCode(),
                            StaticValue.user_memberId,
                            MenuCode,
                            cntCode).enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                        @Override
                        public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                        }

                        @Override
                        public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                        }
                    });
                }
            }).start();


        }
    }


    /** View Event Listener */

    @Override
    @OnClick(R.id.rl_search_back)
    public void onClickClose() {
        // Closes the screen without setting a result, so a caller waiting for a station gets none.
        finish();
    }

    @Override
    @OnClick(R.id.iv_search_deatil_close)
    public void onClickClearText() {
        // setText("") fires the watcher first; isSearching is then forced false so a pending
        // delayed search is dropped, and tabChange restores the current tab's highlight.
        et_input.setText("");
        isSearching = false;
        tabChange(nowTabId);
    }

    /**
     * Android calls beforeTextChanged, then onTextChanged, then afterTextChanged for each edit, so
     * isSearching as set here is what onTextChanged sees, and afterTextChanged decides last.
     */
    private TextWatcher stationWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            searchEmptyParentView.setVisibility(View.GONE);
            iv_txt_clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);

            LogUtil.d("count:" + count + " || s : " + s);
            // A single deleted character while not searching restores the tab highlight 300 ms
            // later.
            if (before == 1 && count == 0 && !isSearching) {
                /** 글자 지워질 때의 로직*/
                isSearching = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        tabChange(nowTabId);
                    }
                }, 300);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtil.d("count:" + count + " || s : " + s);
            // count is the number of characters about to be replaced; replacing more than one, as
            // in a paste or setText over longer text, marks a search as in progress.
            if (count <= 1) {
                isSearching = false;
            } else {
                isSearching = true;
                searchEmptyParentView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Two or more characters mark a search and post displaySearchResult 500 ms later. Each
            // edit posts its own runnable and none are cancelled, so fast typing runs one search
            // per keystroke, each reading the field when it fires.
            if (et_input.getText().toString().length() > 1) {
                isSearching = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        displaySearchResult();
                    }
                }, 500);
            } else {
                isSearching = false;
                // Exactly one character shows a two-character hint; an empty field ends silently.
                if(et_input.getText().toString().length() == 1)
                Toast.makeText(SubwaySearchActivity.this, getString(R.string.st_please_2word), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    };

    /**
     * Acts only while the history TabLayout is visible. Position 0 just switches pages, and
     * position 1 also refreshes the favourites fragment obtained from the pager adapter.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (at_search_tl.getVisibility() == View.VISIBLE) {
            switch (tab.getPosition()) {
                case 0:
                    at_search_vp.setCurrentItem(tab.getPosition());
                    break;
                case 1:
                    at_search_vp.setCurrentItem(tab.getPosition());
                    UnifiedSearchFragment_Fav searchFragment = (UnifiedSearchFragment_Fav) unifiedSearchPagerAdapter.getItem(1);
                    searchFragment.onRefresh();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shared handler for the five tab buttons. It hides the loading overlay, clears the input,
     * hides the history views and reports the tap, then sets nowTabId, sends the tab's request and
     * sets highlighting. The request uses task 6001 for keywords, 6002 for hot places, and 6004
     * with category "2", "3" or "4" and the current location for the last three tabs.
     */
    @Override
    @OnClick({R.id.rl_advise_keyword, R.id.rl_advise_hotplace, R.id.rl_popular_station, R.id.rl_near_station, R.id.rl_restaurant})
    public void onClickTap(View view) {
        rel_loading.setVisibility(View.GONE);
        LogUtil.d("");

        // Clearing fires the watcher with empty text, which sets isSearching false, so no search
        // runs while the tab loads.
        if (et_input.getText().toString().length() > 0)
            et_input.setText(""); //탭 눌르면 검색어 지우기

        setTabView();

        // Runs before nowTabId is updated below, so the tap is reported with the tab that was
        // selected before it.
        sendClickValue("01", "");

        switch (view.getId()) {

            case R.id.rl_advise_keyword:
            /* 추천 검색어 */
                insertLogService(StaticValue.LOG_MENU_CODE_12, "0");
                nowTabId = "01";
                presenterSearch.callSearchRecommandList("0", Utils.getLangCode(), 6001);
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_on));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#5873fe"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.rl_advise_hotplace:
                insertLogService(StaticValue.LOG_MENU_CODE_13, "0");
                nowTabId = "02";
                presenterSearch.callSearchRecommandList("1", Utils.getLangCode(), 6002);
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_on));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#5873fe"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                break;
            /* 인기 지역 탭 */
            case R.id.rl_popular_station:
                insertLogService(StaticValue.LOG_MENU_CODE_14, "0");
                try {
                    nowTabId = "03";
                    // Falls back to "0.0" for both coordinates when no location has been obtained
                    // and myLocation is null.
                    String lng = "0.0";
                    String lat = "0.0";
                    try {
                        lng = String.valueOf(StaticValue.myLocation.getLongitude());
                        lat = String.valueOf(StaticValue.myLocation.getLatitude());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sends the location with the prebuilt params entries and the member id; the
                    // inner catch covers the location and the outer catch covers the request call.
                    presenterSearch.callSearchRecommandList("2", Utils.getLangCode(),
                            params[0], params[1], params[4], params[5], lat, lng,
                            "1", "0", "0", "0", "0", params[8], params[9], "0", "0", StaticValue.user_memberId, "0", "20180108", "0",
                            6004);
                } catch (Exception err) {
                    err.toString();
                }
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_on));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#5873fe"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                break;

            case R.id.rl_near_station:
                insertLogService(StaticValue.LOG_MENU_CODE_15, "0");
                nowTabId = "04";
                String lng = "0.0";
                String lat = "0.0";
                try {
                    lng = String.valueOf(StaticValue.myLocation.getLongitude());
                    lat = String.valueOf(StaticValue.myLocation.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same request as the popular tab but with category "3"; only the location read is
                // guarded here.
                presenterSearch.callSearchRecommandList("3", Utils.getLangCode(),
                        params[0], params[1], params[4], params[5], lat, lng,
                        "1", "0", "0", "0", "0", params[8], params[9], "0", "0", StaticValue.user_memberId, "0", "20180108", "0",
                        6004);
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_on));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_off));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#5873fe"));
                tv_restaurant.setTextColor(Color.parseColor("#000000"));
                break;
            case R.id.rl_restaurant:
                nowTabId = "05";
                insertLogService(StaticValue.LOG_MENU_CODE_16, "0");
                // Reuses the lng and lat locals declared in the previous case, because all cases
                // of a switch share one scope.
                lng = "0.0";
                lat = "0.0";
                try {
                    lng = String.valueOf(StaticValue.myLocation.getLongitude());
                    lat = String.valueOf(StaticValue.myLocation.getLatitude());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Same request with category "4"; the highlight below is applied even if the
                // request throws.
                presenterSearch.callSearchRecommandList("4", Utils.getLangCode(),
                        params[0], params[1], params[4], params[5], lat, lng,
                        "1", "0", "0", "0", "0", params[8], params[9], "0", "0", StaticValue.user_memberId, "0", "20180108", "0",
                        6004);
                iv_advise_keyword.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_search_off));
                iv_advise_hotplace.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_subway_off));
                iv_popular_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_top_place_off));
                iv_near_station.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_landmark_off));
                iv_restaurant.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_restaurant_on));
                tv_advise_keyword.setTextColor(Color.parseColor("#000000"));
                tv_advise_hotplace.setTextColor(Color.parseColor("#000000"));
                tv_popular_station.setTextColor(Color.parseColor("#000000"));
                tv_near_station.setTextColor(Color.parseColor("#000000"));
                tv_restaurant.setTextColor(Color.parseColor("#5873fe"));
                break;
        }
    }

    /**
     * Supplies this activity as the context that the presenters and the callbacks here use for
     * database, adapter and intent work.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }


}
