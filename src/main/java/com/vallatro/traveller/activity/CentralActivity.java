/*
 * Gives subclass activities thin wrappers around CentralDialogs and the picker library, so
 * activities and fragments show the same dialogs. Each picker writes its result straight into the
 * target field. showTimePicker also stores the picked time in the selectedHours and selectedMins
 * fields.
 */
package com.vallatro.traveller.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.elnebex.lib.dialogs.FutureDateDisabledDatePicker;
import com.elnebex.lib.dialogs.PastDateDisabledDatePicker;
import com.elnebex.lib.listeners.TimePickModified;
import com.elnebex.lib.storage.TimeStore;
import com.vallatro.traveller.utilities.Utils;

/**
 * Base of the app's activities: action bar title, confirm dialog and the date, time and number
 * pickers.
 */
public class CentralActivity extends AppCompatActivity {

    // 24-hour time last picked with showTimePicker
    protected int selectedHours, selectedMins;

    /**
     * getSupportActionBar returns null when the theme has no action bar, so the title is set only
     * when one exists.
     */
    public void setActionbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Takes CentralFragment's listener type, so activities and fragments share one callback
     * interface.
     */
    protected void showCommonDialog(String title, String message, String positive, String negative, CentralFragment.DialogCallBackListener listener) {
        CentralDialogs.showCommonDialog(this, title, message, positive, negative, listener);
    }

    /** Today up to one year ahead. */
    protected void showDatePickerWithNoPastDates(EditText target) {
        new PastDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", CentralDialogs.dateWriter(target));
    }

    /** Today and earlier. */
    protected void showDatePickerWithNoFutureDates(EditText target) {
        new FutureDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", CentralDialogs.dateWriter(target));
    }

    /**
     * CentralDialogs fills the field with the time text, then this listener stores getHours24 and
     * getMinute. Both fields stay 0 until a time is picked.
     */
    protected void showTimePicker(EditText target) {
        CentralDialogs.showTimePicker(getSupportFragmentManager(), target, new TimePickModified() {
            @Override
            public void onTimed(TimeStore time) {
                selectedHours = time.getHours24();
                selectedMins = time.getMinute();
            }
        });
    }

    protected void showNumberPicker(TextView target, String title, int min, int max) {
        CentralDialogs.showNumberPicker(this, target, title, min, max);
    }

    /** "yyyy-MM-dd" to "dd MMM yyyy". */
    protected String parseDateToddMMyyyy(String serverDate) {
        // Delegates to Utils.changeDateOriginalFormatWithNew, which alone decides the result for a
        // malformed date.
        return Utils.changeDateOriginalFormatWithNew(serverDate);
    }
}
