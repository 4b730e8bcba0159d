/*
 * Gson fills this two-level shape: Body holds the "airportBusList" array, and each element becomes
 * an AirportBusList with its id, number and end points. AirportBusSearchListInfo's entries extend
 * AirportBusList, so changing a field or key here also changes how that reply is read.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchAirportLimousineList: every airport limousine line in body.airportBusList.
 */
public class AirportBusListInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("airportBusList")
        @Expose
        private ArrayList<AirportBusList> airportBusList;

        public ArrayList<AirportBusList> getAirportBusList() {
            return airportBusList;
        }

        /**
         * Base class of AirportBusSearchListInfo.Body.AirportBus. Its fields are private, so the
         * subclass reads them only through these getters.
         */
        public static class AirportBusList {

            @SerializedName("busID")
            @Expose
            private int busID;
            @SerializedName("busNo")
            @Expose
            private String busNo;
            @SerializedName("busStartPoint")
            @Expose
            private String busStartPoint;
            @SerializedName("busEndPoint")
            @Expose
            private String busEndPoint;

            public int getBusID() {
                return busID;
            }

            public String getBusNo() {
                return busNo;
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
