/*
 * Fills a ListView of recent searches and marks those that are also favorites. setSearchRecentList
 * supplies both the history rows and the favorites list, and it must be called before the list
 * asks for counts or view types. A history row counts as a favorite when its id equals any
 * favorite's id. getView chooses an icon from the row's type code and favorite state, labels the
 * row with its keyword, and wires the route button to open the route screen with that row as
 * destination.
 */
package com.lordazo.subway.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;

import java.util.ArrayList;

/*
 * 최근 검색 리스트 Adapter
 */
public class SearchResultHistoryPopAdapter extends BaseAdapter {

    private Context context, mContext;
    private LayoutInflater inflater;
    private ArrayList<FavoritesBothInfo> mFavList;
    private ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private int viewType;

    public SearchResultHistoryPopAdapter(Context c, int viewType) {
        this.context = c;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Both lists are kept by reference. Favorites are read again on each getItemViewType and isFav
     * call, so edits to them change row state after a refresh.
     */
    public void setSearchRecentList(ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList,
                              ArrayList<FavoritesBothInfo> favList) {
        this.mFavList = favList;
        this.historyInfoList = historyInfoList;
    }

    @Override
    public int getCount() {
        return historyInfoList.size();
    }

    /**
     * Two view types let the list keep favorite and non-favorite rows in separate recycling pools,
     * though both inflate the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Scans the favorites linearly on each call. With no favorites or no id match the row is
        // type 0, otherwise type 1. Duplicate favorite ids change nothing, because the loop stops
        // at the first match.
        int type = 0;

        for (int i = 0; i < mFavList.size(); i++) {
            if (historyInfoList.get(position).getId().equals(mFavList.get(i).getFavoritesId())) {
                type = 1;
                break;
            }
        }
        return type;
    }

    @Override
    public Object getItem(int i) {
        return historyInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses the same id match as getItemViewType and picks the favorite icon variant in getView.
     */
    public boolean isFav(SearchHistorySQLOperator.HistoryInfo item) {
        boolean bFind = false;

        for (int i = 0; i < mFavList.size(); i++) {
            if (item.getId().equals(mFavList.get(i).getFavoritesId())) {
                bFind = true;
                break;
            }
        }
        return bFind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LogUtil.d("");

        mContext = parent.getContext();
        View row;
        String strFavoritesId = "";

        // Recycled rows are reused as they are. The switch below sets the icon only for types 0 to
        // 4, so any other type keeps the previous row's background.
        if (convertView == null) {
            row = inflater.inflate(R.layout.search_detail_item, parent, false);
        } else {
            row = convertView;
        }

        TextView tvNumItme   = (TextView) row.findViewById(R.id.tv_search_item_num);
        TextView tvNameItem  = (TextView) row.findViewById(R.id.tv_search_item_name1);
        TextView ibFindRoute = (TextView) row.findViewById(R.id.ib_find_route);

        final SearchHistorySQLOperator.HistoryInfo item = historyInfoList.get(position);

        tvNumItme.setVisibility(View.VISIBLE);
        tvNumItme.setText("");

        LogUtil.d("type:" + item.getType() + ", lat:"  + item.getLat());

        // Any type containing 3 hides the route button but keeps its space in the layout.
        if (item.getType().contains("3")) ibFindRoute.setVisibility(View.INVISIBLE);
        else ibFindRoute.setVisibility(View.VISIBLE);

        switch (item.getType()) {
            case "0":
            case "4":
                if (isFav(item)) {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                } else {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                }
                break;
            case "1":
                if (isFav(item)) {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                } else {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                }

                // Only type 1 gets the id suffix. The id goes in parentheses and its third
                // character turns into a hyphen, so 12345 becomes (12-45). An id shorter than two
                // characters makes substring throw.
                strFavoritesId = "(" + item.getId() + ")";
                strFavoritesId = strFavoritesId.substring(0, 3) + "-" + strFavoritesId.substring(4);
                break;
            case "2":
                if (isFav(item)) {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                } else {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway));
                }
                break;
            case "3":
                if (isFav(item)) {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_airport));
                } else {
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                }
                break;
        }

        // strFavoritesId is empty for every type but 1, so those rows show the keyword alone.
        tvNameItem.setText(item.getKeyword() + strFavoritesId);

        ibFindRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination is the keyword, with the stored longitude and latitude strings.
                Intent intent = new Intent(mContext, RouteActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                bundle.putString("KEY_ROUTE_SEARCH", item.getKeyword());
                bundle.putString("KEY_ROUTE_LNG", item.getLng());
                bundle.putString("KEY_ROUTE_LAT", item.getLat());
                intent.putExtra("KEY_BUNDLE_DATA", bundle);
                mContext.startActivity(intent);
            }
        });
        return row;
    }
}
