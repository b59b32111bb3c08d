/*
 * Checks passport, visa and travel-insurance enquiries sent from a home screen's tiles, for both
 * customers and agents. Each test logs in through login, which chooses the home activity by role.
 * It opens a tile through open to get the form fragment in the main container, then posts through
 * send, which taps the form's button and answers the confirm dialog. Backend.thankYou then checks
 * the toast and which home fragment comes back. The rows stored for the logged-in user are read
 * back through sent as space-joined strings.
 */
package com.vallatro.traveller.app.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.vallatro.traveller.Backend.click;
import static com.vallatro.traveller.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Jobs 12-14: passport, visa and travel-insurance enquiries from the home tiles. */
@RunWith(RobolectricTestRunner.class)
public class OtherEnquiryJobTest {

    /**
     * The home activity built by login; open and answerAndLeave both read its main container.
     */
    private FragmentActivity home;
    /**
     * Id of the user logged in by login; sent keeps only rows stored under it.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    private void login(int role) throws Exception {
        me = Backend.login(role, "Tara").getId();
        // The agent role gets the agent home, and any other role gets the customer home.
        home = role == Roles.ROLE_AGENT ? Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get()
                : Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    /** Taps a home tile and returns the form it opened. */
    private View open(int tile) {
        Backend.press(home.findViewById(tile));
        // The tile puts its form fragment in main_container, so the form's view is read from there
        // after the press.
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
    }

    private void send(View form, String confirm) {
        click(form, R.id.button2);
        // The confirm dialog's button is clicked by its label, such as "Yes", "No" or "Send".
        Backend.clickInDialog(confirm);
    }

