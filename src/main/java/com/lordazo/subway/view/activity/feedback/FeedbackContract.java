/*
 * Declares what the feedback list screen and its presenter expose to each other. The screen can
 * open the input form and redraw the list, and the presenter can start a list fetch.
 */
package com.lordazo.subway.view.activity.feedback;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.setting.FaqDTO;

import java.util.ArrayList;

/**
 * 사용문의 View-Presenter Contract
 */

public interface FeedbackContract {
    interface View extends BaseView {
        void onClickInputFeedback();
        void refreshFeedbackList(ArrayList<FaqDTO> dtoArrayList);
    }
    interface Presenter extends BasePresenter {
        void callFeedListAPI();
    }
}
