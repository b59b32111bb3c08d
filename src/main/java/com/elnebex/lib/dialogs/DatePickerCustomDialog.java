/*
 * Shows a date picker dialog that opens on today's date and disables every later day, then passes
 * the confirmed date to a listener. Callers use showPicker, which stores the listener and then
 * shows the fragment. When the fragment is shown, onCreateDialog builds the DatePickerDialog with
 * this fragment as its date-set callback, so onDateSet runs when the user confirms. The library's
 * picker style is applied only on API 21 and later.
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

public class DatePickerCustomDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener{

    final String tag="DatePickerCustomDialog";
    /**
     * Only showPicker assigns this; a fragment shown through plain show() keeps it null and
     * reports nothing.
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

        // The constructor that takes a style resource is used from API 21; older devices get the
        // default look.
        if(Build.VERSION.SDK_INT >= 21) {
            dd =  new DatePickerDialog(getActivity(),R.style.style_date_picker_dialog,this,year,month,day);
        }
        else{
            dd = new DatePickerDialog(getActivity(),this,year,month,day);
        }
        // Caps the range at today: the limit is one second after the moment the dialog is built,
        // so tomorrow and later are greyed out.
        dd.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);


        return dd;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        view.setMinDate(System.currentTimeMillis() - 2000);
        // DatePicker months are zero-based, so March arrives as 2 and is passed on as 3.
        // A picker the system recreated (e.g. on rotation) has no listener: showPicker's is not kept.
        if(listener != null) {
            listener.onDated(year,month + 1,dayOfMonth);
        }
    }

    /**
     * The listener must be stored before show() so that it is already in place when the user
     * confirms; the tag goes to the FragmentManager and is not stored in the tag field.
     */
    public void showPicker(FragmentManager fm, String tag, DatePickInterface listener){
        this.listener = listener;
        this.show(fm,tag);
    }
}
