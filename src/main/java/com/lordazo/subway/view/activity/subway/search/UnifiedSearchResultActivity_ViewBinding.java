/*
 * Finds each of the activity's five bound views by id under a root view, which defaults to the
 * window's decor view. It stores each view into the matching activity field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.lordazo.subway.view.activity.subway.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class UnifiedSearchResultActivity_ViewBinding implements Unbinder {
  private UnifiedSearchResultActivity target;

  @UiThread
  public UnifiedSearchResultActivity_ViewBinding(UnifiedSearchResultActivity target) {
    // Falls back to the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnifiedSearchResultActivity_ViewBinding(UnifiedSearchResultActivity target, View source) {
    this.target = target;

    target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.btBack, "field 'btBack'", Button.class);
    target.tv_search_keyword_title = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword_title, "field 'tv_search_keyword_title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnifiedSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes any later unbind fail at the null
    // check.
    this.target = null;

    target.rel_loading = null;
    target.btBack = null;
    target.tv_search_keyword_title = null;
    target.tab_layout = null;
    target.viewPager = null;
  }
}
