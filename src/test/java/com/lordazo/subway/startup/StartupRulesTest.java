/*
 * Drives the app's start-up through the StartupBase helpers and checks the rules it follows.
 * laterRun puts the app into a returning-user state, preferences are saved before each launch so
 * the start-up code reads them, and startApp and follow walk from the intro to the next screen.
 * The server's store counts what start-up asked for, which shows which network steps ran. The
 * covered rules are notice-version comparison, the ad's hide-for-today choice, the rotating ad
 * counter, the first-run versus later-run target, and offline behaviour.
 */
package com.lordazo.subway.startup;

import android.content.Intent;
import android.view.View;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.IntroRepository;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.intro.language.IntroLanguageActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.dialog.AdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the start-up jobs rest on. */
public class StartupRulesTest extends StartupBase {

    @Test
    public void noticeVersionsCompareAsNumbers() {
        laterRun();
        // The saved ad value "0" lets the ad dialog appear, so follow can pass it before the
        // notice check.
        PreferenceUtil.saveViewAdPop("0");
        // A stored notice version of 10 hides the notice, while the later value 1 shows it. A text
        // comparison would put "10" below a single digit such as "2", so both halves hold only if
        // versions compare as numbers.
        PreferenceUtil.saveSysNotiVersion("10");
        MainActivity main = startApp(new Intent());
        follow(main, AdDialog.class);
        // No alert dialog means the notice was skipped for the higher stored version.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        PreferenceUtil.saveSysNotiVersion("1");
        PreferenceUtil.saveLanguage(4);                 // in Malay, the notice's Malay text
        startApp(new Intent());
        assertEquals("Mulai 20 April, kereta api terakhir Laluan 2 beroperasi sehingga pukul 1 pagi.",
                shadowOf(waitForNotice()).getMessage().toString());
    }

    @Test
    public void adShowsUntilHiddenForToday() {
        laterRun();
        PreferenceUtil.saveViewAdPop("0");
        AdDialog ad = follow(startApp(new Intent()), AdDialog.class);
        // Showing the ad once raises the total ad count from 0 to 1.
        assertEquals(1, PreferenceUtil.getAdTotCount());
        click(ad, R.id.btn_ad_close);
        // Closing without the stop box leaves "0", so the next launch shows the ad again.
        assertEquals("0", PreferenceUtil.getViewAdPop());

        ad = follow(startApp(new Intent()), AdDialog.class);
        View check = ad.findViewById(R.id.iv_ad_open_stop_check);
        assertEquals(View.INVISIBLE, check.getVisibility());
        click(ad, R.id.iv_ad_open_stop_checkbox);
        assertEquals(View.VISIBLE, check.getVisibility());
        click(ad, R.id.btn_ad_close);
        // With the box ticked, closing stores today's date, which hides the ad for the rest of
        // that day.
        assertEquals(Utils.getToday(), PreferenceUtil.getViewAdPop());

        startApp(new Intent());
        // The wait ends once the store holds three notice entries, one per launch, so the third
        // start-up has run that far.
        waitFor(() -> server.store().count("sysNoti") == 3);
        idle(500);
        // No started activity on the third launch shows the ad was not opened once today's date
        // was stored.
        assertNull(nextStarted());
        assertEquals(2, server.store().count("mainCommList"));
    }

    @Test
    public void adCounterCyclesThroughTheAdCount() {
        laterRun();
        // The stored version equals the running one before the counter is exercised.
        PreferenceUtil.saveVersion(Utils.getVersion());
        PreferenceUtil.setAdTotCount(3);
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            // Each repository construction advances the ad counter once. With a total of 3 the
            // values run 1, 2, 3 and then wrap to 1.
            new IntroRepository(app);
            seen[i] = PreferenceUtil.getAdCount();
        }
        assertEquals("[1, 2, 3, 1]", java.util.Arrays.toString(seen));
        // With a total of 0 there is nothing to cycle through, and after two more constructions
        // the counter reads 1.
        PreferenceUtil.setAdTotCount(0);
        new IntroRepository(app);
        new IntroRepository(app);
        assertEquals(1, PreferenceUtil.getAdCount());
    }

    @Test
    public void firstRunGoesToLanguagePickerLaterRunsToMainWithTheLaunchExtras() {
        // With no laterRun, this is a first run and the intro leads to the language picker.
        IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        follow(first, IntroLanguageActivity.class);
        // A first run leaves language 3 in place, fetches the config once, and gets a member id
        // starting with G.
        assertEquals(3, StaticValue.language);
        assertEquals(1, server.store().count("config"));
        assertTrue(StaticValue.user_memberId.startsWith("G"));

        laterRun();
        setOnline(false);
        Intent launch = new Intent().putExtra("link_url", "http://example.invalid/x");
        // The launch extra has to survive the intro so the main screen can open the link.
        IntroActivity later = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        Intent next = follow(later, MainActivity.class).getIntent();
        assertEquals("http://example.invalid/x", next.getStringExtra("link_url"));
        // The config count is still 1 after the offline later run, so no second config fetch was
        // stored.
        assertEquals(1, server.store().count("config"));
    }

    @Test
    public void offlineOnlyTheSubwayTileWorksAndNetworkStepsSayOffline() {
        laterRun();
        setOnline(false);
        // The static flag is set as well as the device state because the main screen reads this
        // flag.
        StaticValue.isNetworkEnable = false;
        MainActivity main = startApp(new Intent());
        // All of these tiles and the finder stay disabled while offline.
        for (int id : new int[]{R.id.rl_main_2, R.id.rl_main_3, R.id.rl_main_4, R.id.rl_main_5, R.id.tv_finder}) {
            assertFalse(main.findViewById(id).isEnabled());
        }
        click(main, R.id.tv_temp);
        assertEquals(app.getString(R.string.net_offline_desc), ShadowToast.getTextOfLatestToast());
        // The toast is reset so the second assertion sees only the toast from the tab click.
        ShadowToast.reset();
        click(main, R.id.lin_tap_2);
        assertEquals(app.getString(R.string.net_offline_desc), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(main, R.id.rl_main_1);
        // The subway tile is the one control that still starts a screen offline.
        assertEquals(SubwayLineActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
