/*
 * Sends account changes for the current member: a nickname update and a profile image upload. Both
 * methods show a loading indicator and enqueue a Retrofit call that includes
 * StaticValue.user_memberId. Both dismiss the indicator on every outcome and report to the
 * callback inherited from BaseRepository with the caller's taskId. Retrofit converts the nickname
 * reply to CheckNicknameInfo, while the image upload returns raw text that is parsed here for
 * body.profile.profileImg.
 */
package com.lordazo.subway.model.repository.mypage.account;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.CheckNicknameInfo;
import com.lordazo.subway.util.data.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInformationRepository extends BaseRepository{

    private Context context;

    public MyInformationRepository(Context context) {
        this.context = context;
    }


    public void callChangeNameAPI(String nickname, int taskId) {
        // The indicator is dismissed first in both handlers, so it is cleared on every outcome.
        showLoading(context);

        Call<CheckNicknameInfo> call = RetrofitClient.get2().changeNickname(StaticValue.user_memberId, nickname);
        call.enqueue(new Callback<CheckNicknameInfo>() {
            @Override
            public void onResponse(Call<CheckNicknameInfo> call, Response<CheckNicknameInfo> response) {
                dismissLoading(context);
                if(response.isSuccessful()) {
                    // Status 101 is reported as success with a null result. Any other status
                    // passes the body so the caller can inspect it. A non-2xx response is
                    // reported as a failure.
                    if (101 == response.body().getHeader().getStatusCode()) {
                        callback.onSuccess(null, taskId);
                    } else {
                        callback.onSuccess(response.body(), taskId);
                    }
                } else {
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<CheckNicknameInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }


    public void callChangeProfileImageAPI(String filePath, int taskId) {

        showLoading(context);
        // Each map key becomes a multipart part name, and each value supplies that part's content.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody memberIdBody = RequestBody.create(MediaType.parse("text/plan"), StaticValue.user_memberId);
        map.put("memberId", memberIdBody);

        // The context is passed to FileUtil before resizedFile is called, in that order.
        FileUtil.get(context);
        // The resized file is uploaded, not the original at filePath.
        File file = FileUtil.resizedFile(filePath, true);// 넘길 파일객체 생성
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        // The key carries a filename into the part's Content-Disposition header: for a file named
        // a.jpg it reads profileImgFile"; filename="a.jpg, and the closing quote is added when the
        // header is written. Quotes are stripped from the name so that they cannot end the value
        // early.
        String fileName = "profileImgFile" + "\"; filename=\"" + file.getName().replace("\"", "");
        map.put(fileName, fileBody);

        Call<String> call = RetrofitClient.get().changeProfileImage(map);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoading(context);
                // A non-2xx status or an empty body counts as failure.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onFailed(taskId);
                    return;
                }
                try {
                    JSONObject body = new JSONObject(response.body()).optJSONObject("body");
                    // Missing body or profile objects give a null image path rather than a
                    // failure.
                    JSONObject object = body == null ? null : body.optJSONObject("profile");
                    callback.onSuccess(object == null ? null : object.optString("profileImg"), taskId);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is still reported as success with a null image path, so a
                    // null result means no new image path was read.
                    callback.onSuccess(null, taskId);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure clears the indicator and reports failure with the same taskId.
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

}
