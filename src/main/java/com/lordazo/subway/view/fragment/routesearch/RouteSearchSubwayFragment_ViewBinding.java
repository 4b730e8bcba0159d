/*
 * Gives a RouteSearchSubwayFragment its list, empty text and loading overlay from the inflated
 * layout, and takes them away again on unbind. It must be constructed after inflation, and unbind
 * can be called only once.
 */
package com.lordazo.subway.view.fragment.routesearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

/**
 * Binds the result list, the empty text and the loading overlay of fragment_route_search. All
 * three are required.
 */
public class RouteSearchSubwayFragment_ViewBinding implements Unbinder {
  private RouteSearchSubwayFragment target;

  @UiThread
  public RouteSearchSubwayFragment_ViewBinding(RouteSearchSubwayFragment target, View source) {
    this.target = target;

    // Lookups fail immediately on a missing id or a wrong view type, and the quoted field name is
    // included in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_route_search_in, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyView'", TextView.class);
    target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchSubwayFragment target = this.target;
    // Because target is nulled just after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.rel_loading = null;
  }
}
