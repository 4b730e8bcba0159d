/*
 * Tests the app's web screens against the local test server, with the test acting as the WebView.
 * `page` fetches whatever a WebView was last told to load, `link` picks an href out of that HTML,
 * and `tap` offers the URL to the screen's WebViewClient. The tests then check the intents,
 * toasts, dialogs and server records that follow. Each test starts the app through `openApp`, and
 * `logIn` completes a sign-in the app asked for. StaticValue's login fields are shared static
 * state, so the loops reset them so that each screen class starts signed out.
 */
package com.lordazo.subway.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.util.etc.HybridUrl;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.PlanActivity;
import com.lordazo.subway.view.activity.main.hotplace.hotplacelist.HotPlaceListActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.report.ReportActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;
import com.lordazo.subway.view.activity.webview.NoticeListActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HybridWebTest extends ContentSupport {

    /**
     * The main screen's weather opens the trip info; a tip of the city and its app links: share to
     * talk and bookmark ask for login first, then work; report, the place, its page in the app, and the
     * page's request for the position without a GPS fix.
     */
    @Test
    public void tripInfoPagesAndTheirAppLinks() throws Exception {
        // The main screen comes back with nothing pending, so each later `next(plan)` returns only
        // what a tap started.
        MainActivity main = openApp();
        click(main.findViewById(R.id.tv_temp));
        PlanActivity plan = follow(main, PlanActivity.class);
        WebView web = plan.findViewById(R.id.webview_plan);
        String tripInfo = page(web);
        assertTrue(tripInfo.contains("Travel info - Seoul"));
        // The app takes the "location" link itself, so `tap` returns null. With no GPS fix on the
        // host, the plan screen can only show the gps_detect_fail toast.
        assertNull(tap(web, link(tripInfo, "location")));
        assertEquals(plan.getString(R.string.gps_detect_fail), ShadowToast.getTextOfLatestToast());

        // With cls null, `link` returns the first anchor of the trip info page, which leads to the
        // tip.
        String tip = tap(web, link(tripInfo, null));
        assertTrue(tip.contains("Visiting Gyeongbokgung at night"));
        // Signed out, the first share tap only makes the app ask for login. The second tap, after
        // `logIn`, gets the share confirmation dialog.
        assertNull(tap(web, link(tip, "talk")));
        logIn(plan);
        assertNull(tap(web, link(tip, "talk")));
        // `answerDialog` returns the dialog's message and presses yes, and that press starts the
        // talk screen read by `next`.
        assertEquals(plan.getString(R.string.share_ok), answerDialog());
        Intent talk = next(plan);
        assertEquals(IngTalkActivity.class.getName(), talk.getComponent().getClassName());
        assertEquals("M311", talk.getStringExtra("msgType"));
        assertEquals("11", talk.getStringExtra("pdId"));

        // The login link is taken by the app too. After `logIn`, the plan screen holds its own
        // login WebView, whose page greets the member.
        assertNull(tap(web, link(tip, "login")));
        logIn(plan);
        WebView login = plan.findViewById(R.id.wb_login);
        assertTrue(page(login).contains("Traveller"));
        // Moving the main looper 600 ms ahead lets the reload posted after sign-in run. Exactly
        // one reload of the trip WebView is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The page is fetched again so the tip's links are those of the signed-in page; `fetch`
        // sends the cookies kept from the login page.
        tip = page(web);
        assertNull(tap(web, link(tip, "bookmark")));
        assertEquals(plan.getString(R.string.bookmark_success), ShadowToast.getTextOfLatestToast());
        // The bookmark must be stored once, under member M0001.
        assertEquals(1, server.store().records("tipBookmarks", b -> b.get("memberId").getAsString().equals("M0001")).size());

        assertNull(tap(web, link(tip, "report")));
        Intent report = next(plan);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("P2002", report.getStringExtra("id"));
        // The shop name reaches ReportActivity still URL-encoded, with %20 for the space.
        assertEquals("Gyeongbokgung%20Palace", report.getStringExtra("shopname"));
        assertNull(tap(web, link(tip, "place")));
        // The place link opens the same place P2002 that the report used.
        assertEquals("P2002", next(plan).getStringExtra("pdId"));
        assertNull(tap(web, link(tip, "web")));
        Intent inApp = next(plan);
        assertEquals(InsideWebViewActivity.class.getName(), inApp.getComponent().getClassName());
        // `fetch` maps any host to the server, so the in-app address can be read here even though
        // it names another host.
        assertTrue(fetch(inApp.getStringExtra("link_url"), null).contains("Gyeongbokgung Palace"));
    }

    /**
     * The in-app web screens open a coupon page they are given; a signed-out user signs in from the
     * page, which then reloads for the member, and bookmarks it.
     */
    @Test
    public void inAppWebScreensSignInFromThePageAndBookmark() throws Exception {
        openApp();
        // Both web screen classes run the same flow. The sign-in state is cleared at the top of
        // each pass, so the second pass also starts signed out.
        for (Class<? extends Activity> type : new Class[]{InsideWebViewActivity.class, WebViewActivity.class}) {
            StaticValue.isLogin = false;
            StaticValue.user_authkey = "";
            String address = HybridUrl.getTripinfoCoupons(RuntimeEnvironment.getApplication(), "21");
            // For InsideWebViewActivity the query is cut. For example,
            // ".../tripinfo/coupons/21?lang=en_US" becomes ".../tripinfo/coupons/21", so that
            // screen has to add its own query, as the check below expects.
            if (type == InsideWebViewActivity.class) address = address.substring(0, address.indexOf('?'));   // a link without a query
            Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("link_url", address)).setup().get();
            // The WebView is taken as the first child of the container, not looked up by an id.
            WebView web = (WebView) ((android.view.ViewGroup) screen.findViewById(R.id.ll_web_container)).getChildAt(0);
            String coupon = page(web);
            assertTrue(coupon.contains("10% off the subway day pass"));
            assertNull(tap(web, link(coupon, "login")));
            logIn(screen);
            // 400 ms of looper time lets the reload posted after sign-in happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // `replaceFirst` drops any query, so both passes compare against the bare path. The
            // reload must be that path followed by "?langSelCd=".
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(address.replaceFirst("\\?.*", "") + "?langSelCd="));
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("memberId=M0001"));
            coupon = page(web);
            assertNull(tap(web, link(coupon, "bookmark")));
            assertEquals(screen.getString(R.string.bookmark_success), ShadowToast.getTextOfLatestToast());
        }
        // Coupon 21 is bookmarked once in each pass by the same member, yet the store must end
        // with a single record.
        assertEquals(1, server.store().records("couponBookmarks").size());
    }

    /** Each HybridUrl builder: the config's web address, the menu path of its key, the language and, for trip info, the city. */
    @Test
    public void hybridUrlsComeFromTheConfigMenuList() {
        // The app is started first, and the URLs below are expected with its English locale
        // (en_US) and city code SE.
        openApp();
        Context c = RuntimeEnvironment.getApplication();
        String base = server.getBaseUrl();
        // Only the trip info URL carries cityCd.
        assertEquals(base + "/tripinfo?lang=en_US&cityCd=SE", HybridUrl.getTripInfo(c));
        assertEquals(base + "/plan?lang=en_US", HybridUrl.getSchedule(c));
        assertEquals(base + "/plan/41?lang=en_US", HybridUrl.getSchedule_(c, "41"));
        assertEquals(base + "/tripinfo/tips/11?lang=en_US", HybridUrl.getTripinfoTips(c, "11"));
        assertEquals(base + "/tripinfo/coupons/21?lang=en_US", HybridUrl.getTripinfoCoupons(c, "21"));
        assertEquals(base + "/tripinfo/events/31?lang=en_US", HybridUrl.getTripinfoEvent(c, "31"));
        assertEquals(base + "/mypage?lang=en_US", HybridUrl.getMypage(c));
        assertEquals(base + "/mypage/bm/schedule?lang=en_US", HybridUrl.getMypageBookmarkSchedule(c));
        assertEquals(base + "/mypage/bm/place?lang=en_US", HybridUrl.getMypageBookmarkPlace(c));
        assertEquals(base + "/mypage/bm/travel?lang=en_US", HybridUrl.getMypageBookmarkTrabel(c));
        assertEquals(base + "/mypage/coupon?lang=en_US", HybridUrl.getMypageCoupon(c));
        assertEquals(base + "/help/notice?lang=en_US", HybridUrl.getHelpdeskNotice(c));
        assertEquals(base + "/common/appLogin?lang=en_US", HybridUrl.getLoginPage(c));
        // The logout URL is the login path without the lang query.
        assertEquals(base + "/common/appLogin", HybridUrl.getLogoutPage(c));
        assertTrue(HybridUrl.hasCoupon(c));
    }

    /**
     * The app links the in-app web screens route (the same in InsideWebViewActivity and WebViewActivity),
     * and BaseWebActivity's own client and chooser: view@close closes, other pages load in the WebView,
     * a file input gets the picked file.
     */
    @Test
    public void schemeRoutingOfTheWebScreens() throws Exception {
        openApp();
        // The rows below run signed out. Here requireLogin and a #view@Noname fragment both must
        // lead to WXEntryActivity with request code 1008.
        StaticValue.isLogin = false;
        Context c = RuntimeEnvironment.getApplication();
        String page = server.getBaseUrl() + "/tripinfo/tips/11?lang=en_US";
        for (Class<? extends Activity> type : new Class[]{InsideWebViewActivity.class, WebViewActivity.class}) {
            Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("link_url", page)).setup().get();
            WebView web = (WebView) ((android.view.ViewGroup) screen.findViewById(R.id.ll_web_container)).getChildAt(0);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // Each row holds the URL offered to the client, the class of the screen it must start,
            // an extra's name, and that extra's expected value as a string. The value is null when
            // the intent lacks it, as for M200, which carries no value.
            String[][] routes = {
                    {"hanguoingapp://goWeb?type=M200", PlanActivity.class.getName(), "link_url", null},
                    {"hanguoingapp://goWeb?type=M210&value=41", PlanActivity.class.getName(), "link_url", HybridUrl.getSchedule_(c, "41")},
                    {"hanguoingapp://goWeb?type=M311&value=11", PlanActivity.class.getName(), "link_url", HybridUrl.getTripinfoTips(c, "11")},
                    {"hanguoingapp://go?page=poi&id=P2001", PlaceDetailActivity.class.getName(), "pdId", "P2001"},
                    {"hanguoingapp://go?page=poiList&cateId=7&defSortKey=2", HotPlaceListActivity.class.getName(), "code", "7"},
                    {"hanguoingapp://openWeb?type=in&url=http%3A%2F%2Fx.example%2Fa", InsideWebViewActivity.class.getName(), "link_url", "http://x.example/a"},
                    {"hanguoingapp://shareToTalk?msgType=M321&seq=21", WXEntryActivity.class.getName(), "requestCode", "1003"},
                    {"hanguoingapp://requireLogin", WXEntryActivity.class.getName(), "requestCode", "1008"},
                    {page + "#view@Noname", WXEntryActivity.class.getName(), "requestCode", "1008"},
                    {"contentview:pdId=P2003", PlaceDetailActivity.class.getName(), "pdId", "P2003"},
                    {"content-report://P2003/Downtown%20Duty%20Free", ReportActivity.class.getName(), "shopname", "Downtown%20Duty%20Free"},
            };
            for (String[] r : routes) {
                // Every route must be overridden, meaning the client returns true, and must start
                // a screen.
                assertTrue(r[0], client.shouldOverrideUrlLoading(web, r[0]));
                Intent started = next(screen);
                assertEquals(r[0], r[1], started.getComponent().getClassName());
                // When the intent has no extras, the extra counts as null. Other values go through
                // String.valueOf, so an int request code such as 1003 matches "1003".
                Object extra = started.getExtras() == null ? null : started.getExtras().get(r[2]);
                assertEquals(r[0], r[3], extra == null ? null : String.valueOf(extra));
            }
            // Links that leave the app: only the action of the started intent is checked.
            String[][] outside = {
                    {"hanguoingapp://openWeb?type=out&url=http%3A%2F%2Fx.example%2Fb", Intent.ACTION_VIEW},
                    {"hanguoingapp://shareToSns?url=http%3A%2F%2Fx.example%2Fc", Intent.ACTION_CHOOSER},
                    {"tel:0212345678", Intent.ACTION_DIAL},
                    {"siteurl:http://x.example/d", Intent.ACTION_VIEW},
            };
            for (String[] r : outside) {
                assertTrue(r[0], client.shouldOverrideUrlLoading(web, r[0]));
                assertEquals(r[0], r[1], next(screen).getAction());
            }
            // Signed out, a bookmark link is still taken by the app but only shows the
            // bookmark_fail toast.
            assertTrue(client.shouldOverrideUrlLoading(web, "content-bookmark://21/N"));
            assertEquals(screen.getString(R.string.bookmark_fail), ShadowToast.getTextOfLatestToast());
            // A plain page of the server is not overridden, so the WebView loads it itself.
            assertFalse(client.shouldOverrideUrlLoading(web, server.getBaseUrl() + "/tripinfo/coupons/21"));
            // The #view@close fragment finishes the screen, which ends the pass. The next class
            // gets a new screen.
            client.shouldOverrideUrlLoading(web, page + "#view@close");
            assertTrue(screen.isFinishing());
        }

        // A device photo is put in place before the file chooser is opened.
        DevicePhotos.put(1);
        // NoticeListActivity is used for BaseWebActivity's own client and chooser; its WebView is
        // found by the id wv_app_recommand.
        NoticeListActivity base = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("link_url", server.getBaseUrl() + "/help/notice")).setup().get();
        WebView web = base.findViewById(R.id.wv_app_recommand);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getUserAgentString().endsWith("HANGUOING-APP"));
        // A one-slot array lets the lambda below store the URIs that the page's file input
        // receives.
        final Uri[][] picked = new Uri[1][];
        ValueCallback<Uri[]> input = value -> picked[0] = value;
        // Returning true means the app handles the file input itself, by starting a chooser
        // intent.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null));
        Intent chooser = next(base);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // The chooser's OK result is handed back by hand. Its data URI must reach the callback as
        // the only picked file.
        shadowOf(base).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0][0]);
        // This client also leaves ordinary pages to the WebView and closes on #view@close.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "#view@close");
        assertTrue(base.isFinishing());
    }
}
