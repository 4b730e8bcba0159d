/*
 * Fetches the recommendation list for the current member, language and saved location. Loading is
 * shown before the request and dismissed on any reply or transport failure, and the outcome goes
 * to the inherited callback under the given taskId.
 */
package com.lordazo.subway.model.repository.recommend;

import android.content.Context;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.RecommInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendRepository extends BaseRepository {

    private Context context;

    public RecommendRepository(Context context) {
        this.context = context;
    }

    public void callRecommendListAPI(int taskId) {

        showLoading(context);

        String memId = StaticValue.user_memberId;

        String lang = Utils.getLangCode();
        String loc = PreferenceUtil.getLocation();

        RetrofitClient.get2().callRecommendList(memId, lang, loc).enqueue(new Callback<RecommInfo>() {
            @Override
            public void onResponse(Call<RecommInfo> call, Response<RecommInfo> response) {
                dismissLoading(context);

                // Only HTTP 404 counts as failure. Any other status goes to onSuccess, and
                // Retrofit's body() is null for non-2xx responses, so the listener may receive a
                // null RecommInfo.
                if (response.raw().code() == 404) {
                    callback.onFailed(taskId);
                } else {
                    callback.onSuccess(response.body(), taskId);
                }
            }

            @Override
            public void onFailure(Call<RecommInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });

    }
}
