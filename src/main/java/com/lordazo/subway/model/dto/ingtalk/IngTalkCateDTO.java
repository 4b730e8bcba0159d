package com.lordazo.subway.model.dto.ingtalk;

/**
 * Board category offered when writing a post; cateSeq is the number sent with the post.
 */
public class IngTalkCateDTO {

    private String cateSeq;
    private String name;

    public String getCateSeq() {
        return cateSeq;
    }

    public String getName() {
        return name;
    }
}
