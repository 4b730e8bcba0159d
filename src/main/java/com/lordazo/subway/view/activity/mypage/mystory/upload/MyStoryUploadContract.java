package com.lordazo.subway.view.activity.mypage.mystory.upload;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;

import java.util.ArrayList;

public interface MyStoryUploadContract
{
	interface View extends BaseView
	{
		void onClickUpload();

		void completeUploadAllItem();

		void failUploadItem();
	}

	interface Presenter extends BasePresenter
	{
		/**
		 * param carries the video path and the video sticker value, in that order; either may be
		 * null.
		 */
		ArrayList<MyRecordContentDTO> createMyStoryUploadList( ArrayList<String> uris, int cameraType, String[] param );

		/**
		 * Each call leads to one completeUploadAllItem when it succeeds, or one failUploadItem
		 * when the request fails.
		 */
		void callMyStoryUploadAPI( MyRecordContentDTO storyUploadVO, ArrayList<ContentTagDTO> tagDTOList, int cameraType );
	}
}
