/*
 * Runs the agent flight search under Robolectric against the backend that Backend prepares. Offers
 * are posted through the API as one agent, then a second agent is logged in and the one-way or
 * round-trip tab of the flight form is filled. Each test checks the started FlightSearch and
 * enquires on a chosen row. The one-way test covers the empty-form toast and paging from ten rows
 * to twelve. The round-trip test checks that the return date decides which offer matches, and that
 * a search with no match shows a no-results dialog.
 */
package com.vallatro.traveller.app.agent.flight;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.flight.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.flight.OneWayFragment;
import com.vallatro.traveller.app.customer.flight.RoundTripFragment;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: an agent searches other agents' flight offers from the flight form, pages through them and enquires one. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchJobTest {

    /**
     * Set by form(), which logs in the searching agent, so every post made by the other agent must
     * happen before form().
     */
    private String me;
    private AgentHomeFragmentActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    /** Posts an offer as the given agent and returns its id in the store. */
    private String post(String agent, String route, String to, String returnDate) throws Exception {
        // A null return date posts a one-way offer; any other value posts a round trip with that
        // return date.
        if (returnDate == null) {
            ServiceGenerator.getApi().sendAgentFlightPostOneWay("Domestic", route, "1", to, "2038-09-17", "Economy", "Air India", "4", "2038-09-10", "5000", agent, "2").execute();
        } else {
            ServiceGenerator.getApi().sendAgentFlightPostRoundWay("Domestic", route, "1", to, "2038-09-17", returnDate, "Economy", "Air India", "4", "2038-09-10", "9000", agent, "2").execute();
        }
        // Takes the id of the newest stored flight record, so it matches the post made just above.
        return Backend.latest("flight").get("id");
    }

    /** Logs in an agent, taps the flight tile on its home and returns the form of the given tab. */
    private View form(int tab) throws Exception {
        me = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();
        home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        Backend.press(home.findViewById(R.id.flight_ticket));
        Fragment flights = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((ViewPager) flights.getView().findViewById(R.id.container)).setCurrentItem(tab);
        Backend.idle();
        return Backend.fragment(flights.getChildFragmentManager(), tab == 0 ? OneWayFragment.class : RoundTripFragment.class).getView();
    }

    /** Fills Delhi -> the given city on 17 Sep 2038, one adult, Air India, presses the button and opens the started search. */
    private FlightSearch search(View form, String to, String returnDate) throws Exception {
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Delhi", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), to, 0);
        ((TextView) form.findViewById(R.id.depart_date)).setText("17 Sep 2038");
        // Only round-trip searches fill the return date; one-way searches leave it untouched.
        if (returnDate != null) ((TextView) form.findViewById(R.id.return_date)).setText(returnDate);
        ((TextView) form.findViewById(R.id.adult_textview)).setText("01");
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.delayText_airline), "Air India", 0);
        form.findViewById(R.id.button2).performClick();
        return Backend.next(home, FlightSearch.class);
    }

    private void waitForRows(final FlightSearch search, final int count) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits on the adapter count, because rows arrive in pages after the activity
                // starts.
                return search.flightSearchRecyclerView.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Taps Enquire on the row at position, confirms, and checks the stored enquiry and the next-service dialog. */
    private void enquire(FlightSearch search, int position, String offerId) throws Exception {
        RecyclerView list = search.flightSearchRecyclerView;
        list.scrollToPosition(position);
        Backend.idle();
        // The first Yes confirms the enquiry; only then does the success toast appear, and the
        // second Yes answers the next-service dialog.
        Backend.click(list.findViewHolderForAdapterPosition(position).itemView, R.id.enquiry_button);
        Backend.clickInDialog("Yes");
        Backend.waitForToast("Your enquiry has been submitted successfully!");
        Backend.clickInDialog("Yes");
        assertEquals(AgentHomeFragmentActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Looks up the stored enquiry for this offer and agent, which must appear on the agent's
        // history page "1".
        String enquiry = Backend.enquiry("flight", offerId, me);
        List<String> history = new ArrayList<>();
        for (com.vallatro.traveller.DTO.services.flight.Result r : ServiceGenerator.getApi().getFlightServiceHistory(me, "1").execute().body().getResult()) history.add(r.getId());
        assertTrue(history.contains(enquiry));
    }

    @Test
    public void oneWayOffersPageAndOneIsEnquired() throws Exception {
        String poster = Backend.login(Roles.ROLE_AGENT, "Ravi").getId();
        String last = null;
        // Twelve offers go to "2" and one to "3"; last keeps the id of the twelfth.
        for (int i = 0; i < 12; i++) last = post(poster, "One Way", "2", null);
        post(poster, "One Way", "3", null);
        View form = form(0);

        // Pressing the button on an untouched form must show a toast and start no activity.
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please select your location", Backend.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        FlightSearch search = search(form, "Mumbai", null);
        // Ten rows arrive first; scrolling to row 9 loads the remaining two, and the count must
        // stop at twelve, which leaves out the offer posted to "3".
        waitForRows(search, 10);
        search.flightSearchRecyclerView.scrollToPosition(9);
        waitForRows(search, 12);
        List<Result> rows = search.flightResults;
        for (Result r : rows) assertEquals("Delhi Mumbai 2038-09-17", r.getFromcityname() + " " + r.getTocityname() + " " + r.getDepartdate());
        // The last posted offer must sit at row 11, the final row.
        assertEquals(last, rows.get(11).getId());
        enquire(search, 11, last);
    }

    @Test
    public void roundTripOfferIsEnquiredAndNoMatchIsTold() throws Exception {
        String poster = Backend.login(Roles.ROLE_AGENT, "Sunil").getId();
        // Two offers differ only by return date, and searching with 24 Sep must return only the
        // second one.
        post(poster, "Round Trip", "4", "2038-09-20");
        String offer = post(poster, "Round Trip", "4", "2038-09-24");

        View form = form(1);
        FlightSearch search = search(form, "Chennai", "24 Sep 2038");
        waitForRows(search, 1);
        assertEquals(offer, search.flightResults.get(0).getId());
        assertNotNull(Backend.find(search.getWindow().getDecorView(), "Chennai"));
        enquire(search, 0, offer);

        // Reuses the same form with a return date that no offer has; the returned search is
        // ignored, and the test waits for the no-results dialog instead.
        search(form, "Chennai", "25 Sep 2038");
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Backend.find(Backend.lastDialog().getWindow().getDecorView(), "There are no inquiries found, Please contact to Admin") != null;
            }
        });
    }
}
