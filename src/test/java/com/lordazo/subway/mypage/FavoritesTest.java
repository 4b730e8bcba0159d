/*
 * Tests the favourites screen: its first tab holds transport favourites split into subway, bus,
 * airport bus and route views, the second holds places. favorites() seeds the member's favourites,
 * signs in from my page and opens the screen; list() polls a tab's RecyclerView until it shows the
 * expected rows, and tapRow taps a row and returns the intent it started. Route bookmarks saved on
 * the phone through BookmarkSQLOperator sit beside the server's, and deletes are checked in both.
 * The last test also checks that the closed screen can be garbage collected.
 */
package com.lordazo.subway.mypage;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.db.BookmarkSQLOperator;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.favorites.FavoritesActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.mypage.MyPageActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subway.TransferModeActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Favourites of transport and places; open, edit, delete. */
public class FavoritesTest extends MyPageBase {

    /** The member's favourites kept on the server (seed-mypage.json), then my page, login, favourites. */
    private FavoritesActivity favorites() {
        keptFavourites();
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_favorites);
        return open(page, FavoritesActivity.class);
    }

    /** The page's list once it shows n rows (of the visible tab's fragment). */
    private RecyclerView list(FavoritesActivity fav, int page, int rows) {
        return list(fav, page, rows, null);
    }

    /** The same, once its first row (when rows are expected) names first, for a tab whose rows come with a call of its own. */
    private RecyclerView list(FavoritesActivity fav, int page, int rows, String first) {
        // A one-element array carries the list out of the polling lambda.
        final RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            View root = fav.getSupportFragmentManager().getFragments().get(page).getView();
            found[0] = root.findViewById(R.id.rc_favorites_list);
            // Laying out binds the rows; requiring the child count as well as the adapter count
            // makes sure rowText reads bound views.
            layout(found[0]);
            return found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == rows && found[0].getChildCount() == rows
                    && (first == null || first.equals(rowText(found[0], 0)));
        });
        return found[0];
    }

    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_bookmark_sname)).getText().toString();
    }

    private Intent tapRow(FavoritesActivity fav, RecyclerView list, int row, Class<?> screen) {
        click(list.getChildAt(row), R.id.rl_subway_mark_parent);
        return started(fav, screen);
    }

    private View transport(FavoritesActivity fav) {
        return fav.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void transportFavouritesOpenTheirScreens() {
        FavoritesActivity fav = favorites();
        // a route bookmarked on the subway map (kept on the phone), as the transfer screen saves it
        BookmarkSQLOperator.get(fav).saveBookmarkDB("SE", "1101,1102", "首尔站", "市厅");
        RecyclerView list = list(fav, 0, 1);
        assertEquals("Myeong-dong", rowText(list, 0));
        // The subway view's label shows its count of one.
        assertEquals("Subway (1)", ((TextView) transport(fav).findViewById(R.id.tv_subway)).getText().toString());
        assertEquals("51405", tapRow(fav, list, 0, SubwayDetailActivity_Webview.class).getStringExtra("pdId"));

        click(transport(fav), R.id.tv_bus);
        list = list(fav, 0, 1);
        assertEquals("Seoul Station Bus Transfer Center", rowText(list, 0));
        assertEquals("100001", tapRow(fav, list, 0, BusDetailActivity.class).getStringExtra("pdId"));

        // the airport tab answers taps once its own list has come
        waitFor(() -> ((TextView) transport(fav).findViewById(R.id.tv_airportbus)).getText().toString().endsWith("(1)"));
        click(transport(fav), R.id.tv_airportbus);
        // The airport list replaces its rows when its own call answers, so the wait also requires
        // 6015 as the first row.
        list = list(fav, 0, 1, "6015");
        assertEquals("6015", rowText(list, 0));
        // Airport bus rows pass their id as busID, not pdId.
        assertEquals("7001", tapRow(fav, list, 0, AirportBusDetailActivity.class).getStringExtra("busID"));

        // routes: the local bookmark first, then the server's routes
        click(transport(fav), R.id.tv_route);
        list = list(fav, 0, 2);
        // The server's route is the second row; it opens the route screen with the saved search in
        // its bundle.
        assertEquals("Seoul Station", rowText(list, 1));
        Intent route = tapRow(fav, list, 1, RouteActivity.class);
        assertEquals("Gyeongbokgung Palace", route.getBundleExtra("KEY_BUNDLE_DATA2").getString("KEY_ROUTE_SEARCH"));
        // The phone's route opens the transfer screen and leaves its result in StaticValue.result.
        tapRow(fav, list, 0, TransferModeActivity.class);
        assertNotNull(StaticValue.result);
    }

    @Test
    public void editAndDeleteSelectedTransportFavourites() {
        FavoritesActivity fav = favorites();
        View page = transport(fav);
        RecyclerView list = list(fav, 0, 1);
        click(page, R.id.btn_bookmark_edit);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bookmark_delete).getVisibility());
        // The list is read again after entering edit mode, so the checkbox clicked is on the row
        // shown now.
        list = list(fav, 0, 1);
        click(list.getChildAt(0), R.id.cb_bookmark_selected);
        click(page, R.id.btn_select_bookmark_del);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_yes));
        assertToast(fav, R.string.bookmark_del_done);
        list(fav, 0, 0);
        waitFor(() -> page.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        List<JsonObject> left = server.store().records("favorites", r -> "M0001".equals(Store.str(r, "mbrId")));
        // Three favourites remain and none of type 0: the deleted subway row was the member's only
        // one of that type.
        assertEquals(3, left.size());
        for (JsonObject f : left) assertTrue(!"0".equals(Store.str(f, "type")));
    }

    @Test
    public void deletingAllOnOneTabKeepsTheSavedRoutesAndDeletingSelectedRoutesTakesEach() {
        FavoritesActivity fav = favorites();
        BookmarkSQLOperator.get(fav).saveBookmarkDB("SE", "1101,1102", "首尔站", "市厅");
        View page = transport(fav);
        list(fav, 0, 1);
        click(page, R.id.btn_bookmark_edit);
        // Delete all on the subway view clears only the subway favourites, both counted and
        // stored.
        click(page, R.id.btn_all_bookmark_del);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        waitFor(() -> "Subway (0)".equals(((TextView) page.findViewById(R.id.tv_subway)).getText().toString()));
        assertTrue(server.store().records("favorites", r -> "0".equals(Store.str(r, "type"))).isEmpty());
        // The phone's route bookmark survives a delete-all made on another view.
        assertEquals(1, BookmarkSQLOperator.get(fav).getBookmark().size());

        // the phone's route and the server's route, both ticked
        click(page, R.id.tv_route);
        list(fav, 0, 2);
        click(page, R.id.btn_bookmark_edit);
        RecyclerView list = list(fav, 0, 2);
        click(list.getChildAt(0), R.id.cb_bookmark_selected);
        // Both the phone's route and the server's route are ticked, and both must go.
        click(list.getChildAt(1), R.id.cb_bookmark_selected);
        click(page, R.id.btn_select_bookmark_del);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        waitFor(() -> server.store().records("favorites", r -> "3".equals(Store.str(r, "type"))).isEmpty());
        assertTrue(BookmarkSQLOperator.get(fav).getBookmark().isEmpty());
        list(fav, 0, 0);
    }

    @Test
    public void placeFavouritesOpenAndDeleteAll() {
        FavoritesActivity fav = favorites();
        ((TabLayout) fav.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = list(fav, 1, 1);
        // Place rows show their title in tv_title and open the place screen for P2002.
        assertEquals("Gyeongbokgung Palace", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        click(list.getChildAt(0), R.id.rl_hotplace_mark_parent);
        assertEquals("P2002", started(fav, PlaceDetailActivity.class).getStringExtra("pdId"));

        View page = fav.getSupportFragmentManager().getFragments().get(1).getView();
        click(page, R.id.btn_bookmark_edit);
        click(page, R.id.btn_all_bookmark_del);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        // the list's second first-load (on resume) may answer after the clear; the reload after the delete settles it
        waitFor(() -> server.store().records("placeFavorites").isEmpty()
                && page.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        list(fav, 1, 0);
    }

    /** Back first leaves the edit mode of either tab; the screen, closed, is not kept in memory. */
    @Test
    public void backLeavesEditModeAndTheClosedScreenIsLetGo() {
        keptFavourites();
        MyPageActivity page = openMyPage();
        logInFromMyPage(page, "traveller@mail.test", "seoul2024");
        click(page, R.id.ll_my_favorites);
        // The screen is built with a kept controller so it can be paused, stopped and destroyed by
        // the test.
        ActivityController<FavoritesActivity> screen = Robolectric.buildActivity(FavoritesActivity.class, started(page, FavoritesActivity.class)).setup();
        backLeavesEditMode(screen.get(), 0);
        ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        backLeavesEditMode(screen.get(), 1);
        WeakReference<FavoritesActivity> closed = new WeakReference<>(screen.get());
        screen.pause().stop().destroy();
        // Dropping the controller leaves the weak reference as the only link to the screen.
        screen = null;
        // Up to 20 rounds of idling and GC give the collector time; the screen must be gone after
        // them.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            idle(0);
            System.gc();
        }
        assertNull(closed.get());
    }

    private void backLeavesEditMode(FavoritesActivity fav, int tab) {
        View page = fav.getSupportFragmentManager().getFragments().get(tab).getView();
        list(fav, tab, 1);
        click(page, R.id.btn_bookmark_edit);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bookmark_delete).getVisibility());
        // One back press leaves edit mode, showing the edit button bar again, and does not close
        // the screen.
        fav.onBackPressed();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bookmark_edit).getVisibility());
        assertFalse(fav.isFinishing());
    }
}
