/*
 * Holds several store rows and turns them into a list of raw maps keyed pdId, name, mapX and mapY,
 * one per row in table order. pdId takes column 0, which the header labels Url, and coordinates
 * stay strings.
 */
package com.lordazo.subway.model.dto.poi;

import com.lordazo.subway.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LotteDutyfreeDTO {

	String[][] mappingArr = {
/*		Url, title_KR, title_ZH (simplified), title_ZH (traditional), mapX, mapY*/
		{"http://short.example/dutyfree", "롯데면세점 김포", "乐天免税店", "樂天免稅店", "1306", "1811"},
		{"http://short.example/dutyfree", "롯데면세점 을지로", "乐天免税店", "樂天免稅店", "3390", "1847"},
		{"http://short.example/dutyfree", "롯데면세점 명동", "乐天免税店", "樂天免稅店", "4032", "2049"},
		{"http://short.example/dutyfree", "롯데면세점 인천T1", "乐天免税店", "樂天免稅店", "842", "4235"},
		{"http://short.example/dutyfree", "롯데면세점 인천T2", "乐天免税店", "樂天免稅店", "842", "4833"},
		{"http://short.example/dutyfree", "롯데면세점 잠실", "乐天免税店", "樂天免稅店", "5136", "2926"},
		{"http://short.example/dutyfree", "롯데면세점 코엑스", "乐天免税店", "樂天免稅店", "4922", "3756"},
	};

	/**
	 * Reads Utils.getLangCode() afresh for each row: 01 picks column 2, 02 picks column 3, and any
	 * other code picks column 1. A new list is built on every call.
	 */
	public ArrayList getMappingList() {
		ArrayList list = new ArrayList();
		for (int i = 0; i < mappingArr.length; i++) {
			Map map = new HashMap();
			map.put("pdId", mappingArr[i][0]);
			if (Utils.getLangCode().equals("01")) {
				map.put("name", mappingArr[i][2]);
			} else if (Utils.getLangCode().equals("02")) {
				map.put("name", mappingArr[i][3]);
			} else {
				map.put("name", mappingArr[i][1]);
			}
			map.put("mapX", mappingArr[i][4]);
			map.put("mapY", mappingArr[i][5]);
			list.add(map);
		}
		return list;
	}
}
