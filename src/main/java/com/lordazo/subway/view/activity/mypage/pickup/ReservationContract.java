/*
 * Declares the view and presenter roles for a pickup reservation list screen: the presenter
 * requests the list, and the view receives the result to redraw itself.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.PickupReservationInfo;

public interface ReservationContract {
    interface View extends BaseView {
        void refreshReservationListView(PickupReservationInfo pickupReservationInfos);
    }
    interface Presenter extends BasePresenter {
        void callReservationList();
    }
}
