/*
 * Shows a subway station's detail screen: a web map page on top and a sliding bottom panel with
 * one pager page per line serving the station, each page listing the neighbouring stations and the
 * next two departures in each direction from the local timetable database. onCreate resolves the
 * station from intent extras. initView then wires the views, loads the map URL, asks the
 * repository for the favourite state and calls getStationDetail to build the line icons and pager.
 * selectedDemo is shared state: changeBack replaces it with the chosen line, and
 * initBottomSubwayInfo reads it to fill the exit door, platform and toilet rows and to tag the
 * timetable buttons. The panel's slide offset and state resize the WebView, detailHandler expands
 * or collapses the panel, and favourite changes re-request station info so onSuccess refreshes the
 * bookmark display.
 */
package com.lordazo.subway.view.activity.subway.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.repository.subway.station.SubwayStationAloneRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.network.vo.SubwayStationAloneInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.util.image.BitmapUtil;
import com.lordazo.subway.util.image.LineDetailUtil;
import com.lordazo.subway.util.slidingpanel.SlidingUpPanelLayout;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.time.SubwayTimeActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.webview.BaseWebActivity;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.common.FavoritePresenter;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.NearStationDialog;
import com.lordazo.subway.wxapi.WXEntryActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubwayDetailActivity_Webview extends BaseWebActivity
		implements FavoriteContract.View, CommonNetworkCallback {

	/**
	 * Sends favourite add requests and reports back through completeAddFavoritesTrans and
	 * completeDeleteFavoritesTrans on this activity.
	 */
	FavoritePresenter presenter_favorite;
	/**
	 * Fetches the single-station info; its replies arrive in onSuccess because onCreate registers
	 * this activity as the callback.
	 */
	SubwayStationAloneRepository presenter_subwayalone;

	public TextView btFavorite, btShare;

	WebView wb_map;
	/**
	 * Created lazily, together with deviceHeight, by whichever of the two margin methods runs
	 * first; a non-null value means the display height has already been measured.
	 */
	Handler marginHandler;
	/**
	 * Re-read from the WebView inside each posted runnable before its height is changed, so both
	 * margin methods work on the current params.
	 */
	ViewGroup.MarginLayoutParams params_wb;

	/**
	 * The selectPoi* strings come straight from the intent extras and are reused for the map URL,
	 * report, route, near-search and share actions; lat and lng stay strings throughout.
	 */
	String selectPoiName;
	String selectPoiLat;
	String selectPoiLng;
	String selectPoipdId;

	private RelativeLayout rl_tourpop_full_div;
	private CheckBox cb_mainpop_bookmark;
	LinearLayout lin_bottom, lin_detail2;
	SlidingUpPanelLayout spl;
	TextView tv_selected_station, tv_selected_station_kor, tv_selected_station_meter;
	private LinearLayout stationdetail_linelist;
	public RelativeLayout selected_station_detail_div;


	public RelativeLayout llTitleBar;
	public LinearLayout llLogo;
	RelativeLayout rlReport;
	private ViewPager mLineTimepager;

	/**
	 * One entry per line serving the station, matched by its simplified Chinese name; index i
	 * matches both the i-th icon in stationdetail_linelist and pager page i.
	 */
	private List<StationDTO> stationLines;

	/**
	 * The station record currently shown; it starts as the looked-up station and changeBack
	 * replaces it with the line picked in the pager or the icon row.
	 */
	public StationDTO selectedDemo;

	Button ivStationDetailGoTimetable;
	Button ivStationDetailGoFirstlast;
	TextView tvStationDetailPlatform;
	TextView tvStationDetailToilet;
	TextView tvStationExitDoor;
	LinearLayout lin_platform;
	LinearLayout lin_toilet;
	LinearLayout lin_exitdoor;
	ImageView iv_platform;
	ImageView iv_toilet;
	ImageView iv_exitdoor;

	/**
	 * Message codes understood by detailHandler.
	 */
	final int SHOW_DETAIL = 0;
	final int HIDE_DETAIL = 1;

	/**
	 * Kept in a field so that the dialog's own button listeners in moveTravelTalk can dismiss it.
	 */
	private Dialog dialog;

	ArrayList<FavoritesListInfo.Body.Favorites.Trans> mFavorites = new ArrayList<>();

	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_poidetail);

		presenter_favorite = new FavoritePresenter(this);
		presenter_subwayalone = new SubwayStationAloneRepository(this);
		presenter_subwayalone.setCallback(this);

		// The extras poiTitle, lat, lng and pdId are read as strings; pdId is the key for every
		// server and database lookup below.
		selectPoiName = getIntent().getStringExtra("poiTitle");
		selectPoiLat = getIntent().getStringExtra("lat");
		selectPoiLng = getIntent().getStringExtra("lng");
		selectPoipdId = getIntent().getStringExtra("pdId");
		// The id lookup is expected to return an object even on a miss, and a null station id on
		// that object marks the miss; then the first station with the same name is used, which
		// throws if nothing matches the name.
		selectedDemo = StationSQLOperator.get(this).getByStationID(selectPoipdId);
		if(selectedDemo.getStationid() == null){
			selectedDemo = StationSQLOperator.get(this).findByName(selectPoiName).get(0);
		}

		// initView needs the selectPoi* fields and selectedDemo already set, because it loads the
		// map URL and builds the detail from them.
		initView();

		}

	@Override
	public void initView() {

		rlReport = (RelativeLayout) findViewById(R.id.rlReport);

		lin_bottom = (LinearLayout) findViewById(R.id.lin_bottom);
		lin_detail2 = (LinearLayout) findViewById(R.id.lin_detail2);
		lin_detail2.setVisibility(View.GONE);

		spl = (SlidingUpPanelLayout) findViewById(R.id.sbv);
		// While the panel is dragged, the map is resized by the slide offset; when the panel
		// settles in COLLAPSED or EXPANDED, it snaps to the exact panel height.
		spl.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				changeWebViewMargin2(slideOffset);
			}

			@Override
			public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
				changeWebViewMargin(newState);
			}
		});

		// Opens the report screen for this station, passing pdId as id and the name as shopname.
		rlReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SubwayDetailActivity_Webview.this, ReportActivity.class);
				intent.putExtra("id", selectPoipdId);
				intent.putExtra("shopname", selectPoiName);
				startActivity(intent);
			}
		});


		// Returning false leaves touches on the bottom bar unconsumed, so they still reach the
		// sliding panel and its children.
		lin_bottom.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});


		btFavorite = (TextView) findViewById(R.id.btFavorite);
		btShare = (TextView) findViewById(R.id.btShare);

		// Both middle-bar buttons share one listener, which switches on the view id.
		btFavorite.setOnClickListener(middleBarListener);
		btShare.setOnClickListener(middleBarListener);

		wb_map = (WebView) findViewById(R.id.wb_map);
		// Exposes JavascriptInterface to the page's scripts under the name Android; it is
		// registered before loadUrl so the page can use it from its first load.
		wb_map.addJavascriptInterface(new JavascriptInterface(), "Android");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		setWeb(wb_map, null, null);
		// With offset 8 the else branch of changeWebViewMargin2 runs, so the map height becomes
		// deviceHeight minus eight times lin_detail2's height at the moment the posted runnable
		// runs; this first call also sets up marginHandler and deviceHeight.
		changeWebViewMargin2(8);

		rl_tourpop_full_div = (RelativeLayout) findViewById(R.id.rl_tourpop_topdiv);
		rl_tourpop_full_div.setVisibility(View.GONE);

		findViewById(R.id.tv_subwayline).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SubwayDetailActivity_Webview.this, SubwayLineActivity.class);
				// Without a selected station, the line map opens with no station extras.
				if(selectedDemo != null){
					intent.putExtra("from_type", "todo");
					intent.putExtra("station_name", selectedDemo.getName());
				}
				startActivity(intent);
			}
		});

		findViewById(R.id.selectDiv).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the finger-up collapses the panel, and returning true for every event keeps
				// touches from reaching views beneath this area.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					hideStationDetail();
				}
				return true;
			}
		});

		cb_mainpop_bookmark = (CheckBox) findViewById(R.id.cb_mainpop_bookmark);

		initTitleBar();


		mLineTimepager = (ViewPager) findViewById(R.id.pager);
		mLineTimepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// changeBack must run first: it moves selectedDemo to this page's line, and
				// initBottomSubwayInfo then reads it for the facility rows and button tags.
				changeBack(position);
				// Assumes one icon per stationLines entry, as getStationDetail creates them; the
				// selected page's icon gets the enabled image and every other icon the disabled
				// variant.
				for(int i = 0; i< stationdetail_linelist.getChildCount(); i++) {
					if(i == position){
						ImageView iv = (ImageView) stationdetail_linelist.getChildAt(i);
						iv.setImageResource(LineDetailUtil.getLineIcon(stationLines.get(i).getLine(), true));
					}else {
						ImageView iv = (ImageView) stationdetail_linelist.getChildAt(i);
						iv.setImageResource(LineDetailUtil.getLineIcon_disable(stationLines.get(i).getLine(), true));
					}

				}
				 initBottomSubwayInfo();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		selected_station_detail_div = (RelativeLayout) findViewById(R.id.selected_station_detail_div);
		tv_selected_station = (TextView) findViewById(R.id.tv_selected_station);
		tv_selected_station_kor = (TextView) findViewById(R.id.tv_selected_station_kor);
		tv_selected_station_meter = (TextView) findViewById(R.id.tv_selected_station_meter);
		tv_selected_station_meter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Utils.getLocation yields either a Dialog, which is shown, or a Location, which
				// opens the near-station list; any other result does nothing.
				Object obj = Utils.getLocation(SubwayDetailActivity_Webview.this);
				if(obj instanceof Dialog){
					((Dialog) obj).show();
				}
				else if(obj instanceof Location){
					showNearStationPopUp();
				}
			}
		});

		stationdetail_linelist = (LinearLayout) findViewById(R.id.stationdetail_linelist);

		// The checkbox click sends the same add request as btFavorite, whatever checked state it
		// logs.
		cb_mainpop_bookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("지하철_즐겨찾기");
        LogUtil.d("isChecked:" + cb_mainpop_bookmark.isChecked());
        presenter_favorite.callAddFavoritesTrans(selectPoipdId, "0", selectPoiName, "", selectPoiLng, selectPoiLat);
	}
		});

		// The map page URL is the base address plus st_url_map_poi, filled with language, encoded name,
		// pdId, member id, coordinates and "2".
		String url = RetrofitClient.HTTP_NEW2 + File.separator
				+ getString(R.string.st_url_map_poi, StaticValue.getLangSelCd(), Uri.encode(selectPoiName), selectPoipdId, StaticValue.user_memberId, selectPoiLat, selectPoiLng, "2");
		// The WebView shows the map page for this station; taps on the page can reach the activity
		// only through the Android interface.
		wb_map.loadUrl(url);

		// Asks for the favourite state; the reply lands in onSuccess, which acts only on response
		// code 7101.
		presenter_subwayalone.callSubwayStationInfo(selectPoipdId);

		// 역상세를 위한 데이터를 넣어준다.
		getStationDetail();

		}

	// titlebar 
	private void initTitleBar() {
		llTitleBar = (RelativeLayout) findViewById(R.id.ll_titlebar_div);
		llLogo = (LinearLayout) findViewById(R.id.ll_logo);
	}

	/**
	 * Keeps the map's height in step with the drag. At an offset of 0.1 or below, it fills the
	 * screen above the collapsed bar; above that, it shrinks by lin_detail2's height times the
	 * offset. Example: deviceHeight 1920, lin_detail2 600 and offset 0.5 give 1920 - 300 = 1620.
	 * Posting defers the height reads until pending main-thread work has run.
	 */
	private void changeWebViewMargin2(final float slideOffset) {
		// The display's full height in pixels is measured once and cached in deviceHeight for both
		// margin methods.
		if(marginHandler == null) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			deviceHeight = size.y;
			marginHandler = new Handler();
		}
		marginHandler.post(new Runnable() {
			@Override
			public void run() {

				params_wb =
						((ViewGroup.MarginLayoutParams) wb_map.getLayoutParams());
				if (slideOffset <= 0.1)
					params_wb.height = deviceHeight - lin_bottom.getHeight();
				else
					params_wb.height = deviceHeight - (int)(lin_detail2.getHeight() * slideOffset);
				wb_map.setLayoutParams(params_wb);
			}
		});
	}
	
	
	/**
	 * Only the two resting states set a height: collapsed leaves room for lin_bottom, expanded
	 * leaves room for all of lin_detail2; other states, such as DRAGGING, are left to
	 * changeWebViewMargin2.
	 */
	private void changeWebViewMargin(final SlidingUpPanelLayout.PanelState newState) {
		if(marginHandler == null) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			deviceHeight = size.y;
			marginHandler = new Handler();
		}
		marginHandler.post(new Runnable() {
			@Override
			public void run() {
				params_wb =
						((ViewGroup.MarginLayoutParams) wb_map.getLayoutParams());

				if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
					params_wb.height = deviceHeight - lin_bottom.getHeight();
					wb_map.setLayoutParams(params_wb);
				}else if(newState == SlidingUpPanelLayout.PanelState.EXPANDED){
					params_wb.height = deviceHeight - lin_detail2.getHeight();
					wb_map.setLayoutParams(params_wb);

				}
			}
		});
	}


	/**
	 * Runs panel open and close requests through the main thread's queue; both branches re-read
	 * lin_bottom's height in a post, so the panel height matches the bar after layout.
	 */
	final Handler detailHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case SHOW_DETAIL: {
					if (spl != null) {

						lin_bottom.post(new Runnable() {
							@Override
							public void run() {
								int panelheight = lin_bottom.getHeight();
								spl.setPanelHeight(panelheight);
								spl.requestFocus();
							}
						});


						// The panel is expanded only from COLLAPSED, so a panel that is already
						// expanded, or is being dragged, keeps its state.
						if(spl.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED
								&& spl.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING){
							spl.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
						}

						// A pending jump to the line matching pdId is applied once and then
						// cleared to -1, so later SHOW_DETAIL messages don't move the pager back.
						if(startPager_Idx != -1) {
							mLineTimepager.setCurrentItem(startPager_Idx);
							startPager_Idx = -1;
						}
					}
					break;
				}
				case HIDE_DETAIL: {
					if (spl != null) {

						lin_bottom.post(new Runnable() {
							@Override
							public void run() {
								int panelheight = lin_bottom.getHeight();
								spl.setPanelHeight(panelheight);
							}
						});

						// Any state other than DRAGGING ends in COLLAPSED; while the user drags,
						// the panel is left alone and only takes focus.
						if(spl.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
								&& spl.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING){
							spl.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
						}else if(spl.getPanelState() != SlidingUpPanelLayout.PanelState.DRAGGING){
							spl.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
						}else {
							spl.requestFocus();
						}
					}
					break;
				}
			}
		}
	};


	private void showStationDetail() {
		detailHandler.sendEmptyMessage(SHOW_DETAIL);
	}
	
	private void hideStationDetail() {
		detailHandler.sendEmptyMessage(HIDE_DETAIL);
	}
	
	
	/**
	 * Returns the code of the last stationLines entry on the given line, or "" if none matches;
	 * line must be non-null, since equals is called on it. Example: for entries on lines "1" and
	 * "2" with codes "101" and "205", line "2" yields "205".
	 */
	private String getClickedCode(String line) {

		String code = "";
		for(StationDTO dao :stationLines) {
			if(line.equals(dao.getLine())) {
				code = dao.getCode();
			}
		}
		return code;
	};

