/*
 * Pairs two bookmark slots of different types, a StationDTO and a BookMarkDTO; each is null until
 * its setter runs.
 */
package com.lordazo.subway.model.dto.bookmark;

import com.lordazo.subway.model.dto.subway.StationDTO;

public class BookMarkSubwayDTO {
	private StationDTO oneStation;

	/**
	 * Typed as BookMarkDTO, not StationDTO, so the two slots cannot be assigned to each other.
	 */
	private BookMarkDTO twoStation;

	public BookMarkDTO getTwoStation() {
		return twoStation;
	}

	public void setTwoStation(BookMarkDTO twoStation) {
		this.twoStation = twoStation;
	}

	public StationDTO getOneStation() {
		return oneStation;
	}

	public void setOneStation(StationDTO oneStation) {
		this.oneStation = oneStation;
	}

}
