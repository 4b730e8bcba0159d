/*
 * Connects a subway bookmark row's views (container, selection box, start and end station names,
 * line icon strip and from-to arrow) to the fields of its holder. The constructor assigns each
 * field from the row by id; unbind releases the holder and clears each field.
 */
package com.lordazo.subway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class BookMarkAdapter$SubwayViewHolder_ViewBinding implements Unbinder {
  private BookMarkAdapter.SubwayViewHolder target;

  @UiThread
  public BookMarkAdapter$SubwayViewHolder_ViewBinding(BookMarkAdapter.SubwayViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row, or bound to a view of another class, makes the lookup throw
    // with the field name in its message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_subway_mark_parent, "field 'parent'", RelativeLayout.class);
    target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_bookmark_selected, "field 'cbSelectItem'", CheckBox.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.txt_bookmark_sname, "field 'stationName'", TextView.class);
    target.llLineIconParent = Utils.findRequiredViewAsType(source, R.id.ll_bookmark_sicon, "field 'llLineIconParent'", LinearLayout.class);
    target.stationEndName = Utils.findRequiredViewAsType(source, R.id.txt_bookmark_ename, "field 'stationEndName'", TextView.class);
    target.ivFromToIcon = Utils.findRequiredViewAsType(source, R.id.iv_from_to, "field 'ivFromToIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkAdapter.SubwayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind always reaches the exception above.
    this.target = null;

    target.parent = null;
    target.cbSelectItem = null;
    target.stationName = null;
    target.llLineIconParent = null;
    target.stationEndName = null;
    target.ivFromToIcon = null;
  }
}
