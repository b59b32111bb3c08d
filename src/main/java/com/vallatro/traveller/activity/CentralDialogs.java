/*
 * Holds the dialog code behind both CentralActivity and CentralFragment, taking a Context or
 * FragmentManager so either host can call it. Date pickers get a DatePickInterface from dateWriter
 * that formats the date into an EditText. The time picker writes the text first and then forwards
 * the TimeStore to the caller's listener. The number picker builds an AlertDialog around a
 * NumberPicker.
 */
package com.vallatro.traveller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.dialogs.TimePickerCustomDialog;
import com.elnebex.lib.listeners.ButtonClicked;
import com.elnebex.lib.listeners.DatePickInterface;
import com.elnebex.lib.listeners.TimePickModified;
import com.elnebex.lib.storage.TimeStore;
import com.vallatro.traveller.R;
import com.vallatro.traveller.utilities.Utils;

import java.util.Locale;

/**
 * Dialog and picker logic shared by CentralActivity and CentralFragment.
 */
final class CentralDialogs {

    /**
     * The private constructor keeps this class from being instantiated, since it has only static
     * methods.
     */
    private CentralDialogs() {
    }

    /** Yes/No confirm; a cancel counts as No. */
    static void showCommonDialog(Context context, String title, String message, String positive, String negative, final CentralFragment.DialogCallBackListener listener) {
        // Forwards the library's boolean result to listener.selectionValue unchanged.
        Messages.getConfirmDialog(context, title, message, positive, negative, true, new ButtonClicked() {
            @Override
            public void onButtonClicked(boolean value) {
                listener.selectionValue(value);
            }
        });
    }

    /** Writes the picked date as "dd MMM yyyy", e.g. "05 Mar 2018". */
    static DatePickInterface dateWriter(final EditText target) {
        return new DatePickInterface() {
            @Override
            public void onDated(int year, int month, int day) {
                // The day is zero-padded with Locale.ENGLISH so the digits stay ASCII under any
                // device locale. The month text comes from Utils.getMonth(month).
                target.setText(String.format(Locale.ENGLISH, "%02d", day) + " " + Utils.getMonth(month) + " " + year);
            }
        };
    }

    /** Writes "h:mm AM/PM" into target, then hands the picked time to after. */
    static void showTimePicker(FragmentManager fm, final EditText target, final TimePickModified after) {
        new TimePickerCustomDialog().showPicker(fm, "Time", new TimePickModified() {
            @Override
            public void onTimed(TimeStore time) {
                // The text is set before after runs, so the listener sees the field already
                // filled.
                target.setText(time.getCompleteAMPM());
                after.onTimed(time);
            }
        });
    }

    /** Picks a count in min..max and writes it with two digits, e.g. "03". */
    static void showNumberPicker(Context context, final TextView target, String title, int min, int max) {
        // Inflated with a null parent because the view is handed to the AlertDialog, which
        // supplies its own container.
        View view = LayoutInflater.from(context).inflate(R.layout.number_picker_dialog, null);
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.number_picker);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Starts from the number already in target, so reopening keeps the last choice, e.g. "03"
        // parses to 3. Blank or non-numeric text falls back to min.
        try {
            picker.setValue(Integer.parseInt(target.getText().toString().trim()));
        } catch (NumberFormatException e) {
            picker.setValue(min);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes only on OK, and Cancel leaves target unchanged. The padding turns
                        // 7 into "07" and leaves 12 as "12".
                        target.setText(String.format(Locale.ENGLISH, "%02d", picker.getValue()));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
