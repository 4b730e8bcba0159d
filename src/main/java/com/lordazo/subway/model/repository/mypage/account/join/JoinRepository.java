package com.lordazo.subway.model.repository.mypage.account.join;

import android.content.Context;
import android.os.Build;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.BaseRepository;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.LoginInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.etc.LocationHelper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up and sign-in calls: duplicate checks, member join (e-mail and SNS), config, login and
 * push token. Checks and joins report a boolean, config reports true, and both logins report
 * String[]{statusCode, authKey, nickname, thumbnail, profile, memberId}.
 */
public class JoinRepository extends BaseRepository {
    private Context context;
    private String code = "";
    private String acceptLon = "";
    private String acceptLat = "";
    private String acceptLang = "";

    public JoinRepository(Context context) {
        this.context = context;
        initLocationInfo();
    }

    /**
     * Same snapshot as the intro and my page repositories. Longitude and latitude stay "" when no
     * location is available.
     */
    private void initLocationInfo() {
        StaticValue.myLocation = LocationHelper.getInstance(context).getLocation();
        code = Utils.getTelephonecode();
        if (StaticValue.myLocation != null) {
            acceptLon = Double.toString(StaticValue.myLocation.getLongitude());
            acceptLat = Double.toString(StaticValue.myLocation.getLatitude());
        }
        acceptLang = Utils.getGeocoder();
    }

    public void callCheckNicknameAPI(String nickname, int taskId) {
        callCheckAPI(RetrofitClient.get2().checkNickname(nickname), taskId);
    }

    public void callCheckEmailAPI(String email, int taskId) {
        callCheckAPI(RetrofitClient.get2().checkEmail(email), taskId);
    }

    public void callJoinMemberSnsAPI(String nickname, String snsPlatform, String snsId, int taskId) {
        callCheckAPI(RetrofitClient.get2().joinMemberSns(Utils.getAndroidID(), nickname, snsPlatform, snsId,
                StaticValue.user_memberId, acceptLon, acceptLat, acceptLang), taskId);
    }

    public void callJoinMemberAPI(String email, String password, String passwordConfirm, String nickname, int taskId) {
        callCheckAPI(RetrofitClient.get2().joinMember(Utils.getAndroidID(), email, password, passwordConfirm, nickname,
                StaticValue.user_memberId, acceptLon, acceptLat, acceptLang), taskId);
    }

    /**
     * A 200 header status gives true and any other status false. Only a failed request or a
     * reply without a header reaches onFailed.
     */
    private void callCheckAPI(Call<BaseResponseInfo> call, final int taskId) {
        showLoading(context);
        call.enqueue(new Callback<BaseResponseInfo>() {
            @Override
            public void onResponse(Call<BaseResponseInfo> call, Response<BaseResponseInfo> response) {
                dismissLoading(context);
                try {
                    callback.onSuccess(Utils.retroSuccess(response.body().getHeader().getStatusCode()), taskId);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * Stores the returned settings the way the start-up config call does and reports true.
     */
    public void callConfigAPI(String mccmnc, final int taskId) {
        RetrofitClient.get3().config(StaticValue.user_memberId, Utils.getAndroidID(), "1", "1", mccmnc, Build.MODEL, "KOR",
                PreferenceUtil.getLocation(), Utils.getVersion(), Utils.getLangCode(), acceptLon, acceptLat, acceptLang)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body()).optJSONObject("body");
                            StaticValue.user_memberId = object.optString("memberId");
                            StaticValue.user_poisearch = object.optString("mapPoiSearchYn");
                            PreferenceUtil.saveHybridUrl(object.toString());
                            callback.onSuccess(true, taskId);
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                            callback.onFailed(taskId);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callback.onFailed(taskId);
                    }
                });
    }

    /**
     * Signs in with the e-mail and password saved in preferences.
     */
    public void callLoginAPI(int taskId) {
        callLogin(RetrofitClient.get2().login(Utils.getAndroidID(), PreferenceUtil.loadId(), PreferenceUtil.getPassword()), taskId);
    }

    /**
     * Signs in with the SNS platform and id saved in preferences.
     */
    public void callLoginSnsAPI(int taskId) {
        callLogin(RetrofitClient.get2().loginSns(Utils.getAndroidID(), PreferenceUtil.getLoginInfo(), PreferenceUtil.getSnsId(),
                acceptLon, acceptLat, acceptLang), taskId);
    }

    /**
     * The status code always comes first. The profile fields are "" when the reply has no
     * profile, for example when the account is unknown. Image paths are relative, so the web
     * host is put in front of them.
     */
    private void callLogin(Call<LoginInfo> call, final int taskId) {
        showLoading(context);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                dismissLoading(context);
                try {
                    LoginInfo info = response.body();
                    String[] userInfo = new String[]{String.valueOf(info.getHeader().getStatusCode()), "", "", "", "", ""};
                    if (info.getBody() != null && info.getBody().getProfile() != null) {
                        userInfo[1] = info.getBody().getProfile().getAuthKey();
                        userInfo[2] = info.getBody().getProfile().getNickname();
                        userInfo[3] = RetrofitClient.HTTP_NEW2 + info.getBody().getProfile().getThumbnailImg();
                        userInfo[4] = RetrofitClient.HTTP_NEW2 + info.getBody().getProfile().getProfileImg();
                        userInfo[5] = info.getBody().getProfile().getMemberId();
                    }
                    callback.onSuccess(userInfo, taskId);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                dismissLoading(context);
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * Registers the push ids saved by the push receiver with the current push preference. Any
     * reply counts as success.
     */
    public void callSaveTokenAPI(final int taskId) {
        RetrofitClient.get3().getSaveToken_LIB("SAVE_TOKN", "Y", Utils.getAndroidID(), PreferenceUtil.getSetPush() ? "Y" : "N", "1", "1",
                Build.MODEL, "start", PreferenceUtil.getUserId(), PreferenceUtil.getChannelId(), Utils.getVersion(), code, "KOR",
                PreferenceUtil.getLocation(), acceptLon, acceptLat, acceptLang)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        callback.onSuccess(null, taskId);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        callback.onFailed(taskId);
                    }
                });
    }
}
