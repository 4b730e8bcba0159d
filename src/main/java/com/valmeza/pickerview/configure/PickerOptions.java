package com.valmeza.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.valmeza.pickerview.listener.CustomListener;
import com.valmeza.pickerview.listener.OnOptionsSelectListener;

/**
 * Settings collected by OptionsPickerBuilder and read by OptionsPickerView.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    /** The picker layout; it holds WheelViews with ids options1, options2 and options3. */
    public int layoutRes;
    public CustomListener customListener;
    public Typeface typeface;
    /** Wheel text size in sp. */
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean cancelable = true;
}
