/*
 * Looks up the seven child views of one favorites row by resource id and stores them in the
 * HotPlaceViewHolder fields, then releases them again on unbind. The constructor does every lookup
 * at once, and unbind may run only once per instance.
 */
package com.lordazo.subway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class FavoritesPlaceAdapter$HotPlaceViewHolder_ViewBinding implements Unbinder {
  private FavoritesPlaceAdapter.HotPlaceViewHolder target;

  @UiThread
  public FavoritesPlaceAdapter$HotPlaceViewHolder_ViewBinding(FavoritesPlaceAdapter.HotPlaceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent or the view has another type, with the
    // quoted field description in the message. A layout missing any of these ids therefore fails
    // as soon as the holder is built.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_hotplace_mark_parent, "field 'parent'", RelativeLayout.class);
    target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbSelectItem'", CheckBox.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesPlaceAdapter.HotPlaceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above instead of
    // nulling the fields again.
    this.target = null;

    target.parent = null;
    target.cbSelectItem = null;
    target.ivThumb = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tv_distance = null;
  }
}
