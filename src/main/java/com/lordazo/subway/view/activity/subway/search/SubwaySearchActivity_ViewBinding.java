/*
 * Connects a SubwaySearchActivity to its layout using ButterKnife. The constructor fills the
 * activity's view fields by id and attaches click listeners to seven views: the back button, five
 * recommendation panels and the clear-text icon. Listener views are also kept in this object's own
 * fields so that unbind can detach them. Every lookup throws if its id is missing or is not of the
 * expected widget type, including the custom pager class. unbind nulls the activity's fields and
 * listeners, and it may run only once.
 */
package com.lordazo.subway.view.activity.subway.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.CustomViewPager;

public class SubwaySearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the binding has already been cleared.
   */
  private SubwaySearchActivity target;

  /**
   * These seven references exist only so that unbind can remove each listener it attached.
   */
  private View rlSearchBackView;

  private View rlAdviseKeywordView;

  private View rlAdviseHotplaceView;

  private View rlPopularStationView;

  private View rlNearStationView;

  private View rlRestaurantView;

  private View ivSearchDeatilCloseView;

  @UiThread
  public SubwaySearchActivity_ViewBinding(SubwaySearchActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwaySearchActivity_ViewBinding(final SubwaySearchActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both stored in rl_search_back and wired to onClickClose, so a single
    // lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.rl_search_back, "field 'rl_search_back' and method 'onClickClose'");
    target.rl_search_back = Utils.castView(view, R.id.rl_search_back, "field 'rl_search_back'", RelativeLayout.class);
    rlSearchBackView = view;
    // The debouncing listener ignores further clicks that arrive before the previous one has been
    // handled, which keeps a double tap from closing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // Plain field bindings with no listener; each must match the declared layout type or castView
    // throws.
    target.lin_bg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'lin_bg'", LinearLayout.class);
    target.nearEmptyParentView = Utils.findRequiredViewAsType(source, R.id.ll_near_empty, "field 'nearEmptyParentView'", LinearLayout.class);
    target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
    target.containerWordParentView = Utils.findRequiredViewAsType(source, R.id.ll_container_reco_word, "field 'containerWordParentView'", LinearLayout.class);
    target.searchEmptyParentView = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'searchEmptyParentView'", RelativeLayout.class);
    target.ll_search_tap = Utils.findRequiredViewAsType(source, R.id.ll_search_tap, "field 'll_search_tap'", LinearLayout.class);
    target.rl_search_tap = Utils.findRequiredViewAsType(source, R.id.rl_search_tap, "field 'rl_search_tap'", RelativeLayout.class);
    // The keyword, hot-place, popular-station, near-station and restaurant panels all call the
    // same onClickTap. Each passes the clicked view, so the activity has to tell them apart by
    // that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.rl_advise_keyword, "field 'adviseKeywordParentView' and method 'onClickTap'");
    target.adviseKeywordParentView = Utils.castView(view, R.id.rl_advise_keyword, "field 'adviseKeywordParentView'", RelativeLayout.class);
    rlAdviseKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 here is the keyword panel itself, since the listener is attached to that view.
        target.onClickTap(p0);
      }
    });
    // Each panel's icon and text are stored as fields but get no listener of their own.
    target.iv_advise_keyword = Utils.findRequiredViewAsType(source, R.id.iv_advise_keyword, "field 'iv_advise_keyword'", ImageView.class);
    target.tv_advise_keyword = Utils.findRequiredViewAsType(source, R.id.tv_advise_keyword, "field 'tv_advise_keyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_advise_hotplace, "field 'adviseHotplaceParentView' and method 'onClickTap'");
    target.adviseHotplaceParentView = Utils.castView(view, R.id.rl_advise_hotplace, "field 'adviseHotplaceParentView'", RelativeLayout.class);
    rlAdviseHotplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    target.iv_advise_hotplace = Utils.findRequiredViewAsType(source, R.id.iv_advise_hotplace, "field 'iv_advise_hotplace'", ImageView.class);
    target.tv_advise_hotplace = Utils.findRequiredViewAsType(source, R.id.tv_advise_hotplace, "field 'tv_advise_hotplace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_popular_station, "field 'popularStationParentView' and method 'onClickTap'");
    target.popularStationParentView = Utils.castView(view, R.id.rl_popular_station, "field 'popularStationParentView'", RelativeLayout.class);
    rlPopularStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    target.iv_popular_station = Utils.findRequiredViewAsType(source, R.id.iv_popular_station, "field 'iv_popular_station'", ImageView.class);
    target.tv_popular_station = Utils.findRequiredViewAsType(source, R.id.tv_popular_station, "field 'tv_popular_station'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_near_station, "field 'nearStationParentView' and method 'onClickTap'");
    target.nearStationParentView = Utils.castView(view, R.id.rl_near_station, "field 'nearStationParentView'", RelativeLayout.class);
    rlNearStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    target.iv_near_station = Utils.findRequiredViewAsType(source, R.id.iv_near_station, "field 'iv_near_station'", ImageView.class);
    target.tv_near_station = Utils.findRequiredViewAsType(source, R.id.tv_near_station, "field 'tv_near_station'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_restaurant, "field 'restaurantParentView' and method 'onClickTap'");
    target.restaurantParentView = Utils.castView(view, R.id.rl_restaurant, "field 'restaurantParentView'", RelativeLayout.class);
    rlRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTap(p0);
      }
    });
    target.iv_restaurant = Utils.findRequiredViewAsType(source, R.id.iv_restaurant, "field 'iv_restaurant'", ImageView.class);
    target.tv_restaurant = Utils.findRequiredViewAsType(source, R.id.tv_restaurant, "field 'tv_restaurant'", TextView.class);
    target.svRecoWord = Utils.findRequiredViewAsType(source, R.id.sv_reco_word, "field 'svRecoWord'", ScrollView.class);
    target.at_searchtab_ll = Utils.findRequiredViewAsType(source, R.id.at_searchtab_ll, "field 'at_searchtab_ll'", LinearLayout.class);
    // The tab layout and the CustomViewPager are only bound here; connecting them to each other is
    // left to the activity.
    target.at_search_tl = Utils.findRequiredViewAsType(source, R.id.at_search_tl, "field 'at_search_tl'", TabLayout.class);
    // The lookup requires the layout element to be a CustomViewPager or a subclass, not a plain
    // ViewPager.
    target.at_search_vp = Utils.findRequiredViewAsType(source, R.id.at_search_vp, "field 'at_search_vp'", CustomViewPager.class);
    target.lv_search_auto_list = Utils.findRequiredViewAsType(source, R.id.lv_search_auto_list, "field 'lv_search_auto_list'", ListView.class);
    target.lv_search_list = Utils.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lv_search_list'", ListView.class);
    // The field name differs from its id: et_input is the view with id et_search_input.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_input'", EditText.class);
    // The id iv_search_deatil_close is stored in the iv_txt_clear field, and tapping it calls
    // onClickClearText.
    view = Utils.findRequiredView(source, R.id.iv_search_deatil_close, "field 'iv_txt_clear' and method 'onClickClearText'");
    target.iv_txt_clear = Utils.castView(view, R.id.iv_search_deatil_close, "field 'iv_txt_clear'", ImageView.class);
    ivSearchDeatilCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubwaySearchActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above rejects any later call.
    this.target = null;

    // Nulling every field keeps the activity from holding views after unbinding; later use of them
    // throws NullPointerException.
    target.rl_search_back = null;
    target.lin_bg = null;
    target.nearEmptyParentView = null;
    target.rel_loading = null;
    target.containerWordParentView = null;
    target.searchEmptyParentView = null;
    target.ll_search_tap = null;
    target.rl_search_tap = null;
    target.adviseKeywordParentView = null;
    target.iv_advise_keyword = null;
    target.tv_advise_keyword = null;
    target.adviseHotplaceParentView = null;
    target.iv_advise_hotplace = null;
    target.tv_advise_hotplace = null;
    target.popularStationParentView = null;
    target.iv_popular_station = null;
    target.tv_popular_station = null;
    target.nearStationParentView = null;
    target.iv_near_station = null;
    target.tv_near_station = null;
    target.restaurantParentView = null;
    target.iv_restaurant = null;
    target.tv_restaurant = null;
    target.svRecoWord = null;
    target.at_searchtab_ll = null;
    target.at_search_tl = null;
    target.at_search_vp = null;
    target.lv_search_auto_list = null;
    target.lv_search_list = null;
    target.et_input = null;
    target.iv_txt_clear = null;

    // Detaching each listener before dropping its view means the anonymous listeners no longer
    // keep the activity reachable through the views.
    rlSearchBackView.setOnClickListener(null);
    rlSearchBackView = null;
    rlAdviseKeywordView.setOnClickListener(null);
    rlAdviseKeywordView = null;
    rlAdviseHotplaceView.setOnClickListener(null);
    rlAdviseHotplaceView = null;
    rlPopularStationView.setOnClickListener(null);
    rlPopularStationView = null;
    rlNearStationView.setOnClickListener(null);
    rlNearStationView = null;
    rlRestaurantView.setOnClickListener(null);
    rlRestaurantView = null;
    ivSearchDeatilCloseView.setOnClickListener(null);
    ivSearchDeatilCloseView = null;
  }
}
