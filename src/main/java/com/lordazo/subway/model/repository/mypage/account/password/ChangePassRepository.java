/*
 * Sends a password change for the member held in StaticValue.user_memberId and reports the outcome
 * through the callback inherited from BaseRepository. The loading indicator is shown before the
 * request and dismissed on both the response and the failure path. The caller's request code is
 * handed back unchanged so it can tell which request finished.
 */
package com.lordazo.subway.model.repository.mypage.account.password;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassRepository extends BaseRepository {

    private Context context;

    public ChangePassRepository(Context context) {
        this.context = context;
    }

    public void callChangePassAPI(String currentPass, String newPass, int what) {
        showLoading(context);
        RetrofitClient.get2().changePassword(StaticValue.user_memberId, currentPass, newPass).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                dismissLoading(context);
                // Success needs an HTTP 2xx, a parsed body and a header status code that
                // Utils.retroSuccess accepts; any other response goes to onFailed with the same
                // request code.
                if (response.isSuccessful() && response.body() != null
                        && Utils.retroSuccess(response.body().getHeader().getStatusCode())) {
                    callback.onSuccess(true, what);
                } else {
                    callback.onFailed(what);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(what);
            }
        });
    }
}
