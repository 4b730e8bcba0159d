/*
 * Connects CommunityActivity's four annotated fields to views in its layout and clears them again
 * on unbind.
 */
package com.lordazo.subway.view.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class CommunityActivity_ViewBinding implements Unbinder {

    private CommunityActivity target;

    @UiThread
    public CommunityActivity_ViewBinding(CommunityActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type;
        // the quoted string names the field in that error.
        target.tv_finder = Utils.findRequiredViewAsType(source, R.id.tv_finder, "field 'tv_finder'", TextView.class);
        target.ivTalk = Utils.findRequiredViewAsType(source, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
        target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
        target.communityListView = Utils.findRequiredViewAsType(source, R.id.community_list_view, "field 'communityListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_finder = null;
        target.ivTalk = null;
        target.iv_dot = null;
        target.communityListView = null;
    }
}
