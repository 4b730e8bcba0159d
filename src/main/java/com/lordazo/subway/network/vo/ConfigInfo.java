/*
 * Gson mapping for a configuration reply: a header and a body carrying a member id, web settings
 * and subway settings. The web part nests a menu table, a table of sharing services and a table of
 * languages, all keyed by fixed JSON names and all String-valued, plus a url. The subway part
 * holds a list of integers. Each field pairs @SerializedName with @Expose, so the wire key is
 * fixed by the annotation and renaming a Java field never changes what is read. Every property has
 * a getter, a setter and a with* method that assigns the value and returns the same object.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body and every class under it are non-static inner classes. Building them by hand in Java needs
 * an enclosing instance, e.g. configInfo.new Body() and then body.new Web().
 */
public class ConfigInfo {

    /**
     * Uses the Header type from this package, the same type AccountInfo.TermInfo maps.
     */
    @SerializedName("header")
    @Expose
    private Header header;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Performs the same assignment as setHeader but returns this, so calls chain, e.g. new
     * ConfigInfo().withHeader(h).withBody(b).
     */
    public ConfigInfo withHeader(Header header) {
        this.header = header;
        return this;
    }

    /**
     * Left null when the reply lacks a "body" key, since no default Body is created.
     */
    @SerializedName("body")
    @Expose
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public ConfigInfo withBody(Body body) {
        this.body = body;
        return this;
    }

    /**
     * Gson matches fields by key, not position, so memberId can sit apart from web and subway
     * without affecting what is read.
     */
    public class Body {

        /**
         * Taken from the JSON key memberId and left null when that key is absent.
         */
        @SerializedName("memberId")
        @Expose
        private String memberId;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public Body withMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }
        /**
         * Declared between the memberId accessors and its own accessors, a position that has no
         * effect on mapping.
         */
        @SerializedName("web")
        @Expose
        private Web web;
        @SerializedName("subway")
        @Expose
        private Subway subway;

        /**
         * Returns the stored Subway reference, null if the reply had no "subway" key.
         */
        public Subway getSubway() {
            return subway;
        }

        public void setSubway(Subway subway) {
            this.subway = subway;
        }

        public Body withSubway(Subway subway) {
            this.subway = subway;
            return this;
        }

        /**
         * Returns the stored Web reference, null if the reply had no "web" key, so readers of the
         * nested tables must check this first.
         */
        public Web getWeb() {
            return web;
        }

        public void setWeb(Web web) {
            this.web = web;
        }

        public Body withWeb(Web web) {
            this.web = web;
            return this;
        }


        /**
         * Web settings: three nested tables plus a url. The tables are sibling inner classes of
         * Body, so the types used here are Body.MenuList, Body.UsableSnsList and
         * Body.UsableLanguage.
         */
        public class Web {

            /**
             * Null when the reply omits menuList, and every menu entry is read through this
             * reference.
             */
            @SerializedName("menuList")
            @Expose
            private MenuList menuList;

            public MenuList getMenuList() {
                return menuList;
            }

            public void setMenuList(MenuList menuList) {
                this.menuList = menuList;
            }

            public Web withMenuList(MenuList menuList) {
                this.menuList = menuList;
                return this;
            }
            /**
             * Null when the reply omits usableSnsList, and then no service entry can be read.
             */
            @SerializedName("usableSnsList")
            @Expose
            private UsableSnsList usableSnsList;

            public UsableSnsList getUsableSnsList() {
                return usableSnsList;
            }

            public void setUsableSnsList(UsableSnsList usableSnsList) {
                this.usableSnsList = usableSnsList;
            }

            public Web withUsableSnsList(UsableSnsList usableSnsList) {
                this.usableSnsList = usableSnsList;
                return this;
            }

            /**
             * Null when the reply omits usableLanguage.
             */
            @SerializedName("usableLanguage")
            @Expose
            private UsableLanguage usableLanguage;

            public UsableLanguage getUsableLanguage() {
                return usableLanguage;
            }

            public void setUsableLanguage(UsableLanguage usableLanguage) {
                this.usableLanguage = usableLanguage;
            }

            public Web withUsableLanguage(UsableLanguage usableLanguage) {
                this.usableLanguage = usableLanguage;
                return this;
            }

            /**
             * A single String taken as it arrives, with no parsing or validation here.
             */
            @SerializedName("url")
            @Expose
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Web withUrl(String url) {
                this.url = url;
                return this;
            }


        }



        /**
         * Subway settings, consisting of one list of integers.
         */
        public class Subway {
            @SerializedName("poiSubwayList")
            @Expose
            private ArrayList<Integer> poiSubwayList = null;

            /**
             * Returns the stored list itself, so changes made by the caller alter this object.
             */
            public ArrayList<Integer> getPoiSubwayList() {
                return poiSubwayList;
            }

            /**
             * Keeps the passed list reference rather than a copy.
             */
            public void setPoiSubwayList(ArrayList<Integer> poiSubwayList) {
                this.poiSubwayList = poiSubwayList;
            }

