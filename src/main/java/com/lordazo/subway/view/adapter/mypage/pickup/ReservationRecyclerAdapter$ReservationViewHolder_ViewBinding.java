/*
 * Connects a reservation row's view holder to the six views it uses, and detaches them again. The
 * constructor looks up each view by id in the given row view and stores it in the matching holder
 * field. The lookup requires the view to be present and of the stated type, and fails otherwise.
 * unbind clears the holder reference and then nulls every field. A second call to unbind throws
 * IllegalStateException, because the reference is already gone.
 */
package com.lordazo.subway.view.adapter.mypage.pickup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class ReservationRecyclerAdapter$ReservationViewHolder_ViewBinding implements Unbinder {
  private ReservationRecyclerAdapter.ReservationViewHolder target;

  @UiThread
  public ReservationRecyclerAdapter$ReservationViewHolder_ViewBinding(ReservationRecyclerAdapter.ReservationViewHolder target,
      View source) {
    this.target = target;

    target.ll_reservation = Utils.findRequiredViewAsType(source, R.id.ll_reservation, "field 'll_reservation'", LinearLayout.class);
    target.tv_reservation_title = Utils.findRequiredViewAsType(source, R.id.tv_reservation_title, "field 'tv_reservation_title'", TextView.class);
    target.tv_pickup_area = Utils.findRequiredViewAsType(source, R.id.tv_pickup_area, "field 'tv_pickup_area'", TextView.class);
    target.tv_dest_area = Utils.findRequiredViewAsType(source, R.id.tv_dest_area, "field 'tv_dest_area'", TextView.class);
    target.iv_reservation_icon = Utils.findRequiredViewAsType(source, R.id.iv_reservation_icon, "field 'iv_reservation_icon'", ImageView.class);
    target.tv_reservation_sub_icon = Utils.findRequiredViewAsType(source, R.id.tv_reservation_sub_icon, "field 'tv_reservation_sub_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationRecyclerAdapter.ReservationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the null check
    // above and fails.
    this.target = null;

    target.ll_reservation = null;
    target.tv_reservation_title = null;
    target.tv_pickup_area = null;
    target.tv_dest_area = null;
    target.iv_reservation_icon = null;
    target.tv_reservation_sub_icon = null;
  }
}
