/*
 * Fetches the feedback list through FeedbackRepository and hands it to the view's
 * refreshFeedbackList. onStartPresenter must be called first, since it creates the repository and
 * registers this object as its callback.
 */
package com.lordazo.subway.view.activity.feedback;

import com.lordazo.subway.model.dto.setting.FaqDTO;
import com.lordazo.subway.model.repository.mypage.setting.feedback.FeedbackRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

/**
 * 사용문의 Presenter
 */

public class FeedbackPresenter implements FeedbackContract.Presenter, CommonNetworkCallback {

    private FeedbackContract.View view;
    private FeedbackRepository repository;

    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        this.repository = new FeedbackRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callFeedListAPI() {
        // Request code 1202 tags this call so that onSuccess can recognise its reply.
        repository.callFeedListAPI(1202);
    }

    @Override
    public void onSuccess(Object object, int requestCode) {
        if (requestCode == 1202) {
            // The repository is expected to deliver an ArrayList<FaqDTO> for request 1202; this
            // cast is unchecked.
            view.refreshFeedbackList((ArrayList<FaqDTO>) object);
        }
    }

    /**
     * Cancelled and failed requests change nothing, so the list on screen stays as it was.
     */
    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }
}
