/*
 * Holds a selected point and a list of points; no method here assigns either field.
 */
package com.lordazo.subway.model.dto.poi;

import java.util.ArrayList;

public class MapPoiListDTO {

	MapPoiDTO selectedPoi;
	ArrayList<MapPoiDTO> productList;

	public MapPoiDTO getSelectedPoi() {
		return selectedPoi;
	}

	public ArrayList<MapPoiDTO> getProductList() {
		return productList;
	}

}
