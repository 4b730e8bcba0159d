/*
 * Drives the station screens from the subway map through Robolectric. The detail helper taps a
 * station on the map, opens its pop-up detail, and waits, and the tests then check the web map
 * URL, the station's lines, the favourite toggle against the server, and the intents started by
 * each action button. Other tests reach the line-detail screen through a route's transfer rows,
 * check that an empty favourite reply leaves checkboxes alone, and read the timetable screen.
 * Asserted values are computed from the station database or the server's seed data where they can
 * be.
 */
package com.lordazo.subway.subwaymap;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.station.StationDetailActivity;
import com.lordazo.subway.view.activity.subway.time.SubwayTimeActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station detail with its web map, station actions, line detail, timetables. */
public class StationDetailTest extends SubwayMapBase {

    /** Map -> Seoul Station's pop-up -> station detail. */
    private SubwayDetailActivity_Webview detail(SubwayLineActivity map) {
        // The map code 1101 opens a detail whose server id is 51101; in these tests server ids are
        // the map codes with a leading 5.
        tapStation(map, "1101");
        map.findViewById(R.id.select_detail).performClick();
        SubwayDetailActivity_Webview d = nextUntil(map, SubwayDetailActivity_Webview.class);
        // The long idle gives the detail's asynchronous loading time to finish before callers
        // assert.
        idle(1500);
        return d;
    }

    /** Favourites of Seoul Station that the server's data starts with. */
    private int seedFavourites() {
        // Reads the count from the server's seed record, so later assertions follow the data, not
        // a fixed number.
        return server.store().seedFind("stations", "stationID", "51101").get("favorCnt").getAsInt();
    }

