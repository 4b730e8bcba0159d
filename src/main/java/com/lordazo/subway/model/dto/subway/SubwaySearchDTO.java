/*
 * Pairs a StationDTO and a TourSpotDTO with a keyword string for one search entry. The constructor
 * stores all three as given, with no null check. The public fields and the accessors reach the
 * same values, so the getters see any direct write to a field.
 */
package com.lordazo.subway.model.dto.subway;

import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;

public class SubwaySearchDTO {
    public StationDTO stationDTO;
    public TourSpotDTO tourSpotDTO;
    public String keyword;

    public StationDTO getStationDTO() {
        return stationDTO;
    }

    public void setStationDTO(StationDTO stationDTO) {
        this.stationDTO = stationDTO;
    }

    public TourSpotDTO getTourSpotDTO() {
        return tourSpotDTO;
    }

    public void setTourSpotDTO(TourSpotDTO tourSpotDTO) {
        this.tourSpotDTO = tourSpotDTO;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SubwaySearchDTO(StationDTO stationDTO, TourSpotDTO tourSpotDTO, String keyword) {
        this.stationDTO = stationDTO;
        this.tourSpotDTO = tourSpotDTO;
        this.keyword = keyword;
    }
}
