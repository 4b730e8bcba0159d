/*
 * Fetches the member terms for the current language and passes their three content strings to the
 * inherited callback. A call shows the loading indicator and enqueues the request asynchronously.
 * Every outcome dismisses the indicator before reporting under the caller's taskId. A successful
 * HTTP reply yields a String array of the contents; an HTTP error or a transport failure yields
 * onFailed.
 */
package com.lordazo.subway.model.repository.term;

import android.content.Context;

import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AccountInfo;
import com.lordazo.subway.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermRepository extends BaseRepository {
    /**
     * Kept so the loading indicator can be shown and dismissed around each request.
     */
    private Context context;
    public TermRepository(Context context)
    {
        this.context = context;
    }

    //MARK:회원약관정보조회API
    public void callTermsViewAPI(final int taskId){
        showLoading(context);
        // The language code is read when the call is made, so a language change affects only later
        // requests.
        Call<AccountInfo.TermInfo> call = RetrofitClient.get2().getTerms(Utils.getLangCode());
        call.enqueue(new Callback<AccountInfo.TermInfo>() {
            @Override
            public void onResponse(Call<AccountInfo.TermInfo> call, Response<AccountInfo.TermInfo> response) {
                dismissLoading(context);
                if(response.isSuccessful()){
                    AccountInfo.TermInfo body = response.body();
                    // Each term's content is read through the body, so the reply must carry
                    // body.term1 to body.term3.
                    String term1 = body.getBody().getTerm1().getContent();
                    String term2 = body.getBody().getTerm2().getContent();
                    String term3 = body.getBody().getTerm3().getContent();
                    // order delivered to the callback: term1, term3, term2
                    String[] datas = new String[3];
                    datas[0] = term1;
                    datas[1] = term3;
                    datas[2] = term2;
                    callback.onSuccess(datas,taskId);
                }else{
                    // Reached for any non-2xx HTTP status, and no body is read in that case.
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<AccountInfo.TermInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }
}
