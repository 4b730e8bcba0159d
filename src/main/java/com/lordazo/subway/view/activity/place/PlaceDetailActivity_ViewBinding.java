/*
 * Wires PlaceDetailActivity's fields and click handlers to the views in its layout, and later
 * releases them. The constructor looks up each required view by resource id under the source view.
 * Where the activity has a matching field, it casts the view into that field. For each clickable
 * view it installs a DebouncingOnClickListener that forwards to the activity's handler, and it
 * keeps that view in a field here. unbind may run only once: it clears the activity's fields, then
 * removes every listener through the kept views and drops them.
 */
package com.lordazo.subway.view.activity.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class PlaceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; set by the constructor and nulled by unbind, which is how
   * a second unbind is detected.
   */
  private PlaceDetailActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; each anonymous listener
   * captures target, so a listener left attached keeps the activity reachable from the view tree.
   */
  private View rlReportView;
  private View ivBannerView;
  private View btMoreTipView;
  private View btNearView;
  private View btFavoriteView;
  private View btShareView;
  private View btIngTalkView;
  private View btBuyPassView;
  private View cbMainpopBookmarkView;
  private View vMapView;
  private View llWriteTipView;
  private View btMainImgView;
  /**
   * btClose, btSearch and btRoute have no matching activity field; these three are held here only
   * for their listeners.
   */
  private View btCloseView;
  private View btSearchView;
  private View btRouteView;

  /**
   * Starts the lookups from the window's decor view, so the whole window is searched; the content
   * layout must already be set, otherwise the first required lookup throws.
   */
  @UiThread
  public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any hierarchy given as source. Every lookup is required: an absent id, or a view
   * that is not of the expected class, makes Utils throw IllegalStateException naming the field or
   * method from the description string. Binding then stops part-way, with the earlier fields
   * already assigned.
   */
  @UiThread
  public PlaceDetailActivity_ViewBinding(final PlaceDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a handler, so one found instance is cast,
    // stored and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlReport, "field 'rlReport' and method 'onClickMoveReport'");
    target.rlReport = Utils.castView(view, R.id.rlReport, "field 'rlReport'", RelativeLayout.class);
    rlReportView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the previous click, so a quick double tap runs the handler once; that flag is shared
    // by all such listeners, so taps on two bound views in the same moment also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoveReport();
      }
    });
    // Display-only views: each is found and cast in one call and gets no listener.
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", ImageView.class);
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.ivTypeIcon, "field 'ivTypeIcon'", ImageView.class);
    // The layout id ivPoiBanner is bound to the field ivBanner; ids and field names also differ
    // for btShare, btIngTalk and several others below, so trace views by id rather than by field
    // name.
    view = Utils.findRequiredView(source, R.id.ivPoiBanner, "field 'ivBanner' and method 'onClickBanner'");
    target.ivBanner = Utils.castView(view, R.id.ivPoiBanner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler, onClickNearSubwayStation and onClickFavorite receive the clicked view p0;
        // the other handlers take no arguments.
        target.onClickBanner(p0);
      }
    });
    target.tvLangTitle = Utils.findRequiredViewAsType(source, R.id.tvLangTitle, "field 'tvLangTitle'", TextView.class);
    target.tvKoreaTitle = Utils.findRequiredViewAsType(source, R.id.tvKoreaTitle, "field 'tvKoreaTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tvBigTitle, "field 'tvBigTitle'", TextView.class);
    target.tvLocalTitle = Utils.findRequiredViewAsType(source, R.id.tvLocalTitle, "field 'tvLocalTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvSaleTime = Utils.findRequiredViewAsType(source, R.id.tvSaletime, "field 'tvSaleTime'", TextView.class);
    target.tvHolyDay = Utils.findRequiredViewAsType(source, R.id.tvHolyday, "field 'tvHolyDay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.tvNavi = Utils.findRequiredViewAsType(source, R.id.tvNavi, "field 'tvNavi'", TextView.class);
    target.tvTelNum = Utils.findRequiredViewAsType(source, R.id.tvTelnum, "field 'tvTelNum'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvHomePage = Utils.findRequiredViewAsType(source, R.id.tvHomepage, "field 'tvHomePage'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btMoreTip, "field 'btMoreTip' and method 'onClickMoreTip'");
    // Cast only to TextView, so the layout may declare btMoreTip as a TextView or any subclass of
    // it, such as Button.
    target.btMoreTip = Utils.castView(view, R.id.btMoreTip, "field 'btMoreTip'", TextView.class);
    btMoreTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btNear, "field 'btNear' and method 'onClickNearSubwayStation'");
    target.btNear = Utils.castView(view, R.id.btNear, "field 'btNear'", Button.class);
    btNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNearSubwayStation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btFavorite, "field 'btFavorite' and method 'onClickFavorite'");
    target.btFavorite = Utils.castView(view, R.id.btFavorite, "field 'btFavorite'", TextView.class);
    btFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btShare, "field 'btnShare'", TextView.class);
    btShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btIngTalk, "field 'btnIngTalk' and method 'onClickShareIngTalk'");
    target.btnIngTalk = Utils.castView(view, R.id.btIngTalk, "field 'btnIngTalk'", TextView.class);
    btIngTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareIngTalk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btBuyPass, "field 'btBuyPass' and method 'onClickBuyPass'");
    target.btBuyPass = Utils.castView(view, R.id.btBuyPass, "field 'btBuyPass'", Button.class);
    btBuyPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyPass();
      }
    });
    target.llImgContainer = Utils.findRequiredViewAsType(source, R.id.llImgContainer, "field 'llImgContainer'", LinearLayout.class);
    target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.llTipContainer, "field 'llTipContainer'", LinearLayout.class);
    // Two separate ids, llMafengwo and llMafengwoContainer, go to the fields llMafenGwo and
    // llMaContainer respectively.
    target.llMafenGwo = Utils.findRequiredViewAsType(source, R.id.llMafengwo, "field 'llMafenGwo'", LinearLayout.class);
    target.llMaContainer = Utils.findRequiredViewAsType(source, R.id.llMafengwoContainer, "field 'llMaContainer'", LinearLayout.class);
    target.llHolyDay = Utils.findRequiredViewAsType(source, R.id.llHolyday, "field 'llHolyDay'", LinearLayout.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.llAction, "field 'llAction'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.llSaleTime = Utils.findRequiredViewAsType(source, R.id.llSaletime, "field 'llSaleTime'", LinearLayout.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.llNavi = Utils.findRequiredViewAsType(source, R.id.llNavi, "field 'llNavi'", LinearLayout.class);
    target.llTelNum = Utils.findRequiredViewAsType(source, R.id.llTelnum, "field 'llTelNum'", LinearLayout.class);
    target.llHomePage = Utils.findRequiredViewAsType(source, R.id.llHomepage, "field 'llHomePage'", LinearLayout.class);
    target.llAddr = Utils.findRequiredViewAsType(source, R.id.llAddr, "field 'llAddr'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    // wb360 is bound with no listener, unlike vMap below, which is also a WebView but forwards
    // clicks.
    target.wb360 = Utils.findRequiredViewAsType(source, R.id.wb360, "field 'wb360'", WebView.class);
    // Both cb_mainpop_bookmark and btFavorite forward to onClickFavorite with the tapped view, so
    // that one handler receives whichever of the two was pressed.
    view = Utils.findRequiredView(source, R.id.cb_mainpop_bookmark, "field 'cb_mainpop_bookmark' and method 'onClickFavorite'");
    target.cb_mainpop_bookmark = Utils.castView(view, R.id.cb_mainpop_bookmark, "field 'cb_mainpop_bookmark'", CheckBox.class);
    cbMainpopBookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vMap, "field 'vMap' and method 'onClickMoveFullMap'");
    target.vMap = Utils.castView(view, R.id.vMap, "field 'vMap'", WebView.class);
    vMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoveFullMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.llWriteTip, "field 'llWriteTip' and method 'onClickWriteTip'");
    target.llWriteTip = Utils.castView(view, R.id.llWriteTip, "field 'llWriteTip'", LinearLayout.class);
    llWriteTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteTip();
      }
    });
    target.detailStickyIv = Utils.findRequiredViewAsType(source, R.id.detailStickyIv, "field 'detailStickyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btMainImg, "field 'btMainImg' and method 'onClickMainImg'");
    target.btMainImg = Utils.castView(view, R.id.btMainImg, "field 'btMainImg'", Button.class);
    btMainImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMainImg();
      }
    });
    target.ll_image_view = Utils.findRequiredViewAsType(source, R.id.ll_images_view, "field 'll_image_view'", LinearLayout.class);
    // Method-only binding: the view is found and given a listener but never stored on the
    // activity, which is why the description names only the method.
    view = Utils.findRequiredView(source, R.id.btClose, "method 'onClickClose'");
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSearch, "method 'onClickSearch'");
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    // The btRoute button forwards to onClickWayfind; the id and handler names differ.
    view = Utils.findRequiredView(source, R.id.btRoute, "method 'onClickWayfind'");
    btRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWayfind();
      }
    });
  }

  /**
   * CallSuper makes an overriding subclass call this version, so the clearing below always runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaceDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself no longer references the activity; the local copy is
    // used for the clearing below.
    this.target = null;

    // Nulls every view field the constructor assigned, releasing the activity's references to the
    // layout; method-only views such as btClose have no field to clear.
    target.rlReport = null;
    target.ivMainImage = null;
    target.ivTypeIcon = null;
    target.ivBanner = null;
    target.tvLangTitle = null;
    target.tvKoreaTitle = null;
    target.tvSummary = null;
    target.tvBigTitle = null;
    target.tvLocalTitle = null;
    target.tvDesc = null;
    target.tvSaleTime = null;
    target.tvHolyDay = null;
    target.tvPrice = null;
    target.tvMenu = null;
    target.tvNavi = null;
    target.tvTelNum = null;
    target.tvAddr = null;
    target.tvHomePage = null;
    target.tvInfo = null;
    target.btMoreTip = null;
    target.btNear = null;
    target.btFavorite = null;
    target.btnShare = null;
    target.btnIngTalk = null;
    target.btBuyPass = null;
    target.llImgContainer = null;
    target.llTipContainer = null;
    target.llMafenGwo = null;
    target.llMaContainer = null;
    target.llHolyDay = null;
    target.llAction = null;
    target.llPrice = null;
    target.llSaleTime = null;
    target.llMenu = null;
    target.llNavi = null;
    target.llTelNum = null;
    target.llHomePage = null;
    target.llAddr = null;
    target.llInfo = null;
    target.llMore = null;
    target.wb360 = null;
    target.cb_mainpop_bookmark = null;
    target.vMap = null;
    target.llWriteTip = null;
    target.detailStickyIv = null;
    target.btMainImg = null;
    target.ll_image_view = null;

    // Each kept view loses its listener before the reference is dropped; otherwise a view still
    // held elsewhere would keep calling into the released activity.
    rlReportView.setOnClickListener(null);
    rlReportView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    btMoreTipView.setOnClickListener(null);
    btMoreTipView = null;
    btNearView.setOnClickListener(null);
    btNearView = null;
    btFavoriteView.setOnClickListener(null);
    btFavoriteView = null;
    btShareView.setOnClickListener(null);
    btShareView = null;
    btIngTalkView.setOnClickListener(null);
    btIngTalkView = null;
    btBuyPassView.setOnClickListener(null);
    btBuyPassView = null;
    cbMainpopBookmarkView.setOnClickListener(null);
    cbMainpopBookmarkView = null;
    vMapView.setOnClickListener(null);
    vMapView = null;
    llWriteTipView.setOnClickListener(null);
    llWriteTipView = null;
    btMainImgView.setOnClickListener(null);
    btMainImgView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btRouteView.setOnClickListener(null);
    btRouteView = null;
  }
}
