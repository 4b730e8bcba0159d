/*
 * Requests quests around a given point within a fixed distance, also sending the device's last
 * known position, and passes the deserialized NearQuestInfo to the inherited callback. The loading
 * dialog is dismissed on both response and failure.
 */
package com.lordazo.subway.model.repository.nearquest;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.NearQuestInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearQuestRepository extends BaseRepository {
    private Context context;
    /**
     * Sent as a string with every request; no code here changes it.
     */
    int distance = 500;

    public NearQuestRepository(Context context){
        this.context = context;
    }

    /**
     * latitude and longitude are the search point; the device position from StaticValue.myLocation
     * is sent separately, as 0.0, 0.0 when no location is known yet.
     */
    public void callGetNearPlace(String latitude, String longitude, String pdId, int apiTy){
        double lat = 0.0, lng = 0.0;
        try {
            lat = StaticValue.myLocation.getLatitude();
            lng = StaticValue.myLocation.getLongitude();
        } catch (NullPointerException e){
            // no known location yet: fall back to 0,0
        }
        RetrofitClient.get2().getNearQuest(Utils.getLangCode(),latitude, longitude, String.valueOf(distance), pdId, StaticValue.user_memberId, lat, lng).enqueue(new Callback<NearQuestInfo>() {
            @Override
            public void onResponse(Call<NearQuestInfo> call, Response<NearQuestInfo> response) {
                dismissLoading(context);
                // The body is passed as is, and Retrofit leaves it null for non-2xx responses, so
                // receivers must handle a null result.
                callback.onSuccess(response.body(), apiTy);
            }

            @Override
            public void onFailure(Call<NearQuestInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(apiTy);
            }
        });
    }
}
