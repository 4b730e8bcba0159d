/*
 * Binds the two ButterKnife-annotated views of the route-search view holder by id and releases
 * them again. The constructor fills routeIcon and titleTv from the item view. unbind nulls both
 * fields and then the stored target.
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

public class RouteSearchTotalAdapter$RouteSearchTotalViewHolder_ViewBinding implements Unbinder {
    private RouteSearchTotalAdapter.RouteSearchTotalViewHolder target;

    @UiThread
    public RouteSearchTotalAdapter$RouteSearchTotalViewHolder_ViewBinding(RouteSearchTotalAdapter.RouteSearchTotalViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when either id is missing from source, so only layouts that
        // hold both views can be bound here.
        target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_btn, "field 'routeIcon'", Button.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_title_tv, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteSearchTotalAdapter.RouteSearchTotalViewHolder target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.routeIcon = null;
        target.titleTv = null;
    }
}
