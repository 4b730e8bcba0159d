/*
 * Defines the two sides of the route search screen. The presenter deletes hot place and subway
 * bookmarks and fetches the hot place bookmark list. The view receives those results and handles
 * the position and bookmark buttons.
 */
package com.lordazo.subway.view.activity.routesearch;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.network.vo.SearchInfo;

import java.util.ArrayList;

public interface RouteSearchContract {
    interface Presenter extends BasePresenter{
        void callDeleteHotPlaceMarkAPI(String poiId);
        void callDeleteSubwayMarkDATA(Object object);
        /**
         * Receives both subway bookmark kinds at once: single stations and route bookmark entries.
         */
        void callAllDeleteSubwayDATA(ArrayList<StationDTO> stationDTOList, ArrayList<BookMarkDTO> bookmarkDTOList);
        void callGetHotPlaceMarkListAPI();
    }

    interface View extends BaseView{
        void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO bookMarkHotPlaceDTO);
        void completeSearchKeywordAPI(SearchInfo searchInfo);
        void onClickPosition();
        void onClickBookmark();
    }
}
