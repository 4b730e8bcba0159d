/*
 * Declares the two sides of the tip upload screen. The view side lists the methods the presenter
 * calls back, including completeUpload after a successful request, and the presenter side lists
 * the two calls that create or modify a tip.
 */
package com.lordazo.subway.view.activity.traveltip.upload;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

import java.util.ArrayList;

public interface TravelTipUploadContract {
    interface View extends BaseView {
        void onClickUpload();
        void onClickGoPhoto();
        void onDrawBottomPhotoList();
        void completeUpload();
    }

    interface Presenter extends BasePresenter {
        /**
         * addImageList holds local file paths to add, and deleteImageList holds seq values of
         * existing images to remove.
         */
        void callModifyMyTipAPI(String pdId, String tip, ArrayList<String> addImageList, ArrayList<String> deleteImageList);
        void callUploadMyTipAPI(String pdId, String tip, ArrayList<String> addImageList);
    }
}
