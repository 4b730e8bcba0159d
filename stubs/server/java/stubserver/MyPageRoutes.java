// Stands in for the app's backend (test code): my page routes (profile, passwords, terms, push switch,
// inquiries) and the member's favourites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dom4j.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * POST /v4/api/profile/nickname, /v201/api/profile/image (multipart), /v4/api/member/password,
 * /v4/api/member/password/find, GET /v4/api/member/terms, POST /v4/api/config/chat/push, OpenApi
 * VOC_LIST, GET /v4/api/help/ctgryList, POST /v4/api/voc/send (multipart); favourites:
 * publicTrans/selectFavoritesTransportation, selectFavoritesAirportLimousine,
 * insertFavoritesTransportation, insertFavoritesRoute, deleteFavorites, and POST/GET
 * /v4/api/poi/favorites, POST /v4/api/poi/favorite (toggle), /v4/api/poi/favorites/delete.
 * Records: "favorites" (transport, by mbrId), "placeFavorites" (by memberId, read by the my page
 * bookmark pages too), "voc", "mails" (the new-password mails sent).
 */
final class MyPageRoutes implements Feature {

    /** Transport favourite types: 0 station, 1 bus line, 2 bus stop, 3 route, 4/7 map place, 5 airport bus, 6 airport bus stop. */
    private static final String[] AIRPORT_TYPES = {"5", "6"};

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("memberFavorites")) store.add("favorites", e.getAsJsonObject());
        for (JsonElement e : store.seedArray("memberPlaceFavorites")) store.add("placeFavorites", e.getAsJsonObject());
        for (JsonElement e : store.seedArray("memberInquiries")) store.add("voc", e.getAsJsonObject());

        // ------------------------------------------------------------------ profile and password

        // 101 when the nickname is the member's own already or another member's
        router.post("/v4/api/profile/nickname", req -> {
            String memberId = req.param("memberId", ""), nickname = req.param("nickname", "").trim();
            JsonObject m = registered(store, memberId);
            if (m == null) return Envelope.json(401, "Not signed in", null);
            if (nickname.length() < 2) return Envelope.json(400, "Nickname too short", null);
            JsonObject other = store.findMember("nickname", nickname);
            if (nickname.equalsIgnoreCase(Store.str(m, "nickname")) || other != null)
                return Envelope.json(101, "Nickname already used", null);
            JsonObject change = new JsonObject();
            change.addProperty("nickname", nickname);
            store.updateMember(memberId, change);
            JsonObject profile = new JsonObject();
            profile.addProperty("nickname", nickname);
            JsonObject body = new JsonObject();
            body.add("profile", profile);
            return Envelope.ok(body);
        });

        // memberId + file profileImgFile: the upload becomes the profile image and its thumbnail
        router.post("/v201/api/profile/image", req -> {
            Multipart.Part id = req.part("memberId"), file = req.part("profileImgFile");
            String memberId = id == null ? "" : id.text().trim();
            if (registered(store, memberId) == null) return Envelope.json(401, "Not signed in", null);
            if (file == null || file.data.length == 0) return Envelope.json(400, "No image", null);
            JsonObject u = store.saveUpload("profile", memberId, file);
            JsonObject change = new JsonObject();
            change.addProperty("profileImg", Store.str(u, "path"));
            change.addProperty("thumbnailImg", Store.str(u, "path"));
            store.updateMember(memberId, change);
            JsonObject profile = new JsonObject();
            profile.addProperty("profileImg", req.absolute(Store.str(u, "path")));
            JsonObject body = new JsonObject();
            body.add("profile", profile);
            return Envelope.ok(body);
        });

        // password and password2 (the new one twice); only e-mail accounts have one
        router.post("/v4/api/member/password", req -> {
            String memberId = req.param("memberId", ""), p1 = req.param("password", ""), p2 = req.param("password2", "");
            JsonObject m = registered(store, memberId);
            if (m == null || Store.str(m, "loginId").isEmpty()) return Envelope.json(401, "No e-mail account", null);
            if (p1.length() < 8 || !p1.equals(p2)) return Envelope.json(400, "Password not accepted", null);
            JsonObject change = new JsonObject();
            change.addProperty("password", p1);
            store.updateMember(memberId, change);
            return Envelope.ok();
        });

        // a new password (letters and digits, 10 characters) is set and mailed to a known address; 404 for an unknown one
        router.post("/v4/api/member/password/find", req -> {
            String email = req.param("email", "").trim();
            JsonObject m = store.findMember("loginId", email);
            if (m == null) return Envelope.json(404, "No account with this e-mail", null);
            String password = String.format("pw%08d", Math.abs(java.util.UUID.randomUUID().getMostSignificantBits() % 100000000L));
            JsonObject change = new JsonObject();
            change.addProperty("password", password);
            store.updateMember(Store.str(m, "memberId"), change);
            JsonObject mail = new JsonObject();
            mail.addProperty("to", email);
            mail.addProperty("memberId", Store.str(m, "memberId"));
            mail.addProperty("kind", "newPassword");
            mail.addProperty("langSelCd", req.lang("langSelCd"));
            mail.addProperty("password", password);
            mail.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
            store.add("mails", mail);
            return Envelope.ok();
        });

        // term1 service, term2 privacy, term3 pickup, in the asked language
        router.get("/v4/api/member/terms", req -> {
            String lang = req.lang("langSelCd");
            JsonObject terms = store.seedObject("terms"), body = new JsonObject();
            int seq = 1;
            for (String k : new String[]{"term1", "term2", "term3"}) {
                JsonObject t = terms.getAsJsonObject(k), term = new JsonObject();
                term.addProperty("title", Store.text(t.get("title"), lang));
                term.addProperty("content", Store.text(t.get("content"), lang));
                term.addProperty("code", Store.str(t, "code"));
                term.addProperty("langSelCd", lang);
                term.addProperty("seq", seq++);
                body.add(k, term);
            }
            return Envelope.ok(body);
        });

        // talk push switch per member
        router.post("/v4/api/config/chat/push", req -> {
            String memberId = req.param("memberId", "");
            JsonObject change = new JsonObject();
            change.addProperty("chatPushOn", req.param("chatPushOn", "N"));
            if (!store.updateMember(memberId, change)) return Envelope.json(401, "Unknown member", null);
            store.increment("chatPush." + req.param("chatPushOn", "N"));
            return Envelope.ok();
        });

        // ------------------------------------------------------------------ inquiries

        // the member's inquiries, newest first, offset/limit
        router.openApi("VOC_LIST", req -> {
            final String memberId = req.param("memberId", "");
            List<JsonObject> list = store.records("voc", r -> memberId.equals(Store.str(r, "memberId")));
            list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "regDate")).reversed());
            int offset = Math.max(0, req.intParam("offset", 0)), limit = Math.max(0, req.intParam("limit", 20));
            Envelope.Xml xml = Envelope.xmlOk();
            Element data = xml.data();
            for (int i = offset; i < list.size() && i < offset + limit; i++) {
                JsonObject v = list.get(i);
                Element info = data.addElement("voc_info");
                Envelope.Xml.add(info, "subject", Store.str(v, "title"));
                Envelope.Xml.add(info, "text", Store.str(v, "desc"));
                Envelope.Xml.add(info, "is_answered", Store.str(v, "answer").isEmpty() ? "N" : "Y");
                Envelope.Xml.add(info, "answer", Store.str(v, "answer"));
                Envelope.Xml.add(info, "regdate", Store.str(v, "regDate"));
                Element images = info.addElement("images");
                for (JsonElement p : v.has("images") ? v.getAsJsonArray("images") : new JsonArray())
                    Envelope.Xml.add(images.addElement("image"), "thmbnl_img_file_url", p.getAsString()); // relative: the app prefixes its host
            }
            return xml.reply();
        });

        router.get("/v4/api/help/ctgryList", req -> {
            String lang = req.lang("langSelCd");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.seedArray("inquiryCategories")) {
                JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                item.addProperty("subId", Store.str(c, "subId"));
                item.addProperty("name", Store.text(c.get("name"), lang));
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        });

        // title, desc and cateId in the query; images as file parts named "images"
        router.post("/v4/api/voc/send", req -> {
            String memberId = req.param("memberId", ""), title = req.param("title", "").trim(), desc = req.param("desc", "").trim();
            String cateId = req.param("cateId", "");
            if (title.isEmpty() || desc.isEmpty()) return Envelope.json(400, "Title and text are needed", null);
            if (store.seedFind("inquiryCategories", "subId", cateId) == null) return Envelope.json(400, "Unknown category", null);
            JsonObject v = new JsonObject();
            v.addProperty("seq", store.nextSeq("voc"));
            v.addProperty("memberId", memberId);
            v.addProperty("title", title);
            v.addProperty("desc", desc);
            v.addProperty("email", req.param("email", ""));
            v.addProperty("cateId", cateId);
            v.addProperty("appVer", req.param("app_ver", ""));
            v.addProperty("answer", "");
            v.addProperty("regDate", Store.now("yyyy-MM-dd HH:mm:ss"));
            JsonArray images = new JsonArray();
            for (Multipart.Part p : req.parts()) {
                if (p.name.equals("images") && p.isFile()) images.add(Store.str(store.saveUpload("voc", memberId, p), "path"));
            }
            v.add("images", images);
            store.add("voc", v);
            return Envelope.ok();
        });

        // ------------------------------------------------------------------ transport favourites

        router.post("/v4/api/publicTrans/selectFavoritesTransportation", req -> {
            final String mbrId = req.param("mbrId", "");
            JsonObject favorites = new JsonObject();
            favorites.addProperty("mbrId", mbrId);
            String[][] lists = {{"subway", "0"}, {"bus", "1"}, {"busstation", "2"}, {"mapPoi", "4", "7"}};
            for (final String[] l : lists) {
                JsonArray a = new JsonArray();
                for (JsonObject f : favoritesOf(store, mbrId, l)) a.add(trans(f));
                favorites.add(l[0], a);
            }
            JsonArray routes = new JsonArray();
            for (JsonObject f : favoritesOf(store, mbrId, new String[]{"route", "3"})) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"favoritesId", "type", "dptId", "dptSrchType", "avlSrchType", "dptPoi", "dptAddr", "dptLngit", "dptLatit",
                        "avlId", "avlPoi", "avlAddr", "avlLngit", "avlLatit"}) r.addProperty(k, Store.str(f, k));
                r.addProperty("regDate", f.get("regDate").getAsDouble());
                routes.add(r);
            }
            favorites.add("route", routes);
            JsonObject body = new JsonObject();
            body.add("favorites", favorites);
            return Envelope.ok(body);
        });

        router.post("/v4/api/publicTrans/selectFavoritesAirportLimousine", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : favoritesOf(store, req.param("mbrId", ""), new String[]{"airport", "5", "6"})) list.add(trans(f));
            JsonObject body = new JsonObject();
            body.add("airportLimousineList", list);
            return Envelope.ok(body);
        });

        // a favourite is kept once per member, type and id
        router.post("/v4/api/publicTrans/insertFavoritesTransportation", req -> {
            final String mbrId = req.param("mbrId", ""), type = req.param("type", ""), id = req.param("favoritesId", "");
            if (mbrId.isEmpty() || type.isEmpty() || id.isEmpty()) return Envelope.json(400, "mbrId, type and favoritesId are needed", null);
            JsonObject f = new JsonObject();
            f.addProperty("mbrId", mbrId);
            f.addProperty("favoritesId", id);
            f.addProperty("type", type);
            f.addProperty("fptId", id);
            for (String k : new String[]{"poi", "addr", "lngit", "latit"}) f.addProperty(k, req.param(k, ""));
            return saveFavorite(store, f, r -> mbrId.equals(Store.str(r, "mbrId")) && type.equals(Store.str(r, "type")) && id.equals(Store.str(r, "favoritesId")));
        });

        // a route between two points, kept once per member and pair of points
        router.post("/v4/api/publicTrans/insertFavoritesRoute", req -> {
            final String mbrId = req.param("mbrId", ""), dpt = req.param("dptPoi", ""), avl = req.param("avlPoi", "");
            if (mbrId.isEmpty() || dpt.isEmpty() || avl.isEmpty()) return Envelope.json(400, "mbrId, dptPoi and avlPoi are needed", null);
            JsonObject f = new JsonObject();
            f.addProperty("mbrId", mbrId);
            f.addProperty("favoritesId", "R" + store.nextSeq("routeFavorite"));
            f.addProperty("type", "3");
            for (String k : new String[]{"dptSrchType", "avlSrchType", "dptPoi", "dptAddr", "dptLngit", "dptLatit", "avlPoi", "avlAddr", "avlLngit", "avlLatit"})
                f.addProperty(k, req.param(k, ""));
            f.addProperty("dptId", "");
            f.addProperty("avlId", "");
            return saveFavorite(store, f, r -> mbrId.equals(Store.str(r, "mbrId")) && "3".equals(Store.str(r, "type"))
                    && dpt.equals(Store.str(r, "dptPoi")) && avl.equals(Store.str(r, "avlPoi")));
        });

        // delType 1: all of the type (a bus stop type also takes bus lines, airport buses their stops);
        // delType 0: the ids in favoritesIds ("id" or "type|id") and airData ("type|id")
        router.post("/v4/api/publicTrans/deleteFavorites", req -> {
            final String mbrId = req.param("mbrId", ""), type = req.param("type", "");
            int n;
            if ("1".equals(req.param("delType"))) {
                final Set<String> types = new HashSet<String>();
                types.add(type);
                if (type.equals("1") || type.equals("2")) { types.add("1"); types.add("2"); }
                if (type.equals("5") || type.equals("6")) { types.add("5"); types.add("6"); }
                n = store.remove("favorites", r -> mbrId.equals(Store.str(r, "mbrId")) && types.contains(Store.str(r, "type")));
            } else {
                final Set<String> keys = new HashSet<String>();
                for (String list : new String[]{req.param("favoritesIds", ""), req.param("airData", "")}) {
                    for (String item : list.split(",")) {
                        item = item.trim();
                        if (!item.isEmpty()) keys.add(item.contains("|") ? item : type + "|" + item);
                    }
                }
                n = store.remove("favorites", r -> mbrId.equals(Store.str(r, "mbrId"))
                        && keys.contains(Store.str(r, "type") + "|" + Store.str(r, "favoritesId")));
            }
            store.add("favorites.deleted", n);
            return Envelope.ok();
        });

        // ------------------------------------------------------------------ place favourites

        Router.Handler placeList = req -> {
            final String memberId = req.param("memberId", "");
            String lang = req.lang("langCd"), city = req.param("cityCd", "");
            double lat = req.doubleParam("lat", 0), lng = req.doubleParam("lng", 0);
            JsonArray list = new JsonArray();
            for (JsonObject f : store.records("placeFavorites", r -> memberId.equals(Store.str(r, "memberId")))) {
                JsonObject p = store.seedFind("places", "pdId", Store.str(f, "pdId"));
                if (p == null || (!city.isEmpty() && !Store.forCity(p, city))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.str(p, "pdId"));
                item.addProperty("type", "0");
                item.addProperty("name", Store.text(p.get("name"), lang));
                item.addProperty("summary", Store.text(p.get("summary"), lang));
                item.addProperty("thumbImg", req.absolute(Store.str(p, "thumbImg")));
                double plat = p.get("lat").getAsDouble(), plng = p.get("lng").getAsDouble();
                item.addProperty("distance", lat == 0 && lng == 0 ? 0 : Math.round(Store.distanceMeters(lat, lng, plat, plng)));
                item.addProperty("viewType", p.has("viewType") ? Store.str(p, "viewType") : "01");
                item.addProperty("lat", String.valueOf(plat));
                item.addProperty("lng", String.valueOf(plng));
                item.addProperty("regDate", f.get("regDate").getAsDouble());
                list.add(item);
            }
            JsonObject body = new JsonObject();
            body.add("poiList", list);
            return Envelope.ok(body);
        };
        router.post("/v4/api/poi/favorites", placeList);
        router.get("/v4/api/poi/favorites", placeList);

        // toggles the member's favourite; favorCnt = how many members keep the place now
        router.post("/v4/api/poi/favorite", req -> {
            final String memberId = req.param("memberId", ""), pdId = req.param("pdId", "");
            if (store.seedFind("places", "pdId", pdId) == null) return Envelope.json(404, "Unknown place", null);
            if (store.remove("placeFavorites", r -> memberId.equals(Store.str(r, "memberId")) && pdId.equals(Store.str(r, "pdId"))) == 0) {
                JsonObject f = new JsonObject();
                f.addProperty("memberId", memberId);
                f.addProperty("pdId", pdId);
                f.addProperty("regDate", Long.parseLong(Store.now("yyyyMMddHHmmss")));
                store.add("placeFavorites", f);
            }
            JsonObject body = new JsonObject();
            body.addProperty("favorCnt", store.records("placeFavorites", r -> pdId.equals(Store.str(r, "pdId"))).size());
            return Envelope.ok(body);
        });

        // delType 1 all of the member's places, 0 those in poiData ("type|id,...")
        router.post("/v4/api/poi/favorites/delete", req -> {
            final String memberId = req.param("memberId", "");
            final Set<String> ids = new HashSet<String>();
            for (String item : req.param("poiData", "").split(",")) {
                String id = item.contains("|") ? item.substring(item.indexOf('|') + 1) : item;
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            final boolean all = "1".equals(req.param("delType"));
            store.remove("placeFavorites", r -> memberId.equals(Store.str(r, "memberId")) && (all || ids.contains(Store.str(r, "pdId"))));
            return Envelope.ok();
        });
    }

    /** The registered member, or null (guests have no profile). */
    private static JsonObject registered(Store store, String memberId) {
        JsonObject m = store.member(memberId);
        return m != null && m.get("registered").getAsBoolean() ? m : null;
    }

    /** The member's favourites whose type is one of spec[1..], newest first. */
    private static List<JsonObject> favoritesOf(Store store, final String mbrId, final String[] spec) {
        final Set<String> types = new HashSet<String>();
        for (int i = 1; i < spec.length; i++) types.add(spec[i]);
        List<JsonObject> l = new ArrayList<JsonObject>(store.records("favorites",
                r -> !mbrId.isEmpty() && mbrId.equals(Store.str(r, "mbrId")) && types.contains(Store.str(r, "type"))));
        l.sort(Comparator.comparingDouble((JsonObject r) -> r.get("regDate").getAsDouble()).reversed());
        return l;
    }

    private static JsonObject trans(JsonObject f) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"favoritesId", "type", "fptId", "poi", "addr", "lngit", "latit"}) t.addProperty(k, Store.str(f, k));
        t.addProperty("regDate", f.get("regDate").getAsDouble());
        return t;
    }

    private static Reply saveFavorite(Store store, JsonObject f, Predicate<JsonObject> same) {
        f.addProperty("regDate", Long.parseLong(Store.now("yyyyMMddHHmmss")) * 1000 + store.nextSeq("favoriteOrder") % 1000);
        store.remove("favorites", same);
        store.add("favorites", f);
        return Envelope.ok();
    }
}
