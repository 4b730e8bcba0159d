/*
 * Looks up a pickup price for an area, airport and car type, always quoting in USD, and reports
 * the result with the caller's taskId. The loading indicator is dismissed before the callback runs
 * on every path.
 */
package com.lordazo.subway.model.repository.airportLimousine;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportPickupPriceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportPickUpRepository extends BaseRepository {
    private Context context;

    public AirportPickUpRepository(Context context) {
        super();
        this.context = context;
    }

    public void callPickupPriceSelectAPI(String area, String pickUpAirPort, String carType, int taskId){
        RetrofitClient.get2().getAirPickupPrice(StaticValue.user_memberId, area, pickUpAirPort, carType, "USD")
                .enqueue(new Callback<AirportPickupPriceInfo>() {
                    @Override
                    public void onResponse(Call<AirportPickupPriceInfo> call, Response<AirportPickupPriceInfo> response) {
                        // Dismissal comes first so the indicator closes even if handling the
                        // result fails; a null body from an error reply is still passed to
                        // onSuccess, since body() itself does not throw.
                        dismissLoading(context);
                        try{
                            callback.onSuccess(response.body(), taskId);
                        }catch (NullPointerException error){
                            error.printStackTrace();
                            // A NullPointerException raised inside onSuccess leads here, so the
                            // caller can receive onSuccess followed by onFailed for the same task.
                            callback.onFailed(taskId);
                            dismissLoading(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<AirportPickupPriceInfo> call, Throwable t) {
                        dismissLoading(context);
                        callback.onFailed(taskId);
                    }
                });
    }

}
