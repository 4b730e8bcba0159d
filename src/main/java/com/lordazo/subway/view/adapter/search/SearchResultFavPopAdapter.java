/*
 * Fills a ListView of saved favorites, and each row shows a type icon, a name and a route button.
 * The list is handed in through setSearchFavoritesList, which must happen before the list asks for
 * its count. getView reads the item at each position, picks the icon from its type code and builds
 * the label. It then wires the route button to open the route screen with that favorite as the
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
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;

import java.util.ArrayList;

/*
 * 즐겨찾기 리스트 Adpater
 */
public class SearchResultFavPopAdapter extends BaseAdapter {
    private Context context, mContext;
    private LayoutInflater inflater;
    private ArrayList<FavoritesBothInfo> allFavoritesList;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private int viewType;
    private String keyword;

    public SearchResultFavPopAdapter(Context c, int viewType) {
        this.context = c;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Stores the caller's list by reference, so later edits to it show after the adapter is
     * notified.
     */
    public void setSearchFavoritesList(ArrayList<FavoritesBothInfo> allFavoritesList) {
        this.allFavoritesList = allFavoritesList;
    }

    @Override
    public int getCount() {
        return allFavoritesList.size();
    }

    @Override
    public Object getItem(int i) {
        return allFavoritesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.d("");

        // The context for resources and intents is taken from the parent on every call.
        mContext = parent.getContext();
        View row;
        String strFavoritesId = "";
        final FavoritesBothInfo item;

        // A recycled row keeps the text, background and listener its last item set. Every field is
        // reset below, except when the type is null and the whole block is skipped.
        if (convertView == null) {
            row = inflater.inflate(R.layout.search_detail_item, parent, false);
        } else {
            row = convertView;
        }

        TextView tvNumItme   = (TextView) row.findViewById(R.id.tv_search_item_num);
        TextView tvNameItem  = (TextView) row.findViewById(R.id.tv_search_item_name1);
        TextView ibFindRoute = (TextView) row.findViewById(R.id.ib_find_route);

        item = allFavoritesList.get(position);

        LogUtil.d("type:" + item.getType() +
                            ", getFavoritesId:" + item.getFavoritesId() +
                            ", poi:" + item.getPoi() +
                            ", lat:"  + item.getLatit());

        tvNumItme.setVisibility(View.VISIBLE);
        tvNumItme.setText("");

        // The check uses contains, not equals, so any type string holding a 5 hides the route
        // button. INVISIBLE keeps the button's space, so the row layout does not shift.
        if (item.getType() != null && item.getType().contains("5")) ibFindRoute.setVisibility(View.INVISIBLE);
        else ibFindRoute.setVisibility(View.VISIBLE);

        // With a null type, the icon, name and route listener are left as the recycled row had
        // them.
        if(item.getType() != null) {
            switch (item.getType()) {
                case "0":
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                    break;
                case "4":
                case "7":
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                    break;
                case "1":
                case "2":
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                    // The id is wrapped in parentheses and the character at index 3 becomes a
                    // hyphen: id 12345 gives (12345), then (12 + - + 45), that is (12-45). An id
                    // shorter than two characters makes substring throw.
                    strFavoritesId = "(" + item.getFavoritesId() + ")";
                    strFavoritesId = strFavoritesId.substring(0, 3) + "-" + strFavoritesId.substring(4);
                    break;
                case "5":
                case "6":
                    tvNumItme.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_line_airport));
                    break;
            }

            // Transport favorites show the poi plus the formatted id, which is empty for types
            // other than 1 and 2. All others show their stored name.
            if (item.isTrans()) {
                tvNameItem.setText(item.getPoi() + strFavoritesId);
            } else {
                tvNameItem.setText(item.getName());
            }

            ibFindRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, RouteActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                    // A null poi falls back to the name as the destination label.
                    if (item.getPoi() == null) {
                        bundle.putString("KEY_ROUTE_SEARCH", item.getName());
                    } else {
                        bundle.putString("KEY_ROUTE_SEARCH", item.getPoi());
                    }

                    bundle.putString("KEY_ROUTE_LNG", item.getLngit());
                    bundle.putString("KEY_ROUTE_LAT", item.getLatit());
                    intent.putExtra("KEY_BUNDLE_DATA", bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        return row;
    }
}
