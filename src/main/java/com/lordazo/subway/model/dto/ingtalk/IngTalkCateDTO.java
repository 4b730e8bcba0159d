package com.lordazo.subway.model.dto.ingtalk;

import java.io.Serializable;

/**
 * Board category offered when writing a post; cateSeq is the number sent with the post. The talk
 * and board screens hand the list on as the Serializable extra "cate".
 */
public class IngTalkCateDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cateSeq;
    private String name;

    public String getCateSeq() {
        return cateSeq;
    }

    public String getName() {
        return name;
    }
}
