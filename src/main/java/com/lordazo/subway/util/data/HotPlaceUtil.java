/*
 * Packs query values for hot-place requests into positional String arrays. The device location
 * comes from StaticValue.myLocation, with 0.0 for both coordinates when no location is known.
 * Callers must read each array by index, following the layout comment above each overload.
 */
package com.lordazo.subway.util.data;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;

public class HotPlaceUtil {
    //  0-langCode 1-interExcType, 2-rtAreaType, 3-cityDvCd, 4-lat(위도), 5-lng(경도), 6-len, 7-langVal, 8-memberId, 9-flag
    public static String[] getParams(String interExcType, String rtAreaType, String cityDvCd, int len,
                                     String langVal, String memberId, String flag ) {
        String[] params = new String[10];
        params[0] = Utils.getLangCode();
        params[1] = interExcType;
        params[2] = rtAreaType;
        params[3] = cityDvCd;
        try {
            // A null myLocation throws NullPointerException here, which switches both coordinates
            // to 0.0.
            params[4] = String.valueOf(StaticValue.myLocation.getLatitude());
            params[5] = String.valueOf(StaticValue.myLocation.getLongitude());
        } catch (NullPointerException e) {
            params[4] = "0.0";
            params[5] = "0.0";
        }
        params[6] = String.valueOf(len);
        params[7] = langVal;
        params[8] = memberId;
        params[9] = flag;
        return params;
    }

    // 0 - langCode, 1 - interExcType, 2 - rtAreaType, 3 - cityDvCd, 4 - lat, 5 - lng, 6 - len, 7 - langVal, 8 - lati, 9 - lngi, 10 - query ("0"이 아닐 때만)
    public static String[] getParams(String interExcType, String rtAreaType, String cityDvCd, int len,
                                     String langVal, String lati, String lngi, String query) {
        // The array has an eleventh slot only when query is neither null nor "0". For query "0"
        // the result has 10 entries, and index 10 does not exist.
        String[] params = query == null || query.equals("0") ? new String[10] : new String[11];
        params[0] = Utils.getLangCode();
        params[1] = interExcType;
        params[2] = rtAreaType;
        params[3] = cityDvCd;
        try {
            // These are the device's current coordinates; lati and lngi below are separate
            // caller-supplied coordinates.
            params[4] = String.valueOf(StaticValue.myLocation.getLatitude());
            params[5] = String.valueOf(StaticValue.myLocation.getLongitude());
        } catch (NullPointerException e) {
            params[4] = "0.0";
            params[5] = "0.0";
        }
        params[6] = String.valueOf(len);
        params[7] = langVal;
        params[8] = lati;
        params[9] = lngi;
        if (query != null && !query.equals("0")) params[10] = query;

        return params;
    }

    /**
     * Returns just the current latitude and longitude. Unlike getParams, it catches any exception
     * and prints it before falling back to 0.0.
     */
    public static String[] getLParams() {
        String[] params = new String[2];
        try {
            params[0] = String.valueOf(StaticValue.myLocation.getLatitude());
            params[1] = String.valueOf(StaticValue.myLocation.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            params[0] = "0.0";
            params[1] = "0.0";
        }
        return params;
    }


}
