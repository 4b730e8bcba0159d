package com.lordazo.subway.view.activity.mypage.travel;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.mystory.MyStoryDTO;

/**
 * Pairs the travel map screen with its presenter. The View methods are result callbacks the
 * presenter invokes.
 */
public interface MyTravelMapContract {
    interface View extends BaseView {

        void initMapView();

        void showNoMyTravelData();

        void completeGetMyTravelData(double[][] selectItemLocation);

        void completeMyStoryList(MyStoryDTO myStoryDTO);

        void sendShareIntent(String seq);

        void moveIngTalk();
    }

    interface Presenter extends BasePresenter {
        void callGetMyTravelMapAPI();

        void sendMsgToIngTalk(String text);

        /**
         * isShowingLoading is passed unchanged to the repository.
         */
        void callMyStoryListAPI(boolean isShowingLoading);

        /**
         * Uploads the map picture at filePath; its file name comes back as the share link's seq.
         */
        void callUploadMyTravelImageAPI(String filePath);
    }
}
