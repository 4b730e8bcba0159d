/*
 * Shows the user's recent searches together with their favorites in a swipeable list on the
 * unified search screen. searchHistoryView fetches transport favorites and then place favorites
 * from the server into mFavList. searchHistoryView_stap2 then builds a new adapter from
 * historyInfoList and that merged list, and wires row taps, swipe buttons and a clear-all footer.
 * A row tap opens a detail screen chosen by the history entry's type. Swipe buttons add or remove
 * a favorite through FavoritePresenter, or delete a history row from the local database; the
 * presenter's completion callbacks and row deletions both rerun searchHistoryView, so the whole
 * list is rebuilt from freshly fetched favorites.
 */
package com.lordazo.subway.view.fragment.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.facebook.FacebookSdk;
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
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchContract;
import com.lordazo.subway.view.adapter.search.SearchResultHistoryPopAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for both the search contract and the favorite contract; of the contract
 * callbacks, only the three that report adding or deleting a favorite do any work.
 */
public class UnifiedSearchFragment_His extends Fragment implements UnifiedSearchContract.View, FavoriteContract.View {
    /**
     * Bound in onCreateView through ButterKnife by the matching ViewBinding class, and null until
     * then, so nothing can draw before the view exists.
     */
    @BindView(R.id.frag_search_in)
    SwipeMenuListView lv_search_list;

    /**
     * Static, so it is shared by every instance of this fragment; each call of
     * searchHistoryView_stap2 replaces it, and the swipe and footer handlers act on whichever
     * adapter was set last.
     */
    static SearchResultHistoryPopAdapter adapter_history = null;

    /**
     * The inflated root; searchHistoryView_stap2 finds the empty view and its text inside it.
     */
    View view;
    /**
     * Set when the clear-all footer is first added, so later redraws don't add a second footer.
     */
    private View footer;
    /**
     * Recent searches shown as rows; the positions given to the click and swipe handlers index
     * into this list, and deletions change it in place.
     */
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    /**
     * Created in onCreateView; sends favorite add and delete requests and answers through the
     * complete methods below.
     */
    FavoritePresenter presenter_favorite;
    private Context context;

    /**
     * Favorites merged from both requests. It is reset to a new list at the start of each
     * transport response or failure, then filled in order: bus, bus station, subway, map POI, and
     * finally places.
     */
    ArrayList<FavoritesBothInfo> mFavList;

    /**
     * Kept empty for framework recreation. On that path context and historyInfoList stay null,
     * because only newInstance sets them; onCreateView reads the history again and
     * getActivityContext gives the activity.
     */
    public UnifiedSearchFragment_His() {
    }

    /**
     * The given list is stored as is, not copied, so row deletions and clear-all made here also
     * change the caller's list.
     */
    public static UnifiedSearchFragment_His newInstance(Context mContext, ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList) {
        UnifiedSearchFragment_His fragment = new UnifiedSearchFragment_His();
        fragment.context = mContext;
        fragment.historyInfoList = historyInfoList;
        return fragment;
    }

