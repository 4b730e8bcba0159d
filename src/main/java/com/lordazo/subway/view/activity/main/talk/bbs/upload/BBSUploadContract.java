/*
 * Declares the view and presenter roles for the post-upload screen: the activity draws photos,
 * handles taps and completion, and the presenter sends the upload.
 */
package com.lordazo.subway.view.activity.main.talk.bbs.upload;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

import java.util.ArrayList;

public interface BBSUploadContract {
    interface View extends BaseView {
        void onDrawBottomPhotoList();
        void onClickGoPhoto();
        void onClickUpload();
        void onClickShowCategory();
        void onClickHideCategory();
        void completeUpload();
    }
    interface Presenter extends BasePresenter {
        void callBBSUploadAPI(String cateseq, String contents, String title, ArrayList<String> filePaths);
    }
}
