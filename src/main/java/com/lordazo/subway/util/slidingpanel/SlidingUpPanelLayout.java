/*
 * Positions two children, a content view at the top and a panel placed at a height set by one
 * slide offset from 0 to 1, and moves the panel by touch or by animation. onMeasure sizes both
 * children and derives slideRange, the panel's height less the collapsed strip. computePanelTop
 * turns the offset into a top edge, which onLayout uses to place the panel and applySlideOffset
 * uses to shift it between layouts. onInterceptTouchEvent decides whether a vertical move belongs
 * to the panel or to a child inside it, and onTouchEvent then drags the panel and on release picks
 * an end by fling speed or by the half-way point. smoothSlideTo animates the rest of the way with
 * a ValueAnimator, and the state stays DRAGGING until that animation ends.
 */
package com.lordazo.subway.util.slidingpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout with a panel that slides up from the bottom over the main content.
 *
 * The first child is the main content. It fills the layout except the strip at the bottom where
 * the collapsed panel shows. The second child is the panel: collapsed, only its top panel height
 * is visible; expanded, the whole panel is. The panel is dragged with a vertical finger move, or
 * moved by setPanelState. Listeners hear every step of the movement (slide offset 0 collapsed, 1
 * expanded) and every state change.
 *
 * When the panel is expanded and the finger is on a list or scroll view inside it, that view
 * scrolls first; the panel is only dragged down once the view is back at its top.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * DRAGGING covers both a finger drag and a running settle animation, and listeners see it
     * through onPanelStateChanged.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        DRAGGING
    }

    public interface PanelSlideListener {
        /**
         * Called on every movement of the panel. slideOffset is 0 when collapsed and 1 when
         * expanded.
         */
        void onPanelSlide(View panel, float slideOffset);

        /**
         * Called only on a real change of state, with the second child as panel, which is null
         * when the layout has fewer than two children.
         */
        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Collapsed strip height in dp, rounded to the nearest pixel in the constructor: at density
     * 2.0, 68 * 2 + 0.5 = 136.5 is cast to 136.
     */
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    /**
     * Release speed in dp per second beyond which the panel goes to the end the finger moved
     * toward, whatever its offset; at density 2.5 this is 1000 px/s.
     */
    private static final int MIN_FLING_VELOCITY_DP = 400;
    /**
     * Upper bound in milliseconds for a settle animation; smoothSlideTo also keeps the duration at
     * 100 ms or more.
     */
    private static final int MAX_SETTLE_DURATION = 400;

    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private final List<PanelSlideListener> panelSlideListeners = new ArrayList<>();
    private final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    /**
     * Pixels of the panel left visible when collapsed; the main child is also shortened by this
     * much.
     */
    private int panelHeight;
    /**
     * Pixels the panel travels between collapsed and expanded, recomputed on every measure; 0
     * disables touch handling and makes setPanelState jump instead of animate.
     */
    private int slideRange;
    /**
     * Current position, kept within 0..1 by applySlideOffset; onLayout reads it, so a relayout
     * leaves the panel where it was.
     */
    private float slideOffset;
    private PanelState slideState = PanelState.COLLAPSED;

    /**
     * Distance in pixels a finger must move before the gesture counts as a drag.
     */
    private final int touchSlop;
    private final float minFlingVelocity;
    /**
     * Obtained on the first tracked event of a gesture and recycled by resetTouch.
     */
    private VelocityTracker velocityTracker;
    /**
     * Down point of the current gesture; lastMotionY instead follows each drag move so every move
     * applies only its own delta.
     */
    private float initialMotionX;
    private float initialMotionY;
    private float lastMotionY;
    /**
     * True from startDrag until release; while true, move events shift the panel.
     */
    private boolean isDragging;
    /**
     * Set when the gesture began outside the panel, went sideways, or moved where the panel cannot
     * follow; the intercept then leaves the rest of that gesture to the children.
     */
    private boolean isUnableToDrag;
    /**
     * Scrollable child under the down point, checked by canDragPanel before an open panel is
     * dragged down.
     */
    private View touchedScrollableView;

    /**
     * Running settle animation or null; the end listener clears it only if it is still the same
     * animator, so a newer one is not lost.
     */
    private ValueAnimator settleAnimator;
    /**
     * True until the first layout after attaching; until then setPanelState records the state and
     * lets onLayout place the panel.
     */
    private boolean firstLayout = true;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        minFlingVelocity = MIN_FLING_VELOCITY_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    /**
     * Sets how much of the panel stays visible when it is collapsed, in pixels.
     */
    public void setPanelHeight(int height) {
        // The same height returns early and avoids a layout pass.
        if (height == panelHeight) {
            return;
        }
        panelHeight = height;
        // Both the main child's height and slideRange depend on panelHeight, and both are only
        // recomputed in onMeasure.
        requestLayout();
    }

    public PanelState getPanelState() {
        return slideState;
    }

    /**
     * Moves the panel to EXPANDED or COLLAPSED. Before the first layout the state is only
     * recorded; afterwards the panel slides there and is DRAGGING until it arrives. DRAGGING
     * itself cannot be requested.
     */
    public void setPanelState(PanelState state) {
        if (state == PanelState.DRAGGING) {
            return;
        }
        View panel = getPanel();
        // With no panel or no room to slide, the running slide is stopped, offset and state are
        // set directly and the next layout places the panel; listeners hear the state change but
        // get no onPanelSlide call.
        if (firstLayout || panel == null || slideRange <= 0) {
            cancelSettle();
            slideOffset = state == PanelState.EXPANDED ? 1f : 0f;
            setPanelStateInternal(state);
            requestLayout();
            return;
        }
        // Resting in the requested state already: nothing to do. During a drag or a settle the
        // panel is still sent to the target.
        if (state == slideState && !isDragging && settleAnimator == null) {
            return;
        }
        // Velocity 0 makes smoothSlideTo pick the duration from the distance alone.
        smoothSlideTo(state == PanelState.EXPANDED ? 1f : 0f, 0f);
    }

    /**
     * Only children 0 and 1 are measured and laid out; any further child is ignored.
     */
    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setPanelStateInternal(PanelState state) {
        if (slideState == state) {
            return;
        }
        PanelState previous = slideState;
        // The state is stored before listeners run, so getPanelState inside a listener already
        // returns the new state.
        slideState = state;
        View panel = getPanel();
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(panel, previous, state);
        }
    }

    /**
     * Each listener gets slideOffset after it has been clamped to 0..1.
     */
    private void dispatchOnPanelSlide(View panel) {
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelSlide(panel, slideOffset);
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The size offered by the parent is taken as is, whatever the spec mode.
        setMeasuredDimension(widthSize, heightSize);

        int contentWidth = Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());

        View main = getChildCount() > 0 ? getChildAt(0) : null;
        View panel = getPanel();

        if (main != null && main.getVisibility() != GONE) {
            // The main child stops panelHeight above the bottom so the collapsed strip does not
            // cover it: 1000 px of content with a 136 px strip leaves 864 px.
            int mainHeight = contentHeight;
            if (panel != null && panel.getVisibility() != GONE) {
                mainHeight = Math.max(0, contentHeight - panelHeight);
            }
            main.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }

        // Reset first so that a missing or gone panel leaves slideRange at 0.
        slideRange = 0;
        if (panel != null && panel.getVisibility() != GONE) {
            LayoutParams lp = panel.getLayoutParams();
            int heightSpec;
            // WRAP_CONTENT lets the panel be as tall as its content up to the full height, a fixed
            // height is capped at the full height, and MATCH_PARENT or missing params fill it.
            if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
            } else if (lp != null && lp.height >= 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, contentHeight), MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            }
            panel.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightSpec);
            // A 900 px panel with a 136 px strip gives 764 px of travel; a panel of 136 px or less
            // gives 0 and cannot slide.
            slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();

        // On the first layout the offset follows the recorded state, so a state set before
        // attaching shows at once; DRAGGING keeps the offset as it is.
        if (firstLayout) {
            if (slideState == PanelState.EXPANDED) {
                slideOffset = 1f;
            } else if (slideState == PanelState.COLLAPSED) {
                slideOffset = 0f;
            }
        }

        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null && main.getVisibility() != GONE) {
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }

        View panel = getPanel();
        if (panel != null && panel.getVisibility() != GONE) {
            // Placing the panel from slideOffset rather than from its previous top keeps its
            // position across relayouts.
            int panelTop = computePanelTop(slideOffset);
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }

        firstLayout = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching treats the next layout as the first again, so the offset is derived from the
        // state once more.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A slide still running is finished at once, so the panel does not stay DRAGGING.
        if (settleAnimator != null) {
            settleAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Top of the panel for a slide offset: offset 0 leaves panelHeight visible above the bottom
     * edge, offset 1 shows the whole panel.
     */
    private int computePanelTop(float offset) {
        int bottom = getMeasuredHeight() - getPaddingBottom();
        // With measured height 1000, no padding, panelHeight 136 and slideRange 764: offset 0
        // gives 864, offset 1 gives 100, offset 0.5 gives 864 - 382 = 482.
        return bottom - panelHeight - (int) (offset * slideRange);
    }

    /**
     * Inverse of computePanelTop: with the numbers above, top 482 gives (864 - 482) / 764 = 0.5; a
     * zero slideRange returns 0 instead of dividing by zero.
     */
    private float computeSlideOffset(int panelTop) {
        if (slideRange <= 0) {
            return 0f;
        }
        int collapsedTop = computePanelTop(0f);
        return (float) (collapsedTop - panelTop) / slideRange;
    }

    /**
     * Moves the panel to the given offset without a layout pass and tells the listeners.
     */
    private void applySlideOffset(float offset) {
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        // Clamping here keeps every caller, drag or animation, inside 0..1.
        slideOffset = Math.max(0f, Math.min(1f, offset));
        int newTop = computePanelTop(slideOffset);
        // The panel is shifted by its distance from the new top, so drag and animation frames need
        // no layout pass.
        panel.offsetTopAndBottom(newTop - panel.getTop());
        invalidate();
        dispatchOnPanelSlide(panel);
    }

    // ---------------------------------------------------------------- settling

    private void smoothSlideTo(final float targetOffset, float velocity) {
        // Any previous animation is canceled first; its end listener sees the cancel and does not
        // apply its own target.
        cancelSettle();
        View panel = getPanel();
        if (panel == null) {
            return;
        }
        // Any target below 1 settles as COLLAPSED.
        final PanelState target = targetOffset >= 1f ? PanelState.EXPANDED : PanelState.COLLAPSED;
        float distance = Math.abs(targetOffset - slideOffset) * slideRange;
        // Less than one pixel to go: jump there and report the end state without passing through
        // DRAGGING.
        if (distance < 1f) {
            applySlideOffset(targetOffset);
            setPanelStateInternal(target);
            return;
        }

        setPanelStateInternal(PanelState.DRAGGING);

        int duration;
        if (Math.abs(velocity) > 0f) {
            // With a release speed, the time is twice the distance over the speed: 382 px at 2000
            // px/s gives 1000 * 382 / 2000 * 2 = 382 ms.
            duration = (int) Math.min(MAX_SETTLE_DURATION, 1000f * distance / Math.abs(velocity) * 2f);
        } else {
            // Without a speed, the time scales with the share of the full range plus 100 ms: half
            // the range gives 400 * 0.5 + 100 = 300 ms.
            duration = (int) (MAX_SETTLE_DURATION * Math.min(1f, distance / Math.max(1, slideRange)) + 100);
        }
        // Final clamp to 100..400 ms, so even a very fast fling is animated for 100 ms.
        duration = Math.max(100, Math.min(MAX_SETTLE_DURATION, duration));

        // Starts from the current offset, so a settle after a drag continues from where the finger
        // let go.
        final ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, targetOffset);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applySlideOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel; this flag keeps that end
            // call from snapping to the target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // cancelSettle clears the field before canceling, so here it is cleared only for a
                // run that ended normally or through end().
                if (settleAnimator == animator) {
                    settleAnimator = null;
                }
                if (!canceled) {
                    // A finished run snaps to the exact target and reports the final state; end()
                    // in onDetachedFromWindow also leads here.
                    applySlideOffset(targetOffset);
                    setPanelStateInternal(target);
                }
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            // The field is cleared before cancel so the listeners run by cancel see no settle in
            // progress.
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    // ---------------------------------------------------------------- touch

    private boolean isPointInView(View view, float x, float y) {
        // x and y are in the parent's coordinates and are compared with the view's bounds; a view
        // that is not VISIBLE never matches.
        return view != null && view.getVisibility() == VISIBLE
                && x >= view.getLeft() && x < view.getRight()
                && y >= view.getTop() && y < view.getBottom();
    }

    /**
     * Deepest vertically scrollable view of the panel under the given point of this layout, or
     * null.
     */
    private View findScrollableViewUnder(View view, float x, float y) {
        if (!isPointInView(view, x, y)) {
            return null;
        }
        View found = null;
        if (isVerticallyScrollable(view)) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Moves the point into the group's own coordinates by removing its position and adding
            // its scroll offset.
            float localX = x - view.getLeft() + view.getScrollX();
            float localY = y - view.getTop() + view.getScrollY();
            // Children are searched from last to first, the top-most drawn first, and any match
            // inside a child wins over the group itself.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View inner = findScrollableViewUnder(group.getChildAt(i), localX, localY);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return found;
    }

    private boolean isVerticallyScrollable(View view) {
        if (view instanceof ScrollView || view instanceof AbsListView
                || view instanceof RecyclerView) {
            return true;
        }
        // Other views count only if they can scroll up or down at this moment.
        return view.canScrollVertically(1) || view.canScrollVertically(-1);
    }

    /**
     * How far the view is scrolled down from its top; 0 when it is at the top.
     */
    private int getScrollPosition(View scrollable) {
        if (scrollable instanceof ScrollView || scrollable instanceof ListView
                || scrollable instanceof RecyclerView) {
            // canDragPanel only checks whether this value is above 0.
            return scrollableViewHelper.getScrollableViewScrollPosition(scrollable, true);
        }
        // Other views give 1 if they can still scroll up and 0 at their top, which is all
        // canDragPanel needs.
        return scrollable.canScrollVertically(-1) ? 1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        // With no panel or no room to slide, every touch goes to the children.
        if (!isEnabled() || panel == null || slideRange <= 0) {
            resetTouch();
            return false;
        }
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();

        // Each down starts a fresh gesture; one outside the panel is ignored for its whole length.
        if (action == MotionEvent.ACTION_DOWN) {
            resetTouch();
            initialMotionX = x;
            initialMotionY = y;
            lastMotionY = y;
            isUnableToDrag = !isPointInView(panel, x, y);
            touchedScrollableView = isUnableToDrag ? null : findScrollableViewUnder(panel, x, y);
            if (!isUnableToDrag && settleAnimator != null) {
                // A finger on a moving panel stops it and takes it over; the down event then
                // reaches onTouchEvent with the drag already started.
                cancelSettle();
                startDrag();
                return true;
            }
        }
        // The gesture was given up on: the children get the rest of it.
        if (isUnableToDrag) {
            return false;
        }
        // Velocity is tracked from the down event on, so the fling measured on release includes
        // the moves seen here.
        trackVelocity(ev);

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float dx = x - initialMotionX;
                float dy = y - initialMotionY;
                float adx = Math.abs(dx);
                float ady = Math.abs(dy);
                // Each test needs the move past touchSlop along the larger axis; a move equal on
                // both axes decides nothing yet.
                if (adx > touchSlop && adx > ady) {
                    // A sideways gesture (a pager inside the panel) is left to the children.
                    isUnableToDrag = true;
                    return false;
                }
                if (ady > touchSlop && ady > adx) {
                    // A vertical move the panel cannot follow is left to the child, such as
                    // scrolling down a list in an open panel that is not at its top.
                    if (!canDragPanel(dy)) {
                        isUnableToDrag = true;
                        return false;
                    }
                    // Starting lastMotionY at the current point keeps the first drag step from
                    // jumping by the slop distance.
                    lastMotionY = y;
                    startDrag();
                    // Returning true takes the gesture from the child, and the following events
                    // come to onTouchEvent.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gesture over without a drag: tracking is cleared for the next one.
                resetTouch();
                break;
        }
        return false;
    }

    /**
     * Whether a vertical move by dy should move the panel rather than a child.
     */
    private boolean canDragPanel(float dy) {
        if (dy < 0) {
            // Upwards: only a panel that is not fully open can follow.
            return slideOffset < 1f;
        }
        // Downwards: a fully open panel first lets the list under the finger scroll to its top.
        if (slideOffset <= 0f) {
            // A collapsed panel cannot move further down.
            return false;
        }
        // Only a fully open panel defers to the child; part-way, it is dragged in both directions.
        if (slideOffset >= 1f && touchedScrollableView != null
                && getScrollPosition(touchedScrollableView) > 0) {
            return false;
        }
        return true;
    }

    private void startDrag() {
        isDragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps enclosing views from taking the gesture while the panel is being dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // DRAGGING is reported when the drag starts, before the panel has moved.
        setPanelStateInternal(PanelState.DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (!isEnabled() || panel == null || slideRange <= 0) {
            return super.onTouchEvent(ev);
        }
        final int action = ev.getActionMasked();
        final float x = ev.getX();
        final float y = ev.getY();

        if (action == MotionEvent.ACTION_DOWN && !isDragging) {
            // Reached when no child took the touch.
            if (!isPointInView(panel, x, y)) {
                // A down outside the panel returns false, so the rest of that gesture does not
                // come here.
                return false;
            }
            resetTouch();
            initialMotionX = x;
            initialMotionY = y;
            lastMotionY = y;
        }
        trackVelocity(ev);

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // Not dragging yet: the same slop and direction tests as the intercept decide
                // whether this move starts a drag, and this move itself does not shift the panel.
                if (!isDragging) {
                    float dy = y - initialMotionY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(x - initialMotionX)
                            && canDragPanel(dy)) {
                        lastMotionY = y;
                        startDrag();
                    }
                    break;
                }
                // Each move shifts the panel by its own finger delta, clamped between the expanded
                // and collapsed tops: top 482 moved up 30 px gives 452, offset (864 - 452) / 764,
                // about 0.54.
                float delta = y - lastMotionY;
                lastMotionY = y;
                int newTop = (int) (panel.getTop() + delta);
                int expandedTop = computePanelTop(1f);
                int collapsedTop = computePanelTop(0f);
                newTop = Math.max(expandedTop, Math.min(collapsedTop, newTop));
                applySlideOffset(computeSlideOffset(newTop));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (isDragging) {
                    float velocity = 0f;
                    if (velocityTracker != null) {
                        // Velocity in pixels per second; negative means upward.
                        velocityTracker.computeCurrentVelocity(1000);
                        velocity = velocityTracker.getYVelocity();
                    }
                    float target;
                    // A fast upward release opens and a fast downward one closes; otherwise the
                    // nearer end wins, with exactly half-open going open. At density 2.5, 1200
                    // px/s downward collapses even from offset 0.8.
                    if (velocity < -minFlingVelocity) {
                        target = 1f;
                    } else if (velocity > minFlingVelocity) {
                        target = 0f;
                    } else {
                        target = slideOffset >= 0.5f ? 1f : 0f;
                    }
                    isDragging = false;
                    // The state stays DRAGGING until the animation ends.
                    smoothSlideTo(target, velocity);
                }
                resetTouch();
                break;
            }
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        isDragging = false;
        isUnableToDrag = false;
        touchedScrollableView = null;
        if (velocityTracker != null) {
            // The tracker goes back to the system pool; the next tracked event obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
