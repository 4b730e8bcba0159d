/*
 * Robolectric tests of the community screen, reached through the main screen's fourth tab and run
 * against the stub server, whose store holds the seed posts and talk messages. Each test opens the
 * screen with openCommunity and then polls with until, because the feed, the talk history and the
 * new-talk check all arrive asynchronously. The row helper scrolls a position into view before
 * reading it, since only laid-out rows have views.
 */
package com.lordazo.subway.talk;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.community.CommunityActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.photo.PhotoActivity;
import com.lordazo.subway.view.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends TalkTestBase {

    @Test
    public void feedShowsPostsByDayWithTheirPhotos() {
        CommunityActivity community = openCommunity();
        RecyclerView feed = community.findViewById(R.id.community_list_view);
        // The adapter starts empty and fills when the server's answer arrives, so the count is
        // checked only once rows exist.
        until(() -> feed.getAdapter().getItemCount() > 0);

        // five seed posts of three days, each day under its own header, newest first
        assertEquals(8, feed.getAdapter().getItemCount());
        // Row 0 is the newest day's header and rows 1 and 2 are that day's two posts, which puts
        // the next day's header at row 3.
        assertEquals("2024.04.15", text(row(feed, 0), R.id.tv_date));
        View palace = row(feed, 1);
        assertEquals("Traveller", text(palace, R.id.community_nickname));
        assertEquals("Gyeongbokgung Palace", text(palace, R.id.community_location));
        assertEquals("AM 10:30", text(palace, R.id.community_date));
        assertEquals("2024.04.14", text(row(feed, 3), R.id.tv_date));

        // a post's photo opens the photo viewer
        tap(row(feed, 2).findViewById(R.id.community_photo));
        // The photo viewer is only requested by intent; getNextStartedActivity reads that intent
        // back without running the screen.
        assertEquals(PhotoActivity.class.getName(), shadowOf(community).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTalkDotShowsUntilTheTalkIsRead() throws Exception {
        PreferenceUtil.initPreferUtil(RuntimeEnvironment.getApplication());
        // The saved value marks the last message counted as read, so the peer's newer message
        // below should raise the dot.
        PreferenceUtil.saveNewTalk(3); // the newest seed message was read before
        ChatPeer peer = new ChatPeer(server.getChatUrl());
        peer.say("M0002", "Anyone at Hongik University Station now?");
        until(() -> peer.heard("M0002", "Anyone at Hongik University Station now?"));
        // The peer closes before the screen opens, so only the message stored on the server can
        // signal the new talk.
        peer.closeBlocking();

        CommunityActivity community = openCommunity();
        until(() -> shows(community.findViewById(R.id.iv_dot)));

        tap(community.findViewById(R.id.iv_talk));
        IngTalkActivity talk = open(community, IngTalkActivity.class);
        // Four rows means the room holds the seed messages plus the peer's, so the new one has
        // been loaded and shown.
        until(() -> list(talk).getAdapter() != null && list(talk).getAdapter().getCount() == 4);

        CommunityActivity again = openCommunity();
        // The reopened screen must have sent its second newTalkCheck and closed its loading dialog
        // before the dot is judged; without this wait the assertion could pass only because the
        // check had not yet run.
        until(() -> server.store().count("newTalkCheck") == 2 && !LoadingDialog.getLoadingDialog(again).isShowing());
        assertFalse(shows(again.findViewById(R.id.iv_dot)));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        for (int i = 0; i < 30; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("seq", 900 + i);
            p.addProperty("memberId", "M0002");
            p.addProperty("pdId", "P2001");
            p.addProperty("title", "Day trip " + i);
            p.addProperty("text", "Note " + i);
            p.add("images", new JsonArray());
            // Days advance every three posts: i 0 to 2 fall on day 01, i 27 to 29 on day 10,
            // giving ten days of three posts.
            p.addProperty("regDate", String.format("202405%02d120000", 1 + i / 3));
            server.store().add("community", p);
        }
        CommunityActivity community = openCommunity();
        RecyclerView feed = community.findViewById(R.id.community_list_view);
        // page 1: the 30 newest posts (ten days of three), each day under a header
        until(() -> feed.getAdapter().getItemCount() == 40);

        while (feed.canScrollVertically(1)) {
            // With y1 below y0, the finger moves up the screen, scrolling the list toward its end;
            // repeating until it can scroll no further reaches the last row.
            drag(feed, 300, 40);
            until(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        }
        // page 2: the five older seed posts, appended under their own day headers
        until(() -> feed.getAdapter().getItemCount() == 48);
        assertEquals("2024.04.15", text(row(feed, 40), R.id.tv_date));
    }

    /** The row at that position as the list shows it. */
    View row(RecyclerView feed, int position) {
        // A RecyclerView binds only rows near the screen, so a far position has no view holder
        // until it has been scrolled to and laid out.
        feed.scrollToPosition(position);
        until(() -> feed.findViewHolderForAdapterPosition(position) != null);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }
}
