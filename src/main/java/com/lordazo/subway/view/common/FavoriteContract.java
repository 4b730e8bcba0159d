/*
 * Pairs the favorites presenter with its view: the view asks the Presenter to list, add or delete
 * favorite routes, places and airport bus entries, and each request's outcome comes back later
 * through one of the View's complete methods rather than as a return value.
 */
package com.lordazo.subway.view.common;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;

public interface FavoriteContract {

    interface Presenter extends BasePresenter {

        void callFavoritesList(String type);

        void callAddFavoritesTrans(String favoritesId, String type, String poi, String addr, String lng, String lat);

        void callAddDeleteFavoritesPlace(String scode);

        void callFavoritesPlaceList();

        /**
         * Arguments run (isAll, favoriteID), the reverse order of callDeleteFavorites and
         * callDeleteFavoritesTrans.
         */
        void callDeleteFavoritesPlace(boolean isAll, String favoriteID);

        void callDeleteFavorites(String favoriteID, boolean isAll, String favoriteType);

        void callGetAirportBusList();

        void callDeleteFavoritesTrans(String favoriteID,boolean isAll, String favoriteType);
    }

    interface View extends BaseView {
        void completeFavoritesTransList(FavoritesListInfo info);

        void completeFavoritesPlaceList(FavoritesListPlaceInfo placeInfo);

        /**
         * result is the int payload FavoritePresenter receives for request code 7005, passed on
         * unchanged.
         */
        void completeAddDeleteFavoritesPlace(int result);

        void completeFavoritesPlaceDelete();

        void completeFavoritesDelete();

        void completeFavoritesDeleteAll();

        void completeAddFavoritesTrans();

        void completeFavoritesAirPortBus(FavoritesAirportbusListInfo info);

        void completeFavoritesTransDelete();

        void completeDeleteFavoritesTrans();
    }
}
