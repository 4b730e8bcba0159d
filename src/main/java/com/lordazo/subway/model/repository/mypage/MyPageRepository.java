/*
 * Supports the my-page screen by fetching the user's config from the server and reading saved
 * subway alarms from the local database. The constructor passes the context to StationSQLOperator
 * and captures the device location, telephone code and geocoder value in fields.
 * callLogoutConfigAPI therefore sends the values captured when the repository was built, not fresh
 * ones. A successful config reply updates StaticValue.user_memberId and user_poisearch and saves
 * the body through PreferenceUtil before the callback fires.
 */
package com.lordazo.subway.model.repository.mypage;

import android.content.Context;
import android.os.Build;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 마이페이지(지하철알람 설정) API
 */
public class MyPageRepository extends BaseRepository{
    private Context context;
    private String code = "";
    /**
     * The longitude and latitude fields keep their initial value when no location is known.
     */
    private String acceptLon = "";
    private String acceptLat = "";
    private String acceptLang = "";

    public MyPageRepository(Context context) {
        this.context = context;
        // StationSQLOperator.get receives the context here, before any call to the static
        // query_list below.
        StationSQLOperator.get(this.context);
        initLocationInfo();
    }

    private void initLocationInfo() {
        // This also overwrites the shared StaticValue.myLocation and StaticValue.location, so any
        // other code that reads them sees these values.
        StaticValue.myLocation = LocationHelper.getInstance(context).getLocation();
        StaticValue.location = PreferenceUtil.getLocation();
        code = Utils.getTelephonecode();
        // With no location fix, the longitude and latitude fields are left unchanged.
        if(StaticValue.myLocation != null) {
            acceptLon = Double.toString(StaticValue.myLocation.getLongitude());
            acceptLat = Double.toString(StaticValue.myLocation.getLatitude());
        }
        acceptLang = Utils.getGeocoder();
    }

    /**
     * 사용자 Config 조회 API
     */
    public void callLogoutConfigAPI(int taskId) {
        // The thirteen arguments are passed by position, so their order must match config's
        // declaration; "1", "1" and "KOR" are fixed values.
        Call<String> call = RetrofitClient.get3().config(StaticValue.user_memberId, Utils.getAndroidID(), "1", "1", code, Build.MODEL, "KOR", PreferenceUtil.getLocation(), Utils.getVersion(), Utils.getLangCode(), acceptLon, acceptLat, acceptLang);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A missing body object makes the next line throw NullPointerException, which
                    // is caught below and reported as a failure.
                    JSONObject object = new JSONObject(response.body()).optJSONObject("body");
                    // The server's memberId replaces the shared id that later requests in these
                    // repositories send.
                    StaticValue.user_memberId = object.optString("memberId");
                    StaticValue.user_poisearch = object.optString("mapPoiSearchYn");
                    // The whole body object is saved, not a single field from it.
                    PreferenceUtil.saveHybridUrl(object.toString());

                    // No data is passed on; the results live in StaticValue and preferences.
                    callback.onSuccess(null, taskId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * 지하철 알람 DB 조회
     */
    public List<SubwayAlarmDTO> callSubwayAlarmData() {
        // This reads synchronously on the caller's thread.
        List<SubwayAlarmDTO> list = StationSQLOperator.query_list();
        return list;
    }


}
