/*
 * Wraps one list of tip images, kept and returned as the same object with no copy or null check.
 */
package com.lordazo.subway.model.dto.photo;

import com.lordazo.subway.model.dto.tip.TipImageDTO;

import java.util.ArrayList;

public class TipImageListDTO {
	private ArrayList<TipImageDTO> tipImgs;

	public ArrayList<TipImageDTO> getTipImgs() {
		return tipImgs;
	}

	public void setTipImgs(ArrayList<TipImageDTO> tipImgs) {
		this.tipImgs = tipImgs;
	}
}
