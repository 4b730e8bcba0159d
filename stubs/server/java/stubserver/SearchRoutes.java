// Stands in for the app's backend (test code): unified search, recommendation tabs, search logs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * GET /v4/api/search/keyword: places, subway stations, bus stops and airport buses whose name (in any
 * language), stop number or bus number holds the keyword, as body.searchList; GET /v4/api/search/recommand:
 * the short form (type 0 recommended, 1 popular stations) ranks the same items by what members picked
 * and keep as favourites, the long form (type 2 popular areas, 3 landmarks near, 4 restaurants near)
 * lists places as body.hotplaceList with distances from the position sent; GET
 * /v4/api/search/insertKeywordSel keeps each pick as a "searchLogs" record.
 */
final class SearchRoutes implements Feature {

    /** Item types of a search hit (UnifiedSearchConstansts) and the result tab each goes to. */
    static final String TYPE_PLACE = "0", TYPE_BUS_STOP = "1", TYPE_STATION = "2", TYPE_AIRPORT_BUS = "3";
    private static final int MAX_HITS = 30, MAX_RANKED = 10;

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        final Transit transit = new Transit(store);

        router.get("/v4/api/search/keyword", req -> {
            String lang = req.lang("langSelCd"), keyword = req.param("searchWord", "");
            List<String> classes = Arrays.asList(req.param("searchConnClass", "0:1:2:3").split(":"));
            boolean forRoute = "1".equals(req.param("reqType"));
            List<JsonObject> hits = new ArrayList<JsonObject>();
            final java.util.Map<JsonObject, Integer> rank = new java.util.IdentityHashMap<JsonObject, Integer>();
            for (JsonObject item : items(transit, lang)) {
                if (!classes.contains(Store.str(item, "connType"))) continue;
                if (forRoute && Store.str(item, "latit").isEmpty()) continue;
                int r = Transit.matchRank(item.get("names"), keyword);
                String extra = Transit.fold(Store.str(item, "arsID") + " " + Store.str(item, "busNo"));
                if (r < 0 && !Transit.fold(keyword).isEmpty() && extra.contains(Transit.fold(keyword))) r = 2;
                if (r < 0) continue;
                rank.put(item, r);
                hits.add(item);
            }
            Comparator<JsonObject> order = "1".equals(req.param("sort"))
                    ? Comparator.comparing((JsonObject o) -> Store.str(o, "poi"))
                    : Comparator.comparingInt((JsonObject o) -> rank.get(o)).thenComparing(o -> Store.str(o, "poi"));
            hits.sort(order);
            store.add("keywordSearches", MainRoutes.record(req, "mbrId", "searchWord", "reqType", "langSelCd"));
            return searchList(hits.subList(0, Math.min(MAX_HITS, hits.size())));
        });

        router.get("/v4/api/search/recommand", req -> {
            String lang = req.lang("langCd"), type = req.param("type", "0");
            if (req.param("cateId") == null && req.param("lat") == null) {
                // short form: ranked items (0 stations and places, 1 stations only)
                List<JsonObject> ranked = new ArrayList<JsonObject>();
                for (JsonObject item : items(transit, lang)) {
                    String t = Store.str(item, "type");
                    if (TYPE_STATION.equals(t) || ("0".equals(type) && TYPE_PLACE.equals(t))) ranked.add(item);
                }
                final java.util.Map<JsonObject, Integer> score = new java.util.IdentityHashMap<JsonObject, Integer>();
                for (JsonObject item : ranked) score.put(item, popularity(store, transit, item));
                ranked.sort(Comparator.comparingInt((JsonObject o) -> -score.get(o)).thenComparing(o -> Store.str(o, "poi")));
                return searchList(ranked.subList(0, Math.min(MAX_RANKED, ranked.size())));
            }
            // long form: places of a kind, near the position sent or in the city
            double[] user = position(req);
            // the city the user is in, else the one the app has chosen
            String city = user != null ? transit.cityOf(user[1], user[0]) : req.param("cityCd", "SE");
            List<Transit.Place> list = new ArrayList<Transit.Place>();
            for (Transit.Place p : transit.places) {
                boolean kind = "4".equals(type) ? "restaurant".equals(p.kind)
                        : "3".equals(type) ? "landmark".equals(p.kind) : !"restaurant".equals(p.kind);
                if (kind && p.cityCd.equalsIgnoreCase(city)) list.add(p);
            }
            final java.util.Map<Transit.Place, Double> dist = new java.util.IdentityHashMap<Transit.Place, Double>();
            for (Transit.Place p : list) dist.put(p, user == null ? 0 : Store.distanceMeters(user[0], user[1], p.lat, p.lng));
            if ("2".equals(type)) {
                final java.util.Map<Transit.Place, Integer> score = new java.util.IdentityHashMap<Transit.Place, Integer>();
                for (Transit.Place p : list) score.put(p, placePopularity(store, p));
                list.sort(Comparator.comparingInt((Transit.Place p) -> -score.get(p)));
            } else {
                list.sort(Comparator.comparingDouble((Transit.Place p) -> dist.get(p)).thenComparingInt(p -> -p.rank));
            }
            JsonArray hot = new JsonArray();
            for (Transit.Place p : list.subList(0, Math.min(MAX_RANKED, list.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.pdId);
                o.addProperty("name", p.name(lang));
                o.addProperty("summary", Store.text(p.data.get("summary"), lang));
                o.addProperty("thumbImg", req.absolute(Store.str(p.data, "thumbImg")));
                o.addProperty("distance", Math.round(dist.get(p)));
                o.addProperty("latit", String.valueOf(p.lat));
                o.addProperty("lngit", String.valueOf(p.lng));
                hot.add(o);
            }
            JsonObject body = new JsonObject();
            body.add("hotplaceList", hot);
            return Envelope.ok(body);
        });

        // every pick of a search hit, a recommendation or a place (the reply is not read)
        router.get("/v4/api/search/insertKeywordSel", req -> {
            store.add("searchLogs", MainRoutes.record(req));
            return Envelope.ok();
        });
    }

