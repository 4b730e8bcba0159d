/*
 * Finds the pick-up info screen's buttons, check box, text fields and layout rows inside a root
 * view and stores them in the activity's fields. The click views get listeners that forward to the
 * activity's handler methods. The bound activity and the views that carry listeners are kept so
 * that unbind can later null the activity's fields and detach the listeners. The constructor must
 * run before the activity reads any of these fields, and unbind may be called only once.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportPickUpInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AirportPickUpInfoActivity target;

  /**
   * Views that received click listeners are kept here so unbind can remove the listeners, and
   * these are the only views this class keeps.
   */
  private View btnSubmitAirPickupView;

  private View btnCancelAirPickupView;

  private View cbAddFavView;

  private View btnAirPickupCloseView;

  @UiThread
  public AirportPickUpInfoActivity_ViewBinding(AirportPickUpInfoActivity target) {
    // Without an explicit root, lookups search the whole window by starting from the activity's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportPickUpInfoActivity_ViewBinding(final AirportPickUpInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build the error message when the id is missing from
    // the layout or has the wrong type, so a layout change surfaces as an exception here rather
    // than a null field later.
    view = Utils.findRequiredView(source, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup' and method 'btnSubmitAirPickup'");
    target.btn_submit_air_pickup = Utils.castView(view, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup'", Button.class);
    btnSubmitAirPickupView = view;
    // The debouncing listener ignores a tap that arrives while another debounced tap is still
    // being handled, so a quick double tap does not call the handler twice.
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
    view = Utils.findRequiredView(source, R.id.cb_add_fav, "field 'cb_add_fav' and method 'cbAddFav'");
    target.cb_add_fav = Utils.castView(view, R.id.cb_add_fav, "field 'cb_add_fav'", CheckBox.class);
    cbAddFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbAddFav();
      }
    });
    // These views get no listeners, so the lookup and cast are done in one call and no reference
    // is kept for unbind.
    target.et_reservation_info = Utils.findRequiredViewAsType(source, R.id.et_reservation_info, "field 'et_reservation_info'", EditText.class);
    target.et_reservation_phone = Utils.findRequiredViewAsType(source, R.id.et_reservation_phone, "field 'et_reservation_phone'", EditText.class);
    target.et_reservation_email = Utils.findRequiredViewAsType(source, R.id.et_reservation_email, "field 'et_reservation_email'", EditText.class);
    target.et_board_info = Utils.findRequiredViewAsType(source, R.id.et_board_info, "field 'et_board_info'", EditText.class);
    target.et_board_phone = Utils.findRequiredViewAsType(source, R.id.et_board_phone, "field 'et_board_phone'", EditText.class);
    target.et_board_hotel_number = Utils.findRequiredViewAsType(source, R.id.et_board_hotel_number, "field 'et_board_hotel_number'", EditText.class);
    target.ll_hotel_number = Utils.findRequiredViewAsType(source, R.id.ll_hotel_number, "field 'll_hotel_number'", LinearLayout.class);
    target.ll_airport_pickup_name = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_name, "field 'll_airport_pickup_name'", LinearLayout.class);
    target.ll_airport_pickup_phone = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_phone, "field 'll_airport_pickup_phone'", LinearLayout.class);
    target.ll_airport_pickup_email = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_email, "field 'll_airport_pickup_email'", LinearLayout.class);
    target.ll_airport_board_name = Utils.findRequiredViewAsType(source, R.id.ll_airport_board_name, "field 'll_airport_board_name'", LinearLayout.class);
    target.ll_airport_board_phone = Utils.findRequiredViewAsType(source, R.id.ll_airport_board_phone, "field 'll_airport_board_phone'", LinearLayout.class);
    // The close button has only a click handler and no activity field, so only the listener is set
    // and the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_air_pickup_close, "method 'btnAirPickupClose'");
    btnAirPickupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAirPickupClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportPickUpInfoActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_submit_air_pickup = null;
    target.btn_cancel_air_pickup = null;
    target.cb_add_fav = null;
    target.et_reservation_info = null;
    target.et_reservation_phone = null;
    target.et_reservation_email = null;
    target.et_board_info = null;
    target.et_board_phone = null;
    target.et_board_hotel_number = null;
    target.ll_hotel_number = null;
    target.ll_airport_pickup_name = null;
    target.ll_airport_pickup_phone = null;
    target.ll_airport_pickup_email = null;
    target.ll_airport_board_name = null;
    target.ll_airport_board_phone = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // capture through the final parameter.
    btnSubmitAirPickupView.setOnClickListener(null);
    btnSubmitAirPickupView = null;
    btnCancelAirPickupView.setOnClickListener(null);
    btnCancelAirPickupView = null;
    cbAddFavView.setOnClickListener(null);
    cbAddFavView = null;
    btnAirPickupCloseView.setOnClickListener(null);
    btnAirPickupCloseView = null;
  }
}
