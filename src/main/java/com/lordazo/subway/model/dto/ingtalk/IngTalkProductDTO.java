package com.lordazo.subway.model.dto.ingtalk;

/**
 * A place listed under a talk theme category.
 */
public class IngTalkProductDTO {

    private String id;
    private String name;
    private String thumbImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
