package com.lordazo.subway.view.activity.feedback.input;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.CategoryDTO;

import java.util.ArrayList;

/**
 * Inquiry input screen: category list, title, text and photos, and the send result.
 */
public interface FeedbackInputContract {
    interface View extends BaseView {
        void initCategoryView(CategoryDTO dto);
        void onClickGoPhoto();
        void onClickKeyboardUpDown();
        void onClickSend();
        void onClickFilter();
        void setCheckKeyboardGlobalLayout();
        void completeSendVoc();
        void failedSendVoc();
        void onDrawBottomPhotoList();
    }

    interface Presenter extends BasePresenter {
        void callGetCategoryAPI();

        /**
         * category is the chosen category's sub id; photoPaths are local file paths.
         */
        void callSendVocAPI(String title, String content, String category, ArrayList<String> photoPaths);
    }
}
