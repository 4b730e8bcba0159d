/*
 * Describes one image attached to a tip, along with its author details, text and date. It
 * implements Serializable, so instances can be passed wherever Java serialization is used. An
 * instance can be built from a network POI tip image record or from explicit values. getImage,
 * getThumbnail and getWriterImage prepend a fixed http host to the stored paths, while
 * getRecomImage and getWriterThumbnail return the stored values unchanged.
 */
package com.lordazo.subway.model.dto.tip;

import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.util.Utils;

import java.io.Serializable;

public class TipImageDTO implements Serializable {

    private int seq;
    private String writerImage;
    private String writerThumbnail;
    private String writerNickname;
    private String content;
    private String regDate;
    private String image;
    private String thumbnail;

    /**
     * Copies all eight fields from the POI record one to one. The record itself is not kept.
     */
    public TipImageDTO(POIDataSet.POIDetail.Body.Tip.TipImg_ img) {

        this.seq = img.getSeq();
        this.writerImage = img.getWriterImage();
        this.writerThumbnail = img.getWriterThumbnail();
        this.writerNickname = img.getWriterNickname();
        this.content = img.getContent();
        this.regDate = img.getRegDate();
        this.image = img.getImage();
        this.thumbnail = img.getThumbnail();
    }

    /**
     * Leaves writerImage and thumbnail unset, so getWriterImage and getThumbnail then return the
     * host prefix followed by "null".
     */
    public TipImageDTO(int seq, String writerThumbnail, String writerNickname, String content, String regDate,
                       String image) {
        super();
        this.seq = seq;
        this.writerThumbnail = writerThumbnail;
        this.writerNickname = writerNickname;
        this.content = content;
        this.regDate = regDate;
        this.image = image;
    }

    /**
     * Takes the same arguments as the six-argument form, plus writerImage.
     */
    public TipImageDTO(int seq, String writerImage, String writerThumbnail, String writerNickname, String content,
                       String regDate, String image) {
        super();
        this.seq = seq;
        this.writerImage = writerImage;
        this.writerThumbnail = writerThumbnail;
        this.writerNickname = writerNickname;
        this.content = content;
        this.regDate = regDate;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getWriterImage() {
        return "http://www.service-host.example" +writerImage;
    }

    public void setWriterImage(String writerImage) {
        this.writerImage = writerImage;
    }

    /**
     * Unlike TipDTO, returns the stored thumbnail path without the host prefix.
     */
    public String getWriterThumbnail() {
        return writerThumbnail;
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

    public String getRegDate() {
        return Utils.convertDate(regDate);
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getImage() {
        return "http://www.service-host.example" +image;
    }

    /**
     * Unlike getImage, returns the stored path as is, so "/a.jpg" stays "/a.jpg" rather than
     * gaining the host prefix.
     */
    public String getRecomImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return "http://www.service-host.example" +thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // Prints the raw stored paths and date, not the prefixed or converted getter results.
        return "TipImgObj [seq=" + seq + ", writerImage=" + writerImage + ", writerThumbnail=" + writerThumbnail
                + ", writerNickname=" + writerNickname + ", content=" + content + ", regDate=" + regDate + ", image=" + image
                + ", thumbnail=" + thumbnail + "]";
    }




}
