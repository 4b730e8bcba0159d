/*
 * Feeds a RecyclerView with airport bus rows in one of four list modes set by the constructor's
 * viewType: 0 shows a route list, 1 shows search history followed by a clear-all footer, 3 shows
 * favorites, and any other value shows search results. The list for the chosen mode must be handed
 * in through its setter before the view asks for the item count, because getItemCount and onBind
 * read it directly. AirportLimousineViewHolder.onBind sets each row's label and icon. It also
 * wires click handlers that write search history or favorites and then start
 * AirportBusDetailActivity or BusDetailActivity. History rows use the swipe helper to reveal
 * add-to-favorites and delete buttons, and saveStates/restoreStates carry those open states across
 * activity re-creation.
 */
package com.lordazo.subway.view.adapter.airportbus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportLimousineRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommonNetworkCallback {

    /**
     * Row types returned by getItemViewType. They are separate from the list-mode field viewType,
     * whose values are 0, 1, 3 or other.
     */
    public final static int TYPE_NORMAL = 1;
    public final static int TYPE_FOOTER = 2;

    private LayoutInflater inflater;
    /**
     * Context passed to the constructor, used for the inflater and for getString. mContext below
     * is the RecyclerView's own context and is used for resources and for starting activities.
     */
    private Context context;
    /**
     * List mode fixed at construction, so one adapter instance serves a single mode. The
     * onCreateViewHolder parameter of the same name shadows it and carries a row type instead.
     */
    private int viewType;
    private Context mContext;

    private boolean searchtype;
    private ArrayList<AirportBusListInfo.Body.AirportBusList> airportBusList;
    private ArrayList<AirportBusSearchListInfo.Body.AirportBus> airportBusSearchList;
    private ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    private ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> favoritesList;
    private AirportBusSearchListInfo.Body.AirportBus searchBusListitem = null;
    private FavoritesRepository favoritesRepository;

    /**
     * Written on every bind with the most recently bound row holder.
     */
    private AirportLimousineViewHolder itemHolder;

    /**
     * Tracks which swipe rows are open, keyed by the string given to bind(), so a row's open state
     * follows its history keyword rather than its position.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    private View.OnClickListener itemSwipeClickListener;

    public AirportLimousineRecyclerAdapter(Context activityContext, int viewType) {
        this.context = activityContext;
        this.viewType = viewType;
        this.inflater = LayoutInflater.from(context);

        // only one swiped row may be open at a time
        viewBinderHelper.setOpenOnlyOne(true);
        this.favoritesRepository = new FavoritesRepository(context);
        // Results of favorites requests come back to this adapter's CommonNetworkCallback methods.
        favoritesRepository.setCallback(this);
    }

    public void setAirportBusList(ArrayList<AirportBusListInfo.Body.AirportBusList> airportBusList) {
        // Logging size() means a null list throws here. The setter also does not notify the
        // RecyclerView of the new data.
        LogUtil.d("" + airportBusList.size());
        this.airportBusList = airportBusList;
    }

    public void setAirportBusSearchList(ArrayList<AirportBusSearchListInfo.Body.AirportBus> airportBusSearchList) {
        LogUtil.d("" + airportBusSearchList.size());
        this.airportBusSearchList = airportBusSearchList;
    }

    public void setAirportBusSearchHistoryList(ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList) {
        LogUtil.d("" + historyInfoList.size());
        this.historyInfoList = historyInfoList;
    }

    public void setFavoritesList(ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> favoritesList) {
        LogUtil.d("" + favoritesList.size());
        this.favoritesList = favoritesList;
    }

    public void setSwipeClickListener(View.OnClickListener itemSwipeClickListener) {
        this.itemSwipeClickListener = itemSwipeClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured before any holder is built, because both holder types use mContext in their
        // click handlers.
        mContext = parent.getContext();
        RecyclerView.ViewHolder viewholder = null;
        // getItemViewType only yields TYPE_NORMAL or TYPE_FOOTER, so one of these two branches
        // always runs.
        if (viewType == TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.view_airportlimousine, parent, false);
            viewholder = new AirportLimousineViewHolder(view, viewType);
        } else if (viewType == TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.item_footer, parent, false);
            viewholder = new FooterViewHolder(v, viewType);
        }

        return viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All four mode branches make the same call; the per-mode behaviour is chosen inside
        // onBind from the viewType field.
        if (holder instanceof AirportLimousineViewHolder) {
            itemHolder = (AirportLimousineViewHolder) holder;
            if (viewType == 0) {

                itemHolder.onBind(position);
            } else if (viewType == 1) {

                itemHolder.onBind(position);
            } else if (viewType == 3) {

                itemHolder.onBind(position);
            } else {
                itemHolder.onBind(position);
            }

        } else {
            // A footer needs no per-position binding, because its click handler is set once in its
            // constructor.
            FooterViewHolder footerHolder = (FooterViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        if (viewType == 0) {
            return airportBusList.size();
        } else if (viewType == 1) {
            // One extra slot holds the footer. For example, 4 history entries give 5 rows, and an
            // empty history gives 1 row that is only the footer.
            return historyInfoList.size() + 1;
        } else if (viewType == 3) {
            return favoritesList.size();
        } else {
            return airportBusSearchList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewtype;
        if (viewType == 1) {
            // The slot just past the last history entry is the footer. With 4 entries, positions 0
            // to 3 are normal rows and position 4 is the footer.
            if (position == historyInfoList.size()) {
                viewtype = TYPE_FOOTER;
            } else {
                viewtype = TYPE_NORMAL;
            }
        } else {
            viewtype = TYPE_NORMAL;
        }

        return viewtype;
    }


    public class AirportLimousineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_airportbus_list_fl)
        FrameLayout itemAirportbusList;
        @BindView(R.id.airportbus_num)
        TextView airportbus_num;
        @BindView(R.id.iv_thumb)
        CircleImageView iv_thumb;
        @BindView(R.id.item_airportbus_search_swipe)
        SwipeRevealLayout item_airportbus_search_swipe;
        @BindView(R.id.item_airportbus_favorites_add_btn)
        Button item_airportbus_favorites_add_btn;
        @BindView(R.id.item_airportbus_delete_btn)
        Button item_airportbus_delete_btn;
        @BindView(R.id.item_airportbus_search_delete_fl)
        FrameLayout item_airportbus_search_delete_fl;

        public AirportLimousineViewHolder(View v, int mViewType) {
            super(v);

            // Every holder of this class is created with TYPE_NORMAL, so the binding always runs.
            if(mViewType == TYPE_NORMAL) {
                ButterKnife.bind(this, v);
            }
        }

        public void onBind(final int idx) {
            if (viewType == 0) {

                final AirportBusListInfo.Body.AirportBusList busListitem = airportBusList.get(idx);

                // Route rows hide the delete frame and lock dragging, so they cannot be swiped
                // open.
                item_airportbus_search_delete_fl.setVisibility(View.INVISIBLE);
                item_airportbus_search_swipe.setLockDrag(true);

                String strbus = context.getString(R.string.airportbus_list,busListitem.getBusStartPoint(),busListitem.getBusEndPoint());

                // The route number is trimmed, then followed by two spaces and the formatted start
                // and end points; for example, " 6001 " becomes "6001  " plus that text.
                airportbus_num.setText(busListitem.getBusNo().trim()+"  "+strbus);

                itemAirportbusList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("onClick:" + busListitem.getBusNo() + "번 버스, getBusID:" + busListitem.getBusID());

                        String str = Integer.toString(busListitem.getBusID());

                        // Records the selected route on the server. enqueue is asynchronous and
                        // both callbacks are empty, so the result and any failure are ignored, and
                        // the detail screen opens without waiting.
                        RetrofitClient.get2().getSearchInsertKeyword(StaticValue.user_memberId, StaticValue.getLangSelCd(), "3", "", "3", "0", str, busListitem.getBusNo(), "", "0", "0", "", "0", "D1")
                                .enqueue(new Callback<BaseResponseInfo>() {
                                    @Override
                                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                                    }
                                });

                        Intent intent = new Intent(mContext, AirportBusDetailActivity.class);
                        intent.putExtra("busID", Integer.toString(busListitem.getBusID()));
                        mContext.startActivity(intent);
                    }
                });

            } else if (viewType == 1) {
                final SearchHistorySQLOperator.HistoryInfo historyInfoitem = historyInfoList.get(idx);
                String histDistrictCode = "";
                // Picks the favorites type code sent when this entry is added to favorites: a
                // latitude of exactly "0.0" (ignoring case) gives "5", and any other value, such
                // as "37.5", gives "6".
                if(historyInfoitem.getLat().equalsIgnoreCase("0.0")){
                    histDistrictCode = "5";
                }else{
                    histDistrictCode = "6";
                }

                final String type = histDistrictCode;
                // Must run on every bind so the swipe layout picks up the saved open or closed
                // state of this keyword after recycling.
                viewBinderHelper.bind(item_airportbus_search_swipe, historyInfoitem.getKeyword());
                item_airportbus_favorites_add_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("최근검색어 리스트 item_airportbus_favorites_add_btn click!! 즐겨찾기 추가");
                        // Passes an empty string as the fourth argument. The outcome arrives at
                        // onSuccess or onFailed, which both do nothing.
                        favoritesRepository.callAddFavoritesTrans(historyInfoitem.getId(),type,historyInfoitem.getKeyword(),
                        "", historyInfoitem.getLng(), historyInfoitem.getLat());
                        // Closes the row with animation, then rebinds all rows.
                        item_airportbus_search_swipe.close(true);
                        notifyDataSetChanged();
                    }
                });

                item_airportbus_delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.d("최근검색어 리스트 item_airportbus_delete_btn click!! 최근검색어 삭제");
                        SearchHistorySQLOperator.get(mContext).deleteHistory(historyInfoitem.getKeyword());
                        // idx was captured when the row was bound. notifyDataSetChanged right
                        // after rebinds every row, so the remaining handlers get their shifted
                        // indices.
                        historyInfoList.remove(idx);
                        item_airportbus_search_swipe.close(true);
                        notifyDataSetChanged();
                    }
                });


                airportbus_num.setText(historyInfoitem.getKeyword());

                // Uses a substring test, while the type code above uses equality. Bus entries
                // written from the search branch store "0.0" here, so they show the airport bus
                // icon and open the airport bus detail screen.
                if (historyInfoitem.getLat().contains("0.0")) {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_airport));
                } else {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                }

                itemAirportbusList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (historyInfoitem.getLat().contains("0.0")) {
                            Intent intent = new Intent(mContext, AirportBusDetailActivity.class);
                            // The stored id is passed as busID because bus entries save the bus id
                            // in the id column.
                            intent.putExtra("busID", historyInfoitem.getId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, BusDetailActivity.class);
                            intent.putExtra("poiTitle", historyInfoitem.getKeyword());
                            intent.putExtra("lat", historyInfoitem.getLat());
                            intent.putExtra("lng", historyInfoitem.getLng());
                            intent.putExtra("pdId", historyInfoitem.getId());
                            intent.putExtra("airportBus", true);
                            mContext.startActivity(intent);
                        }
                    }
                });

            } else if (viewType == 3) {
                final FavoritesAirportbusListInfo.Body.FavoritesList favoritesItem = favoritesList.get(idx);

                item_airportbus_search_delete_fl.setVisibility(View.INVISIBLE);
                item_airportbus_search_swipe.setLockDrag(true);

                airportbus_num.setText(favoritesItem.getPoi());

                // Type "5" is the code that history rows with latitude "0.0" send when added, so
                // those favorites are treated as airport buses.
                if (favoritesItem.getType().contains("5")) {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_airport));
                } else {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                }

                itemAirportbusList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (favoritesItem.getType().contains("5")) {
                            Intent intent = new Intent(mContext, AirportBusDetailActivity.class);
                            intent.putExtra("busID", favoritesItem.getFavoritesId());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, BusDetailActivity.class);
                            intent.putExtra("poiTitle", favoritesItem.getPoi());
                            intent.putExtra("lat", favoritesItem.getLatit());
                            intent.putExtra("lng", favoritesItem.getLngit());
                            intent.putExtra("pdId", favoritesItem.getFavoritesId());
                            intent.putExtra("airportBus", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                final AirportBusSearchListInfo.Body.AirportBus item = airportBusSearchList.get(idx);

                String strbus = context.getString(R.string.airportbus_list,item.getBusStartPoint(), item.getBusEndPoint());

                // Type containing "1" marks a station result, shown with its name. Any other type
                // is a bus, shown with its number and route text.
                if (item.getType().contains("1")) {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                    airportbus_num.setText(item.getStationName());
                } else {
                    iv_thumb.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_airport));

                    airportbus_num.setText(item.getBusNo() + "  " + strbus);
                }

                // Search result rows cannot be swiped.
                item_airportbus_search_swipe.setLockDrag(true);

                itemAirportbusList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Hides the soft keyboard so the search input no longer covers the
                        // screen when the next activity opens.
                        InputMethodManager controlInput = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        controlInput.hideSoftInputFromWindow(view.getWindowToken(), 0);

                        if (item.getType().contains("1")) {

                            // Saves the station as recent type "1" with code "5" and its X and Y
                            // coordinates, so it shows up later in history mode.
                            SearchHistorySQLOperator.get(mContext).insertHistory("1",
                                    Integer.toString(item.getStationID()),
                                    item.getStationName(),
                                    "5",
                                    Double.toString(item.getX()),
                                    Double.toString(item.getY()),
                                    Utils.getLangCode());
                            Intent intent = new Intent(mContext, BusDetailActivity.class);
                            intent.putExtra("poiTitle", item.getStationName());
                            // Y is passed as lat and X as lng.
                            intent.putExtra("lat", Double.toString(item.getY()));
                            intent.putExtra("lng", Double.toString(item.getX()));
                            intent.putExtra("pdId", Integer.toString(item.getStationID()));
                            intent.putExtra("airportBus", true);
                            mContext.startActivity(intent);
                        } else {

                            LogUtil.d("busID:" + item.getBusID());
                            // Bus entries are saved with "0.0" coordinates, which history mode
                            // uses to tell them apart from stations.
                            SearchHistorySQLOperator.get(mContext).insertHistory("1",
                                    Integer.toString(item.getBusID()),
                                    item.getBusNo(),
                                    "3",
                                    "0.0",
                                    "0.0",
                                    Utils.getLangCode());

                            Intent intent = new Intent(mContext, AirportBusDetailActivity.class);
                            intent.putExtra("busID", Integer.toString(item.getBusID()));
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

        }
    }

    /**
     * Holds the clear-history row shown only in history mode. Its handler clears both the database
     * rows and the in-memory list.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View v, int mViewType) {
            super(v);

            LinearLayout item_footer_ll = v.findViewById(R.id.item_footer_ll);
            TextView item_footer_tv = v.findViewById(R.id.item_footer_tv);
            item_footer_tv.setText(R.string.search_recent_delete);
            item_footer_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d("공항버스 검색어 히스토리 삭제");
                    // Deletes rows of recent type "1", the same type both search branches insert
                    // with.
                    SearchHistorySQLOperator.get(mContext).deleteHistoryRecentType("1");
                    item_footer_ll.setVisibility(View.INVISIBLE);
                    // After clearing, getItemCount returns 1, so only the footer position remains.
                    historyInfoList.clear();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Writes the open state of the swipe rows into the Bundle; meant to be called from the
     * activity's save path, paired with restoreStates.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

    /**
     * The three CommonNetworkCallback methods are left empty, so the results of favorites requests
     * have no effect on the list.
     */
    @Override
    public void onCancel(int flag) {

    }

    @Override
    public void onSuccess(Object obj, int flag) {

    }

    @Override
    public void onFailed(int flag) {

    }
}
