/*
 * Wraps a sticker list; toString prints the list's own toString, or null when unset.
 */
package com.lordazo.subway.model.dto.mystory;

import java.util.ArrayList;

public class StickerListDTO {
	
	ArrayList<StickerDTO> list;

	public ArrayList<StickerDTO> getList() {
		return list;
	}

	public void setList(ArrayList<StickerDTO> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "StickerList{" +
				"list=" + list +
				'}';
	}
}
