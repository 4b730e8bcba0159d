/*
 * Defines the two sides of the bus detail screen: the presenter issues the bus detail and favorite
 * requests, and the view receives their results through the complete methods and takes taps
 * through the onClick methods.
 */
package com.lordazo.subway.view.activity.bus;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.network.vo.BusDetailInfo;

public interface BusDetailContract {

    interface View extends BaseView {
        void completeSearchBusDetailAPI(BusDetailInfo data);
        void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO data);

        void onClickSliding();

        /**
         * Written as android.view.View because the nested View interface hides that name here.
         */
        void onClickMapView(android.view.View view);

        void onClickBookmark();

        void onClickShare();

        void onClickSearch();

        void onClickWayfind();

        void onClickSlidingClose();
    }

    interface Presenter extends BasePresenter {
        void callSearchBusDetailAPI(String code, String station);

        /**
         * The presenter takes these arguments as language code, then station id.
         */
        void callSearchAirportBusDetailAPI(String code, String station);

        void callInsertFavoritesTransportationAPI(String favoritesId, String type, String poi, String addr, String lng, String lat);
    }
}
