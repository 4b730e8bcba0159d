/*
 * Connects the ten views of a board post row to its view holder. The constructor finds each view
 * by id in the row view, checks its type and stores it in the matching holder field; unbind nulls
 * them all. The profile image is bound as a CircleImageView, and the row's root LinearLayout goes
 * into the parent field, which the adapter uses as the click target.
 */
package com.lordazo.subway.view.adapter.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BBSRecyclerAdapter$BBSViewHolder_ViewBinding implements Unbinder {
    private BBSRecyclerAdapter.BBSViewHolder target;

    @UiThread
    public BBSRecyclerAdapter$BBSViewHolder_ViewBinding(BBSRecyclerAdapter.BBSViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, naming the field
        // in its message, so a layout that drops one of these ids fails as soon as the holder is
        // created.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_bbs_main, "field 'ivImage'", ImageView.class);
        target.ivRecomm = Utils.findRequiredViewAsType(source, R.id.iv_recomm, "field 'ivRecomm'", ImageView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_bbs_profile, "field 'ivProfile'", CircleImageView.class);
        target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_bbs_category, "field 'tvCate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'tvTitle'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_bbs_id, "field 'tvId'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_bbs_date, "field 'tvDate'", TextView.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_bbs_recommend, "field 'tvRecommend'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_bbs_reply, "field 'tvReply'", TextView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.bbs_item_parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSRecyclerAdapter.BBSViewHolder target = this.target;
        // Clearing target first makes a second unbind throw rather than nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivRecomm = null;
        target.ivProfile = null;
        target.tvCate = null;
        target.tvTitle = null;
        target.tvId = null;
        target.tvDate = null;
        target.tvRecommend = null;
        target.tvReply = null;
        target.parent = null;
    }
}
