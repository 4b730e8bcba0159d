/*
 * Forwards a validated password change to ChangePassRepository under request code 1312 and turns
 * the repository's callbacks into a single completeChangePass result for the view.
 */
package com.lordazo.subway.view.activity.mypage.account.password.change;

import com.lordazo.subway.model.repository.mypage.account.password.ChangePassRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class ChangePassPresenter implements ChangePassContract.Presenter, CommonNetworkCallback {

    private ChangePassContract.View view;
    private ChangePassRepository repository;

    public ChangePassPresenter(ChangePassContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository stays null until this runs, so callChangePassAPI depends on it being
        // called first.
        this.repository = new ChangePassRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Success callbacks with other codes are ignored; the result is unboxed, so it must be a
        // Boolean.
        if (requestCode == 1312) {
            this.view.completeChangePass((boolean)result);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Any failure, whatever its request code, is reported to the view as false.
        this.view.completeChangePass(false);
    }

    /**
     * A cancel produces no completion call, so the view shows nothing.
     */
    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void callChangePassAPI(String password, String passwordAgain) {
        this.repository.callChangePassAPI(password, passwordAgain, 1312);
    }
}
