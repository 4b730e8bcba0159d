/*
 * Carries one hot place product record: display text, counters, distance, links to a schedule or
 * trip tip, and banner fields. The Strings start null and the numbers start at 0. The class is
 * Serializable without a declared serialVersionUID, so changing fields breaks reading previously
 * serialized instances. Every accessor is a plain get or set, except that distance has two
 * setters.
 */
package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;

public class HotPlaceProductDTO implements Serializable {
	private String type; // 상품 유형

	private String viewType;

	private String id;

	private String name; // 상품명

	private String summary; // 요약설명

	/**
	 * Kept as int alongside isMRecom; both default to 0 when never set.
	 */
	private int recom;

	private String thumbImg; // 리스트용 이미지

	private String nearStationName; // 근처역명

	private int replyCnt; // 댓글수

	private int favCnt; // 좋아요 카운트

	private double distance; // 거리

	private String scheduleSeq; // 스케줄 번호

	private String tripTipSeq; // 트립팁 번호

	private int isMRecom;

	private String bannerId; // 배너번호

	private String bannerImg; // 배너이미지

	private String bannerLink; // 배너링크

	private String bannerLinkType; // 배너링크타입

	private String bannerUrl; // Low 배너이미지

	/**
	 * A String, so ordering by it is lexical, not numeric.
	 */
	private String defSortKey; // 순서

	private String bannerLinkThemeSeq; // 테마링크 시퀀스

	/**
	 * Stored as a free String with no check on its content.
	 */
	private String favorYn;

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

	public String getDefSortKey() {
		return defSortKey;
	}

	public void setDefSortKey(String defSortKey) {
		this.defSortKey = defSortKey;
	}

	public String getBannerLinkThemeSeq() {
		return bannerLinkThemeSeq;
	}

	public void setBannerLinkThemeSeq(String bannerLinkThemeSeq) {
		this.bannerLinkThemeSeq = bannerLinkThemeSeq;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getType() {
		return type;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public int getRecom() {
		return recom;
	}

	public void setRecom(int recom) {
		this.recom = recom;
	}

	public String getFavorYn() {
		return favorYn;
	}

	public void setFavorYn(String favorYn) {
		this.favorYn = favorYn;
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

	public int getIsMRecom() {
		return isMRecom;
	}

	public void setIsMRecom(int isMRecom) {
		this.isMRecom = isMRecom;
	}

	public int getFavCnt() {
		return favCnt;
	}

	public void setFavCnt(int favCnt) {
		this.favCnt = favCnt;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * The float argument widens into the double field, so 0.1f is stored as 0.10000000149011612.
	 * An int or long argument also resolves to this overload rather than the double one, so
	 * 16777217 is stored as 16777216.0.
	 */
	public void setDistance(float distance) {
		this.distance = distance;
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

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	/**
	 * Stores a double unchanged; a call reaches this overload only when its argument is already a
	 * double.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getReplyCnt() {
		return replyCnt;
	}

	public void setReplyCnt(int replyCnt) {
		this.replyCnt = replyCnt;
	}

	@Override
	public String toString() {
		// Omits viewType, recom, scheduleSeq, tripTipSeq, bannerUrl, defSortKey,
		// bannerLinkThemeSeq and favorYn, so two products differing only in those print the same.
		return "HotPlaceProductDemo [type=" + type + ", id=" + id + ", name=" + name + ", summary=" + summary
				+ ", thumbImg=" + thumbImg + ", nearStationName=" + nearStationName + ", replyCnt=" + replyCnt
				+ ", favCnt=" + favCnt + ", distance=" + distance + ", bannerId=" + bannerId + ", bannerImg="
				+ bannerImg + ", bannerLink=" + bannerLink + ", bannerLinkType=" + bannerLinkType + ", isMRecom="
				+ isMRecom + "]";
	}
}