// 출구/플랫폼/화장실 관련 영역 정보 
	private void initBottomSubwayInfo() {
		// The views are looked up again on each call; this method runs once from getStationDetail
		// and again on every page change.
		lin_platform = (LinearLayout) findViewById(R.id.lin_platform);
		lin_toilet = (LinearLayout) findViewById(R.id.lin_toilet);
		lin_exitdoor = (LinearLayout) findViewById(R.id.lin_exitdoor);

		iv_platform = (ImageView) findViewById(R.id.iv_platform);
		iv_toilet = (ImageView) findViewById(R.id.iv_toilet);
		iv_exitdoor = (ImageView) findViewById(R.id.iv_exitdoor);


		tvStationExitDoor = (TextView) findViewById(R.id.tv_station_exit_door);
		tvStationDetailPlatform = (TextView) findViewById(R.id.tv_station_detail_platform);
		tvStationDetailToilet = (TextView) findViewById(R.id.tv_station_detail_toilet);

		ivStationDetailGoTimetable = (Button) findViewById(R.id.iv_station_detail_go_timetable);
		ivStationDetailGoFirstlast = (Button) findViewById(R.id.iv_station_detail_go_firstlast);


		// The tags are set before the null check, so the buttons always carry the current
		// selectedDemo, which itemIntentClickListener reads back.
		ivStationDetailGoTimetable.setTag(selectedDemo);
		ivStationDetailGoFirstlast.setTag(selectedDemo);

		if(selectedDemo == null) return;

		// All three rows are made visible first, because an earlier call for another line may have
		// hidden them; each switch below hides its own row again for an unknown value.
		lin_exitdoor.setVisibility(View.VISIBLE);
		tvStationExitDoor.setVisibility(View.VISIBLE);
		lin_platform.setVisibility(View.VISIBLE);
		tvStationDetailPlatform.setVisibility(View.VISIBLE);
		lin_toilet.setVisibility(View.VISIBLE);
		tvStationDetailToilet.setVisibility(View.VISIBLE);

		// A String switch throws NullPointerException on null, so getGate, getPlatform and
		// getToilet must return non-null values. Here "A", "L" and "R" pick the both-sides, left
		// and right door texts and icons; any other value hides the exit row.
		switch (selectedDemo.getGate()) {
			case "A": {
				tvStationExitDoor.setText(getResources().getString(R.string.gate_both));
				iv_exitdoor.setBackgroundResource(R.drawable.exitdoor);
				break;
			}
			case "L": {
				tvStationExitDoor.setText(getResources().getString(R.string.gate_left));
				iv_exitdoor.setBackgroundResource(R.drawable.exitdoor_l);
				break;
			}
			case "R": {
				tvStationExitDoor.setText(getResources().getString(R.string.gate_right));
				iv_exitdoor.setBackgroundResource(R.drawable.exitdoor_r);
				break;
			}
			default: {
				lin_exitdoor.setVisibility(View.GONE);
				tvStationExitDoor.setVisibility(View.GONE);
				break;
			}

		}

		// "0" and "1" select the two platform texts; any other value hides the platform row.
		switch (selectedDemo.getPlatform()) {
			case "0": {
				tvStationDetailPlatform.setText(getResources().getString(R.string.platform_both));
				break;
			}
			case "1": {
				tvStationDetailPlatform.setText(getResources().getString(R.string.platform_center));
				break;
			}
			default: {
				lin_platform.setVisibility(View.GONE);
				tvStationDetailPlatform.setVisibility(View.GONE);
				break;
			}

		}
		// "A", "I" and "O" select the three toilet texts; any other value hides the toilet row.
		switch (selectedDemo.getToilet()) {
			case "A": {
				tvStationDetailToilet.setText(getResources().getString(R.string.toilet_all));
				break;
			}
			case "I": {
				tvStationDetailToilet.setText(getResources().getString(R.string.toilet_in));
				break;
			}
			case "O": {
				tvStationDetailToilet.setText(getResources().getString(R.string.toilet_out));
				break;
			}
			default: {
				lin_toilet.setVisibility(View.GONE);
				tvStationDetailToilet.setVisibility(View.GONE);
				break;
			}

		}
		
		// Text that wraps to more than one line is shrunk to 9sp, otherwise it is set to 12sp;
		// getLineCount reports 0 before a view is laid out, so the first call sets all three to
		// 12sp.
		if(tvStationExitDoor.getLineCount() >1) {
			Toast.makeText(this, ""+tvStationExitDoor.getTextSize(), Toast.LENGTH_SHORT).show();
			tvStationExitDoor.setTextSize(9.0f);
		} else {
			tvStationExitDoor.setTextSize(12.0f);
		}
		
		if(tvStationDetailPlatform.getLineCount() >1) {
			tvStationDetailPlatform.setTextSize(9.0f);
		} else {
			tvStationDetailPlatform.setTextSize(12.0f);
		}
		
		if(tvStationDetailToilet.getLineCount() >1) {
			tvStationDetailToilet.setTextSize(9.0f);
		} else {
			tvStationDetailToilet.setTextSize(12.0f);
		}


		// Both buttons share itemIntentClickListener, which tells them apart by view id.
		ivStationDetailGoTimetable.setOnClickListener(itemIntentClickListener);
		ivStationDetailGoFirstlast.setOnClickListener(itemIntentClickListener);
	}


	/**
	 * Calls getLatitude on StaticValue.myLocation, so that location must already be set; the only
	 * caller here reaches this after Utils.getLocation returned a Location. The result comes back
	 * under request code 100.
	 */
	private void showNearStationPopUp() {
			double sLat = StaticValue.myLocation.getLatitude();
			double sLng = StaticValue.myLocation.getLongitude();

			Intent intent = new Intent();
			intent.putExtra("lat", sLat);
			intent.putExtra("lng", sLng);
			intent.setClass(this, NearStationDialog.class);
			startActivityForResult(intent, 100);

	}


	/**
	 * Does nothing when no station was found. Otherwise it records a click, fills the header,
	 * builds one icon per line and the pager, expands the panel and schedules SHOW_DETAIL one
	 * second later.
	 */
	private void getStationDetail() {
		if( selectedDemo != null ) {

				// 선택한 역 디테일 보여줌
			StationSQLOperator.get(this).updateClick(selectedDemo.getCode());
			initBottomSubwayInfo();
			// All stations within StaticValue.location that share the selected station's
			// simplified Chinese name become the pager pages, one per line.
			stationLines = StationSQLOperator.get(this).findByName(StaticValue.location, selectedDemo.getSimpleChinese());
			tv_selected_station.setText(selectedDemo.getName());
			tv_selected_station_kor.setText(selectedDemo.getKorean());
			double lat = 0.0d;
			double lng = 0.0d;
			// If reading the location throws, a dash stands for the distance (the field stays
			// tappable for the location check) and the failure is only logged.
			try {
				lat = StaticValue.myLocation.getLatitude();
				lng = StaticValue.myLocation.getLongitude();
				tv_selected_station_meter.setText(Utils.conv(selectedDemo.getSpotDistance(lat, lng)));
			} catch (Exception e) {
				e.printStackTrace();
				tv_selected_station_meter.setText("-");
			}


			if (stationLines != null && stationLines.size() > 0) {


				stationdetail_linelist.removeAllViews();
				for (int i = 0; i < stationLines.size(); i++) {
					// Each icon is a 25sp square converted to pixels, with a left margin from
					// indicator_margin; only the first starts enabled, to match page 0.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BitmapUtil.getPxFromSp(this, 25), BitmapUtil.getPxFromSp(this, 25));
					params.setMargins(getResources().getDimensionPixelSize(R.dimen.indicator_margin), 0, 0, 0);

					final ImageView iv = new ImageView(this);
					iv.setPadding(5, 5, 5, 5);
					// The loop index is stored as the tag and parsed back on click to pick the
					// pager page and the highlight.
					iv.setTag(i);
					if (i == 0) {
						iv.setImageResource(LineDetailUtil.getLineIcon(stationLines.get(i).getLine(), true));
					} else {
						iv.setImageResource(LineDetailUtil.getLineIcon_disable(stationLines.get(i).getLine(), true));
					}

					stationdetail_linelist.addView(iv, params);

					iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// setCurrentItem also fires onPageSelected when the page actually
							// changes; the explicit changeBack covers a tap on the page already
							// shown.
							mLineTimepager.setCurrentItem(Integer.parseInt(iv.getTag().toString()));
							changeBack(Integer.parseInt(iv.getTag().toString()));

						}
					});

					// If several entries match pdId, the last one wins; if none matches,
					// startPager_Idx keeps its earlier value, which is 0 on the first run.
					if(selectPoipdId.equals(stationLines.get(i).getStationid())) {
						startPager_Idx = i ;
					}


				}

				// Makes the first line the selectedDemo and highlights its icon, matching
				// setCurrentItem(0) below.
				changeBack(0);

			}


			mLineTimepager.setAdapter(new TimePagerAdapter());
			// An offscreen limit equal to the number of lines keeps every created page alive, so
			// swiping back does not rebuild it and query the timetable again.
			mLineTimepager.setOffscreenPageLimit(stationLines.size());
			mLineTimepager.setCurrentItem(0);

			// lin_bottom may not be laid out yet and can report 0 here; the delayed SHOW_DETAIL
			// sets the panel height again from the measured bar.
			int panelheight = lin_bottom.getHeight();
			spl.setPanelHeight(panelheight);
			spl.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
			lin_detail2.setVisibility(View.VISIBLE);

			// After one second, SHOW_DETAIL re-applies the panel height and moves the pager to
			// startPager_Idx.
			new Handler().postDelayed(
					new Runnable() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showStationDetail();
								}
							}); // open slide
						}
					}, 1000);


			// Opens the nearby search centred on this station, with ptype "2" and isNear set.
			findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FlurryAgent.logEvent("지하철_지도에서보기");
					Intent intent = new Intent(SubwayDetailActivity_Webview.this, NearQuestActivity.class);
					intent.putExtra("poiTitle", selectPoiName);
					intent.putExtra("isNear", true);
					intent.putExtra("lat", selectPoiLat);
					intent.putExtra("lng", selectPoiLng);
					intent.putExtra("pdId", selectPoipdId);
					intent.putExtra("ptype", "2");
					startActivity(intent);
				}
			});

			// Opens route search with this station as the destination (KEY_ROUTE_END), wrapped in
			// a Bundle under KEY_BUNDLE_DATA.
			findViewById(R.id.btRoute).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					FlurryAgent.logEvent("지하철_길찾기");
					LogUtil.d("");
					Intent intent = new Intent(SubwayDetailActivity_Webview.this, RouteActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("KEY_ROUTE_TYPE", "KEY_ROUTE_END");
					bundle.putString("KEY_ROUTE_SEARCH", selectPoiName);
					bundle.putString("KEY_ROUTE_LNG", selectPoiLng);
					bundle.putString("KEY_ROUTE_LAT", selectPoiLat);
					intent.putExtra("KEY_BUNDLE_DATA", bundle);
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * The page to jump to on the next SHOW_DETAIL; -1 means no jump is pending.
	 */
	int startPager_Idx = 0;

	/**
	 * Clears every icon background, then makes stationLines[idx] the selectedDemo and marks its
	 * icon; idx must be valid for both stationLines and the icon row.
	 */
	private void changeBack(int idx) {
		for(int i = 0; i< stationdetail_linelist.getChildCount(); i++) {
			stationdetail_linelist.getChildAt(i).setBackgroundResource(0);
		}

		// change selected
		selectedDemo = stationLines.get(idx);
		stationdetail_linelist.getChildAt(idx).setBackgroundResource(R.drawable.subwaydot_ov_1);
	}


	/**
	 * Shows the on or off bookmark icon on the left of btFavorite; the other three drawable slots
	 * are cleared.
	 */
	private void changeFavoriteBtn(boolean isFavor) {
		Drawable drawable_on = getResources().getDrawable(R.drawable.icon_bookmark_on);
		Drawable drawable_off = getResources().getDrawable(R.drawable.icon_bookmark_off);

		if (isFavor) {
			btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_on, null, null, null);
		} else {
			btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_off, null, null, null);
		}

	}

		@Override
		public Context getActivityContext() {
			return this;
		}

		@Override
		public void completeAddFavoritesTrans() {
			// The icon switches at once, and station info is requested again so onSuccess brings
			// the checkbox and count in line with the server.
			changeFavoriteBtn(true);
			presenter_subwayalone.callSubwayStationInfo(selectPoipdId);
		}

		@Override
		public void completeAddDeleteFavoritesPlace(int requestCode) {
		}

		@Override
		public void completeDeleteFavoritesTrans() {
			// Mirrors the add case: the icon turns off, and a fresh station-info request refreshes
			// the checkbox and count.
			changeFavoriteBtn(false);
			presenter_subwayalone.callSubwayStationInfo(selectPoipdId);
		}

		@Override
		public void completeFavoritesAirPortBus(
				FavoritesAirportbusListInfo favoritesAirportbusListInfo) {
		}

		@Override
		public void completeFavoritesTransList(
				FavoritesListInfo favoritesTransListInfo) {
		}

		@Override
		public void completeFavoritesPlaceList(
				FavoritesListPlaceInfo favoritesPlaceListInfo) {
		}

		@Override
		public void completeFavoritesDelete() {
		}

		@Override
		public void completeFavoritesTransDelete() {
		}

		@Override
		public void completeFavoritesPlaceDelete() {
		}

		@Override
		public void completeFavoritesDeleteAll() {
		}

	View.OnClickListener middleBarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();

			// btFavorite always sends an add request. btShare shares the station name and a share
			// link built from pdId and "1", joined by the platform line separator.
			switch (v.getId()) {
				case R.id.btFavorite:
					FlurryAgent.logEvent("지하철_즐겨찾기");
					LogUtil.d("btFavorite isChecked:"+cb_mainpop_bookmark.isChecked());
					presenter_favorite.callAddFavoritesTrans(selectPoipdId, "0", selectPoiName, "", selectPoiLng, selectPoiLat);
					break;
				case R.id.btShare:
					FlurryAgent.logEvent("지하철_공유하기");
					Utils.share(getActivityContext(), selectPoiName + System.getProperty("line.separator") + Utils.getShareLink(String.valueOf(selectPoipdId), "1"));
					break;
			}
		}
	};


	/**
	 * Builds one page per stationLines entry, showing the line bar, the neighbouring stations and
	 * the next two departures in each direction. It uses the View-based overloads, and each page's
	 * view is its own key object.
	 */
	private class TimePagerAdapter extends PagerAdapter {

		@Override
			public int getCount() {
				return stationLines.size();
			}
	 
			@Override
			public Object instantiateItem(View container, final int position) {

				LayoutInflater inflater =  LayoutInflater.from(SubwayDetailActivity_Webview.this);
				View v = inflater.inflate(R.layout.subway_linedetail_timeinfo_e, null);

				
				final TextView Uplink_name = (TextView) v.findViewById(R.id.Uplink_name);
				final TextView Uplink_name2 = (TextView) v.findViewById(R.id.Uplink_name2);
				final TextView Uplink_time = (TextView) v.findViewById(R.id.Uplink_time);
				final TextView Uplink_time2 = (TextView) v.findViewById(R.id.Uplink_time2);
				final TextView Downstream_name = (TextView) v.findViewById(R.id.Downstream_name);
				final TextView Downstream_name2 = (TextView) v.findViewById(R.id.Downstream_name2);
				final TextView Downstream_time = (TextView) v.findViewById(R.id.Downstream_time);
				final TextView Downstream_time2 = (TextView) v.findViewById(R.id.Downstream_time2);

				final ImageView img = (ImageView) v.findViewById(R.id.lineBar);
				img.setBackgroundResource(LineDetailUtil.getLineBar(stationLines.get(position).getLine()));

				ImageView img2 = (ImageView) v.findViewById(R.id.lineBarName);
				img2.setImageResource(LineDetailUtil.getLineStationName(stationLines.get(position).getLine()));

				TextView tvName = (TextView) v.findViewById(R.id.lineBarNameText);
				tvName.setText(stationLines.get(position).getName());

				final TextView tvPrevName = (TextView) v.findViewById(R.id.prev_station_name);
				// The prev and next fields may hold several comma-separated codes, and only the
				// first is shown; for "0152,0160", the station with code "0152" is named.
				// getBycode must return a record here, as getName is called on it.
				final StationDTO prevDto = StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(stationLines.get(position).getPrevStation().split(",")[0]);
				tvPrevName.setText(prevDto.getName());

				final TextView tvNextName = (TextView) v.findViewById(R.id.next_station_name);
				final StationDTO nextDto = StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(stationLines.get(position).getNextStation().split(",")[0]);
				tvNextName.setText(nextDto.getName());

				String code = ""; 

				// The code of the station on this page's line is the timetable key for both
				// directions.
				code = getClickedCode(stationLines.get(position).getLine());

				Date currentDate = new Date();
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
				// Captured once when the page is built, so the minutes-to-departure shown don't
				// update while the page stays alive.
				final String currentTime = timeFormat.format(currentDate);

				mLineTimepager.setVisibility(View.VISIBLE);
				// Direction 1 is queried in the background, and the result is rendered on the main
				// thread in onPostExecute.
				AsyncTask Uplink = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
					@Override
					protected void onPreExecute() {
						mLineTimepager.setVisibility(View.VISIBLE);
						findViewById(R.id.ll_notime).setVisibility(View.GONE);
					}

					@Override
					protected List<SubwayTimeDTO> doInBackground(String... params) {
						return StationSQLOperator.get(SubwayDetailActivity_Webview.this).getStationTimeList(StaticValue.location, params[0], 1);
					}

					@Override
					protected void onPostExecute(List<SubwayTimeDTO> list) {

						try {

							// A first entry whose destination code is "0" leaves the texts
							// untouched. Otherwise the first two entries are shown: a time such as
							// "08:15:30" is cut to "08:15", followed by the destination name, and
							// str_late is filled with the minutes from currentTime.
							if (!list.get(0).getTostation().equals("0")) {
								int dis = Utils.getDiffMinutes(currentTime, list.get(0).getTime());

								String str = "<font color='#000000'>" + list.get(0).getTime().substring(0, 5) + "</font>" +
										" <font color='#000000'>" + StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(list.get(0).getTostation()).getName() + "</font>";
								Uplink_name.setText(Html.fromHtml(str));
								Uplink_time.setText(String.format(getString(R.string.str_late), String.valueOf(dis)));

								// An express entry, marked "Y", gets the rapid icon to the right
								// of its text, padded by 25 pixels.
								if (list.get(0).getExpress().equals("Y")) {
									Uplink_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
									Uplink_name.setCompoundDrawablePadding(25);
								}
								int dis2 = Utils.getDiffMinutes(currentTime, list.get(1).getTime());

								String str2 = "<font color='#000000'>" + list.get(1).getTime().substring(0, 5) + "</font>" +
										" <font color='#000000'>" + StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(list.get(1).getTostation()).getName() + "</font>";
								Uplink_name2.setText(Html.fromHtml(str2));
								Uplink_time2.setText(String.format(getString(R.string.str_late), String.valueOf(dis2)));

								if (list.get(1).getExpress().equals("Y")) {
									Uplink_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
									Uplink_name2.setCompoundDrawablePadding(25);
								}

							}


						} catch (Exception e) {
							// Any exception clears all four texts. A one-entry list fails at
							// list.get(1), wiping the first departure that was already set; an
							// empty list fails at list.get(0).
							Uplink_name.setText("");
							Uplink_time.setText("");
							Uplink_name2.setText("");
							Uplink_time2.setText("");
						}
					}
	 
				}.execute(code);
	 
				// Same steps as the direction-1 task, for direction 2 and the Downstream views.
				AsyncTask Downstream = new AsyncTask<String, Void, List<SubwayTimeDTO>>() {
					@Override
					protected List<SubwayTimeDTO> doInBackground(String... params) {
						return StationSQLOperator.get(SubwayDetailActivity_Webview.this).getStationTimeList(StaticValue.location, params[0], 2);
					}
	 
					@Override
					protected void onPostExecute(List<SubwayTimeDTO> list) {

						try {
							if (!list.get(0).getTostation().equals("0")) {
								int dis = Utils.getDiffMinutes(currentTime, list.get(0).getTime());

								String str = "<font color='#000000'>" + list.get(0).getTime().substring(0, 5) + "</font> " +
										" <font color='#000000'>" + StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(list.get(0).getTostation()).getName() + "</font>";
								Downstream_name.setText(Html.fromHtml(str));
								Downstream_time.setText(String.format(getString(R.string.str_late), String.valueOf(dis)));
								if (list.get(0).getExpress().equals("Y")) {
									Downstream_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
									Downstream_name.setCompoundDrawablePadding(25);
								}


								int dis2 = Utils.getDiffMinutes(currentTime, list.get(1).getTime());
								String str2 = "<font color='#000000'>" + list.get(1).getTime().substring(0, 5) + "</font> " +
										" <font color='#000000'>" + StationSQLOperator.get(SubwayDetailActivity_Webview.this).getBycode(list.get(1).getTostation()).getName() + "</font>";
								Downstream_name2.setText(Html.fromHtml(str2));
								Downstream_time2.setText(String.format(getString(R.string.str_late), String.valueOf(dis2)));
								if (list.get(1).getExpress().equals("Y")) {
									Downstream_name2.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utils.getDrawableId("rapid_icon"), 0);
									Downstream_name2.setCompoundDrawablePadding(25);
								}

							}

						} catch (Exception e) {
							// As in direction 1, any failure, such as fewer than two entries,
							// blanks all four Downstream texts.
							Downstream_name.setText("");
							Downstream_name2.setText("");
							Downstream_time.setText("");
							Downstream_time2.setText("");
						}
					}

				}.execute(code);
	 
				((ViewPager)container).addView(v);
	 
	 
				// The view is added to the pager and returned as its own key, which
				// isViewFromObject checks by identity.
				return v;
			}
	 
			@Override
			public void finishUpdate(View container) {
			}
	 
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
			}
	 
			@Override
			public Parcelable saveState() {
				// Returning null means the adapter keeps no state across recreation, and
				// restoreState ignores what it is given.
				return null;
			}
	 
			@Override
			public void startUpdate(View container) {
			}
	 
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager)container).removeView((View)object);
			}
	 
			@Override
			public boolean isViewFromObject(View v, Object obj) {
				return v == obj;
			}
	 
	 
		}

		// opens the timetable or the first/last train screen for the selected station.
	private View.OnClickListener itemIntentClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View viewClicked) {
			Intent intent;


			// Both buttons carry the current StationDTO as their tag. The first/last button adds
			// type "first", while the timetable button opens SubwayTimeActivity with no type; both
			// pass the prev and next code lists whole.
			switch (viewClicked.getId()) {
				case R.id.iv_station_detail_go_firstlast:
					FlurryAgent.logEvent("지하철_첫차/막차");
					intent = new Intent(SubwayDetailActivity_Webview.this, SubwayTimeActivity.class);
					intent.putExtra("stationcode", ((StationDTO) viewClicked.getTag()).getCode());
					intent.putExtra("type", "first");
					intent.putExtra("prevcode", ((StationDTO) viewClicked.getTag()).getPrevStation());
					intent.putExtra("nextcode", ((StationDTO) viewClicked.getTag()).getNextStation());
					startActivity(intent);
					break;

				case R.id.iv_station_detail_go_timetable:
					FlurryAgent.logEvent("지하철_시간표");
					intent = new Intent(SubwayDetailActivity_Webview.this, SubwayTimeActivity.class);
					intent.putExtra("stationcode", ((StationDTO) viewClicked.getTag()).getCode());
					intent.putExtra("prevcode", ((StationDTO) viewClicked.getTag()).getPrevStation());
					intent.putExtra("nextcode", ((StationDTO) viewClicked.getTag()).getNextStation());
					startActivity(intent);
					break;
			}
		}
	};


	// Called from the map page's JavaScript as "Android".
	public final class JavascriptInterface {

		/**
		 * JavaScript calls arrive on a WebView background thread, so each method posts its Toast
		 * to handler to run on the main thread.
		 */
		@android.webkit.JavascriptInterface
		public void hotplacePublic(final int id) {
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(SubwayDetailActivity_Webview.this, "hotplacePublic id : " + id, Toast.LENGTH_SHORT).show();
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void hotplace(final String id) {
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(SubwayDetailActivity_Webview.this, "hotplace id : " + id, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


	@Override
	public void onFailed(int requestCode) {
	}

		@Override
		public void onSuccess(Object data, int responseCode) {

			// Only response code 7101 is handled: a favorYn of "Y" sets the checkbox and the on
			// icon, and favorCnt is shown after a leading space as the checkbox text. Other codes
			// are ignored.
			if(responseCode == 7101)
			{
				SubwayStationAloneInfo subwayStationAloneInfo = (SubwayStationAloneInfo)data;

				Drawable drawable_on = getResources().getDrawable(R.drawable.icon_bookmark_on);
				Drawable drawable_off = getResources().getDrawable(R.drawable.icon_bookmark_off);

				if(subwayStationAloneInfo.getBody().getResult().getFavorYn().equals("Y")) {
					// 즐겨찾기 체크되어 있음
					cb_mainpop_bookmark.setChecked(true);
					btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_on, null, null, null);

				} else {
					cb_mainpop_bookmark.setChecked(false);
					btFavorite.setCompoundDrawablesWithIntrinsicBounds(drawable_off, null, null, null);
				}

				cb_mainpop_bookmark.setText(" "+subwayStationAloneInfo.getBody().getResult().getFavorCnt());

			}

		}

		@Override
		public void onCancel(int requestCode) {

		}

	/**
	 * Logged-in users confirm in a notice dialog and then open IngTalkActivity with share_poi and
	 * the selected station's id; other users are sent to WXEntryActivity with request code 1003.
	 */
	private void moveTravelTalk() {
		if(StaticValue.isLogin) {

			dialog = new DialogFactory(SubwayDetailActivity_Webview.this).getNoticeDialog(R.string.notice, R.string.share_ok, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SubwayDetailActivity_Webview.this, IngTalkActivity.class);
					intent.putExtra("share_poi", true);
					intent.putExtra("pdId", selectedDemo.getId());
					startActivity(intent);
					dialog.dismiss();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}else {
			Intent intent = new Intent(SubwayDetailActivity_Webview.this, WXEntryActivity.class);
			intent.putExtra("requestCode", 1003);
			startActivityForResult(intent, 1003);
		}
	}

	@Override
	public void onClickClose() {

	}
}
