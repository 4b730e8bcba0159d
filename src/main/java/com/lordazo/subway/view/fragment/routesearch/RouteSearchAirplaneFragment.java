/*
 * Shows one page of route search results in a RecyclerView and refills it from a
 * RouteResultPresenter each time the fragment resumes. onResume reads the shared StaticValue start
 * and end locations. When both coordinates match it shows the st_no_result_700meters message;
 * otherwise it shows the loading overlay and asks the presenter for routes. The presenter answers
 * through completeRouteResultAPI, which builds a RouteSearchResultDTO, pushes per-tab counts to
 * the pager adapter given by setAdapter, and hands the DTO to the list adapter. An adapter data
 * observer keeps the empty-result text in step with the item count.
 */
package com.lordazo.subway.view.fragment.routesearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchResultDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteResultContract;
import com.lordazo.subway.view.activity.route.RouteResultPresenter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchAirplaneAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;

public class RouteSearchAirplaneFragment extends Fragment implements RouteResultContract.View {

    private RouteSearchAirplaneAdapter searchAdapter;

    private RouteResultPresenter presenter;

    /**
     * Pager adapter whose tabs receive result counts; it must be set through setAdapter before a
     * non-null result arrives, because completeRouteResultAPI calls refreshTab on it without a
     * null check.
     */
    private RouteSearchPagerAdapter pagerAdapater;
    public void setAdapter(RouteSearchPagerAdapter adapter) { pagerAdapater = adapter; }

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    public RouteSearchAirplaneFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LogUtil.d("");

        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        searchAdapter = new RouteSearchAirplaneAdapter(getContext());
        // Only whole-data changes, inserts and removals can change the item count, so only those
        // callbacks recheck the empty text.
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkEmpty();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                checkEmpty();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                checkEmpty();
            }
        });
        recyclerView.setAdapter(searchAdapter);

        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");

        rel_loading.setVisibility(View.GONE);

        // A new presenter is built on every resume, so each return to this page starts a fresh
        // search with the current StaticValue locations.
        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();

        if ( StaticValue.startLocation != null && StaticValue.endLocation != null ) {
            // When start and end match exactly on both X and Y, no request is sent. Returning here
            // also skips checkEmpty, which would replace this message with st_no_result_wayfind.
            if( StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&  StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
                return;
            }

            rel_loading.setVisibility(View.VISIBLE);
            presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation, "1");
        }

        // With either location unset no request goes out, and this sets the empty text from
        // whatever the adapter currently holds.
        checkEmpty();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("");
    }

    private void checkEmpty()
    {
        emptyView.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    private void check700meterMore()
    {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.st_no_result_700meters);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo info) {
        LogUtil.d("completeRouteResultAPI");

        rel_loading.setVisibility(View.GONE);

        // A null result clears the list. check700meterMore runs after updateData, so its message
        // is the last text set.
        if ( info == null )
        {
            searchAdapter.updateData(null);
            check700meterMore();
        }
        else {
            RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(info);
            if ( routeSearchResultDTO.getSearchType() == 0 ) {
                // Search type 0 gives three tab counts ordered total, subway, bus; subway-bus
                // routes count only toward the total. With 2 subway, 3 bus and 1 mixed route the
                // array is {6, 2, 3}.
                int[] tabCount = new int[3];
                tabCount[0] = routeSearchResultDTO.getSubwayCount() + routeSearchResultDTO.getBusCount() + routeSearchResultDTO.getSubwayBusCount();
                tabCount[1] = routeSearchResultDTO.getSubwayCount();
                tabCount[2] = routeSearchResultDTO.getBusCount();
                pagerAdapater.refreshTab(getContext(), 0, tabCount);
            }
            else{
                // Other search types give four counts ordered total, ExOutBus, train, air. For
                // example, 4 trains, 2 ExOutBus and 1 flight give {7, 2, 4, 1}.
                int[] tabCount = new int[4];
                int nTrainCount = routeSearchResultDTO.getTrainRequest().getCount();
                int nExOutBusCount = routeSearchResultDTO.getExOutBusRequest().getCount();
                int nAirCount = routeSearchResultDTO.getAirRequest().getCount();
                tabCount[0] = nTrainCount + nExOutBusCount + nAirCount;
                tabCount[1] = nExOutBusCount;
                tabCount[2] = nTrainCount;
                tabCount[3] = nAirCount;

                pagerAdapater.refreshTab(getContext(), 1, tabCount);
            }

            //출발지명 , 목적지명 보관.
            if( StaticValue.startLocation != null && StaticValue.startLocation.locationName != null ) {
                routeSearchResultDTO.setStartCityName(StaticValue.startLocation.locationName);
            }

            if( StaticValue.endLocation != null && StaticValue.endLocation.locationName != null ) {
                routeSearchResultDTO.setEndCityName(StaticValue.endLocation.locationName);
            }

            searchAdapter.updateData(routeSearchResultDTO);
        }

        // Every result, null or not, returns the list to its first item.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public Context getActivityContext() {
        return null;
    }
}
