/*
 * Connects a RouteSearchActivity to its layout. The constructor looks up six required views under
 * a root view, stores them in the activity's fields, and attaches click listeners to three
 * relative layouts. Those listeners call the activity's close, position and bookmark handlers. The
 * three clickable views are also kept here so that unbind can detach their listeners. Unbind may
 * run once; a second call throws.
 */
package com.lordazo.subway.view.activity.routesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.RouteEditText;

public class RouteSearchActivity_ViewBinding implements Unbinder {
    private RouteSearchActivity target;
    /**
     * In unbind the activity's matching fields are cleared first, so these copies are what let the
     * listeners still be detached afterwards.
     */
    private View rlRouteSearchBackView;
    private View rlMylocationView;
    private View rlFavoritesView;

    @UiThread
    public RouteSearchActivity_ViewBinding(RouteSearchActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteSearchActivity_ViewBinding(final RouteSearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is not found under source; the description string is used only in that
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_route_search_back, "field 'rl_route_search_back' and method 'onClickClose'");
        target.rl_route_search_back = Utils.castView(view, R.id.rl_route_search_back, "field 'rl_route_search_back'", RelativeLayout.class);
        this.rlRouteSearchBackView = view;
        // A DebouncingOnClickListener drops repeated clicks that arrive before the previous one
        // has been released, so rapid taps on back reach onClickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        target.inRouteSearchEd = Utils.findRequiredViewAsType(source, R.id.in_route_search_ed, "field 'inRouteSearchEd'", RouteEditText.class);
        target.inSearchLv = Utils.findRequiredViewAsType(source, R.id.in_search_lv, "field 'inSearchLv'", SwipeMenuListView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.v_fav_indicator = Utils.findRequiredView(source, R.id.v_fav_indicator, "field 'v_fav_indicator'");
        view = Utils.findRequiredView(source, R.id.rl_mylocation, "field 'rl_mylocation' and method 'onClickPosition'");
        target.rl_mylocation = Utils.castView(view, R.id.rl_mylocation, "field 'rl_mylocation'", RelativeLayout.class);
        this.rlMylocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPosition();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_favorites, "field 'rl_favorites' and method 'onClickBookmark'");
        target.rl_favorites = Utils.castView(view, R.id.rl_favorites, "field 'rl_favorites'", RelativeLayout.class);
        this.rlFavoritesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBookmark();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling this.target before clearing is what makes a second unbind
        // hit the null check and throw.
        RouteSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rl_route_search_back = null;
            target.inRouteSearchEd = null;
            target.inSearchLv = null;
            target.v_fav_indicator = null;
            target.rl_mylocation = null;
            target.rl_favorites = null;
            // Listeners are removed before the references are dropped, so these views no longer
            // call into the activity after unbinding.
            this.rlRouteSearchBackView.setOnClickListener(null);
            this.rlRouteSearchBackView = null;
            this.rlMylocationView.setOnClickListener(null);
            this.rlMylocationView = null;
            this.rlFavoritesView.setOnClickListener(null);
            this.rlFavoritesView = null;
        }
    }
}
