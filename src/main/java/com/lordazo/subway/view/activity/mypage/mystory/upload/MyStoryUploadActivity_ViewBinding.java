/*
 * Binds MyStoryUploadActivity's list view and routes taps on the back button and the share text to
 * onClickClose and onClickUpload through debouncing listeners. The two clickable views are kept
 * here only so unbind can detach their listeners. unbind clears everything once and throws if it
 * is called again.
 */
package com.lordazo.subway.view.activity.mypage.mystory.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class MyStoryUploadActivity_ViewBinding implements Unbinder
{
	private MyStoryUploadActivity target;

	private View tvShareView;
	private View btnBackView;

	@UiThread
	public MyStoryUploadActivity_ViewBinding( MyStoryUploadActivity target )
	{
		// Ids are looked up from the window's decor view, which covers the whole activity layout.
		this( target, target.getWindow()
					.getDecorView() );
	}

	@UiThread
	public MyStoryUploadActivity_ViewBinding( final MyStoryUploadActivity target, View source )
	{
		this.target = target;

		View view;
		// Fails at bind time if rv_my_story_list is missing or is not a RecyclerView.
		target.myStoryUploadListView = Utils.findRequiredViewAsType( source, R.id.rv_my_story_list, "field 'myStoryUploadListView'", RecyclerView.class );
		view = Utils.findRequiredView( source, R.id.btn_back, "method 'onClickClose'" );
		btnBackView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onClickClose();
			}
		} );
		view = Utils.findRequiredView( source, R.id.tv_share, "method 'onClickUpload'" );
		tvShareView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onClickUpload();
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyStoryUploadActivity target = this.target;
		// target doubles as the cleared flag, so a second unbind throws here.
		if ( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		target.myStoryUploadListView = null;

		btnBackView.setOnClickListener( null );
		btnBackView = null;
		tvShareView.setOnClickListener( null );
		tvShareView = null;
	}
}
