/*
 * Wraps one route search row for display: a view type, an image type, a title, a bookmark flag and
 * the SearchInfo entry it came from.
 */
package com.lordazo.subway.model.dto.route;

import com.lordazo.subway.network.vo.SearchInfo;

public class RouteSearchDTO {

    /**
     * These defaults never take effect, because the only constructor assigns every field.
     */
    int viewType = 2;
    String imgType = "0";
    String title = "";

    boolean isBookmark = false;

    /**
     * Whatever the caller passes is kept, including null, and getInfo returns it unchanged.
     */
    SearchInfo.Body.SearchList info = null;

    public RouteSearchDTO(int viewType, String imgType, String title, boolean isBookmark, SearchInfo.Body.SearchList info){
        this.viewType = viewType;
        this.imgType = imgType;
        this.title = title;
        this.isBookmark = isBookmark;
        this.info = info;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * imgType and info have no setters, so they stay fixed after construction.
     */
    public String getImgType() {
        return imgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public SearchInfo.Body.SearchList getInfo() {
        return info;
    }
}
