package com.lordazo.subway.model.dto.ingtalk;

/**
 * A board post of the talk screen. Counts and dates arrive as text and are shown as they are;
 * recom "1" marks a recommended post.
 */
public class IngTalkBBSDTO {

    private int seq;
    private String title;
    private String cateName;
    private String repThumbnail;
    private String writerThumbnail;
    private String writerNickname;
    private String regDate;
    private String recomCnt;
    private String replyCnt;
    private String recom;

    public int getSeq() {
        return seq;
    }

    public String getTitle() {
        return title;
    }

    public String getCateName() {
        return cateName;
    }

    public String getRepThumbnail() {
        return repThumbnail;
    }

    public String getWriterThumbnail() {
        return writerThumbnail;
    }

    public String getWriterNickname() {
        return writerNickname;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRecomCnt() {
        return recomCnt;
    }

    public String getReplyCnt() {
        return replyCnt;
    }

    public String getRecom() {
        return recom;
    }
}
