/*
 * Shows a time picker that starts at the current time on a 12-hour AM/PM clock. On confirm, it
 * reports through whichever listener showPicker supplied. A TimePickInterface gets a string such
 * as "3:07 PM", and a TimePickModified gets a TimeStore holding both the 24-hour and the 12-hour
 * values. formatTime does the 12-hour conversion, and buildTimeStore reuses its output, so both
 * listeners see the same hour.
 */
package com.elnebex.lib.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.TimePicker;

import com.elnebex.lib.R;
import com.elnebex.lib.listeners.TimePickModified;
import com.elnebex.lib.listeners.TimePickInterface;
import com.elnebex.lib.storage.TimeStore;

import java.util.Calendar;

public class TimePickerCustomDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    private int hour,minute;
    final String tag="TimePickerCustomDialog";
    private TimePickInterface timeListener = null;
    private TimePickModified modifiedTimeListener = null;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The false argument picks the AM/PM display instead of the 24-hour one.
        return new TimePickerDialog(getActivity(),R.style.MyDatePickerTheme,this,hour,minute, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        hour = hourOfDay;
        this.minute = minute;
        if(timeListener != null){
            timeListener.onTimed(formatTime(hourOfDay,minute));
        }
        if(modifiedTimeListener != null){
            modifiedTimeListener.onTimed(buildTimeStore(hourOfDay,minute));
        }
    }

    /**
     * hours ranges from 0 to 23. The 12-hour value is parsed back from the formatted text; for
     * example, 0:30 becomes "12:30 AM", whose part before the colon gives 12. Seconds are always 0
     * because the picker offers no seconds.
     */
    private TimeStore buildTimeStore(int hours,int minute) {
        TimeStore timeStore = new TimeStore();

        String timeComplete = formatTime(hours,minute);

        timeStore.setCompleteAMPM(timeComplete);
        timeStore.setHours24(hours);
        timeStore.setMinute(minute);
        timeStore.setSeconds(0);
        timeStore.setHours(Integer.parseInt(timeComplete.split(":")[0]));
        return timeStore;
    }

    /**
     * Converts 0 to 23 into 12-hour text: 0 becomes 12 AM, 1 to 11 stay AM, 12 stays 12 PM, and 13
     * to 23 lose 12 and become PM. The hour is not padded, but the minute is padded to two digits,
     * so (15, 7) gives "3:07 PM".
     */
    private String formatTime(int hours,int minute){
        String hoursStr,minuteStr;

        int hour = hours;
        String ampm = "";
        //generate 12 hour format
        if(hours > 12){
            hour -=12;
            ampm = "PM";
        }
        else{
            if(hour == 0) {
                hour +=12;
                ampm = "AM";
            }
            else if(hour == 12){
                ampm = "PM";
            }
            else{
                ampm = "AM";
            }

        }

        if(minute < 10)
            minuteStr = "0"+String.valueOf(minute);
        else
            minuteStr = String.valueOf(minute);
        hoursStr = String.valueOf(hour);

        return hoursStr+":"+minuteStr+" "+ampm;
    }

    /**
     * Each overload sets only its own listener field; the other one keeps any earlier value, and
     * onTimeSet notifies every listener that is set.
     */
    public void showPicker(FragmentManager fm, String tag, TimePickInterface listener){
        this.timeListener = listener;
        this.show(fm,tag);
    }
    public void showPicker(FragmentManager fm, String tag, TimePickModified listener){
        this.modifiedTimeListener = listener;
        this.show(fm,tag);
    }
}
