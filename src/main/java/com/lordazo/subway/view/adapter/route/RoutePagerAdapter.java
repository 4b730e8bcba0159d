/*
 * Supplies the route screen's tab pages: position 0 gets a new RouteSearchFragment, position 1 a
 * new RouteBookmarkFragment, and any other position null. getCount returns whatever count the
 * constructor received, so a count above 2 asks for null pages.
 */
package com.lordazo.subway.view.adapter.route;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordazo.subway.view.fragment.route.RouteBookmarkFragment;
import com.lordazo.subway.view.fragment.route.RouteSearchFragment;

public class RoutePagerAdapter extends FragmentPagerAdapter {
    private int tab;

    public RoutePagerAdapter(FragmentManager fm, int count) {

        super(fm);
        tab = count;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:

                return new RouteSearchFragment();

            case 1:
                return new RouteBookmarkFragment();
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        return tab;
    }
}
