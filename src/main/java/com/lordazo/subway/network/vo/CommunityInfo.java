/*
 * Gson turns the reply into a Body whose "communities" array becomes Community objects. Community
 * is declared beside Body, not inside it, so other code names it CommunityInfo.Community. Every
 * field is fixed by the reply, because the classes have getters only.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of communityMain: one page of community posts in body.communities.
 */
public class CommunityInfo {

    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        @SerializedName("communities")
        @Expose
        private ArrayList<Community> communities;

        public ArrayList<Community> getCommunities() {
            return communities;
        }
    }

    /**
     * One post. The first 8 characters of regDate (yyyyMMdd) group posts by day; imageCnt picks
     * the row layout and imageList holds the image URLs.
     */
    public static class Community {

        /**
         * An int, so a post without a seq reads as 0.
         */
        @SerializedName("seq")
        @Expose
        private int seq;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("nickName")
        @Expose
        private String nickName;
        @SerializedName("pdId")
        @Expose
        private String pdId;
        @SerializedName("pdName")
        @Expose
        private String pdName;
        /**
         * Kept as the raw string. A value shorter than eight characters cannot be cut down to the
         * day key, so the grouping needs the server to send the full form.
         */
        @SerializedName("regDate")
        @Expose
        private String regDate;
        @SerializedName("writerThumbnail")
        @Expose
        private String writerThumbnail;
        /**
         * Sent separately from imageList, and nothing here checks that the two agree. A missing
         * count reads 0, and a missing imageList is null rather than empty.
         */
        @SerializedName("imageCnt")
        @Expose
        private int imageCnt;
        /**
         * Image URLs as plain strings, in the order the server sends them.
         */
        @SerializedName("imageList")
        @Expose
        private ArrayList<String> imageList;

        public int getSeq() {
            return seq;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPdId() {
            return pdId;
        }

        public String getPdName() {
            return pdName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getWriterThumbnail() {
            return writerThumbnail;
        }

        public int getImageCnt() {
            return imageCnt;
        }

        public ArrayList<String> getImageList() {
            return imageList;
        }
    }
}
