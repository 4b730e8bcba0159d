/*
 * Connects a hot place bookmark row's views to the fields of its holder and lets them be released
 * again. The constructor looks up each view by id in the row and assigns it to the matching holder
 * field. unbind drops the holder and then clears every field reference.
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

public class BookMarkAdapter$HotPlaceViewHolder_ViewBinding implements Unbinder {
  private BookMarkAdapter.HotPlaceViewHolder target;

  @UiThread
  public BookMarkAdapter$HotPlaceViewHolder_ViewBinding(BookMarkAdapter.HotPlaceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, with the
    // quoted field named in the message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_hotplace_mark_parent, "field 'parent'", RelativeLayout.class);
    target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbSelectItem'", CheckBox.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkAdapter.HotPlaceViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.cbSelectItem = null;
    target.ivThumb = null;
    target.ivType = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
