/*
 * Wraps the main screen's network calls, each sent asynchronously with Retrofit. Where a result
 * matters, it is reported through the callback inherited from BaseRepository with a fixed task
 * code: 4001 for main info, 4002 for the update check and 4003 for the pickup time check. Callers
 * tell replies apart only by these codes, so they must stay distinct. callSendSubwayAPI and
 * callSendPapagoAPI send requests whose replies are ignored. Each request sends whatever
 * StaticValue.user_memberId holds at call time.
 */
package com.lordazo.subway.model.repository.main;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AirportPickupTimeInfo;
import com.lordazo.subway.network.vo.AppUpdateCheckInfo;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.MainInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 메인(지도) API
 */
public class MainRepository extends BaseRepository{
    private Context context;

    public MainRepository(Context context) {
        this.context = context;

    }

    public void callMainInfoAPI(String cityCd, String langSelCd) {
        // Retrofit converts the reply straight to MainInfo, so no manual parsing happens here.
        Call<MainInfo> call = RetrofitClient.get2().getMainInfo(StaticValue.user_memberId, cityCd, langSelCd);
        call.enqueue(new Callback<MainInfo>() {
            @Override
            public void onResponse(Call<MainInfo> call, Response<MainInfo> response) {
                // Only a 2xx reply reaches the callback; an error status goes unreported, and a
                // network failure is only logged.
                if(response.isSuccessful()) {
                    callback.onSuccess(response.body(), 4001);
                }
            }

            @Override
            public void onFailure(Call<MainInfo> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public void callSendSubwayAPI() {
        // Sends the saved location and the literal event name TAB_SUBWAY; both handlers are empty,
        // so the outcome is never reported.
        Call<BaseResponseInfo> call = RetrofitClient.get2().sendStats(StaticValue.user_memberId, PreferenceUtil.getLocation(), "TAB_SUBWAY");
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {

            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {

            }
        });
    }

    public void callSendPapagoAPI() {
        // Same request as in the hot-place repository, and here too the reply is ignored.
        Call<String> call = RetrofitClient.get().sendPapagoClick("01", "btn", StaticValue.user_memberId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void callUpdateCheck() {
        // Builds whose package name contains StaticValue.CHINA_MARKET_APPNAME send C; all others
        // send G.
        String country = Utils.getPackageName().contains(StaticValue.CHINA_MARKET_APPNAME)? "C" : "G";
        String version = Utils.getVersionName();

        // The fixed value A is sent alongside the language, member id, market and version name.
        Call<AppUpdateCheckInfo> call = RetrofitClient.get2().updateCheck(Utils.getLangCode(), StaticValue.user_memberId, "A", country, version);
        call.enqueue(new Callback<AppUpdateCheckInfo>() {
            @Override
            public void onResponse(Call<AppUpdateCheckInfo> call, Response<AppUpdateCheckInfo> response) {
                // Unlike callMainInfoAPI, this path does not check isSuccessful, so on an error
                // status Retrofit's body() is null and the callback receives null.
                callback.onSuccess(response.body(), 4002);
            }

            @Override
            public void onFailure(Call<AppUpdateCheckInfo> call, Throwable t) {
                // Only a transport failure produces onFailed with 4002.
                callback.onFailed(4002);
            }
        });
    }

    public void callPickUpTimeCheck() {
        Call<AirportPickupTimeInfo> call = RetrofitClient.get2().pickupTimeCheck(Utils.getLangCode());
        call.enqueue(new Callback<AirportPickupTimeInfo>() {
            @Override
            public void onResponse(Call<AirportPickupTimeInfo> call, Response<AirportPickupTimeInfo> response) {
                // As with the update check, the callback receives a null body on a non-2xx reply.
                callback.onSuccess(response.body(), 4003);
            }

            @Override
            public void onFailure(Call<AirportPickupTimeInfo> call, Throwable t) {
                callback.onFailed(4003);
            }
        });
    }

}
