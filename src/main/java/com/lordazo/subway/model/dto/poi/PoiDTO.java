/*
 * Holds one point of interest: an info block plus lists of tips, tip images and further entries,
 * each set and read as the same objects with no copy. The nested PoiInfo keeps text fields that
 * default to empty strings. Three of its getters turn stored paths into full URLs by adding a
 * fixed host prefix, so those getters do not return what the setters stored. toString summarizes
 * the lists by size.
 */
package com.lordazo.subway.model.dto.poi;

import android.text.TextUtils;

import com.lordazo.subway.model.dto.tip.TipDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;

import java.util.ArrayList;

public class PoiDTO {
    private PoiInfo poiInfo;
    private ArrayList<TipDTO> tips;
    private ArrayList<TipImageDTO> tipImgs;
    private ArrayList<MafengwoDTO> mafengwo;

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public ArrayList<TipDTO> getTips() {
        return tips;
    }

    public void setTips(ArrayList<TipDTO> tips) {
        this.tips = tips;
    }

    public ArrayList<TipImageDTO> getTipImgs() {
        return tipImgs;
    }

    public void setTipImgs(ArrayList<TipImageDTO> tipImgs) {
        this.tipImgs = tipImgs;
    }

    public ArrayList<MafengwoDTO> getMafengwo() {
        return mafengwo;
    }

    public void setMafengwo(ArrayList<MafengwoDTO> mafengwo) {
        this.mafengwo = mafengwo;
    }

    @Override
    public String toString() {
        // Any of poiInfo and the three lists that is not set is printed as null.
        // Of the info block, only passUrl is printed.
        return "PoiObj [poiInfo=" + (poiInfo == null ? null : poiInfo.passUrl) + ", tips=" + (tips == null ? null : tips.size()) + ", tipImgs=" + (tipImgs == null ? null : tipImgs.size()) + ", mafengwo=" + (mafengwo == null ? null : mafengwo.size()) + "]";
    }

    /**
     * As a non-static inner class, each PoiInfo belongs to an enclosing PoiDTO, and plain Java
     * code can only create one through such an instance. Its only logic is in the URL-building
     * getters.
     */
    public class PoiInfo {
        /**
         * Every string field starts as an empty string, so its getter returns empty rather than
         * null unless a setter passes null.
         */
        private String pdId ="";
        private String title ="";
        private String desc ="";
        private String localTitle="";
        private String summary="";
        private String repImg="";
        private String telNum="";
        private String telNumSub="";
        private String addr="";
        private String localAddr="";
        private String holyday="";
        private String checkInOut="";
        private String navi="";
        private String homepage="";
        private String price="";
        private String menu="";
        private String stayInfo="";
        private String mapUrl="";
        /**
         * Left at Java's default, nearStationSeq reads 0 when never set.
         */
        private int nearStationSeq;
        private String staticMapUrl="";
        /**
         * The counters start at 0 and are stored as given; nothing here keeps them non-negative or
         * in step with the lists of the outer object.
         */
        private int replyCnt=0;
        private int imgCnt=0;
        private int favorCnt=0;
        /**
         * favorYn is a plain string; no check limits it to particular values.
         */
        private String favorYn="";
        private String shareUrl="";
        private String benefitBannerImage="";
        private String viewType ="";
        private String viewTypeVal="";
        private String lat="";
        private String lng="";

        private String passUrl="";

        /**
         * Adds the fixed host prefix only when a path is present; for null or empty it returns an
         * empty string, so callers can test the result with isEmpty. For example, a stored
         * /b/1.png comes back as the prefix followed by /b/1.png.
         */
        public String getBenefitBannerImage() {
            if(!TextUtils.isEmpty(benefitBannerImage)) {
                return "http://www.travel-guide.example" + benefitBannerImage;
            }else{
                return "";
            }
        }

        /**
         * Store the path without the host; a value that already holds a full URL would still get
         * the prefix added by the getter.
         */
        public void setBenefitBannerImage(String benefitBannerImage) {
            this.benefitBannerImage = benefitBannerImage;
        }

        public String getViewType() {
            return viewType;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }

        /**
         * Returns the value unchanged when it contains http anywhere, not only at the start, and
         * otherwise adds the host prefix, so a stored /v/1 becomes the prefix plus /v/1. A null
         * value makes contains throw a NullPointerException.
         */
        public String getViewTypeVal() {
            if(viewTypeVal.contains("http"))
                return viewTypeVal;
            return "http://www.travel-guide.example" + viewTypeVal;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Accepts either a full URL or a path; getViewTypeVal decides which by looking for http.
         */
        public void setViewTypeVal(String viewTypeVal) {
            this.viewTypeVal = viewTypeVal;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocalTitle() {
            return localTitle;
        }

        public void setLocalTitle(String localTitle) {
            this.localTitle = localTitle;
        }

        /**
         * Adds the host prefix in every case, unlike getBenefitBannerImage, so an empty or
         * absolute repImg still comes back with the prefix in front.
         */
        public String getRepImg() {
            return "http://www.travel-guide.example" + repImg;
        }

        /**
         * Store repImg as a host-relative path, since the getter always prefixes it.
         */
        public void setRepImg(String repImg) {
            this.repImg = repImg;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getNavi() {
            return navi;
        }

        public void setNavi(String navi) {
            this.navi = navi;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getPassUrl() {
            return passUrl;
        }

        public void setPassUrl(String passUrl) {
            this.passUrl = passUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMenu() {
            return menu;
        }

        public void setMenu(String menu) {
            this.menu = menu;
        }

        public String getPdId() {
            return pdId;
        }

        public void setPdId(String pdId) {
            this.pdId = pdId;
        }

        public String getTelNumSub() {
            return telNumSub;
        }

        public void setTelNumSub(String telNumSub) {
            this.telNumSub = telNumSub;
        }

        public String getLocalAddr() {
            return localAddr;
        }

        public void setLocalAddr(String localAddr) {
            this.localAddr = localAddr;
        }

        public String getHolyday() {
            return holyday;
        }

        public void setHolyday(String holyday) {
            this.holyday = holyday;
        }

        public String getCheckInOut() {
            return checkInOut;
        }

        public void setCheckInOut(String checkInOut) {
            this.checkInOut = checkInOut;
        }

        public String getStayInfo() {
            return stayInfo;
        }

        public void setStayInfo(String stayInfo) {
            this.stayInfo = stayInfo;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public void setMapUrl(String mapUrl) {
            this.mapUrl = mapUrl;
        }

        public int getNearStationSeq() {
            return nearStationSeq;
        }

        public void setNearStationSeq(int nearStationSeq) {
            this.nearStationSeq = nearStationSeq;
        }

        public String getStaticMapUrl() {
            return staticMapUrl;
        }

        public void setStaticMapUrl(String staticMapUrl) {
            this.staticMapUrl = staticMapUrl;
        }

        public int getReplyCnt() {
            return replyCnt;
        }

        public void setReplyCnt(int replyCnt) {
            this.replyCnt = replyCnt;
        }

        public int getImgCnt() {
            return imgCnt;
        }

        public void setImgCnt(int imgCnt) {
            this.imgCnt = imgCnt;
        }

        public int getFavorCnt() {
            return favorCnt;
        }

        public void setFavorCnt(int favorCnt) {
            this.favorCnt = favorCnt;
        }

        public String getFavorYn() {
            return favorYn;
        }

        public void setFavorYn(String favorYn) {
            this.favorYn = favorYn;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Both position values are strings, with no parsing or range check here.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