            public Subway withPoiSubwayList(ArrayList<Integer> poiSubwayList) {
                this.poiSubwayList = poiSubwayList;
                return this;
            }
        }

        /**
         * A flat table of 21 String entries keyed by the codes in the annotations. Each Java field
         * uses a lower-case m plus the same digits, and each accessor an upper-case M, e.g. key
         * M110, field m110, getM110(). A key missing from the reply leaves its field null. A key
         * in the reply with no matching field is skipped by Gson.
         */
        public class MenuList {

            @SerializedName("M000")
            @Expose
            private String m000;
            @SerializedName("M100")
            @Expose
            private String m100;
            @SerializedName("M110")
            @Expose
            private String m110;
            @SerializedName("M200")
            @Expose
            private String m200;
            @SerializedName("M210")
            @Expose
            private String m210;
            @SerializedName("M300")
            @Expose
            private String m300;
            @SerializedName("M310")
            @Expose
            private String m310;
            /**
             * Keys such as M311 and M331 are separate fields at the same level as M310 and M330,
             * not nested under them.
             */
            @SerializedName("M311")
            @Expose
            private String m311;
            @SerializedName("M330")
            @Expose
            private String m330;
            @SerializedName("M331")
            @Expose
            private String m331;
            @SerializedName("M400")
            @Expose
            private String m400;
            @SerializedName("M410")
            @Expose
            private String m410;
            @SerializedName("M420")
            @Expose
            private String m420;
            @SerializedName("M421")
            @Expose
            private String m421;
            @SerializedName("M422")
            @Expose
            private String m422;
            @SerializedName("M430")
            @Expose
            private String m430;
            @SerializedName("M510")
            @Expose
            private String m510;
            @SerializedName("M520")
            @Expose
            private String m520;
            @SerializedName("M530")
            @Expose
            private String m530;
            @SerializedName("M531")
            @Expose
            private String m531;
            @SerializedName("M600")
            @Expose
            private String m600;

            /**
             * The accessors come in a different order from the fields. Each getter, setter and
             * with* touches only the field whose digits it carries.
             */
            public String getM000() {
                return m000;
            }

            public void setM000(String m000) {
                this.m000 = m000;
            }

            /**
             * The with* variants return this, so entries can be set in a chain on one MenuList.
             */
            public MenuList withM000(String m000) {
                this.m000 = m000;
                return this;
            }

            public String getM110() {
                return m110;
            }

            public void setM110(String m110) {
                this.m110 = m110;
            }

            public MenuList withM110(String m110) {
                this.m110 = m110;
                return this;
            }

            public String getM330() {
                return m330;
            }

            public void setM330(String m330) {
                this.m330 = m330;
            }

            public MenuList withM330(String m330) {
                this.m330 = m330;
                return this;
            }

            public String getM400() {
                return m400;
            }

            public void setM400(String m400) {
                this.m400 = m400;
            }

            public MenuList withM400(String m400) {
                this.m400 = m400;
                return this;
            }

            public String getM422() {
                return m422;
            }

            public void setM422(String m422) {
                this.m422 = m422;
            }

            public MenuList withM422(String m422) {
                this.m422 = m422;
                return this;
            }

            public String getM510() {
                return m510;
            }

            public void setM510(String m510) {
                this.m510 = m510;
            }

            public MenuList withM510(String m510) {
                this.m510 = m510;
                return this;
            }

            public String getM300() {
                return m300;
            }

            public void setM300(String m300) {
                this.m300 = m300;
            }

            public MenuList withM300(String m300) {
                this.m300 = m300;
                return this;
            }

            public String getM311() {
                return m311;
            }

            public void setM311(String m311) {
                this.m311 = m311;
            }

            public MenuList withM311(String m311) {
                this.m311 = m311;
                return this;
            }

            public String getM410() {
                return m410;
            }

            public void setM410(String m410) {
                this.m410 = m410;
            }

            public MenuList withM410(String m410) {
                this.m410 = m410;
                return this;
            }

            public String getM421() {
                return m421;
            }

            public void setM421(String m421) {
                this.m421 = m421;
            }

            public MenuList withM421(String m421) {
                this.m421 = m421;
                return this;
            }

            public String getM520() {
                return m520;
            }

            public void setM520(String m520) {
                this.m520 = m520;
            }

            public MenuList withM520(String m520) {
                this.m520 = m520;
                return this;
            }

            public String getM531() {
                return m531;
            }

            public void setM531(String m531) {
                this.m531 = m531;
            }

            public MenuList withM531(String m531) {
                this.m531 = m531;
                return this;
            }

            public String getM200() {
                return m200;
            }

            public void setM200(String m200) {
                this.m200 = m200;
            }

            public MenuList withM200(String m200) {
                this.m200 = m200;
                return this;
            }

            public String getM310() {
                return m310;
            }

            public void setM310(String m310) {
                this.m310 = m310;
            }

            public MenuList withM310(String m310) {
                this.m310 = m310;
                return this;
            }

            public String getM420() {
                return m420;
            }

            public void setM420(String m420) {
                this.m420 = m420;
            }

