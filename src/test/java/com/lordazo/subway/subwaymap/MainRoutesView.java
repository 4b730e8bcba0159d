package com.lordazo.subway.subwaymap;

import stubserver.Store;
import stubserver.StubServer;

/** What the stand-in server holds, as the subway tests look at it. */
final class MainRoutesView {
    private MainRoutesView() {}

    /** Station favourites (type 0) of that station id, of any member. */
    static int favourites(StubServer server, String stationId) {
        return server.store().records("favorites", r -> "0".equals(Store.str(r, "type"))
                && stationId.equals(Store.str(r, "favoritesId"))).size();
    }
}
