/*
 * Gson reads body.poiList into PoiList objects, one for each favourite. Every element has room for
 * both the place fields (lat, lng) and the product fields (summary, thumbImg), and which of them
 * the server fills depends on type. PoiList is the only class here with a setter, so callers may
 * replace thumbImg after parsing; everything else stays as the reply sent it.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the favourite places list (POST /api/poi/favorites): body.poiList.
 */
public class FavoritesListPlaceInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("poiList")
        @Expose
        private ArrayList<PoiList> poiList;

        public ArrayList<PoiList> getPoiList() {
            return poiList;
        }

        /**
         * One favourite place. A type containing "1" is a place kept by its coordinates (lat, lng),
         * otherwise a product with summary and thumbnail.
         */
        public static class PoiList {

            /**
             * A string id, so ids of both kinds fit without being converted to a number.
             */
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("type")
            @Expose
            private String type;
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
             * A number here, unlike the text distance in BusDetailInfo; if missing it reads 0.0.
             */
            @SerializedName("distance")
            @Expose
            private double distance;
            @SerializedName("viewType")
            @Expose
            private String viewType;
            /**
             * Text like CurrentLocationInfo's lat and lng, so it must be parsed before use as a
             * number; it is null when the entry is a product.
             */
            @SerializedName("lat")
            @Expose
            private String lat;
            @SerializedName("lng")
            @Expose
            private String lng;
            /**
             * A double: whole values up to 2^53 are held exactly, but Double.toString prints any
             * value of 10,000,000 or more in exponent form, such as 1.0E7.
             */
            @SerializedName("regDate")
            @Expose
            private double regDate;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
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

            /**
             * Replaces the image string on this parsed object only; the server copy is unchanged.
             */
            public void setThumbImg(String thumbImg) {
                this.thumbImg = thumbImg;
            }

            public double getDistance() {
                return distance;
            }

            public String getViewType() {
                return viewType;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public double getRegDate() {
                return regDate;
            }
        }
    }
}
