package com.lordazo.subway.view.activity.subway.station;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.network.vo.SubwayFavInfo;

import java.util.List;

/**
 * Contract between the station screen and its presenter. The view receives only favorite state,
 * and gets null when that request fails. The presenter serves local station and timetable lookups,
 * bookmark updates and the favorite-state request.
 */
public interface StationDetailContract
{

    /**
     *  View 컨트랙트
     */
    interface View extends BaseView
    {
        /**
         *  view 갱신
         */
        void refreshView(SubwayFavInfo info);
    }

    /**
     *  Presenter 컨트랙트
     */
    interface Presenter extends BasePresenter
    {

        /**
         *  역명으로 stationDTO 얻기
         * @param name
         * @return
         */
        List<StationDTO> callFindByNameDATA(String name);

        /**
         *  역코드로 stationDTO 얻기
         * @param code
         * @return
         */
        StationDTO callStationCodeDATA(String code);

        /**
         *  역코드로 stationDTO 얻기
         * @param code
         * @return
         */
        List<StationDTO> callStationCodeDATA(String code, String real_code);

        /**
         * 역코드와 요일을 기반으로 timeDTO 얻기
         * @param code
         * @param dayOfWeek
         * @return
         */
        List<SubwayTimeDTO> callStationTimeListDATA(String code, int dayOfWeek);

        /**
         *  즐겨찾기 갱신
         * @param dto
         */
        void callUpdateDATA(StationDTO dto);

        /**
         * 즐겨찾기 갯수 TR 요청
         */
        void callgetFavoritesSubwayCount(String staNo);

    }

}
