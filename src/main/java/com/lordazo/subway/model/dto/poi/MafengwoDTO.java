package com.lordazo.subway.model.dto.poi;

/**
 * A Mafengwo review entry of a POI detail (PoiDTO.mafengwo). No member is read in this code;
 * the same entry is read through POIDataSet.POIDetail.Body.Mafengwo.
 */
public class MafengwoDTO {

}
