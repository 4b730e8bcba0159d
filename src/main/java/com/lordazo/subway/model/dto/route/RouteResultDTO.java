/*
 * A flat row model for the route result list. Each field has a plain setter, and most have a
 * getter, so whoever builds the list fills only the fields its row kind uses. The rest keep their
 * defaults of 0, 0.0 or null. trainType and the four coordinates have setters but no getters, so
 * values stored there cannot be read back through this class. No field is derived from another or
 * checked, and times, walk, fare and transfer counts come back exactly as set.
 */
package com.lordazo.subway.model.dto.route;

/**
 * One row of a route search result list (header, route, terminal or footer row, told apart by
 * viewType). sx/sy/ex/ey keep the terminal coordinates of an inter-city offer.
 */
public class RouteResultDTO {

    /**
     * This picks the row layout. The other fields mean something only for the row kinds that fill
     * them in.
     */
    private int viewType;
    /**
     * This is the position as set by the caller, and nothing here keeps it in step with the row's
     * actual place in the list.
     */
    private int index;
    private int trafficType;
    private int type;
    private int totalTime;
    private int totalWalk;
    private int payment;
    private int transitCount;
    /**
     * These are primitives, so a row that never set a line or city code reads 0, and that looks
     * the same as a real code of 0.
     */
    private int subwayCode;
    private int subwayCityCode;
    /**
     * Station, location, route and train names are null until they are set.
     */
    private String startSTN;
    private String endSTN;
    private String locationName;
    private String routeNumber;
    private String trainCode;
    private String trainType;
    /**
     * These are primitive doubles, so a row that is not an inter-city offer keeps 0.0 in all four.
     */
    private double sx;
    private double sy;
    private double ex;
    private double ey;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getSubwayCode() {
        return subwayCode;
    }

    public void setSubwayCode(int subwayCode) {
        this.subwayCode = subwayCode;
    }

    public int getSubwayCityCode() {
        return subwayCityCode;
    }

    public void setSubwayCityCode(int subwayCityCode) {
        this.subwayCityCode = subwayCityCode;
    }

    public String getStartSTN() {
        return startSTN;
    }

    public void setStartSTN(String startSTN) {
        this.startSTN = startSTN;
    }

    public String getEndSTN() {
        return endSTN;
    }

    public void setEndSTN(String endSTN) {
        this.endSTN = endSTN;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(String routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public void setTrainType(String trainType) {
        this.trainType = trainType;
    }

    public void setSx(double sx) {
        this.sx = sx;
    }

    public void setSy(double sy) {
        this.sy = sy;
    }

    public void setEx(double ex) {
        this.ex = ex;
    }

    public void setEy(double ey) {
        this.ey = ey;
    }
}
