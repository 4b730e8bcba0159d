// Stands in for the app's backend (test code): start-up routes (config, members, device, stations, update).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dom4j.Element;

/**
 * POST /v4/api/config, /v4/api/member/login, /v4/api/member/join, GET /v4/api/member/check,
 * POST /v4/api/update/check and the OpenApi methods SAVE_TOKN, SAVE_SEL_LANG, RCMD_STATION_LIST,
 * SAVE_STATION_STATS_INFO.
 */
final class StartupRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        // memberId per device (a new anonymous one on first contact); web.url = this server
        router.post("/v4/api/config", req -> {
            String deviceId = req.param("deviceId", "");
            String memberId = store.deviceMemberId(deviceId, req.param("memberId"));
            JsonObject device = new JsonObject();
            for (String k : new String[]{"osType", "phoneType", "mcc", "deviceModel", "nationCd", "cityCd", "version", "langSelCd", "acceptLon", "acceptLat", "acceptLang"}) {
                if (req.param(k) != null) device.addProperty(k, req.param(k));
            }
            store.updateDevice(deviceId, device);
            store.increment("config");

            JsonObject config = store.seedObject("config");
            JsonObject app = store.seedObject("app");
            JsonArray poiSubwayList = new JsonArray();
            for (JsonElement e : store.seedArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                // the station codes of the app's map (its local station table), not the API station ids
                if (s.has("tour") && s.get("tour").getAsBoolean()) poiSubwayList.add(Integer.parseInt(Store.str(s, "code")));
            }
            JsonObject subway = new JsonObject();
            subway.add("poiSubwayList", poiSubwayList);
            subway.addProperty("minVersion", Store.str(app, "minVersion"));
            JsonObject web = new JsonObject();
            web.addProperty("url", req.baseUrl());
            web.add("menuList", config.get("menuList"));
            web.add("usableSnsList", config.get("usableSnsList"));
            web.add("usableLanguage", config.get("usableLanguage"));
            JsonObject body = new JsonObject();
            body.addProperty("memberId", memberId);
            body.addProperty("mapPoiSearchYn", Store.str(config, "mapPoiSearchYn"));
            body.add("subway", subway);
            body.add("web", web);
            return Envelope.ok(body);
        });

        // e-mail form: loginId + password; SNS form: snsPlatform + snsId. Members created by join count too.
        router.post("/v4/api/member/login", req -> {
            JsonObject member;
            if (req.param("snsId") != null) {
                member = store.findMember("snsId", req.param("snsId"));
                if (member != null && !Store.str(member, "snsPlatform").equalsIgnoreCase(req.param("snsPlatform", ""))) member = null;
            } else {
                member = store.findMember("loginId", req.param("loginId"));
                if (member != null && !Store.str(member, "password").equals(req.param("password", ""))) member = null;
            }
            if (member == null) {
                store.increment("login.failed");
                return Envelope.json(401, "Unknown account or wrong password", null);
            }
            String memberId = Store.str(member, "memberId");
            JsonObject signedIn = new JsonObject();
            signedIn.addProperty("memberId", memberId);
            store.updateDevice(req.param("deviceId", ""), signedIn);
            store.increment("login.ok");
            JsonObject profile = new JsonObject();
            profile.addProperty("authKey", store.newAuthKey(memberId));
            profile.addProperty("nickname", Store.str(member, "nickname"));
            profile.addProperty("thumbnailImg", Store.str(member, "thumbnailImg")); // relative: the app prefixes its web host
            profile.addProperty("profileImg", Store.str(member, "profileImg"));
            profile.addProperty("memberId", memberId);
            JsonObject body = new JsonObject();
            body.add("profile", profile);
            return Envelope.ok(body);
        });

        // e-mail form: loginId, password, password2, nickname; SNS form: nickname, snsPlatform, snsId
        router.post("/v4/api/member/join", req -> {
            String nickname = req.param("nickname", "").trim();
            boolean sns = req.param("snsId") != null;
            if (nickname.isEmpty()) return Envelope.json(400, "Nickname missing", null);
            if (store.findMember("nickname", nickname) != null) return Envelope.json(101, "Nickname already used", null);
            JsonObject fields = new JsonObject();
            if (sns) {
                if (req.param("snsId", "").isEmpty() || req.param("snsPlatform", "").isEmpty()) return Envelope.json(400, "SNS account missing", null);
                if (store.findMember("snsId", req.param("snsId")) != null) return Envelope.json(102, "SNS account already joined", null);
                fields.addProperty("snsPlatform", req.param("snsPlatform"));
                fields.addProperty("snsId", req.param("snsId"));
            } else {
                String loginId = req.param("loginId", "").trim();
                if (!loginId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Envelope.json(400, "E-mail address not valid", null);
                if (store.findMember("loginId", loginId) != null) return Envelope.json(102, "E-mail already joined", null);
                if (req.param("password", "").isEmpty() || !req.param("password", "").equals(req.param("password2", ""))) return Envelope.json(103, "Passwords differ", null);
                fields.addProperty("loginId", loginId);
                fields.addProperty("password", req.param("password"));
            }
            fields.addProperty("nickname", nickname);
            fields.addProperty("deviceId", req.param("deviceId", ""));
            JsonObject images = store.seedObject("memberDefaults");
            fields.addProperty("thumbnailImg", Store.str(images, "thumbnailImg"));
            fields.addProperty("profileImg", Store.str(images, "profileImg"));
            JsonObject m = store.join(req.param("memberId"), fields);
            store.increment("join");
            JsonObject body = new JsonObject();
            body.addProperty("memberId", Store.str(m, "memberId"));
            return Envelope.ok(body);
        });

        // loginId=... or nickname=...: 200 = still free, 101 = taken
        router.get("/v4/api/member/check", req -> {
            boolean byMail = req.param("loginId") != null;
            String value = byMail ? req.param("loginId", "") : req.param("nickname", "");
            if (value.trim().isEmpty()) return Envelope.json(400, "Nothing to check", null);
            boolean taken = store.findMember(byMail ? "loginId" : "nickname", value.trim()) != null;
            return taken ? Envelope.json(101, (byMail ? "E-mail" : "Nickname") + " already used", null) : Envelope.ok();
        });

        // latest version of the data against appVersion; body.update only when a newer one exists
        router.post("/v4/api/update/check", req -> {
            JsonObject app = store.seedObject("app");
            String latest = Store.str(app, "latestVersion"), sent = req.param("appVersion", "");
            store.increment("updateCheck");
            JsonObject body = new JsonObject();
            if (!sent.isEmpty() && Store.compareVersions(latest, sent) > 0) {
                String lang = req.lang("langSelCd");
                JsonObject update = new JsonObject();
                update.addProperty("updateYn", "Y");
                update.addProperty("title", Store.text(app.getAsJsonObject("update").get("title"), lang).replace("{version}", latest));
                update.addProperty("text", Store.text(app.getAsJsonObject("update").get("text"), lang).replace("{version}", latest));
                body.add("update", update);
            }
            return Envelope.ok(body);
        });

        // push token per device with the push switch (is_use Y/N)
        router.openApi("SAVE_TOKN", req -> {
            JsonObject token = new JsonObject();
            String[][] names = {{"is_use", "pushYn"}, {"user_id", "pushUserId"}, {"channel_id", "pushChannelId"}, {"regst_token", "registerToken"},
                    {"app_ver", "appVer"}, {"deviceModel", "deviceModel"}, {"mcc", "mcc"}, {"cityCd", "cityCd"}, {"is_phone", "isPhone"}, {"device_type", "deviceType"}};
            for (String[] n : names) if (req.param(n[0]) != null) token.addProperty(n[1], req.param(n[0]));
            store.updateDevice(req.param("device_id", ""), token);
            token.addProperty("deviceId", req.param("device_id", ""));
            store.add("tokens", token);
            return Envelope.xmlOk().reply();
        });

        router.openApi("SAVE_SEL_LANG", req -> {
            JsonObject lang = new JsonObject();
            lang.addProperty("langSelCd", req.param("lang_sel_cd", ""));
            store.updateDevice(req.param("device_id", ""), lang);
            store.increment("selLang." + req.param("lang_sel_cd", ""));
            return Envelope.xmlOk().reply();
        });

        // recommended stations: station_info{city_cd, name_simp}
        router.openApi("RCMD_STATION_LIST", req -> {
            Envelope.Xml xml = Envelope.xmlOk();
            Element data = xml.data();
            for (JsonElement e : store.seedArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.has("recommended") || !s.get("recommended").getAsBoolean()) continue;
                Element info = data.addElement("station_info");
                Envelope.Xml.add(info, "city_cd", Store.str(s, "cityCd"));
                Envelope.Xml.add(info, "name_simp", Store.text(s.get("name"), "01"));
            }
            return xml.reply();
        });

        // stats_info = "code:count," per station clicked on the device
        router.openApi("SAVE_STATION_STATS_INFO", req -> {
            String stats = req.param("stats_info", "");
            int stations = 0;
            for (String item : stats.split(",")) {
                String[] kv = item.trim().split(":");
                if (kv.length != 2) continue;
                try {
                    store.add("stationClick." + kv[0].trim(), Long.parseLong(kv[1].trim()));
                    stations++;
                } catch (NumberFormatException ignored) {
                    System.err.println("[stub-server] SAVE_STATION_STATS_INFO: bad entry " + item);
                }
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("memberId", req.param("memberId", ""));
            rec.addProperty("stats", stats);
            rec.addProperty("stations", stations);
            store.add("stationStats", rec);
            return Envelope.xmlOk().reply();
        });
    }
}
