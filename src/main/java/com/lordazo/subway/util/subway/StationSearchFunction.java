/*
 * Drives a station-to-station search for the subway line screen, reading and writing that screen's
 * public fields directly. Picking a start or end keyword looks the name up in the station database
 * for the current city and language. If the other field already has text, both stations are
 * resolved, flag is set, and the matching station setter runs 100 ms later. The setters mark the
 * station on the map. When both stations are known and flag is set, they call enquiryLine, which
 * computes the route on a worker thread into StaticValue.result, reports the pair to a server and
 * opens the transfer screen. Each setter clears flag when it finishes.
 */
package com.lordazo.subway.util.subway;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchHistoryDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.LeastTransferUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.adapter.FavoritesTransAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationSearchFunction implements StationSearch {
	private SubwayLineActivity mAct;
	private FavoritesTransAdapter farAct ;
	public StationSearchFunction(SubwayLineActivity mAct) {
		this.mAct = mAct;
	}
	public StationSearchFunction(FavoritesTransAdapter adapter) {
		this.farAct = adapter;
	}
	/**
	 * Bound to the looper of the thread that constructs this object, so delayed callbacks run on
	 * that thread.
	 */
	private Handler handler = new Handler();
	@Override
	public void setStartKeyword(String keyword) {
		mAct.input_start_station.setText(keyword);
		// When the end field already has text, both names are resolved now and the route search is
		// scheduled.
		if(mAct.input_end_station.getText() != null && mAct.input_end_station.getText().length() > 0)
		{
			// The language index is offset by one for findByName, and only the first match is
			// used.
			List<StationDTO> search = StationSQLOperator.get(mAct).findByName(StaticValue.location, keyword.trim(), StaticValue.language + 1);
			// With no match, the field text has changed but the held stations stay as they were.
			if(search == null || search.size() == 0)
				return;
			else
			{
				mAct.selectedDemo = search.get(0);
			}
			mAct.startStation = mAct.selectedDemo;
			String endstation = mAct.input_end_station.getText().toString();
			search = StationSQLOperator.get(mAct).findByName(StaticValue.location, endstation.trim(), StaticValue.language + 1);
			if(search == null || search.size() == 0)
				return;
			mAct.endStation = search.get(0);
			mAct.flag = true;
			// Runs setStartStation after 100 ms; the flag set above makes it start the route
			// query.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setStartStation();
				}
			}, 100);
		}
		else
		{
			// Set before the lookup, so setStartStation below queries a route if an end station is
			// still held from an earlier pick.
			mAct.flag = true;
			List<StationDTO> search = StationSQLOperator.get(mAct).findByName(StaticValue.location, keyword.trim(), StaticValue.language + 1);
			if(search == null || search.size() == 0)
				return;
			else
			{
				mAct.startStation = search.get(0);
				mAct.selectedDemo = mAct.startStation;
				setStartStation();
				// The blink loop starts only when the map allows it and none is running, so
				// repeated picks do not stack loops.
				if(mAct.getMapView().isCanShanshuo() && mAct.isPlayingShansuo==false)//如果可以闪烁
	        	{
	        		handler.postDelayed(mAct.shanshuo, 100);
	        	}
			}
		}
	}

	@Override
	public void setEndKeyWord(String keyword) {
		mAct.input_end_station.setText(keyword);
		if(mAct.input_start_station.getText() != null && mAct.input_start_station.getText().length() > 0)
		{
			List<StationDTO> search = StationSQLOperator.get(mAct).findByName(StaticValue.location, keyword.trim(), StaticValue.language + 1);
			if(search == null || search.size() == 0)
				return;
			else
			{
				mAct.selectedDemo = search.get(0);
			}
			mAct.endStation = mAct.selectedDemo;
			String startstation = mAct.input_start_station.getText().toString();
			search = StationSQLOperator.get(mAct).findByName(StaticValue.location, startstation.trim(), StaticValue.language + 1);
			if(search == null || search.size() == 0)
				return;
			else
			{
				mAct.startStation = search.get(0);
			}
			mAct.flag = true;
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setEndStation();
				}
			}, 100);
		}
		else
		{
			mAct.flag = true;
			List<StationDTO> search = StationSQLOperator.get(mAct).findByName(StaticValue.location, keyword.trim(), StaticValue.language + 1);
			if(search == null || search.size() == 0)
				return;
			else
			{
				mAct.endStation = search.get(0);
				mAct.selectedDemo = mAct.endStation;
				setEndStation();
				if(mAct.getMapView().isCanShanshuo() && mAct.isPlayingShansuo==false)//如果可以闪烁
	        	{
					handler.postDelayed(shanshuo, 100);
	        	}
			}
		}
	}
	
	/**
	 * Reposts itself every 100 ms while the map's isCanShanshuo stays true, calling shanshuo on
	 * each pass. isPlayingShansuo stays true for the whole loop and is cleared when it ends; the
	 * keyword setters check that field before starting a loop.
	 */
	public Runnable shanshuo = new Runnable() {
        public void run() {
        	mAct.getMapView().shanshuo();
        	mAct.isPlayingShansuo = true;
            if(mAct.getMapView().isCanShanshuo())
            	handler.postDelayed(shanshuo, 100);
            else
            	mAct.isPlayingShansuo = false;
        }
    };

	@Override
	public void setStartStation() {
		mAct.llSearchMode.setVisibility(View.VISIBLE);
		mAct.llLogo.setVisibility(View.GONE);
		// If the selection panel is showing, the map padding and intervalH are reset to 0 and the
		// panel is hidden before the marker is placed.
		if(mAct.selectDiv.getVisibility() == View.VISIBLE)
		{
			mAct.getMapView().setPadding(0, 0, 0, 0);
			mAct.getMapView().setIntervalH(0);
			mAct.getMapView().invalidate();
			mAct.selectDiv.setVisibility(View.INVISIBLE);
		}
		// The detail panel's measured height is passed to the map as an offset; it is 0 until the
		// panel has been measured.
		int adjust = mAct.selected_station_detail_div.getMeasuredHeight();
		mAct.getMapView().setStart(mAct.startStation,0 ,adjust);
		SubwaySearchHistoryDTO infoDemo = new SubwaySearchHistoryDTO();
		infoDemo.setType(0);
		infoDemo.setStation1(mAct.startStation.getSimpleChinese());
		infoDemo.setStation2("");
		if(mAct.startStation != null && mAct.endStation != null )
		{
			// The route query runs only when both ends are known and the caller set flag.
			if(mAct.flag)
				enquiryLine( mAct.startStation.getCity());
		}
		mAct.flag = false;
	}

	@Override
	public void setEndStation() {
		mAct.llSearchMode.setVisibility(View.VISIBLE);
		mAct.llLogo.setVisibility(View.GONE);
		if(mAct.selectDiv.getVisibility() == View.VISIBLE)
		{
			mAct.getMapView().setPadding(0, 0, 0, 0);
			mAct.getMapView().setIntervalH(0);
			mAct.getMapView().invalidate();
			mAct.selectDiv.setVisibility(View.INVISIBLE);
		}
		int adjust = mAct.selected_station_detail_div.getMeasuredHeight();
		mAct.getMapView().setEnd(mAct.endStation,0 ,adjust);
		SubwaySearchHistoryDTO infoDemo = new SubwaySearchHistoryDTO();
		infoDemo.setType(0);
		infoDemo.setStation1(mAct.endStation.getSimpleChinese());
		infoDemo.setStation2("");
		if(mAct.startStation != null && mAct.endStation != null )
		{

			if(mAct.flag)
				enquiryLine( mAct.startStation.getCity());
		}
		mAct.flag = false;
	}
	

	@Override
	public void enquiryLine(final String location) {
		// AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
		// worker, so the progress bar and screen change stay on the UI thread.
		new AsyncTask<String, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mAct.showProgressBar();
			}

			@Override
			protected Void doInBackground(String... arg0) {
				LeastTransferUtil lt = new LeastTransferUtil(mAct ,location);
				// The route is looked up by simplified-Chinese names whatever the display
				// language, and the result goes into the shared StaticValue.result instead of the
				// Intent.
				StaticValue.result = lt.getByStation(mAct , mAct.startStation.getCity(), mAct.startStation.getSimpleChinese(), mAct.endStation.getSimpleChinese());
				SubwaySearchHistoryDTO infoDemo = new SubwaySearchHistoryDTO();
				infoDemo.setType(1);
				infoDemo.setStation1(mAct.startStation.getSimpleChinese());
				infoDemo.setStation2(mAct.endStation.getSimpleChinese());

				String startName ="";
				String endName ="";
				// Codes 0 to 3 choose the names sent to the server; any other code leaves both
				// names empty.
				if (StaticValue.language == 0) {
					startName = mAct.startStation.getSimpleChinese();
					endName = mAct.endStation.getSimpleChinese();

				} else if (StaticValue.language == 1) {
					startName = mAct.startStation.getTradChinese();
					endName = mAct.endStation.getTradChinese();

				} else if (StaticValue.language == 2) {
					startName = mAct.startStation.getJapanese();
					endName = mAct.endStation.getJapanese();

				} else if (StaticValue.language == 3) {
					startName = mAct.startStation.getEnglish();
					endName = mAct.endStation.getEnglish();

				}
				String startId = mAct.startStation.getStationid();
				String endId = mAct.endStation.getStationid();
				// Called on the worker thread; enqueue still sends the request asynchronously, so
				// the route screen does not wait for it.
				insertKeywordSelStart(startId ,startName, endId,endName);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				Intent intent = new Intent();
				intent.setClass(mAct, TransferModeActivity.class);

				// Request code 15 identifies this launch when the result comes back to the
				// activity.
				mAct.startActivityForResult(intent, 15);
				mAct.llSearchMode.setVisibility(View.GONE);
				mAct.llLogo.setVisibility(View.VISIBLE);
				mAct.dismissProgressBar();
			}
		}.execute(location);
	}


	private void insertKeywordSelStart(String startId, String startNameKr, String endId ,String endNameKr) {
		// Sends the member id, language code, both station ids and names, the saved location and
		// the fixed string "BB".
		Call<BaseResponseInfo> call = RetrofitClient.get2().insertKeywordSelStartArrv(StaticValue.user_memberId
				,Utils.getLangCode(),startId,startNameKr,endId
				,endNameKr,PreferenceUtil.getLocation(),"BB");
		call.enqueue(new Callback<BaseResponseInfo>() {
			// Both outcomes are ignored, so a failed report does not affect the search.
			@Override
			public void onFailure(Call<BaseResponseInfo> call, Throwable t) { }
			@Override
			public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) { }
		});
	}
}
