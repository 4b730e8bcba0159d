/*
 * Shows route search results in one RecyclerView whose adapter is chosen from
 * StaticValue.searchType when the view is built: a RouteSearchBusAdapter for type 0, a
 * RouteSearchTrainAdapter otherwise. refreshView runs on resume and whenever the page becomes
 * visible in its pager. It makes a new RouteResultPresenter and, when the shared start and end
 * locations differ, shows the loading overlay and asks for routes. The presenter answers through
 * completeRouteResultAPI, which sends per-tab counts to the pager adapter set by setAdapter and
 * passes a RouteSearchResultDTO to whichever adapter matches the current search type. Null checks
 * on the bound views let refreshView and checkEmpty run before onCreateView has bound them.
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
import com.lordazo.subway.view.adapter.routesearch.RouteSearchBusAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchPagerAdapter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchTrainAdapter;

public class RouteSearchBusFragment extends Fragment implements RouteResultContract.View {

    /**
     * A loadView call creates only one of these two adapters, the one matching
     * StaticValue.searchType at that moment; the other stays null until a later loadView under the
     * other type.
     */
    private RouteSearchTrainAdapter trainAdapter;
    private RouteSearchBusAdapter busAdapter;

    private RouteResultPresenter presenter;

    /**
     * Receives the tab counts; it must be set through setAdapter before a non-null result arrives,
     * since refreshTab is called on it without a null check.
     */
    private RouteSearchPagerAdapter pagerAdapater;
    public void setAdapter(RouteSearchPagerAdapter adapter) { pagerAdapater = adapter; }

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    public RouteSearchBusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LogUtil.d("");

        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        ButterKnife.bind(this, view);
        // The adapter is chosen here once per view creation. A later change of
        // StaticValue.searchType is only picked up when completeRouteResultAPI finds the matching
        // adapter null and calls loadView again.
        loadView();

        return view;
    }

    private void loadView() {
        // Both branches set the same vertical layout manager and the same kind of observer; they
        // differ only in the adapter class, and each assigns the list's adapter anew.
        if( StaticValue.searchType == 0 ) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);

            busAdapter = new RouteSearchBusAdapter(getContext());
            // Only whole-data changes, inserts and removals alter the item count, so only those
            // callbacks recheck the empty text.
            busAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
            recyclerView.setAdapter(busAdapter);
        }
        else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);

            trainAdapter = new RouteSearchTrainAdapter(getContext());
            trainAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
            recyclerView.setAdapter(trainAdapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");

        // The search runs again on every resume, in addition to the visibility trigger in
        // setUserVisibleHint.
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

    private void refreshView()
    {
        // rel_loading and emptyView are bound together in onCreateView, so checking one covers
        // both. Both are still null if setUserVisibleHint fires before the view exists.
        if( rel_loading != null )
        {
            rel_loading.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        // A fresh presenter is created on each refresh, so each request uses the StaticValue
        // locations as they are now.
        presenter = new RouteResultPresenter(this);
        presenter.onStartPresenter();

        if ( StaticValue.startLocation != null && StaticValue.endLocation != null ) {
            // Matching X and Y on both ends sends no request and shows the st_no_result_700meters
            // message instead.
            if( StaticValue.startLocation.X.equals(StaticValue.endLocation.X) &&  StaticValue.startLocation.Y.equals(StaticValue.endLocation.Y)){
                check700meterMore();
                return;
            }

            if( rel_loading != null ) rel_loading.setVisibility(View.VISIBLE);
            // No checkEmpty follows this block, so with either location unset the empty text stays
            // hidden, as set above.
            presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation, "2");
        }
    }

    private void checkEmpty()
    {
        if ( emptyView == null ) return;

        int nItemCount = 0;

        // Reads whichever adapter the current searchType names, which is the same choice loadView
        // makes.
        if( StaticValue.searchType == 0 )
            nItemCount = busAdapter.getItemCount();
        else
            nItemCount = trainAdapter.getItemCount();

        emptyView.setVisibility(nItemCount == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    private void check700meterMore()
    {
        if ( emptyView == null ) return;

        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.st_no_result_700meters);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo info) {
        LogUtil.d("completeRouteResultAPI");

        rel_loading.setVisibility(View.GONE);

        if ( info == null )
        {
            // If the adapter for the current search type was never built, loadView creates it and
            // attaches it to the list before updateData is called on it.
            if( StaticValue.searchType == 0 ? busAdapter == null : trainAdapter == null ) loadView();
            if( StaticValue.searchType == 0 )
                busAdapter.updateData(null);
            else
                trainAdapter.updateData(null);

            // Runs after updateData, so the st_no_result_700meters text is the last one set.
            check700meterMore();
        }
        else {
            RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(info);
            if ( routeSearchResultDTO.getSearchType() == 0 ) {
                // Type 0 gives three counts ordered total, subway, bus, with subway-bus routes
                // counted only in the total; 2 subway, 3 bus and 1 mixed route give {6, 2, 3}.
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

            // The DTO goes to the adapter picked by StaticValue.searchType, which can differ from
            // the DTO's own getSearchType that chose the tab layout above.
            if( StaticValue.searchType == 0 ) {
                if( busAdapter == null ) loadView();
                busAdapter.updateData(routeSearchResultDTO);
            }
            else {
                if( trainAdapter == null ) loadView();
                trainAdapter.updateData(routeSearchResultDTO);
            }
        }

        // Every result, null or not, returns the list to its first item.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    @Override
    public void onClickClose() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming the visible pager page reruns refreshView, which tolerates views that are not
        // yet bound.
        if( isVisibleToUser ) refreshView();
    }
}
