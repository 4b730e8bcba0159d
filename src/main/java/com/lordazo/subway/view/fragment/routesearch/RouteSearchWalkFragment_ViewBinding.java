/*
 * Binds the walk-route fragment's list and empty-text fields to views in its inflated layout, and
 * clears them again on unbind. The constructor must run first. unbind may run only once, because
 * it nulls the stored target and a second call throws.
 */
package com.lordazo.subway.view.fragment.routesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RouteSearchWalkFragment_ViewBinding implements Unbinder {
  private RouteSearchWalkFragment target;

  @UiThread
  public RouteSearchWalkFragment_ViewBinding(RouteSearchWalkFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_route_search_in, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchWalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
