/*
 * Gson maps the reply onto header and body. Body's "busDetailList" key, despite its name, is bound
 * to a single Result object rather than a list. Result carries the stop itself together with its
 * "lane" array, and each element of that array becomes a Lane. The getters return the parsed
 * values as they are, so every check on null or on the status code is left to the caller.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchBusStationInfo / searchAirBusStationInfo: one bus stop in body.busDetailList,
 * null when the stop is unknown (header.msg then says why).
 */
public class BusDetailInfo {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {

        /**
         * Typed as one Result. A reply that sent a JSON array under this key would make Gson fail
         * the parse, because an object is expected here.
         */
        @SerializedName("busDetailList")
        @Expose
        private Result busDetailList;

        public Result getBusDetailList() {
            return busDetailList;
        }

        public static class Result {

            /**
             * An int, so a reply without a stationID reads as 0.
             */
            @SerializedName("stationID")
            @Expose
            private int stationID;
            @SerializedName("stationName")
            @Expose
            private String stationName;
            @SerializedName("stationNameKor")
            @Expose
            private String stationNameKor;
            @SerializedName("x")
            @Expose
            private double x;
            /**
             * Doubles like x and y in the other stop replies, while distance, just below, is kept
             * as text.
             */
            @SerializedName("y")
            @Expose
            private double y;
            /**
             * Metres, as text; screens parse it with Double.valueOf.
             */
            @SerializedName("distance")
            @Expose
            private String distance;
            /**
             * Shown with setText as it is, so it stays text.
             */
            @SerializedName("favorCnt")
            @Expose
            private String favorCnt;
            /**
             * Text, such as "Y" or "N", like favorYn in the airport line reply.
             */
            @SerializedName("favorYn")
            @Expose
            private String favorYn;
            /**
             * The lines stopping here.
             */
            @SerializedName("lane")
            @Expose
            private ArrayList<Lane> lane;

            public int getStationID() {
                return stationID;
            }

            public String getStationName() {
                return stationName;
            }

            public String getStationNameKor() {
                return stationNameKor;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public String getDistance() {
                return distance;
            }

            public String getFavorCnt() {
                return favorCnt;
            }

            public String getFavorYn() {
                return favorYn;
            }

            public ArrayList<Lane> getLane() {
                return lane;
            }

            /**
             * One line serving this stop. It uses the same busNo, busStartPoint and busEndPoint
             * keys as the airport line list, but it is a separate class with no shared base.
             */
            public static class Lane {

                @SerializedName("busNo")
                @Expose
                private String busNo;
                /**
                 * Bus type code that picks the icon.
                 */
                @SerializedName("type")
                @Expose
                private int type;
                @SerializedName("busStartPoint")
                @Expose
                private String busStartPoint;
                @SerializedName("busEndPoint")
                @Expose
                private String busEndPoint;

                public String getBusNo() {
                    return busNo;
                }

                /**
                 * An int, so a missing code reads as 0, and whatever icon code 0 selects is what
                 * appears.
                 */
                public int getType() {
                    return type;
                }

                public String getBusStartPoint() {
                    return busStartPoint;
                }

                public String getBusEndPoint() {
                    return busEndPoint;
                }
            }
        }
    }
}
