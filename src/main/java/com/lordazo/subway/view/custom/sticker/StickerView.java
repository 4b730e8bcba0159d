/*
 * Builds a frame-layout sticker from four stacked children and turns raw touch coordinates into
 * translation, rotation and size changes. A body drag adds the finger's screen-space delta to x
 * and y. The scale handle records the centre, finger distance and angle on down, and each move
 * then sets rotation from the angle change and size from the distance ratio. A size change waits
 * for a layout pass, and pendingCenterX/Y carry the centre across it so onLayout can re-place the
 * view by translation.
 */
package com.lordazo.subway.view.custom.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * A sticker laid over a photo. The sticker's own view (getMainView) sits inside a frame with two
 * handles on its corners: the top-left one removes the sticker, the bottom-right one scales and
 * rotates it around its centre as the finger moves. Dragging the sticker itself moves it. The
 * frame and handles are the control items; they are hidden before the photo is saved so they are
 * not drawn into it.
 *
 * The view is tagged "DraggableViewGroup" and comes with FrameLayout.LayoutParams of its default
 * size, so callers can read getLayoutParams() before adding it.
 */
public abstract class StickerView extends FrameLayout {

    public static final String TAG_DRAGGABLE = "DraggableViewGroup";

    private static final int HANDLE_SIZE_DP = 28;
    private static final int DEFAULT_STICKER_SIZE_DP = 120;
    private static final int BORDER_WIDTH_DP = 1;

    /**
     * Handle size in pixels; the frame and content are inset by half of it, so each handle's
     * centre sits on a frame corner.
     */
    private final int handleSize;
    /**
     * Smallest width or height the scale handle may set, three handles across, e.g. 84 px when a
     * handle is 28 px at density 1.
     */
    private final int minSize;

    private View borderView;
    private HandleView deleteHandle;
    private HandleView scaleHandle;

    /**
     * Last raw screen position of a body drag, so each move adds only the change since the
     * previous event.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Sticker centre in screen coordinates, fixed on the scale handle's down event and reused by
     * every move of that gesture.
     */
    private float centerX;
    private float centerY;
    /**
     * Finger distance from the centre at down, kept at least 1 so the move's division never
     * divides by zero.
     */
    private float startDistance;
    private float startAngle;
    /**
     * Each move scales and rotates from these down-time values rather than from the previous move,
     * so rounding does not build up.
     */
    private float startRotation;
    private int startWidth;
    private int startHeight;

    /**
     * Centre (in parent coordinates) to restore after a size change has been laid out; NaN when
     * nothing is pending.
     */
    private float pendingCenterX = Float.NaN;
    private float pendingCenterY = Float.NaN;

    public StickerView(Context context) {
        super(context);
        handleSize = dpToPx(HANDLE_SIZE_DP);
        minSize = handleSize * 3;
        init(context);
    }

    /**
     * The sticker content shown inside the frame.
     */
    protected abstract View getMainView();

    private void init(Context context) {
        setTag(TAG_DRAGGABLE);
        setClipChildren(false);

        int inset = handleSize / 2;

        borderView = new View(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        // Dashed white outline, 1 dp wide with 4 dp dashes and 3 dp gaps, over a transparent fill.
        border.setStroke(dpToPx(BORDER_WIDTH_DP), Color.WHITE, dpToPx(4), dpToPx(3));
        borderView.setBackground(border);
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        borderParams.setMargins(inset, inset, inset, inset);

        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainParams.setMargins(inset, inset, inset, inset);

        deleteHandle = new HandleView(context, HandleView.DELETE);
        LayoutParams deleteParams = new LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.LEFT);

        scaleHandle = new HandleView(context, HandleView.SCALE);
        LayoutParams scaleParams = new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.RIGHT);

        // Adding order sets drawing order: content at the bottom, the outline over it, and the
        // handles on top, where they also get touches first.
        addView(getMainView(), mainParams);
        addView(borderView, borderParams);
        addView(deleteHandle, deleteParams);
        addView(scaleHandle, scaleParams);

