/*
 * Describes two JSON response shapes as plain Java objects bound by Gson annotations: a short one
 * that carries a single like count, and a detailed one that carries a place record plus lists of
 * image entries, Mafengwo entries and tips. Each response splits into a header object and a body
 * object. Each body is an inner class of its response, and the detail body nests further inner
 * classes down to the images attached to a single tip. Values enter through the fields that
 * @SerializedName ties to JSON keys and leave through getters. The with* methods set a field and
 * return the same object, so hand-built instances can be chained. Nothing here validates, converts
 * or links values, and no static state exists, so instances share nothing.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 관광지 정보 데이터셋 모음 클래스.
 *
 */
public class POIDataSet {
    
    /**
     * 관광지 좋아요 데이터셋.
     */
    public static class POILike {
        @SerializedName("header")
        @Expose
        private Header header;
        /**
         * Null when the response has no "body" key. Chained reads such as getBody().getLikeCnt()
         * then throw NullPointerException, so callers check this first.
         */
        @SerializedName("body")
        @Expose
        private Body body;
    
        /**
         * Returns the stored reference itself, not a copy, so changes made through the returned
         * object show up in this response.
         */
        public Header getHeader() {
            return header;
        }
    
        /**
         * Stores the given reference as is and accepts null without complaint; nothing in this
         * class checks that a header is present.
         */
        public void setHeader(Header header) {
            this.header = header;
        }
    
        public Body getBody() {
            return body;
        }
    
        /**
         * Body is a non-static inner class, so code that builds one by hand must go through an
         * existing POILike, as in like.new Body(), before passing it here.
         */
        public void setBody(Body body) {
            this.body = body;
        }
    
        /**
         * Declared without static, so every instance created with new keeps a hidden reference to
         * the POILike that created it. This ties the body's lifetime to that outer object when
         * built by hand.
         */
        public class Body {
            /**
             * An int rather than Integer, so a missing "likeCnt" key leaves the Java default of 0.
             * The payload {"body":{}} and {"body":{"likeCnt":0}} both read back as 0 here, which
             * means zero cannot be used to tell an absent count from a real one.
             */
            @SerializedName("likeCnt")
            @Expose
            private int likeCnt;
        
            public int getLikeCnt() {
                return likeCnt;
            }
        
            /**
             * Accepts any int, including negatives, with no range check.
             */
            public void setLikeCnt(int likeCnt) {
                this.likeCnt = likeCnt;
            }
        }
    }
    
    /**
     * 관광지 상세 정보 데이터셋.
     */
    public static class POIDetail {
        /**
         * Same key binding and null-on-absence rules as the header in the like response. Only the
         * "header" key text ties it to the payload.
         */
        @SerializedName("header")
        @Expose
        private Header header;
        /**
         * Holds the whole detail payload. When the "body" key is absent this is null, and every
         * nested read through getBody() must guard against that.
         */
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
         * Mutates this object and returns it rather than building a copy. For example, new
         * POIDetail().withHeader(h).withBody(b) ends with one object that holds both h and b.
         */
        public POIDetail withHeader(Header header) {
            this.header = header;
            return this;
        }
    
        public Body getBody() {
            return body;
        }
    
        public void setBody(Body body) {
            this.body = body;
        }
    
        /**
         * Same in-place pattern as withHeader. A body built for another POIDetail can be stored
         * here, but its hidden outer reference still points at the instance that created it.
         */
        public POIDetail withBody(Body body) {
            this.body = body;
            return this;
        }
    
        /**
         * Groups one place record with three lists, each bound to its own JSON key. Its nested
         * types are all inner classes, so creating them by hand needs an enclosing Body instance,
         * as in body.new PoiInfo().
         */
        public class Body {
        
            /**
             * The single place record of the detail. It stays null when the "poiInfo" key is
             * missing, in which case every getter on it is unreachable without a null check.
             */
            @SerializedName("poiInfo")
            @Expose
            private PoiInfo poiInfo;
            /**
             * The explicit null initializer gives the same value the field would have by default.
             * An absent "tipImgs" key therefore yields null, not an empty list, and callers
             * iterating it must check for null first.
             */
            @SerializedName("tipImgs")
            @Expose
            private ArrayList<TipImg> tipImgs = null;
            /**
             * Same null-when-absent rule as tipImgs. Each element is a Mafengwo inner instance,
             * and the list keeps the element order of the JSON array.
             */
            @SerializedName("mafengwo")
            @Expose
            private ArrayList<Mafengwo> mafengwo = null;
            /**
             * Holds tip entries that each carry their own nested image list of type TipImg_. That
             * nested type is distinct from the TipImg used in the sibling tipImgs list, even
             * though the two share the same field set.
             */
            @SerializedName("tips")
            @Expose
            private ArrayList<Tip> tips = null;
        
