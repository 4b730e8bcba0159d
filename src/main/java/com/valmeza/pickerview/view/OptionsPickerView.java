/*
 * Inflates the layout from PickerOptions, styles the three wheels with the shared settings, hands
 * the root view to the CustomListener and wraps it in a title-less dialog. Callers fill the wheels
 * with setNPicker, may preselect with setSelectOptions, then show the dialog. The wheels are not
 * linked: each gets its own list and index, and returnData reads all three at once.
 */
package com.valmeza.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.valmeza.pickerview.R;
import com.valmeza.pickerview.configure.PickerOptions;
import com.valmeza.wheelview.view.WheelView;

import java.util.List;

/**
 * A picker of three independent wheels (ids options1, options2 and options3 in the layout), shown
 * in a dialog. returnData() reports the wheels' current positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final View contentView;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private final Dialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        // The throwaway FrameLayout lets the root's layout params be read from the layout file
        // without attaching it anywhere; the dialog becomes its real parent.
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, new FrameLayout(options.context), false);
        wheel1 = (WheelView) contentView.findViewById(R.id.options1);
        wheel2 = (WheelView) contentView.findViewById(R.id.options2);
        wheel3 = (WheelView) contentView.findViewById(R.id.options3);
        setUpWheel(wheel1, options.cyclic1);
        setUpWheel(wheel2, options.cyclic2);
        setUpWheel(wheel3, options.cyclic3);
        // This call is unconditional, so a CustomListener must have been set. It runs after the
        // wheels are styled.
        options.customListener.customLayout(contentView);

        dialog = new Dialog(options.context);
        // Android needs window features requested before content is set, so this precedes
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        // Only the layout's own background shows, not the dialog frame's.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setUpWheel(WheelView wheel, boolean cyclic) {
        wheel.setTypeface(options.typeface);
        wheel.setTextSize(options.textSizeContent);
        wheel.setDividerColor(options.dividerColor);
        wheel.setCyclic(cyclic);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheel1.setItems(options1Items);
        wheel2.setItems(options2Items);
        wheel3.setItems(options3Items);
    }

    /**
     * An index set before setNPicker is kept raw, then wrapped or clamped once the items arrive.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    public void returnData() {
        options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
