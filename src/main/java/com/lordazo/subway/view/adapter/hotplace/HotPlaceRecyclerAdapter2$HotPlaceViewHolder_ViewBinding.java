/*
 * Fills each view field of a HotPlaceViewHolder by looking up its id in the given row view and
 * checking its class, and sets all of them back to null on unbind. The constructor does the
 * binding, so unbind only works after it, and only once.
 */
package com.lordazo.subway.view.adapter.hotplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class HotPlaceRecyclerAdapter2$HotPlaceViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as cleared.
   */
  private HotPlaceRecyclerAdapter2.HotPlaceViewHolder target;

  @UiThread
  public HotPlaceRecyclerAdapter2$HotPlaceViewHolder_ViewBinding(
      HotPlaceRecyclerAdapter2.HotPlaceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.hotplace_parent, "field 'parent'", RelativeLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hotplace_title, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_hotplace_summary, "field 'tvSummary'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_hotplace_star, "field 'tvFavor'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_hotplace_reply, "field 'tvReply'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_hotplace_distance, "field 'tvDistance'", TextView.class);
    target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_review, "field 'ivReview'", ImageView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_hotplace_thumb, "field 'ivThumb'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRank'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.checkFavor = Utils.findRequiredViewAsType(source, R.id.cb_hotplace_favor, "field 'checkFavor'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotPlaceRecyclerAdapter2.HotPlaceViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stays cleared even if
    // a later step fails.
    this.target = null;

    target.parent = null;
    target.llNormal = null;
    target.llBanner = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvFavor = null;
    target.tvReply = null;
    target.tvDistance = null;
    target.ivReview = null;
    target.ivBanner = null;
    target.ivThumb = null;
    target.ivRank = null;
    target.ivType = null;
    target.checkFavor = null;
  }
}
