/*
 * Binds AirportPickUpAreaActivity's annotated fields to views in its layout and connects its three
 * buttons to their click handlers. The constructor looks up each view by id and assigns it to the
 * activity's field. It keeps the clickable views so that unbind can later remove their listeners
 * and clear every field.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.util.widgets.MongWebView;

public class AirportPickUpAreaActivity_ViewBinding implements Unbinder {
  private AirportPickUpAreaActivity target;

  private View btnSubmitAirPickupView;

  private View btnCancelAirPickupView;

  private View btnBackView;

  @UiThread
  public AirportPickUpAreaActivity_ViewBinding(AirportPickUpAreaActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportPickUpAreaActivity_ViewBinding(final AirportPickUpAreaActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing from the layout or has the
    // wrong type.
    target.wb_area = Utils.findRequiredViewAsType(source, R.id.wb_area, "field 'wb_area'", MongWebView.class);
    // The submit button calls btnSubmitAirPickup and the cancel button calls btnCancelAirPickup,
    // as the @OnClick annotations declare.
    view = Utils.findRequiredView(source, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup' and method 'btnSubmitAirPickup'");
    target.btn_submit_air_pickup = Utils.castView(view, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup'", Button.class);
    // Kept so that unbind can detach this view's listener.
    btnSubmitAirPickupView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so the handler runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitAirPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_air_pickup, "field 'btn_cancel_air_pickup' and method 'btnCancelAirPickup'");
    target.btn_cancel_air_pickup = Utils.castView(view, R.id.btn_cancel_air_pickup, "field 'btn_cancel_air_pickup'", Button.class);
    btnCancelAirPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelAirPickup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Back, "field 'btn_Back' and method 'btnBack'");
    target.btn_Back = Utils.castView(view, R.id.btn_Back, "field 'btn_Back'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBack();
      }
    });
    target.ll_select_button = Utils.findRequiredViewAsType(source, R.id.ll_select_button, "field 'll_select_button'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportPickUpAreaActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_area = null;
    target.btn_submit_air_pickup = null;
    target.btn_cancel_air_pickup = null;
    target.btn_Back = null;
    target.ll_select_button = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    btnSubmitAirPickupView.setOnClickListener(null);
    btnSubmitAirPickupView = null;
    btnCancelAirPickupView.setOnClickListener(null);
    btnCancelAirPickupView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
