/*
 * Links the language screen to SettingRepository. onStartPresenter creates the repository from the
 * view's context and registers this presenter for its results, so it must run before
 * callChangeLanguageAPI. The chosen language is sent together with a fixed number; a success
 * result sends the view to the main screen, while failure and cancel do nothing.
 */
package com.lordazo.subway.view.activity.mypage.setting.language;

import com.lordazo.subway.model.repository.mypage.setting.SettingRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class SettingLanguagePresenter implements SettingLanguageContract.Presenter, CommonNetworkCallback {
    private SettingLanguageContract.View view;
    private SettingRepository repository;

    public SettingLanguagePresenter(SettingLanguageContract.View view) {
        this.view = view;
    }
    @Override
    public void onStartPresenter() {
        // Needs the view's context, which is why this runs in onStartPresenter and not in the
        // constructor.
        repository = new SettingRepository(view.getActivityContext());
        repository.setCallback(this);        // 콜백 설정
    }

    // 언어 설정 API 호출
    @Override
    public void callChangeLanguageAPI(int langNo) {
        repository.callChangeLanguageAPI(langNo, 1323);
    }

    @Override
    public void onSuccess(Object object, int requestCode) {
        // Neither the returned object nor the request code is checked; any success leads to
        // onMoveMain.
        view.onMoveMain();          // 메인으로 이동
    }

    @Override
    public void onFailed(int requestCode) {
    }

    @Override
    public void onCancel(int requestCode) {
    }
}
