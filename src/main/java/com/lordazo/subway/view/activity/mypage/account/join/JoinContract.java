/*
 * Defines the two sides of the join screen: the View collects input and shows results, and the
 * Presenter sends requests. Each Presenter call has a matching View complete method that receives
 * its answer, except callSaveTokenAPI, which has none.
 */
package com.lordazo.subway.view.activity.mypage.account.join;

import android.webkit.WebView;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

public interface JoinContract {
    interface View extends BaseView{
        void initConfig();
        void connectUser(String[] userInfo, WebView webView);

        void onClickSignUp();
        void onClickCancel();
        void onClickCheckEmail();
        void onClickCheckNickname();

        void checkNickname();
        void checkEmail();
        void join(boolean isSns);

        void completeCheckNickname(boolean result);
        void completeCheckEmail(boolean result);

        void completeConfig(boolean result);

        void completeLogin(String[] userInfo);
        void completeLoginSns(String[] userInfo);

        void completeJoinMemberSns(boolean result);
        void completeJoinMember(boolean result);
    }

    interface Presenter extends BasePresenter {
        void callCheckNicknameAPI(String nickname);
        void callCheckEmailAPI(String email);
        /**
         * In JoinActivity's call, join carries the sns extra and code carries the social account
         * id.
         */
        void callJoinMemberSnsAPI(String nickname, String join, String code);
        void callJoinMemberAPI(String email, String password, String passwordConfirm, String nickname);

        void callConfigAPI(String mccmnc);

        void callLoginAPI();
        void callLoginSnsAPI();

        void callSaveTokenAPI();
    }
}
