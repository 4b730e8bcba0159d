/*
 * Covers the map screen's side features: nearest stations from a reported location, the
 * major-station and duty-free modes, hiding the chrome, the banners and the Papago button.
 * Location is fed to LocationHelper's listener callbacks before the map opens, so the near-station
 * button sees a fix, or none when both coordinates are zero. Mode tests tap points given in
 * full-size map pixels, halved to the decoded map's pixels before tapMapPoint drags them to the
 * centre. Clicks that reach the test server are checked by polling its store with until, since
 * they are sent off the main thread. Both mode tests end by switching city to show the Seoul-only
 * notice.
 */
package com.lordazo.subway.subwaymap;

import android.content.Intent;
import android.location.Location;
import android.widget.ListView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.papago.PapagoActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.custom.SubwaymapImageView;
import com.lordazo.subway.view.dialog.NearStationDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Near stations, map modes, banners, chrome, Papago. */
public class SubwayMapModesTest extends SubwayMapBase {

    /** The device's location service reports GPS on and, if given, a fix. */
    private static void gps(double lat, double lng) {
        // The helper is fetched by application context and its provider and location callbacks are
        // called directly, standing in for the platform's location service.
        LocationHelper helper = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.onProviderEnabled("gps");
        // A latitude of zero means no fix: GPS is reported on, but no location is delivered.
        if (lat != 0) {
            Location l = new Location("gps");
            l.setLatitude(lat);
            l.setLongitude(lng);
            helper.onLocationChanged(l);
        }
    }

    /**
     * Like openMap, but the location is reported after the app starts and before the map opens.
     */
    private SubwayLineActivity openMapAt(double lat, double lng) {
        MainActivity main = startApp();
        gps(lat, lng);
        waitForDatabase(main);
        main.findViewById(R.id.rl_main_1).performClick();
        SubwayLineActivity map = open(main, SubwayLineActivity.class);
        waitForMap(map);
        return map;
    }

    @Test
    public void nearestStationsWithinOneKilometreAndJumpToOne() {
        // A point in central Seoul with three stations within a kilometre; row 1 of the nearest
        // list is Jonggak.
        SubwayLineActivity map = openMapAt(37.5640, 126.9850);
        map.findViewById(R.id.btn_near_station).performClick();
        NearStationDialog near = nextUntil(map, NearStationDialog.class);
        ListView list = near.findViewById(R.id.lvNearPop);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Jonggak", text(list.getAdapter().getView(1, null, list), R.id.txt_name));
        // Picking row 1 finishes the dialog with a result; deliverResult hands it to the map,
        // which selects that station in its pop-up.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        deliverResult(map, near);
        idle(500);
        assertEquals("Jonggak", text(map, R.id.tv_station_name));

        // in Daejeon, 300 m from Panam alone, with Seoul's map: the map moves to Daejeon's and to it
        SubwayLineActivity seoul = openMapAt(36.3190, 127.4630);
        seoul.findViewById(R.id.btn_near_station).performClick();
        NearStationDialog one = nextUntil(seoul, NearStationDialog.class);
        assertTrue(one.isFinishing());
        deliverResult(seoul, one);
        idle(500);
        assertEquals("DJ", StaticValue.location);
        assertEquals("Panam", text(seoul, R.id.tv_station_name));
    }

    @Test
    public void noLocationFixGivesItsNotice() {
        // Zero coordinates deliver no fix, so the button shows the detection-failed notice instead
        // of opening the dialog.
        SubwayLineActivity map = openMapAt(0, 0);
        map.findViewById(R.id.btn_near_station).performClick();
        assertEquals(str(map, R.string.gps_detect_fail), latestNotice());
    }

    @Test
    public void majorStationsAndTheirLandmarksInSeoulOnly() {
        SubwayLineActivity map = openMap();
        // The mode button switches the map to MAJOR mode, redraws it, and relabels itself to offer
        // normal stations.
        map.findViewById(R.id.btn_mode).performClick();
        waitForMap(map);
        assertEquals(SubwaymapImageView.MODE.MAJOR.ordinal(), map.getMapView().getMode());
        assertEquals(str(map, R.string.st_normal_station), text(map, R.id.btn_mode));
        // the palace's landmark box (top-left 3050,700 of the full-size map, 400 px square)
        tapMapPoint(map, (3050 + 200) / 2f, (700 + 200) / 2f);
        idle(200);
        assertTrue(shown(map.findViewById(R.id.rl_landmark_div)));
        assertEquals("Gyeongbokgung Palace", text(map, R.id.tv_landmark_name));
        map.findViewById(R.id.ll_landmark_box).performClick();
        // The landmark box opens the place detail screen with the palace's place id.
        Intent place = shadowOf(map).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("P2002", place.getStringExtra("pdId"));

        // Busan has no major-station mode, so the button only shows the Seoul-only notice.
        pickCity(map, R.id.btn_busan);
        map.findViewById(R.id.btn_mode).performClick();
        assertEquals(str(map, R.string.majorinfo_seoul_only), latestNotice());
    }

