/*
 * Passes upload requests from the view to a BBSRepository and reports success back to the view.
 * onStartPresenter must run before callBBSUploadAPI, because only it creates the repository and
 * registers this object as its callback.
 */
package com.lordazo.subway.view.activity.main.talk.bbs.upload;

import com.lordazo.subway.model.repository.bbs.BBSRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class BBSUploadPresenter implements BBSUploadContract.Presenter, CommonNetworkCallback {
    private BBSUploadContract.View view;
    private BBSRepository          repository;
    public BBSUploadPresenter(BBSUploadContract.View view){
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // Uses the view's context, so the view must be able to supply one when this runs.
        repository = new BBSRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callBBSUploadAPI(String cateseq, String contents, String title, ArrayList<String> filePaths) {
        // Request code 1005 tags the call, and onSuccess reacts only to that code.
        repository.callBBSUploadAPI(cateseq, contents, title, filePaths, 1005);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Results carrying other request codes are ignored.
        if(requestCode == 1005){
            view.completeUpload();
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }
}
