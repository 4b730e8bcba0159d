/*
 * Holds one favorite entry for display in one of two shapes: a place record (name, summary,
 * thumbImg, distance, viewType) or a transit record (fptId, poi, addr, lngit, latit, regDate). The
 * constructor used decides the shape by setting isTrans. Fields of the other shape stay at null or
 * 0.0, so readers should branch on isTrans before using them. startLocation, endLocation, the
 * sX/sY/eX/eY strings and mbrId are never set by a constructor and arrive only through setters.
 * The class carries no Gson annotations and implements Serializable, so instances can go through
 * Java serialization.
 */
package com.lordazo.subway.network.vo;

import java.io.Serializable;

public class FavoritesBothInfo implements Serializable {

    private String startLocation;
    private String endLocation;
    /**
     * Start and end coordinates are kept as strings and are written only through setSX, setSY,
     * setEX and setEY.
     */
    private String sX;
    private String sY;
    private String eX;
    private String eY;

    // Common
    private String favoritesId;
    private String type;
    /**
     * Defaults to true, so an object built without either typed constructor reports itself as
     * transit. Only the place constructor or setTrans(false) clears it.
     */
    private boolean isTrans = true;

    // Place (장소)
    private String name;
    private String summary;
    private String thumbImg;
    /**
     * This is a primitive, so it reads 0.0 on transit entries rather than null.
     */
    private double distance;//거리 정보
    private String viewType;

    // Trans (대중교통)
    private String fptId;
    private String poi;
    private String addr;
    private String lngit;
    private String latit;
    /**
     * This is a primitive double, and place entries leave it at 0.0.
     */
    private double regDate;

    private String mbrId;

    public FavoritesBothInfo(FavoritesBothInfo copy) {
    }

    // Favorites Mainview construct place data (장소)
    public FavoritesBothInfo(String favoritesId, String type, String name, String summary, String thumbImg, double dis, String viewType) {
        this.favoritesId = favoritesId;
        this.type = type;
        this.name = name;//place name
        this.summary = summary;//summary information
        this.thumbImg = thumbImg;//one image
        this.distance = dis; //distance information
        this.viewType = viewType;//Bookmark view type
        // This assignment is what marks the entry as a place; without it the field initializer
        // would leave isTrans true.
        this.isTrans = false;
    }

    // Favorites Mainview construct trans data (대중교통)
    public FavoritesBothInfo(String favoritesId, String type, String fptId, String poi, String addr, String lngit, String latit, double regDate) {
        this.favoritesId = favoritesId;
        this.type = type;
        this.fptId = fptId;
        this.poi = poi;//poi
        this.addr = addr;//주소정보
        this.lngit = lngit;//경도 정보
        this.latit = latit;//위도 정보
        this.regDate = regDate;
        this.isTrans = true;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; place entries whose distance was
     * never given return 0.0.
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * Unboxes its argument, so passing a null Double throws NullPointerException. A plain double
     * argument selects the primitive overload further down instead.
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    // Common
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

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean isTrans) {
        this.isTrans = isTrans;
    }

    public String getMbrId() {
        return mbrId;
    }

    public void setMbrId(String mbrId) {
        this.mbrId = mbrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Overload of the Double setter. Java picks this one for primitive arguments, as in
     * setDistance(1.5), and picks the other one for a Double variable.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getSX() {
        return sX;
    }

    public void setSX(String sX) {
        this.sX = sX;
    }

    public String getSY() {
        return sY;
    }

    public void setSY(String sY) {
        this.sY = sY;
    }

    public String getEX() {
        return eX;
    }

    public void setEX(String eX) {
        this.eX = eX;
    }

    public String getEY() {
        return eY;
    }

    public void setEY(String eY) {
        this.eY = eY;
    }
}
