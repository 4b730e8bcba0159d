/*
 * Exercises the places screens against the server's data. The hot-place tab is tested with its
 * region, area filter, sort, paging and banners, along with the category list, place favourites,
 * the around-me map, place detail with its links, and recommendations. Screen tests reach
 * activities through the app and then read the server's store to see what each request carried.
 * The rule tests call the repositories directly, with a callback that collects each answer. The
 * @Before step resets the static language and member id, so each test starts as M0001.
 */
package com.lordazo.subway.places;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordazo.subway.AppTest;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.model.repository.hotplace.HotPlaceRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.transport.Screens;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.hotplace.HotPlaceActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.nearquest.NearQuestActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.recommend.RecommendActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.route.RouteActivity;
import com.lordazo.subway.view.activity.subwayline.SubwayLineActivity;
import com.lordazo.subway.view.activity.traveltip.TravelTipListActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot places, category lists, place favourites, around me, place detail, recommendations. */
public class PlacesTest extends AppTest {

    /**
     * StaticValue fields are static and outlive a single test, so they are set again before each
     * one. The favourite-count test switches user_memberId and relies on this reset.
     */
    @Before
    public void clean() {
        StaticValue.language = 3;
        StaticValue.user_memberId = "M0001";
    }

    /**
     * Shorthand for idle(600), used before reading child views that a load has just bound.
     */
    private void idle() {
        idle(600);
    }

