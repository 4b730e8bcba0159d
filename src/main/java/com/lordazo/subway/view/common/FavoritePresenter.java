/*
 * Forwards each favorites request from the view unchanged to a FavoritesRepository and registers
 * itself as that repository's callback, so results arrive in onSuccess and are routed by request
 * code to the matching View method. The repository is created in onStartPresenter, which the
 * constructor calls, so the view must already supply its activity context when the presenter is
 * built. Cancellations and failures reach no View method.
 */
package com.lordazo.subway.view.common;

import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.FavoritesAirportbusListInfo;
import com.lordazo.subway.network.vo.FavoritesListInfo;
import com.lordazo.subway.network.vo.FavoritesListPlaceInfo;
import com.lordazo.subway.util.ObjectUtils;

public class FavoritePresenter implements FavoriteContract.Presenter, CommonNetworkCallback {

    private FavoriteContract.View view;
    private FavoritesRepository repository;


    public FavoritePresenter(FavoriteContract.View view) {
        this.view = view;
        onStartPresenter();
    }

    @Override
    public void onStartPresenter() {
        repository = new FavoritesRepository(view.getActivityContext());
        // This registration is what routes repository results back into onSuccess below.
        repository.setCallback(this);
    }

    @Override
    public void callFavoritesList(String type) {
        repository.callFavoritesList(type);
    }

    @Override
    public void callAddFavoritesTrans(String favoritesId, String type, String poi, String addr, String lng, String lat) {
        repository.callAddFavoritesTrans(favoritesId, type, poi, addr, lng, lat);
    }

    @Override
    public void callDeleteFavoritesTrans(String favoriteID, boolean isAll, String favoriteType) {
        repository.callDeleteFavoritesTrans(favoriteID, isAll, favoriteType);
    }

    @Override
    public void callAddDeleteFavoritesPlace(String scode) {
        repository.callAddDeleteFavoritesPlace(scode);
    }

    @Override
    public void callFavoritesPlaceList() {
        repository.callFavoritesPlaceList();
    }

    @Override
    public void callDeleteFavoritesPlace(boolean isAll, String favoriteID) {
        repository.callDeleteFavoritesPlace(isAll, favoriteID);
    }

    @Override
    public void callDeleteFavorites(String favoriteID, boolean isAll, String favoriteType) {
        repository.callDeleteFavorites(favoriteID, isAll, favoriteType);
    }

    @Override
    public void callGetAirportBusList() {
        repository.callGetFavoritesAirportBus();
    }

    // Dispatches repository results by request code
    @Override
    public void onSuccess(Object data, int requestCode) {
        // A request code not listed here falls through with no View call.
        switch (requestCode) {
            case 7001: {
                // Only this payload goes through ObjectUtils.ignoreEmptyValidation before the
                // cast; the others are cast directly, so a payload of another type throws
                // ClassCastException at its case.
                view.completeFavoritesTransList((FavoritesListInfo) ObjectUtils.getInstance().ignoreEmptyValidation(data));
                break;
            }
            case 7002: {
                view.completeAddFavoritesTrans();
                break;
            }
            case 7003: {
                view.completeDeleteFavoritesTrans();
                break;
            }
            case 7004: {
                view.completeFavoritesPlaceList((FavoritesListPlaceInfo) data);
                break;
            }
            case 7005: {
                // The cast unboxes an Integer, so a null payload throws NullPointerException.
                view.completeAddDeleteFavoritesPlace((int) data);
                break;
            }
            case 7006: {
                view.completeFavoritesPlaceDelete();
                break;
            }
            case 7007: {
                view.completeFavoritesDelete();
                break;
            }
            case 7008: {
                view.completeFavoritesDeleteAll();
                break;
            }
            case 4020: {
                // Airport bus results use 4020, outside the 7001–7008 range of the other favorites
                // calls.
                view.completeFavoritesAirPortBus((FavoritesAirportbusListInfo) data);
                break;
            }
        }
    }

    /**
     * Cancellation is dropped; no complete method is called.
     */
    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {
        // The switch has no cases, so a failed request of any code leaves the view without a
        // callback.
        switch (requestCode) {
        }
    }
}
