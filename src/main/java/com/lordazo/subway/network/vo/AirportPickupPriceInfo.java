/*
 * Gson reads body.pickupPrice into PickupPrice; Body only gives the path to it, and a missing key
 * leaves it null.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of pickupPriceSelect: the price of one car type (M, D or L) in body.pickupPrice.
 */
public class AirportPickupPriceInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("pickupPrice")
        @Expose
        private PickupPrice pickupPrice;

        public PickupPrice getPickupPrice() {
            return pickupPrice;
        }

        public static class PickupPrice {

            @SerializedName("carType")
            @Expose
            private String carType;
            /**
             * A float, so an integer price above 16,777,216 (2^24) is no longer held exactly.
             */
            @SerializedName("price")
            @Expose
            private float price;

            public String getCarType() {
                return carType;
            }

            public float getPrice() {
                return price;
            }
        }
    }
}
