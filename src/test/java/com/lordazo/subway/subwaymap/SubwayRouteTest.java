/*
 * Drives the Seoul and Busan subway map screens from end to end. Stations are tapped on the map
 * and released onto the start and end buttons, or found through the search screen, and the route
 * screen this opens is checked for its time, fare, transfers and stations. The route checks read
 * StaticValue.result, the shared list of computed routes that the route screen shows. Side effects
 * are checked after the screens have acted: the route search logged on the server, the
 * recommendation lists and the bookmark read back through BookmarkSQLOperator.
 */
package com.lordazo.subway.subwaymap;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start and end, the station search, the route screen, route bookmarks. */
public class SubwayRouteTest extends SubwayMapBase {

    @Test
    public void routeFromThePopupShowsTimeFareAndStations() {
        SubwayLineActivity map = openMap();
        TransferModeActivity route = route(map, "1103", "1405");   // Jonggak (line 1) -> Myeong-dong (line 4)
        // Exactly two route options come back for this pair, and the usetime checks below compare
        // the screen against entries 0 and 1 of this same list.
        assertEquals(2, StaticValue.result.size());
        assertEquals("Jonggak", text(route, R.id.transfer_fromstation));
        assertEquals("Myeong-dong", text(route, R.id.transfer_tostation));
        assertEquals("1", text(route, R.id.transfer_trans));
        // The fare is shown with a grouping comma; SubwayRulesTest expects the same 1,350 for this
        // trip.
        assertEquals("1,350", text(route, R.id.transfer_price));
        // The detail container must hold more than two children, so a route drawn with only its
        // two end rows fails.
        assertTrue(((ViewGroup) route.findViewById(R.id.transfer_detail_maindiv)).getChildCount() > 2);
        // The screen shows the route time cast to int, so a time of 12.5 minutes is shown as 12.
        assertEquals(String.valueOf((int) StaticValue.result.get(0).getTime()), text(route, R.id.transfer_usetime));
        route.findViewById(R.id.btn_transfer_tab_left).performClick();   // fastest
        // A short idle lets the tab switch take effect before the time text is read again.
        idle(300);
        assertEquals(String.valueOf((int) StaticValue.result.get(1).getTime()), text(route, R.id.transfer_usetime));
        // the route search was logged with both stations
        until(() -> server.store().records("searchStartArrv").size() == 1);
        // The logged start id is the map code 1103 with a 5 in front, so the log uses a different
        // id form from the station codes passed to route().
        assertEquals("51103", server.store().records("searchStartArrv").get(0).get("startPdId").getAsString());
    }

    @Test
    public void sameStationAsStartAndEndIsRefused() {
        SubwayLineActivity map = openMap();
        tapStation(map, "1405");
        release(map, R.id.select_qidian);
        tapStation(map, "1405");
        release(map, R.id.select_end);
        // Releasing the start station onto the end button is refused with the select-again notice,
        // and endStation stays null.
        assertEquals(str(map, R.string.station_select_again), latestNotice());
        assertNull(map.endStation);
    }

    @Test
    public void endStationTypedInTheTitleField() {
        SubwayLineActivity map = openMap();
        tapStation(map, "1103");
        release(map, R.id.select_qidian);
        // With only the start set, the station selection mode view is shown, and the end-station
        // field is tapped from it.
        assertTrue(shown(map.findViewById(R.id.ll_select_station_mode)));
        map.findViewById(R.id.input_end_station).performClick();
        SubwayLineSearchActivity search = nextUntil(map, SubwayLineSearchActivity.class);
        // The from_type extra tells the search screen that it is picking the end station.
        assertEquals("end", lastIntent.getStringExtra("from_type"));
        ((EditText) search.findViewById(R.id.et_search_input)).setText("Myeong");
        ListView list = search.findViewById(R.id.lv_search_auto_list);
        // Typing "Myeong" narrows the auto-complete list to a single match, which is then clicked
        // as item 0.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The picked station goes back to the map as an activity result; with both ends known, the
        // map then opens the route screen.
        deliverResult(map, search);
        TransferModeActivity route = nextUntil(map, TransferModeActivity.class);
        assertEquals("Myeong-dong", text(route, R.id.transfer_tostation));
    }

