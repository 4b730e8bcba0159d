/*
 * Holds a hot-place reply as a tree of Gson-mapped objects: a Header plus a Body, whose Hotplace
 * part carries a category name and lists of areas, image banners, text banners, theme categories,
 * products and category ordering. Each @SerializedName gives the JSON key Gson reads and writes
 * for that field, and @Expose marks the field for Gson instances set to include only exposed
 * fields. The classes hold no logic beyond getters, setters and two constructors, so Gson fills
 * the tree and callers walk down it through the getters to the list entries. Getters hand back the
 * stored objects themselves, not copies, so a change a caller makes to a returned list shows up in
 * this object.
 */
package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Root object Gson maps a whole reply onto; it has the implicit no-arg constructor, so header and
 * body start null and stay null when their JSON keys are absent.
 */
public class HotPlaceInfo 
{
	@Expose
    @SerializedName("header")
    private Header header;

    /**
     * Callers reach every list through getBody().getHotplace(), so a null here or in hotplace ends
     * that chain with a NullPointerException.
     */
    @Expose
    @SerializedName("body")
    private Body body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Returns the stored Body itself; null until Gson or setBody assigns one.
     */
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Static nested class matching the JSON "body" object; its one member is the "hotplace"
     * object.
     */
    public static class Body {
        @Expose
        @SerializedName("hotplace")
        private Hotplace hotplace;

        /**
         * No initializer on hotplace, so this returns null when the JSON body has no "hotplace"
         * key.
         */
        public Hotplace getHotplace() {
            return hotplace;
        }

        public void setHotplace(Hotplace hotplace) {
            this.hotplace = hotplace;
        }

        /**
         * Static nested class with an implicit no-arg constructor, which Gson uses, so every list
         * field begins as an empty ArrayList and a key missing from the JSON leaves that list
         * empty rather than null; cateName has no initializer and starts null.
         */
        public static class Hotplace {
            @Expose
            @SerializedName("areaList")
            private ArrayList<AreaList> areaList = new ArrayList<>();

            @Expose
            @SerializedName("bannerList")
            private ArrayList<BannerList> bannerList = new ArrayList<>();

            @Expose
            @SerializedName("cateName")
            private String cateName;

            @Expose
            @SerializedName("themeCateList")
            private ArrayList<ThemeCateList> themeCateList = new ArrayList<>();

            /**
             * Reuses the BannerList element type, so text banners and image banners carry the same
             * fields and are told apart only by which list holds them.
             */
            @Expose
            @SerializedName("textBannerList")
            private ArrayList<BannerList> textBannerList = new ArrayList<>();

            @Expose
            @SerializedName("productList")
            private ArrayList<ProductList> productList = new ArrayList<>();

            /**
             * Each entry pairs a cateId with a defSortKey; no code in this class links these
             * entries to themeCateList entries by cateId.
             */
            @Expose
            @SerializedName("cateOrderList")
            private ArrayList<CateOrderList> cateOrderList = new ArrayList<>();

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            /**
             * Returns the live list, so adding or removing entries through it changes this
             * Hotplace.
             */
            public ArrayList<AreaList> getAreaList() {
                return areaList;
            }

            /**
             * Replaces the list wholesale; passing null drops the empty-list starting value, and
             * later getAreaList() calls then return null.
             */
            public void setAreaList(ArrayList<AreaList> areaList) {
                this.areaList = areaList;
            }

            public ArrayList<BannerList> getBannerList() {
                return bannerList;
            }

            /**
             * Like the other list setters, stores the given reference as is, so the caller and
             * this object then share one list.
             */
            public void setBannerList(ArrayList<BannerList> bannerList) {
                this.bannerList = bannerList;
            }

            public ArrayList<BannerList> getTextBannerList() {
                return textBannerList;
            }

            public void setTextBannerList(ArrayList<BannerList> textBannerList) {
                this.textBannerList = textBannerList;
            }

            public ArrayList<ProductList> getProductList() {
                return productList;
            }

            public void setProductList(ArrayList<ProductList> productList) {
                this.productList = productList;
            }

            public ArrayList<ThemeCateList> getThemeCateList() {
                return themeCateList;
            }

