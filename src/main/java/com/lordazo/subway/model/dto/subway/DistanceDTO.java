/*
 * Pairs a StationDTO with a float distance. The constructor sets both, and the class has getters
 * only.
 */
package com.lordazo.subway.model.dto.subway;

public class DistanceDTO {
	// 最短距离
	float distanceNum = 0;
	// 站点类
	StationDTO sDemo = null;

	// distance,station
	public DistanceDTO(float distanceNum, StationDTO sDemo) {
		this.distanceNum = distanceNum;
		this.sDemo = sDemo;
	}

	// 获得最短距离
	public float getDistanceNum() {
		return distanceNum;
	}

	// 获得站点
	public StationDTO getStationDemo() {
		return sDemo;
	}

}
