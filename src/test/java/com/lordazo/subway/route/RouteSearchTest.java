/*
 * Drives the route tile of the main screen against a test server that records each request by
 * kind. The helpers open the route screen, open a point picker for a field and return its result
 * to that screen. They also find a page's list inside the route screen, scroll a row into view and
 * read the latest recorded request. The tests cover picking points by keyword, by position, from
 * favourites and from history. They also cover the result tabs, whose number and labels follow the
 * reply, the recent and saved routes, the steps of a route detail, swapping the two ends, and the
 * order of the local route history. StaticValue's static start, end and position fields are shared
 * with the app, and the tests both read and set them.
 */
package com.lordazo.subway.route;

import android.content.Intent;
import android.location.Location;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.search.Screens;
import com.lordazo.subway.util.db.RouteHistorySQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.route.RouteDetailActivity;
import com.lordazo.subway.view.activity.routesearch.RouteSearchActivity;
import com.lordazo.subway.view.activity.subway.station.StationDetailActivity;
import com.lordazo.subway.view.activity.webview.WalkMapViewActivity;
import com.lordazo.subway.view.adapter.SearchFavAutoCompleteAdapter;
import com.lordazo.subway.view.dialog.LoadingDialog;
import com.lordazo.subway.view.fragment.route.RouteBookmarkFragment;
import com.lordazo.subway.view.fragment.route.RouteSearchFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchBusFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchSubwayFragment;
import com.lordazo.subway.view.fragment.routesearch.RouteSearchTotalFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import static com.lordazo.subway.search.Screens.menuButton;
import static com.lordazo.subway.search.Screens.routeHitsHold;
import static com.lordazo.subway.search.Screens.swipeLeft;
import static com.lordazo.subway.transport.Screens.serverError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the main screen's route tile (RouteActivity), picking points, results, recent and saved routes, detail. */
public class RouteSearchTest extends AppTest {

    @Before
    public void freshDevice() {
        // Each test starts from the installed database, so the recent route history is empty at
        // first.
        installDatabase();
        StaticValue.language = 3;    // English, as the first run leaves it
    }

    /**
     * Set by openRoute, so reopened can only be used after a route screen was opened through it.
     */
    private MainActivity main;

    private ActivityController<RouteActivity> openRoute(MainActivity main) {
        this.main = main;
        // The route tile records a launch of the route screen; the controller returned drives that
        // launch.
        main.findViewById(R.id.rl_main_2).performClick();
        return Screens.controllerOf(main, RouteActivity.class);
    }

    /**
     * The picker is started for a result, which returnTo later hands back to the route screen as
     * the app would.
     */
    private Screens.Child<RouteSearchActivity> openPicker(ActivityController<RouteActivity> route, int field) {
        idle(10);                                      // a tap right after another one is not taken
        route.get().findViewById(field).performClick();
        return Screens.startedForResult(route, RouteSearchActivity.class);
    }

    private static ListAdapter shown(ListView list) {
        return list.getAdapter() instanceof WrapperListAdapter ? ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    /** The device's position, as the app learns it at start-up (or from a fix later). */
    private static void knownLocation(double lat, double lng) {
        Location here = new Location("gps");
        here.setLatitude(lat);
        here.setLongitude(lng);
        LocationHelper helper = LocationHelper.getInstance(RuntimeEnvironment.getApplication());
        // The provider has to be enabled before the fix is fed in; the result is then copied into
        // the static field that holds the device's position.
        helper.onProviderEnabled("gps");
        helper.onLocationChanged(here);
        StaticValue.myLocation = helper.getLocation();
    }

    /**
     * Taps a field, types the keyword, picks the first hit. (With a known position the picker also
     * shows its recent picks again when the place favourites come, so the tests that pick by keyword
     * do so before the position is known.)
     */
    private void pick(ActivityController<RouteActivity> route, int field, String keyword) {
        Screens.Child<RouteSearchActivity> picker = openPicker(route, field);
        Screens.type(picker.get().findViewById(R.id.in_route_search_ed), keyword, 600);
        ListView list = picker.get().findViewById(R.id.in_search_lv);
        // Waits until the hits match the lower-cased keyword, so the tap on row 0 picks a hit for
        // this keyword and not for an earlier one.
        waitFor(() -> routeHitsHold(list, keyword.toLowerCase()));
        list.performItemClick(null, 0, 0);
        picker.returnTo(route);
    }

    private ActivityController<RouteActivity> searchGyeongbokgungToDesignPlaza() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        pick(route, R.id.in_route_start_ed, "Gyeongbok");
        pick(route, R.id.in_route_end_ed, "Design Plaza");
        // The search is done once the first tab reads like "All 04"; a label that still ends in a
        // space is not taken as final.
        waitFor(() -> tabText(route, 0).startsWith("All") && !tabText(route, 0).endsWith(" "));
        return route;
    }

