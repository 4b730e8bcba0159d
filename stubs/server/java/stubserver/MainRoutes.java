// Stands in for the app's backend (test code): main screen, notice, ad pop-up, banners, logs, deep links.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.dom4j.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * OpenApi SYS_NOTI, MAIN_COMM_LIST, SAVE_STATS_INFO, MAIN_COMM_CLICK; POST /v4/api/main; the log routes;
 * the banner routes; the deep-link lookups subway/subwayStationInfo and publicTrans/searchBusStationInfo.
 */
final class MainRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        // The newest notice of the data, with its version: the app shows it when that version is above
        // the one it saved (sent as "version"). app_ver carries the latest app version when the one sent
        // is older.
        router.openApi("SYS_NOTI", req -> {
            store.increment("sysNoti");
            JsonObject notice = null;
            for (JsonElement e : store.seedArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (notice == null || n.get("version").getAsInt() > notice.get("version").getAsInt()) notice = n;
            }
            Envelope.Xml xml = Envelope.xmlOk();
            if (notice == null) return xml.reply();
            String latest = Store.str(store.seedObject("app"), "latestVersion"), sent = req.param("app_ver", "");
            Element data = xml.data();
            String[][] langs = {{"simp", "01"}, {"orig", "02"}, {"jap", "05"}, {"eng", "04"}, {"mal", "06"}};
            for (String[] l : langs) Envelope.Xml.add(data, "subject_" + l[0], Store.text(notice.get("subject"), l[1]));
            for (String[] l : langs) Envelope.Xml.add(data, "desc_" + l[0], Store.text(notice.get("desc"), l[1]));
            Envelope.Xml.add(data, "link_url", req.absolute(Store.str(notice, "linkUrl")));
            Envelope.Xml.add(data, "version", Store.str(notice, "version"));
            Envelope.Xml.add(data, "ntc_type", Store.str(notice, "ntcType"));
            Envelope.Xml.add(data, "app_ver", !sent.isEmpty() && Store.compareVersions(latest, sent) > 0 ? latest : "");
            Envelope.Xml.add(data, "update_type", Store.str(notice, "updateType"));
            return xml.reply();
        });

        // ad pop-ups of the city and language asked for, by sort order
        router.openApi("MAIN_COMM_LIST", req -> {
            String city = req.param("cityCd", "SE"), lang = req.lang("langSelCd");
            List<JsonObject> ads = new ArrayList<JsonObject>();
            for (JsonElement e : store.seedArray("ads")) {
                JsonObject a = e.getAsJsonObject();
                if (Store.forCity(a, city) && Store.forLang(a, lang)) ads.add(a);
            }
            ads.sort(Comparator.comparingInt(a -> a.get("sortOrd").getAsInt()));
            Envelope.Xml xml = Envelope.xmlOk();
            Element data = xml.data();
            for (JsonObject a : ads) {
                Element c = data.addElement("comm_list");
                Envelope.Xml.add(c, "banr_seq", Store.str(a, "banrSeq"));
                Envelope.Xml.add(c, "link_type", Store.str(a, "linkType"));
                Envelope.Xml.add(c, "product_id", Store.str(a, "productId"));
                Envelope.Xml.add(c, "link_url", req.absolute(Store.str(a, "linkUrl")));
                Envelope.Xml.add(c, "sort_ord", Store.str(a, "sortOrd"));
                Envelope.Xml.add(c, "image_url", req.absolute(Store.str(a, "imageUrl")));
                Envelope.Xml.add(c, "webUrl", req.absolute(Store.str(a, "webUrl")));
                Envelope.Xml.add(c, "linkThemeSeq", Store.str(a, "linkThemeSeq"));
                Envelope.Xml.add(c, "defSortKey", Store.str(a, "defSortKey"));
                Envelope.Xml.add(c, "bbsSeq", Store.str(a, "bbsSeq"));
                Envelope.Xml.add(c, "scheduleSeq", Store.str(a, "scheduleSeq"));
                Envelope.Xml.add(c, "tripTipSeq", Store.str(a, "tripTipSeq"));
            }
            Envelope.Xml.add(data, "view_ext_ad", Store.str(store.seedObject("config"), "viewExtAd"));
            store.increment("mainCommList");
            return xml.reply();
        });

        router.openApi("SAVE_STATS_INFO", req -> {
            store.increment("adView." + req.param("banr_seq", ""));
            store.add("adStats", record(req, "memberId", "banr_seq", "svc_dstin_cd"));
            return Envelope.xmlOk().reply();
        });

        // the tapped ad's banr_seq travels in "version"
        router.openApi("MAIN_COMM_CLICK", req -> {
            store.increment("adClick." + req.param("version", ""));
            store.add("adClicks", record(req, "memberId", "version", "app_ver"));
            return Envelope.xmlOk().reply();
        });

        // weather of the city, exchange rate of the language's currency, contents and banners
        router.post("/v4/api/main", req -> {
            String city = req.param("cityCd", "SE"), lang = req.lang("langSelCd");
            JsonObject cityData = store.seedObject("cities").getAsJsonObject(city);
            if (cityData == null) cityData = store.seedObject("cities").getAsJsonObject("SE");
            JsonObject weather = cityData.getAsJsonObject("weather").deepCopy();
            JsonObject rates = store.seedObject("exchange");
            JsonObject exchange = (rates.has(lang) ? rates.getAsJsonObject(lang) : rates.getAsJsonObject("04")).deepCopy();

            JsonArray contents = new JsonArray();
            for (JsonElement e : store.seedArray("mainContents")) {
                JsonObject c = e.getAsJsonObject();
                if (!Store.forCity(c, city) || !Store.forLang(c, lang)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("contsId", Store.str(c, "contsId"));
                o.addProperty("contsType", Store.str(c, "contsType"));
                o.addProperty("contsNm", Store.text(c.get("contsNm"), lang));
                o.addProperty("moveType", Store.str(c, "moveType"));
                o.addProperty("imgUrl", req.absolute(Store.str(c, "imgUrl")));
                o.addProperty("moveUrl", req.absolute(Store.str(c, "moveUrl")));
                o.addProperty("regDate", Store.str(c, "regDate"));
                o.addProperty("themeId", c.get("themeId").getAsInt());
                o.addProperty("themeNm", Store.text(c.get("themeNm"), lang));
                contents.add(o);
            }
            JsonArray banners = new JsonArray();
            for (JsonObject b : banners(store, "main", lang)) {
                JsonObject o = new JsonObject();
                o.addProperty("bannerSeq", Store.str(b, "bannerId"));
                o.addProperty("bannerName", Store.text(b.get("bannerName"), lang));
                o.addProperty("bannerImg", req.absolute(Store.str(b, "bannerImg")));
                o.addProperty("bannerLink", linkValue(req, Store.str(b, "bannerLinkType"), Store.str(b, "bannerLink")));
                o.addProperty("bannerLinkType", Store.str(b, "bannerLinkType"));
                o.addProperty("pdId", Store.str(b, "pdId"));
                o.addProperty("scheduleSeq", Store.str(b, "scheduleSeq"));
                o.addProperty("tripTipSeq", Store.str(b, "tripTipSeq"));
                banners.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("weather", weather);
            body.add("exchange", exchange);
            body.addProperty("contentsCnt", contents.size());
            body.add("contentsList", contents);
            body.add("banner", banners);
            store.increment("main." + city);
            return Envelope.ok(body);
        });

        // ---------------------------------------------------------------- logs (counted, kept as records)

        router.post("/v4/api/log/insertLogService", req -> {
            store.increment("log." + req.param("menuCd", "") + "." + req.param("cntCd", ""));
            store.add("log", record(req, "langSelCd", "mbrId", "menuCd", "cntCd", "cityCd", "seq", "id", "imgXy"));
            return Envelope.ok();
        });
        router.post("/v4/api/log/pv", req -> {
            store.increment("pv." + req.param("pageCd", "") + "." + req.param("val", ""));
            store.add("pv", record(req, "memberId", "val", "pageCd"));
            return Envelope.ok();
        });
        counted(router, store, "/v4/api/papgo/click", "papagoClick", "menuId", "type");
        counted(router, store, "/v4/api/mapping/click", "mappingClick", "menuId", "type");
        counted(router, store, "/v4/api/hotPlace/category/click", "categoryClick", "cateId");
        counted(router, store, "/v4/api/hotPlace/banner/click", "bannerClick.hotPlace", "bannerId");
        counted(router, store, "/v4/api/banner/click", "bannerClick", "svcCd", "bannerId");

        // ---------------------------------------------------------------- banners

        // bannerCd 05 subway map bottom, 06 place detail; viewNum "init" = first, else that banner id
        router.get("/v4/api/banner", req -> {
            List<JsonObject> list = banners(store, req.param("bannerCd", ""), req.lang("langCd"));
            String viewNum = req.param("viewNum", "init");
            JsonObject chosen = null;
            for (JsonObject b : list) if (Store.str(b, "bannerId").equals(viewNum)) chosen = b;
            if (chosen == null && !list.isEmpty()) chosen = list.get(0);
            JsonObject body = new JsonObject();
            if (chosen != null) {
                body.add("banner", bannerDto(req, chosen, req.lang("langCd")));
                store.increment("bannerView." + Store.str(chosen, "bannerId"));
            }
            return Envelope.ok(body);
        });

        // ids of the subway map bottom banners, comma separated (null when none)
        router.get("/v4/api/bannerCnt", req -> {
            StringBuilder ids = new StringBuilder();
            for (JsonObject b : banners(store, "05", req.lang("langCd"))) ids.append(ids.length() == 0 ? "" : ",").append(Store.str(b, "bannerId"));
            JsonObject body = new JsonObject();
            if (ids.length() == 0) body.add("seqArr", JsonNull.INSTANCE);
            else body.addProperty("seqArr", ids.toString());
            return Envelope.ok(body);
        });

        // type 08 = station chosen on the subway map, 09 = end station of the transfer mode
        router.get("/v4/api/banner/{type}", req -> {
            String type = req.pathVar("type"), station = req.param("stationId", ""), lang = req.lang("langSelCd");
            JsonObject body = new JsonObject();
            for (JsonElement e : store.seedArray("stationBanners")) {
                JsonObject b = e.getAsJsonObject();
                if (!Store.str(b, "type").equals(type) || !Store.forLang(b, lang)) continue;
                if (!Store.str(b, "stationId").equals(station) && !Store.str(b, "stationId").equals("*")) continue;
                JsonObject banner = new JsonObject();
                banner.addProperty("seq", Store.str(b, "seq"));
                banner.addProperty("image", req.absolute(Store.str(b, "image")));
                banner.addProperty("type", Store.str(b, "linkType"));
                banner.addProperty("value", linkValue(req, Store.str(b, "linkType"), Store.str(b, "value")));
                body.add("banner", banner);
                store.increment("stationBannerView." + Store.str(b, "seq"));
                if (Store.str(b, "stationId").equals(station)) break; // a banner of the station itself beats a "*" one
            }
            return Envelope.ok(body);
        });

        // the map pin of the city (and language)
        router.get("/v4/api/banner/mappin", req -> {
            String city = req.param("cityCd", "SE"), lang = req.lang("langSelCd");
            JsonObject body = new JsonObject();
            for (JsonElement e : store.seedArray("mappins")) {
                JsonObject m = e.getAsJsonObject();
                if (!Store.forCity(m, city) || !Store.forLang(m, lang)) continue;
                body.addProperty("seq", m.get("seq").getAsInt());
                body.addProperty("name", Store.text(m.get("name"), lang));
                body.addProperty("thmnlFilePath", req.absolute(Store.str(m, "thmnlFilePath")));
                body.addProperty("linkType", Store.str(m, "linkType"));
                body.addProperty("mappinUrl", req.absolute(Store.str(m, "mappinUrl")));
                body.addProperty("mappinImgFile", req.absolute(Store.str(m, "mappinImgFile")));
                body.addProperty("stationSeq", Store.str(m, "stationSeq"));
                break;
            }
            return Envelope.ok(body);
        });

        // the talk screen's banner
        router.get("/v4/api/triptalk/banner", req -> {
            List<JsonObject> list = banners(store, "16", req.lang("langCd"));
            JsonObject body = new JsonObject();
            if (!list.isEmpty()) body.add("banner", bannerDto(req, list.get(0), req.lang("langCd")));
            return Envelope.ok(body);
        });

        // ---------------------------------------------------------------- deep-link lookups

        // stationID -> result{stationName, stationNameKor, stationID, x(lng), y(lat), distance(m), favorYn, favorCnt}
        router.post("/v4/api/subway/subwayStationInfo", req -> {
            String id = req.param("stationID", ""), lang = req.lang("langSelCd"), mbrId = req.param("mbrId", "");
            JsonObject s = store.seedFind("stations", "stationID", id);
            if (s == null) s = store.seedFind("subwayStations", "stationID", id); // every station of the app's map
            if (s == null) return Envelope.json(404, "No station " + id, null);
            double[] user = userPosition(req.doubleParam("userLnt", 0), req.doubleParam("userlat", 0));
            JsonObject r = new JsonObject();
            r.addProperty("stationName", Store.text(s.get("name"), lang));
            r.addProperty("stationNameKor", Store.text(s.get("name"), "03"));
            r.addProperty("stationID", s.get("stationID").getAsInt());
            r.addProperty("x", s.get("x").getAsDouble());
            r.addProperty("y", s.get("y").getAsDouble());
            r.addProperty("distance", (int) Math.round(distance(user, s)));
            r.addProperty("favorYn", isFavourite(store, "0", id, mbrId) ? "Y" : "N");
            r.addProperty("favorCnt", favourites(store, "0", id, s));
            JsonObject body = new JsonObject();
            body.add("result", r);
            return Envelope.ok(body);
        });

        // stationID -> busDetailList{stationID, stationName, stationNameKor, x, y, distance, favorCnt, favorYn, lane[]}
        router.post("/v4/api/publicTrans/searchBusStationInfo", req -> {
            String id = req.param("stationID", ""), lang = req.lang("langSelCd");
            JsonObject s = busStop(store, id);
            if (s == null) return Envelope.json(404, "No bus stop " + id, null);
            JsonObject r = stopInfo(req, store, s, "2", lang);
            JsonArray lanes = new JsonArray();
            for (JsonElement e : lanesAt(store, s)) {
                JsonObject l = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("busNo", Store.str(l, "busNo"));
                o.addProperty("type", l.get("type").getAsInt());
                o.addProperty("busStartPoint", Store.text(l.get("busStartPoint"), lang));
                o.addProperty("busEndPoint", Store.text(l.get("busEndPoint"), lang));
                lanes.add(o);
            }
            r.add("lane", lanes);
            JsonObject body = new JsonObject();
            body.add("busDetailList", r);
            return Envelope.ok(body);
        });
    }

    // -------------------------------------------------------------------- helpers

    /**
     * A stop as the stop screens read it (busDetailList without its lanes): names, position, distance from
     * the user (userLnt/userLat) and the favourites of that type (for the member mbrId).
     */
    static JsonObject stopInfo(Request req, Store store, JsonObject s, String favType, String lang) {
        String id = Store.str(s, "stationID");
        double[] user = userPosition(req.doubleParam("userLnt", 0), req.doubleParam("userLat", 0));
        JsonObject r = new JsonObject();
        r.addProperty("stationID", s.get("stationID").getAsInt());
        r.addProperty("stationName", Store.text(s.get("name"), lang));
        r.addProperty("stationNameKor", Store.text(s.get("name"), "03"));
        r.addProperty("x", s.get("x").getAsDouble());
        r.addProperty("y", s.get("y").getAsDouble());
        r.addProperty("distance", String.valueOf((int) Math.round(distance(user, s))));
        r.addProperty("favorCnt", String.valueOf(favourites(store, favType, id, s)));
        r.addProperty("favorYn", isFavourite(store, favType, id, req.param("mbrId", "")) ? "Y" : "N");
        return r;
    }

    /** A bus stop of the seed: busStations, else the stops of the route network (routeBusStops). */
    static JsonObject busStop(Store store, String id) {
        JsonObject s = store.seedFind("busStations", "stationID", id);
        return s != null ? s : store.seedFind("routeBusStops", "stationID", id);
    }

    /**
     * The lines at a bus stop (busNo, type, busStartPoint, busEndPoint): the stop's own "lanes", else the
     * lines of routeBusLines that stop there, from their first stop to their last.
     */
    static JsonArray lanesAt(Store store, JsonObject stop) {
        if (stop.has("lanes")) return stop.getAsJsonArray("lanes");
        JsonArray lanes = new JsonArray();
        for (JsonElement e : store.seedArray("routeBusLines")) {
            JsonObject l = e.getAsJsonObject();
            JsonArray stops = l.getAsJsonArray("stops");
            if (!stops.contains(stop.get("stationID"))) continue;
            JsonObject first = busStop(store, stops.get(0).getAsString()), last = busStop(store, stops.get(stops.size() - 1).getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("busNo", Store.str(l, "busNo"));
            o.addProperty("type", l.get("type").getAsInt());
            o.add("busStartPoint", first == null ? new JsonObject() : first.get("name"));
            o.add("busEndPoint", last == null ? new JsonObject() : last.get("name"));
            lanes.add(o);
        }
        return lanes;
    }

    /** A fire-and-forget statistic: counted under prefix.value1.value2..., kept as a record of that name. */
    static void counted(Router router, final Store store, String path, final String prefix, final String... keyParams) {
        router.post(path, req -> {
            StringBuilder key = new StringBuilder(prefix);
            for (String p : keyParams) key.append('.').append(req.param(p, ""));
            store.increment(key.toString());
            store.add(prefix, record(req));
            return Envelope.ok();
        });
    }

    /** The named query parameters that were sent (all of them when none is named), as a record. */
    static JsonObject record(Request req, String... names) {
        JsonObject o = new JsonObject();
        if (names.length == 0) for (java.util.Map.Entry<String, String> e : req.params().entrySet()) o.addProperty(e.getKey(), e.getValue());
        for (String n : names) if (req.param(n) != null) o.addProperty(n, req.param(n));
        o.addProperty("time", Store.now("yyyyMMddHHmmss"));
        return o;
    }

    /** Banners of the seed with that bannerCd and language, by sortOrd. */
    static List<JsonObject> banners(Store store, String bannerCd, String lang) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : store.seedArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(b, "bannerCd").equals(bannerCd) && Store.forLang(b, lang)) list.add(b);
        }
        list.sort(Comparator.comparingInt(b -> b.has("sortOrd") ? b.get("sortOrd").getAsInt() : 0));
        return list;
    }

    /** The banner object the app maps to HotPlaceBannerDTO; a field the banner's data doesn't hold is left out (null in the app). */
    static JsonObject bannerDto(Request req, JsonObject b, String lang) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"bannerId", "bannerUrl", "bannerImg", "bannerLinkType", "bannerLink", "bannerLinkThemeSeq", "defSortKey",
                "bannerName", "pdId", "scheduleSeq", "tripTipSeq", "dispSubject", "dispDesc"}) {
            if (!b.has(k)) continue;
            if (k.equals("bannerUrl") || k.equals("bannerImg")) o.addProperty(k, req.absolute(Store.str(b, k)));
            else if (k.equals("bannerLink")) o.addProperty(k, linkValue(req, Store.str(b, "bannerLinkType"), Store.str(b, k)));
            else if (k.equals("bannerName") || k.startsWith("disp")) o.addProperty(k, Store.text(b.get(k), lang));
            else o.addProperty(k, Store.str(b, k));
        }
        return o;
    }

    /** Link types 01 (external) and 03 (in-app web) carry URLs: made absolute; the others carry ids. */
    static String linkValue(Request req, String linkType, String value) {
        return "01".equals(linkType) || "03".equals(linkType) ? req.absolute(value) : value;
    }

    /**
     * The device position as {lat, lng}, or null when unknown (0/0). Takes the pair either way round: one
     * caller sends latitude in the longitude slot, so a "longitude" that can only be a latitude swaps them.
     */
    static double[] userPosition(double lng, double lat) {
        if (lng == 0 && lat == 0) return null;
        if (Math.abs(lng) <= 90 && Math.abs(lat) > 90) return new double[]{lng, lat};
        return new double[]{lat, lng};
    }

    /** Metres from the user to the seed point (y = lat, x = lng); 0 when the user position is unknown. */
    static double distance(double[] user, JsonObject point) {
        if (user == null) return 0;
        return Store.distanceMeters(user[0], user[1], point.get("y").getAsDouble(), point.get("x").getAsDouble());
    }

    /** Favourites of transport records (kind "favorites": mbrId, type, favoritesId): seed count + stored ones. */
    static int favourites(Store store, final String type, final String id, JsonObject seedItem) {
        int base = seedItem.has("favorCnt") ? seedItem.get("favorCnt").getAsInt() : 0;
        return base + store.records("favorites", r -> Store.str(r, "type").equals(type) && Store.str(r, "favoritesId").equals(id)).size();
    }

    static boolean isFavourite(Store store, final String type, final String id, final String mbrId) {
        return !mbrId.isEmpty() && !store.records("favorites", r -> Store.str(r, "type").equals(type)
                && Store.str(r, "favoritesId").equals(id) && Store.str(r, "mbrId").equals(mbrId)).isEmpty();
    }
}
