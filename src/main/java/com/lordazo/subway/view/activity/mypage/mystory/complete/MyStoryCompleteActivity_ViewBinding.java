/*
 * Connects MyStoryCompleteActivity to its layout. It looks up the popup image and the two buttons
 * under a source view, stores the image in the activity's field, and sets click listeners that
 * call the activity's go-main and go-story methods. unbind reverses this and can run only once.
 */
package com.lordazo.subway.view.activity.mypage.mystory.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class MyStoryCompleteActivity_ViewBinding implements Unbinder {
    private MyStoryCompleteActivity target;

    private View btnGoMainView;
    private View btnGoStoryView;

    @UiThread
    public MyStoryCompleteActivity_ViewBinding(MyStoryCompleteActivity target) {
        // With no source given, the search starts from the window's decor view, so the ids must
        // exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoryCompleteActivity_ViewBinding(final MyStoryCompleteActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, this throws with the quoted field
        // or method name instead of returning null.
        target.ivPopImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_img, "field 'ivPopImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_go_main, "method 'onClickGoMain'");
        btnGoMainView = view;
        // The debouncing listener drops a click that arrives too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_story, "method 'onClickGoMyStory'");
        btnGoStoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoMyStory();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoryCompleteActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopImg = null;

        // Removing the listeners ends the views' hold on the activity through the anonymous
        // classes.
        btnGoMainView.setOnClickListener(null);
        btnGoMainView = null;
        btnGoStoryView.setOnClickListener(null);
        btnGoStoryView = null;
    }
}
