/*
 * Passes the screen's nickname and profile image requests to MyInformationRepository with a
 * request code, and routes each answer back to the view by that code. onStartPresenter must run
 * first, because it creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.mypage.account.information;

import com.lordazo.subway.model.repository.mypage.account.MyInformationRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.CheckNicknameInfo;

public class MyInformationPresenter implements MyInformationContract.Presenter, CommonNetworkCallback {

    private MyInformationRepository repository;
    private MyInformationContract.View view;
    
    public MyInformationPresenter(MyInformationContract.View view) {
        this.view = view;
    }
    
    @Override
    public void onStartPresenter() {
        repository = new MyInformationRepository(view.getActivityContext());
        repository.setCallback(this);
    }
    
    @Override
    public void onSuccess(Object data, int requestCode) {

        // Null data for code 1300 is shown as the same-name warning; any other data is cast to
        // CheckNicknameInfo. Data for 1301 is cast to a String and handed over as the new image
        // value.
        switch (requestCode) {

            case 1300: // 닉네임 변경
               if( data == null){
                   view.showSameNameToast();
               }else {
                   view.completeChangeName((CheckNicknameInfo) data);
               }
                break;
            case 1301: // 프로필 이미지 변경
                view.completeChangeImage((String)data);
                break;
        }
    }
    
    @Override
    public void onCancel(int requestCode) {
    
    }
    
    @Override
    public void onFailed(int requestCode) {
    
    }
    
    @Override
    public void callChangeNameAPI(String nickname) {
        repository.callChangeNameAPI(nickname, 1300);
    }
    
    @Override
    public void callChangeProfileImageAPI(String path) {
        repository.callChangeProfileImageAPI(path,1301);
    }
}
