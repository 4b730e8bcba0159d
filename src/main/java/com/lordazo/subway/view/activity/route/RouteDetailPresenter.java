/*
 * Relays route-detail requests from the view to a RouteRepository and sends the answers back.
 * onStartPresenter must run before callPostRouteDetailAPI, since it creates the repository and
 * registers this object as its callback. Requests carry request code 8002, and only responses with
 * that code reach the view: success passes the payload cast to PubTransPathDetailInfo, failure
 * passes null, cancellation does nothing.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.model.repository.route.RouteRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.PubTransPathDetailInfo;

public class RouteDetailPresenter implements RouteDetailContract.Presenter, CommonNetworkCallback {

	private RouteDetailContract.View detailView;
	private RouteRepository detailRepository;

	public RouteDetailPresenter(RouteDetailContract.View view) {
		detailView = view;
	}

	@Override
	public void onStartPresenter() {
		// Built from the view's context, so the view must be able to supply one when this runs.
		detailRepository = new RouteRepository(detailView.getActivityContext());
		detailRepository.setCallback(this);
	}

	@Override
	public void callPostRouteDetailAPI(RouteSearchLocationDTO startLoc, RouteSearchLocationDTO endLoc,
	                                   RouteSearchLocationDTO startStation, RouteSearchLocationDTO endStation) {

		/* 교통경로 상세정보 API 호출 */
		detailRepository.callPostSearchPubTransDirectPathDetailAPI(
			8002,
			startLoc, endLoc,
			startStation, endStation
		);
	}

	@Override
	public void onSuccess(Object t, int requestCode) {
		if (requestCode == 8002) {
			// The cast expects a PubTransPathDetailInfo for this code; any other type would throw
			// ClassCastException here.
			detailView.completeRouteDetailAPI((PubTransPathDetailInfo) t);
		}
	}

	@Override
	public void onFailed(int requestCode) {
		if (requestCode == 8002) {
			detailView.completeRouteDetailAPI(null);
		}
	}

	/**
	 * A cancelled request leaves the view without a call, so it keeps what it already shows.
	 */
	@Override
	public void onCancel(int requestCode) {

	}
}
