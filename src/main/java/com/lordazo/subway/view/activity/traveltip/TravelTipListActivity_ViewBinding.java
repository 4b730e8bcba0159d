/*
 * Fills the tip list activity's RecyclerView and empty-text fields from its layout. Taps on the
 * close and write buttons go to onClickClose and onClickWriteTip. The two button views are kept so
 * unbind can clear their listeners. unbind also nulls the fields, and it works once and throws on
 * a second call.
 */
package com.lordazo.subway.view.activity.traveltip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

/**
 * Binds the tip list and its empty text, and wires the close and write buttons.
 */
public class TravelTipListActivity_ViewBinding implements Unbinder {
  private TravelTipListActivity target;

  private View closeView;

  private View writeView;

  @UiThread
  public TravelTipListActivity_ViewBinding(TravelTipListActivity target) {
    // The decor view is searched, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelTipListActivity_ViewBinding(final TravelTipListActivity target, View source) {
    this.target = target;

    View view;
    target.rvTipList = Utils.findRequiredViewAsType(source, R.id.rv_tip_list, "field 'rvTipList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tip_list_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tip_list_close, "method 'onClickClose'");
    closeView = view;
    // Taps that arrive before the first one is handled are dropped, so a double tap on write does
    // not open two upload screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip_list_write, "method 'onClickWriteTip'");
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteTip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelTipListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the view cleanup marks the binding as spent for the check above.
    this.target = null;

    target.rvTipList = null;
    target.tvEmpty = null;

    closeView.setOnClickListener(null);
    closeView = null;
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
