/*
 * Fetches airport bus information through Retrofit and hands the parsed reply to the inherited
 * callback. Lane details are keyed by airport and bus code and tagged with the caller's taskId,
 * while the nearby search always reports under task id 4021. Only successful HTTP replies reach
 * onSuccess; error statuses and transport failures go to onFailed.
 */
package com.lordazo.subway.model.repository.airportLimousine;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.network.vo.AirportSearchByNearInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportBusLaneDetailRepository extends BaseRepository {
    private Context context;

    public AirportBusLaneDetailRepository(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sends the current StaticValue.user_memberId with the airport and bus codes; the body given
     * to onSuccess can still be null when a successful reply has no content.
     */
    public void callgetAirportBusLaneDetailAPI(String airportCode, String busCode, int taskId){
        RetrofitClient.get2().getAirportBusLaneDetail(StaticValue.user_memberId, airportCode, busCode)
                .enqueue(new Callback<AirportBusLaneDetailInfo>() {
                     @Override
                     public void onResponse(Call<AirportBusLaneDetailInfo> call, Response<AirportBusLaneDetailInfo> response) {
                        // Non-2xx replies reach onResponse with a null body, which is passed on as
                        // failure.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body(), taskId);
                        } else {
                            callback.onFailed(taskId);
                        }
                     }

                     @Override
                     public void onFailure(Call<AirportBusLaneDetailInfo> call, Throwable t) {
                        callback.onFailed(taskId);
                     }
                });
    }

    /**
     * Searches for airport buses near a point given as strings, in the current language; callers
     * cannot choose the task id, so a screen listening for this result must check for 4021.
     */
    public void callgetsearchByNearAirportBus(String radius, String originLon, String originLat, String originPlaceId){
        RetrofitClient.get2().getsearchByNearAirportBus(radius, Utils.getLangCode(), originLon, originLat, originPlaceId)
                .enqueue(new Callback<AirportSearchByNearInfo>() {
                     @Override
                     public void onResponse(Call<AirportSearchByNearInfo> call, Response<AirportSearchByNearInfo> response) {
                         if (response.isSuccessful()) {
                             callback.onSuccess(response.body(), 4021);
                         } else {
                             callback.onFailed(4021);
                         }
                     }

                     @Override
                     public void onFailure(Call<AirportSearchByNearInfo> call, Throwable t) {
                         callback.onFailed(4021);
                     }
                });
    }

}
