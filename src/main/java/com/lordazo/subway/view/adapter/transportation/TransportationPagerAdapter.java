/*
 * Supplies the pages of the transportation pager. Position 0 is an airport-bus list fragment built
 * with the stored context and a fixed keyword, and position 1 is a web view fragment on a fixed
 * bus site. Every other position gets an EmptyFragment.
 */
package com.lordazo.subway.view.adapter.transportation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lordazo.subway.view.fragment.EmptyFragment;
import com.lordazo.subway.view.fragment.transportation.AirportBusListFragment;
import com.lordazo.subway.view.fragment.transportation.WebviewFragment;

public class TransportationPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page count that getCount returns, set in the constructor. With a value above 2, positions 2
     * through tab - 1 all fall to the default EmptyFragment.
     */
    private int tab;
    private Context mContext;

    public TransportationPagerAdapter(Context context, FragmentManager fm,
                                      int tab) {
        super(fm);
        this.tab = tab;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:

                return AirportBusListFragment.newInstance(mContext, "공항");

            case 1:

                return WebviewFragment.newInstance("https://www.kobus.co.kr/main.do");

            default:
                return new EmptyFragment(mContext);
        }
    }

    @Override
    public int getCount() {

        return tab;
    }

}