    @Test
    public void stationFoundByNumberIsShownOnTheMap() {
        SubwayLineActivity map = openMap();
        map.findViewById(R.id.tv_search_subway).performClick();
        SubwayLineSearchActivity search = nextUntil(map, SubwayLineSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_input)).setText("42");   // Line 4 numbers 420-427
        ListView list = search.findViewById(R.id.lv_search_auto_list);
        // Station numbers match by prefix: "42" gives eight entries and the full "424" gives one.
        assertEquals(8, list.getAdapter().getCount());
        ((EditText) search.findViewById(R.id.et_search_input)).setText("424");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        deliverResult(map, search);
        // Half a second of idle lets the map handle the returned station before its popup is read.
        idle(500);
        assertEquals("Myeong-dong", text(map, R.id.tv_station_name));
        // The selection popup must be visible, not only the station name set.
        assertTrue(shown(map.findViewById(R.id.selectDiv)));
    }

    @Test
    public void searchTabsListWhatTheServerRecommends() {
        SubwayLineActivity map = openMap();
        map.findViewById(R.id.tv_search_subway).performClick();
        SubwayLineSearchActivity search = nextUntil(map, SubwayLineSearchActivity.class);
        ListView list = search.findViewById(R.id.lv_search_list);
        // popular stations first (codes 1405, 1101, 1403, 1106 of the seed)
        until(() -> list.getAdapter().getCount() == 4);
        // The first row is Myeong-dong, the first of the seeded popular codes.
        assertEquals("Myeong-dong", ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_search_item_name1)).getText().toString());
        // recommended keywords
        search.findViewById(R.id.rl_advise_keyword).performClick();
        idle(100);
        ViewGroup words = search.findViewById(R.id.ll_container_reco_word);
        // Three keywords come back; tapping the first starts a web page whose link_url carries the
        // keyword URL-encoded, with %20 for the space.
        assertEquals(3, words.getChildCount());
        words.getChildAt(0).performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertTrue(web.getStringExtra("link_url").contains("searchWord=Myeong-dong%20shopping"));
        // hot places of the city
        idle(100);   // the tabs take one click at a time (ButterKnife's debouncing)
        search.findViewById(R.id.rl_advise_hotplace).performClick();
        // The hot-place tab reuses the same list view, now with three rows, and clicking the
        // second row passes pdId P2002 to the screen it starts.
        until(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("P2002", org.robolectric.Shadows.shadowOf(search).getNextStartedActivity().getStringExtra("pdId"));
        // After both tabs were opened, the server must hold at least two recommendation records.
        until(() -> server.store().records("trendSearch.recommend").size() >= 2);
    }

    @Test
    public void routeBookmarkIsKeptAndShownAgain() {
        SubwayLineActivity map = openMap();
        // The city is switched to Busan first, as codes 2101 and 2203 are Busan stations.
        pickCity(map, R.id.btn_busan);
        TransferModeActivity route = route(map, "2101", "2203");   // Busan Station -> Seomyeon (line 2)
        CheckBox fav = route.findViewById(R.id.cb_add_fav);
        // Checking the box stores the route as a bookmark named by its start and end codes joined
        // with a comma.
        fav.performClick();
        // Seomyeon is reached on line 1 without a transfer, so the route ends at its line-1 row
        assertEquals("2101,2107", BookmarkSQLOperator.get(route).getBookmark().get(0).getName());
        route.findViewById(R.id.btn_close).performClick();
        // Closing hands the route screen's result back to the map before the same route is asked
        // for again.
        deliverResult(map, route);
        TransferModeActivity again = route(map, "2101", "2203");
        // The second route screen for the same pair finds the stored bookmark and opens with the
        // box already checked.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_add_fav)).isChecked());
    }
}
