/*
 * Wraps a list of HotPlaceProductDTO entries, which starts empty; setPoiList replaces the list
 * itself and will also accept null.
 */
package com.lordazo.subway.model.dto.bookmark;

import com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO;

import java.util.ArrayList;

public class BookMarkHotPlaceDTO {
	/**
	 * Public and also exposed through accessors, so callers can mutate or replace it directly.
	 */
	public ArrayList<HotPlaceProductDTO> poiList = new ArrayList<>();

	public ArrayList<HotPlaceProductDTO> getPoiList() {
		return poiList;
	}

	public void setPoiList(ArrayList<HotPlaceProductDTO> poiList) {
		this.poiList = poiList;
	}
}
