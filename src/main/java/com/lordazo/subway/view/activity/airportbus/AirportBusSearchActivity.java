/*
 * Airport bus search screen: text typed into the route field starts a search through the presenter
 * after a short delay, and the presenter's callback fills the result list or shows the empty
 * message. A tab layout drives a pager that cannot be swiped, and its pages are built from the tab
 * count and the recent search history read at startup. onCreate binds views before initView,
 * because initView reads and wires the bound fields. It creates the presenter after that, so a
 * search posted by the watcher finds it set. A loading overlay is shown when a search starts and
 * hidden when a result arrives.
 */
package com.lordazo.subway.view.activity.airportbus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.transportation.AirportLimousineListPresenter;
import com.lordazo.subway.view.activity.transportation.TransportationContract;
import com.lordazo.subway.view.adapter.airportbus.AirportLimousineRecyclerAdapter;
import com.lordazo.subway.view.custom.CustomViewPager;
import com.lordazo.subway.view.custom.RouteEditText;
import com.lordazo.subway.view.fragment.transportation.AirportBusListFragment;

import java.util.ArrayList;

/**
 * Implements the transportation view contract so the presenter can call refreshSearchListView
 * back, and listens for tab selection to switch pager pages.
 */
public class AirportBusSearchActivity extends FragmentActivity implements TransportationContract.View, AdapterView.OnItemClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.at_transportation_tl)
    TabLayout at_transportation_tl;

    private SearchHistorySQLOperator searchHistoryDataBase;

    @BindView(R.id.at_airportbus_search_vp)
    CustomViewPager at_airportbus_search_vp;

    private AirportbusSearchPagerAdapter airportbusSearchPagerAdapter;
    @BindView(R.id.at_transportation_ll)
    LinearLayout at_transportation_ll;

    @BindView(R.id.empty_tv)
    TextView empty;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    @BindView(R.id.in_airportbus_ed)
    RouteEditText inRouteSearchEd;

    @BindView(R.id.airportbus_list_view)
    RecyclerView inSearchLv;            // 검색 결과를 나타낼 list view

    /**
     * Route text passed in through the intent bundle; stays null when no bundle or key was
     * supplied.
     */
    String strValue;
    /**
     * Assigned only inside the delayed focus runnable; onClickClose and onPause look the service
     * up into locals instead.
     */
    InputMethodManager imm;

    private Context context;

    TextWatcher textWatcher;

    /**
     * Replaced with a new adapter for every non-empty search result.
     */
    private AirportLimousineRecyclerAdapter adapter;

    private AirportLimousineListPresenter presenter;

    @Override
    public Context getActivityContext() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airportbus_search);
        context = this;



        ButterKnife.bind(this);

        initView();

        presenter = new AirportLimousineListPresenter(this);
        presenter.onStartPresenter();


        // Focus and the forced soft keyboard are posted to run 30 ms later on the main thread,
        // after onCreate has returned, rather than inline.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                inRouteSearchEd.setFocusableInTouchMode(true);
                inRouteSearchEd.requestFocus();
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        }, 30);
    }

    @Override
    public void initView() {
        LogUtil.d("");

        // Only afterTextChanged does work; the other two callbacks are empty.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d("afterTextChanged:" + s);
                // The tab area is hidden as soon as the text changes; nothing in this class makes
                // it visible again.
                at_transportation_ll.setVisibility(View.GONE);
                // Every change posts its own search, and each one reads the field when it runs.
                // Typing "abc" within 300 ms therefore posts three searches, and all three send
                // "abc".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        displaySearchResult();
                    }
                }, 300);
            }
        };

        // Both the intent and the bundle are null-checked before the route text is copied into the
        // field.
        if((getIntent() != null)  && (getIntent().getBundleExtra("KEY_BUNDLE_DATA") != null)) {
            Bundle bundle = getIntent().getBundleExtra("KEY_BUNDLE_DATA");
            strValue = bundle.getString("KEY_ROUTE_SEARCH");
            // The prefill happens before the watcher is attached below, so it does not start a
            // search. The cursor is placed at the start of the text.
            inRouteSearchEd.setText(strValue);
            inRouteSearchEd.setSelection(0);
            inRouteSearchEd.setHint(R.string.airportbus_edit_hint);
        }

        inRouteSearchEd.addTextChangedListener(textWatcher);

        // Recent history of type "1" in the current language is handed to the pager for its first
        // page; the type "3" count is only logged.
        ArrayList<SearchHistorySQLOperator.HistoryInfo> historyList = SearchHistorySQLOperator.get(context).selectRecentTypeList("1", Utils.getLangCode());
        LogUtil.d("historyCnt = " + historyList.size());
        LogUtil.d("typeCnt = " + SearchHistorySQLOperator.get(context).selecKeywordTypeCount("3"));

        at_transportation_tl.addOnTabSelectedListener(this);


        // The pager keeps the tab indicator in step, and with paging disabled the page changes
        // only through tab taps in onTabSelected.
        at_airportbus_search_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(at_transportation_tl));
        at_airportbus_search_vp.setPagingDisabled();

        // The tab count is read at this point, so the tabs must already exist in the inflated
        // layout; the pager gets one page per tab.
        airportbusSearchPagerAdapter = new AirportbusSearchPagerAdapter(this, getSupportFragmentManager(), at_transportation_tl.getTabCount(), historyList);
        at_airportbus_search_vp.setAdapter(airportbusSearchPagerAdapter);

    }


    /**
     * Shows the loading overlay and sends the field's current text to the presenter;
     * refreshSearchListView hides the overlay again.
     */
    private void displaySearchResult() {
        rel_loading.setVisibility(View.VISIBLE);
        String item = inRouteSearchEd.getText().toString();
        // The byte-length checks only log a guess at the script. With UTF-8, "abc" is 3 bytes for
        // 3 chars, and "한글" is 6 bytes for 2 chars (2 × 3). Mixed text matches neither branch, and
        // the search is sent either way.
        if (item.getBytes().length == item.length()) {
            LogUtil.d("LANGUAGE_ENGLISH");

        } else if (item.getBytes().length == item.length() * 3) {
            LogUtil.d("LANGUAGE_KOREA");
        }

        LogUtil.d("displaySearchResult:" + item);

        // API 호출
        presenter.callSearchAirportBusSearchListAPI(Utils.getLangCode(), item);
    }

    @Override
    @OnClick(R.id.in_transe_back_btn)
    public void onClickClose() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inRouteSearchEd.getWindowToken(), 0);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded so the keyboard lookup runs only while the field is bound.
        if (inRouteSearchEd != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inRouteSearchEd.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClickSearchEdit() {
        LogUtil.d("");
    }

    @Override
    public void refreshListView(AirportBusListInfo airportBusListInfo) {

    }

    /**
     * Presenter callback for a search. The overlay is hidden before any check, so a null result or
     * a null body still clears it.
     */
    @Override
    public void refreshSearchListView(AirportBusSearchListInfo airportBusSearchListInfo) {
        LogUtil.d("");
        rel_loading.setVisibility(View.GONE);
        if(airportBusSearchListInfo == null)
            return;

        if (airportBusSearchListInfo.getBody() != null) {
            ArrayList<AirportBusSearchListInfo.Body.AirportBus> airportBusArrayList = airportBusSearchListInfo.getBody().getAirportBusList();
            LogUtil.d("getAirportBusList: " + airportBusSearchListInfo.getBody().getAirportBusList().size());
            // An empty list swaps the result view for the empty message and stops before any
            // adapter work.
            if(airportBusArrayList.size() == 0) {
                airportBusArrayList.clear();
                inSearchLv.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }

            empty.setVisibility(View.GONE);
            inSearchLv.setVisibility(View.VISIBLE);

            // A fresh layout manager and adapter are installed for each non-empty result,
            // replacing whatever list was shown before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            inSearchLv.setLayoutManager(layoutManager);
            adapter = new AirportLimousineRecyclerAdapter(context, 2);
            adapter.setAirportBusSearchList(airportBusArrayList);
            inSearchLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Acts only while the tab layout itself is visible. Tab 0 moves the pager and sets mode 1 on
     * the item at position 1. Tab 1 sets mode 2 on that item and refreshes it. Other positions are
     * ignored.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (at_transportation_tl.getVisibility() == View.VISIBLE) {
            switch (tab.getPosition()) {
                case 0: {
                    at_airportbus_search_vp.setCurrentItem(tab.getPosition());
                    AirportBusListFragment airportBusListFragment = (AirportBusListFragment)airportbusSearchPagerAdapter.getItem(1);
                    airportBusListFragment.setMode(1);
                    break;
                }
                case 1: {
                    at_airportbus_search_vp.setCurrentItem(tab.getPosition());
                    AirportBusListFragment airportBusListFragment = (AirportBusListFragment)airportbusSearchPagerAdapter.getItem(1);
                    airportBusListFragment.setMode(2);
                    airportBusListFragment = (AirportBusListFragment)airportbusSearchPagerAdapter.getItem(1);
                    airportBusListFragment.onRefresh();
                    break;
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
