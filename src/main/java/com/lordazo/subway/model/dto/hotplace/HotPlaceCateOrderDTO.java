/*
 * Pairs a category id with its sort key, both Strings that stay null until set; values are kept as
 * given with no parsing.
 */
package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;

public class HotPlaceCateOrderDTO implements Serializable {
	private String cateId;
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