    /**
     * Inflates the list layout, binds views and starts the favorite fetch; the rows appear only
     * later, once the requests answer.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("");
        view = inflater.inflate(R.layout.f_search_list_view, container, false);
        ButterKnife.bind(this, view);

        presenter_favorite = new FavoritePresenter(this);
        // A recreated page reads the recent searches the search screen hands to newInstance.
        if (historyInfoList == null)
            historyInfoList = SearchHistorySQLOperator.get(getContext()).selectRecentTypeList("0", Utils.getLangCode());
        searchHistoryView(historyInfoList);

        return view;
    }

    public void searchHistoryView(ArrayList<SearchHistorySQLOperator.HistoryInfo> HistoryInfoList) {
        // Two requests are chained: transport favorites first, then place favorites. The list is
        // drawn only after the second one answers. If either request fails, the recent searches
        // are drawn with the favorites known so far.
        RetrofitClient.get2().getFavoritesTransportation(StaticValue.getLangSelCd(), StaticValue.user_memberId)
                .enqueue(new Callback<FavoritesListInfo>() {
                    @Override
                    public void onResponse(Call<FavoritesListInfo> call, Response<FavoritesListInfo> response) {
                        // Retrofit gives a null body for a non-success HTTP status, and that case
                        // is handled as having no favorites.
                        FavoritesListInfo info = response.body();

                        // Reset before the null check, so a null body clears the previous
                        // favorites and draws the recent searches without them.
                        mFavList = new ArrayList<FavoritesBothInfo>();
                        if (info == null) {
                            if (isAdded()) searchHistoryView_stap2(mFavList);
                            return;
                        }
                        // Any transport category can be null when the user has none of that kind;
                        // null groups are skipped and the rest are joined, e.g. 2 bus and 1 subway
                        // favorite give a 3-item list, buses first.
                        ArrayList<FavoritesListInfo.Body.Favorites.Trans> transList = new ArrayList<FavoritesListInfo.Body.Favorites.Trans>();
                        if (info.getBody().getFavorites().getBus() != null) {
                            LogUtil.d("getBus:" + info.getBody().getFavorites().getBus().size());
                            transList.addAll(info.getBody().getFavorites().getBus());
                        }
                        if (info.getBody().getFavorites().getBusstation() != null) {
                            LogUtil.d("getBusstation:" + info.getBody().getFavorites().getBusstation().size());
                            transList.addAll(info.getBody().getFavorites().getBusstation());
                        }
                        if (info.getBody().getFavorites().getSubway() != null) {
                            LogUtil.d("getSubway:" + info.getBody().getFavorites().getSubway().size());
                            transList.addAll(info.getBody().getFavorites().getSubway());
                        }
                        if (info.getBody().getFavorites().getMapPoi() != null) {
                            LogUtil.d("getMapPoi:" + info.getBody().getFavorites().getMapPoi().size());
                            transList.addAll(info.getBody().getFavorites().getMapPoi());
                        }
                        // Copies each transport entry into the common FavoritesBothInfo shape
                        // through the eight-argument constructor.
                        for (int i = 0; i < transList.size(); i++) {
                            mFavList.add(new FavoritesBothInfo(
                                    transList.get(i).getFavoritesId(),
                                    transList.get(i).getType(),
                                    transList.get(i).getFptId(),
                                    transList.get(i).getPoi(),
                                    transList.get(i).getAddr(),
                                    transList.get(i).getLngit(),
                                    transList.get(i).getLatit(),
                                    transList.get(i).getRegDate()
                            ));
                        }

                        // The place request takes nation, location, language, the first two
                        // entries of HotPlaceUtil.getLParams and the member id; it is sent only
                        // after the transport favorites are already in mFavList.
                        String[] lParams = HotPlaceUtil.getLParams();
                        RetrofitClient.get2().getFavoritesPlace(PreferenceUtil.getNation(), PreferenceUtil.getLocation(), Utils.getLangCode(), lParams[0], lParams[1], StaticValue.user_memberId)
                                .enqueue(new Callback<FavoritesListPlaceInfo>() {
                                    @Override
                                    public void onResponse(Call<FavoritesListPlaceInfo> call, Response<FavoritesListPlaceInfo> response) {
                                        // The page may be gone (screen closed or turned) when the answer comes.
                                        if (!isAdded()) return;
                                        if (response.body() != null) {
                                            // Place entries are appended after the transport ones,
                                            // each tagged with type "4" and built with the
                                            // seven-argument constructor.
                                            ArrayList<FavoritesListPlaceInfo.Body.PoiList> poiList = response.body().getBody().getPoiList();
                                            for (int i = 0; i < poiList.size(); i++) {
                                                mFavList.add(new FavoritesBothInfo(
                                                        poiList.get(i).getId(),
                                                        "4",
                                                        poiList.get(i).getName(),
                                                        poiList.get(i).getSummary(),
                                                        poiList.get(i).getThumbImg(),
                                                        poiList.get(i).getDistance(),
                                                        poiList.get(i).getViewType()
                                                ));
                                            }
                                        }
                                        // Draws even when the body is null, so the transport
                                        // favorites still show.
                                        searchHistoryView_stap2(mFavList);
                                    }

                                    @Override
                                    public void onFailure(Call<FavoritesListPlaceInfo> call, Throwable t) {
                                        if (isAdded()) searchHistoryView_stap2(mFavList);
                                    }
                                });

                    }

                    @Override
                    public void onFailure(Call<FavoritesListInfo> call, Throwable t) {
                        mFavList = new ArrayList<FavoritesBothInfo>();
                        if (isAdded()) searchHistoryView_stap2(mFavList);
                    }
                });
    }

    /**
     * Rebuilds the list from scratch on every call: a new adapter, the swipe menu creator and the
     * merged data. The parameter shadows the field mFavList, so the list passed in is the one that
     * reaches the adapter.
     */
    public void searchHistoryView_stap2(ArrayList<FavoritesBothInfo> mFavList) {
        lv_search_list.setVisibility(View.VISIBLE);

        adapter_history = new SearchResultHistoryPopAdapter(getContext(), 4);
        lv_search_list.setMenuCreator(creator);
        adapter_history.setSearchRecentList(historyInfoList, mFavList);
        lv_search_list.setAdapter(adapter_history);

        // Handlers and the footer are set only when there is at least one recent search; with
        // none, the empty view and its no-recent-searches text are shown instead, while the
        // adapter still receives the favorites.
        if (historyInfoList.size() > 0) {
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The type checks run from "0" to "4" and use contains, so the first digit
                    // matched wins; e.g. a type of "13" contains "1" and opens the bus screen. A
                    // type containing none of these digits takes the last branch, which sends the
                    // same extras as type "4".
                    if (historyInfoList.get(position).getType().contains("0")) {
                        // The place detail screen needs only the id, passed as pdId.
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), PlaceDetailActivity.class);
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("1")) {
                        // The bus and subway screens get the keyword as title, the coordinates and
                        // the id.
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), BusDetailActivity.class);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("2")) {
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), SubwayDetailActivity_Webview.class);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("3")) {
                        // The airport bus screen reads the id under busID rather than pdId.
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), AirportBusDetailActivity.class);
                        intent.putExtra("busID", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("4")) {
                        // The near screen is opened with isNear false, plus the keyword,
                        // coordinates, id and the raw history type as ptype.
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), NearQuestActivity.class);
                        intent.putExtra("isNear", false);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        intent.putExtra("ptype", historyInfoList.get(position).getType());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UnifiedSearchFragment_His.this.getActivityContext(), NearQuestActivity.class);
                        intent.putExtra("isNear", false);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        intent.putExtra("ptype", historyInfoList.get(position).getType());
                        startActivity(intent);
                    }
                }
            });

            adapter_history.notifyDataSetChanged();

            lv_search_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Turns the history type into the favorite API's type code; that code selects
                    // both the request and the id format used below.
                    String type = Utils.convHistoryToParam(historyInfoList.get(position).getType());
                    LogUtil.d("onMenuItemClick:" + position + ", type:" + type);

                    // The button set shown depends on the row's view type: type 0 gets the set
                    // from createMenu1, type 1 the set from createMenu2, and index is the button's
                    // position in that set, 0 for the first.
                    switch (menu.getViewType()) {
                        case 0:
                            switch (index) {
                                case 0://즐겨찾기
                                    // Adds the row as a transport favorite; the redraw that shows
                                    // the result comes later, from completeAddFavoritesTrans.
                                    presenter_favorite.callAddFavoritesTrans(
                                            String.valueOf(historyInfoList.get(position).getId()),
                                            type,
                                            historyInfoList.get(position).getKeyword(),
                                            historyInfoList.get(position).getId(),
                                            String.valueOf(historyInfoList.get(position).getLng()),
                                            String.valueOf(historyInfoList.get(position).getLat()));
                                    adapter_history.notifyDataSetChanged();
                                    break;
                                case 1://삭제
                                    // The database row is removed by keyword, the list entry by
                                    // position; searchHistoryView then refetches favorites and
                                    // rebuilds the adapter.
                                    SearchHistorySQLOperator.get(UnifiedSearchFragment_His.this.getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    adapter_history.notifyDataSetChanged();
                                    searchHistoryView(historyInfoList);
                                    break;
                            }
                            break;
                        case 1:
                            switch (index) {
                                case 0://삭제
                                    // For type codes "5" and "6" the key sent is the type, a bar
                                    // and the id, e.g. type "5" with id 12 gives "5|12"; every
                                    // other type sends the bare id.
                                    if (!type.equals("5") && !type.equals("6")) {
                                        presenter_favorite.callDeleteFavoritesTrans(type, false,
                                                historyInfoList.get(position).getId());
                                    } else {
                                        presenter_favorite.callDeleteFavoritesTrans(type, false, type + "|" +
                                                historyInfoList.get(position).getId());
                                    }
                                    adapter_history.notifyDataSetChanged();
                                    break;
                                case 1://삭제
                                    SearchHistorySQLOperator.get(UnifiedSearchFragment_His.this.getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    adapter_history.notifyDataSetChanged();
                                    searchHistoryView(historyInfoList);
                                    break;
                            }
                            break;
                    }
                    return false;
                }
            });

            // The footer is added only once per instance; without this guard, every redraw after a
            // deletion or a favorite change would stack another footer.
            if (footer == null) {
                footer = getLayoutInflater().inflate(R.layout.item_footer, null, false);
                lv_search_list.addFooterView(footer);
                LinearLayout item_footer_ll = (LinearLayout) footer.findViewById(R.id.item_footer_ll);
                TextView item_footer_tv = (TextView) footer.findViewById(R.id.item_footer_tv);
                item_footer_tv.setText(R.string.search_recent_delete);
                item_footer_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("검색어 히스토리 삭제");
                        // Deletes every history row of recent type "0", empties the list in place
                        // and hides the footer with INVISIBLE, which keeps its space in the list.
                        SearchHistorySQLOperator.get(UnifiedSearchFragment_His.this.getActivityContext()).deleteHistoryRecentType("0");
                        historyInfoList.clear();
                        adapter_history.notifyDataSetChanged();
                        item_footer_ll.setVisibility(View.INVISIBLE);
                    }
                });
            }
            view.findViewById(R.id.emptyView).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
            tv_empty.setText(getString(R.string.st_noresult_latelysearch));
        }
    }

    /**
     * Builds the swipe buttons for each row's view type; view types other than 0 and 1 get no
     * buttons.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
                case 1:
                    createMenu2(menu);
                    break;
            }
        }

        // A grey favorite button and a red delete button, each as wide as Utils.getStringToDP
        // gives for its label text; the items are built with FacebookSdk's application context
        // rather than the fragment's.
        private void createMenu1(SwipeMenu menu) {
            // create "favorite" item
            SwipeMenuItem item1 = new SwipeMenuItem(
                    FacebookSdk.getApplicationContext());
            // set item background
            item1.setBackground(new ColorDrawable(Color.rgb(0x7B,
                    0x7B, 0x7B)));
            // set item width
            item1.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            item1.setTitle(getString(R.string.st_favorite));
            // set item title fontsize
            item1.setTitleSize(13);
            // set item title color
            item1.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(item1);

            // create "delete" item
            SwipeMenuItem item2 = new SwipeMenuItem(
                    FacebookSdk.getApplicationContext());
            // set item background
            item2.setBackground(new ColorDrawable(Color.rgb(0xF3,
                    0x1f, 0x1f)));
            // set item width
            item2.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            item2.setTitle(getString(R.string.st_delete));
            // set item title fontsize
            item2.setTitleSize(13);
            // set item title color
            item2.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(item2);
        }

        // Same layout as createMenu1, but with an amber first button; for this view type the menu
        // handler treats that first button as removing the favorite.
        private void createMenu2(SwipeMenu menu) {
            // create "favorite" item
            SwipeMenuItem item1 = new SwipeMenuItem(
                    FacebookSdk.getApplicationContext());
            // set item background
            item1.setBackground(new ColorDrawable(Color.rgb(0xF7,
                    0xB5, 0x00)));
            // set item width
            item1.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            item1.setTitle(getString(R.string.st_favorite));
            // set item title fontsize
            item1.setTitleSize(13);
            // set item title color
            item1.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(item1);

            // create "delete" item
            SwipeMenuItem item2 = new SwipeMenuItem(
                    FacebookSdk.getApplicationContext());
            // set item background
            item2.setBackground(new ColorDrawable(Color.rgb(0xF3,
                    0x1f, 0x1f)));
            // set item width
            item2.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            item2.setTitle(getString(R.string.st_delete));
            // set item title fontsize
            item2.setTitleSize(13);
            // set item title color
            item2.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(item2);
        }
    };

    /**
     * Returns the activity the fragment is in, also when the fragment came from the no-argument
     * constructor. Every intent and history deletion here depends on it.
     */
    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    /**
     * No setup here; all view setup happens in onCreateView.
     */
    @Override
    public void initView() {

    }

    /**
     * Each favorite completion redraws through searchHistoryView, so the favorites shown come from
     * a new fetch rather than from the local change.
     */
    @Override
    public void completeAddFavoritesTrans() {
        searchHistoryView(historyInfoList);
    }

    /**
     * Redraws the same way whatever cnt is.
     */
    @Override
    public void completeAddDeleteFavoritesPlace(int cnt) {
        searchHistoryView(historyInfoList);
    }

    @Override
    public void completeDeleteFavoritesTrans() {
        searchHistoryView(historyInfoList);

    }

    /**
     * The remaining contract callbacks have no work on this page and stay empty.
     */
    @Override
    public void completeFavoritesDeleteAll() {

    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo favoriteListInfo) {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo favoriteListInfo) {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo favoriteListInfo) {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo resultList, int type) {

    }

    @Override
    public void refreshRecommandRankView(SearchInfo resultList, int isApl) {

    }

    @Override
    public void onClickClose() {

    }
}
