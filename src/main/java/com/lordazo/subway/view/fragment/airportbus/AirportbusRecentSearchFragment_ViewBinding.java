/*
 * Binds the airport bus fragment to its layout. The constructor finds the required RecyclerView by
 * id and stores it on the target, and unbind clears it. unbind works once; a second call throws
 * because the target reference is already gone.
 */
package com.lordazo.subway.view.fragment.airportbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportbusRecentSearchFragment_ViewBinding implements Unbinder {
  private AirportbusRecentSearchFragment target;

  @UiThread
  public AirportbusRecentSearchFragment_ViewBinding(AirportbusRecentSearchFragment target,
      View source) {
    this.target = target;

    target.airportlimousineListView = Utils.findRequiredViewAsType(source, R.id.airportbus_list_view, "field 'airportlimousineListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportbusRecentSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field makes any repeated unbind fail at the check above.
    this.target = null;

    target.airportlimousineListView = null;
  }
}
