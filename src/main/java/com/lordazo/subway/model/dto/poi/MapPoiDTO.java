/*
 * Only favCnt and favorYn have setters. Every other field keeps the value it was first filled
 * with, so these two are the only ones a favourite toggle can change on an existing object.
 */
package com.lordazo.subway.model.dto.poi;

/**
 * A place shown in the map pager. favCnt and favorYn are updated in place after the favourite
 * toggle.
 */
public class MapPoiDTO {

    private String id;
    private String name;
    private String summary;
    private String thumbImg;
    private String nearStationName;
    /**
     * This is returned exactly as stored, and nothing here converts its unit or rounds it.
     */
    private double distance;
    private int replyCnt;
    private int favCnt;
    /**
     * This is a text flag, not a boolean, and it stays in step with favCnt only when the caller
     * updates both.
     */
    private String favorYn;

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

    public double getDistance() {
        return distance;
    }

    public int getReplyCnt() {
        return replyCnt;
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
}
