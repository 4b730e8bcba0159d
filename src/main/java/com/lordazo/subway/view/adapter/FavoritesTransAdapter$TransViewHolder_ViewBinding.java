/*
 * Looks up each row view by id in the inflated item layout and stores it into the matching
 * TransViewHolder field; unbind later sets those fields back to null. The constructor has to run
 * before unbind, and unbind may run only once per binding.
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

public class FavoritesTransAdapter$TransViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null to mark the binding as released.
   */
  private FavoritesTransAdapter.TransViewHolder target;

  @UiThread
  public FavoritesTransAdapter$TransViewHolder_ViewBinding(FavoritesTransAdapter.TransViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source. The quoted field name is used in ButterKnife's
    // exception when the id is missing or the view has another type, so a layout lacking any of
    // these eight ids fails as soon as the holder is created.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_subway_mark_parent, "field 'parent'", RelativeLayout.class);
    target.cbSelectItem = Utils.findRequiredViewAsType(source, R.id.cb_bookmark_selected, "field 'cbSelectItem'", CheckBox.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.txt_bookmark_sname, "field 'stationName'", TextView.class);
    target.stationEndName = Utils.findRequiredViewAsType(source, R.id.txt_bookmark_ename, "field 'stationEndName'", TextView.class);
    target.ivFromToIcon = Utils.findRequiredViewAsType(source, R.id.iv_from_to, "field 'ivFromToIcon'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_station_line_icon = Utils.findRequiredViewAsType(source, R.id.iv_station_line_icon, "field 'iv_station_line_icon'", ImageView.class);
    target.iv_station_line_icon_2 = Utils.findRequiredViewAsType(source, R.id.iv_station_line_icon_2, "field 'iv_station_line_icon_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesTransAdapter.TransViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above and throws, instead of
    // nulling an already released holder again.
    this.target = null;

    target.parent = null;
    target.cbSelectItem = null;
    target.stationName = null;
    target.stationEndName = null;
    target.ivFromToIcon = null;
    target.iv_icon = null;
    target.iv_station_line_icon = null;
    target.iv_station_line_icon_2 = null;
  }
}
