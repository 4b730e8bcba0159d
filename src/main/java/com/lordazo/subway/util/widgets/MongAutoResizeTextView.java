package com.lordazo.subway.util.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text shrinks until its longest line fits the width. The size given in the layout
 * is the largest size used; the text never gets smaller than MIN_TEXT_SIZE_SP.
 */
public class MongAutoResizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private float minTextSize;

    public MongAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fitText(width - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Picks the largest size between the minimum and the maximum at which every line of the text
     * is no wider than availableWidth.
     */
    private void fitText(int availableWidth) {
        CharSequence text = getText();
        if (availableWidth <= 0 || text == null || text.length() == 0) {
            return;
        }
        String[] lines = text.toString().split("\n");
        TextPaint paint = new TextPaint(getPaint());

        float size = maxTextSize;
        if (!fits(paint, lines, size, availableWidth)) {
            float low = minTextSize;
            float high = maxTextSize;
            // Binary search to half a pixel.
            while (high - low > 0.5f) {
                float mid = (low + high) / 2f;
                if (fits(paint, lines, mid, availableWidth)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            size = low;
        }
        if (Math.abs(getTextSize() - size) > 0.01f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(TextPaint paint, String[] lines, float size, int availableWidth) {
        paint.setTextSize(size);
        for (String line : lines) {
            if (paint.measureText(line) > availableWidth) {
                return false;
            }
        }
        return true;
    }
}
