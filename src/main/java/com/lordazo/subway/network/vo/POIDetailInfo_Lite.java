/*
 * Holds the Gson-parsed detail of one map point: a single body of four values read through
 * getters, with nothing settable after parsing.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of poi/maps: address, favourite state and distance (dis, text in metres) of a map POI.
 */
public class POIDetailInfo_Lite {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("addr")
        @Expose
        private String addr;
        @SerializedName("favorCnt")
        @Expose
        private int favorCnt;
        @SerializedName("favorYn")
        @Expose
        private String favorYn;
        /**
         * dis is text and must be parsed before arithmetic, whereas favorCnt is an int and reads
         * as 0 when its key is missing.
         */
        @SerializedName("dis")
        @Expose
        private String dis;

        public String getAddr() {
            return addr;
        }

        public int getFavorCnt() {
            return favorCnt;
        }

        public String getFavorYn() {
            return favorYn;
        }

        public String getDis() {
            return dis;
        }
    }
}
