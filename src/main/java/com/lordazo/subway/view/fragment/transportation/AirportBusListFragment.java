/*
 * Displays one of three airport bus lists on a page, chosen in onCreateView from its arguments:
 * the full list fetched through AirportLimousineListPresenter (mode 0), the recent search history
 * joined with the member's airport bus favorites (mode 1), or the favorites alone loaded through
 * AirportLimousineRepository (mode 2). Replies come back through the contract callbacks
 * refreshListView and onSuccess. Each binds an adapter, records the mode in viewMode and calls
 * checkEmpty, which picks whether the RecyclerView, the SwipeMenuListView or the empty view shows.
 * History rows carry swipe buttons to add or remove a favorite and to delete the entry; the
 * FavoriteContract.View completions then rebuild the history page and refresh the favorites.
 * viewMode and the repository are static, so every instance shares them.
 */
package com.lordazo.subway.view.fragment.transportation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lordazo.subway.model.repository.airportLimousine.AirportLimousineRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.transportation.AirportLimousineListPresenter;
import com.lordazo.subway.view.activity.transportation.TransportationContract;
import com.lordazo.subway.view.adapter.airportbus.AirportLimousineFavAdapter;
import com.lordazo.subway.view.adapter.airportbus.AirportLimousineHistoryAdapter;
import com.lordazo.subway.view.adapter.airportbus.AirportLimousineRecyclerAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportBusListFragment extends Fragment implements TransportationContract.View, FavoriteContract.View, CommonNetworkCallback {
    /**
     * Request code for the favorites reload sent after a favorite is added or removed; onSuccess
     * tells it apart from the first-load code 4020.
     */
    public static final int API_AIRPORTBUS_FAV_LIST_REFRESH = 114020;
    /**
     * Static, so every page shares it and it outlives them. setCallback runs only where it is
     * created, so replies keep going to the page that created it. onRefresh and setMode use it
     * directly.
     */
    public static AirportLimousineRepository airportLimousineRepository;
    /**
     * 0 is the full list, 1 the history, 2 the favorites; checkEmpty branches on it. Being static,
     * whichever page set it last decides that branch for every instance.
     */
    static int viewMode;
    /**
     * Each adapter stays null until its mode binds it, which is why onResume and onSuccess check
     * for null.
     */
    AirportLimousineFavAdapter adapter_fav;
    AirportLimousineHistoryAdapter adapter_his;
    /**
     * History rows for mode 1, given to newInstance or read from the database in onCreateView. The
     * history adapter, the row and menu click handlers and checkEmpty all index into this list.
     */
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    /**
     * Favorites shown in mode 2; the favorites row click indexes into it by position, and
     * checkEmpty reads its size.
     */
    ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> mFavoritesAirportbusListInfos;
    View footer;
    @BindView(R.id.airportbus_list_view)
    RecyclerView airportbus_searchlist_view;
    @BindView(R.id.main_swipelistview)
    SwipeMenuListView airportlimousineListView;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    View view;
    @BindView(R.id.ll_no_list)
    LinearLayout emptyview;
    private Context context;
    private AirportBusListInfo airportBusInfo;
    private AirportLimousineRecyclerAdapter adapter_search;
    private AirportLimousineListPresenter presenter;
    private FavoritePresenter presenter_favorite;
    private ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> favoritesList;
    /**
     * Read from the arguments in onCreateView; true selects mode 1.
     */
    private boolean searchHistory = false;
    private String keyword;
    /**
     * Builds the swipe buttons for each row view type. In the menu-click handler, index 0 adds a
     * favorite on view type 0 and removes one on view type 1, while index 1 deletes the history
     * entry on either type. Which type a row has is set by the history adapter.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // View types other than 0 and 1 get no buttons.
            switch (menu.getViewType()) {
                case 0:
                    createMenu1(menu);
                    break;
                case 1:
                    createMenu2(menu);
                    break;
            }
        }

        // Grey favorite button, then red delete button. The order matters because onMenuItemClick
        // tells them apart only by index 0 and 1.
        private void createMenu1(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            openItem.setBackground(new ColorDrawable(Color.rgb(123, 123, 123)));
            openItem.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            openItem.setTitle(getString(R.string.st_favorite));
            openItem.setTitleSize(13);
            openItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(openItem);
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(243, 31, 31)));
            // set item width
            deleteItem.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            deleteItem.setTitle(getString(R.string.st_delete));
            deleteItem.setTitleSize(13);
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        }

        // Same two buttons as createMenu1 but with an amber favorite button, for view type 1,
        // where the first button removes the favorite.
        private void createMenu2(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            openItem.setBackground(new ColorDrawable(Color.rgb(247, 181, 0)));
            openItem.setWidth(Utils.getStringToDP(getString(R.string.st_favorite)));
            openItem.setTitle(getString(R.string.st_favorite));
            openItem.setTitleSize(13);
            openItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(openItem);
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(FacebookSdk.getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(243, 31, 31)));
            // set item width
            deleteItem.setWidth(Utils.getStringToDP(getString(R.string.st_delete)));
            deleteItem.setTitle(getString(R.string.st_delete));
            deleteItem.setTitleSize(13);
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * Keeps keyword in the arguments, which onCreateView reads whenever searchHistory is false.
     */
    public static AirportBusListFragment newInstance(Context context, String param) {
        AirportBusListFragment fragment = new AirportBusListFragment();
        fragment.context = context;
        Bundle args = new Bundle();
        args.putString("keyword", param);
        fragment.setArguments(args);
        return fragment;
    }

    //선택검색기록 겸용
    public static AirportBusListFragment newInstance(Context context, boolean searchHistory, ArrayList<SearchHistorySQLOperator.HistoryInfo> history) {
        AirportBusListFragment fragment = new AirportBusListFragment();
        fragment.context = context;
        Bundle args = new Bundle();
        args.putBoolean("searchHistory", searchHistory);
        fragment.setArguments(args);
        fragment.historyInfoList = history;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("");
        view = inflater.inflate(R.layout.activity_airportlimousine_list, container, false);
        ButterKnife.bind(this, view);

        presenter_favorite = new FavoritePresenter(this);
        // Taken from the activity and the arguments, so a page the system made anew with the
        // empty constructor has them too.
        context = getActivity();
        searchHistory = getArguments().getBoolean("searchHistory");
        // History pages store no keyword, so this is null for them. That is harmless only because
        // the keyword is read only when searchHistory is false.
        keyword = getArguments().getString("keyword");

        // The mode is chosen once per view creation. The history flag wins, then a keyword
        // containing "favorites" selects favorites mode, and anything else loads the full airport
        // bus list.
        if (!searchHistory) {
            // Favorites mode shows no loading dialog. Its reply is handled in onSuccess under
            // request code 4020, which calls showFavoritesListView.
            if (keyword.contains("favorites")) {
                viewMode = 2;
                airportLimousineRepository = new AirportLimousineRepository(context);
                airportLimousineRepository.setCallback(this);

                airportLimousineRepository.callGetFavoritesAirportBus(Utils.getLangCode(), StaticValue.user_memberId, 4020);

            } else {
                viewMode = 0;
                // Mode 0 shows the loading dialog before the request; refreshListView dismisses
                // it.
                showProgressBar(context);
                initData();
            }
        } else {
            viewMode = 1;
            // A page the system made anew reads the recent searches the search screen hands to
            // newInstance.
            if (historyInfoList == null)
                historyInfoList = SearchHistorySQLOperator.get(context).selectRecentTypeList("1", Utils.getLangCode());
            searchHistoryView(historyInfoList);
        }
        return view;
    }

    /**
     * Display callback for the full list. The dialog is dismissed before the null check, so a null
     * reply still clears it. A non-null reply binds a new adapter over the body's list and
     * switches to mode 0.
     */
    @Override
    public void refreshListView(AirportBusListInfo airportBusListInfo) {
        LogUtil.d("");
        dissmissProgressBar(context);
        if (airportBusListInfo == null) {
            return;
        }
        this.airportBusInfo = airportBusListInfo;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        airportbus_searchlist_view.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.recyclerview_divider));
        airportbus_searchlist_view.addItemDecoration(dividerItemDecoration);

        adapter_search = new AirportLimousineRecyclerAdapter(context, 0);
        adapter_search.setAirportBusList(airportBusListInfo.getBody().getAirportBusList());
        airportbus_searchlist_view.setAdapter(adapter_search);
        if (airportBusListInfo.getBody().getAirportBusList().size() > 0) {
            adapter_search.notifyDataSetChanged();
        }
        // The empty view is hidden only here, because checkEmpty's mode 0 branch does not touch
        // it.
        airportlimousineListView.setVisibility(View.GONE);
        airportbus_searchlist_view.setVisibility(View.VISIBLE);
        emptyview.setVisibility(View.GONE);
        viewMode = 0;

        checkEmpty();

    }

    /**
     * Shows the shared loading dialog for this context only if one exists and it is not already
     * showing.
     */
    private void showProgressBar(Context context) {
        if (LoadingDialog.getLoadingDialog(context) != null && !LoadingDialog.getLoadingDialog(context).isShowing()) {
            LoadingDialog.getLoadingDialog(context).show();
        }
    }

    /**
     * Dismisses whenever a dialog exists, whether or not it is showing.
     */
    private void dissmissProgressBar(Context context) {
        if (LoadingDialog.getLoadingDialog(context) != null)
            LoadingDialog.getLoadingDialog(context).dismiss();
    }

    /**
     * Starts mode 0: a new presenter bound to this view requests the list in the current language
     * code. refreshListView, the contract's display callback, draws the result.
     */
    public void initData() {
        presenter = new AirportLimousineListPresenter(this);
        presenter.onStartPresenter();
        presenter.callGetAirportBusListAPI(Utils.getLangCode());
    }

    @Override
    public void initView() {
        Log.d("Hubilon_Log", "AirportBusListFragment initView");
    }

    /**
     * Everything is bound inside the reply, so the page stays unbound until the favorites request
     * finishes by success or failure. Each call creates a new history adapter and replaces the
     * click listeners.
     */
    private void searchHistoryView(ArrayList<SearchHistorySQLOperator.HistoryInfo> historyList) {

        RetrofitClient.get2().getFavoritesAirportBus(
                StaticValue.getLangSelCd(),
                StaticValue.user_memberId).enqueue(new Callback<FavoritesAirportbusListInfo>() {
            @Override
            public void onResponse(Call<FavoritesAirportbusListInfo> call, final Response<FavoritesAirportbusListInfo> response) {
                // The page may be gone (screen closed or turned) when the answer comes.
                if (!isAdded()) return;

                // Favorites are fetched before the history list is bound, and the history adapter
                // receives both lists together. A reply without a body (an HTTP error) marks none.
                final ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> favorites = response.body() != null ? response.body().getBody().getFavorites() : new ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList>();
                airportlimousineListView.setMenuCreator(creator);

                adapter_his = new AirportLimousineHistoryAdapter(context, 1);
                adapter_his.setAirportHistoryList(historyList, favorites);
                airportlimousineListView.setAdapter(adapter_his);

                try {

                    footer = getLayoutInflater().inflate(R.layout.item_footer, null, false);

                    // Attaches a footer only when the list has none, so repeated loads do not add
                    // a second footer row.
                    if (airportlimousineListView.getFooterViewsCount() == 0)
                        airportlimousineListView.addFooterView(footer);
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                TextView footerText = (TextView) footer.findViewById(R.id.item_footer_tv);
                footerText.setText(getString(R.string.search_recent_delete));
                footer.findViewById(R.id.item_footer_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("공항버스 검색어 히스토리 삭제");
                        SearchHistorySQLOperator historySQLOperator = SearchHistorySQLOperator.get(getActivity());
                        // Clears stored history of type "1" only. It then hides the footer and
                        // empties historyList, the same list object that checkEmpty reads when
                        // the field was passed in.
                        historySQLOperator.deleteHistoryRecentType("1");

                        footer.findViewById(R.id.item_footer_ll).setVisibility(View.INVISIBLE);
                        historyList.clear();
                        adapter_his.notifyDataSetChanged();
                    }
                });

                // The clear-all footer shows only when there is history to clear. INVISIBLE keeps
                // the footer row's space.
                if (historyList.size() > 0) {
                    footer.findViewById(R.id.item_footer_ll).setVisibility(View.VISIBLE);
                } else {
                    footer.findViewById(R.id.item_footer_ll).setVisibility(View.INVISIBLE);
                }

                // Rows match historyList by position because no header view is added. The stored
                // history type is first mapped to a screen code, and only codes "5" and "6" open a
                // screen, the same codes the favorites click uses. Example: a type "3" entry maps
                // to "5" and opens AirportBusDetailActivity with its id as busID; a type "1" entry
                // maps to "2" and opens nothing.
                airportlimousineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String type = "";
                        if (historyList.get(position).getType().equals("1")) {
                            type = "2";
                        }
                        else if (historyList.get(position).getType().equals("2")) {
                            type = "0";
                        }
                        else if (historyList.get(position).getType().equals("3")) {
                            type = "5";
                        }
                        else if (historyList.get(position).getType().equals("4")) {
                            type = "4";
                        }
                        else if (historyList.get(position).getType().equals("5")) {
                            type = "6";
                        }
                        else {
                            type = "4";
                        }
                        SearchHistorySQLOperator.HistoryInfo info = historyList.get(position);

                        if (type.equals("5")) {
                            Intent intent = new Intent(getActivity(), AirportBusDetailActivity.class);
                            intent.putExtra("busID", info.getId());
                            getActivity().startActivity(intent);
                        } else if (type.equals("6")) {
                            // Passes the entry's keyword as the title, its coordinates and id, and
                            // the airport bus flag.
                            Intent intent = new Intent(getActivity(), BusDetailActivity.class);
                            intent.putExtra("poiTitle", info.getKeyword());
                            intent.putExtra("lat", info.getLat());
                            intent.putExtra("lng", info.getLng());
                            intent.putExtra("pdId", info.getId());
                            intent.putExtra("airportBus", true);
                            getActivity().startActivity(intent);
                        }


                    }
                });


                // listener menu item click event
                airportlimousineListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                        // The type is converted with Utils.convHistoryToParam, not with the
                        // in-place mapping the row click uses.
                        String type = Utils.convHistoryToParam(historyList.get(position).getType());

                        switch (menu.getViewType()) {
                            case 0:
                                switch (index) {
                                    case 0: // favorites
                                        // Adds a favorite built from the entry: its id as a
                                        // string, the converted type, the keyword, the id, then
                                        // longitude and latitude as strings.
                                        presenter_favorite.callAddFavoritesTrans(String.valueOf(historyList.get(position).getId()),
                                                type,
                                                historyList.get(position).getKeyword(),
                                                historyList.get(position).getId(),
                                                String.valueOf(historyList.get(position).getLng()),
                                                String.valueOf(historyList.get(position).getLat())
                                        );
                                        break;

                                    case 1:  // delete
                                        // The database row is deleted by keyword, not by id. The
                                        // in-memory row is then removed at the same position, so
                                        // the list and the adapter stay aligned.
                                        SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyList.get(position).getKeyword());
                                        historyList.remove(position); // 리스트에서 현재 포지션의 아이템 삭제
                                        historyList.trimToSize();
                                        adapter_his.notifyDataSetChanged(); // 어댑터에게 데이터가 변경됨을 알림
                                        break;
                                }
                                break;
                            case 1:
                                switch (index) {
                                    case 0: // favorites delete
                                        // Removes the favorite using a key of type and id joined
                                        // by "|". Example: a converted type "5" with id 12 gives
                                        // "5|12".
                                        presenter_favorite.callDeleteFavoritesTrans(
                                                type,
                                                false,
                                                type + "|" + String.valueOf(historyList.get(position).getId()));
                                        break;

                                    case 1:  // delete

                                        SearchHistorySQLOperator.get(getActivityContext()).deleteHistory(historyList.get(position).getKeyword());
                                        historyList.remove(position); // 리스트에서 현재 포지션의 아이템 삭제
                                        historyList.trimToSize();
                                        adapter_his.notifyDataSetChanged(); // 어댑터에게 데이터가 변경됨을 알림
                                        break;
                                }
                                break;
                        }

                        // false : close the menu; true : not close the menu
                        return false;
                    }
                });
                // The mode is set only after binding, so checkEmpty's history branch runs against
                // the list just bound.
                viewMode = 1;
                checkEmpty();
            }

            // A failed request lists the history as a reply without a body does.
            @Override
            public void onFailure(Call<FavoritesAirportbusListInfo> call, Throwable t) {
                // Response.success(null) builds a reply whose body is null, so onResponse takes
                // its empty-favorites path.
                onResponse(call, Response.<FavoritesAirportbusListInfo>success(null));
            }
        });
    }

    /**
     * Chooses which view shows for the current viewMode and sets the empty-view text for modes 1
     * and 2. It reads the fields historyInfoList and mFavoritesAirportbusListInfos, so the
     * matching field must be set before viewMode becomes 1 or 2.
     */
    public void checkEmpty() {
        switch (viewMode) {
            // Mode 0 leaves the empty view as it is; refreshListView hides it.
            case 0:
                airportlimousineListView.setVisibility(View.GONE);
                airportbus_searchlist_view.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_empty.setText(getString(R.string.st_noresult_latelysearch));
                if (historyInfoList.size() > 0) {
                    airportlimousineListView.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                } else {
                    airportlimousineListView.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
                airportlimousineListView.setVisibility(View.VISIBLE);
                airportbus_searchlist_view.setVisibility(View.GONE);
                break;
            case 2:
                tv_empty.setText(getString(R.string.st_noresult_favirites));

                if(mFavoritesAirportbusListInfos.size() >0){
                    airportlimousineListView.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                }else{
                    airportlimousineListView.setVisibility(View.GONE);
                    emptyview.setVisibility(View.VISIBLE);
                }
                airportbus_searchlist_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds the favorites from the reply and keeps the same list for row clicks and checkEmpty. It
     * then switches to mode 2.
     */
    private void showFavoritesListView(FavoritesAirportbusListInfo airportBusListInfo) {
        mFavoritesAirportbusListInfos = airportBusListInfo.getBody().getFavorites();

        adapter_fav = new AirportLimousineFavAdapter(context, airportBusListInfo.getBody().getFavorites());
        airportlimousineListView.setAdapter(adapter_fav);
        airportlimousineListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FavoritesAirportbusListInfo.Body.FavoritesList favorite = mFavoritesAirportbusListInfos.get(position);
                // Favorite type "5" opens the airport bus detail by favorite id. Type "6" opens
                // the bus detail with the POI name, coordinates and id, flagged as an airport bus.
                // Any other type opens nothing.
                switch (favorite.getType()) {
                    case "5":
                        Intent intent = new Intent(getActivity(), AirportBusDetailActivity.class);
                        intent.putExtra("busID", favorite.getFavoritesId());
                        getActivity().startActivity(intent);
                        break;
                    case "6":
                        intent = new Intent(getActivity(), BusDetailActivity.class);
                        intent.putExtra("poiTitle", favorite.getPoi());
                        intent.putExtra("lat", favorite.getLatit());
                        intent.putExtra("lng", favorite.getLngit());
                        intent.putExtra("pdId", favorite.getFavoritesId());
                        intent.putExtra("airportBus", true);
                        getActivity().startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        viewMode = 2;
        checkEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws whichever adapters exist, so the rows re-read their lists when the page returns
        // to the front.
        if (adapter_search != null)
            adapter_search.notifyDataSetChanged();
        if (adapter_fav != null)
            adapter_fav.notifyDataSetChanged();
        if (adapter_his != null)
            adapter_his.notifyDataSetChanged();
    }

    /**
     * Empty: a cancelled request changes nothing on this page.
     */
    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void refreshSearchListView(AirportBusSearchListInfo body) {

    }

    /**
     * Empty: a failed request leaves the current list and mode as they are.
     */
    @Override
    public void onFailed(int requestCode) {

    }

    /**
     * Reloads favorites through the static repository with request code 4020, which rebuilds the
     * favorites adapter in the onSuccess of the page registered as its callback. The repository is
     * assigned only by a favorites page's onCreateView or by the favorite completion handlers, so
     * one of those must have run first.
     */
    public static void onRefresh() {
        airportLimousineRepository.callGetFavoritesAirportBus(Utils.getLangCode(), StaticValue.user_memberId, 4020);
    }

    /**
     * Changes the shared mode for every instance, then reloads favorites as onRefresh does. When
     * the 4020 reply arrives, showFavoritesListView sets viewMode back to 2.
     */
    public static void setMode(int viewMode) {
        AirportBusListFragment.viewMode = viewMode;

        airportLimousineRepository.callGetFavoritesAirportBus(Utils.getLangCode(), StaticValue.user_memberId, 4020);
    }


    @Override
    public void onClickSearchEdit() {

    }

    @Override
    public void onClickClose() {

    }

    @Override
    public Context getActivityContext() {
        return null;
    }

    /**
     * After a favorite is added, rebuilds the history page with freshly fetched favorites and
     * sends a favorites refresh under API_AIRPORTBUS_FAV_LIST_REFRESH. A repository is created
     * here only if none exists; an existing one keeps the callback of the page that created it.
     */
    @Override
    public void completeAddFavoritesTrans() {
        searchHistoryView(historyInfoList);

        if (airportLimousineRepository == null) {
            airportLimousineRepository = new AirportLimousineRepository(context);
            airportLimousineRepository.setCallback(this);
        }
        airportLimousineRepository.callGetFavoritesAirportBus(Utils.getLangCode(), StaticValue.user_memberId, API_AIRPORTBUS_FAV_LIST_REFRESH);

    }

    @Override
    public void completeFavoritesDelete() {

    }

    @Override
    public void completeFavoritesTransDelete() {

    }

    @Override
    public void completeFavoritesPlaceDelete() {

    }

    @Override
    public void completeFavoritesTransList(FavoritesListInfo listinfo) {

    }

    @Override
    public void completeFavoritesPlaceList(FavoritesListPlaceInfo listinfo) {

    }

    @Override
    public void completeFavoritesAirPortBus(FavoritesAirportbusListInfo airportbusList) {

    }

    @Override
    public void completeAddDeleteFavoritesPlace(int addFavorites) {

    }

    /**
     * Same steps as completeAddFavoritesTrans, run after a favorite is removed.
     */
    @Override
    public void completeDeleteFavoritesTrans() {
        searchHistoryView(historyInfoList);

        if (airportLimousineRepository == null) {
            airportLimousineRepository = new AirportLimousineRepository(context);
            airportLimousineRepository.setCallback(this);
        }
        airportLimousineRepository.callGetFavoritesAirportBus(Utils.getLangCode(), StaticValue.user_memberId, API_AIRPORTBUS_FAV_LIST_REFRESH);
    }

    @Override
    public void completeFavoritesDeleteAll() {

    }

    /**
     * Request code 4020 is the first favorites load and builds the adapter.
     * API_AIRPORTBUS_FAV_LIST_REFRESH, sent after a favorite is added or removed on the history
     * page, rebuilds it the same way on a favorites page; a page without adapter_fav has no
     * favorites list to redraw.
     */
    @Override
    public void onSuccess(Object object, int requestCode) {
        switch(requestCode) {
            case 4020:
                FavoritesAirportbusListInfo body = (FavoritesAirportbusListInfo) object;
                // favoritesList is stored under both request codes, but the list actually drawn is
                // the one showFavoritesListView keeps.
                favoritesList = body.getBody().getFavorites();
                showFavoritesListView(body);
            break;
            case API_AIRPORTBUS_FAV_LIST_REFRESH:
                body = (FavoritesAirportbusListInfo) object;
                favoritesList = body.getBody().getFavorites();
                if (adapter_fav != null)
                    showFavoritesListView(body);
                break;
        }
    }

}
