/*
 * Submits an airport pickup reservation with trip, passenger, contact, payment and coupon details
 * and reports the reply with the caller's taskId. The current language code is placed before the
 * form values, and the loading indicator is dismissed before the callback runs. As with the price
 * lookup, a NullPointerException from onSuccess becomes onFailed, while error replies reach
 * onSuccess with a null body.
 */
package com.lordazo.subway.model.repository.airportLimousine;

import android.content.Context;

import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportPickupPayInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirportPickUpResultRepository extends BaseRepository {
    private Context context;

    public AirportPickUpResultRepository(Context context) {
        super();
        this.context = context;
    }

    /**
     * Arguments are forwarded in this exact order after the language code, so the order must match
     * getAirPickupInsert's parameter list; the counts and totalPrice go as ints with no range
     * check.
     */
    public void callPickupReserveInsertAPI(
            String pickupDate, String carType, String airportCode, String flightDate,
            String flightNo, String terminal, String roundTrip,
            int adultCount, int childCount, int infantCount, int luggageCount, int totalPrice,
            String name, String phone, String email, String wishlist,
            String cardNum, String cardDate, String pwd, String method,
            String couponCode, int taskId){
        RetrofitClient.get2().getAirPickupInsert(Utils.getLangCode(), pickupDate, carType, airportCode, flightDate, flightNo, terminal, roundTrip, adultCount, childCount, infantCount, luggageCount, totalPrice, name, phone, email, wishlist, cardNum, cardDate, pwd, method, couponCode)
                .enqueue(new Callback<AirportPickupPayInfo>() {
                     @Override
                     public void onResponse(Call<AirportPickupPayInfo> call, Response<AirportPickupPayInfo> response) {
                         // Dismissed on every path, and a second time in the catch below.
                         dismissLoading(context);
                         try{
                             callback.onSuccess(response.body(), taskId);
                         }catch (NullPointerException error){
                             error.printStackTrace();
                             callback.onFailed(taskId);
                             dismissLoading(context);
                         }
                     }

                     @Override
                     public void onFailure(Call<AirportPickupPayInfo> call, Throwable t) {
                         dismissLoading(context);
                         callback.onFailed(taskId);
                     }
                });
    }
}
