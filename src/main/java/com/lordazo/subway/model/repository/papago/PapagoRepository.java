/*
 * Sends text through a translation endpoint and unwraps message.result from the JSON reply into a
 * PapagoDTO, reporting through the inherited callback with the caller's tag. A separate
 * fire-and-forget call records a click against a destination id for the signed-in member.
 */
package com.lordazo.subway.model.repository.papago;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.PapagoDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PapagoRepository extends BaseRepository {
    private Context context;
    public PapagoRepository(Context context){
        this.context = context;
    }

    /**
     * The language codes and text go in a map under the keys source, target and text; this method
     * does not validate them.
     */
    public void callPapagoTransAPI(String sourceLangCd, String targetLangCd, String text, int apiTy){
        Map<String, String> params = new HashMap<>();
        params.put("source", sourceLangCd);
        params.put("target", targetLangCd);
        params.put("text", text);

        RetrofitClient.get().translatePapago(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body, which Retrofit also gives for non-2xx responses, is reported as
                // onFailed without any parsing.
                if(response.body()!=null){
                    try {
                        // The expected reply shape is {"message":{"result":{...}}}; only the inner
                        // result object is handed to Gson.
                        JSONObject message = new JSONObject(response.body()).optJSONObject("message");
                        JSONObject result = message.optJSONObject("result");
                        Gson gson = new Gson();
                        PapagoDTO papago = gson.fromJson(result.toString(), PapagoDTO.class);
                        callback.onSuccess(papago, apiTy);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailed(apiTy);
                    }
                }
                else{
                    callback.onFailed(apiTy);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(apiTy);
            }
        });
    }

    public void callSendPapagoClickAPI(String destId){
        // Both handlers are empty, so the outcome of the click report never reaches the caller.
        RetrofitClient.get().sendPapagoClick("04", destId, StaticValue.user_memberId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
