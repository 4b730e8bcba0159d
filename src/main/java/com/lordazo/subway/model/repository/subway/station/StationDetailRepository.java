/*
 * Wraps the local station database and one network request for a station screen. The lookups and
 * the update go through StationSQLOperator bound to the Context held here, and they return their
 * results directly. callgetFavoritesSubwayCount returns at once and later delivers its result
 * through the callback inherited from BaseRepository, tagged with the caller's taskId.
 */
package com.lordazo.subway.model.repository.subway.station;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.SubwayFavInfo;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationDetailRepository extends BaseRepository {

    private Context context;

    public StationDetailRepository(Context context) {
        this.context = context;
    }

    public List<StationDTO> callFindByNameDATA(String stationName){
        // The search is limited to StaticValue.location, so that shared value must be set before
        // this call or the results come from another area.
        return StationSQLOperator.get(context).findByName(StaticValue.location, stationName);
    }

    public StationDTO callStationCodeDATA(String sfCode){
        return StationSQLOperator.get(context).getBycode(sfCode);
    }

    /**
     * This overload takes a code pair and returns a list, while the single-argument form returns
     * one StationDTO.
     */
    public List<StationDTO> callStationCodeDATA(String code, String fr_code) {
        return StationSQLOperator.get(context).getByMultiCode(code, fr_code);
    }

    public List<SubwayTimeDTO> callStationTimeListDATA(String fr_code, int iotag) {
        // iotag is passed through unchanged, together with the current StaticValue.location.
        return StationSQLOperator.get(context).getStationTimeList(StaticValue.location, fr_code, iotag);
    }

    /**
     * 关注功能
     * @param station_cd
     * @param taskId
     */
    public void callgetFavoritesSubwayCount(String station_cd, int taskId) {
        // The request goes to the RetrofitClient.get2() service and sends
        // StaticValue.user_memberId with the station code.
        RetrofitClient.get2().getFavoritesSubwayCount(StaticValue.user_memberId,station_cd).enqueue(new Callback<SubwayFavInfo>() {
            @Override
            public void onResponse(Call<SubwayFavInfo> call, Response<SubwayFavInfo> response) {
                // Any HTTP reply reaches onSuccess, including a non-2xx one, for which Retrofit's
                // body() is null. Only transport errors go to onFailed.
                callback.onSuccess(response.body(),taskId);
            }

            @Override
            public void onFailure(Call<SubwayFavInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    public void callUpdateDATA(StationDTO itemData) {
        // The DTO's current field values are written back to the local database.
        StationSQLOperator.get(context).update(itemData);
    }
}
