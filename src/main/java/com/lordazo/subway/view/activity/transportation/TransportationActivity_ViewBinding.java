/*
 * Looks up the transportation screen's TabLayout and ViewPager and stores them in the activity. It
 * also routes taps on the back button and the search text to the activity's own handlers. The two
 * clicked views are kept so unbind can detach their listeners. unbind works once, and a second
 * call throws.
 */
package com.lordazo.subway.view.activity.transportation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

/**
 * Binds the tab layout and pager and wires the back button and the search box.
 */
public class TransportationActivity_ViewBinding implements Unbinder {
  private TransportationActivity target;

  private View backView;

  private View searchView;

  @UiThread
  public TransportationActivity_ViewBinding(TransportationActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportationActivity_ViewBinding(final TransportationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the field is never left null.
    target.tlTransportation = Utils.findRequiredViewAsType(source, R.id.tl_transportation, "field 'tlTransportation'", TabLayout.class);
    target.vpTransportation = Utils.findRequiredViewAsType(source, R.id.vp_transportation, "field 'vpTransportation'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_transportation_back, "method 'onClickClose'");
    backView = view;
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transportation_search, "method 'onClickSearchEdit'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of writing nulls
    // again.
    this.target = null;

    target.tlTransportation = null;
    target.vpTransportation = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
