package com.lordazo.subway.model.dto.hotplace;

import java.io.Serializable;

/**
 * One area of the hot-place area filter (JSON keys areaId, areaName). The id doubles as the
 * position in HotPlaceDTO.areaList, the screen inserting the "all areas" entry "0" in front.
 */
public class HotPlaceAreaDTO implements Serializable {

    /**
     * Sent back as the areaId filter; read through getIdx.
     */
    private String areaId;
    private String areaName;
    /**
     * Third value of the constructor; nothing reads it.
     */
    private String sortOrd;

    public HotPlaceAreaDTO(String areaId, String areaName, String sortOrd) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.sortOrd = sortOrd;
    }

    public String getIdx() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
