// Stands in for the app's backend (test code): travel tips, photo lists, reports, web-page app links, and the
// outside translation service.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Tips of places (kind "poiTips": seq, pdId, memberId, deviceId, content, regDate, recomm, likes[], images[]
 * {seq, path}), seeded from seed-content.json and written, edited, liked and deleted by members, listed by GET
 * /v4/api/poi/{pdId}/tips/1 and with the place (PlaceRoutes); their photo pages; the chat's photo album; OpenApi PD_CONSUMER_REPORT (kind "reports"); the bookmark target of the web
 * pages and the block of app links (app schemes) that WebPages puts under each detail page; and the outside
 * translation service POST /nmt/v1/translation, answered from the seed's phrase table.
 */
final class ContentRoutes implements Feature {
    static final int PHOTO_PAGE = 20;

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("poiTips")) store.add("poiTips", e.getAsJsonObject());

        // ---------------------------------------------------------------- tips

        // multipart: images (files), pdId, content, memberId
        router.post("/v201/api/poi/tip/write", req -> {
            String memberId = req.partText("memberId"), pdId = req.partText("pdId"), content = req.partText("content");
            if (store.account(memberId) == null) return Envelope.json(401, "Sign in to write a tip", null);
            if (pdId.isEmpty() || content.trim().isEmpty()) return Envelope.json(400, "pdId and content are needed", null);
            JsonObject tip = new JsonObject();
            tip.addProperty("seq", store.nextSeq("poiTip"));
            tip.addProperty("pdId", pdId);
            tip.addProperty("memberId", memberId);
            tip.addProperty("deviceId", store.deviceOfMember(memberId));
            tip.addProperty("content", content);
            tip.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
            tip.addProperty("recomm", 0);
            tip.add("likes", new JsonArray());
            tip.add("images", saveImages(store, req, memberId, new JsonArray()));
            store.add("poiTips", tip);
            JsonObject body = new JsonObject();
            body.addProperty("tipSeq", tip.get("seq").getAsInt());
            return Envelope.ok(body);
        });

        // multipart: images (files to add), tipSeq, content, memberId, delImages (image seqs to drop)
        router.post("/v201/api/poi/tip/modify", req -> {
            final String memberId = req.partText("memberId"), tipSeq = req.partText("tipSeq"), content = req.partText("content");
            final List<String> drop = new ArrayList<String>();
            for (Multipart.Part p : req.parts()) if (p.name.equals("delImages")) drop.add(p.text().trim());
            if (tipOf(store, tipSeq) == null) return Envelope.json(404, "No tip " + tipSeq, null);
            if (content.trim().isEmpty()) return Envelope.json(400, "content is needed", null);
            final JsonArray added = saveImages(store, req, memberId, new JsonArray());
            int n = store.update("poiTips", t -> Store.str(t, "seq").equals(tipSeq) && Store.str(t, "memberId").equals(memberId), t -> {
                JsonArray kept = new JsonArray();
                for (JsonElement i : t.getAsJsonArray("images")) if (!drop.contains(Store.str(i.getAsJsonObject(), "seq"))) kept.add(i);
                kept.addAll(added);
                t.add("images", kept);
                t.addProperty("content", content);
            });
            return n == 0 ? Envelope.json(403, "Only the writer can change a tip", null) : Envelope.ok();
        });

        router.post("/v4/api/poi/tip/delete", req -> {
            final String memberId = req.param("memberId", ""), tipSeq = req.param("tipSeq", "");
            if (tipOf(store, tipSeq) == null) return Envelope.json(404, "No tip " + tipSeq, null).withStatus(404);
            int n = store.remove("poiTips", t -> Store.str(t, "seq").equals(tipSeq) && Store.str(t, "memberId").equals(memberId));
            return n == 0 ? Envelope.json(403, "Only the writer can delete a tip", null).withStatus(403) : Envelope.ok();
        });

        // a like of the member is taken back by a second one; body.likeCnt
        router.post("/v4/api/poi/tip/like", req -> {
            final String memberId = req.param("memberId", ""), tipSeq = req.param("tipSeq", "");
            if (tipOf(store, tipSeq) == null || memberId.isEmpty()) return Envelope.json(404, "No tip " + tipSeq, null).withStatus(404);
            store.update("poiTips", t -> Store.str(t, "seq").equals(tipSeq), t -> Store.toggle(t.getAsJsonArray("likes"), memberId));
            JsonObject body = new JsonObject();
            body.addProperty("likeCnt", tipOf(store, tipSeq).getAsJsonArray("likes").size());
            return Envelope.ok(body);
        });

        // tips of the place, newest first; likeYn for the member asking
        router.get("/v4/api/poi/{pdId}/tips/1", req -> {
            String memberId = req.param("memberId", "");
            JsonArray tips = new JsonArray();
            for (JsonObject t : tipsOf(store, req.pathVar("pdId"))) tips.add(tipDto(store, t, memberId));
            JsonObject body = new JsonObject();
            body.add("tips", tips);
            return Envelope.ok(body);
        });

        // the photos of the place's tips, newest first, PHOTO_PAGE a page
        router.get("/v4/api/poi/{pdId}/images/{page}", req -> {
            List<JsonObject> images = new ArrayList<JsonObject>();
            for (JsonObject t : tipsOf(store, req.pathVar("pdId"))) {
                for (JsonElement i : t.getAsJsonArray("images")) images.add(imageDto(store, t, i.getAsJsonObject()));
            }
            JsonObject body = new JsonObject();
            body.add("tipImgs", page(images, req.intPathVar("page", 1)));
            return Envelope.ok(body);
        });

        // the photos posted in the talk room, newest first (the app pages from 1)
        router.get("/v4/api/triptalk/image/list/{chattype}/{page}", req -> {
            List<JsonObject> images = new ArrayList<JsonObject>();
            List<JsonObject> chat = store.records("chat", m -> "02".equals(Store.str(m, "msgType")) && !Store.str(m, "image").isEmpty());
            chat.sort(Comparator.comparingInt((JsonObject m) -> m.get("id").getAsInt()).reversed());
            for (JsonObject m : chat) {
                JsonObject i = new JsonObject();
                i.addProperty("image", req.absolute(Store.str(m, "image")));
                i.addProperty("thumbnail", req.absolute(Store.str(m, "thumbnail").isEmpty() ? Store.str(m, "image") : Store.str(m, "thumbnail")));
                i.addProperty("writerNickname", Store.str(m, "nickname"));
                i.addProperty("writerThumbnail", req.absolute(Store.str(m, "profileThumbnail")));
                images.add(i);
            }
            JsonObject body = new JsonObject();
            body.add("imgList", page(images, req.intPathVar("page", 1)));
            return Envelope.ok(body);
        });

        // ---------------------------------------------------------------- reports

        // product_id, category, langSelCd, memberId, text, email
        router.openApi("PD_CONSUMER_REPORT", req -> {
            String lang = req.lang("langSelCd");
            JsonObject messages = store.seedObject("reportMessages");
            if (req.param("product_id", "").isEmpty()) return Envelope.xmlError("1001", Store.text(messages.get("noProduct"), lang)).reply();
            if (req.param("text", "").trim().isEmpty()) return Envelope.xmlError("1002", Store.text(messages.get("noText"), lang)).reply();
            store.add("reports", MainRoutes.record(req, "product_id", "category", "langSelCd", "memberId", "text", "email"));
            store.increment("report." + req.param("product_id"));
            Envelope.Xml xml = Envelope.xmlError("0000", Store.text(messages.get("ok"), lang));
            return xml.reply();
        });

        // ---------------------------------------------------------------- web pages' bookmark

        // the bookmark link of a detail page: stores it for the member, then sends the page to content-bookmark://seq/Y|N
        router.get("/mobile/content/bookmark", req -> {
            final String kind = req.param("kind", ""), seq = req.param("seq", ""), memberId = WebPages.memberOf(req, store);
            boolean ok = store.account(memberId) != null && store.seedFind(kind, "seq", seq) != null;
            if (ok && store.records(bookmarkKind(kind), r -> Store.str(r, "seq").equals(seq) && Store.str(r, "memberId").equals(memberId)).isEmpty()) {
                JsonObject bm = new JsonObject();
                bm.addProperty("seq", seq);
                bm.addProperty("memberId", memberId);
                bm.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
                store.add(bookmarkKind(kind), bm);
            }
            String target = "content-bookmark://" + seq + "/" + (ok ? "Y" : "N");
            String label = Store.text(store.seedObject("bridgeLabels").get(ok ? "bookmarked" : "notBookmarked"), WebPages.lang(req));
            return Reply.html(Html.redirect(target, label));
        });

        // ---------------------------------------------------------------- the outside translation service

        // form: source, target, text -> {"message":{"result":{srcLangType, tarLangType, translatedText}}}
        router.post("/nmt/v1/translation", req -> {
            String source = req.form().get("source"), target = req.form().get("target"), text = req.form().get("text");
            JsonObject errors = store.seedObject("translateErrors");
            String[] langs = {"ko", "en", "ja", "zh-CN", "zh-TW"};
            if (!java.util.Arrays.asList(langs).contains(source) || !java.util.Arrays.asList(langs).contains(target)) return translateError(errors, "language");
            if (source.equals(target)) return translateError(errors, "samePair");
            if (text == null || text.trim().isEmpty()) return translateError(errors, "empty");
            String translated = translate(store.seedArray("phrases"), source, target, text);
            if (translated == null) return translateError(errors, "unknown");
            JsonObject rec = new JsonObject();
            rec.addProperty("source", source);
            rec.addProperty("target", target);
            rec.addProperty("text", text);
            rec.addProperty("translatedText", translated);
            store.add("translations", rec);
            JsonObject result = new JsonObject();
            result.addProperty("srcLangType", source);
            result.addProperty("tarLangType", target);
            result.addProperty("translatedText", translated);
            JsonObject message = new JsonObject();
            message.add("result", result);
            JsonObject root = new JsonObject();
            root.add("message", message);
            return Reply.json(200, root);
        });
    }

    // -------------------------------------------------------------------- app links of the web pages

    /**
     * The app links under a detail page of the hybrid menus (kind schedules, tips, coupons, events): bookmark
     * (or sign in first when the page does not know the member), share to talk, share, and for items about a
     * place: open it, report wrong information about it, and its content page inside the app.
     */
    static String bridge(Request req, Store store, String kind, JsonObject item, String lang) {
        String menu = menuKey(kind), member = WebPages.memberOf(req, store), seq = Store.str(item, "seq");
        if (menu == null) return "";
        JsonObject labels = store.seedObject("bridgeLabels");
        List<String[]> links = new ArrayList<String[]>();
        if (store.account(member) != null) {
            links.add(new String[]{"bookmark", req.absolute("/mobile/content/bookmark?kind=" + kind + "&seq=" + seq + "&memberId=" + enc(member))});
        } else {
            links.add(new String[]{"login", "hanguoingapp://requireLogin"});
        }
        links.add(new String[]{"talk", "hanguoingapp://shareToTalk?msgType=" + menu + "&seq=" + seq});
        links.add(new String[]{"sns", "hanguoingapp://shareToSns?url=" + enc(req.absolute(req.path()))});
        String pdId = Store.str(store.seedObject("webItemPlaces"), kind + ":" + seq);
        JsonObject place = pdId.isEmpty() ? null : store.seedFind("places", "pdId", pdId);
        if (place != null) {
            links.add(new String[]{"place", "hanguoingapp://go?page=poi&id=" + pdId});
            links.add(new String[]{"report", "content-report://" + pdId + "/" + enc(Store.text(place.get("name"), lang))});
            links.add(new String[]{"web", "hanguoingapp://openWeb?type=in&url=" + enc(req.absolute("/mobile/content/view?pdId=" + pdId + "&viewType=" + lang))});
        }
        StringBuilder b = new StringBuilder("<div class=\"app\">\n");
        for (String[] l : links) {
            b.append("<a class=\"").append(l[0]).append("\" href=\"").append(Html.esc(l[1])).append("\">")
                    .append(Html.esc(Store.text(labels.get(l[0]), lang))).append("</a>\n");
        }
        return b.append("</div>").toString();
    }

    /** The trip info page's link that asks the app for the device position (the app answers with setPosition). */
    static String locationLink(Store store, String lang) {
        return "<p><a class=\"location\" href=\"view@userLocation\">"
                + Html.esc(Store.text(store.seedObject("bridgeLabels").get("location"), lang)) + "</a></p>\n";
    }

    private static String menuKey(String kind) {
        switch (kind) {
            case "schedules": return "M210";
            case "tips": return "M311";
            case "coupons": return "M321";
            case "events": return "M331";
            default: return null;
        }
    }

    /** Where the bookmarks of a kind are kept (WebPages lists scheduleBookmarks and tipBookmarks under my page). */
    static String bookmarkKind(String kind) {
        return kind.replaceFirst("s$", "") + "Bookmarks";
    }

    // -------------------------------------------------------------------- tips

    private static JsonArray saveImages(Store store, Request req, String memberId, JsonArray into) {
        for (Multipart.Part p : req.parts()) {
            if (!p.name.equals("images") || !p.isFile()) continue;
            JsonObject u = store.saveUpload("poiTip", memberId, p);
            JsonObject image = new JsonObject();
            image.addProperty("seq", Integer.parseInt(Store.str(u, "seq")));
            image.addProperty("path", Store.str(u, "path"));
            into.add(image);
        }
        return into;
    }

    private static JsonObject tipOf(Store store, final String seq) {
        List<JsonObject> l = store.records("poiTips", t -> Store.str(t, "seq").equals(seq));
        return l.isEmpty() ? null : l.get(0);
    }

    /** The place's tips, newest first (the place screens read them too). */
    static List<JsonObject> tipsOf(Store store, final String pdId) {
        List<JsonObject> l = store.records("poiTips", t -> Store.str(t, "pdId").equals(pdId));
        l.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "regDate")).thenComparingInt(t -> t.get("seq").getAsInt()).reversed());
        return l;
    }

    /** A tip as TipDTO reads it; image paths stay relative (the app puts its image host in front). */
    static JsonObject tipDto(Store store, JsonObject t, String askingMember) {
        JsonObject writer = store.member(Store.str(t, "memberId"));
        JsonObject o = new JsonObject();
        o.addProperty("seq", t.get("seq").getAsInt());
        o.addProperty("writerImage", Store.str(writer, "profileImg"));
        o.addProperty("writerThumbnail", Store.str(writer, "thumbnailImg"));
        o.addProperty("writerNickname", Store.str(writer, "nickname"));
        o.addProperty("writerMemberId", Store.str(t, "memberId"));
        o.addProperty("writerDeviceId", Store.str(t, "deviceId"));
        o.addProperty("content", Store.str(t, "content"));
        JsonArray likes = t.getAsJsonArray("likes");
        o.addProperty("likeCnt", likes.size());
        boolean liked = false;
        for (JsonElement l : likes) liked |= l.getAsString().equals(askingMember);
        o.addProperty("likeYn", liked ? "Y" : "N");
        o.addProperty("regDate", Store.str(t, "regDate"));
        o.addProperty("recomm", t.has("recomm") ? t.get("recomm").getAsInt() : 0);
        JsonArray images = new JsonArray();
        for (JsonElement i : t.getAsJsonArray("images")) images.add(imageDto(store, t, i.getAsJsonObject()));
        o.add("tipImgs", images);
        return o;
    }

    /** A tip photo as TipImageDTO reads it. */
    static JsonObject imageDto(Store store, JsonObject t, JsonObject image) {
        JsonObject writer = store.member(Store.str(t, "memberId"));
        JsonObject o = new JsonObject();
        o.addProperty("seq", image.get("seq").getAsInt());
        o.addProperty("writerImage", Store.str(writer, "profileImg"));
        o.addProperty("writerThumbnail", Store.str(writer, "thumbnailImg"));
        o.addProperty("writerNickname", Store.str(writer, "nickname"));
        o.addProperty("content", Store.str(t, "content"));
        o.addProperty("regDate", Store.str(t, "regDate"));
        o.addProperty("image", Store.str(image, "path"));
        o.addProperty("thumbnail", Store.str(image, "path"));
        return o;
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray a = new JsonArray();
        for (JsonObject o : Store.page(all, page, PHOTO_PAGE)) a.add(o);
        return a;
    }

    // -------------------------------------------------------------------- translation

    private static Reply translateError(JsonObject errors, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", key);
        o.addProperty("errorMessage", Store.str(errors, key));
        return Reply.json(400, o);
    }

    /**
     * Translates by the phrase table: at each place the longest phrase of the source language that starts
     * there (whole words in English) is replaced by the same row's text in the
     * target language; anything else (punctuation, numbers, unknown words) is kept. Null when no phrase was
     * found at all.
     */
    static String translate(JsonArray phrases, String source, String target, String text) {
        String s = text.trim().replaceAll("\\s+", " "), lower = s.toLowerCase(Locale.ROOT);
        boolean spacedTarget = target.equals("en") || target.equals("ko");
        List<String> pieces = new ArrayList<String>();
        StringBuilder kept = new StringBuilder();
        boolean any = false;
        int i = 0;
        while (i < s.length()) {
            String best = null, bestOut = null;
            for (JsonElement e : phrases) {
                JsonObject row = e.getAsJsonObject();
                String from = Store.str(row, source).toLowerCase(Locale.ROOT);
                if (from.isEmpty() || !lower.startsWith(from, i) || (best != null && from.length() <= best.length())) continue;
                int end = i + from.length();
                if (source.equals("en") && ((i > 0 && Character.isLetter(lower.charAt(i - 1))) || (end < lower.length() && Character.isLetter(lower.charAt(end))))) continue;
                best = from;
                bestOut = Store.str(row, target);
            }
            if (best == null) {
                kept.append(s.charAt(i++));
                continue;
            }
            if (kept.toString().trim().length() > 0) pieces.add(kept.toString().trim());
            kept.setLength(0);
            pieces.add(bestOut);
            any = true;
            i += best.length();
        }
        if (!any) return null;
        if (kept.toString().trim().length() > 0) pieces.add(kept.toString().trim());
        StringBuilder out = new StringBuilder();
        for (String p : pieces) {
            if (out.length() > 0 && spacedTarget && !p.matches("^[\\p{Punct}？！。、，].*")) out.append(' ');
            out.append(p);
        }
        String r = out.toString();
        if (target.equals("en") && !r.isEmpty()) r = Character.toUpperCase(r.charAt(0)) + r.substring(1);
        return r;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8.name()).replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
