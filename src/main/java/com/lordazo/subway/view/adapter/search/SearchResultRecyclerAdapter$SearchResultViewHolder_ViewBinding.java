/*
 * Connects the view fields of SearchResultRecyclerAdapter.SearchResultViewHolder to views in an
 * inflated row, and disconnects them again. The constructor looks up each field's view by id in
 * the given source view and casts it. unbind clears those fields and can be called only once per
 * binding.
 */
package com.lordazo.subway.view.adapter.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SearchResultRecyclerAdapter$SearchResultViewHolder_ViewBinding implements Unbinder {
  private SearchResultRecyclerAdapter.SearchResultViewHolder target;

  @UiThread
  public SearchResultRecyclerAdapter$SearchResultViewHolder_ViewBinding(
      SearchResultRecyclerAdapter.SearchResultViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or its view is not of the stated
    // class; the quoted field name appears in that error.
    target.ll_search_result_row = Utils.findRequiredViewAsType(source, R.id.ll_search_result_row, "field 'll_search_result_row'", LinearLayout.class);
    target.tv_search_item_num = Utils.findRequiredViewAsType(source, R.id.tv_search_item_num, "field 'tv_search_item_num'", TextView.class);
    target.tv_search_item_name1 = Utils.findRequiredViewAsType(source, R.id.tv_search_item_name1, "field 'tv_search_item_name1'", TextView.class);
    target.ib_find_route = Utils.findRequiredViewAsType(source, R.id.ib_find_route, "field 'ib_find_route'", TextView.class);
    target.ll_search_item_box = Utils.findRequiredViewAsType(source, R.id.ll_search_item_box, "field 'll_search_item_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultRecyclerAdapter.SearchResultViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search_result_row = null;
    target.tv_search_item_num = null;
    target.tv_search_item_name1 = null;
    target.ib_find_route = null;
    target.ll_search_item_box = null;
  }
}
