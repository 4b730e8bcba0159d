/*
 * Passes the activity's upload requests to a TravelTipRepository and turns a successful response
 * into a call to the view's completeUpload. The repository is built in onStartPresenter from the
 * view's context, and the presenter registers itself as its callback. onStartPresenter must
 * therefore run before either API call, or those calls find no repository.
 */
package com.lordazo.subway.view.activity.traveltip.upload;

import com.lordazo.subway.model.repository.traveltip.TravelTipRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class TravelTipUploadPresenter implements TravelTipUploadContract.Presenter, CommonNetworkCallback{

    private TravelTipRepository repository;
    private TravelTipUploadContract.View view;

    public TravelTipUploadPresenter(TravelTipUploadContract.View view) {
        this.view = view;
    }


    @Override
    public void onStartPresenter() {
        repository = new TravelTipRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callModifyMyTipAPI(String pdId, String tip, ArrayList<String> addImageList, ArrayList<String> deleteImageList) {
        // 2002 travels with the modify request as its status code; onSuccess receives a status but
        // does not check it.
        repository.callModifyMyTipAPI(pdId, tip, addImageList, deleteImageList, 2002);
    }

    @Override
    public void callUploadMyTipAPI(String pdId, String tip, ArrayList<String> imageList) {
        repository.callUploadMyTipAPI(pdId, tip, imageList, 2003);
    }

    @Override
    public void onSuccess(Object object, int status) {
        // Every success, create or modify, closes the screen the same way.
        view.completeUpload();
    }

    @Override
    public void onCancel(int status) {

    }

    @Override
    public void onFailed(int status) {

    }
}
