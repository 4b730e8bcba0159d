/*
 * Lets the user choose a start or end point for route search and hands it back to the calling
 * screen as a result intent with the KEY_ROUTE_* extras. The list shows one of three sources,
 * picked by viewMode: recent searches from the local history database (0), favorites loaded
 * through the favorite presenter plus a location-based place request (1), or autocomplete results
 * requested through the search presenter after a typing delay (2). Taps, the back button and the
 * current-location button all end by filling strValue, lng, lat and type and finishing with
 * RESULT_OK. The isSearching flag is shared between the text watcher and the search callbacks and
 * decides whether a late response may still change the list.
 */
package com.lordazo.subway.view.activity.routesearch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.route.RouteSearchDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.CurrentLocationInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.NetworkUtil;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchContract;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchPresenter;
import com.lordazo.subway.view.adapter.SearchFavAutoCompleteAdapter;
import com.lordazo.subway.view.adapter.route.RouteSearchRecentAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.custom.RouteEditText;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for three presenter contracts and as the click listener of the result list; the
 * presenters report back through the complete* and refresh* callbacks further down, which update
 * the fields and list set up here.
 */
public class RouteSearchActivity extends FragmentActivity implements RouteSearchContract.View, UnifiedSearchContract.View, FavoriteContract.View, AdapterView.OnItemClickListener {

    @BindView(R.id.in_route_search_ed)
    RouteEditText inRouteSearchEd;
    @BindView(R.id.rl_route_search_back)
    RelativeLayout rl_route_search_back;
    @BindView(R.id.in_search_lv)
    SwipeMenuListView inSearchLv;
    @BindView(R.id.rl_mylocation)
    RelativeLayout rl_mylocation;
    @BindView(R.id.rl_favorites)
    RelativeLayout rl_favorites;
    @BindView(R.id.v_fav_indicator)
    View v_fav_indicator;

    /**
     * Built in initView and attached only after any prefilled text is set, so the caller's text
     * does not fire it.
     */
    TextWatcher textWatcher;

    /**
     * Handles the keyword search request and the insert of a chosen keyword; it is started in
     * onCreate before any search can run.
     */
    private UnifiedSearchPresenter presenter;
    /**
     * Handles loading, adding and deleting favorites; its list response arrives in
     * completeFavoritesTransList.
     */
    FavoritePresenter presenter_favorite;

    /**
     * Holds the delayed autocomplete runnable; every edit clears it in beforeTextChanged and
     * onDestroy clears it too, so only the last pending search can run.
     */
    final Handler delayHandler = new Handler();
    /**
     * Posts list switches to the main loop so they run after the current callback has returned.
     */
    final Handler handler = new Handler();

    /**
     * Text or chosen name returned as KEY_ROUTE_SEARCH; overwritten from the edit box whenever a
     * search starts.
     */
    String strValue = "";
    /**
     * Which end is being edited, taken from the caller's bundle; only "KEY_ROUTE_START" and
     * "KEY_ROUTE_END" are compared against.
     */
    String strType = "";
    /**
     * An empty string means no coordinates were chosen yet, which makes onClickClose fall back to
     * the stored start or end location.
     */
    String lng = "";
    String lat = "";
    /**
     * Raw type of the selected item; onClickClose maps it before returning, so the default "4" is
     * sent back as "5".
     */
    String type = "4";
    /**
     * Filled by the search callbacks and indexed by position in onItemClick mode 2; emptied in
     * onStop.
     */
    ArrayList<RouteSearchDTO> autoCompleteItems = new ArrayList<>();
    ArrayList<SearchInfo.Body.SearchList> searchKeywordList;
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;

    /**
     * Gate for search requests and responses: setAutoCompleteItem sends nothing and the search
     * callbacks drop their results while it is false.
     */
    boolean isSearching = false;
    /**
     * 0 = recent, 1 = favorites, 2 = autocomplete; lastMode remembers 0 or 2 so the favorites
     * button can toggle back.
     */
    int viewMode = 0;
    int lastMode = 0;
    /**
     * Combined trans and place favorites; also passed to both adapters.
     */
    ArrayList<FavoritesBothInfo> mFavList = new ArrayList<>();

    /**
     * Marks the first favorites response after onCreate or onPause, which must not replace the
     * list the user is already looking at.
     */
    boolean isFirstCall = true;

    RouteSearchRecentAdapter recentAdapter;

