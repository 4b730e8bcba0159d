/*
 * Pairs the intro screen's view, which adds the add-photo action, with an empty presenter role.
 */
package com.lordazo.subway.view.activity.mypage.mystory.intro;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface MyStoryIntroContract {
    interface View extends BaseView {
        void onClickAddPhoto();
    }

    interface Presenter extends BasePresenter {

    }
}
