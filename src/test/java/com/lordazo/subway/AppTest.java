package com.lordazo.subway;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.FileUtil;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.RouteHistorySQLOperator;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.util.etc.AnimationHelper;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.util.subway.NearStationFuction;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.custom.ClearEditText;
import com.lordazo.subway.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh backend stand-in on a free loopback port, and
 * the app is pointed at it through RetrofitClient's address setting. Each test also starts, and
 * leaves the next one, a freshly installed device: the app's process-wide statics outlive a test in
 * this JVM, so they are put back as a new process has them ({@link #newProcess}). The device's
 * location service takes the GPS status listener the app registers ({@link LegacyGpsShadow}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyGpsShadow.class)
public abstract class AppTest {
    protected StubServer server;

    /** StaticValue's fields as the class starts them in a new process. */
    private static final Map<Field, Object> STATIC_VALUES = new HashMap<>();

    static {
        for (Field f : StaticValue.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            f.setAccessible(true);
            try {
                STATIC_VALUES.put(f, f.get(null));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        newProcess();
        // the launcher hands the helpers the application; screens a test starts directly find it there too
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        PreferenceUtil.initPreferUtil(app);
        PreferenceUtil.getSharedPreference().edit().clear().commit();
        server = new StubServer().start();
        System.setProperty(StubServer.PROPERTY, server.getBaseUrl());
        RetrofitClient.get();
    }

    @After
    public void stopServer() {
        server.stop();
        if (ReflectionHelpers.getStaticField(PreferenceUtil.class, "mContext") != null) {
            PreferenceUtil.getSharedPreference().edit().clear().commit();
        }
        newProcess();
    }

    /**
     * The state of a new process: StaticValue as it starts, no helper singleton (so the next one is
     * made for that test's application and opens that test's databases), no context handed to
     * Utils and PreferenceUtil, and ButterKnife's click guard open (it is shut by a click and opened
     * by a main-looper post, which a test that ends right after a click never runs).
     */
    private static void newProcess() {
        for (Map.Entry<Field, Object> e : STATIC_VALUES.entrySet()) {
            Object v = e.getValue();
            try {
                e.getKey().set(null, v instanceof ArrayList ? new ArrayList<>((ArrayList<?>) v) : v);
            } catch (IllegalAccessException x) {
                throw new AssertionError(x);
            }
        }
        for (Class<?> c : new Class<?>[]{FileUtil.class, StationSQLOperator.class, BookmarkSQLOperator.class, SearchHistorySQLOperator.class,
                RouteHistorySQLOperator.class, NearStationFuction.class, AnimationHelper.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        for (Class<?> c : new Class<?>[]{StationSQLOperator.class, BookmarkSQLOperator.class, SearchHistorySQLOperator.class, RouteHistorySQLOperator.class}) {
            ReflectionHelpers.setStaticField(c, "db", null);
        }
        ReflectionHelpers.setStaticField(StationSQLOperator.class, "helper", null);
        ReflectionHelpers.setStaticField(LocationHelper.class, "_instance", null);
        ReflectionHelpers.setStaticField(FileUtil.class, "mCtx", null);
        ReflectionHelpers.setStaticField(AnimationHelper.class, "mCtx", null);
        ReflectionHelpers.setStaticField(Utils.class, "mContext", null);
        ReflectionHelpers.setStaticField(PreferenceUtil.class, "mContext", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper (where Retrofit replies arrive) until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) {
        poll(condition, 0);
    }

    /** Like {@link #waitFor}, but lets the main looper's clock run on too, so delayed posts come due. */
    protected void until(Callable<Boolean> condition) {
        poll(condition, 50);
    }

    private static void poll(Callable<Boolean> condition, long clockStep) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                idle(clockStep);
                if (condition.call()) return;
                Thread.sleep(clockStep == 0 ? 10 : 5);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper with its clock moved on by that many milliseconds (0: what is due now). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the activity to start its next screen and starts that screen as the system would. */
    protected <T extends Activity> T follow(final Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * The intent of the screen of that type the activity started; screens it started meanwhile (the
     * main screen's tutorial and ad pop-up) are passed over, as the user closes them.
     */
    protected Intent started(final Activity from, final Class<?> type) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of that type the activity started (others passed over), started as the system would. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Starts the launcher and follows it to the main screen, through the first-run screens if any. */
    protected MainActivity startApp() {
        return startApp(null);
    }

    /** The same with the intent the launcher is started with (deep links, push). */
    protected MainActivity startApp(Intent launch) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertNotNull(main);
        return main;
    }

    /** Puts the station database in place the way IntroRepository's first-run copy does, for screens started without the launcher. */
    protected static Context installDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            StationSQLOperator.get(app);
            FileUtil.get(app);
            FileUtil.copyDatabase();
            StationSQLOperator.setNull();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return app;
    }

    /** A tap on a shown view; the main looper then runs what it posted (ButterKnife takes the next tap only after that). */
    protected static void click(View v) {
        assertTrue("not shown: " + v, v.isShown() || v.getVisibility() == View.VISIBLE);
        v.performClick();
        idle(0);
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /**
     * Signs in on the login screen the activity opened, as that member (the seed member traveller@mail.test
     * when none is named), and hands the screen's result back to the activity.
     */
    protected WXEntryActivity logIn(Activity from, String email, String password) {
        Intent request = started(from, WXEntryActivity.class);
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, request).setup().get();
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login;
    }

    protected WXEntryActivity logIn(Activity from) {
        return logIn(from, "traveller@mail.test", "seoul2024");
    }

    /** Replaces the text of the field (a text view or the app's ClearEditText) as typing does. */
    protected static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        if (v instanceof ClearEditText) ((ClearEditText) v).setText(text);
        else ((TextView) v).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Measures and lays the view out on a phone-wide, long screen, so a list binds all its rows. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }
}
