/*
 * Backs the subway search screen. Some methods send Retrofit requests and report to the inherited
 * listener by taskId; the rest query the local station table synchronously and return the rows
 * directly. The three click and recommend senders ignore the reply content and signal onSuccess
 * with null, so they only tell the caller that the server answered. The two recommendation lookups
 * reshape their replies into HashMaps keyed by fixed names: one from a typed SubwaySearchInfo, the
 * other from XML parsed with dom4j. Most station queries are scoped by StaticValue.location.
 */
package com.lordazo.subway.model.repository.subway.search;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwaySearchRepository extends BaseRepository {

    private Context context;

    public SubwaySearchRepository(Context ctx) {

        context = ctx;

    }

    /**
     * Reports a click on a recommendation. The second argument is sent first, ahead of the
     * location, and the first argument after it.
     */
    public void callRecommendClickAPI(String reqData1, String reqData2, final int taskId) {

        RetrofitClient.get().sendSearchRecommend(reqData2, StaticValue.location, reqData1, Utils.getLangCode(), StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Any reply, including an error status, counts as success and carries no data.
                callback.onSuccess(null, taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

    /**
     * Reports a clicked keyword together with the location, language code and member id.
     */
    public void callKeywordClickAPI(String reqData, final int taskId) {

        RetrofitClient.get().sendSearchKeyword(StaticValue.location, reqData, Utils.getLangCode(), StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null, taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

    public void callGetRecommendAPI(String reqData1, String reqData2, final int taskId) {

        // The reply text is never read; the listener gets null on any answer.
        RetrofitClient.get().getRecommendList(reqData1, StaticValue.location, Utils.getLangCode(), StaticValue.user_memberId, reqData2).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null, taskId);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

    public void callSearchRecommendAPI(final int taskId) {

        // Gets popular stations and recommended keywords for the stored location and language.
        RetrofitClient.get2().getSearchSubway(PreferenceUtil.getLocation(), Utils.getLangCode()).enqueue(new Callback<SubwaySearchInfo>() {
            @Override
            public void onResponse(Call<SubwaySearchInfo> call, Response<SubwaySearchInfo> response) {

                // A missing body, as on an error status, is reported as onFailed before any
                // unwrapping is tried.
                if (response.body() == null) {
                    callback.onFailed(taskId);
                    return;
                }

                ArrayList<Integer> reqData1 = response.body().getBody().getPopularStationList();
                ArrayList<String> reqData2 = response.body().getBody().getRecommendKeywordList();
                ArrayList<String> reqData3 = response.body().getBody().getRecommendKeywordListKor();

                // The listener reads the lists back by these three keys. Popular stations are
                // Integer values, and both keyword lists hold strings.
                HashMap<String, Object> reqData = new HashMap<>();
                reqData.put("popularStationList", reqData1);
                reqData.put("recommendKeywordList", reqData2);
                reqData.put("recommendKeywordListKor", reqData3);

                callback.onSuccess(reqData, taskId);

            }

            @Override
            public void onFailure(Call<SubwaySearchInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });


    }

    public void callRecommendTourAPI(final int taskId) {

        // Requests the recommended tour site list as XML text and parses it here.
        RetrofitClient.get().getRecommedSpot("RCMD_TOUR_SITE_LIST", StaticValue.location).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String recomList = "";
                ArrayList<RecommendSpotDTO> spots = new ArrayList<>();

                try {

                    Document _doc = DocumentHelper.parseText(response.body());
                    // Only a ret_code of "0000" leads to onSuccess. With another code, the
                    // listener hears nothing for this task. A parse error, or a missing node whose
                    // getText call throws NullPointerException, is caught and printed, and again
                    // no callback follows.
                    String ret_code = _doc.selectSingleNode("/response/common/ret_code").getText();

                    if (ret_code.equals("0000")) {

                        List<Node> fvNodes = _doc.selectNodes("/response/data/fav_info");
                        for (Node fvNode : fvNodes) {
                            RecommendSpotDTO spotData = new RecommendSpotDTO(fvNode);
                            spots.add(spotData);
                            // A comma follows each name, so spots named A and B give "A,B," with a
                            // trailing comma. With no fav_info nodes, an empty string and an empty
                            // list are sent.
                            recomList += (spotData.getName() + ",");
                        }

                        HashMap<String, Object> reqData = new HashMap<>();
                        reqData.put("recomList", recomList);
                        reqData.put("recommedSpotList", spots);

                        callback.onSuccess(reqData, taskId);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });

    }

    /**
     * Looks up one station by code in the local table, without the location filter that most other
     * queries here use.
     */
    public StationDTO callStationListDATA(String reqData) {
        return StationSQLOperator.get(context).getBycode(reqData);
    }

    /**
     * Returns stations matching the code within the current StaticValue.location.
     */
    public List<StationDTO> callFindByFrCodeListDATA(String reqData) {
        return StationSQLOperator.get(context).findBySerchFrCode(StaticValue.location, reqData);
    }

    /**
     * The x and y positions are passed straight to the position query unchanged.
     */
    public List<StationDTO> callFindByPositionListDATA(int posX, int posY) {
        return StationSQLOperator.get(context).findByPosition(StaticValue.location ,posX, posY);
    }

    /**
     * Searches by name within the current location; the int is passed through as the third query
     * argument.
     */
    public List<StationDTO> callFindByNameListDATA(String reqData1, int reqData2) {
        return StationSQLOperator.get(context).findBySerchName(StaticValue.location, reqData1, reqData2);
    }

    /**
     * Searches tour spots by text, with no location argument.
     */
    public List<TourSpotDTO> callFindByTextListDATA(String reqData1) {
        return StationSQLOperator.get(context).findBySerchTourSpot(reqData1);
    }

}
