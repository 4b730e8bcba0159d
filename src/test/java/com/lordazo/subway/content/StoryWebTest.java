/*
 * Drives the story web pages under Robolectric: the story tab's WebView is read back as HTML,
 * links are pulled from it and tapped, and the results are checked on screen, in started intents
 * and in the server's store. Taps the tests expect the app to handle itself, rather than load as a
 * page, are asserted to return null, and their effect is read from the next started intent or from
 * the page reloaded after logIn. After a sign-in the WebView loads a new URL, so pages are read
 * again before their links are used. The last test calls the page's JavaScript bridge from a
 * separate thread and checks the views only after the main looper is idled.
 */
package com.lordazo.subway.content;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.mypage.travel.MyTravelMapActivity;
import com.lordazo.subway.view.activity.place.PlaceDetailActivity;
import com.lordazo.subway.view.activity.webview.MyStoryListWebActivity;
import com.lordazo.subway.view.activity.webview.MyStoryWebActivity;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoryWebTest extends ContentSupport {

    /**
     * The story tab shows the city's stories; liking asks a new user to sign in, after which the
     * page reloads for the member who likes and comments; a story opens its place, the tour map opens.
     */
    @Test
    public void storyPagesLikeCommentPlaceAndTourMap() throws Exception {
        MyStoryWebActivity stories = storyTab();
        WebView web = stories.findViewById(R.id.webview_story);
        String main = page(web);
        assertTrue(main.contains("Hanbok day at the palace"));
        // The second story must be missing from the tab, so the tab shows a filtered set rather
        // than every stored story.
        assertTrue(!main.contains("Sunset over Haeundae"));
        // The seeded story starts with one like; the count appears right after the mark in the
        // HTML.
        assertTrue(main.contains("&#9829; 1"));

        // A guest tapping like gets no page back; the sign-in prompt it raises is what logIn
        // answers.
        assertNull(tap(web, link(main, "like")));
        logIn(stories);
        // Signing in reloads the tab with the member id and login flag in the query, so the like
        // link is read from this reloaded page and not from main.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("memberId=M0001&loginYn=true"));
        main = tap(web, link(page(web), "like"));
        // The count goes from 1 to 2: the seeded like plus this member's.
        assertTrue(main.contains("&#9829; 2"));
        String comments = tap(web, link(main, "comment"));
        // The groups are the form's action, the story seq and the member id, in that order; since
        // . does not match a line break, the three must sit in that order on one line of the HTML.
        Matcher form = Pattern.compile("action=\"([^\"]*)\".*name=\"seq\" value=\"(\\d+)\".*name=\"memberId\" value=\"(\\w+)\"").matcher(comments);
        assertTrue(form.find());
        // Builds by hand the GET the comment form would send, with the space in the text written
        // as %20.
        comments = tap(web, form.group(1) + "?seq=" + form.group(2) + "&memberId=" + form.group(3) + "&text=Lovely%20photo");
        assertTrue(comments.contains("<b>Traveller</b> Lovely photo"));
        JsonObject story = server.store().records("stories", s -> s.get("seq").getAsInt() == 701).get(0);
        // Two likes and two comments on story 701: the seeded like and this member's, and a second
        // comment besides the one just posted.
        assertEquals(2, story.getAsJsonArray("likes").size());
        assertEquals(2, story.getAsJsonArray("comments").size());

        // Links from main still work after the like; the place link starts the place screen for
        // P2002.
        assertNull(tap(web, link(main, "place")));
        Intent place = next(stories);
        assertEquals(PlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("P2002", place.getStringExtra("pdId"));
        assertNull(tap(web, link(main, "tourMap")));
        assertEquals(MyTravelMapActivity.class.getName(), next(stories).getComponent().getClassName());
    }

    /** "More stories" opens the shared story list with that story first; its share link is a page anyone can open. */
    @Test
    public void sharedStoryList() throws Exception {
        MyStoryWebActivity stories = storyTab();
        WebView web = stories.findViewById(R.id.webview_story);
        assertNull(tap(web, link(page(web), "more")));
        MyStoryListWebActivity list = follow(stories, MyStoryListWebActivity.class);
        // The list screen gets the tapped story's seq in its parameter string, which puts that
        // story before the others, as the index check below shows.
        assertTrue(list.getIntent().getStringExtra("param").startsWith("focusSeq=701"));
        WebView listWeb = list.findViewById(R.id.webview_story);
        String html = page(listWeb);
        assertTrue(html.indexOf("Hanbok day at the palace") < html.indexOf("Sunset over Haeundae"));

        // Commenting on the list as a guest also asks for sign-in first.
        assertNull(tap(listWeb, link(html, "comment")));
        logIn(list);
        // The reload after sign-in keeps the focus on story 701 at the end of the URL.
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().endsWith("&focusSeq=701"));
        assertNull(tap(listWeb, link(html, "share")));
        // The share tap starts a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = next(list).getParcelableExtra(Intent.EXTRA_INTENT);
        String link = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("http://www.storyhost.example/v4/story/pg/view/share/list?focusSeq=701", link);
        // Fetching the plain http share link returns the story, so the shared page can be opened
        // outside the app.
        assertTrue(fetch(link, null).contains("Hanbok day at the palace"));
    }

    /** The story pages are sent the member's auth key and id in their headers, so they are asked for over https. */
    @Test
    public void storyPagesSentTheAuthKeyAreLoadedOverHttps() throws Exception {
        MyStoryWebActivity stories = storyTab();
        WebView web = stories.findViewById(R.id.webview_story);
        // Each story WebView gets the auth key in its extra headers, and its URL must then start
        // with https.
        assertTrue(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("x-authKey"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        tap(web, link(page(web), "more"));
        WebView listWeb = follow(stories, MyStoryListWebActivity.class).findViewById(R.id.webview_story);
        assertTrue(shadowOf(listWeb).getLastAdditionalHttpHeaders().containsKey("x-authKey"));
        assertTrue(shadowOf(listWeb).getLastLoadedUrl().startsWith("https://"));
    }

    /** The page's script, on the WebView's own thread, reports its search box opening: the tab bar and camera button hide. */
    @Test
    public void searchOpenedByThePageHidesTheTabBar() throws Exception {
        MyStoryWebActivity stories = storyTab();
        // The bridge is found through the name "Android" under which the activity registered it
        // with the WebView.
        MyStoryWebActivity.WebAppInterface bridge = (MyStoryWebActivity.WebAppInterface)
                shadowOf((WebView) stories.findViewById(R.id.webview_story)).getJavascriptInterface("Android");
        // A failure on the script thread would not fail the test by itself, so it is caught into
        // this array and asserted after join.
        Throwable[] failure = new Throwable[1];
        Thread script = new Thread(() -> bridge.searchOpen(true));
        script.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        script.start();
        script.join();
        assertNull(failure[0]);
        // The bridge call came from another thread, so the views are checked only after the main
        // looper has run what it was given.
        idle(0);
        assertEquals(View.GONE, stories.findViewById(R.id.ll_bottom_menu).getVisibility());
        assertEquals(View.GONE, stories.findViewById(R.id.btn_camera).getVisibility());
    }
}
