/*
 * Shows route search results through a RouteSearchExpressAdapter in a RecyclerView and searches
 * again each time the fragment resumes or becomes the visible pager page. onResume makes a new
 * RouteResultPresenter. It shows the st_no_result_700meters message when the shared start and end
 * locations match, and otherwise shows the loading overlay and requests routes.
 * completeRouteResultAPI receives the answer, pushes per-tab counts to the pager adapter set
 * through setAdapter, and loads a RouteSearchResultDTO into the list adapter. An adapter observer
 * keeps the empty-result text tied to the item count.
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

public class RouteSearchExpressFragment extends Fragment implements RouteResultContract.View {

    private RouteSearchExpressAdapter searchAdapter;

    private RouteResultPresenter presenter;

    /**
     * Receives tab counts; it must be set through setAdapter before a non-null result arrives,
     * since refreshTab is called on it unchecked.
     */
    private RouteSearchPagerAdapter pagerAdapater;
    public void setAdapter(RouteSearchPagerAdapter adapter) { pagerAdapater = adapter; }

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    public RouteSearchExpressFragment() {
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

        searchAdapter = new RouteSearchExpressAdapter(getContext());
        // Only whole-data changes, inserts and removals change the item count, so only those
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

        // This is null while no view is bound, which happens when setUserVisibleHint reaches
        // onResume before onCreateView.
        if( rel_loading != null )
            rel_loading.setVisibility(View.GONE);

        // A new presenter on each pass means every resume or visibility change starts a fresh
        // request with the current StaticValue locations.
        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();

        if ( StaticValue.startLocation != null && StaticValue.endLocation != null ) {
            // When both ends match on X and Y, no request is sent. Returning here skips
            // checkEmpty, which would overwrite the message with st_no_result_wayfind.
            if( StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&  StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
                return;
            }

            if( rel_loading != null )
                rel_loading.setVisibility(View.VISIBLE);
            presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation, "2");
        }

        // Also runs right after a request is sent, so the empty text reflects the adapter's
        // contents before the response arrives.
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
        // searchAdapter is checked too, since this can run before onCreateView has created it.
        if( emptyView == null || searchAdapter == null )
            return;
        emptyView.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    private void check700meterMore()
    {
        if( emptyView == null )
            return;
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
                // Type 0 gives three counts ordered total, subway, bus, with subway-bus routes
                // only in the total; 2 subway, 3 bus and 1 mixed route give {6, 2, 3}.
                int[] tabCount = new int[3];
                tabCount[0] = routeSearchResultDTO.getSubwayCount() + routeSearchResultDTO.getBusCount() + routeSearchResultDTO.getSubwayBusCount();
                tabCount[1] = routeSearchResultDTO.getSubwayCount();
                tabCount[2] = routeSearchResultDTO.getBusCount();
                pagerAdapater.refreshTab(getContext(), 0, tabCount);
            }
            else{
                // Other types give four counts ordered total, ExOutBus, train, air; 4 trains, 2
                // ExOutBus and 1 flight give {7, 2, 4, 1}.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible reruns the whole onResume body, including a fresh presenter and a new
        // request.
        if( isVisibleToUser ) onResume();
    }
}
