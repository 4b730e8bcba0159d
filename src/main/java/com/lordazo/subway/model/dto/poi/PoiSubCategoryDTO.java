package com.lordazo.subway.model.dto.poi;

/**
 * A sub-category: hot-place chips and feedback categories. subId is what gets sent back.
 */
public class PoiSubCategoryDTO {

    private String subId;
    private String name;

    public String getSubId() {
        return subId;
    }

    public String getName() {
        return name;
    }
}
