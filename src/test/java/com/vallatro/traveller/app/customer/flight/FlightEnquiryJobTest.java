/*
 * Drives the customer's flight enquiry forms end to end under Robolectric. Each test logs a
 * customer in through Backend and opens the flight tile. It fills the one-way or round-trip tab
 * widget by widget, then checks either the toast that blocks sending or the row the server stored.
 * openTab, send and sendAndLeave all work on the home activity built in setUp, so every form is
 * reached through that activity's fragment manager. Stored rows are read back by user id, which is
 * why the id from login is kept.
 */
package com.vallatro.traveller.app.customer.flight;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.services.flight.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5 and 6: a customer sends one-way and round-trip flight enquiries from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class FlightEnquiryJobTest {

    /**
     * Id of the logged-in customer; Backend.rows filters stored enquiries by it, so assertions see
     * only this user's rows.
     */
    private String userId;
    private AppCompatActivity home;

    @Before
    public void setUp() throws Exception {
        // Started first, because the login below and the home screen's requests both go through
        // Backend.
        Backend.server();
        userId = Backend.login(Roles.ROLE_CUSTOMER, "Asha").getId();
        // setup() takes the activity through create, start and resume, so its home tiles exist
        // before a test presses one.
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    @Test
    public void oneWayEnquiryIsStoredAndListedInHistory() throws Exception {
        // An empty form is refused on its first missing field, the location, and the empty row
        // list below shows nothing reached the server.
        View form = openTab(0);
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please select your location", Backend.lastToast());
        assertTrue(Backend.rows("flight", userId).isEmpty());

        // Each pick types a prefix and takes the first suggestion. The stored row holds the picked
        // entries' ids for cities and the full name for the airline, so IndiG becomes IndiGo.
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Del", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mum", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.delayText_airline), "IndiG", 0);
        ((TextView) form.findViewById(R.id.depart_date)).setText("05 Mar 2030");
        ((RadioButton) form.findViewById(R.id.after_noon_radio)).setChecked(true);
        // Adults are set through the number-picker dialog rather than by text, so the dialog's OK
        // path is what writes the count; 2 is stored as the zero-padded 02.
        form.findViewById(R.id.adult_textview).performClick();
        ((NumberPicker) Backend.lastDialog().findViewById(R.id.number_picker)).setValue(2);
        Backend.clickInDialog("OK");
        ((TextView) form.findViewById(R.id.infant_textview)).setText("01");
        ((Spinner) form.findViewById(R.id.air_class_spn)).setSelection(2);

        // The shown date 05 Mar 2030 is stored as 2030-03-05. The child field left untouched is
        // stored as an empty string, and spinner position 2 is stored as Business.
        Map<String, String> row = send(form);
        Backend.assertFields(row, "tourtype", "Domestic", "routetype", "One Way", "fromcity", "1", "tocity", "2",
                "departdate", "2030-03-05", "departtype", "Afternoon", "adult", "02", "child", "", "infant", "01",
                "airclass", "Business", "airline", "IndiGo");

        // Reads page "1" of the user's history through the app's Retrofit api. The single entry
        // must be the enquiry just stored, and its from city comes back as a name rather than the
        // stored id.
        List<Result> history = ServiceGenerator.getApi().getFlightServiceHistory(userId, "1").execute().body().getResult();
        assertEquals(1, history.size());
        assertEquals(row.get("id"), history.get(0).getId());
        assertEquals("Delhi", history.get(0).getFromcity());
    }

    @Test
    public void roundTripEnquiryKeepsReturnAfterDepartureAndLaterArrival() throws Exception {
        View form = openTab(1);
        // Switching to international is what makes the stored tour type International below.
        form.findViewById(R.id.international_radio).performClick();
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Chen", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Dub", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.delayText_airline), "Emir", 0);
        ((TextView) form.findViewById(R.id.adult_textview)).setText("02");
        ((TextView) form.findViewById(R.id.depart_date)).setText("10 Apr 2030");
        ((TextView) form.findViewById(R.id.return_date)).setText("08 Apr 2030");
        // A return on 08 Apr before a departure on 10 Apr is rejected with a toast and stores no
        // row.
        form.findViewById(R.id.button2).performClick();
        assertEquals("Return date cannot be less than Depart date", Backend.lastToast());
        assertTrue(Backend.rows("flight", userId).isEmpty());

        // Same-day return: an evening departure leaves only the night arrival.
        ((TextView) form.findViewById(R.id.return_date)).setText("10 Apr 2030");
        ((RadioButton) form.findViewById(R.id.evening_radio_dep)).setChecked(true);
        // Both enabled and checked are tested, so an afternoon return left checked from earlier
        // would also fail.
        RadioButton afternoonBack = (RadioButton) form.findViewById(R.id.after_noon_radio1_return);
        assertFalse(afternoonBack.isEnabled() || afternoonBack.isChecked());
        assertFalse(form.findViewById(R.id.evening_radio1_return).isEnabled());
        ((RadioButton) form.findViewById(R.id.night_radio1_return)).setChecked(true);

        // Fields the test never touched keep their form defaults: infant is stored empty and the
        // class spinner gives Economy.
        Backend.assertFields(send(form), "tourtype", "International", "routetype", "Round Trip", "fromcity", "4", "tocity", "13",
                "departdate", "2030-04-10", "returndate", "2030-04-10", "departtype", "Evening", "returntype", "Night",
                "adult", "02", "child", "", "infant", "", "airclass", "Economy", "airline", "Emirates");
    }

    @Test
    public void enquiriesLeftBeforeTheirRepliesAreStoredQuietly() throws Exception {
        // One pass per tab: 0 is one-way and 1 is round trip. The return date is set only on tab
        // 1, because only the round-trip form has one.
        for (int tab = 0; tab < 2; tab++) {
            View form = openTab(tab);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Del", 0);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mum", 0);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.delayText_airline), "IndiG", 0);
            ((TextView) form.findViewById(R.id.adult_textview)).setText("01");
            ((TextView) form.findViewById(R.id.depart_date)).setText("05 Mar 2030");
            if (tab == 1) ((TextView) form.findViewById(R.id.return_date)).setText("09 Mar 2030");
            // The tab fragments live in the flight screen's child fragment manager. sendAndLeave
            // needs the Fragment itself, not only its view.
            Fragment flight = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
            sendAndLeave(Backend.fragment(flight.getChildFragmentManager(), tab == 0 ? OneWayFragment.class : RoundTripFragment.class));
        }
        // Once both late replies have arrived, two rows exist, no dialog is showing and the home
        // fragment is back. Leaving the form therefore neither lost an enquiry nor raised a
        // thank-you over a screen that is gone.
        Backend.waitForReplies();
        assertEquals(2, Backend.rows("flight", userId).size());
        assertFalse(Backend.lastDialog().isShowing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerHomeFragment);
    }

    @Test
    public void roundTripDatesPickedOnAFrenchDeviceKeepTheirOrder() throws Exception {
        // Saved so the finally block can restore the default locale; otherwise later tests in the
        // same run would see French defaults.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            View form = openTab(1);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Del", 0);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mum", 0);
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.delayText_airline), "IndiG", 0);
            ((TextView) form.findViewById(R.id.adult_textview)).setText("01");
            // The dates go through the date picker, so the form formats them itself under French
            // defaults. The test then expects English month names in the field and the same order
            // check as before.
            pickDate(form, R.id.depart_date, 10);
            pickDate(form, R.id.return_date, 8);
            form.findViewById(R.id.button2).performClick();
            assertEquals("Return date cannot be less than Depart date", Backend.lastToast());
            assertEquals("08 Apr 2030", ((TextView) form.findViewById(R.id.return_date)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Picks a day of April 2030 in the field's date picker. */
    private void pickDate(View form, int field, int day) {
        Backend.click(form, field);
        DatePickerDialog picker = (DatePickerDialog) Backend.lastDialog();
        // DatePickerDialog months are zero-based, so 3 is April.
        picker.updateDate(2030, 3, day);
        Backend.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Sends the form through its confirmation dialog and goes Back while the server holds the
     * reply, so that the reply comes to a form that is gone.
     */
    private void sendAndLeave(final Fragment form) throws Exception {
        Backend.idle();
        form.getView().findViewById(R.id.button2).performClick();
        Backend.answerAndLeave(home, form, "Send");
    }

    /** Taps the home tile and returns the form of the given tab. */
    private View openTab(int tab) {
        // The tile is pressed on every call, so a test can reopen the form after a send has
        // returned it to home.
        Backend.press(home.findViewById(R.id.flight_ticket));
        Fragment flight = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((TabLayout) flight.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        Backend.idle();
        // Tab 0 maps to OneWayFragment and any other tab to RoundTripFragment.
        return Backend.fragment(flight.getChildFragmentManager(), tab == 0 ? OneWayFragment.class : RoundTripFragment.class).getView();
    }

    /** Sends the form through the confirmation dialog, closes the thank-you and returns the stored enquiry. */
    private Map<String, String> send(View form) throws Exception {
        Backend.idle();
        form.findViewById(R.id.button2).performClick();
        Backend.clickInDialog("Send");
        // Checks the thank-you text and that closing it lands on CustomerHomeFragment.
        Backend.thankYou(home, "Flight enquiry has been sent successfully!", CustomerHomeFragment.class);
        List<Map<String, String>> rows = Backend.rows("flight", userId);
        // Exactly one row is expected. Each test starts with Backend.server, so a duplicate send
        // would fail here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
