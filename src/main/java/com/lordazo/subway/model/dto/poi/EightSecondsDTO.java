/*
 * Turns a fixed table of store entries into a list of maps with map coordinates, choosing each
 * row's name from the language value in StaticValue. Every call reads that value again and builds
 * a new list, so nothing is cached.
 */
package com.lordazo.subway.model.dto.poi;

import com.lordazo.subway.constant.StaticValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EightSecondsDTO {

    /**
     * Rows give an id in column 0, names in columns 1 to 5 and coordinate strings in columns 6 and
     * 7. All reads are by index, so every row needs eight entries.
     */
    String[][] mappingArr = {
            {"P20180411004558", "에잇세컨즈 현대신촌점", "8秒 现代新村店", "8seconds 現代新村店", "8seconds 現代新村店", "8Seconds Hyundai Sinchon Store", "1943", "1388"},
            {"P20180411004557", "에잇세컨즈 롯데월드점", "8秒 乐天世界店", "8Seconds 樂天世界店", "8seconds ロッテワールド店", "8Seconds Lotte World  Store", "3769", "2132"},
            {"P20180411004556", "에잇세컨즈 에버랜드점", "8秒 爱宝乐园店", "8seconds 愛寶樂園店", "8seconds エバーランド店", "8Seconds Everland Store", "4695", "3488"},
            {"P20180411004555", "에잇세컨즈 코엑스점", "8秒 COEX店", "8seconds COEX店", "8seconds COEX店", "8seconds COEX Store", "3624", "2765"},
            {"P20180411004554", "에잇세컨즈 강남 플래그십스토어", "8秒 江南站店", "8seconds 江南站店", "8seconds 江南駅店", "8seconds Gangnam station Store", "3047", "2547"},
            {"P20161129004054", "에잇세컨즈 명동본점", "8秒 明洞总店", "8seconds 明洞總店", "8seconds 明洞本店", "8seconds Myeongdong head Store", "2652", "1807"},
            {"P20141230000815", "에잇세컨즈 명동점", "8秒 明洞店", "8seconds 明洞店", "8seconds 明洞店", "8Seconds Myeongdong", "2978", "1485"},
            {"P20141230000810", "에잇세컨즈 명동롯데백화점본점", "8秒 明洞乐天百货总店", "8seconds 明洞樂天百貨總店", "8seconds 明洞ロッテテパート本店", "8seconds Lotte Department Store ", "2652", "1485"},
            {"P20141230000805", "에잇세컨즈 가로수길점", "8秒 林荫路店", "8seconds 林蔭路店", "8seconds カロスキル店", "8Seconds Garosugil store", "3192", "2048"},
            {"P20141007000572", "에잇세컨즈 메세나폴리스", "8秒 mecenatpolis", "8secondsmecenatpolis", "8seconds Mecenatpolis", "8seconds Mecenatpolis", "1737", "1770"}
    };

    /**
     * Returns raw maps keyed pdId, name, mapX and mapY, one per row in table order. Language value
     * 1 picks column 3, 2 picks column 4, 3 picks column 5, and any other value picks column 2.
     * Coordinates stay strings.
     */
    public ArrayList getMappingList() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < mappingArr.length; i++) {
            Map map = new HashMap();
            map.put("pdId", mappingArr[i][0]);

            if (StaticValue.language == 1) {
                map.put("name", mappingArr[i][3]);
            } else if (StaticValue.language == 2) {
                map.put("name", mappingArr[i][4]);
            } else if (StaticValue.language == 3) {
                map.put("name", mappingArr[i][5]);
            } else {
                map.put("name", mappingArr[i][2]);
            }

            map.put("mapX", mappingArr[i][6]);
            map.put("mapY", mappingArr[i][7]);

            list.add(map);
        }
        return list;
    }
}
