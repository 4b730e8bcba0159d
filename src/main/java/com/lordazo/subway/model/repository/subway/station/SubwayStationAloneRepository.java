/*
 * Requests details for one station from the RetrofitClient.get2() service. It sends the member id,
 * the selected language code, the station code and the device's last known longitude and latitude
 * as strings. The result comes back through the inherited callback under the fixed task id 7101.
 */
package com.lordazo.subway.model.repository.subway.station;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.SubwayStationAloneInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubwayStationAloneRepository extends BaseRepository {

    private Context context;

    public SubwayStationAloneRepository(Context context) {
        this.context = context;
    }

    public void callSubwayStationInfo(String station_cd) {
        // The coordinates default to "0.0" so the request still goes out when
        // StaticValue.myLocation cannot be read. An exception raised there, for example from a
        // null location, is printed and the defaults are kept.
        String myLongitude = "0.0";
        String myLatitude = "0.0";

        try {
            myLongitude = String.valueOf(StaticValue.myLocation.getLongitude());
            myLatitude = String.valueOf(StaticValue.myLocation.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitClient.get2().getSubwayStationInfo(StaticValue.user_memberId, StaticValue.getLangSelCd(), station_cd, myLongitude, myLatitude).enqueue(new Callback<SubwayStationAloneInfo>() {
            @Override
            public void onResponse(Call<SubwayStationAloneInfo> call, Response<SubwayStationAloneInfo> response) {
                // Only a 2xx reply reaches onSuccess; any other HTTP status and any transport
                // error both report onFailed.
                if (response.isSuccessful()) {
                    // The task id is fixed rather than a parameter, so a listener must match on
                    // 7101 to tell this result apart.
                    callback.onSuccess(response.body(), 7101);
                } else {
                    callback.onFailed(7101);
                }
            }

            @Override
            public void onFailure(Call<SubwayStationAloneInfo> call, Throwable t) {
                callback.onFailed(7101);
            }
        });

    }


}
