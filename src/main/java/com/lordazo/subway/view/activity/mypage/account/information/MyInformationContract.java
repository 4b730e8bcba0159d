/*
 * Pairs the view and presenter of the account information screen. The view side covers click
 * handlers, nickname input setup and the callbacks that show request results. The presenter side
 * starts the nickname change and the profile image upload.
 */
package com.lordazo.subway.view.activity.mypage.account.information;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.CheckNicknameInfo;

public interface MyInformationContract {
    interface View extends BaseView {
        
        void onClickEditPhoto();
    
        void onClickEditName();
    
        void onClickEditPassword();
    
        void onClickCancelEditName();
    
        void onClickConfirmEditName();
    
        void onClickClearName();
    
        void initInputNameView();
    
        void showSameNameToast();
    
        void completeChangeName(CheckNicknameInfo nicknameInfo);
    
        void completeChangeImage(String path);
    
        void callChangeNameAPI();
    }
    
    interface Presenter extends BasePresenter {
        
        void callChangeNameAPI(String nickName);
        
        void callChangeProfileImageAPI(String path);
    }
}
