/*
 * Connects FavoritesActivity's close button and pager fields to views found under a root view, by
 * default the window's decor view, and clears them again in unbind. findRequiredViewAsType throws
 * when an id is absent or the view has another type, so the layout must contain both views.
 */
package com.lordazo.subway.view.activity.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    target.btn_bookmark_close = Utils.findRequiredViewAsType(source, R.id.btn_bookmark_close, "field 'btn_bookmark_close'", ImageButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // Because target is cleared below, a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bookmark_close = null;
    target.viewPager = null;
  }
}
