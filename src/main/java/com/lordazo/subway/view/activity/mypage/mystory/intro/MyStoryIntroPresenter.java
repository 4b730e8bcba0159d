/*
 * Presenter for the intro screen. It holds its view and, once onStartPresenter runs, a
 * MyStoryRepository built from the view's context with this presenter as its callback. All three
 * network callbacks are empty, so responses never change the screen.
 */
package com.lordazo.subway.view.activity.mypage.mystory.intro;

import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class MyStoryIntroPresenter implements MyStoryIntroContract.Presenter, CommonNetworkCallback {
    private MyStoryIntroContract.View view;
    private MyStoryRepository repository;


    public MyStoryIntroPresenter(MyStoryIntroContract.View view) {
        this.view = view;

    }

    @Override
    public void onStartPresenter() {
        repository = new MyStoryRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object data, int apiTag) {
    }


    @Override
    public void onFailed(int apiTag) {
    }

    @Override
    public void onCancel(int apiTag) {

    }


}
