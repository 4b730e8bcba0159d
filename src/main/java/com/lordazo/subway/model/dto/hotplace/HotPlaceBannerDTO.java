/*
 * Carries one banner record as thirteen String fields, all null until set, with a getter and
 * setter for each and a toString that prints them all. The class is Serializable, and nothing else
 * in it does any processing. Every value is stored exactly as passed in, with no parsing or
 * validation.
 */
package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class HotPlaceBannerDTO implements Serializable {
	private String bannerId;
	private String bannerUrl;
	private String bannerImg;
	private String bannerLinkType;
	private String bannerLink;
	private String bannerLinkThemeSeq;
	/**
	 * Stored as a String, so any ordering done on it is lexical: "10" sorts before "9" unless the
	 * values are padded to equal width.
	 */
	private String defSortKey;
	private String bannerName;
	/**
	 * The only field here with no counterpart in HotPlaceProductDTO, which otherwise shares most
	 * of these banner fields.
	 */
	private String pdId;
	private String scheduleSeq;
	private String tripTipSeq;
	private String dispSubject;
	private String dispDesc;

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

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public String getBannerLink() {
		return bannerLink;
	}

	public void setBannerLink(String bannerLink) {
		this.bannerLink = bannerLink;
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
	
	public String getPdId() {
		return pdId;
	}

	public void setPdId(String pdId) {
		this.pdId = pdId;
	}

	/**
	 * Declared apart from getBannerLinkType, but pairs with it like the other accessors.
	 */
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

	@Override
	public String toString() {
		// Uses a fixed literal label, not the runtime class name, and unset fields print as the
		// text null.
		return "HotPlaceBannerDemo{" +
				"bannerName='" + bannerName + '\'' +
				", bannerId='" + bannerId + '\'' +
				", bannerImg='" + bannerImg + '\'' +
				", bannerUrl='" + bannerUrl + '\'' +
				", bannerLinkType='" + bannerLinkType + '\'' +
				", bannerLinkThemeSeq='" + bannerLinkThemeSeq + '\'' +
				", defSortKey='" + defSortKey + '\'' +
				", bannerLink='" + bannerLink + '\'' +
				", pdId='" + pdId + '\'' +
				", scheduleSeq='" + scheduleSeq + '\'' +
				", tripTipSeq='" + tripTipSeq + '\'' +
				", dispSubject='" + dispSubject + '\'' +
				", dispDesc='" + dispDesc + '\'' +
				'}';
	}
}
