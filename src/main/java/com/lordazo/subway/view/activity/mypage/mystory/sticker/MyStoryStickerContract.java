/*
 * Declares both sides of the sticker screen: the presenter fetches the sticker list and reports a
 * sticker click, and the view receives the list and handles paging and next clicks.
 */
package com.lordazo.subway.view.activity.mypage.mystory.sticker;

import com.lordazo.subway.BasePresenter;
import com.lordazo.subway.BaseView;
import com.lordazo.subway.model.dto.mystory.StickerListDTO;

public interface MyStoryStickerContract
{
	interface View extends BaseView
	{
		void onClickNextPhoto();

		void onClickPrePhoto();

		void refreshStickerPagerView( StickerListDTO stickerListDTO );

		void onClickNext();
	}

	interface Presenter extends BasePresenter
	{
		void callGetStickerAPI();

		void callClickStickerAPI( String stickerSeq );
	}
}
