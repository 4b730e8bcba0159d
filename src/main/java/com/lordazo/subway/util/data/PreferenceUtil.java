/*
 * Wraps one private SharedPreferences file, data_saved, behind static getters and setters, each
 * bound to a fixed key and default. initPreferUtil must run before any other call, since every
 * read and write goes through the stored context. All writes go through putString, putBoolean or
 * putInt, which commit with apply.
 */
package com.lordazo.subway.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/***
 * @Comment 공유 프리퍼런스 저장 / 불러오기
 */
public class PreferenceUtil {
    private static String filename = "data_saved";
    private static Context mContext;

    /**
     * Keeps only the first context given; later calls do nothing, so that context stays referenced
     * as long as this class is loaded.
     */
    public static void initPreferUtil(Context context) {
        if (mContext == null) {
            mContext = context;
        }
    }

    public static SharedPreferences getSharedPreference() {
        // Fetched on each call; MODE_PRIVATE keeps the file readable only by this app.
        return mContext.getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following read sees the new value even before the write finishes.
     */
    public static void putString(String key, String value) {
        getSharedPreference().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getSharedPreference().edit().putInt(key, value).apply();
    }

    public static void savePoiSubwayList(String json) {
        putString("poi_subyway_list", json);
    }

    /**
     * Returns an empty string when nothing was saved. The key is spelled poi_subyway_list and must
     * match savePoiSubwayList.
     */
    public static String readPoiSubwayList() {
        return getSharedPreference().getString("poi_subyway_list", "");
    }

    public static void saveID(String id) {
        putString("user_email", id);
    }

    public static String loadId() {
        return getSharedPreference().getString("user_email", "");
    }

    public static void savePassword(String password) {
        putString("password", password);
    }

    public static void saveHybridUrl(String url){
        putString("hybrid_url", url);
    }

    public static String getHybridUrl(){
        return getSharedPreference().getString("hybrid_url", "");
    }

    public static String getPassword() {
        return getSharedPreference().getString("password", "");
    }

    public static void saveLoginInfo(String info) {
        putString("login_info", info);
    }

    public static String getLoginInfo() {
        return getSharedPreference().getString("login_info", "");
    }

    public static void saveSnsId(String id) {
        putString("sns_id", id);
    }

    public static String getSnsId() {
        return getSharedPreference().getString("sns_id", "");
    }

    public static void saveAutoLogin(boolean flag) {
        putBoolean("auto_login", flag);
    }

    public static boolean isAutoLogin() {
        // Auto-login stays off unless it is explicitly saved as true.
        return getSharedPreference().getBoolean("auto_login", false);
    }

    public static void saveWillSaveId(boolean flag) {
        putBoolean("will_save_id", flag);
    }

    public static boolean willSaveId() {
        // Defaults to true, so the ID is saved unless the user turned this off.
        return getSharedPreference().getBoolean("will_save_id", true);
    }

    /*###### 한국 떠들이 관련 ######*/

    /* 푸시 저장 관련 */
    public static void saveIngNoti(boolean clicked) {
        putBoolean("ingtalk_noti", clicked);
    }

    public static boolean readIngNoti() {
        // Defaults to true until the user saves a choice.
        return getSharedPreference().getBoolean("ingtalk_noti", true);
    }

    public static void saveShowingBBSCount(int count) {
        putInt("bbs", count);
    }

    public static int readShowingBBSCount() {
        return getSharedPreference().getInt("bbs", 0);
    }

    /* 언어 세팅 */

    public static int readLanguage() {
        return getSharedPreference().getInt("language", 0);
    }

    public static void saveLanguage(int value) {
        putInt("language", value);
    }

    /**
     * Returns a boxed Boolean, false when the tutorial flag was never saved.
     */
    public static Boolean getTutorial() {
        return getSharedPreference().getBoolean("activity_tutorial", false);
    }

    public static void saveTutorial(boolean isClick) {
        putBoolean("activity_tutorial", isClick);
    }


    public static void saveClickCount(int count) {
        putInt("clickcount", count);
    }

    public static int getClickCount() {
        // Defaults to 1, not 0, when no count is stored.
        return getSharedPreference().getInt("clickcount", 1);
    }

    public static void saveIsAgreeBeacib(boolean isAgree) {
        putBoolean("agree_beacon", isAgree);
    }

    /**
     * Stays true until saveIsFirst runs. Through this class the flag only moves from true to
     * false, under the key isnewfirst_7.
     */
    public static boolean getIsFirst() {
        return getSharedPreference().getBoolean("isnewfirst_7", true);
    }

    public static void saveIsFirst() {
        putBoolean("isnewfirst_7", false);
    }

    /**
     * Maps the region codes SE, BU, DJ, DG and GJ to their own commonstation keys; any other code
     * stores nothing.
     */
    public static void saveStation(String stationNames, String type) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();

        switch (type) {
            case "SE":
                putString("commonstation_se", stationNames);
                break;
            case "BU":
                putString("commonstation_bu", stationNames);
                break;
            case "DJ":
                putString("commonstation_dj", stationNames);
                break;
            case "DG":
                putString("commonstation_dg", stationNames);
                break;
            case "GJ":
                putString("commonstation_gj", stationNames);
                break;
            default:
                break;
        }


    }

