/*
 * Public-field holder pairing a community type code, default 0, with a CommunityInfo.Community.
 */
package com.lordazo.subway.model.dto.community;

import com.lordazo.subway.network.vo.CommunityInfo;

public class CommunityDTO {
	public int community_type = 0;
	
	public CommunityInfo.Community community;
}
