/*
 * Shared set-up for the start-up tests: a @Before hook stores the Robolectric application, and the
 * helpers use it to seed preferences for a later launch, read the next activity the app started,
 * wait for an alert dialog, send a swipe, and feed the shadowed system services a network state, a
 * running-task list or a location. The helpers change only saved preferences and shadows. The
 * subclasses start the app and check how it reacts.
 */
package com.lordazo.subway.startup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lordazo.subway.AppTest;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Start-up tests begin on a freshly installed device (AppTest): preferences empty, no helper singleton open. */
public abstract class StartupBase extends AppTest {
    /**
     * Set by application() before each test, and every helper below reaches system services
     * through it, so it is null in field initialisers.
     */
    protected Application app;

    @Before
    public void application() {
        app = RuntimeEnvironment.getApplication();
    }

    /** A later run: first run done in English, tutorial seen, the newest notice (2) read, today's ad hidden. */
    protected void laterRun() {
        PreferenceUtil.saveIsFirst();
        PreferenceUtil.saveLanguage(3);
        PreferenceUtil.saveTutorial(true);
        PreferenceUtil.saveSysNotiVersion("2");
        PreferenceUtil.saveViewAdPop(Utils.getToday());
    }

    /**
     * Robolectric removes the intent from the shadow application's queue. Each started activity is
     * therefore returned once, in order, and null comes back once nothing further was started.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected AlertDialog waitForNotice() {
        // The notice may appear only after background work, so the test polls. The null check
        // covers the time before any dialog was built.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A finger moving right to left over the view. */
    protected void swipeLeft(View v) {
        // All three events share one down time, 20 ms apart, so they form one gesture. On a view
        // 1000 px wide the finger goes from x 900 through 500 to 100 at mid height.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, from = v.getWidth() * 0.9f, to = v.getWidth() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, y, 0));
        idle(0);
    }

    /** Mobile data on or off (Wi-Fi stays off), as the system reports it. */
    protected void setOnline(boolean online) {
        // Both the mobile and the Wi-Fi entries are replaced, so no entry from an earlier call can
        // leave the device looking online. The mobile entry is marked available, with its state
        // and detailed state matching.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState detail = online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_MOBILE, 0, true, state));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** The system's list of running tasks, with that activity on top. */
    protected void onTop(Activity a) {
        // A single task replaces whatever list the shadow ActivityManager held. Code asking for
        // the front activity then sees only this class.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, a.getClass());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The device's position fix. */
    protected void located(double lat, double lng) {
        // The location is stamped with the current time and pushed through the shadow
        // LocationManager as a GPS update.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }
}
