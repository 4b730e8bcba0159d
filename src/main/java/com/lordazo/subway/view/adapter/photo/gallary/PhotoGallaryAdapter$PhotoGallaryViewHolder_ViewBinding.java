/*
 * Wires a PhotoGallaryViewHolder's thumbnail, count badge and root layout fields to views found by
 * id in the item view, and clears them on unbind. Each lookup must find a view of the stated type,
 * or the constructor fails and names the field.
 */
package com.lordazo.subway.view.adapter.photo.gallary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class PhotoGallaryAdapter$PhotoGallaryViewHolder_ViewBinding implements Unbinder {
  private PhotoGallaryAdapter.PhotoGallaryViewHolder target;

  @UiThread
  public PhotoGallaryAdapter$PhotoGallaryViewHolder_ViewBinding(PhotoGallaryAdapter.PhotoGallaryViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivThumb'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_gallery_number, "field 'tvCount'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoGallaryAdapter.PhotoGallaryViewHolder target = this.target;
    // The first unbind nulls target, so a second call is caught here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvCount = null;
    target.parentView = null;
  }
}