            public MenuList withM420(String m420) {
                this.m420 = m420;
                return this;
            }

            public String getM530() {
                return m530;
            }

            public void setM530(String m530) {
                this.m530 = m530;
            }

            public MenuList withM530(String m530) {
                this.m530 = m530;
                return this;
            }

            public String getM100() {
                return m100;
            }

            public void setM100(String m100) {
                this.m100 = m100;
            }

            public MenuList withM100(String m100) {
                this.m100 = m100;
                return this;
            }

            public String getM210() {
                return m210;
            }

            public void setM210(String m210) {
                this.m210 = m210;
            }

            public MenuList withM210(String m210) {
                this.m210 = m210;
                return this;
            }

            public String getM331() {
                return m331;
            }

            public void setM331(String m331) {
                this.m331 = m331;
            }

            public MenuList withM331(String m331) {
                this.m331 = m331;
                return this;
            }

            public String getM430() {
                return m430;
            }

            public void setM430(String m430) {
                this.m430 = m430;
            }

            public MenuList withM430(String m430) {
                this.m430 = m430;
                return this;
            }

            /**
             * Returns null when the reply had no "M600" key, like every getter in this table.
             */
            public String getM600() {
                return m600;
            }

            public void setM600(String m600) {
                this.m600 = m600;
            }

            public MenuList withM600(String m600) {
                this.m600 = m600;
                return this;
            }

        }

        /**
         * Sharing services listed under the JSON keys qq, twitter, weibo, facebook and wechat.
         * Each maps to a String field of the same name, and a service absent from the reply reads
         * as null.
         */
        public class UsableSnsList {

            @SerializedName("qq")
            @Expose
            private String qq;
            @SerializedName("twitter")
            @Expose
            private String twitter;
            @SerializedName("weibo")
            @Expose
            private String weibo;
            @SerializedName("facebook")
            @Expose
            private String facebook;
            @SerializedName("wechat")
            @Expose
            private String wechat;

            /**
             * The accessors below pair one to one with the five fields, and each with* returns
             * this for chaining.
             */
            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public UsableSnsList withQq(String qq) {
                this.qq = qq;
                return this;
            }

            public String getTwitter() {
                return twitter;
            }

            public void setTwitter(String twitter) {
                this.twitter = twitter;
            }

            public UsableSnsList withTwitter(String twitter) {
                this.twitter = twitter;
                return this;
            }

            public String getWeibo() {
                return weibo;
            }

            public void setWeibo(String weibo) {
                this.weibo = weibo;
            }

            public UsableSnsList withWeibo(String weibo) {
                this.weibo = weibo;
                return this;
            }

            public String getFacebook() {
                return facebook;
            }

            public void setFacebook(String facebook) {
                this.facebook = facebook;
            }

            public UsableSnsList withFacebook(String facebook) {
                this.facebook = facebook;
                return this;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public UsableSnsList withWechat(String wechat) {
                this.wechat = wechat;
                return this;
            }

        }

        /**
         * Language table keyed "01" to "06". A Java identifier cannot begin with a digit, so the
         * fields are _01 to _06 and the accessors get01, set01, with01 and so on. The annotation,
         * not the field name, ties each field to its key.
         */
        public class UsableLanguage {

            @SerializedName("01")
            @Expose
            private String _01;
            @SerializedName("02")
            @Expose
            private String _02;
            @SerializedName("03")
            @Expose
            private String _03;
            @SerializedName("04")
            @Expose
            private String _04;
            @SerializedName("05")
            @Expose
            private String _05;
            @SerializedName("06")
            @Expose
            private String _06;

            /**
             * Accessors pair by digits, e.g. get03() returns the value read from key "03".
             */
            public String get01() {
                return _01;
            }

            public void set01(String _01) {
                this._01 = _01;
            }

            /**
             * with01 through with06 return this, so several can chain on one instance.
             */
            public UsableLanguage with01(String _01) {
                this._01 = _01;
                return this;
            }

            public String get02() {
                return _02;
            }

            public void set02(String _02) {
                this._02 = _02;
            }

            public UsableLanguage with02(String _02) {
                this._02 = _02;
                return this;
            }

            public String get03() {
                return _03;
            }

            public void set03(String _03) {
                this._03 = _03;
            }

            public UsableLanguage with03(String _03) {
                this._03 = _03;
                return this;
            }

            public String get04() {
                return _04;
            }

            public void set04(String _04) {
                this._04 = _04;
            }

            public UsableLanguage with04(String _04) {
                this._04 = _04;
                return this;
            }

            public String get05() {
                return _05;
            }

            public void set05(String _05) {
                this._05 = _05;
            }

            public UsableLanguage with05(String _05) {
                this._05 = _05;
                return this;
            }

            /**
             * The last of six slots. A seventh key in the reply would be dropped, since Gson skips
             * keys with no matching field.
             */
            public String get06() {
                return _06;
            }

            public void set06(String _06) {
                this._06 = _06;
            }

            public UsableLanguage with06(String _06) {
                this._06 = _06;
                return this;
            }

        }

    }
}
