/*
 * Maps a JSON response with "header" and "body" objects onto Java fields through Gson annotations,
 * with the body carrying a list of favorite entries read from the "airportLimousineList" key.
 * Every field is private and reached through plain getters and setters. Each @Expose annotation
 * matters only when the Gson instance is built with excludeFieldsWithoutExposeAnnotation, in which
 * case unannotated fields would be skipped.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FavoritesAirportbusListInfo {

    /**
     * There is no initializer, so header stays null when the response omits the "header" key, and
     * callers should check it before reading through it.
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

    public static class Body {


        /**
         * The JSON key differs from the field name, so renaming the field is harmless but changing
         * the annotation value breaks the mapping. With no initializer, the list is null when the
         * key is absent.
         */
        @Expose
        @SerializedName("airportLimousineList")
        private ArrayList<FavoritesList> favorites;

        /**
         * Returns the stored list itself rather than a copy, so changes a caller makes to it are
         * visible through this Body.
         */
        public ArrayList<FavoritesList> getFavorites() {
            return favorites;
        }

        public void setFavorites(ArrayList<FavoritesList> favorites) {
            this.favorites = favorites;
        }

        /**
         * All values, including the lngit and latit coordinates, are kept as strings exactly as
         * received, so any numeric use requires the caller to parse them.
         */
        public static class FavoritesList {
            @Expose
            @SerializedName("favoritesId")
            private String favoritesId;
            @Expose
            @SerializedName("type")
            private String type;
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
        }
    }
}
