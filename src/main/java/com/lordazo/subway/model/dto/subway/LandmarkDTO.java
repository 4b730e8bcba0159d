/*
 * Holds one landmark record: names in several languages kept in two parallel sets of fields, its
 * station name and code, city, product id, and integer positions for the landmark and its label.
 * getName reads the global StaticValue.language code and returns the matching short-named field,
 * so the text shown depends on shared state set elsewhere. getPosx and getPosy return half of the
 * stored values, while the setters store values unchanged. Every other member is a plain get or
 * set with no validation.
 */
package com.lordazo.subway.model.dto.subway;

import com.lordazo.subway.constant.StaticValue;

public class LandmarkDTO {
    private int id;
    private int order;
    private String korean;
    private String simplechinese;
    private String tradchinese;
    private String english;
    private String japanese;
    private String malaysia;
    private String station_name;
    private String scode;
    /**
     * Held at full scale and halved only by the getters, so a round trip through getPosx and
     * setPosx halves the stored value each time.
     */
    private int posx;
    private int posy;
    private String product_id;
    private String city;
    /**
     * Label position; unlike posx and posy, these values are returned without scaling.
     */
    private int namex;
    private int namey;
    /**
     * getName reads only these short-named fields. They are separate from the long-named fields
     * above, so setting english, for example, leaves eng and getName unchanged.
     */
    private String simp;
    private String trad;
    private String kor;
    private String jap;
    private String eng;
    private String mal;

    /**
     * Maps the language code to a field: 0 to simp, 1 to trad, 2 to jap, 3 to eng and 4 to mal.
     * Korean is never picked. With code 3 and eng never set, the result is null.
     */
    public String getName() {
        // Stays empty for any code outside 0 to 4, such as 5 or -1.
        String name = "";
        if (StaticValue.language == 0) {
            name = getSimp();
        } else if (StaticValue.language == 1) {
            name = getTrad();
        } else if (StaticValue.language == 2) {
            name = getJap();
        } else if (StaticValue.language == 3) {
            name = getEng();
        } else if (StaticValue.language == 4) {
            name = getMal();
        }
        return name;
    }

    public String getSimp() {
        return simp;
    }

    public String getTrad() {
        return trad;
    }

    public String getKor() {
        return kor;
    }

    public String getJap() {
        return jap;
    }

    public String getEng() {
        return eng;
    }

    public void setSimp(String simp) {
        this.simp = simp;
    }

    public void setTrad(String trad) {
        this.trad = trad;
    }

    public void setKor(String kor) {
        this.kor = kor;
    }

    public void setJap(String jap) {
        this.jap = jap;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getKorean() {
        return korean;
    }

    public void setKorean(String korean) {
        this.korean = korean;
    }

    public String getSimplechinese() {
        return simplechinese;
    }

    public void setSimplechinese(String simplechinese) {
        this.simplechinese = simplechinese;
    }

    public String getTradchinese() {
        return tradchinese;
    }

    public void setTradchinese(String tradchinese) {
        this.tradchinese = tradchinese;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getJapanese() {
        return japanese;
    }

    public void setJapanese(String japanese) {
        this.japanese = japanese;
    }

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public int getPosx() {
        // Integer division truncates toward zero, so a stored 301 gives 150 and a stored -3 gives
        // -1.
        return posx/2;
    }

    public void setPosx(int posx) {
        this.posx = posx;
    }

    public int getPosy() {
        return posy/2;
    }

    public void setPosy(int posy) {
        this.posy = posy;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getNamex() {
        return namex;
    }

    public void setNamex(int namex) {
        this.namex = namex;
    }

    public int getNamey() {
        return namey;
    }

    public void setNamey(int namey) {
        this.namey = namey;
    }

    public String getMalaysia() {
        return malaysia;
    }

    public void setMalaysia(String malaysia) {
        this.malaysia = malaysia;
    }

    public String getMal() {
        return mal;
    }

    public void setMal(String mal) {
        this.mal = mal;
    }

    @Override
    public String toString() {
        // Lists the long-named fields and the unscaled posx and posy; the short-named fields and
        // malaysia are left out.
        return "LandmarkDemo [id=" + id + ", order=" + order + ", korean="
                + korean + ", simplechinese=" + simplechinese + ", tradchinese="
                + tradchinese + ", english=" + english + ", japanese="
                + japanese + ", station_name=" + station_name + ", scode="
                + scode + ", posx=" + posx + ", posy=" + posy + ", product_id="
                + product_id + ", city=" + city + ", namex=" + namex
                + ", namey=" + namey + "]";
    }
}