        // The default size is 120 dp of content plus two half-handle insets, e.g. 148 px at
        // density 1.
        int size = dpToPx(DEFAULT_STICKER_SIZE_DP) + handleSize;
        setLayoutParams(new LayoutParams(size, size));

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the view from its parent is the whole delete.
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(StickerView.this);
                }
            }
        });

        // The handle consumes its own touches, so a scale gesture never reaches onBodyTouch.
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onScaleHandleTouch(event);
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onBodyTouch(event);
            }
        });
    }

    /**
     * Shows or hides the frame and both handles at once.
     */
    public void setControlItemsHidden(boolean isHidden) {
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        borderView.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /**
     * The callers pass 0 as duration: the controls change at once.
     */
    public void setControlItemsHidden(boolean isHidden, int duration) {
        setControlItemsHidden(isHidden);
    }

    private boolean onBodyTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // Touching a sticker shows its controls.
                setControlItemsHidden(false);
                // Stops a scrolling or paging parent from taking over once the drag has started.
                requestParentDisallowIntercept();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, and
                // view-local ones would shift with each setX.
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                setX(getX() + dx);
                setY(getY() + dy);
                return true;
            // Every other action, up and cancel included, is consumed, and there is no state to
            // reset.
            default:
                return true;
        }
    }

    private boolean onScaleHandleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The centre stays put while scaling and rotating; rotation turns around it.
                int[] parentLocation = new int[2];
                // A sticker without a parent uses an origin of (0, 0).
                View parent = (View) getParent();
                if (parent != null) {
                    parent.getLocationOnScreen(parentLocation);
                }
                // getX includes translation, so this is where the sticker is drawn; e.g. parent at
                // screen x 0, x 50 and width 148 give centreX 124.
                centerX = parentLocation[0] + getX() + getWidth() / 2f;
                centerY = parentLocation[1] + getY() + getHeight() / 2f;
                float vx = event.getRawX() - centerX;
                float vy = event.getRawY() - centerY;
                // Example: a finger 100 px right of and 100 px below the centre gives a distance
                // of about 141 and an angle of 45 degrees.
                startDistance = Math.max(1f, (float) Math.hypot(vx, vy));
                startAngle = (float) Math.toDegrees(Math.atan2(vy, vx));
                startRotation = getRotation();
                startWidth = getWidth();
                startHeight = getHeight();
                requestParentDisallowIntercept();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float vx = event.getRawX() - centerX;
                float vy = event.getRawY() - centerY;
                float distance = (float) Math.hypot(vx, vy);
                float angle = (float) Math.toDegrees(Math.atan2(vy, vx));
                // atan2 yields -180 to 180 degrees with y pointing down, so turning the finger
                // clockwise adds clockwise rotation. When the finger crosses the left side the
                // difference jumps by 360, which looks the same on screen.
                setRotation(startRotation + angle - startAngle);

                // Example: 148 px wide at down, with the finger going from 100 to 150 px away,
                // gives scale 1.5 and a width of 222 px; shrinking stops at minSize in each
                // dimension.
                float scale = distance / startDistance;
                int newWidth = Math.max(minSize, Math.round(startWidth * scale));
                int newHeight = Math.max(minSize, Math.round(startHeight * scale));
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && (params.width != newWidth || params.height != newHeight)) {
                    View parent = (View) getParent();
                    int[] parentLocation = new int[2];
                    if (parent != null) {
                        parent.getLocationOnScreen(parentLocation);
                    }
                    // The centre is stored in parent coordinates because onLayout receives bounds
                    // relative to the parent.
                    pendingCenterX = centerX - parentLocation[0];
                    pendingCenterY = centerY - parentLocation[1];
                    params.width = newWidth;
                    params.height = newHeight;
                    // Setting the params requests a layout, and the new size only takes effect in
                    // that pass, not here.
                    setLayoutParams(params);
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!Float.isNaN(pendingCenterX)) {
            // Keeps the centre where it was, whatever gravity or rule placed the new size.
            setTranslationX(pendingCenterX - (right - left) / 2f - left);
            // Example for y: a pending centre of 300 and new bounds top 100, bottom 322 give
            // translationY 300 - 111 - 100 = 89, so the drawn centre is 100 + 89 + 111 = 300.
            setTranslationY(pendingCenterY - (bottom - top) / 2f - top);
            // Cleared so later layouts, e.g. ones started by the parent, do not override a body
            // drag's translation.
            pendingCenterX = Float.NaN;
            pendingCenterY = Float.NaN;
        }
    }

    private void requestParentDisallowIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private int dpToPx(float dp) {
        // Rounds to whole pixels, e.g. 28 dp at density 2.625 is 73.5, which rounds to 74.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /**
     * Round handle drawn in code: red with a cross for delete, blue with a diagonal double-ended
     * line for scale and rotate.
     */
    private static class HandleView extends View {
        static final int DELETE = 0;
        static final int SCALE = 1;

        private final int type;
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HandleView(Context context, int type) {
            super(context);
            this.type = type;
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(type == DELETE ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x1E, 0x88, 0xE5));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeCap(Paint.Cap.ROUND);
            linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float radius = Math.min(w, h) / 2f;
            canvas.drawCircle(w / 2f, h / 2f, radius, fillPaint);

            // Line ends sit 0.45 of the radius from the centre along each axis, which keeps the
            // marks inside the disc.
            float a = radius * 0.45f;
            float cx = w / 2f;
            float cy = h / 2f;
            if (type == DELETE) {
                canvas.drawLine(cx - a, cy - a, cx + a, cy + a, linePaint);
                canvas.drawLine(cx - a, cy + a, cx + a, cy - a, linePaint);
            } else {
                // Each end of the diagonal gets two short strokes along x and y, half the arm
                // length, to form the arrowheads.
                float tip = a * 0.5f;
                canvas.drawLine(cx - a, cy - a, cx + a, cy + a, linePaint);
                canvas.drawLine(cx - a, cy - a, cx - a + tip, cy - a, linePaint);
                canvas.drawLine(cx - a, cy - a, cx - a, cy - a + tip, linePaint);
                canvas.drawLine(cx + a, cy + a, cx + a - tip, cy + a, linePaint);
                canvas.drawLine(cx + a, cy + a, cx + a, cy + a - tip, linePaint);
            }
        }
    }
}
