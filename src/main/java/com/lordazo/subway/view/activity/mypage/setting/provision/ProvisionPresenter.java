/*
 * Loads terms text for the provision screen through SettingRepository, registering itself as a
 * callback typed to String results. onStartPresenter must run before callTermsAPI because it
 * creates the repository. A success result is passed straight to the view as the text to show,
 * while failure and cancel do nothing.
 */
package com.lordazo.subway.view.activity.mypage.setting.provision;

import com.lordazo.subway.model.repository.mypage.setting.SettingRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class ProvisionPresenter implements ProvisionContract.Presenter, CommonNetworkCallback<String> {
    private ProvisionContract.View view;
    private SettingRepository repository;


    public ProvisionPresenter(ProvisionContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new SettingRepository(view.getActivityContext());
        repository.setCallback(this);
    }


    // 항목별로 파라미터를 달리하여 API 호출
    @Override
    public void callTermsAPI(int sel) {
        // The item index from the intent is forwarded unchanged with a fixed number.
        repository.callTermsAPI(sel, 1324);
    }

    @Override
    public void onSuccess(String object, int requestCode) {
        // The request code is not checked, so any success result replaces the shown text.
        view.onSetProvisionText(object);
    }

    @Override
    public void onFailed(int requestCode) {
    }

    @Override
    public void onCancel(int requestCode) {
    }
}
