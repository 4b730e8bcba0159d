/*
 * Declares the contract between the place detail screen and its presenter. The presenter requests
 * place details, tip deletion, nearby hot places and banners. The view receives the results and
 * handles the screen's taps. The whole contract extends FavoriteContract.
 */
package com.lordazo.subway.view.activity.place;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.hotplace.HotPlaceBannerDTO;
import com.lordazo.subway.model.dto.tip.TipDTO;
import com.lordazo.subway.network.vo.POIDataSet;
import com.lordazo.subway.view.common.FavoriteContract;

import java.util.ArrayList;

public interface PlaceDetailContract extends FavoriteContract {

    /**
     * The set and complete methods are called from presenter callbacks; the onClick methods are
     * the handlers the view binding forwards taps to.
     */
    interface View extends BaseView {
        void setPoiViewType(String viewType, String viewTypeVal);

        void setMafengwoContainer(ArrayList<POIDataSet.POIDetail.Body.Mafengwo> data);

        void completeGetDetailInfo(POIDataSet.POIDetail detail);

        /**
         * imgCnt and title travel with the photo list so the container can show the place's image
         * count and title its full gallery.
         */
        void setPhotoContainer(ArrayList<POIDataSet.POIDetail.Body.TipImg> data, int imgCnt, String title);

        /**
         * replyCnt is the place's reply count passed apart from the tip list, so it need not equal
         * data.size().
         */
        void setTravelTipContainer(ArrayList<POIDataSet.POIDetail.Body.Tip> data, int replyCnt);

        void onClickMoveReport();
        void onClickBanner(android.view.View view);
        void onClickMoreTip();
        void onClickNearSubwayStation(android.view.View view);
        void onClickFavorite(android.view.View view);
        void onClickShare();
        void onClickShareIngTalk();
        void onClickBuyPass();
        void onClickMoveFullMap();
        void onClickWriteTip();
        void onClickMainImg();
        void onClickSearch();
        void onClickWayfind();

        void completeGetBannerAPI(HotPlaceBannerDTO data);

        /**
         * Coordinates arrive here as doubles, while callNearHotPlaceAPI takes them as strings.
         */
        void initMapView(double mapX, double mapY);
    }

    /**
     * Every method returns void; results reach the view later through its own methods rather than
     * as return values.
     */
    interface Presenter extends BasePresenter {
        void callGetPlaceDetailInfoAPI(String poiId);

        void callSendTipLikeAPI(TipDTO data);

        void callDeleteMyTipAPI(String poiId, String tipId);

        void callNearHotPlaceAPI(String mapX, String mapY, String range);

        void callGetBannerAPI();

        void callSendClickBannerAPI(String bannerId);
    }

}