            public PoiInfo getPoiInfo() {
                return poiInfo;
            }
        
            public void setPoiInfo(PoiInfo poiInfo) {
                this.poiInfo = poiInfo;
            }
        
            public Body withPoiInfo(PoiInfo poiInfo) {
                this.poiInfo = poiInfo;
                return this;
            }
        
            /**
             * Returns the live list, so adding to or removing from the result changes this body
             * directly. Wrap or copy it before handing it to code that should not alter the
             * detail.
             */
            public ArrayList<TipImg> getTipImgs() {
                return tipImgs;
            }
        
            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * are visible through getTipImgs.
             */
            public void setTipImgs(ArrayList<TipImg> tipImgs) {
                this.tipImgs = tipImgs;
            }
        
            /**
             * Sets the list in place and returns this body, allowing chains such as
             * body.withTipImgs(a).withTips(b) to fill one instance.
             */
            public Body withTipImgs(ArrayList<TipImg> tipImgs) {
                this.tipImgs = tipImgs;
                return this;
            }
        
            public ArrayList<Mafengwo> getMafengwo() {
                return mafengwo;
            }
        
            public void setMafengwo(ArrayList<Mafengwo> mafengwo) {
                this.mafengwo = mafengwo;
            }
        
            /**
             * Same in-place chaining as the other with* methods of Body. Null is accepted and
             * simply clears the list.
             */
            public Body withMafengwo(ArrayList<Mafengwo> mafengwo) {
                this.mafengwo = mafengwo;
                return this;
            }
        
            public ArrayList<Tip> getTips() {
                return tips;
            }
        
            public void setTips(ArrayList<Tip> tips) {
                this.tips = tips;
            }
        
            /**
             * Stores the reference without copying, so the tips list shares its elements with the
             * caller.
             */
            public Body withTips(ArrayList<Tip> tips) {
                this.tips = tips;
                return this;
            }
        
            /**
             * Holds the place record as flat fields. Four of them are int counts or indexes and
             * every other field is a raw String, so any numeric, boolean or coordinate meaning
             * must be parsed by the code that reads them.
             */
            public class PoiInfo {
            
