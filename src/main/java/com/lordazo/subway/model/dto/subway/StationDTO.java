/*
 * Holds one subway station: ids, line and station codes, names in several languages, a map
 * position, a coordinate string, a travel time, transfer and bookmark values, and platform, gate,
 * toilet and neighbouring-station text. getName picks a display name from the global
 * StaticValue.language code. getSpotDistance parses the stored coordinate and asks the Android
 * Location class for the distance to a given point. getUsetime returns fixed times for some
 * station codes and the stored value for the rest, and it writes any fixed value back into the
 * field.
 */
package com.lordazo.subway.model.dto.subway;

import android.location.Location;

import com.lordazo.subway.constant.StaticValue;

import java.io.Serializable;

public class StationDTO implements Serializable {
    private String id;
    private String stationid;
    private String line;
    private String code;
    private int extraCode;
    private String frCode;
    private String simpleChinese;
    private String tradChinese;
    private String japanese;
    private String english;
    /**
     * Stored at full scale. getPosX and getPosY return half of it using integer division, so a
     * stored 301 reads back as 150.
     */
    private int posX;
    private int posY;
    private String canTransfer;
    /**
     * May be replaced by getUsetime: for the station codes it lists, calling the getter overwrites
     * whatever setUsetime stored.
     */
    private double usetime;
    private boolean order;
    private String Pinyin;
    /**
     * Expected as two numbers joined by a comma. getSpotDistance parses the first as latitude and
     * the second as longitude.
     */
    private String Coordinate;
    /**
     * Stored as an int, not a boolean; any value the caller sets is kept as is.
     */
    private int bookmark;
    //subway info
    private String city;
    private String korean;
    private String platform;
    private String gate;
    private String toilet;
    private String prevStation;
    private String nextStation;
    private String malaysia;

    /**
     * Codes 0, 1, 2 and 4 pick simplified Chinese, traditional Chinese, Japanese and Malaysia.
     * Code 3 and every other value fall back to English, and Korean is never used. Unlike
     * LandmarkDTO.getName, an unknown code gives English rather than an empty string.
     */
    public String getName() {
        String name = "";
        if (StaticValue.language == 0) {
            name = getSimpleChinese();
        } else if (StaticValue.language == 1) {
            name = getTradChinese();
        } else if (StaticValue.language == 2) {
            name = getJapanese();
        } else if (StaticValue.language == 4) {
            name = getMalaysia();
        } else {
            name = getEnglish();
        }
        return name;
    }

