/*
 * Maps a favorites response onto Gson-annotated, Serializable classes: a header, plus a body whose
 * favorites object holds a member id and five lists. Four of the lists hold Trans items (subway,
 * busstation, bus, mapPoi) and one holds Route items. Gson fills these through no-argument
 * constructors, so the list initializers run first and a key missing from the JSON leaves an empty
 * list rather than null. Trans and Route each offer isValid, which checks only the poi strings, so
 * callers can drop incomplete entries after parsing. Trans holds the same eight values that the
 * transit constructor of FavoritesBothInfo takes.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FavoritesListInfo implements Serializable {

    /**
     * Left null when the "header" key is absent, since the field has no initializer.
     */
    @Expose
    @SerializedName("header")
    private Header header;

    @Expose
    @SerializedName("body")
    private Body body;

    /**
     * @return The header
     */
    public Header getHeader() {
        return header;
    }

    /**
     * @param header The header
     */
    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * @return The body
     */
    public Body getBody() {
        return body;
    }

    /**
     * @param body The body
     */
    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Serializable like its outer class, so a parsed response can be written with Java
     * serialization as long as the header object is serializable as well.
     */
    public static class Body implements Serializable {

        /**
         * There is no initializer, so this is null when the body lacks a "favorites" key, and
         * reading any list through it then needs a null check first.
         */
        @Expose
        @SerializedName("favorites")
        private Favorites favorites;

        public Favorites getFavorites() {
            return favorites;
        }

        public void setFavorites(Favorites favorites) {
            this.favorites = favorites;
        }

        /**
         * Groups favorites by kind. The subway, busstation, bus and mapPoi lists share the Trans
         * shape, while route uses its own two-endpoint shape.
         */
        public static class Favorites implements Serializable {
            @Expose
            @SerializedName("mbrId")
            private String mbrId;
            /**
             * Starts as an empty list, which Gson keeps when the key is missing; an explicit JSON
             * null, however, is assigned and replaces it with null.
             */
            @Expose
            @SerializedName("subway")
            private ArrayList<Trans> subway = new ArrayList<Trans>();
            @Expose
            @SerializedName("busstation")
            private ArrayList<Trans> busstation = new ArrayList<Trans>();
            @Expose
            @SerializedName("bus")
            private ArrayList<Trans> bus = new ArrayList<Trans>();
            @Expose
            @SerializedName("mapPoi")
            private ArrayList<Trans> mapPoi = new ArrayList<Trans>();
            /**
             * Has the same empty-list default as the Trans lists but holds Route entries instead.
             */
            @Expose
            @SerializedName("route")
            private ArrayList<Route> route = new ArrayList<Route>();

            public String getMbrId() {
                return mbrId;
            }

            public void setMbrId(String mbrId) {
                this.mbrId = mbrId;
            }

            /**
             * Returns the stored list rather than a copy, so callers that add or remove entries
             * change this object.
             */
            public ArrayList<Trans> getSubway() {
                return subway;
            }

            /**
             * Replaces the list outright, so passing null undoes the empty-list default and later
             * getters return null.
             */
            public void setSubway(ArrayList<Trans> subway) {
                this.subway = subway;
            }

            public ArrayList<Trans> getBusstation() {
                return busstation;
            }

            public void setBusstation(ArrayList<Trans> busstation) {
                this.busstation = busstation;
            }

            public ArrayList<Trans> getBus() {
                return bus;
            }

            public void setBus(ArrayList<Trans> bus) {
                this.bus = bus;
            }

            public ArrayList<Trans> getMapPoi() {
                return mapPoi;
            }

            public void setMapPoi(ArrayList<Trans> mapPoi) {
                this.mapPoi = mapPoi;
            }

            public ArrayList<Route> getRoute() {
                return route;
            }

            public void setRoute(ArrayList<Route> route) {
                this.route = route;
            }

            /**
             * Entry shared by all four transit-style lists; every value except regDate is a string
             * as received.
             */
            public static class Trans implements Serializable {
                @Expose
                @SerializedName("favoritesId")
                private String favoritesId;
                @Expose
                @SerializedName("type")
                private String type;
                @Expose
                @SerializedName("fptId")
                private String fptId;
                @Expose
                @SerializedName("poi")
                private String poi;
                @Expose
                @SerializedName("addr")
                private String addr;
                @Expose
                @SerializedName("lngit")
                private String lngit;
                @Expose
                @SerializedName("latit")
                private String latit;
                /**
                 * Read into a primitive, so it is 0.0 when the key is missing from the JSON.
                 */
                @Expose
                @SerializedName("regDate")
                private double regDate;

                /**
                 * Without this, the class would have only the seven-argument constructor, and Gson
                 * would create instances without running any constructor.
                 */
                public Trans() {

                }

                /**
                 * Leaves type null, so callers that need it must call setType afterwards.
                 */
                public Trans(String favoritesId, String fptId, String poi, String addr, String lngit, String latit, double regDate) {
                    this.favoritesId = favoritesId;
                    this.fptId = fptId;
                    this.poi = poi;
                    this.addr = addr;
                    this.lngit = lngit;
                    this.latit = latit;
                    this.regDate = regDate;
                }

                /**
                 * Returns true only when poi is non-null and non-empty. The null test runs first,
                 * so isEmpty is never called on null. For example, poi "" gives false, while a
                 * single space gives true because nothing is trimmed.
                 */
                public boolean isValid() {
                    return (poi == null || poi.isEmpty()) ? false : true;
                }

                public String getFavoritesId() {
                    return favoritesId;
                }

                public void setFavoritesId(String favoritesId) {
                    this.favoritesId = favoritesId;
                }

                public String getFptId() {
                    return fptId;
                }

                public void setFptId(String fptId) {
                    this.fptId = fptId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPoi() {
                    return poi;
                }

                public void setPoi(String poi) {
                    this.poi = poi;
                }

                public String getAddr() {
                    return addr;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public String getLngit() {
                    return lngit;
                }

                public void setLngit(String lngit) {
                    this.lngit = lngit;
                }

                public String getLatit() {
                    return latit;
                }

                public void setLatit(String latit) {
                    this.latit = latit;
                }

                public double getRegDate() {
                    return regDate;
                }

                public void setRegDate(double regDate) {
                    this.regDate = regDate;
                }
            }

            /**
             * A favorite with two endpoint groups of fields, prefixed dpt and avl, each with its
             * own id, poi, address and coordinate strings plus a search-type string. There is no
             * explicit constructor, so Gson uses the implicit no-argument one.
             */
            public static class Route implements Serializable {
                @Expose
                @SerializedName("favoritesId")
                private String favoritesId;
                @Expose
                @SerializedName("type")
                private String type;
                @Expose
                @SerializedName("dptId")
                private String dptId;
                @Expose
                @SerializedName("dptSrchType")
                private String dptSrchType;
                @Expose
                @SerializedName("avlSrchType")
                private String avlSrchType;
                @Expose
                @SerializedName("dptPoi")
                private String dptPoi;
                @Expose
                @SerializedName("dptAddr")
                private String dptAddr;
                @Expose
                @SerializedName("dptLngit")
                private String dptLngit;
                @Expose
                @SerializedName("dptLatit")
                private String dptLatit;
                @Expose
                @SerializedName("avlId")
                private String avlId;
                @Expose
                @SerializedName("avlPoi")
                private String avlPoi;
                @Expose
                @SerializedName("avlAddr")
                private String avlAddr;
                @Expose
                @SerializedName("avlLngit")
                private String avlLngit;
                @Expose
                @SerializedName("avlLatit")
                private String avlLatit;
                /**
                 * Primitive like Trans.regDate, so it is 0.0 when the key is absent.
                 */
                @Expose
                @SerializedName("regDate")
                private double regDate;

                /**
                 * Requires both poi strings to be non-null and non-empty. Both null tests come
                 * before the isEmpty calls, so neither call can throw. For example, dptPoi "A"
                 * with avlPoi "" gives false. The ids, addresses and coordinates are not checked
                 * at all.
                 */
                public boolean isValid() {
                    return (avlPoi == null || dptPoi == null || avlPoi.isEmpty() || dptPoi.isEmpty()) ? false : true;
                }

                public String getFavoritesId() {
                    return favoritesId;
                }

                public void setFavoritesId(String favoritesId) {
                    this.favoritesId = favoritesId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getDptId() {
                    return dptId;
                }

                public void setDptId(String dptId) {
                    this.dptId = dptId;
                }

                public String getDptSrchType() {
                    return dptSrchType;
                }

                public void setDptSrchType(String dptSrchType) {
                    this.dptSrchType = dptSrchType;
                }

                public String getAvlSrchType() {
                    return avlSrchType;
                }

                public void setAvlSrchType(String avlSrchType) {
                    this.avlSrchType = avlSrchType;
                }

                public String getDptPoi() {
                    return dptPoi;
                }

                public void setDptPoi(String dptPoi) {
                    this.dptPoi = dptPoi;
                }

                public String getDptAddr() {
                    return dptAddr;
                }

                public void setDptAddr(String dptAddr) {
                    this.dptAddr = dptAddr;
                }

                public String getDptLngit() {
                    return dptLngit;
                }

                public void setDptLngit(String dptLngit) {
                    this.dptLngit = dptLngit;
                }

                public String getDptLatit() {
                    return dptLatit;
                }

                public void setDptLatit(String dptLatit) {
                    this.dptLatit = dptLatit;
                }

                public String getAvlId() {
                    return avlId;
                }

                public void setAvlId(String avlId) {
                    this.avlId = avlId;
                }

                public String getAvlPoi() {
                    return avlPoi;
                }

                public void setAvlPoi(String avlPoi) {
                    this.avlPoi = avlPoi;
                }

                public String getAvlAddr() {
                    return avlAddr;
                }

                public void setAvlAddr(String avlAddr) {
                    this.avlAddr = avlAddr;
                }

                public String getAvlLngit() {
                    return avlLngit;
                }

                public void setAvlLngit(String avlLngit) {
                    this.avlLngit = avlLngit;
                }

                /**
                 * Like the other coordinate getters, returns the raw string, which must be parsed
                 * before any numeric use.
                 */
                public String getAvlLatit() {
                    return avlLatit;
                }

                public void setAvlLatit(String avlLatit) {
                    this.avlLatit = avlLatit;
                }

                public double getRegDate() {
                    return regDate;
                }

                public void setRegDate(double regDate) {
                    this.regDate = regDate;
                }
            }
        }
    }
}