            public void setThemeCateList(ArrayList<ThemeCateList> themeCateList) {
                this.themeCateList = themeCateList;
            }

            public ArrayList<CateOrderList> getCateOrderList() {
                return cateOrderList;
            }

            public void setCateOrderList(ArrayList<CateOrderList> cateOrderList) {
                this.cateOrderList = cateOrderList;
            }

            /**
             * Static nested class, so an entry can be made without a Hotplace; its only
             * constructor takes both values, so Java code writes new AreaList(id, name).
             */
            public static class AreaList {
                @Expose
                @SerializedName("areaId")
                private String areaId;

                @Expose
                @SerializedName("areaName")
                private String areaName;

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                /**
                 * Stores both arguments as given, null included; nothing checks that areaId is
                 * unique within areaList.
                 */
                public AreaList(String areaId, String areaName) {
                    this.areaId = areaId;
                    this.areaName = areaName;
                }
            }


            /**
             * Inner (non-static) class, so each instance is tied to an enclosing Hotplace and Java
             * code can create one only through an existing Hotplace, as in hotplace.new
             * BannerList().
             */
            public class BannerList {

                @Expose
                @SerializedName("bannerId")
                private String bannerId;

                @Expose
                @SerializedName("bannerName")
                private String bannerName;

                @Expose
                @SerializedName("bannerImg")
                private String bannerImg;

                @Expose
                @SerializedName("bannerUrl")
                private String bannerUrl;

                @Expose
                @SerializedName("bannerLinkType")
                private String bannerLinkType;

                /**
                 * Starts at -1 rather than the int default 0, but only when the constructor runs;
                 * ProductList's field of the same name has no initializer and starts at 0, so the
                 * two classes show an unset value differently.
                 */
                @Expose
                @SerializedName("bannerLinkThemeSeq")
                private int bannerLinkThemeSeq = -1;

                /**
                 * Same -1 starting value as bannerLinkThemeSeq, held as an int, whereas
                 * scheduleSeq and tripTipSeq below are strings.
                 */
                @Expose
                @SerializedName("defSortKey")
                private int defSortKey = -1;

                /**
                 * Kept as a String and never parsed in this class.
                 */
                @Expose
                @SerializedName("scheduleSeq")
                private String scheduleSeq;

                @Expose
                @SerializedName("tripTipSeq")
                private String tripTipSeq;

                @Expose
                @SerializedName("dispSubject")
                private String dispSubject;

                @Expose
                @SerializedName("dispDesc")
                private String dispDesc;

                public String getBannerName() {
                    return bannerName;
                }

                public void setBannerName(String bannerName) {
                    this.bannerName = bannerName;
                }

                public String getBannerId() {
                    return bannerId;
                }

                public void setBannerId(String bannerId) {
                    this.bannerId = bannerId;
                }

                public String getBannerImg() {
                    return bannerImg;
                }

                public void setBannerImg(String bannerImg) {
                    this.bannerImg = bannerImg;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }

                public void setBannerUrl(String bannerUrl) {
                    this.bannerUrl = bannerUrl;
                }

                public String getBannerLinkType() {
                    return bannerLinkType;
                }

                public void setBannerLinkType(String bannerLinkType) {
                    this.bannerLinkType = bannerLinkType;
                }

                public int getBannerLinkThemeSeq() {
                    return bannerLinkThemeSeq;
                }

                /**
                 * Any int is accepted, including values below -1; no range check is made.
                 */
                public void setBannerLinkThemeSeq(int bannerLinkThemeSeq) {
                    this.bannerLinkThemeSeq = bannerLinkThemeSeq;
                }

                public int getDefSortKey() {
                    return defSortKey;
                }

                public void setDefSortKey(int defSortKey) {
                    this.defSortKey = defSortKey;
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

                public String getDispSubject() {
                    return dispSubject;
                }

                public void setDispSubject(String dispSubject) {
                    this.dispSubject = dispSubject;
                }

                public String getDispDesc() {
                    return dispDesc;
                }

                public void setDispDesc(String dispDesc) {
                    this.dispDesc = dispDesc;
                }
            }

