/*
 * Attaches the seven views of a swipeable bookmark row to the walk adapter's holder and detaches
 * them on request. The constructor resolves each id as a required view of the listed type: the
 * front and delete containers, the swipe layout, the add, delete and search buttons, and the title
 * text. unbind drops its reference to the holder before nulling the fields, so a repeated call is
 * reported with IllegalStateException.
 */
package com.lordazo.subway.view.adapter.routesearch;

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

public class RouteSearchWalkAdapter$RouteBookmarkViewHolder_ViewBinding implements Unbinder {
  private RouteSearchWalkAdapter.RouteBookmarkViewHolder target;

  @UiThread
  public RouteSearchWalkAdapter$RouteBookmarkViewHolder_ViewBinding(
      RouteSearchWalkAdapter.RouteBookmarkViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row or the view
    // has a different type. The layout and the holder's field types must therefore agree.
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
    RouteSearchWalkAdapter.RouteBookmarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
