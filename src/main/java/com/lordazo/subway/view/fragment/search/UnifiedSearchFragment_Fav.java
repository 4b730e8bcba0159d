/*
 * Shows the user's saved favorites in a swipe list and opens a detail screen when one is tapped.
 * Creating the view builds a favorites presenter and asks it for the transit favorites. Its reply
 * arrives in completeFavoritesTransList, which flattens the bus, bus-stop, subway and map-point
 * groups into mFavList and then requests place favorites over the network. When that reply comes,
 * place entries are appended, a new adapter is attached and the click listener is set. The
 * presenter is held statically so that onRefresh can restart the same chain from outside.
 */
package com.lordazo.subway.view.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchContract;
import com.lordazo.subway.view.adapter.search.SearchResultFavPopAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * 상세검색_즐겨찾기
 */
public class UnifiedSearchFragment_Fav extends Fragment implements UnifiedSearchContract.View, FavoriteContract.View {

    /**
     * Set only by newInstance. getActivityContext uses the host activity instead.
     */
    private Context context;
    /**
     * Kept so that the network callback can reach the empty view after inflation.
     */
    View view;
    /**
     * Static, so it refers to the presenter of the most recently created view, and onRefresh
     * depends on it.
     */
    public static FavoritePresenter presenter_favorite;
    public static UnifiedSearchFragment_Fav newInstance(Context context){
        UnifiedSearchFragment_Fav frag = new UnifiedSearchFragment_Fav();
        frag.context = context;
        return frag;
    }

    @BindView(R.id.frag_search_in)
    SwipeMenuListView lv_search_list;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        LogUtil.d("");

