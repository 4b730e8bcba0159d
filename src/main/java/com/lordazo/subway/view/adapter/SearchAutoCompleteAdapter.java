/*
 * Supplies rows for a search suggestion list built from RouteSearchDTO entries, showing each
 * entry's POI name and an icon chosen by its type. getView recycles the row, empties its inner
 * box, and rebinds the text and icon. updateSearchItems swaps in a new list and refreshes the
 * view.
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

import java.util.ArrayList;
import java.util.List;

public class SearchAutoCompleteAdapter extends BaseAdapter {

	Context mContext;
	List<RouteSearchDTO> searchItems;
	LayoutInflater Inflater;

	public SearchAutoCompleteAdapter(Context context, ArrayList<RouteSearchDTO> searchinfoList) {
		mContext = context;
		searchItems = searchinfoList;
		// The inflater is fetched once here and reused for every row.
		Inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return searchItems.size();
	}

	@Override
	public Object getItem(int position) {
		return searchItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			// Inflated against the parent for layout parameters but not attached, because the list
			// attaches the row itself.
			convertView = Inflater.inflate(R.layout.search_detail_item, parent, false);
		}
		RouteSearchDTO item = searchItems.get(position);
		LinearLayout ll_search_item_1box = (LinearLayout) convertView.findViewById(R.id.ll_search_item_1box);
		TextView tvPoi = (TextView) convertView.findViewById(R.id.tv_search_item_name1);
		TextView tvFrcode = (TextView) convertView.findViewById(R.id.tv_search_frcode);
		ImageView iv_search_item_searchicon = (ImageView) convertView.findViewById(R.id.iv_search_item_searchicon);

		// The box is emptied on every bind, so a recycled row keeps none of the children it held
		// before.
		ll_search_item_1box.removeAllViews();

		// A null entry skips binding and leaves a recycled row's previous text and icon in place.
		if(item != null) {
			String poi = item.getInfo().getPoi();
			tvFrcode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_icon, 0, 0, 0);
			// Types "1", "2" and "3" get icon_bus_bookmark, icon_subway and icon_bus_airport, and
			// "0" and "4" share icon_place. Any other type leaves whatever icon the recycled row
			// already had.
			switch (item.getInfo().getType()) {
				case "1":
					iv_search_item_searchicon.setBackgroundDrawable((mContext.getResources()).getDrawable(R.drawable.icon_bus_bookmark));
					break;
				case "2"://subway
					iv_search_item_searchicon.setBackgroundDrawable((mContext.getResources()).getDrawable(R.drawable.icon_subway));
					break;
				case "3":
					iv_search_item_searchicon.setBackgroundDrawable((mContext.getResources()).getDrawable(R.drawable.icon_bus_airport));
					break;
				case "0":
				case "4":
					iv_search_item_searchicon.setBackgroundDrawable((mContext.getResources()).getDrawable(R.drawable.icon_place));
					break;
			}
			tvPoi.setText(poi);
		}

		return convertView;
	}

	/**
	 * Stores the given list by reference rather than copying it, then refreshes so every row is
	 * rebound from it.
	 */
	public void updateSearchItems(ArrayList<RouteSearchDTO> searchList){
		this.searchItems = searchList;
		notifyDataSetChanged();
	}
}
