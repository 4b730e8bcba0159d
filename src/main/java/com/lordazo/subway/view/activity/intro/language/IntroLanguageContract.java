/*
 * Declares the language picker's two roles: the view handles a selected item, and the presenter
 * saves the selected language.
 */
package com.lordazo.subway.view.activity.intro.language;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public class IntroLanguageContract {
    interface View extends BaseView {
        void onClickSelectLanguage ( android.view.View item );
    }

    interface Presenter extends BasePresenter {
        void callSaveSelLangAPI ();
    }
}
