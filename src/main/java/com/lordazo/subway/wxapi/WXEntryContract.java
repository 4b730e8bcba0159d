package com.lordazo.subway.wxapi;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

/**
 * Login screen: e-mail login and the SNS buttons. Both logins read the credentials the view has
 * saved in preferences just before the call.
 */
public interface WXEntryContract {
    interface View extends BaseView {
        void onClickLogin();
        void onClickJoin();
        void onClickFindPassword();
        void onClickQQLogin();
        void onClickTwitterLogin();
        void onClickWeiboLogin();
        void onClickFacebookLogin();
        void onClickWechatLogin();

        void completeLogin(String[] userInfo);
        void completeLoginSns(String[] userInfo);
        void failedLogin();
    }

    interface Presenter extends BasePresenter {
        void callLoginAPI();
        void callLoginSnsAPI();
        void callSaveTokenAPI();
    }
}
