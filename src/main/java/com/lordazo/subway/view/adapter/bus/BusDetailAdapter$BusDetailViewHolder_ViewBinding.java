/*
 * Looks up the four views of one bus-detail row inside a given root view, stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run first. Unbind may run
 * only once: it nulls the stored target, so a second call throws.
 */
package com.lordazo.subway.view.adapter.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class BusDetailAdapter$BusDetailViewHolder_ViewBinding implements Unbinder {
  private BusDetailAdapter.BusDetailViewHolder target;

  @UiThread
  public BusDetailAdapter$BusDetailViewHolder_ViewBinding(BusDetailAdapter.BusDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view is not of
    // the requested class. A layout change therefore fails here at bind time rather than later.
    target.itemBusdetailTimeTv = Utils.findRequiredViewAsType(source, R.id.item_busdetail_numver_tv, "field 'itemBusdetailTimeTv'", TextView.class);
    target.itemBusdetailStartPoint = Utils.findRequiredViewAsType(source, R.id.item_busdetail_start_point, "field 'itemBusdetailStartPoint'", TextView.class);
    target.itemBusdetailEndPoint = Utils.findRequiredViewAsType(source, R.id.item_busdetail_end_point, "field 'itemBusdetailEndPoint'", TextView.class);
    target.itemBusdetailImage = Utils.findRequiredViewAsType(source, R.id.item_busdetail_bus_img, "field 'itemBusdetailImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusDetailAdapter.BusDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBusdetailTimeTv = null;
    target.itemBusdetailStartPoint = null;
    target.itemBusdetailEndPoint = null;
    target.itemBusdetailImage = null;
  }
}
