/*
 * Wraps the place-detail, tip-deletion, nearby-place, banner and banner-click requests. Each is
 * sent asynchronously through a RetrofitClient service and reports back through the inherited
 * callback, tagged with the caller's taskId so one listener can tell the results apart. Every
 * request sends the shared StaticValue.user_memberId, and most also send Utils.getLangCode().
 * showLoading is never called here, yet all handlers except the banner-click ones call
 * dismissLoading with the stored context. Deleting a tip chains into the detail request, so its
 * success result is the refreshed place detail.
 */
package com.lordazo.subway.model.repository.place;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.poi.MapPoiListDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceDetailRepository extends BaseRepository {

    /**
     * Held only so the response handlers can pass it to dismissLoading.
     */
    private Context context;

    public PlaceDetailRepository(Context context) {
        this.context = context;
    }

    /**
     * Reports only successful responses. A non-2xx status or a transport failure runs
     * dismissLoading but sends nothing to the callback.
     */
    public void callGetPlaceDetailInfoAPI(String poiId, int taskId) {
        RetrofitClient.get2().getDetailPoi2(poiId, Utils.getLangCode(), StaticValue.user_memberId).enqueue((new Callback<POIDataSet.POIDetail>() {
            @Override
            public void onResponse(Call<POIDataSet.POIDetail> call, Response<POIDataSet.POIDetail> response) {
                dismissLoading(context);

                if(response.isSuccessful()){
                    // The body is passed as the POIDataSet.POIDetail the service returned, under
                    // the same taskId the caller supplied.
                    callback.onSuccess(response.body(), taskId);
                }
            }

            @Override
            public void onFailure(Call<POIDataSet.POIDetail> call, Throwable t) {
                dismissLoading(context);
            }
        }));
    }

    /**
     * pdId is not sent with the delete; it is kept so the place can be reloaded once the server
     * accepts the deletion.
     */
    public void callDeleteMyTipAPI(String pdId, String tip_id, int taskId) {
        RetrofitClient.get2().deleteTip(StaticValue.user_memberId, tip_id).enqueue((new Callback<POIDataSet.POILike>() {
            @Override
            public void onResponse(Call<POIDataSet.POILike> call, Response<POIDataSet.POILike> response) {
                if(response.isSuccessful()){
                    // dismissLoading is left to the detail call, so the indicator stays up across
                    // both requests. The listener then receives a POIDetail rather than the
                    // POILike reply, under the same taskId.
                    callGetPlaceDetailInfoAPI(pdId, taskId);
                }else{
                    dismissLoading(context);
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<POIDataSet.POILike> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        }));
    }

    /*
    // 주변 속성 정보 조회
    */

    public void callNearHotPlaceAPI(String attrCode, String attrClscd, String tp_code, int taskId){

        // A missing location sends 0 for both coordinates rather than blocking the request.
        double lat;
        double lng;

        if(StaticValue.myLocation == null){
            lat = 0;
        }else{
            lat = StaticValue.myLocation.getLatitude();
        }

        if(StaticValue.myLocation == null){
            lng = 0;
        }else{
            lng = StaticValue.myLocation.getLongitude();
        }

        // String.valueOf(0.5f) is sent as the text "0.5".
        RetrofitClient.get3().getNearQuest_String(
                Utils.getLangCode(),
                attrCode,
                attrClscd,
                String.valueOf(0.5f),
                tp_code,
                StaticValue.user_memberId,
                lat,
                lng
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);

                try {
                    JSONObject bodyObject = new JSONObject(response.body());

                    // optJSONObject returns null when "body" is absent or not an object.
                    // body.toString() then throws a NullPointerException, which the catch below
                    // reports.
                    JSONObject body = bodyObject.optJSONObject("body");

                    Gson gson = new Gson();

                    callback.onSuccess(gson.fromJson(body.toString(), MapPoiListDTO.class), taskId);

                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    // Malformed or missing JSON is reported as a failure for the same taskId.
                    callback.onFailed(taskId);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /*
    // HOT플레이스 배너 조회
    */
    public void callGetBannerAPI(int taskId){
        // The literal arguments "06" and "init" are sent unchanged on every call.
        RetrofitClient.get().getBanner(
                "06",
                Utils.getLangCode(),
                StaticValue.user_memberId,
                "init"
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);

                try{
                    JSONObject responseObject = new JSONObject(response.body());

                    // Utils.retroSuccess decides from the parsed reply whether the banner is read.
                    // Otherwise the taskId is reported as failed.
                    if(Utils.retroSuccess(responseObject)){
                        JSONObject bodyObject = responseObject.optJSONObject("body");

                        JSONObject bannerObject = bodyObject.optJSONObject("banner");

                        Gson gson = new Gson();

                        callback.onSuccess(gson.fromJson(bannerObject.toString(), HotPlaceBannerDTO.class), taskId);
                    }else{
                        callback.onFailed(taskId);
                    }
                }catch (Exception e){
                    // Covers a null or non-JSON body and a missing "body" or "banner" object,
                    // since each makes the parse or a toString() call throw.
                    callback.onFailed(taskId);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });

    }


    /**
     * Fire-and-forget: both handlers are empty, so no callback, loading change or error reaches
     * the caller whatever the outcome.
     */
    public void callSendClickBannerAPI(String bnr_id){

        RetrofitClient.get().sendBannerClick(
                StaticValue.user_memberId,
                "62",
                bnr_id
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

    }



}
