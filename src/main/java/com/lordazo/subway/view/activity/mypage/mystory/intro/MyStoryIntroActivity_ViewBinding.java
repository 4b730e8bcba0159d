/*
 * Connects MyStoryIntroActivity to its layout. It looks up the text view and the two buttons under
 * a root view and wires each button's click to the matching activity method. The clicks go through
 * a debouncing listener, which drops rapid repeat taps. unbind reverses all of this and may run
 * only once.
 */
package com.lordazo.subway.view.activity.mypage.mystory.intro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;

public class MyStoryIntroActivity_ViewBinding implements Unbinder {
    private MyStoryIntroActivity target;

    private View btnStoryCloseView;
    private View btnAddPhotosView;

    @UiThread
    public MyStoryIntroActivity_ViewBinding(MyStoryIntroActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoryIntroActivity_ViewBinding(final MyStoryIntroActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is absent from the layout; the quoted text
        // names the field or method in that error.
        target.tvMakeStory = Utils.findRequiredViewAsType(source, R.id.tv_make_story, "field 'tvMakeStory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_story_close, "method 'onClickClose'");
        btnStoryCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_photos, "method 'onClickAddPhoto'");
        btnAddPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddPhoto();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoryIntroActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMakeStory = null;

        // Removing the listeners means the buttons no longer reach back to the activity.
        btnStoryCloseView.setOnClickListener(null);
        btnStoryCloseView = null;
        btnAddPhotosView.setOnClickListener(null);
        btnAddPhotosView = null;
    }
}
