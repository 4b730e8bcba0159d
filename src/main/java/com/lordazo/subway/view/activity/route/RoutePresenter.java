/*
 * Passes bookmark deletes and a hot-place list request from a route-related view straight to a
 * BusDetailRepository. Only the list request carries a request code, 1807. Only callbacks with
 * that code reach the view, as a BookMarkHotPlaceDTO on success or null on failure.
 * onStartPresenter has to run first, because it creates the repository and registers this
 * presenter as its callback.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.repository.subway.bookmark.BusDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class RoutePresenter implements RouteContract.Presenter, CommonNetworkCallback {

    private RouteContract.View bookmarkView;
    private BusDetailRepository bookmarkRepository;

    public RoutePresenter(RouteContract.View Activity) {
        bookmarkView = Activity;
    }

    @Override
    public void onStartPresenter() {
        bookmarkRepository = new BusDetailRepository(bookmarkView.getActivityContext());
        bookmarkRepository.setCallback(this);
    }

    @Override
    public void callDeleteHotPlaceMarkAPI(String id) {
        bookmarkRepository.callDeleteHotPlaceMarkAPI(id);
    }

    @Override
    public void callDeleteSubwayMarkDATA(Object o) {
        // The argument goes through untyped; what it must hold is decided by the repository.
        bookmarkRepository.callDeleteSubwayMarkDATA(o);
    }

    @Override
    public void callAllDeleteSubwayDATA(ArrayList<StationDTO> stationsArray, ArrayList<BookMarkDTO> stationsFavoriteList) {
        // Both lists are handed over as given; this class neither checks nor copies them.
        bookmarkRepository.callAllDeleteSubwayDATA(stationsArray, stationsFavoriteList);
    }

    @Override
    public void callGetHotPlaceMarkListAPI() {
        /* 핫플레이스 목록 API 요청(북마크) */
        bookmarkRepository.callGetHotPlaceMarkListAPI(1807);
    }

    @Override
    public void onSuccess(Object object, int requestCode) {
        // Callbacks with any other request code are dropped here.
        if (requestCode == 1807) {
            bookmarkView.completeHotPlaceMarkAPI((BookMarkHotPlaceDTO) object);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 1807) {
            // Null tells the view that the list request failed.
            bookmarkView.completeHotPlaceMarkAPI(null);
        }
    }

    /**
     * Cancellation produces no view call.
     */
    @Override
    public void onCancel(int requestCode) {
    }
}
