package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the place favourite toggle: the new favourite count of the place in body.favorCnt.
 * Callers compare it with the count they had to tell whether the place was added or removed.
 */
public class FavoriteAddedInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("favorCnt")
        @Expose
        private int favorCnt;

        public int getFavorCnt() {
            return favorCnt;
        }
    }
}
