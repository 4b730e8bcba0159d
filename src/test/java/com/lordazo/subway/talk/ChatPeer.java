package com.lordazo.subway.talk;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** Another chat client of the stand-in server: a second traveller in the talk room. */
final class ChatPeer extends WebSocketClient {
    final List<JSONObject> received = new CopyOnWriteArrayList<>();

    ChatPeer(String url) throws Exception {
        super(new URI(url));
        if (!connectBlocking(5, TimeUnit.SECONDS)) throw new IllegalStateException("chat not reachable: " + url);
    }

    void say(String memberId, String text) throws Exception {
        send(new JSONObject().put("actType", "10").put("msgType", "01").put("memberId", memberId)
                .put("fromIdx", 0).put("msg", text).put("langCd", "04").toString());
    }

    /** The text of a new message received from the server with that text, by that member. */
    boolean heard(String memberId, String text) {
        for (JSONObject o : received) {
            JSONObject m = o.optJSONObject("msg");
            if (m != null && memberId.equals(m.optString("memberId")) && text.equals(m.optString("msg"))) return true;
        }
        return false;
    }

    @Override public void onOpen(ServerHandshake h) { }
    @Override public void onMessage(String s) { try { received.add(new JSONObject(s)); } catch (Exception ignored) { } }
    @Override public void onClose(int code, String reason, boolean remote) { }
    @Override public void onError(Exception e) { }
}
