/*
 * Binds the search-result fragment's empty-text and list fields to views in its layout and nulls
 * them on unbind. Construction must follow inflation of a layout that holds both ids. unbind works
 * once, and a second call throws because the target is already cleared.
 */
package com.lordazo.subway.view.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SearchResultSubwayFragment_ViewBinding implements Unbinder {
  private SearchResultSubwayFragment target;

  @UiThread
  public SearchResultSubwayFragment_ViewBinding(SearchResultSubwayFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty'", TextView.class);
    target.search_result_list_view = Utils.findRequiredViewAsType(source, R.id.search_result_list_view, "field 'search_result_list_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultSubwayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets a repeated unbind be detected.
    this.target = null;

    target.empty = null;
    target.search_result_list_view = null;
  }
}
