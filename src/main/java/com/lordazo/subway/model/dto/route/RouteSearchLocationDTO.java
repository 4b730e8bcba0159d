/*
 * Serializable pair of X and Y coordinate strings for a route search point.
 */
package com.lordazo.subway.model.dto.route;

import java.io.Serializable;

public class RouteSearchLocationDTO implements Serializable {

    /**
     * type and locationName are left null by the constructor until callers assign them.
     */
    public String type;

    public String locationName;
    public String X;
    public String Y;

    public RouteSearchLocationDTO(String X, String Y){
        this.X = X;
        this.Y = Y;
    }
}
