/*
 * Serializable bean for one recorded content item: media paths, text, position strings, owner and
 * flag strings, counters and dates. Each is set and read through plain accessors with no
 * validation or conversion. Nothing ties fields together, so a caller must fill related values,
 * such as the two position strings or the two sequence numbers, itself.
 */
package com.lordazo.subway.model.dto.mystory;

import java.io.Serializable;

public class MyRecordContentDTO implements Serializable {
	private String filePath;
	private String pdId;
	private String text;
	/**
	 * Both position values are strings; nothing here parses or range-checks them.
	 */
	private String latit;
	private String lngit;
	/**
	 * The int fields start at 0 when never set, so a real 0 cannot be told apart from a missing
	 * value.
	 */
	private int seq;
	private int fileSeq;
	private String mbrId;
	private String viewYn;
	private String hisyYn;
	private String cityCd;
	private int viewCnt;
	/**
	 * Dates are kept as raw strings in whatever format the caller supplies.
	 */
	private String corrDate;
	private String regDate;
	private int ordNum;
	private String thumbPath;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLatit() {
		return latit;
	}

	public void setLatit(String latit) {
		this.latit = latit;
	}

	public String getLngit() {
		return lngit;
	}

	public void setLngit(String lngit) {
		this.lngit = lngit;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public int getFileSeq() {
		return fileSeq;
	}

	public void setFileSeq(int fileSeq) {
		this.fileSeq = fileSeq;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getMbrId() {
		return mbrId;
	}

	public void setMbrId(String mbrId) {
		this.mbrId = mbrId;
	}

	public String getViewYn() {
		return viewYn;
	}

	public void setViewYn(String viewYn) {
		this.viewYn = viewYn;
	}

	public String getHisyYn() {
		return hisyYn;
	}

	public void setHisyYn(String hisyYn) {
		this.hisyYn = hisyYn;
	}

	public String getCityCd() {
		return cityCd;
	}

	public void setCityCd(String cityCd) {
		this.cityCd = cityCd;
	}

	public int getViewCnt() {
		return viewCnt;
	}

	public void setViewCnt(int viewCnt) {
		this.viewCnt = viewCnt;
	}

	public String getCorrDate() {
		return corrDate;
	}

	public void setCorrDate(String corrDate) {
		this.corrDate = corrDate;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public int getOrdNum() {
		return ordNum;
	}

	public void setOrdNum(int ordNum) {
		this.ordNum = ordNum;
	}
	public String getPdId() {
		return pdId;
	}
	public void setPdId(String pdId) {
		this.pdId = pdId;
	}
	public String getThumbPath() {
		return thumbPath;
	}
	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

}
