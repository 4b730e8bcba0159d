/*
 * Drives the bookmark screen and the tour screens near a station through Robolectric. The bookmark
 * list merges station rows flagged in the station table with route rows from the bookmark table,
 * and its hot-place tab loads the member's place favourites from the server. The row helper builds
 * and binds one row view on demand, so assertions and clicks do not depend on the list being laid
 * out. Place and web links are checked through the intents the screens start, and the web map's
 * link handling is driven by calling its WebViewClient directly.
 */
package com.lordazo.subway.subwaymap;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.util.db.StationSQLOperator;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.bookmark.BookMarkActivity;
import com.lordazo.subway.view.activity.subway.tour.SubwayNearTourActivity;
import com.lordazo.subway.view.activity.webview.StationNearMapActivity;
import com.lordazo.subway.view.activity.webview.TourSearchActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No class of the code opens BookMarkActivity or SubwayNearTourActivity (and none
 * of the missing ones would), so those two start here with the extras their code reads.
 */
public class StationBookmarkTourTest extends SubwayMapBase {

    /** Binds row position of a RecyclerView list into a fresh row view. */
    private static View row(RecyclerView list, int position) {
        // The holder is created for the view type of that position, so mixed lists such as
        // stations next to routes get the matching layout.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(h, position);
        // Every call returns a new view, so anything changed on one returned view stays off the
        // next call's view unless the adapter's data holds it.
        return h.itemView;
    }

    @Test
    public void bookmarksOfStationsRoutesAndPlacesAreEditedAndDeleted() {
        // The station database must be in place before StationSQLOperator reads or updates station
        // codes.
        Context app = installDatabase();
        startApp();   // a member id and the station database
        // a station bookmarked on the line detail, a route bookmarked on the route screen, a place favourite
        StationDTO seoul = StationSQLOperator.get(app).getBycode("1101");
        seoul.setBookmark(1);
        // A bookmark flag of 1 written through update is what puts a station on the bookmark list.
        StationSQLOperator.get(app).update(seoul);
        // A route bookmark for city SE keyed by the code pair "1103,1405". The two display names
        // are kept as saved.
        BookmarkSQLOperator.get(app).saveBookmarkDB("SE", "1103,1405", "钟阁", "明洞");
        JsonObject fav = new JsonObject();
        fav.addProperty("memberId", StaticValue.user_memberId);
        fav.addProperty("pdId", "P2002");
        // The place favourite is stored on the server under the member id that startApp set, so
        // only the hot-place tab lists it.
        server.store().add("placeFavorites", fav);

        BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        RecyclerView list = marks.findViewById(R.id.rc_bookmark_list);
        // Two rows: the bookmarked station and the route. The place favourite is not on this tab.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Seoul Station", text(row(list, 0), R.id.txt_bookmark_sname));
        // The route row shows the English name for its end station, not the text the bookmark was
        // saved with.
        assertEquals("Myeong-dong", text(row(list, 1), R.id.txt_bookmark_ename));

        // edit mode; nothing selected gives its notice
        marks.findViewById(R.id.btn_bookmark_edit).performClick();
        idle(100);
        // In edit mode with nothing ticked, delete shows a notice instead of asking for
        // confirmation.
        marks.findViewById(R.id.btn_select_bookmark_del).performClick();
        idle(100);
        assertEquals(str(marks, R.string.bookmark_selectlist_empty_pop), latestNotice());
        latestNoticeDialog().dismiss();
        ((CheckBox) row(list, 1).findViewById(R.id.cb_bookmark_selected)).setChecked(true);   // the route
        marks.findViewById(R.id.btn_select_bookmark_del).performClick();
        idle(100);
        latestNoticeDialog().findViewById(R.id.btn_yes).performClick();
        // Confirming removes the route from the bookmark table, and one row, the station, remains.
        assertTrue(BookmarkSQLOperator.get(app).getBookmark().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());

        // delete all: the station's flag is cleared
        marks.findViewById(R.id.btn_all_bookmark_del).performClick();
        idle(100);
        latestNoticeDialog().findViewById(R.id.btn_yes).performClick();
        // Delete all clears the station's flag to -1, the same value that keeps it off the list.
        assertEquals(-1, StationSQLOperator.get(app).getBycode("1101").getBookmark());

        // the hot-place tab lists the member's place favourites from the server
        marks.findViewById(R.id.btn_bookmark_tour).performClick();
        // The tab's rows arrive in a server reply, so the test polls until the single favourite is
        // listed.
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Gyeongbokgung Palace", text(row(list, 0), R.id.tv_title));
        row(list, 0).findViewById(R.id.rl_hotplace_mark_parent).performClick();
        // Clicking the place row starts an activity carrying the favourite's pdId.
        assertEquals("P2002", shadowOf(marks).getNextStartedActivity().getStringExtra("pdId"));
    }

