/*
 * Drives the pick-up flow that follows the order form. The contact screen is built from the order
 * extras, and it opens a result screen. On that screen a zero-price order is saved at once, while
 * a priced order opens the pay page. The helper order logs in and builds the extras, and contact
 * fills the contact screen and returns the result screen it opened. For paid orders, payPage reads
 * the reservation number out of the page the web view loaded. Then paymentAnswer posts the outcome
 * to the server before calling the page's JavaScript bridge. Each test ends by reading the stored
 * pickupReservations record.
 */
package com.lordazo.subway.pickup;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpInfoActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpPayActivity;
import com.lordazo.subway.view.activity.airportpickup.AirportPickUpResultActivity;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact details, confirming (free orders inserted, paid ones to the pay page), the payment's result. */
public class ConfirmTest extends PickupBase {

    /** The extras the order form hands on: a drop-off from zone area with 2 sedans. */
    private Intent order(String pickupType, String area, float price) {
        // Logs in first, so the screens that follow run as this member. The returned Intent has no
        // component yet, so callers set the class themselves.
        logInFromMyPage(openMyPage(), "traveller@mail.test", "seoul2024");
        // The extra keys are spelled as the contact screen reads them, "adress" included. mCar1 is
        // 2 and mCar2 and mCar3 are 0. The price is a float, and the free-order test passes 0f.
        return new Intent().putExtra("dateTime", dateText(6) + " 07:10").putExtra("airInfo", "OZ 333").putExtra("adress", area)
                .putExtra("adressDetail", "Hotel Gavi").putExtra("pickupType", pickupType).putExtra("airType", "T1").putExtra("lagType", "EN")
                .putExtra("content", "Child seat").putExtra("mCar1", 2).putExtra("mCar2", 0).putExtra("mCar3", 0)
                .putExtra("mHuman", 5).putExtra("mBag", 4).putExtra("price", price);
    }

