/*
 * Binds the five views of a bus search result row onto the holder's fields by resource id, and
 * releases them again on unbind. The constructor looks each id up under the given row view with
 * ButterKnife's required lookup, which throws when a view is absent or has another type. Unbind
 * may run only once per binding.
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

public class SearchResultBusRecyclerAdapter$SearchResultBusViewHolder_ViewBinding implements Unbinder {
  private SearchResultBusRecyclerAdapter.SearchResultBusViewHolder target;

  @UiThread
  public SearchResultBusRecyclerAdapter$SearchResultBusViewHolder_ViewBinding(
      SearchResultBusRecyclerAdapter.SearchResultBusViewHolder target, View source) {
    // Every field must be filled here before the holder binds data, since onBind writes to all of
    // them without null checks.
    this.target = target;

    target.ll_search_result_bus_row = Utils.findRequiredViewAsType(source, R.id.ll_search_result_bus_row, "field 'll_search_result_bus_row'", LinearLayout.class);
    target.tv_search_item_poiname = Utils.findRequiredViewAsType(source, R.id.tv_search_item_poiname, "field 'tv_search_item_poiname'", TextView.class);
    target.tv_search_item_poikorname = Utils.findRequiredViewAsType(source, R.id.tv_search_item_poikorname, "field 'tv_search_item_poikorname'", TextView.class);
    target.tv_search_item_dis = Utils.findRequiredViewAsType(source, R.id.tv_search_item_dis, "field 'tv_search_item_dis'", TextView.class);
    target.ib_find_route = Utils.findRequiredViewAsType(source, R.id.ib_find_route, "field 'ib_find_route'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultBusRecyclerAdapter.SearchResultBusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind finds null and throws
    // instead of clearing twice.
    this.target = null;

    target.ll_search_result_bus_row = null;
    target.tv_search_item_poiname = null;
    target.tv_search_item_poikorname = null;
    target.tv_search_item_dis = null;
    target.ib_find_route = null;
  }
}
