/*
 * A plain holder for one chat message. Each of the twelve fields has a getter and a setter, and
 * none of them checks its value, so null and empty strings are stored and returned as given. The
 * fields do not depend on each other: setting msgType does not clear msg or the image pair, so
 * whoever reads a message has to pick the fields that match its type.
 */
package com.lordazo.subway.model.dto.ingtalk;

/**
 * One chat message of the talk WebSocket. msgType "01" text, "02" image, "03" shared place;
 * toDeviceId is set on a reply aimed at one device.
 */
public class IngTalkDTO {

    /**
     * This is a primitive, so a message whose id was never set reads as 0, not null.
     */
    private int id;
    private String memberId;
    private String deviceId;
    /**
     * This holds null unless setToDeviceId is called, because the field has no default of its own.
     */
    private String toDeviceId;
    private String nickname;
    private String profileImg;
    private String profileThumbnail;
    /**
     * The text body and the image and thumbnail pair sit side by side, and a message may carry any
     * mix of them.
     */
    private String msg;
    private String msgType;
    private String image;
    private String thumbnail;
    /**
     * The time is kept as text, and nothing here parses it or checks its format.
     */
    private String regDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToDeviceId() {
        return toDeviceId;
    }

    public void setToDeviceId(String toDeviceId) {
        this.toDeviceId = toDeviceId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getProfileThumbnail() {
        return profileThumbnail;
    }

    public void setProfileThumbnail(String profileThumbnail) {
        this.profileThumbnail = profileThumbnail;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
