// Stands in for the app's backend (test code): the data the stand-in server holds.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Seed data (read once from the class path resource {@value #SEED}) plus everything clients send:
 * members (seed members and those created by join), devices (anonymous member id, push token,
 * language), records by kind (favourites, posts, reservations, logs, chat messages ... each a JSON
 * object), uploads and counters. All access is synchronized on the store; reads hand out copies,
 * changes go through {@link #add}, {@link #update}, {@link #remove}.
 */
public final class Store {
    public static final String SEED = "stubserver/seed.json";

    private final JsonObject seed;
    private final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
    private final Map<String, JsonObject> devices = new HashMap<String, JsonObject>();
    private final Map<String, String> authKeys = new HashMap<String, String>();
    private final Map<String, List<JsonObject>> records = new HashMap<String, List<JsonObject>>();
    private final Map<String, byte[]> uploadData = new HashMap<String, byte[]>();
    private final Map<String, Long> counters = new LinkedHashMap<String, Long>();
    private final Map<String, Integer> sequences = new HashMap<String, Integer>();

    Store() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED);
        if (in == null) throw new IllegalStateException("Seed data " + SEED + " is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        mergeSeedParts();
        for (JsonElement m : seedArray("members")) {
            JsonObject member = m.getAsJsonObject().deepCopy();
            member.addProperty("registered", true);
            members.put(str(member, "memberId"), member);
        }
        JsonObject chat = seedObject("chat");
        for (JsonElement m : chat.has("messages") ? chat.getAsJsonArray("messages") : new JsonArray()) {
            add("chat", m.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- seed

    /** Adds the top-level keys of each stubserver/seed-*.json beside the seed (one file per feature). */
    private void mergeSeedParts() {
        try {
            java.net.URL dir = Store.class.getClassLoader().getResource("stubserver");
            java.io.File[] parts = new java.io.File(dir.toURI()).listFiles((d, n) -> n.startsWith("seed-") && n.endsWith(".json"));
            if (parts == null) return;
            java.util.Arrays.sort(parts);
            for (java.io.File part : parts) {
                try (InputStreamReader r = new InputStreamReader(new java.io.FileInputStream(part), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r).getAsJsonObject().entrySet()) {
                        if (seed.has(e.getKey())) throw new IllegalStateException(part + " repeats seed key " + e.getKey());
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A top-level array of the seed (empty when absent); a copy. */
    public synchronized JsonArray seedArray(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** A top-level object of the seed (empty when absent); a copy. */
    public synchronized JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The first element of seed array arrayKey whose field equals value (as text), or null. */
    public JsonObject seedFind(String arrayKey, String field, String value) {
        for (JsonElement e : seedArray(arrayKey)) {
            if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- members and devices

    /**
     * The member id for a device's config call: the id it sent when that is a known member (signed in,
     * or its anonymous id again); otherwise the device's anonymous id, a new one on first contact and
     * again once its old one has become an account through join.
     */
    public synchronized String deviceMemberId(String deviceId, String sentMemberId) {
        JsonObject device = deviceRecord(deviceId);
        if (sentMemberId != null && members.containsKey(sentMemberId)) return sentMemberId;
        JsonObject guest = members.get(str(device, "guestId"));
        if (guest == null || guest.get("registered").getAsBoolean()) {
            String id = "G" + nextSeq("guest");
            guest = new JsonObject();
            guest.addProperty("memberId", id);
            guest.addProperty("registered", false);
            guest.addProperty("deviceId", deviceId);
            members.put(id, guest);
            device.addProperty("guestId", id);
        }
        return str(device, "guestId");
    }

    /** Merges fields into the device's record (token, push switch, language ...). */
    public synchronized void updateDevice(String deviceId, JsonObject fields) {
        JsonObject device = deviceRecord(deviceId);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) device.add(e.getKey(), e.getValue());
    }

    /** A copy of what is known about a device (empty object when nothing). */
    public synchronized JsonObject device(String deviceId) {
        JsonObject d = devices.get(deviceId == null ? "" : deviceId);
        return d == null ? new JsonObject() : d.deepCopy();
    }

    private JsonObject deviceRecord(String deviceId) {
        String key = deviceId == null ? "" : deviceId;
        JsonObject d = devices.get(key);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("deviceId", key);
            devices.put(key, d);
        }
        return d;
    }

    /** The device a member last signed in on ("" when none). */
    public synchronized String deviceOfMember(String memberId) {
        for (JsonObject d : devices.values()) if (memberId != null && memberId.equals(str(d, "memberId"))) return str(d, "deviceId");
        return "";
    }

    /** A copy of the member, or null. */
    public synchronized JsonObject member(String memberId) {
        JsonObject m = memberId == null ? null : members.get(memberId);
        return m == null ? null : m.deepCopy();
    }

    /** A copy of the member when it is an account (joined, not a device's anonymous id), else null. */
    public synchronized JsonObject account(String memberId) {
        JsonObject m = memberId == null ? null : members.get(memberId);
        return m != null && m.get("registered").getAsBoolean() ? m.deepCopy() : null;
    }

    /** The registered member with this value in field (loginId, nickname, snsId ...), or null. */
    public synchronized JsonObject findMember(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject m : members.values()) {
            if (m.get("registered").getAsBoolean() && value.equalsIgnoreCase(str(m, field))) return m.deepCopy();
        }
        return null;
    }

    /**
     * Registers an account. The anonymous id the device was using becomes the account's id, so what
     * the user did before joining stays theirs; an id that is already an account gets a fresh one.
     */
    public synchronized JsonObject join(String requestedMemberId, JsonObject fields) {
        String id = requestedMemberId;
        JsonObject existing = id == null ? null : members.get(id);
        if (id == null || id.isEmpty() || (existing != null && existing.get("registered").getAsBoolean())) id = "M" + nextSeq("member");
        JsonObject m = fields.deepCopy();
        m.addProperty("memberId", id);
        m.addProperty("registered", true);
        m.addProperty("joinDate", now("yyyyMMddHHmmss"));
        members.put(id, m);
        return m.deepCopy();
    }

    /** Changes fields of a member (nickname, images, password ...); false when there is no such member. */
    public synchronized boolean updateMember(String memberId, JsonObject fields) {
        JsonObject m = memberId == null ? null : members.get(memberId);
        if (m == null) return false;
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) m.add(e.getKey(), e.getValue());
        return true;
    }

    /** A new session key for the member (sent back as authKey, later seen as the x-authKey header). */
    public synchronized String newAuthKey(String memberId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        authKeys.put(key, memberId);
        return key;
    }

    /** The member id a session key was given to, or null. */
    public synchronized String memberOfAuthKey(String authKey) {
        return authKey == null ? null : authKeys.get(authKey);
    }

    // ---------------------------------------------------------------- records

    /** Appends a copy of rec to the records of that kind and returns the copy. */
    public synchronized JsonObject add(String kind, JsonObject rec) {
        JsonObject copy = rec.deepCopy();
        list(kind).add(copy);
        return copy.deepCopy();
    }

    /** Copies of all records of that kind, oldest first. */
    public List<JsonObject> records(String kind) {
        return records(kind, null);
    }

    /** Copies of the records of that kind that the filter accepts (all with a null filter). */
    public synchronized List<JsonObject> records(String kind, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : list(kind)) if (filter == null || filter.test(r)) out.add(r.deepCopy());
        return out;
    }

    /** Changes the matching records in place; returns how many matched. */
    public synchronized int update(String kind, Predicate<JsonObject> filter, Consumer<JsonObject> change) {
        int n = 0;
        for (JsonObject r : list(kind)) {
            if (filter.test(r)) {
                change.accept(r);
                n++;
            }
        }
        return n;
    }

    /** Removes the matching records; returns how many. */
    public synchronized int remove(String kind, Predicate<JsonObject> filter) {
        int n = 0;
        for (Iterator<JsonObject> it = list(kind).iterator(); it.hasNext(); ) {
            if (filter.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> list(String kind) {
        List<JsonObject> l = records.get(kind);
        if (l == null) {
            l = new ArrayList<JsonObject>();
            records.put(kind, l);
        }
        return l;
    }

    /** Next number of a sequence (ids of posts, messages, uploads ...); each kind starts at 1001. */
    public synchronized int nextSeq(String kind) {
        Integer n = sequences.get(kind);
        n = n == null ? 1001 : n + 1;
        sequences.put(kind, n);
        return n;
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Keeps an uploaded file and returns its record: seq, fileName, path (served by GET
     * /uploads/{seq}/{fileName}), contentType, size, memberId, kind.
     */
    public synchronized JsonObject saveUpload(String kind, String memberId, Multipart.Part part) {
        String seq = String.valueOf(nextSeq("upload"));
        String name = part.fileName == null || part.fileName.isEmpty() ? part.name : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        JsonObject u = new JsonObject();
        u.addProperty("seq", seq);
        u.addProperty("fileName", name);
        u.addProperty("path", "/uploads/" + seq + "/" + name);
        u.addProperty("contentType", part.contentType);
        u.addProperty("size", part.data.length);
        u.addProperty("memberId", memberId == null ? "" : memberId);
        u.addProperty("kind", kind);
        u.addProperty("regDate", now("yyyyMMddHHmmss"));
        uploadData.put(seq, part.data.clone());
        return add("uploads", u);
    }

    /** The record of an upload, or null. */
    public JsonObject upload(final String seq) {
        List<JsonObject> l = records("uploads", r -> str(r, "seq").equals(seq));
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized byte[] uploadBytes(String seq) {
        byte[] b = uploadData.get(seq);
        return b == null ? null : b.clone();
    }

    // ---------------------------------------------------------------- counters

    public synchronized long increment(String key) {
        return add(key, 1);
    }

    public synchronized long add(String key, long n) {
        Long v = counters.get(key);
        v = (v == null ? 0 : v) + n;
        counters.put(key, v);
        return v;
    }

    public synchronized long count(String key) {
        Long v = counters.get(key);
        return v == null ? 0 : v;
    }

    // ---------------------------------------------------------------- helpers for routes

    /** A field as text: "" when absent or null, numbers and booleans as written. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * A text in the asked language: a plain string is itself; an object keyed by language code
     * ({"01":"...","04":"..."}) gives that language, else English (04), else its first value.
     */
    public static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        if (o.has(lang)) return o.get(lang).getAsString();
        if (o.has("04")) return o.get("04").getAsString();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) return x.getValue().getAsString();
        return "";
    }

    /** Takes the value out of the list, or puts it in when it was not there (a like taken back by a second one). */
    public static void toggle(JsonArray list, String value) {
        boolean had = false;
        for (int i = list.size() - 1; i >= 0; i--) if (list.get(i).getAsString().equals(value)) { list.remove(i); had = true; }
        if (!had) list.add(value);
    }

    /** Page n (from 1; less counts as 1) of the list, size items a page. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(1, page) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** True when the seed element is for that language: no "langs" list, or the list holds it. */
    public static boolean forLang(JsonObject o, String lang) {
        if (!o.has("langs")) return true;
        for (JsonElement l : o.getAsJsonArray("langs")) if (l.getAsString().equals(lang)) return true;
        return false;
    }

    /** True when the seed element is for that city: no "cityCd", or the same one. */
    public static boolean forCity(JsonObject o, String city) {
        return !o.has("cityCd") || str(o, "cityCd").equalsIgnoreCase(city == null || city.isEmpty() ? "SE" : city);
    }

    /**
     * Normalises the language values the app sends (01..06 codes, simp/orig/jap/eng/mal view types,
     * zh_CN/zh_TW/ja_JP/en_US) to the 01..06 code.
     */
    public static String langCode(String v) {
        switch (v) {
            case "01": case "02": case "03": case "04": case "05": case "06": return v;
            case "simp": case "zh_CN": return "01";
            case "orig": case "zh_TW": return "02";
            case "jap": case "ja_JP": return "05";
            case "mal": return "06";
            case "kor": case "ko_KR": return "03";
            default: return "04";
        }
    }

    /** Metres between two points (haversine). */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Compares dotted versions ("4.10.2" > "4.9"; a leading v is ignored); null or junk counts as 0. */
    public static int compareVersions(String a, String b) {
        String[] x = clean(a).split("\\."), y = clean(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static String clean(String v) {
        return v == null ? "0" : v.trim().replaceFirst("^[vV]", "");
    }

    private static int num(String s) {
        try { return Integer.parseInt(s.replaceAll("[^0-9]", "")); } catch (NumberFormatException e) { return 0; }
    }

    /** The current time in the given pattern, UTC (the chat's regDate is read as UTC). */
    public static String now(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
