/*
 * Holds a JSON reply with a header and a body describing one item: its sequence id, name,
 * thumbnail path, link type, URL, image file and station sequence, all kept as Strings. Gson fills
 * each field from its @SerializedName key; the class only stores and returns values.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike SubwayStationAloneInfo, it is not Serializable and has no with-methods, so values are set
 * through setters only.
 */
public class bannerMappinInfo {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("body")
    @Expose
    private Body body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Inner class, so a hand-built Body needs an enclosing instance, e.g. info.new Body(); absent
     * keys leave their fields null.
     */
    public class Body{
        /**
         * seq and stationSeq are Strings, so they compare as text: "10" sorts before "9" unless a
         * caller converts them to numbers first.
         */
        @SerializedName("seq")
        @Expose
        private String seq;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("thmnlFilePath")
        @Expose
        private String thmnlFilePath;
        @SerializedName("linkType")
        @Expose
        private String linkType;
        /**
         * mappinUrl and mappinImgFile are stored as received; no URL or path check happens here.
         */
        @SerializedName("mappinUrl")
        @Expose
        private String mappinUrl;
        @SerializedName("mappinImgFile")
        @Expose
        private String mappinImgFile;
        @SerializedName("stationSeq")
        @Expose
        private String stationSeq;

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThmnlFilePath() {
            return thmnlFilePath;
        }

        public void setThmnlFilePath(String thmnlFilePath) {
            this.thmnlFilePath = thmnlFilePath;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getMappinUrl() {
            return mappinUrl;
        }

        public void setMappinUrl(String mappinUrl) {
            this.mappinUrl = mappinUrl;
        }

        public String getMappinImgFile() {
            return mappinImgFile;
        }

        public void setMappinImgFile(String mappinImgFile) {
            this.mappinImgFile = mappinImgFile;
        }

        public String getStationSeq() {
            return stationSeq;
        }

        public void setStationSeq(String stationSeq) {
            this.stationSeq = stationSeq;
        }
    }
}
