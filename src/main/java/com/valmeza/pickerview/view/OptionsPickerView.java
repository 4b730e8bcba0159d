package com.valmeza.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.valmeza.pickerview.R;
import com.valmeza.pickerview.configure.PickerOptions;
import com.valmeza.wheelview.view.WheelView;

import java.util.List;

/**
 * A picker of up to three independent wheels (ids options1, options2 and options3 in the layout),
 * shown in a dialog or at the bottom of the activity's content. returnData() reports the wheels'
 * current positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final View contentView;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;

    private Dialog dialog;
    private FrameLayout overlay;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, new FrameLayout(options.context), false);
        wheel1 = (WheelView) contentView.findViewById(R.id.options1);
        wheel2 = (WheelView) contentView.findViewById(R.id.options2);
        wheel3 = (WheelView) contentView.findViewById(R.id.options3);
        setUpWheel(wheel1, options.cyclic1);
        setUpWheel(wheel2, options.cyclic2);
        setUpWheel(wheel3, options.cyclic3);
        if (options.customListener != null) {
            options.customListener.customLayout(contentView);
        }
    }

    private void setUpWheel(WheelView wheel, boolean cyclic) {
        if (wheel == null) {
            return;
        }
        if (options.typeface != null) {
            wheel.setTypeface(options.typeface);
        }
        wheel.setTextSize(options.textSizeContent);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setCyclic(cyclic);
    }

    /**
     * Fills the wheels; a null list hides its wheel.
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        fill(wheel1, options1Items);
        fill(wheel2, options2Items);
        fill(wheel3, options3Items);
    }

    private void fill(WheelView wheel, List<T> items) {
        if (wheel == null) {
            return;
        }
        wheel.setItems(items);
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(wheel1, option1);
        select(wheel2, option2);
        select(wheel3, option3);
    }

    private void select(WheelView wheel, int index) {
        if (wheel != null) {
            wheel.setCurrentItem(index);
        }
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(current(wheel1), current(wheel2), current(wheel3), contentView);
        }
    }

    private int current(WheelView wheel) {
        return wheel == null || wheel.getVisibility() == View.GONE ? 0 : wheel.getCurrentItem();
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing()) || (overlay != null && overlay.getParent() != null);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        detachContent();
        if (options.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(options.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(options.cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } else {
            ViewGroup root = (ViewGroup) ((Activity) options.context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            overlay = new FrameLayout(options.context);
            overlay.setBackgroundColor(0x60000000);
            overlay.setClickable(true);
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (options.cancelable) {
                        dismiss();
                    }
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            contentView.setClickable(true);
            overlay.addView(contentView, lp);
            root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void detachContent() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
