// Stands in for the app's backend (test code): the web pages the app's WebViews load, images, uploads.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Plain pages generated from the data. The hybrid menu pages sit at the paths the seed's config.menuList
 * gives (the same paths /v4/api/config hands to the app): lists and details of schedules (M200/M210) and
 * notices (M530/M531), details of tips (M311), coupons (M321) and events (M331), the trip info page
 * (M300), my page (M400), my bookmarks (M420/M421/M422), my coupons (M440). Also the web login
 * /common/appLogin, /mobile/news/list, /mobile/content/view, /mobile/appLandingGate,
 * /mobile/rcmpApp/content (update page; counts push taps), GET /img/{name} (a solid-colour PNG per
 * name) and GET /uploads/{seq}/{name} (uploaded files).
 */
final class WebPages implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        final JsonObject menu = store.seedObject("config").getAsJsonObject("menuList");

        router.get("/img/{name}", req -> Reply.bytes("image/png", png(colour(store, req.pathVar("name")))));

        router.get("/uploads/{seq}/{name}", req -> {
            JsonObject u = store.upload(req.pathVar("seq"));
            byte[] data = store.uploadBytes(req.pathVar("seq"));
            if (u == null || data == null) return Router.notFound(req, "upload");
            return Reply.bytes(Store.str(u, "contentType"), data);
        });

        // the list pages the app opens (schedules, notices) and the detail pages of each kind
        for (final String[] l : new String[][]{{"M200", "M210", "schedules"}, {"M530", "M531", "notices"}}) {
            if (has(menu, l[0])) router.get(Store.str(menu, l[0]), req -> listPage(req, store, menu, l[2], l[1], null));
        }
        for (final String[] d : new String[][]{{"M210", "schedules"}, {"M311", "tips"}, {"M321", "coupons"}, {"M331", "events"}, {"M531", "notices"}}) {
            if (has(menu, d[0])) router.get(Store.str(menu, d[0]), req -> detailPage(req, store, d[1]));
        }

        // trip info of the city: weather and what the city has
        if (has(menu, "M300")) router.get(Store.str(menu, "M300"), req -> {
            String lang = lang(req), city = req.param("cityCd", "SE");
            JsonObject c = store.seedObject("cities").getAsJsonObject(city);
            StringBuilder b = new StringBuilder();
            if (c != null) {
                JsonObject w = c.getAsJsonObject("weather");
                b.append("<p class=\"weather\">").append(Html.esc(Store.text(c.get("name"), lang))).append(": ")
                        .append(Html.esc(Store.str(w, "temp"))).append(" &#8451; ").append(Html.esc(Store.str(w, "sky"))).append("</p>\n");
            }
            for (String[] k : new String[][]{{"tips", "M311"}, {"coupons", "M321"}, {"events", "M331"}}) {
                b.append("<h2>").append(Html.esc(Store.text(store.seedObject("pageTitles").get(k[0]), lang))).append("</h2>\n");
                b.append(links(req, store, menu, k[0], k[1], city, lang));
            }
            b.append(ContentRoutes.locationLink(store, lang));
            return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get("tripinfo"), lang)
                    + (c == null ? "" : " - " + Store.text(c.get("name"), lang)), b.toString()));
        });

        if (has(menu, "M400")) router.get(Store.str(menu, "M400"), req -> {
            String lang = lang(req);
            JsonObject m = store.account(memberOf(req, store));
            String who = m == null ? "" : Store.str(m, "nickname");
            List<String[]> items = new ArrayList<String[]>();
            for (String k : new String[]{"M420", "M421", "M422", "M440"}) {
                if (has(menu, k)) items.add(new String[]{Store.text(store.seedObject("pageTitles").get(k), lang), req.absolute(Store.str(menu, k))});
            }
            String body = "<p class=\"member\">" + Html.esc(who.isEmpty() ? Store.text(store.seedObject("pageTitles").get("signedOut"), lang) : who) + "</p>\n"
                    + Html.links(items, "");
            return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get("M400"), lang), body));
        });

        // my bookmarks: records of the member (mbrId or memberId) joined with the seed items
        String[][] bookmarks = {{"M420", "scheduleBookmarks", "schedules", "seq", "M210"}, {"M421", "placeFavorites", "places", "pdId", null},
                {"M422", "tipBookmarks", "tips", "seq", "M311"}};
        for (final String[] bm : bookmarks) {
            if (!has(menu, bm[0])) continue;
            router.get(Store.str(menu, bm[0]), req -> {
                final String lang = lang(req), member = memberOf(req, store);
                List<String[]> items = new ArrayList<String[]>();
                for (JsonObject r : store.records(bm[1], x -> !member.isEmpty() && (member.equals(Store.str(x, "mbrId")) || member.equals(Store.str(x, "memberId"))))) {
                    JsonObject item = store.seedFind(bm[2], bm[3], Store.str(r, bm[3]));
                    if (item == null) continue;
                    String title = Store.text(item.has("title") ? item.get("title") : item.get("name"), lang);
                    String href = bm[4] == null ? req.absolute("/mobile/content/view?pdId=" + Store.str(item, "pdId"))
                            : req.absolute(Store.str(menu, bm[4]).replace("{seq}", Store.str(item, "seq")));
                    items.add(new String[]{title, href});
                }
                return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get(bm[0]), lang),
                        Html.links(items, Store.text(store.seedObject("pageTitles").get("empty"), lang))));
            });
        }

        if (has(menu, "M440")) router.get(Store.str(menu, "M440"), req -> listPage(req, store, menu, "coupons", "M321", null));

        // web session: the app loads this with x-authKey after login, and without (no query) after logout
        router.get("/common/appLogin", req -> {
            String lang = lang(req), key = req.header("x-authKey");
            String memberId = store.memberOfAuthKey(key);
            JsonObject m = store.member(memberId);
            String body = "<p class=\"member\">" + Html.esc(m == null ? Store.text(store.seedObject("pageTitles").get("signedOut"), lang) : Store.str(m, "nickname")) + "</p>";
            store.increment(m == null ? "web.logout" : "web.login");
            String cookie = m == null ? "webSession=; Max-Age=0; Path=/" : "webSession=" + key + "; Path=/";
            return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get("login"), lang), body)).withHeader("Set-Cookie", cookie);
        });

        router.get("/mobile/news/list", req -> listPage(req, store, menu, "notices", "M531", null));

        router.get("/mobile/content/view", req -> {
            String lang = lang(req);
            JsonObject p = store.seedFind("places", "pdId", req.param("pdId", ""));
            if (p == null) return Router.notFound(req, "place " + req.param("pdId"));
            JsonObject item = p.deepCopy();
            item.add("img", p.get("thumbImg"));
            return Reply.html(Html.page(Store.text(p.get("name"), lang), Html.detail(req, item, lang)));
        });

        // share links: pdid=, type=1|2&stationId=, busId=
        router.get("/mobile/appLandingGate", req -> {
            String lang = lang(req);
            JsonObject item = null;
            if (req.param("pdid") != null) item = store.seedFind("places", "pdId", req.param("pdid"));
            else if ("1".equals(req.param("type"))) item = store.seedFind("stations", "stationID", req.param("stationId", ""));
            else if ("2".equals(req.param("type"))) item = MainRoutes.busStop(store, req.param("stationId", ""));
            if (item == null && "1".equals(req.param("type"))) item = store.seedFind("subwayStations", "stationID", req.param("stationId", ""));
            if (item == null) return Router.notFound(req, "shared item");
            return Reply.html(Html.page(Store.text(item.get("name"), lang), Html.detail(req, item, lang)));
        });

        // the update page (seq, viewType); with refer= it is a tapped push being reported
        router.get("/mobile/rcmpApp/content", req -> {
            String lang = lang(req);
            if (req.param("refer") != null) {
                store.increment("pushClick." + req.param("refer"));
                store.add("pushClicks", MainRoutes.record(req, "seq", "refer", "promotion"));
            }
            JsonObject app = store.seedObject("app");
            String latest = Store.str(app, "latestVersion");
            String body = "<p>" + Html.esc(Store.text(app.getAsJsonObject("update").get("text"), lang).replace("{version}", latest)) + "</p>";
            return Reply.html(Html.page(Store.text(app.getAsJsonObject("update").get("title"), lang).replace("{version}", latest), body));
        });
    }

    private static boolean has(JsonObject menu, String key) {
        return menu.has(key) && !Store.str(menu, key).isEmpty();
    }

    static String lang(Request req) {
        return req.lang("lang", "langSelCd", "viewType", "langCd");
    }

    /** The member a page is for: x-memberId header, the web session cookie the login page set, memberId parameter, else "". */
    static String memberOf(Request req, Store store) {
        String h = req.header("x-memberId");
        if (h != null && !h.isEmpty()) return h;
        String session = store.memberOfAuthKey(req.cookie("webSession"));
        if (session != null) return session;
        return req.param("memberId", "");
    }

    private static Reply listPage(Request req, Store store, JsonObject menu, String kind, String detailKey, String city) {
        String lang = lang(req);
        return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get(kind), lang),
                links(req, store, menu, kind, detailKey, city, lang)));
    }

    private static String links(Request req, Store store, JsonObject menu, String kind, String detailKey, String city, String lang) {
        List<String[]> items = new ArrayList<String[]>();
        for (JsonElement e : store.seedArray(kind)) {
            JsonObject i = e.getAsJsonObject();
            if (city != null && !Store.forCity(i, city)) continue;
            String title = Store.text(i.has("title") ? i.get("title") : i.get("subject"), lang);
            items.add(new String[]{title, req.absolute(Store.str(menu, detailKey).replace("{seq}", Store.str(i, "seq")))});
        }
        return Html.links(items, Store.text(store.seedObject("pageTitles").get("empty"), lang));
    }

    private static Reply detailPage(Request req, Store store, String kind) {
        String lang = lang(req);
        JsonObject item = store.seedFind(kind, "seq", req.pathVar("seq"));
        if (item == null) return Router.notFound(req, kind + " " + req.pathVar("seq"));
        JsonObject shown = item.deepCopy();
        if (!shown.has("content") && shown.has("desc")) shown.add("content", shown.get("desc"));
        return Reply.html(Html.page(Store.text(item.has("title") ? item.get("title") : item.get("subject"), lang), Html.detail(req, shown, lang)
                + ContentRoutes.bridge(req, store, kind, item, lang)));
    }

    // -------------------------------------------------------------------- placeholder images

    /** The seed's colour for the image name (imageColours), else one derived from the name. */
    private static int colour(Store store, String name) {
        JsonObject colours = store.seedObject("imageColours");
        String base = name.replaceFirst("\\.[A-Za-z]+$", "");
        if (colours.has(base)) return Integer.parseInt(Store.str(colours, base).replace("#", ""), 16);
        int h = base.hashCode();
        return ((h >> 16 & 0x7f) + 0x40) << 16 | ((h >> 8 & 0x7f) + 0x40) << 8 | ((h & 0x7f) + 0x40);
    }

    /** A 48x32 PNG of one colour (RGB). */
    static byte[] png(int rgb) throws IOException {
        int w = 48, h = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(out);
        data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w);
        i.writeInt(h);
        i.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB
        chunk(data, "IHDR", ihdr.toByteArray());
        chunk(data, "IDAT", z.toByteArray());
        chunk(data, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
