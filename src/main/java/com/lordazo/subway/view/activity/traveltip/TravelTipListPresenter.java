/*
 * Connects the tip list screen to the travel tip repository. onStartPresenter builds the
 * repository from the view's context and registers itself as its callback, and both calls then go
 * through it with code 2001. Successful replies with that code are cast to TipListDTO and handed
 * to the view, while failures and cancels do nothing.
 */
package com.lordazo.subway.view.activity.traveltip;

import com.lordazo.subway.model.dto.tip.TipListDTO;
import com.lordazo.subway.model.repository.traveltip.TravelTipRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

/**
 * 2001 tags the list; the delete uses it too, because the repository answers a delete with the
 * reloaded list.
 */
public class TravelTipListPresenter implements TravelTipListContract.Presenter, CommonNetworkCallback {
    private TravelTipListContract.View view;
    private TravelTipRepository repository;

    public TravelTipListPresenter(TravelTipListContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // This must run before either call method, which would otherwise find repository null.
        repository = new TravelTipRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callGetTipListAPI(String pdId) {
        repository.callGetTipListAPI(pdId, 2001);
    }

    @Override
    public void callDeleteMyTipAPI(String tipSeq, String pdId) {
        repository.callDeleteMyTipAPI(tipSeq, pdId, 2001);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 2001) {
            view.completeTipList((TipListDTO) result);
        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }
}
