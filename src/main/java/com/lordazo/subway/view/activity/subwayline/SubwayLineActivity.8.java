package com.lordazo.subway.view.activity.subwayline;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.LandmarkDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.common.FavoriteContract;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import java.util.ArrayList;
import java.util.List;

public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {

	private Rect rect;
	private TextView tvLandmark;
	private LinearLayout ll_landmark_box;

	private float clickX;
	private float clickY;

	private ImageView iv_banner;
	private LinearLayout select_maindiv;
	private RelativeLayout landmarkDiv;
	private boolean stationIsSelected;
	private int errorvalue;
	private int screenw;
	private int screenh;
	private Handler handler;

	private ImageView select_tourInfo, select_detail;

	public LinearLayout selected_station_detail_div;
	public RelativeLayout selectDiv;
	public LinearLayout llSearchMode;
	public LinearLayout llLogo;
	public Button input_start_station;// 출발역을 선택하기 위해서 사용한다.
	public Button input_end_station;// 도착역을 선택하기 위해서 사용한다.
	public StationDTO startStation = null, endStation = null, selectedDemo;
	public boolean flag = false;
	public SubwaymapImageView mapimage;
	private List<StationDTO> stationLines;
	boolean isSelectLandmark, isSelectMapping;
	LandmarkDTO selectLandmark;

	class MulitPointTouchListener implements View.OnTouchListener {

		/**
		 * The current pan/zoom. Index 0 is scale X, 2 is translate X, 4 is scale Y and 5 is
		 * translate Y.
		 */
		Matrix matrix = new Matrix();
		int moved;
		float[] values = new float[9];

		/**
		 * 두 손까락 사이의 거리
		 *
		 * @param event
		 * @return
		 */
		private float spacing(MotionEvent event) {
			// Requires at least two pointers in the event; getX(1) throws otherwise.
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		/**
		 * 두손까락이 호출되었을때 중간점 구하기
		 *
		 * @param point
		 * @param event
		 */
		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

		// 탭한 위치에 따라 역, 명소, 매핑 아이콘을 선택하고 지도를 이동한다.
		private void moveStationPopup(float X, float Y){
			
			Log.d("SbwyLineMap", "stationIsSelected=" + stationIsSelected + ", isSelectMapping=" + isSelectMapping);
			
			try{
				
				// Tap handling runs only while moved is 0.
				if(moved == 0){
					
				if (mapimage.getMode() == SubwaymapImageView.MODE.TOUR.ordinal()) {
					float values[] = new float[9];
					matrix.getValues(values);

					// Screen tap to map-space coordinates: subtract the matrix translation
					// (values[2], values[5]) and the view's top interval. TOUR mode returns right
					// after this, so no station, close-button or panning logic runs.
					clickX = X - values[2];
					clickY = Y - values[5] - mapimage.getIntervalH();
					stationIsSelected = false;

					getClickedTourIcon();
					mapimage.postInvalidateDelayed(50);
					return;
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAJOR.ordinal()) { //名所
					float values[] = new float[9];
					matrix.getValues(values);

					clickX = X - values[2];
					clickY = X - values[5] - mapimage.getIntervalH();
					stationIsSelected = false;

					getClickedLandmarkIcon(X, Y);
					mapimage.postInvalidateDelayed(50);
				} else if (mapimage.getMode() == SubwaymapImageView.MODE.MAPPING.ordinal()){
					stationIsSelected = false;
					getClickedMappingIcon(X, Y);
					isSelectMapping = true;
				}

				clickX = X;
				clickY = Y - mapimage.getIntervalH();

				// An icon hit in landmark or mapping mode takes priority over the close buttons.
				if(!isSelectLandmark && !isSelectMapping) {
					int stopval = mapimage.getClickedCloseBt(clickX, clickY);
					// 1 clears the start station and 2 clears the end station. Any positive value
					// restores the logo and ends the tap.
					if (stopval > 0) {
						flag = true;
						llSearchMode.setVisibility(View.GONE);
						llLogo.setVisibility(View.VISIBLE);

						if (stopval == 1) {
							startStation = null;
							mapimage.setStart(null);
							input_start_station.setText("");
						} else if (stopval == 2) {
							endStation = null;
							mapimage.setEnd(null);
							input_end_station.setText("");
						}
						return;
					}
				}

				float values[] = new float[9];
				matrix.getValues(values);
				clickX = clickX - values[2];
				clickY = clickY - values[5];
				stationIsSelected = false;

				if(!isSelectMapping) {
					getClickedStation();
				}

				if (stationIsSelected) {
					mapimage.setPadding(0, 0, 0, 0);
					mapimage.setIntervalH(0);
					selectDiv.setVisibility(View.INVISIBLE);
					iv_banner.setVisibility(View.INVISIBLE);
				} else if(isSelectLandmark){
					if (selectDiv.getVisibility() == View.VISIBLE) {
						mapimage.setPadding(0, 0, 0, 0);
						mapimage.setIntervalH(0);
						mapimage.invalidate();
						selectDiv.setVisibility(View.INVISIBLE);
						iv_banner.setVisibility(View.INVISIBLE);
						hideStationDetail();
					}
				} else if(isSelectMapping) {
					mapimage.setPadding(0, 0, 0, 0);
					mapimage.setIntervalH(0);
					mapimage.invalidate();
					selectDiv.setVisibility(View.INVISIBLE);
					iv_banner.setVisibility(View.INVISIBLE);
					selected_station_detail_div.setVisibility(View.INVISIBLE);
				}

				/**
				 * img 이동하기
				 */
				float dx = (screenw /2) - clickX - values[2];
				float dy = (screenh/2) - clickY - values[5];

				// 화면 왼쪽에 여백
				if((values[2]+dx) > 0)
					dx = -1 * values[2];

				// 화면 위쪽에 여백
				if((values[5]+dy) > 0)
					dy = -1 * values[5];

				// 화면밖에 나가지 않기
				if((values[2]+dx)*-1 > ((rect.width() * values[0]))-screenw)
					dx = -1 * ((rect.width() * values[0])-screenw) - values[2];

				// errorvalue widens the allowed vertical travel at the bottom.
				if((values[5]+dy)*-1 > ((rect.height() * values[0])) - screenh + errorvalue)
					dy = -1 * ((rect.height() * values[0]) - screenh + errorvalue) - values[5];

				if(stationIsSelected && !isSelectMapping){

					// Shifts 100 px past the clamped position, so the station sits below centre,
					// under the tooltip whose top is at screenh/2 - tooltiph.
					matrix.postTranslate(dx, dy + 100);

					// Created lazily on first use. A no-argument Handler posts to the looper of
					// the thread handling the touch.
					if(handler == null)
						handler = new Handler();

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							try{

								List<StationDTO> tmp = stationLines;
								for(int i=0;i<tmp.size();i++){
									StationDTO dto = tmp.get(i);
									String sid = dto.getStationid();
									getStationBanner(sid);

								}

								int tooltipw = select_maindiv.getMeasuredWidth();
								int tooltiph = select_maindiv.getMeasuredHeight();
								int maindivh = selected_station_detail_div.getMeasuredHeight();
								int margin = (int) getResources().getDimension(R.dimen.titlebar_height);

								int hw = screenw/2;
								int hh = screenh/2;

								float values[] = new float[9];
								matrix.getValues(values);

								int x = (int)((clickX+values[2]) - hw);
								int x2 = (int)((clickX-values[2]) - hw);

								int y = (int)((clickY+values[5]) - hh);
								int y2 = (int)((clickY-values[5]) - hh);

								// 좌측에 가까운 위치를 누른경우 padding left
								if(x < 0)
									mapimage.setPadding(Math.abs(x), 0,0,0);
								else if(x2 > screenw)
									mapimage.setPadding(-1*x, 0, 0, 0);

								// The title bar height is subtracted twice, along with both
								// tooltip and detail panel heights.
								int maxh =  screenh/2 - tooltiph-maindivh-margin-margin;
								// 상단에 가까운 위치를 누른경우 padding top
								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								// Centres the tooltip horizontally and puts its bottom at
								// mid-screen. Example: screenw 1080, tooltipw 400 gives pl 340.
								int pl = (screenw - tooltipw) / 2;
								int pt = screenh/2 - tooltiph;
								selectDiv.setVisibility(View.VISIBLE);
								selectDiv.setPadding(pl, pt, 0, 0);

							} catch(Exception e){

							}


						}
					}, 10);
				} else if(isSelectLandmark){

					if(handler == null)
						handler = new Handler();

					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							try {

								int tooltipw = ll_landmark_box.getMeasuredWidth();
								int tooltiph = ll_landmark_box.getMeasuredHeight();

								// 현재언어
								String tmpLand = selectLandmark.getSimplechinese();
								// Any language value other than 1 to 4 keeps simplified Chinese.
								if(StaticValue.language == 1)
									tmpLand = selectLandmark.getTradchinese();
								else if(StaticValue.language == 2)
									tmpLand = selectLandmark.getJapanese();
								else if(StaticValue.language == 3)
									tmpLand = selectLandmark.getEnglish();
								else if(StaticValue.language == 4)
									tmpLand = selectLandmark.getMalaysia();
								tvLandmark.setText(tmpLand);

								int margin = (int) getResources().getDimension(R.dimen.titlebar_height);

								int hw = screenw/2;
								int hh = screenh/2;

								float values[] = new float[9];
								matrix.getValues(values);

								int x = (int)((clickX+values[2]) - hw);
								int x2 = (int)((clickX-values[2]) - hw);

								int y = (int)((clickY+values[5]) - hh);
								int y2 = (int)((clickY-values[5]) - hh);

								// 좌측에 가까운 위치를 누른경우 padding left
								if(x < 0)
									mapimage.setPadding(Math.abs(x), 0,0,0);
								else if(x2 > screenw)
									mapimage.setPadding(-1*x, 0, 0, 0);

								int maxh =  screenh/2 - tooltiph-tooltiph-margin-margin;
								// 상단에 가까운 위치를 누른경우 padding top
								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								if(y < 0)
									mapimage.setPadding(mapimage.getPaddingLeft(), Math.abs(y), 0, 0);
								else if(y2 > maxh)
									mapimage.setPadding(mapimage.getPaddingLeft(), -1*y, 0, 0);

								int pl = (screenw - tooltipw) / 2;
								int pt = screenh/2 - tooltiph;
								landmarkDiv.setVisibility(View.VISIBLE);
								landmarkDiv.setPadding(pl, pt, 0, 0);

							} catch (Exception e){

							}

						}
					}, 10);
				} else if (isSelectMapping){
					if(handler == null)
						handler = new Handler();
				}

			}
			} catch (Exception e){
				e.printStackTrace();
			}
		}

		/**
		 * 선택한 지점 주변 역정보 구하기
		 */
		private void getClickedStation() {

			matrix.getValues(values);

			float mapimgW = rect.width() * values[0];
			float mapimgH = rect.height() * values[0];
			// Scaled view coordinates are mapped back to source bitmap pixels and truncated to
			// int. Example: rect width 1000, scale 2 gives mapimgW 2000; bitmap width 4000 and
			// clickX 500 give 4000*500/2000 = 1000.
			int iMapimgW = (int) (StaticValue.subwaymap.getWidth() * clickX / mapimgW);
			int iMapimgH = (int) (StaticValue.subwaymap.getHeight() * clickY / mapimgH);

			List<StationDTO> list = StationSQLOperator.get(SubwayLineActivity.this).findByPosition(StaticValue.location, iMapimgW, iMapimgH);
			selectedDemo = null;

			// A null or empty result leaves selectedDemo null and stationIsSelected false.
			if (list != null && list.size() > 0) {

				if(!isSelectLandmark && !isSelectMapping)
					stationIsSelected = true;

				// Squared distances are compared, which gives the same ordering without a sqrt.
				// The first list entry sets the baseline.
				int sdisApos = 0;
				for (int i = 0; i < list.size(); i++) {
					StationDTO demo = list.get(i);
					Log.d("####", "demo = " + demo.toString());
					if(Utils.hasTour(demo.getCode())){
						select_tourInfo.setVisibility(View.VISIBLE);
						select_detail.setImageResource(Utils.getDrawableId("subway_info_icon"));
					} else {
						select_tourInfo.setVisibility(View.GONE);
						select_detail.setImageResource(Utils.getDrawableId("subway_info_big_icon"));
					}

					int aPios = iMapimgW - demo.getPosX();
					int bPios = iMapimgH - demo.getPosY();
					if (i == 0) {
						selectedDemo = demo;

						if(!isSelectLandmark && !isSelectMapping)
							sdisApos = (aPios * aPios) + (bPios * bPios);
					} else {
						int disApos = (aPios * aPios) + (bPios * bPios);
						if (disApos < sdisApos) {
							selectedDemo = demo;

							if(!isSelectLandmark || !isSelectMapping)
								sdisApos = disApos;
						}

					}
				}

				// Converts the chosen station's bitmap position back to scaled view coordinates,
				// so later centering targets the station rather than the raw tap.
				clickX = selectedDemo.getPosX() * mapimgW / StaticValue.subwaymap.getWidth();
				clickY = selectedDemo.getPosY() * mapimgH / StaticValue.subwaymap.getHeight();
	
				if(!isSelectMapping)
					getStationDetail();


			} 
		}

		/**
		 * 명소 선택
		 */
		private void getClickedLandmarkIcon(float X, float Y) {
			ArrayList<LandmarkDTO> data = StationSQLOperator.get(SubwayLineActivity.this).getLandmarkData();
			// With no landmark data, isSelectLandmark keeps its previous value.
			if(data == null || data.size() == 0)
				return;

			float values[] = new float[9];
			matrix.getValues(values);

			// Inverts the matrix: map x = (X - transX) / scaleX. Example: X 600, transX -400,
			// scale 2 gives 500.
			int x = (int) ((X/values[0])- values[2]/values[0]);
			int y = (int) ((Y/values[4])- values[5]/values[4]);

			for(int i=0;i<data.size();i++){
				LandmarkDTO demo = data.get(i);
				// The hit box is 200x200 from the landmark position, with strict bounds, so a tap
				// exactly on an edge misses. The first match wins.
				if(demo.getPosx() < x && (demo.getPosx()+200) > x && demo.getPosy() < y && (demo.getPosy() +200)> y){
					isSelectLandmark = true;
					selectLandmark = demo;
					break;
				}

			}
		}
	}

}
