/*
 * Runs the talk room's board through its screens: the post list, a post opened in the in-app web
 * view, writing a new post and the input rules of the write screen. The board is reached from the
 * strip at the top of the talk screen, so each test opens the talk screen first. Writing goes
 * through logIn before the write screen is used. The server starts with three posts, and new posts
 * are checked both on the list and in the server's bbs records.
 */
package com.lordazo.subway.talk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.main.talk.bbs.BBSListActivity;
import com.lordazo.subway.view.activity.main.talk.bbs.upload.BBSUploadActivity;
import com.lordazo.subway.view.activity.photo.gallary.PhotoGallaryActivity;
import com.lordazo.subway.view.activity.webview.InsideWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoardTest extends TalkTestBase {

    @Test
    public void boardListsPostsWithTheirCategoryAndOpensOne() throws Exception {
        IngTalkActivity talk = openTalk();
        BBSListActivity board = openBoard(talk);
        RecyclerView rows = board.findViewById(R.id.rc_bbs_list);
        // The list fills asynchronously and holds the three seeded posts, newest first.
        until(() -> rows.getAdapter().getItemCount() == 3);

        View newest = row(rows, 0);
        assertEquals("Travel mates", text(newest, R.id.tv_bbs_category));
        assertEquals("Busan this weekend, anyone?", text(newest, R.id.tv_bbs_title));
        // Each row keeps its own category, and the last row is in Questions.
        assertEquals("Questions", text(row(rows, 2), R.id.tv_bbs_category));

        tap(newest);
        String url = nextIntent(board, InsideWebViewActivity.class).getStringExtra("link_url");
        // The host is cut off so the path can be fetched from the test server's base URL, whatever
        // host the app built the link with.
        String path = url.replaceFirst("^https?://[^/]+", "");
        // The opened post is number 503, with query parameters after it.
        assertTrue(path, path.startsWith("/v2/talk/bbs/503?"));
        // The page is fetched and read whole (the \A delimiter) to check that it shows the post's
        // title.
        try (Scanner page = new Scanner(new URL(server.getBaseUrl() + path).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("Busan this weekend, anyone?"));
        }
    }

    @Test
    public void newPostIsStoredAndListedFirst() {
        IngTalkActivity talk = openTalk();
        BBSListActivity board = openBoard(talk);
        RecyclerView rows = board.findViewById(R.id.rc_bbs_list);
        // The first write tap comes before signing in; the tap after logIn is the one that opens
        // the write screen.
        tap(board.findViewById(R.id.btn_write));
        logIn(board);
        tap(board.findViewById(R.id.btn_write));
        Intent request = nextIntent(board, BBSUploadActivity.class);
        // The write screen is started from the same intent so that its result can be fed back
        // under that request.
        BBSUploadActivity write = start(BBSUploadActivity.class, request);

        tap(write.findViewById(R.id.btn_upload_category));
        LinearLayout categories = write.findViewById(R.id.ll_category_parent);
        // Three categories are offered; the second one (index 1) is picked and ends up as cateSeq
        // 2 on the server.
        assertEquals(3, categories.getChildCount());
        tap(categories.getChildAt(1).findViewById(R.id.tv_custom));
        type(write, R.id.et_bbs_title, "Hanok stay in Bukchon");
        type(write, R.id.et_bbs_upload, "Quiet rooms, warm floors and breakfast in the yard.");
        tap(write.findViewById(R.id.tv_done));
        until(write::isFinishing);
        // Handing back the write screen's result code makes the list reload and show the new post
        // first.
        shadowOf(board).receiveResult(request, shadowOf(write).getResultCode(), null);

        until(() -> rows.getAdapter().getItemCount() == 4);
        View mine = row(rows, 0);
        assertEquals("Hanok stay in Bukchon", text(mine, R.id.tv_bbs_title));
        assertEquals("Travel stories", text(mine, R.id.tv_bbs_category));
        assertEquals("Traveller", text(mine, R.id.tv_bbs_id));
        // The new post is found by its title, because the seeded posts share the bbs records.
        JsonObject stored = server.store().records("bbs", p -> p.get("title").getAsString().equals("Hanok stay in Bukchon")).get(0);
        assertEquals("2", stored.get("cateSeq").getAsString());
        assertEquals("M0001", stored.get("memberId").getAsString());
    }

    @Test
    public void titleNeeds5To30CharactersAndTextOrAPhoto() throws Exception {
        IngTalkActivity talk = openTalk();
        // btn_trans followed by logIn signs the member in before the strip's write icon is used.
        tap(talk.findViewById(R.id.btn_trans));
        logIn(talk);
        tap(strip(talk).findViewById(R.id.btn_bbs_all)); // the board's write icon
        BBSUploadActivity write = open(talk, BBSUploadActivity.class);

        type(write, R.id.et_bbs_upload, "Some text");
        // Titles of 4 and 31 characters both fail with input3to30; the toast is reset each round
        // so that the check reads only this tap's message.
        for (String title : new String[]{"Seou", "Thirty-one characters, too many"}) {
            ShadowToast.reset();
            type(write, R.id.et_bbs_title, title);
            tap(write.findViewById(R.id.tv_done));
            assertEquals(write.getString(R.string.input3to30), ShadowToast.getTextOfLatestToast());
        }
        // Exactly 30 characters passes the title rule, so the empty body is what gets reported
        // next.
        type(write, R.id.et_bbs_title, "Thirty characters are just fit");
        type(write, R.id.et_bbs_upload, "");
        ShadowToast.reset();
        tap(write.findViewById(R.id.tv_done));
        assertEquals(write.getString(R.string.input_text), ShadowToast.getTextOfLatestToast());
        // Only the three seeded posts remain, so none of the refused attempts reached the server.
        assertEquals(3, server.store().records("bbs").size());

        // five characters and a photo without text are enough
        tap(write.findViewById(R.id.btn_photo));
        Intent gallery = nextIntent(write, PhotoGallaryActivity.class);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(DevicePhotos.file(DevicePhotos.add()).getAbsolutePath());
        // The gallery result is fed back by hand, with the picked file's path in the uris list.
        shadowOf(write).receiveResult(gallery, 0, new Intent().putStringArrayListExtra("uris", picked));
        // Five characters is the shortest title accepted; with the photo attached, the empty body
        // no longer blocks the post.
        type(write, R.id.et_bbs_title, "Seoul");
        tap(write.findViewById(R.id.tv_done));
        until(write::isFinishing);
        List<JsonObject> posts = server.store().records("bbs", p -> p.get("title").getAsString().equals("Seoul"));
        // The stored post carries the single picked image.
        assertEquals(1, posts.get(0).getAsJsonArray("images").size());
    }

    private BBSListActivity openBoard(IngTalkActivity talk) {
        // The strip's function button opens the full post list.
        tap(strip(talk).findViewById(R.id.btn_function)); // "All posts"
        return open(talk, BBSListActivity.class);
    }

    /** The board strip the talk screen shows above the chat. */
    private View strip(IngTalkActivity talk) {
        LinearLayout strips = talk.findViewById(R.id.talk_background);
        // The strip is added after the talk screen loads, so the test waits for its first child.
        until(() -> strips.getChildCount() > 0);
        return strips.getChildAt(0);
    }

    static View row(RecyclerView rows, int position) {
        // The row is scrolled to and laid out first, because a RecyclerView only holds view
        // holders for laid-out positions and findViewHolderForAdapterPosition returns null for the
        // others.
        rows.scrollToPosition(position);
        layout(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
