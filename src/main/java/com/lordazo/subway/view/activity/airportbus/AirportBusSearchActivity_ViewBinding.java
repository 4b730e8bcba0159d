/*
 * Connects AirportBusSearchActivity's fields to views found by ID under a root view, and routes
 * taps on the back button to onClickClose. The one-argument constructor uses the activity window's
 * decor view as that root. unbind undoes the work: it nulls every bound field, removes the click
 * listener, and refuses a second call.
 */
package com.lordazo.subway.view.activity.airportbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;
import com.lordazo.subway.view.custom.RouteEditText;

public class AirportBusSearchActivity_ViewBinding implements Unbinder {
  private AirportBusSearchActivity target;

  private View inTranseBackBtn;

  @UiThread
  public AirportBusSearchActivity_ViewBinding(AirportBusSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportBusSearchActivity_ViewBinding(final AirportBusSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the ID is absent or the view
    // has another type.
    target.at_transportation_tl = Utils.findRequiredViewAsType(source, R.id.at_transportation_tl, "field 'at_transportation_tl'", TabLayout.class);
    target.at_airportbus_search_vp = Utils.findRequiredViewAsType(source, R.id.at_airportbus_search_vp, "field 'at_airportbus_search_vp'", CustomViewPager.class);
    target.at_transportation_ll = Utils.findRequiredViewAsType(source, R.id.at_transportation_ll, "field 'at_transportation_ll'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty'", TextView.class);
    target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
    target.inRouteSearchEd = Utils.findRequiredViewAsType(source, R.id.in_airportbus_ed, "field 'inRouteSearchEd'", RouteEditText.class);
    target.inSearchLv = Utils.findRequiredViewAsType(source, R.id.airportbus_list_view, "field 'inSearchLv'", RecyclerView.class);
    View view;
    // The back button is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.in_transe_back_btn, "method 'onClickClose'");
    inTranseBackBtn = view;
    // The debouncing listener drops rapid repeat taps, so onClickClose is not called twice for one
    // burst.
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
    AirportBusSearchActivity target = this.target;
    // The target is cleared first, so a repeated unbind hits the null check and throws instead of
    // touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.at_transportation_tl = null;
    target.at_airportbus_search_vp = null;
    target.at_transportation_ll = null;
    target.empty = null;
    target.rel_loading = null;
    target.inRouteSearchEd = null;
    target.inSearchLv = null;

    inTranseBackBtn.setOnClickListener(null);
    inTranseBackBtn = null;
  }
}
