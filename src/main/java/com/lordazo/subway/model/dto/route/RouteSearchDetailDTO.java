/*
 * A flat row model for the route detail list, filled field by field through setters by whatever
 * builds the list. Nothing here ties a field to a viewType, so a row carries exactly what its
 * builder set and defaults everywhere else. busId and stationCount have setters but no getters.
 * subwayCityCode has a getter but no setter, so within this class it keeps the int default of 0.
 * Times, distances, fare and counts are stored and returned unchanged, with no checks on range or
 * sign.
 */
package com.lordazo.subway.model.dto.route;

/**
 * One row of the route detail list: a summary, a station/stop or a walk, told apart by
 * viewType.
 */
public class RouteSearchDetailDTO {

    /**
     * This chooses how the row is shown: as a summary, a station or stop, or a walk.
     */
    private int viewType;
    private int type;
    private int trafficType;
    private int totalTime;
    private int totalWalk;
    private int payment;
    private int transitCount;
    private String startName;
    private String endName;
    /**
     * These are primitive doubles, so a row without coordinates reads 0.0 rather than null.
     */
    private double startX;
    private double startY;
    private double endX;
    private double endY;
    /**
     * The ids are primitives, so an id that was never set reads 0.
     */
    private int startID;
    private int endID;
    private int stationID;
    private int subwayCode;
    private int subwayCityCode;
    private String routeNumber;
    private int busId;
    /**
     * This is an int, so any fraction of the value is dropped before it is stored here.
     */
    private int distance;
    private int sectionTime;
    /**
     * door and way are free text and stay null unless they are set.
     */
    private String door;
    private String way;
    /**
     * This can be written but has no getter, so it cannot be read back through this class.
     */
    private int stationCount;
    private String trainCode;
    private String trainType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalWalk() {
        return totalWalk;
    }

    public void setTotalWalk(int totalWalk) {
        this.totalWalk = totalWalk;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getTransitCount() {
        return transitCount;
    }

    public void setTransitCount(int transitCount) {
        this.transitCount = transitCount;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public double getStartX() {
        return startX;
    }

    public void setStartX(double startX) {
        this.startX = startX;
    }

    public double getStartY() {
        return startY;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public double getEndX() {
        return endX;
    }

    public void setEndX(double endX) {
        this.endX = endX;
    }

    public double getEndY() {
        return endY;
    }

    public void setEndY(double endY) {
        this.endY = endY;
    }

    public int getStartID() {
        return startID;
    }

    public void setStartID(int startID) {
        this.startID = startID;
    }

    public int getEndID() {
        return endID;
    }

    public void setEndID(int endID) {
        this.endID = endID;
    }

    public int getStationID() {
        return stationID;
    }

    public void setStationID(int stationID) {
        this.stationID = stationID;
    }

    public int getSubwayCode() {
        return subwayCode;
    }

    public void setSubwayCode(int subwayCode) {
        this.subwayCode = subwayCode;
    }

    /**
     * There is no matching setter, so this returns 0 unless the field is filled some other way.
     */
    public int getSubwayCityCode() {
        return subwayCityCode;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    /**
     * busId can only be written here, and no getter returns it.
     */
    public void setBusId(int busId) {
        this.busId = busId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSectionTime() {
        return sectionTime;
    }

    public void setSectionTime(int sectionTime) {
        this.sectionTime = sectionTime;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getTrainType() {
        return trainType;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }
}