            /**
             * Static and Serializable, so entries can go through Java serialization, for example
             * as an Android Intent extra; every field is an int or a String, both of which
             * serialize without extra code.
             */
            public static class ThemeCateList implements Serializable{
                /**
                 * Held as an int although the constructor receives it as text.
                 */
                @Expose
                @SerializedName("cateId")
                private int cateId;

                @Expose
                @SerializedName("themeName")
                private String themeName;

                @Expose
                @SerializedName("thumbImg")
                private String thumbImg;

                /**
                 * Plain int with no initializer, so it reads 0 when never assigned, not the -1
                 * BannerList uses.
                 */
                @Expose
                @SerializedName("defSortKey")
                private int defSortKey;

                @Expose
                @SerializedName("linkType")
                private String linkType;

                @Expose
                @SerializedName("linkValue")
                private String linkValue;

                public int getCateId() {
                    return cateId;
                }

                public void setCateId(int cateId) {
                    this.cateId = cateId;
                }

                public String getThemeName() {
                    return themeName;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }

                public String getThumbImg() {
                    return thumbImg;
                }

                public void setThumbImg(String thumbImg) {
                    this.thumbImg = thumbImg;
                }

                public int getDefSortKey() {
                    return defSortKey;
                }

                public void setDefSortKey(int defSortKey) {
                    this.defSortKey = defSortKey;
                }

                public String getLinkType() {
                    return linkType;
                }

                public void setLinkType(String linkType) {
                    this.linkType = linkType;
                }

                public String getLinkValue() {
                    return linkValue;
                }

                public void setLinkValue(String linkValue) {
                    this.linkValue = linkValue;
                }

                /**
                 * Takes every value as a String and converts cateId and defSortKey with
                 * Integer.valueOf, auto-unboxed into the int fields: "12" gives 12, while null,
                 * "", " 12" or "3000000000" throw NumberFormatException and the constructor
                 * returns no object.
                 */
                public ThemeCateList(String cateId, String themeName, String thumbImg, String defSortKey, String linkType, String linkValue) {
                    this.cateId = Integer.valueOf(cateId);
                    this.themeName = themeName;
                    this.thumbImg = thumbImg;
                    // Runs after themeName and thumbImg are set, but a failure here still aborts
                    // construction; a leading sign parses, so "-1" gives -1 and "+5" gives 5.
                    this.defSortKey = Integer.valueOf(defSortKey);
                    this.linkType = linkType;
                    this.linkValue = linkValue;
                }
            }

            /**
             * Inner (non-static) class, so instances belong to a Hotplace. It puts banner fields
             * (bannerId through tripTipSeq) and place fields (id through isMRecom) in one flat
             * shape; viewType is kept as text, and nothing in this class checks which group of
             * fields is filled.
             */
            public class ProductList {
                @Expose
                @SerializedName("viewType")
                private String viewType;

                @Expose
                @SerializedName("bannerId")
                private String bannerId;

                @Expose
                @SerializedName("bannerUrl")
                private String bannerUrl;

                @Expose
                @SerializedName("bannerImg")
                private String bannerImg;

                @Expose
                @SerializedName("bannerLink")
                private String bannerLink;

                @Expose
                @SerializedName("bannerLinkType")
                private String bannerLinkType;

                /**
                 * Plain int, so an unset value reads 0, unlike BannerList's -1.
                 */
                @Expose
                @SerializedName("bannerLinkThemeSeq")
                private int bannerLinkThemeSeq;

                @Expose
                @SerializedName("defSortKey")
                private int defSortKey;

                @Expose
                @SerializedName("scheduleSeq")
                private String scheduleSeq;

                @Expose
                @SerializedName("tripTipSeq")
                private String tripTipSeq;

                @Expose
                @SerializedName("id")
                private String id;

                @Expose
                @SerializedName("type")
                private String type;

                @Expose
                @SerializedName("name")
                private String name;

                @Expose
                @SerializedName("nearStationName")
                private String nearStationName;

                @Expose
                @SerializedName("thumbImg")
                private String thumbImg;

                @Expose
                @SerializedName("summary")
                private String summary;

                /**
                 * lat, lng and distance are boxed Double, so each can be null; assigning getLat()
                 * to a double unboxes it and throws NullPointerException when it is null.
                 */
                @Expose
                @SerializedName("lat")
                private Double lat;

