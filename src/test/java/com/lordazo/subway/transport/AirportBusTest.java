/*
 * Robolectric tests of the airport bus screens: the line list on the transportation screen, the
 * search screen with its history and favourites pages, the line detail and the bus stop detail.
 * They run against the stub server, whose store records favourites, and against the on-device
 * search history database. Some tests walk from the main screen with startApp, open and follow;
 * others build a screen directly with its intent. Loads finish asynchronously, so tests poll with
 * waitFor and advance the clock with idle. Member M0001 is set before each test, and favourites
 * filters the store by that member.
 */
package com.lordazo.subway.transport;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.RetrofitClient;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.slidingpanel.SlidingUpPanelLayout;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.airportbus.AirportBusSearchActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.transportation.TransportationActivity;
import com.lordazo.subway.view.fragment.transportation.WebviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Airport bus lines, their search, favourites, line detail and bus stop detail. */
public class AirportBusTest extends AppTest {

    @Before
    public void clean() {
        // Resets the shared static values each test relies on; favourites reads only records whose
        // mbrId matches this member.
        StaticValue.language = 3;
        StaticValue.user_memberId = "M0001";
    }

    private List<JsonObject> favourites(String type) {
        // In these tests, type "5" holds airport lines and type "6" holds bus stops.
        return server.store().records("favorites", r -> Store.str(r, "type").equals(type) && Store.str(r, "mbrId").equals("M0001"));
    }

