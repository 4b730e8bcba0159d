/*
 * Requests public-transit path lists through a RouteRepository and hands the result to the view.
 * Both overloads tag the request with code 8001, and the callbacks react only to that code.
 * Success casts the payload to PubTransPathInfo, and failure sends null. onStartPresenter must be
 * called first to create the repository and attach this presenter as its callback.
 */
package com.lordazo.subway.view.activity.route;

import com.lordazo.subway.model.dto.route.RouteSearchLocationDTO;
import com.lordazo.subway.model.repository.route.RouteRepository;
import com.lordazo.subway.network.CommonNetworkCallback;
import com.lordazo.subway.network.vo.PubTransPathInfo;

public class RouteResultPresenter implements RouteResultContract.Presenter, CommonNetworkCallback {

	private RouteResultContract.View searchView;
	private RouteRepository searchRepository;

	public RouteResultPresenter(RouteResultContract.View view) {
		searchView = view;
	}

	@Override
	public void onStartPresenter() {
		// Needs the view's context at start time.
		searchRepository = new RouteRepository(searchView.getActivityContext());
		searchRepository.setCallback(this);
	}

	@Override
	public void callPostRouteResultListAPI(RouteSearchLocationDTO start, RouteSearchLocationDTO end) {
		/* 교통경로 API 호출 */
		searchRepository.callPostSearchPubTransPathListAPI(
			8001,
			start, end
		);
	}

	/**
	 * Uses the same code as the two-argument form, so the view cannot tell which overload produced
	 * a result.
	 */
	@Override
	public void callPostRouteResultListAPI(RouteSearchLocationDTO start, RouteSearchLocationDTO end, String taxi) {
		/* 교통경로 API 호출 */
		searchRepository.callPostSearchPubTransPathListAPI(
			8001,
			start, end,
			taxi
		);
	}

	@Override
	public void onSuccess(Object t, int requestCode) {
		if (requestCode == 8001) {
			searchView.completeRouteResultAPI((PubTransPathInfo) t);
		}
	}

	@Override
	public void onFailed(int requestCode) {
		if (requestCode == 8001) {
			// Null marks a failed search for the view.
			searchView.completeRouteResultAPI(null);
		}
	}

	/**
	 * Cancellation produces no view call.
	 */
	@Override
	public void onCancel(int requestCode) {

	}
}
