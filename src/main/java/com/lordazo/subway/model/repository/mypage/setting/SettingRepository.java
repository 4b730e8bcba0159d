/*
 * Applies settings changes both locally and on the server: push-token registration with location
 * data, the push on/off switch, the display language, and fetching one of three terms texts. Each
 * method shows the loading indicator first and dismisses it in every network callback, then
 * reports through the inherited callback with the caller's task code. Preferences and static state
 * are written either in the callbacks or before the request, so what ends up stored depends on
 * which method runs and, in some cases, on whether the server answered.
 */
package com.lordazo.subway.model.repository.mypage.setting;

import android.content.Context;
import android.os.Build;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.AccountInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LocationHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingRepository extends BaseRepository {
    private Context context;

    public SettingRepository(Context context) {this.context = context;}

    /**
     * isUse decides only the locally saved push flag; the request itself sends the fixed "Y"
     * together with the device, version and location fields.
     */
    public void callSaveTokenAPI(String isUse, final int task) {
        showLoading(context);
        LocationHelper mLocationHelper = LocationHelper.getInstance(context);
        mLocationHelper.getGeoLocation();

        RetrofitClient.get()
                .getSaveToken_LIB("SAVE_TOKN", "Y", Utils.getAndroidID(), "N", "1",
                        "1", Build.MODEL, "start", PreferenceUtil.getUserId(), PreferenceUtil.getChannelId(),
                        Utils.getVersion(), Utils.getTelephonecode(), "KOR",
                        PreferenceUtil.getLocation(), Double.toString(mLocationHelper.getLon()),
                        Double.toString(mLocationHelper.getLat()), Utils.getGeocoder())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        PreferenceUtil.saveSetPush(isUse.equalsIgnoreCase("y"));
                        callback.onSuccess(null, task);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoading(context);
                        // Failure is handled exactly like success: the push flag is saved and
                        // onSuccess runs with null data, so the caller cannot tell the two apart;
                        // only "y" in any letter case saves true.
                        PreferenceUtil.saveSetPush(isUse.equalsIgnoreCase("y"));
                        callback.onSuccess(null, task);
                    }
                });
    }

    public void callIngtalkPushAPI(final boolean isUse, final int task) {
        showLoading(context);
        RetrofitClient.get()
                .ingPushOnOff("Y", StaticValue.user_memberId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        PreferenceUtil.saveIngPush(isUse);
                        callback.onSuccess(null, task);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On failure neither the preference nor the callback is touched, so the
                        // caller gets no signal and the stored flag keeps its old value.
                        dismissLoading(context);
                    }
                });
    }

    public void callChangeLanguageAPI(final int language , final int task) {
        // The new language is applied to the configuration, static flags and preferences before
        // the request is sent, so it stays in effect even when the request fails; failure only
        // dismisses the loading indicator.
        showLoading(context);
        Utils.setLanguageConfigure(context, language);
        StaticValue.isLanguageChange = true;
        StaticValue.language = language;
        StaticValue.isFirst = true;
        PreferenceUtil.saveLanguage(language);
        RetrofitClient.get()
                .getSaveSelLang("SAVE_SEL_LANG",Utils.getAndroidID(), Utils.getLangCode())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        dismissLoading(context);
                        callback.onSuccess(null,task);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        dismissLoading(context);
                    }
                });
    }

    public void callTermsAPI(final int nTerm,final int task){
        showLoading(context);
        RetrofitClient.get2()
        .getTerms(Utils.getLangCode())
        .enqueue(new Callback<AccountInfo.TermInfo>() {
            @Override
            public void onResponse(Call<AccountInfo.TermInfo> call, Response<AccountInfo.TermInfo> response) {
                dismissLoading(context);
                // An unsuccessful HTTP status dismisses the indicator but calls neither onSuccess
                // nor onFailed.
                if (response.isSuccessful()){
                    AccountInfo.TermInfo dtoTerms = response.body();
                    String resultText = "";
                    // Picks the term by index: 0 gives term1, 1 gives term2 and any other value,
                    // such as 2 or -1, gives term3.
                    if(nTerm == 0){
                        resultText = dtoTerms.getBody().getTerm1().getContent();
                    }else if(nTerm == 1){
                        resultText = dtoTerms.getBody().getTerm2().getContent();
                    }
                    else{
                        resultText = dtoTerms.getBody().getTerm3().getContent();
                    }

                    callback.onSuccess(resultText,task);
                }
            }

            @Override
            public void onFailure(Call<AccountInfo.TermInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(task);
            }
        });
    }
}
