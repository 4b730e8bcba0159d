/*
 * Holds the Gson-parsed reply of a nearby search: one body carrying three independent lists, which
 * are places, transit points around a point and the nearest transit points. Each list is read
 * straight from its JSON key, and a key the reply omits leaves its getter returning null rather
 * than an empty list. Place entries are the only mutable items here. Their favourite count and
 * flag can change after parsing, and an entry can also be built by hand through the constructor.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of hotPlace/near: places (productList), bus stops and stations (publicPoiList) around a
 * point, and the one or two nearest stops and stations (nearPublicPoiList).
 */
public class NearQuestInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        /**
         * Entries keep the order of the JSON array; nothing here sorts them by distance.
         */
        @SerializedName("productList")
        @Expose
        private ArrayList<ProductList> productList;
        @SerializedName("publicPoiList")
        @Expose
        private ArrayList<PublicPoiList> publicPoiList;
        @SerializedName("nearPublicPoiList")
        @Expose
        private ArrayList<NearPublicPoiList> nearPublicPoiList;

        public ArrayList<ProductList> getProductList() {
            return productList;
        }

        public ArrayList<PublicPoiList> getPublicPoiList() {
            return publicPoiList;
        }

        public ArrayList<NearPublicPoiList> getNearPublicPoiList() {
            return nearPublicPoiList;
        }

        public static class ProductList {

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
            @SerializedName("nearStationName")
            @Expose
            private String nearStationName;
            @SerializedName("replyCnt")
            @Expose
            private int replyCnt;
            @SerializedName("favCnt")
            @Expose
            private int favCnt;
            /**
             * setFavCnt and setFavorYn are the only setters, so favourite count and flag are the
             * only values that change after an entry is made; nothing ties the two together, so a
             * caller changing one must keep the other consistent with it.
             */
            @SerializedName("favorYn")
            @Expose
            private String favorYn;
            /**
             * distance is a double here, unlike PublicPoiList.distance, which is a String; a
             * quoted number such as "120.5" still parses, while non-numeric text fails the parse.
             */
            @SerializedName("distance")
            @Expose
            private double distance;
            /**
             * lat and lng stay text, so callers must parse them before using them as coordinates;
             * Double.parseDouble on a missing value fails because the field is then null.
             */
            @SerializedName("lat")
            @Expose
            private String lat;
            @SerializedName("lng")
            @Expose
            private String lng;
            @SerializedName("cateNo")
            @Expose
            private String cateNo;
            @SerializedName("viewType")
            @Expose
            private String viewType;

            /**
             * Builds a single entry from a map POI detail, for the pager shown when a POI is tapped.
             */
            public ProductList(String id, String name, String summary, String thumbImg, String nearStationName,
                               int replyCnt, int favCnt, String favorYn, double distance, String lat, String lng,
                               String cateNo, String viewType) {
                // Gson does not run this constructor when parsing: with no no-argument constructor
                // it allocates the object without one, so each field comes from its JSON key alone
                // and an absent key stays null or 0.
                this.id = id;
                this.name = name;
                this.summary = summary;
                this.thumbImg = thumbImg;
                this.nearStationName = nearStationName;
                this.replyCnt = replyCnt;
                this.favCnt = favCnt;
                this.favorYn = favorYn;
                this.distance = distance;
                this.lat = lat;
                this.lng = lng;
                this.cateNo = cateNo;
                this.viewType = viewType;
            }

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

            public String getNearStationName() {
                return nearStationName;
            }

            public int getFavCnt() {
                return favCnt;
            }

            public void setFavCnt(int favCnt) {
                this.favCnt = favCnt;
            }

            public String getFavorYn() {
                return favorYn;
            }

            public void setFavorYn(String favorYn) {
                this.favorYn = favorYn;
            }

            public double getDistance() {
                return distance;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }

            public String getCateNo() {
                return cateNo;
            }

            public String getViewType() {
                return viewType;
            }
        }

        /**
         * A bus stop (stationClass 1) or subway station (stationClass 2).
         */
        public static class PublicPoiList {

            /**
             * stationID parses to an int while arsID is kept as a String, and a JSON number sent
             * for arsID is stored as its text form.
             */
            @SerializedName("stationID")
            @Expose
            private int stationID;
            /**
             * Any value other than 1 or 2 passes through unchecked, and a missing key reads as 0,
             * which matches neither kind.
             */
            @SerializedName("stationClass")
            @Expose
            private int stationClass;
            @SerializedName("stationName")
            @Expose
            private String stationName;
            @SerializedName("arsID")
            @Expose
            private String arsID;
            /**
             * x and y are doubles parsed from JSON numbers, unlike ProductList's textual lat and
             * lng.
             */
            @SerializedName("x")
            @Expose
            private double x;
            @SerializedName("y")
            @Expose
            private double y;
            /**
             * distance here is a String, so convert it before comparing: as text "900" sorts after
             * "1000".
             */
            @SerializedName("distance")
            @Expose
            private String distance;
            @SerializedName("favCnt")
            @Expose
            private int favCnt;
            @SerializedName("favorYn")
            @Expose
            private String favorYn;

            public int getStationID() {
                return stationID;
            }

            public int getStationClass() {
                return stationClass;
            }

            public String getStationName() {
                return stationName;
            }

            public String getArsID() {
                return arsID;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public String getDistance() {
                return distance;
            }

            public int getFavCnt() {
                return favCnt;
            }

            public String getFavorYn() {
                return favorYn;
            }
        }

        /**
         * The nearest bus stop (stationClass 1) or subway station (stationClass 2).
         */
        public static class NearPublicPoiList {

            /**
             * Shares stationID, stationClass, stationName, x and y with PublicPoiList but has no
             * common parent with it, so code handling both reads each type separately; it adds
             * laneName and has no arsID, distance or favourite fields.
             */
            @SerializedName("stationID")
            @Expose
            private int stationID;
            @SerializedName("stationClass")
            @Expose
            private int stationClass;
            @SerializedName("stationName")
            @Expose
            private String stationName;
            @SerializedName("laneName")
            @Expose
            private String laneName;
            @SerializedName("x")
            @Expose
            private double x;
            @SerializedName("y")
            @Expose
            private double y;

            public int getStationID() {
                return stationID;
            }

            public int getStationClass() {
                return stationClass;
            }

            public String getStationName() {
                return stationName;
            }

            public String getLaneName() {
                return laneName;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        }
    }
}
