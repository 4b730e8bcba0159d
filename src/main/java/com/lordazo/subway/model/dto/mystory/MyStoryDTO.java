/*
 * Wraps a list of content entries; the accessors are named for stories, not for the field.
 */
package com.lordazo.subway.model.dto.mystory;

import java.util.ArrayList;

public class MyStoryDTO {
	ArrayList<MyCordContentDTO> list;

	public ArrayList<MyCordContentDTO> getMyStories() {
		return list;
	}

	public void setMyStories(ArrayList<MyCordContentDTO> list) {
		this.list = list;
	}

}
