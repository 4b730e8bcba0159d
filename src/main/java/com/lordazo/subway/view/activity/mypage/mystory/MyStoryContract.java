package com.lordazo.subway.view.activity.mypage.mystory;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;

import java.util.Map;

/**
 * My story list: browse and edit stories, delete several at once, and pick stories in order for
 * the tour map.
 */
public interface MyStoryContract {
    interface View extends BaseView {
        void onClickDeleteMode();
        void onClickTourMapMode();
        void onClickSelectAll();
        void onClickConfirm();

        void completeMyStoryList(MyStoryDTO myStoryDTO);
        void completeDeleteMyStory();
        void completeSaveMyTourMap();
    }

    interface Presenter extends BasePresenter {
        void callMyStoryListAPI(boolean isShowingLoading);

        /**
         * deleteMap is keyed by story seq with the file seq as value.
         */
        void callDeleteMyStoryAPI(Map<String, String> deleteMap);

        void callMyTourMapPvAPI();

        /**
         * storySeqs are the chosen story seqs in list order, comma separated.
         */
        void callSaveMyTourMapAPI(String storySeqs);
    }
}