                /**
                 * Bound to the "pdId" key. Like every String field here, it is null when the key
                 * is absent and is never trimmed or checked.
                 */
                @SerializedName("pdId")
                @Expose
                private String pdId;
                @SerializedName("title")
                @Expose
                private String title;
                @SerializedName("desc")
                @Expose
                private String desc;
                /**
                 * Read from its own key, separate from title. Nothing here falls back from one to
                 * the other when either is null, so a display that needs a name must choose
                 * itself.
                 */
                @SerializedName("localTitle")
                @Expose
                private String localTitle;
                @SerializedName("summary")
                @Expose
                private String summary;
                @SerializedName("repImg")
                @Expose
                private String repImg;
                /**
                 * Stored exactly as received, with no format check. The secondary number in
                 * telNumSub is independent and may be null while this one is set.
                 */
                @SerializedName("telNum")
                @Expose
                private String telNum;
                @SerializedName("telNumSub")
                @Expose
                private String telNumSub;
                @SerializedName("addr")
                @Expose
                private String addr;
                @SerializedName("localAddr")
                @Expose
                private String localAddr;
                /**
                 * The JSON key itself is spelled "holyday". Renaming the Java field is harmless,
                 * but changing the annotation text would stop the value from binding, leaving it
                 * null.
                 */
                @SerializedName("holyday")
                @Expose
                private String holyday;
                @SerializedName("checkInOut")
                @Expose
                private String checkInOut;
                @SerializedName("navi")
                @Expose
                private String navi;
                @SerializedName("homepage")
                @Expose
                private String homepage;
                /**
                 * Kept as text rather than a number, so any arithmetic or sorting needs an
                 * explicit parse by the reader.
                 */
                @SerializedName("price")
                @Expose
                private String price;
                @SerializedName("stayInfo")
                @Expose
                private String stayInfo;
                @SerializedName("menu")
                @Expose
                private String menu;
                /**
                 * A String, not a boolean. This class does no conversion, so comparisons must use
                 * the exact text the payload sends.
                 */
                @SerializedName("favorYn")
                @Expose
                private String favorYn;
                /**
                 * An int count, so a missing key leaves 0. The value is not linked to favorYn, and
                 * changing one through its setter does not update the other.
                 */
                @SerializedName("favorCnt")
                @Expose
                private int favorCnt;
                /**
                 * Carried separately from the imgs string, and nothing here checks that the two
                 * agree.
                 */
                @SerializedName("imgCnt")
                @Expose
                private int imgCnt;
                @SerializedName("replyCnt")
                @Expose
                private int replyCnt;
                /**
                 * A plain int that stays 0 when absent. Because 0 may also be a valid sequence
                 * value, callers cannot use it alone to detect a missing station.
                 */
                @SerializedName("nearStationSeq")
                @Expose
                private int nearStationSeq;
                @SerializedName("mapUrl")
                @Expose
                private String mapUrl;
                @SerializedName("shareUrl")
                @Expose
                private String shareUrl;
                @SerializedName("staticMapUrl")
                @Expose
                private String staticMapUrl;
                @SerializedName("category")
                @Expose
                private String category;
                /**
                 * Coordinates arrive as text. Turning one into a number, as in
                 * Double.parseDouble("127.0") giving 127.0, is left to callers, and that call
                 * throws on a null or malformed value.
                 */
                @SerializedName("lng")
                @Expose
                private String lng;
                /**
                 * Same text form as lng, so the pair must be parsed together before use; a null in
                 * either field means no usable position.
                 */
                @SerializedName("lat")
                @Expose
                private String lat;
                /**
                 * A single String rather than a list, so splitting it into separate images, if
                 * needed, happens outside this class.
                 */
                @SerializedName("imgs")
                @Expose
                private String imgs;
                /**
                 * Stored verbatim together with viewTypeVal. Nothing here checks that the two
                 * fields are consistent with each other.
                 */
                @SerializedName("viewType")
                @Expose
                private String viewType;
                @SerializedName("viewTypeVal")
                @Expose
                private String viewTypeVal;
                @SerializedName("benefitBannerImage")
                @Expose
                private String benefitBannerImage;
                @SerializedName("passUrl")
                @Expose
                private String passUrl;
                
                /**
                 * Plain accessor. Like every getter in PoiInfo, it returns the field as Gson or a
                 * setter left it, with no defaulting of nulls.
                 */
                public String getPdId() {
                    return pdId;
                }
                
                public void setPdId(String pdId) {
                    this.pdId = pdId;
                }
                
                /**
                 * Sets the field in place and returns this record, so
                 * info.withPdId("1").withTitle("t") leaves one PoiInfo with both fields set.
                 */
                public PoiInfo withPdId(String pdId) {
                    this.pdId = pdId;
                    return this;
                }
                
                public String getTitle() {
                    return title;
                }
                
                public void setTitle(String title) {
                    this.title = title;
                }
                
                public PoiInfo withTitle(String title) {
                    this.title = title;
                    return this;
                }
                
                public String getDesc() {
                    return desc;
                }
                
                public void setDesc(String desc) {
                    this.desc = desc;
                }
                
                public PoiInfo withDesc(String desc) {
                    this.desc = desc;
                    return this;
                }
                
                public String getLocalTitle() {
                    return localTitle;
                }
                
                public void setLocalTitle(String localTitle) {
                    this.localTitle = localTitle;
                }
                
                public PoiInfo withLocalTitle(String localTitle) {
                    this.localTitle = localTitle;
                    return this;
                }
                
                public String getSummary() {
                    return summary;
                }
                
                public void setSummary(String summary) {
                    this.summary = summary;
                }
                
                public PoiInfo withSummary(String summary) {
                    this.summary = summary;
                    return this;
                }
                
                public String getRepImg() {
                    return repImg;
                }
                
                public void setRepImg(String repImg) {
                    this.repImg = repImg;
                }
                
                public PoiInfo withRepImg(String repImg) {
                    this.repImg = repImg;
                    return this;
                }
                
                public String getTelNum() {
                    return telNum;
                }
                
                public void setTelNum(String telNum) {
                    this.telNum = telNum;
                }
                
                public PoiInfo withTelNum(String telNum) {
                    this.telNum = telNum;
                    return this;
                }
                
                public String getTelNumSub() {
                    return telNumSub;
                }
                
                public void setTelNumSub(String telNumSub) {
                    this.telNumSub = telNumSub;
                }
                
                public PoiInfo withTelNumSub(String telNumSub) {
                    this.telNumSub = telNumSub;
                    return this;
                }
                
