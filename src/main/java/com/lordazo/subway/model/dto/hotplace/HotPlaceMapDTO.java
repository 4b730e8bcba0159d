/*
 * Holds a selected MapPoiDTO and a list of MapPoiDTO entries, readable only: there are no setters,
 * and the fields are package-private.
 */
package com.lordazo.subway.model.dto.hotplace;

import com.lordazo.subway.model.dto.poi.MapPoiDTO;

import java.util.ArrayList;

public class HotPlaceMapDTO {

	/**
	 * Package-private with no setter, so only code in this package or reflection can fill it.
	 */
	MapPoiDTO selectedPoi;

	public MapPoiDTO getSelectedPoi() {
		return selectedPoi;
	}

	ArrayList<MapPoiDTO> productList;

	public ArrayList<MapPoiDTO> getProductList() {
		return productList;
	}



}
