/*
 * Forwards the my story view's requests to MyStoryRepository, each tagged with a request code, and
 * routes successful replies back to the view by that code. onStartPresenter must run first,
 * because it creates the repository and registers this presenter as its callback. Failures and
 * cancels call nothing on the view. The tour map view count has no success branch either, so only
 * list, delete and save reach the view.
 */
package com.lordazo.subway.view.activity.mypage.mystory;

import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.Map;

/**
 * Request codes: 1313 list (as on the travel map), 1314 delete (one reply per story), 1315 tour
 * map view count, 1316 tour map save.
 */
public class MyStoryPresenter implements MyStoryContract.Presenter, CommonNetworkCallback {
    private MyStoryContract.View view;
    private MyStoryRepository repository;

    public MyStoryPresenter(MyStoryContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository takes the view's context, so the view must be ready to supply its
        // activity when the presenter starts.
        repository = new MyStoryRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callMyStoryListAPI(boolean isShowingLoading) {
        // isShowingLoading is passed through unchanged to the repository.
        repository.callMyStoryListAPI(isShowingLoading, 1313);
    }

    @Override
    public void callDeleteMyStoryAPI(Map<String, String> deleteMap) {
        repository.callDeleteMyStoryAPI(deleteMap, 1314);
    }

    @Override
    public void callMyTourMapPvAPI() {
        // Its reply lands in the switch's default branch and goes no further.
        repository.callMyTourMapPvAPI(1315);
    }

    @Override
    public void callSaveMyTourMapAPI(String storySeqs) {
        repository.callSaveMyTourMapAPI(storySeqs, 1316);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        switch (requestCode) {
            case 1313:
                // The cast relies on the repository handing back a MyStoryDTO for 1313;
                // completeMyStoryList also accepts null.
                view.completeMyStoryList((MyStoryDTO) result);
                break;
            case 1314:
                // This runs once per reply, and the view counts the replies down to decide when to
                // reload.
                view.completeDeleteMyStory();
                break;
            case 1316:
                view.completeSaveMyTourMap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }
}