        view = inflater.inflate(R.layout.f_search_list_view, container, false);
        ButterKnife.bind(this, view);
        presenter_favorite = new FavoritePresenter(this);
        initFavoritesData();
        return view;
    }
    /**
     * Works only after some instance's onCreateView has run, since that is where the presenter is
     * assigned. The result goes to the view that presenter was built with.
     */
    public static void onRefresh(){
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }
    private void initFavoritesData(){
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }
    /**
     * The view is prepared in onCreateView, so the contract's setup hook does nothing here.
     */
    @Override public void initView() {

    }

    @Override public Context getActivityContext() {
        return getActivity();
    }

    /**
     * The ranking, hot-place and close callbacks belong to the search contract and are not used by
     * this tab.
     */
    @Override public void refreshRecommandRankView(SearchInfo mData, int flag) {

    }

    @Override public void refreshHotPlaceListView(SearchHotPlaceListInfo hotPlaceListInfo, int nSelPos) {

    }

    @Override public void onClickClose() {

    }

    /**
     * Rebuilt on every transit reply and then extended by the place reply. Its order is the row
     * order, so click positions index straight into it.
     */
    ArrayList<FavoritesBothInfo> mFavList;
    @Override public void completeFavoritesTransList(FavoritesListInfo mData) {
        // The list is reset before the null check, so a null reply leaves it empty and skips the
        // place request, and the screen is not redrawn.
        mFavList = new ArrayList<FavoritesBothInfo>();
        if (mData == null) return;

        // Groups are joined in a fixed order: bus, bus stop, subway, then map point, and a null
        // group is skipped. For example, 2 buses, no stops, 1 subway and 3 map points give six
        // entries in that order.
        ArrayList<FavoritesListInfo.Body.Favorites.Trans> traList = new ArrayList<>();
        if(mData.getBody().getFavorites().getBus()!=null) {
            LogUtil.d("getBus:"+mData.getBody().getFavorites().getBus().size());
            traList.addAll(mData.getBody().getFavorites().getBus());
        }
        if(mData.getBody().getFavorites().getBusstation()!=null) {
            LogUtil.d("getBusstation:"+mData.getBody().getFavorites().getBusstation().size());
            traList.addAll(mData.getBody().getFavorites().getBusstation());
        }
        if(mData.getBody().getFavorites().getSubway()!=null) {
            LogUtil.d("getSubway:"+mData.getBody().getFavorites().getSubway().size());
            traList.addAll(mData.getBody().getFavorites().getSubway());
        }
        if(mData.getBody().getFavorites().getMapPoi()!=null) {
            LogUtil.d("getMapPoi:"+mData.getBody().getFavorites().getMapPoi().size());
            traList.addAll(mData.getBody().getFavorites().getMapPoi());
        }

        // Each transit favorite keeps its own type code, which later decides the screen opened on
        // tap.
        for (int k = 0 ; k < traList.size() ; k++){
            mFavList.add(new FavoritesBothInfo(
                traList.get(k).getFavoritesId(),
                traList.get(k).getType(),
                traList.get(k).getFptId(),
                traList.get(k).getPoi(),
                traList.get(k).getAddr(),
                traList.get(k).getLngit(),
                traList.get(k).getLatit(),
                traList.get(k).getRegDate()));
        }

        // The first two values are sent with the place request, so the array must hold at least
        // two.
        String[] location = HotPlaceUtil.getLParams();


        // Called here directly rather than through the presenter. On Android, Retrofit delivers
        // the reply on the main thread, where the views below are touched.
        retrofit2.Call<FavoritesListPlaceInfo> placeCall = RetrofitClient.get2().getFavoritesPlace(PreferenceUtil.getNation(),PreferenceUtil.getLocation(), Utils.getLangCode(), location[0], location[1], StaticValue.user_memberId);
        placeCall.enqueue(new Callback<FavoritesListPlaceInfo>() {
            @Override public void onResponse(retrofit2.Call<FavoritesListPlaceInfo> call,
                Response<FavoritesListPlaceInfo> response) {
                // The page may be gone (screen closed or turned) when the answer comes.
                if (!isAdded()) return;

                // Place entries always follow all transit entries. A type containing "1" becomes
                // an entry of type "4" built with the coordinate constructor, and any other
                // becomes type "7" built with the summary constructor. A reply without a body (an
                // HTTP error) adds none, so the transit entries alone are shown.
                ArrayList<FavoritesListPlaceInfo.Body.PoiList> poiList = response.body() != null ? response.body().getBody().getPoiList() : new ArrayList<FavoritesListPlaceInfo.Body.PoiList>();
                for (int i = 0 ; i < poiList.size() ; i++){
                    // contains matches the digit anywhere in the code, so "1", "10" or "21" all
                    // take this branch.
                    if(poiList.get(i).getType().contains("1")){
                        mFavList.add(new FavoritesBothInfo(
                            poiList.get(i).getId(),
                            "4",
                            "",
                            poiList.get(i).getName(),
                            "",
                            poiList.get(i).getLng(),
                            poiList.get(i).getLat(),
                            poiList.get(i).getRegDate()));
                    }else {
                        mFavList.add(new FavoritesBothInfo(
                            poiList.get(i).getId(),
                            "7",
                            poiList.get(i).getName(),
                            poiList.get(i).getSummary(),
                            poiList.get(i).getThumbImg(),
                            poiList.get(i).getDistance(),
                            poiList.get(i).getViewType()));
                    }

                }
                // A fresh adapter is built on each reply and replaces any earlier one.
                SearchResultFavPopAdapter adapter = new SearchResultFavPopAdapter(getContext(), 6);
                adapter.setSearchFavoritesList(mFavList);
                lv_search_list.setMenuCreator(null);
                lv_search_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                lv_search_list.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
                lv_search_list.setMenuCreator(null);
                // Empty means that neither the transit reply nor the place reply added an entry.
                if (mFavList.size() == 0) {
                    ((TextView) view.findViewById(R.id.tv_empty)).setText(
                        getString(R.string.st_noresult_favirites));
                    view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.emptyView).setVisibility(View.GONE);
                }

                // The listener is replaced on every reply. The row index i maps directly to
                // mFavList because the adapter was given that same list.
                lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i,
                        long l) {
                        LogUtil.d(
                            mFavList.get(i).getPoi() + "|| type:" + mFavList.get(i).getType() +
                                ", pid:" + mFavList.get(i).getFavoritesId());
                        // The tests run in order and use contains, so a code holding several
                        // digits goes to the first match. For example, "10" opens the bus screen,
                        // not the subway one. Place entries built above as type "4" fall through
                        // to the last branch, and type "7" entries reach the place branch.
                        if (mFavList.get(
                            i).getType().contains("1") || mFavList.get(i).getType().contains("2") || mFavList.get(i).getType().contains("6")) { // BUS or BusStation or Airportbus
                            Intent mIntent = new Intent(getActivityContext(),
                                BusDetailActivity.class);
                            mIntent.putExtra(
                                "poiTitle", mFavList.get(
                                i).getPoi());
                            mIntent.putExtra(
                                "lat", mFavList.get(
                                i).getLatit());
                            mIntent.putExtra(
                                "lng", mFavList.get(
                                i).getLngit());
                            mIntent.putExtra(
                                "pdId", mFavList.get(
                                i).getFavoritesId());
                            // Only codes containing "6" add this flag. Bus and bus-stop entries
                            // open the same screen without it.
                            if(mFavList.get(i).getType().contains("6")){
                                mIntent.putExtra("airportBus",true);
                            }
                            startActivity(mIntent);
                        } else if (mFavList.get(i).getType().contains("0")) { // Subway
                            Intent mIntent = new Intent(getActivityContext(),SubwayDetailActivity_Webview.class);
                            mIntent.putExtra("poiTitle", mFavList.get(i).getPoi());
                            mIntent.putExtra("lat", mFavList.get(i).getLatit() );
                            mIntent.putExtra("lng", mFavList.get(i).getLngit() );
                            mIntent.putExtra("pdId", mFavList.get(i).getFavoritesId());
                            startActivity(mIntent);
                        }  else if (mFavList.get(i).getType().contains("5")) { // AirportBus
                            // This screen receives only the favorite id, with no title or
                            // coordinates.
                            Intent mIntent = new Intent(getActivityContext(),AirportBusDetailActivity.class);
                            mIntent.putExtra("busID", mFavList.get(i).getFavoritesId());
                            startActivity(mIntent);
                        } else if (mFavList.get(i).getType().contains("7")) { // place
                            Intent mIntent = new Intent(getActivity(),PlaceDetailActivity.class);
                            mIntent.putExtra("pdId", mFavList.get(i).getFavoritesId());
                            startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(getActivityContext(),NearQuestActivity.class);
                            mIntent.putExtra("isNear", false);
                            mIntent.putExtra("poiTitle", mFavList.get(i).getPoi());
                            mIntent.putExtra("lat", mFavList.get(i).getLatit() );
                            mIntent.putExtra("lng", mFavList.get(i).getLngit() );
                            mIntent.putExtra("pdId", mFavList.get(i).getFavoritesId());
                            mIntent.putExtra("ptype", mFavList.get(i).getType());
                            startActivity(mIntent);
                        }
                    }
                });
            }

            // On failure the list and the empty view stay as they were.
            @Override public void onFailure(retrofit2.Call<FavoritesListPlaceInfo> call, Throwable e) {

            }
        });

    }

    /**
     * This screen acts only on the transit reply and fetches places itself, so this and the
     * remaining presenter callbacks do nothing here.
     */
    @Override public void completeFavoritesPlaceList(FavoritesListPlaceInfo mData) {

    }

    @Override public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo mData) {

    }

    @Override public void completeFavoritesDelete() {

    }

    @Override public void completeFavoritesDeleteAll() {

    }

    @Override public void completeFavoritesTransDelete() {

    }

    @Override public void completeFavoritesPlaceDelete() {

    }

    @Override public void completeAddFavoritesTrans() {

    }

    @Override public void completeDeleteFavoritesTrans() {

    }

    @Override public void completeAddDeleteFavoritesPlace(int i) {

    }
}
