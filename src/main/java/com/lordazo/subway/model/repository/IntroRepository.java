/*
 * Sets up the app at launch and runs the intro-stage server calls. The constructor settles the
 * language and an ad-rotation counter in preferences, and reads the device location and telephone
 * code into fields. On first run or after a version change it also copies the station database on
 * a background thread. Each call method then sends one Retrofit request and reports through the
 * inherited callback with the caller's taskId, passing null to onSuccess because results are
 * stored in StaticValue or PreferenceUtil. The location fields filled in the constructor are sent
 * by the config and token calls.
 */
package com.lordazo.subway.model.repository;

import android.content.Context;
import android.os.Build;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.network.vo.LoginInfo;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.FileUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.util.etc.LocationHelper;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Location values are captured once in the constructor and reused by every later request from the
 * same instance.
 */
public class IntroRepository extends BaseRepository {
    private Context context;

    /**
     * Request parameters shared by callInitConfigAPI and callSaveTokenAPI; they start as empty
     * strings, and the longitude and latitude stay empty when no location fix is available.
     */
    private String code = "", acceptLon = "", acceptLat = "", acceptLang = "";


    /**
     * The three steps run in this order on the calling thread, but the database copy started by
     * copyDB may still be running on its own thread when the constructor returns.
     */
    public IntroRepository(Context context) {
        super();
        this.context = context;

        initConfig();
        initLocationInfo();
        copyDB();
    }

    /**
     * Chooses the app language and advances the ad counter; on first run language 3 is used and
     * the gallery flags are set for a first visit, otherwise the saved language is reused.
     */
    private void initConfig() {
        if (PreferenceUtil.getIsFirst()) {
            StaticValue.language = 3;
            PreferenceUtil.setFirstGallary(true);
            PreferenceUtil.setConfirmGallary(false);
        } else {
            StaticValue.language = PreferenceUtil.readLanguage();
            PreferenceUtil.setFirstGallary(false);
        }
        // On first run this stores the default 3, so later launches, which take the else branch,
        // read it back with readLanguage.
        PreferenceUtil.saveLanguage(StaticValue.language); // 언어 저장
        Utils.setLanguageConfigure(context, StaticValue.language);

        // Cycles the ad counter from 1 up to the total and back: with a total of 3 the stored
        // value goes 1, 2, 3, 1 across launches, and if the total is 0 or less the counter is
        // always reset to 1.
        int idx = PreferenceUtil.getAdCount();
        if (idx < PreferenceUtil.getAdTotCount()) PreferenceUtil.setAdCount(++idx);
        else PreferenceUtil.setAdCount(1);
    }

    /**
     * Records the device location, the saved location preference and the telephone code; longitude
     * and latitude are formatted with Double.toString, e.g. 126.97 becomes "126.97".
     */
    private void initLocationInfo() {
        StaticValue.myLocation = LocationHelper.getInstance(context).getLocation();
        StaticValue.location = PreferenceUtil.getLocation();
        code = Utils.getTelephonecode();
        // Without this check getLongitude would throw when getLocation returns null; in that case
        // acceptLon and acceptLat remain empty strings.
        if (StaticValue.myLocation != null) {
            acceptLon = Double.toString(StaticValue.myLocation.getLongitude());
            acceptLat = Double.toString(StaticValue.myLocation.getLatitude());
        }
        acceptLang = Utils.getGeocoder();
    }

