/*
 * Declares the roles for the terms screen: the presenter loads the text for a selected item and
 * the view displays it.
 */
package com.lordazo.subway.view.activity.mypage.setting.provision;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface ProvisionContract {
    interface View extends BaseView {
        void onSetProvisionText(String str);
    }

    interface Presenter extends BasePresenter {
        void callTermsAPI(int sel);
    }
}
