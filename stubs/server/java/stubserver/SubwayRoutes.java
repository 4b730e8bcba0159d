// Stands in for the app's backend (test code): the subway map, station and subway search routes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.dom4j.Element;

/**
 * POST /v4/api/publicTrans/selectFavoritesSubwayCount (the member's favourite of a station and its count;
 * the favourites themselves are FavoriteRoutes' records of kind "favorites", type 0); the station
 * search's logs POST /v4/api/trandMap/search/recommend, keyword and recomList (kept as records); its
 * tabs GET /v4/api/searchRecommend (popular stations, recommended keywords of the city) and OpenApi
 * RCMD_TOUR_SITE_LIST (recommended spots of the city). For the station screens: OpenApi
 * TOUR_PRODUCT_LIST (products near a station), and the pages /map/poi (a place or station on the map),
 * /mobile/content/pdInfoMap (places around a station) and /mobile/subwaySearch/list (places and
 * stations matching a keyword).
 */
final class SubwayRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {

        // favorYn of the station (stationId) for the member, favorCnt as the station info counts it
        router.post("/v4/api/publicTrans/selectFavoritesSubwayCount", req -> {
            String id = req.param("stationId", ""), mbrId = req.param("mbrId", "");
            JsonObject s = store.seedFind("stations", "stationID", id);
            if (s == null) s = store.seedFind("subwayStations", "stationID", id);
            JsonObject body = new JsonObject();
            body.addProperty("favorYn", MainRoutes.isFavourite(store, "0", id, mbrId) ? "Y" : "N");
            body.addProperty("favorCnt", MainRoutes.favourites(store, "0", id, s == null ? new JsonObject() : s));
            return Envelope.ok(body);
        });

        // the station search's trend logs: tab clicks, keyword clicks and the lists shown
        for (final String kind : new String[]{"recommend", "keyword", "recomList"}) {
            router.post("/v4/api/trandMap/search/" + kind, req -> {
                store.add("trendSearch." + kind, MainRoutes.record(req));
                return Envelope.ok();
            });
        }

        // popular station codes and recommended keywords (with their Korean forms) of the city
        router.get("/v4/api/searchRecommend", req -> {
            String lang = req.lang("langSelCd");
            JsonObject city = store.seedObject("subwaySearch").getAsJsonObject(req.param("cityCd", "SE"));
            JsonArray popular = new JsonArray(), keywords = new JsonArray(), korean = new JsonArray();
            if (city != null) {
                popular = city.getAsJsonArray("popular");
                for (JsonElement e : city.getAsJsonArray("keywords")) {
                    keywords.add(Store.text(e.getAsJsonObject().get("text"), lang));
                    korean.add(Store.str(e.getAsJsonObject(), "kor"));
                }
            }
            JsonObject body = new JsonObject();
            body.add("popularStationList", popular);
            body.add("recommendKeywordList", keywords);
            body.add("recommendKeywordListKor", korean);
            return Envelope.ok(body);
        });

        // recommended spots of the city: the places of the seed with their listing fields
        router.openApi("RCMD_TOUR_SITE_LIST", req -> {
            String city = req.param("city_cd", "SE");
            Envelope.Xml xml = Envelope.xmlOk();
            Element data = xml.data();
            for (JsonElement e : store.seedArray("tourSites")) {
                JsonObject t = e.getAsJsonObject(), p = store.seedFind("places", "pdId", Store.str(t, "pdId"));
                if (p == null || !Store.forCity(p, city)) continue;
                Element f = data.addElement("fav_info");
                placeFields(req, f, t, p);
                Envelope.Xml.add(f, "order_num", Store.str(t, "orderNum"));
            }
            return xml.reply();
        });

