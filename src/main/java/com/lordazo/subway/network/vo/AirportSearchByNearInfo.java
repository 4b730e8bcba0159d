/*
 * Gson fills header and body side by side from one reply, so callers can check header.statusCode
 * before reading body.busNearInfo. Each nested class mirrors one JSON object, and a key the reply
 * lacks leaves that object null or that number 0.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of searchByNearAirportBus: the stop of the line nearest to the user in body.busNearInfo.
 * header.statusCode 908 means no stop is near.
 */
public class AirportSearchByNearInfo {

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

        @SerializedName("busNearInfo")
        @Expose
        private BusNearInfo busNearInfo;

        public BusNearInfo getBusNearInfo() {
            return busNearInfo;
        }

        /**
         * The nearest stop. When the reply has no such object, getBusNearInfo returns null and
         * none of these getters can be reached.
         */
        public static class BusNearInfo {

            @SerializedName("stationID")
            @Expose
            private int stationID;
            @SerializedName("stationName")
            @Expose
            private String stationName;
            /**
             * x and y are doubles; if their keys are missing both read 0.0, a value that looks
             * like a real position, so only the status code tells that no stop was found.
             */
            @SerializedName("x")
            @Expose
            private double x;
            @SerializedName("y")
            @Expose
            private double y;

            public int getStationID() {
                return stationID;
            }

            public String getStationName() {
                return stationName;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }
    }
}
