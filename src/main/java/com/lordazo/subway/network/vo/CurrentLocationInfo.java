/*
 * Gson maps body.location onto Location, whose five fields all stay strings as sent, lat and lng
 * included. Callers have to parse the coordinates themselves before using them as numbers.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of searchCurrentLocation (reverse geocoding): body.location, null when nothing is found.
 */
public class CurrentLocationInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }

        public static class Location {

            @SerializedName("poi")
            @Expose
            private String poi;
            /**
             * Two address strings for the same spot; either one is null if the reply leaves out
             * its key.
             */
            @SerializedName("roadNameAddr")
            @Expose
            private String roadNameAddr;
            @SerializedName("oldAddr")
            @Expose
            private String oldAddr;
            /**
             * Text rather than a double like the x and y of the bus replies, so a missing value is
             * null, not 0.
             */
            @SerializedName("lat")
            @Expose
            private String lat;
            @SerializedName("lng")
            @Expose
            private String lng;

            public String getPoi() {
                return poi;
            }

            public String getRoadNameAddr() {
                return roadNameAddr;
            }

            public String getOldAddr() {
                return oldAddr;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