    /**
     * Types the reservation name, phone and email, ticks cb_add_fav, enters the hotel number and
     * submits. The board name and phone are not typed here, unlike in the required-fields test.
     */
    private AirportPickUpResultActivity contact(Intent order) {
        // setClass adds the component to the prepared intent. setup then brings the activity to
        // resumed before any field is typed.
        AirportPickUpInfoActivity info = Robolectric.buildActivity(AirportPickUpInfoActivity.class,
                order.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AirportPickUpInfoActivity.class)).setup().get();
        type(info, R.id.et_reservation_info, "Traveller");
        type(info, R.id.et_reservation_phone, "+44 7700 900123");
        type(info, R.id.et_reservation_email, "traveller@mail.test");
        click(info, R.id.cb_add_fav);
        type(info, R.id.et_board_hotel_number, "+82 2 330 1000");
        click(info, R.id.btn_submit_air_pickup);
        return open(info, AirportPickUpResultActivity.class);
    }

    /**
     * Presses submit once for each field, with all earlier fields filled. Every press before the
     * sixth value is typed must show the default input toast, so the loop proves that all six
     * fields in this array are required, checked in this order. A drop-off "OUT" shows the hotel
     * row and passes the number on as bo_hotel.
     */
    @Test
    public void contactDetailsAreAllRequiredHotelOnlyForADropOff() {
        AirportPickUpInfoActivity info = Robolectric.buildActivity(AirportPickUpInfoActivity.class,
                order("OUT", "B", 130f).setClass(org.robolectric.RuntimeEnvironment.getApplication(), AirportPickUpInfoActivity.class)).setup().get();
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.ll_hotel_number).getVisibility());
        int[] fields = {R.id.et_reservation_info, R.id.et_reservation_phone, R.id.et_reservation_email, R.id.et_board_info, R.id.et_board_phone, R.id.et_board_hotel_number};
        String[] values = {"Traveller", "+44 7700 900123", "traveller@mail.test", "Mina", "+82 10 1234 5678", "+82 2 330 1000"};
        for (int i = 0; i < fields.length; i++) {
            click(info, R.id.btn_submit_air_pickup);
            assertToast(info, R.string.airport_pickup_input_default_message);
            // Clears the recorded toast so the next assertToast can only match a toast from the
            // next press.
            org.robolectric.shadows.ShadowToast.reset();
            type(info, fields[i], values[i]);
        }
        click(info, R.id.btn_submit_air_pickup);
        // Submit starts the result screen only once all six fields hold text. Its extras carry the
        // board name and the hotel number.
        Intent result = started(info, AirportPickUpResultActivity.class);
        assertEquals("Mina", result.getStringExtra("bo_name"));
        assertEquals("+82 2 330 1000", result.getStringExtra("bo_hotel"));

        // a pick-up has no hotel row
        info = Robolectric.buildActivity(AirportPickUpInfoActivity.class, order("IN", "B", 130f).setClass(info, AirportPickUpInfoActivity.class)).setup().get();
        assertEquals(android.view.View.GONE, info.findViewById(R.id.ll_hotel_number).getVisibility());
    }

    /**
     * With price 0f on an "ETC" drop-off, the final button shows the reserve label. Pressing it
     * saves the reservation with no pay page. The test waits for the dialog that follows the save
     * before it reads the store.
     */
    @Test
    public void aFreeOrderIsInsertedAtOnce() {
        AirportPickUpResultActivity result = contact(order("OUT", "ETC", 0f));
        assertEquals(result.getString(R.string.airport_pickup_reservation_reserve), text(result, R.id.tv_submit_pickup_final));
        click(result, R.id.ll_submit_air_pickup_final);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Picks records by destArea "ETC", the area this order passed, and takes the first. For
        // this zero-price order the stored state is "R" and paymentType is "L".
        List<JsonObject> saved = server.store().records("pickupReservations", r -> "ETC".equals(Store.str(r, "destArea")));
        JsonObject r = saved.get(0);
        assertEquals("R", Store.str(r, "state"));
        assertEquals("L", Store.str(r, "paymentType"));
        assertEquals(dateText(6) + " 07:10", Store.str(r, "pickUpDate"));
        assertEquals("+82 2 330 1000", Store.str(r, "accTellNo"));
        assertEquals("Traveller", Store.str(r, "bnm"));
        // Confirming the dialog opens the reservation list with payResult true.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(started(result, ReservationListActivity.class).getBooleanExtra("payResult", false));
    }

    /** The pay page for a paid order: the stand-in prices it from its data and keeps it waiting for payment. */
    private String payPage(AirportPickUpPayActivity pay) throws Exception {
        // Fetches the pay page over HTTP from the URL the web view last loaded. The page must show
        // price 130 and carry a hidden rsvtNo field. That field's value is returned.
        String page = fetch(shadowOf((WebView) pay.findViewById(R.id.wb_area)).getLastLoadedUrl());
        assertTrue(page, page.contains("<span id=\"price\">130</span>"));
        // The group captures the value without the quotes, so value="P123" gives P123. If find
        // returns false the test fails, because the page has no such field.
        Matcher m = Pattern.compile("name=\"rsvtNo\" value=\"(P\\d+)\"").matcher(page);
        assertTrue(m.find());
        return m.group(1);
    }

    /** What the page's pay button does once the payment service answered: report it, then tell the app. */
    private void paymentAnswer(AirportPickUpPayActivity pay, String rsvtNo, String result) throws Exception {
        // Reports the outcome to the server first, as a POST with rsvtNo and result in the query
        // string, and requires a 200 answer. Only then is the bridge's alipayResult called, so the
        // stored state is already set when the app reacts.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/pickup/pay/confirm?rsvtNo=" + rsvtNo + "&result=" + result).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        ShadowWebView web = shadowOf((WebView) pay.findViewById(R.id.wb_area));
        ((AirportPickUpPayActivity.JavascriptInterface) web.getJavascriptInterface("Android")).alipayResult(result);
    }

    /**
     * A priced pick-up shows 130.00 and opens the pay page. On SUCCESS the app starts the
     * reservation list with payResult true. The record for that rsvtNo then holds state S,
     * paymentType P, and the contact phone as rsvtTellNo.
     */
    @Test
    public void aPaidOrderGoesToThePayPageAndASuccessfulPaymentOpensTheList() throws Exception {
        AirportPickUpResultActivity result = contact(order("IN", "B", 130f));
        assertEquals("130.00", text(result, R.id.tv_price_number));
        click(result, R.id.ll_submit_air_pickup_final);
        AirportPickUpPayActivity pay = open(result, AirportPickUpPayActivity.class);
        String rsvtNo = payPage(pay);
        paymentAnswer(pay, rsvtNo, "SUCCESS");
        assertTrue(started(pay, ReservationListActivity.class).getBooleanExtra("payResult", false));
        List<JsonObject> r = server.store().records("pickupReservations", x -> rsvtNo.equals(Store.str(x, "rsvtNo")));
        assertEquals("S", Store.str(r.get(0), "state"));
        assertEquals("P", Store.str(r.get(0), "paymentType"));
        assertEquals("+44 7700 900123", Store.str(r.get(0), "rsvtTellNo"));
    }

    /**
     * On FAIL the pay screen finishes instead of opening the list, and the stored state for that
     * rsvtNo becomes F.
     */
    @Test
    public void aFailedPaymentGoesBack() throws Exception {
        AirportPickUpResultActivity result = contact(order("IN", "B", 130f));
        click(result, R.id.ll_submit_air_pickup_final);
        AirportPickUpPayActivity pay = open(result, AirportPickUpPayActivity.class);
        String rsvtNo = payPage(pay);
        paymentAnswer(pay, rsvtNo, "FAIL");
        assertTrue(pay.isFinishing());
        assertEquals("F", Store.str(server.store().records("pickupReservations", x -> rsvtNo.equals(Store.str(x, "rsvtNo"))).get(0), "state"));
    }
}
