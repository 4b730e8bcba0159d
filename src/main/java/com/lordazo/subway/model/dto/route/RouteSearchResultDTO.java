/*
 * Copies the fields of body.result out of a parsed route reply in the constructor, so the result
 * tabs can hold one object per search. The counts, the path list and the three request objects all
 * come from that single step. The two city names are not in the reply: they start null and change
 * only through their setters.
 */
package com.lordazo.subway.model.dto.route;

import com.lordazo.subway.network.vo.PubTransPathInfo;

import java.util.ArrayList;

/**
 * The result of one route search as the result tabs use it: what body.result of the reply holds,
 * plus the start and end names the screen sets afterwards.
 */
public class RouteSearchResultDTO {

    private int searchType;
    private int subwayCount;
    private int busCount;
    private int subwayBusCount;
    /**
     * This is null when the result has none, and nothing here swaps in an empty list.
     */
    private ArrayList<PubTransPathInfo.Path> path;
    private PubTransPathInfo.TrainRequest trainRequest;
    private PubTransPathInfo.ExOutBusRequest exOutBusRequest;
    private PubTransPathInfo.AirRequest airRequest;
    /**
     * These stay null until the screen calls the matching setter after the object is built.
     */
    private String startCityName;
    private String endCityName;

    /**
     * Walks info.getBody().getResult() without any null checks, so a reply that lacks a body or a
     * result throws NullPointerException here. The counts are taken as given, so subwayBusCount is
     * not worked out from subwayCount and busCount.
     */
    public RouteSearchResultDTO(PubTransPathInfo info) {
        PubTransPathInfo.Body.Result result = info.getBody().getResult();
        this.searchType = result.getSearchType();
        this.subwayCount = result.getSubwayCount();
        this.busCount = result.getBusCount();
        this.subwayBusCount = result.getSubwayBusCount();
        this.path = result.getPath();
        this.trainRequest = result.getTrainRequest();
        this.exOutBusRequest = result.getExOutBusRequest();
        this.airRequest = result.getAirRequest();
    }

    public int getSearchType() {
        return searchType;
    }

    public int getSubwayCount() {
        return subwayCount;
    }

    public int getBusCount() {
        return busCount;
    }

    public int getSubwayBusCount() {
        return subwayBusCount;
    }

    public ArrayList<PubTransPathInfo.Path> getPath() {
        return path;
    }

    public PubTransPathInfo.TrainRequest getTrainRequest() {
        return trainRequest;
    }

    public PubTransPathInfo.ExOutBusRequest getExOutBusRequest() {
        return exOutBusRequest;
    }

    public PubTransPathInfo.AirRequest getAirRequest() {
        return airRequest;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }
}
