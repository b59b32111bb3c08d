/*
 * Tests the hotel enquiry form for customers and agents. home() logs in with a role and builds
 * that role's home activity, and fill() opens the hotels tile and sets every field. send()
 * confirms the form, checks the thank-you and where it lands, then returns the user's newest
 * stored row. userId is shared state that home() resets on each login, so rows are always read for
 * the latest user.
 */
package com.vallatro.traveller.app.customer.hotel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: hotel enquiries, domestic and international, from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class HotelEnquiryJobTest {

    /**
     * Set by home() on every login. After the agent logs in, rows are read for the agent's id.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    @Test
    public void domesticAndInternationalEnquiriesAreStored() throws Exception {
        FragmentActivity home = home(Roles.ROLE_CUSTOMER, CustomerHomeFragmentActivity.class);
        // The meal plan is left empty, so the first send fails on it.
        View form = fill(home, null, "Pun", "");
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please select meal plan", Backend.lastToast());
        assertTrue(Backend.rows("hotel", userId).isEmpty());

        ((TextView) form.findViewById(R.id.meal_plan)).setText("Breakfast");
        ((Spinner) form.findViewById(R.id.ratings_spn)).setSelection(3);
        // A domestic stay stores an empty location, since no country was picked. Dates are stored
        // in yyyy-MM-dd form, ratings position 3 gives 4 Star and price position 1 gives Mid
        // Range.
        Backend.assertFields(send(home, form, CustomerHomeFragment.class), "hoteltype", "Domestic", "location", "", "hotelcity", "3",
                "check_in_date", "2030-03-05", "check_out_date", "2030-03-08", "no_of_rooms", "01", "adult", "02", "child", "",
                "meal_plan", "Breakfast", "pricing_range", "Mid Range", "star_ratings", "4 Star");

        // For an international stay, the country pick fills location with its id.
        form = fill(home, "Thai", "Phu", "All Meals");
        Backend.assertFields(send(home, form, CustomerHomeFragment.class), "hoteltype", "International", "location", "4", "hotelcity", "106",
                "meal_plan", "All Meals");

        // An agent's enquiry ends on the agent's home.
        FragmentActivity agentHome = home(Roles.ROLE_AGENT, AgentHomeFragmentActivity.class);
        // The agent's send must end on AgentHomeFragment; only the city is checked.
        Backend.assertFields(send(agentHome, fill(agentHome, null, "Mys", "Breakfast"), AgentHomeFragment.class), "hotelcity", "5");
    }

    private FragmentActivity home(int role, Class<? extends FragmentActivity> type) throws Exception {
        // Every call logs in under the same name with the given role, and userId follows the
        // latest login.
        userId = Backend.login(role, "Asha").getId();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the form from the home tile and fills it; a country is typed for an international stay. */
    private View fill(FragmentActivity home, String country, String city, String meal) throws Exception {
        Backend.press(home.findViewById(R.id.hotels));
        View form = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // A null country keeps the form on its default, domestic.
        if (country != null) {
            form.findViewById(R.id.international_radio).performClick();
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.location_state_city), country, 0);
        }
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.location_city), city, 0);
        ((TextView) form.findViewById(R.id.check_in_date)).setText("05 Mar 2030");
        ((TextView) form.findViewById(R.id.check_out_date)).setText("08 Mar 2030");
        ((TextView) form.findViewById(R.id.no_of_rooms_textview)).setText("01");
        ((TextView) form.findViewById(R.id.adult_textview)).setText("02");
        ((TextView) form.findViewById(R.id.meal_plan)).setText(meal);
        ((Spinner) form.findViewById(R.id.price_range_spn)).setSelection(1);
        return form;
    }

    /** Sends through the confirmation dialog, closes the thank-you and returns the stored enquiry. */
    private Map<String, String> send(FragmentActivity home, View form, Class<? extends Fragment> landing) throws Exception {
        Backend.idle();
        form.findViewById(R.id.button2).performClick();
        Backend.clickInDialog("Send");
        Backend.thankYou(home, "Your request has been sent successfully!", landing);
        List<Map<String, String>> rows = Backend.rows("hotel", userId);
        // The last row is taken rather than the only one, because the same user may already have
        // rows from earlier sends in this test.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void enquiryLeftBeforeItsReplyIsStoredQuietly() throws Exception {
        FragmentActivity home = home(Roles.ROLE_CUSTOMER, CustomerHomeFragmentActivity.class);
        View form = fill(home, null, "Pun", "Breakfast");
        // Captured before sending, because answerAndLeave needs the screen that is about to be
        // left.
        final Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        Backend.idle();
        form.findViewById(R.id.button2).performClick();
        Backend.answerAndLeave(home, screen, "Send");
        Backend.waitForReplies();
        // Exactly one row is stored despite the user leaving before the reply.
        assertEquals(1, Backend.rows("hotel", userId).size());
        assertFalse(Backend.lastDialog().isShowing());
    }
}
