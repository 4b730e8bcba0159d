/*
 * Declares string constants whose values equal their own names, so a key can be written and looked
 * up by the same text; they are grouped for route data, bundle payloads, an init flag and a
 * my-page flag.
 */
package com.lordazo.subway.util.manager;

public interface KeyManager {

    //Route
    String KEY_ROUTE_TYPE = "KEY_ROUTE_TYPE";
    String KEY_ROUTE_LAT = "KEY_ROUTE_LAT";
    String KEY_ROUTE_LNG = "KEY_ROUTE_LNG";
    String KEY_ROUTE_START = "KEY_ROUTE_START";
    String KEY_ROUTE_END = "KEY_ROUTE_END";
    String KEY_ROUTE_TRAFFIC_TYPE = "KEY_ROUTE_TRAFFIC_TYPE";
    String KEY_ROUTE_SEARCH = "KEY_ROUTE_SEARCH";

    String KEY_BUNDLE_DATA = "KEY_BUNDLE_DATA";
    String KEY_BUNDLE_DATA2 = "KEY_BUNDLE_DATA2";

    String KEY_BUNDLE_INIT = "KEY_BUNDLE_INIT";

    String KEY_FROM_MYPAGE = "KEY_FROM_MYPAGE";

}
