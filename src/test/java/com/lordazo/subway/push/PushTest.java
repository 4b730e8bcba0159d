/*
 * Sends push service broadcasts to the app and checks what the user sees and what the test server
 * records. A coupon push with a picture shows a dialog and a notification whose summary is the
 * body. Its yes button opens the coupon page and reports a click with the promotion. A talk push
 * only raises the talk badge and posts a notification that leads into the talk room. A
 * notification tapped while the process is not running reports the click and starts the intro.
 * Nothing is shown while push is switched off. A bind broadcast reports the push ids together with
 * the switch. The DTO decodes its Base64 fields.
 */
package com.lordazo.subway.push;

import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.JsonObject;
import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.PushMessageDTO;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;
import com.lordazo.subway.view.activity.NotificationCheckActivity;
import com.lordazo.subway.view.activity.intro.IntroActivity;
import com.lordazo.subway.view.activity.main.MainActivity;
import com.lordazo.subway.view.activity.main.talk.IngTalkActivity;
import com.lordazo.subway.view.activity.webview.WebViewActivity;
import com.lordazo.subway.view.dialog.PushDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends PushTestBase {

    @Test
    public void couponPushWithAPictureShowsDialogAndNotification() throws Exception {
        startApp();
        // The image URL points at the test server so the picture can be fetched; "SPRING24" is the
        // promotion the click report must carry.
        send(push("CP", "21", "10% off the subway day pass", "SPRING24", server.getBaseUrl() + "/img/push-day-pass.png"));

        PushDialog host = start(PushDialog.class, nextIntent(PushDialog.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("10% off the subway day pass", text(dialog, R.id.tv_content));
        // notification() waits for the notification with id 333, so this check also proves that it
        // was posted.
        assertEquals("10% off the subway day pass", notification().extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());

        tap(dialog.findViewById(R.id.btn_yes));
        String url = nextIntent(WebViewActivity.class).getStringExtra("link_url");
        // Coupon 21 becomes a content view link with pdId=21 that ends in the coupon view flag.
        assertTrue(url, url.contains("/mobile/content/view?pdId=21&") && url.endsWith("&couponView=Y"));
        // The click is reported in the background, so the test polls until one record has reached
        // the server.
        until(() -> clicks().size() == 1);
        assertEquals("SPRING24", clicks().get(0).get("promotion").getAsString());
        // Answering the dialog also closes the screen that hosts it.
        assertTrue(host.isFinishing());
    }

    @Test
    public void talkPushRaisesTheBadgeAndItsNotificationOpensTheTalk() throws Exception {
        MainActivity main = startApp();
        send(push("TK", "", "New messages in the talk room", "", ""));

        until(() -> shows(main.findViewById(R.id.iv_new_talk)));
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        // started() consumes every launch recorded so far, so a dialog launched by the talk push
        // would be found here.
        assertFalse(started(PushDialog.class)); // no dialog for talk pushes
        // Replays the intent the notification would fire, which goes through the notification
        // check screen before the talk room.
        start(NotificationCheckActivity.class, tap);
        nextIntent(IngTalkActivity.class);
    }

    @Test
    public void notificationTappedWhenTheAppIsNotRunningReportsAndStartsIt() throws Exception {
        processNotRunning();
        send(push("CT", "P2002", "Gyeongbokgung by night", "NIGHT", ""));
        // A dialog launch is recorded even with no running app; it is consumed here so only the
        // tap's effects are looked at next.
        nextIntent(PushDialog.class);

        start(NotificationCheckActivity.class, shadowOf(notification().contentIntent).getSavedIntent());
        nextIntent(IntroActivity.class);
        until(() -> clicks().size() == 1);
        // A click that came through the notification is reported with refer "push", together with
        // the push's promotion.
        assertEquals("push", clicks().get(0).get("refer").getAsString());
        assertEquals("NIGHT", clicks().get(0).get("promotion").getAsString());
    }

    @Test
    public void pushesAreShownOnlyWhilePushIsOn() throws Exception {
        startApp();
        PreferenceUtil.saveSetPush(false);
        send(push("CP", "21", "Muted coupon", "", ""));
        send(push("TK", "", "Muted talk", "", ""));
        // Both a coupon push and a talk push are dropped: no dialog and no notification 333.
        assertFalse(started(PushDialog.class));
        assertNull(shadowOf(manager()).getNotification(333));

        PreferenceUtil.saveSetPush(true);
        send(push("CP", "21", "Coupon", "", ""));
        nextIntent(PushDialog.class);
    }

    @Test
    public void bindingReportsTheIdsWithThePushSwitch() throws Exception {
        processNotRunning();
        PreferenceUtil.initPreferUtil(RuntimeEnvironment.getApplication());
        // The switch is saved off before binding, so the token report must carry pushYn "N".
        PreferenceUtil.saveSetPush(false);
        send(new Intent(PushMessageReceiver.ACTION_RECEIVE).putExtra("method", "bind").putExtra("errorCode", 0)
                .putExtra("appid", "app-1").putExtra("user_id", "user-501").putExtra("channel_id", "channel-777"));

        // The report is sent in the background; the test waits for the single token record.
        until(() -> server.store().records("tokens").size() == 1);
        JsonObject token = server.store().records("tokens").get(0);
        assertEquals("user-501", token.get("pushUserId").getAsString());
        assertEquals("channel-777", token.get("pushChannelId").getAsString());
        assertEquals("N", token.get("pushYn").getAsString());
        assertEquals(Utils.getAndroidID(), token.get("deviceId").getAsString());
        // Besides the report, the channel id is kept in preferences.
        assertEquals("channel-777", PreferenceUtil.getChannelId());
    }

    @Test
    public void payloadFieldsAreBase64OfUtf8AndTheRestIsRaw() {
        // The Base64 here is taken over UTF-8 bytes, so non-Latin text survives the round trip;
        // the image URL, city code and last field are passed raw.
        PushMessageDTO m = new PushMessageDTO(b64("首尔地铁 2호선"), b64("TK"), b64("P2002"), b64(""), b64("7001"),
                "http://img.example/a.png", "BU", "2");
        assertEquals("首尔地铁 2호선", m.getBody());
        assertEquals("TK", m.getType());
        assertEquals("", m.getPromo());
        assertEquals("http://img.example/a.png", m.getImageUrl());
        assertEquals("BU", m.getCityCd());
        // The DTO's text form does not show the decoded body.
        assertFalse(m.toString().contains("首尔"));
    }
}
