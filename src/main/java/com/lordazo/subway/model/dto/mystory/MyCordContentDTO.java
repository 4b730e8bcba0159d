/*
 * Serializable holder tying one record-content entry to its content tags and a langSelCd string.
 * Serializing a filled instance needs the nested record, the tag objects and the list
 * implementation to be serializable as well.
 */
package com.lordazo.subway.model.dto.mystory;

import java.io.Serializable;
import java.util.List;

public class MyCordContentDTO implements Serializable {
	private String langSelCd;
	private MyRecordContentDTO myRecordContent;
	private List<ContentTagDTO> contentTagList;

	public String getLangSelCd() {
		return langSelCd;
	}

	public void setLangSelCd(String langSelCd) {
		this.langSelCd = langSelCd;
	}

	public MyRecordContentDTO getMyRecordContent() {
		return myRecordContent;
	}

	public void setMyRecordContent(MyRecordContentDTO myRecordContent) {
		this.myRecordContent = myRecordContent;
	}

	public List<ContentTagDTO> getContentTagList() {
		return contentTagList;
	}

	public void setContentTagList(List<ContentTagDTO> contentTagList) {
		this.contentTagList = contentTagList;
	}

}
