/*
 * Connects SubwayTimeActivity's annotated fields to views in its layout and routes the back, date,
 * all-time and first/last buttons to the activity's handler methods. The one-argument constructor
 * searches the window's decor view; the two-argument one does the lookups and keeps each clickable
 * view so unbind can later detach its listener. unbind clears the activity's view fields and those
 * listeners, and can run only once.
 */
package com.lordazo.subway.view.activity.subway.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SubwayTimeActivity_ViewBinding implements Unbinder {
  private SubwayTimeActivity target;

  private View btnAllTimeView;
  private View btnFirstLastView;
  private View btnDateView;
  private View backView;

  @UiThread
  public SubwayTimeActivity_ViewBinding(SubwayTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayTimeActivity_ViewBinding(final SubwayTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the string
    // only names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topLineParentView = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLineParentView'", LinearLayout.class);
    target.timeTableListView = Utils.findRequiredViewAsType(source, R.id.lv_time_table, "field 'timeTableListView'", RecyclerView.class);
    // Views with both a field and a click handler are found once, cast for the field, and kept in
    // a private field so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_all_time, "field 'btnAllTime' and method 'onClickBtnAllTime'");
    target.btnAllTime = Utils.castView(view, R.id.btn_all_time, "field 'btnAllTime'", Button.class);
    btnAllTimeView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks
    // before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnAllTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_first_last, "field 'btnFirstLast' and method 'onClickBtnFirstLastTime'");
    target.btnFirstLast = Utils.castView(view, R.id.btn_first_last, "field 'btnFirstLast'", Button.class);
    btnFirstLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFirstLastTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onClickInitSelectBar'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", Button.class);
    btnDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInitSelectBar();
      }
    });
    target.tvPrevStation = Utils.findRequiredViewAsType(source, R.id.tv_prev_station, "field 'tvPrevStation'", TextView.class);
    target.tvPrevStationCode = Utils.findRequiredViewAsType(source, R.id.tv_prev_station_code, "field 'tvPrevStationCode'", TextView.class);
    target.tvNextStation = Utils.findRequiredViewAsType(source, R.id.tv_next_station, "field 'tvNextStation'", TextView.class);
    target.tvNextStationCode = Utils.findRequiredViewAsType(source, R.id.tv_next_station_code, "field 'tvNextStationCode'", TextView.class);
    target.ivLineIcon = Utils.findRequiredViewAsType(source, R.id.iv_line_icon, "field 'ivLineIcon'", ImageView.class);
    // The back button has no field, only a listener that calls onClickClose.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubwayTimeActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.topLineParentView = null;
    target.timeTableListView = null;
    target.btnAllTime = null;
    target.btnFirstLast = null;
    target.btnDate = null;
    target.tvPrevStation = null;
    target.tvPrevStationCode = null;
    target.tvNextStation = null;
    target.tvNextStationCode = null;
    target.ivLineIcon = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the anonymous handlers.
    btnAllTimeView.setOnClickListener(null);
    btnAllTimeView = null;
    btnFirstLastView.setOnClickListener(null);
    btnFirstLastView = null;
    btnDateView.setOnClickListener(null);
    btnDateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
