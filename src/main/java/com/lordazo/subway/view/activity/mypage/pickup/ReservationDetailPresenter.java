/*
 * Sits between the detail screen and ReservationRepository. The three request methods pass
 * straight to the repository. Answers return through onSuccess, which picks a view method by
 * mission type. The repository only exists after onStartPresenter has run.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import com.lordazo.subway.model.repository.mypage.pickup.ReservationRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.PickupReservationDetailInfo;

public class ReservationDetailPresenter implements ReservationDetailContract.Presenter, CommonNetworkCallback {
    private ReservationDetailContract.View view;
    private ReservationRepository repository;

    /**
     * Only keeps the view. The repository is created later, in onStartPresenter.
     */
    public ReservationDetailPresenter(ReservationDetailContract.View view) {
        this.view = view;
    }
    @Override
    public void onStartPresenter() {
        // Needs the view's context, which is why the repository is built here and not in the
        // constructor.
        repository = new ReservationRepository(view.getActivityContext());
        // Registers this presenter as the receiver of the repository's answers.
        repository.setCallback(this);
    }
    @Override
    public void onSuccess(Object result,int missionType) {
        // Types 9002 and 9003 both go to completeReservationResult as a BaseResponseInfo. Type
        // 9004 goes to completeReservationDetail. Any other type is ignored.
        switch (missionType) {
            case 9002:
                view.completeReservationResult((BaseResponseInfo) result);
                break;
            case 9003:
                view.completeReservationResult((BaseResponseInfo) result);
                break;
            case 9004:
                view.completeReservationDetail((PickupReservationDetailInfo) result);
                break;
        }
    }
    @Override
    public void onCancel(int missionType) {
    }
    @Override
    public void onFailed(int missionType) {
        // Failures, like cancellations, produce no call on the view.
        switch (missionType) {
            default:
                break;
        }
    }

    @Override
    public void callReservationUpdate(String rsvtNo, String state) {
        repository.callReservationUpdate(rsvtNo,state);
    }

    @Override
    public void callPayRefund(String rsvtNo) {
        repository.callPayRefund(rsvtNo);
    }

    @Override
    public void callReservationDetail(String rsvtNo) {
        repository.callReservationDetail(rsvtNo);
    }

}
