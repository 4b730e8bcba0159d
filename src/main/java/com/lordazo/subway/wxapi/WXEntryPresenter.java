/*
 * Passes the login screen's requests to a JoinRepository and sends the repository's callbacks back
 * to the view by request code: 1308 is e-mail login, 1309 is SNS login and 1310 is the token save.
 * onStartPresenter must run before any call method, because it creates the repository and
 * registers this object as its callback.
 */
package com.lordazo.subway.wxapi;

import com.lordazo.subway.model.repository.mypage.account.join.JoinRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

/**
 * Uses the join screen's repository for login, with the same request codes as JoinPresenter.
 */
public class WXEntryPresenter implements WXEntryContract.Presenter, CommonNetworkCallback {
    private WXEntryContract.View view;
    private JoinRepository repository;

    public WXEntryPresenter(WXEntryContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new JoinRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        switch (requestCode) {
            case 1308:
                // The result is cast to String[], so any other result type for these codes would
                // throw ClassCastException.
                view.completeLogin((String[]) result);
                break;
            case 1309:
                view.completeLoginSns((String[]) result);
                break;
            // Success of 1310, the token save, ends up here and is ignored.
            default:
                break;
        }
    }

    /**
     * Only the two logins report a failure; the token save is fire and forget.
     */
    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 1308 || requestCode == 1309) {
            view.failedLogin();
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void callLoginAPI() {
        repository.callLoginAPI(1308);
    }

    @Override
    public void callLoginSnsAPI() {
        repository.callLoginSnsAPI(1309);
    }

    @Override
    public void callSaveTokenAPI() {
        repository.callSaveTokenAPI(1310);
    }
}
