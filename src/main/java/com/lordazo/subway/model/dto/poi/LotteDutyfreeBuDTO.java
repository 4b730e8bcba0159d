/*
 * Builds one raw map per table row, keyed pdId, name, mapX and mapY, using the language code from
 * Utils: 01 picks column 2, 02 picks column 3, and any other code picks column 1. pdId takes
 * column 0, which the header labels Url.
 */
package com.lordazo.subway.model.dto.poi;

import com.lordazo.subway.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LotteDutyfreeBuDTO {

	String[][] mappingArr = {
/*		Url, title_KR, title_ZH (simplified), title_ZH (traditional), mapX, mapY*/
		{"http://short.example/dutyfree", "롯데면세점 부산", "乐天免税店", "樂天免稅店", "2782", "2444"}
	};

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
