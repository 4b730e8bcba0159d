/*
 * Holds the Gson-parsed place list of a recommendation search under body.hotplaceList, whose
 * entries are read-only once parsed. A missing list key leaves getHotplaceList returning null.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of search/recommand in its long form: places in body.hotplaceList.
 */
public class SearchHotPlaceListInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("hotplaceList")
        @Expose
        private ArrayList<Hotplace> hotplaceList;

        public ArrayList<Hotplace> getHotplaceList() {
            return hotplaceList;
        }

        /**
         * Unlike NearQuestInfo's ProductList, an entry has no favourite or reply counts and no
         * setters.
         */
        public static class Hotplace {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("summary")
            @Expose
            private String summary;
            @SerializedName("thumbImg")
            @Expose
            private String thumbImg;
            /**
             * distance is a double, while the coordinates below are Strings under the keys latit
             * and lngit, not lat and lng as in NearQuestInfo; parsing this reply with that model
             * would leave them null.
             */
            @SerializedName("distance")
            @Expose
            private double distance;
            @SerializedName("latit")
            @Expose
            private String latit;
            @SerializedName("lngit")
            @Expose
            private String lngit;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSummary() {
                return summary;
            }

            public String getThumbImg() {
                return thumbImg;
            }

            public double getDistance() {
                return distance;
            }

            public String getLatit() {
                return latit;
            }

            public String getLngit() {
                return lngit;
            }
        }
    }
}
