/*
 * Shows the results of one keyword search split across three tabs. onCreate reads the keyword,
 * registers this activity as the repository's callback and starts the search with tag 6005, while
 * a loading overlay is shown. When the response or failure arrives, searchResultView hides the
 * overlay and sorts the results into three lists by tab type. Only then does it attach the pager
 * adapter, whose fragments receive those lists. Tab and pager selection are kept in step in both
 * directions.
 */
package com.lordazo.subway.view.activity.subway.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.model.repository.search.UnifiedSearchRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.fragment.EmptyFragment;
import com.lordazo.subway.view.fragment.search.SearchResultSubwayFragment;

import java.util.ArrayList;

public class UnifiedSearchResultActivity extends FragmentActivity implements CommonNetworkCallback, TabLayout.OnTabSelectedListener {

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;
    @BindView(R.id.btBack)
    Button btBack;
    @BindView(R.id.tv_search_keyword_title)
    TextView tv_search_keyword_title;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    private SearchResultPagerAdapter tapAdapter;
    private UnifiedSearchRepository unifiedSearchRepository;
    /**
     * Replaced in onCreate by the intent extra, which is null if the extra is missing.
     */
    private String keyword = "";
    private Context mContext;
    /**
     * The order must match the tab positions: index 0 is the first tab, 1 the second, 2 the third.
     */
    private int[] tabIcons = {
            R.drawable.ic_tab_subway,
            R.drawable.ic_tab_bus,
            R.drawable.ic_tab_place
    };
    /**
     * Each list is only ever appended to and is never cleared here.
     */
    private ArrayList<SearchInfo.Body.SearchList> subwayTabList = new ArrayList<>();
    private ArrayList<SearchInfo.Body.SearchList> busStationTabList = new ArrayList<>();
    private ArrayList<SearchInfo.Body.SearchList> placeTabList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_search_result);
        // Binding must happen before initDataView, which uses the bound views immediately.
        ButterKnife.bind(this);
        keyword = getIntent().getStringExtra("searchKeyword");
        unifiedSearchRepository = new UnifiedSearchRepository(this);
        unifiedSearchRepository.setCallback(this);
        initDataView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 각종 데이터 관련된 뷰를 초기화
     */
    private void initDataView() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_search_keyword_title.setText(keyword);
        rel_loading.setVisibility(View.VISIBLE);

        // getTabAt(0), (1) and (2) assume the layout already declares at least three tabs.
        // Otherwise getTabAt returns null and setCustomView throws.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tv.setText(getString(R.string.search_result_subway));
        tv.setCompoundDrawablesWithIntrinsicBounds(tabIcons[0], 0, 0, 0);
        tab_layout.getTabAt(0).setCustomView(tv);

        tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tv.setText(getString(R.string.search_result_busstation));
        tv.setCompoundDrawablesWithIntrinsicBounds(tabIcons[1], 0, 0, 0);
        tab_layout.getTabAt(1).setCustomView(tv);

        tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tv.setText(getString(R.string.search_result_place));
        tv.setCompoundDrawablesWithIntrinsicBounds(tabIcons[2], 0, 0, 0);
        tab_layout.getTabAt(2).setCustomView(tv);

        tab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tab_layout.addOnTabSelectedListener(this);
        // The tag 6005 is what onSuccess and onFailed match. The literal arguments follow the
        // order pin, lang, keyword, start time, end time, station name, as the presenter also
        // calls this method.
        unifiedSearchRepository.callUnifiedSearchList("0", Utils.getLangCode(), keyword, "", "0", "1", 6005);
    }

    /**
     * Hides the loading overlay first, so it disappears even when the search fails.
     */
    private void searchResultView(SearchInfo obj) {
        rel_loading.setVisibility(View.GONE);

        // On failure no adapter is set, so the pager stays empty.
        if (obj == null)
            return;

        // Types "0", "1" and "2" go to the subway, bus-station and place lists. For example, types
        // "0", "2", "0", "5" give the subway list 2 entries and the place list 1, and "5" is
        // dropped. A null tab type would throw.
        for (int i = 0; i < obj.getBody().getSearchList().size(); i++) {
            if (obj.getBody().getSearchList().get(i).getTabType().equals("0")) {
                subwayTabList.add(obj.getBody().getSearchList().get(i));
            } else if (obj.getBody().getSearchList().get(i).getTabType().equals("1")) {
                busStationTabList.add(obj.getBody().getSearchList().get(i));
            } else if (obj.getBody().getSearchList().get(i).getTabType().equals("2")) {
                placeTabList.add(obj.getBody().getSearchList().get(i));
            }
        }
        LogUtil.d("subwayTabList:" + subwayTabList.size());
        LogUtil.d("busStationTabList:" + busStationTabList.size());
        LogUtil.d("placeTabList:" + placeTabList.size());

        // The page count comes from the tab count. With 3 tabs, pages 0 to 2 map to the three
        // lists.
        tapAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), tab_layout.getTabCount());
        viewPager.setAdapter(tapAdapter);
        // Together with the listener below, this keeps swiping and tab taps in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout));
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onSuccess(Object resultObj, int requestTag) {
        switch (requestTag) {
            case 6005:
                searchResultView((SearchInfo) resultObj);
                break;
        }
    }

    @Override
    public void onFailed(int requestTag) {
        switch (requestTag) {
            case 6005:
                searchResultView(null);
                break;
        }
    }

    @Override
    public void onCancel(int requestTag) {

    }

    /**
     * Positions outside 0 to 2 do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
            case 1:
            case 2:
                viewPager.setCurrentItem(tab.getPosition());
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds each page on demand, and it is created only after the lists are filled.
     */
    public class SearchResultPagerAdapter extends FragmentStatePagerAdapter {
        int index;

        public SearchResultPagerAdapter(FragmentManager fm, int index) {
            super(fm);
            this.index = index;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    // The third argument is the page index, so each fragment knows its tab.
                    return SearchResultSubwayFragment.newInstance(mContext, subwayTabList, 0);
                case 1:
                    return SearchResultSubwayFragment.newInstance(mContext, busStationTabList, 1);
                case 2:
                    return SearchResultSubwayFragment.newInstance(mContext, placeTabList, 2);
            }
            // Any position beyond 2 gets a blank page.
            return new EmptyFragment(mContext);
        }

        @Override
        public int getCount() {
            // Despite its name, index holds the number of pages.
            return index;
        }
    }
}