    /** This user's stored rows of the table, each as the given fields joined by spaces. */
    private List<String> sent(String table, String... fields) throws Exception {
        List<String> rows = new ArrayList<>();
        for (Map<String, String> r : Backend.rows(table, me)) {
            StringBuilder row = new StringBuilder();
            // The first field gets no leading space, and a missing field is appended as "null".
            // For example, visacountry and from_date give "Japan 2030-03-05".
            for (String f : fields) row.append(row.length() == 0 ? "" : " ").append(r.get(f));
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void passportEnquiryOfEachPickedType() throws Exception {
        login(Roles.ROLE_CUSTOMER);
        View form = open(R.id.passport);
        // Answering No sends nothing, so no passport row exists yet.
        send(form, "No");
        assertEquals(0, sent("passport", "passporttype").size());

        // The same form, with no type chosen, is stored as Normal.
        send(form, "Yes");
        Backend.thankYou(home, "Your request has been sent successfully!", CustomerHomeFragment.class);
        form = open(R.id.passport);
        // Choosing Tatkal on a freshly opened form gives the second row.
        form.findViewById(R.id.tatkal_passport).performClick();
        send(form, "Yes");
        Backend.thankYou(home, "Your request has been sent successfully!", CustomerHomeFragment.class);
        assertEquals(Arrays.asList("Normal", "Tatkal"), sent("passport", "passporttype"));
    }

    @Test
    public void agentPassportEnquiryEndsOnTheAgentHome() throws Exception {
        login(Roles.ROLE_AGENT);
        View form = open(R.id.passport);
        form.findViewById(R.id.renewal_passport).performClick();
        send(form, "Yes");
        // For an agent the thank-you returns to the agent home fragment, not the customer one.
        Backend.thankYou(home, "Your request has been sent successfully!", AgentHomeFragment.class);
        assertEquals(Arrays.asList("Renewal"), sent("passport", "passporttype"));
    }

    @Test
    public void visaEnquiryForAPickedCountry() throws Exception {
        login(Roles.ROLE_CUSTOMER);
        View form = open(R.id.visa);
        // The country is only typed, not picked, so the form refuses it.
        type(form, R.id.autocompleteCity, "Japan");
        type(form, R.id.from_date, "05 Mar 2030");
        type(form, R.id.to_date, "20 Mar 2030");
        click(form, R.id.button2);
        assertEquals("Please select valid country", Backend.lastToast());

        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.autocompleteCity), "Japan", 0);
        send(form, "Send");
        Backend.thankYou(home, "Visa enquiry has been sent successfully!", CustomerHomeFragment.class);
        form = open(R.id.visa);
        // Index 1 of the "United" suggestions is stored as United Kingdom.
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.autocompleteCity), "United", 1);
        type(form, R.id.from_date, "01 Apr 2030");
        type(form, R.id.to_date, "01 Apr 2030");
        // Business visa replaces the Tourist type that the first row got without a choice.
        form.findViewById(R.id.business_visa).performClick();
        send(form, "Send");
        Backend.thankYou(home, "Visa enquiry has been sent successfully!", CustomerHomeFragment.class);
        assertEquals(Arrays.asList("Japan 2030-03-05 2030-03-20 Tourist Visa", "United Kingdom 2030-04-01 2030-04-01 Business Visa"),
                sent("visa", "visacountry", "from_date", "to_date", "visa_type"));
    }

    @Test
    public void travelInsuranceEnquiryWithItsDays() throws Exception {
        login(Roles.ROLE_CUSTOMER);
        View form = open(R.id.travel_insurance);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.country), "Thai", 0);
        type(form, R.id.depart_date, "05 Mar 2030");
        type(form, R.id.return_date, "09 Mar 2030");
        // With no day count the post is refused, and a count of 0 below is refused with the same
        // toast.
        click(form, R.id.button2);
        assertEquals("Please enter no. of days", Backend.lastToast());
        type(form, R.id.no_of_days, "0");
        click(form, R.id.button2);
        assertEquals("Please enter no. of days", Backend.lastToast());
        assertEquals(0, sent("insurance", "traveltype").size());

        type(form, R.id.no_of_days, "5");
        send(form, "Send");
        Backend.thankYou(home, "Your enquiry has been sent successfully!", CustomerHomeFragment.class);
        form = open(R.id.travel_insurance);
        ((Spinner) form.findViewById(R.id.travel_type_spn)).setSelection(1);
        // Spinner position 1, chosen just above, is stored as Multi Trip, where the first row kept
        // Single Trip.
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.country), "Swi", 0);
        type(form, R.id.depart_date, "10 Jun 2030");
        type(form, R.id.return_date, "30 Jun 2030");
        type(form, R.id.no_of_days, "21");
        send(form, "Send");
        Backend.thankYou(home, "Your enquiry has been sent successfully!", CustomerHomeFragment.class);
        assertEquals(Arrays.asList("Single Trip Thailand 2030-03-05 2030-03-09 5", "Multi Trip Switzerland 2030-06-10 2030-06-30 21"),
                sent("insurance", "traveltype", "travelcountry", "departure_date", "return_date", "no_of_days"));
    }

    @Test
    public void enquiriesLeftBeforeTheirRepliesAreStoredQuietly() throws Exception {
        login(Roles.ROLE_CUSTOMER);
        // The passport form is posted with its default type, and the confirmation is then answered
        // while leaving.
        click(open(R.id.passport), R.id.button2);
        answerAndLeave("Yes");

        View form = open(R.id.visa);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.autocompleteCity), "Japan", 0);
        type(form, R.id.from_date, "05 Mar 2030");
        type(form, R.id.to_date, "20 Mar 2030");
        click(form, R.id.button2);
        answerAndLeave("Send");

        form = open(R.id.travel_insurance);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.country), "Thai", 0);
        type(form, R.id.depart_date, "05 Mar 2030");
        type(form, R.id.return_date, "09 Mar 2030");
        type(form, R.id.no_of_days, "5");
        click(form, R.id.button2);
        answerAndLeave("Send");

        // Replies held during answerAndLeave are delivered now, to forms that are gone, and each
        // enquiry still stores exactly one row.
        Backend.waitForReplies();
        assertEquals(Arrays.asList("Normal"), sent("passport", "passporttype"));
        assertEquals(Arrays.asList("Japan"), sent("visa", "visacountry"));
        assertEquals(Arrays.asList("Thailand"), sent("insurance", "travelcountry"));
        // No dialog is left showing once the replies reach the forms that were left.
        assertFalse(Backend.lastDialog().isShowing());
    }

    /**
     * Answers the showing dialog and goes Back while the server holds the reply, so that the reply
     * comes to a form that is gone.
     */
    private void answerAndLeave(String answer) throws Exception {
        // The form fragment is read before answering, while it is still the one in the container.
        final Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Backend.answerAndLeave(home, screen, answer);
    }
}
