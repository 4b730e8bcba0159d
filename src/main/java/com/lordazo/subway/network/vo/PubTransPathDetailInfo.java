/*
 * Holds the Gson-parsed detail of one inter-city route: body.start and body.end each pair an Info
 * summary with a list of legs. End and Start share one shape through inheritance. The leg and line
 * types reuse PubTransPathInfo.Leg and PubTransPathInfo.Lane, so the same keys are read as in a
 * route search.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchPubTransDirectPathDetail: the local legs from the start to the first terminal
 * (body.start) and from the last terminal to the end (body.end).
 */
public class PubTransPathDetailInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("start")
        @Expose
        private Start start;
        @SerializedName("end")
        @Expose
        private End end;

        public Start getStart() {
            return start;
        }

        public End getEnd() {
            return end;
        }

        public static class Start {

            @SerializedName("info")
            @Expose
            private Info info;
            @SerializedName("subPaths")
            @Expose
            private ArrayList<SubPath> subPaths;

            public Info getInfo() {
                return info;
            }

            public ArrayList<SubPath> getSubPaths() {
                return subPaths;
            }
        }

        /**
         * The local legs after the last terminal, in the same form as the start's.
         */
        public static class End extends Start {
        }
    }

    /**
     * A reduced summary holding only totalTime and the first and last station names, with no
     * setters, unlike PubTransPathInfo.Info.
     */
    public static class Info {

        @SerializedName("firstStartStation")
        @Expose
        private String firstStartStation;
        @SerializedName("lastEndStation")
        @Expose
        private String lastEndStation;
        @SerializedName("totalTime")
        @Expose
        private int totalTime;

        public String getFirstStartStation() {
            return firstStartStation;
        }

        public String getLastEndStation() {
            return lastEndStation;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }

    /**
     * Binding Leg's type parameter to this file's Lane lets Gson resolve each lane element to a
     * Lane; without a concrete L the elements would parse as maps.
     */
    public static class SubPath extends PubTransPathInfo.Leg<Lane> {
    }

    public static class Lane extends PubTransPathInfo.Lane {
    }
}