                public String getAddr() {
                    return addr;
                }
                
                public void setAddr(String addr) {
                    this.addr = addr;
                }
                
                public PoiInfo withAddr(String addr) {
                    this.addr = addr;
                    return this;
                }
                
                public String getLocalAddr() {
                    return localAddr;
                }
                
                public void setLocalAddr(String localAddr) {
                    this.localAddr = localAddr;
                }
                
                public PoiInfo withLocalAddr(String localAddr) {
                    this.localAddr = localAddr;
                    return this;
                }
                
                public String getHolyday() {
                    return holyday;
                }
                
                public void setHolyday(String holyday) {
                    this.holyday = holyday;
                }
                
                public PoiInfo withHolyday(String holyday) {
                    this.holyday = holyday;
                    return this;
                }
                
                public String getCheckInOut() {
                    return checkInOut;
                }
                
                public void setCheckInOut(String checkInOut) {
                    this.checkInOut = checkInOut;
                }
                
                public PoiInfo withCheckInOut(String checkInOut) {
                    this.checkInOut = checkInOut;
                    return this;
                }
                
                public String getNavi() {
                    return navi;
                }
                
                public void setNavi(String navi) {
                    this.navi = navi;
                }
                
                public PoiInfo withNavi(String navi) {
                    this.navi = navi;
                    return this;
                }
                
                public String getHomepage() {
                    return homepage;
                }
                
                public void setHomepage(String homepage) {
                    this.homepage = homepage;
                }
                
                public PoiInfo withHomepage(String homepage) {
                    this.homepage = homepage;
                    return this;
                }
                
                public String getPrice() {
                    return price;
                }
                
                public void setPrice(String price) {
                    this.price = price;
                }
                
                public PoiInfo withPrice(String price) {
                    this.price = price;
                    return this;
                }
                
                public String getStayInfo() {
                    return stayInfo;
                }
                
                public void setStayInfo(String stayInfo) {
                    this.stayInfo = stayInfo;
                }
                
                public PoiInfo withStayInfo(String stayInfo) {
                    this.stayInfo = stayInfo;
                    return this;
                }
                
                public String getMenu() {
                    return menu;
                }
                
                public void setMenu(String menu) {
                    this.menu = menu;
                }
                
                public PoiInfo withMenu(String menu) {
                    this.menu = menu;
                    return this;
                }
                
                public String getFavorYn() {
                    return favorYn;
                }
                
                public void setFavorYn(String favorYn) {
                    this.favorYn = favorYn;
                }
                
                public PoiInfo withFavorYn(String favorYn) {
                    this.favorYn = favorYn;
                    return this;
                }
                
                /**
                 * Returns 0 both for a real zero and for a payload that lacked the "favorCnt" key.
                 */
                public int getFavorCnt() {
                    return favorCnt;
                }
                
                public void setFavorCnt(int favorCnt) {
                    this.favorCnt = favorCnt;
                }
                
                /**
                 * Accepts any int without a range check, then returns this for chaining.
                 */
                public PoiInfo withFavorCnt(int favorCnt) {
                    this.favorCnt = favorCnt;
                    return this;
                }
                
                public int getImgCnt() {
                    return imgCnt;
                }
                
                public void setImgCnt(int imgCnt) {
                    this.imgCnt = imgCnt;
                }
                
                public PoiInfo withImgCnt(int imgCnt) {
                    this.imgCnt = imgCnt;
                    return this;
                }
                
                public int getReplyCnt() {
                    return replyCnt;
                }
                
                public void setReplyCnt(int replyCnt) {
                    this.replyCnt = replyCnt;
                }
                
                public PoiInfo withReplyCnt(int replyCnt) {
                    this.replyCnt = replyCnt;
                    return this;
                }
                
                public int getNearStationSeq() {
                    return nearStationSeq;
                }
                
                public void setNearStationSeq(int nearStationSeq) {
                    this.nearStationSeq = nearStationSeq;
                }
                
                public PoiInfo withNearStationSeq(int nearStationSeq) {
                    this.nearStationSeq = nearStationSeq;
                    return this;
                }
                
                public String getMapUrl() {
                    return mapUrl;
                }
                
                public void setMapUrl(String mapUrl) {
                    this.mapUrl = mapUrl;
                }
                
                public PoiInfo withMapUrl(String mapUrl) {
                    this.mapUrl = mapUrl;
                    return this;
                }
                
                public String getShareUrl() {
                    return shareUrl;
                }
                
                public void setShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                }
                
