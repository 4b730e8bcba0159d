package com.lordazo.subway.view.activity.mypage.setting;

import android.widget.CompoundButton;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;

/**
 * Contract between the settings screen and its presenter. The view methods are the screen's click
 * and switch handlers.
 */
public interface SettingContract {

    interface View extends BaseView {

        //선택 언어
        void onClickSelectLanguage();

        //스위치 푸시 설정
        void onClickPushSetting(CompoundButton buttonView, boolean isChecked);

        //앱 공유하기
        void onClickShare();

        //공지사항 내부 WebView
        void onClickHelp();

        //이용약관
        void onClickTerms();

        //공항픽업 이용약관
        void onClickAirportPickup();

        //서비스 정책 및 개인정보 정책
        void onClickPersonal();

    }

    /**
     * Pushes settings to the server. SettingActivity passes "Y" or "N" to callSaveTokenAPI and a
     * boolean to callIngtalkPushAPI.
     */
    interface Presenter extends BasePresenter {
        /**
         * PUSH 설정
         *
         * @param yn
         */
        void callSaveTokenAPI(String yn);

        /**
         * ing-talk 푸시 설정
         *
         * @param yn
         */
        void callIngtalkPushAPI(boolean yn);
    }

}
