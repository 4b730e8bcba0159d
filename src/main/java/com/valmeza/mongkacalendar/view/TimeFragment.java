/*
 * A time-picking dialog that cannot be cancelled, for a date passed in its arguments (year,
 * zero-based month, day, hour, minute and 24-hour flags). The date is shown as the title, and the
 * picker's minutes are limited to the ten-minute steps listed in minuteValues, while onTimeChanged
 * keeps initialHour and initialMinute current. OK builds a date-time string from these fields,
 * parses it with ConfigUtils.stringToDate and hands the result to the listener; Cancel and
 * onCancel call onDateTimeCancel. The listener is static, so setListener must be called before the
 * dialog's buttons are used, and every instance shares the same listener.
 */
package com.valmeza.mongkacalendar.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.valmeza.mongkacalendar.R;
import com.valmeza.mongkacalendar.listener.SlideDateTimeListener;
import com.valmeza.mongkacalendar.utils.ConfigUtils;
import com.valmeza.mongkacalendar.widget.CustomTimePicker;

import java.util.Date;

public class TimeFragment extends DialogFragment {
    /**
     * Static, so it is shared by all instances and survives fragment recreation; if it is null,
     * the buttons and onCancel throw.
     */
    private static SlideDateTimeListener mListener;
    private CustomTimePicker mTimePicker;
    private boolean mIsClientSpecified24HourTime;
    private boolean mIs24HourTime;
    public static final String TAG_DATE_TIME_DIALOG_FRAGMENT = "tagDateTimeDialogFragment";
    private Button mOkButton;
    private Button mCancelButton;
    /**
     * These fields hold the current selection: they are set from the arguments, updated by
     * onTimeChanged and read when OK builds the result.
     */
    int initialHour;
    int initialMinute;
    String initialYear;
    String initialMonth;
    String initialday;
    /**
     * Picker minute positions map to these values by index; for example, position 2 means 20
     * minutes.
     */
    String[] minuteValues = {"00", "10", "20", "30", "40", "50"};
    private TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void setListener(SlideDateTimeListener l) {
        mListener = l;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        initialYear = String.valueOf(getArguments().getInt("year"));
        // The arguments carry a zero-based month, so index 2 becomes "3" for display and for the
        // result string.
        initialMonth = String.valueOf(getArguments().getInt("month") + 1);
        initialday = String.valueOf(getArguments().getInt("day"));
        initialHour = getArguments().getInt("hour");
        initialMinute = getArguments().getInt("minute");
        boolean isClientSpecified24HourTime = getArguments().getBoolean("isClientSpecified24HourTime");
        boolean is24HourTime = getArguments().getBoolean("is24HourTime");
        // Inflating through a Holo light dialog theme gives the picker that theme whatever the
        // activity's own theme is.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        View v = localInflater.inflate(R.layout.fragment_time, container, false);
        // setupViews must run before initButtons, which uses the buttons it looks up, and after
        // the initial fields are set, since the title is built from them.
        setupViews(v);
        initButtons();

        mTimePicker = (CustomTimePicker)v.findViewById(R.id.timePicker);
        mTimePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        mTimePicker.setCurrentHour(initialHour);
        // minute 보정 - minuteinterval 적용
        initialMinute = Math.min((int) Math.ceil((double)initialMinute / 10) *10, 50);
        for(int i=0; i<minuteValues.length; i++){
            if(Integer.parseInt(minuteValues[i]) == initialMinute) {
                // Passes the index of the matching value, not the minute itself, to match
                // onTimeChanged, which reads minuteValues[minute].
                mTimePicker.setCurrentMinute(i);
            }
        }
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                initialHour = hourOfDay;
                if(minuteValues.length != 0){
                    try{
                        // Here minute is a picker position; an index beyond minuteValues is caught
                        // and logged, and the previous minute is kept.
                        initialMinute = Integer.valueOf(minuteValues[minute]);
                        Log.d("H_LOG", "minute : " + minute + "\ninitialMinute : " + initialMinute);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    initialMinute =  minute;
                }
            }
        });

        // An explicit client choice wins; otherwise the device's 12/24-hour setting is followed.
        if (isClientSpecified24HourTime) {
            mTimePicker.setIs24HourView(is24HourTime);
        } else {
            mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        }

        /**
         * On API 14 and 15, keep the hour of day in step with the a.m./p.m. picker.
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            keepHourInStepWithAmPm();
        }
        return v;
    }


    private void initButtons() {
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    StringBuilder sb = new StringBuilder();
                    // The date parts are not zero-padded but the hour and minute are; for example,
                    // year 2024, month index 2, day 5 at 9:30 gives "2024-3-5 09:30".
                    String timePoint = initialYear + "-" + initialMonth + "-" + initialday + " ";
                    sb.append(timePoint);
                    StringBuilder tempHourEx = new StringBuilder();
                    if(String.valueOf(initialHour).length() == 1){
                        tempHourEx.append("0"+initialHour);
                    } else {
                        tempHourEx.append(initialHour);
                    }
                    sb.append(tempHourEx.toString() + ":");
                    StringBuilder tempMinuteEx = new StringBuilder();
                    if(String.valueOf(initialMinute).length() == 1){
                        tempMinuteEx.append("0"+initialMinute);
                    } else {
                        tempMinuteEx.append(initialMinute);
                    }
                    sb.append(tempMinuteEx.toString());
                    Date td = ConfigUtils.stringToDate(sb.toString(), "yyyyy-MM-dd HH:mm");
                    mListener.onDateTimeSet(td);
                } else {
                    throw new NullPointerException("Listener no longer exists for mOkButton");
                }

                // The dialog is dismissed only after the listener has run; when the listener is
                // missing, the thrown exception prevents the dismiss.
                TimeFragment.this.dismiss();
            }

        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDateTimeCancel();
                } else {
                    throw new NullPointerException("Listener no longer exists for mCancelButton");
                }
                TimeFragment.this.dismiss();
            }

        });


    }

    /**
     * Explicitly listen for changes when the a.m./p.m. field is set, and update
     * the hour of day appropriately.
     */
    private void keepHourInStepWithAmPm() {
        ViewGroup amPickerParent = (ViewGroup) mTimePicker.getChildAt(0);
        // Relies on the picker's first child being a group whose fourth child is the a.m./p.m.
        // NumberPicker; if it is not, nothing is hooked.
        View amPicker = amPickerParent.getChildAt(3);
        if (amPicker instanceof NumberPicker) {

            ((NumberPicker) amPicker).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker,
                                          @SuppressWarnings("unused") int oldVal, @SuppressWarnings("unused") int newVal) {
                    // Value 1 is p.m., so hour 9 becomes 21; switching back to a.m. turns 21 into
                    // 9.
                    if (picker.getValue() == 1) {
                        if (mTimePicker.getCurrentHour() < 12) {
                            mTimePicker.setCurrentHour(mTimePicker.getCurrentHour() + 12);
                        }
                    } else {
                        if (mTimePicker.getCurrentHour() >= 12) {
                            mTimePicker.setCurrentHour(mTimePicker.getCurrentHour() - 12);
                        }
                    }

                }
            });
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setupViews(View v) {
        tv_title = (TextView) v.findViewById(R.id.tv_title);

        mOkButton 	  = (Button) v.findViewById(R.id.okButton);
        mCancelButton = (Button) v.findViewById(R.id.cancelButton);

        // The title reads year.month.day, for example 2024.3.5.
        String basicTxt = initialYear + "." + initialMonth + "." + initialday;
        tv_title.setText(basicTxt);
    }

    @Override
    public void onCancel(DialogInterface di) {
        super.onCancel(di);
        if (mListener != null) {
            mListener.onDateTimeCancel();
        } else {
            throw new NullPointerException("Listener no longer exists in onCancel()");
        }
    }

    @Override
    public void onDestroyView()
    {
        // With a retained instance, clearing the dismiss message stops the dialog's stored message
        // from dismissing it when the view is destroyed.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

}