    /**
     * Reads the title of each child currently laid out, not of every adapter item, after idling so
     * the rows are bound.
     */
    private List<String> titles(RecyclerView list) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.tv_hotplace_title));
        return out;
    }

    /**
     * Returns the newest recorded hot-place query. With none recorded, get(-1) throws.
     */
    private JsonObject lastQuery() {
        List<JsonObject> q = server.store().records("hotPlaceQueries");
        return q.get(q.size() - 1);
    }

    /** Opens the filter or sort panel of a hot-place screen and taps its row with that text. */
    private void choose(android.app.Activity screen, int button, int panel, String label) {
        // The button opens the panel, then the row is found inside the panel view by its text.
        click(screen.findViewById(button));
        click(Screens.withText(screen.findViewById(panel), label));
    }

    /**
     * Opens the hot-place screen from the main tab and waits for the first load of 11 items.
     * user_memberId is set after startApp as well as in clean.
     */
    private HotPlaceActivity hotPlacesFromTheTab() {
        MainActivity main = startApp();
        StaticValue.user_memberId = "M0001";
        click(main.findViewById(R.id.lin_tap_2));
        HotPlaceActivity h = open(main, HotPlaceActivity.class);
        RecyclerView list = h.findViewById(R.id.rc_hotplace_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        return h;
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void hotPlacesFollowRegionAreaAndSortAndBannersOpenTheirTargets() {
        // With Seoul stored, the first row is Myeong-dong and the filter button reads All of
        // Seoul.
        HotPlaceActivity h = hotPlacesFromTheTab();
        RecyclerView list = h.findViewById(R.id.rc_hotplace_list);
        assertEquals("Myeong-dong Shopping Street", titles(list).get(0));
        assertEquals("All of Seoul", text(h.getWindow().getDecorView(), R.id.btn_hotplace_filter));

        // scrolled to the bottom twice: page 2 (short: nothing more) is asked for once, and paging stops there
        NestedScrollView scroll = h.findViewById(R.id.hot_place_scroll);
        // Each pass scrolls to the top, then to the bottom, so the second pass reaches the end
        // afresh. The wait holds until a page-2 query exists, and idle lets its answer be bound.
        for (int i = 0; i < 2; i++) {
            scroll.scrollTo(0, 0);
            scroll.scrollTo(0, Integer.MAX_VALUE);
            waitFor(() -> server.store().records("hotPlaceQueries").stream().anyMatch(q -> "2".equals(Store.str(q, "pageNo"))));
            idle();
        }

        // the pass banner among the rows opens its page in the app
        View bannerRow = null;
        // Scans the laid-out rows for the one whose ll_banner is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_banner).getVisibility() == View.VISIBLE) bannerRow = list.getChildAt(i);
        }
        click(bannerRow.findViewById(R.id.ll_banner));
        // The banner opens an in-app web view on the coupon path with from=app added.
        assertEquals(server.getBaseUrl() + "/tripinfo/coupons/21?from=app", started(h, InsideWebViewActivity.class).getStringExtra("link_url"));

        click(h.findViewById(R.id.btn_select_location));
        // The region dialog opens with Seoul selected. Choosing Busan reloads the list to 2 items
        // and saves BU as the hot-place location.
        Dialog regions = ShadowDialog.getLatestDialog();
        assertTrue(regions.findViewById(R.id.tv_seoul).isSelected());
        click(regions.findViewById(R.id.btn_busan));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        List<String> laterPages = new ArrayList<>();
        // Collects the page number of every query not for page 1. Exactly one page-2 request must
        // exist across both scrolls and the Busan switch, so paging stopped after the short page
        // and the switch asked for no later page.
        for (JsonObject q : server.store().records("hotPlaceQueries")) if (!"1".equals(Store.str(q, "pageNo"))) laterPages.add(Store.str(q, "pageNo"));
        assertEquals(java.util.Collections.singletonList("2"), laterPages);
        assertEquals("BU", PreferenceUtil.getHotPlaceLocation());
        assertEquals("Haeundae Beach", titles(list).get(0));

        click(h.findViewById(R.id.btn_select_location));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_seoul));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Back in Seoul, the Jongno filter narrows the list to 2 items, and Newest sends sortKey
        // 4. The last query also carries areaId 2 and cityCd SE.
        choose(h, R.id.btn_hotplace_filter, R.id.ll_category_parent, "Jongno");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        choose(h, R.id.btn_hotplace_sort, R.id.ll_category_parent, "Newest");
        waitFor(() -> "4".equals(Store.str(lastQuery(), "sortKey")));
        waitFor(() -> titles(list).get(0).equals("Gwangjang Market"));
        assertEquals("2", Store.str(lastQuery(), "areaId"));
        assertEquals("SE", Store.str(lastQuery(), "cityCd"));

        // Finds the banner page by its tag, a HotPlaceBannerDTO, with banner id 61. Tapping it
        // opens the place detail for P2002.
        ViewPager banners = h.findViewById(R.id.image_banner_pager);
        View palaceBanner = null;
        for (int i = 0; i < banners.getChildCount(); i++) {
            Object tag = banners.getChildAt(i).getTag();
            if ("61".equals(((com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO) tag).getBannerId())) palaceBanner = banners.getChildAt(i);
        }
        click(palaceBanner);
        Intent palace = open(h, PlaceDetailActivity.class).getIntent();
        assertEquals("P2002", palace.getStringExtra("pdId"));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void categoryListNarrowsBySubCategoryAndSorts() {
        // Builds this screen directly, without the main tab. The first of four category tiles
        // opens the Shopping list with 3 items, 4 chips and Most popular as the sort.
        HotPlaceActivity h = Robolectric.buildActivity(HotPlaceActivity.class).setup().get();
        GridView tiles = h.findViewById(R.id.gv_category);
        waitFor(() -> tiles.getAdapter() != null && tiles.getChildCount() == 4);
        click(tiles.getChildAt(0));
        HotPlaceListActivity shopping = open(h, HotPlaceListActivity.class);
        ListView list = shopping.findViewById(R.id.lv_hotplace_detail);
        ViewGroup chips = shopping.findViewById(R.id.ll_category);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 && chips.getChildCount() == 4);
        assertEquals("Shopping", text(shopping.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("Most popular", text(shopping.getWindow().getDecorView(), R.id.btn_hotplace_sort));

        // The Duty free chip narrows the list to one product, and All brings back all three.
        click(Screens.withText(chips, "Duty free"));
        waitFor(() -> list.getAdapter().getCount() == 1);
        idle();
        assertEquals("Downtown Duty Free", text(list.getChildAt(0), R.id.tv_hotplace_title));

        click(Screens.withText(chips, "All"));
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Newest again sends sortKey 4. The list must then show P2006 first, and the query keeps
        // cateId 1 from the tile.
        choose(shopping, R.id.btn_hotplace_sort, R.id.ll_container, "Newest");
        waitFor(() -> "4".equals(Store.str(lastQuery(), "sortKey")));
        waitFor(() -> list.getAdapter().getCount() == 3 && "P2006".equals(((com.lordazo.subway.model.dto.hotplace.HotPlaceProductDTO) list.getAdapter().getItem(0)).getId()));
        assertEquals("1", Store.str(lastQuery(), "cateId"));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void placeFavouriteTogglesFromTheListAndTheDetailReportsItBack() {
        // Favouriting the first row raises its star count from 12 to 13 and stores one
        // placeFavorites record. The detail then shows 13 and checked. Unfavouriting there drops
        // the count to 12.
        HotPlaceActivity h = Robolectric.buildActivity(HotPlaceActivity.class).setup().get();
        RecyclerView list = h.findViewById(R.id.rc_hotplace_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        idle();
        View first = list.getChildAt(0);
        assertEquals("12", text(first, R.id.tv_hotplace_star));
        click(first.findViewById(R.id.cb_hotplace_favor));
        waitFor(() -> "13".equals(text(first, R.id.tv_hotplace_star)));
        assertEquals(1, server.store().records("placeFavorites").size());

        click(first.findViewById(R.id.hotplace_parent));
        PlaceDetailActivity detail = open(h, PlaceDetailActivity.class);
        waitFor(() -> "13".equals(text(detail.getWindow().getDecorView(), R.id.cb_mainpop_bookmark)));
        assertTrue(((android.widget.CheckBox) detail.findViewById(R.id.cb_mainpop_bookmark)).isChecked());
        click(detail.findViewById(R.id.btFavorite));
        waitFor(() -> "12".equals(text(detail.getWindow().getDecorView(), R.id.cb_mainpop_bookmark)));
        // Going back sets result code 1006, with favor false and cnt 12 in the result intent.
        detail.onBackPressed();
        assertEquals(1006, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertFalse(result.getBooleanExtra("favor", true));
        assertEquals(12, result.getIntExtra("cnt", 0));

        // Hands the detail's intent, code and data to the list by hand. The first row then shows
        // 12 again, and no favourite record is left.
        shadowOf(h).receiveResult(detail.getIntent(), 1006, result);
        idle();
        assertEquals("12", text(list.getChildAt(0), R.id.tv_hotplace_star));
        assertTrue(server.store().records("placeFavorites").isEmpty());
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void aroundMeShowsPlacesStopsAndStationsNearTheDevice() throws Exception {
        // Places the device at a point in central Seoul before opening around me, so the map URL
        // carries that point. The trailing zero of 126.9850 does not appear in the URL.
        MainActivity main = startApp();
        StaticValue.user_memberId = "M0001";
        Screens.gpsAt(37.5622, 126.9850);
        click(main.findViewById(R.id.rl_main_5));
        NearQuestActivity near = open(main, NearQuestActivity.class);
        ViewPager cards = near.findViewById(R.id.vpHotPlace);
        // Waits until the card pager has 4 cards. The bus and subway names shown come from the
        // device position.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 4);
        WebView map = near.findViewById(R.id.wb_map);
        assertTrue(shadowOf(map).getLastLoadedUrl().endsWith("/map/near?lang=04&lat=37.5622&lng=126.985"));
        assertEquals("Myeong-dong Entrance", text(near.getWindow().getDecorView(), R.id.tv_near_bus));
        assertEquals("Myeong-dong", text(near.getWindow().getDecorView(), R.id.tv_near_subway));
        assertEquals(View.VISIBLE, near.findViewById(R.id.lin_bottom_near_station).getVisibility());

        // Calls the page's JavaScript bridge by reflection, by method name and parameter type.
        // Calling hotplace with P2003 moves the card pager to item 3.
        Object page = shadowOf(map).getJavascriptInterface("Android");
        page.getClass().getMethod("hotplace", String.class).invoke(page, "P2003");
        idle();
        assertEquals(3, cards.getCurrentItem());

        // hotplacePublic takes an int stop id. Selecting 100002 shows the stop name, and
        // bookmarking it stores one favourite of type "2". The stop row then opens a screen whose
        // pdId is the string "100002".
        page.getClass().getMethod("hotplacePublic", int.class).invoke(page, 100002);
        waitFor(() -> "Myeong-dong Entrance".contentEquals(((TextView) near.findViewById(R.id.tv_selected_station)).getText()));
        click(near.findViewById(R.id.cb_mainpop_bookmark));
        waitFor(() -> server.store().records("favorites").size() == 1);
        assertEquals("2", Store.str(server.store().records("favorites").get(0), "type"));

        click(near.findViewById(R.id.lin_bottom_station));
        Intent stop = shadowOf(near).getNextStartedActivity();
        assertEquals("100002", stop.getStringExtra("pdId"));
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void placeDetailShowsItsContentAndLeadsOn() {
        // A fourth, oldest tip: three are listed and the "more" line counts the one left over.
        JsonObject tip = new JsonObject();
        // Added before any screen opens, so the detail's first load already sees four tips for
        // P2001. The likes and images of this tip are empty arrays.
        tip.addProperty("seq", 599);
        tip.addProperty("pdId", "P2001");
        tip.addProperty("memberId", "M0002");
        tip.addProperty("content", "Come early on weekdays.");
        tip.addProperty("regDate", "20230101120000");
        tip.addProperty("recomm", 0);
        tip.add("likes", new JsonArray());
        tip.add("images", new JsonArray());
        server.store().add("poiTips", tip);
        HotPlaceActivity h = hotPlacesFromTheTab();
        RecyclerView list = h.findViewById(R.id.rc_hotplace_list);
        idle();
        click(list.getChildAt(0).findViewById(R.id.hotplace_parent));
        PlaceDetailActivity d = open(h, PlaceDetailActivity.class);
        View root = d.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvLangTitle).equals("Myeong-dong Shopping Street"));
        idle();
        // The detail shows the Korean title and phone, no price row, 3 tips, 2 images, and a
        // more-tips line counting 4 - 3 = 1.
        assertEquals("명동거리", text(root, R.id.tvKoreaTitle));
        assertEquals("02-774-3238", text(root, R.id.tvTelnum));
        assertEquals(View.GONE, d.findViewById(R.id.llPrice).getVisibility());
        assertEquals(3, ((ViewGroup) d.findViewById(R.id.llTipContainer)).getChildCount());
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.llImgContainer)).getChildCount());
        assertEquals("See 1 more tips", text(root, R.id.btMoreTip));
        waitFor(() -> d.findViewById(R.id.ivPoiBanner).getVisibility() == View.VISIBLE);
        // The map URL writes the name's spaces as %20 and carries the place's coordinates.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.vMap)).getLastLoadedUrl().endsWith("/map/place?lang=04&name=Myeong-dong%20Shopping%20Street&lat=37.563757&lng=126.985302"));

        // Each tap below is checked with next, which takes the next started intent. So the checks
        // must follow the order of the taps.
        click(d.findViewById(R.id.btShare));
        Intent share = shadowOf(d).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT text ends with the landing path for P2001.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("appLandingGate?pdid=P2001"));
        click(d.findViewById(R.id.rlReport));
        assertEquals("P2001", next(d, ReportActivity.class).getStringExtra("id"));
        click(d.findViewById(R.id.vMap));
        // The map opens around me with isNear false, and the search button opens it with isNear
        // true.
        assertFalse(next(d, NearQuestActivity.class).getBooleanExtra("isNear", true));
        click(d.findViewById(R.id.btSearch));
        assertTrue(next(d, NearQuestActivity.class).getBooleanExtra("isNear", false));
        click(d.findViewById(R.id.btNear));
        assertEquals("Myeong-dong", next(d, SubwayLineActivity.class).getStringExtra("station_name"));
        click(d.findViewById(R.id.btRoute));
        assertEquals("Myeong-dong Shopping Street", next(d, RouteActivity.class).getBundleExtra("KEY_BUNDLE_DATA").getString("KEY_ROUTE_SEARCH"));
        click(d.findViewById(R.id.ivPoiBanner));
        assertTrue(shadowOf(d).getNextStartedActivity().getStringExtra("link_url").contains("/plan/41"));

        // More tips opens the full tip list with all four tips, the Exit 6 tip first.
        click(d.findViewById(R.id.btMoreTip));
        TravelTipListActivity tips = open(d, TravelTipListActivity.class);
        RecyclerView rows = tips.findViewById(R.id.rv_tip_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        idle();
        assertEquals("Exit 6 of Myeong-dong Station puts you right in the middle of the street.", text(rows.getChildAt(0), R.id.tv_tip));
    }

    /**
     * Takes the next started intent from the shadow and asserts its target class. If nothing was
     * started, the call on getComponent fails.
     */
    private Intent next(android.app.Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    // -----------------------------------------------------------------------------------------

    @Test
    public void recommendationsOpenAPlaceAndAHotPlaceList() {
        // Opens recommendations from the third tab with 4 rows. The second row's strip, three
        // levels inside item_layout, holds three entries: a place, a hot-place list and the pass
        // page.
        MainActivity main = startApp();
        click(main.findViewById(R.id.lin_tap_3));
        RecommendActivity r = open(main, RecommendActivity.class);
        RecyclerView list = r.findViewById(R.id.recommend_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        idle();
        assertEquals("First time in Seoul", text(list.getChildAt(0), R.id.item_header_tv));
        ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) list.getChildAt(1).findViewById(R.id.item_layout)).getChildAt(0)).getChildAt(0);
        assertEquals(3, strip.getChildCount());

        click(strip.getChildAt(0));
        assertEquals("P2002", next(r, PlaceDetailActivity.class).getStringExtra("pdId"));
        click(strip.getChildAt(1));
        HotPlaceListActivity food = open(r, HotPlaceListActivity.class);
        ListView places = food.findViewById(R.id.lv_hotplace_detail);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
        assertEquals("Food", text(food.getWindow().getDecorView(), R.id.tv_title));

        // the subway pass page asks for a sign-in; back from it the page loads again for the member
        click(strip.getChildAt(2));
        InsideWebViewActivity pass = open(r, InsideWebViewActivity.class);
        WebView web = (WebView) ((ViewGroup) pass.findViewById(R.id.ll_web_container)).getChildAt(0);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hanguoingapp://requireLogin"));
        // After login the container holds a new web view. It loads the coupon page with langSelCd,
        // memberId and deviceId added.
        logIn(pass);
        WebView reloaded = (WebView) ((ViewGroup) pass.findViewById(R.id.ll_web_container)).getChildAt(0);
        assertEquals(server.getBaseUrl() + "/tripinfo/coupons/21?langSelCd=04&memberId=M0001&deviceId=" + Utils.getAndroidID(),
                shadowOf(reloaded).getLastLoadedUrl());
    }

    // rules ---------------------------------------------------------------------------------------

    /** A hot-place request carries the region of the hot-place tab, the filters and the device position. */
    @Test
    public void hotPlaceRequestSendsRegionFiltersAndPosition() {
        // The saved region BU goes out as cityCd, and the string arguments become cateId 2, areaId
        // 1 and sortKey 3. The device latitude is sent as text.
        PreferenceUtil.saveHotPlaceLocation("BU");
        Screens.gpsAt(35.1587, 129.1604);
        HotPlaceRepository repo = new HotPlaceRepository(RuntimeEnvironment.getApplication());
        List<Object> got = new ArrayList<>();
        repo.setCallback(callback(got));
        repo.callGetHotPlaceAPI("2", "1", "3", 1, 1001);
        waitFor(() -> got.size() == 1);
        JsonObject q = lastQuery();
        assertEquals("BU", Store.str(q, "cityCd"));
        assertEquals("2", Store.str(q, "cateId"));
        assertEquals("1", Store.str(q, "areaId"));
        assertEquals("3", Store.str(q, "sortKey"));
        assertEquals("35.1587", Store.str(q, "lat"));
        assertEquals("Haeundae Beach", ((com.lordazo.subway.model.dto.hotplace.HotPlaceDTO) got.get(0)).getProductList().get(0).getName());
    }

    /** A hot-place result with its banners, products and category order goes through Java serialization. */
    @Test
    public void hotPlaceResultSerializesWithItsLists() throws Exception {
        // Checks that a filled DTO, with non-empty banner, product and category-order lists,
        // round-trips through ObjectOutputStream and ObjectInputStream. A member that cannot be
        // serialized would make writeObject throw.
        HotPlaceRepository repo = new HotPlaceRepository(RuntimeEnvironment.getApplication());
        List<Object> got = new ArrayList<>();
        repo.setCallback(callback(got));
        repo.callGetHotPlaceAPI("0", "0", "1", 1, 1001);
        waitFor(() -> got.size() == 1);
        HotPlaceDTO dto = (HotPlaceDTO) got.get(0);
        assertFalse(dto.getBannerList().isEmpty() || dto.getProductList().isEmpty() || dto.getCateOrderList().isEmpty());
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(dto);
        HotPlaceDTO back = (HotPlaceDTO) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(dto.getProductList().get(0).getName(), back.getProductList().get(0).getName());
    }

    /** A device outside Korea's box is sent to the Seoul default point with the no-service notice. */
    @Test
    public void aroundMeOutsideKoreaFallsBackToSeoul() {
        // The device is placed at Paris, outside the box. The screen is then started with lat
        // 37.56155 and lng 126.984985 as string extras, and a dialog with the no-service text is
        // showing.
        MainActivity main = startApp();
        Screens.gpsAt(48.8566, 2.3522);
        click(main.findViewById(R.id.rl_main_5));
        NearQuestActivity near = open(main, NearQuestActivity.class);
        assertEquals("37.56155", near.getIntent().getStringExtra("lat"));
        assertEquals("126.984985", near.getIntent().getStringExtra("lng"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(Screens.withText(notice.getWindow().getDecorView(), near.getString(R.string.st_no_service_current_location)) != null);
    }

    /** Each member's add counts once on the place; the second add of the same member takes it back. */
    @Test
    public void placeFavouriteCountsFollowEveryMembersToggle() {
        // Three toggles on P2005, by M0001, then M0002, then M0001 again. The callback receives
        // 10, 11 and 10 in that order, and the first placeFavorites record stored afterwards
        // belongs to M0002.
        List<Object> got = new ArrayList<>();
        FavoritesRepository repo = new FavoritesRepository(RuntimeEnvironment.getApplication());
        repo.setCallback(callback(got));
        repo.callAddDeleteFavoritesPlace("P2005");
        waitFor(() -> got.size() == 1);
        StaticValue.user_memberId = "M0002";
        repo.callAddDeleteFavoritesPlace("P2005");
        waitFor(() -> got.size() == 2);
        StaticValue.user_memberId = "M0001";
        repo.callAddDeleteFavoritesPlace("P2005");
        waitFor(() -> got.size() == 3);
        assertEquals(java.util.Arrays.<Object>asList(10, 11, 10), got);
        assertEquals("M0002", Store.str(server.store().records("placeFavorites").get(0), "memberId"));
    }

    /**
     * Collects each success object, and each failure as "failed " plus the code, so a failed call
     * still ends the waits on got.size(). A cancel adds nothing, and a wait on it would never
     * finish.
     */
    private static CommonNetworkCallback callback(List<Object> got) {
        return new CommonNetworkCallback() {
            public void onSuccess(Object o, int code) { got.add(o); }
            public void onFailed(int code) { got.add("failed " + code); }
            public void onCancel(int code) { }
        };
    }
}
