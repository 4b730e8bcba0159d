package com.lordazo.subway.view.activity.transportation;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.AirportBusListInfo;
import com.lordazo.subway.network.vo.AirportBusSearchListInfo;

/**
 * Public transport screens: the airport bus list, the airport bus search and the screen that
 * holds them.
 */
public interface TransportationContract {
    interface View extends BaseView {
        void onClickSearchEdit();

        /**
         * The reply may be null when the server sent no body.
         */
        void refreshListView(AirportBusListInfo airportBusListInfo);

        void refreshSearchListView(AirportBusSearchListInfo airportBusSearchListInfo);
    }

    interface Presenter extends BasePresenter {
        void callGetAirportBusListAPI(String lang);

        void callSearchAirportBusSearchListAPI(String lang, String keyword);
    }
}
