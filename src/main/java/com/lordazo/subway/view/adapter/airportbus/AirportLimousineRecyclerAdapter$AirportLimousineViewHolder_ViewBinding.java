/*
 * Fills the seven view fields of an airport limousine row holder from its inflated row view, and
 * later clears them. The constructor looks up each field by resource id in the source view.
 * unbind() nulls the same fields and drops the holder reference, so each binding can be released
 * only once.
 */
package com.lordazo.subway.view.adapter.airportbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AirportLimousineRecyclerAdapter$AirportLimousineViewHolder_ViewBinding implements Unbinder {
  private AirportLimousineRecyclerAdapter.AirportLimousineViewHolder target;

  @UiThread
  public AirportLimousineRecyclerAdapter$AirportLimousineViewHolder_ViewBinding(
      AirportLimousineRecyclerAdapter.AirportLimousineViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row layout or the view is not of
    // the requested class. The quoted field description is used in that error message.
    target.item_airportbus_search_delete_fl = Utils.findRequiredViewAsType(source, R.id.item_airportbus_search_delete_fl, "field 'item_airportbus_search_delete_fl'", FrameLayout.class);
    target.item_airportbus_search_swipe = Utils.findRequiredViewAsType(source, R.id.item_airportbus_search_swipe, "field 'item_airportbus_search_swipe'", SwipeRevealLayout.class);
    target.item_airportbus_favorites_add_btn = Utils.findRequiredViewAsType(source, R.id.item_airportbus_favorites_add_btn, "field 'item_airportbus_favorites_add_btn'", Button.class);
    target.item_airportbus_delete_btn = Utils.findRequiredViewAsType(source, R.id.item_airportbus_delete_btn, "field 'item_airportbus_delete_btn'", Button.class);
    target.itemAirportbusList = Utils.findRequiredViewAsType(source, R.id.item_airportbus_list_fl, "field 'itemAirportbusList'", FrameLayout.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", CircleImageView.class);
    target.airportbus_num = Utils.findRequiredViewAsType(source, R.id.airportbus_num, "field 'airportbus_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportLimousineRecyclerAdapter.AirportLimousineViewHolder target = this.target;
    // A second unbind() on the same binding lands here because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so the binding keeps no view
    // alive after this call.
    this.target = null;

    target.item_airportbus_search_delete_fl = null;
    target.item_airportbus_search_swipe = null;
    target.item_airportbus_favorites_add_btn = null;
    target.item_airportbus_delete_btn = null;
    target.itemAirportbusList = null;
    target.iv_thumb = null;
    target.airportbus_num = null;
  }
}
