/*
 * Drives the app through its start-up jobs end to end under Robolectric. Each test seeds
 * preferences, mostly through laterRun, then starts the intro or main screen, follows the intents
 * it starts, clicks views and polls a local server's store. The checks cover what a user sees
 * (texts, dialogs, toasts, enabled tiles) and what reached the server (device records and counters
 * such as "adView.501"). Background work is awaited with waitFor rather than fixed sleeps. Started
 * intents come off one queue in order, so each check reads the intent its own click produced
 * before the next click.
 */
package com.lordazo.subway.startup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.vo.SchemeData;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.community.CommunityActivity;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.intro.language.IntroLanguageActivity;
import com.lordazo.subway.view.activity.intro.tutorial.TutorialActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.recommend.RecommendActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.transportation.TransportationActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.NoticeListActivity;
import com.lordazo.subway.view.dialog.AdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up jobs as a user meets them. */
public class StartupJobsTest extends StartupBase {

    /**
     * Consumes the next started intent. If nothing was started it fails with a
     * NullPointerException rather than an assertion error.
     */
    private void assertStarts(Class<? extends Activity> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void languagePickedOnFirstLaunchIsSavedSentAndUsed() {
        // Preferences are left empty, as on a fresh install, which is the case where the intro is
        // expected to lead to the language picker.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        IntroLanguageActivity picker = follow(intro, IntroLanguageActivity.class);
        click(picker, R.id.lang_sel_jp);
        MainActivity main = follow(picker, MainActivity.class);

        // The language reaches the server in the background, so the device record is polled. The
        // lang_sel_jp choice must arrive there as "05" and be stored locally as 2.
        waitFor(() -> "05".equals(server.store().device(Utils.getAndroidID()).get("langSelCd").getAsString()));
        assertEquals(2, PreferenceUtil.readLanguage());
        assertFalse(PreferenceUtil.getIsFirst());
        TextView exchange = main.findViewById(R.id.tv_exc);
        // The exchange label depends on a server reply and is awaited. The finder label is read at
        // once, so the layout text must already be in the chosen language.
        waitFor(() -> exchange.getText().toString().equals("1 JPY ="));
        assertEquals("駅・スポットを検索", text(main, R.id.tv_finder));
    }

    @Test
    public void tutorialIsSwipedOnceAndNotShownAgain() {
        laterRun();
        // laterRun marks the tutorial as seen, so the flag is reset here to make this launch open
        // it.
        PreferenceUtil.saveTutorial(false);
        MainActivity main = startApp(new Intent());
        TutorialActivity tutorial = follow(main, TutorialActivity.class);
        // The test expects three left swipes to reach the last page, after which the tutorial
        // finishes with RESULT_OK.
        for (int i = 0; i < 3; i++) swipeLeft(tutorial.findViewById(R.id.iv_tutorial));
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());

        // A second launch must start nothing, which proves that finishing the tutorial stored its
        // seen flag.
        startApp(new Intent());
        assertNull(nextStarted());
    }