                public PoiInfo withShareUrl(String shareUrl) {
                    this.shareUrl = shareUrl;
                    return this;
                }
                
                public String getStaticMapUrl() {
                    return staticMapUrl;
                }
                
                public void setStaticMapUrl(String staticMapUrl) {
                    this.staticMapUrl = staticMapUrl;
                }
                
                public PoiInfo withStaticMapUrl(String staticMapUrl) {
                    this.staticMapUrl = staticMapUrl;
                    return this;
                }
                
                public String getCategory() {
                    return category;
                }
                
                public void setCategory(String category) {
                    this.category = category;
                }
                
                public PoiInfo withCategory(String category) {
                    this.category = category;
                    return this;
                }
                
                /**
                 * Returns the raw text, so the caller parses it before any distance or map
                 * computation.
                 */
                public String getLng() {
                    return lng;
                }
                
                public void setLng(String lng) {
                    this.lng = lng;
                }
                
                public PoiInfo withLng(String lng) {
                    this.lng = lng;
                    return this;
                }
                
                public String getLat() {
                    return lat;
                }
                
                public void setLat(String lat) {
                    this.lat = lat;
                }
                
                public PoiInfo withLat(String lat) {
                    this.lat = lat;
                    return this;
                }
                
                public String getImgs() {
                    return imgs;
                }
                
                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }
                
                public PoiInfo withImgs(String imgs) {
                    this.imgs = imgs;
                    return this;
                }
                
                public String getViewType() {
                    return viewType;
                }
                
                public void setViewType(String viewType) {
                    this.viewType = viewType;
                }
                
                public PoiInfo withViewType(String viewType) {
                    this.viewType = viewType;
                    return this;
                }
                
                public String getViewTypeVal() {
                    return viewTypeVal;
                }
                
                public void setViewTypeVal(String viewTypeVal) {
                    this.viewTypeVal = viewTypeVal;
                }
                
                public PoiInfo withViewTypeVal(String viewTypeVal) {
                    this.viewTypeVal = viewTypeVal;
                    return this;
                }
                
                public String getBenefitBannerImage() {
                    return benefitBannerImage;
                }
                
                public void setBenefitBannerImage(String benefitBannerImage) {
                    this.benefitBannerImage = benefitBannerImage;
                }
                
                public PoiInfo withBenefitBannerImage(String benefitBannerImage) {
                    this.benefitBannerImage = benefitBannerImage;
                    return this;
                }
                
                public String getPassUrl() {
                    return passUrl;
                }
                
                public void setPassUrl(String passUrl) {
                    this.passUrl = passUrl;
                }
                
                /**
                 * Ends the chain pattern shared by every with* method in PoiInfo: mutate the
                 * field, then return the same instance.
                 */
                public PoiInfo withPassUrl(String passUrl) {
                    this.passUrl = passUrl;
                    return this;
                }
                
            }
        
            /**
             * Describes one image entry of the detail body. Its field set matches TipImg_ one for
             * one, but the two are separate types, so a value of one cannot be stored in a list of
             * the other without copying each field.
             */
            public class TipImg {
            
                /**
                 * An int, so an absent "seq" reads as 0; it is not checked for uniqueness across
                 * the list.
                 */
                @SerializedName("seq")
                @Expose
                private int seq;
                @SerializedName("image")
                @Expose
                private String image;
                @SerializedName("thumbnail")
                @Expose
                private String thumbnail;
                @SerializedName("writerImage")
                @Expose
                private String writerImage;
                @SerializedName("writerThumbnail")
                @Expose
                private String writerThumbnail;
                @SerializedName("writerNickname")
                @Expose
                private String writerNickname;
                @SerializedName("content")
                @Expose
                private String content;
                /**
                 * The registration date is kept as received text, with no parsing into a date
                 * type, so ordering by it compares strings, not dates.
                 */
                @SerializedName("regDate")
                @Expose
                private String regDate;
                
                /**
                 * Returns 0 when the payload omitted "seq", which is indistinguishable from an
                 * entry whose seq really is 0.
                 */
                public int getSeq() {
                    return seq;
                }
                
                public void setSeq(int seq) {
                    this.seq = seq;
                }
                
                /**
                 * Mutates this entry and returns it; like all with* methods here, it never creates
                 * a new instance.
                 */
                public TipImg withSeq(int seq) {
                    this.seq = seq;
                    return this;
                }
                
                public String getImage() {
                    return image;
                }
                
                public void setImage(String image) {
                    this.image = image;
                }
                
