/*
 * Holds one list of IngTalkBBSDTO entries behind a getter and setter; the list stays null until
 * setBbsList is called.
 */
package com.lordazo.subway.model.dto.bbs;

import com.lordazo.subway.model.dto.ingtalk.IngTalkBBSDTO;

import java.util.ArrayList;

public class BBSListDTO {

	private ArrayList<IngTalkBBSDTO> bbsList;

	public ArrayList<IngTalkBBSDTO> getBbsList() {
		return bbsList;
	}

	public void setBbsList(ArrayList<IngTalkBBSDTO> bbsList) {
		this.bbsList = bbsList;
	}
	
}
