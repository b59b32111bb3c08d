/*
 * Shows a date picker dialog that opens on today's date, disables every day before today and sets
 * no upper limit, then reports the chosen date to a listener. showPicker stores the listener and
 * shows the fragment. onCreateDialog builds the dialog with this fragment as its callback, so
 * onDateSet receives the confirmed date.
 */
package com.elnebex.lib.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import com.elnebex.lib.R;
import com.elnebex.lib.listeners.DatePickInterface;

import java.util.Calendar;

public class PastDateDisabledFutureEnabledDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener{

    final String tag="PastDateDisabledFutureEnabledDatePicker";
    /**
     * Assigned only by showPicker; with no listener, a confirmed date is dropped without any
     * error.
     */
    DatePickInterface listener = null;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dd = null;

        // The themed constructor is used from API 21; below that, the dialog takes the default
        // appearance.
        if(Build.VERSION.SDK_INT >= 21) {
            dd =  new DatePickerDialog(getActivity(),R.style.style_date_picker_dialog,this,year,month,day);
        }
        else{
            dd = new DatePickerDialog(getActivity(),this,year,month,day);
        }

        //setting min date
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR,1);

        long maxDate = maxCal.getTimeInMillis();
        // One second before now, so that today stays inside the allowed range while earlier days
        // are greyed out.
        long minDate = System.currentTimeMillis() - 1000;
        // Only the minimum is applied to the picker, so later dates stay open without a limit.
        dd.getDatePicker().setMinDate(minDate);

        return dd;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Refreshes the lower bound of the reporting picker to one millisecond before the time of
        // confirmation.
        view.setMinDate(System.currentTimeMillis() - 1);
        // The picker gives months as 0 to 11; the listener receives 1 to 12, e.g. January arrives
        // as 0 and goes out as 1.
        // A picker the system recreated (e.g. on rotation) has no listener: showPicker's is not kept.
        if(listener != null) {
            listener.onDated(year,month + 1,dayOfMonth);
        }
    }

    /**
     * The listener is set before show() so that it is ready by the time onDateSet can fire.
     */
    public void showPicker(FragmentManager fm, String tag, DatePickInterface listener){
        this.listener = listener;
        this.show(fm,tag);
    }
}
