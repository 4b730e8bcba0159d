/*
 * Connects the tour activity's fields and click handlers to the views of its layout, and can later
 * disconnect them. The constructor looks up each required view by id and casts it into the
 * matching activity field. For clickable views it keeps the view in a Ref field and attaches a
 * debouncing listener that forwards to onClickTap, onClickFilter, onClickClose or onClickMap.
 * unbind clears the activity fields and those listeners. Binding must happen after the layout is
 * set, as onCreate does by calling ButterKnife.bind after setContentView.
 */
package com.lordazo.subway.view.activity.subway.tour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SubwayNearTourActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private SubwayNearTourActivity target;

  /**
   * These references are kept so unbind can remove the listeners, including those on the back and
   * map buttons, which have no field in the activity.
   */
  private View tapAttractionViewRef;
  private View tapRestaurantViewRef;
  private View tapShoppingViewRef;
  private View tapHotelViewRef;
  private View tapBusViewRef;
  private View btnFavoriteViewRef;
  private View btnDistanceViewRef;
  private View backButtonViewRef;
  private View mapButtonViewRef;

  @UiThread
  public SubwayNearTourActivity_ViewBinding(SubwayNearTourActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayNearTourActivity_ViewBinding(final SubwayNearTourActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method in that error. castView fails if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.tap_attraction, "field 'tapAttractionView' and method 'onClickTap'");
    target.tapAttractionView = Utils.castView(view, R.id.tap_attraction, "field 'tapAttractionView'", FrameLayout.class);
    tapAttractionViewRef = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until its re-enable,
    // posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_restaurant, "field 'tapRestaurantView' and method 'onClickTap'");
    target.tapRestaurantView = Utils.castView(view, R.id.tap_restaurant, "field 'tapRestaurantView'", FrameLayout.class);
    tapRestaurantViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_shopping, "field 'tapShoppingView' and method 'onClickTap'");
    target.tapShoppingView = Utils.castView(view, R.id.tap_shopping, "field 'tapShoppingView'", FrameLayout.class);
    tapShoppingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_hotel, "field 'tapHotelView' and method 'onClickTap'");
    target.tapHotelView = Utils.castView(view, R.id.tap_hotel, "field 'tapHotelView'", FrameLayout.class);
    tapHotelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tap_bus, "field 'tapBusView' and method 'onClickTap'");
    target.tapBusView = Utils.castView(view, R.id.tap_bus, "field 'tapBusView'", FrameLayout.class);
    tapBusViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClickFilter'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", TextView.class);
    btnFavoriteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_distance, "field 'btnDistance' and method 'onClickFilter'");
    target.btnDistance = Utils.castView(view, R.id.btn_distance, "field 'btnDistance'", TextView.class);
    btnDistanceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step, and this class keeps no
    // reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttractionCount = Utils.findRequiredViewAsType(source, R.id.tv_attraction_count, "field 'tvAttractionCount'", TextView.class);
    target.tvRestaurantCount = Utils.findRequiredViewAsType(source, R.id.tv_restaurant_count, "field 'tvRestaurantCount'", TextView.class);
    target.tvShoppingCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_count, "field 'tvShoppingCount'", TextView.class);
    target.tvHotelCount = Utils.findRequiredViewAsType(source, R.id.tv_hotel_count, "field 'tvHotelCount'", TextView.class);
    target.tvBusCount = Utils.findRequiredViewAsType(source, R.id.tv_bus_count, "field 'tvBusCount'", TextView.class);
    target.lvTourListView = Utils.findRequiredViewAsType(source, R.id.lv_tour, "field 'lvTourListView'", RecyclerView.class);
    target.ivAttrcation = Utils.findRequiredViewAsType(source, R.id.iv_attraction, "field 'ivAttrcation'", ImageView.class);
    target.ivRestaurant = Utils.findRequiredViewAsType(source, R.id.iv_restaurant, "field 'ivRestaurant'", ImageView.class);
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.iv_shopping, "field 'ivShopping'", ImageView.class);
    target.ivHotel = Utils.findRequiredViewAsType(source, R.id.iv_hotel, "field 'ivHotel'", ImageView.class);
    target.ivBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'ivBus'", ImageView.class);
    // The back and map buttons only get listeners, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    backButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_map, "method 'onClickMap'");
    mapButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubwayNearTourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast, instead of clearing the fields
    // twice.
    this.target = null;

    target.tapAttractionView = null;
    target.tapRestaurantView = null;
    target.tapShoppingView = null;
    target.tapHotelView = null;
    target.tapBusView = null;
    target.btnFavorite = null;
    target.btnDistance = null;
    target.tvTitle = null;
    target.tvAttractionCount = null;
    target.tvRestaurantCount = null;
    target.tvShoppingCount = null;
    target.tvHotelCount = null;
    target.tvBusCount = null;
    target.lvTourListView = null;
    target.ivAttrcation = null;
    target.ivRestaurant = null;
    target.ivShopping = null;
    target.ivHotel = null;
    target.ivBus = null;

    // Removing the listeners releases the views' hold on the anonymous classes, which capture the
    // activity.
    tapAttractionViewRef.setOnClickListener(null);
    tapAttractionViewRef = null;
    tapRestaurantViewRef.setOnClickListener(null);
    tapRestaurantViewRef = null;
    tapShoppingViewRef.setOnClickListener(null);
    tapShoppingViewRef = null;
    tapHotelViewRef.setOnClickListener(null);
    tapHotelViewRef = null;
    tapBusViewRef.setOnClickListener(null);
    tapBusViewRef = null;
    btnFavoriteViewRef.setOnClickListener(null);
    btnFavoriteViewRef = null;
    btnDistanceViewRef.setOnClickListener(null);
    btnDistanceViewRef = null;
    backButtonViewRef.setOnClickListener(null);
    backButtonViewRef = null;
    mapButtonViewRef.setOnClickListener(null);
    mapButtonViewRef = null;
  }
}
