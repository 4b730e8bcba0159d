/*
 * Exercises the talk room's chat against the test server: text sent and received over its
 * websocket, photo messages from the gallery and camera, shared place cards, loading older
 * messages and the handling of the connection. A ChatPeer acts as a second client and is closed in
 * a finally block, so a failed assertion does not leave its connection open. The room is read
 * through list(talk), with last() and lastRow() giving the newest message and its row. The room
 * starts with three messages, so a fourth chat record is the first new one. Sending needs a login:
 * logIn answers the prompt, and the tap that raised it is repeated.
 */
package com.lordazo.subway.talk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lordazo.subway.DevicePhotos;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.ingtalk.IngTalkDTO;
import com.lordazo.subway.view.activity.community.CommunityActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends TalkTestBase {

    @Test
    public void signedInTravellerTalksWithAnotherClient() throws Exception {
        IngTalkActivity talk = openTalk();
        // The banner appears asynchronously, and a click on it is logged as bannerClick.16.51.
        until(() -> shows(talk.findViewById(R.id.iv_ingtalk_banner)));
        tap(talk.findViewById(R.id.iv_ingtalk_banner));
        until(() -> server.store().count("bannerClick.16.51") == 1);
        ChatPeer peer = new ChatPeer(server.getChatUrl());
        try {
            type(talk, R.id.et_talk, "Which exit for the palace?");
            tap(talk.findViewById(R.id.btn_send));
            // The first send was tapped while signed out; logIn answers the prompt and the send is
            // tapped again.
            logIn(talk);
            // Once the member is signed in, btn_trans is no longer shown.
            assertFalse(shows(talk.findViewById(R.id.btn_trans)));
            tap(talk.findViewById(R.id.btn_send));

            until(() -> peer.heard("M0001", "Which exit for the palace?"));
            until(() -> "Which exit for the palace?".equals(last(talk).getMsg()));   // the room echoes it to the sender too
            View mine = lastRow(talk);
            // The sender's own message fills the ll_to side of the row, while the peer's fills the
            // ll_from side with a nickname.
            assertTrue(shows(mine.findViewById(R.id.ll_to)));
            assertEquals("Which exit for the palace?", text(mine, R.id.tv_ingtalk_to));

            peer.say("M0002", "Exit 5 of Gyeongbokgung Station.");
            until(() -> "Exit 5 of Gyeongbokgung Station.".equals(last(talk).getMsg()));
            View theirs = lastRow(talk);
            assertTrue(shows(theirs.findViewById(R.id.ll_from)));
            // The nickname comes from the server's data for M0002, since the peer's message
            // carries no nickname field.
            assertEquals("Mingyu", text(theirs, R.id.tv_ingtalk_nickname));
        } finally {
            // The peer is closed and waited for even if an assertion failed, so its connection
            // does not outlive the test.
            peer.closeBlocking();
        }
    }

    @Test
    public void photoFromTheGalleryIsUploadedAndShown() throws Exception {
        IngTalkActivity talk = signedInPhotoMenu();
        // Item 0 of the photo menu is the gallery, which starts an ACTION_PICK intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(talk).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = DevicePhotos.add();
        shadowOf(talk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // A message of type 02 is a photo message.
        until(() -> "02".equals(last(talk).getMsgType()));
        // The upload is picked out from any others by its kind, triptalk.
        List<JsonObject> uploads = server.store().records("uploads", u -> "triptalk".equals(u.get("kind").getAsString()));
        assertEquals("M0001", uploads.get(0).get("memberId").getAsString());
        // the picture as the app resized it before sending
        byte[] sent = Files.readAllBytes(DevicePhotos.file(photo).toPath());
        // The bytes stored by the server must equal the file on the device byte for byte.
        assertArrayEquals(sent, server.store().uploadBytes(uploads.get(0).get("seq").getAsString()));
        // Only the end of the image address is compared with the stored upload path.
        assertTrue(last(talk).getImage().endsWith(uploads.get(0).get("path").getAsString()));
        assertTrue(shows(lastRow(talk).findViewById(R.id.iv_ingtalk_image_to)));
    }

    /** The room, its photo button tapped, signed in at the prompt and tapped again: the gallery (0) or camera (1) menu is up. */
    private IngTalkActivity signedInPhotoMenu() {
        IngTalkActivity talk = openTalk();
        tap(talk.findViewById(R.id.btn_camera));
        logIn(talk);
        tap(talk.findViewById(R.id.btn_camera));
        return talk;
    }

    /** Cancelling the camera posts nothing; an upload that can't reach the server is reported and its loading dialog goes. */
    @Test
    public void cancelledCameraSendsNothingAndAFailedUploadIsReported() throws Exception {
        IngTalkActivity talk = signedInPhotoMenu();
        // Item 1 of the menu is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(talk).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(talk).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves no loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // no upload started

        tap(talk.findViewById(R.id.btn_camera));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(talk).getNextStartedActivity();
        Uri photo = DevicePhotos.add();
        // The server is stopped before the picked photo comes back, so the upload fails and the
        // api_error toast appears.
        server.stop();
        shadowOf(talk).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        until(() -> talk.getString(R.string.api_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading dialog is closed and no upload record exists.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.store().records("uploads").isEmpty());
    }

    /** Each photo of the room is offered once by the viewer, however many messages came in since. */
    @Test
    public void photoViewerListsEachPhotoOnce() throws Exception {
        // A photo message from M0002 is added before the room opens, so it is part of the loaded
        // history.
        JsonObject m = new JsonObject();
        m.addProperty("id", 4);
        m.addProperty("memberId", "M0002");
        m.addProperty("msgType", "02");
        m.addProperty("msg", "");
        m.addProperty("nickname", "Mingyu");
        m.addProperty("image", "/img/gate.png");
        m.addProperty("regDate", "20240415121500");
        server.store().add("chat", m);
        IngTalkActivity talk = openTalk();
        ChatPeer peer = new ChatPeer(server.getChatUrl());
        try {
            peer.say("M0002", "That is the gate.");
            until(() -> "That is the gate.".equals(last(talk).getMsg()));
        } finally {
            peer.closeBlocking();
        }
        // Row 3 is the added photo, after the three earlier messages, and its image opens the
        // viewer.
        tap(list(talk).getAdapter().getView(3, null, list(talk)).findViewById(R.id.iv_ingtalk_image_from));
        Intent viewer = shadowOf(talk).getNextStartedActivity();
        // The viewer gets a list holding only this photo, with the base URL in front of the stored
        // path, although a text message arrived after it.
        assertEquals(Collections.singletonList(server.getBaseUrl() + "/img/gate.png"), viewer.getSerializableExtra("url"));
    }

    /** A message sent while the connection is down goes out once the one new connection opens. */
    @Test
    public void messageSentWhileDisconnectedGoesOutOnReconnect() throws Exception {
        IngTalkActivity talk = openTalk();
        tap(talk.findViewById(R.id.btn_trans));
        logIn(talk);
        // Pending main-looper work is run before the chat connection is dropped.
        idle(0);
        server.dropChat();
        // Checks every 10 ms, for up to five seconds, until the main looper is no longer idle.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; )
            Thread.sleep(10);   // the screen has heard of the drop; its reconnect waits on the main looper
        type(talk, R.id.et_talk, "Is it raining at the palace?");
        // The send is clicked while the reconnect is still waiting on the looper.
        talk.findViewById(R.id.btn_send).performClick();
        until(() -> server.store().records("chat").size() == 4);
        assertEquals("Is it raining at the palace?", server.store().records("chat").get(3).get("msg").getAsString());
        // Exactly one connection remains, so the reconnect did not open a second one.
        assertEquals(1, server.chatConnections());
    }

    /** Leaving the room closes its chat connection, and no new one is opened once the screen is gone. */
    @Test
    public void leavingTheRoomClosesItsConnection() throws Exception {
        IngTalkActivity talk = openTalk();
        // Opening the room makes one chat connection.
        assertEquals(1, server.chatConnections());
        leave(talk);
        until(() -> server.chatConnections() == 0);
        // Sleeping, running the looper and sleeping again gives any delayed reconnect the chance
        // to fire before the count is checked again.
        Thread.sleep(500);
        idle(0);
        Thread.sleep(500);
        assertEquals(0, server.chatConnections());
    }

    @Test
    public void placeSharedFromItsPageAppearsAsACard() {
        IngTalkActivity talk = openTalk();
        tap(talk.findViewById(R.id.btn_trans));
        logIn(talk);

        // the place page's share button opens the talk room with the place
        IngTalkActivity shared = start(IngTalkActivity.class, new Intent(RuntimeEnvironment.getApplication(), IngTalkActivity.class)
                .putExtra("share_poi", true).putExtra("pdId", "P2002"));
        until(() -> list(shared).getCount() > 3 && "03".equals(last(shared).getMsgType()) && "03".equals(last(talk).getMsgType()));
        View card = lastRow(shared);
        // The card is on the sender's side (btn_custom_me) and shows the place's title.
        assertTrue(shows(card.findViewById(R.id.btn_custom_me)));
        assertEquals("Gyeongbokgung Palace", text(card, R.id.tv_custom_title_me));
    }

    @Test
    public void pullingAtTheTopLoadsOlderMessages() {
        // Adds 25 older messages with ids 101 to 125; the hour is i % 24, so i = 24 gives hour 00
        // and i = 25 gives hour 01.
        for (int i = 1; i <= 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", 100 + i);
            m.addProperty("memberId", "M0002");
            m.addProperty("msgType", "01");
            m.addProperty("msg", "Older note " + i);
            m.addProperty("nickname", "Mingyu");
            m.addProperty("regDate", "20240416" + String.format("%02d", i % 24) + "0000");
            server.store().add("chat", m);
        }
        IngTalkActivity talk = openTalk();
        // Only the newest 20 messages are loaded at first.
        assertEquals(20, list(talk).getAdapter().getCount()); // the newest page

        PullToRefreshListView pull = talk.findViewById(R.id.lv_ingtalk);
        list(talk).setSelection(0);
        until(() -> list(talk).getFirstVisiblePosition() == 0);
        // Dragging 600 px down from the top of the list triggers the pull to refresh, which adds
        // the 8 remaining messages for 28 in all, the 25 added plus the 3 seeded.
        drag(pull, 20, 600);
        until(() -> list(talk).getAdapter().getCount() == 28);
        // The oldest seeded message is then at the top of the list.
        assertEquals("Is the airport railroad running late tonight?", ((IngTalkDTO) list(talk).getAdapter().getItem(0)).getMsg());
    }

    @Test
    public void emptyRoomOpensWithAnEmptyHistory() {
        // Every chat record is removed, so the room opens with no history.
        server.store().remove("chat", m -> true);
        CommunityActivity community = openCommunity();
        tap(community.findViewById(R.id.iv_talk));
        IngTalkActivity talk = open(community, IngTalkActivity.class);
        // The loading dialog must close even when nothing was loaded, and the screen must stay
        // open.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());   // the loading dialog goes once the history is in
        assertEquals(0, list(talk).getAdapter().getCount());
        assertFalse(talk.isFinishing());
    }

    @Test
    public void textLongerThan150CharactersIsRefused() {
        IngTalkActivity talk = openTalk();
        tap(talk.findViewById(R.id.btn_trans));
        logIn(talk);

        // 151 characters are refused with the limit_textsize dialog, while exactly 150 are sent
        // unchanged.
        type(talk, R.id.et_talk, repeat(151));
        tap(talk.findViewById(R.id.btn_send));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The dialog's text is read by finding tv_content from the dialog's root view.
        assertEquals(talk.getString(R.string.limit_textsize), text(notice.findViewById(R.id.tv_content).getRootView(), R.id.tv_content));

        type(talk, R.id.et_talk, repeat(150));
        tap(talk.findViewById(R.id.btn_send));
        until(() -> server.store().records("chat").size() == 4);
        assertEquals(repeat(150), server.store().records("chat").get(3).get("msg").getAsString());
    }

    /**
     * Builds n characters by repeating "Seoul " and cutting to length; for example, n = 8 gives
     * "Seoul Se".
     */
    private static String repeat(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) b.append("Seoul ");
        return b.substring(0, n);
    }

    /**
     * The newest message is the adapter's last item, since messages are added at the end.
     */
    static IngTalkDTO last(IngTalkActivity talk) {
        ListView l = list(talk);
        return (IngTalkDTO) l.getAdapter().getItem(l.getAdapter().getCount() - 1);
    }

    /**
     * A new view is built for the last item instead of reading the row on screen, so this works
     * even when that row is scrolled out of view.
     */
    static View lastRow(IngTalkActivity talk) {
        ListView l = list(talk);
        return l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
    }
}
