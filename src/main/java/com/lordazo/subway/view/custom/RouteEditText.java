/*
 * Edit text that shows a clear icon at its right end while it is focused and not empty; touching
 * that icon empties it. It registers itself as its own touch, focus, text and editor-action
 * listener. Its setOnTouchListener and setOnFocusChangeListener overrides therefore only store
 * outside listeners, which run after its own handling instead of replacing it. Editor actions are
 * just logged and left to the default handling.
 */
package com.lordazo.subway.view.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lordazo.subway.R;
import com.lordazo.subway.util.etc.LogUtil;

public class RouteEditText extends AppCompatEditText implements TextWatcher, View.OnTouchListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private Drawable clearDrawable;
    /**
     * Outside listeners given through the overrides below, forwarded from onTouch and
     * onFocusChange; either may be null.
     */
    private View.OnTouchListener onTouchListener;
    private View.OnFocusChangeListener onFocusChangeListener;

    public RouteEditText(Context context) {
        super(context);
        init();
    }

    public RouteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        onFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        onTouchListener = l;
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_x);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // size here.
        clearDrawable = DrawableCompat.wrap(clearDrawable);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        setClearIconVisible(false);
        // The super calls attach this object as the real listener; going through the overrides
        // would only store it in the fields, and onTouch would then forward to itself without end.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

        setOnEditorActionListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Focus loss changes nothing, so the icon keeps its last state.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        }

        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the view is unfocused leaves the icon unchanged.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    // A touch on the clear icon at the right edge empties the text
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // Hit area is everything right of width - paddingRight - iconWidth; e.g. width 600,
        // padding 20 and icon 48 give x > 532. Every event there is consumed so the later
        // ACTION_UP arrives, and only the UP clears the error and the text.
        if (clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText(null);
                setClearIconVisible(false);
            }
            return true;
        }

        if (onTouchListener != null) {
            return onTouchListener.onTouch(v, event);
        } else {
            return false;
        }
    }


    private void setClearIconVisible(boolean visible) {
        // The visibility flag is also set on the drawable because onTouch checks isVisible.
        clearDrawable.setVisible(visible, false);
        setCompoundDrawables(null, null, visible ? clearDrawable : null, null);
    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LogUtil.d("actionId : " + actionId);
        return false;
    }
}
