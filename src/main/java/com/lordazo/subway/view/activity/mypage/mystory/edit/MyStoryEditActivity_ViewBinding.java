/*
 * Connects MyStoryEditActivity to its layout. Four views are looked up and stored in the
 * activity's fields, and the back, add-tag and share controls get listeners that call
 * onClickClose, onClickAddTag and onClickShare. The lookups run in the constructor, so the fields
 * are set before onCreate goes past the bind call. unbind clears all of it and can run only once.
 */
package com.lordazo.subway.view.activity.mypage.mystory.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.nex3z.flowlayout.FlowLayout;

public class MyStoryEditActivity_ViewBinding implements Unbinder {
    private MyStoryEditActivity target;

    private View btnBackView;
    private View btnAddTagView;
    private View tvShareView;

    @UiThread
    public MyStoryEditActivity_ViewBinding(MyStoryEditActivity target) {
        // The decor view is the search root, so ids anywhere in the window's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoryEditActivity_ViewBinding(final MyStoryEditActivity target, View source) {
        this.target = target;

        View view;
        target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // A missing id or a view of the wrong type throws with the quoted field name, rather than
        // leaving the field null.
        target.flTagParentView = Utils.findRequiredViewAsType(source, R.id.fl_tag_parent, "field 'flTagParentView'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickClose'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_tag, "method 'onClickAddTag'");
        btnAddTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddTag();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
        tvShareView = view;
        // Share also goes through the debouncing listener, so taps that come too close together
        // are dropped instead of each sending an edit request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoryEditActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRecord = null;
        target.ivVideo = null;
        target.etContent = null;
        target.flTagParentView = null;

        // Clearing the listeners ends the views' reference to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnAddTagView.setOnClickListener(null);
        btnAddTagView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
