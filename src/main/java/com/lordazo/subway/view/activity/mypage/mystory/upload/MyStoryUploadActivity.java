/*
 * Shows the items chosen for a story upload in a vertical list, lets the user remove items, and
 * uploads them all on share. initView builds the list through the presenter from the intent
 * extras. onClickUpload sends one API call per item. Each success comes back through
 * completeUploadAllItem and lowers uploadCount, and the last one opens MyStoryCompleteActivity.
 * Result codes from that screen are mapped to this activity's own result code before it finishes.
 */
package com.lordazo.subway.view.activity.mypage.mystory.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordazo.subway.R;
import com.lordazo.subway.model.dto.mystory.MyRecordContentDTO;
import com.lordazo.subway.view.activity.mypage.mystory.complete.MyStoryCompleteActivity;
import com.lordazo.subway.view.adapter.mystory.MyStoryUploadRecyclerAdapter;
import com.lordazo.subway.view.dialog.DialogFactory;
import com.lordazo.subway.view.dialog.LoadingDialog;

import java.util.ArrayList;

public class MyStoryUploadActivity extends Activity implements MyStoryUploadContract.View
{
	@BindView( R.id.rv_my_story_list )
	RecyclerView myStoryUploadListView;

	private MyStoryUploadPresenter presenter;
	private MyStoryUploadRecyclerAdapter uploadRecyclerAdapter;

	private ArrayList<MyRecordContentDTO> myStoryUploadList = new ArrayList<>();

	/**
	 * Number of uploads still expected: set to the list size, then lowered by each delete and each
	 * successful upload.
	 */
	private int uploadCount = 0;
	private int cameraType;

	private String videoPath;

	private String videoStickerSeq;
	private Dialog dialog;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_mystory_upload );
		ButterKnife.bind( this );

		presenter = new MyStoryUploadPresenter( this );
		presenter.onStartPresenter();

		initView();
	}

	@Override
	public void initView()
	{
		// A missing "isCamera" extra gives 0. Only type 2 reads the video extras; otherwise
		// videoPath and videoStickerSeq stay null but are still passed inside param.
		cameraType = getIntent().getIntExtra( "isCamera", 0 );
		if ( cameraType == 2 )
		{
			videoPath = getIntent().getStringExtra( "videoPath" );
			videoStickerSeq = getIntent().getStringExtra( "videoSticker" );
		}

		// The presenter's list replaces the empty list created at field init, and its size becomes
		// the number of uploads to wait for.
		myStoryUploadList = presenter.createMyStoryUploadList( getIntent().getStringArrayListExtra( "uris" ), cameraType, new String[]{videoPath, videoStickerSeq} );
		uploadCount = myStoryUploadList.size();

		uploadRecyclerAdapter = new MyStoryUploadRecyclerAdapter();
		uploadRecyclerAdapter.setMyStoryUploadList( myStoryUploadList );
		uploadRecyclerAdapter.setStoryDeleteListener( storyDeleteListener );
		uploadRecyclerAdapter.setCameraType( cameraType );

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this );
		linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
		myStoryUploadListView.setLayoutManager( linearLayoutManager );
		myStoryUploadListView.setAdapter( uploadRecyclerAdapter );
	}

	@Override
	@OnClick( R.id.btn_back )
	public void onClickClose()
	{
		setResult( 5866 );
		finish();
	}

	@Override
	@OnClick( R.id.tv_share )
	public void onClickUpload()
	{
		// The dialog stays up until every upload succeeds or one fails.
		LoadingDialog.getLoadingDialog( this )
					 .show();

		for ( int i = 0 ; i < myStoryUploadList.size() ; i++ ) //사진 리스트 만큼 반복하면서 api 호출
		{
			// Item i is paired with the adapter's tag list at the same index, so the tag map must
			// stay in step with myStoryUploadList.
			presenter.callMyStoryUploadAPI( myStoryUploadList.get( i ), uploadRecyclerAdapter.getTagListMap()
																							 .get( i ), cameraType );
		}
	}

	@Override
	public void completeUploadAllItem()
	{
		uploadCount--;
		// Example: with 3 items, three successes take uploadCount from 3 to 2 to 1 to 0, and only
		// the third opens the complete screen with request code 5864.
		if ( uploadCount == 0 )
		{
			LoadingDialog.getLoadingDialog( this )
						 .dismiss();
			startActivityForResult( new Intent( MyStoryUploadActivity.this, MyStoryCompleteActivity.class ), 5864 );
		}
	}

	@Override
	public void failUploadItem()
	{
		LoadingDialog.getLoadingDialog( this )
					 .dismiss();
		Toast.makeText( this, R.string.api_error, Toast.LENGTH_SHORT )
			 .show();
	}

	private View.OnClickListener storyDeleteListener = new View.OnClickListener()
	{
		@Override
		public void onClick( final View view )
		{
			dialog = new DialogFactory( MyStoryUploadActivity.this ).getNoticeDialog( R.string.notice, R.string.story_remove, new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					// Removing the only remaining item ends the screen with result 5864 rather
					// than leaving an empty list.
					if ( myStoryUploadList.size() == 1 ) //최종 사진이 삭제되면 (1개가 삭제되면)  보낸적 없는 꼴임
					{
						setResult( 5864 );
						finish();
					}
					else
					{
						// The clicked view's tag holds its list position; the cast to int selects
						// remove(int index) rather than remove(Object).
						myStoryUploadList.remove( ( int ) view.getTag() );
						uploadCount--;
						uploadRecyclerAdapter.setMyStoryUploadList( myStoryUploadList );
						uploadRecyclerAdapter.notifyDataSetChanged();
					}
					dialog.dismiss();
				}
			} );
			dialog.show();
		}
	};

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		try
		{
			// Each of the two recognised results from the complete screen is turned into a result
			// code for this activity's caller and closes it; any other code leaves it open.
			if ( resultCode == 5868 )
			{
				setResult( 5870 );
				finish();
			}
			else if ( resultCode == 5869 )
			{
				setResult( 5871 );
				finish();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		super.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public Context getActivityContext()
	{
		return this;
	}
}
