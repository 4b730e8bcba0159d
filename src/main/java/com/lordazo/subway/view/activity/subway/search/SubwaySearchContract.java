/*
 * Defines how the subway search screen and its presenter talk to each other. The presenter sends
 * click and recommendation requests, whose results come back through the view's complete
 * callbacks, and also offers station and tour lookups. The view exposes its panel setup, its tap
 * and clear handlers, and navigation to a subway line.
 */
package com.lordazo.subway.view.activity.subway.search;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;

import java.util.HashMap;
import java.util.List;

public interface SubwaySearchContract {

    interface Presenter extends BasePresenter {
        void callRecommendClickAPI(String category, String keywordTid);

        void callKeywordClickAPI(String keyword);

        void callGetRecommendAPI(String keyword, String tabCode);

        void callSearchRecommendAPI();

        void callRecommendTourAPI();

        void callTabTypeClickAPI(String tabType);

        /**
         * Unlike the API methods, these lookups return their result directly to the caller instead
         * of through a view callback.
         */
        StationDTO callStationListDATA(String fr_code);

        List<StationDTO> callFindByFrCodeListDATA(String fr_code);

        List<StationDTO> callFindByPositionListDATA(int mX, int mY);

        List<StationDTO> callFindByNameListDATA(String station_name, int language);

        List<TourSpotDTO> callFindByTextListDATA(String station_name);
    }

    interface View extends BaseView {
        void sendClickValue(String category, String keywordTid);

        void adviceKeywordView();

        void popularStationView();

        void setTabView();

        void setRecommendListView();

        void moveSubwayLine(SubwaySearchDTO dto);

        void completeSearchRecommend(HashMap map);

        void completeSearchRecommendFail();

        void completeRecommendTour(HashMap map);

        void onClickTap(android.view.View v);

        void onClickClearText();
    }
}
