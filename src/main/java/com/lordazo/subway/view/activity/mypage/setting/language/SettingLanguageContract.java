/*
 * Declares the two roles for the language screen: the view handles row clicks, redraws the
 * selection and moves to the main screen, and the presenter sends the chosen language number, a
 * row index from 0 to 4.
 */
package com.lordazo.subway.view.activity.mypage.setting.language;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface SettingLanguageContract {
    interface View extends BaseView {
        void onClickLanguage(android.view.View v);

        void onMoveMain();

        void refreshLanguageView();
    }

    interface Presenter extends BasePresenter {
        void callChangeLanguageAPI(int langNo);
    }
}
