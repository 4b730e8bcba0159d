/*
 * Builds the web page addresses the app opens, all from one JSON document read from
 * PreferenceUtil.getHybridUrl(). Its web object holds the base url, a menuList that maps menu
 * codes to paths, and the flag maps usableSnsList and usableLanguage; subway.minVersion drives the
 * update check. Each page getter joins base and path through getUrl and may replace {seq}. It then
 * appends the Utils.querySeparator result and lang. The JSON is parsed again on every call, so
 * each result reflects the document stored at that moment.
 */
package com.lordazo.subway.util.etc;

import android.content.Context;

import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridUrl {

    /**
     * Menu codes used as keys in web.menuList; the getters below pass the same codes as literals,
     * for example "M300" for TRIPINFO.
     */
    public static final String HOTPLACE = "M100";
    public static final String HOTPLACE_ = "M110";
    public static final String SCHEDULE = "M200";
    public static final String SCHEDULE_ = "M210";
    public static final String TRIPINFO = "M300";
    public static final String TRIPINFO_TIPS = "M310";
    public static final String TRIPINFO_TIPS_ = "M311";
    public static final String TRIPINFO_COUPONS = "M320";
    public static final String TRIPINFO_COUPONS_ = "M321";
    public static final String TRIPINFO_EVENT = "M330";
    public static final String TRIPINFO_EVENT_ = "M331";
    public static final String MYPAGE = "M400";
    public static final String MYPAGE_MANAGE_SCHEDULE = "M410";
    public static final String MYPAGE_BOOKMARK_SCHEDULE = "M420";
    public static final String MYPAGE_BOOKMARK_PLACE = "M421";
    public static final String MYPAGE_BOOKMARK_TRABEL = "M422";
    public static final String MYPAGE_INFO = "M430";
    public static final String MYPAGE_COUPON = "M440";
    public static final String MYPAGE_INQUIRY = "M510";
    public static final String HELPDESK_FAQ = "M520";
    public static final String HELPDESK_NOTICE = "M530";
    public static final String HELPDEST_NOTICE_DETAIL = "M531";
    public static final String SEARCH = "M600";


    public static String getTripInfo(Context ctx) {
        // Utils.querySeparator is passed the unresolved menu URL. The query follows it, then lang
        // and, for this page only, cityCd.
        return getUrl(ctx, "M300") + Utils.querySeparator(getUrl(ctx, "M300")) + "lang=" + Utils.getLangquage() + "&cityCd=" + PreferenceUtil.getLocation();
    }

    public static String getMypage(Context ctx) {
        return getUrl(ctx, "M400") + Utils.querySeparator(getUrl(ctx, "M400")) + "lang=" + Utils.getLangquage();
    }


    public static String getSchedule(Context ctx) {
        return getUrl(ctx, "M200") + Utils.querySeparator(getUrl(ctx, "M200")) + "lang=" + Utils.getLangquage();
    }

    public static String getSchedule_(Context ctx, String seq) {
        // {seq} is replaced in the path only. Utils.querySeparator still receives the template URL,
        // before substitution.
        return getUrl(ctx, "M210").replace("{seq}", seq) + Utils.querySeparator(getUrl(ctx, "M210")) + "lang=" + Utils.getLangquage();
    }

    public static String getMypageCoupon(Context ctx) {
        return getUrl(ctx, "M440") + Utils.querySeparator(getUrl(ctx, "M440")) + "lang=" + Utils.getLangquage();
    }

    public static String getMypageBookmarkSchedule(Context ctx) {
        return getUrl(ctx, "M420") + Utils.querySeparator(getUrl(ctx, "M420")) + "lang=" + Utils.getLangquage();
    }

    public static String getMypageBookmarkPlace(Context ctx) {
        return getUrl(ctx, "M421") + Utils.querySeparator(getUrl(ctx, "M421")) + "lang=" + Utils.getLangquage();
    }

    public static String getMypageBookmarkTrabel(Context ctx) {
        return getUrl(ctx, "M422") + Utils.querySeparator(getUrl(ctx, "M422")) + "lang=" + Utils.getLangquage();
    }

    public static String getHelpdeskNotice(Context ctx) {
        return getUrl(ctx, "M530") + Utils.querySeparator(getUrl(ctx, "M530")) + "lang=" + Utils.getLangquage();
    }

    public static String getTripinfoTips(Context ctx, String seq) {
        return getUrl(ctx, "M311").replace("{seq}", seq) + Utils.querySeparator(getUrl(ctx, "M311")) + "lang=" + Utils.getLangquage();
    }

    public static String getTripinfoCoupons(Context ctx, String seq) {
        return getUrl(ctx, "M321").replace("{seq}", seq) + Utils.querySeparator(getUrl(ctx, "M321")) + "lang=" + Utils.getLangquage();
    }

    public static String getTripinfoEvent(Context ctx, String seq) {
        return getUrl(ctx, "M331").replace("{seq}", seq) + Utils.querySeparator(getUrl(ctx, "M331")) + "lang=" + Utils.getLangquage();
    }


    public static String getLoginPage(Context ctx) {
        // An empty key makes getUrl return the base url plus /common/appLogin, and lang is
        // appended here.
        return getUrl(ctx, "") + Utils.querySeparator(getUrl(ctx, "")) + "lang=" + Utils.getLangquage();
    }

    public static String getCoupon(Context ctx) {
        // Uses key M440, so it returns the same string as getMypageCoupon.
        return getUrl(ctx, "M440") + Utils.querySeparator(getUrl(ctx, "M440")) + "lang=" + Utils.getLangquage();
    }

    public static String getLogoutPage(Context ctx) {
        // Reads only web.url and adds the fixed /common/appLogin path, without the lang query that
        // getLoginPage appends.
        String MAIN_URL = "";
        String url = "";
        try {

            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridWeb = hybridUrl.optJSONObject("web");
            MAIN_URL = hybridWeb.optString("url");
            url = "/common/appLogin";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MAIN_URL + url;
    }

    /**
     * Returns web.url followed by the menuList path for key: with web.url "base" and menuList M200
     * "/plan", key "M200" gives "base/plan". A key missing from menuList yields only the base,
     * because optString returns "" for it. A JSONException from parsing is logged, and both parts
     * stay empty.
     */
    private static String getUrl(Context ctx, String key) {
        String MAIN_URL = "";
        String url = "";
        try {

            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridWeb = hybridUrl.optJSONObject("web");
            JSONObject hybridWebUrlList = hybridWeb.optJSONObject("menuList");
            MAIN_URL = hybridWeb.optString("url");

            // A non-empty key is looked up in menuList, and an empty key selects the login path.
            if (key.length() > 0) {
                url = hybridWebUrlList.optString(key);
            } else {
                url = "/common/appLogin";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return MAIN_URL + url;
    }


    /**
     * 메소드 명 : hasCoupon
     * 설명 : 해당 메뉴가 활성화 되어있는지, 키값에 대한 유무
     *
     * @param ctx : 액티비티 컨텍스트
     * @return : key 값이 있으면 True
     */
    public static boolean hasCoupon(Context ctx) {
        String url = "";
        boolean returnValue = false;

        try {
            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridWeb = hybridUrl.optJSONObject("web");
            JSONObject hybridWebUrlList = hybridWeb.optJSONObject("menuList");
            // optString returns "" when M440 is missing, so a missing key and an empty path both
            // report false.
            url = hybridWebUrlList.optString(HybridUrl.MYPAGE_COUPON);

            if (url.length() > 0) {
                returnValue = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    /**
     * 메소드 명 : newVersion
     * 설명 : 서버에 올려진 최소버전을 읽어와서 비교
     *
     * @return : 앱의 버전이 최소버전보다 낮으면 True
     */
    public static boolean newVersion() {
        boolean returnValue = false;
        String version = "";

        try {
            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridSubway = hybridUrl.optJSONObject("subway");
            version = hybridSubway.optString("minVersion");

            if( version != null && version != ""){
                // Dots are stripped and the digits compared as one integer: server "1.2.3" becomes
                // 123 and app "1.2.0" becomes 120, so 123 > 120 returns true.
                int serverVer = Integer.parseInt(version.replace(".", ""));
                int clientVer = Integer.parseInt(Utils.getVersionName().replace(".", ""));
                if (serverVer > clientVer) {
                    returnValue = true;
                }
            }

        } catch (Exception e) {
            // Any exception, including a version string that is not numeric, is logged and leaves
            // the result false.
            e.printStackTrace();
        }

        return returnValue;
    }

    public static boolean usableSns(Context ctx, String SNSName) {
        String returnValue = "N";

        try {
            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridWeb = hybridUrl.optJSONObject("web");
            JSONObject hybridWebUsableSnsList = hybridWeb.optJSONObject("usableSnsList");
            // A missing name gives "" from optString; only exactly "Y" enables the network, and a
            // parse failure returns false at once.
            returnValue = hybridWebUsableSnsList.optString(SNSName);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (returnValue.equals("Y")) {
            return true;
        }

        return false;
    }

    public static boolean usableLanguage(Context ctx, String language) {
        String returnValue = "N";

        try {
            JSONObject hybridUrl = new JSONObject(PreferenceUtil.getHybridUrl());
            JSONObject hybridWeb = hybridUrl.optJSONObject("web");
            JSONObject hybridWebUsableLanguage = hybridWeb.optJSONObject("usableLanguage");
            // Same rule as usableSns: only "Y" counts as enabled.
            returnValue = hybridWebUsableLanguage.optString(language);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (returnValue.equals("Y")) {
            return true;
        }

        return false;

    }


}
