/*
 * Declares the view operations the timetable activity implements and the presenter calls that
 * return station and departure data to it.
 */
package com.lordazo.subway.view.activity.subway.time;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;

import java.util.ArrayList;

public interface SubwayTimeContract {
    interface View extends BaseView {
        void initPopupWindow();

        void createAllTimeMode();
        void createFirstLastMode();

        void onClickInitSelectBar();
        void onClickBtnAllTime();
        void onClickBtnFirstLastTime();
    }

    interface Presenter extends BasePresenter {
        StationDTO callStationCodeDATA(String stationCode);
        /**
         * type is the day mode the activity keeps, 1 to 3 as its popup sets it; code is the
         * station code.
         */
        ArrayList<SubwayTimeDTO> callAllTimeDATA(String code, int type);
        ArrayList<SubwayTimeDTO> callFirstListDATA(String code, int type);
        ArrayList<SubwayTimeDTO> callLastListDATA(String code, int type);
    }
}
