/*
 * Forwards board-list page requests to a BBSRepository and hands successful page results back to
 * the view. onStartPresenter must run first, because it creates the repository.
 */
package com.lordazo.subway.view.activity.main.talk.bbs;

import com.lordazo.subway.model.dto.bbs.BBSListDTO;
import com.lordazo.subway.model.repository.bbs.BBSRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class BBSListPresenter implements BBSListContract.Presenter, CommonNetworkCallback {
    private BBSRepository repository;
    private BBSListContract.View view;

    public BBSListPresenter(BBSListContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new BBSRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callBBSItemListAPI() {
        // Request code 1004 must match the case in onSuccess. No page number is passed from here.
        repository.callBBSItemListAPI(1004);
    }

    @Override
    public void onSuccess(Object obj, int requestCode) {
        // Only replies tagged 1004 reach the view; cancels and failures are ignored, so the list
        // stays as it was.
        switch (requestCode) {
            case 1004:
                view.refreshListView((BBSListDTO) obj);
                break;
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }
}
