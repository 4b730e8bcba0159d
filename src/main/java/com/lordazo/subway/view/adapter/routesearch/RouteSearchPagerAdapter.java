/*
 * Supplies route search pages to a ViewPager and keeps the page count equal to the tab count of a
 * TabLayout. getItem builds a new fragment for positions 0 to 3 and gives each one this adapter.
 * refreshTab relabels the tabs with zero-padded result counts and removes or adds a fourth,
 * airplane tab depending on the search type. It then takes the page count again and notifies, so
 * the pager follows the tab change.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordazo.subway.R;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchAirplaneFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchBusFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchSubwayFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchTotalFragment;

public class RouteSearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page count reported by getCount. It is changed only in the constructor and at the end of
     * refreshTab.
     */
    private int tab;
    TabLayout tabs;
    /**
     * Search type from the last refreshTab call: 0 labels subway and bus tabs, anything else
     * labels express, train and airplane tabs.
     */
    public int type = 0;

    public RouteSearchPagerAdapter(FragmentManager fm, TabLayout tabs) {
        super(fm);
        this.tabs = tabs;
        // The page count starts from the tab count. refreshTab takes it again after it adds or
        // removes the airplane tab.
        this.tab = tabs.getTabCount();

    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment. Positions above 3 have no page and return null.
        switch (position) {
            case 0:
                RouteSearchTotalFragment tab1 = new RouteSearchTotalFragment();

                tab1.setAdapter(this);
                return tab1;
            case 1:
                RouteSearchSubwayFragment tab2 = new RouteSearchSubwayFragment();
                tab2.setAdapter(this);
                return tab2;
            case 2:
                RouteSearchBusFragment tab3 = new RouteSearchBusFragment();
                tab3.setAdapter(this);
                return tab3;
            case 3:
                RouteSearchAirplaneFragment tab4 = new RouteSearchAirplaneFragment();
                tab4.setAdapter(this);
                return tab4;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tab;
    }

    /**
     * totalList needs at least three counts when type is 0 and four otherwise. Each count is
     * padded to two digits, so 7 becomes "07" while 123 stays "123".
     */
    public void refreshTab(Context context, int type, int[] totalList) {
        this.type = type;
        if (this.type == 0) { //  시내
            String total = String.format("%02d", totalList[0]);
            String subway = String.format("%02d", totalList[1]);
            String bus = String.format("%02d", totalList[2]);
            // Switching to type 0 drops the fourth tab, which brings the later page count down to
            // 3.
            if (tabs.getTabCount() == 4)
                tabs.removeTab(tabs.getTabAt(3));
            // With a null context the labels are not changed, though a fourth tab is still
            // removed.
            if (context != null) {
                tabs.getTabAt(0).setText(context.getString(R.string.st_tab_wayfind_total) + total);
                tabs.getTabAt(1).setText(context.getString(R.string.st_tab_wayfind_subway) + subway);
                tabs.getTabAt(2).setText(context.getString(R.string.st_tab_wayfind_bus) + bus);
            }

        } else { // 고속
            String total = String.format("%02d", totalList[0]);
            String express = String.format("%02d", totalList[1]);
            String train = String.format("%02d", totalList[2]);
            String airplane = String.format("%02d", totalList[3]);
            if (context != null) {
                // With three tabs the airplane tab is added. Otherwise a fourth tab is assumed to
                // exist. With a null context no tab is added, so the count stays at 3.
                if (tabs.getTabCount() == 3) {
                    tabs.getTabAt(0).setText(context.getString(R.string.st_tab_wayfind_total) + total);
                    tabs.getTabAt(1).setText(context.getString(R.string.st_tab_wayfind_express) + express);
                    tabs.getTabAt(2).setText(context.getString(R.string.st_tab_wayfind_train) + train);
                    tabs.addTab(tabs.newTab().setText(context.getString(R.string.st_tab_wayfind_airplane) + airplane));
                } else {
                    tabs.getTabAt(0).setText(context.getString(R.string.st_tab_wayfind_total) + total);
                    tabs.getTabAt(1).setText(context.getString(R.string.st_tab_wayfind_express) + express);
                    tabs.getTabAt(2).setText(context.getString(R.string.st_tab_wayfind_train) + train);
                    tabs.getTabAt(3).setText(context.getString(R.string.st_tab_wayfind_airplane) + airplane);
                }
            }
        }
        // The count is read again after any add or remove, and the notify call makes the pager
        // request the new page count.
        tab = tabs.getTabCount();
        notifyDataSetChanged();
    }
}
