/*
 * Builds list rows for search-history entries and marks the ones that are also favorites.
 * setAirportHistoryList must be called before the list asks for a count or a row, because both
 * lists start out null. An entry counts as a favorite when its id equals some favorite's id.
 * getItemViewType and isFav each find this with a linear scan, so binding a row costs time
 * proportional to the favorites list. getView fills the search_detail_item layout with a
 * type-dependent icon and the keyword, and wires a handler that opens RouteActivity with the entry
 * as the route's end.
 */
package com.lordazo.subway.view.adapter.airportbus;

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
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.route.RouteActivity;

import java.util.ArrayList;

public class AirportLimousineHistoryAdapter extends BaseAdapter {
    private Context context;
    private int viewType;
    private ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList;
    private ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> mFavList;
    private Context mContext;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private LayoutInflater inflater;

    public AirportLimousineHistoryAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Both lists are stored as given and no refresh is triggered here, so the caller has to notify
     * the adapter of the change itself.
     */
    public void setAirportHistoryList(ArrayList<SearchHistorySQLOperator.HistoryInfo> historyInfoList, ArrayList<FavoritesAirportbusListInfo.Body.FavoritesList> mFavList) {
        this.mFavList = mFavList;
        this.historyInfoList = historyInfoList;
    }

    @Override
    public int getCount() {
        return historyInfoList.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 when the entry's id matches any favorite id, else 0. The list keeps recycled views
        // separately per type, so a favorite row is only handed back for another favorite row.
        int type = 0;
        for (int i=0;i<mFavList.size();i++)
        {
            // equals is called on the history id, so that id must be non-null; a null favorite id
            // simply never matches.
            if( historyInfoList.get(position).getId().equals(mFavList.get(i).getFavoritesId()))
            {
                type=1;
                break;
            }
        }
        return type;
    }

    @Override
    public Object getItem(int position) {
        return historyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses the same id match as getItemViewType but returns at the first hit; an empty favorites
     * list gives false.
     */
    public boolean isFav( SearchHistorySQLOperator.HistoryInfo historyInfo )
    {

        for (int i=0;i<mFavList.size();i++)
        {
            if( historyInfo.getId().equals(mFavList.get(i).getFavoritesId()))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtil.d("");
        // The parent's context is used for drawable lookups and later by the click handler to
        // start the activity.
        mContext = parent.getContext();

        final SearchHistorySQLOperator.HistoryInfo historyInfo;
        TextView tv_search_item_num;
        TextView tv_item_name1;
        TextView routeButton;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_detail_item, parent, false);
        }

        tv_search_item_num = (TextView) convertView.findViewById(R.id.tv_search_item_num);
        tv_item_name1 = (TextView) convertView.findViewById(R.id.tv_search_item_name1);
        routeButton = (TextView) convertView.findViewById(R.id.ib_find_route);

        // The route button is hidden on every row, even though a listener is attached to it
        // further down.
        routeButton.setVisibility(View.GONE);

        historyInfo = historyInfoList.get(position);

        tv_search_item_num.setVisibility(View.VISIBLE);
        tv_search_item_num.setText("");

        // The type must be non-null, since a switch on a null String throws NullPointerException.
        // Types "3" and "5" each choose between a favorite icon and a plain icon through isFav.
        switch( historyInfo.getType() )
        {
            case "3":
                //시내버스 정류장으로 검색한 기록이라면..
                if( isFav( historyInfo ) )
                    tv_search_item_num.setBackgroundDrawable( mContext.getResources().getDrawable(R.drawable.icon_bus_fav) );
                else
                    tv_search_item_num.setBackgroundDrawable( mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark) );
                break;

            case "5":
                //장소
                if( isFav( historyInfo ) )
                    tv_search_item_num.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                else
                    tv_search_item_num.setBackgroundDrawable( mContext.getResources().getDrawable(R.drawable.icon_place) );
                break;
        }
        // String concatenation turns a null keyword into the text "null".
        tv_item_name1.setText( ""+historyInfo.getKeyword() );

        // A new listener on each bind replaces the one from a recycled row, so the captured
        // historyInfo matches the row currently shown.
        routeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, RouteActivity.class );

                Bundle bundle = new Bundle();
                // The keyword and both coordinates travel as strings inside one bundle stored
                // under KEY_BUNDLE_DATA, with KEY_ROUTE_END marking the entry as the route's end
                // point.
                bundle.putString( "KEY_ROUTE_TYPE", "KEY_ROUTE_END");
                bundle.putString( "KEY_ROUTE_SEARCH", historyInfo.getKeyword() );
                bundle.putString( "KEY_ROUTE_LNG", historyInfo.getLng() );
                bundle.putString( "KEY_ROUTE_LAT", historyInfo.getLat() );
                intent.putExtra("KEY_BUNDLE_DATA", bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

}
