/*
 * Declares the start and end keyword and station setters, plus the route enquiry.
 */
package com.lordazo.subway.util.subway;

public interface StationSearch {
	public void setStartKeyword(String keyword);
	public void setEndKeyWord(String keyword);
	public void setStartStation();
	public void setEndStation();
	public void enquiryLine(String location);
}