    @Test
    public void stationDetailShowsLinesExitsAndTheWebMap() {
        setClock(10, 0);
        SubwayDetailActivity_Webview d = detail(openMap());
        assertEquals("51101", lastIntent.getStringExtra("pdId"));
        String url = shadowOf((WebView) d.findViewById(R.id.wb_map)).getLastLoadedUrl();
        // The web map loads the server's POI page for this station's id.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/map/poi?") && url.contains("pdId=51101"));
        assertEquals("Seoul Station", text(d, R.id.tv_selected_station));
        assertEquals("서울역", text(d, R.id.tv_selected_station_kor));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.stationdetail_linelist)).getChildCount());
        assertEquals(str(d, R.string.gate_right), text(d, R.id.tv_station_exit_door));   // line 1 row: gate R
        // The pager fills after the server replies, so the test polls until two pages are present.
        until(() -> ((ViewGroup) d.findViewById(R.id.pager)).getChildCount() == 2);
        // the favourite count comes from the server's station info
        until(() -> (" " + seedFavourites()).equals(((CheckBox) d.findViewById(R.id.cb_mainpop_bookmark)).getText().toString()));
    }

    @Test
    public void favouriteShareReportLineMapSearchAndRouteFromTheDetail() {
        SubwayDetailActivity_Webview d = detail(openMap());
        CheckBox box = d.findViewById(R.id.cb_mainpop_bookmark);
        d.findViewById(R.id.btFavorite).performClick();
        // One click raises the shown count by one over the seed value and stores one station-type
        // favourite for 51101.
        until(box::isChecked);
        assertEquals(" " + (seedFavourites() + 1), box.getText().toString());
        assertEquals(1, MainRoutesView.favourites(server, "51101"));
        d.findViewById(R.id.btFavorite).performClick();    // the same button takes it away again
        until(() -> !box.isChecked());
        assertEquals(0, MainRoutesView.favourites(server, "51101"));

        d.findViewById(R.id.btShare).performClick();
        // Sharing starts a chooser, and the actual share intent is inside its EXTRA_INTENT extra.
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/mobile/appLandingGate?type=1&stationId=51101"));

        d.findViewById(R.id.rlReport).performClick();
        Intent report = shadowOf(d).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("51101", report.getStringExtra("id"));

        d.findViewById(R.id.tv_subwayline).performClick();
        Intent line = shadowOf(d).getNextStartedActivity();
        assertEquals(SubwayLineActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("todo", line.getStringExtra("from_type"));
        SubwayLineActivity lineMap = org.robolectric.Robolectric.buildActivity(SubwayLineActivity.class, line).setup().get();
        waitForMap(lineMap);
        until(() -> "Seoul Station".equals(text(lineMap, R.id.tv_station_name)));   // centred on the station

        d.findViewById(R.id.btSearch).performClick();
        Intent around = shadowOf(d).getNextStartedActivity();
        assertEquals(NearQuestActivity.class.getName(), around.getComponent().getClassName());
        // Search around the station opens the nearby screen with ptype "2".
        assertEquals("2", around.getStringExtra("ptype"));

        d.findViewById(R.id.btRoute).performClick();
        Intent route = shadowOf(d).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route button marks the station as the route's end point.
        assertEquals("KEY_ROUTE_END", route.getBundleExtra("KEY_BUNDLE_DATA").getString("KEY_ROUTE_TYPE"));
    }

    @Test
    public void lineDetailStepsToNeighboursAndKeepsTheLocalBookmark() {
        setClock(10, 0);
        SubwayLineActivity map = openMap();
        // The route from 1103 to 1405 gives a transfer detail whose first row is the start
        // station.
        TransferModeActivity route = route(map, "1103", "1405");
        route.findViewById(R.id.transfer_getdetail).performClick();
        idle(300);
        ViewGroup rows = route.findViewById(R.id.transfer_detail_maindiv);
        rows.getChildAt(0).performClick();   // the start station row
        StationDetailActivity station = nextUntil(route, StationDetailActivity.class);
        assertEquals("Jonggak", text(station, R.id.tv_top_bar_title));
        RecyclerView lines = station.findViewById(R.id.rv_station_info_container);
        // The holder is created with view type 0 and bound at position 0 to read the first line's
        // neighbours.
        RecyclerView.ViewHolder h = lines.getAdapter().createViewHolder(lines, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) lines.getAdapter()).bindViewHolder(h, 0);
        View row = h.itemView;
        assertEquals("City Hall", text(row, R.id.tv_prev_station_name));
        // Stepping to the next station refreshes the same screen, and its title changes rather
        // than a new screen opening.
        row.findViewById(R.id.ll_station_detail_next).performClick();
        assertEquals("Jongno 3(sam)-ga", text(station, R.id.tv_top_bar_title));

        CheckBox bookmark = station.findViewById(R.id.cb_station_bookmark);
        idle(500);   // the station's favourite state has come from the server
        // One click must both add the server favourite and set the local bookmark flag of station
        // 1104 to 1.
        bookmark.performClick();
        // kept on the server and, once the server's state is back, in the station table
        until(() -> MainRoutesView.favourites(server, "51104") == 1 && bookmark.isChecked()
                && com.lordazo.subway.util.db.StationSQLOperator.get(station).getBycode("1104").getBookmark() == 1);
    }

    /** A favourite-state reply without a body leaves the station's box as it was, on the station screen and the map. */
    @Test
    public void favouriteReplyWithoutABodyLeavesTheBox() {
        // Parsing "{}" gives a reply object with no fields, the case both screens must ignore.
        com.lordazo.subway.network.vo.SubwayFavInfo empty = new com.google.gson.Gson().fromJson("{}", com.lordazo.subway.network.vo.SubwayFavInfo.class);
        StationDetailActivity station = org.robolectric.Robolectric.buildActivity(StationDetailActivity.class,
                new Intent(installDatabase(), StationDetailActivity.class).putExtra("station_name", "钟阁")).setup().get();
        idle(500);   // the server's state is in
        CheckBox bookmark = station.findViewById(R.id.cb_station_bookmark);
        bookmark.setChecked(true);
        // Refreshing with the empty reply keeps the box ticked on the station screen, and then on
        // the map pop-up.
        station.refreshView(empty);
        assertTrue(bookmark.isChecked());

        SubwayLineActivity map = openMap();
        tapStation(map, "1101");
        idle(500);
        CheckBox mapBox = map.findViewById(R.id.cb_mainpop_bookmark);
        mapBox.setChecked(true);
        map.refreshView(empty);
        assertTrue(mapBox.isChecked());
    }

    @Test
    public void timetablesByDayAndFirstAndLastTrains() {
        SubwayLineActivity map = openMap();
        tapStation(map, "1405");
        map.findViewById(R.id.btn_time_table).performClick();
        SubwayTimeActivity time = nextUntil(map, SubwayTimeActivity.class);
        assertEquals("Myeong-dong", text(time, R.id.tv_title));
        assertEquals("Chungmuro", text(time, R.id.tv_prev_station));
        assertEquals("Hoehyeon", text(time, R.id.tv_next_station));
        RecyclerView list = time.findViewById(R.id.lv_time_table);
        // Twenty rows cover the hours 05 to 24, so position 0 is 05.
        assertEquals(20, list.getAdapter().getItemCount());   // one row per hour, 05 to 24
        time.findViewById(R.id.btn_date).performClick();
        idle(100);   // ButterKnife takes one click at a time
        // The day pop-up is read through reflection from the private field mPopup.
        android.widget.PopupWindow days = org.robolectric.util.ReflectionHelpers.getField(time, "mPopup");
        assertTrue(days.isShowing());
        // Choosing Saturday relabels the date button.
        days.getContentView().findViewById(R.id.btn_saturday).performClick();
        assertEquals(str(time, R.string.saturday), text(time, R.id.btn_date));
        // the 10 o'clock row lists Saturday's departures toward Chungmuro on the left
        java.util.List<String> expected = new java.util.ArrayList<>();
        // Day 2 is Saturday and iotag 1 is the direction shown in the left column. Position 5 is
        // the 10 o'clock row, since 10 minus 5 is 5.
        for (com.lordazo.subway.model.dto.subway.SubwayTimeDTO t : com.lordazo.subway.util.db.StationSQLOperator.get(time).getTimeList("1405", 2)) {
            if (t.getIotag() == 1 && t.getTime().startsWith("10")) expected.add(t.getTime().substring(0, 5) + " " + t.getTostation());
        }
        assertEquals(expected, rowTexts(list, 5, R.id.prev_time_container));
        time.findViewById(R.id.btn_first_last).performClick();
        // First-and-last mode shrinks the list to two rows, and the first row's left column starts
        // at 05.
        assertEquals(2, list.getAdapter().getItemCount());
        java.util.List<String> first = rowTexts(list, 0, R.id.prev_time_container);
        assertTrue(first.toString(), first.get(0).startsWith("05:"));
    }

    /** Texts of the time entries in one column of a timetable row. */
    private static java.util.List<String> rowTexts(RecyclerView list, int position, int column) {
        // Creates a view-type-0 holder and binds the row, then collects the text of each child of
        // the chosen column.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(h, position);
        ViewGroup c = h.itemView.findViewById(column);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) out.add(((android.widget.TextView) c.getChildAt(i)).getText().toString());
        return out;
    }
}
