// Stands in for the app's backend (test code): public transport journeys computed on the stand-in's network.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * Finds journeys between two points over the subway and bus lines of {@link Transit}: walk to a stop
 * (at most {@link #MAX_WALK} m), ride, change where stops are close, walk to the end. Cheapest total
 * minutes win (Dijkstra over line-and-stop nodes); alternatives come from banning, in turn, each line
 * the best journey rides. Between cities it lists the train, express/intercity bus and air services
 * that stop in both cities. Replies follow the app's PubTransPathInfo / PubTransPathDetailInfo shapes.
 */
final class Journeys {

    static final double MAX_WALK = 700, MAX_CHANGE_WALK = 300;
    static final double WALK_M_PER_MIN = 75, BUS_M_PER_MIN = 333, WAIT_MIN = 4;

    /** Which lines a search may ride. */
    enum Modes { SUBWAY, BUS, ANY }

    private final Transit transit;

    Journeys(Transit transit) {
        this.transit = transit;
    }

    /** One ride of a journey: a line from stop index a to stop index b (b may be below a). */
    static final class Ride {
        final Transit.Line line;
        final int from, to;

        Ride(Transit.Line line, int from, int to) {
            this.line = line;
            this.from = from;
            this.to = to;
        }
    }

    /** A journey: its rides in order and its minutes. */
    static final class Journey {
        final List<Ride> rides;
        final double minutes;

        Journey(List<Ride> rides, double minutes) {
            this.rides = rides;
            this.minutes = minutes;
        }

        boolean uses(boolean subway) {
            for (Ride r : rides) if (r.line.subway == subway) return true;
            return false;
        }

        String key() {
            StringBuilder b = new StringBuilder();
            for (Ride r : rides) b.append(r.line.key).append('/');
            return b.toString();
        }
    }

    // ---------------------------------------------------------------- search within a city

    /** The quickest journeys (at most three per kind: subway, bus, both), quickest first. */
    List<Journey> within(double sx, double sy, double ex, double ey) {
        List<Journey> out = new ArrayList<Journey>();
        Set<String> seen = new HashSet<String>();
        for (Modes m : Modes.values()) {
            Journey best = best(sx, sy, ex, ey, m, Collections.<Transit.Line>emptySet());
            if (best == null) continue;
            List<Journey> kind = new ArrayList<Journey>();
            kind.add(best);
            for (Ride r : best.rides) {
                Journey alt = best(sx, sy, ex, ey, m, Collections.singleton(r.line));
                if (alt != null) kind.add(alt);
            }
            int taken = 0;
            for (Journey j : kind) {
                boolean both = j.uses(true) && j.uses(false);
                if (m == Modes.ANY && !both) continue;
                if (taken < 3 && seen.add(j.key())) {
                    out.add(j);
                    taken++;
                }
            }
        }
        out.sort((a, b) -> Double.compare(a.minutes, b.minutes));
        return out;
    }

    /** Node of the search: a stop of a line, or the end (line null). */
    private static final class Node implements Comparable<Node> {
        final Transit.Line line;
        final int index;
        final double cost;
        final Node prev;
        final boolean walked;       // reached by walking (from the start or a change)

        Node(Transit.Line line, int index, double cost, Node prev, boolean walked) {
            this.line = line;
            this.index = index;
            this.cost = cost;
            this.prev = prev;
            this.walked = walked;
        }

        @Override
        public int compareTo(Node o) {
            return Double.compare(cost, o.cost);
        }
    }

    Journey best(double sx, double sy, double ex, double ey, Modes modes, Set<Transit.Line> banned) {
        List<Transit.Line> lines = new ArrayList<Transit.Line>();
        for (Transit.Line l : transit.subwayLines) if (modes != Modes.BUS && !banned.contains(l)) lines.add(l);
        for (Transit.Line l : transit.busLines) {
            // an airport bus only for a trip to or from its airport stop
            boolean airportTrip = !l.airport || near(l.stops.get(0), sx, sy) || near(l.stops.get(0), ex, ey);
            if (modes != Modes.SUBWAY && !banned.contains(l) && airportTrip) lines.add(l);
        }
        PriorityQueue<Node> queue = new PriorityQueue<Node>();
        for (Transit.Line l : lines) {
            for (int i = 0; i < l.stops.size(); i++) {
                double d = Transit.meters(sx, sy, l.stops.get(i).x, l.stops.get(i).y);
                if (d <= MAX_WALK) queue.add(new Node(l, i, walkMinutes(d) + WAIT_MIN, null, true));
            }
        }
        Set<String> done = new HashSet<String>();
        while (!queue.isEmpty()) {
            Node n = queue.poll();
            if (n.line == null) return toJourney(n);
            if (!done.add(n.line.key + "#" + n.index + (n.walked ? "w" : "r"))) continue;
            Transit.Stop here = n.line.stops.get(n.index);
            if (!n.walked) {
                // off here: to the end, or to another line close by
                double toEnd = Transit.meters(here.x, here.y, ex, ey);
                if (toEnd <= MAX_WALK) queue.add(new Node(null, 0, n.cost + walkMinutes(toEnd), n, true));
                for (Transit.Line l : lines) {
                    if (l == n.line) continue;
                    for (int i = 0; i < l.stops.size(); i++) {
                        Transit.Stop s = l.stops.get(i);
                        double d = Transit.meters(here.x, here.y, s.x, s.y);
                        if (d <= MAX_CHANGE_WALK) queue.add(new Node(l, i, n.cost + walkMinutes(d) + WAIT_MIN, n, true));
                    }
                }
            }
            for (int step : new int[]{-1, 1}) {
                int next = n.index + step;
                if (next < 0 || next >= n.line.stops.size()) continue;
                if (n.prev != null && !n.walked && n.prev.line == n.line && n.prev.index == next) continue;
                queue.add(new Node(n.line, next, n.cost + hopMinutes(n.line, n.index, next), n, false));
            }
        }
        return null;
    }

    private static boolean near(Transit.Stop s, double x, double y) {
        return Transit.meters(s.x, s.y, x, y) <= MAX_WALK;
    }

    /** Rebuilds the rides from the end node back to the first boarding. */
    private static Journey toJourney(Node end) {
        List<Node> chain = new ArrayList<Node>();
        for (Node n = end.prev; n != null; n = n.prev) chain.add(0, n);
        List<Ride> rides = new ArrayList<Ride>();
        int i = 0;
        while (i < chain.size()) {
            Node board = chain.get(i);
            int j = i;
            while (j + 1 < chain.size() && !chain.get(j + 1).walked && chain.get(j + 1).line == board.line) j++;
            if (j > i) rides.add(new Ride(board.line, board.index, chain.get(j).index));
            i = j + 1;
        }
        return new Journey(rides, end.cost);
    }

    static double walkMinutes(double meters) {
        return meters / WALK_M_PER_MIN;
    }

    /** Minutes between neighbouring stops: the subway's own figure, buses at city speed plus a stop. */
    static double hopMinutes(Transit.Line line, int a, int b) {
        if (line.subway) return line.stops.get(Math.max(a, b)).minutes;
        Transit.Stop s = line.stops.get(a), t = line.stops.get(b);
        return Transit.meters(s.x, s.y, t.x, t.y) / BUS_M_PER_MIN + 1;
    }

    // ---------------------------------------------------------------- the reply shapes

    /** The path object: pathType, info and subPathList, as PubTransPathInfo.Path reads them. */
    JsonObject path(Journey j, double sx, double sy, double ex, double ey, String lang) {
        JsonObject p = new JsonObject();
        p.addProperty("pathType", j.uses(true) && j.uses(false) ? 3 : j.uses(true) ? 1 : 2);
        JsonArray subs = subPaths(j, sx, sy, ex, ey, lang);
        p.add("info", info(j, subs, lang));
        p.add("subPathList", subs);
        return p;
    }

    JsonObject info(Journey j, JsonArray subs, String lang) {
        int walk = 0, time = 0, bus = 0, subway = 0;
        double rideMeters = 0;
        for (JsonElement e : subs) {
            JsonObject s = e.getAsJsonObject();
            time += s.get("sectionTime").getAsInt();
            int kind = s.get("trafficType").getAsInt();
            if (kind == 3) walk += s.get("distance").getAsInt();
            else rideMeters += s.get("distance").getAsInt();
            if (kind == 1) subway++;
            if (kind == 2) bus++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalTime", time);
        info.addProperty("totalWalk", walk);
        info.addProperty("payment", fare(j, rideMeters));
        info.addProperty("busTransitCount", bus);
        info.addProperty("subwayTransitCount", subway);
        info.addProperty("firstStartStation", j.rides.isEmpty() ? "" : j.rides.get(0).line.stops.get(j.rides.get(0).from).name(lang));
        Ride last = j.rides.isEmpty() ? null : j.rides.get(j.rides.size() - 1);
        info.addProperty("lastEndStation", last == null ? "" : last.line.stops.get(last.to).name(lang));
        info.addProperty("totalDistance", Math.round(rideMeters + walk));
        return info;
    }

    /**
     * Fare of the city's integrated tariff: the highest base fare among the kinds ridden, 100 more for
     * every 5 km past 10 km; an airport bus costs its own fare on top.
     */
    int fare(Journey j, double rideMeters) {
        if (j.rides.isEmpty()) return 0;
        JsonObject f = transit.fares.has(j.rides.get(0).line.cityCd)
                ? transit.fares.getAsJsonObject(j.rides.get(0).line.cityCd) : new JsonObject();
        int base = 0, airport = 0;
        for (Ride r : j.rides) {
            if (r.line.airport) airport = Math.max(airport, f.has("airport") ? f.get("airport").getAsInt() : 0);
            else base = Math.max(base, f.has(r.line.subway ? "subway" : "bus") ? f.get(r.line.subway ? "subway" : "bus").getAsInt() : 0);
        }
        int extra = rideMeters > 10000 ? (int) Math.ceil((rideMeters - 10000) / 5000) * 100 : 0;
        return base + airport + (base > 0 ? extra : 0);
    }

    /** Walk, ride, (walk, ride)..., walk: the legs as PubTransPathInfo.SubPath reads them. */
    JsonArray subPaths(Journey j, double sx, double sy, double ex, double ey, String lang) {
        JsonArray out = new JsonArray();
        double x = sx, y = sy;
        for (Ride r : j.rides) {
            Transit.Stop board = r.line.stops.get(r.from), alight = r.line.stops.get(r.to);
            out.add(walk(x, y, board.x, board.y));
            out.add(ride(r, lang));
            x = alight.x;
            y = alight.y;
        }
        out.add(walk(x, y, ex, ey));
        return out;
    }

    static JsonObject walk(double x1, double y1, double x2, double y2) {
        double d = Transit.meters(x1, y1, x2, y2);
        JsonObject w = new JsonObject();
        w.addProperty("trafficType", 3);
        w.addProperty("distance", (int) Math.round(d));
        w.addProperty("sectionTime", (int) Math.round(walkMinutes(d)));
        w.addProperty("stationCount", 0);
        w.addProperty("startName", "");
        w.addProperty("endName", "");
        w.addProperty("startX", x1);
        w.addProperty("startY", y1);
        w.addProperty("endX", x2);
        w.addProperty("endY", y2);
        return w;
    }

    static JsonObject ride(Ride r, String lang) {
        Transit.Stop board = r.line.stops.get(r.from), alight = r.line.stops.get(r.to);
        int step = r.to > r.from ? 1 : -1;
        double meters = 0, minutes = 0;
        for (int i = r.from; i != r.to; i += step) {
            Transit.Stop a = r.line.stops.get(i), b = r.line.stops.get(i + step);
            meters += Transit.meters(a.x, a.y, b.x, b.y);
            minutes += hopMinutes(r.line, i, i + step);
        }
        JsonObject s = new JsonObject();
        s.addProperty("trafficType", r.line.subway ? 1 : 2);
        s.addProperty("distance", (int) Math.round(meters));
        s.addProperty("sectionTime", (int) Math.round(minutes));
        s.addProperty("stationCount", Math.abs(r.to - r.from));
        // the direction: the last stop of the line that way
        Transit.Stop terminus = r.line.stops.get(step > 0 ? r.line.stops.size() - 1 : 0);
        s.addProperty("way", terminus.name(lang));
        s.addProperty("door", "null");
        s.addProperty("startName", board.name(lang));
        s.addProperty("startX", board.x);
        s.addProperty("startY", board.y);
        s.addProperty("startID", board.id);
        s.addProperty("endName", alight.name(lang));
        s.addProperty("endX", alight.x);
        s.addProperty("endY", alight.y);
        s.addProperty("endID", alight.id);
        JsonObject lane = new JsonObject();
        if (r.line.subway) {
            lane.addProperty("name", Store.text(r.line.name, lang));
            lane.addProperty("type", 0);
            lane.addProperty("subwayCode", r.line.subwayCode);
            lane.addProperty("subwayCityCode", r.line.subwayCityCode);
        } else {
            lane.addProperty("busNo", r.line.busNo);
            lane.addProperty("type", r.line.type);
            lane.addProperty("busID", r.line.busID);
        }
        JsonArray lanes = new JsonArray();
        lanes.add(lane);
        s.add("lane", lanes);
        return s;
    }

    // ---------------------------------------------------------------- between cities

    /**
     * Offers of one mode (train, bus, air) between the two cities: every service that stops in both,
     * either way along it, as PubTransPathInfo.Obj reads them, quickest first.
     */
    JsonObject offers(String mode, String fromCity, String toCity, String lang) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject svc : transit.services) {
            if (!mode.equals(Store.str(svc, "mode"))) continue;
            JsonArray stops = svc.getAsJsonArray("stops");
            int a = -1, b = -1;
            for (int i = 0; i < stops.size(); i++) {
                String city = Store.str(transit.terminals.getAsJsonObject(stops.get(i).getAsJsonArray().get(0).getAsString()), "cityCd");
                if (city.equals(fromCity) && a < 0) a = i;
                if (city.equals(toCity) && b < 0) b = i;
            }
            if (a < 0 || b < 0) continue;
            JsonArray sa = stops.get(a).getAsJsonArray(), sb = stops.get(b).getAsJsonArray();
            JsonObject ta = transit.terminals.getAsJsonObject(sa.get(0).getAsString());
            JsonObject tb = transit.terminals.getAsJsonObject(sb.get(0).getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("startSTN", Store.text(ta.get("name"), lang));
            o.addProperty("endSTN", Store.text(tb.get("name"), lang));
            o.addProperty("time", Math.abs(sb.get(1).getAsInt() - sa.get(1).getAsInt()));
            o.addProperty("payment", Math.abs(sb.get(2).getAsInt() - sa.get(2).getAsInt()));
            o.addProperty("trainType", Store.str(svc, "trainType"));
            o.addProperty("trainCode", Store.str(svc, "trainCode"));
            o.addProperty("type", Store.str(svc, "type"));
            o.addProperty("trafficType", "train".equals(mode) ? 4 : "bus".equals(mode) ? 5 : 6);
            o.addProperty("sx", ta.get("x").getAsDouble());
            o.addProperty("sy", ta.get("y").getAsDouble());
            o.addProperty("ex", tb.get("x").getAsDouble());
            o.addProperty("ey", tb.get("y").getAsDouble());
            list.add(o);
        }
        list.sort((p, q) -> Integer.compare(p.get("time").getAsInt(), q.get("time").getAsInt()));
        JsonArray obj = new JsonArray();
        for (JsonObject o : list) obj.add(o);
        JsonObject request = new JsonObject();
        request.addProperty("count", obj.size());
        request.add("obj", obj);
        return request;
    }

    /**
     * One local leg of an inter-city journey (to the departure terminal, or from the arrival one) as
     * PubTransPathDetailInfo.Start / End read it: the quickest journey's legs and its info. A walk of
     * less than {@link #MAX_WALK} m, or a place no line reaches, leaves the legs empty.
     */
    JsonObject leg(double sx, double sy, double ex, double ey, String fromName, String toName, String lang) {
        JsonObject leg = new JsonObject();
        JsonObject info = new JsonObject();
        JsonArray subs = new JsonArray();
        double direct = Transit.meters(sx, sy, ex, ey);
        Journey j = direct < MAX_WALK ? null : best(sx, sy, ex, ey, Modes.ANY, Collections.<Transit.Line>emptySet());
        if (j != null) {
            subs = subPaths(j, sx, sy, ex, ey, lang);
            info = info(j, subs, lang);
        } else {
            info.addProperty("totalTime", (int) Math.round(walkMinutes(direct)));
        }
        info.addProperty("firstStartStation", fromName);
        info.addProperty("lastEndStation", toName);
        leg.add("info", info);
        leg.add("subPaths", subs);
        return leg;
    }
}
