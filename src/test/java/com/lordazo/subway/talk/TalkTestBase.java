package com.lordazo.subway.talk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.community.CommunityActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Talk screens as a user reaches them: main screen, fourth tab (community), talk icon. Screens are
 * started as the system would and destroyed after the test (which closes the chat connections).
 */
public abstract class TalkTestBase extends AppTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
    }

    /** The next screen of that type the app starts (screens started on the way, like the tutorial, stay behind); the clock runs meanwhile. */
    protected Intent nextIntent(Activity from, Class<? extends Activity> type) {
        final Intent[] next = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The user leaves the screen: it finishes and the system destroys it. */
    protected void leave(Activity a) {
        for (ActivityController<?> c : started) {
            if (c.get() == a) {
                started.remove(c);
                a.finish();
                c.pause().stop().destroy();
                return;
            }
        }
    }

    @Override
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        return start(type, nextIntent(from, type));
    }

    protected CommunityActivity openCommunity() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.lin_tap_4));
        return open(main, CommunityActivity.class);
    }

    /** The talk room from the community tab's talk icon, once its history has arrived. */
    protected IngTalkActivity openTalk() {
        CommunityActivity community = openCommunity();
        tap(community.findViewById(R.id.iv_talk));
        IngTalkActivity talk = open(community, IngTalkActivity.class);
        until(() -> list(talk).getAdapter() != null && list(talk).getAdapter().getCount() > 0);
        return talk;
    }

    protected static android.widget.ListView list(IngTalkActivity talk) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) talk.findViewById(R.id.lv_ingtalk)).getRefreshableView();
    }

    /** A tap after the screen has settled (as a finger would come: not within the same frame as the last one). */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** A finger moved over the view from y0 to y1 (down the screen when y1 > y0), 40 px every 50 ms. */
    protected static void drag(View v, float y0, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        float step = y1 > y0 ? 40 : -40;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        float y = y0;
        for (; Math.abs(y1 - y) >= 40; t += 50) {
            y += step;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y, 0));
    }

    protected static boolean shows(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