    /** Every searchable item in the reply's shape, plus "names" (all languages) and "busNo" for matching. */
    static List<JsonObject> items(Transit transit, String lang) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (Transit.Place p : transit.places) {
            out.add(item(p.pdId, p.data.get("name"), lang, Store.text(p.data.get("summary"), lang), p.lng, p.lat,
                    TYPE_PLACE, "3", "", "2"));
        }
        for (Transit.Stop s : transit.stations.values()) {
            out.add(item(String.valueOf(s.id), s.name, lang, Store.text(s.line.name, lang), s.x, s.y, TYPE_STATION, "0", "", "0"));
        }
        for (Transit.Stop s : transit.busStops.values()) {
            out.add(item(String.valueOf(s.id), s.name, lang, districtName(transit, s.x, s.y, lang), s.x, s.y,
                    TYPE_BUS_STOP, "0", s.arsID, "1"));
        }
        for (Transit.Line l : transit.busLines) {
            if (!l.airport) continue;
            JsonObject o = item(String.valueOf(l.busID), l.name, lang, l.busNo, 0, 0, TYPE_AIRPORT_BUS, "0", "", "3");
            o.addProperty("poi", l.busNo + " " + Store.text(l.name, lang));
            o.addProperty("lngit", "");
            o.addProperty("latit", "");
            o.addProperty("busNo", l.busNo);
            out.add(o);
        }
        return out;
    }

    private static JsonObject item(String pdId, com.google.gson.JsonElement name, String lang, String addr, double x, double y,
                                   String type, String connType, String arsID, String tabType) {
        JsonObject o = new JsonObject();
        o.addProperty("pdId", pdId);
        o.addProperty("poi", Store.text(name, lang));
        o.addProperty("poiKor", Store.text(name, "03"));
        o.addProperty("addr", addr);
        o.addProperty("lngit", String.valueOf(x));
        o.addProperty("latit", String.valueOf(y));
        o.addProperty("type", type);
        o.addProperty("connType", connType);
        o.addProperty("arsID", arsID);
        o.addProperty("tabType", tabType);
        o.addProperty("distance", "");
        o.add("names", name);
        return o;
    }

    /** The reply: body.searchList without the matching helpers. */
    private static Reply searchList(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject o : items) {
            JsonObject c = o.deepCopy();
            c.remove("names");
            c.remove("busNo");
            list.add(c);
        }
        JsonObject body = new JsonObject();
        body.add("searchList", list);
        return Envelope.ok(body);
    }

    /** Name of the district nearest to the point, for the address of a stop. */
    static String districtName(Transit transit, double x, double y, String lang) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject d : transit.districts) {
            double m = Transit.meters(x, y, d.get("x").getAsDouble(), d.get("y").getAsDouble());
            if (m < bestD) {
                bestD = m;
                best = d;
            }
        }
        return best == null ? "" : Store.text(best.get("name"), lang);
    }

    /** Picks logged for the item, three points each, plus its favourites (seed count and members'). */
    static int popularity(Store store, Transit transit, JsonObject item) {
        final String pdId = Store.str(item, "pdId"), type = Store.str(item, "type");
        int picks = store.records("searchLogs", r -> pdId.equals(Store.str(r, "pdId")) && type.equals(Store.str(r, "type"))).size();
        if (TYPE_PLACE.equals(type)) {
            for (Transit.Place p : transit.places) if (p.pdId.equals(pdId)) return picks * 3 + placePopularity(store, p);
            return picks * 3;
        }
        Integer seed = transit.seedFavourites.get(Integer.valueOf(pdId));
        int kept = store.records("favorites", r -> "0".equals(Store.str(r, "type")) && pdId.equals(Store.str(r, "favoritesId"))).size();
        return picks * 3 + (seed == null ? 0 : seed) + kept;
    }

    /** A place's base rank, its picks and how many members keep it as a favourite. */
    static int placePopularity(Store store, final Transit.Place p) {
        int picks = store.records("searchLogs", r -> p.pdId.equals(Store.str(r, "pdId"))).size();
        int kept = store.records("placeFavorites", r -> p.pdId.equals(Store.str(r, "pdId"))).size();
        return p.rank + picks * 3 + kept * 2;
    }

    /** The position sent (userLat/userLng, else lat/lng) as {lat, lng}; null when unknown. */
    static double[] position(Request req) {
        double lat = req.doubleParam("userLat", 0), lng = req.doubleParam("userLng", 0);
        if (lat == 0 && lng == 0) {
            lat = req.doubleParam("lat", 0);
            lng = req.doubleParam("lng", 0);
        }
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }
}
