package com.lordazo.subway.model.dto;

/**
 * Station / transfer banner (body.banner of banner/{type}). type tells what value holds: "01" external
 * URL, "02" place id, "03" in-app page URL, "04" board post seq, "05" hot-place category,
 * "M200"/"M210"/"M311"/"M300" web menus. seq is reported back when the banner is tapped.
 */
public class BannerDTO {

    private String image;
    private String seq;
    private String type;
    private String value;

    public String getImage() {
        return image;
    }

    public String getSeq() {
        return seq;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
