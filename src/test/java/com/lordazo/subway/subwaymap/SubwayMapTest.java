/*
 * Exercises the map screen reached from the main screen's subway tile: touch handling on the map
 * view, the city picker, the station pop-up with its next trains, and marking a favourite.
 * Gestures go straight into the map view's dispatchTouchEvent, and the results are read back from
 * its image matrix. Work that ends off the main thread, such as a new city's bitmap, timetable
 * pages or server records, is waited on with until instead of a fixed idle. Expected train times
 * come from StationSQLOperator so they follow the same database the screen reads.
 */
package com.lordazo.subway.subwaymap;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The subway map, from the main screen's subway tile. */
public class SubwayMapTest extends SubwayMapBase {

    @Test
    public void panAndPinchZoomStayInsideTheMap() {
        // A one-finger drag from (200, 300) to (150, 220) must move the map's translation by -50
        // and -80.
        SubwayLineActivity map = openMap();
        float[] before = matrixOf(map);
        touch(map, event(MotionEvent.ACTION_DOWN, 200, 300));
        touch(map, event(MotionEvent.ACTION_MOVE, 150, 220));
        touch(map, event(MotionEvent.ACTION_UP, 150, 220));
        float[] dragged = matrixOf(map);
        assertEquals(before[1] - 50, dragged[1], 0.5f);
        assertEquals(before[2] - 80, dragged[2], 0.5f);

        // spread two fingers far apart: the scale stops at 3
        touch(map, event(MotionEvent.ACTION_DOWN, 150, 200));
        // The second finger goes down as pointer index 1, shifted into the action as Android
        // encodes it.
        touch(map, event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 200, 170, 220));
        // The finger spacing grows from about 28 px to about 541 px, a ratio near 19, yet the
        // scale stops at 3.
        touch(map, event(MotionEvent.ACTION_MOVE, 10, 10, 310, 460));
        assertEquals(3f, matrixOf(map)[0], 0.001f);
        touch(map, event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 310, 460));
        touch(map, event(MotionEvent.ACTION_UP, 10, 10));

        // pinch them together: the map still covers the screen
        touch(map, event(MotionEvent.ACTION_DOWN, 10, 10));
        touch(map, event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 310, 460));
        // Pinching back would shrink the map below the screen, so the scale stops where the map
        // just covers the root view.
        touch(map, event(MotionEvent.ACTION_MOVE, 150, 200, 170, 220));
        android.graphics.Rect r = map.getMapView().getRect();
        ViewGroup root = map.findViewById(android.R.id.content);
        // The cover scale is the larger of the two ratios: a 480 x 800 root over a 2000 x 1600 map
        // gives max(0.24, 0.5) = 0.5.
        float cover = Math.max((float) root.getRootView().getWidth() / r.width(), (float) root.getRootView().getHeight() / r.height());
        assertEquals(cover, matrixOf(map)[0], 0.001f);
    }

    @Test
    public void changeCityInThePicker() {
        SubwayLineActivity map = openMap();
        // The city button opens the picker dialog; choosing Busan closes it and loads Busan's map,
        // whose bitmap is 1800 pixels wide.
        map.findViewById(R.id.btn_select_location).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.btn_busan).performClick();
        until(() -> StaticValue.subwaymap.getWidth() == 1800);
        // The choice is saved in preferences and in StaticValue.location, and a page view with
        // value BU reaches the server.
        assertEquals("BU", PreferenceUtil.getLocation());
        assertEquals("BU", StaticValue.location);
        assertFalse(picker.isShowing());
        waitForMap(map);
        // Station 2107, Seomyeon, can be tapped only on Busan's map, which confirms the map really
        // changed.
        tapStation(map, "2107");
        assertEquals(1800, map.getMapView().getRect().width());
        assertEquals("Seomyeon", ((TextView) map.findViewById(R.id.tv_station_name)).getText().toString());
        until(() -> !server.store().records("pv", r -> "BU".equals(r.get("val").getAsString())).isEmpty());
    }

    @Test
    public void cityWithoutSubwayForcesThePicker() {
        Context app = RuntimeEnvironment.getApplication();
        // A saved city without a subway makes the map open with a notice whose confirm button
        // opens the picker.
        app.getSharedPreferences("data_saved", Context.MODE_PRIVATE).edit().putString("location", "JJ").commit();
        SubwayLineActivity map = openMap();
        assertEquals(str(map, R.string.setting_location), latestNotice());
        latestNoticeDialog().findViewById(R.id.btn_yes).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.btn_daegu).performClick();
        // Choosing Daegu sets the location to DG and loads its 1200-pixel-wide map.
        until(() -> "DG".equals(StaticValue.location) && StaticValue.subwaymap.getWidth() == 1200);
    }

    @Test
    public void tapStationShowsLinesAndNextTrains() {
        setClock(10, 0);
        SubwayLineActivity map = openMap();
        // Seoul Station lies on two lines, so the pop-up lists two lines and its pager gets one
        // page for each.
        tapStation(map, "1101");   // Seoul Station, lines 1 and 4
        assertEquals("Seoul Station", ((TextView) map.findViewById(R.id.tv_station_name)).getText().toString());
        assertTrue(shown(map.findViewById(R.id.selectDiv)));
        assertTrue(shown(map.findViewById(R.id.selected_station_detail_div)));
        assertEquals(2, ((ViewGroup) map.findViewById(R.id.stationdetail_linelist)).getChildCount());
        until(() -> ((ViewGroup) map.findViewById(R.id.pager)).getChildCount() == 2);
        // the first page is line 1: its next train toward higher codes (direction 2), read off the main thread
        List<SubwayTimeDTO> next = StationSQLOperator.get(map).getStationTimeList("SE", "1101", 2);
        assertTrue(next.size() >= 2);
        String end = StationSQLOperator.get(map).getBycode(next.get(0).getTostation()).getName();
        ViewGroup page = (ViewGroup) ((ViewGroup) map.findViewById(R.id.pager)).getChildAt(0);
        TextView shown = page.findViewById(R.id.Downstream_name);
        // The page shows the first train as HH:mm, two spaces, then its terminal station's name;
        // it is filled off the main thread, so the test waits for it.
        until(() -> (next.get(0).getTime().substring(0, 5) + "  " + end).equals(shown.getText().toString()));
        assertEquals("Seoul Station", ((TextView) page.findViewById(R.id.lineBarNameText)).getText().toString());
    }

    @Test
    public void favouriteStationFromThePopup() {
        SubwayLineActivity map = openMap();
        tapStation(map, "1405");
        // The bookmark box in Myeong-dong's pop-up adds a favourite of type 0 on the server; a
        // second click removes it.
        CheckBox box = map.findViewById(R.id.cb_mainpop_bookmark);
        idle(50);
        box.performClick();
        idle(1000);
        // Favourites are stored on the test server, so the count for 51405 is polled until the
        // request lands.
        until(() -> MainRoutesView.favourites(server, "51405") == 1);
        JsonObject fav = server.store().records("favorites").get(0);
        assertEquals("0", fav.get("type").getAsString());
        assertEquals("Myeong-dong", fav.get("poi").getAsString());
        box.performClick();
        until(() -> MainRoutesView.favourites(server, "51405") == 0);
    }
}
