/*
 * Models the main-info reply as a Gson-mapped tree: a Header plus a Body holding weather, an
 * exchange rate, a content count with its content list, and a banner list. Each @SerializedName is
 * the JSON key for its field, and @Expose marks fields for Gson instances set to include only
 * exposed ones. Beside getters and setters, several classes offer with-methods that set one value
 * and return the same object, so calls chain. The only constructor MainInfo declares is a
 * protected one reading from a Parcel, and it restores just the body.
 */
package com.lordazo.subway.network.vo;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data model : 메인 정보
 */
public class MainInfo {

    @Expose
    @SerializedName("header")
    private Header header;

    @Expose
    @SerializedName("body")
    private Body body;

    /**
     * Reads body from the Parcel as a Parcelable loaded with Body's class loader; header is never
     * read and stays null. The read must match the order and type in which body was written, and
     * since the constructor is protected, only this package and subclasses can call it.
     */
    protected MainInfo(Parcel in) {
        body = (Body) in.readParcelable(Body.class.getClassLoader());
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Same as setHeader but returns this, so calls chain as info.withHeader(h).withBody(b); it
     * changes this instance rather than building a copy.
     */
    public MainInfo withHeader(Header header) {
        this.header = header;
        return this;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public MainInfo withBody(Body body) {
        this.body = body;
        return this;
    }


    /**
     * No field here has an initializer, so contentsList and banner stay null and contentsCnt stays
     * 0 until Gson or a setter fills them; callers looping over getContentsList() or getBanner()
     * must check for null first.
     */
    public static class Body {

        @Expose
        @SerializedName("weather")
        private Weather weather;

        @Expose
        @SerializedName("exchange")
        private Exchange exchange;

        /**
         * Stored apart from contentsList; nothing keeps it equal to contentsList.size(), so a
         * reply can report a count of 5 with a list of 3.
         */
        @Expose
        @SerializedName("contentsCnt")
        private int contentsCnt;

        @Expose
        @SerializedName("contentsList")
        private ArrayList<contents> contentsList;

        @Expose
        @SerializedName("banner")
        private ArrayList<banner> banner;

        public int getContentsCnt() {
            return contentsCnt;
        }

        public void setContentsCnt(int contentsCnt) {
            this.contentsCnt = contentsCnt;
        }

        public ArrayList<contents> getContentsList() {
            return contentsList;
        }

        public void setContentsList(ArrayList<contents> contentsList) {
            this.contentsList = contentsList;
        }

        public Weather getWeather() {
            return weather;
        }

        public void setWeather(Weather weather) {
            this.weather = weather;
        }

        public Exchange getExchange() {
            return exchange;
        }

        public void setExchange(Exchange exchange) {
            this.exchange = exchange;
        }

        public ArrayList<banner> getBanner() {
            return banner;
        }

        public void setBanner(ArrayList<banner> banner) {
            this.banner = banner;
        }
    }

    /**
     * Every value, temperature included, is kept as the raw string; nothing here parses temp into
     * a number.
     */
    public static class Weather {
        @Expose
        @SerializedName("icon")
        private String icon;

        @Expose
        @SerializedName("sky")
        private String sky;

        @Expose
        @SerializedName("temp")
        private String temp;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        /**
         * Only temp has a chaining variant; icon and sky have plain setters.
         */
        public Weather withTemp(String temp) {
            this.temp = temp;
            return this;
        }

        public String getSky() {
            return sky;
        }

        public void setSky(String sky) {
            this.sky = sky;
        }
    }

    /**
     * price and rateNm are both strings, so price is passed through exactly as received and never
     * parsed here.
     */
    public static class Exchange {
        @Expose
        @SerializedName("price")
        private String price;

        @Expose
        @SerializedName("rateNm")
        private String rateNm;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Sets price and returns this, so it chains with withRateNm on the same object.
         */
        public Exchange withPrice(String price) {
            this.price = price;
            return this;
        }

        public String getRateNm() {
            return rateNm;
        }

        public void setRateNm(String rateNm) {
            this.rateNm = rateNm;
        }

        public Exchange withRateNm(String rateNm) {
            this.rateNm = rateNm;
            return this;
        }
    }

    /**
     * Element type of Body's banner list despite the lower-case name. Unlike HotPlaceInfo's
     * BannerList it is static, carries pdId and bannerSeq, and holds every value as a String.
     */
    public static class banner {

        @Expose
        @SerializedName("bannerName")
        private String bannerName;

        @Expose
        @SerializedName("bannerImg")
        private String bannerImg;

        @Expose
        @SerializedName("bannerLink")
        private String bannerLink;

        @Expose
        @SerializedName("bannerLinkType")
        private String bannerLinkType;

        @Expose
        @SerializedName("pdId")
        private String pdId;

        @Expose
        @SerializedName("scheduleSeq")
        private String scheduleSeq;

        @Expose
        @SerializedName("tripTipSeq")
        private String tripTipSeq;

        @Expose
        @SerializedName("bannerSeq")
        private String bannerSeq;

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getBannerLink() {
            return bannerLink;
        }

        public void setBannerLink(String bannerLink) {
            this.bannerLink = bannerLink;
        }

        public String getBannerLinkType() {
            return bannerLinkType;
        }

        public void setBannerLinkType(String bannerLinkType) {
            this.bannerLinkType = bannerLinkType;
        }

        public String getScheduleSeq() {
            return scheduleSeq;
        }

        public void setScheduleSeq(String scheduleSeq) {
            this.scheduleSeq = scheduleSeq;
        }

        public String getTripTipSeq() {
            return tripTipSeq;
        }

        public void setTripTipSeq(String tripTipSeq) {
            this.tripTipSeq = tripTipSeq;
        }

        public String getPdId() {
            return pdId;
        }

        public void setPdId(String pdId) {
            this.pdId = pdId;
        }

        public String getBannerSeq() {
            return bannerSeq;
        }

        public void setBannerSeq(String bannerSeq) {
            this.bannerSeq = bannerSeq;
        }
    }

    /**
     * Element type of contentsList; themeId is its one int field and reads 0 when unset, while
     * regDate stays an unparsed string.
     */
    public static class contents {
        @Expose
        @SerializedName("contsId")
        private String contsId;

        @Expose
        @SerializedName("contsType")
        private String contsType;

        @Expose
        @SerializedName("contsNm")
        private String contsNm;

        @Expose
        @SerializedName("moveType")
        private String moveType;

        @Expose
        @SerializedName("imgUrl")
        private String imgUrl;

        @Expose
        @SerializedName("moveUrl")
        private String moveUrl;

        @Expose
        @SerializedName("regDate")
        private String regDate;

        @Expose
        @SerializedName("themeId")
        private int themeId;

        @Expose
        @SerializedName("themeNm")
        private String themeNm;

        /**
         * Returns 0 both for a missing "themeId" key and for a real theme id of 0.
         */
        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public String getThemeNm() {
            return themeNm;
        }

        public void setThemeNm(String themeNm) {
            this.themeNm = themeNm;
        }

        public String getContsId() {
            return contsId;
        }

        public void setContsId(String contsId) {
            this.contsId = contsId;
        }

        public String getContsType() {
            return contsType;
        }

        public void setContsType(String contsType) {
            this.contsType = contsType;
        }

        public String getContsNm() {
            return contsNm;
        }

        public void setContsNm(String contsNm) {
            this.contsNm = contsNm;
        }

        public String getMoveType() {
            return moveType;
        }

        public void setMoveType(String moveType) {
            this.moveType = moveType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMoveUrl() {
            return moveUrl;
        }

        public void setMoveUrl(String moveUrl) {
            this.moveUrl = moveUrl;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }
    }
}
