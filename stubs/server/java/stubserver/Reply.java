// Stands in for the app's backend (test code): one HTTP reply of the stand-in server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

/** Status, content type and bytes. Handlers build one with the factories below or with {@link Envelope}. */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] data;
    /** Further response headers (Set-Cookie ...). */
    public final java.util.Map<String, String> headers = new java.util.LinkedHashMap<String, String>();

    public Reply(int status, String contentType, byte[] data) {
        this.status = status;
        this.contentType = contentType;
        this.data = data;
    }

    /** The same reply with another HTTP status. */
    public Reply withStatus(int newStatus) {
        Reply r = new Reply(newStatus, contentType, data);
        r.headers.putAll(headers);
        return r;
    }

    /** This reply with one more response header. */
    public Reply withHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String html) {
        return text(200, "text/html", html);
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }
}
