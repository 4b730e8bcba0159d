/*
 * Passes the bookmark screen's requests to a BusDetailRepository and receives that repository's
 * network results as its callback. Of these results, only request code 1807, the hot-place list,
 * is answered: a success gives the view the cast result, and a failure gives it null.
 */
package com.lordazo.subway.view.activity.subway.bookmark;

import com.lordazo.subway.model.dto.bookmark.BookMarkDTO;
import com.lordazo.subway.model.dto.bookmark.BookMarkHotPlaceDTO;
import com.lordazo.subway.model.dto.subway.StationDTO;
import com.lordazo.subway.model.repository.subway.bookmark.BusDetailRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class BookMarkPresenter implements BookMarkContract.Presenter, CommonNetworkCallback {
    private BookMarkContract.View view;
    private BusDetailRepository repository;

    public BookMarkPresenter(BookMarkContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is created here, so onStartPresenter must run before any call method, and
        // the view must already be able to supply its context.
        repository = new BusDetailRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public void callDeleteHotPlaceMarkAPI(String ID) {
        repository.callDeleteHotPlaceMarkAPI(ID);
    }

    @Override
    public void callDeleteSubwayMarkDATA(Object dto) {
        repository.callDeleteSubwayMarkDATA(dto);
    }

    @Override
    public void callAllDeleteSubwayDATA(ArrayList<StationDTO> stationList, ArrayList<BookMarkDTO> bookMarkList) {
        repository.callAllDeleteSubwayDATA(stationList, bookMarkList);
    }

    @Override
    public void callGetHotPlaceMarkListAPI() {
        // The code 1807 tags this request so that onSuccess and onFailed can recognise its answer.
        repository.callGetHotPlaceMarkListAPI(1807);
    }

    @Override
    public void onSuccess(Object data, int requestCode) {
        if (requestCode == 1807) {
            // The cast assumes the repository delivers a BookMarkHotPlaceDTO for 1807; any other
            // type throws ClassCastException.
            view.completeHotPlaceMarkAPI((BookMarkHotPlaceDTO) data);
        }
    }

    @Override
    public void onFailed(int requestCode) {
        if (requestCode == 1807) {
            // On failure the view receives null and must handle it as a failed result.
            view.completeHotPlaceMarkAPI(null);
        }
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
