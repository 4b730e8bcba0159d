/*
 * Walks the order form through its checks, pricing, passenger and bag limits, and the area choice.
 * It uses the PickupBase helpers to open the form, pick a date and time, and pick a zone on the
 * area page. Each submit must stop at the first missing step and show that step's toast. So the
 * first test fills the steps one at a time, in the order the form checks them. The last test
 * drives the area page's location prompt through its WebChromeClient, with an alert dialog in
 * between.
 */
package com.lordazo.subway.pickup;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpAreaActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order form (checks in their order, prices, capacity) and the area page. */
public class OrderTest extends PickupBase {

    /**
     * Tests the form's checks in this order: time, flight, area, address detail, cars, then
     * language. Each assertToast proves the form stops at that step and goes no further.
     */
    @Test
    public void orderFormChecksEachFieldInOrderPricesAndCapacity() throws Exception {
        AirportPickUpActivity form = orderForm();
        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_time_message);

        // The wheel indexes used here are ampm 1, hour index 1 and minute index 3.
        chooseTime(form, 1, 1, 1, 3); // tomorrow is too soon
        assertEquals(form.getString(R.string.airport_pickup_time_message_one),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Besides the dialog text, the time field must stay empty, so a rejected day writes
        // nothing into it.
        assertEquals("", text(form, R.id.et_pickup_time_select));
        chooseTime(form, 5, 1, 1, 3); // PM, 02, 30
        // The field shows the ISO date from dateText and a 24-hour time, so PM 02:30 reads 14:30.
        assertEquals(dateText(5) + " 14:30", text(form, R.id.et_pickup_time_select));

        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_air_type_message);
        type(form, R.id.et_air_info, "OZ 333");
        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_adress_message);
        chooseArea(form, "B");
        assertEquals("B Zone", text(form, R.id.et_pickup_adress));
        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_adress_message); // the address itself
        type(form, R.id.et_pickup_down_adress_detail, "Hotel Gavi, 12 Wausan-ro");
        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_car_message);

        // a sedan takes 3 people and 3 bags, a minibus 7 and 7; prices from the server (zone B: +10)
        click(form, R.id.btn_car_setting_plus);
        // The price comes back from the server, so the test polls for 65.00 rather than asserting
        // it at once.
        waitFor(() -> text(form, R.id.tv_price_number).equals("65.00"));
        // Four presses each on people and bags stop at 3, the limit for the single sedan.
        times(form, R.id.btn_human_setting_plus, 4);
        times(form, R.id.btn_bag_setting_plus, 4);
        assertEquals("3", text(form, R.id.tv_human_number));
        assertEquals("3", text(form, R.id.tv_bag_number));
        times(form, R.id.btn_car_setting_plus, 1);
        click(form, R.id.btn_car_setting_plus3);
        waitFor(() -> text(form, R.id.tv_price_number).equals("260.00")); // 2 x 65 + 130, once the minibus price has come
        // With two sedans and one minibus the limit is 3 + 3 + 7 = 13, so twenty presses stop at
        // 13.
        times(form, R.id.btn_human_setting_plus, 20);
        assertEquals("13", text(form, R.id.tv_human_number));
        // Removing the minibus leaves two sedans, a limit of 3 + 3 = 6.
        times(form, R.id.btn_car_setting_minus3, 1);
        assertEquals("6", text(form, R.id.tv_human_number)); // fewer cars: the count drops to what fits
        // Cars and counts now pass, so the next missing step is the language.
        click(form, R.id.btn_submit_air_pickup);
        assertToast(form, R.string.airport_pickup_input_lag_message);

        click(form, R.id.btn_english);
        type(form, R.id.et_content, "Child seat please");
        click(form, R.id.btn_submit_air_pickup);
        // The info screen gets zone "B", not the shown "B Zone". It gets pickupType IN and airType
        // T1 with no airport button pressed. The price is a float: two sedans at 65 make 130.
        Intent info = started(form, AirportPickUpInfoActivity.class);
        assertEquals("B", info.getStringExtra("adress"));
        assertEquals("IN", info.getStringExtra("pickupType"));
        assertEquals("T1", info.getStringExtra("airType"));
        assertEquals(2, info.getIntExtra("mCar1", 0));
        assertEquals(6, info.getIntExtra("mHuman", 0));
        assertEquals(3, info.getIntExtra("mBag", 0));
        assertEquals(130f, info.getFloatExtra("price", 0), 0.001);
    }

    /**
     * After btn_select_airport_type2, choosing ETC sets the area field to the ETC label. It also
     * hides the price number, shows the price_down text, and leaves the detail field focusable.
     * Pressing btn_select_airport_type3 then hides the area row and leaves the area field empty.
     */
    @Test
    public void areaIsChosenOnTheWebMap() throws Exception {
        AirportPickUpActivity form = orderForm();
        click(form, R.id.btn_select_airport_type2);
        chooseArea(form, "ETC");
        assertEquals(form.getString(R.string.airport_pickup_air_destination_etc), text(form, R.id.et_pickup_adress));
        assertEquals(View.GONE, form.findViewById(R.id.tv_price_number).getVisibility());
        assertEquals(form.getString(R.string.airport_pickup_air_price_down), text(form, R.id.tv_price));
        assertTrue(form.findViewById(R.id.et_pickup_down_adress_detail).isFocusable());
        // Gimpo needs no area: the address is typed in
        click(form, R.id.btn_select_airport_type3);
        assertEquals(View.GONE, form.findViewById(R.id.ll_airport_pickup_adress_top).getVisibility());
        assertFalse(text(form, R.id.et_pickup_adress).length() > 0);
    }

    /** The area page asking for the device's location gets it only once the user allows it. */
    @Test
    public void areaPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        AirportPickUpActivity form = orderForm();
        click(form, R.id.et_pickup_adress);
        AirportPickUpAreaActivity area = Robolectric.buildActivity(AirportPickUpAreaActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        ShadowWebView page = shadowOf((WebView) area.findViewById(R.id.wb_area));
        String origin = page.getLastLoadedUrl().replaceFirst("^(\\w+://[^/]+).*", "$1/");
        List<Boolean> answers = new ArrayList<>();
        // The callback records each allow answer. None may arrive while the dialog is unanswered,
        // which proves the prompt waits for the user.
        page.getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add(allow));
        assertTrue(answers.isEmpty());
        // Pressing the alert's positive button must deliver exactly one answer, true.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Collections.singletonList(true), answers);
    }
}
