/*
 * Defines the two sides of the nearby-tour screen: the presenter takes a station code and request
 * code, and the view receives the per-category result lists.
 */
package com.lordazo.subway.view.activity.subway.tour;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.tour.TourDTO;

import java.util.ArrayList;

public interface SubwayNearTourContract {

    interface View extends BaseView {
        void refreshListView(ArrayList<ArrayList<TourDTO>> totalTourList);
        void onClickMap();
        void onClickFilter(android.view.View view);
        void listOrdering();
        void onClickTap(android.view.View view);
    }

    interface Presenter extends BasePresenter {
        /**
         * The request code is passed back to the presenter's callbacks, which act only on 1806.
         */
        void callGetTourListAPI(String scode, int request_tour_list);
    }
}
