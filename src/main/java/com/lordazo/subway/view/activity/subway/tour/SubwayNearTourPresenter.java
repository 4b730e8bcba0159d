/*
 * Links the tour screen to its repository. onStartPresenter creates the repository with the view's
 * context and registers this object as its callback, so it must run before callGetTourListAPI.
 * Results for request code 1806 go to the view, and a failure passes null, which the view treats
 * as no data.
 */
package com.lordazo.subway.view.activity.subway.tour;

import com.lordazo.subway.model.dto.subway.tour.TourDTO;
import com.lordazo.subway.model.repository.subway.tour.SubwayNearTourRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class SubwayNearTourPresenter implements SubwayNearTourContract.Presenter, CommonNetworkCallback {

    private SubwayNearTourContract.View view;
    private SubwayNearTourRepository repository;

    public SubwayNearTourPresenter(SubwayNearTourContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new SubwayNearTourRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callGetTourListAPI(String station_code, int request_tour_list) {
        repository.callGetTourListAPI(station_code, request_tour_list);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 1806) {
            // The unchecked cast assumes the repository delivers a list of per-category TourDTO
            // lists for this code.
            view.refreshListView((ArrayList<ArrayList<TourDTO>>) result);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 1806) {
            view.refreshListView(null);
        }
    }

    @Override
    public void onCancel(int requestCode) {
    }
}