    /** Back to the main screen and the route tile again: the recent routes as they are now. */
    private ActivityController<RouteActivity> reopened(ActivityController<RouteActivity> route) {
        route.get().onBackPressed();                    // the results give way to the recent list
        route.get().onBackPressed();                    // and the screen closes
        // The old controller is taken through to destroy before the tile is tapped again, so a new
        // route screen is built with the history as saved.
        route.pause().stop().destroy();
        idle(10);
        main.findViewById(R.id.rl_main_2).performClick();
        return Screens.controllerOf(main, RouteActivity.class);
    }

    /**
     * Reads the result tabs, which are separate from the recent and saved page tabs under
     * at_route_tl.
     */
    private static String tabText(ActivityController<RouteActivity> route, int tab) {
        return ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabAt(tab).getText().toString();
    }

    private static RecyclerView list(ActivityController<RouteActivity> route, Class<? extends Fragment> page, int id) {
        // Takes the first fragment of that class whose view exists, and fails with the page's name
        // when there is none.
        for (Fragment f : route.get().getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The row at that position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A view holder is only found for a row that is laid out, so the row is scrolled to and
        // the loop idled first.
        list.scrollToPosition(position);
        idle(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // ----------------------------------------------------------------

    @Test
    public void twoPlacesInTheCityGiveRoutesInTheTotalSubwayAndBusTabs() {
        ActivityController<RouteActivity> route = searchGyeongbokgungToDesignPlaza();
        assertEquals(View.VISIBLE, route.get().findViewById(R.id.at_route_search_ll).getVisibility());
        // The request sent for the search carries the start's X as SX and the end's X as EX:
        // Gyeongbokgung's 126.977041 and the plaza's 127.009184.
        JsonObject sent = last("routeSearches");
        assertEquals("126.977041", sent.get("SX").getAsString());
        assertEquals("127.009184", sent.get("EX").getAsString());
        // Three tabs whose labels put a two-digit count after the kind: four routes in all, none
        // by subway, two by bus.
        assertEquals(3, ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabCount());
        assertEquals("All 04", tabText(route, 0));
        assertEquals("Subway 00", tabText(route, 1));
        assertEquals("Bus 02", tabText(route, 2));
        assertEquals(3, ((ViewPager) route.get().findViewById(R.id.at_route_search_vp)).getAdapter().getCount());

        RecyclerView total = list(route, RouteSearchTotalFragment.class, R.id.frag_route_search_in);
        waitFor(() -> total.getChildCount() > 2);
        assertEquals("Gyeongbokgung Palace", text(total.getChildAt(1), R.id.item_route_search_title_tv));
        assertEquals("402", text(total.getChildAt(1), R.id.item_route_search_number_tv));

        ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabAt(2).select();
        RecyclerView bus = list(route, RouteSearchBusFragment.class, R.id.frag_route_search_in);
        waitFor(() -> bus.getAdapter() != null && bus.getAdapter().getItemCount() > 0 && bus.getChildCount() > 1);
        assertEquals("402", text(bus.getChildAt(1), R.id.item_route_search_number_tv));
        // In the bus list row 1 carries the bus number and row 0 the transfer count.
        assertEquals("Transfers 3 times", text(bus.getChildAt(0), R.id.item_route_transitCount_tv));

        bus.getChildAt(1).findViewById(R.id.item_route_search_front_fl).performClick();   // a route's detail, and back
        open(route.get(), RouteDetailActivity.class);
        // Coming back from the detail takes the route screen through pause and restart, after
        // which the bus tab (index 2) must still be selected.
        route.pause().stop().restart().start().resume();
        idle(10);
        assertEquals(2, ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getSelectedTabPosition());
    }

    @Test
    public void pickByKeywordOrByMyLocation() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        Screens.Child<RouteSearchActivity> picker = openPicker(route, R.id.in_route_start_ed);
        Screens.type(picker.get().findViewById(R.id.in_route_search_ed), "G", 600);
        // A single letter is not searched; the picker only shows the two-letter notice.
        assertEquals(picker.get().getString(R.string.st_least_two_letters), ShadowToast.getTextOfLatestToast());
        Screens.type(picker.get().findViewById(R.id.in_route_search_ed), "Gyeongbok", 600);
        ListView hits = picker.get().findViewById(R.id.in_search_lv);
        waitFor(() -> routeHitsHold(hits, "gyeongbok"));
        hits.performItemClick(null, 0, 0);
        picker.returnTo(route);
        assertEquals("Gyeongbokgung Palace", ((EditText) route.get().findViewById(R.id.in_route_start_ed)).getText().toString());
        // Picking a hit also stores the place as the start, with its X.
        assertEquals("126.977041", StaticValue.startLocation.X);

        // A position near Myeong-dong; the my-location row then picks the place the server gives
        // for it, with type "3".
        knownLocation(37.5626, 126.9856);
        picker = openPicker(route, R.id.in_route_end_ed);
        picker.get().findViewById(R.id.rl_mylocation).performClick();
        // The lambda needs an effectively final variable, and picker is assigned twice.
        Screens.Child<RouteSearchActivity> located = picker;
        waitFor(() -> located.get().isFinishing());
        located.returnTo(route);
        assertEquals("Myeong-dong Kalguksu, Jung-gu, Seoul", ((EditText) route.get().findViewById(R.id.in_route_end_ed)).getText().toString());
        assertEquals("3", StaticValue.endLocation.type);
        assertEquals(route.get().getString(R.string.st_toast_my_location), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickFromFavouritesOrFromHistory() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        pick(route, R.id.in_route_start_ed, "Gyeongbok");
        // The position is set only after the keyword pick, so that pick does not have the recent
        // picks shown again over its hits.
        knownLocation(37.5626, 126.9856);

        Screens.Child<RouteSearchActivity> picker = openPicker(route, R.id.in_route_end_ed);
        // With one earlier pick, the recent list holds the single Gyeongbokgung row.
        ListView recent = picker.get().findViewById(R.id.in_search_lv);
        // the user waits out the loading dialog: a favourites answer taken before the add must not come after it
        waitFor(() -> recent.getChildCount() == 1 && !LoadingDialog.getLoadingDialog(picker.get()).isShowing());
        swipeLeft(recent, 0);
        // The favourites count is taken before the menu tap so the wait below sees the new record.
        int favourites = server.store().records("favorites").size();
        menuButton(recent, 0, 0).performClick();                     // keep it as a favourite
        waitFor(() -> server.store().records("favorites").size() > favourites);
        picker.get().findViewById(R.id.rl_favorites).performClick();
        // Choosing favourites swaps the list's adapter to the favourites one; the saved place is
        // its first row.
        waitFor(() -> shown(recent) instanceof SearchFavAutoCompleteAdapter && recent.getChildCount() > 0);
        assertTrue(picker.get().findViewById(R.id.v_fav_indicator).isSelected());
        assertEquals("Gyeongbokgung Palace", text(recent.getChildAt(0), R.id.tv_search_item_name1));
        recent.performItemClick(null, 0, 0);
        picker.returnTo(route);
        assertEquals("Gyeongbokgung Palace", ((EditText) route.get().findViewById(R.id.in_route_end_ed)).getText().toString());

        Screens.Child<RouteSearchActivity> again = openPicker(route, R.id.in_route_start_ed);
        ListView history = again.get().findViewById(R.id.in_search_lv);
        // The history lists the one place picked before, and picking it sets the start X again.
        waitFor(() -> history.getChildCount() == 1);
        history.performItemClick(null, 0, 0);
        again.returnTo(route);
        assertEquals("126.977041", StaticValue.startLocation.X);
    }

    /** The picker opened on a filled field, the position not known: it lists the recent picks. */
    @Test
    public void aFilledFieldOpensThePickerOnTheRecentPicks() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        pick(route, R.id.in_route_start_ed, "Gyeongbok");
        ListView recent = openPicker(route, R.id.in_route_start_ed).get().findViewById(R.id.in_search_lv);
        // One keyword pick leaves exactly one recent row when the field is opened again.
        waitFor(() -> recent.getChildCount() == 1);
        assertEquals("Gyeongbokgung Palace", text(recent.getChildAt(0), R.id.tv_search_item_name1));
    }

    @Test
    public void recentRoutesRunAgainOrGoAway() {
        ActivityController<RouteActivity> route = reopened(searchGyeongbokgungToDesignPlaza());
        RecyclerView recent = list(route, RouteSearchFragment.class, R.id.frag_route_search_in);
        waitFor(() -> recent.getChildCount() == 2);                    // the route and "clear all"
        // A recent row names its start and end joined by an arrow.
        assertEquals("Gyeongbokgung Palace → Dongdaemun Design Plaza", text(recent.getChildAt(0), R.id.item_route_search_tv));

        int searches = server.store().records("routeSearches").size();
        // Tapping a recent route sends a new search and shows the results again.
        recent.getChildAt(0).findViewById(R.id.item_route_search_front_fl).performClick();
        waitFor(() -> server.store().records("routeSearches").size() > searches);
        assertEquals(View.VISIBLE, route.get().findViewById(R.id.at_route_search_ll).getVisibility());

        route.get().onBackPressed();                    // a second tap in the same screen searches again
        waitFor(() -> recent.getChildCount() == 2);
        int shown = server.store().records("routeSearches").size();
        recent.getChildAt(0).findViewById(R.id.item_route_search_front_fl).performClick();
        waitFor(() -> server.store().records("routeSearches").size() > shown);

        route.get().onBackPressed();
        waitFor(() -> recent.getChildCount() == 2);
        // the page builds its list anew when a favourites reply comes in: swipe the row the list shows then
        waitFor(() -> {
            // The swipe is retried until a row is seen open, because a rebuilt list replaces the
            // row swiped before.
            swipeLeft(recent, recent.getChildAt(0));
            return ((SwipeRevealLayout) recent.getChildAt(0)).isOpened();
        });
        recent.getChildAt(0).findViewById(R.id.item_route_search_delete_btn).performClick();
        waitFor(() -> recent.getAdapter().getItemCount() == 0);
        // Deleting the only row empties both the list and the stored history for that code.
        assertTrue(RouteHistorySQLOperator.get(route.get()).selectRouteRecentList("04").isEmpty());
    }

    /** The favourites of the recent page answer with a server error, or not at all: the recent routes are listed all the same. */
    @Test
    public void recentRoutesAreListedWhenTheFavouritesFail() {
        MainActivity main = startApp();
        // A history row is stored directly, so the recent list has content without a search.
        RouteHistorySQLOperator.get(main).insertHistory(place("Seoul Station", "126.9707", "37.5547"), place("Hyehwa", "127.0018", "37.5822"), "04");
        serverError(server, "/v4/api/publicTrans/selectFavoritesTransportation");
        ActivityController<RouteActivity> route = openRoute(main);
        RecyclerView recent = list(route, RouteSearchFragment.class, R.id.frag_route_search_in);
        waitFor(() -> recent.getChildCount() == 2);                    // the route and "clear all"
        // The first screen is closed and the server stopped, so the second opening gets no
        // favourites reply at all, yet must list the route and hide its loading view.
        route.pause().stop().destroy();
        server.stop();
        idle(10);
        RecyclerView offline = list(openRoute(main), RouteSearchFragment.class, R.id.frag_route_search_in);
        waitFor(() -> offline.getChildCount() == 2);
        assertEquals(View.GONE, ((View) offline.getParent()).findViewById(R.id.rel_loading).getVisibility());
    }

    @Test
    public void aSavedRouteIsListedUsedAndDeleted() {
        ActivityController<RouteActivity> route = reopened(searchGyeongbokgungToDesignPlaza());
        RecyclerView recent = list(route, RouteSearchFragment.class, R.id.frag_route_search_in);
        waitFor(() -> recent.getChildCount() == 2);
        swipeLeft(recent, recent.getChildAt(0));
        // The bookmark button of the swiped row saves the route; it shows as selected once the
        // list is built again.
        recent.getChildAt(0).findViewById(R.id.item_route_search_bookmark_add_btn).performClick();
        waitFor(() -> recent.getChildCount() == 2 && recent.getChildAt(0).findViewById(R.id.item_route_search_bookmark_add_btn).isSelected());

        // The route screen's page tabs: 0 is the recent routes and 1 the saved ones.
        TabLayout tabs = route.get().findViewById(R.id.at_route_tl);
        tabs.getTabAt(1).select();
        RecyclerView bookmarks = list(route, RouteBookmarkFragment.class, R.id.frag_route_bookmark_in);
        waitFor(() -> bookmarks.getChildCount() == 1);
        assertEquals("Gyeongbokgung Palace → Dongdaemun Design Plaza", text(bookmarks.getChildAt(0), R.id.item_route_search_tv));
        // The start is cleared, so the search run from the saved route must use the route's own
        // start; the SX of 126.977041 below proves it did.
        StaticValue.startLocation = null;
        int searches = server.store().records("routeSearches").size();
        bookmarks.getChildAt(0).findViewById(R.id.item_route_search_front_fl).performClick();
        waitFor(() -> server.store().records("routeSearches").size() > searches);
        assertEquals("126.977041", last("routeSearches").get("SX").getAsString());

        route.get().onBackPressed();
        // Keeping the old adapter lets the wait tell a rebuilt list from the one shown before.
        RecyclerView.Adapter<?> shown = recent.getAdapter();
        tabs.getTabAt(0).select();                      // the recent page loads its list again
        waitFor(() -> recent.getAdapter() != shown && recent.getChildCount() == 2
                && recent.getChildAt(0).findViewById(R.id.item_route_search_bookmark_add_btn).isSelected());
        // Unselecting the bookmark button removes the saved route, so the saved page then lists
        // nothing.
        recent.getChildAt(0).findViewById(R.id.item_route_search_bookmark_add_btn).performClick();
        waitFor(() -> !recent.getChildAt(0).findViewById(R.id.item_route_search_bookmark_add_btn).isSelected());
        tabs.getTabAt(1).select();
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 0);
    }

    @Test
    public void stepsOfARouteOpenTheBusStopTheStationAndTheWalkingMap() throws Exception {
        ActivityController<RouteActivity> route = searchGyeongbokgungToDesignPlaza();
        RecyclerView total = list(route, RouteSearchTotalFragment.class, R.id.frag_route_search_in);
        waitFor(() -> total.getChildCount() > 2);
        total.getChildAt(1).findViewById(R.id.item_route_search_front_fl).performClick();
        RouteDetailActivity detail = open(route.get(), RouteDetailActivity.class);
        RecyclerView steps = detail.findViewById(R.id.frag_route_search_in);
        waitFor(() -> steps.getAdapter().getItemCount() == 8);      // summary, start, 5 legs, end
        assertEquals("Gyeongbokgung Palace", text(detail.getWindow().getDecorView(), R.id.route_detail_start));

        // Step rows and the screen each one opens: row 2 a walking leg, row 3 a bus, row 5 a
        // subway station.
        Object[][] expected = {{2, WalkMapViewActivity.class}, {3, BusDetailActivity.class}, {5, StationDetailActivity.class}};
        for (Object[] e : expected) {
            row(steps, (Integer) e[0]).findViewById(R.id.item_route_detail_btn).performClick();
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            // The bus step passes its id as pdId.
            if (e[1] == BusDetailActivity.class) assertEquals("100004", next.getStringExtra("pdId"));
            if (e[1] == StationDetailActivity.class) {
                StationDetailActivity station = Robolectric.buildActivity(StationDetailActivity.class, next).setup().get();
                assertEquals("City Hall", text(station, R.id.tv_top_bar_title));
            }
            if (e[1] == WalkMapViewActivity.class) {
                WalkMapViewActivity map = Robolectric.buildActivity(WalkMapViewActivity.class, next).setup().get();
                // The walking map loads a page of the test server; the page fetched from that URL
                // must show the leg's distance and time.
                String url = shadowOf((WebView) map.findViewById(R.id.wv_map)).getLastLoadedUrl();
                assertTrue(url, url.startsWith(server.getBaseUrl() + "/map/walk?"));
                try (InputStream in = new URL(url).openStream()) {
                    assertTrue(new String(in.readAllBytes(), "UTF-8").contains("414 m, 6 min"));
                }
            }
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theSearchTypeOfTheReplySwitchesTheTabs() {
        ActivityController<RouteActivity> route = searchGyeongbokgungToDesignPlaza();
        // A far-away end makes the reply switch to intercity kinds: four tabs for all, express
        // bus, train and flight.
        pick(route, R.id.in_route_end_ed, "Haeundae");
        waitFor(() -> ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabCount() == 4);
        assertEquals("All 04", tabText(route, 0));
        assertEquals("Express bus 01", tabText(route, 1));
        assertEquals("Train 02", tabText(route, 2));
        assertEquals("Flight 01", tabText(route, 3));
        assertEquals(4, ((ViewPager) route.get().findViewById(R.id.at_route_search_vp)).getAdapter().getCount());

        RecyclerView total = list(route, RouteSearchTotalFragment.class, R.id.frag_route_search_in);
        // The first route flies from Gimpo Airport, and its detail lists more than four steps.
        waitFor(() -> total.getChildCount() > 2 && "Gimpo Airport".equals(text(total.getChildAt(1), R.id.item_route_search_title_tv)));
        total.getChildAt(1).findViewById(R.id.item_route_search_front_fl).performClick();
        RouteDetailActivity detail = open(route.get(), RouteDetailActivity.class);
        RecyclerView steps = detail.findViewById(R.id.frag_route_search_in);
        waitFor(() -> steps.getAdapter().getItemCount() > 4);          // legs to Gimpo, the flight, legs from Gimhae

        pick(route, R.id.in_route_end_ed, "Design Plaza");
        // Picking a city end again brings back the three city tabs.
        waitFor(() -> ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabCount() == 3 && "Bus 02".equals(tabText(route, 2)));
    }

    @Test
    public void theSamePlaceAtBothEndsShowsTheShortDistanceNoticeWithNoLoading() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        pick(route, R.id.in_route_start_ed, "Gyeongbok");
        pick(route, R.id.in_route_end_ed, "Gyeongbok");
        idle(10);
        // the pages in the order of their tabs: all, subway, bus
        List<Class<? extends Fragment>> pages = Arrays.asList(RouteSearchTotalFragment.class, RouteSearchSubwayFragment.class, RouteSearchBusFragment.class);
        // Each page is opened through its tab before its list is looked up.
        for (int tab = 0; tab < pages.size(); tab++) {
            ((TabLayout) route.get().findViewById(R.id.at_route_search_tl)).getTabAt(tab).select();
            idle(10);
            // The list's parent holds both the empty notice and the loading view.
            View root = (View) list(route, pages.get(tab), R.id.frag_route_search_in).getParent();
            assertEquals(route.get().getString(R.string.st_no_result_700meters), text(root, R.id.text_empty));
            assertEquals(View.GONE, root.findViewById(R.id.rel_loading).getVisibility());
        }
    }

    @Test
    public void swappingNeedsBothPlaces() {
        ActivityController<RouteActivity> route = openRoute(startApp());
        pick(route, R.id.in_route_start_ed, "Gyeongbok");
        RouteSearchLocationDTO start = StaticValue.startLocation;
        // With only a start picked, swapping changes neither field nor the stored locations.
        route.get().findViewById(R.id.in_route_switch).performClick();
        assertEquals("Gyeongbokgung Palace", ((EditText) route.get().findViewById(R.id.in_route_start_ed)).getText().toString());
        assertEquals("", ((EditText) route.get().findViewById(R.id.in_route_end_ed)).getText().toString());
        assertEquals(start, StaticValue.startLocation);
        assertNull(StaticValue.endLocation);

        pick(route, R.id.in_route_end_ed, "Design Plaza");
        waitFor(() -> !server.store().records("routeSearches").isEmpty());
        idle(10);
        // With both ends known, swapping exchanges the texts and the stored locations and searches
        // again, now with the plaza's X as SX.
        route.get().findViewById(R.id.in_route_switch).performClick();
        assertEquals("Dongdaemun Design Plaza", ((EditText) route.get().findViewById(R.id.in_route_start_ed)).getText().toString());
        assertEquals(start, StaticValue.endLocation);
        waitFor(() -> "127.009184".equals(last("routeSearches").get("SX").getAsString()));
    }

    @Test
    public void recentRoutesAreKeptOnceEachNewestFirst() {
        RouteHistorySQLOperator h = RouteHistorySQLOperator.get(RuntimeEnvironment.getApplication());
        h.insertHistory(place("Seoul Station", "126.9707", "37.5547"), place("Hyehwa", "127.0018", "37.5822"), "04");
        h.insertHistory(place("Myeong-dong", "126.9863", "37.5609"), place("City Hall", "126.9769", "37.5657"), "04");
        // The repeated Seoul Station to Hyehwa route is stored once and stays behind Myeong-dong.
        // The list therefore reads Myeong-dong then Seoul Station.
        h.insertHistory(place("Seoul Station", "126.9707", "37.5547"), place("Hyehwa", "127.0018", "37.5822"), "04");
        assertEquals("Myeong-dong Seoul Station", names(h.selectRouteRecentList("04")));
        // Deleting by start and end names drops the Myeong-dong route; Jonggak, inserted next,
        // comes first.
        h.deleteHistory("Myeong-dong", "City Hall");
        h.insertHistory(place("Jonggak", "126.9831", "37.5702"), place("Dongdaemun", "127.0098", "37.5714"), "04");
        assertEquals("Jonggak Seoul Station", names(h.selectRouteRecentList("04")));
    }

    private static RouteSearchLocationDTO place(String name, String x, String y) {
        // The place is built from its X and Y, named, and given type "4".
        RouteSearchLocationDTO p = new RouteSearchLocationDTO(x, y);
        p.locationName = name;
        p.type = "4";
        return p;
    }

    private static String names(List<RouteHistorySQLOperator.HistoryInfo> list) {
        StringBuilder b = new StringBuilder();
        // Joins the start names with single spaces, newest first as the list comes.
        for (RouteHistorySQLOperator.HistoryInfo i : list) b.append(b.length() == 0 ? "" : " ").append(i.getStartLocation());
        return b.toString();
    }

    private JsonObject last(String kind) {
        List<JsonObject> l = server.store().records(kind);
        // Fails with the kind in its message when nothing of that kind was recorded, before the
        // last record is read.
        assertTrue(kind + " is empty", !l.isEmpty());
        return l.get(l.size() - 1);
    }
}
