/*
 * Connects the four views of a timetable row to the fields of a
 * SubwayTimeAdapter.SubwayTimeViewHolder for Butter Knife, and releases them again on unbind.
 */
package com.lordazo.subway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SubwayTimeAdapter$SubwayTimeViewHolder_ViewBinding implements Unbinder {
  private SubwayTimeAdapter.SubwayTimeViewHolder target;

  @UiThread
  public SubwayTimeAdapter$SubwayTimeViewHolder_ViewBinding(SubwayTimeAdapter.SubwayTimeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row, Butter Knife throws with the
    // field named in the message, so after binding the holder has no null view.
    target.TimetableParentView = Utils.findRequiredViewAsType(source, R.id.rl_timetable_parent, "field 'TimetableParentView'", RelativeLayout.class);
    target.prevTimeContainerParentView = Utils.findRequiredViewAsType(source, R.id.prev_time_container, "field 'prevTimeContainerParentView'", LinearLayout.class);
    target.nextTimeContainerParentView = Utils.findRequiredViewAsType(source, R.id.next_time_container, "field 'nextTimeContainerParentView'", LinearLayout.class);
    target.ivHour = Utils.findRequiredViewAsType(source, R.id.iv_hour, "field 'ivHour'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubwayTimeAdapter.SubwayTimeViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because the target reference was cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.TimetableParentView = null;
    target.prevTimeContainerParentView = null;
    target.nextTimeContainerParentView = null;
    target.ivHour = null;
  }
}
