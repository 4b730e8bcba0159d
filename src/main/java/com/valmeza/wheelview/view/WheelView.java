/*
 * All of the wheel's state is one float, position, in item units. Drawing, dragging and animation
 * all read and write it, while the OverScroller works in pixels (position times itemHeight) and
 * computeScroll converts back each frame. A gesture runs through onTouchEvent and ends in a fling,
 * a snap or a tap scroll. A finished fling is followed by a snap, so the wheel rests on a whole
 * index. Non-cyclic positions are clamped as they change. Cyclic ones may drift outside 0..count-1
 * and are reduced modulo the count when drawn or read.
 */
package com.valmeza.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.valmeza.wheelview.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A vertical wheel of text items. The current item is drawn in the middle between two divider
 * lines, its neighbours above and below it fade out. Dragging turns the wheel, a fling keeps it
 * turning, and it always comes to rest with one item in the middle. A tap on a neighbour turns it
 * into the middle. A cyclic wheel wraps around; otherwise it stops at the first and last item.
 */
public class WheelView extends View {

    /** FILL: the dividers span the whole width. */
    public enum DividerType {
        FILL
    }

    /**
     * The measured height is this many rows. VISIBLE_ITEMS / 2 + 1 (integer 4) also sets how fast
     * neighbours fade.
     */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Each row is twice the font height, leaving one font height of gap between texts.
     */
    private static final float LINE_SPACING = 2.0f;
    /**
     * Duration in milliseconds of snap and tap scrolls.
     */
    private static final int SNAP_MS = 200;

    private static final int COLOR_CENTER = 0xFF2A2A2A;
    private static final int COLOR_OUT = 0xFFA8A8A8;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * It starts empty so size() works before setItems is called.
     */
    private List<?> items = Collections.emptyList();
    private boolean cyclic;
    private float itemHeight;

