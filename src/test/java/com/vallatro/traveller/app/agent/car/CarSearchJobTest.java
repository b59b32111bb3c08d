/*
 * Runs the agent car search under Robolectric against the backend that Backend prepares. Offers
 * are posted straight through the API, and the agent home screen and its car form are driven by
 * hand. The test posts three offers as one agent and logs in as a second agent. It first checks
 * that a form with no pickup point is rejected. It then runs two searches that must each return
 * one specific offer, and enquires on it.
 */
package com.vallatro.traveller.app.agent.car;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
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

/** Job: an agent searches other agents' car offers from the car form and enquires one. */
@RunWith(RobolectricTestRunner.class)
public class CarSearchJobTest {

    /**
     * Both fields are set by form(); search() and the test read them afterwards, so form() must
     * run before any lookup on them.
     */
    private AgentHomeFragmentActivity home;
    private View form;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of every post, login and screen, because all of them use
        // the backend that Backend sets up.
        Backend.server();
    }

    /** Posts a Pune offer on 2038-10-05 as the given agent and returns its id in the store. */
    private String post(String agent, String to, String car) throws Exception {
        // Date, time, pickup and drop are the same values that form() and search() type in, so a
        // stored offer differs from a search only by destination and car.
        ServiceGenerator.getApi().sendCarOfferAgent("3", to, "2038-10-05", "10:30", "Station", "Airport", "6", car, "2038-10-01", "3000", "2", agent).execute();
        // Reads the id of the newest stored car record, so nothing else may post a car offer
        // between the execute above and this line.
        return Backend.latest("car").get("id");
    }

    /** Taps the cars tile on a new agent home and fills the form but for the places, the car and the pickup point. */
    private void form() {
        // Builds a fresh activity on every call and replaces home and form, so each search starts
        // from a new home screen.
        home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        Backend.press(home.findViewById(R.id.cars));
        // The car form is the fragment that pressing the cars tile puts into main_container.
        form = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        ((TextView) form.findViewById(R.id.pickup_date)).setText("05 Oct 2038");
        ((TextView) form.findViewById(R.id.pickup_time)).setText("10:30");
        ((TextView) form.findViewById(R.id.drop_point)).setText("Airport");
        ((TextView) form.findViewById(R.id.passenger_textview)).setText("02");
    }

    /** Fills a new form for Pune -> the city and the car, presses the button and opens the started search. */
    private CarSearch search(String to, String car) throws Exception {
        form();
        ((TextView) form.findViewById(R.id.pickup_point)).setText("Station");
        // Index 0 takes the first suggestion offered for the typed text.
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Pune", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), to, 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.car_delay_text), car, 0);
        form.findViewById(R.id.button2).performClick();
        // Takes the activity that the button started from home and expects it to be a CarSearch.
        final CarSearch search = Backend.next(home, CarSearch.class);
        // Waits for the progress dialog to close so that results is filled before enquire() reads
        // it.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !search.progressDialog.isShowing();
            }
        });
        return search;
    }

    /** Taps Enquire on the only row and checks the next-service dialog and the enquirer's stored history. */
    private void enquire(CarSearch search, String me, String offerId) throws Exception {
        // Exactly one row must remain after filtering by destination and car; the other two posted
        // offers must not appear.
        assertEquals(1, search.results.size());
        assertEquals(offerId, search.results.get(0).getId());
        search.carSearchRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.enquiry_button).performClick();
        // The trailing space belongs to the expected toast text, so it must be kept for the wait
        // to match.
        Backend.waitForToast("Enquiry has been sent successfully! ");
        Backend.clickInDialog("Yes");
        // Answering Yes in the follow-up dialog must start the agent home again.
        assertEquals(AgentHomeFragmentActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        String enquiry = Backend.enquiry("car", offerId, me);
        List<String> history = new ArrayList<>();
        // Collects the ids on history page "1" of the enquirer, which must include the enquiry
        // that the backend stored for this offer.
        for (com.vallatro.traveller.DTO.services.car.Result r : ServiceGenerator.getApi().getCarServiceHistory(me, "1").execute().body().getResult()) history.add(r.getId());
        assertTrue(history.contains(enquiry));
    }

    @Test
    public void carOffersAreSearchedAndEnquired() throws Exception {
        // One agent posts three offers; the second agent's two searches each expect a single
        // match, innova and then city, so the second Honda City offer must match neither search.
        String poster = Backend.login(Roles.ROLE_AGENT, "Ravi").getId();
        String innova = post(poster, "2", "Toyota Innova");
        post(poster, "2", "Honda City");
        String city = post(poster, "1", "Honda City");
        String me = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();
        // form() leaves the pickup point empty, so pressing the button must show a toast and start
        // nothing.
        form();
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Pune", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mumbai", 0);
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please enter pickup point", Backend.lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        CarSearch search = search("Mumbai", "Toyota Innova");
        assertNotNull(Backend.find(search.getWindow().getDecorView(), "Toyota Innova"));
        enquire(search, me, innova);
        // A second search builds a new home, and this time only the Delhi Honda City offer must
        // come back.
        enquire(search("Delhi", "Honda City"), me, city);
    }
}
