/*
 * Exercises the calendar screen and its time picker directly, outside the reservation flow. The
 * calendar is started with an intent whose PLUS1DAY extra is set per test. Days are tapped through
 * the cell and pickDay helpers, and the selection is read from the calendar view, where an empty
 * string means nothing is picked. Dates come from the clock at run time, so a month edge is
 * handled by moving the calendar back a month and forward again. The time test shows the time
 * fragment with fixed arguments over a calendar host and reads the chosen date through its static
 * listener.
 */
package com.lordazo.subway.pickup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.TestActivity;
import com.valmeza.mongkacalendar.listener.SlideDateTimeListener;
import com.valmeza.mongkacalendar.view.CalendarActivity;
import com.valmeza.mongkacalendar.view.TimeFragment;
import com.valmeza.mongkacalendar.widget.CustomCalendarView;
import com.valmeza.mongkacalendar.widget.CustomTimePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The calendar and its rules: past days and, with PLUS1DAY, today cannot be picked. */
public class CalendarTest extends PickupBase {

    /**
     * Builds the calendar's start intent; with plus1Day true, today is expected to be unpickable
     * as well as past days.
     */
    private static Intent calendar(boolean plus1Day) {
        return new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("PLUS1DAY", plus1Day);
    }

    @Test
    public void testScreenShowsThePickedDate() {
        // The test screen's next button opens the calendar for a result, and the test screen
        // toasts the date it gets back.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(test, R.id.btn_next);
        Intent intent = shadowOf(test).getNextStartedActivityForResult().intent;
        CalendarActivity calendar = pickDay(intent, 10);
        click(calendar, R.id.btn_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        // The result is passed back by hand because Robolectric does not deliver it to the caller.
        shadowOf(test).receiveResult(intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        assertEquals(dateText(10), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastDaysCannotBePickedTodayOnlyWithoutPlus1Day() {
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, calendar(false)).setup().get();
        CustomCalendarView view = calendar.calendarView;
        // On the first day of a month, yesterday lies in the previous month, so the calendar is
        // moved back a month to find its cell and forward again before today is tapped.
        if (yesterday.get(Calendar.MONTH) != today.get(Calendar.MONTH)) click(calendar, R.id.calendarview_imgbutton_left);
        TextView past = cell(calendar, yesterday);
        // A past day is drawn in the disabled colour, and tapping it leaves the selection empty.
        assertEquals(calendar.getResources().getColor(R.color.cal_textcolor_disable), past.getCurrentTextColor());
        past.performClick();
        assertEquals("", view.getSelectdate());
        if (yesterday.get(Calendar.MONTH) != today.get(Calendar.MONTH)) click(calendar, R.id.calendarview_imgbutton_right);
        cell(calendar, today).performClick();
        // Without PLUS1DAY, today itself can be picked.
        assertEquals(dateText(0), view.getSelectdate());

        // nothing picked: the caller gets no date
        CalendarActivity none = Robolectric.buildActivity(CalendarActivity.class, calendar(true)).setup().get();
        cell(none, today).performClick();
        assertEquals("", none.calendarView.getSelectdate());
        click(none, R.id.btn_ok);
        // OK with nothing picked ends with RESULT_CANCELED, while with PLUS1DAY the day after
        // today can still be picked.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
        CalendarActivity tomorrow = pickDay(calendar(true), 1);
        assertEquals(dateText(1), tomorrow.calendarView.getSelectdate());
    }

    @Test
    public void monthsAreBrowsed() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, calendar(false)).setup().get();
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        click(calendar, R.id.calendarview_imgbutton_right);
        // Calendar.MONTH counts from zero, so one is added: for example, Calendar.MONTH 8 shows as
        // .09 after the year. Adding a month to a December date rolls the year on, and the
        // expected label follows that.
        assertEquals(String.format("%d.%02d", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1), text(calendar, R.id.calendarviewtext_month));
        click(calendar, R.id.calendarview_imgbutton_left);
        Calendar now = Calendar.getInstance();
        assertEquals(String.format("%d.%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(calendar, R.id.calendarviewtext_month));
    }

    @Test
    public void timeIsPickedInTenMinuteSteps() {
        CalendarActivity host = Robolectric.buildActivity(CalendarActivity.class, calendar(false)).setup().get();
        // A one-element array lets the anonymous listener hand the picked date back to the test.
        final Date[] picked = new Date[1];
        // The listener is set statically on TimeFragment before the fragment is shown.
        TimeFragment.setListener(new SlideDateTimeListener() {
            @Override
            public void onDateTimeSet(Date date) {
                picked[0] = date;
            }
        });
        TimeFragment time = new TimeFragment();
        Bundle args = new Bundle();
        args.putInt("year", 2030);
        args.putInt("month", 4);
        args.putInt("day", 8);
        args.putInt("hour", 9);
        args.putInt("minute", 17);
        args.putBoolean("isClientSpecified24HourTime", true);
        args.putBoolean("is24HourTime", true);
        time.setArguments(args);
        time.show(host.getSupportFragmentManager(), TimeFragment.TAG_DATE_TIME_DIALOG_FRAGMENT);
        // Idling the main looper runs the pending fragment transaction, so the fragment's view
        // exists before it is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        CustomTimePicker picker = time.getView().findViewById(R.id.timePicker);
        // The minute column is the platform NumberPicker inside the time picker, found by the
        // system resource id named minute.
        NumberPicker minutes = picker.findViewById(android.content.res.Resources.getSystem().getIdentifier("minute", "id", "android"));
        // Minutes are offered in steps of ten, so the picker's current minute is an index into
        // these six values.
        assertArrayEquals(new String[]{"00", "10", "20", "30", "40", "50"}, minutes.getDisplayedValues());
        assertEquals(2, (int) picker.getCurrentMinute()); // 9:17 starts on 9:20
        // Index 4 picks 40, so after OK the listener gets 9:40 on the day given in the arguments.
        picker.setCurrentMinute(4);
        click(time.getView().findViewById(R.id.okButton));
        Calendar c = Calendar.getInstance();
        c.setTime(picked[0]);
        assertEquals(9, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(40, c.get(Calendar.MINUTE));
        assertEquals(8, c.get(Calendar.DAY_OF_MONTH));
    }
}
