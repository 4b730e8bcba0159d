/*
 * Holds the Gson-parsed result of a keyword search as body.searchList, a flat list of hits of
 * mixed kinds told apart by each hit's type. Every value in a hit, including coordinates, type and
 * distance, is kept as text, so callers parse what they need. Nothing is settable after parsing.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of keyword search and recommended keywords: body.searchList.
 */
public class SearchInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("searchList")
        @Expose
        private ArrayList<SearchList> searchList;

        public ArrayList<SearchList> getSearchList() {
            return searchList;
        }

        /**
         * One hit. type: 0 place, 1 bus stop, 2 subway station, 3 airport bus, 4 map POI, 5 airport
         * bus stop.
         */
        public static class SearchList {

            @SerializedName("pdId")
            @Expose
            private String pdId;
            @SerializedName("poi")
            @Expose
            private String poi;
            @SerializedName("poiKor")
            @Expose
            private String poiKor;
            @SerializedName("addr")
            @Expose
            private String addr;
            /**
             * Coordinates use the keys lngit and latit and stay text; Double.parseDouble on a
             * missing value fails because the field is then null.
             */
            @SerializedName("lngit")
            @Expose
            private String lngit;
            @SerializedName("latit")
            @Expose
            private String latit;
            /**
             * type is a String, so comparisons must use text such as "2", not the int 2; a missing
             * key leaves it null, which matches none of the kinds.
             */
            @SerializedName("type")
            @Expose
            private String type;
            @SerializedName("connType")
            @Expose
            private String connType;
            @SerializedName("arsID")
            @Expose
            private String arsID;
            @SerializedName("tabType")
            @Expose
            private String tabType;
            /**
             * distance is text as well, so sorting hits by it needs a numeric parse: as text "95"
             * sorts after "120".
             */
            @SerializedName("distance")
            @Expose
            private String distance;

            public String getPdId() {
                return pdId;
            }

            public String getPoi() {
                return poi;
            }

            public String getPoiKor() {
                return poiKor;
            }

            public String getAddr() {
                return addr;
            }

            public String getLngit() {
                return lngit;
            }

            public String getLatit() {
                return latit;
            }

            public String getType() {
                return type;
            }

            public String getConnType() {
                return connType;
            }

            public String getArsID() {
                return arsID;
            }

            public String getTabType() {
                return tabType;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
