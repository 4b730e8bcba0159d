package com.lordazo.subway.network.vo;

import java.io.Serializable;

/**
 * Deep-link payload handed to MainActivity as the Serializable extra "SCHEME_DATA". mod picks the
 * screen: 0 place detail (pdId), 1 subway station (stationId), 2 bus stop (stationId), 3 airport
 * bus (busId). Nothing in this code fills one yet; the sender of the deep link would.
 */
public class SchemeData implements Serializable {

    private int mod;
    private String pdId;
    private String stationId;
    private String busId;

    public int getMod() {
        return mod;
    }

    public String getPdId() {
        return pdId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getBusId() {
        return busId;
    }
}
