/*
 * Pairs the completion screen's view, which adds two navigation handlers, with a presenter that
 * adds nothing.
 */
package com.lordazo.subway.view.activity.mypage.mystory.complete;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface MyStoryCompleteContract {

    interface View extends BaseView {

        void onClickGoMain();
        void onClickGoMyStory();

    }

    interface Presenter extends BasePresenter {

    }

}
