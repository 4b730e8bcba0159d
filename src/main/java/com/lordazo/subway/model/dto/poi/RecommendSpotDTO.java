/*
 * Holds one recommended spot read from an XML node, and picks its title and summary by the current
 * app language. The constructor copies every child element's text into fields, parsing only
 * latitude and longitude as numbers. getTitle and getContent read the shared StaticValue.language
 * at call time, so one instance's output follows later language changes. getDistance measures from
 * a given position to the spot. The isFavorite flag is never read from the XML, so callers must
 * set it after building the object.
 */
package com.lordazo.subway.model.dto.poi;

import android.location.Location;

import com.lordazo.subway.constant.StaticValue;

import org.dom4j.Node;

public class RecommendSpotDTO {

    /**
     * These values are kept exactly as the element text, so any numeric meaning such as rank or id
     * order must be parsed by the caller.
     */
    String product_id;
    String cate_id;
    String fav_lank;
    /**
     * Coordinates are parsed numbers, and getDistance treats zero or negative values as unknown.
     */
    double latitude;
    double longitude;

    /**
     * The unsuffixed summ_info and name are stored but not used by getContent or getTitle, which
     * only read the language-suffixed variants.
     */
    String summ_info;
    String summ_info_simp;
    String summ_info_orig;
    String summ_info_eng;
    String summ_info_jap;
    String summ_info_mal;
    String name;
    String name_simp;
    String name_orig;
    String name_eng;
    String name_jap;
    String name_mal;

    /**
     * The costs and remaining count stay as raw text, with no currency or number formatting
     * applied here.
     */
    String prime_cost;
    String prime_cost_cny;
    String remaining;
    String thumb_url;
    String view_lang;
    String order_num;

    //즐겨찾기 표시여부
    boolean isFavorite = false; // 초기값: 즐겨찾기 없음, true: 즐겨찾기 있음

    /**
     * The getter appears above its field; Java allows this because field order does not matter for
     * method bodies.
     */
    public String getView_type() {
        return view_type;
    }

    String view_type;

    /**
     * Each element is read with selectSingleNode(...).getText(). dom4j returns null for a missing
     * element, so the node must contain all the listed children or construction ends in a
     * NullPointerException.
     */
    public RecommendSpotDTO(Node node){
        this.product_id = node.selectSingleNode("product_id").getText();
        this.cate_id = node.selectSingleNode("cate_id").getText();
        this.fav_lank = node.selectSingleNode("fav_lank").getText();

        // Double.parseDouble throws NumberFormatException on empty or non-numeric text, so both
        // coordinate elements must hold numbers.
        this.latitude = Double.parseDouble(node.selectSingleNode("latitude").getText());
        this.longitude = Double.parseDouble(node.selectSingleNode("longitude").getText());

        this.summ_info = node.selectSingleNode("summ_info").getText();
        this.summ_info_simp = node.selectSingleNode("summ_info_simp").getText();
        this.summ_info_orig = node.selectSingleNode("summ_info_orig").getText();

        this.summ_info_eng = node.selectSingleNode("summ_info_eng").getText();
        this.summ_info_jap = node.selectSingleNode("summ_info_jap").getText();
        this.summ_info_mal = node.selectSingleNode("summ_info_mal").getText();
        this.name = node.selectSingleNode("name").getText();

        this.name_simp = node.selectSingleNode("name_simp").getText();
        this.name_orig = node.selectSingleNode("name_orig").getText();
        this.name_eng = node.selectSingleNode("name_eng").getText();

        this.name_jap = node.selectSingleNode("name_jap").getText();
        this.name_mal = node.selectSingleNode("name_mal").getText();
        this.prime_cost = node.selectSingleNode("prime_cost").getText();
        this.prime_cost_cny = node.selectSingleNode("prime_cost_cny").getText();

        this.remaining = node.selectSingleNode("remaining").getText();
        this.thumb_url = node.selectSingleNode("thumb_url").getText();
        this.view_lang = node.selectSingleNode("view_lang").getText();
        this.order_num = node.selectSingleNode("order_num").getText();

        this.view_type = node.selectSingleNode("view_type").getText();
    }

