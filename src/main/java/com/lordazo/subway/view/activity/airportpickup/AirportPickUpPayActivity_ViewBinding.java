/*
 * Finds the payment screen's WebView inside a root view and assigns it to the activity. unbind
 * later nulls it and allows only one call.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportPickUpPayActivity_ViewBinding implements Unbinder {
  private AirportPickUpPayActivity target;

  @UiThread
  public AirportPickUpPayActivity_ViewBinding(AirportPickUpPayActivity target) {
    // Uses the window's decor view as the search root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportPickUpPayActivity_ViewBinding(AirportPickUpPayActivity target, View source) {
    this.target = target;

    target.wb_area = Utils.findRequiredViewAsType(source, R.id.wb_area, "field 'wb_area'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportPickUpPayActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_area = null;
  }
}
