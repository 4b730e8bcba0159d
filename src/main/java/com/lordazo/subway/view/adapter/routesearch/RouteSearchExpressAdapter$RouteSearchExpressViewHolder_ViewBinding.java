/*
 * Binds the express route view holder's icon button and title text to their views by id, and
 * clears both on unbind. The constructor looks each view up in source, requiring it to exist and
 * be of the given type. unbind may run once per binding.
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

public class RouteSearchExpressAdapter$RouteSearchExpressViewHolder_ViewBinding implements Unbinder {
  private RouteSearchExpressAdapter.RouteSearchExpressViewHolder target;

  @UiThread
  public RouteSearchExpressAdapter$RouteSearchExpressViewHolder_ViewBinding(RouteSearchExpressAdapter.RouteSearchExpressViewHolder target,
      View source) {
    this.target = target;

    target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'routeIcon'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchExpressAdapter.RouteSearchExpressViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeIcon = null;
    target.titleTv = null;
  }
}
