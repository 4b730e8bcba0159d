package com.lordazo.subway.model.dto.bookmark;

/**
 * A saved subway route (start and end station codes) read from the local bookmark table.
 * toString is left as Object's: the favourites screen finds these rows by the class name in it.
 */
public class BookMarkDTO {

    private String name;
    private String city;
    private String startCode;
    private String endCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }

    public String getEndCode() {
        return endCode;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }
}
