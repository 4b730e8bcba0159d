package com.lordazo.subway.model.dto.hotplace;

public class HotPlaceCateOrderDTO {
	private String cateId;
	/**
	 * String key, so "10" sorts before "9" when compared as text.
	 */
	private String defSortKey;

	public String getCateId() {
		return cateId;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public String getDefSortKey() {
		return defSortKey;
	}

	public void setDefSortKey(String defSortKey) {
		this.defSortKey = defSortKey;
	}
	
}
