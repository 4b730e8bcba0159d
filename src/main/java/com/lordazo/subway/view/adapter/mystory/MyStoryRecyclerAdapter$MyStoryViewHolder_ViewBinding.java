/*
 * Connects the ten view fields of MyStoryRecyclerAdapter.MyStoryViewHolder to the views of one
 * inflated story item, and later detaches them. The constructor looks up each view by id under
 * source and stores it on the holder. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.lordazo.subway.view.adapter.mystory;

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

public class MyStoryRecyclerAdapter$MyStoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private MyStoryRecyclerAdapter.MyStoryViewHolder target;

    @UiThread
    public MyStoryRecyclerAdapter$MyStoryViewHolder_ViewBinding(MyStoryRecyclerAdapter.MyStoryViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted field name goes into that error message.
        target.rlStoryItem = Utils.findRequiredViewAsType(source, R.id.rl_story_item, "field 'rlStoryItem'", RelativeLayout.class);
        target.llOrderEdit = Utils.findRequiredViewAsType(source, R.id.ll_order_edit, "field 'llOrderEdit'", LinearLayout.class);
        target.llNoLocationInfo = Utils.findRequiredViewAsType(source, R.id.ll_no_location_info, "field 'llNoLocationInfo'", LinearLayout.class);
        target.llBlockedStory = Utils.findRequiredViewAsType(source, R.id.ll_blocked_story, "field 'llBlockedStory'", LinearLayout.class);
        // The checkbox field is bound to the cb_delete id, yet the adapter uses it both for delete
        // selection and for tour map selection.
        target.cb_story_selected = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cb_story_selected'", CheckBox.class);
        target.tvNoLocation = Utils.findRequiredViewAsType(source, R.id.tv_no_location, "field 'tvNoLocation'", TextView.class);
        target.storyContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'storyContent'", TextView.class);
        target.ivStory = Utils.findRequiredViewAsType(source, R.id.iv_story, "field 'ivStory'", ImageView.class);
        target.llTagContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llTagContainer'", LinearLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoryRecyclerAdapter.MyStoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.rlStoryItem = null;
        target.llOrderEdit = null;
        target.llNoLocationInfo = null;
        target.llBlockedStory = null;
        target.cb_story_selected = null;
        target.tvNoLocation = null;
        target.storyContent = null;
        target.ivStory = null;
        target.llTagContainer = null;
        target.ivVideo = null;
    }
}
