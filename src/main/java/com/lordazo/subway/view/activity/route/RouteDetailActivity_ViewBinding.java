/*
 * Connects RouteDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument form
 * takes any root and fills the five fields by id. Each lookup is required and checked against the
 * field's type. unbind nulls those fields and its own target, and works once.
 */
package com.lordazo.subway.view.activity.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RouteDetailActivity_ViewBinding implements Unbinder {
  private RouteDetailActivity target;

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteDetailActivity_ViewBinding(RouteDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // layout ids and field types must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_route_search_in, "field 'recyclerView'", RecyclerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.in_back_btn, "field 'backButton'", ImageButton.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyView'", TextView.class);
    target.routeDetailStartTV = Utils.findRequiredViewAsType(source, R.id.route_detail_start, "field 'routeDetailStartTV'", TextView.class);
    target.routeDetailEndTV = Utils.findRequiredViewAsType(source, R.id.route_detail_end, "field 'routeDetailEndTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backButton = null;
    target.emptyView = null;
    target.routeDetailStartTV = null;
    target.routeDetailEndTV = null;
  }
}
