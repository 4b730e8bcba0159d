/*
 * Handles the bus detail screen's requests: each call method forwards to BusDetailRepository with
 * a request code, and the repository answers through onSuccess or onFailed, which switch on that
 * code to deliver results to the view. onStartPresenter must run before any call method, since it
 * creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.bus;

import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.repository.subway.bookmark.BusDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.BusDetailInfo;

public class BusDetailPresenter implements BusDetailContract.Presenter, CommonNetworkCallback {

    private BusDetailContract.View view;
    private BusDetailRepository repository;

    /**
     * Constructor
     * @param view - Target view
     */
    public BusDetailPresenter(BusDetailContract.View view) {
        this.view = view;
    }

    /**
     * Mount network callback
     */
    @Override
    public void onStartPresenter() {
        repository = new BusDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    // Request codes: 1807 hot place bookmark, 1808 bus detail info, 1900 insert favorite
    @Override
    public void callSearchBusDetailAPI(String langCode, String stationId) {
        repository.callSearchBusDetailAPI(langCode, stationId, 1808);
    }

    @Override
    public void callSearchAirportBusDetailAPI(String langCode, String stationId) {
        // Shares code 1808 with the regular bus search, so both results arrive at
        // completeSearchBusDetailAPI and cannot be told apart here.
        repository.callSearchAirportBusDetailAPI(langCode, stationId, 1808);
    }

    @Override
    public void callInsertFavoritesTransportationAPI(String favoritesId, String type, String poi, String addr, String lng, String lat) {
        repository.callInsertFavoritesTransportationAPI(favoritesId, type, poi, addr, lng, lat, 1900);
    }

    @Override
    public void onSuccess(Object data, int api) {
        // Code 1900 has no case, so a successful favorite insert reaches no view method; data is
        // cast to the type its code implies.
        switch (api) {
            case 1808:
                view.completeSearchBusDetailAPI((BusDetailInfo) data);
                break;
            case 1807:
                view.completeHotPlaceMarkAPI((BookMarkHotPlaceDTO) data);
                break;
        }
    }

    @Override
    public void onFailed(int api) {
        // A 1807 or 1808 failure reaches the view, passed on as null.
        if (api == 1807) {
            view.completeHotPlaceMarkAPI(null);
        } else if (api == 1808) {
            view.completeSearchBusDetailAPI(null);
        }
    }

    /**
     * Cancellation of any request leaves the view without a call.
     */
    @Override
    public void onCancel(int api) {

    }
}
