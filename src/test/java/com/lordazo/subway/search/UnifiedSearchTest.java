/*
 * Drives the app's finder screen (SubwaySearchActivity) and its full result page through the test
 * base class AppTest. Each test starts the app or a bare FragmentActivity host, types into the
 * finder, lets time pass, waits for lists that the stub `server` fills, and then checks which
 * activity the screen starts next. State is shared through two places: rows put in the search
 * history database, and records stored in or read back from the stub server. Both are set before a
 * screen opens so its pages load them. A few tests recreate, destroy or detach a screen mid-load
 * to check that lists are drawn again.
 */
package com.lordazo.subway.search;

import android.content.Intent;
import android.location.Location;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.network.vo.SearchHotPlaceListInfo;
import com.lordazo.subway.network.vo.SearchInfo;
import com.lordazo.subway.util.db.SearchHistorySQLOperator;
import com.lordazo.subway.util.etc.LocationHelper;
import com.lordazo.subway.view.activity.airportbus.AirportBusDetailActivity;
import com.lordazo.subway.view.activity.bus.BusDetailActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.subway.detail.SubwayDetailActivity_Webview;
import com.lordazo.subway.view.activity.subway.search.SubwaySearchActivity;
import com.lordazo.subway.view.activity.subway.search.UnifiedSearchResultActivity;
import com.lordazo.subway.view.fragment.search.UnifiedSearchFragment;
import com.lordazo.subway.view.fragment.search.UnifiedSearchFragment_Fav;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Reply;

import static com.lordazo.subway.search.Screens.allNamesHold;
import static com.lordazo.subway.search.Screens.firstOfType;
import static com.lordazo.subway.search.Screens.menuButton;
import static com.lordazo.subway.search.Screens.swipeLeft;
import static com.lordazo.subway.transport.Screens.answer;
import static com.lordazo.subway.transport.Screens.serverError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the finder of the main screen (SubwaySearchActivity) and the full result page. */
public class UnifiedSearchTest extends AppTest {

    /**
     * Runs before every test, so each test's own history inserts and server records are made on
     * top of what installDatabase prepares.
     */
    @Before
    public void freshDevice() {
        installDatabase();
    }

