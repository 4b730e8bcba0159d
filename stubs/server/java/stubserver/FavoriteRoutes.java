// Stands in for the app's backend (test code): the favourites the search and route screens list and change.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Favourites kept per member: transport ones (kind "favorites": mbrId, type, favoritesId, poi, addr,
 * lngit, latit, regDate; routes are type 3 with dpt and avl fields) and places (kind "placeFavorites":
 * memberId, pdId). POST /v4/api/publicTrans/selectFavoritesTransportation lists them by group,
 * insertFavoritesTransportation adds one, deleteFavorites removes the chosen ones or all of a type; POST
 * /v4/api/poi/favorites lists the places with their distance from the position sent.
 * The favourites screens of my page and the place screens use the same routes: {@link #shared} keeps
 * whichever feature registers a route first, so these stay in step with theirs.
 */
final class FavoriteRoutes implements Feature {

    /** Registers a route that another feature may serve too; the first one registered is kept. */
    static void shared(Runnable registration) {
        try {
            registration.run();
        } catch (IllegalStateException servedAlready) {
            // another feature answers this route
        }
    }

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        final Transit transit = new Transit(store);

        shared(() -> router.post("/v4/api/publicTrans/selectFavoritesTransportation", req -> {
            final String mbrId = req.param("mbrId", "");
            JsonObject favorites = new JsonObject();
            favorites.addProperty("mbrId", mbrId);
            String[][] groups = {{"subway", "0"}, {"busstation", "2", "6"}, {"bus", "5"}, {"mapPoi", "4", "1", "7"}, {"route", "3"}};
            for (String[] g : groups) {
                final Set<String> types = new HashSet<String>(Arrays.asList(g).subList(1, g.length));
                JsonArray list = new JsonArray();
                for (JsonObject r : store.records("favorites", r -> !mbrId.isEmpty() && mbrId.equals(Store.str(r, "mbrId"))
                        && types.contains(Store.str(r, "type")))) {
                    r.remove("mbrId");
                    list.add(r);
                }
                favorites.add(g[0], list);
            }
            JsonObject body = new JsonObject();
            body.add("favorites", favorites);
            return Envelope.ok(body);
        }));

        shared(() -> router.post("/v4/api/publicTrans/insertFavoritesTransportation", req -> {
            final String mbrId = req.param("mbrId", ""), type = req.param("type", ""), id = req.param("favoritesId", "");
            if (mbrId.isEmpty() || id.isEmpty()) return Envelope.json(400, "mbrId and favoritesId are needed", null);
            if (store.records("favorites", r -> mbrId.equals(Store.str(r, "mbrId")) && type.equals(Store.str(r, "type"))
                    && id.equals(Store.str(r, "favoritesId"))).isEmpty()) {
                JsonObject rec = new JsonObject();
                rec.addProperty("mbrId", mbrId);
                rec.addProperty("favoritesId", id);
                rec.addProperty("type", type);
                rec.addProperty("fptId", id);
                rec.addProperty("poi", req.param("poi", ""));
                rec.addProperty("addr", req.param("addr", ""));
                rec.addProperty("lngit", req.param("lngit", ""));
                rec.addProperty("latit", req.param("latit", ""));
                rec.addProperty("regDate", System.currentTimeMillis());
                store.add("favorites", rec);
            }
            return Envelope.ok();
        }));

        // delType 1: all of the type; 0: the ids in favoritesIds ("id,id" or "type|id,...") or airData ("type|id,...")
        shared(() -> router.post("/v4/api/publicTrans/deleteFavorites", req -> {
            final String mbrId = req.param("mbrId", ""), type = req.param("type", "");
            final boolean all = "1".equals(req.param("delType"));
            final Set<String> keys = new HashSet<String>();
            for (String list : new String[]{req.param("favoritesIds", ""), req.param("airData", "")}) {
                for (String one : list.split(",")) {
                    if (one.trim().isEmpty()) continue;
                    keys.add(one.contains("|") ? one.trim() : type + "|" + one.trim());
                }
            }
            int n = store.remove("favorites", r -> mbrId.equals(Store.str(r, "mbrId"))
                    && (all ? type.equals(Store.str(r, "type")) : keys.contains(Store.str(r, "type") + "|" + Store.str(r, "favoritesId"))));
            return Envelope.json(200, n + " removed", null);
        }));

        shared(() -> router.post("/v4/api/poi/favorites", req -> {
            final String memberId = req.param("memberId", ""), lang = req.lang("langCd");
            double lat = req.doubleParam("lat", 0), lng = req.doubleParam("lng", 0);
            JsonArray poiList = new JsonArray();
            List<JsonObject> kept = store.records("placeFavorites", r -> !memberId.isEmpty()
                    && (memberId.equals(Store.str(r, "memberId")) || memberId.equals(Store.str(r, "mbrId"))));
            for (JsonObject r : kept) {
                for (Transit.Place p : transit.places) {
                    if (!p.pdId.equals(Store.str(r, "pdId"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.pdId);
                    o.addProperty("type", "0");
                    o.addProperty("name", p.name(lang));
                    o.addProperty("summary", Store.text(p.data.get("summary"), lang));
                    o.addProperty("thumbImg", req.absolute(Store.str(p.data, "thumbImg")));
                    o.addProperty("distance", lat == 0 && lng == 0 ? 0 : Math.round(Store.distanceMeters(lat, lng, p.lat, p.lng)));
                    o.addProperty("viewType", Store.str(p.data, "viewType"));
                    o.addProperty("lat", p.lat);
                    o.addProperty("lng", p.lng);
                    o.addProperty("regDate", r.has("regDate") ? r.get("regDate").getAsDouble() : 0);
                    poiList.add(o);
                }
            }
            JsonObject body = new JsonObject();
            body.add("poiList", poiList);
            return Envelope.ok(body);
        }));
    }
}