    /**
     * Shared by autocomplete and favorites modes; each mode builds a new instance before showing
     * it.
     */
    SearchFavAutoCompleteAdapter adapter;
    InputMethodManager imm;


    /**
     * Order matters: views are bound before any listener is set, the search presenter is started
     * before initView can trigger a search, and the loader is shown before the favorites request
     * whose callback dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_search);
        ButterKnife.bind(this);

        inSearchLv.setOnItemClickListener(this);

        presenter = new UnifiedSearchPresenter(this);
        presenter.onStartPresenter();

        presenter_favorite = new FavoritePresenter(this);

        // With this flag set, the favorites response started just below leaves the list in recent
        // mode instead of switching to favorites.
        isFirstCall = true;

        LoadingDialog.getLoadingDialog(this).show();
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());

        initView();
        // viewMode is still 0 here, so this only posts the recent-history list.
        changeList();
    }

    /**
     * Clearing isSearching drops search responses that arrive while paused; setting isFirstCall
     * makes the favorites reload from onRestart redraw the recent list instead of the favorites.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isSearching = false;
        isFirstCall = true;

        try {
            Utils.hideSoftKeyboard(this, inRouteSearchEd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the list for the current viewMode; modes 0 and 1 go through the handler, and mode 1
     * gets its list only later, when the favorites response reaches showFavoritesResult.
     */
    public void changeList() {
        switch (viewMode) {
            //최근검색
            case 0:
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        RouteSearchRecentListView();
                    }
                });

                v_fav_indicator.setSelected(false);
                break;
            //즐겨찾기
            case 1:
                // Dismissed in completeFavoritesTransList, which runs when the posted request
                // returns.
                LoadingDialog.getLoadingDialog(this).show();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
                    }
                });

                v_fav_indicator.setSelected(true);
                break;
            //자동완성
            case 2:
                // With empty text, mode 2 leaves the list as it is; cached items are reused, and a
                // new request is sent only when none are cached.
                if (!inRouteSearchEd.getText().toString().equals("")) {
                    if (autoCompleteItems == null || autoCompleteItems.size() == 0) {
                        setAutoCompleteItem();
                    } else {
                        adapter.updateSearchItems(autoCompleteItems);
                    }
                }

                v_fav_indicator.setSelected(false);
                break;
        }
    }

    /**
     * Sets up the debounced text watcher, reads the caller's bundle and wires the keyboard search
     * action.
     */
    @Override
    public void initView() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isSearching = true;

                if (isSearching) {
                    delayHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is 0 when characters were removed and none inserted, as with backspace, so
                // deletions redraw the current mode at once.
                if (count == 0) {
                    changeList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character never starts a search and shows the two-letter toast instead;
                // isSearching is cleared so late responses are dropped.
                if (inRouteSearchEd.getText().toString().length() == 1) {
                    isSearching = false;

                    Toast.makeText(getApplicationContext(), getString(R.string.st_least_two_letters), Toast.LENGTH_SHORT).show();
                } else {
                    isSearching = true;

                    // A pressed favorites indicator is deselected so the mode check below can fall
                    // back to recent.
                    if (v_fav_indicator.isPressed()) {
                        v_fav_indicator.setSelected(false);
                    }

                    // Emptying the box returns to the recent list unless the favorites indicator
                    // is still selected, in which case the current mode is redrawn.
                    if (inRouteSearchEd.getText().toString().length() == 0) {
                        isSearching = false;

                        if (!v_fav_indicator.isSelected()) {
                            viewMode = 0;
                        }

                        changeList();
                    } else {
                        // The mode changes to autocomplete at once, while the request itself waits
                        // 500 ms in delayHandler.
                        viewMode = 2;
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setAutoCompleteItem();
                            }
                        }, 500);
                    }
                }
            }
        };

        //넘겨받은 데이터
        if (getIntent() != null) {
            // The caller passes the edited end and the current text in a bundle; without it
            // strType stays empty and the hint shows the destination text.
            if (getIntent().getBundleExtra("KEY_BUNDLE_DATA") != null) {
                Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
                strType = bundle.getString("KEY_ROUTE_TYPE");
                strValue = bundle.getString("KEY_ROUTE_SEARCH");

                LogUtil.d("타입 : " + strType + "| strValue : " + strValue);

                inRouteSearchEd.setText(strValue);
                // Cursor at the start of the prefilled text, with focus on the box, before the
                // keyboard is forced open below.
                inRouteSearchEd.setSelection(0);
                inRouteSearchEd.requestFocus();

                // Any strType other than "KEY_ROUTE_START" gets the destination hint.
                if (strType.equals("KEY_ROUTE_START")) {
                    inRouteSearchEd.setHint(R.string.st_input_departure);
                } else {
                    inRouteSearchEd.setHint(R.string.st_input_destination);
                }

                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard open; onClickClose and the pause and GPS paths hide it
                // again.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);


                if (strValue.length() > 0) {
                    // Runs while isSearching is still false, so it returns before sending a
                    // request.
                    setAutoCompleteItem();
                }
            }
        }

        inRouteSearchEd.addTextChangedListener(textWatcher);

        // The keyboard's search key skips the 500 ms delay but still passes through the
        // isSearching gate in setAutoCompleteItem.
        inRouteSearchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setAutoCompleteItem();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Only redraws an existing recent adapter; does nothing before the recent list has been built.
     */
    private void RouteSearchRecentRefresh() {
        if (recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads history rows of category "2" for the current language, the same category onItemClick
     * writes, and builds the recent list with a two-button swipe menu; with no rows it shows the
     * empty view instead.
     */
    private void RouteSearchRecentListView() {

        historyInfoList = SearchHistorySQLOperator.get(getActivityContext()).selectRecentTypeList("2", Utils.getLangCode());
        int historyCnt = historyInfoList.size();

        LogUtil.d("RouteSearch historyCnt = " + historyCnt);

        if (historyCnt > 0) {
            recentAdapter = new RouteSearchRecentAdapter(this, historyInfoList, mFavList);
            inSearchLv.setAdapter(recentAdapter);

            LogUtil.d("recentAdapter :" + recentAdapter.getCount());

            recentAdapter.notifyDataSetChanged();

            // The empty view from an earlier empty or failed result is hidden once rows exist.
            findViewById(R.id.emptyView).setVisibility(View.GONE);

            // step 1. create a MenuCreator
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // The view type from the adapter picks the menu: type 0 gets a grey favorite
                    // button, type 1 an amber one, both followed by a red delete button; other
                    // types get no buttons.
                    switch (menu.getViewType()) {
                        case 0:
                            createMenu1(menu);
                            break;
                        case 1:
                            createMenu2(menu);
                            break;
                    }
                }

                private void createMenu1(SwipeMenu menu) {
                    SwipeMenuItem favoriteItem = new SwipeMenuItem(getApplicationContext());
                    favoriteItem.setBackground(new ColorDrawable(Color.rgb(123, 123, 123)));
                    // Button width is derived from the length of its label.
                    favoriteItem.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
                    favoriteItem.setTitle(getString(R.string.st_favorite));
                    favoriteItem.setTitleSize(13);
                    favoriteItem.setTitleColor(Color.WHITE);

                    menu.addMenuItem(favoriteItem);

                    // 두번째 버튼.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF3, 0x1F, 0x1F)));
                    deleteItem.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
                    deleteItem.setTitle(getString(R.string.st_delete));
                    deleteItem.setTitleSize(13);
                    deleteItem.setTitleColor(Color.WHITE);

                    menu.addMenuItem(deleteItem);
                }

                private void createMenu2(SwipeMenu menu) {
                    SwipeMenuItem favoriteItem = new SwipeMenuItem(getApplicationContext());
                    favoriteItem.setBackground(new ColorDrawable(Color.rgb(247, 181, 0)));
                    favoriteItem.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
                    favoriteItem.setTitle(getString(R.string.st_favorite));
                    favoriteItem.setTitleSize(13);
                    favoriteItem.setTitleColor(Color.WHITE);

                    menu.addMenuItem(favoriteItem);

                    // 두번째 버튼.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF3, 0x1F, 0x1F)));
                    deleteItem.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
                    deleteItem.setTitle(getString(R.string.st_delete));
                    deleteItem.setTitleSize(13);
                    deleteItem.setTitleColor(Color.WHITE);

                    menu.addMenuItem(deleteItem);
                }
            };

            //스와이프 기능 활성화
            inSearchLv.setMenuCreator(creator);
            inSearchLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, final int index) {
                    String type;

                    // The history type is converted once here and reused both for the add call and
                    // for the delete key.
                    type = Utils.convHistoryToParam(historyInfoList.get(position).getType());
                    switch (menu.getViewType()) {
                        case 0:
                            switch (index) {
                                case 0:
                                    // View type 0 adds the row as a favorite, passing the history
                                    // id both as a string and as it is, with the keyword and the
                                    // coordinates.
                                    presenter_favorite.callAddFavoritesTrans(
                                            String.valueOf(historyInfoList.get(position).getId())
                                            , type
                                            , historyInfoList.get(position).getKeyword()
                                            , historyInfoList.get(position).getId()
                                            , String.valueOf(historyInfoList.get(position).getLng())
                                            , String.valueOf(historyInfoList.get(position).getLat()));

                                    break;
                                case 1:
                                    // The database row is removed by keyword first, then the
                                    // in-memory row by position, then the adapter is notified so
                                    // the list redraws.
                                    SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    recentAdapter.notifyDataSetChanged();
                                    break;
                            }
                            break;
                        case 1:
                            switch (index) {
                                case 0:
                                    // View type 1 deletes the favorite; history types "5" and "6"
                                    // send the id prefixed with the converted type and "|", so a
                                    // converted type p and id 17 give "p|17".
                                    if (historyInfoList.get(position).getType().equals("5") || historyInfoList.get(position).getType().equals("6")) {
                                        presenter_favorite.callDeleteFavoritesTrans(type, false, type + "|" +
                                                historyInfoList.get(position).getId());
                                    } else {
                                        presenter_favorite.callDeleteFavoritesTrans(type, false, historyInfoList.get(position).getId());
                                    }
                                    break;
                                case 1:
                                    SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    recentAdapter.notifyDataSetChanged();
                                    break;
                            }
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return false;
                }
            });

            // Rows swipe to the left to reveal the buttons.
            inSearchLv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        } else {
            ((TextView) findViewById(R.id.tv_empty)).setText(getString(R.string.st_noresult_latelysearch));
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when offline, with no message to the user.
     */
    public void setAutoCompleteItem() {
        if (!NetworkUtil.IsAliveNetwork(this)) {
            return;
        }

        // strValue is refreshed before the gate, so even a dropped search records the current text
        // for onClickClose.
        strValue = inRouteSearchEd.getText().toString();

        if (!isSearching) {
            return;
        }
        // Set after the isSearching check, so the mode switches to autocomplete only when a
        // request is sent; the prefilled value of onCreate leaves the recent list to changeList.
        viewMode = 2;

        if (strValue.length() != 0) {
            try {
                // Clearing the stored location for the edited end stops onClickClose from
                // returning the coordinates of an earlier pick once the text has changed.
                if (strType.equals("KEY_ROUTE_START")) {
                    StaticValue.startLocation = null;
                } else {
                    StaticValue.endLocation = null;
                }

                // Results come back through the contract callbacks below; they are used only while
                // isSearching is still true.
                presenter.callUnifiedSearchList("1", Utils.getLangCode(), strValue, "", "", "", 6003);

            } catch (Exception e) {
                // A failing request is only logged; the list keeps what it showed before.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending autocomplete runnable so no search fires after the activity is gone.
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Also the back button, so leaving returns RESULT_OK with whatever text and coordinates are
     * current; onItemClick fills the fields first and then calls this.
     */
    @Override
    @OnClick(R.id.rl_route_search_back)
    public void onClickClose() {
        LogUtil.d("");
        isSearching = false;

        // 1.lat, lng 갖고오기
        try {
            // Only when nothing set lng: "KEY_ROUTE_END" reads the end location, any other strType
            // reads the start. If that location is null, the read throws, the exception is caught
            // and lng and lat stay empty.
            if (lng.equals("")) {
                if (strType.equals("KEY_ROUTE_END")) {
                    lng = StaticValue.endLocation.X;
                    lat = StaticValue.endLocation.Y;
                } else {
                    lng = StaticValue.startLocation.X;
                    lat = StaticValue.startLocation.Y;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 2.type 바인딩하기.
        String type = this.type;
        if (type.equals("0")) {
            type = "4";
        } else if (type.equals("1")) {
            type = "1";
        } else if (type.equals("2")) {
            type = "0";

        } else if (type.equals("4")) {
            type = "5";
        }

        // 3. 데이터 넣고 보내기
        Intent intent = new Intent();
        intent.putExtra("KEY_ROUTE_TYPE", strType);
        intent.putExtra("KEY_ROUTE_SEARCH", strValue);
        intent.putExtra("KEY_ROUTE_LNG", lng);
        intent.putExtra("KEY_ROUTE_LAT", lat);
        intent.putExtra("KEY_ROUTE_TRAFFIC_TYPE", type);
        // Together with overridePendingTransition(0, 0) below, this closes the screen without a
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // The caller reads the KEY_ROUTE_* extras.
        setResult(RESULT_OK, intent);
        finish();

        overridePendingTransition(0, 0); // 효과 없애기
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    /**
     * The list holds different data in each mode, so position is read from the list that belongs
     * to the current viewMode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (viewMode) {
            case 0:
                // A recent row supplies all four fields as stored, and no new history row is
                // written.
                SearchHistorySQLOperator.HistoryInfo hisInfo = historyInfoList.get(position);
                strValue = hisInfo.getKeyword();
                lng = hisInfo.getLng();
                lat = hisInfo.getLat();
                type = hisInfo.getType();
                onClickClose();
                break;
            case 1:
                FavoritesBothInfo info = mFavList.get(position);
                // Trans favorites supply their type and POI name; place favorites keep the
                // previous type and use their name, with a missing coordinate becoming "0".
                if (info.isTrans()) {
                    type = info.getType();
                    strValue = info.getPoi();
                    lng = info.getLngit();
                    lat = info.getLatit();
                } else {
                    strValue = info.getName();

                    if (info.getLngit() == null) {
                        lng = "0";
                    } else {
                        lng = info.getLngit();
                    }

                    if (info.getLatit() == null) {
                        lat = "0";
                    } else {
                        lat = info.getLatit();
                    }
                }

                // Only trans favorites are written to the history, so picking a place favorite
                // does not add it to the recent list.
                if (info.isTrans()) {
                    SearchHistorySQLOperator.get(getActivityContext()).insertHistory("2", info.getFavoritesId(), info.getPoi(), info.getType(), info.getLngit(), info.getLatit(), Utils.getLangCode());
                }
                onClickClose();
                break;
            case 2:
                // Guards against a tap that arrives after onStop cleared the items.
                if (autoCompleteItems.size() == 0) return;

                RouteSearchDTO item = autoCompleteItems.get(position);
                strValue = item.getInfo().getPoi();
                lng = item.getInfo().getLngit();
                lat = item.getInfo().getLatit();
                type = item.getInfo().getType();

                // Category "2" puts the pick in the recent list that RouteSearchRecentListView
                // reads.
                SearchHistorySQLOperator.get(getActivityContext()).insertHistory("2", item.getInfo().getPdId(), item.getInfo().getPoi(), item.getInfo().getType(), item.getInfo().getLngit(), item.getInfo().getLatit(), Utils.getLangCode());

                String routeTypeCode = "";
                String routeCode = "";

                // Start and end picks get their own codes and a Flurry event named after the POI;
                // any other strType sends empty codes and logs no event.
                if (strType.equalsIgnoreCase("KEY_ROUTE_START")) {
                    routeTypeCode = "1";
                    routeCode = "C1";

                    FlurryAgent.logEvent(item.getInfo().getPoi());
                } else if (strType.equalsIgnoreCase("KEY_ROUTE_END")) {
                    routeTypeCode = "2";
                    routeCode = "C2";

                    FlurryAgent.logEvent(item.getInfo().getPoi());
                }

                // The ARS id is sent only when the item type contains "1": a type of "1" sends it,
                // a type of "4" sends an empty string.
                presenter.callSearchInsertKeyword(Utils.getLangCode(), "1", "", item.getInfo().getType()
                        , item.getInfo().getConnType(), item.getInfo().getPdId(), item.getInfo().getPoi(), item.getInfo().getAddr(),
                        item.getInfo().getLngit(), item.getInfo().getLatit(),
                        item.getInfo().getType().contains("1") ? item.getInfo().getArsID() : ""
                        , routeTypeCode, routeCode, 5);

                onClickClose();
                break;
        }
    }

    @Override
    @OnClick(R.id.rl_mylocation)
    public void onClickPosition() {
        //플러리 - 현위치
        insertRouLogcityService();
        getAddressWithGPS();

        FlurryAgent.logEvent("길찾기_현위치");
    }

    /**
     * Toggles favorites on and off: from mode 2 it stores lastMode 2 and shows favorites, and a
     * second tap restores mode 2, where changeList reuses any cached autocomplete items.
     */
    @Override
    @OnClick(R.id.rl_favorites)
    public void onClickBookmark() {
        FlurryAgent.logEvent("길찾기_즐겨찾기");

        try {
            // The keyboard is hidden so the favorites list is not covered.
            Utils.hideSoftKeyboard(this, inRouteSearchEd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (viewMode) {
            case 0:
            case 2:
                lastMode = viewMode;
                viewMode = 1;
                changeList();
                break;
            case 1:
                viewMode = lastMode;
                changeList();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        autoCompleteItems.clear();
        mFavList.clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads the favorites emptied in onStop; completeFavoritesTransList dismisses the loader.
        LoadingDialog.getLoadingDialog(this).show();
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }

    /**
     * Dropped when isSearching is false. Otherwise the items are rebuilt and the existing adapter
     * is updated on the UI thread when there are at least two items or, with fewer, when the
     * network is up; isSearching is then cleared so later responses are ignored.
     */
    @Override
    public void completeSearchKeywordAPI(SearchInfo searchInfo) {

        if (!isSearching) {
            return;
        }

        autoCompleteItems.clear();

        if (searchInfo != null) {
            ArrayList<SearchInfo.Body.SearchList> searchList = searchInfo.getBody().getSearchList();

            if (searchList != null && searchList.size() > 0) {
                for (SearchInfo.Body.SearchList item : searchList) {
                    autoCompleteItems.add(new RouteSearchDTO(2, item.getType(), strValue, false, item));
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (autoCompleteItems.size() > 1) {
                        adapter.updateSearchItems(autoCompleteItems);
                    } else if (NetworkUtil.IsAliveNetwork(RouteSearchActivity.this)) {
                        adapter.updateSearchItems(autoCompleteItems);
                    }
                    isSearching = false;
                }
            });

            isSearching = false;
        } else {
            // A null response only dismisses the loader and leaves the cleared items unshown.
            LoadingDialog.getLoadingDialog(this).dismiss();
        }
    }

    @Override
    public void refreshRecommandRankView(SearchInfo searchInfo, int pageTotal) {
        if (!isSearching) {
            return;
        }
        autoCompleteItems.clear();

        if (searchInfo != null) {
            searchKeywordList = searchInfo.getBody().getSearchList();
            if (searchKeywordList != null && searchKeywordList.size() > 0) {
                findViewById(R.id.emptyView).setVisibility(View.GONE);
                for (SearchInfo.Body.SearchList item : searchKeywordList) {
                    autoCompleteItems.add(new RouteSearchDTO(2, item.getType(), strValue, false, item));
                }
            } else {
                ((TextView) findViewById(R.id.tv_empty)).setText(getString(R.string.st_no_result_search_find));
                findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            }
        }

        // Removing the menu creator turns off the recent-list swipe buttons for autocomplete rows.
        inSearchLv.setMenuCreator(null);
        inSearchLv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

        // As above, a list with fewer than two items is shown only while the network is up.
        if (autoCompleteItems.size() > 1) {
            adapter = new SearchFavAutoCompleteAdapter(RouteSearchActivity.this, autoCompleteItems, null);
            adapter.setFavLookup(mFavList);
            inSearchLv.setAdapter(adapter);
        } else if (NetworkUtil.IsAliveNetwork(this)) {
            adapter = new SearchFavAutoCompleteAdapter(RouteSearchActivity.this, autoCompleteItems, null);
            adapter.setFavLookup(mFavList);
            inSearchLv.setAdapter(adapter);
        }
    }

    @Override
    public void completeAddFavoritesTrans() {
        LoadingDialog.getLoadingDialog(this).dismiss();
    }

    @Override
    public void completeDeleteFavoritesTrans() {
        LoadingDialog.getLoadingDialog(this).dismiss();
    }

    @Override
    public void completeAddDeleteFavoritesPlace(int position) {
        LoadingDialog.getLoadingDialog(this).dismiss();

    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo response) {
        LoadingDialog.getLoadingDialog(this).dismiss();

        // The loader is already dismissed, so a null response just leaves the list unchanged.
        if (response == null) {
            return;
        }

        ArrayList<FavoritesListInfo.Body.Favorites.Trans> place_transArr = new ArrayList<>();

        if (response.getBody().getFavorites().getBus() != null) {
            LogUtil.d("getBus:" + response.getBody().getFavorites().getBus().size());
            place_transArr.addAll(response.getBody().getFavorites().getBus());
        }

        if (response.getBody().getFavorites().getBusstation() != null) {
            LogUtil.d("getBusstation:" + response.getBody().getFavorites().getBusstation().size());
            place_transArr.addAll(response.getBody().getFavorites().getBusstation());
        }

        //지하철
        if (response.getBody().getFavorites().getSubway() != null) {
            LogUtil.d("getSubway:" + response.getBody().getFavorites().getSubway().size());
            place_transArr.addAll(response.getBody().getFavorites().getSubway());
        }

        //poi(장소)
        if (response.getBody().getFavorites().getMapPoi() != null) {
            LogUtil.d("getMapPoi:" + response.getBody().getFavorites().getMapPoi().size());
            place_transArr.addAll(response.getBody().getFavorites().getMapPoi());
        }

        // Cleared before refilling so repeated responses do not duplicate entries.
        mFavList.clear();
        for (int i = 0; i < place_transArr.size(); i++) {
            // mFavList is refilled here and appended to in the place callback below. It is also
            // emptied in onStop.
            mFavList.add(new FavoritesBothInfo(
                    place_transArr.get(i).getFavoritesId(),
                    place_transArr.get(i).getType(),
                    place_transArr.get(i).getFptId(),
                    place_transArr.get(i).getPoi(),
                    place_transArr.get(i).getAddr(),
                    place_transArr.get(i).getLngit(),
                    place_transArr.get(i).getLatit(),
                    place_transArr.get(i).getRegDate()
            ));
        }

        // Without a current location the place favorites are not requested. The first response
        // leaves the list as it is (the user may be typing already); a later one redraws it with
        // the trans favorites alone.
        if (StaticValue.myLocation == null) {
            if (isFirstCall) {
                isFirstCall = false;
            } else {
                showFavoritesResult();
            }
            return;
        }

        // Defaults used if reading the stored location throws.
        String nLng = "0.0";
        String nLat = "0.0";

        try {
            nLng = String.valueOf(StaticValue.myLocation.getLongitude());
            nLat = String.valueOf(StaticValue.myLocation.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //위치기반.
        RetrofitClient.get2().getFavoritesPlace(PreferenceUtil.getNation(), PreferenceUtil.getLocation(), Utils.getLangCode(), nLat, nLng, StaticValue.user_memberId).enqueue(new Callback<FavoritesListPlaceInfo>() {
            @Override
            public void onResponse(Call<FavoritesListPlaceInfo> call, Response<FavoritesListPlaceInfo> response) {
                // An empty body adds nothing but still redraws the list.
                if (response.body() != null) {
                    ArrayList<FavoritesListPlaceInfo.Body.PoiList> poiLists = response.body().getBody().getPoiList();

                    for (int j = 0; j < poiLists.size(); j++) {
                        mFavList.add(new FavoritesBothInfo(
                                poiLists.get(j).getId(),
                                "4",
                                poiLists.get(j).getName(),
                                poiLists.get(j).getSummary(),
                                poiLists.get(j).getThumbImg(),
                                poiLists.get(j).getDistance(),
                                poiLists.get(j).getViewType()
                        ));
                    }
                }

                showFavoritesResult();
            }

            @Override
            public void onFailure(Call<FavoritesListPlaceInfo> call, Throwable t) {
                // Failure logs and redraws the list with the trans favorites alone.
                LogUtil.d("onFailure:" + call.toString() + " " + t.toString());
                showFavoritesResult();
            }
        });
    }

    /**
     * After the first response this shows the favorites in a new adapter with no swipe menu, or
     * the empty view if there are none, and sets mode 1. On the first response it shows the recent
     * list, sets mode 0 and clears the flag, so later calls show favorites.
     */
    private void showFavoritesResult() {
        if (!isFirstCall) {
            adapter = new SearchFavAutoCompleteAdapter(getActivityContext(), null, mFavList);
            inSearchLv.setAdapter(adapter);
            inSearchLv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            inSearchLv.setMenuCreator(null);

            if (mFavList.size() == 0) {
                ((TextView) findViewById(R.id.tv_empty)).setText(getString(R.string.st_noresult_favirites));
                findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.emptyView).setVisibility(View.GONE);
            }
            viewMode = 1;
        } else {
            viewMode = 0;
            RouteSearchRecentListView();
            isFirstCall = false;
        }
    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo response) {

    }

    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo body, int pageTotal) {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * 현위치
     **/
    String address = "";

    /**
     * Fire-and-forget usage log: both callbacks ignore the result.
     */
    private void insertRouLogcityService() {
        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_21, "0").enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Refreshes StaticValue.myLocation and then reverse-geocodes it. When offline it does nothing,
     * shows no loader and gives no message.
     */
    private void getAddressWithGPS() {
        try {
            Utils.hideSoftKeyboard(this, inRouteSearchEd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StaticValue.myLocation = LocationHelper.getInstance(this).getLocation();

        if (NetworkUtil.IsAliveNetwork(this)) {
            LoadingDialog.getLoadingDialog(this).show();

            final String langSelCd = Utils.getLangCode();
            // Returns either a Dialog, which is shown, or a Location. Coordinates are taken from
            // StaticValue.myLocation, not from the returned object. On the Dialog path the
            // loader is dismissed and no request is sent.
            Object alert = Utils.getLocation(this);

            if (alert instanceof Dialog) {
                LoadingDialog.getLoadingDialog(this).dismiss();
                ((Dialog) alert).show();
                return;
            } else if (alert instanceof Location) {
                lat = String.valueOf(StaticValue.myLocation.getLatitude());
                lng = String.valueOf(StaticValue.myLocation.getLongitude());
            }

            // Coordinates are sent longitude first, as in "127.0,37.5"; if the lookup returned
            // neither a Dialog nor a Location, lng and lat keep their previous values.
            Call<CurrentLocationInfo> call = RetrofitClient.get2().postSearchCurrentLocation(StaticValue.getLangSelCd(), lng + "," + lat);

            call.enqueue(new Callback<CurrentLocationInfo>() {
                @Override
                public void onResponse(Call<CurrentLocationInfo> call, Response<CurrentLocationInfo> response) {
                    LoadingDialog.getLoadingDialog(RouteSearchActivity.this).dismiss();

                    try {
                        CurrentLocationInfo.Body.Location currentLocation = response.body().getBody().getLocation();

                        if (currentLocation == null) {
                            return;
                        }

                        String poi = currentLocation.getPoi();
                        String address_road = currentLocation.getRoadNameAddr();
                        String address_jibun = currentLocation.getOldAddr();

                        // For language codes "01" and "02" a non-empty POI name wins. Otherwise
                        // the road address is used only when the old-style address is null, and in
                        // every other case the old-style address is used: road "A" with a null old
                        // address gives "A", and both set gives the old one.
                        if (langSelCd.equals("01") || langSelCd.equals("02")) {
                            if (poi != null && poi.length() > 0) {
                                address = poi;

                            } else {
                                if (address_road != null && address_jibun == null) {
                                    address = address_road;
                                } else if (address_road == null && address_jibun != null) {
                                    address = address_jibun;
                                } else {
                                    address = address_jibun;
                                }
                            }
                        } else {
                            if (address_road != null && address_jibun == null) {
                                address = address_road;
                            } else if (address_road == null && address_jibun != null) {
                                address = address_jibun;
                            } else {
                                address = address_jibun;
                            }
                        }

                        LogUtil.d("currentLocation : " + poi + ", " + address_road + ", " + address_jibun);

                        // The server's coordinates replace the locally measured ones in the
                        // result.
                        lng = String.valueOf(currentLocation.getLng());
                        lat = String.valueOf(currentLocation.getLat());

                        Intent intent = new Intent();
                        intent.putExtra("KEY_ROUTE_TYPE", strType);
                        intent.putExtra("KEY_ROUTE_SEARCH", address);
                        intent.putExtra("KEY_ROUTE_LNG", lng);
                        intent.putExtra("KEY_ROUTE_LAT", lat);
                        // This path finishes directly with its own type and skips the type mapping
                        // in onClickClose.
                        intent.putExtra("KEY_ROUTE_TRAFFIC_TYPE", "3"); //내위치
                        setResult(RESULT_OK, intent);
                        finish();

                        LogUtil.d(address);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inRouteSearchEd.setText(address);
                                Toast.makeText(getApplicationContext(), getString(R.string.st_toast_my_location), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        // Any failure reading the body, such as a null body, ends here; the
                        // activity stays open and the loader is dismissed.
                        e.printStackTrace();
                        LoadingDialog.getLoadingDialog(RouteSearchActivity.this).dismiss();
                    }
                }

                @Override
                public void onFailure(Call<CurrentLocationInfo> call, Throwable t) {
                    // On a network failure the loader is closed and a notice is shown; the
                    // activity stays open.
                    LoadingDialog.getLoadingDialog(RouteSearchActivity.this).dismiss();
                    LogUtil.e(call.toString() + " " + t.toString());
                    // Error dialog is built with the activity context.
                    new DialogFactory(RouteSearchActivity.this).getNoticeDialog_Notitle(R.string.st_error_current_location).show();
                }
            });
        }
    }

    @Override
    public void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO result) {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo response) {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

}
