package com.lordazo.subway.view.activity.mypage;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;

import java.util.List;

/**
 * 마이페이지 contract
 *
 */
public interface MyPageContract {

    /**
     * The onClick methods are the click handlers bound to layout ids in the activity.
     */
    interface View extends BaseView {

        void onClickBlankView();    // 블랭크화면 클릭
        void refreshLoginView();
        void onClickSetting();  //설정 버튼
        void onClickLogin();    // 로그인 버튼
        void onClickLogout();   //로그아웃 버튼
        void onClickEdit();     // Edit 버튼
        void onClickReservationList();// 예약내역 버튼
        void onClickFavorites();// 즐겨찾기 관리 버튼
        void onClickSave();     // Save 버튼
        void onClickAlarmSet(); // 알림 설정 버튼
        void onClickFeedback(); // 문의하기 버튼
        void completeLogoutConfig();
    }

    interface Presenter extends BasePresenter {

        void callLogoutConfigAPI();

        /**
         * Called on every login view refresh. The view treats a thrown exception as "no list" and
         * an empty list as "no alarms".
         */
        List<SubwayAlarmDTO> callSubwayAlarmDATA();

    }
}
