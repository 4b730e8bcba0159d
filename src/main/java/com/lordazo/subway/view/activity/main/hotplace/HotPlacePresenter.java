/*
 * Passes hot-place requests from the view to a HotPlaceRepository and forwards successful
 * hot-place results back to the view. onStartPresenter must run before any call method, because it
 * creates the repository that those methods use.
 */
package com.lordazo.subway.view.activity.main.hotplace;

import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;
import com.lordazo.subway.model.repository.hotplace.HotPlaceRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class HotPlacePresenter implements HotPlaceContract.Presenter, CommonNetworkCallback {
  private HotPlaceRepository repository;
  private HotPlaceContract.View view;

  public HotPlacePresenter(HotPlaceContract.View view) {
    this.view = view;
  }


  @Override
  public void onStartPresenter() {
    // The repository gets the view's activity context and reports back to this presenter through
    // the CommonNetworkCallback methods below.
    repository = new HotPlaceRepository(view.getActivityContext());
    repository.setCallback(this);
  }

  @Override
  public void callSendTabTypeAPI() {

  }

  @Override
  public void callSendPapagoAPI() {
    repository.callSendPapagoAPI();
  }

  @Override
  public void callGetHotPlaceAPI(String cateId, String areaId, String sortKey, int page) {
    // Request code 1001 tags this call so onSuccess can recognise its reply; the two values must
    // stay equal.
    repository.callGetHotPlaceAPI(cateId, areaId, sortKey, page, 1001);
  }

  @Override
  public void callGetPoiSubwayListAPI() {
    repository.callGetPoiSubwayListAPI();
  }

  @Override
  public void onSuccess(Object obj, int requestCode) {
    // Only replies tagged 1001 reach the view; other successes, cancels and failures are dropped.
    if (requestCode == 1001) {
      view.refreshHotPlaceList((HotPlaceDTO)obj);
    }
  }

  @Override
  public void onCancel(int requestCode) {

  }

  @Override
  public void onFailed(int requestCode) {

  }
}
