/*
 * Binds RouteActivity's view fields and click handlers. The constructor looks up each required id
 * in the source view, which is the window's decor view by default, and casts it to the field type.
 * It also attaches debounced click listeners that call onClickStartEdit, onClickEndEdit,
 * onClickRouteSwitch and onClickClose. unbind nulls the fields, detaches the listeners and throws
 * if called a second time.
 */
package com.lordazo.subway.view.activity.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;

public class RouteActivity_ViewBinding implements Unbinder {
  private RouteActivity target;

  /**
   * Kept so that unbind can remove the click listener from the start field.
   */
  private View viewInRouteStartEd;

  private View viewInRouteEndEd;

  private View viewInRouteSwitch;

  private View viewInRouteBackBtn;

  @UiThread
  public RouteActivity_ViewBinding(RouteActivity target) {
    // Without an explicit source, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteActivity_ViewBinding(final RouteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here at bind time instead of surfacing later as a null field.
    target.inRouteEditView = Utils.findRequiredView(source, R.id.at_route_view, "field 'inRouteEditView'");
    target.atRouteSearchLl = Utils.findRequiredViewAsType(source, R.id.at_route_search_ll, "field 'atRouteSearchLl'", LinearLayout.class);
    target.atRouteLl = Utils.findRequiredViewAsType(source, R.id.at_route_ll, "field 'atRouteLl'", LinearLayout.class);
    // The start field is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.in_route_start_ed, "field 'inRouteStartEd' and method 'onClickStartEdit'");
    target.inRouteStartEd = Utils.castView(view, R.id.in_route_start_ed, "field 'inRouteStartEd'", EditText.class);
    viewInRouteStartEd = view;
    // Rapid repeat clicks are collapsed, so a double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickStartEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_route_end_ed, "field 'inRouteEndEd' and method 'onClickEndEdit'");
    target.inRouteEndEd = Utils.castView(view, R.id.in_route_end_ed, "field 'inRouteEndEd'", EditText.class);
    viewInRouteEndEd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEndEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_route_switch, "field 'inRouteSwitch' and method 'onClickRouteSwitch'");
    target.inRouteSwitch = Utils.castView(view, R.id.in_route_switch, "field 'inRouteSwitch'", ImageButton.class);
    viewInRouteSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRouteSwitch();
      }
    });
    target.tabSearchLayout = Utils.findRequiredViewAsType(source, R.id.at_route_search_tl, "field 'tabSearchLayout'", TabLayout.class);
    target.vpRouteSearch = Utils.findRequiredViewAsType(source, R.id.at_route_search_vp, "field 'vpRouteSearch'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.at_route_tl, "field 'tabLayout'", TabLayout.class);
    target.vpRoute = Utils.findRequiredViewAsType(source, R.id.at_route_vp, "field 'vpRoute'", CustomViewPager.class);
    // The back button has no field; it is looked up only to attach the close handler.
    view = Utils.findRequiredView(source, R.id.in_route_back_btn, "method 'onClickClose'");
    viewInRouteBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inRouteEditView = null;
    target.atRouteSearchLl = null;
    target.atRouteLl = null;
    target.inRouteStartEd = null;
    target.inRouteEndEd = null;
    target.inRouteSwitch = null;
    target.tabSearchLayout = null;
    target.vpRouteSearch = null;
    target.tabLayout = null;
    target.vpRoute = null;

    // Removing listeners lets the views drop their references to the activity.
    viewInRouteStartEd.setOnClickListener(null);
    viewInRouteStartEd = null;
    viewInRouteEndEd.setOnClickListener(null);
    viewInRouteEndEd = null;
    viewInRouteSwitch.setOnClickListener(null);
    viewInRouteSwitch = null;
    viewInRouteBackBtn.setOnClickListener(null);
    viewInRouteBackBtn = null;
  }
}
