/*
 * Connects StationDetailActivity's fields to views found under a root view and sends debounced
 * back-button clicks to onClickClose; unbind undoes this. Each lookup throws if the id is missing
 * or the view has the wrong type, with the quoted label naming the field or method.
 */
package com.lordazo.subway.view.activity.subway.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  private View backView;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // Uses the window's decor view as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationDetailActivity_ViewBinding(final StationDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.cbStationBookmark = Utils.findRequiredViewAsType(source, R.id.cb_station_bookmark, "field 'cbStationBookmark'", CheckBox.class);
    target.rvStationInfoContainer = Utils.findRequiredViewAsType(source, R.id.rv_station_info_container, "field 'rvStationInfoContainer'", RecyclerView.class);
    target.lineContainerParentView = Utils.findRequiredViewAsType(source, R.id.ll_station_line_container, "field 'lineContainerParentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_station_detail_back, "method 'onClickClose'");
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
    StationDetailActivity target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopBarTitle = null;
    target.cbStationBookmark = null;
    target.rvStationInfoContainer = null;
    target.lineContainerParentView = null;

    // Removing the listener drops the anonymous class's hold on the activity captured as target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
