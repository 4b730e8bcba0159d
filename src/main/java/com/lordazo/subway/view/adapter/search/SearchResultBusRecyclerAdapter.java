/*
 * Shows bus search results in a RecyclerView, one row per entry of the given list, and turns taps
 * into screen launches and search-history records. Each row shows the name, the Korean name, and a
 * line of distance plus ARS id. Tapping the row may open the bus detail screen, and then saves the
 * entry to the local history table and sends it through the search presenter. The route button
 * opens the route screen with the entry as destination. The adapter also serves as the presenter's
 * view and hands it the context captured from the parent when holders are created.
 */
package com.lordazo.subway.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchContract;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchPresenter;

import java.util.ArrayList;

public class SearchResultBusRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UnifiedSearchContract.View {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up here once the adapter is
     * notified.
     */
    private ArrayList<SearchInfo.Body.SearchList> list;
    /**
     * Set only in onCreateViewHolder, so it stays null until the first holder is created, and so
     * does getActivityContext.
     */
    private Context mContext; //Parent view's context
    private SearchResultBusViewHolder itemHolder;
    private UnifiedSearchPresenter presenterSearch;

    public SearchResultBusRecyclerAdapter(Context context, ArrayList<SearchInfo.Body.SearchList> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View rowView = inflater.inflate(R.layout.search_result_bus_detail_item, parent, false);
        SearchResultBusViewHolder viewHolder = new SearchResultBusViewHolder(rowView);

        // Each new holder replaces the presenter with a fresh, started one. Click handlers read
        // this field at tap time, so they always use the most recently created presenter.
        presenterSearch = new UnifiedSearchPresenter(this);
        presenterSearch.onStartPresenter();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultBusViewHolder) {
            // Keeps the last bound holder. Holders of any other type are ignored and left unbound.
            itemHolder = (SearchResultBusViewHolder) holder;
            itemHolder.onBind(position);
        }
    }

    @Override
    public Context getActivityContext() { return this.mContext; }


    /**
     * The remaining contract callbacks do nothing in this adapter; only getActivityContext
     * supplies data to the presenter.
     */
    @Override
    public void initView() {

    }

    @Override
    public void refreshHotPlaceListView(SearchHotPlaceListInfo placeInfo, int position) {

    }

    @Override
    public void refreshRecommandRankView(SearchInfo commandInfo, int position) {

    }

    @Override
    public void onClickClose() {

    }


    public class SearchResultBusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_search_result_bus_row) LinearLayout ll_search_result_bus_row;
        @BindView(R.id.tv_search_item_poiname) TextView tv_search_item_poiname;
        @BindView(R.id.tv_search_item_poikorname) TextView tv_search_item_poikorname;
        @BindView(R.id.tv_search_item_dis) TextView tv_search_item_dis;
        @BindView(R.id.ib_find_route) TextView ib_find_route;

        public SearchResultBusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            final SearchInfo.Body.SearchList item = list.get(position);

            tv_search_item_poiname.setText(item.getPoi());
            tv_search_item_poikorname.setText(item.getPoiKor());

            String subInfo;
            String distance = item.getDistance();

            // An empty distance shows as 0. Otherwise the string must parse as a double, or
            // Double.valueOf throws NumberFormatException, and Utils.conv formats the result. With
            // an empty distance and ARS id 12345, the line reads "0km | 12345".
            if (distance.length() != 0) {
                distance = Utils.conv(Double.valueOf(distance));
            } else {
                distance = "0";
            }

            subInfo = distance + "km | " +  item.getArsID();

            tv_search_item_dis.setText(subInfo);

            ll_search_result_bus_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("onClick:" + item.getTabType() + ", " + item.getPoi());
                    // Only tab type "1" opens the bus detail screen. Every tap, whatever its tab
                    // type, still records the entry in history and in the presenter call below.
                    if( item.getTabType().equals("1")) {
                        Intent intent = new Intent(mContext, BusDetailActivity.class);
                        intent.putExtra("poiTitle", item.getPoi());
                        intent.putExtra("lat", item.getLatit());
                        intent.putExtra("lng", item.getLngit());
                        intent.putExtra("pdId", item.getPdId());
                        mContext.startActivity(intent);
                    }

                    SearchHistorySQLOperator.get(mContext).
                            insertHistory("0", item.getPdId(), item.getPoi(), item.getType(),
                                    item.getLngit(), item.getLatit(), Utils.getLangCode());

                    presenterSearch.callSearchInsertKeyword(Utils.getLangCode(), item.getType(),
                            item.getConnType(),item.getPdId(), item.getPoi(),item.getAddr(),
                            item.getLngit(), item.getLatit(),
                            5);

                }
            });

            ib_find_route.setVisibility(View.VISIBLE);
            ib_find_route.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bundle passes the entry as the route end: it names it by poi, places it
                    // by its longitude and latitude strings, and wraps everything under
                    // KEY_BUNDLE_DATA.
                    Intent intent = new Intent(mContext, RouteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                    bundle.putString("KEY_ROUTE_SEARCH", item.getPoi());
                    bundle.putString("KEY_ROUTE_LNG", item.getLngit());
                    bundle.putString("KEY_ROUTE_LAT", item.getLatit());
                    intent.putExtra("KEY_BUNDLE_DATA", bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
