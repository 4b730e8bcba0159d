/*
 * Forwards each request from JoinActivity to JoinRepository with a fixed request code, and routes
 * the repository's success callback back to the activity by that code. The repository is created
 * in onStartPresenter, so that method must run before any call method. The cancel and failure
 * callbacks do nothing, so the activity hears only of successes.
 */
package com.lordazo.subway.view.activity.mypage.account.join;

import com.lordazo.subway.model.repository.mypage.account.join.JoinRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class JoinPresenter implements JoinContract.Presenter, CommonNetworkCallback {
    private JoinContract.View view;
    private JoinRepository repository;

    public JoinPresenter(JoinContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // It needs the view's context, so it is built here rather than in the constructor.
        repository = new JoinRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // The cast must match the code: 1303 to 1307 expect a Boolean and 1308 and 1309 expect a
        // String array, otherwise a ClassCastException is thrown. Code 1310, used for the token
        // save, has no case, so its result is ignored.
        switch (requestCode) {
            case 1303:
                view.completeCheckNickname((boolean) result);
                break;
            case 1304:
                view.completeCheckEmail((boolean) result);
                break;
            case 1305:
                view.completeJoinMemberSns((boolean) result);
                break;
            case 1306:
                view.completeJoinMember((boolean) result);
                break;
            case 1307:
                view.completeConfig((boolean) result);
                break;
            case 1308:
                view.completeLogin((String[]) result);
                break;
            case 1309:
                view.completeLoginSns((String[]) result);
                break;
            default:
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
    public void callCheckNicknameAPI(String nickname) {
        repository.callCheckNicknameAPI(nickname, 1303);
    }

    @Override
    public void callCheckEmailAPI(String email) {
        repository.callCheckEmailAPI(email, 1304);
    }

    @Override
    public void callJoinMemberSnsAPI(String nickname, String join, String code) {
        repository.callJoinMemberSnsAPI(nickname, join, code, 1305);
    }

    @Override
    public void callJoinMemberAPI(String email, String password, String passwordConfirm, String nickname) {
        repository.callJoinMemberAPI(email, password, passwordConfirm, nickname, 1306);
    }

    @Override
    public void callConfigAPI(String mccmnc) {
        repository.callConfigAPI(mccmnc,1307);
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
