/*
 * Forwards the search screen's requests to a SubwaySearchRepository and acts as that repository's
 * network callback. The API methods tag each request with its own code, 1801 to 1805, and
 * onSuccess and onFailed route results back to the view by that code. The DATA methods return the
 * repository's result directly on the calling thread.
 */
package com.lordazo.subway.view.activity.subway.search;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;
import com.lordazo.subway.model.repository.subway.search.SubwaySearchRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.HashMap;
import java.util.List;

public class SubwaySearchPresenter implements SubwaySearchContract.Presenter, CommonNetworkCallback {

    private SubwaySearchContract.View view;
    private SubwaySearchRepository repository;

    public SubwaySearchPresenter(SubwaySearchContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is created here, so onStartPresenter must run before any other presenter
        // call.
        this.repository = new SubwaySearchRepository(view.getActivityContext());
        this.repository.setCallback(this);
    }

    @Override
    public void callRecommendClickAPI(String category, String keywordTid) {
        // Codes 1801, 1802 and 1803 are not handled in onSuccess or onFailed, so these requests
        // produce no view callback.
        this.repository.callRecommendClickAPI(category, keywordTid, 1801);
    }

    @Override
    public void callKeywordClickAPI(String keyword) {
        this.repository.callKeywordClickAPI(keyword, 1802);
    }

    @Override
    public void callGetRecommendAPI(String keyword, String tabCode) {
        this.repository.callGetRecommendAPI(keyword, tabCode, 1803);
    }

    @Override
    public void callSearchRecommendAPI() {
        this.repository.callSearchRecommendAPI(1804);
    }

    @Override
    public void callRecommendTourAPI() {
        this.repository.callRecommendTourAPI(1805);
    }

    @Override
    public void callTabTypeClickAPI(String tabType) {

    }

    @Override
    public StationDTO callStationListDATA(String fr_code) {
        // This and the following lookups return exactly what the repository returns, with no
        // checking or conversion.
        return this.repository.callStationListDATA(fr_code);
    }

    @Override
    public List<StationDTO> callFindByFrCodeListDATA(String fr_code) {
        return this.repository.callFindByFrCodeListDATA(fr_code);
    }

    @Override
    public List<StationDTO> callFindByPositionListDATA(int mX, int mY) {
        return this.repository.callFindByPositionListDATA(mX,mY);
    }

    @Override
    public List<StationDTO> callFindByNameListDATA(String station_name, int language) {
        return this.repository.callFindByNameListDATA(station_name,language);
    }

    @Override
    public List<TourSpotDTO> callFindByTextListDATA(String station_name) {
        return this.repository.callFindByTextListDATA(station_name);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        // Each result is cast to a raw HashMap, so the repository must deliver a HashMap for 1804
        // and 1805 or a ClassCastException is thrown.
        switch (requestCode) {
            case 1804:
                this.view.completeSearchRecommend((HashMap) data);
                break;

            case 1805:
                this.view.completeRecommendTour((HashMap) data);
                break;

        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Only a failure of 1804 reaches the view; a failed 1805 request leaves the view without
        // any callback.
        if (requestCode == 1804) {
            this.view.completeSearchRecommendFail();
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