    /** Main screen, finder, the recommended list it opens with. */
    private SubwaySearchActivity openFinder(MainActivity main) {
        // Adds only a wait to openFinderWithHistory: the keyword list must show at least one row
        // before searchFor types over it.
        SubwaySearchActivity search = openFinderWithHistory(main);
        ListView list = search.findViewById(R.id.lv_search_list);
        // The null check comes first, so the count is never read from a list that has no adapter
        // yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }

    private ListView searchFor(SubwaySearchActivity search, String keyword) {
        ListView list = search.findViewById(R.id.lv_search_list);
        // Types the keyword and lets 600 ms pass, the same wait that oneCharacterSendsNoQueryTwoDo
        // needs before a two-character query is counted.
        Screens.type(search.findViewById(R.id.et_search_input), keyword, 600);
        // allNamesHold compares against lower-cased POI names, so the keyword is lowered too:
        // "Myeong" becomes "myeong", which "myeong-dong" holds.
        waitFor(() -> allNamesHold(list, keyword.toLowerCase()));
        return list;
    }

    // ----------------------------------------------------------------

    @Test
    public void keywordSuggestsPlacesStationsStopsAndBusesAndOpensTheChosenOne() {
        SubwaySearchActivity search = openFinder(startApp());
        ListView list = searchFor(search, "Myeong");
        // Types "0" to "3" are the four kinds of hit; eachKindOfHitOpensItsOwnScreen maps them to
        // place, bus, subway and airport-bus screens.
        for (String type : new String[]{"0", "1", "2", "3"}) assertTrue("type " + type, firstOfType(list, type) >= 0);

        // Clicks with a null view at the first position of kind "2". The extras come from that
        // hit, so the expected title and id must match the stub server's data.
        list.performItemClick(null, firstOfType(list, "2"), 0);
        // getNextStartedActivity consumes the intent, so a later call in the same test sees only
        // activities started after it.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SubwayDetailActivity_Webview.class.getName(), detail.getComponent().getClassName());
        assertEquals("Myeong-dong", detail.getStringExtra("poiTitle"));
        assertEquals("51405", detail.getStringExtra("pdId"));
    }

    @Test
    public void recommendationTabsListWhatTheServerRanksAndFinds() {
        MainActivity main = startApp();
        // A fixed GPS fix is handed straight to LocationHelper before the finder opens. The near
        // and restaurant tabs then answer for this point, and the distance check below relies on
        // it.
        Location here = new Location("gps");
        here.setLatitude(37.5626);
        here.setLongitude(126.9850);
        LocationHelper.getInstance(main).onLocationChanged(here);
        SubwaySearchActivity search = openFinder(main);
        ListView list = search.findViewById(R.id.lv_search_list);
        // The opening tab's first row has the same name as the popular tab's first row, so only
        // the row class tells them apart.
        assertEquals("Myeong-dong Shopping Street", firstName(list));    // the keywords tab it opens with
        // Each row holds the tab's view id, the class expected for row 0, and that row's name.
        Object[][] tabs = {                          // tab, what its first row is, its name
                {R.id.rl_advise_hotplace, SearchInfo.Body.SearchList.class, "Myeong-dong"},
                {R.id.rl_popular_station, SearchHotPlaceListInfo.Body.Hotplace.class, "Myeong-dong Shopping Street"},
                {R.id.rl_near_station, SearchHotPlaceListInfo.Body.Hotplace.class, "N Seoul Tower"},
                {R.id.rl_restaurant, SearchHotPlaceListInfo.Body.Hotplace.class, "Myeong-dong Kalguksu"}};
        // Tabs are clicked in this order, so after the loop the restaurant tab is the one shown.
        for (Object[] tab : tabs) {
            search.findViewById((Integer) tab[0]).performClick();
            // Waits on both class and name because the list may still hold the previous tab's
            // rows. For the popular tab, "Myeong-dong Shopping Street" alone would already match
            // the keyword rows.
            waitFor(() -> ((Class<?>) tab[1]).isInstance(list.getAdapter().getItem(0)) && tab[2].equals(firstName(list)));
        }
        // Row 0 of the restaurant tab; its distance is measured from the location fed in above.
        SearchHotPlaceListInfo.Body.Hotplace nearest = (SearchHotPlaceListInfo.Body.Hotplace) list.getAdapter().getItem(0);
        assertTrue(nearest.getDistance() < 100);
        // The adapter counts the "more" row too: 4 rows minus 1 gives the 3 restaurants.
        assertEquals(3, list.getAdapter().getCount() - 1);    // the Seoul restaurants, and the "more" row
    }

    /**
     * Any row that is not a SearchList is cast to Hotplace, so only these two row classes can be
     * read here.
     */
    private static String firstName(ListView list) {
        Object o = list.getAdapter().getItem(0);
        return o instanceof SearchInfo.Body.SearchList ? ((SearchInfo.Body.SearchList) o).getPoi()
                : ((SearchHotPlaceListInfo.Body.Hotplace) o).getName();
    }

    @Test
    public void recentSearchesAndFavouritesChangeBySwipe() {
        MainActivity main = startApp();
        SubwaySearchActivity search = openFinder(main);
        // Searching and clicking the first hit is what writes "Hyehwa" into the recent searches
        // that the reopened finder lists.
        ListView hits = searchFor(search, "hyehwa");
        hits.performItemClick(null, 0, 0);
        search.finish();

        // Uses openFinderWithHistory, not openFinder, because this test waits on the recent list,
        // not the keyword list.
        SubwaySearchActivity again = openFinderWithHistory(main);
        // frag_search_in is the list inside each page; favouritesList finds the same id inside the
        // favourites fragment.
        ListView recent = again.findViewById(R.id.frag_search_in);
        waitFor(() -> recent.getAdapter() != null && recent.getChildCount() > 0);
        assertEquals("Hyehwa", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_search_item_name1)).getText().toString());

        // menuButton takes the menu as the row's last child, so the row must be swiped open first
        // and must still be visible at position 0.
        swipeLeft(recent, 0);
        menuButton(recent, 0, 0).performClick();                       // favourite
        // View type 1 draws a favourite and 0 a plain recent search, as the later wait for 0
        // shows.
        waitFor(() -> recent.getAdapter().getItemViewType(0) == 1);    // drawn as a favourite

        TabLayout tabs = again.findViewById(R.id.at_search_tl);
        tabs.getTabAt(1).select();                                     // the favourites tab lists it
        ListView favourites = favouritesList(again);
        waitFor(() -> favourites.getAdapter() != null && favourites.getChildCount() == 1);
        assertEquals("Hyehwa", ((TextView) favourites.getChildAt(0).findViewById(R.id.tv_search_item_name1)).getText().toString());
        // Returns to the recent tab and lets 10 ms pass so its row is laid out again before the
        // next swipe.
        tabs.getTabAt(0).select();
        idle(10);

