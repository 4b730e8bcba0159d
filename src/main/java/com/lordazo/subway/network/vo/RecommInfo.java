/*
 * Models a JSON reply of grouped content: a Header beside a Body whose "ctgryList" array becomes
 * CtgryList groups, each carrying its own array of ContsList entries. Gson fills both levels in
 * JSON array order, and callers walk from the body to each group and then to its contents. Nothing
 * here sorts by sortOrd or filters by useYn or contsUseYn. ContsList also holds ctgryName and
 * sortOrd fields with no Gson annotations, reachable through their setters.
 */
package com.lordazo.subway.network.vo;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecommInfo {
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

    /**
     * Returns null when the "body" key is missing.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        /**
         * Null rather than empty when the "ctgryList" key is absent, so callers must check it
         * before iterating.
         */
        @SerializedName("ctgryList")
        @Expose
        private ArrayList<CtgryList> ctgryList = null;

        public ArrayList<CtgryList> getCtgryList() {
            return ctgryList;
        }

        public void setCtgryList(ArrayList<CtgryList> ctgryList) {
            this.ctgryList = ctgryList;
        }

        /**
         * One group. Its sortOrd is stored as sent and the list of groups is not reordered by it,
         * so any ordering by sortOrd must be done by the reader, for example sorting groups with
         * sortOrd 3, 1, 2 into 1, 2, 3.
         */
        public class CtgryList {
            @SerializedName("seq")
            @Expose
            private int seq;
            @SerializedName("ctgryName")
            @Expose
            private String ctgryName;
            /**
             * Kept as the raw string; no conversion or check of its value happens here.
             */
            @SerializedName("useYn")
            @Expose
            private String useYn;
            @SerializedName("sortOrd")
            @Expose
            private int sortOrd;
            /**
             * Null when the "contsList" key is absent; otherwise the elements follow JSON array
             * order.
             */
            @SerializedName("contsList")
            @Expose
            private ArrayList<ContsList> contsList = null;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getCtgryName() {
                return ctgryName;
            }

            public void setCtgryName(String ctgryName) {
                this.ctgryName = ctgryName;
            }

            public String getUseYn() {
                return useYn;
            }

            public void setUseYn(String useYn) {
                this.useYn = useYn;
            }

            public int getSortOrd() {
                return sortOrd;
            }

            public void setSortOrd(int sortOrd) {
                this.sortOrd = sortOrd;
            }

            /**
             * Returns the stored list itself, so edits through it change this group.
             */
            public ArrayList<ContsList> getContsList() {
                return contsList;
            }

            public void setContsList(ArrayList<ContsList> contsList) {
                this.contsList = contsList;
            }

        }

        /**
         * Declared beside CtgryList rather than inside it, yet used as the element type of
         * CtgryList.contsList, so both classes are inner to the same Body.
         */
        public class ContsList {
            @SerializedName("seq")
            @Expose
            private int seq;
            @SerializedName("contsNm")
            @Expose
            private String contsNm;
            @SerializedName("contsType")
            @Expose
            private String contsType;
            /**
             * Both this field and moveUrl are stored as raw strings, and nothing here parses or
             * checks them.
             */
            @SerializedName("thmnlImgFile")
            @Expose
            private String thmnlImgFile;
            @SerializedName("moveUrl")
            @Expose
            private String moveUrl;
            @SerializedName("poiId")
            @Expose
            private String poiId;
            /**
             * These int references default to 0 when their key is missing, so 0 cannot be told
             * apart from a value that was not sent.
             */
            @SerializedName("bbsSeq")
            @Expose
            private int bbsSeq;
            @SerializedName("tripTipSeq")
            @Expose
            private int tripTipSeq;
            @SerializedName("scheduleSeq")
            @Expose
            private int scheduleSeq;
            @SerializedName("cityCd")
            @Expose
            private String cityCd;
            @SerializedName("contsThemeSeq")
            @Expose
            private int contsThemeSeq;
            @SerializedName("pdThemeCtgrySeq")
            @Expose
            private int pdThemeCtgrySeq;
            @SerializedName("contsUseYn")
            @Expose
            private String contsUseYn;
            @SerializedName("regDate")
            @Expose
            private String regDate;
            @Nullable
            private String ctgryName;
            @Nullable
            private int sortOrd;
            @SerializedName("contsId")
            @Expose
            private String contsId;

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getContsNm() {
                return contsNm;
            }

            public void setContsNm(String contsNm) {
                this.contsNm = contsNm;
            }

            public String getContsType() {
                return contsType;
            }

            public void setContsType(String contsType) {
                this.contsType = contsType;
            }

            public String getThmnlImgFile() {
                return thmnlImgFile;
            }

            public void setThmnlImgFile(String thmnlImgFile) {
                this.thmnlImgFile = thmnlImgFile;
            }

            public String getMoveUrl() {
                return moveUrl;
            }

            public void setMoveUrl(String moveUrl) {
                this.moveUrl = moveUrl;
            }

            public String getPoiId() {
                return poiId;
            }

            public void setPoiId(String poiId) {
                this.poiId = poiId;
            }

            public int getBbsSeq() {
                return bbsSeq;
            }

            public void setBbsSeq(int bbsSeq) {
                this.bbsSeq = bbsSeq;
            }

            public int getTripTipSeq() {
                return tripTipSeq;
            }

            public void setTripTipSeq(int tripTipSeq) {
                this.tripTipSeq = tripTipSeq;
            }

            public int getScheduleSeq() {
                return scheduleSeq;
            }

            public void setScheduleSeq(int scheduleSeq) {
                this.scheduleSeq = scheduleSeq;
            }

            public String getCityCd() {
                return cityCd;
            }

            public void setCityCd(String cityCd) {
                this.cityCd = cityCd;
            }

            public int getContsThemeSeq() {
                return contsThemeSeq;
            }

            public void setContsThemeSeq(int contsThemeSeq) {
                this.contsThemeSeq = contsThemeSeq;
            }

            public int getPdThemeCtgrySeq() {
                return pdThemeCtgrySeq;
            }

            public void setPdThemeCtgrySeq(int pdThemeCtgrySeq) {
                this.pdThemeCtgrySeq = pdThemeCtgrySeq;
            }

            public String getContsUseYn() {
                return contsUseYn;
            }

            public void setContsUseYn(String contsUseYn) {
                this.contsUseYn = contsUseYn;
            }

            public String getRegDate() {
                return regDate;
            }

            public void setRegDate(String regDate) {
                this.regDate = regDate;
            }

            /**
             * Returns null unless the setter ran, or unless Gson filled the field from a matching
             * key as described at the field.
             */
            public String getCtgryName() {
                return ctgryName;
            }

            public void setCtgryName(String ctgryName) {
                this.ctgryName = ctgryName;
            }

            public int getSortOrd() {
                return sortOrd;
            }

            public void setSortOrd(int sortOrd) {
                this.sortOrd = sortOrd;
            }

            public String getContsId() {
                return contsId;
            }

            public void setContsId(String contsId) {
                this.contsId = contsId;
            }
        }
    }
}
