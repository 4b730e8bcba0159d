/*
 * Checks where a push leads once it is followed. The first test starts from a process that is not
 * running. It follows a place push through the push dialog's yes button, the intro, the main
 * screen and the subway map tile, and ends on the place detail screen carrying the pushed id. The
 * second test hands a push message straight to the subway map screen for each link type. It checks
 * which screen that screen starts, and that a named string extra holds the expected part.
 */
package com.lordazo.subway.push;

import android.app.Dialog;
import android.content.Intent;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.dialog.PushDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushFollowTest extends PushTestBase {

    @Test
    public void placePushOpensThePlaceAfterTheAppStarts() throws Exception {
        // Clearing the helpers' stored contexts means PreferenceUtil has to be given the
        // application again before any preference is written on the next lines.
        processNotRunning();
        PreferenceUtil.initPreferUtil(RuntimeEnvironment.getApplication());
        PreferenceUtil.saveIsFirst(); // a returning user
        send(push("02", "P2002", "Gyeongbokgung is open tonight", "", ""));

        // The broadcast only records a launch of the push dialog, so the test starts that screen
        // itself from the recorded intent.
        start(PushDialog.class, nextIntent(PushDialog.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_yes));
        IntroActivity intro = start(IntroActivity.class, nextIntent(IntroActivity.class));
        MainActivity main = start(MainActivity.class, nextIntent(intro, MainActivity.class));
        tap(main.findViewById(R.id.rl_main_1)); // the subway map tile
        // The subway map screen is what finally opens the pushed place, as a place detail screen
        // whose pdId is the push's link value.
        open(main, SubwayLineActivity.class);
        assertEquals("P2002", nextIntent(PlaceDetailActivity.class).getStringExtra("pdId"));
    }

    @Test
    public void eachPayloadTypeOpensItsScreen() {
        // Each row holds a link type, its link value, the screen expected, the string extra to
        // check (null for none) and a part that extra must contain. For example, "05" with
        // "SE|7|1" must open the hot place list with a code extra holding "7".
        Object[][] routes = {
                {"CT", "P2001", WebViewActivity.class, "link_url", "pdId=P2001&"},
                {"CP", "21", WebViewActivity.class, "link_url", "&couponView=Y"},
                {"02", "P2003", PlaceDetailActivity.class, "pdId", "P2003"},
                {"03", "http://www.metro-guide.example/mobile/news/list", InsideWebViewActivity.class, "link_url", "/mobile/news/list"},
                {"04", "503", InsideWebViewActivity.class, "link_url", "/v2/talk/bbs/503?"},
                {"05", "SE|7|1", HotPlaceListActivity.class, "code", "7"},
                {"TK", "", IngTalkActivity.class, null, null},
                {"M200", "", PlanActivity.class, null, null},
                {"M210", "41", PlanActivity.class, "link_url", "/plan/41"},
                {"M311", "11", PlanActivity.class, "link_url", "/tripinfo/tips/11"},
        };
        startApp();
        for (Object[] r : routes) {
            // Forgets every launch so far, including those from the previous row and the main
            // screen's own pop-ups, so the next lookup finds only this row's screen.
            drainStarted();
            Intent subway = new Intent(RuntimeEnvironment.getApplication(), SubwayLineActivity.class)
                    .putExtra("msg", new PushMessageDTO(b64("Open"), b64((String) r[0]), b64((String) r[1]), b64(""), b64("1"), "", "SE", "1"));
            start(SubwayLineActivity.class, subway);
            Intent opened = nextIntent((Class) r[2]);
            // The talk and plan-home rows only check which screen opened.
            if (r[3] != null) {
                String extra = opened.getStringExtra((String) r[3]);
                assertTrue(r[0] + ": " + extra, extra.contains((String) r[4]));
            }
        }
    }
}
