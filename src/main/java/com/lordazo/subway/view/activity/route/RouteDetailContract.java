/*
 * Pairs the route-detail screen with its presenter: the presenter takes two locations and two
 * stations for a detail request, and the view receives the parsed detail, or null when
 * RouteDetailPresenter reports a failure.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;

public class RouteDetailContract {
    interface View extends BaseView {
        void completeRouteDetailAPI(PubTransPathDetailInfo pubTransPathDetailInfo);
    }

    interface Presenter extends BasePresenter {
        void callPostRouteDetailAPI(RouteSearchLocationDTO startLoc, RouteSearchLocationDTO endLoc, RouteSearchLocationDTO start, RouteSearchLocationDTO end);
    }
}
