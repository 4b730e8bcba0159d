/*
 * Wires the search screen's layout views into fields of SubwayLineSearchActivity, routes their
 * clicks to its handlers, and undoes both in unbind. The two-argument constructor does the work:
 * it looks up each view by id under the given root, casts it into the activity field, and for
 * clickable views installs a debouncing listener that calls onClickTap, onClickClearText or
 * onClickClose. Each view that got a listener is also kept in a private field so unbind can detach
 * it. unbind can run only once, because a second call throws.
 */
package com.lordazo.subway.view.activity.subwayline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class SubwayLineSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SubwayLineSearchActivity target;

  /**
   * Views carrying installed click listeners, kept only so unbind can clear those listeners. The
   * back button is held here even though the activity has no field for it.
   */
  private View rlAdviseKeywordView;

  private View rlAdviseHotplaceView;

  private View rlPopularStationView;

  private View rlNearStationView;

  private View ivSearchDeatilCloseView;

  private View btnSearchBackView;

  @UiThread
  public SubwayLineSearchActivity_ViewBinding(SubwayLineSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubwayLineSearchActivity_ViewBinding(final SubwayLineSearchActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when the id is missing from the
    // layout. A renamed or removed id therefore breaks screen creation instead of leaving a null
    // field.
    target.nearEmptyParentView = Utils.findRequiredViewAsType(source, R.id.ll_near_empty, "field 'nearEmptyParentView'", LinearLayout.class);
    target.containerWordParentView = Utils.findRequiredViewAsType(source, R.id.ll_container_reco_word, "field 'containerWordParentView'", LinearLayout.class);
    target.searchEmptyParentView = Utils.findRequiredViewAsType(source, R.id.rl_search_empty, "field 'searchEmptyParentView'", RelativeLayout.class);
    // One view serves as both field and click source: it is found once, cast for the field,
    // remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_advise_keyword, "field 'adviseKeywordParentView' and method 'onClickTap'");
    target.adviseKeywordParentView = Utils.castView(view, R.id.rl_advise_keyword, "field 'adviseKeywordParentView'", RelativeLayout.class);
    rlAdviseKeywordView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding. The four advise,
    // hotplace, popular and near rows all share onClickTap, which receives the clicked view so the
    // activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTap(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advise_hotplace, "field 'adviseHotplaceParentView' and method 'onClickTap'");
    target.adviseHotplaceParentView = Utils.castView(view, R.id.rl_advise_hotplace, "field 'adviseHotplaceParentView'", RelativeLayout.class);
    rlAdviseHotplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTap(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_popular_station, "field 'popularStationParentView' and method 'onClickTap'");
    target.popularStationParentView = Utils.castView(view, R.id.rl_popular_station, "field 'popularStationParentView'", RelativeLayout.class);
    rlPopularStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTap(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_near_station, "field 'nearStationParentView' and method 'onClickTap'");
    target.nearStationParentView = Utils.castView(view, R.id.rl_near_station, "field 'nearStationParentView'", RelativeLayout.class);
    rlNearStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTap(v);
      }
    });
    target.svRecoWord = Utils.findRequiredViewAsType(source, R.id.sv_reco_word, "field 'svRecoWord'", ScrollView.class);
    target.lv_search_auto_list = Utils.findRequiredViewAsType(source, R.id.lv_search_auto_list, "field 'lv_search_auto_list'", ListView.class);
    target.lv_search_list = Utils.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lv_search_list'", ListView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_deatil_close, "field 'iv_txt_clear' and method 'onClickClearText'");
    target.iv_txt_clear = Utils.castView(view, R.id.iv_search_deatil_close, "field 'iv_txt_clear'", ImageView.class);
    ivSearchDeatilCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearText();
      }
    });
    // The back button only drives onClickClose and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_search_back, "method 'onClickClose'");
    btnSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies and then nulls the target first, so a second unbind hits the exception instead of
    // clearing everything twice.
    SubwayLineSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearEmptyParentView = null;
    target.containerWordParentView = null;
    target.searchEmptyParentView = null;
    target.adviseKeywordParentView = null;
    target.adviseHotplaceParentView = null;
    target.popularStationParentView = null;
    target.nearStationParentView = null;
    target.svRecoWord = null;
    target.lv_search_auto_list = null;
    target.lv_search_list = null;
    target.et_input = null;
    target.iv_txt_clear = null;

    // Removes the listeners so the views no longer hold the anonymous listeners that reference the
    // activity.
    rlAdviseKeywordView.setOnClickListener(null);
    rlAdviseKeywordView = null;
    rlAdviseHotplaceView.setOnClickListener(null);
    rlAdviseHotplaceView = null;
    rlPopularStationView.setOnClickListener(null);
    rlPopularStationView = null;
    rlNearStationView.setOnClickListener(null);
    rlNearStationView = null;
    ivSearchDeatilCloseView.setOnClickListener(null);
    ivSearchDeatilCloseView = null;
    btnSearchBackView.setOnClickListener(null);
    btnSearchBackView = null;
  }
}
