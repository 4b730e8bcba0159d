/*
 * Sits between the detail screen and AirportBusLaneDetailRepository. It forwards the two requests
 * and routes each callback to the view by request code. onStartPresenter must run before either
 * request, because it creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.airportbus;

import com.lordazo.subway.model.repository.airportLimousine.AirportBusLaneDetailRepository;
import com.lordazo.subway.model.repository.favorites.FavoritesRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.network.vo.AirportSearchByNearInfo;
import com.lordazo.subway.util.etc.LogUtil;

public class AirportBusLaneDetailPresenter implements AirportBusLaneDetailConstract.Presenter, CommonNetworkCallback {

    private AirportBusLaneDetailConstract.View view;
    private FavoritesRepository favoritesRepository;
    private AirportBusLaneDetailRepository repository;

    public AirportBusLaneDetailPresenter(AirportBusLaneDetailConstract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is built from the view's context, so the view must exist before this
        // runs.
        repository = new AirportBusLaneDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callgetAirportBusLaneDetailAPI(String lang, String busid) {
        // 4018 is the code that onSuccess and onFailed match to send the reply to refreshView.
        repository.callgetAirportBusLaneDetailAPI(lang, busid, 4018);
    }

    @Override
    public void callgetsearchByNearAirportBus(String memberId ,String busId ,String lng ,String lat ) {
        repository.callgetsearchByNearAirportBus(memberId, busId, lng, lat);
    }

    // 4018: lane detail request, 4021: nearest station request
    @Override
    public void onSuccess(Object result, int requestCode) {
        LogUtil.d("AirportBusLaneDetailPresenter onSuccess : " + requestCode);
        // A result with any code other than these two reaches no view method.
        if (requestCode != 4018) {
            if (requestCode == 4021) {
                view.searchNearStationView((AirportSearchByNearInfo) result);
            }
        } else {
            view.refreshView((AirportBusLaneDetailInfo) result);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        LogUtil.d("AirportBusLaneDetailPresenter onFailed : " + requestCode);
        // Failures pass null to the same view method, which the view treats as no data; for the
        // detail request this also dismisses the loading dialog.
        if (requestCode != 4018) {
            if (requestCode == 4021) {
                view.searchNearStationView(null);
            }
        } else {
            view.refreshView(null);
        }
    }

    @Override
    public void onCancel(int requestCode) {
    }
}
