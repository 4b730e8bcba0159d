/*
 * Lists the images stored on the device through MediaStore, and fetches image lists for posts,
 * places and points of interest from the server, passing each parsed result to the inherited
 * callback with the caller's tag. Each server call shows the loading dialog before the request and
 * dismisses it on every response and failure. A reply counts as a success only when
 * header.statusCode is the string "200"; other statuses produce no callback at all.
 */
package com.lordazo.subway.model.repository.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.lordazo.subway.model.dto.photo.GallaryImageDTO;
import com.lordazo.subway.model.dto.photo.IngTalkImageListDTO;
import com.lordazo.subway.model.dto.photo.TipImageListDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoRepository extends BaseRepository {

    public PhotoRepository(Context context){
        this.context = context;
    }

    /**
     * Set in the constructor; it supplies the content resolver and the dialog context.
     */
    private Context context;


    /**
     * Runs the MediaStore query synchronously on the calling thread and returns one unselected
     * entry per image, holding its id and file path, with the highest _ID first.
     */
    public ArrayList<GallaryImageDTO> getDeviceAllImages() {
        ArrayList<GallaryImageDTO> imageInfos = new ArrayList<>();
        String[] projection = {
                MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID
        };

        String orderBy = MediaStore.Images.Media._ID + " DESC";
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,	null, null, orderBy);

        // This indexes the DATA column (the file path). That path is stored as thumbUri below.
        int indexData=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int indexId=cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        while(cursor.moveToNext()){
            GallaryImageDTO image = new GallaryImageDTO();
            image.setSelected(false);
            image.setId(cursor.getString(indexId));
            image.setThumbUri(cursor.getString(indexData));
            imageInfos.add(image);
        }
        // Closed only after every row has been copied, because the DTOs hold plain strings rather
        // than cursor references.
        cursor.close();
        return imageInfos;
    }

    /**
     * Only a 200 status leads to a callback. A null body, another status, a parse error or a
     * network failure all end with just the dialog dismissed.
     */
    public void callGetImageListAPI(String postId, int apiTy){
        showLoading(context);
        RetrofitClient.get().getImageList(postId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject responeJson = new JSONObject(response.body());
                    JSONObject head = responeJson.optJSONObject("header");
                    if(head.optString("statusCode").equals("200")){
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        JSONObject body = responeJson.optJSONObject("body");
                        JSONArray imgArr = body.optJSONArray("bbsImgList");
                        // Collects the image string from each entry of body.bbsImgList in order;
                        // an entry without it still adds an element.
                        for(int i=0; i<imgArr.length(); i++){
                            imgUrlList.add(imgArr.optJSONObject(i).optString("image"));
                        }
                        callback.onSuccess(imgUrlList, apiTy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
            }
        });
    }

    /**
     * Unlike the other calls, this one sends the fixed language code KOR and the location stored
     * by PreferenceUtil. A null body or a parse error reports onFailed, while a non-200 status
     * reports nothing.
     */
    public void callGetPhotoListAPI(String contentId, int page, int apiTy){
        showLoading(context);
        RetrofitClient.get().GetPhotoList(contentId, page, "KOR", PreferenceUtil.getLocation()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    if (response.body() == null) {
                        callback.onFailed(apiTy);
                        return;
                    }
                    JSONObject responeJson = new JSONObject(response.body());
                    JSONObject head = responeJson.optJSONObject("header");
                    if(head.optString("statusCode").equals("200")){
                        Gson gson = new Gson();
                        IngTalkImageListDTO list = gson.fromJson(responeJson.optJSONObject("body").toString(), IngTalkImageListDTO.class);
                        callback.onSuccess(list, apiTy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(apiTy);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(apiTy);
            }
        });
    }

    /**
     * Same flow as callGetPhotoListAPI, but it uses the app's language code and maps the body to
     * TipImageListDTO.
     */
    public void callGetPoiPhotoAPI(String contentId, int page, int apiTy){
        showLoading(context);
        RetrofitClient.get().getPoiPhoto(contentId, page, Utils.getLangCode()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    Gson gson = new Gson();
                    if (response.body() == null) {
                        callback.onFailed(apiTy);
                        return;
                    }
                    JSONObject responeJson = new JSONObject(response.body());
                    JSONObject head = responeJson.optJSONObject("header");
                    if(head.optString("statusCode").equals("200")){
                        TipImageListDTO obj = gson.fromJson(responeJson.optJSONObject("body").toString(), TipImageListDTO.class);
                        callback.onSuccess(obj, apiTy);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailed(apiTy);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(apiTy);
            }
        });
    }

}
