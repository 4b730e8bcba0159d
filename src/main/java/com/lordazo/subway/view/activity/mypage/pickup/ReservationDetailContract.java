/*
 * Declares the roles for the reservation detail screen. The presenter loads a detail, updates a
 * reservation's state, or asks for a refund. The view receives the loaded detail, or one shared
 * result for both the update and the refund.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.BaseResponseInfo;
import com.lordazo.subway.network.vo.PickupReservationDetailInfo;

public interface ReservationDetailContract {
    interface View extends BaseView {
        void completeReservationDetail(PickupReservationDetailInfo pickupReservationDetailInfo);
        void completeReservationResult(BaseResponseInfo baseResponseInfo);
    }
    interface Presenter extends BasePresenter {
        void callPayRefund(String rsvtNo);
        void callReservationDetail(String rsvtNo);
        /**
         * The state argument is sent as given. The detail screen passes "N" when it cancels.
         */
        void callReservationUpdate(String rsvtNo,String state);

    }
}
