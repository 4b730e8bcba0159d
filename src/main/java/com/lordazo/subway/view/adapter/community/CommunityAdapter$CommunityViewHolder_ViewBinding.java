/*
 * Wires a community list row's child views into its view holder's fields and clears them again on
 * request. The constructor looks up each view by its resource id in the row's root view and stores
 * it in the matching holder field. Each lookup is optional, so a row layout that lacks an id just
 * leaves that field null. unbind() nulls the same fields and the stored target, and may be called
 * only once.
 */
package com.lordazo.subway.view.adapter.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter$CommunityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind() so a second unbind can be detected.
   */
  private CommunityAdapter.CommunityViewHolder target;

  @UiThread
  public CommunityAdapter$CommunityViewHolder_ViewBinding(
      CommunityAdapter.CommunityViewHolder target, View source) {
    this.target = target;

    // Each optional lookup yields null, not an exception, when the id is absent from this row's
    // layout, because every row layout holds only some of these views.
    target.tv_date = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ivProfile = Utils.findOptionalViewAsType(source, R.id.iv_profile_thumbnail, "field 'ivProfile'", CircleImageView.class);
    target.tvNickname = Utils.findOptionalViewAsType(source, R.id.community_nickname, "field 'tvNickname'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.community_date, "field 'tvDate'", TextView.class);
    target.llLocation = Utils.findOptionalViewAsType(source, R.id.ll_community_location, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findOptionalViewAsType(source, R.id.community_location, "field 'tvLocation'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.community_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findOptionalViewAsType(source, R.id.community_text, "field 'tvText'", TextView.class);
    target.ivPhoto = Utils.findOptionalViewAsType(source, R.id.community_photo, "field 'ivPhoto'", ImageView.class);
    target.container = Utils.findOptionalViewAsType(source, R.id.container_photos, "field 'container'", RelativeLayout.class);
    // A plain findViewById also leaves the field null for layouts without a bottom line.
    target.bottomLine = source.findViewById(R.id.bottom_line);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAdapter.CommunityViewHolder target = this.target;
    // A second call fails here because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.ivProfile = null;
    target.tvNickname = null;
    target.tvDate = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.tvTitle = null;
    target.tvText = null;
    target.ivPhoto = null;
    target.container = null;
    target.bottomLine = null;
  }
}
