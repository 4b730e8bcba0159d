// Stands in for the app's backend (test code): the member's favourites of transport (stations, bus stops,
// airport buses and their stops, map places, routes), for every screen that lists or changes them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Records of kind "favorites" (mbrId, type, favoritesId, fptId, poi, addr, lngit, latit, regDate; routes,
 * type 3, carry dptId, dptSrchType, avlSrchType, dptPoi, dptAddr, dptLngit, dptLatit and the avl fields).
 * Types: 0 station, 1 bus line, 2 bus stop, 3 route, 4/7 map place, 5 airport bus, 6 airport bus stop.
 * POST /v4/api/publicTrans/ selectFavoritesTransportation (by group, routes included),
 * selectFavoritesAirportLimousine (5 and 6), insertFavoritesTransportation (a toggle: the station and
 * stop detail screens send it both to add and to take away), insertFavoritesRoute, deleteFavorites.
 * Station and stop counts (seed favorCnt plus these records) are read by {@link MainRoutes#favourites}.
 */
final class FavoriteRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        // the member's favourites by group, newest first; the airport ones (5, 6) have a list of their own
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

        // adds the favourite, or takes it away when the member has it already
        router.post("/v4/api/publicTrans/insertFavoritesTransportation", req -> {
            final String mbrId = req.param("mbrId", ""), type = req.param("type", ""), id = req.param("favoritesId", "");
            if (mbrId.isEmpty() || type.isEmpty() || id.isEmpty()) return Envelope.json(400, "mbrId, type and favoritesId are needed", null);
            if (store.remove("favorites", r -> mbrId.equals(Store.str(r, "mbrId")) && type.equals(Store.str(r, "type"))
                    && id.equals(Store.str(r, "favoritesId"))) > 0) return Envelope.ok();
            JsonObject f = new JsonObject();
            f.addProperty("mbrId", mbrId);
            f.addProperty("favoritesId", id);
            f.addProperty("type", type);
            f.addProperty("fptId", id);
            for (String k : new String[]{"poi", "addr", "lngit", "latit"}) f.addProperty(k, req.param(k, ""));
            f.addProperty("regDate", stamp(store));
            store.add("favorites", f);
            return Envelope.ok();
        });

        // a route between two points, kept once per member and pair of points
        router.post("/v4/api/publicTrans/insertFavoritesRoute", req -> {
            final String mbrId = req.param("mbrId", ""), dpt = req.param("dptPoi", ""), avl = req.param("avlPoi", "");
            if (mbrId.isEmpty() || dpt.isEmpty() || avl.isEmpty()) return Envelope.json(400, "mbrId, dptPoi and avlPoi are needed", null);
            if (!store.records("favorites", r -> mbrId.equals(Store.str(r, "mbrId")) && "3".equals(Store.str(r, "type"))
                    && dpt.equals(Store.str(r, "dptPoi")) && avl.equals(Store.str(r, "avlPoi"))).isEmpty()) return Envelope.ok();
            JsonObject f = new JsonObject();
            f.addProperty("mbrId", mbrId);
            f.addProperty("favoritesId", "R" + store.nextSeq("routeFavorite"));
            f.addProperty("type", "3");
            f.addProperty("dptId", "");
            f.addProperty("avlId", "");
            for (String k : new String[]{"dptSrchType", "avlSrchType", "dptPoi", "dptAddr", "dptLngit", "dptLatit", "avlPoi", "avlAddr", "avlLngit", "avlLatit"})
                f.addProperty(k, req.param(k, ""));
            f.addProperty("regDate", stamp(store));
            store.add("favorites", f);
            return Envelope.ok();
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
            JsonObject body = new JsonObject();
            body.addProperty("deleted", n);
            return Envelope.ok(body);
        });
    }

    /** When a favourite was kept: yyyyMMddHHmmss and three digits that grow with each one, as the seed writes it. */
    static long stamp(Store store) {
        return Long.parseLong(Store.now("yyyyMMddHHmmss")) * 1000 + store.nextSeq("favoriteOrder") % 1000;
    }

    /** The member's favourites whose type is one of spec[1..], newest first. */
    private static List<JsonObject> favoritesOf(Store store, final String mbrId, final String[] spec) {
        final Set<String> types = new HashSet<String>();
        for (int i = 1; i < spec.length; i++) types.add(spec[i]);
        Predicate<JsonObject> mine = r -> !mbrId.isEmpty() && mbrId.equals(Store.str(r, "mbrId")) && types.contains(Store.str(r, "type"));
        List<JsonObject> l = new ArrayList<JsonObject>(store.records("favorites", mine));
        l.sort(Comparator.comparingDouble((JsonObject r) -> r.get("regDate").getAsDouble()).reversed());
        return l;
    }

    private static JsonObject trans(JsonObject f) {
        JsonObject t = new JsonObject();
        for (String k : new String[]{"favoritesId", "type", "fptId", "poi", "addr", "lngit", "latit"}) t.addProperty(k, Store.str(f, k));
        t.addProperty("regDate", f.get("regDate").getAsDouble());
        return t;
    }
}
