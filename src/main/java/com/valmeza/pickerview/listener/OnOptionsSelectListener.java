package com.valmeza.pickerview.listener;

import android.view.View;

/**
 * Receives the positions of the three wheels when OptionsPickerView.returnData() is called.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
