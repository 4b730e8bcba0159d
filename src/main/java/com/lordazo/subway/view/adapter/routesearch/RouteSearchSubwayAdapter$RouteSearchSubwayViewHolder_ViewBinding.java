/*
 * Wires a route row holder's button and title text fields to views in its row by id, failing when
 * either is missing or of the wrong type. unbind then nulls both fields and forgets the holder.
 */
package com.lordazo.subway.view.adapter.routesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RouteSearchSubwayAdapter$RouteSearchSubwayViewHolder_ViewBinding implements Unbinder {
  private RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder target;

  @UiThread
  public RouteSearchSubwayAdapter$RouteSearchSubwayViewHolder_ViewBinding(RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder target,
      View source) {
    this.target = target;

    target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'routeIcon'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchSubwayAdapter.RouteSearchSubwayViewHolder target = this.target;
    // The nulled target marks a finished unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeIcon = null;
    target.titleTv = null;
  }
}
