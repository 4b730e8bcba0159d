package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the pick-up reservation insert; only header.statusCode is read (200 = reserved).
 */
public class AirportPickupPayInfo {

    @SerializedName("header")
    @Expose
    private Header header;

    public Header getHeader() {
        return header;
    }
}
