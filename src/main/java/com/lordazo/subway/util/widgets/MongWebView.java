package com.lordazo.subway.util.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView that can sit inside a scrolling parent. In SCROLLVIEW mode a finger on the page scrolls
 * the page first; only when the page can scroll no further in that direction does the enclosing
 * scroll view get the gesture. Without a mode it behaves like a plain WebView.
 */
public class MongWebView extends WebView {

    public enum ScrollType {
        SCROLLVIEW
    }

    private ScrollType scrollType;

    public MongWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(ScrollType scrollType) {
        this.scrollType = scrollType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollType == ScrollType.SCROLLVIEW) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The page keeps the gesture until onOverScrolled reports that it hit an edge.
                    requestParentDisallowIntercept(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    requestParentDisallowIntercept(false);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollType == ScrollType.SCROLLVIEW && clampedY) {
            // The page is at its top or bottom edge: the rest of the move belongs to the parent.
            requestParentDisallowIntercept(false);
        }
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
