/*
 * Presenter for the completion screen. onStartPresenter builds a MyStoryRepository from the view's
 * context and registers itself as that repository's callback. Nothing here sends a request, so the
 * network callbacks have nothing to handle.
 */
package com.lordazo.subway.view.activity.mypage.mystory.complete;

import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class MyStoryCompletePresenter implements MyStoryCompleteContract.Presenter, CommonNetworkCallback {

    private MyStoryCompleteContract.View view;
    private MyStoryRepository repository;

    public MyStoryCompletePresenter(MyStoryCompleteContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {

        repository = new MyStoryRepository(view.getActivityContext());
        repository.setCallback(this);

    }

    @Override
    public void onSuccess(Object obj, int resultCode) {

    }

    @Override
    public void onFailed(int resultCode) {

    }

    @Override
    public void onCancel(int resultCode) {

    }
}
