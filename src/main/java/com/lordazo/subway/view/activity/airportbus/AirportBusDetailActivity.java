/*
 * Shows one airport bus line. On create it reads the busID extra, shows a loading dialog and asks
 * the presenter for the line detail; refreshView later fills the header, the two direction tabs
 * and the station list. The presenter does the network work and calls back into refreshView or
 * searchNearStationView. The activity is also the callback of its own FavoritesRepository, and a
 * success there requests the detail again so the bookmark icon and count are redrawn. The second
 * tab scrolls to the first station whose direction is 2, and the near button sends the current
 * location to find a stop and opens that stop's detail screen.
 */
package com.lordazo.subway.view.activity.airportbus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.network.vo.AirportSearchByNearInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.manager.LinearLayoutManagerWithSmoothScroller;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.adapter.airportbus.AirportbusDetailLaneAdapter;
import com.lordazo.subway.view.dialog.LoadingDialog;

/**
 * 공항버스 노선상세
 */
public class AirportBusDetailActivity extends FragmentActivity implements AirportBusLaneDetailConstract.View,
		CommonNetworkCallback {
	@BindView(R.id.in_back_btn)
	ImageButton in_back_btn;
	@BindView(R.id.in_airportbus_info_name)
	TextView in_airportbus_info_name;
	@BindView(R.id.in_airportbus_info_favorite_tv)
	TextView in_airportbus_info_favorite_tv;
	@BindView(R.id.in_airportbus_info_point_tv)
	TextView in_airportbus_info_point_tv; // 기점-종점
	@BindView(R.id.in_airportbus_info_time_tv)
	TextView in_airportbus_info_time_tv; // 06:20~22:00 | 8분간격

	@BindView(R.id.at_airportbus_info_line)
	RecyclerView airportbusLaneListView;

	@BindView(R.id.btFavorite)
	TextView btFavorite;

	@BindView(R.id.btShare)
	TextView btShare;
	@BindView(R.id.rl_airport_start)
	RelativeLayout rl_airport_start;
	@BindView(R.id.rl_airport_descent)
	RelativeLayout rl_airport_descent;
	@BindView(R.id.tv_tab1)
	TextView tv_tab1;
	@BindView(R.id.tv_tab2)
	TextView tv_tab2;
	@BindView(R.id.btn_near)
	Button btn_near;

	private Context context;

	/**
	 * Taken from the busID intent extra in onCreate and reused for every detail and near-station
	 * request.
	 */
	private String busID;
	private AirportBusLaneDetailPresenter presenter;
	private AirportbusDetailLaneAdapter adapter;
	/**
	 * Null until the first successful detail response, so bookmark and share return early before
	 * then.
	 */
	private AirportBusLaneDetailInfo.Body.Result detailInfo;

	/**
	 * Hold the last location sent by onClickNear, as strings.
	 */
	private String mylat;
	private String mylng;
	/**
	 * Index of the first station with direction 2, set in refreshView; if a response has no such
	 * station it keeps its previous value, 0 at first, and the second tab then scrolls there.
	 */
	int endPointPosition = 0;

	private FavoritesRepository favoritesRepository;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.activity_airportbus_detail);
		// Fields must be bound before any code below touches a view.
		ButterKnife.bind(this);

		busID = getIntent().getStringExtra("busID");

		// The dialog is dismissed only in refreshView, which the presenter calls on both success
		// and failure of the detail request.
		showProgressBar(context);
		presenter = new AirportBusLaneDetailPresenter(this);
		// onStartPresenter creates the presenter's repository, so it must run before the detail
		// request below.
		presenter.onStartPresenter();

		favoritesRepository = new FavoritesRepository(this);
		favoritesRepository.setCallback(this);

		presenter.callgetAirportBusLaneDetailAPI(Utils.getLangCode(), busID);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after a detail response, so a resume before then skips the
		// refresh.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {

	}

	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public void refreshView(AirportBusLaneDetailInfo itemInfo) {
		// Dismissing before the null check keeps a failed request from leaving the dialog up.
		dissmissProgressBar(context);
		LogUtil.d("");
		if (itemInfo == null) return;

		detailInfo = itemInfo.getBody().getResult();
		// The first tab is labelled with the end point and the second with the start point, each
		// with 方向 appended.
		tv_tab1.setText(detailInfo.getBusEndPoint() + "方向");
		tv_tab2.setText(detailInfo.getBusStartPoint() + "方向");
		// Every new response resets the selection to the first tab.
		findViewById(R.id.rl_airport_start).setSelected(true);
		findViewById(R.id.rl_airport_descent).setSelected(false);

		// Remember where the return direction starts so the second tab can scroll there
		for (int i = 0; i < detailInfo.getAirportBusStationArrayList().size(); i++) {
			LogUtil.d("getStationDirection:" + detailInfo.getAirportBusStationArrayList().get(i).getStationDirection());
			// Example: station directions 1, 1, 1, 2, 2 give endPointPosition 3, and the break
			// keeps the first match.
			if (detailInfo.getAirportBusStationArrayList().get(i).getStationDirection() == 2) {
				endPointPosition = i;
				break;
			}
		}

		// A new layout manager and adapter are built on each response, replacing the previous
		// list.
		airportbusLaneListView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
		adapter = new AirportbusDetailLaneAdapter(context, itemInfo, itemInfo.getBody().getResult().getAirportBusStationArrayList());
		airportbusLaneListView.setAdapter(adapter);
		if (itemInfo.getBody().getResult().getAirportBusStationArrayList().size() > 0) {
			adapter.notifyDataSetChanged();
		}

		String startEndPoint = getString(R.string.airportbus_startend_point,
				itemInfo.getBody().getResult().getBusStartPoint(), itemInfo.getBody().getResult().getBusEndPoint());

		String intervalText = getString(R.string.airportbus_interval_min, itemInfo.getBody().getResult().getBusInterval());

		in_airportbus_info_name.setText(" " + itemInfo.getBody().getResult().getBusNo());
		in_airportbus_info_point_tv.setText(startEndPoint);
		in_airportbus_info_time_tv.setText(itemInfo.getBody().getResult().
				getBusFirstTime() + "~" + itemInfo.getBody().getResult().getBusLastTime() + " | " + intervalText);

		// favorYn is compared to Y regardless of case and any other value shows the off icon; the
		// header label and the button use different drawables for the same state.
		in_airportbus_info_favorite_tv.setCompoundDrawablesWithIntrinsicBounds(
				detailInfo.getFavorYn().toUpperCase().equalsIgnoreCase("Y") ? R.drawable.icon_poi_bookmark_on : R.drawable.icon_poi_bookmark_off, 0, 0, 0);
		in_airportbus_info_favorite_tv.setText(" " + itemInfo.getBody().getResult().getFavorCnt());
		btFavorite.setCompoundDrawablesWithIntrinsicBounds(
				detailInfo.getFavorYn().toUpperCase().equalsIgnoreCase("Y") ? R.drawable.icon_bookmark_on : R.drawable.icon_bookmark_off, 0, 0, 0);
	}

	@Override
	@OnClick({R.id.btFavorite, R.id.in_airportbus_info_favorite_tv})
	public void onClickBookmark() {
		if (detailInfo == null) return;
		// Sends the bus ID as a string with type code 5, empty text and zero coordinates; the
		// reply arrives in onSuccess below.
		favoritesRepository.callAddFavoritesTrans(Integer.toString(detailInfo.getBusID()), "5", detailInfo.getBusNo(),
				"", "0.0", "0.0");
		FlurryAgent.logEvent("공항버스_즐겨찾기");
	}


	@Override
	public void onSuccess(Object result, int requestCode) {
		// This callback is registered only with the FavoritesRepository in onCreate; reloading the
		// detail redraws the bookmark icon and count.
		presenter.callgetAirportBusLaneDetailAPI(Utils.getLangCode(), busID);
	}

	@Override
	@OnClick(R.id.btShare)
	public void onClickShare() {
		if (detailInfo == null) return;
		// The shared text is the city name, a line separator, then a link built from the bus ID
		// with type 3.
		Utils.share(getActivityContext(),
				detailInfo.getBusCityName() + System.getProperty("line.separator")
						+ Utils.getShareLink(String.valueOf(detailInfo.getBusID()), "3"));

		FlurryAgent.logEvent("공항버스_공유");
	}

	@Override
	@OnClick(R.id.btn_near)
	public void onClickNear() {
		FlurryAgent.logEvent("공항버스_현위치");
		try {
			// If no location is stored, reading it throws and the catch shows the no-near-station
			// toast instead.
			mylat = String.valueOf(StaticValue.myLocation.getLatitude());
			mylng = String.valueOf(StaticValue.myLocation.getLongitude());
			presenter.callgetsearchByNearAirportBus(StaticValue.user_memberId, busID,
					mylng, mylat);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivityContext(), R.string.no_airportbus_near_station, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 내 주변 정류장 이동 조회 결과 화면
	 */
	@Override
	public void searchNearStationView(AirportSearchByNearInfo itemInfo) {

		// A null result comes from the presenter's failure path.
		if (itemInfo == null) {
			Toast.makeText(getActivityContext(), R.string.no_airportbus_near_station, Toast.LENGTH_SHORT).show();
			return;
		}
		LogUtil.d("statusCode result:" + itemInfo.getHeader().getStatusCode());
		// Status 908 is handled like no result; any other status is read as carrying a station
		// body.
		if (itemInfo.getHeader().getStatusCode() == 908) {
			Toast.makeText(getActivityContext(), R.string.no_airportbus_near_station, Toast.LENGTH_SHORT).show();
		} else {
			Intent pickUpStationIntent = new Intent(getActivityContext(), BusDetailActivity.class);
			pickUpStationIntent.putExtra("poiTitle", itemInfo.getBody().getBusNearInfo().getStationName());
			// The station's Y goes in as lat and its X as lng; every extra is a string except the
			// airportBus flag.
			pickUpStationIntent.putExtra("lat", Double.toString(itemInfo.getBody().getBusNearInfo().getY()));
			pickUpStationIntent.putExtra("lng", Double.toString(itemInfo.getBody().getBusNearInfo().getX()));
			pickUpStationIntent.putExtra("pdId", Integer.toString(itemInfo.getBody().getBusNearInfo().getStationID()));
			pickUpStationIntent.putExtra("airportBus", true);
			getActivityContext().startActivity(pickUpStationIntent);
		}
	}

	@Override
	public void onFailed(int requestCode) {

	}

	@Override
	public void onCancel(int requestCode) {

	}

	@Override
	@OnClick(R.id.in_back_btn)
	public void onClickClose() {
		finish();
	}

	@Override
	public void onClickTalk() {

	}

	@OnClick(R.id.rl_airport_start)
	public void onTab1Click() {
		findViewById(R.id.rl_airport_start).setSelected(true);
		findViewById(R.id.rl_airport_descent).setSelected(false);
		// Tab 1 always scrolls to the top of the list.
		airportbusLaneListView.smoothScrollToPosition(0);
	}

	@OnClick(R.id.rl_airport_descent)
	public void onTab2Click() {
		findViewById(R.id.rl_airport_start).setSelected(false);
		findViewById(R.id.rl_airport_descent).setSelected(true);
		LogUtil.d("endPointPosition:" + endPointPosition);
		airportbusLaneListView.smoothScrollToPosition(endPointPosition);
	}

	private void showProgressBar(Context context) {
		// The dialog is shown only when it exists and is not already showing, so repeated calls do
		// not stack it.
		if (LoadingDialog.getLoadingDialog(context) != null && !LoadingDialog.getLoadingDialog(context).isShowing()) {
			LoadingDialog.getLoadingDialog(context).show();
		}
	}

	private void dissmissProgressBar(Context context) {
		if (LoadingDialog.getLoadingDialog(context) != null) {
			LoadingDialog.getLoadingDialog(context).dismiss();
		}
	}
}
