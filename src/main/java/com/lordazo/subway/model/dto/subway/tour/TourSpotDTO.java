/*
 * Represents a tour spot with names in several languages, a code and a coordinate pair. getName
 * picks the name by the shared StaticValue.language index. The coordinate setters take strings and
 * parse them, so that getSpotDistance can measure from a point the caller supplies.
 */
package com.lordazo.subway.model.dto.subway.tour;

import android.location.Location;

import com.lordazo.subway.constant.StaticValue;

public class TourSpotDTO {
	

     String simpleChinese;
     String tradChinese;
     String japanese;
     String english;
     String malaysia;
     /**
      * The Korean name is stored and returned, but getName has no index that selects it.
      */
     String korean;
     String frcode;
     
     double latitude ,longitude;
     
     
     /**
      * Indices 0 to 4 select the simplified Chinese, traditional Chinese, Japanese, English and
      * Malaysia names. Any other value returns "".
      */
     public String getName(){
    	 String name = "";
    	 
         if(StaticValue.language == 0){
        	 name = getSimpleChinese();
    	 } else if(StaticValue.language == 1){
    		 name = getTradChinese();
    	 } else if(StaticValue.language == 2){
    		 name = getJapanese();
    	 } else if(StaticValue.language == 3){
    		 name = getEnglish();
    	 } else if(StaticValue.language == 4){
    		 name = getMalaysia();
    	 }
    	 
    	 return name;
     }

     // 한국어
     public void setKorean(String korean){
    	 this.korean = korean;
     }

     public String getKorean(){
    	 return korean;
     }  
	
	
	public void setSimpleChinese(String simpleChinese){
		this.simpleChinese = simpleChinese;
	}
	
	public String getSimpleChinese(){
		return simpleChinese;
	}
	
	// 중국어번체
	public void setTradChinese(String tradChinese){
		this.tradChinese = tradChinese;
	}
	
	public String getTradChinese(){
		return tradChinese;
	}
	
	// 일본어
	public void setJapanese(String japanese){
		this.japanese = japanese;
	}
	
	public String getJapanese(){
        return japanese;
	}
	
	// 영어
	public void setEnglish(String english){
		 this.english = english;
	}
	
	public String getEnglish(){
        return english;
	}
	
	// 말레시아
    public String getMalaysia() {
		return malaysia;
	}

	public void setMalaysia(String malaysia) {
		this.malaysia = malaysia;
	}

	// 위도
	public void setLatitude(String latitude){
		// Every parse failure stores 0, including null input (which throws NullPointerException)
		// and text such as "abc". getSpotDistance treats that 0 as a missing coordinate.
		double lat = 0;
		try{
			lat = Double.parseDouble(latitude);
		 } catch(Exception e) {
			 
		 }
		this.latitude = lat;
	}
	public double getLatitude(){
		return latitude;
	}
	
	// 경도
	public void setLongitude(String longitude){
		// Uses the same fallback as setLatitude: input that can't be parsed stores 0.
		double lng = 0;
		try{
			lng = Double.parseDouble(longitude);
		 } catch(Exception e) {
			 
		 }
		this.longitude = lng;
	}
	
	public double getLongitude(){
		
		return longitude;
	}
	
	// 주어진 위치에서 명소까지의 거리. 좌표가 없으면 -1.
	public double getSpotDistance(double latitude, double longitude){
		
		double distance = -1;
	
		// All four values must be above zero, so a negative argument such as longitude -0.1 also
		// yields -1. Unlike TourDTO.getDistance, this returns the float metres widened to double
		// without truncation.
		if(this.latitude > 0 && this.longitude > 0 && latitude > 0 && longitude > 0){
			Location stationLoc = new Location("myLocation");
			stationLoc.setLatitude(latitude);
			stationLoc.setLongitude(longitude);
			
			
			Location targetLoc = new Location("tagetLocation");
			targetLoc.setLatitude(this.latitude);
			targetLoc.setLongitude(this.longitude);
			
			distance = stationLoc.distanceTo(targetLoc);
		}
		return distance;
	}

	public void setFrCode(String frcode){
		 this.frcode = frcode;
	}
	
     public String getFrCode(){
    	 return frcode;
     }	 
}
