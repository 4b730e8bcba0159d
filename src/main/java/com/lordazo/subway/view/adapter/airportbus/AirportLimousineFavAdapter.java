/*
 * Adapts a list of favorites into rows of the search_detail_item layout, one row per list element
 * in the order given. getView reuses a recycled row when one is offered, hides its route button,
 * picks an icon background from the favorite's type code and shows the POI name, with a formatted
 * id appended for types "1" and "2". The constructor stores the caller's list itself rather than a
 * copy, so later changes to it show up in the next getCount or getView.
 */
package com.lordazo.subway.view.adapter.airportbus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lordazo.subway.R;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.util.etc.LogUtil;

import java.util.ArrayList;

public class AirportLimousineFavAdapter extends BaseAdapter {
    private Context context;
    private Context mContext;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private LayoutInflater inflater;
    private ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> allFavoritesList;

    public AirportLimousineFavAdapter(Context context, ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> allFavoritesList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.allFavoritesList = allFavoritesList;
        viewBinderHelper.setOpenOnlyOne(true);
    }


    @Override
    public int getCount() {
        return allFavoritesList.size();
    }

    @Override
    public Object getItem(int position) {
        return allFavoritesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent ) {
        LogUtil.d("");
        // The parent's context is read on each call and used for the drawable lookups below.
        mContext = parent.getContext();
        FavoritesAirportbusListInfo.Body.FavoritesList favorites;
        // Stays empty unless the type is "1" or "2", so other rows show only the POI name.
        String num = "";

        if (convertView == null) {
            // Inflated without attaching, since the parent list attaches it; a reused row keeps
            // its old text and icon, which is why the fields below are reset on every call.
            convertView = inflater.inflate(R.layout.search_detail_item, parent, false);
        }

        final TextView tv_search_item_num = (TextView) convertView.findViewById(R.id.tv_search_item_num);
        final TextView tv_item_name1 = (TextView) convertView.findViewById(R.id.tv_search_item_name1);
        TextView ib_find_route = (TextView) convertView.findViewById(R.id.ib_find_route);

        ib_find_route.setVisibility(View.GONE);

        favorites = allFavoritesList.get(position);

        LogUtil.d("type:"+favorites.getType()+", getFavoritesId:"+favorites.getFavoritesId() +", poi:"+ favorites.getPoi() );

        tv_search_item_num.setVisibility(View.VISIBLE);
        // Clears the text left by a recycled row; this view only carries the icon background here.
        tv_search_item_num.setText("");

        if( favorites.getType() != null )
        {
            switch( favorites.getType() )
            {
                case "0":
                    //지하철
                    tv_search_item_num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                    break;

                case "1":
                case "2":
                    //시내버스
                    tv_search_item_num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));

                    // With id "12345" this gives "(12345)", then "(12" + "-" + "45)" = "(12-45)".
                    // The id needs at least two characters, or substring(4) throws
                    // StringIndexOutOfBoundsException.
                    String s_ars_id = "(" + favorites.getFavoritesId() + ")";

                    // the character at index 3 is replaced by a dash
                    s_ars_id = s_ars_id.substring(0,3) + "-" + s_ars_id.substring(4);
                    num=s_ars_id;
                    break;

                case "4":
                    //즐겨찾기 주소
                    tv_search_item_num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                    break;

                case "5":
                case "6":
                    tv_search_item_num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                    break;
            }

        }
        else
        {
            // With no type the background is cleared, so a recycled row does not keep another
            // row's icon.
            tv_search_item_num.setBackgroundDrawable(null);
        }
        // For POI "Stop", type "1" and id "12345", the row reads "Stop(12-45)".
        tv_item_name1.setText( favorites.getPoi()+num );
        return convertView;
    }

}
