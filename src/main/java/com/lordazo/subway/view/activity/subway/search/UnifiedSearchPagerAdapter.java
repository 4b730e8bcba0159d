/*
 * Supplies the fragments for the search screen's tabbed pager. The caller fixes the page count
 * through tab. Position 0 gets the history fragment, built with the given list; position 1 gets
 * the _Fav fragment; any later position gets an empty placeholder.
 */
package com.lordazo.subway.view.activity.subway.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.view.fragment.EmptyFragment;
import com.lordazo.subway.view.fragment.search.UnifiedSearchFragment_Fav;
import com.lordazo.subway.view.fragment.search.UnifiedSearchFragment_His;

import java.util.ArrayList;

public class UnifiedSearchPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private int tab;
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    public UnifiedSearchPagerAdapter(Context context, FragmentManager fm, int tab, ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList) {
        super(fm);
        mContext = context;
        this.tab = tab;
        this.historyInfoList = historyInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem only when no fragment for that position
                // exists in the manager, so the list is handed over when the fragment is first
                // created.
                return UnifiedSearchFragment_His.newInstance(mContext, historyInfoList);

            case 1:
                return UnifiedSearchFragment_Fav.newInstance(mContext);

            default:
                // For example, with tab set to 3, position 2 falls through to an EmptyFragment.
                return new EmptyFragment(mContext);
        }
    }

    @Override
    public int getCount() {
        // The page count comes straight from the constructor argument, so a value of 1 shows only
        // the history page.
        return tab;
    }
}
