/*
 * Moves the member's story records between device and server. createMyStoryUploadList turns picked
 * file paths into MyRecordContentDTO entries whose coordinates come from EXIF GPS tags or, failing
 * that, the current device location, and callMyStoryUploadAPI later sends one such entry as
 * multipart file parts plus a JSON field. The other methods list, edit, delete and save stories,
 * post tour-map stats or fetch stickers, and most report through the inherited callback with the
 * caller's request code. The upload and sticker calls show no loading indicator.
 */
package com.lordazo.subway.model.repository.mypage.mystory;

import android.content.Context;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.model.dto.mystory.StickerListDTO;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.etc.LocationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStoryRepository extends BaseRepository {

    private Context context;

    public MyStoryRepository(Context context) {
        this.context = context;
    }

    /**
     * Entries are only appended here, so a second call to createMyStoryUploadList returns the
     * earlier entries too; the returned list is this field itself.
     */
    private ArrayList<MyRecordContentDTO> myStoryUploadList = new ArrayList<>();

    /**
     * Each path yields one DTO, in order. type 2 marks a video: videoTempPath[0] is joined to the
     * path with a comma and videoTempPath[1] becomes the thumbnail, so videoTempPath then needs at
     * least two elements.
     */
    public ArrayList<MyRecordContentDTO> createMyStoryUploadList(ArrayList<String> pathList, int type, String[] videoTempPath) {
        for (int i = 0; i < pathList.size(); i++) {
            MyRecordContentDTO myRecordDTO = new MyRecordContentDTO();
            File imgFile = new File(pathList.get(i));

            try {
                ExifInterface exif = new ExifInterface(imgFile.getAbsolutePath());
                String lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                String lng = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

                // If conversion throws, lat and lng keep what they held, which may be raw EXIF
                // text; if only the longitude fails, lat is converted while lng is not.
                try {
                    lat = Float.toString(Utils.convertToDegree(lat));
                    lng = Float.toString(Utils.convertToDegree(lng));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Values are cut to 11 characters; for example "37.566535123456" becomes
                // "37.56653512".
                if (lat != null && lat.length() > 11) lat = lat.substring(0, 11);
                if (lng != null && lng.length() > 11) lng = lng.substring(0, 11);

                // Fall back to the current device location when the image has no GPS data
                if (TextUtils.isEmpty(lat)) {
                    // Only lat is tested, yet both coordinates are replaced, and the location is
                    // also stored in the shared StaticValue.myLocation. With no location available
                    // both stay as they were, possibly null.
                    StaticValue.myLocation = LocationHelper.getInstance(context).getLocation();
                    if (StaticValue.myLocation != null) {
                        lat = StaticValue.myLocation.getLatitude() + "";
                        lng = StaticValue.myLocation.getLongitude() + "";

                        if (lat != null && lat.length() > 11) lat = lat.substring(0, 11);
                        if (lng != null && lng.length() > 11) lng = lng.substring(0, 11);
                    }
                }

                myRecordDTO.setLatit(lat);
                myRecordDTO.setLngit(lng);
                myRecordDTO.setMbrId(StaticValue.user_memberId);

                if (type == 2) {
                    myRecordDTO.setThumbPath(videoTempPath[1]);
                    // callMyStoryUploadAPI splits this on the comma, sending the first half as the
                    // image and the second as the video, so neither path may contain a comma.
                    myRecordDTO.setFilePath(pathList.get(i) + "," + videoTempPath[0]);
                } else myRecordDTO.setFilePath(pathList.get(i));
            } catch (Exception e) {
                // The DTO is still added below, possibly with none of its fields set.
                e.printStackTrace();
            }

            myStoryUploadList.add(myRecordDTO);
        }

        return myStoryUploadList;
    }

    /**
     * isShowingLoading only decides whether the indicator is shown; dismissLoading runs on every
     * outcome either way.
     */
    public void callMyStoryListAPI(boolean isShowingLoading, int what) {
        if (isShowingLoading) showLoading(context);
        RetrofitClient.get().getMyRecordT(StaticValue.user_memberId, Utils.getLangCode()).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                try {
                    // Only the "body" object of the raw string is mapped to MyStoryDTO; a missing
                    // "body" object raises a NullPointerException, caught below and reported as
                    // onFailed.
                    JSONObject jo = new JSONObject(response.body());

                    MyStoryDTO myStoryDTO = new Gson().fromJson(jo.optJSONObject("body").toString(), MyStoryDTO.class);

                    callback.onSuccess(myStoryDTO, what);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(what);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(what);
            }
        });
    }

    /**
     * Each map entry becomes its own delete request with key and value as its two arguments, so
     * onSuccess(null, what) runs once per answered request whatever its status, while a failed
     * request only dismisses the indicator. An empty map sends nothing and calls back nothing.
     */
    public void callDeleteMyStoryAPI(Map<String, String> deleteMap, int what) {
        showLoading(context);
        if (deleteMap.isEmpty()) dismissLoading(context);

        for (String key : deleteMap.keySet()) {
            RetrofitClient.get().deleteMyRecord(key, deleteMap.get(key)).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    dismissLoading(context);
                    callback.onSuccess(null, what);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dismissLoading(context);
                }
            });
        }
    }

    /**
     * Any response, whatever its status or body, counts as success, as in the save, edit and
     * upload methods below.
     */
    public void callMyTourMapPvAPI(int what) {
        showLoading(context);
        RetrofitClient.get().myTourMapStats(StaticValue.user_memberId, "1", Utils.getLangCode()).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                callback.onSuccess(null, what);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(what);
            }
        });
    }

    public void callSaveMyTourMapAPI(String storySeqs, int what) {
        showLoading(context);
        RetrofitClient.get().saveMyTourMap(storySeqs).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                callback.onSuccess(null, what);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(what);
            }
        });
    }

    public void callMyStoryEditAPI(MyCordContentDTO storyDTO, int what) {
        showLoading(context);

        // The language code is set on the caller's own DTO before it is serialized into the
        // "myCordContent" form field.
        storyDTO.setLangSelCd(Utils.getLangCode());

        MultipartBody.Part myCordContentPart = MultipartBody.Part.createFormData("myCordContent", new Gson().toJson(storyDTO));

        RetrofitClient.get().editMyStoryContent(myCordContentPart).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                callback.onSuccess(null, what);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(what);
            }
        });
    }

    /**
     * myStoryData is expected to come from createMyStoryUploadList; with type 2 its filePath must
     * have the "image,video" form built there.
     */
    public void callMyStoryUploadAPI(MyRecordContentDTO myStoryData, ArrayList<ContentTagDTO> tagList, int type, int what) {
        MyCordContentDTO myStoryUpload = new MyCordContentDTO();

        LinkedList<MultipartBody.Part> params = new LinkedList<>();

        if (type == 2) {
            String imgPath = myStoryData.getFilePath().split(",")[0];
            String videoPath = myStoryData.getFilePath().split(",")[1];

            File videoFile = new File(videoPath);
            RequestBody videoFileRB = RequestBody.create(MediaType.parse("video/*"), videoFile);
            // For a video the video part goes first and the image second, both under the part name
            // "images".
            params.add(MultipartBody.Part.createFormData("images", videoFile.getName(), videoFileRB));

            File imgFile = new File(imgPath);
            RequestBody imgFileRB = RequestBody.create(MediaType.parse("image/*"), imgFile);
            params.add(MultipartBody.Part.createFormData("images", imgFile.getName(), imgFileRB));
        } else {
            File imgFile = new File(myStoryData.getFilePath());
            RequestBody imgFileRB = RequestBody.create(MediaType.parse("image/*"), imgFile);
            params.add(MultipartBody.Part.createFormData("images", imgFile.getName(), imgFileRB));
        }

        // Clearing the path keeps local file paths out of the JSON sent below; it changes the
        // caller's DTO, which then has no path for a later upload.
        myStoryData.setFilePath(null);

        myStoryUpload.setLangSelCd(Utils.getLangCode());
        myStoryUpload.setMyRecordContent(myStoryData);
        myStoryUpload.setContentTagList(tagList);
        params.add(MultipartBody.Part.createFormData("myCordContent", new Gson().toJson(myStoryUpload)));

        RetrofitClient.get().uploadMyStoryContent(params).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                callback.onSuccess(null, what);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onFailed(what);
            }
        });
    }

    public void callGetStickerAPI(int what) {
        RetrofitClient.get().getSticker().enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());

                    // Parsed like the story list into a StickerListDTO; parse errors are only
                    // logged and network failures ignored, so no onFailed is reported for
                    // stickers.
                    StickerListDTO stickerListDTO = new Gson().fromJson(jo.optJSONObject("body").toString(), StickerListDTO.class);

                    callback.onSuccess(stickerListDTO, what);
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Both outcomes are ignored and what is not used.
     */
    public void callClickStickerAPI(String stickerId, int what) {
        RetrofitClient.get().clickSticker(stickerId).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