    @Test
    public void mainScreenShowsServerValuesAndItsTilesOpenTheirScreens() {
        laterRun();
        // The location is set before launch so the lat extra handed to NearQuestActivity can be
        // checked as "37.5547".
        located(37.5547, 126.9707);
        MainActivity main = startApp(new Intent());
        TextView temp = main.findViewById(R.id.tv_temp);
        // The temperature comes from the server and is awaited. Once it shows, the exchange fields
        // are read without waiting, so they must be filled by then.
        waitFor(() -> temp.getText().toString().equals("21℃"));
        assertEquals("1 USD =", ((TextView) main.findViewById(R.id.tv_exc)).getText().toString());
        assertEquals("1381.50 KRW", ((TextView) main.findViewById(R.id.tv_exc_kr)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_main_indicator).getVisibility());

        // tile 4 (airport pickup) asks the pickup routes first: those come with the pickup jobs
        int[] tiles = {R.id.rl_main_1, R.id.rl_main_2, R.id.rl_main_3, R.id.rl_main_5, R.id.tv_finder};
        Class<?>[] screens = {SubwayLineActivity.class, RouteActivity.class, TransportationActivity.class,
                NearQuestActivity.class, SubwaySearchActivity.class};
        // Each click must start the screen at the same index of screens. The intent is consumed
        // right after each click so one tile's start is never credited to the next.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == NearQuestActivity.class) assertEquals("37.5547", next.getStringExtra("lat"));
        }
        // The whole run of clicks must leave exactly one "log.06.0" record, awaited because
        // logging is asynchronous.
        waitFor(() -> server.store().count("log.06.0") == 1);
    }

    @Test
    public void newerNoticeShowsOnceAndNewerAppVersionPromptsUpdate() {
        laterRun();
        // Version "1" sits below the notice version laterRun sets, so the notice is due.
        // Confirming it must move the stored version to "2".
        PreferenceUtil.saveSysNotiVersion("1");
        startApp(new Intent());
        AlertDialog notice = waitForNotice();
        assertEquals("From 20 April the last Line 2 trains run until 1 am.", shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("2", PreferenceUtil.getSysNotiVersion());

        // The hidden-ad date is written again and the installed versionName lowered to 0.9.0
        // before the second launch, which is expected to bring up the update dialog instead.
        PreferenceUtil.saveViewAdPop(Utils.getToday());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        startApp(new Intent());
        // getLatestDialog could still return the earlier notice, so the wait is for a different
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != notice);
        Dialog update = ShadowDialog.getLatestDialog();
        // In this dialog btn_no carries the confirm text and btn_yes the cancel text. Clicking
        // btn_yes must show the cancel toast and close the dialog.
        assertEquals(app.getString(R.string.app_update), ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(app.getString(R.string.confirm), ((TextView) update.findViewById(R.id.btn_no)).getText().toString());
        TextView cancel = update.findViewById(R.id.btn_yes);
        assertEquals(app.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        assertEquals(app.getString(R.string.app_update_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(update.isShowing());
    }

    @Test
    public void dailyAdShowsAndOpensItsTarget() {
        laterRun();
        // A stored date of "0" is not today, so the daily ad is due. Showing it must add one to
        // adView.501, and tapping its body must add one to adClick.501.
        PreferenceUtil.saveViewAdPop("0");
        MainActivity main = startApp(new Intent());
        AdDialog ad = follow(main, AdDialog.class);
        waitFor(() -> server.store().count("adView.501") == 1);
        click(ad, R.id.iv_ad_body);
        Intent target = nextStarted();
        assertEquals(InsideWebViewActivity.class.getName(), target.getComponent().getClassName());
        // The target page must open in the in-app web view with its URL based on the test server
        // and tagged from=app.
        assertEquals(server.getBaseUrl() + "/tripinfo/events/31?from=app", target.getStringExtra("link_url"));
        waitFor(() -> server.store().count("adClick.501") == 1);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void deepLinksOpenPlaceStationBusStopAndAirportBus() {
        laterRun();
        located(37.5547, 126.9707);
        // The test pairs each mod value with a screen and checks one extra per target. For
        // example, mod 1 with stationId 51101 must open SubwayDetailActivity_Webview titled "Seoul
        // Station".
        String[] links = {"{mod:0,pdId:'P2001'}", "{mod:1,stationId:'51101'}", "{mod:2,stationId:'100001'}", "{mod:3,busId:'6001'}"};
        Class<?>[] screens = {PlaceDetailActivity.class, SubwayDetailActivity_Webview.class, BusDetailActivity.class, AirportBusDetailActivity.class};
        String[][] extras = {{"pdId", "P2001"}, {"poiTitle", "Seoul Station"}, {"poiTitle", "Seoul Station Bus Transfer Center"}, {"busID", "6001"}};
        for (int i = 0; i < links.length; i++) {
            Intent launch = new Intent().putExtra("SCHEME_DATA", new Gson().fromJson(links[i], SchemeData.class));
            MainActivity main = startApp(launch);
            // The one-slot array lets the lambda keep the intent it polled. Each link gets a fresh
            // MainActivity whose own shadow is polled, since the jump may come after start-up
            // returns.
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
            assertEquals(extras[i][1], next[0].getStringExtra(extras[i][0]));
        }
    }

    @Test
    public void bottomTabsOpenTheFiveScreensAndBackTwiceExits() {
        laterRun();
        MainActivity main = startApp(new Intent());
        // The home tab is clicked last and is expected to start MainActivity again.
        int[] tabs = {R.id.lin_tap_2, R.id.lin_tap_3, R.id.lin_tap_4, R.id.lin_tap_5, R.id.lin_tap_1};
        Class<?>[] screens = {HotPlaceActivity.class, RecommendActivity.class, CommunityActivity.class, MyPageActivity.class, MainActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertStarts((Class<? extends Activity>) screens[i]);
        }
        // The first press only shows the exit toast. idle(2100) lets that press lapse, so the
        // second press counts as a first one again, and only the third, right after it, must
        // finish the activity.
        main.onBackPressed();
        assertEquals(app.getString(R.string.toast_exit), ShadowToast.getTextOfLatestToast());
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void connectivityChangeReachesMainWhichTurnsItsTilesOffAndOn() {
        laterRun();
        MainActivity main = startApp(new Intent());
        // The broadcast is expected to clear StaticValue.isNetworkEnable and restart the top
        // activity. The restart intent is therefore built into a fresh MainActivity to inspect its
        // tiles.
        onTop(main);
        setOnline(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertFalse(StaticValue.isNetworkEnable);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Offline, rl_main_1 is expected to stay usable while the other checked tiles and the
        // weather bar turn off.
        assertTrue(offline.findViewById(R.id.rl_main_1).isEnabled());
        assertFalse(offline.findViewById(R.id.rl_main_2).isEnabled());
        assertFalse(offline.findViewById(R.id.rl_main_5).isEnabled());
        assertEquals(View.GONE, offline.findViewById(R.id.rel_main_top_weather).getVisibility());

        // The restarted screen is put on top so the reconnect broadcast restarts it in turn.
        onTop(offline);
        setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        MainActivity online = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        assertTrue(online.findViewById(R.id.rl_main_5).isEnabled());
        assertEquals(View.VISIBLE, online.findViewById(R.id.rel_main_top_weather).getVisibility());
    }

    @Test
    public void noticeLinkOpensTheNoticeListPage() throws Exception {
        laterRun();
        // Version "0" makes the notice due, and its negative button is the link to the notice
        // list.
        PreferenceUtil.saveSysNotiVersion("0");
        MainActivity main = startApp(new Intent());
        waitForNotice().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        NoticeListActivity list = follow(main, NoticeListActivity.class);
        String url = shadowOf((WebView) list.findViewById(R.id.wv_app_recommand)).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "/mobile/news/list?viewType=eng", url);
        // The loaded URL is also fetched straight from the local server to check the page body.
        // The \A delimiter reads the whole stream as one token.
        try (Scanner page = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Spring timetable"));
        }
    }

    // the launcher's start-up work: config, push token, recommended stations, station stats, auto login
    @Test
    public void launcherSendsDeviceDataStatsAndSignsInWithSavedAccount() throws Exception {
        laterRun();
        PreferenceUtil.saveVersion(Utils.getVersion());
        // The database is installed before updateClick so the station table exists. Two clicks on
        // 1101 must reach the server as a count of 2.
        installDatabase();
        StationSQLOperator.get(app).updateClick("1101");
        StationSQLOperator.get(app).updateClick("1101");
        // Saved credentials with auto-login on make the launcher sign in during startApp. Login
        // state is checked right after startApp returns, while the stats, the push token and the
        // recommended stations are awaited.
        PreferenceUtil.saveID("traveller@mail.test");
        PreferenceUtil.savePassword("seoul2024");
        PreferenceUtil.saveAutoLogin(true);

        startApp(new Intent());
        assertTrue(StaticValue.isLogin);
        assertEquals("Traveller", StaticValue.user_nickname);
        assertEquals("M0001", StaticValue.user_memberId);
        waitFor(() -> server.store().count("stationClick.1101") == 2 && !server.store().records("tokens").isEmpty()
                && PreferenceUtil.getSharedPreference().getString("commonstation_se", "").length() > 0);
        // The recommended stations are stored under commonstation_se as one string, each name
        // prefixed with a slash.
        assertEquals("/首尔站/东大门/明洞", PreferenceUtil.getSharedPreference().getString("commonstation_se", ""));
        // The device record must carry the signed-in member id and push set to "Y".
        JsonObject device = server.store().device(Utils.getAndroidID());
        assertEquals("M0001", device.get("memberId").getAsString());
        assertEquals("Y", device.get("pushYn").getAsString());
    }
}
