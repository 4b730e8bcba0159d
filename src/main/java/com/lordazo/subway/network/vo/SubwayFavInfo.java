package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of selectFavoritesSubwayCount: body.favorYn "Y" when the station is a favourite.
 */
public class SubwayFavInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("favorYn")
        @Expose
        private String favorYn;

        public String getFavorYn() {
            return favorYn;
        }
    }
}
