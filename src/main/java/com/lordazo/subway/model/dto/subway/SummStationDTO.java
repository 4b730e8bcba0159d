/*
 * Holds per-station counts of tours, food, shopping, coupons and lodging, all kept as strings. The
 * constructor sets every field, and no setters exist, so the values cannot change through this
 * class. All six parameters are Strings, so passing them in the wrong order still compiles.
 */
package com.lordazo.subway.model.dto.subway;

/**
 * 站下面景点总数对象
 *
 */
public class SummStationDTO {

	private String stationCode;		//站代码
	private String tour_cnt;			//景点总
	private String food_cnt;			//美食总
	private String shopping_cnt;	    //购物总
	private String coupon_cnt;		//优惠券总
	private String lodge_cnt;			//住宿总

	public SummStationDTO(String stationCode,String tour_cnt,String food_cnt, String shopping_cnt, String coupon_cnt, String lodge_cnt){
		this.stationCode = stationCode;
		this.tour_cnt = tour_cnt;
		this.food_cnt = food_cnt;
		this.shopping_cnt = shopping_cnt;
        this.coupon_cnt = coupon_cnt;
        this.lodge_cnt = lodge_cnt;
	}
	
	public String getStationCode() {
		return stationCode;
	}
	public String getTourCnt(){
		return tour_cnt;
	}
	public String getFoodCnt(){
		return food_cnt;
	}
	public String getShoppingCnt(){
		return shopping_cnt;
	}
	public String getCouponCnt(){
		return coupon_cnt;
	}
	public String getLodgeCnt(){
		return lodge_cnt;
	}
}
