// Stands in for the app's backend (test code): hot places, places around a point, place detail, favourites of places, recommendations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * GET /v4/api/hotPlace (region, theme, area, sub-category, sort, paging), GET /v4/api/product/ctgryList,
 * GET /v4/api/poi (detail, with the tips ContentRoutes keeps), POST /v4/api/poi/favorite (a toggle), POST
 * and GET /v4/api/poi/favorites (the member's places), POST /v4/api/poi/favorites/delete,
 * GET /v4/api/hotPlace/near, POST /v4/api/poi/maps, POST /v4/api/recomm/list. Data: the seed's places,
 * stations and busStations plus seed-places.json. Place favourites are records of kind "placeFavorites"
 * (memberId, pdId, regDate); every hot-place query is kept as a record of kind "hotPlaceQueries".
 */
final class PlaceRoutes implements Feature {

    static final int PAGE_SIZE = 30;

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        router.get("/v4/api/hotPlace", req -> {
            String lang = req.lang("langCd"), city = req.param("cityCd", "SE"), member = req.param("memberId", "");
            String cateId = req.param("cateId", "0"), areaId = req.param("areaId", "0"), subId = req.param("subCateId", "0");
            String sortKey = req.param("sortKey", "1");
            int page = Math.max(1, req.intParam("pageNo", 1));
            double[] user = MainRoutes.userPosition(req.doubleParam("lng", 0), req.doubleParam("lat", 0));
            store.add("hotPlaceQueries", MainRoutes.record(req, "langCd", "cateId", "areaId", "sortKey", "lat", "lng", "pageNo", "cityCd", "subCateId"));

            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject p : places(store)) {
                if (!Store.forCity(p, city)) continue;
                if (!"0".equals(cateId) && !Store.str(p, "cateId").equals(cateId)) continue;
                if (!"0".equals(areaId) && !Store.str(p, "area").equals(areaId)) continue;
                if (!"0".equals(subId) && !Store.str(p, "subId").equals(subId)) continue;
                found.add(p);
            }
            sort(store, found, sortKey, user);

            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject p : Store.page(found, page, PAGE_SIZE)) rows.add(product(req, store, p, lang, member, user));
            boolean unfiltered = "0".equals(cateId) && "0".equals(areaId) && "0".equals(subId);
            JsonArray banners = new JsonArray(), textBanners = new JsonArray();
            for (JsonElement e : store.seedArray("hotPlaceBanners")) {
                JsonObject b = e.getAsJsonObject();
                if (!Store.forCity(b, city)) continue;
                String kind = Store.str(b, "kind");
                if ("image".equals(kind)) banners.add(MainRoutes.bannerDto(req, b, lang));
                else if ("text".equals(kind)) textBanners.add(MainRoutes.bannerDto(req, b, lang));
                else if ("row".equals(kind) && unfiltered && page == 1) {
                    rows.add(Math.min(rows.size(), b.get("position").getAsInt()), bannerRow(req, b, lang));
                }
            }
            JsonArray products = new JsonArray();
            for (JsonObject r : rows) products.add(r);

            JsonArray themes = new JsonArray(), order = new JsonArray();
            String cateName = "";
            for (JsonElement e : store.seedArray("hotPlaceThemes")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("cateId", Store.str(t, "cateId"));
                o.addProperty("themeName", Store.text(t.get("themeName"), lang));
                o.addProperty("thumbImg", req.absolute(Store.str(t, "thumbImg")));
                o.addProperty("DefsortKey", Store.str(t, "defSortKey"));
                o.addProperty("linkType", Store.str(t, "linkType"));
                o.addProperty("linkValue", MainRoutes.linkValue(req, Store.str(t, "linkType"), Store.str(t, "linkValue")));
                themes.add(o);
                JsonObject c = new JsonObject();
                c.addProperty("cateId", Store.str(t, "cateId"));
                c.addProperty("defSortKey", Store.str(t, "defSortKey"));
                order.add(c);
                if (Store.str(t, "cateId").equals(cateId)) cateName = Store.text(t.get("themeName"), lang);
            }
            JsonArray areas = new JsonArray();
            JsonObject allAreas = store.seedObject("hotPlaceAreas");
            if (allAreas.has(city)) {
                int n = 0;
                for (JsonElement a : allAreas.getAsJsonArray(city)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("areaId", String.valueOf(++n));
                    o.addProperty("areaName", Store.text(a, lang));
                    areas.add(o);
                }
            }
            JsonObject hotplace = new JsonObject();
            hotplace.addProperty("cateName", cateName);
            hotplace.add("themeCateList", themes);
            hotplace.add("areaList", areas);
            hotplace.add("bannerList", banners);
            hotplace.add("textBannerList", textBanners);
            hotplace.add("productList", products);
            hotplace.add("cateOrderList", order);
            JsonObject body = new JsonObject();
            body.add("hotplace", hotplace);
            return Envelope.ok(body);
        });

        // sub-categories of a theme
        router.get("/v4/api/product/ctgryList", req -> {
            String lang = req.lang("langSelCd");
            JsonObject subs = store.seedObject("hotPlaceSubCategories");
            JsonArray list = new JsonArray();
            String cateId = req.param("cateId", "");
            if (subs.has(cateId)) {
                for (JsonElement e : subs.getAsJsonArray(cateId)) {
                    JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("subId", Store.str(s, "subId"));
                    o.addProperty("name", Store.text(s.get("name"), lang));
                    list.add(o);
                }
            }
            JsonObject body = new JsonObject();
            body.add("list", list);
            return Envelope.ok(body);
        });

        // a place with its photos (the images of its tips) and its tips, newest first
        router.get("/v4/api/poi", req -> {
            String lang = req.lang("langSelCd"), member = req.param("memberId", ""), pdId = req.param("pdId", "");
            JsonObject p = place(store, pdId);
            if (p == null) return Envelope.json(404, "No place " + pdId, null).withStatus(404);
            List<JsonObject> tips = ContentRoutes.tipsOf(store, pdId);
            JsonObject near = nearestStation(store, p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), 1000);
            JsonObject info = new JsonObject();
            info.addProperty("pdId", pdId);
            info.addProperty("title", Store.text(p.get("name"), lang));
            info.addProperty("localTitle", Store.text(p.get("name"), "03"));
            info.addProperty("summary", Store.text(p.get("summary"), lang));
            info.addProperty("desc", Store.text(p.get("desc"), lang));
            info.addProperty("repImg", req.absolute(Store.str(p, "thumbImg")));
            for (String k : new String[]{"telNum", "telNumSub", "localAddr", "checkInOut", "menu", "stayInfo"}) info.addProperty(k, Store.text(p.get(k), lang));
            for (String k : new String[]{"addr", "holyday", "navi", "price"}) info.addProperty(k, Store.text(p.get(k), lang));
            for (String k : new String[]{"homepage", "passUrl", "viewTypeVal"}) info.addProperty(k, req.absolute(Store.str(p, k)));
            info.addProperty("favorYn", isFavourite(store, pdId, member) ? "Y" : "N");
            info.addProperty("favorCnt", favourites(store, p));
            int images = 0;
            for (JsonObject t : tips) images += t.getAsJsonArray("images").size();
            info.addProperty("imgCnt", images);
            info.addProperty("replyCnt", tips.size());
            info.addProperty("nearStationSeq", near == null ? 0 : Integer.parseInt(Store.str(near, "code")));
            info.addProperty("shareUrl", req.absolute("/mobile/appLandingGate?pdid=" + pdId));
            info.addProperty("lat", Store.str(p, "lat"));
            info.addProperty("lng", Store.str(p, "lng"));
            info.addProperty("category", Store.str(p, "cateId"));
            info.addProperty("viewType", Store.str(p, "viewType"));
            JsonArray tipImgs = new JsonArray(), tipRows = new JsonArray();
            for (JsonObject t : tips) {
                JsonObject row = ContentRoutes.tipDto(store, t, member);
                row.addProperty("regDate", TalkRoutes.dotted(Store.str(t, "regDate"))); // the tip list converts it itself
                tipRows.add(row);
                for (JsonElement i : row.getAsJsonArray("tipImgs")) tipImgs.add(i);
            }
            JsonObject body = new JsonObject();
            body.add("poiInfo", info);
            body.add("tipImgs", tipImgs);
            body.add("mafengwo", new JsonArray());
            body.add("tips", tipRows);
            return Envelope.ok(body);
        });

        // adds the place to the member's favourites, or takes it away when it is there; answers the new count
        router.post("/v4/api/poi/favorite", req -> {
            final String member = req.param("memberId", ""), pdId = req.param("pdId", "");
            JsonObject p = place(store, pdId);
            if (p == null || member.isEmpty()) return Envelope.json(400, "memberId and a known pdId are needed", null);
            int removed = store.remove("placeFavorites", r -> Store.str(r, "memberId").equals(member) && Store.str(r, "pdId").equals(pdId));
            if (removed == 0) {
                JsonObject rec = new JsonObject();
                rec.addProperty("memberId", member);
                rec.addProperty("pdId", pdId);
                rec.addProperty("regDate", FavoriteRoutes.stamp(store));
                store.add("placeFavorites", rec);
            }
            JsonObject body = new JsonObject();
            body.addProperty("favorCnt", favourites(store, p));
            return Envelope.ok(body);
        });

        // the member's places (of the city when one is sent), with the distance from lat/lng; the
        // favourites tab, the search and route screens POST it, the bookmark list GETs it
        Router.Handler favouritePlaces = req -> {
            final String member = req.param("memberId", ""), city = req.param("cityCd", "");
            String lang = req.lang("langCd");
            double lat = req.doubleParam("lat", 0), lng = req.doubleParam("lng", 0);
            JsonArray list = new JsonArray();
            for (JsonObject f : store.records("placeFavorites", r -> !member.isEmpty() && member.equals(Store.str(r, "memberId")))) {
                JsonObject p = place(store, Store.str(f, "pdId"));
                if (p == null || (!city.isEmpty() && !Store.forCity(p, city))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Store.str(p, "pdId"));
                o.addProperty("type", "0");
                o.addProperty("name", Store.text(p.get("name"), lang));
                o.addProperty("summary", Store.text(p.get("summary"), lang));
                o.addProperty("thumbImg", req.absolute(Store.str(p, "thumbImg")));
                o.addProperty("distance", lat == 0 && lng == 0 ? 0 : Math.round(distance(new double[]{lat, lng}, p)));
                o.addProperty("viewType", Store.str(p, "viewType").isEmpty() ? "01" : Store.str(p, "viewType"));
                o.addProperty("lat", Store.str(p, "lat"));
                o.addProperty("lng", Store.str(p, "lng"));
                o.addProperty("regDate", f.has("regDate") ? f.get("regDate").getAsDouble() : 0);
                list.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("poiList", list);
            return Envelope.ok(body);
        };
        router.post("/v4/api/poi/favorites", favouritePlaces);
        router.get("/v4/api/poi/favorites", favouritePlaces);

        // delType 1 all of the member's places, 0 those in poiData ("type|id,...")
        router.post("/v4/api/poi/favorites/delete", req -> {
            final String member = req.param("memberId", "");
            final java.util.Set<String> ids = new java.util.HashSet<String>();
            for (String item : req.param("poiData", "").split(",")) {
                String id = item.contains("|") ? item.substring(item.indexOf('|') + 1) : item;
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            final boolean all = "1".equals(req.param("delType"));
            store.remove("placeFavorites", r -> member.equals(Store.str(r, "memberId")) && (all || ids.contains(Store.str(r, "pdId"))));
            return Envelope.ok();
        });

        // places, stops and stations within distance (m; a value up to 50 is taken as km) of lat/lng
        router.get("/v4/api/hotPlace/near", req -> {
            String lang = req.lang("langCd"), member = req.param("memberId", "");
            double lat = req.doubleParam("lat", 0), lng = req.doubleParam("lng", 0);
            double sent = req.doubleParam("distance", 500);
            final double radius = sent <= 50 ? sent * 1000 : sent;
            final double[] center = {lat, lng};

            List<JsonObject> near = new ArrayList<JsonObject>();
            for (JsonObject p : places(store)) {
                double d = Store.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                if (d <= radius) {
                    p.addProperty("_d", d);
                    near.add(p);
                }
            }
            near.sort(Comparator.comparingDouble(p -> p.get("_d").getAsDouble()));
            JsonArray products = new JsonArray();
            for (JsonObject p : near) {
                JsonObject o = product(req, store, p, lang, member, center);
                o.addProperty("viewType", "01");
                o.addProperty("lat", Store.str(p, "lat"));
                o.addProperty("lng", Store.str(p, "lng"));
                o.addProperty("cateNo", Store.str(p, "cateId") + "000");
                products.add(o);
            }

            List<JsonObject> stops = new ArrayList<JsonObject>();
            for (JsonElement e : store.seedArray("stations")) stops.add(stop(e.getAsJsonObject(), 2, lat, lng));
            for (JsonElement e : store.seedArray("busStations")) stops.add(stop(e.getAsJsonObject(), 1, lat, lng));
            stops.removeIf(s -> s.get("_d").getAsDouble() > radius);
            stops.sort(Comparator.comparingDouble(s -> s.get("_d").getAsDouble()));
            JsonArray publicPois = new JsonArray(), nearest = new JsonArray();
            boolean[] had = new boolean[3];
            for (JsonObject s : stops) {
                int cls = s.get("_class").getAsInt();
                String id = Store.str(s, "stationID"), favType = cls == 1 ? "2" : "0";
                JsonObject o = new JsonObject();
                o.addProperty("stationID", s.get("stationID").getAsInt());
                o.addProperty("stationClass", cls);
                o.addProperty("stationName", Store.text(s.get("name"), lang));
                o.addProperty("arsID", Store.str(s, "arsID"));
                o.addProperty("x", s.get("x").getAsDouble());
                o.addProperty("y", s.get("y").getAsDouble());
                o.addProperty("distance", String.valueOf(Math.round(s.get("_d").getAsDouble())));
                o.addProperty("favCnt", MainRoutes.favourites(store, favType, id, s));
                o.addProperty("favorYn", MainRoutes.isFavourite(store, favType, id, req.param("memberId", "")) ? "Y" : "N");
                publicPois.add(o);
                if (!had[cls]) {
                    had[cls] = true;
                    JsonObject n = new JsonObject();
                    n.addProperty("stationClass", cls);
                    n.addProperty("stationName", Store.text(s.get("name"), lang));
                    n.addProperty("laneName", Store.str(s, "laneName"));
                    n.addProperty("stationID", s.get("stationID").getAsInt());
                    n.addProperty("x", s.get("x").getAsDouble());
                    n.addProperty("y", s.get("y").getAsDouble());
                    nearest.add(n);
                }
            }
            JsonObject body = new JsonObject();
            body.add("productList", products);
            body.add("publicPoiList", publicPois);
            body.add("nearPublicPoiList", nearest);
            return Envelope.ok(body);
        });

        // a place picked on the map: address, favourites and the distance (m) from the user
        router.post("/v4/api/poi/maps", req -> {
            String member = req.param("memberId", ""), pdId = req.param("poiId", "");
            JsonObject p = place(store, pdId);
            if (p == null) return Envelope.json(404, "No place " + pdId, null).withStatus(404);
            double[] user = MainRoutes.userPosition(req.doubleParam("userLnt", 0), req.doubleParam("userLat", 0));
            JsonObject body = new JsonObject();
            body.addProperty("addr", Store.text(p.get("addr"), "04"));
            body.addProperty("favorCnt", favourites(store, p));
            body.addProperty("favorYn", isFavourite(store, pdId, member) ? "Y" : "N");
            body.addProperty("dis", String.valueOf(Math.round(distance(user, p))));
            return Envelope.ok(body);
        });

        // curated lists of the city, by sortOrd
        router.post("/v4/api/recomm/list", req -> {
            String lang = req.lang("langSelCd"), city = req.param("cityCd", "SE");
            List<JsonObject> cats = new ArrayList<JsonObject>();
            for (JsonElement e : store.seedArray("recommendations")) if (Store.forCity(e.getAsJsonObject(), city)) cats.add(e.getAsJsonObject());
            cats.sort(Comparator.comparingInt(c -> c.get("sortOrd").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject c : cats) {
                JsonObject o = new JsonObject();
                o.addProperty("seq", c.get("seq").getAsInt());
                o.addProperty("ctgryName", Store.text(c.get("ctgryName"), lang));
                o.addProperty("useYn", "Y");
                o.addProperty("sortOrd", c.get("sortOrd").getAsInt());
                JsonArray contents = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("contents")) {
                    JsonObject k = e.getAsJsonObject(), x = new JsonObject();
                    x.addProperty("seq", k.get("seq").getAsInt());
                    x.addProperty("contsId", Store.str(k, "contsId"));
                    x.addProperty("contsNm", Store.text(k.get("contsNm"), lang));
                    x.addProperty("contsType", Store.str(k, "contsType"));
                    x.addProperty("thmnlImgFile", req.absolute(Store.str(k, "thmnlImgFile")));
                    x.addProperty("moveUrl", req.absolute(Store.str(k, "moveUrl")));
                    x.addProperty("poiId", Store.str(k, "poiId"));
                    for (String n : new String[]{"bbsSeq", "tripTipSeq", "scheduleSeq", "contsThemeSeq", "pdThemeCtgrySeq"}) {
                        x.addProperty(n, k.has(n) ? k.get(n).getAsInt() : 0);
                    }
                    x.addProperty("cityCd", Store.str(c, "cityCd"));
                    x.addProperty("contsUseYn", "Y");
                    x.addProperty("sortOrd", c.get("sortOrd").getAsInt());
                    contents.add(x);
                }
                o.add("contsList", contents);
                list.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("ctgryList", list);
            return Envelope.ok(body);
        });
    }

    // -------------------------------------------------------------------- places

    /** The seed's places, each with its placeDetails fields. */
    static List<JsonObject> places(Store store) {
        JsonObject details = store.seedObject("placeDetails");
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement e : store.seedArray("places")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject d = details.getAsJsonObject(Store.str(p, "pdId"));
            if (d != null) for (Map.Entry<String, JsonElement> f : d.entrySet()) if (!p.has(f.getKey())) p.add(f.getKey(), f.getValue());
            all.add(p);
        }
        return all;
    }

    static JsonObject place(Store store, String pdId) {
        for (JsonObject p : places(store)) if (Store.str(p, "pdId").equals(pdId)) return p;
        return null;
    }

    /** Base count of the data plus the members' favourites. */
    static int favourites(Store store, JsonObject place) {
        final String pdId = Store.str(place, "pdId");
        int base = place.has("favCnt") ? place.get("favCnt").getAsInt() : 0;
        return base + store.records("placeFavorites", r -> Store.str(r, "pdId").equals(pdId)).size();
    }

    static boolean isFavourite(Store store, final String pdId, final String member) {
        return !member.isEmpty() && !store.records("placeFavorites", r -> Store.str(r, "pdId").equals(pdId)
                && Store.str(r, "memberId").equals(member)).isEmpty();
    }

    /** Time of the newest favourite of the place, 0 when it has none. */
    private static long lastSaved(Store store, final String pdId) {
        long last = 0;
        for (JsonObject r : store.records("placeFavorites", x -> Store.str(x, "pdId").equals(pdId))) last = Math.max(last, r.get("regDate").getAsLong());
        return last;
    }

    /** 1 recently saved, 2 most saved, 3 nearest to the user, 4 newest; ties keep the data's order. */
    private static void sort(Store store, List<JsonObject> list, String sortKey, double[] user) {
        switch (sortKey) {
            case "1":
                list.sort(Comparator.comparingLong((JsonObject p) -> lastSaved(store, Store.str(p, "pdId"))).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingInt((JsonObject p) -> favourites(store, p)).reversed());
                break;
            case "3":
                if (user != null) list.sort(Comparator.comparingDouble(p -> distance(user, p)));
                break;
            case "4":
                list.sort(Comparator.comparing((JsonObject p) -> Store.str(p, "regDate")).reversed());
                break;
            default:
                break;
        }
    }

    /** Metres from {lat, lng} to the place; 0 when the position is unknown. */
    static double distance(double[] from, JsonObject p) {
        if (from == null) return 0;
        return Store.distanceMeters(from[0], from[1], p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
    }

    /** The seed subway station nearest to the point within limit metres, or null. */
    static JsonObject nearestStation(Store store, double lat, double lng, double limit) {
        JsonObject best = null;
        double bestD = limit;
        for (JsonElement e : store.seedArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            double d = Store.distanceMeters(lat, lng, s.get("y").getAsDouble(), s.get("x").getAsDouble());
            if (d <= bestD) {
                bestD = d;
                best = s;
            }
        }
        return best;
    }

    /** A place as a row of the hot-place lists (HotPlaceProductDTO / NearQuestInfo.ProductList). */
    private static JsonObject product(Request req, Store store, JsonObject p, String lang, String member, double[] from) {
        String pdId = Store.str(p, "pdId");
        JsonObject station = nearestStation(store, p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), 1500);
        JsonObject o = new JsonObject();
        o.addProperty("type", "PRODUCT");
        o.addProperty("viewType", Store.str(p, "viewType").isEmpty() ? "01" : Store.str(p, "viewType"));
        o.addProperty("id", pdId);
        o.addProperty("name", Store.text(p.get("name"), lang));
        o.addProperty("summary", Store.text(p.get("summary"), lang));
        o.addProperty("recom", p.has("recom") ? p.get("recom").getAsInt() : 0);
        o.addProperty("isMRecom", 0);
        o.addProperty("thumbImg", req.absolute(Store.str(p, "thumbImg")));
        o.addProperty("nearStationName", station == null ? "" : Store.text(station.get("name"), lang));
        o.addProperty("replyCnt", ContentRoutes.tipsOf(store, pdId).size());
        o.addProperty("favCnt", favourites(store, p));
        o.addProperty("favorYn", isFavourite(store, pdId, member) ? "Y" : "N");
        o.addProperty("distance", Math.round(distance(from, p)));
        for (String k : new String[]{"scheduleSeq", "tripTipSeq", "bannerId", "bannerImg", "bannerLink", "bannerLinkType", "bannerUrl", "defSortKey", "bannerLinkThemeSeq"}) {
            o.addProperty(k, "");
        }
        return o;
    }

    /** A banner put into the list as a row (type BANNER). */
    private static JsonObject bannerRow(Request req, JsonObject b, String lang) {
        JsonObject d = MainRoutes.bannerDto(req, b, lang);
        JsonObject o = new JsonObject();
        o.addProperty("type", "BANNER");
        o.addProperty("viewType", "00");
        o.addProperty("id", Store.str(b, "pdId"));
        o.addProperty("name", Store.str(d, "bannerName"));
        o.addProperty("summary", "");
        o.addProperty("thumbImg", "");
        o.addProperty("nearStationName", "");
        o.addProperty("favorYn", "N");
        for (String k : new String[]{"bannerId", "bannerImg", "bannerLink", "bannerLinkType", "bannerUrl", "defSortKey", "bannerLinkThemeSeq", "scheduleSeq", "tripTipSeq"}) {
            if (d.has(k)) o.addProperty(k, Store.str(d, k));
        }
        return o;
    }

    /** An airport/city stop or a station with its class (1 bus, 2 subway) and distance (_d) from the point. */
    private static JsonObject stop(JsonObject s, int cls, double lat, double lng) {
        s.addProperty("_class", cls);
        s.addProperty("_d", Store.distanceMeters(lat, lng, s.get("y").getAsDouble(), s.get("x").getAsDouble()));
        return s;
    }
}
