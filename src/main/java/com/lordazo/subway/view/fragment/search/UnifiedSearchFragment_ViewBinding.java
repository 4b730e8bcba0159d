/*
 * Binds UnifiedSearchFragment's lv_search_list field to the view with id frag_search_in when
 * constructed, and sets it back to null on unbind.
 */
package com.lordazo.subway.view.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lordazo.subway.R;

public class UnifiedSearchFragment_ViewBinding implements Unbinder {
  private UnifiedSearchFragment target;

  @UiThread
  public UnifiedSearchFragment_ViewBinding(UnifiedSearchFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a SwipeMenuListView, and names the field in the
    // message.
    target.lv_search_list = Utils.findRequiredViewAsType(source, R.id.frag_search_in, "field 'lv_search_list'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedSearchFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_search_list = null;
  }
}
