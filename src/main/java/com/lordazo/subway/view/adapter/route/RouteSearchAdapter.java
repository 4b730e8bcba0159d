/*
 * Shows route-search history entries from the local database as a RecyclerView list with one extra
 * footer row, where each row displays "start → end" and can be swiped to reveal a delete action.
 * isFav decides whether a row is a favorite by matching its start and end against the server
 * favorites list, and it resets the local flag when no match is found. The add and delete buttons
 * call the server or the database, then reload the list from the database and pass it to update.
 * update closes the open swipe row, asks the listener to refetch favorites and redraws. The list,
 * opendId, selectedPosition and viewBinderHelper are shared by the bind code and every click and
 * swipe listener.
 */
package com.lordazo.subway.view.adapter.route;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.RouteHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteSearchAdapter extends RecyclerView.Adapter<RouteSearchAdapter.RouteSearchViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 3;
    /**
     * Position of the last swiped-open row, or -1 if none has been recorded. The swipe listener
     * and update read it, and each onOpened call overwrites it.
     */
    final int[] opendId = {-1};
    Context context;
    ArrayList<RouteHistorySQLOperator.HistoryInfo> historyInfoList;
    ArrayList<FavoritesListInfo.Body.Favorites.Route> mFavoritesRouteListInfo;
    private LayoutInflater inflater;
    /**
     * Row position drawn with the highlight colour; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;
    private OnListItemSelectedInterface mListener;
    /**
     * Tracks open or closed swipe state per string key; this adapter uses the row position as the
     * key.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    public RouteSearchAdapter(Context context, ArrayList<RouteHistorySQLOperator.HistoryInfo> historyInfoList, ArrayList<FavoritesListInfo.Body.Favorites.Route> mFavoritesRouteListInfo, OnListItemSelectedInterface listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.historyInfoList = historyInfoList;
        this.mFavoritesRouteListInfo = mFavoritesRouteListInfo;
        this.mListener = listener;
    }

    /**
     * Returns the favorites id of the first server favorite whose departure and arrival equal the
     * entry's start and end, or null otherwise. When it returns null and the entry is flagged "1"
     * locally, it writes 0 to the database, so the local flag follows the server list. Example: an
     * entry A→B flagged "1" against a list holding only A→C returns null and its flag becomes 0.
     * When the list is null the loop is skipped, but the reset still happens.
     */
    public String isFav(RouteHistorySQLOperator.HistoryInfo info) {
        if (mFavoritesRouteListInfo != null) {
            for (FavoritesListInfo.Body.Favorites.Route fav : mFavoritesRouteListInfo) {
                if (fav.getDptPoi().equals(info.getStartLocation()) && fav.getAvlPoi().equals(info.getEndLocation())) {
                    return fav.getFavoritesId();
                }
            }
        }
        if (info.getIsFavorite().equals("1")) {
            String langSel = Utils.getLangCode();
            RouteHistorySQLOperator.get(context).updateFavorite(langSel, info.getStartLocation(), info.getEndLocation(), 0);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list gets the default type from super, which onCreateViewHolder's default
        // branch handles.
        if (historyInfoList == null || historyInfoList.size() == 0) {
            return super.getItemViewType(position);
        }
        // The position equal to the size is the extra row added by getItemCount. With 3 entries,
        // positions 0–2 are TYPE_NORMAL and position 3 is TYPE_FOOTER.
        if (Integer.valueOf(historyInfoList.size()) == position) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RouteSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RouteSearchViewHolder holder = null;
        View view = null;

        // Header and default holders use the row layout but skip field binding, because the holder
        // constructor binds only TYPE_NORMAL. The footer uses its own layout.
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteSearchViewHolder(view, viewType);
                break;
            case TYPE_NORMAL:
                //여기 기본디자인
                view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteSearchViewHolder(view, viewType);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new RouteSearchViewHolder(view, viewType);
                break;
            default:
                view = inflater.inflate(R.layout.item_route_search, parent, false);
                holder = new RouteSearchViewHolder(view, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RouteSearchViewHolder holder, final int position) {
        if (historyInfoList == null || historyInfoList.size() == 0) return;
        // The footer position has no entry behind it, so binding stops before the list is indexed.
        if (historyInfoList.size() <= position) return;

        holder.bind(historyInfoList.get(position));

        // Holders built without field binding have null fields and get no further setup.
        if (holder.itemRouteSearchFrontFl == null) return;
        if (selectedPosition == position) {
            holder.itemRouteSearchFrontFl.setBackgroundColor(Color.parseColor("#f7f7f7"));
        } else {
            holder.itemRouteSearchFrontFl.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Using the position string as the key lets closeLayout(String.valueOf(opendId[0])) reach
        // a specific row later.
        viewBinderHelper.bind(holder.itemRouteSearchSwipe, String.valueOf(position));
        viewBinderHelper.setOpenOnlyOne(true);

        // The add button's selected state mirrors whether the route matches a server favorite.
        if (isFav(historyInfoList.get(position)) == null) {
            //즐겨찾기에 없음.
            holder.addBtn.setSelected(false);
        } else {
            holder.addBtn.setSelected(true);
        }

        // Each time a row opens, it asks the helper to close the previously recorded layout and
        // then records this row's position key.
        holder.itemRouteSearchSwipe.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout swipeRevealLayout) {
                if (opendId[0] != -1 && opendId[0] != position) {
                    viewBinderHelper.closeLayout(String.valueOf(opendId[0]));
                }
                opendId[0] = position;
            }

            @Override
            public void onClosed(SwipeRevealLayout swipeRevealLayout) {

            }

            @Override
            public void onSlide(SwipeRevealLayout swipeRevealLayout, float v) {

            }
        });

        // Tapping the front layer records the selection, reports it to the listener, and redraws
        // every row so the previous highlight is cleared.
        holder.itemRouteSearchFrontFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("");
                selectedPosition = position;
                mListener.onItemSelected(v, selectedPosition);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. An empty list shows nothing, not even the footer.
        if (historyInfoList.size() > 0) {
            return historyInfoList.size() + 1;
        }
        return 0;
    }

    /**
     * Writes the helper's per-key open or closed state into the Bundle.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    /**
     * Reads back the per-key state that saveStates wrote into the Bundle.
     */
    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

    /**
     * Replaces the list, closes the last recorded open row, has the listener reload favorites, and
     * then redraws. Both button callbacks and the delete button finish by calling this.
     */
    public void update(ArrayList<RouteHistorySQLOperator.HistoryInfo> historyInfoList) {
        this.historyInfoList = historyInfoList;
        if (opendId[0] != -1) {
            viewBinderHelper.closeLayout(String.valueOf(opendId[0]));
        }
        mListener.getFavorites();
        notifyDataSetChanged();
    }

    /**
     * onItemSelected receives the clicked view and its adapter position. getFavorites is invoked
     * from update so the owner can refresh the favorites this adapter compares against.
     */
    public interface OnListItemSelectedInterface {
        void onItemSelected(View view, int position);

        void getFavorites();
    }

    public class RouteSearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_route_search_front_fl)
        FrameLayout itemRouteSearchFrontFl;

        @BindView(R.id.item_route_search_swipe)
        SwipeRevealLayout itemRouteSearchSwipe;

        @BindView(R.id.item_route_search_bookmark_add_btn)
        Button addBtn;

        @BindView(R.id.item_route_search_delete_btn)
        Button deleteBtn;

        @BindView(R.id.item_route_search_tv)
        TextView titleTv;

        @BindView(R.id.item_route_search_btn)
        Button searchBtn;

        @BindView(R.id.item_route_search_delete_fl)
        FrameLayout itemRouteSearchDeleteFl;

        /**
         * Field binding and the add and delete listeners are set only for TYPE_NORMAL. The
         * whole-row click listener is attached for every type, so a footer tap reports position
         * equal to the list size.
         */
        public RouteSearchViewHolder(final View itemView, int viewtype) {
            super(itemView);

            if (viewtype == TYPE_NORMAL) {
                ButterKnife.bind(this, itemView);
                addBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("addBtn");
                        // The position is read at click time, so it reflects the row's current
                        // place after any reload.
                        final int position = getAdapterPosition();

                        final RouteHistorySQLOperator.HistoryInfo info = historyInfoList.get(position);

                        // 출발, 도착지가 모두 같은 즐겨찾기를 찾아야 함
                        String fav = isFav(info);
                        // A non-null id means the route is already a favorite on the server, so
                        // this click removes it by that id; otherwise the else branch adds it.
                        if (fav != null) {
                            //즐겨찾기에 있음->삭제로 로직연결
                            // delete 처리 로직
                            Call<BaseResponseInfo> deleteFavoritesWithHeaderCall = RetrofitClient.get2().deleteFavorites2(
                                    StaticValue.user_memberId,
                                    "3",
                                    "0",
                                    fav,
                                    null
                            );
                            deleteFavoritesWithHeaderCall.enqueue(new Callback<BaseResponseInfo>() {
                                // On a successful response, the local flag of the clicked entry is
                                // cleared, the list is reloaded from the database and the adapter
                                // is refreshed.
                                @Override
                                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                    // An unsuccessful response or a failure leaves the database
                                    // and the list as they were.
                                    if (!response.isSuccessful()) return;
                                    // 별 삭제처리하고 즐겨채지 목록 다시 가져오기
                                    addBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.s));
                                    String langSel = Utils.getLangCode();
                                    // Clears the local favorite flag for this start and end under
                                    // the current language code.
                                    RouteHistorySQLOperator.get(context).updateFavorite(langSel, info.getStartLocation(), info.getEndLocation(), 0);
                                    // The list is reloaded from the database, not edited in place,
                                    // so the rows and the update call both see the stored state.
                                    historyInfoList = RouteHistorySQLOperator.get(context).selectRouteRecentList(Utils.getLangCode());
                                    update(historyInfoList);
                                }

                                @Override
                                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                                }
                            });

                        } else {
                            // insert 로직
                            final RouteHistorySQLOperator.HistoryInfo routeInfo = historyInfoList.get(getAdapterPosition());
                            final String langSel = Utils.getLangCode();
                            String type1 = "3";

                            String sType;
                            String eType;

                            // The start and end types come from the current StaticValue locations
                            // when those are set, otherwise from the stored history entry.
                            if (StaticValue.startLocation == null) {
                                sType = routeInfo.getSType();
                            } else {
                                sType = StaticValue.startLocation.type;
                            }
                            if (StaticValue.endLocation == null) {
                                eType = routeInfo.getEType();
                            } else {
                                eType = StaticValue.endLocation.type;
                            }

                            Call<BaseResponseInfo> insertFavoriteRouteCall = RetrofitClient.get2().insertFavoritesRoute(
                                    Utils.getLangCode(),
                                    StaticValue.user_memberId,
                                    type1,
                                    sType,
                                    eType,
                                    routeInfo.getStartLocation(),
                                    "",
                                    routeInfo.getSX(),
                                    routeInfo.getSY(),
                                    routeInfo.getEndLocation(),
                                    "",
                                    routeInfo.getEX(),
                                    routeInfo.getEY());

                            // On a successful response, the entry is flagged as favorite (1) locally, the
                            // list is reloaded and the adapter is refreshed.
                            insertFavoriteRouteCall.enqueue(new Callback<BaseResponseInfo>() {
                                @Override
                                public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                                    // Only a successful insert changes local state; failures are
                                    // ignored.
                                    if (!response.isSuccessful()) return;
                                    addBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.s2));
                                    // Marks the same start and end as favorite (1) locally before
                                    // the list is reloaded.
                                    RouteHistorySQLOperator.get(context).updateFavorite(langSel, routeInfo.getStartLocation(), routeInfo.getEndLocation(), 1);
                                    historyInfoList = RouteHistorySQLOperator.get(context).selectRouteRecentList(Utils.getLangCode());
                                    update(historyInfoList);
                                }

                                @Override
                                public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                                }
                            });
                        }
                    }
                });


                // Swipe-revealed delete: removes this start/end pair from the history table, then
                // reloads the list and refreshes through update.
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("");
                        //  delete 로직
                        final int pos = getAdapterPosition();
                        RouteHistorySQLOperator.HistoryInfo info = historyInfoList.get(pos);
                        RouteHistorySQLOperator.get(context).deleteHistory(info.getStartLocation(), info.getEndLocation());
                        historyInfoList = RouteHistorySQLOperator.get(context).selectRouteRecentList(Utils.getLangCode());
                        update(historyInfoList);
                    }
                });
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();
                    mListener.onItemSelected(v, pos);
                }
            });
        }

        /**
         * Picks the bookmark variant of the search icon when isFav finds a matching favorite, then
         * writes the title.
         */
        public void bind(RouteHistorySQLOperator.HistoryInfo info) {
            if (isFav(info) != null) {
                //즐겨찾기에 있음.
                searchBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_route_bookmark));
            } else {
                searchBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_route));
            }

            if (info != null) {
                String from = info.getStartLocation();
                String to = info.getEndLocation();

                // For an entry from A to B, the title reads "A → B".
                titleTv.setText(from + " → " + to);
            }
        }
    }

}
