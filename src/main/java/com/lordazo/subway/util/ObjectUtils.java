/*
 * Builds a filtered copy of a favorites response in which only entries whose isValid() returns
 * true remain. The copy shares the source header and the surviving entry objects but gets fresh
 * Body, Favorites and list containers, so the source lists are not modified here.
 */
package com.lordazo.subway.util;

import com.lordazo.subway.network.vo.FavoritesListInfo;

import java.util.ArrayList;

public class ObjectUtils {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ObjectUtils instance = new ObjectUtils();

    public static ObjectUtils getInstance() {
        return instance;
    }

    /**
     * Returns null for anything that is not a FavoritesListInfo. The source must have a non-null
     * body and favorites; only the five category lists are checked for null.
     */
    public Object ignoreEmptyValidation(Object object) {
        FavoritesListInfo _object = null;
        if (object instanceof FavoritesListInfo) {
            _object = new FavoritesListInfo();
            FavoritesListInfo sourceInfo = (FavoritesListInfo) object;
            _object.setHeader(sourceInfo.getHeader());
            FavoritesListInfo.Body body = new FavoritesListInfo.Body();
            FavoritesListInfo.Body.Favorites fav = new FavoritesListInfo.Body.Favorites();
            ArrayList<FavoritesListInfo.Body.Favorites.Trans> trans = new ArrayList<>();
            ArrayList<FavoritesListInfo.Body.Favorites.Trans> buss = new ArrayList<>();
            ArrayList<FavoritesListInfo.Body.Favorites.Trans> busstation = new ArrayList<>();
            ArrayList<FavoritesListInfo.Body.Favorites.Trans> map = new ArrayList<>();
            ArrayList<FavoritesListInfo.Body.Favorites.Route> route = new ArrayList<>();

            // A null category list becomes an empty list in the copy, so readers of the result
            // need no null check. For example, a route list of three entries with one invalid
            // yields a list of two, in the original order.
            if (((FavoritesListInfo) object).getBody().getFavorites().getRoute() != null) {
                for (int i = 0; i < ((FavoritesListInfo) object).getBody().getFavorites().getRoute().size(); i++) {
                    if (((FavoritesListInfo) object).getBody().getFavorites().getRoute().get(i).isValid()) {
                        route.add(((FavoritesListInfo) object).getBody().getFavorites().getRoute().get(i));
                    }
                }
            }

            // Subway entries go into the list named trans, which is later set as the subway list.
            if (((FavoritesListInfo) object).getBody().getFavorites().getSubway() != null) {
                for (int i = 0; i < ((FavoritesListInfo) object).getBody().getFavorites().getSubway().size(); i++) {
                    if (((FavoritesListInfo) object).getBody().getFavorites().getSubway().get(i).isValid()) {
                        trans.add(((FavoritesListInfo) object).getBody().getFavorites().getSubway().get(i));
                    }
                }
            }

            if (((FavoritesListInfo) object).getBody().getFavorites().getBus() != null) {
                for (int i = 0; i < ((FavoritesListInfo) object).getBody().getFavorites().getBus().size(); i++) {
                    if (((FavoritesListInfo) object).getBody().getFavorites().getBus().get(i).isValid()) {
                        buss.add(((FavoritesListInfo) object).getBody().getFavorites().getBus().get(i));
                    }
                }
            }

            if (((FavoritesListInfo) object).getBody().getFavorites().getBusstation() != null) {
                for (int i = 0; i < ((FavoritesListInfo) object).getBody().getFavorites().getBusstation().size(); i++) {
                    if (((FavoritesListInfo) object).getBody().getFavorites().getBusstation().get(i).isValid()) {
                        busstation.add(((FavoritesListInfo) object).getBody().getFavorites().getBusstation().get(i));
                    }
                }
            }

            // Map points of interest use the same Trans element type as the subway, bus and
            // bus-station entries.
            if (((FavoritesListInfo) object).getBody().getFavorites().getMapPoi() != null) {
                for (int i = 0; i < ((FavoritesListInfo) object).getBody().getFavorites().getMapPoi().size(); i++) {
                    if (((FavoritesListInfo) object).getBody().getFavorites().getMapPoi().get(i).isValid()) {
                        map.add(((FavoritesListInfo) object).getBody().getFavorites().getMapPoi().get(i));
                    }
                }
            }

            // Each filtered list goes back under the category it came from, so callers read the
            // result exactly as they would read the source.
            fav.setRoute(route);
            fav.setSubway(trans);
            fav.setBusstation(busstation);
            fav.setBus(buss);
            fav.setMapPoi(map);
            body.setFavorites(fav);
            _object.setBody(body);
        }
        return _object;
    }
}
