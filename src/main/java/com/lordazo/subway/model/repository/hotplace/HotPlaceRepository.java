/*
 * Issues asynchronous Retrofit requests for hot-place data and reports results through the
 * callback inherited from BaseRepository. callGetHotPlaceAPI shows a loading indicator and builds
 * its query from HotPlaceUtil.getParams plus values read from StaticValue and PreferenceUtil. On
 * reply it parses the body.hotplace object into a HotPlaceDTO and passes it on with the caller's
 * id. callGetPoiSubwayListAPI saves the body.poiSubwayList array to preferences instead of
 * reporting it, and callSendPapagoAPI ignores its reply. Each method returns at once, and results
 * arrive later on Retrofit's callback.
 */
package com.lordazo.subway.model.repository.hotplace;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.HotPlaceUtil;
import com.lordazo.subway.util.data.PreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotPlaceRepository extends BaseRepository{
    /**
     * Used only to show and dismiss the base class's loading indicator.
     */
    private Context context;

    public HotPlaceRepository(Context context) {
        this.context = context;
    }

    public void callSendPapagoAPI() {
        // Both handlers are empty, so neither success nor failure reaches the callback.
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

    public void callGetPoiSubwayListAPI() {

        Call<String> call = RetrofitClient.get().getPoiSubwayList(Utils.getLangCode());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An empty body ends the call silently and nothing is saved.
                if (response.body() == null) {
                    return;
                }
                JSONArray poi = null;
                try {
                    // If body or poiSubwayList is missing, this throws JSONException and nothing
                    // is saved; an array serialized as [{...},{...}] is stored as {...},{...}.
                    poi = (new JSONObject(response.body())).getJSONObject("body").getJSONArray("poiSubwayList");
                    // stored without the enclosing brackets
                    PreferenceUtil.savePoiSubwayList(poi.toString().substring(1, poi.toString().length() - 1));
                } catch (JSONException e) {
                    // Parse errors are only logged and no save happens.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public void callGetHotPlaceAPI(String cateId, String areaId, String sortKey, int requestPage, int id) {

        // Both onResponse and onFailure dismiss the indicator, so it is cleared whatever the
        // outcome.
        showLoading(context);

        // Indexes 0 to 9 of the array are passed by position, so their order must match
        // GetHotPlace's parameters.
        String[] params = HotPlaceUtil.getParams(cateId, areaId, sortKey, requestPage, StaticValue.user_memberId, PreferenceUtil.getNation(), PreferenceUtil.getHotPlaceLocation());
        Call<String> call = RetrofitClient.get().GetHotPlace(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7], params[8], params[9], "20180108");

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The indicator is dismissed before the null check so that an empty reply also
                // clears it.
                dismissLoading(context);
                if (response.body() == null) {
                    return;
                }

                Gson gson = new Gson();
                JSONObject result = null;
                try {
                    result = new JSONObject(response.body()).getJSONObject("body").getJSONObject("hotplace");
                    HotPlaceDTO hotPlaceDTO = gson.fromJson(result.toString(), HotPlaceDTO.class);
                    // The id is passed back unchanged so the caller can tell which request this
                    // result answers.
                    callback.onSuccess(hotPlaceDTO, id);
                } catch (JSONException e) {
                    // On a parse failure the callback is never invoked, so the caller hears
                    // nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure clears the indicator but does not notify the callback.
                dismissLoading(context);
            }
        });
    }

}
