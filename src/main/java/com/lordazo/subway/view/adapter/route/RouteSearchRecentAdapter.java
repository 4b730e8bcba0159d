/*
 * Feeds a ListView with recent search-history entries, showing each entry's keyword and an icon
 * chosen from its type string. When an optional favorites list is given, an entry whose id equals
 * any favorites id gets the favorite variant of its icon and view type 1. The two-argument
 * constructor leaves that list null, so no row is marked favorite and every row reports view type
 * 0.
 */
package com.lordazo.subway.view.adapter.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;

/**
 * 경로검색 시 최근목록 adapter
 */
public class RouteSearchRecentAdapter extends BaseAdapter {
    ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    /**
     * Null means favorites are not known; isFav and getItemViewType then treat every entry as
     * non-favorite.
     */
    ArrayList<FavoritesBothInfo> mFavList = null;
    private Context mContext;
    private LayoutInflater inflater;

    public RouteSearchRecentAdapter(Context context,
                                    ArrayList<SearchHistorySQLOperator.HistoryInfo> hisInfo) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.historyInfoList = hisInfo;
    }

    public RouteSearchRecentAdapter(Context context,
                                    ArrayList<SearchHistorySQLOperator.HistoryInfo> hisInfo,
                                    ArrayList<FavoritesBothInfo> favInfo) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.historyInfoList = hisInfo;
        this.mFavList = favInfo;
    }

    /**
     * Linear scan comparing the entry id with each favorites id; the first match returns true.
     */
    public boolean isFav(SearchHistorySQLOperator.HistoryInfo info) {
        if (mFavList == null) return false;
        for (int i = 0; i < mFavList.size(); i++) {
            if (info.getId().equals(mFavList.get(i).getFavoritesId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return historyInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they don't stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.d("");
        SearchHistorySQLOperator.HistoryInfo info;
        // A recycled row view is reused as it is, so every field set below overwrites its old
        // content.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_detail_item, parent, false);
        }
        info = historyInfoList.get(position);
        TextView name1 = (TextView) convertView.findViewById(R.id.tv_search_item_name1);
        ImageView searchIcon = (ImageView) convertView.findViewById(R.id.iv_search_item_searchicon);
        if (info != null) {
            String keyword = info.getKeyword();

            // The number view is always hidden in this list.
            convertView.findViewById(R.id.tv_search_item_num).setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);

            int iconType = -1;
            // Maps the stored type string to an icon category. For example "4" maps to 1, which
            // shares the place icons with "0". Any other string gives -1, which no case below
            // handles, so a recycled view keeps its previous icon.
            switch (info.getType()) {
                case "0":
                    iconType = 0;
                    break;
                case "1":
                    iconType = 2;
                    break;
                case "2":
                    iconType = 3;
                    break;
                case "3":
                    iconType = 4;
                    break;
                case "4":
                    iconType = 1;
                    break;
                case "5":
                    iconType = 5;
                    break;
                default:
                    iconType = -1;
                    break;
            }

            // Categories 2, 4 and 5 all use the bus icons; 0 and 1 use the place icons, and 3 uses
            // the subway icons.
            switch (iconType) {
                case 0:
                case 1:
                    if (isFav(info)) {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                    } else {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                    }
                    break;
                case 2:
                    if (isFav(info)) {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                    } else {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                    }
                    break;
                case 3:
                    if (isFav(info)) {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                    } else {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway));
                    }
                    break;
                case 4:
                    if (isFav(info)) {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                    } else {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                    }
                    break;
                case 5:
                    if (isFav(info)) {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                    } else {
                        searchIcon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                    }
                    break;
            }
            // 최근목록일때 정보 set
            name1.setText(keyword);

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the two values getItemViewType can return, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Same match as isFav, so the favorite rows and the non-favorite rows are recycled only
        // among themselves.
        if (mFavList == null) return 0;
        for (int i = 0; i < mFavList.size(); i++) {
            if (historyInfoList.get(position).getId().equals(mFavList.get(i).getFavoritesId())) {
                return 1;
            }
        }
        return 0;
    }
}
