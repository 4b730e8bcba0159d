/*
 * Connects ReservationListActivity's annotated fields to views found by id and its back button to
 * onClickClose, then undoes both in unbind. The one-argument constructor searches the activity's
 * decor view, and unbind may run only once.
 */
package com.lordazo.subway.view.activity.mypage.pickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class ReservationListActivity_ViewBinding implements Unbinder {
  private ReservationListActivity target;

  private View btBackView;

  @UiThread
  public ReservationListActivity_ViewBinding(ReservationListActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationListActivity_ViewBinding(final ReservationListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with a message naming the field if the layout lacks the id, instead
    // of leaving the field null.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty'", TextView.class);
    target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btBack, "field 'btBack' and method 'onClickClose'");
    target.btBack = Utils.castView(view, R.id.btBack, "field 'btBack'", Button.class);
    btBackView = view;
    // The debouncing listener drops a repeat tap that comes in quick succession, so one double tap
    // does not run onClickClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.reservation_list_view = Utils.findRequiredViewAsType(source, R.id.reservation_list_view, "field 'reservation_list_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.empty = null;
    target.rel_loading = null;
    target.btBack = null;
    target.reservation_list_view = null;

    // Removing the listener drops the button's reference back to the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
