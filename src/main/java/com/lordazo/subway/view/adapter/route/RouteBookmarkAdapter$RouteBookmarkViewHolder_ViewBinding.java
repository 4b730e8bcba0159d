/*
 * Connects each view field of a RouteBookmarkAdapter.RouteBookmarkViewHolder to a view inside its
 * item layout, and later disconnects them. The constructor looks up seven views by resource id in
 * the given source view and stores them on the holder. unbind then nulls the same seven fields and
 * drops the holder reference. A binding can be undone only once: a second unbind finds the
 * reference already null and throws IllegalStateException.
 */
package com.lordazo.subway.view.adapter.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.lordazo.subway.R;

public class RouteBookmarkAdapter$RouteBookmarkViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder. It is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private RouteBookmarkAdapter.RouteBookmarkViewHolder target;

  @UiThread
  public RouteBookmarkAdapter$RouteBookmarkViewHolder_ViewBinding(RouteBookmarkAdapter.RouteBookmarkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view with this id and type to exist in source; the quoted text names
    // the field in the error message when it does not.
    target.itemRouteSearchDeleteFl = Utils.findRequiredViewAsType(source, R.id.item_route_search_delete_fl, "field 'itemRouteSearchDeleteFl'", FrameLayout.class);
    target.itemRouteSearchFrontFl = Utils.findRequiredViewAsType(source, R.id.item_route_search_front_fl, "field 'itemRouteSearchFrontFl'", FrameLayout.class);
    target.itemRouteSearchSwipe = Utils.findRequiredViewAsType(source, R.id.item_route_search_swipe, "field 'itemRouteSearchSwipe'", SwipeRevealLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.item_route_search_bookmark_add_btn, "field 'addBtn'", Button.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_route_search_delete_btn, "field 'deleteBtn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_tv, "field 'titleTv'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteBookmarkAdapter.RouteBookmarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above trips on any later call.
    this.target = null;

    target.itemRouteSearchDeleteFl = null;
    target.itemRouteSearchFrontFl = null;
    target.itemRouteSearchSwipe = null;
    target.addBtn = null;
    target.deleteBtn = null;
    target.titleTv = null;
    target.searchBtn = null;
  }
}
