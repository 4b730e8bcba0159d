/*
 * Declares the view and presenter interfaces of the route screen. RouteActivity implements View,
 * which covers the hot-place result callback and the start, end and swap actions. Presenter lists
 * station and hot-place bookmark fetch and delete calls.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;

import java.util.ArrayList;

public interface RouteContract {

    interface View extends BaseView {
        /**
         * Receives the fetched hot-place bookmark data.
         */
        void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO hotPlaceDTO);

        void onClickStartEdit();

        void onClickEndEdit();

        void onClickRouteSwitch();
    }

    interface Presenter extends BasePresenter {
        void callAllDeleteSubwayDATA(ArrayList<StationDTO> subwayMarkList, ArrayList<BookMarkDTO> hotMarkList);

        void callDeleteSubwayMarkDATA(Object object);

        void callGetHotPlaceMarkListAPI();

        void callDeleteHotPlaceMarkAPI(String strBookMarkID);

    }
}