    /**
     * Maps StaticValue.language to a name variant: 0 simp, 1 orig, 2 jap, 3 eng, 4 mal. Note that
     * 2 is Japanese and 3 is English. Any other value returns the empty string. For example,
     * language 3 returns name_eng.
     */
    public String getTitle(){
        String str = "";

        if(StaticValue.language == 0){
            str = getName_simp();
        }else if(StaticValue.language == 1){
            str = getName_orig();
        }else if(StaticValue.language == 2){
            str = getName_jap();
        }else if(StaticValue.language == 3){
            str = getName_eng();
        }else if(StaticValue.language == 4){ // 말레이시아어
            str = getName_mal();
        }

        return str;
    }

    /**
     * Uses the same language mapping as getTitle, but over the summary fields. For example,
     * language 4 returns summ_info_mal, and language 7 returns "".
     */
    public String getContent(){
        String str = "";

        if(StaticValue.language == 0){
            str = getSumm_info_simp();
        }else if(StaticValue.language == 1){
            str = getSumm_info_orig();
        }else if(StaticValue.language == 2){
            str = getSumm_info_jap();
        }else if(StaticValue.language == 3){
            str = getSumm_info_eng();
        }else if(StaticValue.language == 4){ // 말레이시아어
            str = getSumm_info_mal();
        }

        return str;
    }

    /**
     * Returns whole meters from (lat, lon) to this spot, or -1 when any of the four coordinates is
     * not strictly positive. The Location.distanceTo float is truncated by the int cast, so 1234.9
     * m becomes 1234.
     */
    public int getDistance(double lat, double lon) {
        int distance = -1;
        if(getLatitude() > 0 && getLongitude() > 0 && lat > 0 && lon > 0){
            // The provider strings only label the Location objects; the distance uses just the
            // latitude and longitude set below.
            Location myLocation = new Location("myLocation");
            myLocation.setLatitude(lat);
            myLocation.setLongitude(lon);

            Location tagetLocation = new Location("tagetLocation");
            tagetLocation.setLatitude(this.latitude);
            tagetLocation.setLongitude(this.longitude);

            distance = (int)myLocation.distanceTo(tagetLocation);
        }
        return distance;
    }

    /**
     * Setters overwrite parsed values without checks, and getTitle, getContent and getDistance see
     * the new values straight away.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setFav_lank(String fav_lank) {
        this.fav_lank = fav_lank;
    }

    public void setSumm_info(String summ_info) {
        this.summ_info = summ_info;
    }

    public void setSumm_info_simp(String summ_info_simp) {
        this.summ_info_simp = summ_info_simp;
    }

    public void setSumm_info_orig(String summ_info_orig) {
        this.summ_info_orig = summ_info_orig;
    }

    public void setSumm_info_eng(String summ_info_eng) {
        this.summ_info_eng = summ_info_eng;
    }

    public void setSumm_info_jap(String summ_info_jap) {
        this.summ_info_jap = summ_info_jap;
    }

    public void setSumm_info_mal(String summ_info_mal) {
        this.summ_info_mal = summ_info_mal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_simp(String name_simp) {
        this.name_simp = name_simp;
    }

    public void setName_orig(String name_orig) {
        this.name_orig = name_orig;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    public void setName_jap(String name_jap) {
        this.name_jap = name_jap;
    }

    public void setName_mal(String name_mal) {
        this.name_mal = name_mal;
    }

    public void setPrime_cost(String prime_cost) {
        this.prime_cost = prime_cost;
    }

    public void setPrime_cost_cny(String prime_cost_cny) {
        this.prime_cost_cny = prime_cost_cny;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public void setView_lang(String view_lang) {
        this.view_lang = view_lang;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setView_type(String view_type) {
        this.view_type = view_type;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getFav_lank() {
        return fav_lank;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSumm_info() {
        return summ_info;
    }

    public String getSumm_info_simp() {
        return summ_info_simp;
    }

    public String getSumm_info_orig() {
        return summ_info_orig;
    }

    public String getSumm_info_eng() {
        return summ_info_eng;
    }

    public String getSumm_info_jap() {
        return summ_info_jap;
    }

    public String getSumm_info_mal() {
        return summ_info_mal;
    }

    public String getName() {
        return name;
    }

    public String getName_simp() {
        return name_simp;
    }

    public String getName_orig() {
        return name_orig;
    }

    public String getName_eng() {
        return name_eng;
    }

    public String getName_jap() {
        return name_jap;
    }

    public String getName_mal() {
        return name_mal;
    }

    public String getPrime_cost() {
        return prime_cost;
    }

    public String getPrime_cost_cny() {
        return prime_cost_cny;
    }

    public String getRemaining() {
        return remaining;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getView_lang() {
        return view_lang;
    }

    public String getOrder_num() {
        return order_num;
    }

}
