/*
 * Declares the search screen's view and presenter pair. The view shows recommendation, tour and
 * tab results and handles taps. The presenter starts network calls whose results come back through
 * the view's complete methods. It also runs station and tour lookups that return their lists
 * directly.
 */
package com.lordazo.subway.view.activity.subwayline;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwaySearchDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;

import java.util.HashMap;
import java.util.List;

public interface SubwayLineSearchContract {
  interface View extends BaseView {
    /**
     * Receives the tapped view, so one handler can serve several clickable rows distinguished by
     * id.
     */
    void onClickTap(android.view.View view);

    void moveSubwayLine(SubwaySearchDTO dto);

    void onClickClearText();       //search text clear

    /**
     * Receives the raw map from the recommendation request. completeSearchRecommendFail is the
     * failure counterpart of this method.
     */
    void completeSearchRecommend(HashMap data);

    void setTabView();             //tab setting

    void setRecommendListView();

    void adviceKeywordView();

    void popularStationView();

    void sendClickValue(String clickType, String code);

    void completeRecommendTour(HashMap tourAll);
    void completeSearchRecommendFail();
  }

  interface Presenter extends BasePresenter {
    void callRecommendClickAPI(String call, String code);

    void callKeywordClickAPI(String code);

    void callGetRecommendAPI(String keyword, String category);             //search event

    void callTabTypeClickAPI(String tabKind);

    void callSearchRecommendAPI();             //search event

    void callRecommendTourAPI();

    //db search event

    StationDTO callStationListDATA(String codeValue);

    /**
     * These lookups, like callStationListDATA above, return their results to the caller directly
     * instead of through the view callbacks.
     */
    List<StationDTO> callFindByFrCodeListDATA(String codeValue);

    List<StationDTO> callFindByPositionListDATA(int x, int y);

    List<StationDTO> callFindByNameListDATA(String callTextValue, int language);          //db search event(station search_list)

    List<TourSpotDTO> callFindByTextListDATA(String callTextValue);       //db search event(tour search)

  }
}
