/*
 * Copies two required child views of a row's root view into the bus view holder's fields and later
 * clears them again. The constructor fills routeIcon and titleTv, and unbind sets both back to
 * null and may run only once.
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

public class RouteSearchBusAdapter$RouteSearchBusViewHolder_ViewBinding implements Unbinder {
  private RouteSearchBusAdapter.RouteSearchBusViewHolder target;

  @UiThread
  public RouteSearchBusAdapter$RouteSearchBusViewHolder_ViewBinding(RouteSearchBusAdapter.RouteSearchBusViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // class, so each row layout bound this way must contain both views.
    target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'routeIcon'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchBusAdapter.RouteSearchBusViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeIcon = null;
    target.titleTv = null;
  }
}
