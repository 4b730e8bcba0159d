/*
 * Connects the bus detail screen's layout to BusDetailActivity. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's handler methods; unbind reverses all of it. Views that receive a
 * listener are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after the activity's fields are cleared. Construction must happen on the UI thread
 * after the content layout exists, and unbind may run only once per instance.
 */
package com.lordazo.subway.view.activity.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.util.slidingpanel.SlidingUpPanelLayout;

public class BusDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private BusDetailActivity target;

  /**
   * Each of these View fields holds a view that got a click listener, kept only so unbind can
   * remove that listener; views bound without a listener are not stored here.
   */
  private View atBusdetailBusInfoInView;

  private View backBtnView;

  private View inBusPoiBtnView;

  private View inBusPoiFavoriteTvView;

  private View inBusPoiInfoTvView;

  private View inBusPoiTimeTvView;

  private View btFavoriteView;

  private View btShareView;

  private View btSearchView;

  private View btRouteView;

  private View inBusPoiCloseView;

  /**
   * Searches the activity's whole window through its decor view, so the content layout must
   * already be set or the first required lookup fails.
   */
  @UiThread
  public BusDetailActivity_ViewBinding(BusDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; target is final because every anonymous listener below captures
   * it and calls its handler later.
   */
  @UiThread
  public BusDetailActivity_ViewBinding(final BusDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast for the
    // field, and saved for unbind.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, with the
    // quoted description naming the field in the message, so a layout change surfaces at bind time
    // instead of as a later null.
    target.at_busdetail_bus_info_ll = Utils.findRequiredViewAsType(source, R.id.at_busdetail_bus_info_ll, "field 'at_busdetail_bus_info_ll'", LinearLayout.class);
    target.slidingLl = Utils.findRequiredViewAsType(source, R.id.at_busdetail_sliding_ll, "field 'slidingLl'", SlidingUpPanelLayout.class);
    target.busInfoList = Utils.findRequiredViewAsType(source, R.id.at_busdetail_bus_info_list, "field 'busInfoList'", RecyclerView.class);
    // This included panel, the POI button and the info and time texts below all call
    // onClickSliding, so tapping any of the four runs the same handler.
    view = Utils.findRequiredView(source, R.id.at_busdetail_bus_info_in, "field 'includeBusPoiLl' and method 'onClickSliding'");
    target.includeBusPoiLl = view;
    atBusdetailBusInfoInView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one is handled, so a
    // double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSliding();
      }
    });
    view = Utils.findRequiredView(source, R.id.at_busdetail_back_btn, "field 'atBusdetailBackBtn' and method 'onClickClose'");
    target.atBusdetailBackBtn = Utils.castView(view, R.id.at_busdetail_back_btn, "field 'atBusdetailBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_bus_poi_btn, "field 'inBusPoiBtn' and method 'onClickSliding'");
    target.inBusPoiBtn = Utils.castView(view, R.id.in_bus_poi_btn, "field 'inBusPoiBtn'", Button.class);
    inBusPoiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSliding();
      }
    });
    // The favorite text here and btFavorite further down both call onClickBookmark.
    view = Utils.findRequiredView(source, R.id.in_bus_poi_favorite_tv, "field 'inBusPoiFavoriteTv' and method 'onClickBookmark'");
    target.inBusPoiFavoriteTv = Utils.castView(view, R.id.in_bus_poi_favorite_tv, "field 'inBusPoiFavoriteTv'", TextView.class);
    inBusPoiFavoriteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBookmark();
      }
    });
    target.inBusPoiRl = Utils.findRequiredViewAsType(source, R.id.in_bus_poi_rl, "field 'inBusPoiRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.in_bus_poi_info_tv, "field 'inBusPoiInfoTv' and method 'onClickSliding'");
    target.inBusPoiInfoTv = Utils.castView(view, R.id.in_bus_poi_info_tv, "field 'inBusPoiInfoTv'", TextView.class);
    inBusPoiInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSliding();
      }
    });
    view = Utils.findRequiredView(source, R.id.in_bus_poi_time_tv, "field 'inBusPoiTimeTv' and method 'onClickSliding'");
    target.inBusPoiTimeTv = Utils.castView(view, R.id.in_bus_poi_time_tv, "field 'inBusPoiTimeTv'", TextView.class);
    inBusPoiTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSliding();
      }
    });
    view = Utils.findRequiredView(source, R.id.btFavorite, "field 'btFavorite' and method 'onClickBookmark'");
    target.btFavorite = Utils.castView(view, R.id.btFavorite, "field 'btFavorite'", TextView.class);
    btFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBookmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'onClickShare'");
    target.btShare = Utils.castView(view, R.id.btShare, "field 'btShare'", TextView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onClickSearch'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", TextView.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btRoute, "field 'btRoute' and method 'onClickWayfind'");
    target.btRoute = Utils.castView(view, R.id.btRoute, "field 'btRoute'", TextView.class);
    btRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickWayfind();
      }
    });
    target.wb_map = Utils.findRequiredViewAsType(source, R.id.wb_map, "field 'wb_map'", WebView.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    // The close image button calls onClickSlidingClose, a separate handler from the four views
    // that call onClickSliding.
    view = Utils.findRequiredView(source, R.id.in_bus_poi_close, "field 'in_bus_poi_close' and method 'onClickSlidingClose'");
    target.in_bus_poi_close = Utils.castView(view, R.id.in_bus_poi_close, "field 'in_bus_poi_close'", ImageButton.class);
    inBusPoiCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSlidingClose();
      }
    });
    // Last lookup; like the map WebView and bottom bar it gets no listener, so unbind only nulls
    // its field.
    target.action_menu_fav_shared = Utils.findRequiredViewAsType(source, R.id.menu_fav_shared, "field 'action_menu_fav_shared'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusDetailActivity target = this.target;
    // A second call lands here because target was nulled on the first, so unbind must be paired
    // with exactly one constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected once the window goes away.
    target.at_busdetail_bus_info_ll = null;
    target.slidingLl = null;
    target.busInfoList = null;
    target.includeBusPoiLl = null;
    target.atBusdetailBackBtn = null;
    target.inBusPoiBtn = null;
    target.inBusPoiFavoriteTv = null;
    target.inBusPoiRl = null;
    target.inBusPoiInfoTv = null;
    target.inBusPoiTimeTv = null;
    target.btFavorite = null;
    target.btShare = null;
    target.btSearch = null;
    target.btRoute = null;
    target.wb_map = null;
    target.bottom_bar = null;
    target.in_bus_poi_close = null;
    target.action_menu_fav_shared = null;

    // Each listener captured the activity, so setting it to null breaks the view-to-activity
    // reference; the stored field is then cleared too.
    atBusdetailBusInfoInView.setOnClickListener(null);
    atBusdetailBusInfoInView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    inBusPoiBtnView.setOnClickListener(null);
    inBusPoiBtnView = null;
    inBusPoiFavoriteTvView.setOnClickListener(null);
    inBusPoiFavoriteTvView = null;
    inBusPoiInfoTvView.setOnClickListener(null);
    inBusPoiInfoTvView = null;
    inBusPoiTimeTvView.setOnClickListener(null);
    inBusPoiTimeTvView = null;
    btFavoriteView.setOnClickListener(null);
    btFavoriteView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btRouteView.setOnClickListener(null);
    btRouteView = null;
    inBusPoiCloseView.setOnClickListener(null);
    inBusPoiCloseView = null;
  }
}
