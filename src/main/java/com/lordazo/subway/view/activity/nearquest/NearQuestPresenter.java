/*
 * Forwards two place lookups to NearQuestRepository under request codes 5000 and 5001, and hands
 * each reply to the view method matching its code. onStartPresenter must run first, because it
 * creates the repository and registers this presenter as its callback.
 */
package com.lordazo.subway.view.activity.nearquest;

import com.lordazo.subway.model.repository.nearquest.NearQuestRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.NearQuestInfo;

public class NearQuestPresenter implements NearQuestContract.Presenter, CommonNetworkCallback {

    private NearQuestContract.View view;
    private NearQuestRepository repository;


    public NearQuestPresenter(NearQuestContract.View view) {
        this.view = view;
    }


    @Override
    public void onStartPresenter() {
        repository = new NearQuestRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // Replies under any other code are ignored.
        switch (requestCode) {
            case 5000:
                view.completeGetNearPlace((NearQuestInfo) data);
                break;
            case 5001:
                view.completeGetNearPlaceSecond((NearQuestInfo) data);
                break;
        }
    }


    @Override
    public void callGetNearPlace(String latitude, String longitude, String pdId) {
        repository.callGetNearPlace(latitude, longitude, pdId, 5000);
    }

    @Override
    public void callGetNearPlaceSecond(String latitude, String longitude, String pdId) {
        // Uses the same repository call as callGetNearPlace; only the code differs, and it selects
        // the view callback.
        repository.callGetNearPlace(latitude, longitude, pdId, 5001);
    }


    /**
     * Failures and cancels are dropped without telling the view.
     */
    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }

}
