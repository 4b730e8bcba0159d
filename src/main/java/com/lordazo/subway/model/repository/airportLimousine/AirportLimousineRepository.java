/*
 * Loads airport limousine data: a route search by departure and arrival, a member's favorite buses
 * for an airport, and the bus list for an airport code. Each method passes response.body()
 * straight to onSuccess with the caller's taskId without checking the HTTP status, so an error
 * reply arrives as onSuccess with a null body. Only transport failures reach onFailed.
 */
package com.lordazo.subway.model.repository.airportLimousine;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportLimousineRepository extends BaseRepository {
    private Context context;

    public AirportLimousineRepository(Context context) {
        super();
        this.context = context;
    }

    public void callSearchAirportLimousineListAPI(String departure, String arrival,int taskId){
        RetrofitClient.get2().getSearchAirportLimousine(departure, arrival)
                .enqueue(new Callback<AirportBusSearchListInfo>() {
                    @Override
                    public void onResponse(Call<AirportBusSearchListInfo> call, Response<AirportBusSearchListInfo> response) {
                        // An exception thrown inside onSuccess is printed and swallowed here;
                        // onFailed is not called in that case, so the caller receives no further
                        // report for the task.
                        try {
                            callback.onSuccess(response.body(), taskId);
                        }catch (Exception error){error.printStackTrace();}
                    }

                    @Override
                    public void onFailure(Call<AirportBusSearchListInfo> call, Throwable t) {
                        callback.onFailed(taskId);
                    }
                });
    }

    /**
     * The member id comes from the argument here, unlike callGetAirportBusListAPI, which reads
     * StaticValue.user_memberId.
     */
    public void callGetFavoritesAirportBus(String memberId, String airportCode ,int taskId){
        RetrofitClient.get2().getFavoritesAirportBus(memberId, airportCode)
                .enqueue(new Callback<FavoritesAirportbusListInfo>() {
                    @Override
                    public void onResponse(Call<FavoritesAirportbusListInfo> call, Response<FavoritesAirportbusListInfo> response) {
                        try {
                            callback.onSuccess(response.body(), taskId);
                        }catch (Exception error){error.printStackTrace();}

                    }

                    @Override
                    public void onFailure(Call<FavoritesAirportbusListInfo> call, Throwable t) {
                        callback.onFailed(taskId);
                    }
                });
    }

    /**
     * Requests the limousine list for an airport code together with the current member id, handled
     * the same way as the other two methods.
     */
    public void callGetAirportBusListAPI(String code, int taskId){
        RetrofitClient.get2().getAirportLimousineList(code, StaticValue.user_memberId)
                .enqueue(new Callback<AirportBusListInfo>() {
                    @Override
                    public void onResponse(Call<AirportBusListInfo> call, Response<AirportBusListInfo> response) {
                        try {
                            callback.onSuccess(response.body(), taskId);
                        }catch (Exception error){error.printStackTrace();}

                    }

                    @Override
                    public void onFailure(Call<AirportBusListInfo> call, Throwable t) {
                        callback.onFailed(taskId);
                    }
                });
    }

}
