/*
 * Connects RouteBookmarkFragment's two view fields to its inflated layout: the constructor looks
 * up the RecyclerView and the empty-text TextView by id, and unbind sets both back to null.
 */
package com.lordazo.subway.view.fragment.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RouteBookmarkFragment_ViewBinding implements Unbinder {
  private RouteBookmarkFragment target;

  @UiThread
  public RouteBookmarkFragment_ViewBinding(RouteBookmarkFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or holds another
    // view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frag_route_bookmark_in, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteBookmarkFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
