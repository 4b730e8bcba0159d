/*
 * Part of the stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no
 * Maven registry serves: the row view that SwipeMenuListView puts around each adapter row.
 */
package com.baoyz.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the adapter's row view and the menu buttons beside it. The row view is shifted by the
 * swipe offset and the menu moves in with it from the right.
 */
class SwipeMenuRow extends ViewGroup {

    private static final int ANIMATION_MS = 200;

    private final SwipeMenuListView listView;
    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private SwipeMenuCreator builtBy;
    private int position;
    /** Horizontal shift of the row view in pixels: 0 closed, minus the menu width open. */
    private int offset;
    private ValueAnimator animator;

    SwipeMenuRow(Context context, SwipeMenuListView listView) {
        super(context);
        this.listView = listView;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, 0, lp);
    }

    SwipeMenuCreator getBuiltBy() {
        return builtBy;
    }

    int getViewType() {
        return menu == null ? -1 : menu.getViewType();
    }

    void setMenu(SwipeMenu menu, SwipeMenuCreator creator) {
        this.menu = menu;
        this.builtBy = creator;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final SwipeMenuItem item = menu.getMenuItems().get(i);
            // Each button is a bare TextView that shows only the item's title. The library's menu
            // view instead builds each item as a small vertical layout, with the item's icon (when
            // it has one) above its title.
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.onMenuButtonClick(SwipeMenuRow.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        setOffset(0);
    }

    SwipeMenu getMenu() {
        return menu;
    }

    boolean hasMenu() {
        return menu != null && !menu.getMenuItems().isEmpty();
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        int width = 0;
        if (menu != null) {
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
        }
        return width;
    }

    int getOffset() {
        return offset;
    }

    boolean isOpen() {
        return offset != 0;
    }

    /** Places the row at the given shift, kept within the menu width. */
    void setOffset(int newOffset) {
        newOffset = Math.max(-getMenuWidth(), Math.min(0, newOffset));
        if (newOffset != offset) {
            offset = newOffset;
            placeChildren();
        }
    }

    void smoothOpen() {
        animateTo(-getMenuWidth());
    }

    void smoothClose() {
        animateTo(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setOffset((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            height = contentView.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = contentView.getMeasuredWidth();
            }
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeChildren();
    }

    private void placeChildren() {
        int width = getWidth();
        int height = getHeight();
        if (contentView != null) {
            contentView.layout(offset, 0, offset + width, height);
        }
        menuView.layout(width + offset, 0, width + offset + getMenuWidth(), height);
        invalidate();
    }
}
