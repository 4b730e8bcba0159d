/*
 * Passes the activity's data requests straight to a SubwayTimeRepository and returns its results
 * unchanged. onStartPresenter creates that repository from the view's context and registers this
 * object as its callback; until it runs the repository field is null, so it must come before any
 * call method.
 */
package com.lordazo.subway.view.activity.subway.time;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.SubwayTimeDTO;
import com.lordazo.subway.model.repository.subway.time.SubwayTimeRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class SubwayTimePresenter implements SubwayTimeContract.Presenter, CommonNetworkCallback {
    private SubwayTimeContract.View view;
    private SubwayTimeRepository repository;

    public SubwayTimePresenter(SubwayTimeContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        repository = new SubwayTimeRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    /**
     * The network callbacks do nothing; the data calls below return their results directly.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }

    @Override
    public StationDTO callStationCodeDATA(String code) {
        return repository.callStationCodeDATA(code);
    }

    @Override
    public ArrayList<SubwayTimeDTO> callAllTimeDATA(String code, int type) {
        return repository.callAllTimeDATA(code, type);
    }

    @Override
    public ArrayList<SubwayTimeDTO> callFirstListDATA(String code, int type) {
        // First and last lists share one repository call; the boolean flag is true here and false
        // in callLastListDATA, and is the only difference between them.
        return repository.callFirstLastDATA(code, type, true);
    }

    @Override
    public ArrayList<SubwayTimeDTO> callLastListDATA(String code, int type) {
        return repository.callFirstLastDATA(code, type, false);
    }
}
