/*
 * Pairs the view and presenter interfaces for the airport bus line screen. The presenter starts
 * the detail and near-station requests, and the view receives results through refreshView and
 * searchNearStationView and offers the click handlers listed.
 */
package com.lordazo.subway.view.activity.airportbus;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.AirportBusLaneDetailInfo;
import com.lordazo.subway.network.vo.AirportSearchByNearInfo;

public class AirportBusLaneDetailConstract {
    interface View extends BaseView {
        void refreshView(AirportBusLaneDetailInfo itemInfo);

        void onClickBookmark();

        void onClickShare();

        void onClickTalk();

        void onClickNear();
        /**
         * 내 주변 정류장 이동 조회 결과 화면
         */
        void searchNearStationView(AirportSearchByNearInfo itemInfo);
    }

    interface Presenter extends BasePresenter {

        void callgetAirportBusLaneDetailAPI(String lang , String busid);

        void callgetsearchByNearAirportBus(String memberId ,String busId ,String lng ,String lat );
    }
}
