/*
 * Supplies data for the search screen. Three calls send search events or a recommend request and
 * only signal completion. callSearchRecommendAPI tries the get2 service and falls back to the
 * older JSON endpoint. callRecommendTourAPI parses recommended spots from XML. Local database
 * searches return results directly. Network results go through the inherited callback under the
 * caller's taskId. Both recommendation paths build a HashMap with the same three keys, so a
 * listener can read the result the same way whichever endpoint answered.
 */
package com.lordazo.subway.model.repository.subwayline;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.poi.RecommendSpotDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.SubwaySearchInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayLineSearchRepository extends BaseRepository {

    private Context context;

    public SubwayLineSearchRepository(Context context) {
        this.context = context;
    }

    /**
     * [SEARCH] 추천검색키워드 클릭시 데이터 전송
     *
     * @param serch_kind
     * @param search_text
     */
    public void callRecommendClickAPI(String serch_kind, String search_text, int taskId) {
        // The reply body is not read. Any HTTP reply, error status included, reports onSuccess
        // with null data, and only transport failures call onFailed.
        RetrofitClient.get().sendSearchRecommend(search_text, StaticValue.location, serch_kind, Utils.getLangCode(), StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null,taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * [SEARCH] 검색 키워드 클릭시 데이터 전송
     *
     * @param search_text
     */
    public void callKeywordClickAPI(String search_text, int taskId) {
        // As in callRecommendClickAPI, the keyword and member data are sent, the reply content is
        // discarded and null is passed to onSuccess.
        RetrofitClient.get().sendSearchKeyword(StaticValue.location, search_text, Utils.getLangCode(), StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null,taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * [SEARCH] 추천 목록 조회
     *
     * @param serach_kind
     * @param iataCode
     */
    public void callGetRecommendAPI(String serach_kind, String iataCode, int taskId) {
        // The body of this reply is not read either. onSuccess receives null, so the caller gets
        // only a completion signal for taskId.
        RetrofitClient.get().getRecommendList(serach_kind, StaticValue.location, Utils.getLangCode(), StaticValue.user_memberId ,iataCode).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null,taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * 검색 추천 데이터 조회, 실패 시 구 API로 재조회
     * @param taskId
     */
    public void callSearchRecommendAPI(int taskId) {

        // This call reads the area from PreferenceUtil.getLocation(), whereas the other calls here
        // use StaticValue.location.
        RetrofitClient.get2().getSearchSubway(PreferenceUtil.getLocation(), Utils.getLangCode()).enqueue(new Callback<SubwaySearchInfo>() {
            @Override
            public void onResponse(Call<SubwaySearchInfo> call, Response<SubwaySearchInfo> response) {
                // A non-2xx status, a null body and a transport failure each hand off to
                // callSearchRecommendAPI_Old with the same taskId. The caller therefore hears the
                // final outcome from whichever path ends the chain.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        callSearchRecommendAPI_Old(taskId);
                    } else {
                        // On this path popularStationList holds Integers, while the old path
                        // stores Strings under the same key. Code reading the map must accept
                        // either element type.
                        ArrayList<Integer> popularStationList = response.body().getBody().getPopularStationList(); //인기역
                        ArrayList<String> recomList = response.body().getBody().getRecommendKeywordList();  //추천 검색어
                        ArrayList<String> recomTypeList = response.body().getBody().getRecommendKeywordListKor();  //추천 검색어(한국어)

                        // These keys must stay identical to the ones filled in
                        // callSearchRecommendAPI_Old.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("popularStationList",popularStationList);
                        hashMap.put("recommendKeywordList",recomList);
                        hashMap.put("recommendKeywordListKor",recomTypeList);
                        callback.onSuccess(hashMap,taskId);
                    }
                } else {
                    callSearchRecommendAPI_Old(taskId);
                }
            }

            @Override
            public void onFailure(Call<SubwaySearchInfo> call, Throwable t) {
                callSearchRecommendAPI_Old(taskId);
            }
        });
    }

    /**
     * 검색 추천 데이터 조회 (구 API)
     */
    public void callSearchRecommendAPI_Old(int taskId) {
        // This method works on its own as well as serving as the fallback. It reads the reply as a
        // raw JSON string.
        RetrofitClient.get().getSearchSubway_old(PreferenceUtil.getLocation(), Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // A null or malformed body makes the constructor throw, and the catch
                        // below turns that into onFailed.
                        JSONObject json = new JSONObject(response.body());

                        // Utils.retroSuccess decides from the parsed JSON whether the data is
                        // used; if it rejects the JSON, onFailed is reported.
                        if (Utils.retroSuccess(json)) {
                            ArrayList<String> popularStationList = new ArrayList<>(); //인기역
                            ArrayList<String> recomList = new ArrayList<>();  //추천 검색어
                            ArrayList<String> recomTypeList = new ArrayList<>();  //추천 검색어(한국어)
                            // optJSONObject and optJSONArray return null for a missing key. The
                            // loops then throw, which leads to onFailed rather than a partial
                            // result.
                            JSONObject body = json.optJSONObject("body");
                            JSONArray ps = body.optJSONArray("popularStationList");
                            JSONArray rl = body.optJSONArray("recommendKeywordList");
                            JSONArray rlk = body.optJSONArray("recommendKeywordListKor");
                            for (int i = 0; i < ps.length(); i++) {
                                // String.valueOf turns each element into text, so a numeric
                                // station id 123 is stored as "123".
                                popularStationList.add(String.valueOf(ps.get(i)));
                            }
                            // Both keyword lists share one index over rl, which keeps entry i of
                            // the localized list paired with entry i of the Korean list. If rlk is
                            // shorter than rl, get throws a JSONException, which is caught and
                            // reported as onFailed.
                            for (int i = 0; i < rl.length(); i++) {
                                recomList.add(String.valueOf(rl.get(i)));
                                recomTypeList.add(String.valueOf(rlk.get(i)));
                            }

                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("popularStationList",popularStationList);
                            hashMap.put("recommendKeywordList",recomList);
                            hashMap.put("recommendKeywordListKor",recomTypeList);

                            callback.onSuccess(hashMap,taskId);

                        } else {
                            callback.onFailed(taskId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailed(taskId);
                    }
                } else {
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    public void callRecommendTourAPI(int taskId) {

        // Requests the RCMD_TOUR_SITE_LIST XML for StaticValue.location from the first Retrofit
        // service.
        RetrofitClient.get().getRecommedSpot("RCMD_TOUR_SITE_LIST", StaticValue.location).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                ArrayList<RecommendSpotDTO> recommedSpotList = new ArrayList<>();
                try {
                    // There is no status check here. A null body or non-XML text makes parseText
                    // throw, and the catch reports onFailed.
                    Document other_doc = DocumentHelper.parseText(response.body());
                    String rec_code = other_doc.selectSingleNode("/response/common/ret_code").getText();
                    if (rec_code.equals("0000")) {
                        // The names are joined with a comma after each one, so spots A and B give
                        // "A,B,", and an empty result gives "".
                        String recomList = "";
                        List<Node> fav_infos = other_doc.selectNodes("/response/data/fav_info");
                        for (Node fav_info : fav_infos) {
                            // Each fav_info node is passed whole to the RecommendSpotDTO
                            // constructor, which reads its own fields from it.
                            RecommendSpotDTO dto = new RecommendSpotDTO(fav_info);
                            recommedSpotList.add(dto);
                            recomList += dto.getName() + ",";
                        }

                        // The joined names and the DTO list are built in the same loop, so they
                        // share one order.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("recomList",recomList);
                        hashMap.put("recommedSpotList",recommedSpotList);

                        callback.onSuccess(hashMap,taskId);

                    } else {
                        callback.onFailed(taskId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    public StationDTO callStationListDATA(String stationCode){
        return StationSQLOperator.get(context).getBycode(stationCode);
    }

    public List<StationDTO> callFindByFrCodeListDATA(String stationFrCode){
        // The search by fr code is restricted to StaticValue.location.
        return StationSQLOperator.get(context).findBySerchFrCode(StaticValue.location, stationFrCode);
    }

    public List<StationDTO> callFindByPositionListDATA(int posX, int posY){
        // The integer position pair goes to the database query together with the current location.
        return StationSQLOperator.get(context).findByPosition(StaticValue.location, posX, posY);
    }

    public List<StationDTO> callFindByNameListDATA(String keyword, int language){
        // The language number selects which name the keyword is matched against, inside the
        // location filter.
        return StationSQLOperator.get(context).findBySerchName(StaticValue.location, keyword, language);
    }

    public List<TourSpotDTO> callFindByTextListDATA(String text){
        // The tour spot text search passes no location, so it is not limited to the current area.
        return StationSQLOperator.get(context).findBySerchTourSpot(text);
    }

}
