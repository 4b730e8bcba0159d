/*
 * Connects the search view to SubwayLineSearchRepository. Each call method forwards to the
 * repository with a fixed request code, and the repository reports back through the
 * CommonNetworkCallback methods, where that code picks which view method to notify. The repository
 * exists only after onStartPresenter, so that must run before any call or lookup. The database
 * lookups pass straight through and return synchronously.
 */
package com.lordazo.subway.view.activity.subwayline;

import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.dto.subway.tour.TourSpotDTO;
import com.lordazo.subway.model.repository.subwayline.SubwayLineSearchRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.HashMap;
import java.util.List;

public class SubwayLineSearchPresenter implements SubwayLineSearchContract.Presenter, CommonNetworkCallback {
  private SubwayLineSearchContract.View view;
  private SubwayLineSearchRepository repository;

  public SubwayLineSearchPresenter(SubwayLineSearchContract.View view) {
    this.view = view;
  }

  @Override
  public void onStartPresenter() {
    // Creates the repository from the view's context and registers this presenter as its callback.
    // Until this runs, repository is null.
    repository = new SubwayLineSearchRepository(view.getActivityContext());
    repository.setCallback(this);
  }

  @Override
  public void onSuccess(Object data, int requestCode) {
    // Only 1804 (search recommendations) and 1805 (recommended tours) reach the view, and
    // successes for any other code are dropped. The data is cast to HashMap, so the repository
    // must deliver a map for both codes.
    switch (requestCode) {
      case 1804:
        view.completeSearchRecommend((HashMap) data);
        break;

      case 1805:
        view.completeRecommendTour((HashMap) data);
        break;

    }

  }

  @Override
  public void onFailed(int requestCode) {
    // Only a failed 1804 is reported, and other failures leave the view unchanged.
    if (requestCode == 1804) {
      view.completeSearchRecommendFail();
    }
  }

  @Override
  public void onCancel(int requestCode) {

  }

  @Override
  public void callRecommendClickAPI(String call, String code) {
    // Codes 1801 to 1803 have no case in onSuccess or onFailed, so these calls never report a
    // result to the view.
    repository.callRecommendClickAPI(call, code, 1801);
  }

  @Override
  public void callKeywordClickAPI(String code) {
    repository.callKeywordClickAPI(code, 1802);
  }

  @Override
  public void callGetRecommendAPI(String keyword, String category) {
    repository.callGetRecommendAPI(keyword, category, 1803);
  }


  @Override
  public void callTabTypeClickAPI(String tabKind) {

  }

  @Override
  public void callSearchRecommendAPI() {
    repository.callSearchRecommendAPI(1804);
  }

  @Override
  public void callRecommendTourAPI() {
    repository.callRecommendTourAPI(1805);
  }


  @Override
  public StationDTO callStationListDATA(String codeValue) {
    return repository.callStationListDATA(codeValue);
  }

  @Override
  public List<StationDTO> callFindByFrCodeListDATA(String codeValue) {
    return repository.callFindByFrCodeListDATA(codeValue);
  }

  @Override
  public List<StationDTO> callFindByPositionListDATA(int x, int y) {
    return repository.callFindByPositionListDATA(x, y);
  }

  @Override
  public List<StationDTO> callFindByNameListDATA(String callTextValue, int language) {
    return repository.callFindByNameListDATA(callTextValue, language);
  }

  @Override
  public List<TourSpotDTO> callFindByTextListDATA(String callTextValue) {
    return repository.callFindByTextListDATA(callTextValue);
  }
}
