/*
 * Holds a route as a list of StationDTO objects, with a double time and an int transfer count that
 * starts at 0. The setter stores the list reference, not a copy.
 */
package com.lordazo.subway.model.dto.subway;

import java.util.List;

public class LeastTransferDTO {
	private List<StationDTO> demolist;
	private double time;
	private int tranfer = 0;

	public List<StationDTO> getDemolist() {
		return demolist;
	}

	public void setDemolist(List<StationDTO> demolist) {
		this.demolist = demolist;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public int getTranfer() {
		return tranfer;
	}

	public void setTranfer(int tranfer) {
		this.tranfer = tranfer;
	}
}
