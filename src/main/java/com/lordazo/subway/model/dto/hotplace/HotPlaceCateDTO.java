/*
 * Describes one theme category: an id, name, thumbnail, sort key and a link type/value pair, all
 * Strings. Instances can only be built through the six-argument constructor, because no
 * no-argument constructor is declared; setters can then change each value later.
 */
package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;

public class HotPlaceCateDTO implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms stay compatible across field changes until this number is
	 * changed by hand.
	 */
	private static final long serialVersionUID = 1L;
	private String cateId;
	private String themeName;
	private String thumbImg;
	/**
	 * Read and written only through getDefSortKey and setDefSortKey, whose spelling differs from
	 * this field's.
	 */
	private String DefsortKey;
	private String linkType;
	private String linkValue;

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
	 * Arguments are taken positionally in field order, and since all six are Strings, swapped
	 * arguments compile without error.
	 */
	public HotPlaceCateDTO(String cateId,
						   String themeName,
						   String thumbImg,
						   String DefsortKey,
						   String linkType,
						   String linkValue) {
		this.cateId = cateId;
		this.themeName = themeName;
		this.thumbImg = thumbImg;
		this.DefsortKey = DefsortKey;
		this.linkType = linkType;
		this.linkValue = linkValue;
	}

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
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

	public void setDefSortKey(String DefsortKey) {
		this.DefsortKey = DefsortKey;
	}

	public String getDefSortKey() {
		return DefsortKey;
	}

	@Override
	public String toString() {
		// Prints only cateId, themeName and thumbImg; the sort key and both link fields are left
		// out.
		return "HotPlaceCateDemo [cateId=" + cateId + ", themeName=" + themeName + ", thumbImg=" + thumbImg + "]";
	}

}
