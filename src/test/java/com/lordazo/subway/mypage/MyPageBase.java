package com.lordazo.subway.mypage;

import android.app.Activity;

import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the my page tests: reach screens as the user does, log in through the login screen. */
public abstract class MyPageBase extends AppTest {

    /** The app keeps the session in statics, which outlive one test in this JVM. */
    public void loggedOut() {
        StaticValue.isLogin = false;
        StaticValue.isLanguageChange = false;
        StaticValue.connectByEmail = false;
        StaticValue.user_memberId = StaticValue.user_authkey = StaticValue.user_nickname = "";
        StaticValue.user_thumbnail = StaticValue.user_profile = "";
    }

    /** The favourites the seed member keeps on the server (seed-mypage.json), as the favourite routes store them. */
    protected void keptFavourites() {
        for (com.google.gson.JsonElement e : server.store().seedArray("memberFavorites")) server.store().add("favorites", e.getAsJsonObject());
        for (com.google.gson.JsonElement e : server.store().seedArray("memberPlaceFavorites")) server.store().add("placeFavorites", e.getAsJsonObject());
    }

    protected void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void assertToast(Activity a, int stringId) {
        waitForToast(a.getString(stringId));
    }

    /** Launcher, main screen, fifth tab. */
    protected MyPageActivity openMyPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.lin_tap_5).performClick();
        return open(main, MyPageActivity.class);
    }

    /** My page's login button, then the login screen; my page gets the screen's result (1007). */
    protected WXEntryActivity logInFromMyPage(MyPageActivity page, String email, String password) {
        click(page, R.id.btn_my_register_login);
        WXEntryActivity login = logIn(page, email, password);
        assertEquals(1007, shadowOf(login).getResultCode());
        return login;
    }
}
