package com.lordazo.subway.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.lordazo.subway.AppTest;
import com.lordazo.subway.model.dto.route.RouteSearchDTO;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.view.adapter.SearchFavAutoCompleteAdapter;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the search and route tests do on screens: type, let time pass, swipe a list row open. */
public final class Screens {
    private Screens() {}

    /** Replaces the field's text as typing would and lets the given milliseconds pass. */
    public static void type(EditText field, String text, long millis) {
        field.setText(text);
        AppTest.idle(millis);
    }

    /** True when the list shows search hits (a footer row aside) and every name holds the text. */
    public static boolean allNamesHold(ListView list, String part) {
        if (list.getAdapter() == null) return false;
        int hits = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o == null) continue;
            if (!(o instanceof SearchInfo.Body.SearchList)
                    || !((SearchInfo.Body.SearchList) o).getPoi().toLowerCase().contains(part)) return false;
            hits++;
        }
        return hits > 0;
    }

    /** True when the route search list shows search hits and every name holds the text. */
    public static boolean routeHitsHold(ListView list, String part) {
        if (!(list.getAdapter() instanceof WrapperListAdapter)) return false;
        ListAdapter a = ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        if (!(a instanceof SearchFavAutoCompleteAdapter) || a.getCount() == 0) return false;
        List<?> rows = (List<?>) a.getItem(0);
        for (Object o : rows) {
            if (!(o instanceof RouteSearchDTO) || !((RouteSearchDTO) o).getInfo().getPoi().toLowerCase().contains(part)) return false;
        }
        return true;
    }

    /** Position of the first hit of that type, or -1. */
    public static int firstOfType(ListView list, String type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof SearchInfo.Body.SearchList && type.equals(((SearchInfo.Body.SearchList) o).getType())) return i;
        }
        return -1;
    }

    /** The screen the activity started last, for a screen that answers with a result. */
    public static final class Child<T extends Activity> {
        public final Intent request;
        public final ActivityController<T> controller;

        Child(Intent request, ActivityController<T> controller) {
            this.request = request;
            this.controller = controller;
        }

        public T get() {
            return controller.get();
        }

        /** The child has finished: its caller comes back to the front with the child's result. */
        public void returnTo(ActivityController<? extends Activity> parent) {
            shadowOf(parent.get()).receiveResult(request, shadowOf(get()).getResultCode(), shadowOf(get()).getResultIntent());
            parent.restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Like AppTest.open, keeping what is needed to hand a result back; the caller is stopped meanwhile. */
    public static <T extends Activity> Child<T> startedForResult(ActivityController<? extends Activity> from, Class<T> type) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from.get()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                from.pause().stop();
                return new Child<T>(next, Robolectric.buildActivity(type, next).setup());
            }
            if (next == null) SystemClock.sleep(10);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The controller of the screen the activity starts (passing over others it starts meanwhile). */
    public static <T extends Activity> ActivityController<T> controllerOf(Activity from, Class<T> type) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup();
            }
            if (next == null) SystemClock.sleep(10);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Swipes the visible row at the position from right to left, as a finger would, and lets it open. */
    public static void swipeLeft(ListView list, int position) {
        swipeLeft(list, list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Swipes the row (a child of the list) from right to left and lets it settle. */
    public static void swipeLeft(ViewGroup list, View row) {
        float y = row.getTop() + row.getHeight() / 2f, x0 = list.getWidth() - 10, x1 = 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
        AppTest.idle(300);
    }

    /** The button of the row's opened swipe menu at that index (the row holds its item view and its menu). */
    public static View menuButton(ListView list, int position, int index) {
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        ViewGroup menu = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        return menu.getChildAt(index);
    }
}
