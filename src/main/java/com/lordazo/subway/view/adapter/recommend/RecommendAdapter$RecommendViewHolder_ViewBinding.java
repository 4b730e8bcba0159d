/*
 * Binds a RecommendViewHolder's header text and content container fields to views in its item
 * view. Both lookups are optional because header and content rows inflate different layouts, so a
 * view absent from a layout leaves its field null; unbind clears both fields once.
 */
package com.lordazo.subway.view.adapter.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(RecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.item_header_tv = Utils.findOptionalViewAsType(source, R.id.item_header_tv, "field 'item_header_tv'", TextView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.item_layout, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes any later unbind fail the check above.
    this.target = null;

    target.item_header_tv = null;
    target.container = null;
  }
}
