package com.lordazo.subway;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits for the activity to start its next screen and starts that screen as the system would. */
    protected <T extends Activity> T follow(final Activity from, Class<T> type) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Starts the launcher and follows it to the main screen, through the first-run screens if any. */
    protected MainActivity startApp() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertNotNull(main);
        return main;
    }
}
