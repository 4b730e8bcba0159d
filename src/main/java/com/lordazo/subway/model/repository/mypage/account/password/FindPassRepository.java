/*
 * Asks the server to start password recovery for an email, sending the stored member id and the
 * current language code with it, and reports the result through the inherited callback. The
 * loading indicator stays up until the response or failure arrives.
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

public class FindPassRepository extends BaseRepository {

    private Context context;

    public FindPassRepository(Context context) {
        this.context = context;
    }

    public void callFindPassAPI(String email, int what) {
        showLoading(context);
        RetrofitClient.get2().findPassword(email, StaticValue.user_memberId, Utils.getLangCode()).enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                dismissLoading(context);
                // Retrofit leaves body() null for non-2xx responses, so the null check alone sends
                // those to onFailed, as does any status code Utils.retroSuccess rejects.
                if (response.body() != null && Utils.retroSuccess(response.body().getHeader().getStatusCode())) {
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
