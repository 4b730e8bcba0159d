// Stands in for the app's backend (test code): the talk chat WebSocket (ws://.../wsv3).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Text frames of JSON as IngTalkActivity sends them: {"actType":"10","msgType":..,"memberId":..,"msg":..,
 * "langCd":..,"toDeviceId":..} posts a message, which is kept and sent to every connected client as
 * {"msg":{id,memberId,msgType,msg,nickname,profileImg,profileThumbnail,image,thumbnail,regDate,toDeviceId}};
 * {"actType":"20","fromIdx":n} asks for history and gets {"msgList":[...]} (the newest page for 0, else the
 * page before message n, oldest first).
 */
final class ChatServer extends WebSocketServer {
    static final String PATH = "/wsv3";
    static final int PAGE = 20;
    /** Codes of shared content that name a seed list instead of a place. */
    static final java.util.Map<String, String> SHARED = new java.util.HashMap<String, String>();
    static {
        SHARED.put("M210", "schedules");
        SHARED.put("M311", "tips");
        SHARED.put("M321", "coupons");
        SHARED.put("M331", "events");
    }

    private final Store store;
    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    ChatServer(InetSocketAddress address, Store store, StubServer server) {
        super(address);
        this.store = store;
        this.server = server;
        setReuseAddr(true);
    }

    void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("chat server did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (path == null || !Request.normalize(path.replaceFirst("\\?.*", "")).equals(PATH)) {
            System.err.println("[stub-server] 404 (no WebSocket path): " + path);
            conn.close(1008, "no such path");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace(); // server-level errors only
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject in;
        try {
            in = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            System.err.println("[stub-server] chat frame is not a JSON object: " + text);
            return;
        }
        String act = Store.str(in, "actType");
        if ("10".equals(act)) {
            JsonObject msg = store.add("chat", message(in));
            store.increment("chat.sent");
            JsonObject out = new JsonObject();
            out.add("msg", msg);
            broadcast(out.toString());
        } else if ("20".equals(act)) {
            JsonObject out = new JsonObject();
            out.add("msgList", history(Integer.parseInt("0" + Store.str(in, "fromIdx").replaceAll("[^0-9]", ""))));
            conn.send(out.toString());
        } else {
            System.err.println("[stub-server] chat actType not served: " + text);
        }
    }

    /** The stored form of a posted message: sender's profile, image of an image message, shared content. */
    private JsonObject message(JsonObject in) {
        String memberId = Store.str(in, "memberId"), type = Store.str(in, "msgType"), text = Store.str(in, "msg");
        String lang = Store.langCode(Store.str(in, "langCd"));
        JsonObject member = store.member(memberId);
        JsonObject m = new JsonObject();
        m.addProperty("id", store.nextSeq("chat"));
        m.addProperty("memberId", memberId);
        m.addProperty("msgType", type);
        m.addProperty("nickname", TalkRoutes.writerName(store, memberId, lang));
        m.addProperty("profileImg", member != null && member.has("profileImg") ? server.getBaseUrl() + Store.str(member, "profileImg") : "");
        m.addProperty("profileThumbnail", member != null && member.has("thumbnailImg") ? server.getBaseUrl() + Store.str(member, "thumbnailImg") : "");
        String image = "", msgText = text;
        if ("02".equals(type)) {
            JsonObject upload = store.upload(text);
            if (upload != null) image = server.getBaseUrl() + Store.str(upload, "path");
        } else if (!"01".equals(type)) {
            // shared content, shown by the app as code||id||title||summary with the thumbnail: a schedule
            // (M210), tip (M311), coupon (M321) or event (M331) by seq, else a place by pdId
            String kind = SHARED.get(type);
            JsonObject item = kind == null ? store.seedFind("places", "pdId", text) : store.seedFind(kind, "seq", text);
            if (item != null) {
                String title = Store.text(item.has("name") ? item.get("name") : item.get("title"), lang);
                String summary = Store.text(item.has("summary") ? item.get("summary") : item.get("content"), lang);
                msgText = type + "||" + text + "||" + title + "||" + summary;
                String img = Store.str(item, item.has("thumbImg") ? "thumbImg" : "img");
                image = img.isEmpty() ? "" : server.getBaseUrl() + img;
            } else {
                msgText = type + "||" + text + "||" + text + "||";
            }
        }
        m.addProperty("msg", msgText);
        m.addProperty("image", image);
        m.addProperty("thumbnail", image);
        m.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
        m.addProperty("toDeviceId", Store.str(in, "toDeviceId"));
        return m;
    }

    /** Up to PAGE messages before fromIdx (all when 0), oldest first. */
    private JsonArray history(final int fromIdx) {
        List<JsonObject> older = store.records("chat", r -> fromIdx <= 0 || r.get("id").getAsInt() < fromIdx);
        List<JsonObject> page = new ArrayList<JsonObject>(older.subList(Math.max(0, older.size() - PAGE), older.size()));
        JsonArray a = new JsonArray();
        for (JsonObject m : page) {
            JsonObject copy = m.deepCopy();
            for (String k : new String[]{"profileImg", "profileThumbnail", "image", "thumbnail"}) {
                String v = Store.str(copy, k);
                if (v.startsWith("/")) copy.addProperty(k, server.getBaseUrl() + v);
            }
            a.add(copy);
        }
        return a;
    }
}
