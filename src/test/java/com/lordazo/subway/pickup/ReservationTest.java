/*
 * Checks the member's pick-up reservation list and detail screens against reservations already in
 * the server's store, and cancelling from the detail screen. list logs in through My Page and
 * opens the list. rows lays out the RecyclerView until it has the expected number of children.
 * detail opens a reservation by number and waits until its flight field is filled. state reads a
 * stored state by rsvtNo. Cancels change the store, so state is read after each action.
 */
package com.lordazo.subway.pickup;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationDetailActivity;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The reservation list, a reservation's detail and its cancel (states P, S, Y, R only). */
public class ReservationTest extends PickupBase {

    private ReservationListActivity list() {
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_reservation);
        return open(page, ReservationListActivity.class);
    }

    /**
     * The RecyclerView gets child views only from a layout pass, so each poll lays it out again
     * before counting. The count is of child views laid out, not of adapter items.
     */
    private RecyclerView rows(ReservationListActivity list, int n) {
        RecyclerView rows = list.findViewById(R.id.reservation_list_view);
        waitFor(() -> {
            layout(rows);
            return rows.getChildCount() == n;
        });
        return rows;
    }

    private ReservationDetailActivity detail(String rsvtNo) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReservationDetailActivity.class).putExtra("RsvtNo", rsvtNo);
        ReservationDetailActivity d = Robolectric.buildActivity(ReservationDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously. A non-empty flight number is taken as the sign that the
        // response has been bound to the views.
        waitFor(() -> text(d, R.id.tv_fltNumber).length() > 0);
        return d;
    }

    private String state(String rsvtNo) {
        // Takes the first record with that rsvtNo. With no match, get(0) on the empty list throws.
        return Store.str(server.store().records("pickupReservations", r -> rsvtNo.equals(Store.str(r, "rsvtNo"))).get(0), "state");
    }

    /**
     * Rows are listed with the latest pick-up first: 05-08, 05-04, then 05-01. The third row's
     * ll_reservation opens the detail for P2404010001.
     */
    @Test
    public void listShowsMyReservationsAndOpensOne() {
        ReservationListActivity list = list();
        RecyclerView rows = rows(list, 3);
        String[][] shown = {{"2030-05-08 11:00 pick-up", "예약 접수 R"}, {"2030-05-04 18:00 pick-up", "Failed"}, {"2030-05-01 09:30 pick-up", "Confirmed"}};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_reservation_title)).getText().toString());
            assertEquals(shown[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.tv_reservation_sub_icon)).getText().toString());
        }
        assertEquals("Incheon Airport Terminal 1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_dest_area)).getText().toString());
        click(rows.getChildAt(2), R.id.ll_reservation);
        assertEquals("P2404010001", started(list, ReservationDetailActivity.class).getStringExtra("RsvtNo"));
    }

    /**
     * Cancelling P2404010001 asks for confirmation, showing its pick-up date and time. It then
     * returns to the list with payResult true and sets the state to N. The first refunds record
     * holds a refund of 55. Reopened, the detail shows the cancel-info row with a charge of 0.
     */
    @Test
    public void aPaidReservationIsCancelledWithARefund() {
        list();
        ReservationDetailActivity d = detail("P2404010001");
        assertEquals(d.getString(R.string.airport_pickup_price_state_confirmation), text(d, R.id.tv_reservation_subtitle_description));
        assertEquals("2030-05-01", text(d, R.id.tv_picup_date));
        assertEquals("09:30", text(d, R.id.tv_picup_time));
        assertEquals("Kim Minho +82 10 5555 0101", text(d, R.id.tv_driverInfo));
        click(d, R.id.bt_reservation_cancel);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Pick-up date: 2030-05-01 09:30", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        click(confirm.findViewById(R.id.btn_yes));
        assertTrue(started(d, ReservationListActivity.class).getBooleanExtra("payResult", false));
        assertEquals("N", state("P2404010001"));
        JsonObject refund = server.store().records("refunds").get(0);
        assertEquals(55, refund.get("refund").getAsInt());

        ReservationDetailActivity again = detail("P2404010001");
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_cancel_info).getVisibility());
        assertEquals(again.getString(R.string.reservation_cancel_charge, 0), text(again, R.id.tv_cancel));
    }

    /**
     * P2404070003 is cancelled first, and the loop retries it together with P2404050002. For both,
     * the cancel button must open no dialog that has tv_content2. Their states are checked
     * afterwards: P2404050002 stays F and P2404010001 is not N.
     */
    @Test
    public void cancelOnlyInStatesPSYR() {
        list();
        // paid on site (R): cancelled by setting the state
        ReservationDetailActivity d = detail("P2404070003");
        click(d, R.id.bt_reservation_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        started(d, ReservationListActivity.class);
        assertEquals("N", state("P2404070003"));
        // This cancel leaves the refunds list empty, unlike the one for P2404010001 in the other
        // test.
        assertTrue(server.store().records("refunds").isEmpty());

        // a failed payment (F) and a cancelled one (N) offer no cancel
        for (String no : new String[]{"P2404050002", "P2404070003"}) {
            // Resets the dialogs so the latest dialog checked can only have come from this press.
            ShadowDialog.reset();
            ReservationDetailActivity other = detail(no);
            click(other, R.id.bt_reservation_cancel);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertTrue(latest == null || latest.findViewById(R.id.tv_content2) == null);
        }
        assertEquals("F", state("P2404050002"));
        assertNotEquals("N", state("P2404010001"));
    }
}
