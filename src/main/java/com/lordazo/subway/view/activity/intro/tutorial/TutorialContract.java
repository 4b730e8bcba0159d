/*
 * Declares the tutorial screen's view and presenter roles, adding nothing beyond the base
 * interfaces.
 */
package com.lordazo.subway.view.activity.intro.tutorial;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface TutorialContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {

    }
}
