/*
 * Connects the feedback input view to FeedbackRepository. Each view request goes out through the
 * repository tagged with a request code, and the repository's callback sends the reply back to the
 * view by that code. onStartPresenter must run before either call, because it creates the
 * repository and registers this presenter as its callback; before that, repository is still null.
 */
package com.lordazo.subway.view.activity.feedback.input;

import com.lordazo.subway.model.dto.CategoryDTO;
import com.lordazo.subway.model.repository.mypage.setting.feedback.FeedbackRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

/**
 * Uses the feedback list's repository. 1200 tags the category list and 1201 the send.
 */
public class FeedbackInputPresenter implements FeedbackInputContract.Presenter, CommonNetworkCallback {
    private FeedbackInputContract.View view;
    private FeedbackRepository repository;

    public FeedbackInputPresenter(FeedbackInputContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is built from the view's context, so the view must be able to supply its
        // activity by the time the presenter starts.
        this.repository = new FeedbackRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callGetCategoryAPI() {
        repository.callGetCategoryAPI(1200);
    }

    @Override
    public void callSendVocAPI(String title, String content, String category, ArrayList<String> photoPaths) {
        repository.callSendVocAPI(title, content, category, photoPaths, 1201);
    }

    @Override
    public void onSuccess(Object object, int requestCode) {
        if (requestCode == 1200) {
            // The cast relies on the repository handing back a CategoryDTO for request 1200.
            view.initCategoryView((CategoryDTO) object);
        } else if (requestCode == 1201) {
            // The send reply's object is not read; only the fact that it succeeded reaches the
            // view.
            view.completeSendVoc();
        }
    }

    /**
     * A failed category load leaves the placeholder; a failed send tells the user.
     */
    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 1201) {
            view.failedSendVoc();
        }
    }

    /**
     * A cancelled request is ignored, so the view gets no call for it.
     */
    @Override
    public void onCancel(int requestCode) {

    }
}
