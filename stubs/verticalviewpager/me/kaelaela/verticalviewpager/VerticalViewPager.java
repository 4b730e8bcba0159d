/*
 * Stand-in for VerticalViewPager of the verticalviewpager library (me.kaelaela.verticalviewpager),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 *
 * A support ViewPager that pages up and down: touch events are handed to ViewPager with their X and
 * Y swapped (scaled to the view's size), and DefaultTransformer moves each page from its
 * horizontal slot into a vertical one.
 */
package me.kaelaela.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new DefaultTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float x = ev.getY() / height * width;
            float y = ev.getX() / width * height;
            ev.setLocation(x, y);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
