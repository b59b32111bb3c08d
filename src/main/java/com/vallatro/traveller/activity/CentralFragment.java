/*
 * Mirrors CentralActivity for fragments, passing getActivity() or getFragmentManager() to
 * CentralDialogs so both hosts behave alike. It adds a thank-you dialog and two extra date
 * pickers. DialogCallBackListener, declared here, is the callback type for both the confirm and
 * the thank-you dialogs.
 */
package com.vallatro.traveller.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.elnebex.lib.dialogs.DatePickerCustomDialog;
import com.elnebex.lib.dialogs.PastDateDisabledDatePicker;
import com.elnebex.lib.dialogs.PastDateDisabledFutureEnabledDatePicker;
import com.elnebex.lib.listeners.TimePickModified;
import com.elnebex.lib.storage.TimeStore;

/**
 * Base of the app's fragments: confirm and thank-you dialogs and the date, time and number
 * pickers.
 */
public class CentralFragment extends Fragment {

    /**
     * Receives the choice from showCommonDialog, or always true from showThankYouDialog.
     */
    public interface DialogCallBackListener {
        void selectionValue(boolean value);
    }

    // 24-hour time last picked with showTimePicker
    protected int selectedHours, selectedMins;

    /**
     * getActivity() is null while the fragment is detached, so call this only while the fragment
     * is added.
     */
    protected void showCommonDialog(String title, String message, String positive, String negative, DialogCallBackListener listener) {
        CentralDialogs.showCommonDialog(getActivity(), title, message, positive, negative, listener);
    }

    /**
     * The listener runs once the dialog closes, by OK or otherwise, unless the fragment has been
     * detached meanwhile.
     */
    protected void showThankYouDialog(final DialogCallBackListener listener) {
        // Returns silently when detached, since getActivity() would be null and the builder could
        // not be created.
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Thank You!")
                .setMessage("Thank you for your enquiry. We will get back to you soon.")
                .setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The positive button has no click handler, so closing is handled here:
                        // OK, back and an outside tap all report true.
                        if (isAdded()) {
                            listener.selectionValue(true);
                        }
                    }
                })
                .show();
    }

    /** Today up to one year ahead. */
    protected void showDatePickerWithNoPastDates(EditText target) {
        // Uses getFragmentManager, the manager that holds this fragment, not a child manager.
        new PastDateDisabledDatePicker().showPicker(getFragmentManager(), "Date", CentralDialogs.dateWriter(target));
    }

    /** Today and earlier. */
    protected void showDatePickerWithPastDates(EditText target) {
        new DatePickerCustomDialog().showPicker(getFragmentManager(), "Date", CentralDialogs.dateWriter(target));
    }

    /** Today and later, with no upper bound. */
    protected void showDatePickerWithFutureDateNoPastDates(EditText target) {
        new PastDateDisabledFutureEnabledDatePicker().showPicker(getFragmentManager(), "Date", CentralDialogs.dateWriter(target));
    }

    /**
     * Same flow as CentralActivity.showTimePicker: the field gets the text, and selectedHours and
     * selectedMins get getHours24 and getMinute. Both stay 0 until a time is picked.
     */
    protected void showTimePicker(EditText target) {
        CentralDialogs.showTimePicker(getFragmentManager(), target, new TimePickModified() {
            @Override
            public void onTimed(TimeStore time) {
                selectedHours = time.getHours24();
                selectedMins = time.getMinute();
            }
        });
    }

    protected void showNumberPicker(TextView target, String title, int min, int max) {
        // Passes getActivity() as the Context for the inflater and the dialog, so this too needs
        // the fragment added.
        CentralDialogs.showNumberPicker(getActivity(), target, title, min, max);
    }
}
