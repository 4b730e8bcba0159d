/*
 * Binds Fav_PublicTransFragment to its layout. The constructor stores the empty-state views, the
 * list and four tab labels on the fragment. It wires seven clickable views: the subway, bus,
 * airport bus and route tabs, which are both fields and click targets, plus the delete-all,
 * delete-selected and edit buttons. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind nulls the target first and throws if called again.
 */
package com.lordazo.subway.view.fragment.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class Fav_PublicTransFragment_ViewBinding implements Unbinder {
  private Fav_PublicTransFragment target;

  /**
   * These view fields are held only so unbind can detach the click listeners.
   */
  private View viewSubway;

  private View viewBus;

  private View viewAirportbus;

  private View viewRoute;

  private View viewDeleteAll;

  private View viewDeleteSelect;

  private View viewEdit;

  /**
   * Runs on the UI thread. A missing id throws at once, and the description string names the field
   * or method that needed it.
   */
  @UiThread
  public Fav_PublicTransFragment_ViewBinding(final Fav_PublicTransFragment target, View source) {
    this.target = target;

    View view;
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    target.rc_favorites_list = Utils.findRequiredViewAsType(source, R.id.rc_favorites_list, "field 'rc_favorites_list'", RecyclerView.class);
    // For a view that is both a field and a click target, one required lookup is made and then
    // cast. The same instance is stored and given the listener, and a view of the wrong type fails
    // in castView.
    view = Utils.findRequiredView(source, R.id.tv_subway, "field 'tv_subway' and method 'onClickSubwayTap'");
    target.tv_subway = Utils.castView(view, R.id.tv_subway, "field 'tv_subway'", TextView.class);
    viewSubway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubwayTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus, "field 'tv_bus' and method 'onClickBusTap'");
    target.tv_bus = Utils.castView(view, R.id.tv_bus, "field 'tv_bus'", TextView.class);
    viewBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBusTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_airportbus, "field 'tv_airportbus' and method 'onClickAirportBusTap'");
    target.tv_airportbus = Utils.castView(view, R.id.tv_airportbus, "field 'tv_airportbus'", TextView.class);
    viewAirportbus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAirportBusTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route, "field 'tv_route' and method 'onClickRouteTap'");
    target.tv_route = Utils.castView(view, R.id.tv_route, "field 'tv_route'", TextView.class);
    viewRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRouteTap();
      }
    });
    // tv_no_result is only stored; it gets no click listener.
    target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_bookmark_del, "method 'onClickDeleteAll'");
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_bookmark_del, "method 'onClickDeleteSelect'");
    viewDeleteSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark_edit, "method 'onClickEditMode'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditMode();
      }
    });
  }

  /**
   * Nulling the fragment's fields stops the fragment from keeping the old views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    Fav_PublicTransFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_result = null;
    target.rc_favorites_list = null;
    target.tv_subway = null;
    target.tv_bus = null;
    target.tv_airportbus = null;
    target.tv_route = null;
    target.tv_no_result = null;

    // Each anonymous listener captured the target fragment, so clearing it stops the view from
    // holding the fragment.
    viewSubway.setOnClickListener(null);
    viewSubway = null;
    viewBus.setOnClickListener(null);
    viewBus = null;
    viewAirportbus.setOnClickListener(null);
    viewAirportbus = null;
    viewRoute.setOnClickListener(null);
    viewRoute = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewDeleteSelect.setOnClickListener(null);
    viewDeleteSelect = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
