/*
 * Holds app-wide state as public static fields that any code reads and writes directly, with no
 * instance ever created: login and user data, chosen start and end locations and stations, route
 * search results, device size, network and location flags, and menu log codes. Values last as long
 * as the class stays loaded and are shared by every caller, so whatever one piece of code assigns
 * is what the next reader sees. The single method, getLangSelCd, turns the integer language index
 * into a two-character code string.
 */
package com.lordazo.subway.constant;

import android.graphics.Bitmap;
import android.location.Location;

import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.model.dto.subway.LeastTransferDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SummStationDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;

import java.util.ArrayList;
import java.util.List;

public class StaticValue {
    public static boolean isFirst = true;
    public static String CHINA_MARKET_APPNAME = "com.lordazo.subway";
    public static String GOOGLE_MARKET_APPNAME = "com.pengtai.hanguoing";

    /**
     * Within this class only getLangSelCd reads this index; values 0 to 5 select distinct codes
     * and any other value falls back to the default code.
     */
    public static int language = 0;
    /**
     * These floats are set from integer literals through a cast, and none is final, so any code
     * may replace them at runtime.
     */
    public static float speed_1 = (float) 55;
    public static float speed_2 = (float) 35;
    public static float speed_3 = (float) 45;
    public static float speed_4 = (float) 45;
    public static float speed_5 = (float) 40;
    public static float speed_6 = (float) 30;
    public static float speed_7 = (float) 40;
    public static float speed_8 = (float) 40;
    public static float speed_9 = (float) 40;
    public static float speed_a = (float) 115;
    public static float speed_b = (float) 50;
    public static float speed_bk = (float) 30;
    public static float speed_dh = (float) 40;
    public static float speed_g = (float) 70;
    public static float speed_i = (float) 35;
    public static float speed_j = (float) 65;
    public static float speed_k = (float) 55;
    public static float speed_kk = (float) 80;
    public static float speed_s = (float) 100;
    public static float speed_su = (float) 40;
    public static float speed_u = (float) 40;
    public static float speed_w = (float) 40;
    public static StationDTO station;

    public static Bitmap subwaymap;

    /**
     * Created eagerly, so readers get an empty list rather than null; the same list object is
     * shared, and changes made through it are seen everywhere.
     */
    public static ArrayList<SummStationDTO> SummStationList = new ArrayList<SummStationDTO>();

    public static boolean useBeason = true;

    public static String location = "SE";
    public static boolean connectByEmail = false;

    public static boolean isNetworkEnable = true;
    public static boolean isNetworkChanged = false;

    public static Location myLocation;

    public static boolean isIngTalk = false;
    public static boolean isPhase2 = true;				// Phase2 버전 스위칭

    /* 회원 정보 */
    public static boolean isLogin = false;
    public static boolean isFirstBBS = false;

    /**
     * The user fields start as empty strings rather than null, so string calls on them do not
     * throw before they are assigned.
     */
    public static String user_memberId = "";
    public static String user_authkey = "";
    public static String user_thumbnail = "";
    public static String user_profile = "";
    public static String user_nickname = "";
    public static String user_searchconn_type = "";
    public static String user_poisearch = "";

    /* 광고 팝업 ON/OFF */
    public static boolean isAdPopup = false;

    /* 출발 정류장 - 도착 정류장 */
    public static RouteSearchLocationDTO startLocation  = null;
    public static RouteSearchLocationDTO endLocation 	= null;

    /* 모바일 디바이스 넓이,높이 */
    public static int deviceWidth;
    public static int deviceHeight;

    /**
     * Same rule as startLocation and endLocation: null until set.
     */
    public static RouteSearchLocationDTO startStation 	= null;
    public static RouteSearchLocationDTO endStation 	= null;

    public static String version = "1.0.0";

    /**
     * Null until a result is picked; result below is likewise null, not an empty list, before it
     * is assigned.
     */
    public static LeastTransferDTO selectedResult;

    public static List<LeastTransferDTO> result;

    public static boolean isAppActive = false;
    public static boolean isLocationChange = false;

    public static int searchType = 0;

    public static boolean changeLogin = false;
    public static boolean isLanguageChange = false;


    /* LogCode */
    public static String LOG_MENU_CODE_01 = "01";
    public static String LOG_MENU_CODE_02 = "02";
    public static String LOG_MENU_CODE_03 = "03";
    public static String LOG_MENU_CODE_04 = "04";
    public static String LOG_MENU_CODE_05 = "05";
    public static String LOG_MENU_CODE_06 = "06";
    public static String LOG_MENU_CODE_07 = "07";
    public static String LOG_MENU_CODE_08 = "08";
    public static String LOG_MENU_CODE_09 = "09";
    public static String LOG_MENU_CODE_10 = "10";
    public static String LOG_MENU_CODE_11 = "11";
    public static String LOG_MENU_CODE_12 = "12";
    public static String LOG_MENU_CODE_13 = "13";
    public static String LOG_MENU_CODE_14 = "14";
    public static String LOG_MENU_CODE_15 = "15";
    public static String LOG_MENU_CODE_16 = "16";
    public static String LOG_MENU_CODE_17 = "17";
    public static String LOG_MENU_CODE_18 = "18";
    public static String LOG_MENU_CODE_19 = "19";
    public static String LOG_MENU_CODE_20 = "20";
    public static String LOG_MENU_CODE_21 = "21";
    public static String LOG_MENU_CODE_22 = "22";
    public static String LOG_MENU_CODE_23 = "23";
    public static String LOG_MENU_CODE_24 = "24";
    public static String LOG_MENU_CODE_25 = "25";
    public static String LOG_MENU_CODE_26 = "26";
    public static String LOG_MENU_CODE_27 = "27";
    public static String LOG_MENU_CODE_28 = "28";
    public static String LOG_MENU_CODE_29 = "29";
    public static String LOG_MENU_CODE_30 = "30";
    public static String LOG_MENU_CODE_31 = "31";
    public static String LOG_MENU_CODE_32 = "32";
    public static String LOG_MENU_CODE_33 = "33";
    public static String LOG_MENU_CODE_34 = "34";
    public static String LOG_MENU_CODE_35 = "35";
    public static String LOG_MENU_CODE_36 = "36";
    public static String LOG_MENU_CODE_37 = "37";
    public static String LOG_MENU_CODE_40 = "40";


    /**
     * Both stay null until assigned and must be checked before use.
     */
    public static PubTransPathInfo.Obj betweenCityInfos;
    public static PubTransPathInfo.Path path;


    /*언어셋팅*/
    public static String getLangSelCd()
    {
        // Starts at "01", the same value the default branch returns, so an unmatched index always
        // yields "01".
        String langSelCd = "01";

        // The mapping is not in index order: 0 gives "01", 1 gives "02", 2 gives "05", 3 gives
        // "04", 4 gives "06" and 5 gives "03"; for example language 3 returns "04", while 7 or -1
        // returns "01".
        switch (language)
        {
            case 0:
                langSelCd = "01";
                break;
            case 1:
                langSelCd = "02";
                break;
            case 2:
                langSelCd = "05";
                break;
            case 3:
                langSelCd = "04";
                break;
            case 4:
                langSelCd = "06";
                break;
            case 5:
                langSelCd = "03";
                break;
            default:
                langSelCd = "01";
                break;
        }

        return langSelCd;
    }

}
