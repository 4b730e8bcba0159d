/*
 * Binds NearQuestActivity's fields (labels, bottom panels, a view pager, a map WebView and a
 * bookmark checkbox) from a root view. It routes clicks on five buttons (back, get POI, find me,
 * zoom in and zoom out) to the activity's handlers. Each button is looked up once, cast into its
 * field, kept in a private field, and given a debouncing listener. unbind nulls every bound field,
 * removes all five listeners, and refuses a second call.
 */
package com.lordazo.subway.view.activity.nearquest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;

public class NearQuestActivity_ViewBinding implements Unbinder {
  private NearQuestActivity target;

  /**
   * These five views are kept only so unbind can detach their click listeners.
   */
  private View btBackView;

  private View btGetPoiView;

  private View btFindMeView;

  private View btZoomInView;

  private View btZoomOutView;

  @UiThread
  public NearQuestActivity_ViewBinding(NearQuestActivity target) {
    // The decor view is used as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearQuestActivity_ViewBinding(final NearQuestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout or its view is not of the given class.
    target.tv_near_bus = Utils.findRequiredViewAsType(source, R.id.tv_near_bus, "field 'tv_near_bus'", TextView.class);
    target.tv_near_bus_kor = Utils.findRequiredViewAsType(source, R.id.tv_near_bus_kor, "field 'tv_near_bus_kor'", TextView.class);
    target.tv_near_subway = Utils.findRequiredViewAsType(source, R.id.tv_near_subway, "field 'tv_near_subway'", TextView.class);
    target.tv_near_subway_kor = Utils.findRequiredViewAsType(source, R.id.tv_near_subway_kor, "field 'tv_near_subway_kor'", TextView.class);
    target.lin_bottom_subway = Utils.findRequiredViewAsType(source, R.id.lin_bottom_subway, "field 'lin_bottom_subway'", LinearLayout.class);
    target.lin_bottom_bus = Utils.findRequiredViewAsType(source, R.id.lin_bottom_bus, "field 'lin_bottom_bus'", LinearLayout.class);
    target.lin_bottom_near_station = Utils.findRequiredViewAsType(source, R.id.lin_bottom_near_station, "field 'lin_bottom_near_station'", LinearLayout.class);
    target.lin_bottom_station = Utils.findRequiredViewAsType(source, R.id.lin_bottom_station, "field 'lin_bottom_station'", LinearLayout.class);
    // The back button is both an ImageButton field and the source of onClickClose, so a single
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onClickClose'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", ImageButton.class);
    btBackView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, which keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.llPoiInfo = Utils.findRequiredViewAsType(source, R.id.llPoiInfo, "field 'llPoiInfo'", LinearLayout.class);
    // The same lookup, cast and listener steps are repeated for each of the remaining clickable
    // buttons.
    view = Utils.findRequiredView(source, R.id.btGetPoi, "field 'btGetPoi' and method 'onClickGetPoi'");
    target.btGetPoi = Utils.castView(view, R.id.btGetPoi, "field 'btGetPoi'", Button.class);
    btGetPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetPoi();
      }
    });
    // A click routes to onClickFindMe; the field is cast as a plain Button.
    view = Utils.findRequiredView(source, R.id.btFindMe, "field 'btFindMe' and method 'onClickFindMe'");
    target.btFindMe = Utils.castView(view, R.id.btFindMe, "field 'btFindMe'", Button.class);
    btFindMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFindMe();
      }
    });
    // A click routes to onClickZoomIn.
    view = Utils.findRequiredView(source, R.id.btZoomIn, "field 'btZoomIn' and method 'onClickZoomIn'");
    target.btZoomIn = Utils.castView(view, R.id.btZoomIn, "field 'btZoomIn'", Button.class);
    btZoomInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn();
      }
    });
    // A click routes to onClickZoomOut.
    view = Utils.findRequiredView(source, R.id.btZoomOut, "field 'btZoomOut' and method 'onClickZoomOut'");
    target.btZoomOut = Utils.castView(view, R.id.btZoomOut, "field 'btZoomOut'", Button.class);
    btZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut();
      }
    });
    // The layout's view must be a CustomViewPager, not just any ViewPager, or the typed lookup
    // fails.
    target.vpHotPlace = Utils.findRequiredViewAsType(source, R.id.vpHotPlace, "field 'vpHotPlace'", CustomViewPager.class);
    // The map WebView is bound here; these lookups attach no listeners.
    target.wb_map = Utils.findRequiredViewAsType(source, R.id.wb_map, "field 'wb_map'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_selected_station = Utils.findRequiredViewAsType(source, R.id.tv_selected_station, "field 'tv_selected_station'", TextView.class);
    target.tv_selected_station_kor = Utils.findRequiredViewAsType(source, R.id.tv_selected_station_kor, "field 'tv_selected_station_kor'", TextView.class);
    target.tv_selected_station_meter = Utils.findRequiredViewAsType(source, R.id.tv_selected_station_meter, "field 'tv_selected_station_meter'", TextView.class);
    // Only the field is bound for the checkbox; no listener is attached here.
    target.cb_mainpop_bookmark = Utils.findRequiredViewAsType(source, R.id.cb_mainpop_bookmark, "field 'cb_mainpop_bookmark'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearQuestActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is caught by this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_near_bus = null;
    target.tv_near_bus_kor = null;
    target.tv_near_subway = null;
    target.tv_near_subway_kor = null;
    target.lin_bottom_subway = null;
    target.lin_bottom_bus = null;
    target.lin_bottom_near_station = null;
    target.lin_bottom_station = null;
    target.btBack = null;
    target.llPoiInfo = null;
    target.btGetPoi = null;
    target.btFindMe = null;
    target.btZoomIn = null;
    target.btZoomOut = null;
    target.vpHotPlace = null;
    target.wb_map = null;
    target.tv_title = null;
    target.tv_selected_station = null;
    target.tv_selected_station_kor = null;
    target.tv_selected_station_meter = null;
    target.cb_mainpop_bookmark = null;

    // Removing the listeners releases the anonymous classes, and with them the activity they hold.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btGetPoiView.setOnClickListener(null);
    btGetPoiView = null;
    btFindMeView.setOnClickListener(null);
    btFindMeView = null;
    btZoomInView.setOnClickListener(null);
    btZoomInView = null;
    btZoomOutView.setOnClickListener(null);
    btZoomOutView = null;
  }
}
