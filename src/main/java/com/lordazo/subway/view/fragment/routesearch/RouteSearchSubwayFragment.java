/*
 * Shows route search results for the current search type in a list. The subway adapter serves type
 * 0 and the express adapter serves any other type, chosen from the shared StaticValue.searchType.
 * Each resume, and each time the fragment becomes visible with views bound, refreshView builds a
 * new presenter and posts a request from StaticValue.startLocation to StaticValue.endLocation,
 * with the type passed as a string. The presenter answers through completeRouteResultAPI, which
 * writes the result's type back into StaticValue.searchType, sends per-tab counts to the pager
 * adapter and gives the result to the matching adapter. An observer on that adapter keeps the
 * empty-result text in step with its item count.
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
import com.lordazo.subway.view.adapter.routesearch.RouteSearchExpressAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchSubwayAdapter;

public class RouteSearchSubwayFragment extends Fragment implements RouteResultContract.View {

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    /**
     * Loading overlay, shown while a request is in flight and hidden when completeRouteResultAPI
     * runs.
     */
    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    private RouteResultPresenter presenter;

    /**
     * Supplied by setAdapter. completeRouteResultAPI calls refreshTab on it for every non-null
     * result, so it has to be set before a result arrives.
     */
    private RouteSearchPagerAdapter pagerAdapater;

    /**
     * Adapter for search type 0; the express adapter below serves every other type. The one
     * attached to the list follows StaticValue.searchType as it was when loadView last ran, and
     * the other may still be null.
     */
    private RouteSearchSubwayAdapter subwayAdapter;

    private RouteSearchExpressAdapter expressAdapter;

    public RouteSearchSubwayFragment() { }

    public void setAdapter(RouteSearchPagerAdapter pagerAdapater) {
        this.pagerAdapater = pagerAdapater;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("");
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        // Binding has to come before loadView, which uses recyclerView.
        ButterKnife.bind(this, view);
        loadView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");
        // A fresh search runs on every resume, not only on first creation.
        refreshView();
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

    @Override
    public void initView() {

    }

    /**
     * Builds a new adapter for the current search type, stores it in the field and attaches it, so
     * a second call discards the old adapter and its data. The observer re-runs checkEmpty on full
     * changes, inserts and removals, so the empty text follows the item count without callers
     * having to check it.
     */
    private void loadView(){
        // Type 0 gets the subway adapter; any other value, such as 1, falls through to the express
        // adapter.
        switch (StaticValue.searchType){
            case 0:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                subwayAdapter = new RouteSearchSubwayAdapter(getContext());
                subwayAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
                recyclerView.setAdapter(subwayAdapter);
                break;

            default:
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager1);
                expressAdapter = new RouteSearchExpressAdapter(getContext());
                expressAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
                recyclerView.setAdapter(expressAdapter);
                break;
        }
    }

    private void refreshView(){

        // A non-null rel_loading means the views are bound, and emptyView is cleared under the
        // same check.
        if(rel_loading != null){
            rel_loading.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        // Each refresh makes a new presenter, which replaces the previous one.
        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();

        if(StaticValue.startLocation != null && StaticValue.endLocation != null) {

            // Equal X and equal Y mean start and end are the same point, so no request is sent and
            // the st_no_result_700meters message is shown instead.
            if(StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&
                    StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
            }
            else{
                if(rel_loading != null){
                    rel_loading.setVisibility(View.VISIBLE);
                }
                // The type is sent as text, so searchType 0 becomes "0". The loading overlay stays
                // up until completeRouteResultAPI hides it.
                presenter.callPostRouteResultListAPI(StaticValue.startLocation,
                        StaticValue.endLocation, String.valueOf(StaticValue.searchType));
            }
        }
    }

    /**
     * Reads the count from the adapter that matches the current type, so that adapter must already
     * exist. The no-result text is visible only when the count is 0, though the text is set either
     * way.
     */
    private void checkEmpty(){
        int itemCnt;

        switch (StaticValue.searchType){
            case 0:
                itemCnt = subwayAdapter.getItemCount();
                break;

            default:
                itemCnt = expressAdapter.getItemCount();
                break;
        }

        emptyView.setVisibility(itemCnt == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    /**
     * Shows this message without looking at any adapter's count.
     */
    private void check700meterMore(){
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.st_no_result_700meters);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo pubTransPathInfo) {

        LogUtil.d("completeRouteResultAPI");

        // Hidden first, so both the null and the non-null path leave the overlay off.
        rel_loading.setVisibility(View.GONE);

        // A null result clears the current type's adapter. check700meterMore runs after that, so
        // its message is the one left on screen.
        if(pubTransPathInfo == null){

            switch (StaticValue.searchType){
                case 0:
                    subwayAdapter.updateData(null);
                    break;

                default:
                    expressAdapter.updateData(null);
                    break;
            }
            check700meterMore();
        } else{

            RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(pubTransPathInfo);
            // The shared search type is overwritten with the result's own type. That value decides
            // both the tab layout below and the adapter chosen at the end, and every other reader
            // of StaticValue.searchType sees it too.
            StaticValue.searchType = routeSearchResultDTO.getSearchType();
            int[] tabCountArray;


            // Type 0 has three tabs: all, subway and bus. The "all" count adds subway-plus-bus
            // routes to the other two, so 2 mixed, 3 subway and 1 bus give [6, 3, 1].
            if(routeSearchResultDTO.getSearchType() == 0){
                tabCountArray = new int[3];
                tabCountArray[0] = routeSearchResultDTO.getSubwayBusCount() +
                        routeSearchResultDTO.getSubwayCount() + routeSearchResultDTO.getBusCount();
                tabCountArray[1] = routeSearchResultDTO.getSubwayCount();
                tabCountArray[2] = routeSearchResultDTO.getBusCount();
                pagerAdapater.refreshTab(getContext(), 0, tabCountArray);
            } else{
                // Other types have four tabs in the order all, bus, train, air. For example, 2
                // train, 4 bus and 1 air give [7, 4, 2, 1].
                int trainCnt = routeSearchResultDTO.getTrainRequest().getCount();
                int busCnt = routeSearchResultDTO.getExOutBusRequest().getCount();
                int airCnt = routeSearchResultDTO.getAirRequest().getCount();
                tabCountArray = new int[4];
                tabCountArray[0] = trainCnt + busCnt + airCnt;
                tabCountArray[1] = busCnt;
                tabCountArray[2] = trainCnt;
                tabCountArray[3] = airCnt;
                pagerAdapater.refreshTab(getContext(), 1, tabCountArray);
            }

            // Location names are copied into the result only when present; otherwise the DTO keeps
            // its own values.
            if(StaticValue.startLocation != null && StaticValue.startLocation.locationName != null) {
                routeSearchResultDTO.setStartCityName(StaticValue.startLocation.locationName);
            }
            if(StaticValue.endLocation != null && StaticValue.endLocation.locationName != null) {
                routeSearchResultDTO.setEndCityName(StaticValue.endLocation.locationName);
            }

            switch (StaticValue.searchType){
                case 0:
                    // After the type switch, the matching adapter may never have been built or may
                    // not be attached, so loadView creates and attaches it before the update.
                    if(subwayAdapter == null || recyclerView.getAdapter() != subwayAdapter){
                        loadView();
                    }
                    subwayAdapter.updateData(routeSearchResultDTO);
                    break;

                default:
                    if(expressAdapter == null || recyclerView.getAdapter() != expressAdapter){
                        loadView();
                    }
                    expressAdapter.updateData(routeSearchResultDTO);
                    break;
            }
        }

        // Runs on both paths, so every new result starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClickClose() {

    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible with the views bound rebuilds the adapter for the current type, then
        // issues a fresh search.
        if (isVisibleToUser && recyclerView != null) {
            loadView();
            refreshView();
        }
    }
}
