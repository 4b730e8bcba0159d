/*
 * Holds the Gson-parsed search suggestions as three lists under body, read through getters only,
 * with any absent list left null.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of searchRecommend: popular station codes and recommended keywords, the Korean forms in a
 * parallel list.
 */
public class SubwaySearchInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        /**
         * Station codes parse into Integer objects, so a JSON null element becomes a null Integer
         * that fails when unboxed.
         */
        @SerializedName("popularStationList")
        @Expose
        private ArrayList<Integer> popularStationList;
        @SerializedName("recommendKeywordList")
        @Expose
        private ArrayList<String> recommendKeywordList;
        /**
         * Nothing checks that this list has the same length as recommendKeywordList, so reads that
         * match the two by index need a bounds check.
         */
        @SerializedName("recommendKeywordListKor")
        @Expose
        private ArrayList<String> recommendKeywordListKor;

        public ArrayList<Integer> getPopularStationList() {
            return popularStationList;
        }

        public ArrayList<String> getRecommendKeywordList() {
            return recommendKeywordList;
        }

        public ArrayList<String> getRecommendKeywordListKor() {
            return recommendKeywordListKor;
        }
    }
}
