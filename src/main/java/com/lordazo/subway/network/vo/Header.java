package com.lordazo.subway.network.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "header" object of every JSON reply. statusCode is a number (200 = success); msg is the text
 * a screen may show as a toast. Serializable because Serializable VOs hold it.
 */
public class Header implements Serializable {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }
}
