/*
 * Shows combined route search results in one list and records each search in the route history.
 * onCreateView binds the views, and loadView attaches a fresh adapter and creates the presenter.
 * refreshView runs on each resume and whenever the fragment becomes visible. It clears the empty
 * text, then either shows the same-point message or posts a request from StaticValue.startLocation
 * to StaticValue.endLocation and inserts a history row. The presenter answers through
 * completeRouteResultAPI, which updates the pager adapter's tab counts and the list, and an
 * adapter observer keeps the empty text matched to the item count.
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
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.RouteHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteResultContract;
import com.lordazo.subway.view.activity.route.RouteResultPresenter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchTotalAdapter;

public class RouteSearchTotalFragment extends Fragment implements RouteResultContract.View {

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    private RouteResultPresenter presenter;

    private RouteSearchTotalAdapter searchAdapter;

    /**
     * Has to be set before a non-null result arrives, because completeRouteResultAPI calls
     * refreshTab on it.
     */
    private RouteSearchPagerAdapter pagerAdapater;

    public RouteSearchTotalFragment() { }

    public void setAdapter(RouteSearchPagerAdapter pagerAdapater) {
        this.pagerAdapater = pagerAdapater;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("");
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        ButterKnife.bind(this, view);

        // Has to follow bind: loadView uses recyclerView and also creates the presenter that
        // refreshView needs.
        loadView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");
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
     * Creates the presenter together with the adapter, once per view. refreshView sends nothing
     * until this has run.
     */
    private void loadView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new RouteSearchTotalAdapter(getContext());
        // Each full change, insert or removal re-runs checkEmpty.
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

        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();
    }

    private void refreshView(){

        // A non-null rel_loading means the views are bound. The loading overlay itself is not
        // changed at this point.
        if(rel_loading != null) {
            emptyView.setVisibility(View.GONE);
        }

        if(StaticValue.startLocation != null && StaticValue.endLocation != null) {

            if(StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&
                    StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
            }
            else{

                // setUserVisibleHint can reach here before onCreateView has run loadView. With no
                // presenter there is nothing to send, so it stops, and the next onResume tries
                // again.
                if(presenter == null){
                    return;
                }

                if(rel_loading != null) {
                    rel_loading.setVisibility(View.VISIBLE);
                }

                // The request is sent before the history insert, and the history row is written
                // whether or not a result comes back.
                presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation);

                // Every refresh that reaches a request adds a history entry tagged with the
                // current language code, so each resume or tab show writes one.
                String langDiv = Utils.getLangCode();
                RouteHistorySQLOperator.get(getContext()).insertHistory(
                        StaticValue.startLocation, StaticValue.endLocation, langDiv);
            }
        }
    }

    /**
     * Returns early while the views are unbound. Otherwise a count of 0 shows the no-result text.
     */
    private void checkEmpty(){
        if(emptyView == null){
            return;
        }

        int itemCnt = searchAdapter.getItemCount();
        emptyView.setVisibility(itemCnt == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    /**
     * Also hides the list, so an earlier result is not shown under the message.
     * completeRouteResultAPI makes the list visible again when a non-null result arrives.
     */
    private void check700meterMore(){
        if(emptyView == null){
            return;
        }

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.st_no_result_700meters);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo pubTransPathInfo) {

        LogUtil.d("completeRouteResultAPI");

        rel_loading.setVisibility(View.GONE);

        if(pubTransPathInfo == null){
            searchAdapter.updateData(null);
            check700meterMore();
        } else{

            recyclerView.setVisibility(View.VISIBLE);
            // Tab counts come from the result's own type, and StaticValue.searchType is left
            // unchanged here. Type 0 gives three tabs (all, subway, bus) and any other type gives
            // four (all, bus, train, air); for example, 2 train, 4 bus and 1 air give [7, 4, 2,
            // 1].
            RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(pubTransPathInfo);
            int[] tabCountArray;

            if(routeSearchResultDTO.getSearchType() == 0){
                tabCountArray = new int[3];
                tabCountArray[0] = routeSearchResultDTO.getSubwayBusCount() +
                        routeSearchResultDTO.getSubwayCount() + routeSearchResultDTO.getBusCount();
                tabCountArray[1] = routeSearchResultDTO.getSubwayCount();
                tabCountArray[2] = routeSearchResultDTO.getBusCount();
                pagerAdapater.refreshTab(getContext(), 0, tabCountArray);
            } else{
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

            if(StaticValue.startLocation != null && StaticValue.startLocation.locationName != null) {
                routeSearchResultDTO.setStartCityName(StaticValue.startLocation.locationName);
            }
            if(StaticValue.endLocation != null && StaticValue.endLocation.locationName != null) {
                routeSearchResultDTO.setEndCityName(StaticValue.endLocation.locationName);
            }

            searchAdapter.updateData(routeSearchResultDTO);
        }

        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClickClose() {

    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    /**
     * Searches again each time this tab becomes visible. refreshView's own null checks cover the
     * case where the views or the presenter do not exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            refreshView();
        }
    }
}
