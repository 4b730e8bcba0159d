/*
 * Forwards the settings screen's two push toggles to SettingRepository, tagging each request with
 * its own code so the shared callback can tell them apart. onStartPresenter creates the
 * repository, registers this presenter as its callback, and must run before either call.
 */
package com.lordazo.subway.view.activity.mypage.setting;

import android.util.Log;

import com.lordazo.subway.model.repository.mypage.setting.SettingRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class SettingPresenter implements SettingContract.Presenter, CommonNetworkCallback {

    //  View     ---------------------------------------------------------------------------------
    private SettingContract.View view;
    private SettingRepository repository;

    public SettingPresenter(SettingContract.View view) {
        this.view = view;
    }

    //  Event    ---------------------------------------------------------------------------------
    @Override
    public void onStartPresenter() {
        this.repository = new SettingRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callSaveTokenAPI(String yn) {
        // 1321 marks the push-setting request, and onSuccess checks for the same number.
        this.repository.callSaveTokenAPI(yn, 1321);
    }

    @Override
    public void callIngtalkPushAPI(boolean yn) {
        // 1322 marks the talk-push request; calling before onStartPresenter throws, since
        // repository is still null.
        this.repository.callIngtalkPushAPI(yn, 1322);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Success only writes a debug log; the view is not told.
        switch (requestCode) {
            case 1321:
                //업데이트 성공
                Log.d("TEST", "DONE PUSH");
                break;
            case 1322:
                //업데이트 성공
                Log.d("TEST", "DONE TALK PUSH");
                break;
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }

    /**
     * Failures and cancellations are ignored, so the view is never told and the switches stay
     * where the user left them.
     */
    @Override
    public void onFailed(int requestCode) {

    }

}
