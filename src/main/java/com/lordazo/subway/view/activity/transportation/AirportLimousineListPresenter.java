package com.lordazo.subway.view.activity.transportation;

import com.lordazo.subway.model.repository.airportLimousine.AirportLimousineRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;

/**
 * Loads the airport bus list and runs the airport bus keyword search. 4016 tags the list and 4017
 * the search.
 */
public class AirportLimousineListPresenter implements TransportationContract.Presenter, CommonNetworkCallback {
    private TransportationContract.View view;
    private AirportLimousineRepository repository;

    public AirportLimousineListPresenter(TransportationContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new AirportLimousineRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callGetAirportBusListAPI(String lang) {
        repository.callGetAirportBusListAPI(lang, 4016);
    }

    @Override
    public void callSearchAirportBusSearchListAPI(String lang, String keyword) {
        repository.callSearchAirportLimousineListAPI(lang, keyword, 4017);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        switch (requestCode) {
            case 4016:
                view.refreshListView((AirportBusListInfo) result);
                break;
            case 4017:
                view.refreshSearchListView((AirportBusSearchListInfo) result);
                break;
            default:
                break;
        }
    }

    /**
     * A failure is handed on as an empty (null) reply, which each view already accepts: the list
     * and the search both drop their loading indicator and keep what they show.
     */
    @Override
    public void onFailed(int requestCode) {
        switch (requestCode) {
            case 4016:
                view.refreshListView(null);
                break;
            case 4017:
                view.refreshSearchListView(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
