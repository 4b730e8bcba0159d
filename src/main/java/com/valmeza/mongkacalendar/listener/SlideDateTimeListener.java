package com.valmeza.mongkacalendar.listener;

import java.util.Date;

/**
 * Listener for user selected date and time.
 *
 */
public abstract class SlideDateTimeListener {

	/**
	 * Called when the user picks a date time; the date time will be returned as the date parameter.
	 *
	 * @param date the date the user picked
	 */
	public abstract void onDateTimeSet(Date date);

	/**
	 * Called when the user cancels date time picking. This method can be used to check when this event has fired, or to perform some other action (e.g. null
	 * out some other object)
	 */
	public void onDateTimeCancel() {
	}
}
