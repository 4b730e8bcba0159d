package com.lordazo.subway.constant;

/**
 * The int codes 0 to 6 each name a distinct list kind, declared out of numeric order. A new kind
 * needs an unused value.
 */
public class UnifiedSearchConstansts {
	/* 통합검색 */
	/* 단순 historylist */
	public static final int UNIFIED_SEARCH_LIST        = 2;

	/* 검색 키워드 이력 */
	public static final int SEARCH_KEYWORD_RANK            = 0;

	/* 인기 지하철 이력 */
	public static final int SEARCH_POP_SUBWAY            	= 1;

	/* 인기 명소 이력 */
	public static final int SEARCH_POP_HOTPLACE 			= 3;

	/* 4 -> 최근 검색어   5 -> 키워드 검색 결과 */
	public static final int UNIFIED_SEARCH_RECENT           = 4;
	public static final int UNIFIED_SEARCH_INSERT           = 5;

	
	/**
	 * Search types are strings, separate from the int codes above. Compare them with equals, not
	 * ==, and never with the ints.
	 */
	public static final String SEARCH_TYPE_POI          	= "0";
	public static final String SEARCH_TYPE_BUSSTATION    	= "1";
	public static final String SEARCH_TYPE_SUBWAYSTATION    = "2";
	public static final String SEARCH_TYPE_AIRPORTBUS    	= "3";
	public static final String SEARCH_TYPE_MAPPOI    		= "4";
	public static final String SEARCH_TYPE_AIRPORTBUSSTATION= "5";

	/* 즐겨찾기 이력 */
	public static final int UNIFIED_SEARCH_FAVORITES	            = 6;

}
