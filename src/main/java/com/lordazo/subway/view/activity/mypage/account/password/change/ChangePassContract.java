/*
 * Pairs the password-change screen with its presenter: the view validates input and displays
 * results, and the presenter sends the request.
 */
package com.lordazo.subway.view.activity.mypage.account.password.change;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface ChangePassContract {

    interface View extends BaseView {
        void changePass();
        void onClickOk();
        void completeChangePass(boolean result);
    }

    interface Presenter extends BasePresenter {
        void callChangePassAPI(String password, String passwordAgain);
    }
}
