/*
 * Passes route search requests from the view to a BusDetailRepository and routes the repository's
 * results back to the view. onStartPresenter must run before any call method, because it builds
 * the repository from the view's context and registers this object as its callback. Results are
 * told apart by request code: 1807 carries the hot place bookmark list and 6003 a keyword search
 * result. A failure reaches the same view method with null.
 */
package com.lordazo.subway.view.activity.routesearch;

import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.repository.subway.bookmark.BusDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.SearchInfo;

import java.util.ArrayList;

public class RouteSearchPresenter implements RouteSearchContract.Presenter,CommonNetworkCallback {
    private RouteSearchContract.View view;
    private BusDetailRepository repository;
    public RouteSearchPresenter(RouteSearchContract.View view){
        this.view = view;
    }
    @Override
    public void onStartPresenter() {
        repository = new BusDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callDeleteHotPlaceMarkAPI(String poiId) {
        repository.callDeleteHotPlaceMarkAPI(poiId);
    }

    @Override
    public void callDeleteSubwayMarkDATA(Object object) {
        repository.callDeleteSubwayMarkDATA(object);
    }

    @Override
    public void callAllDeleteSubwayDATA(ArrayList<StationDTO> stationDTOList, ArrayList<BookMarkDTO> bookmarkDTOList) {
        repository.callAllDeleteSubwayDATA(stationDTOList,bookmarkDTOList);
    }

    @Override
    public void callGetHotPlaceMarkListAPI() {
        // Request code 1807 is what onSuccess and onFailed match on to send the answer to
        // completeHotPlaceMarkAPI.
        repository.callGetHotPlaceMarkListAPI(1807);
    }

    @Override
    public void onSuccess(Object object, int reqCode) {
        // A request code other than 1807 or 6003 falls through both cases and is dropped.
        switch (reqCode){
            case 1807:
                // Unchecked cast: for this code the repository must deliver a BookMarkHotPlaceDTO,
                // or a ClassCastException is thrown here.
                view.completeHotPlaceMarkAPI((BookMarkHotPlaceDTO)object);
                break;
            case 6003:
                view.completeSearchKeywordAPI((SearchInfo) object);
                break;
        }
    }

    @Override
    public void onFailed(int reqCode) {
        switch (reqCode){
            case 1807:
                // Null marks a failed request, so the view must handle null as well as a real
                // result.
                view.completeHotPlaceMarkAPI(null);
                break;
            case 6003:
                view.completeSearchKeywordAPI(null);
                break;
        }
    }

    @Override
    public void onCancel(int reqCode) {

    }
}
