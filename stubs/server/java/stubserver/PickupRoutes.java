// Stands in for the app's backend (test code): airport pick-up booking, its web pages, reservations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

/**
 * POST /v4/api/pickUp/pickupTimeCheck, pickupPriceSelect, reservationInsert (orders paid on site),
 * reservationSelect, reservationDetail, reservationUpdate (cancel), POST /v4/api/pay/refund; the web
 * pages GET /pickup/area (zones; the page calls Android.pickupZone) and GET /pickup/pay (the order
 * waiting for payment; the payment service's answer is posted to /pickup/pay/confirm, then the
 * page calls Android.alipayResult). Prices come from the car types and zones of seed-pickup.json.
 * Records: "pickupReservations" (by mbrId), "refunds".
 */
final class PickupRoutes implements Feature {

    @Override
    public void register(Router router, final Store store, final StubServer server) {
        for (JsonElement e : store.seedArray("memberPickupReservations")) store.add("pickupReservations", e.getAsJsonObject());

        // N (with the reason) on a closed date, else Y
        router.post("/v4/api/pickUp/pickupTimeCheck", req -> {
            JsonObject service = store.seedObject("pickupService");
            boolean closed = false;
            for (JsonElement d : service.getAsJsonArray("closedDates")) closed |= d.getAsString().equals(Store.now("yyyy-MM-dd"));
            JsonObject body = new JsonObject();
            body.addProperty("result", closed ? "N" : "Y");
            body.addProperty("text", closed ? Store.text(service.get("closedText"), req.lang("langSelCd")) : "");
            return Envelope.ok(body);
        });

        // the unit price of one car of carType to area: the car's price plus the zone's extra; 0 when on request
        router.post("/v4/api/pickUp/pickupPriceSelect", req -> {
            String carType = req.param("carType", "");
            JsonObject car = store.seedFind("pickupCars", "carType", carType);
            JsonObject zone = store.seedFind("pickupZones", "zone", req.param("area", "").toUpperCase());
            if (car == null || zone == null) return Envelope.json(404, "Unknown car type or area", null);
            JsonObject price = new JsonObject();
            price.addProperty("carType", carType);
            price.addProperty("price", unitPrice(car, zone));
            price.addProperty("currency", Store.str(store.seedObject("pickupService"), "currency"));
            JsonObject body = new JsonObject();
            body.add("pickupPrice", price);
            return Envelope.ok(body);
        });

        // an order paid to the driver: kept as received (R)
        router.post("/v4/api/pickUp/reservationInsert", req -> {
            String problem = check(store, req.param("mbrId", ""), req.param("pickUpDate", ""), req.param("pickUpUse", ""), req.param("pickUpAirPort", ""),
                    req.param("destArea", ""), req.intParam("mCarQty", 0), req.intParam("dCarQty", 0), req.intParam("lCarQty", 0),
                    req.intParam("pob", 0), req.intParam("bagCount", 0));
            if (problem != null) return Envelope.json(400, problem, null);
            JsonObject r = reservation(store, req.param("mbrId", ""), req.param("pickUpDate", ""), req.param("pickUpUse", ""), req.param("pickUpAirPort", ""),
                    req.param("fltNumber", ""), req.param("destArea", ""), req.param("destAddr", ""), req.intParam("mCarQty", 0), req.intParam("dCarQty", 0),
                    req.intParam("lCarQty", 0), req.intParam("pob", 0), req.intParam("bagCount", 0), req.param("langSvc", ""), req.param("reqs", ""),
                    req.param("rsvtNm", ""), req.param("rsvtTellNo", ""), req.param("rsvtEmail", ""), req.param("bNm", ""), req.param("bTellNo", ""),
                    req.param("accTellNo", ""), req.param("paymentType", "L"), "R");
            JsonObject body = new JsonObject();
            body.addProperty("rsvtNo", Store.str(r, "rsvtNo"));
            return Envelope.ok(body);
        });

        // the zone page: one button per zone, each reporting its code to the app
        router.get("/pickup/area", req -> {
            String lang = req.lang("lang");
            StringBuilder b = new StringBuilder("<ul class=\"zones\">\n");
            for (JsonElement e : store.seedArray("pickupZones")) {
                JsonObject z = e.getAsJsonObject();
                b.append("<li><button onclick=\"Android.pickupZone('").append(Html.esc(Store.str(z, "zone"))).append("')\">")
                        .append(Html.esc(Store.str(z, "zone"))).append(": ").append(Html.esc(Store.text(z.get("name"), lang))).append("</button></li>\n");
            }
            b.append("</ul>");
            return Reply.html(Html.page(Store.text(store.seedObject("pickupPageText").get("areaTitle"), lang), b.toString()));
        });

        // the order waiting for payment (P), priced here from the data; the pay button stands in for the
        // payment service (the payer accepts or declines the total), posts its answer to
        // /pickup/pay/confirm, then tells the app
        router.get("/pickup/pay", req -> {
            String lang = req.lang("lang");
            int m = req.intParam("car1", 0), d = req.intParam("car2", 0), l = req.intParam("car3", 0);
            String problem = check(store, req.param("memberId", ""), req.param("pickupDate", ""), req.param("pickupType", ""), req.param("airType", ""),
                    req.param("address", ""), m, d, l, req.intParam("human", 0), req.intParam("bag", 0));
            if (problem != null) return Reply.html(Html.page(Store.text(store.seedObject("pickupPageText").get("payTitle"), lang),
                    "<p class=\"error\">" + Html.esc(problem) + "</p>")).withStatus(400);
            JsonObject r = reservation(store, req.param("memberId", ""), req.param("pickupDate", ""), req.param("pickupType", ""), req.param("airType", ""),
                    req.param("airInfo", ""), req.param("address", ""), req.param("addressDetail", ""), m, d, l, req.intParam("human", 0), req.intParam("bag", 0),
                    req.param("langType", ""), req.param("content", ""), req.param("reName", ""), req.param("rePhone", ""), req.param("reEmail", ""),
                    req.param("boName", ""), req.param("boPhone", ""), req.param("boHotel", ""), req.param("payType", "P"), "P");
            JsonObject text = store.seedObject("pickupPageText");
            String no = Store.str(r, "rsvtNo");
            String body = "<p class=\"order\">" + Html.esc(Store.str(r, "carInfo")) + "</p>\n"
                    + "<p class=\"total\">" + Html.esc(Store.text(text.get("total"), lang)) + ": <span id=\"price\">" + Store.str(r, "price") + "</span> "
                    + Html.esc(Store.str(store.seedObject("pickupService"), "currency")) + "</p>\n"
                    + "<form id=\"pay\" method=\"post\" action=\"/pickup/pay/confirm\"><input type=\"hidden\" name=\"rsvtNo\" value=\"" + Html.esc(no) + "\">"
                    + "<button>" + Html.esc(Store.text(text.get("payButton"), lang)) + "</button></form>\n"
                    + "<script>document.getElementById('pay').onsubmit=function(e){e.preventDefault();var ok=confirm(document.getElementById('price').textContent);"
                    + "fetch('/pickup/pay/confirm?rsvtNo=" + Html.esc(no) + "&result='+(ok?'SUCCESS':'FAIL'),{method:'POST'})"
                    + ".then(function(){Android.alipayResult(ok?'SUCCESS':'FAIL');});};</script>";
            return Reply.html(Html.page(Store.text(text.get("payTitle"), lang), body));
        });

        // the payment service's answer for an order waiting for payment: S paid, F failed
        router.post("/pickup/pay/confirm", req -> {
            final String no = req.param("rsvtNo", req.form().getOrDefault("rsvtNo", ""));
            final String state = "SUCCESS".equals(req.param("result", "")) ? "S" : "F";
            int n = store.update("pickupReservations", r -> no.equals(Store.str(r, "rsvtNo")) && "P".equals(Store.str(r, "state")), r -> {
                r.addProperty("state", state);
                r.addProperty("modDate", Store.now("yyyyMMddHHmmss"));
            });
            return n == 0 ? Envelope.json(404, "No order waiting for payment", null) : Envelope.ok();
        });

        router.post("/v4/api/pickUp/reservationSelect", req -> {
            final String mbrId = req.param("mbrId", "");
            List<JsonObject> list = store.records("pickupReservations", r -> !mbrId.isEmpty() && mbrId.equals(Store.str(r, "mbrId")));
            list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "regDate")).thenComparing(r -> r.get("seq").getAsInt()).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject r : list) {
                JsonObject row = r.deepCopy();
                row.addProperty("driverInfo", (Store.str(r, "driverNm") + " " + Store.str(r, "driverTelNo")).trim());
                a.add(row);
            }
            JsonObject body = new JsonObject();
            body.add("reservationList", a);
            return Envelope.ok(body);
        });

        router.post("/v4/api/pickUp/reservationDetail", req -> {
            JsonObject r = mine(store, req);
            if (r == null) return Envelope.json(404, "No such reservation", null);
            JsonObject body = new JsonObject();
            body.add("reservationDetail", r);
            return Envelope.ok(body);
        });

        // cancel (state N) of an order paid on site; the fee inside the free-cancel time
        router.post("/v4/api/pickUp/reservationUpdate", req -> {
            JsonObject r = mine(store, req);
            if (r == null) return Envelope.json(404, "No such reservation", null);
            if (!"N".equals(req.param("state"))) return Envelope.json(400, "Only a cancel can be asked for", null);
            return cancel(store, r, false);
        });

        // cancel of a paid order: the price less the fee goes back
        router.post("/v4/api/pay/refund", req -> {
            JsonObject r = mine(store, req);
            if (r == null) return Envelope.json(404, "No such reservation", null);
            return cancel(store, r, true);
        });
    }

    private static int unitPrice(JsonObject car, JsonObject zone) {
        if (zone.has("onRequest") && zone.get("onRequest").getAsBoolean()) return 0;
        return car.get("price").getAsInt() + zone.get("extra").getAsInt();
    }

    /** Why the order cannot be taken, or null: member, time, direction, airport, area, cars, capacity. */
    private static String check(Store store, String mbrId, String pickUpDate, String use, String airport, String area,
                                int m, int d, int l, int pob, int bags) {
        if (store.account(mbrId) == null) return "Only members can book a pick-up";
        if (parse(pickUpDate) == null) return "The pick-up time is not valid";
        if (!use.equals("IN") && !use.equals("OUT")) return "Pick-up or drop-off?";
        if (!airport.equals("T1") && !airport.equals("T2") && !airport.equals("G")) return "Unknown airport";
        if (!airport.equals("G") && store.seedFind("pickupZones", "zone", area.toUpperCase()) == null) return "Unknown area";
        if (m < 0 || d < 0 || l < 0 || m + d + l == 0) return "At least one car is needed";
        int seats = 0, room = 0, i = 0;
        for (int n : new int[]{m, d, l}) {
            JsonObject car = store.seedFind("pickupCars", "carType", new String[]{"M", "D", "L"}[i++]);
            seats += n * car.get("seats").getAsInt();
            room += n * car.get("bags").getAsInt();
        }
        if (pob < 1 || pob > seats) return "Too many passengers for these cars";
        if (bags < 0 || bags > room) return "Too many bags for these cars";
        return null;
    }

    /** yyyyMMddHHmm00 as the app sends it. */
    private static java.util.Date parse(String pickUpDate) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setLenient(false);
        try {
            return pickUpDate.length() == 14 ? f.parse(pickUpDate) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject reservation(Store store, String mbrId, String pickUpDate, String use, String airport, String flight, String area,
                                          String addr, int m, int d, int l, int pob, int bags, String langSvc, String reqs, String name,
                                          String tel, String email, String bName, String bTel, String accTel, String paymentType, String state) {
        int seq = store.nextSeq("pickupReservation");
        int price = 0;
        StringBuilder cars = new StringBuilder();
        JsonObject zone = store.seedFind("pickupZones", "zone", area.toUpperCase());
        String[] types = {"M", "D", "L"};
        int[] counts = {m, d, l};
        for (int i = 0; i < 3; i++) {
            if (counts[i] == 0) continue;
            JsonObject car = store.seedFind("pickupCars", "carType", types[i]);
            if (!airport.equals("G") && zone != null) price += counts[i] * unitPrice(car, zone);
            cars.append(cars.length() == 0 ? "" : ", ").append(Store.str(car, "name")).append(" x").append(counts[i]);
        }
        SimpleDateFormat shown = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonObject r = new JsonObject();
        r.addProperty("seq", seq);
        r.addProperty("rsvtNo", "P" + Store.now("yyMMdd") + seq);
        r.addProperty("mbrId", mbrId);
        r.addProperty("regDate", Store.now("yyyyMMddHHmmss"));
        r.addProperty("modDate", Store.now("yyyyMMddHHmmss"));
        r.addProperty("pickUpDate", shown.format(parse(pickUpDate))); // "date time": the detail screen splits it at the space
        r.addProperty("pickUpUse", use);
        r.addProperty("pickUpAirPort", airport);
        r.addProperty("fltNumber", flight);
        r.addProperty("destArea", area);
        r.addProperty("destAddr", addr);
        r.addProperty("pob", pob);
        r.addProperty("bagCount", bags);
        r.addProperty("langSvc", langSvc);
        r.addProperty("reqs", reqs);
        r.addProperty("price", price);
        r.addProperty("rsvtNm", name);
        r.addProperty("rsvtTellNo", tel);
        r.addProperty("rsvtEmail", email);
        r.addProperty("rsvtPw", "");
        r.addProperty("accTellNo", accTel);
        r.addProperty("state", state);
        r.addProperty("cancelCharge", 0);
        r.addProperty("mcarQty", m);
        r.addProperty("dcarQty", d);
        r.addProperty("lcarQty", l);
        r.addProperty("bnm", bName);
        r.addProperty("btellNo", bTel);
        r.addProperty("carInfo", cars.toString());
        r.addProperty("driverNm", "");
        r.addProperty("driverTelNo", "");
        r.addProperty("paymentType", paymentType);
        r.addProperty("cancelDetails", "");
        return store.add("pickupReservations", r);
    }

    private static JsonObject mine(Store store, Request req) {
        final String mbrId = req.param("mbrId", ""), no = req.param("rsvtNo", "");
        List<JsonObject> l = store.records("pickupReservations", r -> mbrId.equals(Store.str(r, "mbrId")) && no.equals(Store.str(r, "rsvtNo")));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Only P, S, Y and R can be cancelled; inside freeCancelHours before the pick-up the fee applies. */
    private static Reply cancel(Store store, JsonObject r, boolean refund) {
        final String no = Store.str(r, "rsvtNo"), state = Store.str(r, "state");
        if (!"PSYR".contains(state) || state.length() != 1) return Envelope.json(409, "This reservation can no longer be cancelled", null);
        JsonObject service = store.seedObject("pickupService");
        long hoursLeft = Long.MAX_VALUE;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            hoursLeft = (f.parse(Store.str(r, "pickUpDate")).getTime() - System.currentTimeMillis()) / 3600000L;
        } catch (ParseException ignored) {
            // kept as far away: no fee
        }
        int price = r.get("price").getAsInt();
        final int charge = hoursLeft < service.get("freeCancelHours").getAsInt() ? price * service.get("cancelFeePercent").getAsInt() / 100 : 0;
        store.update("pickupReservations", x -> no.equals(Store.str(x, "rsvtNo")), x -> {
            x.addProperty("state", "N");
            x.addProperty("cancelCharge", charge);
            x.addProperty("cancelDetails", charge == 0 ? "Cancelled free of charge" : "Cancelled with a fee of " + charge);
            x.addProperty("modDate", Store.now("yyyyMMddHHmmss"));
        });
        if (refund && "S".equals(state) || refund && "Y".equals(state)) {
            JsonObject back = new JsonObject();
            back.addProperty("rsvtNo", no);
            back.addProperty("mbrId", Store.str(r, "mbrId"));
            back.addProperty("paid", price);
            back.addProperty("charge", charge);
            back.addProperty("refund", price - charge);
            store.add("refunds", back);
        }
        return Envelope.ok();
    }
}