    /** A checked place whose row is rebound to another place and then back is shown unchecked and is not deleted. */
    @Test
    public void placeRowRebindKeepsItsCheckAndTheSelectionTogether() {
        Context app = installDatabase();
        // The member id is set directly, so the favourites below match it without a start-up run.
        StaticValue.user_memberId = "M0001";
        for (String pdId : new String[]{"P2002", "P2003"}) {
            JsonObject fav = new JsonObject();
            fav.addProperty("memberId", StaticValue.user_memberId);
            fav.addProperty("pdId", pdId);
            server.store().add("placeFavorites", fav);
        }
        BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class,
                new Intent(app, BookMarkActivity.class).putExtra("hotplace", true)).setup().get();
        RecyclerView list = marks.findViewById(R.id.rc_bookmark_list);
        until(() -> list.getAdapter().getItemCount() == 2);
        marks.findViewById(R.id.btn_bookmark_edit).performClick();
        idle(100);
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(h, 0);
        ((CheckBox) h.itemView.findViewById(R.id.cb_delete)).setChecked(true);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(h, 1);   // scrolled away
        // Back at position 0 the box is unchecked, and delete reports an empty selection, so the
        // check and the selection stay in step.
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cb_delete)).isChecked());   // and back
        marks.findViewById(R.id.btn_select_bookmark_del).performClick();
        idle(100);
        assertEquals(str(marks, R.string.bookmark_selectlist_empty_pop), latestNotice());
    }

    @Test
    public void bookmarkedStationGoesBackToTheMap() {
        Context app = installDatabase();
        StationDTO s = StationSQLOperator.get(app).getBycode("1405");
        s.setBookmark(1);
        StationSQLOperator.get(app).update(s);
        BookMarkActivity marks = Robolectric.buildActivity(BookMarkActivity.class).setup().get();
        RecyclerView list = marks.findViewById(R.id.rc_bookmark_list);
        // A station row does not open a new screen. It finishes with result code 10 and returns
        // the station code as station_name with from_type "bookmark".
        row(list, 0).findViewById(R.id.rl_subway_mark_parent).performClick();
        assertTrue(marks.isFinishing());
        assertEquals(10, shadowOf(marks).getResultCode());
        assertEquals("1405", shadowOf(marks).getResultIntent().getStringExtra("station_name"));
        assertEquals("bookmark", shadowOf(marks).getResultIntent().getStringExtra("from_type"));
    }

    @Test
    public void touristProductsNearAStationByCategoryAndSort() {
        Context app = installDatabase();
        startApp();
        // scode and station_name are the extras the tour screen reads to know its station.
        Intent i = new Intent(app, SubwayNearTourActivity.class).putExtra("scode", "1405").putExtra("station_name", "Myeong-dong");
        SubwayNearTourActivity tour = Robolectric.buildActivity(SubwayNearTourActivity.class, i).setup().get();
        RecyclerView list = tour.findViewById(R.id.lv_tour);
        // Products load from the server, so the test polls until the first tab has rows.
        until(() -> list.getAdapter().getItemCount() > 0);
        // first non-empty tab: attractions (the palace); counts on every tab that has products
        assertEquals("1", text(tour, R.id.tv_attraction_count));
        // Counts show on each tab that has products: one attraction, two shopping places and one
        // bus tour.
        assertEquals("2", text(tour, R.id.tv_shopping_count));
        assertEquals("1", text(tour, R.id.tv_bus_count));
        idle(100);
        tour.findViewById(R.id.tap_shopping).performClick();
        idle(100);
        // The shopping street comes first both by popularity and after switching to distance
        // order.
        assertEquals("Myeong-dong Shopping Street", text(row(list, 0), R.id.tv_title));   // most popular first
        tour.findViewById(R.id.btn_distance).performClick();
        idle(100);
        assertEquals("Myeong-dong Shopping Street", text(row(list, 0), R.id.tv_title));   // nearest first too
        row(list, 1).findViewById(R.id.parent_view).performClick();
        Intent place = shadowOf(tour).getNextStartedActivity();
        assertEquals(PlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        // The second shopping row opens the place detail for P2003.
        assertEquals("P2003", place.getStringExtra("pdId"));
        // a bus tour opens its web page
        tour.findViewById(R.id.tap_bus).performClick();
        idle(100);
        row(list, 0).findViewById(R.id.parent_view).performClick();
        Intent web = shadowOf(tour).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A bus tour row opens a web page whose link carries the tour's pdId instead of the place
        // screen.
        assertTrue(web.getStringExtra("link_url").contains("pdId=P2008"));

        // the places around the station on the web map
        tour.findViewById(R.id.btn_map).performClick();
        Intent mapIntent = shadowOf(tour).getNextStartedActivity();
        // The intent from the map button builds the map screen, whose page URL is keyed by the
        // station code 1405.
        StationNearMapActivity map = Robolectric.buildActivity(StationNearMapActivity.class, mapIntent).setup().get();
        WebView web2 = map.findViewById(R.id.wv_map);
        assertTrue(shadowOf(web2).getLastLoadedUrl().contains("/mobile/content/pdInfoMap?stationSeq=1405"));
        // With no known location, a userLocation link gives the GPS failure toast.
        StaticValue.myLocation = null;
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "http://host/view@userLocation");
        assertEquals(str(app, R.string.gps_detect_fail), ShadowToast.getTextOfLatestToast());
        // A contentview: link with a pdId opens that place's detail.
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, "contentview:pdId=P2004");
        assertEquals("P2004", shadowOf(map).getNextStartedActivity().getStringExtra("pdId"));
    }

    @Test
    public void keywordTourSearchPage() {
        Context app = installDatabase();
        TourSearchActivity search = Robolectric.buildActivity(TourSearchActivity.class,
                new Intent(app, TourSearchActivity.class).putExtra("keyword", "palace")).setup().get();
        WebView web = search.findViewById(R.id.wv_app_recommand);
        String url = shadowOf(web).getLastLoadedUrl();
        // The keyword extra ends up as searchWord in the search page's URL.
        assertTrue(url, url.contains("/mobile/subwaySearch/list?") && url.contains("searchWord=palace"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "contentview:pdId=P2002");
        assertEquals("P2002", shadowOf(search).getNextStartedActivity().getStringExtra("pdId"));
    }
}
