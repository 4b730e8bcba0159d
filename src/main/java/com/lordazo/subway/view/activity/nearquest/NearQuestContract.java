/*
 * Declares the screen's two sides: the presenter issues two place lookups by coordinates and place
 * id, and the view receives each result through its own completion method.
 */
package com.lordazo.subway.view.activity.nearquest;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.NearQuestInfo;

public interface NearQuestContract {
    interface View extends BaseView {
        void completeGetNearPlace(NearQuestInfo nearQuestInfo);

        void completeGetNearPlaceSecond(NearQuestInfo nearQuestInfo);


        void getNearQuest();
    }

    interface Presenter extends BasePresenter {
        /**
         * Latitude, longitude and place id are passed as strings and forwarded unchanged.
         */
        void callGetNearPlace(String latit, String lngit, String pdId);

        /**
         * Takes the same inputs as callGetNearPlace; the result is delivered to
         * completeGetNearPlaceSecond instead.
         */
        void callGetNearPlaceSecond(String latit, String lngit, String pdId);


    }
}
