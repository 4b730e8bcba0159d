/*
 * Looks up the airport pickup result screen's views inside a root view and stores them in the
 * activity's fields. It also attaches debounced click handlers to the submit, cancel and close
 * controls, and unbind reverses all of it. The one-argument constructor roots the lookup at the
 * window's decor view. Each lookup is mandatory, so a layout missing any of these ids fails the
 * constructor instead of leaving a null field. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportPickUpResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to detect a repeated call.
   */
  private AirportPickUpResultActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners, even though the
   * close button has no field on the activity.
   */
  private View viewSubmitPickupFinal;

  private View viewCancelPickupFinal;

  private View viewAirPickupClose;

  @UiThread
  public AirportPickUpResultActivity_ViewBinding(AirportPickUpResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportPickUpResultActivity_ViewBinding(final AirportPickUpResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is absent from source. castView does the same when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_submit_air_pickup_final, "field 'll_submit_air_pickup_final' and method 'btnSubmitAirPickup2'");
    target.ll_submit_air_pickup_final = Utils.castView(view, R.id.ll_submit_air_pickup_final, "field 'll_submit_air_pickup_final'", LinearLayout.class);
    viewSubmitPickupFinal = view;
    // Debouncing drops further clicks that arrive before the pending one has been handled, so one
    // quick double tap starts one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmitAirPickup2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel_air_pickup_final, "field 'll_cancel_air_pickup_final' and method 'btnSubmitAirPickup'");
    target.ll_cancel_air_pickup_final = Utils.castView(view, R.id.ll_cancel_air_pickup_final, "field 'll_cancel_air_pickup_final'", LinearLayout.class);
    viewCancelPickupFinal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSubmitAirPickup();
      }
    });
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pickup_up = Utils.findRequiredViewAsType(source, R.id.tv_pickup_up, "field 'tv_pickup_up'", TextView.class);
    target.tv_pickup_down = Utils.findRequiredViewAsType(source, R.id.tv_pickup_down, "field 'tv_pickup_down'", TextView.class);
    target.tv_pickup_air = Utils.findRequiredViewAsType(source, R.id.tv_pickup_air, "field 'tv_pickup_air'", TextView.class);
    target.tv_pickup_car = Utils.findRequiredViewAsType(source, R.id.tv_pickup_car, "field 'tv_pickup_car'", TextView.class);
    target.tv_pickup_human = Utils.findRequiredViewAsType(source, R.id.tv_pickup_human, "field 'tv_pickup_human'", TextView.class);
    target.tv_pickup_bag = Utils.findRequiredViewAsType(source, R.id.tv_pickup_bag, "field 'tv_pickup_bag'", TextView.class);
    target.tv_pickup_lat = Utils.findRequiredViewAsType(source, R.id.tv_pickup_lat, "field 'tv_pickup_lat'", TextView.class);
    target.tv_pickup_request = Utils.findRequiredViewAsType(source, R.id.tv_pickup_request, "field 'tv_pickup_request'", TextView.class);
    target.tv_price_number = Utils.findRequiredViewAsType(source, R.id.tv_price_number, "field 'tv_price_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_submit_pickup_final = Utils.findRequiredViewAsType(source, R.id.tv_submit_pickup_final, "field 'tv_submit_pickup_final'", TextView.class);
    // The close button only gets a listener and no activity field holds it, so unbind reaches it
    // through viewAirPickupClose alone.
    view = Utils.findRequiredView(source, R.id.btn_air_pickup_close, "method 'btnAirPickupClose'");
    viewAirPickupClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAirPickupClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportPickUpResultActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_submit_air_pickup_final = null;
    target.ll_cancel_air_pickup_final = null;
    target.tv_day = null;
    target.tv_time = null;
    target.tv_pickup_up = null;
    target.tv_pickup_down = null;
    target.tv_pickup_air = null;
    target.tv_pickup_car = null;
    target.tv_pickup_human = null;
    target.tv_pickup_bag = null;
    target.tv_pickup_lat = null;
    target.tv_pickup_request = null;
    target.tv_price_number = null;
    target.tv_price = null;
    target.tv_submit_pickup_final = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    viewSubmitPickupFinal.setOnClickListener(null);
    viewSubmitPickupFinal = null;
    viewCancelPickupFinal.setOnClickListener(null);
    viewCancelPickupFinal = null;
    viewAirPickupClose.setOnClickListener(null);
    viewAirPickupClose = null;
  }
}