    /** Wheel position in items: 2.0 means item 2 is in the middle. */
    private float position;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        centerPaint.setColor(COLOR_CENTER);
        outPaint.setColor(COLOR_OUT);
        dividerPaint.setColor(COLOR_DIVIDER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    public void setItems(List<?> items) {
        this.items = items;
        // A running fling would aim at the old list's range, so it is stopped and the position
        // rounded into the new range. With 3 items, a non-cyclic 7.4 becomes 2.
        scroller.forceFinished(true);
        position = wrapOrClamp(Math.round(position));
        // The measured width depends on the widest text.
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        // For example, 18 sp at a scale of 2 gives 36 px, and a font height of 42 px then makes
        // rows 84 px tall.
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // the font height, or the text size where no font metrics are at hand
        itemHeight = Math.max(fm.descent - fm.ascent, px) * LINE_SPACING;
        requestLayout();
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
        outPaint.setTypeface(typeface);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = wrapOrClamp(Math.round(position));
        invalidate();
    }

    /** Puts the item in the middle at once; a cyclic wheel takes the index modulo the item count. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Cyclic with 5 items, 7 gives 2 and -1 gives 4. Non-cyclic, 7 gives 4.
        position = wrapOrClamp(index);
        invalidate();
    }

    /** The item in the middle, or the one the wheel is coming to rest on. */
    public int getCurrentItem() {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        // While a fling or snap runs, the scroller's final pixel offset is used, so the result is
        // the item it is heading for. Rounding it picks the same item the follow-up snap settles
        // on.
        float resting = scroller.isFinished() ? position : scroller.getFinalY() / itemHeight;
        int index = Math.round(resting);
        // The % operator keeps the sign, hence the double modulo: index -1 with 5 items gives 4.
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private float wrapOrClamp(float value) {
        int count = items.size();
        if (count == 0) {
            // With no items there is no range, so the raw value is kept and reduced by the next
            // setItems.
            return value;
        }
        if (cyclic) {
            // Float % keeps the sign: -1.5 with 5 items stays -1.5 here, then becomes 3.5.
            value %= count;
            return value < 0 ? value + count : value;
        }
        return Math.max(0, Math.min(count - 1, value));
    }

    private String textOf(int index) {
        Object item = items.get(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < items.size(); i++) {
            textWidth = Math.max(textWidth, centerPaint.measureText(textOf(i)));
        }
        // The width is the widest text plus one row height as margin, so a change of items or text
        // size needs a new measure.
        int width = (int) Math.ceil(textWidth + itemHeight) + getPaddingLeft() + getPaddingRight();
        // The height is seven rows. resolveSize still lets the parent's spec override both sizes.
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = itemHeight / 2f;

        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The dividers are drawn before the empty check, so an empty wheel still shows its two
        // lines, half a row above and below the center.
        canvas.drawLine(left, centerY - half, right, centerY - half, dividerPaint);
        canvas.drawLine(left, centerY + half, right, centerY + half, dividerPaint);

        if (count == 0) {
            return;
        }
        int base = (int) Math.floor(position);
        float fraction = position - base;
        // These are the rows drawn on each side. A height of 588 with rows of 84 gives centerY 294
        // and reach ceil(3.5)+1 = 5, enough to cover rows cut by the edges while the wheel moves.
        int reach = (int) Math.ceil(centerY / itemHeight) + 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        for (int k = -reach; k <= reach; k++) {
            int index = base + k;
            if (cyclic) {
                // This is the same double modulo as getCurrentItem, so a cyclic wheel shows the
                // last items above the first.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // The distance is counted in rows from the center: at position 2.25, item 3 (k = 1)
            // sits 0.75 rows below.
            float distance = k - fraction;
            float y = centerY + distance * itemHeight;
            Paint paint = Math.abs(distance) < 0.5f ? centerPaint : outPaint;
            // The alpha drops by 255/4 per row: distance 1 gives 192, 3 gives 64, and 4 or more
            // hits the floor of 40.
            int alpha = Math.max(40, 255 - (int) (Math.abs(distance) * 255 / (VISIBLE_ITEMS / 2 + 1)));
            // Alpha is set for every row because the two paints are shared by all rows.
            paint.setAlpha(paint == centerPaint ? 255 : alpha);
            String text = textOf(index);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Offsetting the baseline by half of ascent plus descent centres the glyphs on y.
            canvas.drawText(text, centerX - paint.measureText(text) / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets the touch pass on when the wheel is disabled or has nothing to
        // turn.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the scroller here means a touch catches a spinning wheel where it is.
                scroller.forceFinished(true);
                downY = lastY = ev.getY();
                dragging = false;
                if (getParent() != null) {
                    // This keeps a scrolling parent from taking over a vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // lastY restarts where the slop is crossed, so the wheel does not jump by the
                    // slop distance.
                    lastY = ev.getY();
                }
                if (dragging) {
                    // Moving the finger up lowers y and raises the position, bringing later items
                    // to the middle. With rows of 84, moving 84 px up turns one item.
                    position += (lastY - ev.getY()) / itemHeight;
                    if (!cyclic) {
                        position = wrapOrClamp(position);
                    }
                    lastY = ev.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is in px per second and capped at the maximum. It is
                        // negated because an upward finger (negative y speed) must raise the
                        // position.
                        fling(-velocity);
                    } else {
                        snap();
                    }
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // This is a tap without a drag. A tap 90 px below the center with rows of 84
                    // rounds to one step and turns the next item into the middle. A tap on the
                    // middle row gives 0 and only snaps.
                    int steps = Math.round((ev.getY() - centerY) / itemHeight);
                    scrollToPosition(Math.round(position) + steps);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest item without a fling.
                snap();
                endTouch();
                return true;
        }
        return true;
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            // A fresh tracker is obtained for each gesture, so an old gesture's movements never
            // enter the next velocity.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void fling(float velocity) {
        int start = Math.round(position * itemHeight);
        // Cyclic bounds reach far beyond any list, so a cyclic fling never stops at an edge.
        // Non-cyclic bounds are the pixel offsets of the first and last item.
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round((items.size() - 1) * itemHeight);
        scroller.fling(0, start, 0, Math.round(velocity), 0, 0, min, max);
        postInvalidateOnAnimation();
    }

    /** Turns the wheel to the nearest item. */
    private void snap() {
        scrollToPosition(Math.round(position));
    }

    private void scrollToPosition(float target) {
        // Cyclic targets stay unwrapped, so the scroll takes the short way. From 4.6 on 5 items a
        // snap goes to 5, which is drawn as item 0.
        if (!cyclic) {
            target = wrapOrClamp(target);
        }
        int start = Math.round(position * itemHeight);
        int distance = Math.round(target * itemHeight) - start;
        // Under one pixel away, the animation is skipped and the position set exactly. This also
        // ends the chain of snaps started in computeScroll.
        if (Math.abs(distance) < 1) {
            position = wrapOrClamp(target);
            invalidate();
            return;
        }
        scroller.startScroll(0, start, 0, distance, SNAP_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            // The framework calls this while drawing, and it converts the scroller's pixel offset
            // back to item units.
            position = scroller.getCurrY() / itemHeight;
            if (!cyclic) {
                position = wrapOrClamp(position);
            }
            if (scroller.isFinished()) {
                // A fling seldom ends on a whole row, so a snap follows it. When that snap ends,
                // another snap finds no distance left and stops.
                snap();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        }
    }
}
