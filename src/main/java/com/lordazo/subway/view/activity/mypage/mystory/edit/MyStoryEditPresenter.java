/*
 * Sends the edited story through MyStoryRepository and reports success back to the view.
 * onStartPresenter must run before callMyStoryEditAPI, because it creates the repository and
 * registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.mypage.mystory.edit;

import com.lordazo.subway.model.dto.mystory.MyCordContentDTO;
import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class MyStoryEditPresenter implements MyStoryEditContract.Presenter, CommonNetworkCallback {

    private MyStoryEditContract.View view;
    private MyStoryRepository repository;

    public MyStoryEditPresenter(MyStoryEditContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {

        repository = new MyStoryRepository(view.getActivityContext());
        repository.setCallback(this);

    }

    @Override
    public void callMyStoryEditAPI(MyCordContentDTO myCordContentDTO) {
        // onSuccess matches on the request code 1317, and a success with any other code is
        // ignored.
        repository.callMyStoryEditAPI(myCordContentDTO, 1317);
    }

    @Override
    public void onSuccess(Object obj, int resultCode) {

        switch (resultCode){

            case 1317:
                // Tells the activity to finish with its success result.
                view.completeEditMyStory();
                break;

        }

    }

    @Override
    public void onFailed(int resultCode) {

    }

    @Override
    public void onCancel(int resultCode) {

    }
}
