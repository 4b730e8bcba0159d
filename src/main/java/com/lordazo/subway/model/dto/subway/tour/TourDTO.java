/*
 * Holds one tour product's listing data: ids, a favourite rank, names and summaries in several
 * languages, prices, a remaining count, a thumbnail URL and two coordinate pairs. getTitle and
 * getContent choose among the per-language fields by the shared StaticValue.language index, so
 * every instance switches language together when that static value changes. getDistance measures
 * from the station pair to the tour's own pair with Android's Location. The other members are
 * plain accessors with no checks, so strings stay null and numbers stay 0 until they are set.
 */
package com.lordazo.subway.model.dto.subway.tour;

import android.location.Location;

import com.lordazo.subway.constant.StaticValue;

public class TourDTO {

	/**
	 * The unsuffixed name and summ_info are never read by getTitle or getContent, which use only
	 * the suffixed language variants.
	 */
	String name; 
	String product_id;
	String cate_id;
	/**
	 * Stays 0 until setFav_lank is called.
	 */
	double fav_lank = 0;
	String name_simp;
	String name_orig;
	String name_jap;
	String name_eng;
	String name_mal;
	String summ_info;
	String summ_info_simp;
	String summ_info_orig;
	String summ_info_jap;
	String summ_info_eng;
	String summ_info_mal;
	/**
	 * Both prices are kept as text, so nothing here parses them or converts currency.
	 */
	String prime_cost;
	String prime_cost_cny;
	String remaining;
	String thumb_url;
	String view_lang;
	String view_type;
	/**
	 * Coordinates in degrees, where 0 means unset. getDistance checks for this, so a real
	 * coordinate of zero or below also counts as missing.
	 */
	double station_lat = 0;
	double station_lon = 0;
	double latitude = 0;
	double longitude = 0;
	
	
	public String getView_type() {
		return view_type;
	}
	
	
	
	
	
	/**
	 * Returns the straight-line distance in whole metres from the station point to the tour point,
	 * or -1 when any coordinate is missing. Location.distanceTo gives a float in metres and the
	 * cast truncates it, so 152.8 m becomes 152.
	 */
	public int getDistance() {
		double distance = -1;
		// All four values must be above zero. This rejects unset zeros and also any negative
		// coordinate, so station_lat = -33.9 returns -1.
		if(latitude > 0 && longitude > 0 && station_lat > 0 && station_lon > 0){
			// The provider strings given to Location are only labels and do not change what
			// distanceTo computes.
			Location stationLoc = new Location("myLocation");
			stationLoc.setLatitude(station_lat);
			stationLoc.setLongitude(station_lon);
			
			
			Location targetLoc = new Location("tagetLocation");
			targetLoc.setLatitude(latitude);
			targetLoc.setLongitude(longitude);
			
			distance = stationLoc.distanceTo(targetLoc);
		}
		
		return (int)distance;
	}


     /**
      * Maps StaticValue.language 0 to 4 onto the simp, orig, jap, eng and mal names, so language 3
      * returns name_eng. Any other index returns the empty string. A valid index whose name was
      * never set returns null, not "".
      */
     public String getTitle(){
    	 String title = "";
    	 if(StaticValue.language == 0){
    		 title = getName_simp();
    	 } else if(StaticValue.language == 1){
    		 title = getName_orig();
    	 } else if(StaticValue.language == 2){
    		 title = getName_jap();
    	 } else if(StaticValue.language == 3){
    		 title = getName_eng();
    	 } else if (StaticValue.language == 4) {
			title = getName_mal();
		}
    	 
    	 return title;
     }
     
     /**
      * Uses the same index mapping as getTitle, applied to the summ_info_* variants. An index such
      * as 5 or -1 gives "".
      */
     public String getContent(){
    	 String content = "";
    	 
         if(StaticValue.language == 0){
        	 content = getSumm_info_simp();
    	 } else if(StaticValue.language == 1){
    		 content = getSumm_info_orig();
    	 } else if(StaticValue.language == 2){
    		 content = getSumm_info_jap();
    	 } else if(StaticValue.language == 3){
    		 content = getSumm_info_eng();
    	 } else if(StaticValue.language == 4){
    		 content = getSumm_info_mal();
    	 }
    	 
    	 return content;
     }


	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public double getFav_lank() {
		return fav_lank;
	}

	public void setFav_lank(double fav_lank) {
		this.fav_lank = fav_lank;
	}

	public double getStation_lat() {
		return station_lat;
	}

	public void setStation_lat(double station_lat) {
		this.station_lat = station_lat;
	}

	public double getStation_lon() {
		return station_lon;
	}

	public void setStation_lon(double station_lon) {
		this.station_lon = station_lon;
	}
	
	
	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getSumm_info() {
		return summ_info;
	}

	public void setSumm_info(String summ_info) {
		this.summ_info = summ_info;
	}

	public String getSumm_info_simp() {
		return summ_info_simp;
	}

	public void setSumm_info_simp(String summ_info_simp) {
		this.summ_info_simp = summ_info_simp;
	}

	public String getSumm_info_orig() {
		return summ_info_orig;
	}

	public void setSumm_info_orig(String summ_info_orig) {
		this.summ_info_orig = summ_info_orig;
	}

	public String getSumm_info_eng() {
		return summ_info_eng;
	}

	public void setSumm_info_eng(String summ_info_eng) {
		this.summ_info_eng = summ_info_eng;
	}

	public String getSumm_info_jap() {
		return summ_info_jap;
	}

	public void setSumm_info_jap(String summ_info_jap) {
		this.summ_info_jap = summ_info_jap;
	}

	public String getSumm_info_mal() {
		return summ_info_mal;
	}

	public void setSumm_info_mal(String summ_info_mal) {
		this.summ_info_mal = summ_info_mal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName_simp() {
		return name_simp;
	}

	public void setName_simp(String name_simp) {
		this.name_simp = name_simp;
	}

	public String getName_orig() {
		return name_orig;
	}

	public void setName_orig(String name_orig) {
		this.name_orig = name_orig;
	}

	public String getName_jap() {
		return name_jap;
	}

	public void setName_jap(String name_jap) {
		this.name_jap = name_jap;
	}

	public String getName_eng() {
		return name_eng;
	}

	public void setName_eng(String name_eng) {
		this.name_eng = name_eng;
	}

	public String getName_mal() {
		return name_mal;
	}

	public void setName_mal(String name_mal) {
		this.name_mal = name_mal;
	}

	public String getPrime_cost() {
		return prime_cost;
	}

	public void setPrime_cost(String prime_cost) {
		this.prime_cost = prime_cost;
	}

	public String getPrime_cost_cny() {
		return prime_cost_cny;
	}

	public void setPrime_cost_cny(String prime_cost_cny) {
		this.prime_cost_cny = prime_cost_cny;
	}

	public String getRemaining() {
		return remaining;
	}

	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}

	public String getThumb_url() {
		return thumb_url;
	}

	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}

	public String getView_lang() {
		return view_lang;
	}

	public void setView_lang(String view_lang) {
		this.view_lang = view_lang;
	}



	public void setView_type(String view_type) {
		this.view_type = view_type;
	}

	
	
}
