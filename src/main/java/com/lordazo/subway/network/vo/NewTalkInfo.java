package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of triptalk/listCnt: the number of chat messages newer than the last one seen.
 */
public class NewTalkInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("listCnt")
        @Expose
        private int listCnt;

        public int getListCnt() {
            return listCnt;
        }
    }
}
