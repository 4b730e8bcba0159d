/*
 * Wires a HotPlaceActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's handler methods; unbind reverses all of this. Views that get a listener are also kept
 * in this object's own fields, so unbind can still detach the listeners after the activity's
 * fields are nulled. Construct the binding on the UI thread after the layout is set, and call
 * unbind at most once, since a second call throws IllegalStateException.
 */
package com.lordazo.subway.view.activity.main.hotplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.IndicatorView;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class HotPlaceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HotPlaceActivity target;

  /**
   * These fields hold the views that got a click listener, so unbind can clear those listeners.
   * tvSearchView is the only one of them not also stored on the activity.
   */
  private View viewBlankView;

  private View btnHotplaceFilterView;

  private View btnHotplaceSortView;

  private View btnPapagoView;

  private View btnCategoryView;

  private View btnStickyHotplaceFilterView;

  private View btnStickyHotplaceSortView;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public HotPlaceActivity_ViewBinding(HotPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent under source, and each
   * findRequiredViewAsType or castView call also throws if the view has the wrong type. The quoted
   * description only names the field or method in that error message.
   */
  @UiThread
  public HotPlaceActivity_ViewBinding(final HotPlaceActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the cast and the listener
    // apply to the same instance.
    View view;
    target.stickyView = Utils.findRequiredViewAsType(source, R.id.sticky_title, "field 'stickyView'", LinearLayout.class);
    target.categoryParent = Utils.findRequiredViewAsType(source, R.id.ll_category_parent, "field 'categoryParent'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.itemTop, "field 'topView'", LinearLayout.class);
    target.imageBannerViewPager = Utils.findRequiredViewAsType(source, R.id.image_banner_pager, "field 'imageBannerViewPager'", ViewPager.class);
    target.imageBannerIndicator = Utils.findRequiredViewAsType(source, R.id.image_banner_indicator, "field 'imageBannerIndicator'", IndicatorView.class);
    target.textBannerViewPager = Utils.findRequiredViewAsType(source, R.id.text_banner_pager, "field 'textBannerViewPager'", VerticalViewPager.class);
    // The blank view is stored as a plain View, so no cast is needed here.
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'blankView' and method 'onClickBlankView'");
    target.blankView = view;
    viewBlankView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap reaches onClickBlankView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickBlankView();
      }
    });
    target.categoryScrollView = Utils.findRequiredViewAsType(source, R.id.sv_category, "field 'categoryScrollView'", ScrollView.class);
    // The filter and sort buttons, in both the normal and the sticky row, all call
    // onClickHotPlaceFilter with the clicked view. That view is the only argument that tells the
    // four apart.
    view = Utils.findRequiredView(source, R.id.btn_hotplace_filter, "field 'btnFilter' and method 'onClickHotPlaceFilter'");
    // castView throws if the view found for btn_hotplace_filter is not a Button.
    target.btnFilter = Utils.castView(view, R.id.btn_hotplace_filter, "field 'btnFilter'", Button.class);
    btnHotplaceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickHotPlaceFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hotplace_sort, "field 'btnSort' and method 'onClickHotPlaceFilter'");
    target.btnSort = Utils.castView(view, R.id.btn_hotplace_sort, "field 'btnSort'", Button.class);
    btnHotplaceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickHotPlaceFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_papago, "field 'btnPapago' and method 'onClickPapago'");
    target.btnPapago = Utils.castView(view, R.id.btn_papago, "field 'btnPapago'", Button.class);
    btnPapagoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickPapago();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "field 'btnCategory' and method 'onClickHotPlaceCategory'");
    target.btnCategory = Utils.castView(view, R.id.btn_category, "field 'btnCategory'", Button.class);
    btnCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickHotPlaceCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sticky_hotplace_filter, "field 'btnStickyFilter' and method 'onClickHotPlaceFilter'");
    target.btnStickyFilter = Utils.castView(view, R.id.btn_sticky_hotplace_filter, "field 'btnStickyFilter'", Button.class);
    btnStickyHotplaceFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickHotPlaceFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sticky_hotplace_sort, "field 'btnStickySort' and method 'onClickHotPlaceFilter'");
    target.btnStickySort = Utils.castView(view, R.id.btn_sticky_hotplace_sort, "field 'btnStickySort'", Button.class);
    btnStickyHotplaceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickHotPlaceFilter(v);
      }
    });
    // Looked up without a listener, so unbind only nulls its field and has no listener to detach.
    target.btnSelectLocation = Utils.findRequiredViewAsType(source, R.id.btn_select_location, "field 'btnSelectLocation'", Button.class);
    target.gvCategory = Utils.findRequiredViewAsType(source, R.id.gv_category, "field 'gvCategory'", GridView.class);
    target.gvCategory2 = Utils.findRequiredViewAsType(source, R.id.gv_category2, "field 'gvCategory2'", GridView.class);
    target.hotPlaceListView = Utils.findRequiredViewAsType(source, R.id.rc_hotplace_list, "field 'hotPlaceListView'", RecyclerView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.hot_place_scroll, "field 'mainScrollView'", NestedScrollView.class);
    // tv_search only gets a click handler; the activity keeps no field for it, which is why its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickSearch();
      }
    });
  }

  /**
   * Nulls every view field on the activity first, then detaches and drops each listener-bearing
   * view held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotPlaceActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyView = null;
    target.categoryParent = null;
    target.topView = null;
    target.imageBannerViewPager = null;
    target.imageBannerIndicator = null;
    target.textBannerViewPager = null;
    target.blankView = null;
    target.categoryScrollView = null;
    target.btnFilter = null;
    target.btnSort = null;
    target.btnPapago = null;
    target.btnCategory = null;
    target.btnStickyFilter = null;
    target.btnStickySort = null;
    target.btnSelectLocation = null;
    target.gvCategory = null;
    target.gvCategory2 = null;
    target.hotPlaceListView = null;
    target.mainScrollView = null;

    // Each anonymous listener captures target, so removing them stops the view tree from keeping
    // the activity reachable.
    viewBlankView.setOnClickListener(null);
    viewBlankView = null;
    btnHotplaceFilterView.setOnClickListener(null);
    btnHotplaceFilterView = null;
    btnHotplaceSortView.setOnClickListener(null);
    btnHotplaceSortView = null;
    btnPapagoView.setOnClickListener(null);
    btnPapagoView = null;
    btnCategoryView.setOnClickListener(null);
    btnCategoryView = null;
    btnStickyHotplaceFilterView.setOnClickListener(null);
    btnStickyHotplaceFilterView = null;
    btnStickyHotplaceSortView.setOnClickListener(null);
    btnStickyHotplaceSortView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
