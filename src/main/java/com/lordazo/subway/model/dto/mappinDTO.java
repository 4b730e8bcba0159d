/*
 * Bean that holds one item's int seq plus six string fields, each exposed through a plain getter
 * and setter with no checks.
 */
package com.lordazo.subway.model.dto;

public class mappinDTO {
	/**
	 * seq defaults to 0 and the string fields to null until their setters run.
	 */
	private int seq;
	private String name;
	private String thmnlFilePath;
	private String linkType;
	private String mappinUrl;
	private String mappinImgFile;
	private String stationSeq;

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThmnlFilePath() {
		return thmnlFilePath;
	}

	public void setThmnlFilePath(String thmnlFilePath) {
		this.thmnlFilePath = thmnlFilePath;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getMappinUrl() {
		return mappinUrl;
	}

	public void setMappinUrl(String mappinUrl) {
		this.mappinUrl = mappinUrl;
	}

	public String getMappinImgFile() {
		return mappinImgFile;
	}

	public void setMappinImgFile(String mappinImgFile) {
		this.mappinImgFile = mappinImgFile;
	}

	/**
	 * stationSeq is a String while seq is an int, so comparing or matching them needs an explicit
	 * conversion.
	 */
	public String getStationSeq() {
		return stationSeq;
	}

	public void setStationSeq(String stationSeq) {
		this.stationSeq = stationSeq;
	}
}
