/*
 * Stand-in for SwipeRevealLayout of the swipe-reveal-layout library (com.chauthai.swipereveallayout),
 * which no Maven registry serves. Only what this project calls, written from its callers.
 *
 * A layout of two children: the first is the menu (secondary view) that stays behind, the second
 * is the main view drawn on top of it. The menu sits at the right edge; dragging the main view to
 * the left uncovers it, dragging it back to the right covers it again. Releasing past half the menu
 * width (or with a quick fling) settles open, otherwise closed. No XML attributes are read.
 */
package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * This stub reveals the menu only from the right edge, with the menu fixed behind the main view.
 * The library's layout can reveal from the left, right, top or bottom edge, set by its dragEdge
 * attribute, and in its same_level mode it moves the secondary view together with the main view.
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Told by ViewBinderHelper when the layout settles open or closed. */
    interface StateListener {
        void onStateSettled(SwipeRevealLayout view, boolean open);
    }

    private static final int ANIMATION_MS = 250;

    private SwipeListener swipeListener;
    private StateListener stateListener;
    private boolean lockDrag;

    /** 0 = closed, 1 = fully open. */
    private float openFraction;
    private boolean settledOpen;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return settledOpen && openFraction == 1f;
    }

    public boolean isClosed() {
        return !settledOpen && openFraction == 0f;
    }

    public void open(boolean animation) {
        moveTo(1f, animation);
    }

    public void close(boolean animation) {
        moveTo(0f, animation);
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : (getChildCount() == 1 ? getChildAt(0) : null);
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    private void moveTo(final float target, boolean animation) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animation || openFraction == target) {
            setOpenFraction(target);
            settle(target == 1f);
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOpenFraction((Float) a.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) {
                    animator = null;
                    setOpenFraction(target);
                    settle(target == 1f);
                }
            }
        });
        animator.start();
    }

    private void setOpenFraction(float fraction) {
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (fraction == openFraction) {
            return;
        }
        openFraction = fraction;
        placeMainView();
        if (swipeListener != null) {
            swipeListener.onSlide(this, openFraction);
        }
    }

    private void settle(boolean open) {
        boolean changed = open != settledOpen;
        settledOpen = open;
        if (stateListener != null) {
            stateListener.onStateSettled(this, open);
        }
        if (changed && swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    private void placeMainView() {
        View main = mainView();
        if (main == null || menuView() == null) {
            return;
        }
        int left = getPaddingLeft() - Math.round(openFraction * menuWidth());
        main.layout(left, main.getTop(), left + main.getMeasuredWidth(), main.getTop() + main.getMeasuredHeight());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View main = mainView();
        if (main != null) {
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            width = main.getMeasuredWidth();
            height = main.getMeasuredHeight();
        }
        View menu = menuView();
        if (menu != null) {
            LayoutParams lp = menu.getLayoutParams();
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT && height > 0
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            menu.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, menu.getMeasuredWidth());
            height = Math.max(height, menu.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        View menu = menuView();
        if (menu != null) {
            int right = r - l - getPaddingRight();
            menu.layout(right - menu.getMeasuredWidth(), top, right, top + menu.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null) {
            int left = getPaddingLeft() - Math.round(openFraction * menuWidth());
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || menuView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (startsDrag(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return false;
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = ev.getX();
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || menuView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (startsDrag(ev)) {
                    int menuWidth = menuWidth();
                    if (menuWidth > 0) {
                        setOpenFraction(openFraction + (lastX - ev.getX()) / menuWidth);
                    }
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev, false);
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(vx) > minFlingVelocity) {
                        open = vx < 0;
                    } else {
                        open = openFraction >= 0.5f;
                    }
                    moveTo(open ? 1f : 0f, true);
                }
                dragging = false;
                releaseVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(openFraction >= 0.5f ? 1f : 0f, true);
                }
                dragging = false;
                releaseVelocity();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
