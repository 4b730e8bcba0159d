/*
 * Connects the main screen's view to MainRepository. Each call method forwards straight to the
 * repository, and the repository reports back through the CommonNetworkCallback methods, which
 * route each result to the view by request id. onStartPresenter must run before any call method:
 * it creates the repository and registers this presenter as its callback, and until then
 * repository is null.
 */
package com.lordazo.subway.view.activity.main;

import com.lordazo.subway.model.repository.main.MainRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportPickupTimeInfo;
import com.lordazo.subway.network.vo.AppUpdateCheckInfo;
import com.lordazo.subway.network.vo.MainInfo;

public class MainPresenter implements MainContract.Presenter, CommonNetworkCallback{
    private MainContract.View view;
    private MainRepository repository;

    public MainPresenter(MainContract.View view){
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new MainRepository(view.getActivityContext());

        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object response, int requestID) {
        switch (requestID){
            case 4001: // main info
                view.completeMainInfoAPI((MainInfo)response);
                break;

            case 4002: // update check
                view.appUpdateCheckView((AppUpdateCheckInfo)response);
                break;

            case 4003: // pickup time check
                view.completePickUpTimeCheck((AirportPickupTimeInfo)response);
                break;
        }
    }

    @Override
    public void onFailed(int requestID) {
        switch (requestID){
            case 4001:
                view.completeMainInfoAPI(null);
                break;

            case 4002:
                view.appUpdateCheckView(null);
                break;
        }
    }

    @Override
    public void onCancel(int requestID) {

    }

    @Override
    public void callMainInfoAPI(String cityCd, String langSelCd) {
        repository.callMainInfoAPI(cityCd, langSelCd);
    }

    @Override
    public void callSendSubwayAPI() {
        repository.callSendSubwayAPI();
    }

    @Override
    public void callSendPapagoAPI() {
        repository.callSendPapagoAPI();
    }

    @Override
    public void callUpdateCheck() {
        repository.callUpdateCheck();
    }

    @Override
    public void callPickUpTimeCheck() {
        repository.callPickUpTimeCheck();
    }
}
