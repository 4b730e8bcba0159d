/*
 * Lists recent route searches stored on the device and passes the user's route favorites along to
 * the list adapter; a tap either reruns a past search or clears the whole history. Each resume and
 * each visible hint call getFavorites. It shows a loading panel, fetches route favorites from the
 * server into mFavList, then calls RouteRecentListView to read history for the current language
 * from RouteHistorySQLOperator. The adapter is built only there, after the reply and only when
 * history has entries, so favorites always come before history. Choosing an entry sets the
 * StaticValue locations and asks RouteActivity to search again.
 */
package com.lordazo.subway.view.fragment.route;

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
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.RouteHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.adapter.route.RouteSearchAdapter;
import com.lordazo.subway.view.common.FavoriteContract;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class RouteSearchFragment extends Fragment implements RouteSearchAdapter.OnListItemSelectedInterface, FavoriteContract.View {

    /**
     * Bound by ButterKnife.bind in onCreateView, and null until that call.
     */
    @BindView(R.id.frag_route_search_in)
    RecyclerView recyclerView;
    @BindView(R.id.text_empty)
    TextView emptyView;

    /**
     * Shown while getFavorites waits for the server. Hidden once the favorites request answers or
     * fails.
     */
    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    /**
     * History rows in adapter order; onItemSelected reads it by position, and RouteRecentListView
     * replaces it with a fresh database query on each load.
     */
    private ArrayList<RouteHistorySQLOperator.HistoryInfo> historyInfoList;
    private RouteSearchAdapter searchAdapter;
    /**
     * Starts null; getFavorites sets it from a reply that has a favorites section,
     * completeFavoritesTransList resets it to an empty list, and each new adapter is built with
     * it.
     */
    private ArrayList<FavoritesListInfo.Body.Favorites.Route> mFavList;

    public RouteSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No adapter is set here; the list stays without one until a favorites answer leads
        // RouteRecentListView to build it.
        View view = inflater.inflate(R.layout.fragment_route_search, container, false);
        ButterKnife.bind(this, view);
        historyInfoList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (searchAdapter != null) {
            searchAdapter.saveStates(savedInstanceState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The adapter exists only after a favorites answer found history, so it can still be null
        // here.
        if (searchAdapter != null) {
            searchAdapter.restoreStates(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("");
        // A reload runs on every resume, and setUserVisibleHint starts one too, so a page that
        // resumes while visible can send two requests.
        getFavorites();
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

    private void checkEmpty() {
        // Visibility follows the adapter's count, not historyInfoList, and the text is set again
        // on every call.
        emptyView.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    @Override
    public void onItemSelected(View view, int pos) {
        // A position equal to the history count, one past the last entry, clears all history from
        // the database, and any lower position reruns that entry; with two entries, pos 2 clears
        // and pos 0 reruns the first.
        if(historyInfoList.size() == pos){
            RouteHistorySQLOperator.get(getContext()).deleteHistoryAll();
            historyInfoList.clear();
            // History is read again after the delete rather than assumed empty, so the adapter
            // shows whatever the database still returns for the current language.
            historyInfoList = RouteHistorySQLOperator.get(getContext()).selectRouteRecentList(Utils.getLangCode());
            searchAdapter.update(historyInfoList);
            // Called directly as well, so the empty text is set whether or not update notifies the
            // observer.
            checkEmpty();
        }else {
            RouteHistorySQLOperator.HistoryInfo model = historyInfoList.get(pos);
            StaticValue.startLocation = new RouteSearchLocationDTO(model.getSX(), model.getSY());
            StaticValue.endLocation = new RouteSearchLocationDTO(model.getEX(), model.getEY());
            StaticValue.startLocation.locationName = model.getStartLocation();
            StaticValue.endLocation.locationName = model.getEndLocation();
            ((RouteActivity) getActivity()).refreshWithRecentlySearching(model.getStartLocation(), model.getEndLocation());
        }
    }

    /**
     * Hides the loading panel and reloads history. Only when there is at least one entry does it
     * build a new adapter from history and mFavList, register the empty-text observer and attach
     * it; with no history, no adapter is built and any earlier one stays attached.
     */
    private void RouteRecentListView() {
        rel_loading.setVisibility(View.GONE);
        historyInfoList = RouteHistorySQLOperator.get(getContext()).selectRouteRecentList(Utils.getLangCode());
        int historyCnt = historyInfoList.size();
        LogUtil.d("RouteSearch historyCnt = " + historyCnt);
        if (historyCnt > 0) {
            searchAdapter = new RouteSearchAdapter(getContext(), historyInfoList, mFavList, this);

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
            LogUtil.d("recentAdapter :" + searchAdapter.getItemCount());
            // The notify reaches the observer's onChanged, so checkEmpty runs once for the new
            // adapter.
            searchAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Hides the loading panel and resets mFavList to an empty list before the null check, so a
     * null info still leaves no favorites.
     */
    public void completeFavoritesTransList(FavoritesListInfo info) {
        rel_loading.setVisibility(View.GONE);
        mFavList = new ArrayList<>();
        if(info == null) return;
        ArrayList list = new ArrayList<>();

        // Each of the four sections is read only when it is not null; a missing one is skipped.
        if (info.getBody().getFavorites().getBus() != null) {
            LogUtil.d("getBus:" + info.getBody().getFavorites().getBus().size());
            list.addAll(info.getBody().getFavorites().getBus());
        }

        if (info.getBody().getFavorites().getBusstation() != null) {
            LogUtil.d("getBusstation:" + info.getBody().getFavorites().getBusstation().size());
            list.addAll(info.getBody().getFavorites().getBusstation());
        }

        if (info.getBody().getFavorites().getSubway() != null) {
            LogUtil.d("getSubway:" + info.getBody().getFavorites().getSubway().size());
            list.addAll(info.getBody().getFavorites().getSubway());
        }

        if (info.getBody().getFavorites().getMapPoi() != null) {
            LogUtil.d("getMapPoi:" + info.getBody().getFavorites().getMapPoi().size());
            list.addAll(info.getBody().getFavorites().getMapPoi());
        }
    }
    
    public void getFavorites(){
        // Views are bound only in onCreateView, and setUserVisibleHint can call this earlier,
        // while rel_loading is null; the panel step is then skipped but the request still goes
        // out.
        if(rel_loading != null) {
            rel_loading.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        String langSelCd = StaticValue.getLangSelCd();
        String userId = StaticValue.user_memberId;
        Call<FavoritesListInfo> getCall  = RetrofitClient.get2().getFavoritesTransportation(langSelCd, userId);
        getCall.enqueue(new Callback<FavoritesListInfo>() {
            @Override
            public void onResponse(Call<FavoritesListInfo> call, Response<FavoritesListInfo> response) {
                try {
                    LogUtil.d("postPOIFavorites : " + response.toString());
                    // mFavList must be set before RouteRecentListView, because the adapter is
                    // built with it. A reply without a body or favorites (an HTTP error) keeps
                    // those of the last reply, and history is loaded all the same.
                    if (response.body() != null && response.body().getBody() != null && response.body().getBody().getFavorites() != null)
                        mFavList = response.body().getBody().getFavorites().getRoute();
                    RouteRecentListView();
                }catch (Exception e){
                }
            }

            @Override
            public void onFailure(Call<FavoritesListInfo> call, Throwable t) {
                // A failure logs and loads history with the favorites of the last reply, unless the
                // page is gone.
                LogUtil.e("postPOIFavorites : " + t.toString());
                if (isAdded())
                    RouteRecentListView();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("setUserVisibleHint");
        // Only a change to visible starts a reload; hiding the page sends nothing.
        if(isVisibleToUser){
            getFavorites();
        }
    }

    /**
     * This and the FavoriteContract.View callbacks below have empty bodies; favorites arrive
     * through getFavorites instead.
     */
    public void completeFavoritesDelete(){

    }

    public void completeFavoritesPlaceList(FavoritesListPlaceInfo info){
    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo info) {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    public void completeDeleteFavoritesTrans(){

    }

    public void completeFavoritesDeleteAll(){

    }

    public void completeAddFavoritesTrans(){

    }

    public void completeAddDeleteFavoritesPlace(int pos){

    }


    @Override
    public Context getActivityContext() {
        // Returns null rather than a Context.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }
}
