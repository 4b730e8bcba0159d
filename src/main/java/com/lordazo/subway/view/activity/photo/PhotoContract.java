/*
 * Defines the contract for the photo screen. The presenter exposes four loading calls, and the
 * view exposes one draw method per data source.
 */
package com.lordazo.subway.view.activity.photo;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.ingtalk.IngTalkImgDTO;
import com.lordazo.subway.model.dto.tip.TipImageDTO;

import java.util.ArrayList;

public interface PhotoContract {
	interface View extends BaseView {
		/**
		 * When isFirst is true the result replaces the shown list; when false it is appended as a
		 * further page.
		 */
		void drawPhotoFromPhotoGallary(ArrayList<IngTalkImgDTO> result, boolean isFirst);

		void drawPoiPhoto(ArrayList<TipImageDTO> result);

		void drawPhotoFromIngTalk(ArrayList<String> listFromIngTalk);
	}

	interface Presenter extends BasePresenter {
		void callGetImageListAPI(String seq);

		/**
		 * page is a 1-based page number for the place's photos.
		 */
		void callGetPoiPhotoAPI(String pdId, int page);

		void callGetFirstPhotoListAPI(String chattype);

		void callGetPhotoListAPI(String chattype, int page);
	}
}
