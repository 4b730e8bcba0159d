/*
 * Pairs the email-entry screen, which validates an address and shows the outcome, with the
 * presenter that sends it.
 */
package com.lordazo.subway.view.activity.mypage.account.password.find;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface FindPassContract {

    interface View extends BaseView {
        void onClickOk();
        void completeFindPass(boolean result);
    }

    interface Presenter extends BasePresenter {
        void callFindPassAPI(String email);
    }
}
