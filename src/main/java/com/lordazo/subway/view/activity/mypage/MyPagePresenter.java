/*
 * Bridges the my-page screen and MyPageRepository. A logout request goes out with code 1307, and
 * success on that code calls the view's completeLogoutConfig. Alarm data is returned straight from
 * the repository call. onStartPresenter must run first, because it creates the repository and
 * registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.mypage;

import com.lordazo.subway.model.dto.subway.SubwayAlarmDTO;
import com.lordazo.subway.model.repository.mypage.MyPageRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.List;

public class MyPagePresenter implements MyPageContract.Presenter, CommonNetworkCallback {

    private MyPageRepository repository;
    private MyPageContract.View view;
    
    public MyPagePresenter(MyPageContract.View view) {
        this.view = view;
    }
    
    @Override
    public void onStartPresenter() {
        repository = new MyPageRepository(view.getActivityContext());
        repository.setCallback(this);
    }
    
    @Override
    public void onSuccess(Object data, int requestCode) {
        switch (requestCode) {
            case 1307:
                // 로그아웃 설정
                view.completeLogoutConfig();
                break;
        }
    }
    
    /**
     * Cancelled and failed requests make no change to the view.
     */
    @Override
    public void onCancel(int requestCode) {
    
    }
    
    @Override
    public void onFailed(int requestCode) {
    
    }
    
    @Override
    public void callLogoutConfigAPI() {
        repository.callLogoutConfigAPI(1307);
    }
    
    @Override
    public List<SubwayAlarmDTO> callSubwayAlarmDATA() {
        return repository.callSubwayAlarmData();
    }
}
