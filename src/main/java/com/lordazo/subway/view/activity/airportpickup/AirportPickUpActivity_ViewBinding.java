/*
 * Connects an AirportPickUpActivity to the widgets of its layout. The constructor looks up each
 * widget by resource id and stores it in a field of the activity. For clickable widgets it also
 * attaches a debouncing listener that forwards the click to a no-argument method on the activity.
 * Every view that gets a listener is kept in a field of this object as well, so unbind can detach
 * it later. The expected order is to construct once after the layout exists, then call unbind
 * exactly once; a second unbind throws, and the activity's widget fields are null afterwards.
 */
package com.lordazo.subway.view.activity.airportpickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.util.widgets.MongAutoResizeTextView;

/**
 * Implements the library's Unbinder so the activity can hold one handle and release every binding
 * through unbind; a null target is the marker that the bindings were already released.
 */
public class AirportPickUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; the listeners capture the
   * constructor parameter instead of reading this field, so clearing it does not change what they
   * call.
   */
  private AirportPickUpActivity target;

  /**
   * Each of these fields holds the exact view that received a click listener. They are kept apart
   * from the activity's typed fields so unbind can still remove each listener after those typed
   * fields are nulled. The close button exists only in such a field, since the activity gets no
   * reference to it.
   */
  private View btnPickupTypeUpClickView;
  private View btnPickupTypeDownClickView;
  private View btnSelectAirportType1ClickView;
  private View btnSelectAirportType2ClickView;
  private View btnSelectAirportType3ClickView;
  private View btnCarSettingMinusClickView;
  private View btnCarSettingMinus2ClickView;
  private View btnCarSettingMinus3ClickView;
  private View btnCarSettingPlusClickView;
  private View btnCarSettingPlus2ClickView;
  private View btnCarSettingPlus3ClickView;
  private View btnHumanSettingMinusClickView;
  private View btnBagSettingMinusClickView;
  private View btnHumanSettingPlusClickView;
  private View btnBagSettingPlusClickView;
  private View btnChineseClickView;
  private View btnEnglishClickView;
  private View btnJapaneseClickView;
  private View tvBagInfoClickView;
  private View btnSubmitAirPickupClickView;
  private View etPickupAdressClickView;
  private View etPickupDownAdressDetailClickView;
  private View btnAirPickupCloseClickView;

  @UiThread
  public AirportPickUpActivity_ViewBinding(AirportPickUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportPickUpActivity_ViewBinding(final AirportPickUpActivity target, View source) {
    // Saved before any lookup. If a lookup below throws, construction aborts, the activity fields
    // already assigned stay set, and the caller gets no object to unbind.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result to the given class.
    // A missing id or a wrong widget type raises IllegalStateException, and the quoted description
    // only names the field in that message.
    target.ll_airport_pickup_type = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_type, "field 'll_airport_pickup_type'", LinearLayout.class);
    target.ll_airport_pickup_time = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_time, "field 'll_airport_pickup_time'", LinearLayout.class);
    target.ll_airport_pickup_place = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_place, "field 'll_airport_pickup_place'", LinearLayout.class);
    target.ll_airport_air_info = Utils.findRequiredViewAsType(source, R.id.ll_airport_air_info, "field 'll_airport_air_info'", LinearLayout.class);
    target.ll_airport_pickup_adress = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_adress, "field 'll_airport_pickup_adress'", LinearLayout.class);
    target.ll_airport_pickup_car = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_car, "field 'll_airport_pickup_car'", LinearLayout.class);
    target.ll_airport_pickup_lang = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_lang, "field 'll_airport_pickup_lang'", LinearLayout.class);
    target.ll_airport_pickup_adress_top = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_adress_top, "field 'll_airport_pickup_adress_top'", LinearLayout.class);
    target.ll_airport_pickup_adress_bottom = Utils.findRequiredViewAsType(source, R.id.ll_airport_pickup_adress_bottom, "field 'll_airport_pickup_adress_bottom'", LinearLayout.class);
    // One local is reused for every clickable widget. It carries the raw View from lookup, to
    // cast, to the stored click-view field and to setOnClickListener, then the next lookup
    // overwrites it.
    View view;
    // For clickable widgets the lookup and the cast are separate calls, so the untyped View can
    // also be kept for removing the listener later; the description names both the field and the
    // handler, so a missing id is reported for both.
    view = Utils.findRequiredView(source, R.id.btn_pickup_type_up, "field 'btn_pickup_type_up' and method 'btnPickupTypeUp'");
    target.btn_pickup_type_up = Utils.castView(view, R.id.btn_pickup_type_up, "field 'btn_pickup_type_up'", Button.class);
    // Stored before the listener is attached; unbind reads this field rather than
    // target.btn_pickup_type_up, which it has already nulled by then.
    btnPickupTypeUpClickView = view;
    // DebouncingOnClickListener forwards to doClick only while its shared enabled flag is set, and
    // re-enables it by posting to the main thread. A burst of taps within one main-thread pass
    // therefore triggers at most one handler across all these widgets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored and the activity handler takes no arguments, so each id
        // needs its own handler to tell clicks apart.
        target.btnPickupTypeUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pickup_type_down, "field 'btn_pickup_type_down' and method 'btnPickupTypeDown'");
    target.btn_pickup_type_down = Utils.castView(view, R.id.btn_pickup_type_down, "field 'btn_pickup_type_down'", Button.class);
    btnPickupTypeDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPickupTypeDown();
      }
    });
    // Each of the three airport-type buttons gets its own handler method, not one shared handler
    // that checks the view id.
    view = Utils.findRequiredView(source, R.id.btn_select_airport_type1, "field 'btn_select_airport_type1' and method 'btnSelectAirportType1'");
    target.btn_select_airport_type1 = Utils.castView(view, R.id.btn_select_airport_type1, "field 'btn_select_airport_type1'", Button.class);
    btnSelectAirportType1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAirportType1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_airport_type2, "field 'btn_select_airport_type2' and method 'btnSelectAirportType2'");
    target.btn_select_airport_type2 = Utils.castView(view, R.id.btn_select_airport_type2, "field 'btn_select_airport_type2'", Button.class);
    btnSelectAirportType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAirportType2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_airport_type3, "field 'btn_select_airport_type3' and method 'btnSelectAirportType3'");
    target.btn_select_airport_type3 = Utils.castView(view, R.id.btn_select_airport_type3, "field 'btn_select_airport_type3'", Button.class);
    btnSelectAirportType3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAirportType3();
      }
    });
    // Car count controls come in three parallel rows: minus button, count text and plus button for
    // the suffixes none, 2 and 3. Each minus and each plus is wired to its own handler.
    view = Utils.findRequiredView(source, R.id.btn_car_setting_minus, "field 'btn_car_setting_minus' and method 'btnCarSettingMinus'");
    target.btn_car_setting_minus = Utils.castView(view, R.id.btn_car_setting_minus, "field 'btn_car_setting_minus'", Button.class);
    btnCarSettingMinusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_setting_minus2, "field 'btn_car_setting_minus2' and method 'btnCarSettingMinus2'");
    target.btn_car_setting_minus2 = Utils.castView(view, R.id.btn_car_setting_minus2, "field 'btn_car_setting_minus2'", Button.class);
    btnCarSettingMinus2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingMinus2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_setting_minus3, "field 'btn_car_setting_minus3' and method 'btnCarSettingMinus3'");
    target.btn_car_setting_minus3 = Utils.castView(view, R.id.btn_car_setting_minus3, "field 'btn_car_setting_minus3'", Button.class);
    btnCarSettingMinus3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingMinus3();
      }
    });
    // Display-only fields get no listener and use the single typed lookup. They sit in the middle
    // of the button sequence, but every lookup is required, so the order only decides which
    // missing id is reported first.
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_number2 = Utils.findRequiredViewAsType(source, R.id.tv_car_number2, "field 'tv_car_number2'", TextView.class);
    target.tv_car_number3 = Utils.findRequiredViewAsType(source, R.id.tv_car_number3, "field 'tv_car_number3'", TextView.class);
    target.tv_updown_info = Utils.findRequiredViewAsType(source, R.id.tv_updown_info, "field 'tv_updown_info'", TextView.class);
    target.tv_updown_info2 = Utils.findRequiredViewAsType(source, R.id.tv_updown_info2, "field 'tv_updown_info2'", TextView.class);
    // The plus buttons mirror the minus buttons: row one calls btnCarSettingPlus, row two
    // btnCarSettingPlus2 and row three btnCarSettingPlus3.
    view = Utils.findRequiredView(source, R.id.btn_car_setting_plus, "field 'btn_car_setting_plus' and method 'btnCarSettingPlus'");
    target.btn_car_setting_plus = Utils.castView(view, R.id.btn_car_setting_plus, "field 'btn_car_setting_plus'", Button.class);
    btnCarSettingPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_setting_plus2, "field 'btn_car_setting_plus2' and method 'btnCarSettingPlus2'");
    target.btn_car_setting_plus2 = Utils.castView(view, R.id.btn_car_setting_plus2, "field 'btn_car_setting_plus2'", Button.class);
    btnCarSettingPlus2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingPlus2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_setting_plus3, "field 'btn_car_setting_plus3' and method 'btnCarSettingPlus3'");
    target.btn_car_setting_plus3 = Utils.castView(view, R.id.btn_car_setting_plus3, "field 'btn_car_setting_plus3'", Button.class);
    btnCarSettingPlus3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCarSettingPlus3();
      }
    });
    // Human and bag counts each have a minus and a plus button with separate handlers; their plus
    // buttons are bound further down, after the count and price text views.
    view = Utils.findRequiredView(source, R.id.btn_human_setting_minus, "field 'btn_human_setting_minus' and method 'btnHumanSettingMinus'");
    target.btn_human_setting_minus = Utils.castView(view, R.id.btn_human_setting_minus, "field 'btn_human_setting_minus'", Button.class);
    btnHumanSettingMinusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHumanSettingMinus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bag_setting_minus, "field 'btn_bag_setting_minus' and method 'btnBagSettingMinus'");
    target.btn_bag_setting_minus = Utils.castView(view, R.id.btn_bag_setting_minus, "field 'btn_bag_setting_minus'", Button.class);
    btnBagSettingMinusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBagSettingMinus();
      }
    });
    // This class only binds these count, price and result views; it never sets their text or
    // attaches listeners to them.
    target.tv_human_number = Utils.findRequiredViewAsType(source, R.id.tv_human_number, "field 'tv_human_number'", TextView.class);
    target.tv_bag_number = Utils.findRequiredViewAsType(source, R.id.tv_bag_number, "field 'tv_bag_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_number = Utils.findRequiredViewAsType(source, R.id.tv_price_number, "field 'tv_price_number'", TextView.class);
    target.tv_updown_destination = Utils.findRequiredViewAsType(source, R.id.tv_updown_destination, "field 'tv_updown_destination'", TextView.class);
    target.tv_updown_result = Utils.findRequiredViewAsType(source, R.id.tv_updown_result, "field 'tv_updown_result'", TextView.class);
    target.tv_pickup_price_info = Utils.findRequiredViewAsType(source, R.id.tv_pickup_price_info, "field 'tv_pickup_price_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_human_setting_plus, "field 'btn_human_setting_plus' and method 'btnHumanSettingPlus'");
    target.btn_human_setting_plus = Utils.castView(view, R.id.btn_human_setting_plus, "field 'btn_human_setting_plus'", Button.class);
    btnHumanSettingPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnHumanSettingPlus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bag_setting_plus, "field 'btn_bag_setting_plus' and method 'btnBagSettingPlus'");
    target.btn_bag_setting_plus = Utils.castView(view, R.id.btn_bag_setting_plus, "field 'btn_bag_setting_plus'", Button.class);
    btnBagSettingPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBagSettingPlus();
      }
    });
    // One button per language, each forwarding to its own handler; this class keeps no selection
    // state among them.
    view = Utils.findRequiredView(source, R.id.btn_chinese, "field 'btn_chinese' and method 'btnChinese'");
    target.btn_chinese = Utils.castView(view, R.id.btn_chinese, "field 'btn_chinese'", Button.class);
    btnChineseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChinese();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_english, "field 'btn_english' and method 'btnEnglish'");
    target.btn_english = Utils.castView(view, R.id.btn_english, "field 'btn_english'", Button.class);
    btnEnglishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEnglish();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_japanese, "field 'btn_japanese' and method 'btnJapanese'");
    target.btn_japanese = Utils.castView(view, R.id.btn_japanese, "field 'btn_japanese'", Button.class);
    btnJapaneseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnJapanese();
      }
    });
    // tv_bag_info is a TextView but is wired like the buttons, so its clicks reach tvBagInfo and
    // unbind has to detach it as well.
    view = Utils.findRequiredView(source, R.id.tv_bag_info, "field 'tv_bag_info' and method 'tvBagInfo'");
    target.tv_bag_info = Utils.castView(view, R.id.tv_bag_info, "field 'tv_bag_info'", TextView.class);
    tvBagInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBagInfo();
      }
    });
    // Submit gets the same debounced wiring. Because the debounce flag is shared, a submit tap
    // that follows another debounced tap within the same main-thread pass is dropped.
    view = Utils.findRequiredView(source, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup' and method 'btnSubmitAirPickup'");
    target.btn_submit_air_pickup = Utils.castView(view, R.id.btn_submit_air_pickup, "field 'btn_submit_air_pickup'", Button.class);
    btnSubmitAirPickupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitAirPickup();
      }
    });
    // The time and flight-info inputs get no click listener, unlike the two address inputs below,
    // so taps on them only get the EditText's own behavior.
    target.et_pickup_time_select = Utils.findRequiredViewAsType(source, R.id.et_pickup_time_select, "field 'et_pickup_time_select'", EditText.class);
    target.et_air_info = Utils.findRequiredViewAsType(source, R.id.et_air_info, "field 'et_air_info'", EditText.class);
    // This EditText has a click listener, so a tap calls etPickupAdress in addition to whatever
    // focus handling the EditText does itself.
    view = Utils.findRequiredView(source, R.id.et_pickup_adress, "field 'et_pickup_adress' and method 'etPickupAdress'");
    target.et_pickup_adress = Utils.castView(view, R.id.et_pickup_adress, "field 'et_pickup_adress'", EditText.class);
    etPickupAdressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etPickupAdress();
      }
    });
    // The handler name differs from the field name: clicks on et_pickup_down_adress_detail call
    // etPickupAdressDetail.
    view = Utils.findRequiredView(source, R.id.et_pickup_down_adress_detail, "field 'et_pickup_down_adress_detail' and method 'etPickupAdressDetail'");
    target.et_pickup_down_adress_detail = Utils.castView(view, R.id.et_pickup_down_adress_detail, "field 'et_pickup_down_adress_detail'", EditText.class);
    etPickupDownAdressDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etPickupAdressDetail();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The car type labels are cast to MongAutoResizeTextView, so the layout must declare that
    // widget class at these ids or the cast raises IllegalStateException.
    target.tv_transfer_car_type = Utils.findRequiredViewAsType(source, R.id.tv_transfer_car_type, "field 'tv_transfer_car_type'", MongAutoResizeTextView.class);
    target.tv_transfer_car_type2 = Utils.findRequiredViewAsType(source, R.id.tv_transfer_car_type2, "field 'tv_transfer_car_type2'", MongAutoResizeTextView.class);
    target.tv_transfer_car_type3 = Utils.findRequiredViewAsType(source, R.id.tv_transfer_car_type3, "field 'tv_transfer_car_type3'", MongAutoResizeTextView.class);
    // The close button is looked up only to attach a listener. No activity field receives it, so
    // the description names only the method, and the view is held only in
    // btnAirPickupCloseClickView.
    view = Utils.findRequiredView(source, R.id.btn_air_pickup_close, "method 'btnAirPickupClose'");
    btnAirPickupCloseClickView = view;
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
    // Copied into a local so the field can be nulled before the clearing work; a repeated call
    // then fails at the check below instead of clearing twice.
    AirportPickUpActivity target = this.target;
    // A second call finds target null and throws, so each binding object can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views, and any later
    // access to these fields sees null.
    target.ll_airport_pickup_type = null;
    target.ll_airport_pickup_time = null;
    target.ll_airport_pickup_place = null;
    target.ll_airport_air_info = null;
    target.ll_airport_pickup_adress = null;
    target.ll_airport_pickup_car = null;
    target.ll_airport_pickup_lang = null;
    target.ll_airport_pickup_adress_top = null;
    target.ll_airport_pickup_adress_bottom = null;
    target.btn_pickup_type_up = null;
    target.btn_pickup_type_down = null;
    target.btn_select_airport_type1 = null;
    target.btn_select_airport_type2 = null;
    target.btn_select_airport_type3 = null;
    target.btn_car_setting_minus = null;
    target.btn_car_setting_minus2 = null;
    target.btn_car_setting_minus3 = null;
    target.tv_car_number = null;
    target.tv_car_number2 = null;
    target.tv_car_number3 = null;
    target.tv_updown_info = null;
    target.tv_updown_info2 = null;
    target.btn_car_setting_plus = null;
    target.btn_car_setting_plus2 = null;
    target.btn_car_setting_plus3 = null;
    target.btn_human_setting_minus = null;
    target.btn_bag_setting_minus = null;
    target.tv_human_number = null;
    target.tv_bag_number = null;
    target.tv_price = null;
    target.tv_price_number = null;
    target.tv_updown_destination = null;
    target.tv_updown_result = null;
    target.tv_pickup_price_info = null;
    target.btn_human_setting_plus = null;
    target.btn_bag_setting_plus = null;
    target.btn_chinese = null;
    target.btn_english = null;
    target.btn_japanese = null;
    target.tv_bag_info = null;
    target.btn_submit_air_pickup = null;
    target.et_pickup_time_select = null;
    target.et_air_info = null;
    target.et_pickup_adress = null;
    target.et_pickup_down_adress_detail = null;
    target.et_content = null;
    target.tv_transfer_car_type = null;
    target.tv_transfer_car_type2 = null;
    target.tv_transfer_car_type3 = null;

    // Listeners are removed through the saved views because the activity's fields were cleared
    // above. Removing them stops a late click from reaching the activity, and nulling the saved
    // view drops this object's reference to it.
    btnPickupTypeUpClickView.setOnClickListener(null);
    btnPickupTypeUpClickView = null;
    btnPickupTypeDownClickView.setOnClickListener(null);
    btnPickupTypeDownClickView = null;
    btnSelectAirportType1ClickView.setOnClickListener(null);
    btnSelectAirportType1ClickView = null;
    btnSelectAirportType2ClickView.setOnClickListener(null);
    btnSelectAirportType2ClickView = null;
    btnSelectAirportType3ClickView.setOnClickListener(null);
    btnSelectAirportType3ClickView = null;
    btnCarSettingMinusClickView.setOnClickListener(null);
    btnCarSettingMinusClickView = null;
    btnCarSettingMinus2ClickView.setOnClickListener(null);
    btnCarSettingMinus2ClickView = null;
    btnCarSettingMinus3ClickView.setOnClickListener(null);
    btnCarSettingMinus3ClickView = null;
    btnCarSettingPlusClickView.setOnClickListener(null);
    btnCarSettingPlusClickView = null;
    btnCarSettingPlus2ClickView.setOnClickListener(null);
    btnCarSettingPlus2ClickView = null;
    btnCarSettingPlus3ClickView.setOnClickListener(null);
    btnCarSettingPlus3ClickView = null;
    btnHumanSettingMinusClickView.setOnClickListener(null);
    btnHumanSettingMinusClickView = null;
    btnBagSettingMinusClickView.setOnClickListener(null);
    btnBagSettingMinusClickView = null;
    btnHumanSettingPlusClickView.setOnClickListener(null);
    btnHumanSettingPlusClickView = null;
    btnBagSettingPlusClickView.setOnClickListener(null);
    btnBagSettingPlusClickView = null;
    btnChineseClickView.setOnClickListener(null);
    btnChineseClickView = null;
    btnEnglishClickView.setOnClickListener(null);
    btnEnglishClickView = null;
    btnJapaneseClickView.setOnClickListener(null);
    btnJapaneseClickView = null;
    tvBagInfoClickView.setOnClickListener(null);
    tvBagInfoClickView = null;
    btnSubmitAirPickupClickView.setOnClickListener(null);
    btnSubmitAirPickupClickView = null;
    etPickupAdressClickView.setOnClickListener(null);
    etPickupAdressClickView = null;
    etPickupDownAdressDetailClickView.setOnClickListener(null);
    etPickupDownAdressDetailClickView = null;
    // The close button is detached here even though no activity field for it was cleared above,
    // since the constructor never assigned one.
    btnAirPickupCloseClickView.setOnClickListener(null);
    btnAirPickupCloseClickView = null;
  }
}
