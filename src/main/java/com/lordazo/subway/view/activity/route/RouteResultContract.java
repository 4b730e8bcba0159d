/*
 * Declares the route-list contract: the presenter can request paths between two locations, with or
 * without an extra taxi string, and the view receives the resulting PubTransPathInfo.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.network.vo.PubTransPathInfo;

public interface RouteResultContract {
    interface View extends BaseView {
        void completeRouteResultAPI(PubTransPathInfo pubTransPathInfo);
    }

    interface Presenter extends BasePresenter {
        void callPostRouteResultListAPI(RouteSearchLocationDTO start, RouteSearchLocationDTO end);

        /**
         * Overload that also sends a taxi value; RouteResultPresenter passes it to the repository
         * unchanged.
         */
        void callPostRouteResultListAPI(RouteSearchLocationDTO start, RouteSearchLocationDTO end, String taxi);
    }
}
