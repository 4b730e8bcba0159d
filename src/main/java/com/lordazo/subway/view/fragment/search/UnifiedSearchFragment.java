/*
 * Shows one swipeable list in one of two modes fixed at creation: recent searches with the user's
 * favorites attached, or the favorites alone. In history mode, searchHistoryView chains two
 * Retrofit calls (transport favorites, then place favorites) into mFavList, and
 * searchHistoryView_stap2 builds the adapter, opens a detail screen by entry type on item click,
 * and wires swipe actions that toggle a favorite or delete a history entry. In favorites mode,
 * initFavoritesData hands the load to FavoritePresenter, and completeFavoritesTransList takes a
 * transport model, fetches place favorites and fills a different adapter. The add and delete
 * completion callbacks reload whichever mode is active. The shared fields mFavList,
 * historyInfoList and historyAdapter are read by the async callbacks and the click listeners.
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
import com.lordazo.subway.view.adapter.search.SearchResultFavPopAdapter;
import com.lordazo.subway.view.adapter.search.SearchResultHistoryPopAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for both the unified-search contract and the favorites contract. Of the
 * favorites callbacks, only the three that report an added or removed favorite trigger a reload
 * here.
 */
public class UnifiedSearchFragment extends Fragment implements UnifiedSearchContract.View, FavoriteContract.View {

    /**
     * Root of the inflated layout. The history and favorites builders use it later to find
     * emptyView and tv_empty.
     */
    View view;
    private Context context;
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until the view exists.
     */
    @BindView(R.id.frag_search_in)
    SwipeMenuListView lv_search_list;
    /**
     * Favorites merged from the transport and place responses. Each load assigns a fresh list in
     * the first callback, and the second callback appends place entries to it, so transport
     * entries always come first.
     */
    ArrayList<FavoritesBothInfo> mFavList;
    private FavoritePresenter presenter_favorite;
    /**
     * Read in onCreateView and in the three completion callbacks to pick which loader runs.
     */
    private boolean searchHistory = false;  // true : 검색어 히스토리, false : 즐겨찾기

    /**
     * The caller's list object is kept as is. Swipe deletes and the footer's delete-all change it
     * in place, and the item positions of the history list index into it.
     */
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;

    /**
     * Stores the arguments directly on the fields. onCreateView reads searchHistory to choose the
     * mode, and the history builders read historyInfoList.
     */
    public static UnifiedSearchFragment newInstance(Context context, boolean searchHistory, ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList) {
        UnifiedSearchFragment fragment = new UnifiedSearchFragment();
        fragment.context = context;
        fragment.searchHistory = searchHistory;
        fragment.historyInfoList = historyInfoList;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.f_search_list_view, container, false);
        ButterKnife.bind(this, view);
        // A new list view gets its own delete-all footer.
        footer = null;

        // Registers this fragment as the presenter's view, so the presenter's results arrive
        // through the FavoriteContract callbacks further down.
        presenter_favorite = new FavoritePresenter(this);


