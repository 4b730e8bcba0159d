/*
 * Maps a subway line code string to drawable resource ids, a display colour and a speed value,
 * each through its own chain of string tests. In the drawable and colour lookups, codes beginning
 * with a digit 1 to 9 match by prefix. For the digits 1 to 4 those lookups also switch on the
 * shared static StaticValue.location, where some of the values DG, DJ, GJ and BU pick
 * location-specific art and any other value takes a default. Letter codes match exactly. No method
 * calls another or keeps state of its own, so callers can use them in any order, and an unmatched
 * code yields 0, except in getLineColor, which falls back to black.
 */
package com.lordazo.subway.util.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.Utils;

/**
 * Has no fields and only static methods. The only outside state it reads is StaticValue.location,
 * and every drawable or colour call for a code beginning with 1 to 4 reads it afresh. A change to
 * that value therefore shows up in the very next lookup, with no cache to clear. Each method lists
 * the line codes on its own, so a code added to one chain is unknown to all the others until it is
 * added there too.
 */
public class LineDetailUtil {

    /**
     * Returns a drawable id for a line's dot icon: the search set when isSearchIcon is true and
     * the time_ set otherwise, or 0 when no test matches. line must be non-null because the first
     * test calls line.startsWith on it. For codes beginning with 1 to 4, StaticValue.location must
     * also be non-null, since a switch on a null String throws NullPointerException.
     */
    public static int getLineIcon(String line, boolean isSearchIcon) {

        // Both branches test the codes in the same order but return different drawables, and each
        // keeps its own local icon and its own return statement.
        if (isSearchIcon) {

            int icon = 0;
            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_1_line_dot;
                        break;
                    case "DJ":
                        icon = R.drawable.daejeon_1_line_dot;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_1_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_1_line_dot;
                        break;
                    default:
                        icon = R.drawable.search_1_line_dot;
                        break;

                }
            } else if (line.startsWith("2")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_2_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_2_line_dot;
                        break;
                    default:
                        icon = R.drawable.search_2_line_dot;
                        break;

                }
            } else if (line.startsWith("3")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_3_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_3_line_dot;
                        break;
                    default:
                        icon = R.drawable.search_3_line_dot;
                        break;

                }
            } else if (line.startsWith("4")) {

                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_4_line_dot;
                        break;
                    default:
                        icon = R.drawable.search_4_line_dot;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.search_5_line_dot;

            } else if (line.startsWith("6")) {
                icon = R.drawable.search_6_line_dot;

            } else if (line.startsWith("7")) {
                icon = R.drawable.search_7_line_dot;

            } else if (line.startsWith("8")) {
                icon = R.drawable.search_8_line_dot;

            } else if (line.startsWith("9")) {
                icon = R.drawable.search_9_line_dot;

            } else if ("I".equals(line)) {
                icon = Utils.getDrawableId("incheon_1_line_dot");

            } else if ("I2".equals(line)) {
                icon = Utils.getDrawableId("incheon_2_line_dot");

            } else if ("B".equals(line)) {
                icon = Utils.getDrawableId("bundang_line_dot");

            } else if ("S".equals(line)) {
                icon = Utils.getDrawableId("shinbundang_line_dot");

            } else if ("K".equals(line)) {

                // In this search branch, K, KA and J each have their own test, but all three
                // resolve the same drawable name.
                icon = Utils.getDrawableId("gyeonguijung_line_dot");
            } else if ("KA".equals(line)) {
                icon = Utils.getDrawableId("gyeonguijung_line_dot");
            } else if ("J".equals(line)) {
                icon = Utils.getDrawableId("gyeonguijung_line_dot");

            } else if ("G".equals(line)) {
                icon = Utils.getDrawableId("gyeongchun_line_dot");

            } else if ("A".equals(line)) {
                icon = Utils.getDrawableId("search_airportrailroad_line_dot");

            } else if ("SU".equals(line)) {
                icon = Utils.getDrawableId("suin_line_dot");

            } else if ("Y".equals(line)) {
                icon = Utils.getDrawableId("uijeongbu_line_dot");


            } else if ("E".equals(line)) {
                icon = Utils.getDrawableId("everline_line_dot");

            } else if ("BK".equals(line)) {

                icon = Utils.getDrawableId("busan_bgimhaeline_dot");

            } else if ("M".equals(line)) {
                // From M onwards the names follow a line_icon_ pattern instead of the _line_dot
                // pattern. They are looked up by string, so each literal has to match its resource
                // name exactly.
                icon = Utils.getDrawableId("line_icon_m");
            } else if ("KK".equals(line)) { //경강선
                icon = Utils.getDrawableId("gyeonggang_line_dot");
            } else if ("DH".equals(line)) {
                icon = Utils.getDrawableId("line_icon_d");
            } else if ("UI".equals(line)) {
                icon = Utils.getDrawableId("line_icon_ui");
            } else if ("W".equals(line)) {
                icon = Utils.getDrawableId("line_icon_west");
            } else if ("X".equals(line)) {
                icon = Utils.getDrawableId("line_icon_gold");
            }

            // Still 0 if no branch assigned it. 0 is never a valid Android resource id, so a
            // caller can check for it before handing the result to a view.
            return icon;
        } else {

            //시간표용
            int icon = 0;
            // Uses the same prefix rules as the search branch, but returns time_ drawables.
            // Example: with location "BU", line "1" gives busan_time_1_line_dot, and with an
            // unrecognised location it gives time_line_1_dot.
            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_time_1_line_dot;
                        break;
                    case "DJ":
                        icon = R.drawable.daegu_1_line_dot;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_1_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_time_1_line_dot;
                        break;
                    default:
                        icon = R.drawable.time_line_1_dot;
                        break;
                }
            } else if (line.startsWith("2")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_2_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_time_2_line_dot;
                        break;
                    default:
                        icon = R.drawable.time_line_2_dot;
                        break;
                }
            } else if (line.startsWith("3")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_3_line_dot;
                        break;
                    case "BU":
                        icon = R.drawable.busan_time_3_line_dot;
                        break;
                    default:
                        icon = R.drawable.time_line_3_dot;
                        break;
                }
            } else if (line.startsWith("4")) {
                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_4_line_dot;
                        break;
                    default:
                        icon = R.drawable.time_line_4_dot;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.time_line_5_dot;
            } else if (line.startsWith("6")) {
                icon = R.drawable.time_line_6_dot;
            } else if (line.startsWith("7")) {
                icon = R.drawable.time_line_7_dot;
            } else if (line.startsWith("8")) {
                icon = R.drawable.time_line_8_dot;
            } else if (line.startsWith("9")) {
                icon = R.drawable.time_line_9_dot;
            } else if ("I".equals(line)) {
                icon = Utils.getDrawableId("time_incheon1_line_dot");
            } else if ("I2".equals(line)) {
                icon = Utils.getDrawableId("time_ic2_line");
            } else if ("B".equals(line)) {
                icon = Utils.getDrawableId("time_bundang__line_dot");
            } else if ("S".equals(line)) {
                icon = Utils.getDrawableId("time_shinbundang_line_dot");
            } else if ("K".equals(line)) {
                // This branch has no "J" case, so "J" returns 0 when isSearchIcon is false, while
                // the true branch above maps it.
                icon = Utils.getDrawableId("time_gyeonguijung_line_dot");
            } else if ("KA".equals(line)) {
                icon = Utils.getDrawableId("time_gyeonguijung_line_dot");
            } else if ("G".equals(line)) {
                icon = Utils.getDrawableId("time_gyeongchun_line_dot");
            } else if ("A".equals(line)) {
                icon = Utils.getDrawableId("time_airportrailroad_line_dot");
            } else if ("SU".equals(line)) {
                icon = Utils.getDrawableId("time_suin_line_dot");
            } else if ("Y".equals(line)) {
                icon = Utils.getDrawableId("time_uijeongbu_line_dot");
            } else if ("E".equals(line)) {
                icon = Utils.getDrawableId("time_everLine_line_dot");
            } else if ("BK".equals(line)) {
                icon = Utils.getDrawableId("busan_time_bgimhaeline_dot");
            } else if ("M".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_m");
            } else if ("KK".equals(line)) {
                icon = Utils.getDrawableId("time_gyeonggang_line_dot");
            } else if ("DH".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_d");
            } else if ("UI".equals(line)) {
                // UI, W and X use the same drawable names as the search branch, so for these three
                // codes both values of isSearchIcon return the same id.
                icon = Utils.getDrawableId("line_icon_ui");
            } else if ("W".equals(line)) {
                icon = Utils.getDrawableId("line_icon_west");
            } else if ("X".equals(line)) {
                icon = Utils.getDrawableId("line_icon_gold");
            }


            return icon;
        }

    }

    /**
     * Returns the greyed "_dis" variant for the same line codes and the same isSearchIcon split as
     * getLineIcon. Returns 0 when nothing matches.
     */
    public static int getLineIcon_disable(String line, boolean isSearchIcon) {

        // A single icon variable serves both branches and the method has one return at the end, so
        // any path that assigns nothing returns 0. The preconditions match getLineIcon: line is
        // dereferenced by startsWith, and StaticValue.location is switched on for codes beginning
        // with 1 to 4.
        int icon = 0;
        if (isSearchIcon) {
            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_1_line_dis;
                        break;
                    case "DJ":
                        icon = R.drawable.daejeon_1_line_dis;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_1_line_dis;
                        break;
                    case "BU":
                        icon = R.drawable.busan_1_line_dis;
                        break;
                    default:
                        icon = R.drawable.search_1_line_dis;
                        break;
                }
            } else if (line.startsWith("2") ) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_2_line_dis;
                        break;
                    case "BU":
                        icon = R.drawable.busan_2_line_dis;
                        break;
                    default:
                        icon = R.drawable.search_2_line_dis;
                        break;
                }
            } else if (line.startsWith("3")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_13_line_dis;
                        break;
                    case "BU":
                        icon = R.drawable.busan_3_line_dis;
                        break;
                    default:
                        icon = R.drawable.search_3_line_dis;
                        break;
                }
            } else if (line.startsWith("4")) {
                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_4_line_dot;
                        break;
                    default:
                        icon = R.drawable.search_4_line_dis;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.search_5_line_dis;
            } else if (line.startsWith("6")) {
                icon = R.drawable.search_6_line_dis;
            } else if (line.startsWith("7")) {
                icon = R.drawable.search_7_line_dis;
            } else if (line.startsWith("8")) {
                icon = R.drawable.search_8_line_dis;
            } else if (line.startsWith("9")) {
                icon = R.drawable.search_9_line_dis;
            } else if ("I".equals(line)) {
                icon = Utils.getDrawableId("incheon_1_line_dis");
            } else if ("I2".equals(line)) {
                icon = Utils.getDrawableId("incheon_2_line_dis");
            } else if ( "B".equals(line)) {
                icon = Utils.getDrawableId("bundang_line_dis");
            } else if ( "S".equals(line)) {
                icon = Utils.getDrawableId("shinbundang_line_dis");
            } else if ("K".equals(line) || "KA".equals(line) ) {
                icon = Utils.getDrawableId("gyeonguijung_line_dis");
            } else if ("J".equals(line)) {
                icon = Utils.getDrawableId("gyeonguijung_line_dis");
            } else if ("G".equals(line)) {
                icon = Utils.getDrawableId("gyeongchun_line_dis");
            } else if ( "A".equals(line)) {
                icon = Utils.getDrawableId("search_airportrailroad_line_dis");
            } else if ("SU".equals(line)) {
                icon = Utils.getDrawableId("suin_line_dis");
            } else if ("Y".equals(line)) {
                icon = Utils.getDrawableId("uijeongbu_line_dis");
            } else if ( "E".equals(line)) {
                icon = Utils.getDrawableId("everline_line_dis");
            } else if ("BK".equals(line)) { //부산
                icon = Utils.getDrawableId("busan_bgimhaeline_dis");
            } else if ("M".equals(line)) {
                icon = Utils.getDrawableId("line_icon_m_dis");
            } else if ("KK".equals(line)) {
                icon = Utils.getDrawableId("gyeonggang_line_dis");
            } else if ("DH".equals(line)) {
                icon = Utils.getDrawableId("line_icon_d_dis");
            } else if ("UI".equals(line)) {
                icon = Utils.getDrawableId("line_icon_ui_dis");
            } else if ("W".equals(line)) {
                icon = Utils.getDrawableId("line_icon_west_dis");
            } else if ("X".equals(line)) {
                icon = Utils.getDrawableId("line_icon_gold_dis");
            }
        }else{
            //시간표용
            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_time_1_line_dis;
                        break;
                    case "DJ":
                        icon = R.drawable.daegu_time_1_line_dis;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_time_1_line_dis;
                        break;
                    case "BU":
                        // Busan line 1 has no disabled timetable icon
                        break;
                    default:
                        icon = R.drawable.time_line_1_dot_dis;
                        break;
                }
            } else if (line.startsWith("2") ) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_time_2_line_dis;
                        break;
                    case "BU":
                        icon = R.drawable.busan_time_2_line_dis;
                        break;
                    default:
                        icon = R.drawable.time_line_2_dot_dis;
                        break;
                }
            } else if (line.startsWith("3")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_time_3_line_dis;
                        break;
                    case "BU":
                        icon = R.drawable.busan_time_3_line_dis;
                        break;
                    default:
                        icon = R.drawable.time_line_3_dot_dis;
                        break;
                }
            } else if (line.startsWith("4")) {
                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_4_line_dot;
                        break;
                    default:
                        icon = R.drawable.time_line_4_dot_dis;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.time_line_5_dot_dis;
            } else if (line.startsWith("6")) {
                icon = R.drawable.time_line_6_dot_dis;
            } else if (line.startsWith("7")) {
                icon = R.drawable.time_line_7_dot_dis;
            } else if (line.startsWith("8")) {
                icon = R.drawable.time_line_8_dot_dis;
            } else if (line.startsWith("9")) {
                icon = R.drawable.time_line_9_dot_dis;
            } else if ("I".equals(line)) {
                icon = Utils.getDrawableId("time_incheon_1_line_dis");
            } else if ("I2".equals(line)) {
                icon = Utils.getDrawableId("time_ic_2_line_dis");
            } else if ( "B".equals(line)) {
                icon = Utils.getDrawableId("time_bundang_line_dis");
            } else if ( "S".equals(line)) {
                icon = Utils.getDrawableId("time_shinbundang_line_dis");
            } else if ("K".equals(line) || "KA".equals(line) ) {
                icon = Utils.getDrawableId("time_gyeonguijung_line_dis");
            }  else if ("G".equals(line)) {
                icon = Utils.getDrawableId("time_gyeongchun_line_dis");
            } else if ( "A".equals(line)) {
                icon = Utils.getDrawableId("time_airportrailroad_line_dis");
            } else if ("SU".equals(line)) {
                icon = Utils.getDrawableId("time_suin_line_dis");
            } else if ("Y".equals(line)) {
                icon = Utils.getDrawableId("time_uijeongbu_line_dis");
            } else if ( "E".equals(line)) {
                icon = Utils.getDrawableId("time_everLine_line_dis");
            } else if ("BK".equals(line)) { //부산
                icon = Utils.getDrawableId("busan_time_bgimhaeline_dis");
            } else if ("M".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_m_dis");
            } else if ("KK".equals(line)) {
                icon = Utils.getDrawableId("time_gyeonggang_line_dis");
            } else if ("DH".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_d_dis");
            } else if ("UI".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_ui_dis");
            } else if ("W".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_west_dis");
            } else if ("X".equals(line)) {
                icon = Utils.getDrawableId("l_line_icon_gold_dis");
            }
        }
        // Both branches only assign icon, so the result is the single assignment made by the first
        // matching test, or 0.
        return icon;
    }

    /**
     * Returns the drawable id of the station name bar for a line. There is no search or timetable
     * split and no disabled form. Digit codes match by prefix and read StaticValue.location for 1
     * to 4, letter codes match exactly, and an unmatched code returns 0. A null line throws
     * NullPointerException at the first startsWith.
     */
    public static int getLineBar(String line) {

        int icon = 0;

        if (line.startsWith("1")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_bar_line_dg_1;
                    break;
                case "DJ":
                    icon = R.drawable.stationname_bar_line_dj_1;
                    break;
                case "GJ":
                    icon = R.drawable.stationname_bar_line_gj_1;
                    break;
                case "BU":
                    icon = R.drawable.stationname_bar_line_bu_1;
                    break;
                default:
                    icon = R.drawable.stationname_bar_line_1;
                    break;
            }
        } else if (line.startsWith("2")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_bar_line_dg_2;
                    break;
                case "BU":
                    icon = R.drawable.stationname_bar_line_bu_2;
                    break;
                default:
                    icon = R.drawable.stationname_bar_line_2;
                    break;
            }
        } else if (line.startsWith("3")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_bar_line_dg_3;
                    break;
                case "BU":
                    icon = R.drawable.stationname_bar_line_bu_3;
                    break;
                default:
                    icon = R.drawable.stationname_bar_line_3;
                    break;
            }
        } else if (line.startsWith("4")) {

            switch (StaticValue.location) {
                case "BU":
                    icon = R.drawable.stationname_bar_line_bu_4;
                    break;
                default:
                    icon = R.drawable.stationname_bar_line_4;
                    break;
            }
        } else if (line.startsWith("5")) {
            icon = R.drawable.stationname_bar_line_5;

        } else if (line.startsWith("6")) {
            icon = R.drawable.stationname_bar_line_6;

        } else if (line.startsWith("7")) {
            icon = R.drawable.stationname_bar_line_7;

        } else if (line.startsWith("8")) {
            icon = R.drawable.stationname_bar_line_8;

        } else if (line.startsWith("9")) {
            icon = R.drawable.stationname_bar_line_9;

        } else if ("I".equals(line)) {
            icon = R.drawable.stationname_bar_line_i;

        } else if ("I2".equals(line)) {
            icon = R.drawable.stationname_bar_line_i2;

        } else if ("B".equals(line)) {
            icon = R.drawable.stationname_bar_line_b;

        } else if ("S".equals(line)) {
            icon = R.drawable.stationname_bar_line_s;

        } else if ("K".equals(line) || "KA".equals(line) || "J".equals(line)) {
            icon = R.drawable.stationname_bar_line_k;

        } else if ("G".equals(line)) {
            icon = R.drawable.stationname_bar_line_g;

        } else if ("A".equals(line)) {
            icon = R.drawable.stationname_bar_line_a;

        } else if ("SU".equals(line)) {
            icon = R.drawable.stationname_bar_suinline;


        } else if ("Y".equals(line)) {
            icon = R.drawable.stationname_bar_uijeongbu;


        } else if ("E".equals(line)) {
            icon = R.drawable.stationname_bar_line_e;

        } else if ("BK".equals(line)) { //부산 김해선
            icon = R.drawable.stationname_bar_line_bu_bk;
        } else if ("M".equals(line)) {
            icon = R.drawable.stationname_bar_line_y;
        } else if ("KK".equals(line)) {
            icon = R.drawable.stationname_bar_line_r;
        } else if ("DH".equals(line)) {
            icon = R.drawable.stationname_bar_line_bu_dh;
        } else if ("UI".equals(line)) {
            icon = R.drawable.stationname_bar_line_ui;
        } else if ("W".equals(line)) {
            icon = R.drawable.stationname_bar_line_west;
        } else if ("X".equals(line)) {
            // X is the only code in this method whose drawable name does not begin with
            // stationname_bar.
            icon = R.drawable.subway_line_gold_bar;
        }


        // 0 for any unmatched code, the same no-match value the other drawable lookups return.
        return icon;
    }

    /**
     * Returns the drawable id of the station name image for a line. It uses the same prefix,
     * location and exact-match rules as getLineBar and returns 0 when nothing matches. Unlike
     * getLineBar it has no J test, so "J" returns 0 here while getLineBar returns the shared K
     * bar. A null line throws NullPointerException at the first startsWith.
     */
    public static int getLineStationName(String line) {

        int icon = 0;

        if (line.startsWith("1")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_img_line_dg_1;
                    break;
                case "DJ":
                    icon = R.drawable.stationname_img_line_dj_1;

                    break;
                case "GJ":
                    icon = R.drawable.stationname_img_line_gj_1;
                    break;
                case "BU":
                    icon = R.drawable.stationname_img_line_bu_1;
                    break;
                default:
                    icon = R.drawable.stationname_img_line_1;
                    break;

            }
        } else if (line.startsWith("2")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_img_line_dg_2;
                    break;
                case "BU":
                    icon = R.drawable.stationname_img_line_bu_2;
                    break;
                default:
                    icon = R.drawable.stationname_img_line_2;
                    break;
            }
        } else if (line.startsWith("3")) {
            switch (StaticValue.location) {
                case "DG":
                    icon = R.drawable.stationname_img_line_dg_3;
                    break;
                case "BU":
                    icon = R.drawable.stationname_img_line_bu_3;
                    break;
                default:
                    icon = R.drawable.stationname_img_line_3;
                    break;
            }
        } else if (line.startsWith("4")) {

            switch (StaticValue.location) {
                case "BU":
                    icon = R.drawable.stationname_img_line_bu_4;
                    break;
                default:
                    icon = R.drawable.stationname_img_line_4;
                    break;
            }
        } else if (line.startsWith("5")) {
            icon = R.drawable.stationname_img_line_5;

        } else if (line.startsWith("6")) {
            icon = R.drawable.stationname_img_line_6;

        } else if (line.startsWith("7")) {
            icon = R.drawable.stationname_img_line_7;

        } else if (line.startsWith("8")) {
            icon = R.drawable.stationname_img_line_8;

        } else if (line.startsWith("9")) {
            icon = R.drawable.stationname_img_line_9;

        } else if ("I".equals(line)) {
            icon = R.drawable.stationname_img_line_i;

        } else if ("I2".equals(line)) {
            icon = R.drawable.stationname_img_line_i2;

        } else if ("B".equals(line)) {
            icon = R.drawable.stationname_img_line_b;

        } else if ("S".equals(line)) {
            icon = R.drawable.stationname_img_line_s;

        } else if ("K".equals(line) || "KA".equals(line)) {
            icon = R.drawable.stationname_img_line_k;

        } else if ("G".equals(line)) {
            icon = R.drawable.stationname_img_line_g;

        } else if ("A".equals(line)) {
            icon = R.drawable.stationname_img_line_a;

        } else if ("SU".equals(line)) {
            icon = R.drawable.stationname_img_line_suinline;


        } else if ("Y".equals(line)) {
            icon = R.drawable.stationname_img_line_uijeongbu;


        } else if ("E".equals(line)) {
            icon = R.drawable.stationname_img_line_e;

        } else if ("BK".equals(line)) { //부산 김해선
            icon = R.drawable.stationname_img_line_bu_bk;

        } else if ("M".equals(line)) {
            icon = R.drawable.stationname_img_line_y;
        } else if ("KK".equals(line)) {
            icon = R.drawable.stationname_img_line_r;
        } else if ("DH".equals(line)) {
            icon = R.drawable.stationname_img_line_bu_dh;
        } else if ("UI".equals(line)) {
            icon = R.drawable.stationname_img_line_ui;
        } else if ("W".equals(line)) {
            icon = R.drawable.stationname_img_line_west;
        } else if ("X".equals(line)) {
            icon = R.drawable.stationname_img_line_gold;
        }

        // Still 0 when no test matched, including for "J".
        return icon;
    }

    /**
     * Returns the drawable id of a station circle. isBig true selects the big dot drawables
     * and false the small ones. Digit codes match by prefix and letter codes match exactly, and an
     * unmatched code returns 0.
     */
    public static int getLineCircle(Context context, String line, boolean isBig) {


        // line must be non-null, since both size branches begin with line.startsWith.
        // StaticValue.location is switched on for codes beginning with 1 to 4. The result comes
        // only from line, isBig and StaticValue.location.
        int icon = 0;
        if (isBig) {



            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_big_dot_1line;
                        break;
                    case "DJ":
                        icon = R.drawable.daejeon_staion_big_dot_1line;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_staion_big_dot_1line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_big_dot_1line;
                        break;
                    default:
                        icon = R.drawable.staion_big_dot_1line;
                        break;
                }
            } else if (line.startsWith("2")) {

                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_big_dot_2line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_big_dot_2line;
                        break;
                    default:
                        icon = R.drawable.staion_big_dot_2line;
                        break;
                }
            } else if (line.startsWith("3")) {

                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_big_dot_3line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_big_dot_3line;
                        break;
                    default:
                        icon = R.drawable.staion_big_dot_3line;
                        break;
                }

            } else if (line.startsWith("4")) {

                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_staion_big_dot_4line;
                        break;
                    default:
                        icon = R.drawable.staion_big_dot_4line;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.staion_big_dot_5line;

            } else if (line.startsWith("6")) {
                icon = R.drawable.staion_big_dot_6line;

            } else if (line.startsWith("7")) {
                icon = R.drawable.staion_big_dot_7line;

            } else if (line.startsWith("8")) {
                icon = R.drawable.staion_big_dot_8line;

            } else if (line.startsWith("9")) {
                icon = R.drawable.staion_big_dot_9line;

            } else if (line.equals("I") ) {
                icon = R.drawable.staion_big_dot_incheon1_line;

            } else if (line.equals("I2") ) {
                icon = R.drawable.staion_big_dot_incheon2_line;

            } else if (line.equals("K") || line.equals("KA")) {
                icon = R.drawable.staion_big_dot_gyeongui_jungang_line;

            } else if (line.equals("SU")) {
                icon = R.drawable.staion_big_dot_suin_line;

            } else if (line.equals("S")) {
                icon = R.drawable.staion_big_dot_shinbundang_line;

            } else if (line.equals("G")) {
                icon = R.drawable.staion_big_dot_gyeongchun_line;

            } else if (line.equals("A")) {
                icon = R.drawable.staion_big_dot_airportrailroad_line;

            } else if (line.equals("E")) {
                icon = R.drawable.staion_big_dot_everline_line;

            } else if (line.equals("Y")) {
                icon = R.drawable.staion_big_dot_uijeongbu_line;

            } else if (line.equals("B")) {
                icon = R.drawable.staion_big_dot_bundang_line;

            } else if (line.equals("BK")) { //부산
                icon = R.drawable.busan_staion_big_dot_bgimhaeline;

            } else if (line.equals("M")) {
                icon = R.drawable.staion_big_dot_m;

            } else if (line.equals("KK")) {
                icon = R.drawable.staion_big_dot_gyeonggang_line;

            } else if (line.equals("DH")) {
                icon = R.drawable.staion_big_dot_d;

            } else if (line.equals("UI")) {
                icon = R.drawable.staion_big_dot_ui;

            } else if (line.equals("W")) {
                icon = R.drawable.staion_big_dot_west;

            } else if (line.equals("X")) {
                icon = R.drawable.staion_big_dot_gold;

            }


        } else {
            // The small chain covers the same codes and the same location cases as the big chain,
            // returning small_dot drawables instead of big_dot ones.
            if (line.startsWith("1")) {
                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_small_dot_1line;
                        break;
                    case "DJ":
                        icon = R.drawable.daejeon_staion_small_dot_1line;
                        break;
                    case "GJ":
                        icon = R.drawable.gwangju_staion_small_dot_1line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_small_dot_1line;
                        break;
                    default:
                        icon = R.drawable.staion_small_dot_1line;
                        break;
                }
            } else if (line.startsWith("2")) {

                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_small_dot_2line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_small_dot_2line;
                        break;
                    default:
                        icon = R.drawable.staion_small_dot_2line;
                        break;
                }
            } else if (line.startsWith("3")) {

                switch (StaticValue.location) {
                    case "DG":
                        icon = R.drawable.daegu_staion_small_dot_3line;
                        break;
                    case "BU":
                        icon = R.drawable.busan_staion_small_dot_3line;
                        break;
                    default:
                        icon = R.drawable.staion_small_dot_3line;
                        break;
                }

            } else if (line.startsWith("4")) {

                switch (StaticValue.location) {
                    case "BU":
                        icon = R.drawable.busan_staion_small_dot_4line;
                        break;
                    default:
                        icon = R.drawable.staion_small_dot_4line;
                        break;
                }
            } else if (line.startsWith("5")) {
                icon = R.drawable.staion_small_dot_5line;

            } else if (line.startsWith("6")) {
                icon = R.drawable.staion_small_dot_6line;

            } else if (line.startsWith("7")) {
                icon = R.drawable.staion_small_dot_7line;

            } else if (line.startsWith("8")) {
                icon = R.drawable.staion_small_dot_8line;

            } else if (line.startsWith("9")) {
                icon = R.drawable.staion_small_dot_9line;

            } else if (line.equals("K") || line.equals("KA")) {
                icon = R.drawable.staion_small_dot_gyeongui_jungang_line;

            } else if (line.equals("A")) {
                icon = R.drawable.staion_small_dot_airportrailroad_line;

            } else if (line.equals("I")) { //인천
                icon = R.drawable.staion_small_dot_gyeongui_incheon1_line;

            } else if (line.equals("I2")) { //인천
                icon = R.drawable.staion_small_dot_incheon2_line;

            } else if (line.equals("SU")) { //수인선
                icon = R.drawable.staion_small_dot_suin_line;

            } else if (line.equals("S")) { //신분당
                icon = R.drawable.staion_small_dot_shinbundang_line;

            } else if (line.equals("G")) { //경춘선
                icon = R.drawable.staion_small_dot_gyeongchun_line;

            } else if (line.equals("B")) {
                icon = R.drawable.staion_small_dot_bundang_line;

            } else if (line.equals("E")) {
                icon = R.drawable.staion_small_dot_everline_line;

            } else if (line.equals("Y")) {
                icon = R.drawable.staion_small_dot_uijeongbu_line;

            } else if (line.equals("BK")) { //부산
                icon = R.drawable.busan_staion_small_dot_bgimhaeline;

            } else if (line.equals("M")) {
                icon = R.drawable.staion_small_dot_m;

            } else if (line.equals("KK")) {
                icon = R.drawable.staion_small_dot_gyeonggang_line;

            } else if (line.equals("DH")) {
                icon = R.drawable.station_small_dot_d;

            } else if (line.equals("UI")) {
                icon = R.drawable.staion_small_dot_ui;

            } else if (line.equals("W")) {
                icon = R.drawable.staion_small_dot_west;

            } else if (line.equals("X")) {
                icon = R.drawable.staion_small_dot_gold;

            }


        }

        // 0 when neither chain matched the code.
        return icon;

    }

    /**
     * Returns a resolved colour value, not a resource id, read from the app's colour resources.
     * context must be non-null because getResources is called before any test, and line must be
     * non-null because of the startsWith calls. Any unmatched code, such as "J", gets black, so
     * this method does not use 0 to mean no match.
     */
    @SuppressLint("ResourceAsColor")
    public static int getLineColor(Context context, String line) {

        int color = 0;
        // Fetched once and used by whichever branch matches.
        Resources ress = context.getResources();
        if (line.startsWith("1")) {

            switch (StaticValue.location) {
                case "DG":
                case "BU":
                    color = ress.getColor(R.color.l_1);
                    break;
                case "DJ":
                case "GJ":
                    color = ress.getColor(R.color.l_2);
                    break;
                default:
                    color = ress.getColor(R.color.l1);
                    break;
            }




        } else if (line.startsWith("2")) {
            if (StaticValue.location.equals("BU") || StaticValue.location.equals("DG")) {
                color = ress.getColor(R.color.l_2);
            } else {
                color = ress.getColor(R.color.l2);

            }
        } else if (line.startsWith("3")) {

            if (StaticValue.location.equals("BU") || StaticValue.location.equals("DG")) {
                color = ress.getColor(R.color.l_3);
            } else {
                color = ress.getColor(R.color.l3);

            }

        } else if (line.startsWith("4")) {
            switch (StaticValue.location) {
                case "BU":
                    color = ress.getColor(R.color.l_4);
                    break;
                default:
                    color = ress.getColor(R.color.l4);
                    break;
            }


        } else if (line.startsWith("5")) {
            color = ress.getColor(R.color.l5);


        } else if (line.startsWith("6")) {
            color = ress.getColor(R.color.l6);


        } else if (line.startsWith("7")) {
            color = ress.getColor(R.color.l7);

        } else if (line.startsWith("8")) {
            color = ress.getColor(R.color.l8);

        } else if (line.startsWith("9")) {
            color = ress.getColor(R.color.l9);

        } else if (line.equals("K") || line.equals("KA")) {
            color = ress.getColor(R.color.j);

        } else if (line.equals("A")) {
            color = ress.getColor(R.color.a);

        } else if (line.equals("I")) {
            color = ress.getColor(R.color.i);

        } else if (line.equals("I2")) {
            color = ress.getColor(R.color.i2);

        } else if (line.equals("SU")) {
            color = ress.getColor(R.color.su);


        } else if (line.equals("S")) {
            color = ress.getColor(R.color.sb);


        } else if (line.equals("G")) {
            color = ress.getColor(R.color.g);


        } else if (line.equals("B")) {
            color = ress.getColor(R.color.b);


        } else if (line.equals("E")) {
            color = ress.getColor(R.color.e);

        } else if (line.equals("Y")) {
            color = ress.getColor(R.color.u);


        } else if (line.equals("BK")) { //부산
            color = ress.getColor(R.color.l_5);
        } else if (line.equals("M")) {
            color = ress.getColor(R.color.m);
        } else if (line.equals("KK")) {
            color = ress.getColor(R.color.kk);
        } else if (line.equals("DH")) {
            color = ress.getColor(R.color.dh);
        } else if (line.equals("UI")) {
            color = ress.getColor(R.color.ui);
        } else if (line.equals("W")) {
            color = ress.getColor(R.color.w);
        } else if (line.equals("X")) {
            color = ress.getColor(R.color.x);
        } else {
            // Fallback for every unmatched code. It is a platform colour resource, so no app
            // colour needs to exist for it.
            color = ress.getColor(android.R.color.black);
        }

        return color;
    }


    public static float getLineSpeed(String line) {

        // Example: "1", "1A", "1B" and "1C" all return StaticValue.speed_1, while "1D" matches no
        // test and returns 0.
        if ("1".equals(line) || "1A".equals(line) || "1B".equals(line) || "1C".equals(line)) {
            return StaticValue.speed_1;
        } else if ("2".equals(line) || "2A".equals(line) || "2B".equals(line)) {
            return StaticValue.speed_2;
        } else if ("3".equals(line)) {
            return StaticValue.speed_3;
        } else if ("4".equals(line)) {
            return StaticValue.speed_4;
        } else if ("5".equals(line) || "5A".equals(line)) {
            return StaticValue.speed_5;
        } else if ("6".equals(line)) {
            return StaticValue.speed_6;
        } else if ("7".equals(line)) {
            return StaticValue.speed_7;
        } else if ("8".equals(line)) {
            return StaticValue.speed_8;
        } else if ("9".equals(line)) {
            return StaticValue.speed_9;
        }else if ("I".equals(line)) {
            return StaticValue.speed_i;
        } else if ("I2".equals(line)) {
            return StaticValue.speed_i;
        } else if ( "B".equals(line)) {
            return StaticValue.speed_b;
        } else if ( "S".equals(line)) {
            return StaticValue.speed_s;
        } else if ("K".equals(line)|| "KA".equals(line)) {
            return StaticValue.speed_k;
        } else if ("J".equals(line)) {
            return StaticValue.speed_j;
        } else if ("G".equals(line)) {
            return StaticValue.speed_g;
        } else if ( "A".equals(line)) {
            return StaticValue.speed_a;
        } else if ("SU".equals(line)) {
            return StaticValue.speed_su;
        } else if ("Y".equals(line)) {
            return StaticValue.speed_u;
        } else if ( "E".equals(line)) {
            return StaticValue.speed_w;


        } else if ("BK".equals(line)) { //부산
            return StaticValue.speed_bk;
        } else if ("KK".equals(line)) {
            return StaticValue.speed_kk;
        }else if ("DH".equals(line)) {
            return StaticValue.speed_dh;
        } else if ("UI".equals(line)) {
            return StaticValue.speed_2;
        } else if ("W".equals(line)) {
            return StaticValue.speed_2;
        } else if ("X".equals(line)) {
            return StaticValue.speed_2;
        }
        // Reached for null and for any unlisted code, including "M", which the drawable and colour
        // lookups do map.
        return 0;
    }


}
