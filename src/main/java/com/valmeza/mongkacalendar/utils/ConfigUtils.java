/*
 * Static helpers shared by the calendar screens: formatting and parsing dates as yyyy-MM-dd,
 * converting with other patterns, reading the screen width and converting between dp and pixels,
 * plus the extra key CalendarActivity uses to hand back the chosen date.
 */
package com.valmeza.mongkacalendar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigUtils {
	public static final int RESULT_CALENDAR = 1234;
	/**
	 * Extra key under which CalendarActivity returns the selected yyyy-MM-dd string.
	 */
	public static final String RESULT_CALENDAR_PARAM = "result_calendar_param";
	
	
	/**
	 * @return Display의 width를 반환한다.
	 */
	public static int getScreenWidth(Activity activity) {
		return ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
	
	/**
	 * date를 String 포맷인 yyyy-MM-dd형식으로 반환한다.
	 */
	public static String simpleDate(Date date){
		SimpleDateFormat yymmdd = new SimpleDateFormat("yyyy-MM-dd");
		String result = yymmdd.format(date);
		return result;
	}

	/**
	 * 문자열로 받은 날자를 yyyy-MM-dd 포멧으로 Date로 반환
	 * @param TargetDay
	 */
	public static Date simpleDate(String TargetDay){
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dDate = sdf.parse(TargetDay);
			return dDate;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Returned when the text does not match yyyy-MM-dd, so callers must handle null.
		return null;
	}

	public static float pxToDp(Context context, float px){
		float density = context.getResources().getDisplayMetrics().density;
		if (density == 1.0){
			density *= 4;
		} else if (density == 1.5){
			density *= 2;
		} else if (density == 2.0){
			density *= 2;
		}
		return (px/density);
	}

	public static float dpToPx(Context context, float dp){
		// The scale is dots per inch over 160; for example, 30 dp at 480 dpi gives 3 × 30 = 90,
		// truncated to a whole pixel.
		float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;;
		return (int) (dp * scale);
	}

	/**
	 * String을 Date로 변환한다.<br/>
	 * @param dateString	: 변환하고자하는 String(날짜형식)
	 * @param format		: format형식<br/>
	 * ex) yy:MM:dd hh:mm:ss a
	 */
	public static Date stringToDate(String dateString, String format) {    
		if(dateString==null){
			return null;
		}
		// Parsing with a ParsePosition returns null on failure instead of throwing ParseException.
		ParsePosition pp = new ParsePosition(0);    
		SimpleDateFormat formatter = new SimpleDateFormat(format);   
		Date d = formatter.parse(dateString, pp);    
		return d;    
	}  

	public static String dateToString(Date date, String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String dateString = sdf.format(date);
		return dateString;
	}
	
	public static int abd;

}