    /*버전 저장*/

    public static void saveVersion(String versionName) {
        putString("version", versionName);
    }

    public static String getVersion() {
        return getSharedPreference().getString("version", "");
    }

    public static void saveSysNotiVersion(String value) {
        putString("sys_noti_version", value);
    }

    public static String getSysNotiVersion() {
        // Defaults to the string "0" when no version has been saved.
        return getSharedPreference().getString("sys_noti_version", "0");
    }

    public static void saveViewAdPop(String value) {
        putString("view_day", value);
    }

    public static String getViewAdPop() {
        return getSharedPreference().getString("view_day", "0");
    }


    /*푸시 알림 수신 유무*/
    public static void saveSetPush(boolean isChecked) {
        putBoolean("push_on", isChecked);
    }


    /*한국인 떠드니 푸시 알림 수신 유무*/
    public static void saveIngPush(boolean isChecked) {
        // Logs each saved value before storing it under talk_on.
        Log.d("#######", "saveIngPush : " + isChecked);
        putBoolean("talk_on", isChecked);
    }

    public static boolean getSetPush() {
        return getSharedPreference().getBoolean("push_on", true);
    }

    public static boolean getIngPush() {
        return getSharedPreference().getBoolean("talk_on", true);
    }

    public static void saveLocation(String location) {
        putString("location", location);
    }

    public static String getLocation() {
        // Falls back to SE when no location was saved; getHotPlaceLocation keeps its own key with
        // the same default.
        return getSharedPreference().getString("location", "SE");
    }

    public static void saveHotPlaceLocation(String value) {
        putString("HotPlacelocation", value);
    }

    public static String getHotPlaceLocation() {
        return getSharedPreference().getString("HotPlacelocation", "SE");
    }


    public static void saveNewTalk(int newNum) {
        putInt("newTalk", newNum);
    }

    public static int getNewTalk() {
        return getSharedPreference().getInt("newTalk", 0);
    }

    public static String getNation() {
        // Returns KOR when the nation key holds nothing.
        return getSharedPreference().getString("nation", "KOR");
    }

    public static void saveUserId(String userId) {
        putString("user_id", userId);
    }

    public static String getUserId() {
        // Unlike most string getters here, the user and channel ids default to null rather than an
        // empty string, so callers must check for null.
        return getSharedPreference().getString("user_id", null);
    }

    public static void saveChannelId(String id) {
        putString("channel_id", id);
    }

    public static String getChannelId() {
        return getSharedPreference().getString("channel_id", null);
    }

    public static int getAdCount() {
        return getSharedPreference().getInt("adcount", 0);
    }

    public static void setAdCount(int count) {
        putInt("adcount", count);
    }

    public static int getAdTotCount() {
        return getSharedPreference().getInt("adtotcount", 0);
    }

    public static void setAdTotCount(int count) {
        putInt("adtotcount", count);
    }

    /*갤러리 첫 접속 확인*/
    public static void setFirstGallary(boolean isFirst) {
        putBoolean("gallary_isfirst", isFirst);
    }

    public static boolean getFirstGallary() {
        // Defaults to false, while the confirm flag below defaults to true.
        return getSharedPreference().getBoolean("gallary_isfirst", false);
    }

    /*갤러리 확인 상황*/
    public static void setConfirmGallary(boolean isConfirm) {
        putBoolean("gallary_isconfirm", isConfirm);
    }

    public static boolean getConfirmGallary() {
        return getSharedPreference().getBoolean("gallary_isconfirm", true);
    }

    public static void setPhotoUrlString(String urlString) {
        putString("photoUrl", urlString);
    }

    public static String getPhotoUrlString() {
        return getSharedPreference().getString("photoUrl", "");
    }
}