                public TipImg withImage(String image) {
                    this.image = image;
                    return this;
                }
                
                public String getThumbnail() {
                    return thumbnail;
                }
                
                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
                
                public TipImg withThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                    return this;
                }
                
                public String getWriterImage() {
                    return writerImage;
                }
                
                public void setWriterImage(String writerImage) {
                    this.writerImage = writerImage;
                }
                
                public TipImg withWriterImage(String writerImage) {
                    this.writerImage = writerImage;
                    return this;
                }
                
                public String getWriterThumbnail() {
                    return writerThumbnail;
                }
                
                public void setWriterThumbnail(String writerThumbnail) {
                    this.writerThumbnail = writerThumbnail;
                }
                
                public TipImg withWriterThumbnail(String writerThumbnail) {
                    this.writerThumbnail = writerThumbnail;
                    return this;
                }
                
                public String getWriterNickname() {
                    return writerNickname;
                }
                
                public void setWriterNickname(String writerNickname) {
                    this.writerNickname = writerNickname;
                }
                
                public TipImg withWriterNickname(String writerNickname) {
                    this.writerNickname = writerNickname;
                    return this;
                }
                
                public String getContent() {
                    return content;
                }
                
                public void setContent(String content) {
                    this.content = content;
                }
                
                public TipImg withContent(String content) {
                    this.content = content;
                    return this;
                }
                
                public String getRegDate() {
                    return regDate;
                }
                
                public void setRegDate(String regDate) {
                    this.regDate = regDate;
                }
                