    private static Location at(double lat, double lng) {
        // The provider string is only a label; the tests put the result in StaticValue.myLocation.
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** The history (0) or favourites (1) page of the search screen, once its list has rows. */
    private ListView page(AirportBusSearchActivity s, int index, int rows) {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The fragment and its view are fetched on every poll, because a page's view can be
            // created or replaced, as after recreate, after the first check.
            Fragment f = s.getSupportFragmentManager().getFragments().get(index);
            list[0] = f.getView().findViewById(R.id.main_swipelistview);
            // Both an adapter and the exact row count are required, so a page that is still empty,
            // or a stale count, keeps the poll waiting.
            return list[0].getAdapter() != null && rows(list[0]) == rows;
        });
        return list[0];
    }

    /** Rows of a list without the footer the history page adds. */
    private static int rows(ListView list) {
        // For example, two history rows and one footer give getCount 3, which this turns into 2; a
        // list without footers is unchanged.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void mainTileListsAirportBusLinesAndTheBookingTab() {
        MainActivity main = startApp();
        // The third main tile leads to the transportation screen, whose first page lists the
        // airport bus lines.
        click(main.findViewById(R.id.rl_main_3));
        TransportationActivity t = open(main, TransportationActivity.class);
        RecyclerView list = t.findViewById(R.id.airportbus_list_view);
        // Three child views means three line rows have been laid out, so they can be read by
        // position.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        assertEquals("6015  Incheon Airport - Myeong-dong", text(list.getChildAt(0), R.id.airportbus_num));
        assertEquals("307  Gimhae Airport - Haeundae", text(list.getChildAt(2), R.id.airportbus_num));

        ((ViewPager) t.findViewById(R.id.vp_transportation)).setCurrentItem(1);
        // Moving the clock on lets the pager create the second page's fragment before it is
        // fetched.
        idle(100);
        WebviewFragment booking = (WebviewFragment) t.getSupportFragmentManager().getFragments().get(1);
        assertEquals("https://www.kobus.co.kr/main.do", shadowOf((WebView) booking.getView()).getLastLoadedUrl());

        // The second line's row opens the detail, which receives that line's id as busID.
        click(list.getChildAt(1).findViewById(R.id.item_airportbus_list_fl));
        AirportBusDetailActivity detail = follow(t, AirportBusDetailActivity.class);
        assertEquals("7002", detail.getIntent().getStringExtra("busID"));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void searchFindsLinesAndStopsAndKeepsTheChosenOneAsHistory() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.rl_main_3));
        TransportationActivity t = open(main, TransportationActivity.class);
        click(t.findViewById(R.id.tv_transportation_search));
        AirportBusSearchActivity s = follow(t, AirportBusSearchActivity.class);
        // The favourites page is checked empty first, so the history page later holds only the
        // choice made here.
        assertEquals(0, page(s, 1, 0).getCount());
        assertEquals(s.getString(R.string.st_noresult_favirites), text(s.getSupportFragmentManager().getFragments().get(1).getView(), R.id.tv_empty));

        ((EditText) s.findViewById(R.id.in_airportbus_ed)).setText("Myeong");
        // The search runs after the text changes; moving the clock 400 ms lets it start and its
        // answer be delivered.
        idle(400);
        RecyclerView results = s.findViewById(R.id.airportbus_list_view);
        waitFor(() -> results.getAdapter() != null && results.getChildCount() == 2);
        assertEquals("6015  Incheon Airport - Myeong-dong", text(results.getChildAt(0), R.id.airportbus_num));
        // The results mix a line row and a stop row, both read from the same airportbus_num view.
        assertEquals("Myeong-dong Station", text(results.getChildAt(1), R.id.airportbus_num));

        click(results.getChildAt(1).findViewById(R.id.item_airportbus_list_fl));
        BusDetailActivity stop = follow(s, BusDetailActivity.class);
        // Choosing a stop opens the bus stop screen with the stop id and the airportBus flag set.
        assertEquals("300202", stop.getIntent().getStringExtra("pdId"));
        assertTrue(stop.getIntent().getBooleanExtra("airportBus", false));

        ((EditText) s.findViewById(R.id.in_airportbus_ed)).setText("zzz");
        idle(400);
        // A text that matches nothing leaves the result list empty and shows the empty message.
        waitFor(() -> s.findViewById(R.id.empty_tv).isShown());

        click(t.findViewById(R.id.tv_transportation_search));
        AirportBusSearchActivity again = follow(t, AirportBusSearchActivity.class);
        // A fresh search screen finds one history row, the stop chosen above; the "zzz" search
        // chose nothing and added none.
        ListView history = page(again, 0, 1);
        assertEquals("Myeong-dong Station", text(history.getChildAt(0), R.id.tv_search_item_name1));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void swipeMenuAddsAndRemovesAFavouriteAndDeletesHistory() {
        SearchHistorySQLOperator h = SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication());
        // The first argument is the recent type, the one later read with selectRecentTypeList("1",
        // "04"), and the last is the language code passed in that read.
        h.insertHistory("1", "7001", "6015", "3", "0.0", "0.0", "04");
        h.insertHistory("1", "300202", "Myeong-dong Station", "5", "126.9863", "37.5609", "04");
        AirportBusSearchActivity s = Robolectric.buildActivity(AirportBusSearchActivity.class).setup().get();
        ListView history = page(s, 0, 2);
        // The favourites page is loaded too, so its later row comes from the favourite added below
        // and not from the first load.
        page(s, 1, 0);                      // both pages loaded

        // Swiping the row left reveals its menu buttons; the clock then moves on so the menu is
        // open before its button is clicked.
        Screens.swipeLeft(history, 0);
        idle(400);
        click(Screens.withText(history.getChildAt(0), "Favorite"));
        // The favourite is stored on the server under type 5, and row 0 changes its item view type
        // from 0 to 1.
        waitFor(() -> favourites("5").size() == 1 && history.getAdapter().getItemViewType(0) == 1);
        assertEquals("6015", Store.str(favourites("5").get(0), "poi"));
        // The favourites page gains the row while its tab is still unselected.
        page(s, 1, 1);                      // the favourites page has it before its tab is chosen

        ((TabLayout) s.findViewById(R.id.at_transportation_tl)).getTabAt(1).select();
        ListView favs = page(s, 1, 1);
        assertEquals("6015", text(favs.getChildAt(0), R.id.tv_search_item_name1));

        ListView rows = page(s, 0, 2);
        Screens.swipeLeft(rows, 0);
        idle(400);
        click(Screens.withText(rows.getChildAt(0), "Favorite"));
        // Choosing Favorite a second time removes the record, and the row's view type returns to
        // 0.
        waitFor(() -> favourites("5").isEmpty() && rows.getAdapter().getItemViewType(0) == 0);

        Screens.swipeLeft(rows, 1);
        idle(400);
        click(Screens.withText(rows.getChildAt(1), "Delete"));
        // Delete removes the row at once, and the line row, 6015, remains in both the list and the
        // database.
        assertEquals(1, rows(rows));
        List<SearchHistorySQLOperator.HistoryInfo> left = h.selectRecentTypeList("1", "04");
        assertEquals(1, left.size());
        assertEquals("6015", left.get(0).getKeyword());
    }

    /** The system makes the search screen anew (the screen turned): its history and favourites pages list again. */
    @Test
    public void aRecreatedSearchScreenListsItsHistoryAndFavourites() {
        SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication()).insertHistory("1", "7001", "6015", "3", "0.0", "0.0", "04");
        ActivityController<AirportBusSearchActivity> s = Robolectric.buildActivity(AirportBusSearchActivity.class).setup();
        page(s.get(), 0, 1);
        // Recreating restores the typed search text, which hides the tab area, so the pages are
        // read through their fragments' lists.
        s.recreate();                   // (the restored search text hides the tab area: the pages' lists are read)
        assertEquals("6015", ((SearchHistorySQLOperator.HistoryInfo) page(s.get(), 0, 1).getItemAtPosition(0)).getKeyword());
        // The recreated favourites page is read as well, and it loads empty as it did before.
        assertEquals(0, page(s.get(), 1, 0).getCount());
    }

    /** The favourites answer with a server error, or not at all: the history page lists the recent searches all the same. */
    @Test
    public void historyIsListedWhenTheFavouritesFail() {
        SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication()).insertHistory("1", "7001", "6015", "3", "0.0", "0.0", "04");
        // The favourites endpoint answers with a server error, and the history row must still
        // appear.
        Screens.serverError(server, "/v4/api/publicTrans/selectFavoritesAirportLimousine");
        ListView history = page(Robolectric.buildActivity(AirportBusSearchActivity.class).setup().get(), 0, 1);
        assertEquals("6015", text(history.getChildAt(0), R.id.tv_search_item_name1));
        // With the server stopped, the request gets no answer at all, and the history page must
        // still list the row.
        server.stop();
        history = page(Robolectric.buildActivity(AirportBusSearchActivity.class).setup().get(), 0, 1);
        assertEquals("6015", text(history.getChildAt(0), R.id.tv_search_item_name1));
    }

    /** The search screen closed before its history page's favourites come, then opened again: the page gone takes no answer. */
    @Test
    public void aSearchScreenClosedWhileItLoadsOpensAgain() {
        SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication()).insertHistory("1", "7001", "6015", "3", "0.0", "0.0", "04");
        // The latch holds the favourites answer back until countDown, so it arrives only after the
        // first screen has been destroyed.
        CountDownLatch favourites = Screens.held(server, "/v4/api/publicTrans/selectFavoritesAirportLimousine");
        Robolectric.buildActivity(AirportBusSearchActivity.class).setup().pause().stop().destroy();
        favourites.countDown();
        // The second screen must list its history, which shows that the late answer meant for the
        // destroyed page did not stop it.
        page(Robolectric.buildActivity(AirportBusSearchActivity.class).setup().get(), 0, 1);
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void lineShowsStopsBothWaysAndTakesFavouriteShareAndNearestStop() {
        AirportBusDetailActivity d = Robolectric.buildActivity(AirportBusDetailActivity.class,
                new Intent().putExtra("busID", "7001")).setup().get();
        RecyclerView stops = d.findViewById(R.id.at_airportbus_info_line);
        // Eight stop rows cover both directions of the line.
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 8);
        assertEquals(" 6015", text(d.getWindow().getDecorView(), R.id.in_airportbus_info_name));
        assertEquals("Incheon Airport to Myeong-dong", text(d.getWindow().getDecorView(), R.id.in_airportbus_info_point_tv));
        assertEquals("05:40~22:50 | Every 20 min", text(d.getWindow().getDecorView(), R.id.in_airportbus_info_time_tv));
        assertEquals("Myeong-dong方向", text(d.getWindow().getDecorView(), R.id.tv_tab1));
        // Choosing the other direction selects it and unselects the first.
        click(d.findViewById(R.id.rl_airport_descent));
        assertTrue(d.findViewById(R.id.rl_airport_descent).isSelected());
        assertFalse(d.findViewById(R.id.rl_airport_start).isSelected());

        assertEquals(" 3", text(d.getWindow().getDecorView(), R.id.in_airportbus_info_favorite_tv));
        click(d.findViewById(R.id.btFavorite));
        // The favourite count shown next to the star goes from " 3" to " 4" once the server has
        // stored the favourite.
        waitFor(() -> " 4".equals(text(d.getWindow().getDecorView(), R.id.in_airportbus_info_favorite_tv)));
        assertEquals("7001", Store.str(favourites("5").get(0), "favoritesId"));

        click(d.findViewById(R.id.btShare));
        Intent chooser = shadowOf(d).getNextStartedActivity();
        // Sharing starts a chooser whose wrapped intent carries the text; the assertion prints the
        // text if it fails.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Seoul airport bus 6015") && shared.endsWith("/mobile/appLandingGate?busId=7001"));

        // This position is close to the stop the server returns as nearest, 300201; the screen
        // forwards its id and title to the stop screen.
        StaticValue.myLocation = at(37.5556, 126.9720);
        click(d.findViewById(R.id.btn_near));
        BusDetailActivity stop = follow(d, BusDetailActivity.class);
        assertEquals("300201", stop.getIntent().getStringExtra("pdId"));
        assertEquals("Seoul Station", stop.getIntent().getStringExtra("poiTitle"));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void busStopShowsItsLinesOnTheMapAndTakesFavouriteShareSearchAndRoute() {
        Intent fromNearest = new Intent().putExtra("poiTitle", "Seoul Station").putExtra("lat", "37.5551")
                .putExtra("lng", "126.9714").putExtra("pdId", "300201").putExtra("airportBus", true);
        BusDetailActivity b = Robolectric.buildActivity(BusDetailActivity.class, fromNearest).setup().get();
        RecyclerView lanes = b.findViewById(R.id.at_busdetail_bus_info_list);
        // Two laid-out children are the two lines that serve this stop.
        waitFor(() -> lanes.getAdapter() != null && lanes.getChildCount() == 2);
        assertEquals("6015", text(lanes.getChildAt(0), R.id.item_busdetail_numver_tv));
        assertEquals("Dongdaemun", text(lanes.getChildAt(1), R.id.item_busdetail_end_point));
        assertEquals("서울역", text(b.getWindow().getDecorView(), R.id.in_bus_poi_info_tv));
        // The map page URL is built from the language, the URL-encoded stop name and the position,
        // taken from the intent extras.
        assertEquals(RetrofitClient.HTTP_NEW2 + "/map/bus?lang=04&name=Seoul%20Station&lat=37.5551&lng=126.9714",
                shadowOf((WebView) b.findViewById(R.id.wb_map)).getLastLoadedUrl());

        SlidingUpPanelLayout panel = b.findViewById(R.id.at_busdetail_sliding_ll);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        click(b.findViewById(R.id.in_bus_poi_btn));
        // The panel animates open, so the clock moves on 500 ms before its state is read.
        idle(500);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());

        click(b.findViewById(R.id.btFavorite));
        waitFor(() -> favourites("6").size() == 1);
        // A stop's favourite is stored as type 6, with its title as poi.
        assertEquals("Seoul Station", Store.str(favourites("6").get(0), "poi"));

        click(b.findViewById(R.id.btShare));
        Intent chooser = shadowOf(b).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/mobile/appLandingGate?type=2&stationId=300201"));

        click(b.findViewById(R.id.btSearch));
        Intent near = shadowOf(b).getNextStartedActivity();
        assertEquals(NearQuestActivity.class.getName(), near.getComponent().getClassName());
        assertTrue(near.getBooleanExtra("isNear", false));
        // The nearby search receives the stop's latitude as a string and isNear set to true.
        assertEquals("37.5551", near.getStringExtra("lat"));

        click(b.findViewById(R.id.btRoute));
        Intent route = shadowOf(b).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The route screen receives the stop name in a bundle, under the same keys the search
        // screen reads.
        assertEquals("Seoul Station", route.getBundleExtra("KEY_BUNDLE_DATA").getString("KEY_ROUTE_SEARCH"));

        // Without the airportBus extra, the same screen lists a city stop's lines.
        BusDetailActivity city = Robolectric.buildActivity(BusDetailActivity.class, new Intent().putExtra("poiTitle", "Myeong-dong Entrance")
                .putExtra("lat", "37.563602").putExtra("lng", "126.985029").putExtra("pdId", "100002")).setup().get();
        RecyclerView cityLanes = city.findViewById(R.id.at_busdetail_bus_info_list);
        waitFor(() -> cityLanes.getAdapter() != null && cityLanes.getChildCount() == 2);
        assertEquals("9401", text(cityLanes.getChildAt(0), R.id.item_busdetail_numver_tv));
    }

    // rules ---------------------------------------------------------------------------------------

    /** Adding what the member already has takes it away; removing goes by "type|id" for airport items. */
    @Test
    public void favouritesToggleAndAreRemovedByTypeAndId() {
        List<Integer> done = new ArrayList<>();
        FavoritesRepository repo = new FavoritesRepository(RuntimeEnvironment.getApplication());
        repo.setCallback(new CommonNetworkCallback() {
            // The callback records successes as positive codes and failures as negative ones, so
            // each waitFor on done's size waits for one more answer.
            public void onSuccess(Object o, int code) { done.add(code); }
            public void onFailed(int code) { done.add(-code); }
            public void onCancel(int code) { }
        });
        repo.callAddFavoritesTrans("7002", "5", "6001", "", "0.0", "0.0");
        waitFor(() -> done.size() == 1);
        repo.callAddFavoritesTrans("300204", "6", "Dongdaemun", "", "127.0098", "37.5714");
        waitFor(() -> done.size() == 2);
        // Only one type 5 record exists after the first add; the type 6 add is counted separately.
        assertEquals(1, favourites("5").size());
        // Adding the same line again removes the member's existing record instead of storing a
        // second one.
        repo.callAddFavoritesTrans("7002", "5", "6001", "", "0.0", "0.0");
        waitFor(() -> done.size() == 3);
        assertTrue(favourites("5").isEmpty());
        // Airport items are removed by the key type, then "|", then id.
        repo.callDeleteFavoritesTrans("6", false, "6|300204");
        waitFor(() -> done.size() == 4);
        assertTrue(favourites("6").isEmpty());
        // The fourth answer, the deletion, succeeds with code 7003.
        assertEquals(Integer.valueOf(7003), done.get(3));
    }

    /** The airport bus history is recent type 1 only; clearing it leaves the other searches. */
    @Test
    public void airportHistoryIsItsOwnTypeAndClearsAlone() {
        SearchHistorySQLOperator h = SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication());
        h.insertHistory("0", "51405", "Myeong-dong", "2", "126.9863", "37.5609", "04");
        h.insertHistory("1", "7101", "307", "3", "0.0", "0.0", "04");
        h.insertHistory("1", "7002", "6001", "3", "0.0", "0.0", "01");
        AirportBusSearchActivity s = Robolectric.buildActivity(AirportBusSearchActivity.class).setup().get();
        // Only one row is listed: the type 1 search in language "04"; the type 0 search and the
        // type 1 search in "01" are filtered out.
        ListView history = page(s, 0, 1);
        assertEquals("307", text(history.getChildAt(0), R.id.tv_search_item_name1));

        TextView clear = Screens.withText(history, s.getString(R.string.search_recent_delete));
        // The clear label sits inside a clickable parent view, so that parent gets the click.
        click((android.view.View) clear.getParent());
        assertTrue(h.selectRecentTypeList("1", "0").isEmpty());
        // Clearing the airport history leaves the type 0 search in the database.
        assertEquals(1, h.selectRecentTypeList("0", "04").size());
    }

    /** A search value handed over in the bundle is put in the search field. */
    @Test
    public void searchValueOfTheBundleFillsTheField() {
        Bundle data = new Bundle();
        data.putString("KEY_ROUTE_SEARCH", "Myeong");
        AirportBusSearchActivity s = Robolectric.buildActivity(AirportBusSearchActivity.class,
                new Intent().putExtra("KEY_BUNDLE_DATA", data)).setup().get();
        // The value arrives in the KEY_BUNDLE_DATA bundle, the same form the bus stop screen's
        // route button uses.
        assertEquals("Myeong", ((EditText) s.findViewById(R.id.in_airportbus_ed)).getText().toString());
    }

    /** No position: refused on the spot; a position far from every stop of the line: the server's 908. */
    @Test
    public void nearestStopIsRefusedWithoutPositionOrWhenNoneIsNear() {
        AirportBusDetailActivity d = Robolectric.buildActivity(AirportBusDetailActivity.class,
                new Intent().putExtra("busID", "7001")).setup().get();
        // The screen's line data must have loaded before the button is tried.
        waitFor(() -> ((RecyclerView) d.findViewById(R.id.at_airportbus_info_line)).getAdapter() != null);
        String refusal = d.getString(R.string.no_airportbus_near_station);

        click(d.findViewById(R.id.btn_near));
        // With no usable position, the refusal toast appears immediately, without waiting for a
        // server answer.
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());

        // Clearing the toasts means the next non-null toast can only come from the second tap.
        ShadowToast.reset();
        StaticValue.myLocation = at(35.1587, 129.1604);
        click(d.findViewById(R.id.btn_near));
        // This time the refusal comes only after the server has answered, so the test waits for
        // the toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // Neither refusal opens the bus stop screen.
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
