/*
 * Binds the favorites fragment's swipe-menu list field to its layout view and releases it on
 * unbind. A missing or mistyped view throws during construction. Calling unbind twice throws,
 * because the first call clears the stored target.
 */
package com.lordazo.subway.view.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lordazo.subway.R;

public class UnifiedSearchFragment_Fav_ViewBinding implements Unbinder {
  private UnifiedSearchFragment_Fav target;

  @UiThread
  public UnifiedSearchFragment_Fav_ViewBinding(UnifiedSearchFragment_Fav target, View source) {
    this.target = target;

    target.lv_search_list = Utils.findRequiredViewAsType(source, R.id.frag_search_in, "field 'lv_search_list'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedSearchFragment_Fav target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_search_list = null;
  }
}
