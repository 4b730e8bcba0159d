/*
 * ViewPager whose swiping can be switched off; paging starts enabled, and while disabled both
 * touch handling and interception return false without calling ViewPager, so pages do not move and
 * children keep their touches.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CustomViewPager extends ViewPager {

    private boolean isPager;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPager(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Exceptions from ViewPager's touch handling are caught and the event is reported
            // unhandled; the formatted stack trace is kept only in a local string.
            return isPager() && super.onTouchEvent(event);
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String stacktrace = sw.toString();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPager() && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled() {
        setPager(true);
    }

    public void setPagingDisabled() {
        setPager(false);
    }

    public boolean isPager() {
        return isPager;
    }

    public void setPager(boolean pager) {
        isPager = pager;
    }
}
