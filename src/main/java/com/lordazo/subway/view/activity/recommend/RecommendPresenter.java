/*
 * Sits between the recommendation screen and its repository. onStartPresenter builds the
 * repository from the view's context and registers itself as the callback, and later fetches use
 * request code 8003. Callbacks with that code pass the result, or null on failure, back to the
 * view; other codes are ignored.
 */
package com.lordazo.subway.view.activity.recommend;

import com.lordazo.subway.model.repository.recommend.RecommendRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.RecommInfo;

public class RecommendPresenter implements RecommendContract.Presenter, CommonNetworkCallback {

    private RecommendRepository recommendRepository;
    private RecommendContract.View recommendView;

    public RecommendPresenter(RecommendContract.View recommendView) {
        this.recommendView = recommendView;
    }

    @Override
    public void callGetRecommendListAPI() {
        // The same code must be checked in onSuccess and onFailed, or the result is dropped.
        recommendRepository.callRecommendListAPI(8003);
    }

    @Override
    public void onStartPresenter() {
        recommendRepository = new RecommendRepository(recommendView.getActivityContext());
        recommendRepository.setCallback(this);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        if (requestCode == 8003) {
            recommendView.completeRecommendListAPI((RecommInfo) data);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 8003) {
            recommendView.completeRecommendListAPI(null);
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
