package com.lordazo.subway.view.activity.subwayline;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.LotteDutyfreeBuDTO;
import com.lordazo.subway.model.dto.poi.LotteDutyfreeDTO;
import com.lordazo.subway.model.dto.poi.MapPoiDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SummStationDTO;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LogUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailContract;
import com.lordazo.subway.view.common.FavoriteContract;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map screen that also resolves taps on the subway map into a nearby station or a mapping icon.
 */
public class SubwayLineActivity extends TabActivity implements FavoriteContract.View, StationDetailContract.View {
    private float clickX;
    private float clickY;
    private int mappinSeq;
    private String mappinStationId;
    private Rect rect;
    boolean isSelectMapping;
    Map<String, String> selectMapping;

    public class HotPlaces {

        ArrayList<MapPoiDTO> productList;
        public MapPoiDTO getSelectedPoi() {
            return selectedPoi;
        }
        public ArrayList<MapPoiDTO> getProductList() {
            return productList;
        }

        MapPoiDTO selectedPoi;
    }

    /**
     * Holds the view matrix that turns screen touch points back into map coordinates.
     */
    class MulitPointTouchListener implements View.OnTouchListener {
        Matrix matrix;

        /**
         * Returns at once when no summary stations are loaded. Screen coordinates are scaled to
         * map-image pixels. For example, with rect width 1000, scale 2 and image width 4000, a tap
         * at 500 gives x = 500 * 4000 / 2000 = 1000.
         */
        private void getClickedTourIcon() {
            if (StaticValue.SummStationList == null || StaticValue.SummStationList.size() == 0)
                return;

            final float[] values = new float[9];
            matrix.getValues(values);
            float scaledWidth = rect.width() * values[Matrix.MSCALE_X];
            float scaledHeight = rect.height() * values[Matrix.MSCALE_X];
            int x = (int) (clickX * StaticValue.subwaymap.getWidth() / scaledWidth);
            int y = (int) (clickY * StaticValue.subwaymap.getHeight() / scaledHeight);
            StationDTO clickStation = null;
            // minDistance has meaning only after the first candidate seeds it.
            int minDistance = 0;

            List<StationDTO> touchedStationList = StationSQLOperator.get(SubwayLineActivity.this).findByPosition(StaticValue.location, x, y);
            List<StationDTO> touchedStationFinalList = new ArrayList<>();
            for (int i = 0; i < touchedStationList.size(); i++) {
                for (int j = 0; j < StaticValue.SummStationList.size(); j++) {
                    StaticValue.SummStationList.get(j).getStationCode().equals(touchedStationList.get(i).getCode());
                }

            }

            // Picks the nearest candidate by squared distance, so no square root is needed to
            // compare. The first station seeds the minimum, and on a tie the earlier station is
            // kept because the test is strict.
            if(touchedStationFinalList.size() > 0) {
                for (int i = 0; i < touchedStationFinalList.size(); i++) {
                    StationDTO station = touchedStationFinalList.get(i);   // 눌려진 스테이션
                    int diffX = station.getPosX() - x;
                    int diffY = station.getPosY() - y;
                    int distance = 0;
                    if(i  == 0) {
                        distance = diffX * diffX + diffY * diffY;
                        minDistance = distance;
                        clickStation = station;
                    }
                    else {
                        distance = diffX * diffX + diffY * diffY;
                        if(distance < minDistance) {
                            clickStation = station;
                            minDistance = distance;
                        }
                    }
                }
                if(clickStation != null) {
                    for(SummStationDTO item : StaticValue.SummStationList) {
                        if(item.getStationCode().equals(clickStation.getCode())) {
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Only the "SE" and "BU" locations have mapping lists; any other location does nothing. On
         * a hit, the tap is logged and the linked target is opened.
         */
        private void getClickedMappingIcon(float clickX, float clickY) {

            if(StaticValue.location.equals("SE")) {

                ArrayList<Map<String, String>> mappingList = new LotteDutyfreeDTO().getMappingList();
                // Cleared before the empty-list return, so a selection from an earlier tap never
                // survives a miss.
                selectMapping = null;
                if (mappingList == null || mappingList.size() == 0)
                    return;

                final float[] values = new float[9];
                matrix.getValues(values);

                // Inverts the matrix: x = (clickX - transX) / scaleX. For example, a tap at 600
                // with transX -200 and scale 2 gives (600 + 200) / 2 = 400.
                int x = (int) ((float) (clickX / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]));
                int y = (int) ((float) (clickY / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y]));

                for (int i = 0; i < mappingList.size(); i++) {
                    Map<String, String> map = mappingList.get(i);

                    // Stored coordinates are halved to match the map space computed above.
                    // parseInt throws NumberFormatException on a missing or non-numeric value.
                    int mapX = Integer.parseInt(map.get("mapX")) / 2;
                    int mapY= Integer.parseInt(map.get("mapY")) / 2;

                    // Hit box is an open square reaching up to 152 units on each side of the tap.
                    // The first match in list order wins because of the break below.
                    if (mapX < x + 153 && mapX > x - 153 && mapY < y + 153 && mapY > y - 153) {
                        isSelectMapping = true;
                        selectMapping = map;
                        // Fire-and-forget log with empty callbacks, so a failed request is ignored
                        // and never delays navigation.
                        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"), PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "0").enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });
                        String url = selectMapping.get("pdId");
                        LogUtil.d("selectMapping.get(\"pdId\"):" + url);
                        if (!url.contains("http://")) {
                            Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                            intent.putExtra("pdId", url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // Only the link path sends this second log entry.
                            insertLogServiceView2(StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"));
                            intent.putExtra("link_url", url);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            } else if(StaticValue.location.equals("BU")) {
                // Same flow as the "SE" branch, using the "BU" mapping list.
                ArrayList<Map<String, String>> mappingList = new LotteDutyfreeBuDTO().getMappingList();
                selectMapping = null;
                if (mappingList == null || mappingList.size() == 0)
                    return;

                final float[] values = new float[9];
                matrix.getValues(values);

                int x = (int) ((float) (clickX / values[Matrix.MSCALE_X] - values[Matrix.MTRANS_X] / values[Matrix.MSCALE_X]));
                int y = (int) ((float) (clickY / values[Matrix.MSCALE_Y] - values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y]));

                for (int i = 0; i < mappingList.size(); i++) {
                    Map<String, String> map = mappingList.get(i);

                    int mapX = Integer.parseInt(map.get("mapX")) / 2;
                    int mapY= Integer.parseInt(map.get("mapY")) / 2;

                    if (mapX < x + 153 && mapX > x - 153 && mapY < y + 153 && mapY > y - 153) {
                        isSelectMapping = true;
                        selectMapping = map;
                        RetrofitClient.get2().insertLogService(Utils.getLangCode(), StaticValue.user_memberId, StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"), PreferenceUtil.getLocation(), mappinSeq, mappinStationId, "0").enqueue(new Callback<BaseResponseInfo>() {
                            @Override
                            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

                            }

                            @Override
                            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

                            }
                        });
                        String url = selectMapping.get("pdId");
                        LogUtil.d("selectMapping.get(\"pdId\"):" + url);
                        if (!url.contains("http://")) {
                            Intent intent = new Intent(SubwayLineActivity.this, PlaceDetailActivity.class);
                            intent.putExtra("pdId", url);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            insertLogServiceView2(StaticValue.LOG_MENU_CODE_18, selectMapping.get("mapX") + "," + selectMapping.get("mapY"));
                            intent.putExtra("link_url", url);
                            startActivity(intent);
                        }
                        break;
                    }
                }
            }
        }
    }
}
