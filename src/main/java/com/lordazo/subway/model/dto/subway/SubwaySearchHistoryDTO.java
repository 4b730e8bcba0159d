/*
 * Holds one search-history entry: an int type, two station strings and a city. The fields are
 * public and also have accessors. type starts at 0, and the strings stay null until set.
 */
package com.lordazo.subway.model.dto.subway;

public class SubwaySearchHistoryDTO {
    public int type = 0;
    public String station1;
    public String station2;
    public String city;

    public void setType(int type){
        this.type = type;
    }

    public int getType(){
        return this.type;
    }

    public void setStation1(String station1){
        this.station1 = station1;
    }

    public String getStation1(){
        return station1;
    }

    public void setStation2(String station2){
        this.station2 = station2;
    }

    public String getStation2(){
        return station2;
    }

    public void setCity(String city){
        this.city = city;
    }

    public String getCity(){
        return city;
    }
}