    //本类方法.计算两地之间距离,返回米M
    public double getSpotDistance(double nlat, double nlng) {
        double nDistance = 0.0;
        // None of these errors is caught here: a null coordinate throws NullPointerException, a
        // string without a comma throws ArrayIndexOutOfBoundsException, and a part that is not a
        // number throws NumberFormatException. Any parts after a second comma are ignored.
        String ll[] = getCoordinate().split(",");
        Double m_Lat = Double.parseDouble(ll[0]);
        Double m_Lng = Double.parseDouble(ll[1]);
        // Replaces the initial 0.0, so any path that skips the distance calculation returns -1.0.
        nDistance = -1.0;
        //任一经纬度值不大于0时,与本站距离值为"-1",表示不能正常定位到用户位置点
        if (m_Lat > 0.0 && m_Lng > 0.0 && nlat > 0.0 && nlng > 0.0) {
            //calculate the distance between target and position.
            Location lA = new Location("myLocation");
            lA.setLatitude(nlat);
            lA.setLongitude(nlng);
            Location lB = new Location("tagetLocation");
            lB.setLatitude(m_Lat);
            lB.setLongitude(m_Lng);
            // distanceTo returns a float number of metres, which is widened to double on
            // assignment.
            nDistance = lA.distanceTo(lB);
        }
        return nDistance;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getFrCode() {
        return frCode;
    }

    public void setFrCode(String frCode) {
        this.frCode = frCode;
    }

    public int getExtraCode() {
        return extraCode;
    }

    public void setExtraCode(int extraCode) {
        this.extraCode = extraCode;
    }

    public String getSimpleChinese() {
        return simpleChinese;
    }

    public void setSimpleChinese(String simpleChinese) {
        this.simpleChinese = simpleChinese;
    }

    public String getTradChinese() {
        return tradChinese;
    }

    public void setTradChinese(String tradChinese) {
        this.tradChinese = tradChinese;
    }

    public String getJapanese() {
        return japanese;
    }

    public void setJapanese(String japanese) {
        this.japanese = japanese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public int getPosX() {
        // Halves the stored value. setPosX stores its argument unchanged, so passing a getter
        // result back in halves the value again.
        return posX/2;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY/2;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public String getCanTransfer() {
        return canTransfer;
    }

    public void setCanTransfer(String canTransfer) {
        this.canTransfer = canTransfer;
    }

    /**
     * Switching on a null code throws NullPointerException before any case is tried. For a listed
     * code, the fixed time is also written to the field. For example, code "433" sets and returns
     * 13.5 whatever was set before. Any other code returns the stored value, which is 0.0 if never
     * set.
     */
    public double getUsetime() {
        //部分站点编码使用固定用时,其余保持已设置的值
        switch (code) {
            case "428":
                usetime = 3;
                break;
            case "429":
            case "426":
            case "427":
            case "434":
                usetime = 4;
                break;
            case "435":
                usetime = 3.5;
                break;
            case "431":
                usetime = 6.5;
                break;
            case "430":
                usetime = 9.5;
                break;
            case "432":
                usetime = 5.5;
                break;
            case "433":
                usetime = 13.5;
                break;
        }
        return usetime;
    }

    public void setUsetime(double usetime) {
        this.usetime = usetime;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String Pinyin) {
        this.Pinyin = Pinyin;
    }

    public String getCoordinate() {
        return Coordinate;
    }

    public void setCoordinate(String Coordinate) {
        this.Coordinate = Coordinate;
    }
    
    public void setBookmark(int bookmark){
    	this.bookmark = bookmark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean getOrder() {
        return order;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setKorean(String korean) {
        this.korean = korean;
    }

    public String getKorean() {
        return korean;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getGate() {
        return gate;
    }

    public void setToilet(String toilet) {
        this.toilet = toilet;
    }

    public String getToilet() {
        return toilet;
    }

    public void setPrevStation(String prevStation) {
        this.prevStation = prevStation;
    }

    public String getPrevStation() {
        return prevStation;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public String getNextStation() {
        return nextStation;
    }

    public String getMalaysia() {
        return malaysia;
    }

    public void setMalaysia(String malaysia) {
        this.malaysia = malaysia;
    }

    @Override
    public String toString() {
        // Prints the raw posX, posY and usetime fields. Positions therefore appear at twice the
        // getter values, and usetime shows a fixed time only after getUsetime has run for that
        // code.
        return "StationDemo{" +
                "id='" + id + "\'" +
                ", stationid='" + stationid + "\'" +
                ", line='" + line + "\'" +
                ", code='" + code + "\'" +
                ", extraCode=" + extraCode +
                ", frCode='" + frCode + "\'" +
                ", simpleChinese='" + simpleChinese + "\'" +
                ", tradChinese='" + tradChinese + "\'" +
                ", japanese='" + japanese + "\'" +
                ", english='" + english + "\'" +
                ", posX=" + posX +
                ", posY=" + posY +
                ", canTransfer='" + canTransfer + "\'" +
                ", usetime=" + usetime +
                ", order=" + order +
                ", Pinyin='" + Pinyin + "\'" +
                ", Coordinate='" + Coordinate + "\'" +
                ", bookmark=" + bookmark +
                ", city='" + city + "\'" +
                ", korean='" + korean + "\'" +
                ", platform='" + platform + "\'" +
                ", gate='" + gate + "\'" +
                ", toilet='" + toilet + "\'" +
                ", prevStation='" + prevStation + "\'" +
                ", nextStation='" + nextStation + "\'" +
                ", malaysia='" + malaysia + "\'" +
                '}';
    }
}
