/*
 * Loads tour products near a station. It shows a loading indicator, reads the station's
 * coordinates from the local database, requests the TOUR_PRODUCT_LIST XML from the first Retrofit
 * service and parses each fav_info entry with dom4j into a TourDTO. The DTOs are grouped by
 * category id into five lists that are delivered as one list of lists through the inherited
 * callback under the caller's taskId. A null body, a non-"0000" return code, any parse exception
 * or a transport error each end in onFailed.
 */
package com.lordazo.subway.model.repository.subway.tour;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.tour.TourDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayNearTourRepository extends BaseRepository {

    private Context context;

    public SubwayNearTourRepository(Context context) {
        this.context = context;
    }

    //타이틀 & 리스트 데이터 조회
    public void callGetTourListAPI(String station_cd, int taskId) {

        // The indicator is shown before the database read and the request, and both onResponse and
        // onFailure dismiss it.
        showLoading(context);
        StationDTO station = StationSQLOperator.get(context).getBycode(station_cd);
        // The coordinate text is split on a comma, with the first part read as latitude and the
        // second as longitude, so "37.5,127.0" gives 37.5 and 127.0. These two numbers are copied
        // onto every DTO built below.
        String[] location = station.getCoordinate().split(",");
        double station_lat = Double.parseDouble(location[0]);
        double station_lon = Double.parseDouble(location[1]);

        // The reply is requested as a raw String and parsed by hand. The station code and
        // Utils.getVersion() are sent along with the fixed arguments.
        RetrofitClient.get().getTOUR_PRODUCT_LIST("TOUR_PRODUCT_LIST", "Y", "1", Utils.getVersion(), station_cd, "").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);

                // A null body, which Retrofit also gives for a non-2xx reply, goes straight to
                // onFailed.
                if (response.body() != null) {
                    ArrayList<ArrayList<TourDTO>> parent = new ArrayList<>();
                    try {
                        Log.d("####?##", response.body());
                        // Malformed XML makes parseText throw. A missing ret_code node makes
                        // getText throw a NullPointerException. Both are caught below and reported
                        // as onFailed.
                        Document doc = DocumentHelper.parseText(response.body());

                        Node node_rec_code = doc.selectSingleNode("/response/common/ret_code");

                        // Only the return code "0000" leads to parsing the items; any other code
                        // reports onFailed.
                        if (node_rec_code.getText().equals("0000")) {
                            // The buckets are named by their later position in the result, not by
                            // cate_id: zero holds "1", one holds "2", two holds "3", four holds
                            // "5" and five holds "6".
                            ArrayList<TourDTO> zero = new ArrayList<>();
                            ArrayList<TourDTO> one = new ArrayList<>();
                            ArrayList<TourDTO> two = new ArrayList<>();
                            ArrayList<TourDTO> four = new ArrayList<>();
                            ArrayList<TourDTO> five = new ArrayList<>();

                            // The absolute XPath selects every fav_info under /response/data. If
                            // there are none, success is still reported with five empty lists.
                            List<Node> nodes = doc.selectNodes("/response/data/fav_info");
                            for (Node fav_info : nodes) {
                                TourDTO dto = new TourDTO();

                                // Child lookups are relative to this fav_info node. If a child is
                                // missing, getText on null throws, and the outer catch fails the
                                // whole response, not just this item.
                                dto.setProduct_id(fav_info.selectSingleNode("product_id").getText());
                                dto.setCate_id(fav_info.selectSingleNode("cate_id").getText());
                                dto.setStation_lat(station_lat);
                                dto.setStation_lon(station_lon);
                                // A number that fails to parse stops the remaining numeric fields
                                // of this item only. If fav_lank is "abc", latitude and longitude
                                // stay unset, but the item is still kept.
                                try {
                                    dto.setFav_lank(Double.parseDouble(fav_info.selectSingleNode("fav_lank").getText()));
                                    dto.setLatitude(Double.parseDouble(fav_info.selectSingleNode("latitude").getText()));
                                    dto.setLongitude(Double.parseDouble(fav_info.selectSingleNode("longitude").getText()));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                dto.setSumm_info(fav_info.selectSingleNode("summ_info").getText());
                                dto.setSumm_info_eng(fav_info.selectSingleNode("summ_info_eng").getText());
                                dto.setSumm_info_simp(fav_info.selectSingleNode("summ_info_simp").getText());
                                dto.setSumm_info_orig(fav_info.selectSingleNode("summ_info_orig").getText());
                                dto.setSumm_info_jap(fav_info.selectSingleNode("summ_info_jap").getText());
                                dto.setSumm_info_mal(fav_info.selectSingleNode("summ_info_mal").getText());
                                dto.setName(fav_info.selectSingleNode("name").getText());
                                dto.setName_eng(fav_info.selectSingleNode("name_eng").getText());
                                dto.setName_simp(fav_info.selectSingleNode("name_simp").getText());
                                dto.setName_orig(fav_info.selectSingleNode("name_orig").getText());
                                dto.setName_jap(fav_info.selectSingleNode("name_jap").getText());
                                dto.setName_mal(fav_info.selectSingleNode("name_mal").getText());

                                // The title is read after the names are set. An empty or null
                                // title drops the item before the price, thumbnail and view fields
                                // are read, so those nodes are never touched for it.
                                String temp = dto.getTitle();
                                if(TextUtils.isEmpty(temp)){
                                    continue;
                                }

                                dto.setPrime_cost(fav_info.selectSingleNode("prime_cost").getText());
                                dto.setPrime_cost_cny(fav_info.selectSingleNode("prime_cost_cny").getText());
                                dto.setRemaining(fav_info.selectSingleNode("remaining").getText());
                                dto.setThumb_url(fav_info.selectSingleNode("thumb_url").getText());
                                dto.setView_lang(fav_info.selectSingleNode("view_lang").getText());
                                dto.setView_type(fav_info.selectSingleNode("view_type").getText());

                                // A cate_id outside 1, 2, 3, 5 and 6, such as "4", matches no case
                                // and the item is silently dropped.
                                switch (dto.getCate_id()) {
                                    case "1":
                                        zero.add(dto);
                                        break;
                                    case "2":
                                        one.add(dto);
                                        break;
                                    case "3":
                                        two.add(dto);
                                        break;
                                    case "5":
                                        four.add(dto);
                                        break;
                                    case "6":
                                        five.add(dto);
                                        break;
                                }
                            }
                            // The order of these adds fixes the indices callers read: 0 holds
                            // category 1, 1 holds 2, 2 holds 3, 3 holds 5 and 4 holds 6.
                            parent.add(zero);
                            parent.add(one);
                            parent.add(two);
                            parent.add(four);
                            parent.add(five);

                            // This sits inside the try, so an exception thrown by the listener's
                            // onSuccess is also caught and followed by onFailed for the same
                            // taskId.
                            callback.onSuccess(parent,taskId);
                        } else {
                            callback.onFailed(taskId);
                        }
                    } catch (Exception e) {
                        callback.onFailed(taskId);
                    }
                } else {
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The loading indicator is dismissed before the failure is reported, as on every
                // path in onResponse.
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });

    }
}
