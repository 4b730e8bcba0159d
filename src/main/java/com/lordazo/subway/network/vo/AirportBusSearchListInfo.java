package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchAirportLimousine. Each entry of body.airportBusList is either a line or a stop:
 * a type containing "1" marks a stop (stationID, stationName, x, y), otherwise a line (busID, busNo,
 * start and end point, as in the line list).
 */
public class AirportBusSearchListInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("airportBusList")
        @Expose
        private ArrayList<AirportBus> airportBusList;

        public ArrayList<AirportBus> getAirportBusList() {
            return airportBusList;
        }

        public static class AirportBus extends AirportBusListInfo.Body.AirportBusList {

            @SerializedName("type")
            @Expose
            private String type;
            @SerializedName("stationID")
            @Expose
            private int stationID;
            @SerializedName("stationName")
            @Expose
            private String stationName;
            @SerializedName("x")
            @Expose
            private double x;
            @SerializedName("y")
            @Expose
            private double y;

            public String getType() {
                return type;
            }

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
