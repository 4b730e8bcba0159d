// Stands in for the app's backend (test code): the places, stations, stops and lines the stand-in knows.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transit network and the places of the seed, read once per server: subway lines
 * (routeSubwayLines), bus stops (seed busStations and routeBusStops) and bus lines (routeBusLines),
 * places (seed places, with their kind from searchPlaceKinds), inter-city terminals
 * and services. Used by the search and route features.
 */
final class Transit {

    /** A station of a subway line or a bus stop; x = longitude, y = latitude. */
    static final class Stop {
        final int id;
        final String cityCd;
        final double x, y;
        final JsonElement name;
        final String arsID;
        final Line line;            // subway: its line; bus stops: null (lines pass them)
        final int index;            // position on the subway line
        final double minutes;       // subway: minutes from the previous station

        Stop(int id, String cityCd, double x, double y, JsonElement name, String arsID, Line line, int index, double minutes) {
            this.id = id;
            this.cityCd = cityCd;
            this.x = x;
            this.y = y;
            this.name = name;
            this.arsID = arsID;
            this.line = line;
            this.index = index;
            this.minutes = minutes;
        }

        String name(String lang) {
            return Store.text(name, lang);
        }
    }

    /** A subway or bus line: its stops in order. */
    static final class Line {
        final boolean subway;
        final String cityCd;
        final String key;           // "SE-1" for subway line 1 of Seoul, "bus-7017" for a bus
        final JsonElement name;     // subway line name / airport bus title
        final String busNo;
        final int busID, type, subwayCode, subwayCityCode;
        final boolean airport;
        final List<Stop> stops = new ArrayList<Stop>();

        Line(boolean subway, String cityCd, String key, JsonElement name, String busNo, int busID, int type,
             int subwayCode, int subwayCityCode, boolean airport) {
            this.subway = subway;
            this.cityCd = cityCd;
            this.key = key;
            this.name = name;
            this.busNo = busNo;
            this.busID = busID;
            this.type = type;
            this.subwayCode = subwayCode;
            this.subwayCityCode = subwayCityCode;
            this.airport = airport;
        }
    }

    /** A place of the seed with its kind (area, landmark, shopping, restaurant). */
    static final class Place {
        final JsonObject data;
        final String pdId, cityCd, kind;
        final double lat, lng;
        final int rank;

        Place(JsonObject data, String kind, int rank) {
            this.data = data;
            this.pdId = Store.str(data, "pdId");
            this.cityCd = Store.str(data, "cityCd");
            this.lat = data.get("lat").getAsDouble();
            this.lng = data.get("lng").getAsDouble();
            this.kind = kind;
            this.rank = rank;
        }

        String name(String lang) {
            return Store.text(data.get("name"), lang);
        }
    }

    final List<Line> subwayLines = new ArrayList<Line>();
    final List<Line> busLines = new ArrayList<Line>();
    final Map<Integer, Stop> stations = new LinkedHashMap<Integer, Stop>();
    final Map<Integer, Stop> busStops = new LinkedHashMap<Integer, Stop>();
    final List<Place> places = new ArrayList<Place>();
    final JsonObject cities, fares, terminals;
    final List<JsonObject> districts = new ArrayList<JsonObject>(), services = new ArrayList<JsonObject>();
    /** Seed favourites of stations and stops (favorCnt of seed stations / busStations) by id. */
    final Map<Integer, Integer> seedFavourites = new LinkedHashMap<Integer, Integer>();