        swipeLeft(recent, 0);
        menuButton(recent, 0, 0).performClick();                       // no longer a favourite
        waitFor(() -> recent.getAdapter().getItemViewType(0) == 0);
        swipeLeft(recent, 0);
        menuButton(recent, 0, 1).performClick();                       // forget the search
        // The arguments match insertHistory's first and last: kind "0" and key "04". The check
        // passes once no recent search of that kind remains in the database.
        waitFor(() -> SearchHistorySQLOperator.get(again).selectRecentTypeList("0", "04").isEmpty());
    }

    /** A recent search, and the same station as the member's favourite, both kept before the finder opens. */
    private void hyehwaSearchedAndFavourite() {
        // Kind "0", id 51401, name "Hyehwa", key "04"; the same row that the history test inserts.
        SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication()).insertHistory("0", "51401", "Hyehwa", "2", "127.0018", "37.5822", "04");
        JsonObject f = new JsonObject();
        // The favourite is tied to StaticValue.user_memberId, so tests that skip startApp set that
        // id first.
        for (String[] kv : new String[][]{{"mbrId", StaticValue.user_memberId}, {"type", "0"}, {"favoritesId", "51401"}, {"poi", "Hyehwa"}}) f.addProperty(kv[0], kv[1]);
        // regDate is a number, so it is added outside the loop, which only adds strings.
        f.addProperty("regDate", 1);
        // The record goes into the stub server's "favorites" store, which the favourites page
        // loads from.
        server.store().add("favorites", f);
    }

    /** The system makes the finder anew (the screen turned): its recent search and its favourite still list and open. */
    @Test
    public void aRecreatedFinderListsAndOpensItsRecentSearchAndFavourite() {
        MainActivity main = startApp();
        hyehwaSearchedAndFavourite();
        main.findViewById(R.id.tv_finder).performClick();
        // controllerOf returns the controller rather than the activity, which recreate below
        // needs.
        ActivityController<SubwaySearchActivity> finder = Screens.controllerOf(main, SubwaySearchActivity.class);
        // Recreating only after both pages have loaded tests redraw from restored state, not a
        // first load.
        waitFor(() -> ((ListView) finder.get().findViewById(R.id.frag_search_in)).getChildCount() > 0
                && favouritesList(finder.get()).getChildCount() == 1);     // both pages loaded
        // After recreate, finder.get() is a new instance, so every view is looked up again from
        // it.
        finder.recreate();
        SubwaySearchActivity again = finder.get();
        ListView recent = again.findViewById(R.id.frag_search_in);
        waitFor(() -> recent.getAdapter() != null && recent.getChildCount() > 0);
        // Unlike the search tests, passes the row view itself rather than null.
        recent.performItemClick(recent.getChildAt(0), 0, 0);
        assertEquals(SubwayDetailActivity_Webview.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        ListView favourites = favouritesList(again);
        waitFor(() -> favourites.getAdapter() != null && favourites.getChildCount() == 1);
        favourites.performItemClick(favourites.getChildAt(0), 0, 0);
        assertEquals(SubwayDetailActivity_Webview.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** The favourites page made anew by the system opens a favourite. */
    @Test
    public void aRecreatedFavouritesPageOpensAFavourite() {
        // No startApp here, so the member id the favourite record carries is set by hand.
        StaticValue.user_memberId = "M0001";
        hyehwaSearchedAndFavourite();
        // A bare FragmentActivity hosts the page alone. false with an empty list differs from
        // historyPage, which passes true and the stored rows.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UnifiedSearchFragment.newInstance(host.get(), false, new ArrayList<>()), "page").commitNow();
        // page looks the fragment up by tag on each call, so after recreate it finds the restored
        // fragment, not the old one.
        waitFor(() -> page(host).getChildCount() == 1);
        host.recreate();
        waitFor(() -> page(host).getChildCount() == 1);
        page(host).performItemClick(page(host).getChildAt(0), 0, 0);
        assertEquals(SubwayDetailActivity_Webview.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView page(ActivityController<FragmentActivity> host) {
        return host.get().getSupportFragmentManager().findFragmentByTag("page").getView().findViewById(R.id.frag_search_in);
    }

    /** The finder closed before its lists come, then opened again: the pages gone take no answer. */
    @Test
    public void aFinderClosedWhileItLoadsOpensAgain() {
        MainActivity main = startApp();
        hyehwaSearchedAndFavourite();
        main.findViewById(R.id.tv_finder).performClick();
        // The finder is paused, stopped and destroyed right after setup, before its lists arrive.
        // The wait below checks that a freshly opened finder still lists the favourite.
        Screens.controllerOf(main, SubwaySearchActivity.class).pause().stop().destroy();
        ListView favourites = favouritesList(openFinderWithHistory(main));
        waitFor(() -> favourites.getAdapter() != null && favourites.getChildCount() == 1);
    }

    /** The places of the favourites answer with a server error: the station favourites are still listed. */
    @Test
    public void favouritesTabListsTheStationsWhenThePlacesFail() {
        MainActivity main = startApp();
        hyehwaSearchedAndFavourite();
        // Fails only the place favourites path; the station favourite comes from another source
        // and must still show.
        serverError(server, "/v4/api/poi/favorites");
        ListView favourites = favouritesList(openFinderWithHistory(main));
        waitFor(() -> favourites.getAdapter() != null && favourites.getChildCount() == 1);
        assertEquals("Hyehwa", ((TextView) favourites.getChildAt(0).findViewById(R.id.tv_search_item_name1)).getText().toString());
    }

    /** The favourites can't be read (a reply that is no answer): the recent search is still listed, on the finder and on a history page. */
    @Test
    public void recentSearchesAreListedWhenTheFavouritesFail() {
        MainActivity main = startApp();
        hyehwaSearchedAndFavourite();
        // Status 200 and a JSON type, but the body "down" is not JSON, so the favourites reply
        // cannot be parsed.
        answer(server, "/v4/api/publicTrans/selectFavoritesTransportation", req -> Reply.text(200, "application/json", "down"));
        ListView recent = openFinderWithHistory(main).findViewById(R.id.frag_search_in);
        waitFor(() -> recent.getAdapter() != null && recent.getChildCount() > 0);
        assertEquals("Hyehwa", ((TextView) recent.getChildAt(0).findViewById(R.id.tv_search_item_name1)).getText().toString());
        // A standalone history page must also fill while the favourites reply is unreadable.
        ActivityController<FragmentActivity> host = historyPage();
        waitFor(() -> page(host).getAdapter() != null && page(host).getChildCount() > 0);
    }

    /** A history page made anew keeps its delete-all row, which still empties the list after a search is forgotten. */
    @Test
    public void historyPageDeletesAllAfterAReloadAndKeepsItsFooterWhenItsViewIsMadeAgain() {
        StaticValue.user_memberId = "M0001";
        hyehwaSearchedAndFavourite();
        // A second kind-"0" search, so the page shows two rows plus the delete-all footer: 3
        // children.
        SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication()).insertHistory("0", "P2002", "Gyeongbokgung Palace", "0", "126.977", "37.5796", "04");
        ActivityController<FragmentActivity> host = historyPage();
        waitFor(() -> page(host).getChildCount() == 3);                    // two searches and the delete-all row
        android.support.v4.app.Fragment fragment = host.get().getSupportFragmentManager().findFragmentByTag("page");
        // Detach then attach destroys and rebuilds the fragment's view while the fragment lives.
        // The footer count of 1 checks that the rebuild did not add a second footer.
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitFor(() -> page(host).getChildCount() == 3);
        assertEquals(1, page(host).getFooterViewsCount());
        ListView list = page(host);
        // Keeps the current adapter so the wait can see it replaced after the search is forgotten.
        Object shown = list.getAdapter();
        swipeLeft(list, 0);
        menuButton(list, 0, 1).performClick();                             // forget the first search
        // 2 = the remaining search plus the footer.
        waitFor(() -> list.getAdapter() != shown && list.getCount() == 2); // the list drawn again
        list.findViewById(R.id.item_footer_ll).performClick();             // delete all
        // 1 = the footer alone; ListView counts footer rows in getCount.
        assertEquals(1, list.getCount());                                  // the delete-all row alone
    }

    /** A page of recent searches, alone in an activity. */
    private ActivityController<FragmentActivity> historyPage() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The history is read before the page is made, and the page is handed that list.
        ArrayList<SearchHistorySQLOperator.HistoryInfo> history = SearchHistorySQLOperator.get(host.get()).selectRecentTypeList("0", "04");
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UnifiedSearchFragment.newInstance(host.get(), true, history), "page").commitNow();
        return host;
    }

    /** Taps the finder of the main screen. */
    private static ListView favouritesList(SubwaySearchActivity search) {
        // Takes the first UnifiedSearchFragment_Fav among the finder's fragments and fails the
        // test if there is none.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnifiedSearchFragment_Fav) return f.getView().findViewById(R.id.frag_search_in);
        }
        throw new AssertionError("no favourites page");
    }

    private SubwaySearchActivity openFinderWithHistory(MainActivity main) {
        // The tap starts the finder, and open returns that started activity.
        main.findViewById(R.id.tv_finder).performClick();
        return open(main, SubwaySearchActivity.class);
    }

    @Test
    public void searchKeyOpensTheResultPageWithSubwayBusAndPlaceTabs() {
        SubwaySearchActivity search = openFinder(startApp());
        searchFor(search, "Myeong");
        EditText input = search.findViewById(R.id.et_search_input);
        // Sends the keyboard's search action, which opens the result page for the typed keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        UnifiedSearchResultActivity result = follow(search, UnifiedSearchResultActivity.class);
        ViewPager pager = result.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("Myeong", ((TextView) result.findViewById(R.id.tv_search_keyword_title)).getText().toString());
        ((TabLayout) result.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Selecting tab 2 and waiting for three fragments ensures every tab's fragment exists
        // before they are read by index.
        waitFor(() -> pager.getCurrentItem() == 2 && result.getSupportFragmentManager().getFragments().size() == 3);
        // Expected hit counts per tab, in tab order: 1 subway, 1 bus, 2 places.
        int[] expected = {1, 1, 2};                    // Myeong-dong; Myeong-dong Entrance; two places
        for (int tab = 0; tab < 3; tab++) {
            // Assumes the fragment manager lists the pages in tab order.
            RecyclerView rows = result.getSupportFragmentManager().getFragments().get(tab).getView()
                    .findViewById(R.id.search_result_list_view);
            assertEquals("tab " + tab, expected[tab], rows.getAdapter().getItemCount());
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void oneCharacterSendsNoQueryTwoDo() {
        SubwaySearchActivity search = openFinder(startApp());
        // One character with 1000 ms of waiting still records no query and shows the two-character
        // toast.
        Screens.type(search.findViewById(R.id.et_search_input), "M", 1000);
        assertTrue(server.store().records("keywordSearches").isEmpty());
        assertEquals(search.getString(R.string.st_please_2word), ShadowToast.getTextOfLatestToast());
        Screens.type(search.findViewById(R.id.et_search_input), "My", 600);
        // Two characters send exactly one query, recorded with the typed word.
        waitFor(() -> server.store().records("keywordSearches").size() == 1);
        assertEquals("My", server.store().records("keywordSearches").get(0).get("searchWord").getAsString());
    }

    @Test
    public void eachKindOfHitOpensItsOwnScreen() {
        SubwaySearchActivity search = openFinder(startApp());
        ListView list = searchFor(search, "Myeong");
        Object[][] routes = {{"0", PlaceDetailActivity.class}, {"1", BusDetailActivity.class},
                {"2", SubwayDetailActivity_Webview.class}, {"3", AirportBusDetailActivity.class}};
        for (Object[] r : routes) {
            // Each loop pass consumes the next started intent, so every kind is checked against
            // its own click.
            int row = firstOfType(list, (String) r[0]);
            list.performItemClick(null, row, 0);
            Intent next = shadowOf(search).getNextStartedActivity();
            assertEquals("type " + r[0], ((Class<?>) r[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void historyIsKeptPerKindOnceEachInTheOrderSearched() {
        SearchHistorySQLOperator h = SearchHistorySQLOperator.get(RuntimeEnvironment.getApplication());
        // Kind "0" gets Hyehwa, then Gyeongbokgung, then Hyehwa again. Expecting 2 rows with 51401
        // first shows a repeat moves to the front instead of adding a row.
        h.insertHistory("0", "51401", "Hyehwa", "2", "127.0018", "37.5822", "04");
        h.insertHistory("0", "P2002", "Gyeongbokgung Palace", "0", "126.977", "37.5796", "04");
        // Kind "2" keeps its own list, so this row neither counts toward kind "0" nor blocks it.
        h.insertHistory("2", "51401", "Hyehwa", "2", "127.0018", "37.5822", "04");
        h.insertHistory("0", "51401", "Hyehwa", "2", "127.0018", "37.5822", "04");
        List<SearchHistorySQLOperator.HistoryInfo> search = h.selectRecentTypeList("0", "04");
        assertEquals(2, search.size());
        assertEquals("51401", search.get(0).getId());
        assertEquals("P2002", search.get(1).getId());
        assertEquals(1, h.selectRecentTypeList("2", "04").size());
        // The same kind under key "01" lists nothing, so the last argument also separates
        // histories.
        assertTrue(h.selectRecentTypeList("0", "01").isEmpty());
    }
}
