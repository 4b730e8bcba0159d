/*
 * A timetable row filled field by field through setters. line, code, fromstation and weektag have
 * setters only, so once the row is filled, only time, tostation, express and iotag can be read
 * back.
 */
package com.lordazo.subway.model.dto.subway;

/**
 * One timetable row from the local station database. iotag is the direction, weektag the day
 * kind; express is the express flag as stored.
 */
public class SubwayTimeDTO {

    private String line;
    private String code;
    /**
     * The time is kept as text, and nothing here parses it or sorts rows by it.
     */
    private String time;
    private String tostation;
    private String fromstation;
    private String express;
    /**
     * These are primitive ints, so a tag that was never set reads 0.
     */
    private int iotag;
    private int weektag;

    public void setLine(String line) {
        this.line = line;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTostation() {
        return tostation;
    }

    public void setTostation(String tostation) {
        this.tostation = tostation;
    }

    public void setFromstation(String fromstation) {
        this.fromstation = fromstation;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public int getIotag() {
        return iotag;
    }

    public void setIotag(int iotag) {
        this.iotag = iotag;
    }

    public void setWeektag(int weektag) {
        this.weektag = weektag;
    }
}
