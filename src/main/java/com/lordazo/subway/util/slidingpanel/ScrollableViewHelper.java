/*
 * Estimates how far a scrollable child view is from one end of its content. With isSlidingUp it
 * gives the distance already scrolled past the top; otherwise it gives the distance still below
 * the visible area. ScrollView, ListView and RecyclerView are handled. Any other view, a null
 * view, a list with no children or a list without an adapter yields 0. The list estimates assume
 * every row is as tall as the visible row they measure.
 */
package com.lordazo.subway.util.slidingpanel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }
        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrollableView;
                View child = sv.getChildAt(0);
                // Content bottom minus visible bottom; for example, child bottom 2000, height 800
                // and scrollY 900 leave 300 pixels to scroll.
                return (child.getBottom() - (sv.getHeight() + sv.getScrollY()));
            }
        } else if (scrollableView instanceof ListView) {
            ListView lv = (ListView) scrollableView;

            if (lv.getChildCount() > 0) {
                if (lv.getAdapter() == null) return 0;
                if (isSlidingUp) {
                    View childZero = lv.getChildAt(0);
                    // Rows above times one row height, minus the first visible row's top, which is
                    // negative when it is partly scrolled off; for example, position 5, height 100
                    // and top -30 give 530.
                    return lv.getFirstVisiblePosition() * childZero.getHeight() - childZero.getTop();
                } else {
                    View childLast = lv.getChildAt(lv.getChildCount() - 1);
                    int totalSize = lv.getAdapter().getCount();
                    // Rows after the last visible one; for example, 20 items with last visible
                    // position 14 give 5.
                    int behindsCount = totalSize - lv.getLastVisiblePosition() - 1;
                    return behindsCount * childLast.getHeight() + childLast.getBottom() - lv.getBottom();
                }
            }
        }
        if (scrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) scrollableView;
            if (rv.getChildCount() > 0) {
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (rv.getAdapter() == null) return 0;
                if (isSlidingUp) {
                    View childZero = rv.getChildAt(0);
                    // Decorated sizes include item-decoration insets, so spacing between rows
                    // counts toward the estimate.
                    return rv.getChildLayoutPosition(childZero) * layoutManager.getDecoratedMeasuredHeight(childZero)
                            - layoutManager.getDecoratedTop(childZero);
                } else {
                    View childLast = rv.getChildAt(rv.getChildCount() - 1);
                    int totalSize = rv.getAdapter().getItemCount();
                    int position = totalSize - 1;
                    return position * layoutManager.getDecoratedMeasuredHeight(childLast)
                            + layoutManager.getDecoratedBottom(childLast) - rv.getBottom();
                }
            }
        }
        return 0;
    }
}