        // Only history mode passes the list in. Favorites mode goes through the presenter.
        if (searchHistory) {
            searchHistoryView(historyInfoList);
        } else {
            initFavoritesData();
        }
        return view;
    }

    /**
     * Loads the transport favorites, then the place favorites, and only then builds the list
     * through searchHistoryView_stap2. If the first body is null, or either call fails, the recent
     * searches are shown with the favorites known so far.
     */
    private void searchHistoryView(final ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList) {
        //즐겨찾기 목록 불러오기 시작
        Call<FavoritesListInfo> call = RetrofitClient.get2().getFavoritesTransportation(StaticValue.getLangSelCd(),
                StaticValue.user_memberId);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the list view can be touched there.
        call.enqueue(new Callback<FavoritesListInfo>() {
            @Override
            public void onResponse(Call<FavoritesListInfo> call, Response<FavoritesListInfo> response) {
                FavoritesListInfo model = response.body();
                // A new list per response means a reload never keeps entries from an earlier load.
                mFavList = new ArrayList<>();
                // Retrofit gives a null body for a non-success HTTP response. In that case the
                // history is still built, with no favorites.
                if (model == null) {
                    if (isAdded()) searchHistoryView_stap2(mFavList);
                    return;
                }
                // The four categories are appended in a fixed order: bus, busstation, subway, then
                // mapPoi. A null category is skipped, so a response holding only subway entries
                // yields just those.
                ArrayList<FavoritesListInfo.Body.Favorites.Trans> bothList = new ArrayList<>();
                if (model.getBody().getFavorites().getBus() != null) {
                    LogUtil.d("getBus:" + model.getBody().getFavorites().getBus().size());
                    bothList.addAll(model.getBody().getFavorites().getBus());
                }
                if (model.getBody().getFavorites().getBusstation() != null) {
                    LogUtil.d("getBusstation:" + model.getBody().getFavorites().getBusstation().size());
                    bothList.addAll(model.getBody().getFavorites().getBusstation());
                }
                if (model.getBody().getFavorites().getSubway() != null) {
                    LogUtil.d("getSubway:" + model.getBody().getFavorites().getSubway().size());
                    bothList.addAll(model.getBody().getFavorites().getSubway());
                }
                if (model.getBody().getFavorites().getMapPoi() != null) {
                    LogUtil.d("getMapPoi:" + model.getBody().getFavorites().getMapPoi().size());
                    bothList.addAll(model.getBody().getFavorites().getMapPoi());
                }

                // Each transport entry becomes a FavoritesBothInfo with eight values, and its type
                // code is kept as the server sent it.
                for (int i = 0 ; i < bothList.size() ; i++) {
                    mFavList.add(new FavoritesBothInfo(bothList.get(i).getFavoritesId(),
                            bothList.get(i).getType(),
                            bothList.get(i).getFptId(),
                            bothList.get(i).getPoi(),
                            bothList.get(i).getAddr(),
                            bothList.get(i).getLngit(),
                            bothList.get(i).getLatit(),
                            bothList.get(i).getRegDate()));
                }

                // The first two strings from getLParams are passed through unchanged as the fourth
                // and fifth request parameters.
                String[] str = HotPlaceUtil.getLParams();
                Call<FavoritesListPlaceInfo> placeCall = RetrofitClient.get2().
                        getFavoritesPlace(PreferenceUtil.getNation(),PreferenceUtil.getLocation(), Utils.getLangCode(), str[0], str[1], StaticValue.user_memberId);

                // The place request starts only after the transport response is handled, which
                // keeps place entries after transport entries in mFavList.
                placeCall.enqueue(new Callback<FavoritesListPlaceInfo>() {
                    @Override
                    public void onResponse(Call<FavoritesListPlaceInfo> call, Response<FavoritesListPlaceInfo> response) {
                        // The page may be gone (screen closed or turned) when the answer comes.
                        if (!isAdded()) return;
                        if (response.body() != null) {

                            ArrayList<FavoritesListPlaceInfo.Body.PoiList> poiList = response.body().getBody().getPoiList();

                            for (int i = 0 ; i < poiList.size() ; i++) {
                                // Place favorites get the literal type "4" and use the
                                // seven-argument constructor, which is how they are told apart
                                // from transport entries later.
                                mFavList.add(new FavoritesBothInfo(poiList.get(i).getId(),"4", poiList.get(i).getName(), poiList.get(i).getSummary(),poiList.get(i).getThumbImg(),poiList.get(i).getDistance(),poiList.get(i).getViewType()));
                            }
                        }
                        // Runs whether or not the place body was present, so a missing place body
                        // still leaves the transport favorites on screen.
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
                // Without favorites the recent searches are still shown.
                mFavList = new ArrayList<>();
                if (isAdded()) searchHistoryView_stap2(mFavList);
            }
        });
        //즐겨찾기 목록 불러오기 끝
    }

    /**
     * The parameter hides the field of the same name. Both hold the same list object when called
     * from searchHistoryView. A fresh adapter is made on every call, so each reload replaces the
     * earlier one.
     */
    public void searchHistoryView_stap2(final ArrayList<FavoritesBothInfo> mFavList) {
        lv_search_list.setVisibility(View.VISIBLE);
        final SearchResultHistoryPopAdapter adapter = new SearchResultHistoryPopAdapter(getContext(), 4);
        // Kept in a field because the footer's click listener is attached only once, while the
        // adapter changes on each reload.
        historyAdapter = adapter;
        // The creator builds a row's swipe menu from the row's view type, which the adapter sets.
        // In the click handler below, type 0 leads to adding a favorite and type 1 to removing
        // one.
        lv_search_list.setMenuCreator(creator);

        // The adapter receives both the history entries and the merged favorites.
        adapter.setSearchRecentList(historyInfoList, mFavList);
        lv_search_list.setAdapter(adapter);

        // With no history, the empty view and its message are shown, and no new listeners or
        // footer are set up.
        if (historyInfoList.size() > 0) {
            lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The type string is tested with contains, in the order 0, 1, 2, 3, 4. A type
                    // such as "12" matches "1" first and opens the bus screen.
                    if (historyInfoList.get(position).getType().contains("0")) {
                        // Type 0 opens the place screen with only the id.
                        Intent intent = new Intent(getActivityContext(), PlaceDetailActivity.class);
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("1")) {
                        //bus
                        Intent intent = new Intent(getActivityContext(), BusDetailActivity.class);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("2")) {
                        //subway
                        Intent intent = new Intent(getActivityContext(), SubwayDetailActivity_Webview.class);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("3")) {
                        // Type 3 passes the id under "busID" rather than "pdId".
                        Intent intent = new Intent(getActivityContext(), AirportBusDetailActivity.class);
                        intent.putExtra("busID", historyInfoList.get(position).getId());
                        startActivity(intent);
                    } else if (historyInfoList.get(position).getType().contains("4")) {
                        // near quest
                        Intent intent = new Intent(getActivityContext(), NearQuestActivity.class);
                        intent.putExtra("isNear", false);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        intent.putExtra("ptype", "3");
                        startActivity(intent);
                    } else {
                        // near quest
                        Intent intent = new Intent(getActivityContext(), NearQuestActivity.class);
                        intent.putExtra("isNear", false);
                        intent.putExtra("poiTitle", historyInfoList.get(position).getKeyword());
                        intent.putExtra("lat", historyInfoList.get(position).getLat());
                        intent.putExtra("lng", historyInfoList.get(position).getLng());
                        intent.putExtra("pdId", historyInfoList.get(position).getId());
                        intent.putExtra("ptype", "3");
                        startActivity(intent);
                    }
                }
            });
            // Refreshes the rows after the adapter and listeners are set.
            adapter.notifyDataSetChanged();

            // position indexes historyInfoList. index is the tapped menu item: 0 is the favorite
            // button and 1 is delete, matching the order in which the creator adds them.
            lv_search_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

                    // Converts the history type into the favorite type code the presenter expects.
                    // The branches below test that code against "4", "5" and "6".
                    String data = Utils.convHistoryToParam(historyInfoList.get(position).getType());
                    switch (menu.getViewType()) {
                        case 0: {
                            switch (index) {
                                case 0:
                                    // Code "4" goes to the place toggle call. Every other code
                                    // adds a transport favorite, passing the id (once as a
                                    // string), the keyword and the coordinates as strings.
                                    if (data.equals("4")) {
                                        presenter_favorite.callAddDeleteFavoritesPlace(historyInfoList.get(position).getId());
                                    } else {
                                        presenter_favorite.callAddFavoritesTrans(String.valueOf(historyInfoList.get(position).getId()), data, historyInfoList.get(position).getKeyword(),
                                                historyInfoList.get(position).getId(), String.valueOf(historyInfoList.get(position).getLng()), String.valueOf(historyInfoList.get(position).getLat()));
                                    }
                                    // The list is rebuilt for real later, when the presenter
                                    // reports completion through completeAddFavoritesTrans or
                                    // completeAddDeleteFavoritesPlace, which call
                                    // searchHistoryView again.
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    // The stored history is deleted by keyword before the
                                    // in-memory entry is removed at the same position. Both must
                                    // happen, or the row would come back on the next load or stay
                                    // visible now.
                                    SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    adapter.notifyDataSetChanged();
                                    // Reloads the favorites and builds a new adapter over the
                                    // shortened list.
                                    searchHistoryView(historyInfoList);
                                    break;
                            }
                        }
                        break;
                        case 1:
                            switch (index) {
                                case 0:
                                    if (data.equals("4")) {
                                        presenter_favorite.callAddDeleteFavoritesPlace(historyInfoList.get(position).getId());
                                    } else if(data.equals("5") || data.equals("6")) {
                                        // For codes "5" and "6", the id is prefixed with the code
                                        // and a pipe, so code "5" with id 42 sends "5|42". Other
                                        // codes send the id alone.
                                        presenter_favorite.callDeleteFavoritesTrans(data, false, data + "|" + historyInfoList.get(position).getId());
                                    } else {
                                        presenter_favorite.callDeleteFavoritesTrans(data, false, historyInfoList.get(position).getId());
                                    }
                                    // As with adding, the presenter's completion callback triggers
                                    // the reload.
                                    adapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyInfoList.get(position).getKeyword());
                                    historyInfoList.remove(position);
                                    historyInfoList.trimToSize();
                                    adapter.notifyDataSetChanged();
                                    searchHistoryView(historyInfoList);
                                    break;
                            }
                            break;
                    }
                    // Returning false lets the swipe list close the open menu after the action.
                    return false;
                }

            });
            // 최근검색 모두삭제버튼
            if (footer == null) {
                // Inflated with no parent and added once per list view. onCreateView resets footer
                // to null, so a new view gets its own footer.
                footer = getLayoutInflater().inflate(R.layout.item_footer, null, false);
                lv_search_list.addFooterView(footer);
                final LinearLayout item_footer_ll = (LinearLayout) footer.findViewById(R.id.item_footer_ll);
                TextView item_footer_tv = (TextView) footer.findViewById(R.id.item_footer_tv);
                item_footer_tv.setText(R.string.search_recent_delete);
                item_footer_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 전부삭제
                        LogUtil.d("검색어 히스토리 삭제");
                        // Deletes the stored history of type "0", then clears the shared list so
                        // the adapter shows no rows.
                        SearchHistorySQLOperator.get(getActivityContext()).deleteHistoryRecentType("0");
                        historyInfoList.clear();
                        // The footer outlives reloads, so it tells the adapter shown now.
                        historyAdapter.notifyDataSetChanged();
                        // INVISIBLE hides the button but keeps the footer's space in the list.
                        item_footer_ll.setVisibility(View.INVISIBLE);
                    }
                });
            }
            // Hidden only after history rows were found.
            view.findViewById(R.id.emptyView).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            // tv_empty is inside emptyView and carries the no-recent-search message.
            TextView textView = (TextView) view.findViewById(R.id.tv_empty);
            textView.setText(getString(R.string.st_noresult_latelysearch));
        }
    }

    /**
     * Built when the fragment is constructed, but getString is only called when the list asks for
     * a menu, which happens after the view is attached.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // View types other than 0 and 1 get an empty menu.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
                case 1:
                    createMenu2(menu);
                    break;
            }
        }

        private void createMenu1(SwipeMenu menu) {
            // add
            SwipeMenuItem item1 = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            // Grey marks the "add to favorites" button for a row that is not yet a favorite.
            item1.setBackground(new ColorDrawable(Color.rgb(0x7B, 0x7B, 0x7B))); // 즐겨찾기 기본 색상
            // The button width is derived from the label text, so longer translations get wider
            // buttons.
            item1.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            item1.setTitle(getString(R.string.st_favorite));
            item1.setTitleSize(13);
            item1.setTitleColor(Color.WHITE);
            menu.addMenuItem(item1);

            // delete
            SwipeMenuItem item2 = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            item2.setBackground(new ColorDrawable(Color.rgb(0xF3, 0x1F, 0x1F)));
            item2.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            item2.setTitle(getString(R.string.st_delete));
            item2.setTitleSize(13);
            item2.setTitleColor(Color.WHITE);
            menu.addMenuItem(item2);
        }

        // Same two buttons as createMenu1. Only the first button's background differs, and the
        // label stays st_favorite.
        private void createMenu2(SwipeMenu menu) {
            // add no
            SwipeMenuItem item1 = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            // This color marks the button that removes an existing favorite, matching the view
            // type 1 branch of the click handler.
            item1.setBackground(new ColorDrawable(Color.rgb(0xF7, 0xB5, 0x00))); // 즐겨찾기해제 기본 색상
            item1.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            item1.setTitle(getString(R.string.st_favorite));
            item1.setTitleSize(13);
            item1.setTitleColor(Color.WHITE);
            menu.addMenuItem(item1);

            // delete
            SwipeMenuItem item2 = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            // The delete button matches createMenu1 exactly, so index 1 deletes history in both
            // menus.
            item2.setBackground(new ColorDrawable(Color.rgb(0xF3, 0x1F, 0x1F)));
            item2.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            item2.setTitle(getString(R.string.st_delete));
            item2.setTitleSize(13);
            item2.setTitleColor(Color.WHITE);
            menu.addMenuItem(item2);
        }
    };

    private void initFavoritesData() {
        // Only the language code is passed. The transport result comes back through
        // completeFavoritesTransList.
        presenter_favorite.callFavoritesList(StaticValue.getLangSelCd());
    }


    /**
     * Returns the activity the fragment is in, which the system gives a recreated fragment too
     * (newInstance's context is not restored with it).
     */
    @Override
    public Context getActivityContext() {
        // The returned activity can be null while the fragment is detached.
        return getActivity();
    }

    /**
     * A completed add reloads the current mode, so the swipe menu type and favorite state come
     * from fresh data.
     */
    @Override
    public void completeAddFavoritesTrans() {
        if (searchHistory) {
            searchHistoryView(historyInfoList);
        } else {
            initFavoritesData();
        }
    }

    /**
     * Same reload as after an add. The adapter is rebuilt, not patched.
     */
    @Override
    public void completeDeleteFavoritesTrans() {
        if (searchHistory) {
            searchHistoryView(historyInfoList);
        } else {
            initFavoritesData();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickClose() {

    }

    @Override
    public void refreshRecommandRankView(SearchInfo data, int searchType) {

    }

    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo data, int searchType) {

    }

    /**
     * Builds the favorites-only list. It merges the transport model in the same category order as
     * searchHistoryView, then fetches place favorites before touching the view.
     */
    @Override
    public void completeFavoritesTransList(FavoritesListInfo model)  {
        mFavList = new ArrayList<>();
        // The field is reset before this return, and the list on screen is left as it was.
        if (model == null) {
            return;
        }
        ArrayList<FavoritesListInfo.Body.Favorites.Trans> bothList = new ArrayList<>();
        if (model.getBody().getFavorites().getBus() != null) {
            LogUtil.d("getBus:" + model.getBody().getFavorites().getBus().size());
            bothList.addAll(model.getBody().getFavorites().getBus());
        }
        if (model.getBody().getFavorites().getBusstation() != null) {
            LogUtil.d("getBusstation:" + model.getBody().getFavorites().getBusstation().size());
            bothList.addAll(model.getBody().getFavorites().getBusstation());
        }
        if (model.getBody().getFavorites().getSubway() != null) {
            LogUtil.d("getSubway:" + model.getBody().getFavorites().getSubway().size());
            bothList.addAll(model.getBody().getFavorites().getSubway());
        }
        if (model.getBody().getFavorites().getMapPoi() != null) {
            LogUtil.d("getMapPoi:" + model.getBody().getFavorites().getMapPoi().size());
            bothList.addAll(model.getBody().getFavorites().getMapPoi());
        }

        // Each transport entry is converted with the same eight values as in the history path.
        for (int i = 0 ; i < bothList.size() ; i++) {
            mFavList.add(new FavoritesBothInfo(bothList.get(i).getFavoritesId(),
                                               bothList.get(i).getType(),
                                               bothList.get(i).getFptId(),
                                               bothList.get(i).getPoi(),
                                               bothList.get(i).getAddr(),
                                               bothList.get(i).getLngit(),
                                               bothList.get(i).getLatit(),
                                               bothList.get(i).getRegDate()));
        }

        String[] str = HotPlaceUtil.getLParams();
        Call<FavoritesListPlaceInfo> call = RetrofitClient.get2().
                getFavoritesPlace(PreferenceUtil.getNation(),PreferenceUtil.getLocation(), Utils.getLangCode(), str[0], str[1], StaticValue.user_memberId);

        // As in the history path, the place request begins only after the transport entries are in
        // mFavList.
        call.enqueue(new Callback<FavoritesListPlaceInfo>() {
            @Override
            public void onResponse(Call<FavoritesListPlaceInfo> call, Response<FavoritesListPlaceInfo> response) {
                // The page may be gone (screen closed or turned) when the answer comes.
                if (!isAdded()) return;
                // A missing body leaves only the transport favorites. The adapter is still built
                // below.
                if (response.body() != null) {
                    ArrayList<FavoritesListPlaceInfo.Body.PoiList> poiList = response.body().getBody().getPoiList();

                    for (int i = 0 ; i < poiList.size() ; i++) {
                        mFavList.add(new FavoritesBothInfo(poiList.get(i).getId(),"4", poiList.get(i).getName(), poiList.get(i).getSummary(),poiList.get(i).getThumbImg(),poiList.get(i).getDistance(),poiList.get(i).getViewType()));
                    }
                }
                // A new adapter is made on each load, holding the merged favorites only.
                final SearchResultFavPopAdapter adapter = new SearchResultFavPopAdapter(getContext(), 6);
                adapter.setSearchFavoritesList(mFavList);
                // Removing the creator means rows in this mode get no swipe menu.
                lv_search_list.setMenuCreator(null);
                lv_search_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The swipe direction is set to left even though no menu is created here.
                lv_search_list.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
                lv_search_list.setMenuCreator(null);

                // An empty merged list shows the no-favorites message instead of rows.
                if (mFavList.size() == 0) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_empty);
                    textView.setText(getString(R.string.st_noresult_favirites));
                    view.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.emptyView).setVisibility(View.GONE);
                }

                lv_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Favorite type codes differ from history codes: here "1" or "2" opens the
                        // bus screen and "0" opens subway. A type containing both "1" and "6"
                        // opens the bus screen with the airportBus flag set.
                        if (mFavList.get(position).getType().contains("1") || mFavList.get(position).getType().contains("2")) {
                            Intent intent = new Intent(getActivityContext(), BusDetailActivity.class);
                            intent.putExtra("poiTitle", mFavList.get(position).getPoi());
                            intent.putExtra("lat", mFavList.get(position).getLatit());
                            intent.putExtra("lng", mFavList.get(position).getLngit());
                            intent.putExtra("pdId", mFavList.get(position).getFavoritesId());

                            // Checked only inside the bus branch, so "6" alone without "1" or "2"
                            // does not reach this flag.
                            if(mFavList.get(position).getType().contains("6")) {
                                intent.putExtra("airportBus", true);
                            } // airport bus

                            startActivity(intent);
                        } else if (mFavList.get(position).getType().contains("0")) {
                            Intent intent = new Intent(getActivityContext(), SubwayDetailActivity_Webview.class);
                            intent.putExtra("poiTitle", mFavList.get(position).getPoi());
                            intent.putExtra("lat", mFavList.get(position).getLatit());
                            intent.putExtra("lng", mFavList.get(position).getLngit());
                            intent.putExtra("pdId", mFavList.get(position).getFavoritesId());
                            startActivity(intent);
                        } else if (mFavList.get(position).getType().contains("5")) {
                            // Type "5" opens the airport bus screen, passing the favorite id as
                            // busID.
                            Intent intent = new Intent(getActivityContext(), AirportBusDetailActivity.class);
                            intent.putExtra("busID", mFavList.get(position).getFavoritesId());
                            startActivity(intent);
                        } else if (mFavList.get(position).getType().contains("4")) {
                            // Place favorites, given type "4" when merged above, open the place
                            // screen with the favorite id.
                            Intent intent = new Intent(getActivity(), PlaceDetailActivity.class);
                            intent.putExtra("pdId", mFavList.get(position).getFavoritesId());
                            startActivity(intent);
                        } else {
                            // Any type not matched above opens NearQuestActivity with the same
                            // extras the history list uses.
                            Intent intent = new Intent(getActivityContext(), NearQuestActivity.class);
                            intent.putExtra("isNear", false);
                            intent.putExtra("poiTitle", mFavList.get(position).getPoi());
                            intent.putExtra("lat", mFavList.get(position).getLatit());
                            intent.putExtra("lng", mFavList.get(position).getLngit());
                            intent.putExtra("pdId", mFavList.get(position).getFavoritesId());
                            intent.putExtra("ptype", "3");
                            startActivity(intent);
                        }
                    }
                });

            }

            // On failure nothing is rebuilt, so the list shown before the request stays.
            @Override
            public void onFailure(Call<FavoritesListPlaceInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo model) {

    }

    @Override
    public void completeFavoritesDelete() {

    }

    /**
     * The id is not used. Success reloads the current mode, as the transport callbacks do.
     */
    @Override
    public void completeAddDeleteFavoritesPlace(int id) {
        if (searchHistory) {
            searchHistoryView(historyInfoList);
        } else {
            initFavoritesData();
        }
    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo model) {

    }

    /**
     * Created once per list view and reused across reloads of the history view.
     */
    private View footer;

    /**
     * The adapter the history list shows now; each reload replaces it.
     */
    private SearchResultHistoryPopAdapter historyAdapter;
}
