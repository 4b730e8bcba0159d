package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of pickupTimeCheck: body.result "Y" when pick-up can be booked now, "N" with body.text
 * explaining why not.
 */
public class AirportPickupTimeInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("result")
        @Expose
        private String result;
        @SerializedName("text")
        @Expose
        private String text;

        public String getResult() {
            return result;
        }

        public String getText() {
            return text;
        }
    }
}
