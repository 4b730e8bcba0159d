/*
 * Mediates between the reservation list screen and its repository. onStartPresenter builds the
 * repository from the view's context and registers this presenter as its callback,
 * callReservationList forwards the request, and the callback methods hand the result back to the
 * view.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import com.lordazo.subway.model.repository.mypage.pickup.ReservationRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.PickupReservationInfo;

public class ReservationPresenter implements ReservationContract.Presenter, CommonNetworkCallback {

    private ReservationContract.View view;
    private ReservationRepository repository;

    public ReservationPresenter(ReservationContract.View view) {
        this.view = view;

    }

    /**
     * Event 함수
     */
    @Override
    public void onStartPresenter() {
        this.repository = new ReservationRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callReservationList() {
        // Throws NullPointerException if onStartPresenter has not run, since repository is set
        // only there.
        this.repository.callReservationList();
    }

    /**
     * CallBack 함수
     *
     * @param result
     * @param requestCode
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        // Only request code 9001 reaches the view; results with any other code are ignored.
        if (requestCode == 9001) {
            view.refreshReservationListView((PickupReservationInfo) result);
        }
    }

    @Override
    public void onCancel(int requestCode) {
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 9001) {
            // A null result tells the view to hide the loading overlay without changing the list.
            view.refreshReservationListView(null);
        }
    }

}
