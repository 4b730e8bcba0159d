package com.lordazo.subway.content;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.report.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReportTest extends ContentSupport {

    /** A page's report link opens the form for the place; an empty report is refused, a written one is sent and thanked for. */
    @Test
    public void reportWrongInformationAboutAPlace() {
        openApp();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
                .putExtra("id", "P2003").putExtra("shopname", "Downtown%20Duty%20Free")).setup().get();
        assertEquals("Downtown Duty Free", ((TextView) report.findViewById(R.id.tv_shopname)).getText().toString());
        click(report.findViewById(R.id.btn_send));
        assertEquals(report.getString(R.string.longer_content), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().records("reports").isEmpty());

        RadioGroup types = report.findViewById(R.id.rg_report);
        types.check(types.getChildAt(2).getId());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("The shop on the 9th floor has moved to Myeong-dong.");
        ((EditText) report.findViewById(R.id.et_email)).setText("traveller@mail.test");
        click(report.findViewById(R.id.btn_send));
        waitFor(() -> !server.store().records("reports").isEmpty());
        JsonObject sent = server.store().records("reports").get(0);
        assertEquals("P2003", sent.get("product_id").getAsString());
        assertEquals("The shop on the 9th floor has moved to Myeong-dong.", sent.get("text").getAsString());
        assertEquals("traveller@mail.test", sent.get("email").getAsString());
        waitFor(() -> report.getString(R.string.report_success_msg).equals(dialogText()));
        answerDialog();
        assertTrue(report.isFinishing());
    }

    /** The type shown chosen is the one sent: the first when the form opens, the one picked when it is opened again. */
    @Test
    public void reportSendsTheTypeShownChosen() {
        openApp();
        assertEquals("내용오류", sendReport(-1));
        assertEquals("폐점", sendReport(2));
    }

    /** The category a report sent from a newly opened form carries, with the type at that place picked (or the one shown chosen, for -1). */
    private String sendReport(int pick) {
        server.store().remove("reports", r -> true);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, new Intent()
                .putExtra("id", "P2003").putExtra("shopname", "Downtown%20Duty%20Free")).setup().get();
        RadioGroup types = report.findViewById(R.id.rg_report);
        assertEquals(types.getChildAt(0).getId(), types.getCheckedRadioButtonId());
        if (pick >= 0) types.check(types.getChildAt(pick).getId());
        ((EditText) report.findViewById(R.id.et_report_content)).setText("The opening hours are wrong.");
        click(report.findViewById(R.id.btn_send));
        waitFor(() -> !server.store().records("reports").isEmpty());
        JsonObject sent = server.store().records("reports").get(0);
        return sent.has("category") ? sent.get("category").getAsString() : null;
    }
}
