/*
 * Carries one user tip as received: author details, text, a like count and like state, a
 * registration date and attached images. The image getters prefix the stored relative path with a
 * fixed http host, and getRegDate passes the stored value through Utils.convertDate. Because of
 * this, those getters don't return what the setters stored.
 */
package com.lordazo.subway.model.dto.tip;

import com.lordazo.subway.util.Utils;

import java.util.ArrayList;

public class TipDTO {

    private int seq;
    private String writerImage;
    private String writerThumbnail;
    private String writerNickname;
    private String writerMemberId;
    private String writerDeviceId;
    private String content;
    private int likeCnt;
    private String regDate;
    /**
     * A string flag, stored exactly as given.
     */
    private String likeYn;
    private int recomm;

    public String getWriterMemberId() {
        return writerMemberId;
    }

    public void setWriterMemberId(String writerMemberId) {
        this.writerMemberId = writerMemberId;
    }

    public int getRecomm() {
        return recomm;
    }

    public void setRecomm(int recomm) {
        this.recomm = recomm;
    }

    public String getLikeYn() {
        return likeYn;
    }

    public void setLikeYn(String likeYn) {
        this.likeYn = likeYn;
    }

    /**
     * Images attached to the tip. The field is null until setTipImgs is called, and the list is
     * kept by reference rather than copied.
     */
    private ArrayList<TipImageDTO> tipImgs;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getWriterDeviceId() {
        return writerDeviceId;
    }

    public void setWriterDeviceId(String writerDeviceId) {
        this.writerDeviceId = writerDeviceId;
    }

    public String getWriterImage() {
        // If no path was set, concatenating null gives the prefix followed by "null", so callers
        // always get a non-null string.
        return "http://www.service-host.example" +writerImage;
    }

    public void setWriterImage(String writerImage) {
        this.writerImage = writerImage;
    }

    public String getWriterThumbnail() {
        return "http://www.service-host.example" + writerThumbnail;
    }

    public void setWriterThumbnail(String writerThumbnail) {
        this.writerThumbnail = writerThumbnail;
    }

    public String getWriterNickname() {
        return writerNickname;
    }

    public void setWriterNickname(String writerNickname) {
        this.writerNickname = writerNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getRegDate() {
        // Converts the date on every call. The raw value stays in regDate, and that raw value is
        // what toString prints.
        return Utils.convertDate(regDate);
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public ArrayList<TipImageDTO> getTipImgs() {
        return tipImgs;
    }

    public void setTipImgs(ArrayList<TipImageDTO> tipImgs) {
        this.tipImgs = tipImgs;
    }

    @Override
    public String toString() {
        // Prints raw fields rather than the prefixed or converted getter results. It leaves out
        // writerMemberId, writerDeviceId, likeYn and recomm.
        return "TipObj [seq=" + seq + ", writerImage=" + writerImage + ", writerThumbnail=" + writerThumbnail
                + ", writerNickname=" + writerNickname + ", content=" + content + ", likeCnt=" + likeCnt + ", regDate=" + regDate
                + ", tipImgs=" + tipImgs + "]";
    }




}
