/*
 * Defines how the bookmark screen and its presenter talk to each other. The presenter forwards
 * bookmark deletions and the hot-place bookmark list request, then reports that list back through
 * completeHotPlaceMarkAPI. The view exposes the click handlers, the edit-mode switch, and the
 * setup of the subway and hot-place modes.
 */
package com.lordazo.subway.view.activity.subway.bookmark;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;

import java.util.ArrayList;

public interface BookMarkContract {

    interface Presenter extends BasePresenter {
        void callDeleteHotPlaceMarkAPI(String ID);

        void callDeleteSubwayMarkDATA(Object dto);

        void callAllDeleteSubwayDATA(ArrayList<StationDTO> stationList, ArrayList<BookMarkDTO> bookMarkList);

        void callGetHotPlaceMarkListAPI();
    }

    interface View extends BaseView {
        void completeHotPlaceMarkAPI(BookMarkHotPlaceDTO dto);

        void onChangeMode(boolean isEditMode);

        void onClickDeleteAll();

        void onClickDeleteSelect();

        void onClickEditMode();

        void onClickSubwayTap();

        void onClickHotPlaceTap();

        void getBookMarkDBList();

        void initSubwayModeView();

        void initHotPlaceModeView();
    }
}
