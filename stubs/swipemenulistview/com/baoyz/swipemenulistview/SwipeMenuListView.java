/*
 * Stand-in for SwipeMenuListView of the SwipeMenuListView library (com.baoyz.swipemenulistview),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 *
 * A ListView whose rows each get a menu of buttons (built by the SwipeMenuCreator for the row's
 * item view type) on its right. Swiping a row to the left uncovers its menu;
 * tapping a button calls OnMenuItemClickListener.onMenuItemClick(position, menu, index) and closes
 * the menu unless the listener returns true. Only one row is open at a time: touching the list
 * anywhere else closes it.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    /** Swipe from right to left; the menu is on the right of the row. */
    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    private final int touchSlop;
    private float downX, downY, lastX;
    private SwipeMenuRow touchedRow;
    private SwipeMenuRow openRow;
    private boolean swiping;
    /** Set when a touch only closed the open row; the rest of that gesture is swallowed. */
    private boolean swallowGesture;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * The callers ask for DIRECTION_LEFT, the one direction there is.
     */
    public void setSwipeDirection(int direction) {
    }

    void onMenuButtonClick(SwipeMenuRow row, int index) {
        boolean keepOpen = false;
        if (onMenuItemClickListener != null) {
            keepOpen = onMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
        }
        if (!keepOpen && row == openRow) {
            closeOpenRow();
        }
    }

    private void closeOpenRow() {
        if (openRow != null) {
            openRow.smoothClose();
            openRow = null;
        }
    }

    private SwipeMenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuRow ? (SwipeMenuRow) child : null;
    }

    private boolean onOpenMenu(SwipeMenuRow row, float x) {
        // true when x lies on the uncovered menu of the row
        if (row == null || !row.isOpen()) {
            return false;
        }
        int width = row.getWidth();
        return x >= width + row.getOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                swallowGesture = false;
                touchedRow = rowAt(ev.getX(), ev.getY());
                if (openRow != null && !(touchedRow == openRow && onOpenMenu(openRow, ev.getX()))) {
                    closeOpenRow();
                    swallowGesture = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startsSwipe(MotionEvent ev) {
        if (swiping) {
            return true;
        }
        if (touchedRow == null || !touchedRow.hasMenu()) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2 && (dx < 0 || touchedRow.isOpen())) {
            swiping = true;
            lastX = ev.getX();
            touchedRow.cancelAnimation();
            getParent().requestDisallowInterceptTouchEvent(true);
            // the list stops tracking a tap or a scroll for this gesture
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swallowGesture) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swallowGesture = false;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchedRow = rowAt(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    touchedRow.setOffset(touchedRow.getOffset() + Math.round(ev.getX() - lastX));
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(touchedRow.getOffset()) * 2 >= touchedRow.getMenuWidth();
                    if (open) {
                        touchedRow.smoothOpen();
                        openRow = touchedRow;
                    } else {
                        touchedRow.smoothClose();
                        if (openRow == touchedRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
