/*
 * Gathers bookmark and bus-detail work. Remote lookups go through Retrofit and report through the
 * inherited listener keyed by taskId, while bookmark removal edits the local station and bookmark
 * tables directly and returns nothing. Station bookmarks are cleared by writing -1 into the
 * station's bookmark value and updating its row; named bookmarks are deleted by name. The
 * bus-detail requests read the current position from StaticValue.myLocation and fall back to "0.0"
 * coordinates when it cannot be read. The hot-place list arrives as raw text and is parsed here,
 * while the other replies come already typed.
 */
package com.lordazo.subway.model.repository.subway.bookmark;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.BusDetailInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusDetailRepository extends BaseRepository {

    private Context context;

    public BusDetailRepository(Context ctx) {
        context = ctx;
    }

    /**
     * Fetches hot-place bookmarks with a fixed nation of "KOR" and favor type "4", along with the
     * stored location, member id and language code.
     */
    public void callGetHotPlaceMarkListAPI(final int taskId) {

        String nation = "KOR";
        String location = PreferenceUtil.getLocation();
        String userId = StaticValue.user_memberId;
        String favorType = "4";
        String langType = Utils.getLangCode();

        RetrofitClient.get().getTourBookmark(nation, location, userId, favorType, langType).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // The raw reply is JSON, and only its body object is mapped to
                    // BookMarkHotPlaceDTO with Gson. When body is absent, optJSONObject returns
                    // null and json.toString() throws NullPointerException, which the catch turns
                    // into onFailed instead of onSuccess.
                    JSONObject json = new JSONObject(response.body());
                    json = json.optJSONObject("body");
                    Gson gson = new Gson();
                    BookMarkHotPlaceDTO info = gson.fromJson(json.toString(), BookMarkHotPlaceDTO.class);
                    callback.onSuccess(info, taskId);
                } catch (JSONException | NullPointerException e) {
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

    public void callDeleteHotPlaceMarkAPI(String reqData) {

    }

    /**
     * Accepts either a StationDTO or a bookmark name. Any other type, including null, fails both
     * instanceof checks and does nothing.
     */
    public void callDeleteSubwayMarkDATA(Object obj) {

        if (obj instanceof StationDTO) {
            StationDTO station = (StationDTO) obj;
            // The caller's own object is changed here too, since the same reference is updated and
            // then saved.
            station.setBookmark(-1);
            StationSQLOperator.get(context).update(station);
        } else if (obj instanceof String) {
            String reqData = String.valueOf(obj);
            BookmarkSQLOperator.get(context).deleteBookmark(reqData);
        }

    }

    /**
     * Clears each station in the first list the same way as a single station, then deletes each
     * bookmark in the second list by its name. Both lists must be non-null; an empty list just
     * skips its loop.
     */
    public void callAllDeleteSubwayDATA(ArrayList<StationDTO> reqData1, ArrayList<BookMarkDTO> reqData2) {

        for (int i = 0; i < reqData1.size(); i++) {
            StationDTO station = reqData1.get(i);
            station.setBookmark(-1);
            StationSQLOperator.get(context).update(station);
        }

        for (int i = 0; i < reqData2.size(); i++) {
            BookMarkDTO name = reqData2.get(i);
            BookmarkSQLOperator.get(context).deleteBookmark(name.getName());
        }

    }

    /**
     * Looks up bus detail with the member id, the given id, the favor type and the current
     * position.
     */
    public void callSearchBusDetailAPI(String reqData, String favorType, int taskId) {

        // longitude needs a starting value because the catch assigns only latitude. If myLocation
        // is null, getLongitude throws first and both coordinates end up as "0.0".
        String longitude = "0.0";
        String latitude;
        try {
            longitude = String.valueOf(StaticValue.myLocation.getLongitude());
            latitude = String.valueOf(StaticValue.myLocation.getLatitude());
        } catch (Exception e) {
            e.printStackTrace();
            latitude = "0.0";
        }

        RetrofitClient.get2().getBusDetailList(StaticValue.user_memberId, reqData, favorType, longitude, latitude).enqueue(new Callback<BusDetailInfo>() {
            @Override
            public void onResponse(Call<BusDetailInfo> call, Response<BusDetailInfo> response) {
                // Here a listener exception is printed and then reported as onFailed for the same
                // task, so a listener can see onSuccess start and onFailed follow.
                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<BusDetailInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });


    }

    /**
     * Same flow as callSearchBusDetailAPI but for airport buses, taking two request values and
     * setting both coordinates to "0.0" in the catch.
     */
    public void callSearchAirportBusDetailAPI(String reqData1, String reqData2, final int taskId) {

        String longitude;
        String latitude;
        try {
            longitude = String.valueOf(StaticValue.myLocation.getLongitude());
            latitude = String.valueOf(StaticValue.myLocation.getLatitude());
        } catch (Exception e) {
            longitude = "0.0";
            latitude = "0.0";
        }

        RetrofitClient.get2().getAirportBusDetailList(StaticValue.user_memberId, reqData1, reqData2, longitude, latitude).enqueue(new Callback<BusDetailInfo>() {
            @Override
            public void onResponse(Call<BusDetailInfo> call, Response<BusDetailInfo> response) {

                try {
                    callback.onSuccess(response.body(), taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }

            }

            @Override
            public void onFailure(Call<BusDetailInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }

        });

    }

    /**
     * Saves a favorite transport, sending the language selection code, the member id and the six
     * request values in that order.
     */
    public void callInsertFavoritesTransportationAPI(String reqData1, String reqData2, String reqData3, String reqData4, String reqData5, String reqData6, final int taskId) {

        RetrofitClient.get2().insertFavoritesTransportation(StaticValue.getLangSelCd(), StaticValue.user_memberId, reqData1, reqData2, reqData3, reqData4, reqData5, reqData6).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                // The whole Retrofit Response is handed over, not its body, so the listener has to
                // check the status and unwrap it itself. An error status still arrives here as
                // onSuccess.
                callback.onSuccess(response, taskId);
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                t.printStackTrace();
                callback.onFailed(taskId);
            }
        });

    }

}
