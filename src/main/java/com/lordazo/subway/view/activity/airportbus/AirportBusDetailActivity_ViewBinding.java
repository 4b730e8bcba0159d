/*
 * Connects AirportBusDetailActivity's annotated fields to views found under a root view and wires
 * seven click targets to its handler methods. Each clickable view is also kept in a private field
 * so unbind can remove its listener. Unbind then nulls every bound field and throws if called a
 * second time. Both the favourite label and the favourite button call onClickBookmark.
 */
package com.lordazo.subway.view.activity.airportbus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class AirportBusDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AirportBusDetailActivity target;

  /**
   * Kept only so unbind can clear the click listener each view received.
   */
  private View inBackBtnView;
  private View inFavoriteTvView;
  private View btFavoriteView;
  private View btShareView;
  private View rlAirportStartView;
  private View rlAirportDescentView;
  private View btnNearView;

  @UiThread
  public AirportBusDetailActivity_ViewBinding(AirportBusDetailActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirportBusDetailActivity_ViewBinding(final AirportBusDetailActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing from the layout, findRequiredView fails with an exception that uses
    // this description to name the field and method.
    view = Utils.findRequiredView(source, R.id.in_back_btn, "field 'in_back_btn' and method 'onClickClose'");
    // castView checks that the found view is an ImageButton before assigning it.
    target.in_back_btn = Utils.castView(view, R.id.in_back_btn, "field 'in_back_btn'", ImageButton.class);
    inBackBtnView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call, so a quick double
    // tap closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose();
      }
    });
    target.in_airportbus_info_name = Utils.findRequiredViewAsType(source, R.id.in_airportbus_info_name, "field 'in_airportbus_info_name'", TextView.class);
    // The header favourite label is clickable and shares onClickBookmark with btFavorite.
    view = Utils.findRequiredView(source, R.id.in_airportbus_info_favorite_tv, "field 'in_airportbus_info_favorite_tv' and method 'onClickBookmark'");
    target.in_airportbus_info_favorite_tv = Utils.castView(view, R.id.in_airportbus_info_favorite_tv, "field 'in_airportbus_info_favorite_tv'", TextView.class);
    inFavoriteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBookmark();
      }
    });
    // Views without handlers are looked up and cast in a single call.
    target.in_airportbus_info_point_tv = Utils.findRequiredViewAsType(source, R.id.in_airportbus_info_point_tv, "field 'in_airportbus_info_point_tv'", TextView.class);
    target.in_airportbus_info_time_tv = Utils.findRequiredViewAsType(source, R.id.in_airportbus_info_time_tv, "field 'in_airportbus_info_time_tv'", TextView.class);
    target.airportbusLaneListView = Utils.findRequiredViewAsType(source, R.id.at_airportbus_info_line, "field 'airportbusLaneListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btFavorite, "field 'btFavorite' and method 'onClickBookmark'");
    target.btFavorite = Utils.castView(view, R.id.btFavorite, "field 'btFavorite'", TextView.class);
    btFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'onClickShare'");
    target.btShare = Utils.castView(view, R.id.btShare, "field 'btShare'", TextView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare();
      }
    });
    // The two tab containers drive onTab1Click and onTab2Click, which switch the selected state
    // and scroll the list.
    view = Utils.findRequiredView(source, R.id.rl_airport_start, "field 'rl_airport_start' and method 'onTab1Click'");
    target.rl_airport_start = Utils.castView(view, R.id.rl_airport_start, "field 'rl_airport_start'", RelativeLayout.class);
    rlAirportStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_airport_descent, "field 'rl_airport_descent' and method 'onTab2Click'");
    target.rl_airport_descent = Utils.castView(view, R.id.rl_airport_descent, "field 'rl_airport_descent'", RelativeLayout.class);
    rlAirportDescentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTab2Click();
      }
    });
    target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_near, "field 'btn_near' and method 'onClickNear'");
    target.btn_near = Utils.castView(view, R.id.btn_near, "field 'btn_near'", Button.class);
    btnNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AirportBusDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.in_back_btn = null;
    target.in_airportbus_info_name = null;
    target.in_airportbus_info_favorite_tv = null;
    target.in_airportbus_info_point_tv = null;
    target.in_airportbus_info_time_tv = null;
    target.airportbusLaneListView = null;
    target.btFavorite = null;
    target.btShare = null;
    target.rl_airport_start = null;
    target.rl_airport_descent = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.btn_near = null;

    // Removing listeners stops the views from holding the anonymous classes that reference the
    // activity.
    inBackBtnView.setOnClickListener(null);
    inBackBtnView = null;
    inFavoriteTvView.setOnClickListener(null);
    inFavoriteTvView = null;
    btFavoriteView.setOnClickListener(null);
    btFavoriteView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    rlAirportStartView.setOnClickListener(null);
    rlAirportStartView = null;
    rlAirportDescentView.setOnClickListener(null);
    rlAirportDescentView = null;
    btnNearView.setOnClickListener(null);
    btnNearView = null;
  }
}
