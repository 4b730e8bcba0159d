/*
 * Carries one theme category for display: a theme name, a category id and the products in it. They
 * are set together through the constructor or one at a time through setters, and no field is
 * checked, so any may be null.
 */
package com.lordazo.subway.model.dto.ingtalk;

import java.util.ArrayList;

public class IngTalkThemeCateDTO {

    private String themeName;
    private String cateId;
    private ArrayList<IngTalkProductDTO> productList;

    /**
     * Stores the caller's list object itself rather than a copy, so later changes to that list
     * show through getProductList.
     */
    public IngTalkThemeCateDTO(String themeName, String cateId, ArrayList<IngTalkProductDTO> productList) {
        this.themeName = themeName;
        this.cateId = cateId;
        this.productList = productList;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public ArrayList<IngTalkProductDTO> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<IngTalkProductDTO> productList) {
        this.productList = productList;
    }
}
