// Stands in for the app's backend (test code): airport buses and their stops.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * POST /v4/api/publicTrans/ searchAirportLimousineList, searchAirportLimousine, searchAirBusLaneDetail,
 * searchByNearAirportBus, searchAirBusStationInfo. Data: seed-transport.json (airportBuses,
 * airportBusStops); favourites (types 5 and 6) are FavoriteRoutes' records of kind "favorites", counted
 * by MainRoutes.
 */
final class TransportRoutes implements Feature {

    /** Favourite types of the airport bus screens: 5 = airport bus line, 6 = airport bus stop. */
    static final String FAV_AIRPORT_BUS = "5", FAV_AIRPORT_STOP = "6";

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        // every airport bus line
        router.post("/v4/api/publicTrans/searchAirportLimousineList", req -> {
            String lang = req.lang("langSelCd");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.seedArray("airportBuses")) list.add(busRow(e.getAsJsonObject(), lang));
            JsonObject body = new JsonObject();
            body.add("airportBusList", list);
            return Envelope.ok(body);
        });

        // lines (type 0) whose number or end points contain the keyword, then stops (type 1) whose name does
        router.post("/v4/api/publicTrans/searchAirportLimousine", req -> {
            String lang = req.lang("langSelCd");
            String keyword = req.param("searchKeyword", "").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            if (!keyword.isEmpty()) {
                for (JsonElement e : store.seedArray("airportBuses")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!Transit.nameMatches(b.get("busNo"), keyword) && !Transit.nameMatches(b.get("busStartPoint"), keyword) && !Transit.nameMatches(b.get("busEndPoint"), keyword)) continue;
                    JsonObject o = busRow(b, lang);
                    o.addProperty("type", "0");
                    list.add(o);
                }
                for (JsonElement e : store.seedArray("airportBusStops")) {
                    JsonObject s = e.getAsJsonObject();
                    if (!Transit.nameMatches(s.get("name"), keyword) && !Transit.nameMatches(s.get("arsID"), keyword)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "1");
                    o.addProperty("stationID", s.get("stationID").getAsInt());
                    o.addProperty("stationName", Store.text(s.get("name"), lang));
                    o.addProperty("x", s.get("x").getAsDouble());
                    o.addProperty("y", s.get("y").getAsDouble());
                    list.add(o);
                }
            }
            store.add("airportBusSearches", MainRoutes.record(req, "langSelCd", "searchKeyword"));
            JsonObject body = new JsonObject();
            body.add("airportBusList", list);
            return Envelope.ok(body);
        });

        // one line with its stops in order (stationDirection 1 out, 2 back) and the member's favourite
        router.post("/v4/api/publicTrans/searchAirBusLaneDetail", req -> {
            String lang = req.lang("langSelCd"), id = req.param("busID", ""), mbrId = req.param("mbrId", "");
            JsonObject b = store.seedFind("airportBuses", "busID", id);
            if (b == null) return Envelope.json(404, "No airport bus " + id, null);
            JsonObject r = busRow(b, lang);
            r.addProperty("busCityName", Store.text(b.get("busCityName"), lang));
            r.addProperty("busInterval", Store.str(b, "busInterval"));
            r.addProperty("busFirstTime", Store.str(b, "busFirstTime"));
            r.addProperty("busLastTime", Store.str(b, "busLastTime"));
            r.addProperty("favorYn", MainRoutes.isFavourite(store, FAV_AIRPORT_BUS, id, mbrId) ? "Y" : "N");
            r.addProperty("favorCnt", MainRoutes.favourites(store, FAV_AIRPORT_BUS, id, b));
            JsonArray stations = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("stops")) {
                JsonObject stop = e.getAsJsonObject();
                JsonObject s = store.seedFind("airportBusStops", "stationID", Store.str(stop, "stationID"));
                if (s == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("stationName", Store.text(s.get("name"), lang));
                o.addProperty("arsID", Store.str(s, "arsID"));
                o.addProperty("stationDirection", stop.get("direction").getAsInt());
                stations.add(o);
            }
            r.add("airportBusStationArrayList", stations);
            JsonObject body = new JsonObject();
            body.add("result", r);
            return Envelope.ok(body);
        });

        // the line's stop nearest to x (lng) / y (lat); 908 when none lies within airportBusNearMeters
        router.post("/v4/api/publicTrans/searchByNearAirportBus", req -> {
            String lang = req.lang("langSelCd"), id = req.param("busID", "");
            JsonObject b = store.seedFind("airportBuses", "busID", id);
            double lng = req.doubleParam("x", 0), lat = req.doubleParam("y", 0);
            double limit = store.seedObject("airportBusNear").get("meters").getAsDouble();
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            if (b != null && !(lng == 0 && lat == 0)) {
                for (JsonElement e : b.getAsJsonArray("stops")) {
                    JsonObject s = store.seedFind("airportBusStops", "stationID", Store.str(e.getAsJsonObject(), "stationID"));
                    if (s == null) continue;
                    double d = Store.distanceMeters(lat, lng, s.get("y").getAsDouble(), s.get("x").getAsDouble());
                    if (d < bestDistance) {
                        bestDistance = d;
                        best = s;
                    }
                }
            }
            if (best == null || bestDistance > limit) return Envelope.json(908, "No airport bus stop near", null);
            JsonObject near = new JsonObject();
            near.addProperty("stationID", best.get("stationID").getAsInt());
            near.addProperty("stationName", Store.text(best.get("name"), lang));
            near.addProperty("x", best.get("x").getAsDouble());
            near.addProperty("y", best.get("y").getAsDouble());
            JsonObject body = new JsonObject();
            body.add("busNearInfo", near);
            return Envelope.ok(body);
        });

        // an airport bus stop: the lines that stop there, distance from the user, favourites (type 6)
        router.post("/v4/api/publicTrans/searchAirBusStationInfo", req -> {
            String id = req.param("stationID", ""), lang = req.lang("langSelCd");
            JsonObject s = store.seedFind("airportBusStops", "stationID", id);
            if (s == null) return Envelope.json(404, "No airport bus stop " + id, null);
            JsonObject r = MainRoutes.stopInfo(req, store, s, FAV_AIRPORT_STOP, lang);
            JsonArray lanes = new JsonArray();
            Set<String> seen = new HashSet<String>();
            for (JsonElement e : store.seedArray("airportBuses")) {
                JsonObject b = e.getAsJsonObject();
                for (JsonElement st : b.getAsJsonArray("stops")) {
                    if (!Store.str(st.getAsJsonObject(), "stationID").equals(id) || !seen.add(Store.str(b, "busID"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("busNo", Store.str(b, "busNo"));
                    o.addProperty("type", 5);
                    o.addProperty("busStartPoint", Store.text(b.get("busStartPoint"), lang));
                    o.addProperty("busEndPoint", Store.text(b.get("busEndPoint"), lang));
                    lanes.add(o);
                }
            }
            r.add("lane", lanes);
            JsonObject body = new JsonObject();
            body.add("busDetailList", r);
            return Envelope.ok(body);
        });
    }

    /** busID, busNo, busStartPoint, busEndPoint of a line in the language. */
    private static JsonObject busRow(JsonObject b, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("busID", b.get("busID").getAsInt());
        o.addProperty("busNo", Store.str(b, "busNo"));
        o.addProperty("busStartPoint", Store.text(b.get("busStartPoint"), lang));
        o.addProperty("busEndPoint", Store.text(b.get("busEndPoint"), lang));
        return o;
    }
}
