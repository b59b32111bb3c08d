/*
 * Drives the shared date, time and number pickers through a car-offer screen and a hotel fragment,
 * and checks the text they write into the form fields. Each pick clicks the field, sets the value
 * on the last dialog shown, presses OK and reads the field back.
 */
package com.vallatro.traveller.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.app.agent.offersPostNEdit.car.PostCarActivity;
import com.vallatro.traveller.app.customer.hotel.HotelFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.vallatro.traveller.Backend.text;
import static org.junit.Assert.assertEquals;

/** CentralActivity's and CentralFragment's pickers write the forms the screens parse. */
@RunWith(RobolectricTestRunner.class)
public class CentralPickersTest {

    /** The 5th of next month, with the text the screens expect for it. */
    private final Calendar day = Calendar.getInstance();
    /**
     * Set by pickDate and compared with the field afterwards.
     */
    private String dayText;

    private void pickDate(View field) {
        // Moving a month ahead and then to the 5th keeps the day valid in every month: from 31 Jan
        // the add gives the end of February, and the set gives 5 Feb.
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, 5);
        // The English locale fixes the month name, so the expected text reads like "05 Mar 2030"
        // whatever the device locale.
        dayText = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(day.getTime());
        Backend.click(field);
        ((DatePickerDialog) Backend.lastDialog()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 5);
        Backend.clickInDialog("OK");
    }

    /**
     * Same click, set and OK sequence for the number dialog; the value goes to the view with id
     * number_picker inside it.
     */
    private void pickNumber(View field, int value) {
        Backend.click(field);
        ((NumberPicker) Backend.lastDialog().findViewById(R.id.number_picker)).setValue(value);
        Backend.clickInDialog("OK");
    }

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    @Test
    public void activityDateAndTimePickers() {
        PostCarActivity post = Robolectric.buildActivity(PostCarActivity.class).setup().get();
        pickDate(post.findViewById(R.id.pickup_date));
        assertEquals(dayText, text(post.getWindow().getDecorView(), R.id.pickup_date));

        Backend.click(post.findViewById(R.id.pickup_time));
        ((TimePickerDialog) Backend.lastDialog()).updateTime(13, 5);
        Backend.clickInDialog("OK");
        // 13:05 is shown in 12-hour form, while selectedHours and selectedMins keep the 24-hour
        // values.
        assertEquals("1:05 PM", text(post.getWindow().getDecorView(), R.id.pickup_time));
        assertEquals(13, post.selectedHours);
        assertEquals(5, post.selectedMins);
    }

    @Test
    public void fragmentDateAndNumberPickers() {
        CentralActivity host = Robolectric.buildActivity(CentralActivity.class).setup().get();
        HotelFragment hotel = new HotelFragment();
        Bundle args = new Bundle();
        // The fragment reads its role from the arguments, so they must be set before it is added.
        args.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
        hotel.setArguments(args);
        // commitNow runs the transaction at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hotel).commitNow();
        View form = hotel.getView();

        pickDate(form.findViewById(R.id.check_in_date));
        assertEquals(dayText, text(form, R.id.check_in_date));
        pickNumber(form.findViewById(R.id.adult_textview), 3);
        // Counts are padded to two digits, and zero is still written as "00" rather than left
        // empty.
        assertEquals("03", text(form, R.id.adult_textview));
        pickNumber(form.findViewById(R.id.adult_textview), 0);
        assertEquals("00", text(form, R.id.adult_textview));
    }
}
