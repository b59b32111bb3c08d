/*
 * Drives the customer's car enquiry form from the home tile. It picks the from and to cities
 * through autocomplete, sets the date as text and the time through the TimePickerDialog, and taps
 * Send. The test then checks the validation toasts and the car rows the server stored for userId.
 * Login happens in setUp before the activity is built, and userId is what Backend.rows filters by.
 * The French test changes the process-wide default locale and puts it back in finally.
 */
package com.vallatro.traveller.app.customer.car;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 8: a customer sends a car enquiry from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class CarEnquiryJobTest {

    private String userId;
    private AppCompatActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        userId = Backend.login(Roles.ROLE_CUSTOMER, "Asha").getId();
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    @Test
    public void carEnquiryIsStored() throws Exception {
        // The first send lacks the pickup and drop points, so it is refused and nothing is stored.
        View form = sendJourney("05 Mar 2030", 10, 30).getView();
        assertEquals("Please enter pickup point", Backend.lastToast());
        assertTrue(Backend.rows("car", userId).isEmpty());

        ((TextView) form.findViewById(R.id.pickup_point)).setText("Shivaji Nagar");
        ((TextView) form.findViewById(R.id.drop_point)).setText("Airport");
        // Typing Innova and taking suggestion 0 stores the car type as Toyota Innova, as asserted
        // below.
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.car_delay_text), "Innova", 0);
        ((TextView) form.findViewById(R.id.passenger_textview)).setText("04");
        form.findViewById(R.id.button2).performClick();
        // Send confirms the dialog opened by the submit; thankYou then expects the message and a
        // return to CustomerHomeFragment.
        Backend.clickInDialog("Send");
        Backend.thankYou(home, "Car enquiry has been sent successfully!", CustomerHomeFragment.class);

        List<Map<String, String>> rows = Backend.rows("car", userId);
        assertEquals(1, rows.size());
        // Pun and Mum picked by prefix are stored as fromcity 3 and tocity 2. The date 05 Mar 2030
        // becomes 2030-03-05, and the picker's 10:30 is kept as 10:30 AM.
        Backend.assertFields(rows.get(0), "fromcity", "3", "tocity", "2", "journey_date", "2030-03-05", "pickup_time", "10:30 AM",
                "pickup_point", "Shivaji Nagar", "drop_point", "Airport", "cartype", "Toyota Innova", "passengers", "04",
                "recordtype", "1");
    }

    /**
     * On a French device a time already past today is refused; an enquiry for a later day, left
     * before the server's reply, is stored and the reply changes nothing.
     */
    @Test
    public void frenchDeviceRefusesAPastTimeAndAnEnquiryLeftBeforeItsReplyIsStored() throws Exception {
        // The default locale is shared by every test in the process, so it is saved here and
        // restored in finally.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            // Today's date is written in English, as the form expects, with 00:00 as the time,
            // which has already passed except during the first minute of the day.
            Fragment screen = sendJourney(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), 0, 0);
            View form = screen.getView();
            assertEquals("Selected time should be greater than current time", Backend.lastToast());

            ((TextView) form.findViewById(R.id.pickup_date)).setText("05 Mar 2030");
            ((TextView) form.findViewById(R.id.pickup_point)).setText("Shivaji Nagar");
            ((TextView) form.findViewById(R.id.drop_point)).setText("Airport");
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.car_delay_text), "Innova", 0);
            ((TextView) form.findViewById(R.id.passenger_textview)).setText("02");
            // Lets pending UI work settle before the form is submitted again.
            Backend.idle();
            form.findViewById(R.id.button2).performClick();
            // Answers Send and leaves the form before the server replies; the row must still be
            // stored, and only once.
            Backend.answerAndLeave(home, screen, "Send");
            Backend.waitForReplies();
            assertEquals(1, Backend.rows("car", userId).size());
            // The confirmation dialog must not be left showing after the late reply.
            assertFalse(Backend.lastDialog().isShowing());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Opens the car form from its home tile, picks Pune to Mumbai on the date at the time, and taps Send. */
    private Fragment sendJourney(String date, int hour, int minute) throws Exception {
        Backend.press(home.findViewById(R.id.cars));
        // The form is whichever fragment the tile put into main_container.
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        View form = screen.getView();
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Pun", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mum", 0);
        ((TextView) form.findViewById(R.id.pickup_date)).setText(date);
        // Tapping the time field opens a TimePickerDialog, taken as the last dialog; its positive
        // button puts the chosen hour and minute into the form.
        Backend.click(form, R.id.pickup_time);
        TimePickerDialog picker = (TimePickerDialog) Backend.lastDialog();
        picker.updateTime(hour, minute);
        Backend.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Send is tapped here, so callers see its toast without tapping again.
        form.findViewById(R.id.button2).performClick();
        return screen;
    }
}