        // products near the station (scode = station code of the app's table), of one category or all
        router.openApi("TOUR_PRODUCT_LIST", req -> {
            JsonObject station = store.seedFind("subwayStations", "code", req.param("scode", ""));
            if (station == null) return Envelope.xmlError("2001", "No station " + req.param("scode", "")).reply();
            String cate = req.param("cate_id", "");
            double radius = radius(store);
            Envelope.Xml xml = Envelope.xmlOk();
            Element data = xml.data();
            for (JsonElement e : store.seedArray("tourProducts")) {
                JsonObject t = e.getAsJsonObject(), p = store.seedFind("places", "pdId", Store.str(t, "pdId"));
                if (p == null || (!cate.isEmpty() && !cate.equals(Store.str(t, "cateId")))) continue;
                double d = Store.distanceMeters(station.get("y").getAsDouble(), station.get("x").getAsDouble(),
                        p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                if (d > radius) continue;
                placeFields(req, data.addElement("fav_info"), t, p);
            }
            return xml.reply();
        });

        // ---------------------------------------------------------------- pages

        // a place or a station (pdId = station id) on the map, with the places around it
        router.get("/map/poi", req -> {
            String lang = WebPages.lang(req), id = req.param("pdId", "");
            JsonObject s = store.seedFind("subwayStations", "stationID", id);
            JsonObject p = s != null ? null : store.seedFind("places", "pdId", id);
            double lat = req.doubleParam("lat", s != null ? s.get("y").getAsDouble() : p != null ? p.get("lat").getAsDouble() : 0);
            double lng = req.doubleParam("lng", s != null ? s.get("x").getAsDouble() : p != null ? p.get("lng").getAsDouble() : 0);
            String title = s != null ? Store.text(s.get("name"), lang) : p != null ? Store.text(p.get("name"), lang) : req.param("name", "");
            return Reply.html(Html.page(title, "<p class=\"position\">" + lat + ", " + lng + "</p>\n"
                    + Html.links(placesAround(store, lang, lat, lng, 1000), "")));
        });

        // places around a station (stationSeq = station code); a place link opens it in the app
        router.get("/mobile/content/pdInfoMap", req -> {
            String lang = WebPages.lang(req);
            JsonObject s = store.seedFind("subwayStations", "code", req.param("stationSeq", ""));
            if (s == null) return Reply.html(Html.page(Store.text(store.seedObject("pageTitles").get("empty"), lang), ""));
            return Reply.html(Html.page(Store.text(s.get("name"), lang),
                    Html.links(placesAround(store, lang, s.get("y").getAsDouble(), s.get("x").getAsDouble(), radius(store)),
                            Store.text(store.seedObject("pageTitles").get("empty"), lang))));
        });

        // places and stations whose name holds the keyword (any language)
        router.get("/mobile/subwaySearch/list", req -> {
            String lang = WebPages.lang(req), word = req.param("searchWord", "").trim().toLowerCase(java.util.Locale.ROOT);
            java.util.List<String[]> hits = new java.util.ArrayList<String[]>();
            if (!word.isEmpty()) {
                for (JsonElement e : store.seedArray("places")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Transit.nameMatches(p.get("name"), word)) hits.add(new String[]{Store.text(p.get("name"), lang), "contentview:pdId=" + Store.str(p, "pdId")});
                }
                for (JsonElement e : store.seedArray("subwayStations")) {
                    JsonObject st = e.getAsJsonObject();
                    if (Transit.nameMatches(st.get("name"), word)) hits.add(new String[]{Store.text(st.get("name"), lang), req.absolute("/mobile/content/pdInfoMap?stationSeq=" + Store.str(st, "code"))});
                }
            }
            store.increment("tourSearch");
            return Reply.html(Html.page(req.param("searchWord", ""), Html.links(hits, Store.text(store.seedObject("pageTitles").get("empty"), lang))));
        });
    }

    /** Metres around a station within which its tourist products and places are listed. */
    private static double radius(Store store) {
        JsonElement r = store.seedObject("tourProductArea").get("radius");
        return r != null ? r.getAsDouble() : 3000;
    }

    /** Links to the places within radius metres of the point, nearest first (contentview: opens one in the app). */
    static java.util.List<String[]> placesAround(Store store, String lang, double lat, double lng, double radius) {
        java.util.List<Object[]> near = new java.util.ArrayList<Object[]>();
        for (JsonElement e : store.seedArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = Store.distanceMeters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d <= radius) near.add(new Object[]{d, p});
        }
        near.sort(java.util.Comparator.comparingDouble(o -> (Double) o[0]));
        java.util.List<String[]> links = new java.util.ArrayList<String[]>();
        for (Object[] o : near) {
            JsonObject p = (JsonObject) o[1];
            links.add(new String[]{Store.text(p.get("name"), lang) + " (" + Math.round((Double) o[0]) + " m)", "contentview:pdId=" + Store.str(p, "pdId")});
        }
        return links;
    }

    /** Languages of the XML name_x / summ_info_x fields: x, API code. The plain field is Korean. */
    static final String[][] XML_LANGS = {{"simp", "01"}, {"orig", "02"}, {"eng", "04"}, {"jap", "05"}, {"mal", "06"}};

    /** The listing fields of a place (p of seed "places") as the tour lists read them; t gives id, category, price. */
    static void placeFields(Request req, Element f, JsonObject t, JsonObject p) {
        Envelope.Xml.add(f, "product_id", Store.str(p, "pdId"));
        Envelope.Xml.add(f, "cate_id", Store.str(t, "cateId"));
        Envelope.Xml.add(f, "fav_lank", Store.str(t, "favLank"));
        Envelope.Xml.add(f, "latitude", Store.str(p, "lat"));
        Envelope.Xml.add(f, "longitude", Store.str(p, "lng"));
        Envelope.Xml.add(f, "summ_info", Store.text(p.get("summary"), "03"));
        for (String[] l : XML_LANGS) Envelope.Xml.add(f, "summ_info_" + l[0], Store.text(p.get("summary"), l[1]));
        Envelope.Xml.add(f, "name", Store.text(p.get("name"), "03"));
        for (String[] l : XML_LANGS) Envelope.Xml.add(f, "name_" + l[0], Store.text(p.get("name"), l[1]));
        Envelope.Xml.add(f, "prime_cost", Store.str(t, "primeCost"));
        Envelope.Xml.add(f, "prime_cost_cny", Store.str(t, "primeCostCny"));
        Envelope.Xml.add(f, "remaining", Store.str(t, "remaining"));
        Envelope.Xml.add(f, "thumb_url", req.absolute(Store.str(p, "thumbImg")));
        Envelope.Xml.add(f, "view_lang", "01,02,04,05,06");
        Envelope.Xml.add(f, "view_type", Store.str(t, "viewType"));
    }
}
