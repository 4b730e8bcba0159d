/*
 * Connects the pick-up screen to its repository for price lookups. The view supplies the context
 * and receives the parsed price info. onStartPresenter must run before callPickupPriceSelectAPI,
 * because it creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.airportpickup;

import com.lordazo.subway.model.repository.airportLimousine.AirportPickUpRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportPickupPriceInfo;

public class AirportPickUpPresenter implements AirportPickUpContract.Presenter, CommonNetworkCallback {

    private AirportPickUpContract.View view;
    private AirportPickUpRepository repository;

    public AirportPickUpPresenter(AirportPickUpContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // Creating the repository here rather than in the constructor ties it to the view's
        // context once the view is ready.
        repository = new AirportPickUpRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object object, int requestCODE) {
        // Request code 4100 tags the price request sent by callPickupPriceSelectAPI, so only that
        // response is cast to AirportPickupPriceInfo and passed to the view.
        if (requestCODE == 4100) {
            view.completePickUpPriceSelectAPI((AirportPickupPriceInfo) object);
        }
    }

    @Override
    public void onCancel(int requestCODE) {

    }

    @Override
    public void onFailed(int requestCODE) {

    }

    @Override
    public void callPickupPriceSelectAPI(String area, String pickUpAirPort, String carType) {
        repository.callPickupPriceSelectAPI(area, pickUpAirPort, carType, 4100);
    }

}