                @Expose
                @SerializedName("lng")
                private Double lng;

                /**
                 * replyCnt and favCnt are ints, so a missing count reads 0, the same as a real
                 * zero.
                 */
                @Expose
                @SerializedName("replyCnt")
                private int replyCnt;

                @Expose
                @SerializedName("favCnt")
                private int favCnt;

                /**
                 * Kept as the raw string; nothing here turns it into a boolean.
                 */
                @Expose
                @SerializedName("favorYn")
                private String favorYn;

                @Expose
                @SerializedName("distance")
                private Double distance;

                /**
                 * recom and isMRecom are ints with no initializer, so both read 0 until set.
                 */
                @Expose
                @SerializedName("recom")
                private int recom;

                @Expose
                @SerializedName("isMRecom")
                private int isMRecom;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getThumbImg() {
                    return thumbImg;
                }

                public void setThumbImg(String thumbImg) {
                    this.thumbImg = thumbImg;
                }

                public String getNearStationName() {
                    return nearStationName;
                }

                public void setNearStationName(String nearStationName) {
                    this.nearStationName = nearStationName;
                }

                public int getReplyCnt() {
                    return replyCnt;
                }

                public void setReplyCnt(int replyCnt) {
                    this.replyCnt = replyCnt;
                }

                public int getFavCnt() {
                    return favCnt;
                }

                public void setFavCnt(int favCnt) {
                    this.favCnt = favCnt;
                }

                public String getFavorYn() {
                    return favorYn;
                }

                public void setFavorYn(String favorYn) {
                    this.favorYn = favorYn;
                }

                /**
                 * Returns the boxed value, which may be null; unlike lat and lng, no companion
                 * field shows what it was measured from.
                 */
                public Double getDistance() {
                    return distance;
                }

                public void setDistance(Double distance) {
                    this.distance = distance;
                }

                public String getBannerId() {
                    return bannerId;
                }

                public void setBannerId(String bannerId) {
                    this.bannerId = bannerId;
                }

                public String getBannerImg() {
                    return bannerImg;
                }

                public void setBannerImg(String bannerImg) {
                    this.bannerImg = bannerImg;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }

                public void setBannerUrl(String bannerUrl) {
                    this.bannerUrl = bannerUrl;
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

                public int getRecom() {
                    return recom;
                }

                public void setRecom(int recom) {
                    this.recom = recom;
                }

                public String getViewType() {
                    return viewType;
                }

                public void setViewType(String viewType) {
                    this.viewType = viewType;
                }

                public int getBannerLinkThemeSeq() {
                    return bannerLinkThemeSeq;
                }

                public void setBannerLinkThemeSeq(int bannerLinkThemeSeq) {
                    this.bannerLinkThemeSeq = bannerLinkThemeSeq;
                }

                public int getDefSortKey() {
                    return defSortKey;
                }

                public void setDefSortKey(int defSortKey) {
                    this.defSortKey = defSortKey;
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

                public int getIsMRecom() {
                    return isMRecom;
                }

                public void setIsMRecom(int isMRecom) {
                    this.isMRecom = isMRecom;
                }

                /**
                 * Returns the boxed value, null when the JSON had no "lng" key.
                 */
                public Double getLng() {
                    return lng;
                }

                public void setLng(Double lng) {
                    this.lng = lng;
                }

                public Double getLat() {
                    return lat;
                }

                public void setLat(Double lat) {
                    this.lat = lat;
                }
            }

            /**
             * Inner (non-static) class, so instances need an enclosing Hotplace; both fields are
             * ints and read 0 when unset.
             */
            public class CateOrderList {
                @Expose
                @SerializedName("cateId")
                private int cateId;

                @Expose
                @SerializedName("defSortKey")
                private int defSortKey;

                /**
                 * Holds the same kind of number as ThemeCateList.cateId, but nothing here checks
                 * that a matching theme category exists.
                 */
                public int getCateId() {
                    return cateId;
                }

                public void setCateId(int cateId) {
                    this.cateId = cateId;
                }

                public int getDefSortKey() {
                    return defSortKey;
                }

                public void setDefSortKey(int defSortKey) {
                    this.defSortKey = defSortKey;
                }
            }
        }
    }
}
