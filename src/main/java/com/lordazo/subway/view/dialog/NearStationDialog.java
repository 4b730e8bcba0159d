/*
 * Finds the subway stations near the latitude and longitude given as extras and hands one back to
 * the caller as an activity result with posX, posY and stationname. With no station it only shows
 * a notice dialog and sets no result. With exactly one it returns that station at once without
 * drawing a layout. With several it shows a list at three quarters of the screen width, and a tap
 * on an item returns that station. NearStationAdapter draws each row with the station name, a
 * rounded distance and one icon per line.
 */
package com.lordazo.subway.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.subway.StationRowDTO;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.subway.NearStationFuction;

import java.util.ArrayList;

public class NearStationDialog extends Activity {
	Dialog dialog;
	DialogFactory mDialogFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		// Missing coordinates default to -1 and are still passed to the search.
		Double lat = intent.getDoubleExtra("lat", -1);
		Double lng = intent.getDoubleExtra("lng", -1);

		final ArrayList<StationRowDTO> stationItems = NearStationFuction.get(
				this).getNearStation(lat, lng);

		// When no station is found, the activity stays open behind the notice dialog, and
		// RESULT_OK is never set.
		if (stationItems.size() == 0) {
			mDialogFactory = new DialogFactory(this);

			dialog = mDialogFactory.getNoticeDialog(R.string.notice,
					R.string.my_near_empty_pop_desc);
			dialog.show();
		} else if(stationItems.size() == 1){
			Intent resultIntent = new Intent();
			resultIntent.putExtra("posX", stationItems.get(0).posX);
			resultIntent.putExtra("posY", stationItems.get(0).posY);
			resultIntent.putExtra("stationname", stationItems.get(0).name);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
		else {
			setContentView(R.layout.near_station_dialog);
			WindowManager w = getWindowManager();
			int width = w.getDefaultDisplay().getWidth();
			// The popup window is set to three quarters of the display width.
			getWindow().getAttributes().width = width * 3 / 4;
			(			(TextView) findViewById(R.id.txtNearPopTitle)).setText(getResources().getString(R.string.near_station)
			);
			NearStationAdapter adapter = new NearStationAdapter(this,
					R.layout.near_station_item, stationItems);
			ListView lstView = (ListView) findViewById(R.id.lvNearPop);
			lstView.setAdapter(adapter);
			lstView.setItemsCanFocus(false);
			lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {
					stationItems.get(position);
					Intent intent = new Intent();
					intent.putExtra("posX", stationItems.get(position).posX);
					intent.putExtra("posY", stationItems.get(position).posY);
					intent.putExtra("stationname", stationItems.get(position).name);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			(			(TextView) findViewById(R.id.btNearPopCansle)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

	}

	/**
	 * Binds the station list to rows, reusing a recycled row view when the list supplies one.
	 */
	public class NearStationAdapter extends BaseAdapter {
		Context mContext;
		LayoutInflater Inflater;
		ArrayList<StationRowDTO> stationItem;
		int layout;

		public NearStationAdapter(Context context, int alayout,
				ArrayList<StationRowDTO> aarSrc) {
			mContext = context;
			layout = alayout;
			stationItem = aarSrc;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return stationItem.size();
		}

		@Override
		public Object getItem(int position) {
			return stationItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = Inflater.inflate(layout, parent, false);
			}

			StationRowDTO st = stationItem.get(position);

			TextView txName = (TextView) convertView.findViewById(R.id.txt_name);
            TextView txDistance = convertView.findViewById(R.id.txt_near_item_distance);
            LinearLayout txType = convertView
					.findViewById(R.id.ll_near_item);
			txName.setText(st.name);

			// st.distance is a numeric string in metres. Values above 999 become km shown by
			// cutting the text to one decimal, without rounding: "1567" gives 1.567, which shows
			// as 1.5km after the "about" text.
			double dist = Double.parseDouble(st.distance);
			String about = getResources().getString(R.string.about);

			if (dist > 999) {
				String distance = "" + dist / 1000.0;
				if (distance.indexOf(".") > 0) {
					distance = distance.substring(0, distance.indexOf(".") + 2);
				}

				txDistance.setText(about + distance + "km");
			} else {
				// Distances up to 999 show the original string unchanged, followed by "m".
				txDistance.setText(about + st.distance + "m");
			}

			// Recycled rows still hold the line icons of their old station, so the icons are
			// cleared before new ones are added.
			txType.removeAllViews();

			for (int i = 0; i < st.exchangeLine.length; i++) {
                // Adds one icon for each line in exchangeLine, with 10 pixels of right padding
                // between icons.
                ImageView btnL = new ImageView(
						getApplicationContext());
				btnL.setBackgroundResource(LineDetailUtil.getLineIcon(
						st.exchangeLine[i], true));
				btnL.setPadding(0, 0, 10, 0);
				txType.addView(btnL);
			}

			return convertView;
		}
	}

}
