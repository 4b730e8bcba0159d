/*
 * Lists train route results for the current start and end points. onCreateView binds the views and
 * attaches the train adapter, with an observer that re-checks the empty text. onResume starts a
 * fresh presenter and posts a request with the type fixed to "1". completeRouteResultAPI hides the
 * loading overlay, sends tab counts to the pager adapter and loads the result into the list, or
 * shows the same-point message when the result is null.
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
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchTrainAdapter;

public class RouteSearchTrainFragment extends Fragment implements RouteResultContract.View {

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    private RouteResultPresenter presenter;

    private RouteSearchTrainAdapter searchAdapter;

    /**
     * Set through setAdapter. It is needed before any non-null result, because
     * completeRouteResultAPI calls refreshTab on it.
     */
    private RouteSearchPagerAdapter pagerAdapater;

    public RouteSearchTrainFragment() { }

    public void setAdapter(RouteSearchPagerAdapter pagerAdapater) {
        this.pagerAdapater = pagerAdapater;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("");
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Created once per view; later resumes reuse it and only the data inside changes.
        searchAdapter = new RouteSearchTrainAdapter(getContext());
        // Full changes, inserts and removals each re-run checkEmpty, so the empty text follows the
        // item count.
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

    /**
     * Sends a request with a new presenter on every resume, showing the loading view while it runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");
        // Cleared first, so the overlay shows only when a request is actually sent below.
        rel_loading.setVisibility(View.GONE);
        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();

        if(StaticValue.startLocation != null && StaticValue.endLocation != null) {

            // Equal X and equal Y mean the same point, so the st_no_result_700meters message is
            // shown and no request is sent.
            if(StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&
                    StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
                // Returning skips the checkEmpty call at the end, which would otherwise replace
                // this message with the no-result text.
                return;
            }
            else{
                rel_loading.setVisibility(View.VISIBLE);
                // The type is always "1" here, whatever StaticValue.searchType holds.
                presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation, "1");
            }
        }
        // Also reached when either location is missing. In that case no request is sent and the
        // text follows the adapter's current count.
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

    @Override
    public void initView() {

    }

    /**
     * Shows the no-result text only when the adapter holds 0 items; the text is set either way.
     */
    private void checkEmpty(){
        int itemCnt = searchAdapter.getItemCount();
        emptyView.setVisibility(itemCnt == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    private void check700meterMore(){
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.st_no_result_700meters);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo pubTransPathInfo) {

        LogUtil.d("completeRouteResultAPI");
        rel_loading.setVisibility(View.GONE);

        // A null result empties the list and then shows the same-point message, which is the one
        // left visible.
        if(pubTransPathInfo == null){
            searchAdapter.updateData(null);
            check700meterMore();
        } else{

            RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(pubTransPathInfo);
            int[] tabCountArray;

            // Type 0 gives three tabs (all, subway, bus), so 2 mixed, 3 subway and 1 bus give [6,
            // 3, 1]. Other types give four tabs (all, bus, train, air), so 2 train, 4 bus and 1
            // air give [7, 4, 2, 1].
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

            // Location names are copied into the result only when they are present.
            if(StaticValue.startLocation != null && StaticValue.startLocation.locationName != null) {
                routeSearchResultDTO.setStartCityName(StaticValue.startLocation.locationName);
            }
            if(StaticValue.endLocation != null && StaticValue.endLocation.locationName != null) {
                routeSearchResultDTO.setEndCityName(StaticValue.endLocation.locationName);
            }
            searchAdapter.updateData(routeSearchResultDTO);
        }

        // Runs on both paths, so a new result always starts at the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onClickClose() {

    }

    @Override
    public Context getActivityContext() {
        return null;
    }
}
