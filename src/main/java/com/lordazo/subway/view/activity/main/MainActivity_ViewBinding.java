/*
 * Wires MainActivity's view fields and click handlers to the views of its layout, and clears them
 * again on unbind. The constructor finds each required view by resource id under the source view
 * and casts it into the matching field of the target. For the six clickable views it also keeps a
 * private reference and installs a debouncing listener that forwards to a target method. unbind()
 * reverses this: it nulls every target field, detaches the six listeners and drops the references,
 * so it can succeed only once per binding.
 */
package com.lordazo.subway.view.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordazo.subway.R;
import com.lordazo.subway.view.custom.IndicatorView;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. unbind() sets it to null, and that null is how a second unbind() knows
     * the bindings are already cleared.
     */
    private MainActivity target;

    /**
     * Kept only so unbind() can detach this view's click listener; the rlMain fields below serve
     * the same purpose for their views.
     */
    private View tvTempView;

    private View rlMain1View;

    private View rlMain2View;

    private View rlMain3View;

    private View rlMain4View;

    private View rlMain5View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout; the content view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because the same view is needed both for the field cast
        // and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.tv_temp, "field 'tv_temp' and method 'onClickWeather'");
        target.tv_temp = Utils.castView(view, R.id.tv_temp, "field 'tv_temp'", TextView.class);
        tvTempView = view;
        // The debouncing listener ignores a click that arrives while the previous debounced click
        // is still being handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeather();
            }
        });
        // Views without a click handler are found and cast in one step and aren't kept here,
        // because unbind() only has to null the target field.
        target.tv_exc = Utils.findRequiredViewAsType(source, R.id.tv_exc, "field 'tv_exc'", TextView.class);
        target.tv_exc_kr = Utils.findRequiredViewAsType(source, R.id.tv_exc_kr, "field 'tv_exc_kr'", TextView.class);
        target.tv_finder = Utils.findRequiredViewAsType(source, R.id.tv_finder, "field 'tv_finder'", TextView.class);
        target.imageMainViewPager = Utils.findRequiredViewAsType(source, R.id.image_main_pager, "field 'imageMainViewPager'", ViewPager.class);
        target.imageMainIndicator = Utils.findRequiredViewAsType(source, R.id.image_main_indicator, "field 'imageMainIndicator'", IndicatorView.class);
        target.textMainViewPager = Utils.findRequiredViewAsType(source, R.id.text_main_pager, "field 'textMainViewPager'", VerticalViewPager.class);
        // The id rl_main_1 feeds the field rl_main_subway and the handler onClickButton1. Ids,
        // field names and handler names follow different numberings (rl_main_3 goes to
        // onClickButton2), so change them together.
        view = Utils.findRequiredView(source, R.id.rl_main_1, "field 'rl_main_subway' and method 'onClickButton1'");
        target.rl_main_subway = Utils.castView(view, R.id.rl_main_1, "field 'rl_main_subway'", RelativeLayout.class);
        rlMain1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButton1();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_2, "field 'rl_main_routefind' and method 'onClickFindRoute'");
        target.rl_main_routefind = Utils.castView(view, R.id.rl_main_2, "field 'rl_main_routefind'", RelativeLayout.class);
        rlMain2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFindRoute();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_3, "field 'rl_main_publictrans' and method 'onClickButton2'");
        target.rl_main_publictrans = Utils.castView(view, R.id.rl_main_3, "field 'rl_main_publictrans'", RelativeLayout.class);
        rlMain3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButton2();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_4, "field 'rl_main_taxi' and method 'onClickButton3'");
        target.rl_main_taxi = Utils.castView(view, R.id.rl_main_4, "field 'rl_main_taxi'", RelativeLayout.class);
        rlMain4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButton3();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_main_5, "field 'rl_main_papago' and method 'onClickButton4'");
        target.rl_main_papago = Utils.castView(view, R.id.rl_main_5, "field 'rl_main_papago'", RelativeLayout.class);
        rlMain5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickButton4();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind() fails here rather than touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        target.tv_temp = null;
        target.tv_exc = null;
        target.tv_exc_kr = null;
        target.tv_finder = null;
        target.imageMainViewPager = null;
        target.imageMainIndicator = null;
        target.textMainViewPager = null;
        target.rl_main_subway = null;
        target.rl_main_routefind = null;
        target.rl_main_publictrans = null;
        target.rl_main_taxi = null;
        target.rl_main_papago = null;

        // Listeners are removed before the references are dropped; each anonymous listener holds
        // the activity, so leaving it on the view would keep the activity reachable.
        tvTempView.setOnClickListener(null);
        tvTempView = null;
        rlMain1View.setOnClickListener(null);
        rlMain1View = null;
        rlMain2View.setOnClickListener(null);
        rlMain2View = null;
        rlMain3View.setOnClickListener(null);
        rlMain3View = null;
        rlMain4View.setOnClickListener(null);
        rlMain4View = null;
        rlMain5View.setOnClickListener(null);
        rlMain5View = null;
    }
}
