/*
 * Forwards the place detail screen's requests to PlaceDetailRepository and routes the answers back
 * to the view. Each request carries a numeric task id. The repository reports back through this
 * object's CommonNetworkCallback methods with that id, and onSuccess uses it to choose the cast
 * and the view method. onStartPresenter must run before any call method, since it creates the
 * repository.
 */
package com.lordazo.subway.view.activity.place;

import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.tip.TipDTO;
import com.lordazo.subway.model.repository.place.PlaceDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.util.etc.LogUtil;

public class PlaceDetailPresenter implements PlaceDetailContract.Presenter, CommonNetworkCallback {
    private PlaceDetailContract.View view;
    private PlaceDetailRepository repository;

    public PlaceDetailPresenter(PlaceDetailContract.View view) {
        this.view = view;
    }

    /**
     * Creates the repository with the view's context and registers this presenter as its callback;
     * before this, repository is null and every call method throws NullPointerException.
     */
    @Override
    public void onStartPresenter() {
        repository = new PlaceDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callGetPlaceDetailInfoAPI(String poiId) {
        // Task id 1601 must match the case in onSuccess that casts the result to POIDetail and
        // passes it to completeGetDetailInfo.
        repository.callGetPlaceDetailInfoAPI(poiId, 1601);
    }

    @Override
    public void callSendTipLikeAPI(TipDTO data) {
    }

    @Override
    public void callDeleteMyTipAPI(String poiId, String tipId) {
        repository.callDeleteMyTipAPI(poiId, tipId, 1602);
    }

    @Override
    public void callNearHotPlaceAPI(String mapX, String mapY, String range) {
        repository.callNearHotPlaceAPI(mapX, mapY, range, 1603);
    }

    @Override
    public void callGetBannerAPI() {
        repository.callGetBannerAPI(1604);
    }

    @Override
    public void callSendClickBannerAPI(String bannerId) {
        repository.callSendClickBannerAPI(bannerId);
    }

    @Override
    public void onSuccess(Object data, int taskId) {
        LogUtil.d("taskId:"+taskId);
        // Casts data by task id, so a repository answering a task with a different type raises
        // ClassCastException here.
        switch (taskId) {
            case 1601: {
                POIDataSet.POIDetail detail = (POIDataSet.POIDetail) data;
                this.view.completeGetDetailInfo(detail);
                break;
            }
            case 1602: {
                POIDataSet.POIDetail detail = (POIDataSet.POIDetail) data;
                // A tip deletion answers with a fresh POIDetail, used only to redraw the tip list
                // and reply count, not the whole screen.
                this.view.setTravelTipContainer(detail.getBody().getTips(), detail.getBody().getPoiInfo().getReplyCnt());
                break;
            }
            case 1604:
                this.view.completeGetBannerAPI((HotPlaceBannerDTO) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int taskId) {
        // Failures are only logged; the view is not told, so it keeps whatever it last showed.
        LogUtil.d("taskId:"+taskId);
    }

    @Override
    public void onCancel(int taskId) {
    }
}
