/*
 * Binds route search results or saved favourites into rows of one shared layout for an
 * autocomplete list. The adapter is in exactly one of two modes: search mode when only searchItems
 * is set, favourites mode when only mFavList is set. getCount, getItem and getView all check which
 * list is set to pick the mode. updateSearchItems moves the adapter into search mode and keeps the
 * old favourites in mFavLookup, so isFav can mark search rows whose place id matches a saved
 * favourite.
 */
package com.lordazo.subway.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.route.RouteSearchDTO;
import com.lordazo.subway.network.vo.FavoritesBothInfo;
import com.lordazo.subway.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchFavAutoCompleteAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater Inflater;
    List <RouteSearchDTO>searchItems;
    ArrayList<FavoritesBothInfo> mFavList;
    private ArrayList<FavoritesBothInfo> mFavLookup;


    /**
     * Either list may be null; whichever one is non-null decides the starting mode. Passing both
     * lists makes getCount return 0, so no rows are shown.
     */
    public SearchFavAutoCompleteAdapter(Context mContext, ArrayList<RouteSearchDTO> searchItems,ArrayList<FavoritesBothInfo> mFavList) {
        this.mContext = mContext;

        if(searchItems != null){ this.searchItems = searchItems; }
        else{ this.searchItems = null; }

        if(mFavList != null){ this.mFavList = mFavList; }
        else{ this.mFavList = null; }

        this.Inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        // Only one list may be set for rows to appear. For example, 5 search items with a null
        // favourites list gives 5, while two non-null lists, or two null lists, give 0.
        if(searchItems != null && mFavList == null){
            return searchItems.size();
        } else if(searchItems == null && mFavList != null){
            return mFavList.size();
        } else{
            return  0;
        }
    }

    @Override
    public Object getItem(int i) {
        if(searchItems != null && mFavList == null){
            return searchItems;
        } else if(searchItems == null && mFavList != null){
            return mFavList;
        } else{
            return  null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so ids are not stable once the list contents change.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView;

        // Rows are recycled. Every view touched below must be reset for each binding, or the
        // previous row's state shows through.
        if(convertView == null){
            rowView = Inflater.inflate(R.layout.search_detail_item,parent,false);
        } else{
             rowView = convertView;
        }

        // Search mode is checked first, so search rows win if both lists happen to be set.
        if(searchItems !=null) {

            final RouteSearchDTO item = searchItems.get(position);
            final LinearLayout ll_search_item_1box = (LinearLayout) rowView.findViewById(R.id.ll_search_item_1box);
            final TextView tv_name1 = (TextView) rowView.findViewById(R.id.tv_search_item_name1);
            final TextView tv_frcode = (TextView) rowView.findViewById(R.id.tv_search_frcode);
            final ImageView iv_search_icon = (ImageView)rowView.findViewById(R.id.iv_search_item_searchicon);

            // Clears any children left in the box by an earlier binding of this recycled row.
            ll_search_item_1box.removeAllViews();

            if (item != null) {

                View tv_num = rowView.findViewById(R.id.tv_search_item_num);
                // The number view is used by neither mode here, so it is always hidden in search
                // rows.
                tv_num.setVisibility(View.GONE);

                final String poiName = item.getInfo().getPoi();

                tv_frcode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon,0,0,0);

                iv_search_icon.setVisibility(View.VISIBLE);

                // Favorite variant of the icon when the item is in the favorites list
                switch (item.getInfo().getType()){
                    // Types "0" and "4" share the place icon; types "1", "3" and "5" share the bus
                    // icons; "2" uses the subway icon. Any other type sets no background, so the
                    // recycled row's previous icon stays.
                    case"0":
                    case"4":
                        if (isFav(item)) {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                        } else {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place));
                        }
                        break;
                    case"1":
                        if (isFav(item)) {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        } else {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                        }
                        break;
                    case"2":
                        if (isFav(item)) {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                        } else {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway));
                        }
                        break;
                    case"3":
                        if (isFav(item)) {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        } else {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                        }
                        break;
                    case"5":
                        if (isFav(item)) {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        } else {
                            iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_bookmark));
                        }
                        break;
                }

                // With a title, the name comes from Utils.highlight applied to the title and the
                // poi name. If that call throws, the exception is only printed and the name keeps
                // whatever text the recycled row held. Without a title, the plain poi name is
                // shown.
                if (item.getTitle() != null) {
                    try {
                        tv_name1.setText(Utils.highlight(item.getTitle(), poiName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_name1.setText(poiName);
                }

            }
        } else if(mFavList !=null){
            final LinearLayout ll_search_item_1box = (LinearLayout) rowView.findViewById(R.id.ll_search_item_1box);
            final TextView tv_name1 = (TextView) rowView.findViewById(R.id.tv_search_item_name1);
            final TextView tv_frcode = (TextView) rowView.findViewById(R.id.tv_search_frcode);
            final ImageView iv_search_icon = (ImageView)rowView.findViewById(R.id.iv_search_item_searchicon);

            final FavoritesBothInfo item = mFavList.get(position);
            ll_search_item_1box.removeAllViews();

            // A null favourite entry leaves the recycled row's views as they were.
            if(item != null){

                tv_frcode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon,0,0,0);

                // Unlike search mode, the icon is made visible only inside a matching case. A type
                // with no case, such as "3", keeps both the visibility and the background of the
                // recycled row.
                switch (item.getType()){
                    case"0":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_subway_fav));
                        break;
                    case"1":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        break;
                    case"2":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        break;
                    case"4":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_place_fav));
                        break;
                    case"5":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        break;
                    case"6":
                        iv_search_icon.setVisibility(View.VISIBLE);
                        iv_search_icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.icon_bus_fav));
                        break;
                }

                // The +"" turns a null poi into the text "null" instead of passing null to
                // setText.
                if(item.isTrans()){
                    tv_name1.setText(item.getPoi()+"");
                } else{
                    tv_name1.setText(item.getName()); // 즐겨찾기 저장 이름
                }

            }
        }

        return rowView;
    }

    /** The favourites that search rows are checked against for their favourite mark. */
    public void setFavLookup(ArrayList<FavoritesBothInfo> favs){
        // This lookup is replaced again by updateSearchItems whenever favourites mode was active
        // at that time.
        this.mFavLookup = favs;
    }

    /**
     * Switches to search mode and redraws. If favourites mode was active, the favourites list
     * becomes the lookup for favourite icons. If it was not, the lookup set earlier, by
     * setFavLookup or a previous switch, is kept. Passing null leaves both lists null, so getCount
     * returns 0.
     */
    public void updateSearchItems(ArrayList<RouteSearchDTO> items){
        this.searchItems = items;
        if(this.mFavList != null){ this.mFavLookup = this.mFavList; }
        this.mFavList = null;
        notifyDataSetChanged();
    }

    /**
     * Does a linear scan comparing the item's pdId with each favourite's favoritesId, and returns
     * true on the first match. A null or empty lookup gives false. The item, its info and its pdId
     * must be non-null, since equals is called on the pdId.
     */
    public boolean isFav(RouteSearchDTO infoDTO){
        boolean isFav = false;

        if(mFavLookup ==null){
            isFav = false;
            return isFav;
        }

        for(int i=0; i<mFavLookup.size(); i++){

                 if(infoDTO.getInfo().getPdId().equals(mFavLookup.get(i).getFavoritesId())){
                     isFav = true;
                     return isFav;
                 } else{
                     isFav = false;
                 }
        }
        return isFav;
    }
}
