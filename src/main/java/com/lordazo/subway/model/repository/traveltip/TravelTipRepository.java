/*
 * Sends the travel-tip requests for a place (list, delete, modify and upload) and reports each
 * outcome to the inherited callback under the caller's taskId. Every method shows the loading
 * indicator and enqueues a Retrofit call whose reply arrives as a raw String. Only a JSON header
 * statusCode of "200" counts as success. Listing parses the JSON body into a TipListDTO. A
 * successful delete keeps the indicator up and chains into the list call for the same pdId, so its
 * success arrives as a fresh TipListDTO. Modify and upload send multipart forms and share
 * reportStatus, which delivers a null result on success.
 */
package com.lordazo.subway.model.repository.traveltip;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.tip.TipListDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelTipRepository extends BaseRepository {
    private Context context;
    public TravelTipRepository(Context context)
    {
        this.context = context;
    }
    public void callGetTipListAPI(String pdId, final int taskId){
        showLoading(context);
        // pdId, the language code and the current member id go as request parameters, and the
        // member id is read from shared static state when the call is made.
        Call<String> tipList = RetrofitClient.get().getTipList(pdId, Utils.getLangCode(), StaticValue.user_memberId);
        tipList.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                // Retrofit leaves the body null on a non-2xx HTTP reply, so this check catches
                // HTTP errors before any JSON parsing.
                if (response.body() == null) {
                    callback.onFailed(taskId);
                    return;
                }
                Gson gson = new Gson();
                try {
                    JSONObject result = new JSONObject(response.body());
                    // Success is decided by the JSON header, not by the HTTP code: an HTTP 200
                    // reply whose header.statusCode is "500" still goes to onFailed.
                    if (result.optJSONObject("header").optString("statusCode").equals("200")) {
                        // Only the "body" object is re-serialized and handed to Gson, so
                        // TipListDTO is filled from the fields inside body and never sees the
                        // header.
                        TipListDTO tipListDTO = gson.fromJson(result.optJSONObject("body").toString(), TipListDTO.class);
                        callback.onSuccess(tipListDTO,taskId);
                    } else {
                        callback.onFailed(taskId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }//end catch
            }//end onResponse

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * pdId is not sent with the delete; it is kept only to reload that place's tip list
     * afterwards.
     */
    public void callDeleteMyTipAPI(String tipSeq, final  String pdId, final int taskId){
        showLoading(context);
        Call<String> deleteTip = RetrofitClient.get().deletePoiTip(StaticValue.user_memberId, tipSeq);
        deleteTip.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Each failing branch dismisses the indicator itself, because the success branch
                // has to leave it showing for the chained list call.
                if (response.body() == null) {
                    dismissLoading(context);
                    callback.onFailed(taskId);
                    return;
                }
                try {
                    JSONObject result = new JSONObject(response.body());
                    // On success the indicator is not dismissed here. callGetTipListAPI shows it
                    // again and dismisses it when the list reply arrives. The caller then receives
                    // that TipListDTO, or onFailed, under the same taskId instead of a separate
                    // delete result.
                    if (result.optJSONObject("header").optString("statusCode").equals("200")) {
                        //해당 pdId 에 대한 TipList를 다시 Call
                        callGetTipListAPI(pdId, taskId);
                    } else {
                        dismissLoading(context);
                        callback.onFailed(taskId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading(context);
                    callback.onFailed(taskId);
                }//end catch
            }//end onResponse

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * imagePaths and delImgNames must be non-null. Empty lists add no "images" or "delImages"
     * parts, so a text-only edit sends just tipSeq, content and memberId.
     */
    public void callModifyMyTipAPI(String tipSeq, String newtipContent, ArrayList<String> imagePaths, ArrayList<String> delImgNames, final int taskId){
        showLoading(context);
        // A single counter serves both loops below.
        int i;
        LinkedList<MultipartBody.Part> parts = new LinkedList<>();
        for (i = 0;i<imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            // 임의의 파일을 이용해서 RequestBody 생성
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("images", file.getName(), photo));
        }//end for
        parts.add(MultipartBody.Part.createFormData("tipSeq", tipSeq));
        parts.add(MultipartBody.Part.createFormData("content", newtipContent));
        parts.add(MultipartBody.Part.createFormData("memberId", StaticValue.user_memberId));
        // One "delImages" part is added per name, so two names give two parts with the same field
        // name.
        for (i = 0;i<delImgNames.size(); i++) {
            parts.add(MultipartBody.Part.createFormData("delImages", delImgNames.get(i)));
        }//end for
        // The parts go out in list order: images first, then the text fields, then the deletions.
        Call<String> modifyMyTip = RetrofitClient.get().modifyMyTip(parts);
        modifyMyTip.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only a header statusCode of "200" is reported as onSuccess, with a null result.
                dismissLoading(context);
                reportStatus(response, taskId);
            }//end onResponse

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    //MARK: 팁추가 API call
    public void callUploadMyTipAPI(String pdId,
                                   String tipContent,
                                   ArrayList<String> imagePaths,
                                   final int taskId){
        //팁 추가 API
        showLoading(context);
        int i;
        LinkedList<MultipartBody.Part> parts = new LinkedList<>();
        // Images are handled as in callModifyMyTipAPI, but this form carries pdId instead of
        // tipSeq and has no delImages parts.
        for (i = 0;i<imagePaths.size(); i++) {
            File file = new File(imagePaths.get(i));
            // 임의의 파일을 이용해서 RequestBody 생성
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("images", file.getName(), photo));
        }//end for
        parts.add(MultipartBody.Part.createFormData("pdId", pdId));
        parts.add(MultipartBody.Part.createFormData("content", tipContent));
        parts.add(MultipartBody.Part.createFormData("memberId", StaticValue.user_memberId));
        Call<String> uploadMyTip = RetrofitClient.get().uploadMyTip(parts);
        uploadMyTip.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // As with modify, only a header statusCode of "200" counts as success.
                dismissLoading(context);
                reportStatus(response, taskId);
            }//end onResponse

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * Reports onSuccess with a null result when the reply's header statusCode is "200", and
     * onFailed for any other reply: no body (an HTTP error), another status, or no JSON.
     */
    private void reportStatus(Response<String> response, int taskId) {
        try {
            // The null check runs first, so no JSONObject is ever built from an absent body.
            if (response.body() != null && new JSONObject(response.body()).optJSONObject("header").optString("statusCode").equals("200")) {
                callback.onSuccess(null,taskId);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached both for a status other than "200" and after a parse error.
        callback.onFailed(taskId);
    }
}
