/*
 * Covers signing in, signing out, joining and password recovery, starting from my page and the
 * login screen it opens. State is checked in three places: the session fields of StaticValue, the
 * saved credentials in PreferenceUtil, and the server store's members, counters and mails.
 * loggedOut() followed by startApp or openMyPage plays a new process, where only what was saved
 * survives. joinForm leads through the terms screen, which refuses to go on until all three terms
 * are ticked.
 */
package com.lordazo.subway.mypage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.mypage.account.join.JoinActivity;
import com.lordazo.subway.view.activity.mypage.account.password.find.FindPassActivity;
import com.lordazo.subway.view.activity.terms.TermsActivity;
import com.lordazo.subway.view.custom.ClearEditText;
import com.lordazo.subway.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in (e-mail, SNS, auto-login, saved id), log out, join, find password. */
public class AccountTest extends MyPageBase {

    private WXEntryActivity loginScreen(MyPageActivity page) {
        click(page, R.id.btn_my_register_login);
        return open(page, WXEntryActivity.class);
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() {
        WXEntryActivity login = loginScreen(openMyPage());
        type(login, R.id.et_email, "traveller@mail.test");
        // The right password is seoul2024; this one differs in one digit, so the server refuses
        // it.
        type(login, R.id.et_password, "seoul2025");
        click(login, R.id.btn_login);
        TextView alarm = login.findViewById(R.id.tv_alarm);
        waitFor(() -> alarm.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.login_failed), alarm.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(StaticValue.isLogin);
        // The server counts the refused login, one for this attempt.
        assertEquals(1, server.store().count("login.failed"));
    }

    @Test
    public void autoLoginAtTheNextStart() {
        MyPageActivity page = openMyPage();
        click(page, R.id.btn_my_register_login);
        // The login screen is built from the started intent so the auto-login box can be ticked
        // before signing in.
        Intent intent = started(page, WXEntryActivity.class);
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        click(login, R.id.cb_auto_login);
        type(login, R.id.et_email, "traveller@mail.test");
        type(login, R.id.et_password, "seoul2024");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);

        loggedOut(); // a new process: the session in memory is gone
        startApp();
        waitFor(() -> StaticValue.isLogin);
        assertEquals("Traveller", StaticValue.user_nickname);
        assertEquals("M0001", StaticValue.user_memberId);
        // Two successful logins: the manual one and the one done by itself at the next start.
        assertEquals(2, server.store().count("login.ok"));
    }

    @Test
    public void savedIdFillsTheLoginScreen() {
        MyPageActivity page = openMyPage();
        click(page, R.id.btn_my_register_login);
        WXEntryActivity login = open(page, WXEntryActivity.class);
        // Saving the id is on by default on the login screen.
        assertTrue(((android.widget.CheckBox) login.findViewById(R.id.cb_save_id)).isChecked());
        type(login, R.id.et_email, "traveller@mail.test");
        type(login, R.id.et_password, "seoul2024");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);

