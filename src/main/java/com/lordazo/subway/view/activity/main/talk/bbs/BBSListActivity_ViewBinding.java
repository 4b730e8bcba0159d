/*
 * Wires BBSListActivity to its layout by finding the required list and three buttons, then
 * forwarding debounced clicks to the go-top, close and upload handlers; unbind undoes all of it.
 * Only the list is stored on the activity, while the buttons are kept here solely so their
 * listeners can be removed. Unbind works once, and a second call throws IllegalStateException.
 */
package com.lordazo.subway.view.activity.main.talk.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class BBSListActivity_ViewBinding implements Unbinder {
  private BBSListActivity target;

  private View btnGoTopView;

  private View btnBackView;

  private View btnWriteView;

  /**
   * Uses the decor view as the root, so setContentView must run first, as BBSListActivity.onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public BBSListActivity_ViewBinding(BBSListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBSListActivity_ViewBinding(final BBSListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rc_bbs_list is missing or is not a RecyclerView.
    target.bbsListView = Utils.findRequiredViewAsType(source, R.id.rc_bbs_list, "field 'bbsListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_top, "method 'onClickGoTop'");
    btnGoTopView = view;
    // Debounced, so a rapid double tap calls onClickGoTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickGoTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write, "method 'onClickGoUpload'");
    btnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickGoUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSListActivity target = this.target;
    // The target is cleared before the fields, so a second call fails here without touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbsListView = null;

    // Detaching each listener drops that button's captured reference to the activity.
    btnGoTopView.setOnClickListener(null);
    btnGoTopView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnWriteView.setOnClickListener(null);
    btnWriteView = null;
  }
}
