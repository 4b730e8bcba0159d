/*
 * Lists walking route results in a single list, with no tabs and no loading overlay. The request
 * is posted once per view, from onCreateView, when both StaticValue locations are set. The
 * presenter's answer arrives in completeRouteResultAPI, which wraps it in a RouteSearchResultDTO
 * and loads the adapter. An adapter observer and onResume keep the empty text matched to the item
 * count, and onDestroyView unbinds the views.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchResultDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteResultContract;
import com.lordazo.subway.view.activity.route.RouteResultPresenter;
import com.lordazo.subway.view.adapter.routesearch.RouteSearchWalkAdapter;

public class RouteSearchWalkFragment extends Fragment implements RouteResultContract.View {

    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;

    @BindView(R.id.text_empty)
    TextView emptyView;

    private RouteResultPresenter presenter;

    private RouteSearchWalkAdapter searchAdapter;

    /**
     * Kept so onDestroyView can release the bound views; after that, recyclerView and emptyView
     * are null.
     */
    private Unbinder unbinder;

    public RouteSearchWalkFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.d("");
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        // Binding comes before the recyclerView setup below, which needs the bound field.
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchAdapter = new RouteSearchWalkAdapter(getContext());
        // Full changes, inserts and removals each re-run checkEmpty.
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

        // Sent once per view creation rather than on each resume, so returning to the fragment
        // keeps the earlier result.
        if(StaticValue.startLocation != null && StaticValue.endLocation != null) {
            presenter.callPostRouteResultListAPI(StaticValue.startLocation, StaticValue.endLocation);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.d("");
        // Re-checks the empty text against whatever the adapter currently holds; no new request is
        // made here.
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
        // Unbinding sets the bound fields to null, and the recyclerView check in
        // completeRouteResultAPI relies on that to drop a late result.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void initView() {

    }

    private void checkEmpty(){
        int itemCnt = searchAdapter.getItemCount();
        emptyView.setVisibility(itemCnt == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    @Override
    public void completeRouteResultAPI(PubTransPathInfo pubTransPathInfo) {

        LogUtil.d("completeRouteResultAPI");
        // A result that arrives after onDestroyView finds the views unbound and is ignored.
        if (recyclerView == null) {
            return;
        }
        // The whole result replaces the adapter's data, and then the list returns to the top.
        RouteSearchResultDTO routeSearchResultDTO = new RouteSearchResultDTO(pubTransPathInfo);
        searchAdapter.updateData(routeSearchResultDTO);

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
