package com.valmeza.mongkacalendar.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

/**
 * A TimePicker whose minute wheel offers 10-minute steps. The minute value it reports and takes
 * (getCurrentMinute/setCurrentMinute and OnTimeChangedListener) is the step index 0 to 5, shown
 * as "00" to "50". This needs the spinner mode of TimePicker; in clock mode minutes stay as they
 * are.
 */
public class CustomTimePicker extends TimePicker {

    private static final String[] MINUTE_STEPS = {"00", "10", "20", "30", "40", "50"};

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        useMinuteSteps();
    }

    private void useMinuteSteps() {
        int id = Resources.getSystem().getIdentifier("minute", "id", "android");
        View minute = id == 0 ? null : findViewById(id);
        if (minute instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) minute;
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(MINUTE_STEPS.length - 1);
            picker.setDisplayedValues(MINUTE_STEPS);
            picker.setValue(0);
        }
    }
}
