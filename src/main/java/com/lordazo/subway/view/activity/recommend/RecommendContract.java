/*
 * Pairs the recommendation screen with its presenter. The presenter fetches the list, and the view
 * receives it, or null on failure.
 */
package com.lordazo.subway.view.activity.recommend;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.network.vo.RecommInfo;

public interface RecommendContract {

    interface View extends BaseView {
        void completeRecommendListAPI(RecommInfo data);
    }

    interface Presenter extends BasePresenter {
        void callGetRecommendListAPI();
    }
}
