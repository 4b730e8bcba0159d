package com.lordazo.subway.model.dto.ingtalk;

/**
 * Notice line on top of the talk board.
 */
public class IngTalkBBsNoticeDTO {

    private String title;
    private String regDate;

    public String getTitle() {
        return title;
    }

    public String getRegDate() {
        return regDate;
    }
}
