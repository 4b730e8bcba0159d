/*
 * Shows one month at a time. The constructor reads the XML flags, inflates the layout, adds a
 * weekday header and fills CalendarGridViewAdapter with one DateItem per cell from buildDays.
 * shownMonth always holds the first day of the month on display. The arrow buttons move it by one
 * month and then rebuild the cell list and the title.
 */
package com.valmeza.mongkacalendar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmeza.mongkacalendar.R;
import com.valmeza.mongkacalendar.adapter.CalendarGridViewAdapter;
import com.valmeza.mongkacalendar.item.DateItem;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One month of days in a 7-column grid, Sunday first, with buttons for the previous and next month.
 * A tapped day becomes the selected date ("yyyy-MM-dd", "" when none). With pastNoSelect, days
 * before today cannot be picked; with plus1Day, today cannot be picked either. The grid itself is
 * CalendarGridViewAdapter.
 *
 * XML attributes (styleable calendarview): pastnoselect, item_select_background (a background for
 * the selected day instead of the default colour).
 */
public class CustomCalendarView extends LinearLayout {

    private final TextView monthText;
    private final CalendarGridViewAdapter adapter;
    /** The first day of the month shown. */
    private final Calendar shownMonth = Calendar.getInstance();
    private boolean pastNoSelect;
    private boolean plus1Day;
    /**
     * Matched by exact string equality against each cell's dateText, so a value without zero
     * padding never marks any cell.
     */
    private String selectdate = "";

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.calendarview);
        pastNoSelect = a.getBoolean(R.styleable.calendarview_pastnoselect, false);
        // Stays -1 when the attribute is absent, and is passed to the adapter as it is.
        int itemSelectBackground = a.getResourceId(R.styleable.calendarview_item_select_background, -1);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.custom_calendarview, this, true);
        monthText = (TextView) findViewById(R.id.calendarviewtext_month);
        GridView gridView = (GridView) findViewById(R.id.calendarview_grid_gridview);
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        // This must come after inflation and findViewById, because the header is inserted into the
        // grid's parent.
        addWeekdayHeader(gridView);

        findViewById(R.id.calendarview_imgbutton_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        findViewById(R.id.calendarview_imgbutton_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });

        // Day 1 is needed before buildDays, because the number of leading blank cells is read from
        // this date's weekday.
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        adapter = new CalendarGridViewAdapter(this, context, buildDays(), itemSelectBackground);
        gridView.setAdapter(adapter);
        updateTitle();
    }

    /**
     * Puts a row of short weekday names above the grid when the grid sits in a LinearLayout.
     */
    private void addWeekdayHeader(GridView gridView) {
        ViewGroup parent = (ViewGroup) gridView.getParent();
        if (!(parent instanceof LinearLayout)) {
            return;
        }
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        // getShortWeekdays is indexed by the Calendar constants, 1 for Sunday to 7 for Saturday,
        // with index 0 unused. The loop therefore reads names[1] to names[7].
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView name = new TextView(getContext());
            name.setGravity(Gravity.CENTER);
            name.setTextSize(12);
            name.setTextColor(getResources().getColor(R.color.cal_textcolor_base));
            name.setText(names[day]);
            // Width 0 with weight 1 splits the row into seven equal columns, matching the seven
            // grid columns.
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The header is inserted at the grid's own index, which moves the grid down one place, so
        // the header sits directly above it.
        parent.addView(header, parent.indexOfChild(gridView),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private List<DateItem> buildDays() {
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        List<DateItem> days = new ArrayList<>();
        // For example, a month whose first day is a Wednesday gives DAY_OF_WEEK 4 minus SUNDAY 1,
        // which is three blank cells with dateOfMonth 0 under Sunday to Tuesday.
        int blanks = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            days.add(new DateItem(year, month, 0, false));
        }
        int last = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= last; day++) {
            days.add(new DateItem(year, month, day, dateText(year, month, day).equals(selectdate)));
        }
        return days;
    }

    private static String dateText(int year, int month, int day) {
        // month + 1 turns the zero-based month into 1 to 12, so month 0 and day 5 end in "-01-05".
        // Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    private void showMonth(int delta) {
        // Calendar.add carries over into the year, so -1 from month 0 gives month 11 of the
        // previous year. Day 1 always stays valid.
        shownMonth.add(Calendar.MONTH, delta);
        // The whole cell list is replaced, and the current selectdate is applied while it is
        // built.
        adapter.setDate(buildDays());
        updateTitle();
    }

    private void updateTitle() {
        monthText.setText(String.format(Locale.US, "%d.%02d",
                shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1));
    }

    public boolean isPastNoSelect() {
        return pastNoSelect;
    }

    public void setPastNoSelect(boolean pastNoSelect) {
        this.pastNoSelect = pastNoSelect;
        // The field only changes here, so notifyDataSetChanged redraws the grid for the new
        // setting.
        adapter.notifyDataSetChanged();
    }

    public boolean isPlus1Day() {
        return plus1Day;
    }

    public void setPlus1Day(boolean plus1Day) {
        this.plus1Day = plus1Day;
        adapter.notifyDataSetChanged();
    }

    /** Takes the selected date as "yyyy-MM-dd". */
    public void setSelect(String date) {
        // Neither checked nor redrawn here. The mark appears only the next time buildDays runs,
        // which happens on a month change.
        selectdate = date;
    }

    public void removeSelect() {
        // Like setSelect, this does not touch the current grid. A highlighted cell stays
        // highlighted until the month changes.
        selectdate = "";
    }

    /** The selected date as "yyyy-MM-dd", or "" when no day is selected. */
    public String getSelectdate() {
        return selectdate;
    }
}