        loggedOut();
        login = loginScreen(openMyPage());
        assertFalse(StaticValue.isLogin);
        // The saved id fills the e-mail field even though the session is gone.
        assertEquals("traveller@mail.test", ((ClearEditText) login.findViewById(R.id.et_email)).getText());
    }

    @Test
    public void logoutClearsTheSessionAndTheSavedCredentials() {
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.btn_my_register_logout);
        // My page closes itself on logout.
        waitFor(page::isFinishing);
        assertFalse(StaticValue.isLogin);
        assertEquals("", StaticValue.user_nickname);
        assertEquals("", StaticValue.user_authkey);
        // Saved id and password are reset to empty strings, so no auto-login can follow.
        assertEquals("", PreferenceUtil.loadId());
        assertEquals("", PreferenceUtil.getPassword());
        // the config call after logout hands the device a guest id again
        assertTrue(StaticValue.user_memberId.startsWith("G"));
        assertFalse(server.store().member(StaticValue.user_memberId).get("registered").getAsBoolean());
    }

    /** Login screen, join, the three terms, the join form; returns the form. */
    private JoinActivity joinForm(WXEntryActivity login) {
        click(login, R.id.btn_join);
        TermsActivity terms = open(login, TermsActivity.class);
        TextView first = terms.findViewById(R.id.tv_content_first);
        // The terms text comes from the server; tapping before it arrives would test an empty
        // screen.
        waitFor(() -> first.getText().toString().startsWith("1. The app offers subway maps"));
        click(terms, R.id.btn_terms_first);
        click(terms, R.id.btn_terms_second);
        click(terms, R.id.btn_next);
        // Two of the three terms are not enough: next shows the agree toast and stays.
        assertToast(terms, R.string.agree_terms);
        click(terms, R.id.btn_terms_third);
        click(terms, R.id.btn_next);
        return open(terms, JoinActivity.class);
    }

    @Test
    public void joinWithEmailThenLoggedIn() {
        JoinActivity join = joinForm(loginScreen(openMyPage()));
        type(join, R.id.et_nickname, "Hana");
        click(join, R.id.btn_check_nickname);
        assertToast(join, R.string.available_nickname);
        type(join, R.id.et_email, "hana@mail.test");
        click(join, R.id.btn_check_email);
        assertToast(join, R.string.available_email);
        type(join, R.id.et_password, "busan2024!");
        type(join, R.id.et_password_again, "busan2024!");
        click(join, R.id.btn_sign_up);

        MyPageActivity page = open(join, MyPageActivity.class);
        assertTrue(join.isFinishing());
        assertTrue(StaticValue.isLogin);
        assertEquals("Hana", ((TextView) page.findViewById(R.id.tv_my_id)).getText().toString());
        JsonObject member = server.store().findMember("loginId", "hana@mail.test");
        // The member record keeps the password as typed, and its id becomes the session's member
        // id.
        assertEquals("busan2024!", Store.str(member, "password"));
        assertEquals(Store.str(member, "memberId"), StaticValue.user_memberId);
    }

    @Test
    public void joinRefusalsShowTheirMessages() {
        JoinActivity join = joinForm(loginScreen(openMyPage()));
        type(join, R.id.et_nickname, "Traveller");
        click(join, R.id.btn_check_nickname);
        assertToast(join, R.string.duplicate_nickname);
        // Signing up with a nickname that the check found taken is refused with its own message.
        click(join, R.id.btn_sign_up);
        assertToast(join, R.string.nickname_is_duplicate_not);

        type(join, R.id.et_nickname, "Minsu");
        click(join, R.id.btn_check_nickname);
        assertToast(join, R.string.available_nickname);
        // No dot in the domain, so the e-mail check fails before any duplicate check.
        type(join, R.id.et_email, "traveller@mail");
        click(join, R.id.btn_check_email);
        assertToast(join, R.string.error_input_email);
        type(join, R.id.et_email, "traveller@mail.test");
        click(join, R.id.btn_check_email);
        assertToast(join, R.string.duplicate_email);
        // A taken e-mail also blocks signing up.
        click(join, R.id.btn_sign_up);
        assertToast(join, R.string.email_is_duplicate_not);

        type(join, R.id.et_email, "minsu@mail.test");
        click(join, R.id.btn_check_email);
        assertToast(join, R.string.available_email);
        // Letters only fail the password rule; the next pair passes the rule but the two fields
        // differ.
        type(join, R.id.et_password, "abcdefgh");
        type(join, R.id.et_password_again, "abcdefgh");
        click(join, R.id.btn_sign_up);
        assertToast(join, R.string.error_password);
        type(join, R.id.et_password, "abcdefg1");
        type(join, R.id.et_password_again, "abcdefg2");
        click(join, R.id.btn_sign_up);
        assertToast(join, R.string.incorrect_again_password);
        // None of the refusals created a member or a session.
        assertNull(server.store().findMember("loginId", "minsu@mail.test"));
        assertFalse(StaticValue.isLogin);
    }

    @Test
    public void snsLoginJoinsFirstThenLogsIn() {
        MyPageActivity page = openMyPage();
        WXEntryActivity login = loginScreen(page);
        click(login, R.id.icon_wechat);
        // the stand-in sign-in hands back an id the server does not know: join with it
        TermsActivity terms = open(login, TermsActivity.class);
        // The all-terms box ticks every term at once, so next goes straight to the join form.
        click(terms, R.id.btn_terms_all);
        click(terms, R.id.btn_next);
        JoinActivity join = open(terms, JoinActivity.class);
        // An SNS join asks for no e-mail, so that section is hidden.
        assertEquals(View.GONE, join.findViewById(R.id.ll_email).getVisibility());
        type(join, R.id.et_nickname, "Wei");
        click(join, R.id.btn_check_nickname);
        assertToast(join, R.string.available_nickname);
        click(join, R.id.btn_sign_up);
        open(join, MyPageActivity.class);
        assertTrue(StaticValue.isLogin);
        JsonObject member = server.store().findMember("nickname", "Wei");
        assertEquals("wechat", Store.str(member, "snsPlatform"));
        // The session records that this member did not sign in by e-mail.
        assertFalse(StaticValue.connectByEmail);

        loggedOut();
        login = loginScreen(openMyPage());
        // The server now knows the SNS id, so the same icon signs in directly without terms or
        // form.
        click(login, R.id.icon_wechat);
        waitFor(login::isFinishing);
        assertTrue(StaticValue.isLogin);
        assertEquals("Wei", StaticValue.user_nickname);
    }

    @Test
    public void findPasswordFromTheLoginScreen() {
        WXEntryActivity login = loginScreen(openMyPage());
        click(login, R.id.btn_find_pass);
        FindPassActivity find = open(login, FindPassActivity.class);
        type(find, R.id.et_email, "traveller");
        click(find, R.id.btn_ok);
        // Text without @ is refused on the phone before any request.
        assertToast(find, R.string.enter_email);
        type(find, R.id.et_email, "nobody@mail.test");
        click(find, R.id.btn_ok);
        // An unknown address is refused by the server, shown as a toast containing fail.
        waitForToast("fail");
        type(find, R.id.et_email, "traveller@mail.test");
        click(find, R.id.btn_ok);
        assertToast(find, R.string.notice_email);
        assertTrue(find.isFinishing());
        // Exactly one mail is stored for the known address, holding the new password.
        List<JsonObject> mails = server.store().records("mails");
        assertEquals(1, mails.size());
        assertEquals("traveller@mail.test", Store.str(mails.get(0), "to"));

        loggedOut();
        // Signing in with the mailed password proves the server changed it.
        logInFromMyPage(openMyPage(), "traveller@mail.test", Store.str(mails.get(0), "password"));
        assertTrue(StaticValue.isLogin);
    }
}
