// Stands in for the app's backend (test code): the talk board (BBS), its post pages and the community feed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * GET /v4/api/triptalk/bbs/{viewType}/{lang} (the talk screen's board strip: notice, weather, categories,
 * chat photos, newest posts, place themes), GET /v4/api/triptalk/bbs/list/{cate}/{lang}/{page}/{sort}
 * (posts, newest first; cate 0 = all), POST /v201/api/triptalk/bbs/write (multipart: images, cateSeq,
 * content, title, memberId, cityCd; stored as a "bbs" record), GET /v2/talk/bbs/{seq} (a post's page),
 * GET /v4/api/communityMain (the community feed, paged, newest first). Posts of the seed (bbsPosts,
 * communityPosts of seed-talk.json) become "bbs" and "community" records, so what is stored later is
 * listed with them.
 */
final class TalkRoutes implements Feature {
    static final int STRIP_POSTS = 3;
    static final int STRIP_PHOTOS = 3;
    static final int LIST_PAGE = 20;

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("bbsPosts")) store.add("bbs", e.getAsJsonObject());
        for (JsonElement e : store.seedArray("communityPosts")) store.add("community", e.getAsJsonObject());

        router.get("/v4/api/triptalk/bbs/{viewType}/{lang}", req -> {
            String lang = Store.langCode(req.pathVar("lang")), city = req.param("cityCd", "SE");
            JsonObject body = new JsonObject();

            JsonObject notice = null;
            for (JsonElement e : store.seedArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (notice == null || Store.str(n, "regDate").compareTo(Store.str(notice, "regDate")) > 0) notice = n;
            }
            if (notice != null) body.add("notice", titled(Store.text(notice.get("subject"), lang), dotted(Store.str(notice, "regDate"))));
            JsonObject c = store.seedObject("cities").getAsJsonObject(city);
            if (c != null) {
                JsonObject w = c.getAsJsonObject("weather");
                body.add("weather", titled(Store.text(c.get("name"), lang) + " " + Store.str(w, "temp") + "\u2103 " + Store.str(w, "sky"),
                        dotted(Store.now("yyyyMMdd"))));
            }
            body.add("cateList", categories(store, lang));

            List<JsonObject> photos = store.records("chat", m -> "02".equals(Store.str(m, "msgType")) && !Store.str(m, "image").isEmpty());
            JsonArray imgList = new JsonArray();
            for (int i = photos.size() - 1; i >= 0 && imgList.size() < STRIP_PHOTOS; i--) {
                JsonObject m = photos.get(i), img = new JsonObject();
                img.addProperty("image", req.absolute(Store.str(m, "image")));
                img.addProperty("thumbnail", req.absolute(Store.str(m, "thumbnail")));
                img.addProperty("writerNickname", Store.str(m, "nickname"));
                img.addProperty("writerThumbnail", req.absolute(Store.str(m, "profileThumbnail")));
                imgList.add(img);
            }
            body.add("imgList", imgList);
            body.addProperty("imgRestCnt", Math.max(0, photos.size() - STRIP_PHOTOS));

            JsonArray bbsList = new JsonArray();
            for (JsonObject p : posts(store, "0")) {
                if (bbsList.size() == STRIP_POSTS) break;
                bbsList.add(postRow(req, store, p, lang));
            }
            body.add("bbsList", bbsList);

            JsonArray themes = new JsonArray();
            for (JsonElement e : store.seedArray("talkThemes")) {
                JsonObject t = e.getAsJsonObject(), theme = new JsonObject();
                theme.addProperty("themeName", Store.text(t.get("themeName"), lang));
                theme.addProperty("cateId", Store.str(t, "cateId"));
                JsonArray products = new JsonArray();
                for (JsonElement id : t.getAsJsonArray("pdIds")) {
                    JsonObject place = store.seedFind("places", "pdId", id.getAsString());
                    if (place == null || !Store.forCity(place, city)) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("id", Store.str(place, "pdId"));
                    p.addProperty("name", Store.text(place.get("name"), lang));
                    p.addProperty("thumbImg", req.absolute(Store.str(place, "thumbImg")));
                    products.add(p);
                }
                theme.add("productList", products);
                themes.add(theme);
            }
            body.add("themeCateList", themes);
            return Envelope.ok(body);
        });

        router.get("/v4/api/triptalk/bbs/list/{cate}/{lang}/{page}/{sort}", req -> {
            String lang = Store.langCode(req.pathVar("lang"));
            JsonArray rows = new JsonArray();
            for (JsonObject p : Store.page(posts(store, req.pathVar("cate")), req.intPathVar("page", 1), LIST_PAGE)) rows.add(postRow(req, store, p, lang));
            JsonObject body = new JsonObject();
            body.add("bbsList", rows);
            return Envelope.ok(body);
        });

        router.post("/v201/api/triptalk/bbs/write", req -> {
            String memberId = req.partText("memberId");
            JsonObject post = new JsonObject();
            post.addProperty("seq", store.nextSeq("bbs"));
            post.addProperty("cateSeq", req.partText("cateSeq"));
            post.addProperty("memberId", memberId);
            post.addProperty("title", req.partText("title"));
            post.addProperty("content", req.partText("content"));
            post.addProperty("cityCd", req.partText("cityCd"));
            JsonArray images = new JsonArray();
            for (Multipart.Part p : req.parts()) {
                if (p.name.equals("images") && p.isFile()) images.add(Store.str(store.saveUpload("bbs", memberId, p), "path"));
            }
            post.add("images", images);
            post.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
            post.addProperty("recomCnt", 0);
            post.add("replies", new JsonArray());
            store.add("bbs", post);
            JsonObject body = new JsonObject();
            body.addProperty("seq", post.get("seq").getAsInt());
            return Envelope.ok(body);
        });

        // the page a post opens in (langSelCd, memberId, deviceId)
        router.get("/v2/talk/bbs/{seq}", req -> {
            final String seq = req.pathVar("seq");
            String lang = Store.langCode(req.param("langSelCd", "04"));
            List<JsonObject> found = store.records("bbs", p -> Store.str(p, "seq").equals(seq));
            if (found.isEmpty()) return Router.notFound(req, "post");
            JsonObject p = found.get(0);
            StringBuilder b = new StringBuilder();
            b.append("<p class=\"meta\">").append(Html.esc(categoryName(store, Store.str(p, "cateSeq"), lang))).append(" &middot; ")
                    .append(Html.esc(writerName(store, Store.str(p, "memberId"), lang))).append(" &middot; ")
                    .append(Html.esc(dotted(Store.str(p, "regDate")))).append("</p>\n");
            for (JsonElement img : p.getAsJsonArray("images")) b.append("<img src=\"").append(Html.esc(req.absolute(img.getAsString()))).append("\" alt=\"\">\n");
            b.append("<div class=\"content\">").append(Html.esc(Store.str(p, "content"))).append("</div>\n<ul class=\"replies\">\n");
            for (JsonElement r : p.getAsJsonArray("replies")) b.append("<li>").append(Html.esc(r.getAsString())).append("</li>\n");
            b.append("</ul>");
            return Reply.html(Html.page(Store.str(p, "title"), b.toString()));
        });

        // langSelCd, page (from 1), pageCount
        router.get("/v4/api/communityMain", req -> {
            String lang = req.lang("langSelCd");
            List<JsonObject> all = store.records("community");
            all.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "regDate")).thenComparing(p -> p.get("seq").getAsInt()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject p : Store.page(all, req.intParam("page", 1), Math.max(1, req.intParam("pageCount", 30)))) {
                JsonObject row = new JsonObject();
                JsonObject member = store.member(Store.str(p, "memberId"));
                JsonObject place = store.seedFind("places", "pdId", Store.str(p, "pdId"));
                row.addProperty("seq", p.get("seq").getAsInt());
                row.addProperty("title", Store.str(p, "title"));
                row.addProperty("text", Store.str(p, "text"));
                row.addProperty("nickName", writerName(store, Store.str(p, "memberId"), lang));
                row.addProperty("pdId", Store.str(p, "pdId"));
                row.addProperty("pdName", place == null ? "" : Store.text(place.get("name"), lang));
                row.addProperty("regDate", Store.str(p, "regDate"));
                row.addProperty("writerThumbnail", member == null ? "" : req.absolute(Store.str(member, "thumbnailImg")));
                JsonArray images = new JsonArray();
                for (JsonElement img : p.getAsJsonArray("images")) images.add(req.absolute(img.getAsString()));
                row.addProperty("imageCnt", images.size());
                row.add("imageList", images);
                rows.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("communities", rows);
            return Envelope.ok(body);
        });
    }

    /** Posts of the category ("0" = all), newest first. */
    static List<JsonObject> posts(Store store, final String cate) {
        List<JsonObject> list = store.records("bbs", p -> "0".equals(cate) || Store.str(p, "cateSeq").equals(cate));
        list.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "regDate")).thenComparing(p -> p.get("seq").getAsInt()).reversed());
        return list;
    }

    /** A post as the app's IngTalkBBSDTO reads it (counts as text, recom "1" = recommended). */
    static JsonObject postRow(Request req, Store store, JsonObject p, String lang) {
        JsonObject member = store.member(Store.str(p, "memberId"));
        JsonArray images = p.getAsJsonArray("images");
        JsonObject row = new JsonObject();
        row.addProperty("seq", p.get("seq").getAsInt());
        row.addProperty("title", Store.str(p, "title"));
        row.addProperty("cateName", categoryName(store, Store.str(p, "cateSeq"), lang));
        row.addProperty("repThumbnail", images.size() == 0 ? "" : req.absolute(images.get(0).getAsString()));
        row.addProperty("writerThumbnail", member == null ? "" : req.absolute(Store.str(member, "thumbnailImg")));
        row.addProperty("writerNickname", writerName(store, Store.str(p, "memberId"), lang));
        row.addProperty("regDate", dotted(Store.str(p, "regDate")));
        row.addProperty("recomCnt", Store.str(p, "recomCnt"));
        row.addProperty("replyCnt", String.valueOf(p.getAsJsonArray("replies").size()));
        row.addProperty("recom", "1".equals(Store.str(p, "recom")) ? "1" : "0");
        return row;
    }

    static JsonArray categories(Store store, String lang) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.seedArray("bbsCategories")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("cateSeq", Store.str(c, "cateSeq"));
            o.addProperty("name", Store.text(c.get("name"), lang));
            list.add(o);
        }
        return list;
    }

    static String categoryName(Store store, String cateSeq, String lang) {
        JsonObject c = store.seedFind("bbsCategories", "cateSeq", cateSeq);
        return c == null ? "" : Store.text(c.get("name"), lang);
    }

    /** The member's nickname; a guest (or unknown id) is named as the chat names guests. */
    static String writerName(Store store, String memberId, String lang) {
        JsonObject member = store.member(memberId);
        if (member != null && member.has("nickname")) return Store.str(member, "nickname");
        String tail = memberId.length() <= 4 ? memberId : memberId.substring(memberId.length() - 4);
        return Store.text(store.seedObject("chat").get("guestNickname"), lang) + " " + tail;
    }

    /** yyyyMMdd... as yyyy.MM.dd (shorter text as it is). */
    static String dotted(String date) {
        return date.length() < 8 ? date : date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
    }

    private static JsonObject titled(String title, String regDate) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("regDate", regDate);
        return o;
    }
}
