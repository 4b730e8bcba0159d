package com.lordazo.subway.view.activity.subwayline;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.subway.StationSearchFunction;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.favorites.FavoritesActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.adapter.MapPoiAdapter;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.custom.BitmapFactoryExtend;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.LoadingDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Subway map screen. It swaps the city map bitmap and handles the results returned by station
 * search, route, settings and favorite screens.
 */
public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {


	protected Button btnSelectLocation;
	private RelativeLayout landmarkDiv;
	LandmarkDTO selectLandmark;
	boolean isSelectLandmark;
	public RelativeLayout selectDiv;
	private boolean isVisibleMapPlaceVP;  // vp is viewpager

	public LinearLayout selected_station_detail_div;
	public MulitPointTouchListener multiTouchListener;
	public static boolean isMapMode = false;

	public SubwaymapImageView mapimage;
	public StationDTO startStation;
	public StationDTO endStation;
	public StationDTO selectedDemo;
	public Button input_start_station;
	public Button input_end_station;
	public boolean flag;
	public boolean isPlayingShansuo;
	public Runnable shanshuo;
	private Runnable scrollToCenter;

	private Handler handler = new Handler();
	private LinearLayout mMapPoiInfoView;
	private TextView btnmapMode;
	private Button btnShowHide, btnGetMapPoi,btnGoPapago;
	private LinearLayout llFloatingMenu;
	private StationSearchFunction mStationSearchFuction;
	private RelativeLayout rl_tourpop_full_div;
	private Button btnMappingClose;


	/**
	 * 지도위 주근처 지하철 표시 버튼
	 */
	private ImageView mIvFloatingNearStation;
	private ArrayList<MapPoiDTO> mPoiList;
	int clickPosition;
	private MapPoiAdapter mapPoiAdater;
	private ImageView ivSubwayAd;

	private ImageView iv_banner;






	public void changeSubwayMapImg(){
		isVisibleMapPlaceVP = true;

		// Posted on a Handler for the calling thread and run after 1000 ms. It then hops to the UI
		// thread to refresh the location button text and font.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnSelectLocation = findViewById(R.id.btn_select_location);
						btnSelectLocation.setText(getLocationStr());
						final Typeface tf = ResourcesCompat.getFont(getActivityContext(), R.font.notosanscjksc_demilight);
						btnSelectLocation.setTypeface(tf);
						btnSelectLocation.invalidate();
					}
				});
			}
		},1000);

		btnMappingClose.setVisibility(View.INVISIBLE);
		btnmapMode.setVisibility(View.VISIBLE);
		mIvFloatingNearStation.setVisibility(View.VISIBLE);
		btnShowHide.setVisibility(View.VISIBLE);
		// The floating menu is set GONE here and VISIBLE a few lines below, so it ends up visible.
		llFloatingMenu.setVisibility(View.GONE);
		// When language is 4, the button keeps whatever visibility it already had.
		if(StaticValue.language != 4){
			btnGoPapago.setVisibility(View.VISIBLE);
		}
		btnGetMapPoi.setVisibility(View.INVISIBLE);
		btnShowHide.setVisibility(View.VISIBLE);
		llFloatingMenu.setVisibility(View.VISIBLE);
		this.mMapPoiInfoView.setVisibility(View.GONE);
		isMapMode = false;
		// Only SE and BU check the MAJOR and MAPPING modes; other cities always decode the NORMAL
		// map. A location matching no case leaves StaticValue.subwaymap as it was, so initMap
		// reuses the previous bitmap.
		switch (StaticValue.location) {
			case "SE":
				btnMappingClose.setVisibility(View.INVISIBLE);
				if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
					btnMappingClose.setVisibility(View.INVISIBLE);
					btnmapMode.setVisibility(View.VISIBLE);
					mIvFloatingNearStation.setVisibility(View.VISIBLE);
					btnShowHide.setVisibility(View.VISIBLE);
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap"), SubwaymapImageView.MODE.MAJOR.ordinal(), LoadingDialog.getLoadingDialog(this));
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
					insertLogServiceView(StaticValue.LOG_MENU_CODE_17);
					btnmapMode.setVisibility(View.GONE);
					mIvFloatingNearStation.setVisibility(View.GONE);
					btnShowHide.setVisibility(View.GONE);
					btnGoPapago.setVisibility(View.INVISIBLE);
					btnMappingClose.setVisibility(View.VISIBLE);
					BitmapFactory.Options options = new BitmapFactory.Options();
					TypedValue outvalue = new TypedValue();
					// outvalue is a fresh TypedValue, so its density is 0. With inScaled false no
					// density scaling is applied anyway.
					options.inTargetDensity = outvalue.density;
					options.inPurgeable = true;
					options.inDither = true;
					// The bitmap must be mutable because a Canvas is built on it below.
					options.inMutable = true;
					options.inScaled = false;
					// Decodes at half width and half height, a quarter of the pixels.
					options.inSampleSize = 2;
					Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.lotte_dutyfree_subway, options);
					Canvas canvas = new Canvas(tempBitmap);
					Paint paint = new Paint();
					// 125 of 255 is about 49% opacity. The bitmap is drawn onto itself at this
					// alpha.
					paint.setAlpha(125);
					canvas.drawBitmap(tempBitmap, 0, 0, paint);
					StaticValue.subwaymap = tempBitmap;
				} else {
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_se"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				}

				break;
			case "BU":
				btnMappingClose.setVisibility(View.INVISIBLE);
				if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) {
					btnMappingClose.setVisibility(View.INVISIBLE);
					btnmapMode.setVisibility(View.VISIBLE);
					mIvFloatingNearStation.setVisibility(View.VISIBLE);
					btnShowHide.setVisibility(View.VISIBLE);
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_bu"), SubwaymapImageView.MODE.MAJOR.ordinal(), LoadingDialog.getLoadingDialog(this));
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
					insertLogServiceView(StaticValue.LOG_MENU_CODE_17);
					btnmapMode.setVisibility(View.GONE);
					mIvFloatingNearStation.setVisibility(View.GONE);
					btnShowHide.setVisibility(View.GONE);
					btnGoPapago.setVisibility(View.INVISIBLE);
					btnMappingClose.setVisibility(View.VISIBLE);
					BitmapFactory.Options options = new BitmapFactory.Options();
					TypedValue outvalue = new TypedValue();
					options.inTargetDensity = outvalue.density;
					options.inPurgeable = true;
					options.inDither = true;
					options.inMutable = true;
					options.inScaled = false;
					options.inSampleSize = 2;
					Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.lotte_dutyfree_subway_bu, options);
					Canvas canvas = new Canvas(tempBitmap);
					Paint paint = new Paint();
					paint.setAlpha(125);
					canvas.drawBitmap(tempBitmap, 0, 0, paint);
					StaticValue.subwaymap = tempBitmap;
				} else {
					StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_bu"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				}

				break;
			case "DG":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_dg"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
			case "DJ":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_dj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
			case "GJ":
				StaticValue.subwaymap = BitmapFactoryExtend.decodeResource(this, getResources(), Utils.getDrawableId("subwaymap_gj"), SubwaymapImageView.MODE.NORMAL.ordinal(), LoadingDialog.getLoadingDialog(this));
				break;
		}

		if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()) {
			this.ivSubwayAd.setVisibility(View.GONE);
		}

		// Clears the selected-station panel and gives the map back its full area by zeroing
		// padding and intervalH.
		if (selectDiv.getVisibility() == View.VISIBLE) {
			mapimage.setPadding(0, 0, 0, 0);
			mapimage.setIntervalH(0);
			mapimage.invalidate();
			selectDiv.setVisibility(View.INVISIBLE);
			iv_banner.setVisibility(View.INVISIBLE);
			selected_station_detail_div.setVisibility(View.GONE);
		}

		if (landmarkDiv.getVisibility() == View.VISIBLE) {
			landmarkDiv.setVisibility(View.INVISIBLE);
			isSelectLandmark = false;
			selectLandmark = null;
			mapimage.setPadding(0, 0, 0, 0);
			mapimage.invalidate();
		}

		initMap(StaticValue.subwaymap);
		// Re-centring is delayed 1000 ms so it runs after initMap. MAPPING mode keeps its own
		// scale type.
		if (mapimage.getMode() != SubwaymapImageView.MODE.MAPPING.ordinal()) {
			mapimage.setScaleType(ImageView.ScaleType.CENTER);
			handler.postDelayed(scrollToCenter, 1000);
		}
		if (mapimage.getVisibility() != View.VISIBLE) {
			mapimage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handled for any requestCode. Any exception is printed and ignored, including a null data
		// intent or a clickPosition outside mPoiList.
		if (resultCode == 1006) {
			try {
				if (data.getBooleanExtra("favor", false)) {
					MapPoiDTO tempDto = mPoiList.get(clickPosition);
					tempDto.setFavorYn("Y");
					tempDto.setFavCnt(data.getIntExtra("cnt", 0));
					mPoiList.set(clickPosition, tempDto);
					mapPoiAdater.notifyDataSetChanged();
				} else {
					MapPoiDTO tempDto = mPoiList.get(clickPosition);
					tempDto.setFavorYn("N");
					tempDto.setFavCnt(data.getIntExtra("cnt", 0));
					mPoiList.set(clickPosition, tempDto);
					mapPoiAdater.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Until the map image has a rect, every requestCode below is skipped. The map is only
		// re-centred, and the ad view at the end keeps its state.
		if (mapimage != null && mapimage.getRect() == null) {
			mapimage.setScaleType(ImageView.ScaleType.CENTER);
			handler.postDelayed(scrollToCenter, 1000);
			return;
		} else if (requestCode == 15) {
			clearMap();
			return;
		} else if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				int posX = data.getIntExtra("posX", 0);
				int posY = data.getIntExtra("posY", 0);
				String stationkor = data.getStringExtra("stationname");
				List<StationDTO> stationlist = StationSQLOperator.get(this).findByName(stationkor);
				try {
					// An empty result makes get(0) throw, which falls to the catch below, so the
					// move is still attempted.
					if (stationlist.get(0).getCity().equals(StaticValue.location)) {
						moveSelectedStation(posX, posY);
					} else {
						StaticValue.location = stationlist.get(0).getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						// The map bitmap is reloaded only outside map mode. The location is saved
						// either way.
						if (!isMapMode) {
							changeSubwayMapImg();
						}
						try {
							moveSelectedStation(posX, posY);
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
					try {
						moveSelectedStation(posX, posY);
					} catch (Exception e1) {
					}
				}
			}
		} else if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				String startOrEnd = data.getStringExtra("startOrEnd");
				String sCode = data.getStringExtra("sCode");
				if ("start".equals(startOrEnd)) {
					flag = true;
					startStation = StationSQLOperator.get(this).getBycode(sCode);
					// Switching city drops the end station, since it belongs to the previous
					// city's map.
					if (!startStation.getCity().equals(StaticValue.location)) {
						endStation = null;
						mapimage.setEnd(null);
						StaticValue.location = startStation.getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						changeSubwayMapImg();
					}
					// Posted so the marking runs after this callback returns, once any map reload
					// above has been started.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							selectedDemo = startStation;
							setStartStation();
							mapimage.setPadding(0, 0, 0, 0);
							mapimage.setIntervalH(0);
							mapimage.invalidate();
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
							// 빛나는 점/선 담에 갱신 필요
							if (mapimage.isCanShanshuo() && !isPlayingShansuo)
								handler.postDelayed(shanshuo, 100);
						}
					}, 100);
				} else if ("end".equals(startOrEnd)) {
					flag = true;
					endStation = StationSQLOperator.get(this).getBycode(sCode);

					// Switching city drops the start station, since it belongs to the previous
					// city's map.
					if (!endStation.getCity().equals(StaticValue.location)) {
						startStation = null;
						mapimage.setStart(null);
						StaticValue.location = endStation.getCity();
						PreferenceUtil.saveLocation(StaticValue.location);
						changeSubwayMapImg();
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							selectedDemo = endStation;
							setEndStation();
							mapimage.setPadding(0, 0, 0, 0);
							mapimage.setIntervalH(0);
							mapimage.invalidate();
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
							// 빛나는 점/선 담에 갱신 필요
							if (mapimage.isCanShanshuo() && !isPlayingShansuo)
								handler.postDelayed(shanshuo, 100);
						}
					}, 100);
				}
			}
		} else if (requestCode == 102) {
			if (resultCode == Activity.RESULT_OK) {
				if (StaticValue.isLanguageChange || StaticValue.isLocationChange) {
					if (StaticValue.isLocationChange) {
						if (selected_station_detail_div.getVisibility() == View.VISIBLE) {
							selected_station_detail_div.setVisibility(View.GONE);
							selectDiv.setVisibility(View.INVISIBLE);
							iv_banner.setVisibility(View.INVISIBLE);
							hideStationDetail();
						}
						if (rl_tourpop_full_div.getVisibility() == View.VISIBLE) {
							rl_tourpop_full_div.setVisibility(View.GONE);
							mapimage.setIntervalH(0);
							mapimage.setMode(SubwaymapImageView.MODE.NORMAL);
						}
						mapimage.setPadding(0, 0, 0, 0);
						mapimage.setIntervalH(0);
						startStation = null;
						endStation = null;
						mapimage.setStart(null);
						mapimage.setEnd(null);
						mapimage.invalidate();
					}
					changeSubwayMapImg();
					// Flags are cleared after the reload so the next result from this screen does
					// not reload again.
					StaticValue.isLanguageChange = false;
					StaticValue.isLocationChange = false;
				}
			}
		} else if (requestCode == 104) {
			if (resultCode == 10) {
				String destinationType = data.getStringExtra("from_type");
				String sname = data.getStringExtra("station_name");
				// destinationType must not be null; a switch on a null String throws
				// NullPointerException.
				switch (destinationType) {
					case "start":
						// Clears the end station if it has the same name, so start and end never
						// show the same station.
						if (input_end_station.getText().toString().equals(sname)) {
							input_end_station.setText("");
							endStation = null;
							mapimage.setEnd(null);
						}
						setStartKeyword(sname);
						break;
					case "end":
						// Clears the start station if it has the same name, so start and end never
						// show the same station.
						if (input_start_station.getText().toString().equals(sname)) {
							input_start_station.setText("");
							startStation = null;
							mapimage.setStart(null);
						}
						setEndKeyword(sname);
						break;
					case "bookmark":
						multiTouchListener.bibibi = true;
						// For bookmarks, station_name holds a station code, looked up with
						// getBycode rather than by name.
						StationDTO stationDTO = StationSQLOperator.get(this).getBycode(sname);
						if (!stationDTO.getCity().equals(StaticValue.location)) {
							StaticValue.location = stationDTO.getCity();
							PreferenceUtil.saveLocation(StaticValue.location);
							changeSubwayMapImg();
						}
						int posX = stationDTO.getPosX();
						int posY = stationDTO.getPosY();
						try {
							moveSelectedStation(posX, posY);
						} catch (Exception e) {
						}
						break;
					default:
						multiTouchListener.bibibi = true;
						// The language argument passed is StaticValue.language + 1.
						List<StationDTO> stationlst = StationSQLOperator.get(this).findByName(StaticValue.location, sname.trim(), StaticValue.language + 1);
						if (stationlst != null && stationlst.size() != 0) {
							StationDTO station = stationlst.get(0);
							posX = station.getPosX();
							posY = station.getPosY();
							try {
								moveSelectedStation(posX, posY);
							} catch (Exception e) {
							}
							break;
						}
						// When no station matches, this returns early and skips hiding the ad view
						// at the end.
						return;
				}
			} else if (resultCode == 11) {
				String from_station = data.getStringExtra("station_name1");
				String to_station = data.getStringExtra("station_name2");
				input_start_station.setText(from_station);
				input_end_station.setText(to_station);
				List<StationDTO> stationlst1 = StationSQLOperator.get(this).findByName(StaticValue.location, from_station.trim(), StaticValue.language + 1);
				// If either name has no match, the method returns. A missing end still leaves the
				// start station already set.
				if (stationlst1 == null || stationlst1.size() == 0) {
					return;
				}
				selectedDemo = stationlst1.get(0);
				startStation = selectedDemo;
				stationlst1 = StationSQLOperator.get(this).findByName(StaticValue.location, to_station.trim(), StaticValue.language + 1);
				if (stationlst1 == null || stationlst1.size() == 0) {
					return;
				}
				endStation = stationlst1.get(0);
				flag = true;   //填充了DemoMap图
				handler.postDelayed(new Runnable() {
					public void run() {
						setStartStation();
					}
				}, 100);
			} else if (resultCode == 12) {
				Intent intent = new Intent();
				intent.setClass(this, FavoritesActivity.class);
				startActivity(intent);
			} else if (resultCode == 14) {
				String stationname = data.getStringExtra("station_name");
				List<StationDTO> stationlst = StationSQLOperator.get(this).findByName(StaticValue.location, stationname, StaticValue.language + 1);
				// The station name must match at least one row; an empty list throws here and is
				// not caught.
				selectedDemo = stationlst.get(0);
				int posX = selectedDemo.getPosX();
				int posY = selectedDemo.getPosY();
				try {
					moveSelectedStation(posX, posY);
				} catch (Exception e) {
				}
			} else if (resultCode == 16) {
				String str = data.getStringExtra("code");
				// "code" holds two station codes separated by a comma, e.g. "X,Y" gives start X
				// and end Y. Fewer than two parts throws ArrayIndexOutOfBoundsException.
				String[] arrValue = str.split(",");
				startStation = StationSQLOperator.get(this).getBycode(arrValue[0]);
				endStation = StationSQLOperator.get(this).getBycode(arrValue[1]);
				mStationSearchFuction.enquiryLine(startStation.getCity());
			}
		}
		// Reached by every result that does not return early above.
		this.ivSubwayAd.setVisibility(View.GONE);

	}
}
