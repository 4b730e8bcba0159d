/*
 * Gson maps the reply's JSON onto these nested static classes, one class per JSON object: the
 * outer class for the whole reply, Body for "body", Result for "body.result" and AirportBusStation
 * for each element of the station array. Each field is matched by the key in its @SerializedName
 * and is read only through a getter, since no class here has a setter. A key the reply lacks
 * leaves its field null, or 0 for the int fields.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchAirBusLaneDetail: one airport limousine line with its stops in body.result.
 */
public class AirportBusLaneDetailInfo {

    /**
     * Null when the reply carries no "body" object, so getResult can only be reached after
     * checking it.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("result")
        @Expose
        private Result result;

        public Result getResult() {
            return result;
        }

        /**
         * The line itself. Times and the interval stay strings exactly as the server wrote them,
         * and nothing here parses them.
         */
        public static class Result {

            @SerializedName("busID")
            @Expose
            private int busID;
            @SerializedName("busNo")
            @Expose
            private String busNo;
            @SerializedName("busCityName")
            @Expose
            private String busCityName;
            @SerializedName("busStartPoint")
            @Expose
            private String busStartPoint;
            @SerializedName("busEndPoint")
            @Expose
            private String busEndPoint;
            @SerializedName("busInterval")
            @Expose
            private String busInterval;
            @SerializedName("busFirstTime")
            @Expose
            private String busFirstTime;
            @SerializedName("busLastTime")
            @Expose
            private String busLastTime;
            /**
             * Kept as text, such as "Y" or "N", because Gson does not turn it into a boolean.
             */
            @SerializedName("favorYn")
            @Expose
            private String favorYn;
            /**
             * An int, so a missing count reads as 0 rather than null.
             */
            @SerializedName("favorCnt")
            @Expose
            private int favorCnt;
            /**
             * Stops of both directions in order; the first stop with stationDirection 2 starts the
             * return direction.
             */
            @SerializedName("airportBusStationArrayList")
            @Expose
            private ArrayList<AirportBusStation> airportBusStationArrayList;

            public int getBusID() {
                return busID;
            }

            public String getBusNo() {
                return busNo;
            }

            public String getBusCityName() {
                return busCityName;
            }

            public String getBusStartPoint() {
                return busStartPoint;
            }

            public String getBusEndPoint() {
                return busEndPoint;
            }

            public String getBusInterval() {
                return busInterval;
            }

            public String getBusFirstTime() {
                return busFirstTime;
            }

            public String getBusLastTime() {
                return busLastTime;
            }

            public String getFavorYn() {
                return favorYn;
            }

            public int getFavorCnt() {
                return favorCnt;
            }

            public ArrayList<AirportBusStation> getAirportBusStationArrayList() {
                return airportBusStationArrayList;
            }

            /**
             * One stop of the line, in the list order that the split into directions relies on.
             */
            public static class AirportBusStation {

                @SerializedName("stationName")
                @Expose
                private String stationName;
                /**
                 * A string, so any leading zeros in the stop number survive; an int would drop
                 * them.
                 */
                @SerializedName("arsID")
                @Expose
                private String arsID;
                /**
                 * A missing key gives 0, which is not 2, the value that starts the return
                 * direction.
                 */
                @SerializedName("stationDirection")
                @Expose
                private int stationDirection;

                public String getStationName() {
                    return stationName;
                }

                public String getArsID() {
                    return arsID;
                }

                public int getStationDirection() {
                    return stationDirection;
                }
            }
        }
    }
}
