package com.lordazo.subway.subwaymap;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.InputStream;

/** Helpers of the subway map tests: the way in from the start, the database, taps on the map. */
public abstract class SubwayMapBase extends AppTest {

    @Before
    public void mapState() {
        // the map screen's own statics, which outlive a test like the app's (AppTest resets those)
        try {
            java.lang.reflect.Field f = SubwayLineActivity.class.getDeclaredField("STATE_SUBWAY_ACT");
            f.setAccessible(true);
            f.set(null, "SE");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SubwayLineActivity.isMapMode = false;
        StaticValue.language = 3;
    }

    private static final java.util.TimeZone REAL_ZONE = java.util.TimeZone.getDefault();

    /**
     * Makes the local clock read about hh:mm: the screens take the time of day from new Date() and
     * Calendar in the default time zone, so a zone of the right offset sets it (the date may move
     * by a day, the minutes run on in real time).
     */
    protected static void setClock(int hh, int mm) {
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis() % day, want = (hh * 60L + mm) * 60 * 1000;
        long offset = ((want - now) % day + day) % day;
        if (offset > day / 2) offset -= day;
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, "Test"));
    }

    @After
    public void restoreClock() {
        java.util.TimeZone.setDefault(REAL_ZONE);
    }

    /** Waits until IntroRepository's background copy has put the station database in place. */
    protected void waitForDatabase(android.content.Context context) {
        final File db = context.getDatabasePath("seoulsubway.db");
        final long size = rawSize(context);
        waitFor(() -> db.length() == size);
        try { Thread.sleep(100); } catch (InterruptedException ignored) { }
        StationSQLOperator.setNull();
    }

    private static long rawSize(android.content.Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.coredata)) {
            long n = 0;
            byte[] b = new byte[65536];
            for (int r; (r = in.read(b)) > 0; ) n += r;
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher -> main screen -> subway tile; returns the map once it has drawn its city. */
    protected SubwayLineActivity openMap() {
        MainActivity main = startApp();
        waitForDatabase(main);
        main.findViewById(R.id.rl_main_1).performClick();
        SubwayLineActivity map = open(main, SubwayLineActivity.class);
        waitForMap(map);
        return map;
    }

    /** Runs the looper until the map bitmap, its rect and the MATRIX scale type are in place. */
    protected void waitForMap(final SubwayLineActivity map) {
        idle(2500); // the map is drawn one second after start, centred one second later
        until(() -> map.getMapView().getRect() != null
                && map.getMapView().getScaleType() == android.widget.ImageView.ScaleType.MATRIX);
        idle(400);
    }

    /** Screen point (in the map view) of a point of the decoded map. */
    protected float[] screenPoint(SubwayLineActivity map, float bx, float by) {
        float[] v = new float[9];
        map.getMapView().getImageMatrix().getValues(v);
        return new float[]{bx * v[Matrix.MSCALE_X] + v[Matrix.MTRANS_X], by * v[Matrix.MSCALE_Y] + v[Matrix.MTRANS_Y]};
    }

    /** A tap (down + up) through the map's touch listener. */
    protected void tap(SubwayLineActivity map, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(map, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        touch(map, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(200);
    }

    /** Drags the map (one finger) so the station comes to the middle of the view, then taps it. */
    protected void tapStation(SubwayLineActivity map, String code) {
        StationDTO s = StationSQLOperator.get(map).getBycode(code);
        tapMapPoint(map, s.getPosX(), s.getPosY());
    }

    /** Drags the map so the point (pixels of the decoded map) comes to the middle, then taps it. */
    protected void tapMapPoint(SubwayLineActivity map, float bx, float by) {
        float[] p = screenPoint(map, bx, by);
        float cx = map.getMapView().getWidth() / 2f, cy = map.getMapView().getHeight() / 2f;
        touch(map, event(MotionEvent.ACTION_DOWN, cx, cy));
        touch(map, event(MotionEvent.ACTION_MOVE, 2 * cx - p[0], 2 * cy - p[1]));
        touch(map, event(MotionEvent.ACTION_UP, 2 * cx - p[0], 2 * cy - p[1]));
        idle(600);
        p = screenPoint(map, bx, by);
        org.junit.Assert.assertTrue("station off screen: " + p[0] + "," + p[1], p[0] >= 0 && p[1] >= 0
                && p[0] < map.getMapView().getWidth() && p[1] < map.getMapView().getHeight());
        tap(map, p[0], p[1]);
    }

    protected boolean touch(SubwayLineActivity map, MotionEvent e) {
        return map.getMapView().dispatchTouchEvent(e); // the view hands it to its MulitPointTouchListener
    }

    /** A one- or two-finger event at the given points (x0, y0[, x1, y1]). */
    protected static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The map's current scale and translation {scale, transX, transY}. */
    protected static float[] matrixOf(SubwayLineActivity map) {
        float[] v = new float[9];
        map.getMapView().getImageMatrix().getValues(v);
        return new float[]{v[Matrix.MSCALE_X], v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    /** The text of the notice dialog shown last. */
    protected static String latestNotice() {
        return ((android.widget.TextView) latestNoticeDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    /** The notice dialog (DialogFactory) shown last and still showing. */
    protected static android.app.Dialog latestNoticeDialog() {
        java.util.List<android.app.Dialog> all = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(R.id.tv_content) != null) return all.get(i);
        }
        throw new AssertionError("no notice dialog showing");
    }

    protected static String str(android.content.Context c, int id) {
        return c.getString(id);
    }

    /** Picks a city in the map's city picker and waits for its map. */
    protected void pickCity(SubwayLineActivity map, int button) {
        map.findViewById(R.id.btn_select_location).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
        waitForMap(map);
    }

    /** A finger lifted on a pop-up button (the start/end buttons act on ACTION_UP). */
    protected void release(SubwayLineActivity map, int id) {
        map.findViewById(id).dispatchTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        idle(300);
    }

    /** Taps start on one station and end on another; returns the route screen that opens. */
    protected com.lordazo.subway.view.activity.subway.TransferModeActivity route(SubwayLineActivity map, String from, String to) {
        tapStation(map, from);
        release(map, R.id.select_qidian);
        tapStation(map, to);
        release(map, R.id.select_end);
        return nextUntil(map, com.lordazo.subway.view.activity.subway.TransferModeActivity.class);
    }

    /** Like next(), but lets the looper's clock run while waiting (delayed posts, AsyncTasks). */
    protected <T extends android.app.Activity> T nextUntil(android.app.Activity from, Class<T> type) {
        final android.content.Intent[] next = new android.content.Intent[1];
        until(() -> {
            android.content.Intent i;
            while ((i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        lastIntent = next[0];
        return org.robolectric.Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The intent of the screen nextUntil started last. */
    protected android.content.Intent lastIntent;

    /** Hands a screen's result back to the screen that started it for a result. */
    protected void deliverResult(android.app.Activity from, android.app.Activity finished) {
        org.robolectric.shadows.ShadowActivity f = org.robolectric.Shadows.shadowOf(finished);
        org.junit.Assert.assertTrue(finished.isFinishing());
        org.robolectric.Shadows.shadowOf(from).receiveResult(lastIntent, f.getResultCode(), f.getResultIntent());
        idle(300);
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
