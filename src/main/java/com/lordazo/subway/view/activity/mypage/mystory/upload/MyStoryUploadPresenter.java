/*
 * Connects the upload screen to MyStoryRepository. onStartPresenter must run first: it creates the
 * repository with the view's context and registers this object as the network callback. List
 * building is handed straight to the repository. Each upload is sent with api code 1318, which the
 * repository hands back so that onSuccess and onFailed can tell upload results apart.
 */
package com.lordazo.subway.view.activity.mypage.mystory.upload;

import com.lordazo.subway.model.dto.mystory.ContentTagDTO;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.model.repository.mypage.mystory.MyStoryRepository;
import com.lordazo.subway.network.CommonNetworkCallback;

import java.util.ArrayList;

public class MyStoryUploadPresenter implements MyStoryUploadContract.Presenter, CommonNetworkCallback
{
	private MyStoryUploadContract.View view;
	private MyStoryRepository repository;

	public MyStoryUploadPresenter( MyStoryUploadContract.View view )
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
	public ArrayList<MyRecordContentDTO> createMyStoryUploadList( ArrayList<String> uris, int cameraType, String[] param )
	{
		// Returns the repository's list unchanged; the activity uses its size as the count of
		// uploads to wait for.
		return repository.createMyStoryUploadList( uris, cameraType, param );
	}

	@Override
	public void callMyStoryUploadAPI( MyRecordContentDTO storyUploadVO, ArrayList<ContentTagDTO> tagDTOList, int cameraType )
	{
		// The same 1318 is checked in both onSuccess and onFailed.
		repository.callMyStoryUploadAPI( storyUploadVO, tagDTOList, cameraType, 1318 );
	}

	@Override
	public void onSuccess( Object data, int apiCode )
	{
		// Upload successes reach the view here and failures in onFailed; the repository reports no
		// cancel.
		if ( apiCode == 1318 )
		{
			view.completeUploadAllItem();
		}
	}

	@Override
	public void onCancel( int apiCode )
	{

	}

	@Override
	public void onFailed( int apiCode )
	{
		// A single failed upload calls failUploadItem, which hides the loading dialog and shows a
		// toast in the activity.
		if ( apiCode == 1318 )
		{
			view.failUploadItem();
		}
	}
}
