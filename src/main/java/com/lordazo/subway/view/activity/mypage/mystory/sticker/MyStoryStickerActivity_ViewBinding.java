/*
 * Binds MyStoryStickerActivity's views and click handlers to a root view through Butter Knife's
 * Utils, and clears them again in unbind. The constructor looks up each required view by id and
 * stores the typed views in the activity's fields. It also wires the four clickable views to
 * activity methods through DebouncingOnClickListener. Those clickable views are kept in this
 * object's own fields so that unbind can detach their listeners. unbind works once; a second call
 * throws.
 */
package com.lordazo.subway.view.activity.mypage.mystory.sticker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class MyStoryStickerActivity_ViewBinding implements Unbinder
{
	/**
	 * Held until unbind; null afterwards marks the bindings as cleared.
	 */
	private MyStoryStickerActivity target;

	/**
	 * Kept only so unbind can remove the click listener; the back button and the next text have no
	 * other reference anywhere.
	 */
	private View btnPrevImgView;
	private View btnNextImgView;
	private View btnBackView;
	private View tvNextView;

	@UiThread
	public MyStoryStickerActivity_ViewBinding( MyStoryStickerActivity target )
	{
		// The window's decor view is the root, so ids are looked up across the whole activity
		// layout.
		this( target, target.getWindow()
					.getDecorView() );
	}

	@UiThread
	public MyStoryStickerActivity_ViewBinding( final MyStoryStickerActivity target, View source )
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails at bind time if the id is absent or the view has another
		// type; the quoted string names the field in that error.
		target.stickerPagerView = Utils.findRequiredViewAsType( source, R.id.vp_sticker, "field 'stickerPagerView'", ViewPager.class );
		target.photoViewParent = Utils.findRequiredViewAsType( source, R.id.rl_photo, "field 'photoViewParent'", RelativeLayout.class );
		target.indicatorParent = Utils.findRequiredViewAsType( source, R.id.ll_indicator, "field 'indicatorParent'", LinearLayout.class );
		target.topBarView = Utils.findRequiredViewAsType( source, R.id.ll_top_bar, "field 'topBarView'", LinearLayout.class );
		target.videoPlayIcon = Utils.findRequiredViewAsType( source, R.id.iv_play, "field 'videoPlayIcon'", ImageView.class );
		// Found first as a plain View so the same instance serves both the typed field and the
		// click listener.
		view = Utils.findRequiredView( source, R.id.btn_next_img, "field 'btnNextPhoto' and method 'onClickNextPhoto'" );
		target.btnNextPhoto = Utils.castView( view, R.id.btn_next_img, "field 'btnNextPhoto'", Button.class );
		btnNextImgView = view;
		// The debouncing listener lets one click through at a time, so a quick double tap does not
		// page twice.
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onClickNextPhoto();
			}
		} );
		view = Utils.findRequiredView( source, R.id.btn_prev_img, "field 'btnPrevPhoto' and method 'onClickPrePhoto'" );
		target.btnPrevPhoto = Utils.castView( view, R.id.btn_prev_img, "field 'btnPrevPhoto'", Button.class );
		btnPrevImgView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onClickPrePhoto();
			}
		} );
		// The back button and the next text are bound only for clicks; the activity gets no field
		// for them.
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
		view = Utils.findRequiredView( source, R.id.tv_next, "method 'onClickNext'" );
		tvNextView = view;
		view.setOnClickListener( new DebouncingOnClickListener()
		{
			@Override
			public void doClick( View p0 )
			{
				target.onClickNext();
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyStoryStickerActivity target = this.target;
		// target doubles as the cleared flag: it is nulled right after this check, so a repeated
		// unbind fails here.
		if ( target == null )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		target.stickerPagerView = null;
		target.photoViewParent = null;
		target.indicatorParent = null;
		target.topBarView = null;
		target.videoPlayIcon = null;
		target.btnNextPhoto = null;
		target.btnPrevPhoto = null;

		// The listeners are removed because each anonymous listener holds a reference to the
		// activity.
		btnNextImgView.setOnClickListener( null );
		btnNextImgView = null;
		btnPrevImgView.setOnClickListener( null );
		btnPrevImgView = null;
		btnBackView.setOnClickListener( null );
		btnBackView = null;
		tvNextView.setOnClickListener( null );
		tvNextView = null;
	}
}
