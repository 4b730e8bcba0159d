/*
 * Pairs the hot-place screen's view, which handles clicks and receives refreshHotPlaceList
 * results, with the presenter whose API calls those clicks trigger.
 */
package com.lordazo.subway.view.activity.main.hotplace;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.hotplace.HotPlaceDTO;

public interface HotPlaceContract {
  interface View extends BaseView {
    void onClickBlankView();

    void onClickSearch();

    void onClickHotPlaceFilter(android.view.View v);

    void refreshHotPlaceList(HotPlaceDTO list);

    void onClickPapago();

    void onClickHotPlaceCategory();
  }
  interface Presenter extends BasePresenter {
    void callSendTabTypeAPI();

    void callSendPapagoAPI();

    /**
     * The category, area and sort key are passed as strings.
     */
    void callGetHotPlaceAPI(String cateId, String areaId, String sortKey, int page);

    void callGetPoiSubwayListAPI();
  }
}
