/*
 * Connects a TravelTipViewHolder's fields to the views under its item root and disconnects them
 * again. The constructor looks up each view by resource id with its expected type and stores it on
 * the holder. unbind drops the holder reference first and then nulls every field, so each binding
 * can be cleared once.
 */
package com.lordazo.subway.view.adapter.traveltip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TravelTipRecyclerAdapter$TravelTipViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null after unbind, which marks the binding as
   * cleared.
   */
  private TravelTipRecyclerAdapter.TravelTipViewHolder target;

  @UiThread
  public TravelTipRecyclerAdapter$TravelTipViewHolder_ViewBinding(TravelTipRecyclerAdapter.TravelTipViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if source has no view with the id or the view
    // has another type. The quoted field text names the field in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.tip_parent, "field 'llBack'", LinearLayout.class);
    target.llPhotoContainer = Utils.findRequiredViewAsType(source, R.id.ll_photo_container, "field 'llPhotoContainer'", LinearLayout.class);
    target.llLikeParent = Utils.findRequiredViewAsType(source, R.id.ll_like_parent, "field 'llLikeParent'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivProfile'", CircleImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivRecomm = Utils.findRequiredViewAsType(source, R.id.iv_recomm, "field 'ivRecomm'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelTipRecyclerAdapter.TravelTipViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled. Any later call then fails at the
    // check above, even though the local copy is still used below.
    this.target = null;

    target.llBack = null;
    target.llPhotoContainer = null;
    target.llLikeParent = null;
    target.ivProfile = null;
    target.ivLike = null;
    target.ivRecomm = null;
    target.tvId = null;
    target.tvTip = null;
    target.tvLikeCount = null;
    target.tvDate = null;
    target.btnModify = null;
    target.btnDelete = null;
  }
}
