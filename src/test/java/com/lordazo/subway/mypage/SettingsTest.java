/*
 * Drives the settings screen opened from my page: the two push switches, the share, help and terms
 * buttons, and the language picker. Switch changes are checked both in the saved preferences and
 * in the records the stub server keeps. The language test follows the switch to Japanese through
 * to a rebuilt main screen. It then restores the shared statics and the default locale in a
 * finally block, so a failure there cannot leave later tests in Japanese.
 */
package com.lordazo.subway.mypage;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.TabActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.mypage.setting.SettingActivity;
import com.lordazo.subway.view.activity.mypage.setting.language.SettingLanguageActivity;
import com.lordazo.subway.view.activity.mypage.setting.provision.ProvisionActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (push switches, share, help, terms) and the language. */
public class SettingsTest extends MyPageBase {

    /**
     * Taps my page's setting button and returns the settings screen it started.
     */
    private SettingActivity settings(MyPageActivity page) {
        click(page, R.id.btn_my_setting);
        return open(page, SettingActivity.class);
    }

    @Test
    public void pushSwitchesAreSavedAndSent() {
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        SettingActivity settings = settings(page);
        Switch push = settings.findViewById(R.id.switch_push), talk = settings.findViewById(R.id.switch_ingtalk);
        // Both switches are expected on after login; the tokens count is taken now so each switch
        // change can be checked as exactly one more record.
        assertTrue(push.isChecked() && talk.isChecked());
        int tokens = server.store().records("tokens").size();

        click(settings, R.id.switch_push); // off; talk follows
        // The test waits until both saved values are off; turning push off also unchecks the talk
        // switch on screen.
        waitFor(() -> !PreferenceUtil.getSetPush() && !PreferenceUtil.getIngPush());
        assertFalse(talk.isChecked());
        assertEquals(tokens + 1, server.store().records("tokens").size());
        assertEquals(1, server.store().count("chatPush.Y"));

        click(settings, R.id.switch_ingtalk); // on; push follows
        // Turning talk on turns push back on, adds a second tokens record and sets the member's
        // chat push flag to Y.
        waitFor(() -> PreferenceUtil.getSetPush() && PreferenceUtil.getIngPush());
        assertTrue(push.isChecked());
        assertEquals(tokens + 2, server.store().records("tokens").size());
        assertEquals("Y", Store.str(server.store().member("M0001"), "chatPushOn"));
    }

    @Test
    public void shareHelpAndTerms() {
        // These buttons need no login, so the settings screen is opened straight from a guest's my
        // page.
        SettingActivity settings = settings(openMyPage());
        click(settings, R.id.btn_share);
        Intent chooser = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, and the inner send intent is read from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/mobile/rcmpApp/content?seq=1&viewType=eng"));

        click(settings, R.id.btn_help);
        assertTrue(started(settings, InsideWebViewActivity.class).getStringExtra("link_url").contains("/mobile/news/list?viewType=04"));

        // Each row pairs a terms button with the term index the provision screen must receive, and
        // starts holds the matching opening text at the same index.
        int[][] terms = {{R.id.btn_terms_conditions, 0}, {R.id.btn_personal_policy, 1}, {R.id.btn_terms_pickup, 2}};
        String[] starts = {"1. The app offers", "We keep your e-mail", "A pick-up can be cancelled"};
        for (int i = 0; i < terms.length; i++) {
            click(settings, terms[i][0]);
            ProvisionActivity text = open(settings, ProvisionActivity.class);
            // The default of -1 makes a missing term extra fail instead of passing as index 0.
            assertEquals(terms[i][1], text.getIntent().getIntExtra("term", -1));
            TextView content = text.findViewById(R.id.text);
            // Copied into a final local because the changing loop index cannot be captured by the
            // lambda.
            final String start = starts[i];
            waitFor(() -> content.getText().toString().startsWith(start));
        }
    }

    @Test
    public void changeLanguageRestartsTheMainScreenInIt() {
        MyPageActivity page = openMyPage();
        // Kept before the change, to check afterwards that the old main screen is finished by it.
        MainActivity oldMain = TabActivity.mMainActivity;
        try {
            SettingActivity settings = settings(page);
            click(settings, R.id.btn_select_language);
            SettingLanguageActivity language = open(settings, SettingLanguageActivity.class);
            assertTrue(language.findViewById(R.id.ll_selectlang_eng).isSelected());
            click(language, R.id.ll_selectlang_jap);
            assertTrue(language.findViewById(R.id.ll_selectlang_jap).isSelected());
            assertFalse(language.findViewById(R.id.ll_selectlang_eng).isSelected());
            click(language, R.id.btn_back);

            waitFor(language::isFinishing);
            assertTrue(oldMain.isFinishing());
            // The saved language and the device's record on the server are checked as the values
            // the Japanese choice stores.
            assertEquals(2, PreferenceUtil.readLanguage());
            assertEquals("05", Store.str(server.store().device(com.lordazo.subway.util.Utils.getAndroidID()), "langSelCd"));
            Intent restart = started(language, MainActivity.class);
            // The restart intent is built into a new main screen, whose configuration locale and
            // finder label must both be Japanese.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertEquals("ja", main.getResources().getConfiguration().locale.getLanguage());
            assertEquals("駅・スポットを検索", text(main, R.id.tv_finder));
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM do not inherit the
            // Japanese setting.
            StaticValue.language = 3;
            StaticValue.isLanguageChange = false;
            Locale.setDefault(Locale.ENGLISH);
        }
    }
}
