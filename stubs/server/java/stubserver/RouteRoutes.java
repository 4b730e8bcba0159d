// Stands in for the app's backend (test code): route search between two places, its detail, the place you are at.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * POST /v4/api/publicTrans/searchPubTransPath: journeys from (SX, SY) to (EX, EY) (x = longitude). Within
 * one city (searchType 0) they are computed on the lines of the data ({@link Journeys}); between cities
 * (searchType 1) the train, bus and air services between the two cities are offered. Nothing found, or
 * the two places less than 700 m apart, answers 404 (the app then says there is no route).
 * POST .../searchPubTransDirectPathDetail: the local legs to the departure terminal and from the arrival
 * one. POST .../searchCurrentLocation: what is at lnglat (the nearest place, station or stop, and the
 * district). GET /v4/api/search/insertKeywordSelStartArrv logs the start and end searched (kind
 * "searchStartArrv"; the subway map's A-to-B search sends it too); GET /map/walk draws a walking leg.
 * Saved routes are FavoriteRoutes' (insertFavoritesRoute).
 */
final class RouteRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        final Transit transit = new Transit(store);
        final Journeys journeys = new Journeys(transit);

        router.post("/v4/api/publicTrans/searchPubTransPath", req -> {
            String lang = req.lang("langSelCd");
            double sx = req.doubleParam("SX", 0), sy = req.doubleParam("SY", 0);
            double ex = req.doubleParam("EX", 0), ey = req.doubleParam("EY", 0);
            store.add("routeSearches", MainRoutes.record(req, "SX", "SY", "EX", "EY", "SearchPathType", "langSelCd"));
            if (Transit.meters(sx, sy, ex, ey) < Journeys.MAX_WALK) {
                return Envelope.json(404, "Start and end are within 700 m", null).withStatus(404);
            }
            String from = transit.cityOf(sx, sy), to = transit.cityOf(ex, ey);
            JsonObject result = new JsonObject();
            JsonArray paths = new JsonArray();
            int subway = 0, bus = 0, both = 0;
            if (from.equals(to)) {
                List<JsonObject> found = new java.util.ArrayList<JsonObject>();
                for (Journeys.Journey j : journeys.within(sx, sy, ex, ey)) found.add(journeys.path(j, sx, sy, ex, ey, lang));
                found.sort((a, b) -> Integer.compare(a.getAsJsonObject("info").get("totalTime").getAsInt(),
                        b.getAsJsonObject("info").get("totalTime").getAsInt()));
                for (JsonObject p : found) {
                    int type = p.get("pathType").getAsInt();
                    if (type == 1) subway++;
                    else if (type == 2) bus++;
                    else both++;
                    paths.add(p);
                }
                if (paths.size() == 0) return Envelope.json(404, "No route", null).withStatus(404);
                result.addProperty("searchType", 0);
            } else {
                JsonObject train = journeys.offers("train", from, to, lang), coach = journeys.offers("bus", from, to, lang),
                        air = journeys.offers("air", from, to, lang);
                if (train.get("count").getAsInt() + coach.get("count").getAsInt() + air.get("count").getAsInt() == 0) {
                    return Envelope.json(404, "No service between " + from + " and " + to, null).withStatus(404);
                }
                result.addProperty("searchType", 1);
                result.add("trainRequest", train);
                result.add("exOutBusRequest", coach);
                result.add("airRequest", air);
            }
            result.addProperty("subwayCount", subway);
            result.addProperty("busCount", bus);
            result.addProperty("subwayBusCount", both);
            result.add("path", paths);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return Envelope.ok(body);
        });

        // the places (SX..EY) and the terminals of the chosen service (startStn.., endStn..)
        router.post("/v4/api/publicTrans/searchPubTransDirectPathDetail", req -> {
            String lang = req.lang("langSelCd");
            double sx = req.doubleParam("SX", 0), sy = req.doubleParam("SY", 0), ex = req.doubleParam("EX", 0), ey = req.doubleParam("EY", 0);
            double tsx = req.doubleParam("startStnX", 0), tsy = req.doubleParam("startStnY", 0);
            double tex = req.doubleParam("endStnX", 0), tey = req.doubleParam("endStnY", 0);
            store.add("routeDetails", MainRoutes.record(req, "SX", "SY", "EX", "EY", "startStnX", "startStnY", "endStnX", "endStnY"));
            JsonObject body = new JsonObject();
            body.add("start", journeys.leg(sx, sy, tsx, tsy, nameAt(transit, sx, sy, lang), terminalName(transit, tsx, tsy, lang), lang));
            body.add("end", journeys.leg(tex, tey, ex, ey, terminalName(transit, tex, tey, lang), nameAt(transit, ex, ey, lang), lang));
            return Envelope.ok(body);
        });

        // lnglat = "lng,lat"; location null when nothing can be said about the point
        router.post("/v4/api/publicTrans/searchCurrentLocation", req -> {
            String lang = req.lang("langSelCd");
            String[] ll = req.param("lnglat", "").split(",");
            JsonObject body = new JsonObject();
            double lng, lat;
            try {
                lng = Double.parseDouble(ll[0].trim());
                lat = Double.parseDouble(ll[1].trim());
            } catch (RuntimeException e) {
                lng = lat = 0;
            }
            if (lng == 0 && lat == 0) {
                body.add("location", null);
                return Envelope.ok(body);
            }
            String poi = nearest(transit, lng, lat, lang, 500);
            String district = SearchRoutes.districtName(transit, lng, lat, lang);
            JsonObject loc = new JsonObject();
            loc.addProperty("poi", poi);
            loc.addProperty("roadNameAddr", district);
            loc.addProperty("oldAddr", poi.isEmpty() ? district : poi + ", " + district);
            loc.addProperty("lat", lat);
            loc.addProperty("lng", lng);
            body.add("location", loc);
            return Envelope.ok(body);
        });

        // also sent by the subway map's A-to-B search
        router.get("/v4/api/search/insertKeywordSelStartArrv", req -> {
            store.add("searchStartArrv", MainRoutes.record(req));
            return Envelope.ok();
        });

        // the walking leg of a route: where it starts and ends, how far and how long
        router.get("/map/walk", req -> {
            String lang = Store.langCode(req.param("lang", "04"));
            double sLat = req.doubleParam("sLat", 0), sLng = req.doubleParam("sLng", 0);
            double eLat = req.doubleParam("eLat", 0), eLng = req.doubleParam("eLng", 0);
            double d = Transit.meters(sLng, sLat, eLng, eLat);
            String from = nameAt(transit, sLng, sLat, lang), to = nameAt(transit, eLng, eLat, lang);
            String body = "<p class=\"from\">" + Html.esc(from) + "</p>\n<p class=\"to\">" + Html.esc(to) + "</p>\n"
                    + "<p class=\"walk\">" + Math.round(d) + " m, " + Math.max(1, Math.round(Journeys.walkMinutes(d))) + " min</p>";
            return Reply.html(Html.page(from + " - " + to, body));
        });
    }

    /** Name of the nearest place, station or stop within the radius (metres), or "". */
    static String nearest(Transit transit, double x, double y, String lang, double radius) {
        String best = "";
        double bestD = radius;
        for (Transit.Place p : transit.places) {
            double d = Transit.meters(x, y, p.lng, p.lat);
            if (d <= bestD) {
                bestD = d;
                best = p.name(lang);
            }
        }
        List<Transit.Stop> stops = new java.util.ArrayList<Transit.Stop>(transit.stations.values());
        stops.addAll(transit.busStops.values());
        for (Transit.Stop s : stops) {
            double d = Transit.meters(x, y, s.x, s.y);
            if (d < bestD) {
                bestD = d;
                best = s.name(lang);
            }
        }
        return best;
    }

    /** What a point is called: the nearest named thing close by, else its district. */
    static String nameAt(Transit transit, double x, double y, String lang) {
        String n = nearest(transit, x, y, lang, 300);
        return n.isEmpty() ? SearchRoutes.districtName(transit, x, y, lang) : n;
    }

    /** Name of the terminal at the point (the inter-city services' stops), else what is there. */
    static String terminalName(Transit transit, double x, double y, String lang) {
        for (Map.Entry<String, com.google.gson.JsonElement> t : transit.terminals.entrySet()) {
            JsonObject o = t.getValue().getAsJsonObject();
            if (Transit.meters(x, y, o.get("x").getAsDouble(), o.get("y").getAsDouble()) < 50) return Store.text(o.get("name"), lang);
        }
        return nameAt(transit, x, y, lang);
    }
}
