/*
 * Defines the two sides of the main screen: a View that receives click events and three result
 * callbacks, and a Presenter that starts the matching requests. A Presenter call such as
 * callMainInfoAPI is answered later through completeMainInfoAPI, which is passed null when the
 * request fails.
 */
package com.lordazo.subway.view.activity.main;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.AirportPickupTimeInfo;
import com.lordazo.subway.network.vo.AppUpdateCheckInfo;
import com.lordazo.subway.network.vo.MainInfo;

public interface MainContract {
    interface View extends BaseView {
        void onClickWeather();
        void onClickFinder();
        void onClickFindRoute();
        void onClickButton1();
        void onClickButton2();
        void onClickButton3();
        void onClickButton4();

        void appUpdateCheckView(AppUpdateCheckInfo appUpdateCheckInfo);

        void completeMainInfoAPI(MainInfo mainInfo);

        void completePickUpTimeCheck(AirportPickupTimeInfo pickupTimeInfo);
    }

    interface Presenter extends BasePresenter{
        void callMainInfoAPI(String cityCd, String langSelCd);

        void callSendSubwayAPI();

        void callSendPapagoAPI();

        void callUpdateCheck();

        void callPickUpTimeCheck();
    }
}
