package com.lordazo.subway.transport;

import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordazo.subway.constant.StaticValue;

import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.UnaryOperator;

import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;


/** What the transport and place tests share: the device's position, a swipe, a view by its text, a failing or held route. */
public final class Screens {
    private Screens() {}

    /** The device's position as the app keeps it (the GPS is on: AppTest's location service takes the app's GPS listener). */
    public static void gpsAt(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        StaticValue.myLocation = l;
    }

    /** Drags the list row at that position to the left, as a finger does to open its swipe menu. */
    public static void swipeLeft(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
    }

    /** From now on the stand-in answers that path with a server error (500). */
    public static void serverError(StubServer server, String path) {
        answer(server, path, req -> Reply.text(500, "text/plain", "down"));
    }

    /** From now on the stand-in answers that path by the handler. */
    public static void answer(StubServer server, String path, Router.Handler handler) {
        route(server, path, h -> handler);
    }

    /** From now on the stand-in answers that path only once the latch it hands back is counted down. */
    public static CountDownLatch held(StubServer server, String path) {
        CountDownLatch go = new CountDownLatch(1);
        route(server, path, h -> req -> {
            go.await();
            return h.handle(req);
        });
        return go;
    }

    private static void route(StubServer server, String path, UnaryOperator<Router.Handler> change) {
        String[] segments = path.substring(1).split("/");
        for (Object r : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "router"), "routes")) {
            if (Arrays.equals(segments, ReflectionHelpers.getField(r, "segments")))
                ReflectionHelpers.setField(r, "handler", change.apply(ReflectionHelpers.getField(r, "handler")));
        }
    }

    /** The first view under root whose text is that text, or null. */
    public static TextView withText(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
