package com.lordazo.subway.model.dto.subway;

/**
 * 站
 *
 */
public class StationRowDTO {
	// 名称
	public String name = null;
	// 换乘线路
	public String[] exchangeLine = null;
	//	距离
	public String distance = null;
	//	x坐标
	public int posX = 0;
	//	y坐标
	public int posY = 0;

	/**
	 *
	 * @param name 站名称
	 * @param extraCode 換成地铁线編碼
	 * @param distance 距离
	 * @param posX x坐標
	 * @param posY y坐標
	 */
	public StationRowDTO(String name, String extraCode, String distance, int posX,
			int posY) {
		this.name = name;
		// Splits only when the first comma is past index 0. "2,5" gives ["2","5"], while ",5" or a
		// comma-free "2" stays as one element. A null extraCode throws NullPointerException.
		if (extraCode.indexOf(",") > 0) {
			this.exchangeLine = extraCode.split(",");
		} else {
			this.exchangeLine = new String[1];
			this.exchangeLine[0] = extraCode;
		}
		this.distance = distance;
		this.posX = posX;
		this.posY = posY;
	}
}
