/*
 * Fetches community board data through the second Retrofit client. Each request is wrapped in the
 * loading indicator and reports to the inherited callback under the caller's key. The main-board
 * call treats any non-2xx status as failure, while the new-talk call fails only on a 404.
 */
package com.lordazo.subway.model.repository.community;

import android.content.Context;

import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.CommunityInfo;
import com.lordazo.subway.network.vo.NewTalkInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityRepository extends BaseRepository {
    private Context context;
    public CommunityRepository(Context context){
        this.context = context;
    }

    public void callCommunityMainAPI(final int key, int stationCd, int boardCd){
        showLoading(context);

        String langCode = Utils.getLangCode();
        // The station and board codes are passed through unchanged, together with the current
        // language code.
        RetrofitClient.get2().getCommunityMain(langCode, stationCd, boardCd).enqueue(new Callback<CommunityInfo>() {
            @Override
            public void onResponse(Call<CommunityInfo> call, Response<CommunityInfo> response) {
                dismissLoading(context);
                // Any non-2xx status is treated as failure, since Retrofit gives a null body for
                // those statuses.
                if (!response.isSuccessful()) {
                    callback.onFailed(key);
                }else {
                    callback.onSuccess(response.body(), key);
                }
            }

            @Override
            public void onFailure(Call<CommunityInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(key);
            }
        });
    }

    public void callGetNewTalkListAPI(int key, int boardSeq) {
        showLoading(context);

        Utils.getLangCode();
        // boardSeq is the only request parameter. A 404-only rule decides between failure
        // and success.
        RetrofitClient.get2().newTalkCheck(boardSeq).enqueue(new Callback<NewTalkInfo>() {
            @Override
            public void onResponse(Call<NewTalkInfo> call, Response<NewTalkInfo> response) {
                dismissLoading(context);
                // The check uses the raw status code, so any other status reaches onSuccess. For
                // example, a 500 arrives there with the null body that Retrofit gives non-2xx
                // responses.
                if (response.raw().code() == 404) {
                    callback.onFailed(key);
                } else {
                    callback.onSuccess(response.body(), key);
                }
            }

            @Override
            public void onFailure(Call<NewTalkInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(key);
            }
        });
    }
}
