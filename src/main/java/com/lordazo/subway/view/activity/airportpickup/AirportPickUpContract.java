/*
 * Pairs a view that receives pickup price info with a presenter that requests the price for an
 * area, a pickup airport and a car type.
 */
package com.lordazo.subway.view.activity.airportpickup;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.AirportPickupPriceInfo;

public interface AirportPickUpContract {

    interface View extends BaseView {
        void completePickUpPriceSelectAPI(AirportPickupPriceInfo airportPickupPriceInfo);
    }

    interface Presenter extends BasePresenter {
        void callPickupPriceSelectAPI(String area, String pickUpAirPort, String carType);
    }
}
