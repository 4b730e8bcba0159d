package com.valmeza.mongkacalendar.item;

/**
 * One cell of the month grid. The month is zero-based like Calendar.MONTH. A dateOfMonth of 0 marks
 * a blank cell before the first day of the month.
 */
public class DateItem {
    private int year;
    private int month;
    private int dateOfMonth;
    private boolean isselect;

    public DateItem(int year, int month, int dateOfMonth, boolean isselect) {
        this.year = year;
        this.month = month;
        this.dateOfMonth = dateOfMonth;
        this.isselect = isselect;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDateOfMonth() {
        return dateOfMonth;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