    Transit(Store store) {
        for (JsonElement e : store.seedArray("routeSubwayLines")) {
            JsonObject l = e.getAsJsonObject();
            Line line = new Line(true, Store.str(l, "cityCd"), Store.str(l, "cityCd") + "-" + Store.str(l, "line"), l.get("name"),
                    "", 0, 0, l.get("subwayCode").getAsInt(), l.get("subwayCityCode").getAsInt(), false);
            for (JsonElement se : l.getAsJsonArray("stations")) {
                JsonObject s = se.getAsJsonObject();
                Stop stop = new Stop(s.get("stationID").getAsInt(), line.cityCd, s.get("x").getAsDouble(), s.get("y").getAsDouble(),
                        s.get("name"), "", line, line.stops.size(), s.get("min").getAsDouble());
                line.stops.add(stop);
                stations.put(stop.id, stop);
            }
            subwayLines.add(line);
        }
        List<JsonElement> stops = new ArrayList<JsonElement>();
        for (JsonElement e : store.seedArray("busStations")) stops.add(e);
        for (JsonElement e : store.seedArray("routeBusStops")) stops.add(e);
        for (JsonElement e : stops) {
            JsonObject s = e.getAsJsonObject();
            Stop stop = new Stop(s.get("stationID").getAsInt(), Store.str(s, "cityCd"), s.get("x").getAsDouble(), s.get("y").getAsDouble(),
                    s.get("name"), Store.str(s, "arsID"), null, 0, 0);
            busStops.put(stop.id, stop);
            if (s.has("favorCnt")) seedFavourites.put(stop.id, s.get("favorCnt").getAsInt());
        }
        for (JsonElement e : store.seedArray("routeBusLines")) {
            JsonObject l = e.getAsJsonObject();
            Line line = new Line(false, Store.str(l, "cityCd"), "bus-" + Store.str(l, "busNo"), l.get("name"), Store.str(l, "busNo"),
                    l.get("busID").getAsInt(), l.get("type").getAsInt(), 0, 0, l.has("airport") && l.get("airport").getAsBoolean());
            for (JsonElement id : l.getAsJsonArray("stops")) {
                Stop s = busStops.get(id.getAsInt());
                if (s != null) line.stops.add(s);
            }
            busLines.add(line);
        }
        for (JsonElement e : store.seedArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("favorCnt")) seedFavourites.put(s.get("stationID").getAsInt(), s.get("favorCnt").getAsInt());
        }
        JsonObject kinds = store.seedObject("searchPlaceKinds");
        for (JsonElement e : store.seedArray("places")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject k = kinds.has(Store.str(p, "pdId")) ? kinds.getAsJsonObject(Store.str(p, "pdId")) : p;
            places.add(new Place(p, k.has("kind") ? Store.str(k, "kind") : "area", k.has("rank") ? k.get("rank").getAsInt() : 0));
        }
        cities = store.seedObject("routeCities");
        fares = store.seedObject("routeFares");
        terminals = store.seedObject("routeTerminals");
        for (JsonElement e : store.seedArray("routeDistricts")) districts.add(e.getAsJsonObject());
        for (JsonElement e : store.seedArray("routeServices")) services.add(e.getAsJsonObject());
    }

    /** The bus lines that stop at the stop. */
    List<Line> linesAt(Stop stop) {
        List<Line> out = new ArrayList<Line>();
        for (Line l : busLines) if (l.stops.contains(stop)) out.add(l);
        return out;
    }

    /** Metres between two points given as (lng, lat). */
    static double meters(double x1, double y1, double x2, double y2) {
        return Store.distanceMeters(y1, x1, y2, x2);
    }

    /** The city whose centre is nearest to the point (lng, lat). */
    String cityOf(double x, double y) {
        String best = "SE";
        double bestD = Double.MAX_VALUE;
        for (Map.Entry<String, JsonElement> c : cities.entrySet()) {
            JsonObject o = c.getValue().getAsJsonObject();
            double d = meters(x, y, o.get("x").getAsDouble(), o.get("y").getAsDouble());
            if (d < bestD) {
                bestD = d;
                best = c.getKey();
            }
        }
        return best;
    }

    /** True when the text, lower-cased, contains the keyword in any language of the name. */
    static boolean nameMatches(JsonElement name, String keyword) {
        return matchRank(name, keyword) >= 0;
    }

    /**
     * How well the keyword matches a name in any of its languages: 0 the whole name, 1 its start, 2
     * inside it; -1 no match. Case and spaces are ignored.
     */
    static int matchRank(JsonElement name, String keyword) {
        String k = fold(keyword);
        if (k.isEmpty() || name == null || name.isJsonNull()) return -1;
        List<String> texts = new ArrayList<String>();
        if (name.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : name.getAsJsonObject().entrySet()) texts.add(e.getValue().getAsString());
        } else {
            texts.add(name.getAsString());
        }
        int best = -1;
        for (String t : texts) {
            String f = fold(t);
            int r = f.equals(k) ? 0 : f.startsWith(k) ? 1 : f.contains(k) ? 2 : -1;
            if (r >= 0 && (best < 0 || r < best)) best = r;
        }
        return best;
    }

    static String fold(String s) {
        return s == null ? "" : s.toLowerCase(java.util.Locale.ROOT).replaceAll("[\\s\\-]", "");
    }
}
