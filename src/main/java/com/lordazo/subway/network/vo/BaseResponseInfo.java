package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the calls that only report success or failure: the header alone is read, whatever the
 * body holds.
 */
public class BaseResponseInfo {

    @SerializedName("header")
    @Expose
    private Header header;

    public Header getHeader() {
        return header;
    }
}
