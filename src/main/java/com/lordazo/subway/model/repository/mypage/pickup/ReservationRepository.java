/*
 * Sends pickup-reservation requests through RetrofitClient.get2(), each carrying the current
 * language code and StaticValue.user_memberId, and forwards the outcome to the inherited callback.
 * Each method tags its results with its own fixed code so one listener can tell them apart: 9001
 * list, 9002 update, 9003 refund, 9004 detail. Every request is asynchronous, so the callback must
 * be set before a response arrives, and no loading indicator is shown here.
 */
package com.lordazo.subway.model.repository.mypage.pickup;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.PickupReservationDetailInfo;
import com.lordazo.subway.network.vo.PickupReservationInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservationRepository extends BaseRepository {
    private Context context;

    public ReservationRepository(Context context) {this.context = context;}

    /**
     * Fetches the member's reservation list; the result arrives later on the callback with code
     * 9001, never as a return value.
     */
    public void callReservationList() {
        RetrofitClient.get2()
                .getReservationList(Utils.getLangCode(), StaticValue.user_memberId)
                .enqueue(new Callback<PickupReservationInfo>() {
                    @Override
                    public void onResponse(Call<PickupReservationInfo> call, Response<PickupReservationInfo> response) {
                        // Any HTTP response counts as success here, including error statuses;
                        // Retrofit gives a null body for those, so a listener receiving code 9001
                        // must handle null data.
                        callback.onSuccess(response.body(),9001);
                    }

                    @Override
                    public void onFailure(Call<PickupReservationInfo> call, Throwable t) {
                        // Only transport-level failures such as no connection, a timeout or an
                        // unconvertible body reach this branch, and they carry no data.
                        callback.onFailed(9001);
                    }
                });
    }

    /**
     * Sends isUsed exactly as given together with the reservation id; as in the list call, error
     * statuses still arrive through onSuccess, here with code 9002.
     */
    public void callReservationUpdate(String id, String isUsed) {
        RetrofitClient.get2()
                .getReservationUpdate(Utils.getLangCode(),StaticValue.user_memberId,id,isUsed)
                .enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        callback.onSuccess(response.body(),9002);

                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                        callback.onFailed(9002);
                    }
                });
    }

    public void callPayRefund(String id) {
        RetrofitClient.get2()
                .payRefund(Utils.getLangCode(),StaticValue.user_memberId,id)
                .enqueue(new Callback<BaseResponseInfo>() {
                    @Override
                    public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                        callback.onSuccess(response.body(),9003);

                    }

                    @Override
                    public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                        callback.onFailed(9003);
                    }
                });
    }


    public void callReservationDetail(String id) {
        RetrofitClient.get2()
                .getReservationDetail(Utils.getLangCode(),StaticValue.user_memberId,id)
                .enqueue(new Callback<PickupReservationDetailInfo>() {
                    @Override
                    public void onResponse(Call<PickupReservationDetailInfo> call, Response<PickupReservationDetailInfo> response) {
                        callback.onSuccess(response.body(),9004);
                    }

                    @Override
                    public void onFailure(Call<PickupReservationDetailInfo> call, Throwable t) {
                        callback.onFailed(9004);
                    }
                });
    }
}