    @Test
    public void dutyFreePinsOpenTheirPage() {
        SubwayLineActivity map = openMap();
        // The duty-free button switches to MAPPING mode and shows its close button; idle lets the
        // switch finish.
        map.findViewById(R.id.btn_mapping).performClick();
        idle(1500);
        assertEquals(SubwaymapImageView.MODE.MAPPING.ordinal(), map.getMapView().getMode());
        assertTrue(shown(map.findViewById(R.id.btn_mapping_close)));
        // The pin at (4032, 2049) full size is tapped at (2016, 1024.5) on the decoded map.
        tapMapPoint(map, 4032 / 2f, 2049 / 2f);   // the Myeong-dong pin
        Intent page = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("dutyfree"));
        // The click log reaches the test server off the main thread, either counted under log.18.0
        // or stored as a log record whose menuCd is 18.
        until(() -> server.store().count("log.18.0") > 0 || !server.store().records("log", r -> "18".equals(r.get("menuCd").getAsString())).isEmpty());
        // Closing brings the map back to NORMAL mode.
        map.findViewById(R.id.btn_mapping_close).performClick();
        assertEquals(SubwaymapImageView.MODE.NORMAL.ordinal(), map.getMapView().getMode());

        // Daegu has no duty-free mode either, so only the Seoul-only notice shows.
        pickCity(map, R.id.btn_daegu);
        map.findViewById(R.id.btn_mapping).performClick();
        assertEquals(str(map, R.string.majorinfo_seoul_only), latestNotice());
    }

    @Test
    public void hideAndShowTheChrome() {
        SubwayLineActivity map = openMap();
        // One press hides the title bar, the bottom menu and the floating menu; the second press
        // brings them back.
        map.findViewById(R.id.btn_show_hide).performClick();
        assertFalse(shown(map.findViewById(R.id.ll_titlebar_div)));
        assertFalse(shown(map.findViewById(R.id.ll_bottom_menu)));
        assertFalse(shown(map.findViewById(R.id.ll_floating_menu)));
        map.findViewById(R.id.btn_show_hide).performClick();
        assertTrue(shown(map.findViewById(R.id.ll_titlebar_div)));
        assertTrue(shown(map.findViewById(R.id.ll_floating_menu)));
    }

    @Test
    public void bottomAndStationBannersOpenTheirTargets() {
        SubwayLineActivity map = openMap();
        // bottom banner 11 of the seed: an in-app web page
        until(() -> map.findViewById(R.id.iv_subway_ad).hasOnClickListeners());
        map.findViewById(R.id.iv_subway_ad).performClick();
        Intent web = shadowOf(map).getNextStartedActivity();
        assertEquals(InsideWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Banner 11 opens the in-app web view with its coupon page.
        assertTrue(web.getStringExtra("link_url").endsWith("/tripinfo/coupons/21?from=app"));
        // Myeong-dong's station banner: its place
        tapStation(map, "1405");
        // Tapping Myeong-dong shows its station banner once loaded; that banner opens place P2001.
        until(() -> shown(map.findViewById(R.id.iv_banner)) && map.findViewById(R.id.iv_banner).hasOnClickListeners());
        map.findViewById(R.id.iv_banner).performClick();
        Intent place = shadowOf(map).getNextStartedActivity();
        assertEquals("P2001", place.getStringExtra("pdId"));
        // Both banner clicks must be logged on the server exactly once each.
        until(() -> server.store().count("bannerClick.92.81") == 1 && server.store().count("bannerClick.52.11") == 1);
    }

    @Test
    public void papagoButtonOpensTheTranslator() {
        SubwayLineActivity map = openMap();
        // The Papago button starts the translator screen and logs one click on the server.
        map.findViewById(R.id.btn_right_menu_papago).performClick();
        assertEquals(PapagoActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        until(() -> server.store().count("papagoClick.02.btn") == 1);
    }
}
