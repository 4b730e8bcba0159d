package com.lordazo.subway.view.activity.transportation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.view.activity.airportbus.AirportBusSearchActivity;
import com.lordazo.subway.view.adapter.transportation.TransportationPagerAdapter;

/**
 * Public transport screen opened from the main tile: the airport bus list and the express bus
 * booking page in two tabs, and a search box that opens the airport bus search.
 */
public class TransportationActivity extends FragmentActivity implements TransportationContract.View {
    @BindView(R.id.tl_transportation)
    TabLayout tlTransportation;

    @BindView(R.id.vp_transportation)
    ViewPager vpTransportation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transportation);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The pager's page count is the tab count, so the tabs are added first.
     */
    @Override
    public void initView() {
        tlTransportation.addTab(tlTransportation.newTab().setText(R.string.transportation_airport_bus));
        tlTransportation.addTab(tlTransportation.newTab().setText(R.string.transportation_express_bus));

        vpTransportation.setAdapter(new TransportationPagerAdapter(this, getSupportFragmentManager(), tlTransportation.getTabCount()));
        vpTransportation.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTransportation));
        tlTransportation.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpTransportation));
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    @OnClick(R.id.btn_transportation_back)
    public void onClickClose() {
        finish();
    }

    @Override
    @OnClick(R.id.tv_transportation_search)
    public void onClickSearchEdit() {
        startActivity(new Intent(this, AirportBusSearchActivity.class));
    }

    /**
     * The list itself lives in the pager's fragment, which loads it.
     */
    @Override
    public void refreshListView(AirportBusListInfo airportBusListInfo) {

    }

    @Override
    public void refreshSearchListView(AirportBusSearchListInfo airportBusSearchListInfo) {

    }
}
