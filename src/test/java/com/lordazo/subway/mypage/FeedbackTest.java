/*
 * Walks a logged-in member from my page into the inquiry list, checks the one past inquiry and its
 * expanded answer, then writes a new one on the input screen. The input screen is built from the
 * intent the list started. Its send button is pressed after each missing field to check the
 * validation toasts, and the stub server's voc records are read to see what was sent. The input
 * screen's result is handed back to the list by hand, after which the list must show two rows.
 */
package com.lordazo.subway.mypage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.feedback.FeedbackActivity;
import com.lordazo.subway.view.activity.feedback.input.FeedbackInputActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Send an inquiry and read the past ones. */
public class FeedbackTest extends MyPageBase {

    /**
     * Returns the inquiry list once it holds n child views; layout is called inside the condition,
     * so the count is read after a fresh layout and rows bound after the server reply are counted.
     */
    private RecyclerView rows(FeedbackActivity feedback, int n) {
        RecyclerView list = feedback.findViewById(R.id.rc_feedback_list);
        waitFor(() -> {
            layout(list);
            return list.getChildCount() == n;
        });
        return list;
    }

    @Test
    public void sendAnInquiryAndReadThePastOnes() {
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_faq);
        FeedbackActivity feedback = open(page, FeedbackActivity.class);
        RecyclerView list = rows(feedback, 1);
        View row = list.getChildAt(0);
        assertEquals("Line 9 express stops", ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("2024-04-02", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // Tapping the row's header expands it; the answer container is then checked on that same
        // row view.
        click(row, R.id.ll_parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.container_faq_child).getVisibility());
        assertEquals("Express trains stop at the stations marked with a red dot on the map.",
                ((TextView) row.findViewById(R.id.tv_answer)).getText().toString());

        click(feedback, R.id.btn_input_feedback);
        Intent intent = started(feedback, FeedbackInputActivity.class);
        FeedbackInputActivity input = Robolectric.buildActivity(FeedbackInputActivity.class, intent).setup().get();
        LinearLayout categories = input.findViewById(R.id.ll_container);
        // The four categories are added to the container after loading, so the test waits for them
        // before tapping the fourth.
        waitFor(() -> categories.getChildCount() == 4);

        // Sending with every field empty shows the title toast first, and each later send fills
        // one more field, so the checks run in the order title, content, category.
        click(input, R.id.btn_send);
        assertToast(input, R.string.longer_title);
        // the user taps into the title (Robolectric's activity reports focus only as the test sets it)
        View title = input.findViewById(R.id.et_title);
        title.requestFocus();
        shadowOf(input).setCurrentFocus(title);
        type(input, R.id.et_title, "Lost card");
        click(input, R.id.btn_send);
        assertToast(input, R.string.longer_content);
        type(input, R.id.et_content, "I left my transport card at Myeong-dong station.");
        click(input, R.id.btn_send);
        assertToast(input, R.string.select_category);

        click(input, R.id.btn_category);
        click(categories.getChildAt(3), R.id.tv_custom);
        assertEquals("Other", ((TextView) input.findViewById(R.id.tv_category)).getText().toString());
        click(input, R.id.btn_send);
        // Two records are expected, one more than the single row the list showed, so the sent
        // record is then found by its title rather than by position.
        waitFor(() -> server.store().records("voc").size() == 2);
        List<JsonObject> mine = server.store().records("voc", r -> "Lost card".equals(Store.str(r, "title")));
        assertEquals("M0001", Store.str(mine.get(0), "memberId"));
        assertEquals("V90", Store.str(mine.get(0), "cateId"));
        assertEquals("I left my transport card at Myeong-dong station.", Store.str(mine.get(0), "desc"));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // Robolectric does not deliver an activity result to the caller, so the input screen's
        // result code is passed to the list through receiveResult, with the intent that started
        // it.
        assertEquals(FeedbackActivity.REQUEST_CODE, shadowOf(input).getResultCode());
        shadowOf(feedback).receiveResult(intent, shadowOf(input).getResultCode(), null);
        // The new inquiry is expected in the first row, ahead of the older one.
        list = rows(feedback, 2);
        assertEquals("Lost card", ((TextView) list.getChildAt(0).findViewById(R.id.tv_subject)).getText().toString());
    }
}
