/*
 * Binds the seven annotated view fields of a route detail view holder to views found by id under a
 * source view, and clears them again on unbind. The constructor looks up each view and casts it to
 * the field's type. unbind nulls every field and works once per binding: a second call finds
 * target already null and throws.
 */
package com.lordazo.subway.view.adapter.route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RouteSearchDetailAdapter$RouteSearchDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind; null afterwards marks the binding as cleared.
   */
  private RouteSearchDetailAdapter.RouteSearchDetailViewHolder target;

  @UiThread
  public RouteSearchDetailAdapter$RouteSearchDetailViewHolder_ViewBinding(
      RouteSearchDetailAdapter.RouteSearchDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent under source or the view has
    // a different type. The quoted string names the field in that error.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_route_detail_icon, "field 'iconIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_route_detail_time, "field 'timeTv'", TextView.class);
    target.routeIcon = Utils.findRequiredViewAsType(source, R.id.item_route_search_detail_btn, "field 'routeIcon'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_detail_title_tv, "field 'titleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.item_route_search_number_tv, "field 'numberTv'", TextView.class);
    target.numberTv2 = Utils.findRequiredViewAsType(source, R.id.item_route_search_number2_tv, "field 'numberTv2'", TextView.class);
    target.detailButton = Utils.findRequiredViewAsType(source, R.id.item_route_detail_btn, "field 'detailButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSearchDetailAdapter.RouteSearchDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above rejects any later call.
    this.target = null;

    target.iconIv = null;
    target.timeTv = null;
    target.routeIcon = null;
    target.titleTv = null;
    target.numberTv = null;
    target.numberTv2 = null;
    target.detailButton = null;
  }
}
