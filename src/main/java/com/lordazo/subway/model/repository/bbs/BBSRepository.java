/*
 * Sends bulletin-board requests through the shared Retrofit client and reports each outcome to the
 * callback inherited from BaseRepository, tagged with a key the caller chooses. Each request shows
 * a loading indicator before it is queued and dismisses it in both the response path and the
 * failure path, so the indicator closes however the call ends. The list fetch parses a JSON
 * envelope and deserializes its body. The upload packs files and text fields into one multipart
 * request.
 */
package com.lordazo.subway.model.repository.bbs;

import android.content.Context;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.bbs.BBSListDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BBSRepository extends BaseRepository {
    private Context context;

    public BBSRepository(Context context) {
        this.context = context;
    }

    public void callBBSItemListAPI(int key){
        showLoading(context);
        // The two fixed string arguments are sent unchanged on every call; only the language code
        // varies.
        RetrofitClient.get().getList(Utils.getLangCode(),"KOR","SE").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    JSONObject object = new JSONObject(response.body());
                    // Success is judged by the header's statusCode string, not by the HTTP status.
                    // A missing header makes optJSONObject return null, the chained optString call
                    // then throws, and the catch reports failure; a body that is not JSON fails
                    // the same way.
                    if(object.optJSONObject("header").optString("statusCode").equals("200")){
                        JSONObject bodyObject = object.optJSONObject("body");
                        Gson gson = new Gson();
                        // Only the body object is mapped to BBSListDTO; the header is dropped
                        // after the check.
                        BBSListDTO result = gson.fromJson(bodyObject.toString(), BBSListDTO.class);
                        callback.onSuccess(result,key);
                    }else {
                        callback.onFailed(key);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    callback.onFailed(key);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(key);
            }
        });
    }

    public void callBBSUploadAPI(String cateSeq, String content, String title, ArrayList<String> filePaths, int snackKey){
        showLoading(context);
        // The list carries both the image parts and the text fields, and all of them go out in one
        // multipart request.
        LinkedList<MultipartBody.Part> imageList = new LinkedList<>();
        // Each path becomes a part under the same field name, images, with the file's own name as
        // the filename. An empty list sends only the text fields.
        for(int i =0 ; i < filePaths.size(); i++){
            File file = new File(filePaths.get(i));
            RequestBody surveyBody= RequestBody.create(MediaType.parse("image/*"), file);
            imageList.add(MultipartBody.Part.createFormData("images", file.getName(), surveyBody));
        }
        imageList.add(MultipartBody.Part.createFormData("cateSeq",cateSeq));
        imageList.add(MultipartBody.Part.createFormData("content",content));
        imageList.add(MultipartBody.Part.createFormData("title",title));
        // The member id and the city code are read from shared static and preference state when
        // the method runs, not passed in.
        imageList.add(MultipartBody.Part.createFormData("memberId",StaticValue.user_memberId));
        imageList.add(MultipartBody.Part.createFormData("nationCd","KOR"));
        imageList.add(MultipartBody.Part.createFormData("cityCd", PreferenceUtil.getLocation()));

        RetrofitClient.get().uploadBBS(imageList).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                // A successful HTTP status is reported as success with a null payload. An error
                // status or a transport failure reaches onFailed.
                if(response.isSuccessful()){
                    callback.onSuccess(null, snackKey);
                }else {
                    callback.onFailed(snackKey);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(snackKey);
            }
        });
    }
}
