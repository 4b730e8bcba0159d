/*
 * Binds the train route holder's icon button and title text from a row view, and releases them
 * once. The constructor looks up both ids as required views of the given types and stores them on
 * the holder. unbind clears its own holder reference first and then nulls both fields, so a second
 * call throws IllegalStateException.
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

public class RouteSearchTrainAdapter$RouteSearchTrainViewHolder_ViewBinding implements Unbinder {
  private RouteSearchTrainAdapter.RouteSearchTrainViewHolder target;

  @UiThread
  public RouteSearchTrainAdapter$RouteSearchTrainViewHolder_ViewBinding(
      RouteSearchTrainAdapter.RouteSearchTrainViewHolder target, View source) {
    this.target = target;

    target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'routeIcon'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchTrainAdapter.RouteSearchTrainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeIcon = null;
    target.titleTv = null;
  }
}
