/*
 * Forwards the photo screen's four load requests to a PhotoRepository, tagging each with its own
 * request code. onSuccess uses that code to cast the result and pick the draw method. Code 1500
 * gives a url list for the talk pager; 1501 is the first gallery page, which replaces the list;
 * 1502 is a later page, which is appended; 1503 gives tip images. onStartPresenter creates the
 * repository and must run before any request.
 */
package com.lordazo.subway.view.activity.photo;

import com.lordazo.subway.model.dto.photo.IngTalkImageListDTO;
import com.lordazo.subway.model.dto.photo.TipImageListDTO;
import com.lordazo.subway.model.repository.photo.PhotoRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class PhotoPresenter implements PhotoContract.Presenter, CommonNetworkCallback {
	private PhotoContract.View view;
	private PhotoRepository repository;

	public PhotoPresenter(PhotoContract.View view) {
		this.view = view;
	}

	@Override
	public void onStartPresenter() {
		this.repository = new PhotoRepository(this.view.getActivityContext());
		this.repository.setCallback(this);
	}

	@Override
	public void callGetImageListAPI(String seq) {
		// Code 1500 makes onSuccess treat the result as a list of url strings.
		this.repository.callGetImageListAPI(seq, 1500);
	}

	@Override
	public void callGetFirstPhotoListAPI(String chattype) {
		// The first page is fixed at 1 and tagged 1501, so its result replaces any list already
		// shown.
		this.repository.callGetPhotoListAPI(chattype, 1, 1501);
	}

	@Override
	public void callGetPhotoListAPI(String chattype, int page) {
		// Later pages use code 1502, so their images are added to the existing list instead of
		// replacing it.
		this.repository.callGetPhotoListAPI(chattype, page, 1502);
	}

	@Override
	public void callGetPoiPhotoAPI(String pdId, int page) {
		this.repository.callGetPoiPhotoAPI(pdId, page, 1503);
	}

	@Override
	public void onSuccess(Object result, int resultCode) {
		// Codes outside 1500 to 1503 are ignored.
		switch(resultCode) {
			case 1500:
				ArrayList<String> list1 = (ArrayList<String>)result;
				this.view.drawPhotoFromIngTalk(list1);
				break;
			case 1501:
				IngTalkImageListDTO dto1 = (IngTalkImageListDTO) result;
				this.view.drawPhotoFromPhotoGallary(dto1.getImgList(), true);
				break;
			case 1502:
				IngTalkImageListDTO dto2 = (IngTalkImageListDTO) result;
				this.view.drawPhotoFromPhotoGallary(dto2.getImgList(), false);
				break;
			case 1503:
				TipImageListDTO dto3 = (TipImageListDTO)result;
				this.view.drawPoiPhoto(dto3.getTipImgs());
				break;
		}
	}

	@Override
	public void onCancel(int resultCode) {}

	/**
	 * Failed and cancelled requests produce no call to the view, so the screen keeps what it
	 * already shows.
	 */
	@Override
	public void onFailed(int resultCode) {}

}
