/*
 * Extends the linear layout manager so that a smooth scroll to a position ends with that item
 * aligned at the start edge, not merely brought into view. Each smoothScrollToPosition call builds
 * a fresh inner scroller, gives it the target, and hands it to the base class to run. The inner
 * scroller asks the outer manager for the scroll direction.
 */
package com.lordazo.subway.util.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

// Smooth scrolls so that the target item snaps to the top of the list
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    /**
     * One-argument form gives a vertical, non-reversed list.
     */
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager, which knows the orientation and reverse setting,
            // so the scroller moves toward the target.
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top up with the list's top; only the vertical
            // preference is overridden, so a horizontal list keeps the default snap.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
