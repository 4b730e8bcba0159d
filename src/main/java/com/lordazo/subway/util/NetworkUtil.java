/*
 * Reports whether any mobile, Wi-Fi or WiMAX link is connected, and builds the web-view and search
 * URLs the app opens. Each URL builder reads the member id from StaticValue and the language or
 * device values from Utils at call time, so the result reflects whatever those hold at that
 * moment.
 */
package com.lordazo.subway.util;

import android.content.Context;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordazo.subway.constant.StaticValue;

/***
 * @Comment 네트워크 연결상태 || URL 관리
 */
public class NetworkUtil {
    private final static String LOG_TAG = "####";

    /**
     * Checks mobile, then Wi-Fi, then WiMAX, and returns true at the first connected one. A type
     * the device lacks yields a null NetworkInfo and is skipped. Any exception, such as a missing
     * connectivity service, is printed and reported as no network.
     */
    public static boolean IsAliveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo wimax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            if (mobile != null)
                if (mobile.isConnected()) return true;
            if (wifi != null)
                if (wifi.isConnected()) return true;
            if (wimax != null)
                if(wimax.isConnected()) return true;

            return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    public static String getContentDetailUrl(Context context, String pdID, boolean shared) {
        // The shared variant differs only by the extra isShared=Y parameter.
        if (shared)
            return "http://www.metro-guide.example/mobile/content/view?pdId=" + pdID + "&memberId=" + StaticValue.user_memberId
                    + "&viewType=" + Utils.getLangStr() + "&isBookmark=N&isShared=Y&userLoc=Y";

        return "http://www.metro-guide.example/mobile/content/view?pdId=" + pdID + "&memberId=" + StaticValue.user_memberId
                + "&viewType=" + Utils.getLangStr() + "&isBookmark=N&userLoc=Y";
    }

    public static String getBBSurl(Context context, String bbsId, String boardId) {
        // The boardId argument is sent as the langSelCd parameter.
        return "http://www.metro-guide.example/v2/talk/bbs/" + bbsId + "?langSelCd=" + boardId + "&memberId="
                + StaticValue.user_memberId + "&deviceId=" + Utils.getAndroidID();
    }

    public static String getHanquoIngUrl(Context context) {
        return "http://www.metro-guide.example/mobile/news/list?viewType=" + Utils.getLangCode() +
                "&memberId=" + StaticValue.user_memberId;
    }

    public static String getTourSearchUrl(Context context, String latitude, String longitude, String str) {
        // Only the search word passes through Uri.encode; the coordinates are inserted as given,
        // so they must already be URL-safe.
        return "http://www.metro-guide.example/mobile/subwaySearch/list?deviceId=" + Utils.getAndroidID() + "&viewType=" + Utils.getLangStr()
                + "&searchWord=" + Uri.encode(str) + "&latit=" + latitude + "&lngit=" + longitude + "&from=v2";
    }


}
