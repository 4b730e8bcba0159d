package com.lordazo.subway.push;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.google.gson.JsonObject;
import com.lordazo.subway.constant.StaticValue;
import com.lordazo.subway.talk.TalkTestBase;
import com.lordazo.subway.util.Utils;
import com.lordazo.subway.util.data.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Pushes sent to the app as broadcasts of the push service, with push switched on. */
public abstract class PushTestBase extends TalkTestBase {

    @Before
    public void pushOn() {
        PreferenceUtil.saveSetPush(true);
    }

    /** A push as the push service delivers it: its fields Base64-encoded. */
    public static Intent push(String type, String value, String body, String promo, String imageUrl) throws Exception {
        JSONObject p = new JSONObject()
                .put("msg", new JSONObject().put("body", b64(body)))
                .put("link", new JSONObject().put("type", b64(type)).put("value", b64(value)).put("cityCd", "SE").put("defSortKey", "1"))
                .put("promo", new JSONObject().put("value", b64(promo)))
                .put("pushId", new JSONObject().put("value", b64("7001")))
                .put("imageUrl", imageUrl);
        return new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, p.toString());
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Delivers the broadcast to the app as the push service sends it. */
    protected void send(Intent broadcast) {
        RuntimeEnvironment.getApplication().sendBroadcast(broadcast.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        until(() -> true);
    }

    /** A fresh process: the launcher has not run, so no helper has its context yet. */
    public static void processNotRunning() throws Exception {
        StaticValue.isAppActive = false;
        for (Class<?> c : new Class<?>[]{Utils.class, PreferenceUtil.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Whether a screen of that type was among those started so far (which are then forgotten). */
    protected static boolean started(Class<? extends Activity> type) {
        boolean found = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /** Forgets the screens started so far (the main screen's tutorial and pop-ups). */
    protected static void drainStarted() {
        started(Activity.class);
    }

    protected Intent nextIntent(Class<? extends Activity> type) {
        return nextIntent(null, type);
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Notification notification() {
        until(() -> shadowOf(manager()).getNotification(333) != null);
        return shadowOf(manager()).getNotification(333);
    }

    List<JsonObject> clicks() {
        return server.store().records("pushClicks");
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
