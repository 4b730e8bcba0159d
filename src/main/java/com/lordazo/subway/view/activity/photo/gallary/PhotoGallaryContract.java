/*
 * Pairs the photo grid screen with its presenter. The view draws tip or chat photo lists and
 * handles its buttons; the presenter gives device images at once and starts server requests whose
 * results return through the view's draw methods.
 */
package com.lordazo.subway.view.activity.photo.gallary;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.photo.GallaryImageDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;

import java.util.ArrayList;

public interface PhotoGallaryContract {

    interface View extends BaseView {

        void onClickOK();

        void onClickUpload();

        void drawTipGridView(ArrayList<TipImageDTO> tipImages);

        /**
         * isNew chooses between replacing the shown list and appending to it.
         */
        void drawMovePhotoListView(ArrayList<IngTalkImgDTO> imgList, boolean isNew);

    }

    interface Presenter extends BasePresenter {

        ArrayList<GallaryImageDTO> getDeviceAllImages();

        void callGetFirstPhotoListAPI(String chatType);

        /**
         * For pages after the first, whose results are appended.
         */
        void callGetPhotoListAPI(String chatType, int page);

        void callGetPoiPhotoAPI(String pdid, int page);
    }

}
