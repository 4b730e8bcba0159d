/*
 * Connects six views of a tour row to the fields of TourListAdapter.TourViewHolder for Butter
 * Knife, and releases them again on unbind.
 */
package com.lordazo.subway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class TourListAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private TourListAdapter.TourViewHolder target;

  @UiThread
  public TourListAdapter$TourViewHolder_ViewBinding(TourListAdapter.TourViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the inflated row, which TourListAdapter takes from row_recommend_spot,
    // or Butter Knife throws with the field named in the message.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourListAdapter.TourViewHolder target = this.target;
    // Guards against unbinding twice: the target is cleared on the first call, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null leaves the holder without references to the row's views.
    target.ivThumb = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDistance = null;
    target.parentView = null;
  }
}