    /**
     * Copies the database only on first run or when the saved version string differs from the
     * installed versionName; an exception while checking the version is printed and no copy
     * starts.
     */
    private void copyDB() {
        try {
            //새로 업데이트 되었는지
            if (PreferenceUtil.getIsFirst() || !PreferenceUtil.getVersion().equals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName)) {
                // The copy runs on a new thread so the constructor does not wait for it;
                // exceptions inside it are only printed, so callers get no signal that the copy
                // failed or finished.
                Thread checkThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The operator is obtained with this context before FileUtil copies
                            // the database, and setNull runs only after copyDatabase returns
                            // without throwing; if the copy throws, setNull is skipped.
                            StationSQLOperator.get(context);
                            FileUtil.get(context);
                            FileUtil.copyDatabase();
                            StationSQLOperator.setNull();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                checkThread.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends device, location and language details to the config endpoint and stores the returned
     * settings; the memberId sent is the current StaticValue value, which the reply then replaces.
     */
    public void callInitConfigAPI(int taskId){
        RetrofitClient.get3().config(StaticValue.user_memberId, Utils.getAndroidID(), "1", "1", code, Build.MODEL, "KOR", PreferenceUtil.getLocation(), Utils.getVersion(), Utils.getLangCode(), acceptLon, acceptLat, acceptLang)
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 String data = response.body();
                                 // A missing body is reported as success with nothing stored and
                                 // without calling dismissLoading.
                                 if (data == null) {
                                     callback.onSuccess(null, taskId);
                                     return;
                                 }
                                 dismissLoading(context);
                                 try {
                                     // getJSONObject throws when body or subway is absent, so that
                                     // case reaches onFailed before anything is saved.
                                     JSONObject obj = new JSONObject(data),
                                             bodyObj = obj.getJSONObject("body"),
                                             subwayObj = bodyObj.getJSONObject("subway");
                                     // Stored as one JSON string of the entire body object, before
                                     // HybridUrl.newVersion is called.
                                     PreferenceUtil.saveHybridUrl(bodyObj.toString());
                                     HybridUrl.newVersion();

                                     // optString yields an empty string for a missing key, so
                                     // memberId and mapPoiSearchYn are overwritten with "" rather
                                     // than failing.
                                     StaticValue.user_memberId = bodyObj.optString("memberId");
                                     StaticValue.user_poisearch = bodyObj.optString("mapPoiSearchYn");
                                     // getJSONArray still throws if poiSubwayList is missing or
                                     // not an array, and by then the body, memberId and poi flag
                                     // have already been saved.
                                     JSONArray subwayArr = subwayObj.getJSONArray("poiSubwayList");
                                     String subwayStr = subwayArr.toString();
                                     // Strips the outer brackets from the array's JSON text:
                                     // [10,20] becomes "10,20", an empty array becomes "", and
                                     // string elements keep their double quotes.
                                     String subway = subwayStr.substring(1, subwayStr.length() - 1);
                                     PreferenceUtil.savePoiSubwayList(subway);

                                     callback.onSuccess(null, taskId);

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     // Only JSON errors, including missing keys, are reported as failure here.
                                     callback.onFailed(taskId);
                                 }
                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 callback.onFailed(taskId);
                             }
                         }
                );
    }


    /**
     * Logs in again with stored credentials and fills the user fields in StaticValue; when
     * isSNSLogin is true it calls login with the stored id and password, otherwise loginSns with
     * the saved login info and SNS id, and the same flag is stored in connectByEmail.
     */
    public void callAutoLoginAPI(boolean isSNSLogin, int taskId){
        (isSNSLogin? RetrofitClient.get2().login(Utils.getAndroidID(), PreferenceUtil.loadId(), PreferenceUtil.getPassword())
                : RetrofitClient.get2().loginSns(Utils.getAndroidID(), PreferenceUtil.getLoginInfo(), PreferenceUtil.getSnsId())).enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                try {
                    LoginInfo info = response.body();
                    // A null anywhere along the body and profile chain, including a null body from
                    // a non-2xx reply, throws NullPointerException here and ends in onFailed with
                    // no user field changed.
                    StaticValue.user_authkey = info.getBody().getProfile().getAuthKey();
                    StaticValue.user_nickname = info.getBody().getProfile().getNickname();
                    StaticValue.user_thumbnail = "http://www.metro-guide.example" + info.getBody().getProfile().getThumbnailImg();
                    StaticValue.user_profile = "http://www.metro-guide.example" + info.getBody().getProfile().getProfileImg();
                    StaticValue.user_memberId = info.getBody().getProfile().getMemberId();
                    StaticValue.connectByEmail = isSNSLogin;
                    // isLogin and changeLogin are set only after every profile field has been
                    // read, so a failed read leaves them unchanged.
                    StaticValue.isLogin = true;
                    StaticValue.changeLogin = true;

                    callback.onSuccess(null, taskId);
                }catch (NullPointerException error){
                    error.printStackTrace();
                    callback.onFailed(taskId);
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                callback.onFailed(taskId);
            }
        });
    }

    /**
     * Registers a push token with device and location details; the reply body is not read, so any
     * HTTP reply, including an error status, counts as success and only a transport failure
     * reaches onFailed.
     */
    public void callSaveTokenAPI(String token, String m_id, String m_gigi, int taskId){
        // The code and accept values come from the constructor, while "start", "1", "1" and "KOR"
        // are sent as fixed strings.
        RetrofitClient.get3().getSaveToken_LIB("SAVE_TOKN", "Y",Utils.getAndroidID(), token,"1", "1",  Build.MODEL, "start", m_id, m_gigi, Utils.getVersion(), code, "KOR", PreferenceUtil.getLocation(), acceptLon, acceptLat, acceptLang)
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

    /**
     * Reports the current language code for this device; as with the token call, any received
     * reply is treated as success.
     */
    public void callSaveSelLangAPI(int taskId){
        RetrofitClient.get3().getSaveSelLang("SAVE_SEL_LANG", Utils.getAndroidID(), Utils.getLangCode())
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

    /**
     * Fetches recommended stations as XML and stores their names per city code in preferences.
     */
    public void callRecommendStationAPI(int taskId){
        RetrofitClient.get3().getSTATION_RECOMM_LIST("RCMD_STATION_LIST", Utils.getVersion())
            .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null body, which includes non-2xx replies, is reported as failure
                        // here, unlike callInitConfigAPI, which reports it as success.
                        String result = response.body();
                        if (result == null) {
                            callback.onFailed(taskId);
                            return;
                        }
                        try {
                            Document xmlDoc = DocumentHelper.parseText(result);
                            // selectSingleNode returns null when the path is absent, so getText
                            // throws and the catch below reports onFailed; a parse error in
                            // parseText ends the same way.
                            String retCode = xmlDoc.selectSingleNode("/response/common/ret_code").getText();
                            // Any other ret_code, or an empty station list, skips saving but still
                            // reaches onSuccess, leaving previously stored station strings in
                            // place.
                            if (retCode.equals("0000")) {
                                List<Node> stations = xmlDoc.selectNodes("/response/data/station_info");
                                if (stations.size() > 0) {
                                    StringBuilder sb_se = new StringBuilder();         //서울
                                    StringBuilder sb_bu = new StringBuilder();          //부산
                                    StringBuilder sb_dj = new StringBuilder();          //대전
                                    StringBuilder sb_dg = new StringBuilder();          //대구
                                    StringBuilder sb_gj = new StringBuilder();           //광주
                                    // Each name is prefixed with "/", so SE stations named A and B
                                    // give "/A/B"; city codes other than the five listed are
                                    // ignored, and a station missing city_cd or name_simp throws
                                    // and fails the whole call.
                                    for (Node node : stations) {
                                        String area = node.selectSingleNode("city_cd").getText();
                                        switch (area) {
                                            case "SE":                  //서울
                                                sb_se.append("/");
                                                sb_se.append(node.selectSingleNode("name_simp").getText());
                                                break;
                                            case "BU":               //부산
                                                sb_bu.append("/");
                                                sb_bu.append(node.selectSingleNode("name_simp").getText());
                                                break;
                                            case "DJ":            //대전
                                                sb_dj.append("/");
                                                sb_dj.append(node.selectSingleNode("name_simp").getText());
                                                break;
                                            case "DG":           //대구
                                                sb_dg.append("/");
                                                sb_dg.append(node.selectSingleNode("name_simp").getText());
                                                break;
                                            case "GJ":          //광주
                                                sb_gj.append("/");
                                                sb_gj.append(node.selectSingleNode("name_simp").getText());
                                                break;
                                        }
                                    }
                                    // 지역별로 추천 역의 이름을 저장합니다.
                                    PreferenceUtil.saveStation(sb_se.toString(), "SE");
                                    // These saves run only when the reply held at least one
                                    // station, and they overwrite all five codes, so a city absent
                                    // from the reply ends up stored as an empty string.
                                    PreferenceUtil.saveStation(sb_bu.toString(), "BU");
                                    PreferenceUtil.saveStation(sb_dj.toString(), "DJ");
                                    PreferenceUtil.saveStation(sb_dg.toString(), "DG");
                                    PreferenceUtil.saveStation(sb_gj.toString(), "GJ");
                                }
                            }
                            callback.onSuccess(null, taskId);
                        } catch (Exception e) {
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
     * Uploads station click statistics read from the local station database.
     */
    public void callSendStationStatsAPI(int taskId){
        try {
            String data = StationSQLOperator.get(context).getClick();		//지하철역 통계정보를 알아옵니다.
            // When data is null or at most three characters long, no request is sent and neither
            // callback method is called, so a caller waiting on taskId gets no report.
            if (data != null && data.length() > 3) {
                RetrofitClient.get3().SendStationHistory("SAVE_STATION_STATS_INFO", StaticValue.user_memberId, data, Utils.getVersion())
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
        }catch (Exception e){
            // Covers exceptions from opening the database or reading clicks, which are reported as
            // onFailed; response handling runs later and is outside this try.
            e.printStackTrace();
            callback.onFailed(taskId);
        }
    }



}
