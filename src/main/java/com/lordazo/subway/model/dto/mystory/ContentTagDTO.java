package com.lordazo.subway.model.dto.mystory;

import java.io.Serializable;

/**
 * A text tag of a story record; sent and received as {"text": ...}.
 */
public class ContentTagDTO implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
