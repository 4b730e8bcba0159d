// Stands in for the app's backend (test code): my story (uploads, edits, stickers, tags), the story web
// pages and the travel map.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stories (kind "stories": seq, fileSeq, mbrId, langSelCd, text, latit, lngit, filePath, thumbPath, sticker,
 * pdId, cityCd, viewYn, hisyYn, viewCnt, regDate, corrDate, ordNum, tags[], likes[], comments[]) seeded from
 * seed-story.json and uploaded by members; the place and city of a story come from its coordinates (the
 * nearest place of the seed). The story pages the app's WebViews load (/v4/story/...) carry the app links
 * those screens route: likeCilck, checkLogin, focusInput, toTourMap, goPoi, shareToSns, and /list? links.
 */
final class StoryRoutes implements Feature {
    /** A story this close to a place (metres) is about that place. */
    static final double PLACE_RADIUS = 1000;

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("stories")) store.add("stories", e.getAsJsonObject());

        // ---------------------------------------------------------------- the app's calls

        // the member's stories, newest first
        router.get("/v4/api/myrecord/content/list/{memberId}/{lang}", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : storiesOf(store, req.pathVar("memberId"))) list.add(storyDto(s));
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        });

        router.get("/v4/api/myrecord/content/delete/{seq}/{fileSeq}", req -> {
            final String seq = req.pathVar("seq"), fileSeq = req.pathVar("fileSeq");
            int n = store.remove("stories", s -> Store.str(s, "seq").equals(seq) && Store.str(s, "fileSeq").equals(fileSeq));
            return n == 0 ? Envelope.json(404, "No story " + seq, null) : Envelope.ok();
        });

        // multipart: images (the photo; for a video the video, then its frame), myCordContent (JSON)
        router.post("/v3/api/myrecord/content/write", req -> {
            Multipart.Part json = req.part("myCordContent");
            if (json == null) return Envelope.json(400, "myCordContent missing", null);
            JsonObject sent = new JsonParser().parse(json.text()).getAsJsonObject();
            JsonObject record = sent.has("myRecordContent") ? sent.getAsJsonObject("myRecordContent") : new JsonObject();
            String memberId = Store.str(record, "mbrId");
            if (store.account(memberId) == null) return Envelope.json(401, "Sign in to share a story", null);
            List<JsonObject> files = new ArrayList<JsonObject>();
            for (Multipart.Part p : req.parts()) if (p.name.equals("images") && p.isFile()) files.add(store.saveUpload("story", memberId, p));
            if (files.isEmpty()) return Envelope.json(400, "No photo or video", null);
            boolean video = files.size() > 1;
            JsonObject s = new JsonObject();
            s.addProperty("seq", store.nextSeq("story"));
            s.addProperty("fileSeq", Integer.parseInt(Store.str(files.get(0), "seq")));
            s.addProperty("mbrId", memberId);
            s.addProperty("langSelCd", Store.str(sent, "langSelCd"));
            s.addProperty("text", Store.str(record, "text"));
            s.addProperty("latit", Store.str(record, "latit"));
            s.addProperty("lngit", Store.str(record, "lngit"));
            s.addProperty("filePath", Store.str(files.get(0), "path"));
            s.addProperty("thumbPath", video ? Store.str(files.get(1), "path") : "");
            s.addProperty("sticker", video ? Store.str(record, "thumbPath") : "");
            JsonObject place = nearestPlace(store, s);
            s.addProperty("pdId", place != null && PlaceRoutes.distance(position(s), place) <= PLACE_RADIUS ? Store.str(place, "pdId") : "");
            s.addProperty("cityCd", place != null ? Store.str(place, "cityCd") : "SE");
            s.addProperty("viewYn", "Y");
            s.addProperty("hisyYn", "N");
            s.addProperty("viewCnt", 0);
            s.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
            s.addProperty("corrDate", "");
            s.addProperty("ordNum", 0);
            s.add("tags", tags(sent));
            s.add("likes", new JsonArray());
            s.add("comments", new JsonArray());
            store.add("stories", s);
            JsonObject body = new JsonObject();
            body.addProperty("seq", s.get("seq").getAsInt());
            return Envelope.ok(body);
        });

        // multipart: myCordContent (JSON) with the story's seq, its new text and tags
        router.post("/v3/api/myrecord/content/update", req -> {
            Multipart.Part json = req.part("myCordContent");
            if (json == null) return Envelope.json(400, "myCordContent missing", null);
            final JsonObject sent = new JsonParser().parse(json.text()).getAsJsonObject();
            final JsonObject record = sent.has("myRecordContent") ? sent.getAsJsonObject("myRecordContent") : new JsonObject();
            final String seq = Store.str(record, "seq"), memberId = Store.str(record, "mbrId");
            int n = store.update("stories", s -> Store.str(s, "seq").equals(seq) && Store.str(s, "mbrId").equals(memberId), s -> {
                s.addProperty("text", Store.str(record, "text"));
                s.add("tags", tags(sent));
                s.addProperty("corrDate", Store.now("yyyyMMddHHmmss"));
            });
            return n == 0 ? Envelope.json(403, "Only the writer can change a story", null) : Envelope.ok();
        });

        router.get("/v4/api/myrecord/photo/sticker", req -> {
            JsonObject body = new JsonObject();
            body.add("list", store.seedArray("stickers"));
            return Envelope.ok(body);
        });
        router.get("/v4/api/myrecord/sticker/click", req -> {
            store.increment("stickerClick." + req.param("seq", ""));
            return Envelope.ok();
        });

        // tags containing what was typed, the ones used most first (seed counts plus stored stories)
        router.get("/v4/api/content/tag", req -> {
            String typed = req.param("pdNm", "").trim().toLowerCase(Locale.ROOT).replace("#", "");
            Map<String, Integer> uses = new LinkedHashMap<String, Integer>();
            for (JsonElement e : store.seedArray("storyTags")) uses.merge(Store.str(e.getAsJsonObject(), "text"), e.getAsJsonObject().get("count").getAsInt(), Integer::sum);
            for (JsonObject s : store.records("stories")) for (JsonElement t : s.getAsJsonArray("tags")) uses.merge(t.getAsString(), 1, Integer::sum);
            List<Map.Entry<String, Integer>> found = new ArrayList<Map.Entry<String, Integer>>();
            for (Map.Entry<String, Integer> u : uses.entrySet()) if (!typed.isEmpty() && u.getKey().toLowerCase(Locale.ROOT).contains(typed)) found.add(u);
            found.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> f : found) {
                JsonObject t = new JsonObject();
                t.addProperty("text", f.getKey());
                list.add(t);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        });

        // ---------------------------------------------------------------- travel map

        // the points of the member's tour map: the stories picked for it in their order, else every story with a position
        router.get("/v4/api/myrecord/mapview/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : tourOf(store, req.param("mbrId", ""))) {
                JsonObject p = new JsonObject();
                p.addProperty("latit", Store.str(s, "latit"));
                p.addProperty("lngit", Store.str(s, "lngit"));
                list.add(p);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        });

        // myRecordContent = the picked story seqs in their order, comma separated
        router.post("/v4/api/myrecord/content/updateOrd", req -> {
            final List<String> order = new ArrayList<String>();
            for (String s : req.param("myRecordContent", "").split(",")) if (!s.trim().isEmpty()) order.add(s.trim());
            if (order.isEmpty()) return Envelope.json(400, "No stories picked", null);
            final String owner = Store.str(storyOf(store, order.get(0)), "mbrId");
            store.update("stories", s -> Store.str(s, "mbrId").equals(owner), s -> s.addProperty("ordNum", order.indexOf(Store.str(s, "seq")) + 1));
            return Envelope.ok();
        });

        router.post("/v4/api/myrecord/tour/click", req -> {
            store.increment("tourMapClick." + req.param("menuId", ""));
            store.add("tourMapClicks", MainRoutes.record(req, "mbrId", "menuId", "langCd"));
            return Envelope.ok();
        });

        // multipart: memberId, imgFile -> body.image.fileName (the share link carries it)
        router.post("/v201/api/mytour/image", req -> {
            Multipart.Part file = req.part("imgFile");
            if (file == null) return Envelope.json(400, "imgFile part missing", null);
            JsonObject u = store.saveUpload("mytour", req.partText("memberId"), file);
            JsonObject image = new JsonObject();
            image.addProperty("fileName", Store.str(u, "seq") + "-" + Store.str(u, "fileName"));
            image.addProperty("image", req.absolute(Store.str(u, "path")));
            JsonObject body = new JsonObject();
            body.add("image", image);
            return Envelope.ok(body);
        });

        // the shared travel map picture: seq = the fileName the upload answered
        router.get("/v3/api/tourMap/fileName", req -> {
            String name = req.param("seq", "");
            String seq = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
            JsonObject u = store.upload(seq);
            byte[] data = store.uploadBytes(seq);
            if (u == null || data == null || !"mytour".equals(Store.str(u, "kind"))) return Router.notFound(req, "tour map " + name);
            return Reply.bytes(Store.str(u, "contentType"), data);
        });

        // the travel map page of MyTravelMapActivity: the recorded places in tour order
        router.get("/mystory/map", req -> {
            String lang = WebPages.lang(req);
            StringBuilder b = new StringBuilder("<ol class=\"places\">\n");
            for (JsonObject s : tourOf(store, req.param("memberId", ""))) {
                JsonObject place = nearestPlace(store, s);
                String name = place != null && PlaceRoutes.distance(position(s), place) <= PLACE_RADIUS ? Store.text(place.get("name"), lang) : Store.str(s, "text");
                b.append("<li>").append(Html.esc(name)).append(" (").append(Html.esc(Store.str(s, "latit"))).append(", ")
                        .append(Html.esc(Store.str(s, "lngit"))).append(")</li>\n");
            }
            return Reply.html(Html.page(label(store, "travelMap", lang), b.append("</ol>").toString()));
        });

        // ---------------------------------------------------------------- story pages

        router.get("/v4/story/main2", req -> {
            final String city = req.param("cityCd", "SE");
            List<JsonObject> shown = store.records("stories", s -> "Y".equals(Store.str(s, "viewYn")) && !"Y".equals(Store.str(s, "hisyYn"))
                    && Store.str(s, "cityCd").equalsIgnoreCase(city));
            return storyPage(req, store, "main", newestFirst(shown), true);
        });

        router.get("/v4/story/myStory", req -> {
            String member = WebPages.memberOf(req, store);
            return storyPage(req, store, "myStory", focusFirst(storiesOf(store, member), req.param("focusSeq", "")), false);
        });

        Router.Handler list = req -> {
            List<JsonObject> shown = store.records("stories", s -> "Y".equals(Store.str(s, "viewYn")) && !"Y".equals(Store.str(s, "hisyYn")));
            return storyPage(req, store, "list", focusFirst(newestFirst(shown), req.param("focusSeq", req.param("seq", ""))), false);
        };
        router.get("/v4/story/list", list);
        router.get("/v4/story/pg/view/share/list", list);

        router.get("/v4/story/like", req -> {
            final String member = WebPages.memberOf(req, store), seq = req.param("seq", "");
            if (store.account(member) != null) {
                store.update("stories", s -> Store.str(s, "seq").equals(seq), s -> Store.toggle(s.getAsJsonArray("likes"), member));
            }
            String back = req.param("back", req.absolute("/v4/story/main2"));
            return Reply.html(Html.redirect(back, ""));
        });

        // a story's comments; with text= a signed-in member adds one
        router.get("/v4/story/comment", req -> {
            final String lang = WebPages.lang(req), member = WebPages.memberOf(req, store), seq = req.param("seq", "");
            final String text = req.param("text", "").trim();
            JsonObject story = storyOf(store, seq);
            if (story == null) return Router.notFound(req, "story " + seq);
            if (!text.isEmpty() && store.account(member) != null) {
                store.update("stories", s -> Store.str(s, "seq").equals(seq), s -> {
                    JsonObject c = new JsonObject();
                    c.addProperty("memberId", member);
                    c.addProperty("text", text);
                    c.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
                    s.getAsJsonArray("comments").add(c);
                });
                story = storyOf(store, seq);
            }
            StringBuilder b = new StringBuilder("<p class=\"text\">").append(Html.esc(Store.str(story, "text"))).append("</p>\n<ul class=\"comments\">\n");
            for (JsonElement e : story.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                b.append("<li><b>").append(Html.esc(Store.str(store.member(Store.str(c, "memberId")), "nickname"))).append("</b> ")
                        .append(Html.esc(Store.str(c, "text"))).append("</li>\n");
            }
            b.append("</ul>\n");
            if (store.account(member) != null) {
                b.append("<form class=\"write\" action=\"").append(Html.esc(req.absolute("/v4/story/comment"))).append("\" method=\"get\">")
                        .append("<input type=\"hidden\" name=\"seq\" value=\"").append(Html.esc(seq)).append("\">")
                        .append("<input type=\"hidden\" name=\"memberId\" value=\"").append(Html.esc(member)).append("\">")
                        .append("<input type=\"text\" name=\"text\"><button>").append(Html.esc(label(store, "send", lang))).append("</button></form>\n");
            } else {
                b.append("<a class=\"write\" href=\"hanguoingapp://focusInput\">").append(Html.esc(label(store, "comment", lang))).append("</a>\n");
            }
            return Reply.html(Html.page(label(store, "comments", lang), b.toString()));
        });
    }

    // -------------------------------------------------------------------- pages

    private static Reply storyPage(Request req, Store store, String kind, List<JsonObject> stories, boolean main) {
        String lang = WebPages.lang(req), member = WebPages.memberOf(req, store);
        boolean signedIn = store.account(member) != null;
        String here = req.absolute(req.path()) + (req.rawQuery().isEmpty() ? "" : "?" + req.rawQuery());
        String q = "langCd=" + req.param("langCd", "") + (signedIn ? "&memberId=" + ContentRoutes.enc(member) : "");
        StringBuilder b = new StringBuilder();
        if (main) {
            b.append("<p class=\"menu\"><a class=\"tourMap\" href=\"hanguoingapp://toTourMap\">").append(Html.esc(label(store, "tourMap", lang))).append("</a> ");
            b.append("<a class=\"myStory\" href=\"").append(Html.esc(req.absolute("/v4/story/myStory?" + q))).append("\">")
                    .append(Html.esc(label(store, "myStory", lang))).append("</a></p>\n");
        }
        if (stories.isEmpty()) b.append("<p class=\"empty\">").append(Html.esc(label(store, "empty", lang))).append("</p>\n");
        for (JsonObject s : stories) {
            String seq = Store.str(s, "seq");
            b.append("<div class=\"story\" id=\"story-").append(seq).append("\">\n");
            b.append("<img src=\"").append(Html.esc(req.absolute(Store.str(s, Store.str(s, "thumbPath").isEmpty() ? "filePath" : "thumbPath")))).append("\" alt=\"\">\n");
            b.append("<p class=\"writer\">").append(Html.esc(Store.str(store.member(Store.str(s, "mbrId")), "nickname"))).append("</p>\n");
            b.append("<p class=\"text\">").append(Html.esc(Store.str(s, "text"))).append("</p>\n<p class=\"tags\">");
            for (JsonElement t : s.getAsJsonArray("tags")) b.append('#').append(Html.esc(t.getAsString())).append(' ');
            b.append("</p>\n<p class=\"likes\">&#9829; ").append(s.getAsJsonArray("likes").size()).append("</p>\n");
            link(b, "like", signedIn ? req.absolute("/v4/story/like?seq=" + seq + "&memberId=" + ContentRoutes.enc(member) + "&back=" + ContentRoutes.enc(here))
                    : "hanguoingapp://likeCilck", label(store, "like", lang));
            link(b, "comment", signedIn ? req.absolute("/v4/story/comment?seq=" + seq + "&" + q) : "hanguoingapp://checkLogin?" + seq,
                    label(store, "comment", lang) + " (" + s.getAsJsonArray("comments").size() + ")");
            if (!Store.str(s, "pdId").isEmpty()) link(b, "place", "hanguoingapp://goPoi?" + Store.str(s, "pdId"), label(store, "place", lang));
            link(b, "share", "hanguoingapp://shareToSns?focusSeq=" + seq, label(store, "share", lang));
            if (main) link(b, "more", req.absolute("/v4/story/list?focusSeq=" + seq + "&" + q), label(store, "more", lang));
            b.append("</div>\n");
        }
        return Reply.html(Html.page(label(store, kind, lang), b.toString()));
    }

    private static void link(StringBuilder b, String cls, String href, String text) {
        b.append("<a class=\"").append(cls).append("\" href=\"").append(Html.esc(href)).append("\">").append(Html.esc(text)).append("</a>\n");
    }

    private static String label(Store store, String key, String lang) {
        return Store.text(store.seedObject("storyLabels").get(key), lang);
    }

    // -------------------------------------------------------------------- stories

    private static JsonObject storyOf(Store store, final String seq) {
        List<JsonObject> l = store.records("stories", s -> Store.str(s, "seq").equals(seq));
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<JsonObject> storiesOf(Store store, final String memberId) {
        return newestFirst(store.records("stories", s -> !memberId.isEmpty() && Store.str(s, "mbrId").equals(memberId)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "regDate")).thenComparingInt(s -> s.get("seq").getAsInt()).reversed());
        return l;
    }

    private static List<JsonObject> focusFirst(List<JsonObject> l, String seq) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : l) if (Store.str(s, "seq").equals(seq)) out.add(s);
        for (JsonObject s : l) if (!Store.str(s, "seq").equals(seq)) out.add(s);
        return out;
    }

    /** The stories of the tour map: those picked (ordNum > 0) in order, else all with a position, oldest first. */
    private static List<JsonObject> tourOf(Store store, final String memberId) {
        List<JsonObject> placed = store.records("stories", s -> !memberId.isEmpty() && Store.str(s, "mbrId").equals(memberId) && position(s) != null);
        List<JsonObject> picked = new ArrayList<JsonObject>();
        for (JsonObject s : placed) if (s.get("ordNum").getAsInt() > 0) picked.add(s);
        if (!picked.isEmpty()) {
            picked.sort(Comparator.comparingInt(s -> s.get("ordNum").getAsInt()));
            return picked;
        }
        List<JsonObject> all = newestFirst(placed);
        java.util.Collections.reverse(all);
        return all;
    }

    private static double[] position(JsonObject s) {
        try {
            return new double[]{Double.parseDouble(Store.str(s, "latit")), Double.parseDouble(Store.str(s, "lngit"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject nearestPlace(Store store, JsonObject story) {
        if (position(story) == null) return null;
        JsonObject best = null;
        for (JsonElement e : store.seedArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || PlaceRoutes.distance(position(story), p) < PlaceRoutes.distance(position(story), best)) best = p;
        }
        return best;
    }

    /** The contentTagList texts of the JSON the app sent, without '#' and blanks. */
    private static JsonArray tags(JsonObject sent) {
        JsonArray out = new JsonArray();
        if (!sent.has("contentTagList") || !sent.get("contentTagList").isJsonArray()) return out;
        for (JsonElement e : sent.getAsJsonArray("contentTagList")) {
            String t = e.isJsonObject() ? Store.str(e.getAsJsonObject(), "text").replace("#", "").trim() : "";
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** A story as MyCordContentDTO reads it; paths stay relative (the app puts its host in front). */
    static JsonObject storyDto(JsonObject s) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"filePath", "pdId", "text", "latit", "lngit", "mbrId", "viewYn", "hisyYn", "cityCd", "corrDate", "regDate", "thumbPath"}) {
            r.addProperty(k, Store.str(s, k));
        }
        for (String k : new String[]{"seq", "fileSeq", "viewCnt", "ordNum"}) r.addProperty(k, s.get(k).getAsInt());
        JsonArray tags = new JsonArray();
        for (JsonElement t : s.getAsJsonArray("tags")) {
            JsonObject o = new JsonObject();
            o.addProperty("text", t.getAsString());
            tags.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("langSelCd", Store.str(s, "langSelCd"));
        o.add("myRecordContent", r);
        o.add("contentTagList", tags);
        return o;
    }
}
