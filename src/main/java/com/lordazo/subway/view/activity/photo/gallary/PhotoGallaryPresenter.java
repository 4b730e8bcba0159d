/*
 * Passes the view's requests to PhotoRepository and tags each one with a request code: 1501 for
 * the first chat page, 1502 for later chat pages and 1503 for a place's tip photos. The repository
 * reports back through onSuccess with that code, and the switch picks the matching view method and
 * the replace or append mode. onStartPresenter must run first, since it creates the repository.
 */
package com.lordazo.subway.view.activity.photo.gallary;

import com.lordazo.subway.model.dto.photo.GallaryImageDTO;
import com.lordazo.subway.model.dto.photo.IngTalkImageListDTO;
import com.lordazo.subway.model.dto.photo.TipImageListDTO;
import com.lordazo.subway.model.repository.photo.PhotoRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class PhotoGallaryPresenter implements PhotoGallaryContract.Presenter,CommonNetworkCallback {

    private PhotoGallaryContract.View view;

    private PhotoRepository repository;

    public PhotoGallaryPresenter(PhotoGallaryContract.View view) {
        this.view = view;
    }

    @Override
    public void onStartPresenter() {
        // The repository is null until this runs; it needs the view's context and sends its
        // results back to this presenter.
        repository = new PhotoRepository(view.getActivityContext());
        repository.setCallback(this);
    }

    @Override
    public ArrayList<GallaryImageDTO> getDeviceAllImages() {
        return repository.getDeviceAllImages();
    }

    //첫페이지롤 로드
    @Override
    public void callGetFirstPhotoListAPI(String chatType) {
        // Always page 1 with code 1501, so the result replaces the shown list.
        repository.callGetPhotoListAPI(chatType,1, 1501);
    }

    //2페이지 이상은 Append처리
    @Override
    public void callGetPhotoListAPI(String chatType, int page) {
        repository.callGetPhotoListAPI(chatType, page, 1502);
    }

    @Override
    public void callGetPoiPhotoAPI(String pdid, int page) {
        repository.callGetPoiPhotoAPI(pdid, page, 1503);
    }

    @Override
    public void onSuccess(Object item, int requestCode) {
        // The code decides the type that item is cast to; any other code is ignored.
        switch (requestCode) {
            case 1501:
                view.drawMovePhotoListView(((IngTalkImageListDTO) item).getImgList(), true);
                break;
            case 1502:
                view.drawMovePhotoListView(((IngTalkImageListDTO) item).getImgList(), false);
                break;
            case 1503:
                view.drawTipGridView(((TipImageListDTO) item).getTipImgs());
                break;

        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onCancel(int requestCode) {

    }
}
