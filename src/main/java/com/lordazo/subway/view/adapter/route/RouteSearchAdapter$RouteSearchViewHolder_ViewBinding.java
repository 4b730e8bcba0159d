/*
 * Binds the seven widget fields of a route-search row holder to views found by id under a given
 * root view, and later clears them. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if the view is absent or of another class, and uses
 * the quoted field description in that message. unbind sets the same fields back to null and can
 * run only once per binding.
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

public class RouteSearchAdapter$RouteSearchViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
     */
    private RouteSearchAdapter.RouteSearchViewHolder target;

    @UiThread
    public RouteSearchAdapter$RouteSearchViewHolder_ViewBinding(RouteSearchAdapter.RouteSearchViewHolder target,
                                                                View source) {
        this.target = target;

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
        RouteSearchAdapter.RouteSearchViewHolder target = this.target;
        // A second unbind call fails here instead of silently nulling fields on a holder it no
        // longer tracks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding keeps no
        // link to the holder afterwards.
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
