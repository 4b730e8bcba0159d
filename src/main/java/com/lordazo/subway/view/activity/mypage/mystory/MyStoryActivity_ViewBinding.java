/*
 * Looks up the four views MyStoryActivity declares and assigns them to its fields, and attaches
 * click listeners to five views that call the activity's handlers; unbind undoes both. Each
 * required lookup throws if its id is missing from the source view. The listeners are
 * DebouncingOnClickListener, which drops a click that follows another too quickly, so a double tap
 * on confirm does not run onClickConfirm twice.
 */
package com.lordazo.subway.view.activity.mypage.mystory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

/**
 * Binds MyStoryActivity's list, empty text, confirm bar and select-all box, and wires its
 * buttons.
 */
public class MyStoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyStoryActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View selectAllView;

  private View closeView;

  private View deleteModeView;

  private View tourMapModeView;

  private View confirmView;

  @UiThread
  public MyStoryActivity_ViewBinding(MyStoryActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStoryActivity_ViewBinding(final MyStoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyStory = Utils.findRequiredViewAsType(source, R.id.rv_my_story, "field 'rvMyStory'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_story_empty, "field 'tvEmpty'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_my_story_confirm, "field 'llConfirm'", LinearLayout.class);
    // The select-all box is both a field and a click target, so it is looked up once, cast into
    // the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.cb_my_story_all, "field 'cbAll' and method 'onClickSelectAll'");
    target.cbAll = Utils.castView(view, R.id.cb_my_story_all, "field 'cbAll'", CheckBox.class);
    selectAllView = view;
    // A CheckBox toggles before its click listener runs, so onClickSelectAll reads the new checked
    // state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_story_close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_story_delete, "method 'onClickDeleteMode'");
    deleteModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_story_tour_map, "method 'onClickTourMapMode'");
    tourMapModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTourMapMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_story_confirm, "method 'onClickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoryActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so they no longer point at the views after unbind.
    target.rvMyStory = null;
    target.tvEmpty = null;
    target.llConfirm = null;
    target.cbAll = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteModeView.setOnClickListener(null);
    deleteModeView = null;
    tourMapModeView.setOnClickListener(null);
    tourMapModeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
