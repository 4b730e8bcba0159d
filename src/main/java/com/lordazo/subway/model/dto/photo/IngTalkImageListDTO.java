package com.lordazo.subway.model.dto.photo;

import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;

import java.util.ArrayList;

/**
 * Body of the talk photo list reply.
 */
public class IngTalkImageListDTO {

    private ArrayList<IngTalkImgDTO> imgList;

    public ArrayList<IngTalkImgDTO> getImgList() {
        return imgList;
    }
}
