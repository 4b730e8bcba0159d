/*
 * Binds Fav_PlaceFragment to its layout. The constructor stores the empty-state view and the list
 * on the fragment and wires three buttons to its delete-all, delete-selected and edit handlers.
 * The button views are kept only so unbind can detach their listeners. unbind works once and
 * throws if called again.
 */
package com.lordazo.subway.view.fragment.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class Fav_PlaceFragment_ViewBinding implements Unbinder {
  private Fav_PlaceFragment target;

  private View viewDeleteAll;

  private View viewDeleteSelect;

  private View viewEdit;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the named field
   * or method. Clicks pass through DebouncingOnClickListener, which suppresses rapid repeated
   * clicks.
   */
  @UiThread
  public Fav_PlaceFragment_ViewBinding(final Fav_PlaceFragment target, View source) {
    this.target = target;

    View view;
    // The bottom bars are not bound here; the fragment looks them up itself in initView(View).
    target.ll_no_result = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'll_no_result'", LinearLayout.class);
    target.rc_favorites_list = Utils.findRequiredViewAsType(source, R.id.rc_favorites_list, "field 'rc_favorites_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_bookmark_del, "method 'onClickDeleteAll'");
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_bookmark_del, "method 'onClickDeleteSelect'");
    viewDeleteSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bookmark_edit, "method 'onClickEditMode'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditMode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fav_PlaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_result = null;
    target.rc_favorites_list = null;

    // Each listener captured the fragment, so removing it drops the view's reference to the
    // fragment.
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
    viewDeleteSelect.setOnClickListener(null);
    viewDeleteSelect = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
