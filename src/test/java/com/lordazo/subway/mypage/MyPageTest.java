/*
 * Checks my page as a guest and as the seed member, and what its rows open. Each test starts from
 * the launcher through openMyPage and logs in through the login screen. It then checks view
 * visibility, the activities my page starts, the stub server and the station database's alarm
 * table. The saved-pages test also fetches the started web page itself from the stub server. The
 * alarm test clears the alarm table before and after, so the counts it checks start from an empty
 * table.
 */
package com.lordazo.subway.mypage;

import android.view.View;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.mypage.pickup.ReservationListActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My page logged out and in, saved web pages, the reservation and alarm rows. */
public class MyPageTest extends MyPageBase {

    @Test
    public void myPageShowsLoginOnlyRowsOnceLoggedIn() {
        MyPageActivity page = openMyPage();
        // Before login only the logged-out block shows; the four member-only rows are GONE, not
        // just invisible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_state_logout).getVisibility());
        for (int id : new int[]{R.id.ll_state_login, R.id.ll_my_alarm, R.id.ll_my_faq, R.id.ll_my_reservation})
            assertEquals(View.GONE, page.findViewById(id).getVisibility());

        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        assertTrue(StaticValue.isLogin);
        assertEquals("Traveller", ((TextView) page.findViewById(R.id.tv_my_id)).getText().toString());
        for (int id : new int[]{R.id.ll_state_login, R.id.ll_my_alarm, R.id.ll_my_faq, R.id.ll_my_reservation})
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_state_logout).getVisibility());
    }

    @Test
    public void savedWebFavouritesOpenTheirPages() throws Exception {
        // The favourites are copied into the server's stores before my page opens, so the saved
        // list can be filled from them.
        keptFavourites();
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_save);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv_favorite).getVisibility());
        LinearLayout rows = page.findViewById(R.id.ll_favorite_save);
        // Three rows are expected, the second being the hot-place row that is tapped next.
        assertEquals(3, rows.getChildCount());
        assertEquals(page.getString(R.string.favor_hotplace), ((TextView) rows.getChildAt(1).findViewById(R.id.tv_custom)).getText().toString());
        click(rows.getChildAt(1));
        assertEquals(View.GONE, page.findViewById(R.id.blank_view).getVisibility());
        String url = started(page, WebViewActivity.class).getStringExtra("link_url");
        // The URL itself is the failure message, so a wrong prefix shows what was actually
        // started.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/mypage/bm/place?lang="));

        // the page as the web view asks for it, with the member header
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The header carries the member id the login stored, as the web view's request does. The
        // body is read as one token because the \A delimiter matches only at the start of input.
        c.setRequestProperty("x-memberId", StaticValue.user_memberId);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            assertTrue(s.useDelimiter("\\A").next().contains("Gyeongbokgung Palace"));
        }
    }

    @Test
    public void reservationAndAlarmRowsOpenTheirScreens() {
        MyPageActivity page = openMyPage();
        // Cleared before login so my page starts with no alarms: the counter is hidden and tapping
        // the row shows the empty notice.
        StationSQLOperator.deleteAllAlarm(); // the alarm table of the station database the start-up copied
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_reservation);
        started(page, ReservationListActivity.class);

        assertEquals(View.GONE, page.findViewById(R.id.tv_my_alarm).getVisibility());
        click(page, R.id.ll_my_alarm);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.alram_empty_desc), ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());

        SubwayAlarmDTO alarm = new SubwayAlarmDTO();
        alarm.setLine("1");
        alarm.setAlarm_time("0830");
        alarm.setMinute(5);
        alarm.setEnglish("City Hall");
        StationSQLOperator.get(page).add(alarm);
        // Tapping the fifth tab starts a new my page, which reads the table again and shows one
        // alarm; page is switched to that new screen.
        click(page, R.id.lin_tap_5);
        page = open(page, MyPageActivity.class);
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_my_alarm)).getText().toString());
        click(page, R.id.ll_my_alarm);
        // With an alarm present, the row starts a screen for a result with request code 103
        // instead of showing the notice.
        assertEquals(103, shadowOf(page).getNextStartedActivityForResult().requestCode);
        StationSQLOperator.deleteAllAlarm();
    }
}
