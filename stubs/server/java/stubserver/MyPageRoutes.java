// Stands in for the app's backend (test code): my page routes (profile, passwords, terms, push switch,
// inquiries).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dom4j.Element;

import java.util.Comparator;
import java.util.List;

/**
 * POST /v4/api/profile/nickname, /v201/api/profile/image (multipart), /v4/api/member/password,
 * /v4/api/member/password/find, GET /v4/api/member/terms, POST /v4/api/config/chat/push, OpenApi
 * VOC_LIST, GET /v4/api/help/ctgryList, POST /v4/api/voc/send (multipart). Records: "voc", "mails" (the
 * new-password mails sent). The favourites of my page are served by FavoriteRoutes (transport) and
 * PlaceRoutes (places); seed-mypage.json holds a member's favourites (memberFavorites,
 * memberPlaceFavorites) in the form of those records.
 */
final class MyPageRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("memberInquiries")) store.add("voc", e.getAsJsonObject());

        // ------------------------------------------------------------------ profile and password

        // 101 when the nickname is the member's own already or another member's
        router.post("/v4/api/profile/nickname", req -> {
            String memberId = req.param("memberId", ""), nickname = req.param("nickname", "").trim();
            JsonObject m = store.account(memberId);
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
            Multipart.Part file = req.part("profileImgFile");
            String memberId = req.partText("memberId").trim();
            if (store.account(memberId) == null) return Envelope.json(401, "Not signed in", null);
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
            JsonObject m = store.account(memberId);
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
    }
}
