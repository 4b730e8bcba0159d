package com.lordazo.subway.view.activity.traveltip;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.tip.TipListDTO;

/**
 * All travel tips of one place, with writing a new tip and deleting one's own.
 */
public interface TravelTipListContract {
    interface View extends BaseView {
        void onClickWriteTip();
        void completeTipList(TipListDTO tipListDTO);
    }

    interface Presenter extends BasePresenter {
        void callGetTipListAPI(String pdId);

        /**
         * The list of pdId is reloaded after the delete and reported like a plain list call.
         */
        void callDeleteMyTipAPI(String tipSeq, String pdId);
    }
}