                public TipImg withRegDate(String regDate) {
                    this.regDate = regDate;
                    return this;
                }
                
            }
        
            /**
             * Holds one Mafengwo entry with five String fields. Unlike the other nested types, it
             * offers only getters and setters with no chaining with* methods, plus a hand-written
             * toString.
             */
            public class Mafengwo {
            
                @SerializedName("comment")
                @Expose
                private String comment;
                @SerializedName("username")
                @Expose
                private String username;
                @SerializedName("logo")
                @Expose
                private String logo;
                @SerializedName("url")
                @Expose
                private String url;
                /**
                 * Bound to the "ginfo" key and stored as received, null when absent.
                 */
                @SerializedName("ginfo")
                @Expose
                private String ginfo;
            
            
                public String getComment() {
                    return comment;
                }
            
            
                /**
                 * Stores the value without checks; null is accepted.
                 */
                public void setComment(String comment) {
                    this.comment = comment;
                }
            
            
                public String getUsername() {
                    return username;
                }
            
            
                public void setUsername(String username) {
                    this.username = username;
                }
            
            
                public String getLogo() {
                    return logo;
                }
            
            
                public void setLogo(String logo) {
                    this.logo = logo;
                }
            
            
                public String getUrl() {
                    return url;
                }
            
            
                /**
                 * Stores the text as given, with no URL validation or normalisation.
                 */
                public void setUrl(String url) {
                    this.url = url;
                }
            
                public String getGinfo() {
                    return ginfo;
                }
            
                public void setGinfo(String ginfo) {
                    this.ginfo = ginfo;
                }
            
                /**
                 * Each field appears twice in the result, once read directly and once through its
                 * getter, followed by the runtime class, the identity-based hash and Object's own
                 * toString. Null fields print as the text "null" through string concatenation.
                 */
                @Override
                public String toString() {
                    // Calls super.toString() rather than toString(), which avoids infinite
                    // recursion, since calling this method from inside itself would never return.
                    // The label at the start of the string differs from the class name.
                    return "MafengwoObj [comment=" + comment + ", username=" + username + ", logo=" + logo + ", url=" + url + ", ginfo=" + ginfo + ", getComment()=" + getComment() + ", getUsername()=" + getUsername() + ", getLogo()=" + getLogo() + ", getUrl()=" + getUrl() + ", getGinfo()=" + getGinfo() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
                }
            
            }
        
            /**
             * Describes one tip entry with writer details, like data and its own image list. Its
             * tipImgs list holds TipImg_ objects, so code that handles both this list and the
             * body-level tipImgs must deal with two different element types.
             */
            public class Tip {
            
                @SerializedName("seq")
                @Expose
                private int seq;
                @SerializedName("writerImage")
                @Expose
                private String writerImage;
                @SerializedName("writerThumbnail")
                @Expose
                private String writerThumbnail;
                @SerializedName("writerNickname")
                @Expose
                private String writerNickname;
                /**
                 * Typed as Object, so Gson fills it with whatever Java type it maps the JSON value
                 * to, such as a String for a JSON string. Callers must check the runtime type
                 * before casting.
                 */
                @SerializedName("writerDeviceId")
                @Expose
                private Object writerDeviceId;
                @SerializedName("writerMemberId")
                @Expose
                private String writerMemberId;
                @SerializedName("content")
                @Expose
                private String content;
                @SerializedName("regDate")
                @Expose
                private String regDate;
                /**
                 * Kept as raw text separate from likeCnt, and the two are never reconciled here.
                 */
                @SerializedName("likeYn")
                @Expose
                private String likeYn;
                /**
                 * An int that stays 0 when "likeCnt" is missing from the tip.
                 */
                @SerializedName("likeCnt")
                @Expose
                private int likeCnt;
                /**
                 * Another int that defaults to 0 when absent; no meaning or range is enforced
                 * here.
                 */
                @SerializedName("recomm")
                @Expose
                private int recomm;
                /**
                 * Null unless the tip's JSON has a "tipImgs" array. Its elements are TipImg_
                 * instances whose hidden outer reference is this Tip when they are built by hand.
                 */
                @SerializedName("tipImgs")
                @Expose
                private ArrayList<TipImg_> tipImgs = null;
            
                public int getSeq() {
                    return seq;
                }
            
                public void setSeq(int seq) {
                    this.seq = seq;
                }
            
                public Tip withSeq(int seq) {
                    this.seq = seq;
                    return this;
                }
            
                public String getWriterImage() {
                    return writerImage;
                }
            
                public void setWriterImage(String writerImage) {
                    this.writerImage = writerImage;
                }
            
                public Tip withWriterImage(String writerImage) {
                    this.writerImage = writerImage;
                    return this;
                }
            
                public String getWriterThumbnail() {
                    return writerThumbnail;
                }
            
                public void setWriterThumbnail(String writerThumbnail) {
                    this.writerThumbnail = writerThumbnail;
                }
            
                public Tip withWriterThumbnail(String writerThumbnail) {
                    this.writerThumbnail = writerThumbnail;
                    return this;
                }
            
                public String getWriterNickname() {
                    return writerNickname;
                }
            
                public void setWriterNickname(String writerNickname) {
                    this.writerNickname = writerNickname;
                }
            
                public Tip withWriterNickname(String writerNickname) {
                    this.writerNickname = writerNickname;
                    return this;
                }
            
                /**
                 * Returns the Object as stored. For example, a JSON string value comes back as a
                 * java.lang.String, so a cast to another type would throw ClassCastException.
                 */
                public Object getWriterDeviceId() {
                    return writerDeviceId;
                }
            
                public void setWriterDeviceId(Object writerDeviceId) {
                    this.writerDeviceId = writerDeviceId;
                }
            
                /**
                 * Accepts any Object, including null, and returns this tip for chaining.
                 */
                public Tip withWriterDeviceId(Object writerDeviceId) {
                    this.writerDeviceId = writerDeviceId;
                    return this;
                }
            
                public String getWriterMemberId() {
                    return writerMemberId;
                }
            
                public void setWriterMemberId(String writerMemberId) {
                    this.writerMemberId = writerMemberId;
                }
            
                public Tip withWriterMemberId(String writerMemberId) {
                    this.writerMemberId = writerMemberId;
                    return this;
                }
            
                public String getContent() {
                    return content;
                }
            
                public void setContent(String content) {
                    this.content = content;
                }
            
                public Tip withContent(String content) {
                    this.content = content;
                    return this;
                }
            
                public String getRegDate() {
                    return regDate;
                }
            
                public void setRegDate(String regDate) {
                    this.regDate = regDate;
                }
            
                public Tip withRegDate(String regDate) {
                    this.regDate = regDate;
                    return this;
                }
            
                public String getLikeYn() {
                    return likeYn;
                }
            
                public void setLikeYn(String likeYn) {
                    this.likeYn = likeYn;
                }
            
                public Tip withLikeYn(String likeYn) {
                    this.likeYn = likeYn;
                    return this;
                }
            
                public int getLikeCnt() {
                    return likeCnt;
                }
            
                public void setLikeCnt(int likeCnt) {
                    this.likeCnt = likeCnt;
                }
            
                public Tip withLikeCnt(int likeCnt) {
                    this.likeCnt = likeCnt;
                    return this;
                }
            
                public int getRecomm() {
                    return recomm;
                }
            
                public void setRecomm(int recomm) {
                    this.recomm = recomm;
                }
            
                public Tip withRecomm(int recomm) {
                    this.recomm = recomm;
                    return this;
                }
            
                /**
                 * Returns the live list, so edits by the caller change this tip's images directly.
                 */
                public ArrayList<TipImg_> getTipImgs() {
                    return tipImgs;
                }
            
                public void setTipImgs(ArrayList<TipImg_> tipImgs) {
                    this.tipImgs = tipImgs;
                }
            
                /**
                 * Stores the caller's list reference and returns this tip; no defensive copy is
                 * made.
                 */
                public Tip withTipImgs(ArrayList<TipImg_> tipImgs) {
                    this.tipImgs = tipImgs;
                    return this;
                }
            
            
                /**
                 * Marked Serializable, unlike every other type in this file. It carries the same
                 * eight keys as TipImg but is scoped inside Tip, and instances created with new
                 * need an enclosing Tip, as in tip.new TipImg_().
                 */
                public class TipImg_ implements Serializable {
                
                    /**
                     * Same int default as the other seq fields: a missing key reads as 0.
                     */
                    @SerializedName("seq")
                    @Expose
                    private int seq;
                    @SerializedName("image")
                    @Expose
                    private String image;
                    @SerializedName("thumbnail")
                    @Expose
                    private String thumbnail;
                    @SerializedName("writerImage")
                    @Expose
                    private String writerImage;
                    @SerializedName("writerThumbnail")
                    @Expose
                    private String writerThumbnail;
                    @SerializedName("writerNickname")
                    @Expose
                    private String writerNickname;
                    @SerializedName("content")
                    @Expose
                    private String content;
                    /**
                     * Kept as unparsed text, matching the regDate handling in TipImg and Tip.
                     */
                    @SerializedName("regDate")
                    @Expose
                    private String regDate;
                
                    /**
                     * Returns 0 for an omitted "seq", which is indistinguishable from a real 0.
                     */
                    public int getSeq() {
                        return seq;
                    }
                
                    public void setSeq(int seq) {
                        this.seq = seq;
                    }
                
                    /**
                     * Mutates this image entry and returns it, so t.withSeq(1).withImage("a")
                     * leaves one object with both values set.
                     */
                    public TipImg_ withSeq(int seq) {
                        this.seq = seq;
                        return this;
                    }
                
                    public String getImage() {
                        return image;
                    }
                
                    public void setImage(String image) {
                        this.image = image;
                    }
                
                    public TipImg_ withImage(String image) {
                        this.image = image;
                        return this;
                    }
                
                    public String getThumbnail() {
                        return thumbnail;
                    }
                
                    public void setThumbnail(String thumbnail) {
                        this.thumbnail = thumbnail;
                    }
                
                    public TipImg_ withThumbnail(String thumbnail) {
                        this.thumbnail = thumbnail;
                        return this;
                    }
                
                    public String getWriterImage() {
                        return writerImage;
                    }
                
                    public void setWriterImage(String writerImage) {
                        this.writerImage = writerImage;
                    }
                
                    public TipImg_ withWriterImage(String writerImage) {
                        this.writerImage = writerImage;
                        return this;
                    }
                
                    public String getWriterThumbnail() {
                        return writerThumbnail;
                    }
                
                    public void setWriterThumbnail(String writerThumbnail) {
                        this.writerThumbnail = writerThumbnail;
                    }
                
                    public TipImg_ withWriterThumbnail(String writerThumbnail) {
                        this.writerThumbnail = writerThumbnail;
                        return this;
                    }
                
                    public String getWriterNickname() {
                        return writerNickname;
                    }
                
                    public void setWriterNickname(String writerNickname) {
                        this.writerNickname = writerNickname;
                    }
                
                    public TipImg_ withWriterNickname(String writerNickname) {
                        this.writerNickname = writerNickname;
                        return this;
                    }
                
                    public String getContent() {
                        return content;
                    }
                
                    public void setContent(String content) {
                        this.content = content;
                    }
                
                    public TipImg_ withContent(String content) {
                        this.content = content;
                        return this;
                    }
                
                    /**
                     * Returns the raw date text or null; no formatting is applied.
                     */
                    public String getRegDate() {
                        return regDate;
                    }
                
                    public void setRegDate(String regDate) {
                        this.regDate = regDate;
                    }
                
                    /**
                     * Closes the chaining pattern for TipImg_: each with* method sets one field
                     * and returns this same instance.
                     */
                    public TipImg_ withRegDate(String regDate) {
                        this.regDate = regDate;
                        return this;
                    }
                
                }
			
            }
        
        }
    
    }
}
