/*
 * Links PhotoGallaryActivity to its layout: it finds each required view under the window's decor
 * view, stores it in the activity's field and routes clicks on the ok, upload and back buttons to
 * onClickOK, onClickUpload and onClickClose through debounced listeners. unbind clears those
 * fields and listeners, and a second call throws.
 */
package com.lordazo.subway.view.activity.photo.gallary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class PhotoGallaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private PhotoGallaryActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View okView;
  private View uploadView;
  private View backView;

  @UiThread
  public PhotoGallaryActivity_ViewBinding(PhotoGallaryActivity target) {
    // With no root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoGallaryActivity_ViewBinding(final PhotoGallaryActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this field description if the id is missing or has another view type.
    target.gridImageListView = Utils.findRequiredViewAsType(source, R.id.rc_photo_gallary, "field 'gridImageListView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickOK'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnTipUpload' and method 'onClickUpload'");
    target.btnTipUpload = Utils.castView(view, R.id.btn_upload, "field 'btnTipUpload'", ImageView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpload();
      }
    });
    // The back button has no field; it is only looked up to attach onClickClose.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGallaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridImageListView = null;
    target.tvTitle = null;
    target.btnOk = null;
    target.btnTipUpload = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    okView.setOnClickListener(null);
    okView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
