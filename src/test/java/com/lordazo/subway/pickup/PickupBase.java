package com.lordazo.subway.pickup;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.mypage.MyPageBase;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpAreaActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.valmeza.mongkacalendar.view.CalendarActivity;
import com.valmeza.wheelview.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the pick-up tests: the order form reached from the main screen, the calendar, the area page. */
public abstract class PickupBase extends MyPageBase {

    /** Main screen, pick-up tile, login (the tile asks for it), the order form. */
    protected AirportPickUpActivity orderForm() {
        MainActivity main = startApp();
        click(main, R.id.rl_main_4);
        logIn(main);
        return open(main, AirportPickUpActivity.class);
    }

    /** The calendar the intent opens, with the day daysAhead from today picked; the caller gets its result. */
    protected CalendarActivity pickDay(Intent calendarIntent, int daysAhead) {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, calendarIntent).setup().get();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) click(calendar, R.id.calendarview_imgbutton_right);
        cell(calendar, day).performClick();
        return calendar;
    }

    /** The grid cell of that day in the month shown, as the grid's adapter makes it. */
    protected static TextView cell(CalendarActivity calendar, Calendar day) {
        GridView grid = calendar.findViewById(R.id.calendarview_grid_gridview);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int position = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    protected static String dateText(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        return String.format(Locale.US, "%tF", day);
    }

    /** The form's time field: the calendar, then the time wheels (AM/PM, hour 01-12, minute step) and OK. */
    protected void chooseTime(AirportPickUpActivity form, int daysAhead, int ampm, int hourIndex, int minuteIndex) {
        click(form, R.id.et_pickup_time_select);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(CalendarActivity.class.getName(), intent.getComponent().getClassName());
        CalendarActivity calendar = pickDay(intent, daysAhead);
        click(calendar, R.id.btn_ok);
        shadowOf(form).receiveResult(intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(ampm);
        ((WheelView) picker.findViewById(R.id.options2)).setCurrentItem(hourIndex);
        ((WheelView) picker.findViewById(R.id.options3)).setCurrentItem(minuteIndex);
        click(picker.findViewById(R.id.btn_ok));
    }

    /** The area screen from the form's area field; the page reports zone; confirmed; the form gets the result. */
    protected void chooseArea(AirportPickUpActivity form, String zone) throws Exception {
        click(form, R.id.et_pickup_adress);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        AirportPickUpAreaActivity area = Robolectric.buildActivity(AirportPickUpAreaActivity.class, intent).setup().get();
        WebView web = area.findViewById(R.id.wb_area);
        ShadowWebView page = shadowOf(web);
        assertTrue(fetch(page.getLastLoadedUrl()).contains("Android.pickupZone('" + zone + "')"));
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl()); // the page has loaded
        ((AirportPickUpAreaActivity.JavascriptInterface) page.getJavascriptInterface("Android")).pickupZone(zone);
        click(area, R.id.btn_submit_air_pickup);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(area.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
    }

    /** A page of the stand-in as a web view asks for it. */
    protected static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    protected static void times(android.app.Activity a, int id, int n) {
        for (int i = 0; i < n; i++) click(a, id);
    }
}
