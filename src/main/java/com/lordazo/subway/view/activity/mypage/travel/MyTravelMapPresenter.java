/*
 * Passes the travel-map screen's requests to MyTravelMapRepository and routes the repository's
 * replies back to the view by request code. onStartPresenter must run before any call method,
 * because it creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.mypage.travel;

import com.lordazo.subway.model.dto.mystory.MyStoryDTO;
import com.lordazo.subway.model.repository.mypage.travel.MyTravelMapRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class MyTravelMapPresenter implements MyTravelMapContract.Presenter, CommonNetworkCallback {

    private MyTravelMapContract.View view;
    private MyTravelMapRepository repository;

    public MyTravelMapPresenter(MyTravelMapContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new MyTravelMapRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callGetMyTravelMapAPI() {
        // Code 1325 ties the reply to the travel-map branch in onSuccess.
        repository.callGetMyTravelMapAPI(1325);
    }

    @Override
    public void sendMsgToIngTalk(String msg) {
        repository.sendMsgToIngTalk(msg);
    }

    @Override
    public void callMyStoryListAPI(boolean isShowingLoading) {
        repository.callMyStoryListAPI(isShowingLoading, 1313);
    }

    @Override
    public void callUploadMyTravelImageAPI(String filePath) {
        repository.callUploadMyTravelImageAPI(filePath);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        switch (requestCode) {
            case 1325:
                // A null reply means there is no travel data, so the view leaves for the story
                // screen.
                if (data == null) {
                    view.showNoMyTravelData();
                    break;
                }
                view.completeGetMyTravelData((double[][]) data);
                break;
            case 1313:
                view.completeMyStoryList((MyStoryDTO)data);
                break;
            case 1326:
                view.sendShareIntent((String) data);
                break;
            // Forwards the reply string to sendMsgToIngTalk, then opens the talk screen; the code
            // then falls into default, which only breaks.
            case 1327:
                repository.sendMsgToIngTalk((String) data);
                view.moveIngTalk();
            default:
                break;
        }
    }

    /**
     * Failures and cancels are ignored, so the view is never told about them.
     */
    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }

}
