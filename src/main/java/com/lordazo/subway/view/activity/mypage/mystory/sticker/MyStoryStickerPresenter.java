/*
 * Connects the sticker view to MyStoryRepository. onStartPresenter creates the repository and
 * registers this object as its callback, so it must run before either API call. Each call passes
 * an api code that the repository hands back in the callback, and onSuccess uses that code to
 * route the result.
 */
package com.lordazo.subway.view.activity.mypage.mystory.sticker;

import com.lordazo.subway.model.dto.mystory.StickerListDTO;
import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

public class MyStoryStickerPresenter implements MyStoryStickerContract.Presenter, CommonNetworkCallback
{
	private MyStoryStickerContract.View view;
	private MyStoryRepository repository;

	public MyStoryStickerPresenter( MyStoryStickerContract.View view )
	{
		this.view = view;
	}

	@Override
	public void onStartPresenter()
	{
		repository = new MyStoryRepository( view.getActivityContext() );
		repository.setCallback( this );
	}

	@Override
	public void callGetStickerAPI()
	{
		// 1319 comes back as apiCode in onSuccess; the two values must stay equal.
		repository.callGetStickerAPI( 1319 );
	}

	@Override
	public void callClickStickerAPI( String id )
	{
		repository.callClickStickerAPI( id, 1320 );
	}

	@Override
	public void onSuccess( Object data, int apiCode )
	{
		// Only the sticker list result reaches the view. A success for the click call (1320) is
		// ignored, and failures and cancels do nothing.
		if ( apiCode == 1319 )
		{
			StickerListDTO stickerListDTO = ( StickerListDTO ) data;
			view.refreshStickerPagerView( stickerListDTO );
		}
	}

	@Override
	public void onCancel( int apiCode )
	{

	}

	@Override
	public void onFailed( int apiCode )
	{

	}
}
