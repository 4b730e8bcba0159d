/*
 * Shows the user's route favorites, fetched from the server, in a vertical list, and lets a tap
 * either reuse a saved route or remove every favorite. On each resume and each time the page
 * becomes visible, postPOIFavorites asks the server for the route favorites of
 * StaticValue.user_memberId in the current language. It turns each one into a FavoritesBothInfo
 * and hands the new list to RouteBookmarkAdapter. The network callbacks and the tap handler share
 * mFavList, while an adapter observer shows the empty text whenever the adapter reports no items.
 * Choosing a route writes start and end into the StaticValue locations before RouteActivity is
 * told to search again.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.ObjectUtils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.adapter.route.RouteBookmarkAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class RouteBookmarkFragment extends Fragment implements RouteBookmarkAdapter.OnListItemSelectedInterface, FavoriteContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView, and null before that call.
     */
    @BindView(R.id.frag_route_bookmark_in)
    RecyclerView recyclerView;
    @BindView(R.id.text_empty)
    TextView emptyView;
    /**
     * Favorites in the order the server sent them; onItemSelected reads it by adapter position,
     * postPOIFavorites replaces the whole list, and a successful delete removes single entries.
     */
    private ArrayList<FavoritesBothInfo> mFavList;
    private RouteBookmarkAdapter searchAdapter;

    public RouteBookmarkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_route_bookmark, container, false);
        ButterKnife.bind(this, view);
        // Starts empty so the adapter has a list to show before the first server reply arrives.
        mFavList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        searchAdapter = new RouteBookmarkAdapter(getContext(), mFavList, this);

        // Keeps the empty text in step with the adapter for full refreshes, insertions and
        // removals; range changes and moves are not watched, so they leave the empty text as it
        // was.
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adapter state goes into the same bundle that onViewStateRestored later passes to
        // restoreStates.
        if (searchAdapter != null) {
            searchAdapter.saveStates(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (searchAdapter != null) {
            searchAdapter.restoreStates(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // A reload runs on every resume, and setUserVisibleHint starts one too, so a page that
        // resumes while visible can send two requests.
        postPOIFavorites();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("");
    }

    private void checkEmpty() {
        // Visibility follows the adapter's count, not mFavList, so it is only as current as the
        // last update given to the adapter; the text is set again on every call.
        emptyView.setVisibility(searchAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        emptyView.setText(R.string.st_no_result_wayfind);
    }

    @Override
    public void onItemSelected(View view, int pos) {
        // A position equal to the favorites count, one past the last favorite, is taken as a
        // request to delete them all, and any lower position picks that favorite; with three
        // favorites, pos 3 deletes all and pos 1 loads the second.
        if(mFavList.size() == pos){
            for(FavoritesBothInfo info : mFavList){
                // Each favorite gets its own request, and the requests run in parallel. A successful
                // response removes that favorite from mFavList and the adapter. Failures keep it.
                RetrofitClient.get2().deleteFavorites2
                        (StaticValue.user_memberId, "3", "0",
                                info.getFavoritesId(), null)
                        .enqueue(new retrofit2.Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                if (response.isSuccessful()) {
                                    mFavList.remove(info);
                                    // The adapter gets a copy, so later removals from mFavList by
                                    // the other delete callbacks do not touch the list it holds
                                    // until the next update.
                                    searchAdapter.update(new ArrayList<>(mFavList));
                                }
                                // Runs after unsuccessful responses as well, so the empty text is
                                // rechecked after each answer.
                                checkEmpty();
                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });
            }
        }else {
            FavoritesBothInfo model = mFavList.get(pos);
            // X carries longitude and Y latitude, as postPOIFavorites fills them; both static
            // locations are set before RouteActivity is called, so they already hold the chosen
            // route when it runs.
            StaticValue.startLocation = new RouteSearchLocationDTO(model.getSX(), model.getSY());
            StaticValue.endLocation = new RouteSearchLocationDTO(model.getEX(), model.getEY());
            StaticValue.startLocation.locationName = model.getStartLocation();
            StaticValue.endLocation.locationName = model.getEndLocation();
            ((RouteActivity) getActivity()).refreshWithRecentlySearching(model.getStartLocation(), model.getEndLocation());
        }
    }


    /**
     * Replaces the favorites with the server's route list. The request runs asynchronously, and
     * Retrofit on Android delivers the callback on the main thread, so mFavList and the adapter
     * are changed on the UI thread.
     */
    private void postPOIFavorites() {
        String langSelCd = StaticValue.getLangSelCd();
        String userId = StaticValue.user_memberId;
        Call<FavoritesListInfo> getCall  = RetrofitClient.get2().getFavoritesTransportation(langSelCd, userId);
        getCall.enqueue(new Callback<FavoritesListInfo>() {
            @Override
            public void onResponse(Call<FavoritesListInfo> call, Response<FavoritesListInfo> response) {
                try {
                    LogUtil.d("postPOIFavorites : " + response.toString());
                    // The result of ignoreEmptyValidation is cast back to FavoritesListInfo; an
                    // exception anywhere before the new list is assigned is printed and leaves the
                    // old list showing.
                    ArrayList<FavoritesListInfo.Body.Favorites.Route> favTransList = ((FavoritesListInfo) ObjectUtils.getInstance().ignoreEmptyValidation(response.body())).getBody().getFavorites().getRoute();
                    ArrayList<FavoritesBothInfo> favList = new ArrayList<>();
                    for(int i = 0; i < favTransList.size(); i++){
                        // Only the favorite id comes from the reply here, next to the fixed "4",
                        // empty strings and 0; departure fields then fill the start and arrival
                        // fields fill the end, with longitude as X and latitude as Y.
                        FavoritesBothInfo mfListPlace =  new FavoritesBothInfo(favTransList.get(i).getFavoritesId(),"4","","","",0,"");
                        mfListPlace.setStartLocation(favTransList.get(i).getDptPoi());
                        mfListPlace.setEndLocation(favTransList.get(i).getAvlPoi());
                        mfListPlace.setSX(favTransList.get(i).getDptLngit());
                        mfListPlace.setSY(favTransList.get(i).getDptLatit());
                        mfListPlace.setEX(favTransList.get(i).getAvlLngit());
                        mfListPlace.setEY(favTransList.get(i).getAvlLatit());

                        favList.add(mfListPlace);
                    }
                    // The field now points to the same list passed to the adapter below, so taps
                    // and the delete loop index the list on screen.
                    mFavList = favList;
                    LogUtil.d("recentAdapter :" + searchAdapter.getItemCount());
                    searchAdapter.update(mFavList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavoritesListInfo> call, Throwable t) {
                // The list is left as it was. Only the loading dialog is dismissed, unless the page
                // is gone.
                LogUtil.d("postPOIFavorites error: " + call.toString());
                if (isAdded())
                    LoadingDialog.getLoadingDialog(getContext()).dismiss();
            }
        });
    }

    /**
     * This and the FavoriteContract.View callbacks below have empty bodies; the fragment loads and
     * deletes favorites through its own Retrofit calls.
     */
    public void completeFavoritesTransList(FavoritesListInfo info) {

    }
    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo info) {

    }
    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo info) {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    public void completeDeleteFavoritesTrans(){

    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

    @Override
    public void completeAddFavoritesTrans() {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int pos) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d("setUserVisibleHint");
        // Only a change to visible starts a reload; hiding the page sends nothing.
        if(isVisibleToUser){
            postPOIFavorites();

        }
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
