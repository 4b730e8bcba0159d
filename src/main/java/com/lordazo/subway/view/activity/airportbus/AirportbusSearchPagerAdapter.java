/*
 * Supplies the search pager's pages, with a page count equal to the tab count given at
 * construction. Position 0 is a list fragment built with the recent search history, position 1 a
 * favorites list fragment, and any other position an empty fragment. The context and history list
 * are stored as given and passed along when each fragment is built.
 */
package com.lordazo.subway.view.activity.airportbus;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.view.fragment.EmptyFragment;
import com.lordazo.subway.view.fragment.transportation.AirportBusListFragment;

import java.util.ArrayList;

public class AirportbusSearchPagerAdapter  extends FragmentPagerAdapter {
    private int tab;
    private Context mContext;
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;

    public AirportbusSearchPagerAdapter(Context context, FragmentManager fragmentManager, int tabCount, ArrayList<SearchHistorySQLOperator.HistoryInfo> historyList) {
        super(fragmentManager);
        this.mContext = context;
        this.tab = tabCount;
        this.historyInfoList = historyList;


    }

    @Override
    public int getCount() {
        return tab;
    }

    /**
     * With two tabs only positions 0 and 1 are requested, so the default branch is reached only
     * when more tabs are declared.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0 :
                return AirportBusListFragment.newInstance(mContext, true, historyInfoList);
            case 1 :
                return AirportBusListFragment.newInstance(mContext, "favorites");
            default:
                return new EmptyFragment(mContext);

        }
    }
}
