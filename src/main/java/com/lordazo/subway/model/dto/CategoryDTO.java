/*
 * Wraps a list of PoiSubCategoryDTO entries behind a getter and setter; the list stays null until
 * setList is called.
 */
package com.lordazo.subway.model.dto;

import com.lordazo.subway.model.dto.poi.PoiSubCategoryDTO;

import java.util.ArrayList;

public class CategoryDTO {

	private ArrayList<PoiSubCategoryDTO> list;

	public ArrayList<PoiSubCategoryDTO> getList() {
		return list;
	}

	public void setList(ArrayList<PoiSubCategoryDTO> list) {
		this.list = list;
	}
	
}
