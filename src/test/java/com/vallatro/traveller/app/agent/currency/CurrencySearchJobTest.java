/*
 * Runs the agent currency Buy flow under Robolectric against the backend that Backend prepares.
 * One agent posts twelve NZD selling offers and one THB offer through the API. A second agent then
 * goes from the home tile through the Buy tab, a currency tile and the amount dialog to a
 * CurrencySearch. The test checks that an amount of zero is rejected. It then checks that the NZD
 * results arrive as a first page of ten rows and grow to all twelve after scrolling, and it
 * enquires on the last offer. A THB search must return the single THB offer, which is enquired as
 * well.
 */
package com.vallatro.traveller.app.agent.currency;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.currency.Result;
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

/** Job: an agent searches other agents' currency selling offers from the Buy tiles, pages through them and enquires one. */
@RunWith(RobolectricTestRunner.class)
public class CurrencySearchJobTest {

    private AgentHomeFragmentActivity home;
    /**
     * Set in the test once the second agent logs in; enquire() reads it, so it must be assigned
     * before the first enquiry.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    /** Posts a selling offer as the given agent and returns its id in the store. */
    private String post(String agent, String currency, String amount) throws Exception {
        // Only currency, amount and agent vary, so offers can be told apart by currency and amount
        // alone.
        ServiceGenerator.getApi().currencyPost("1", currency, amount, "50", "2038-11-01", agent, "2").execute();
        // Reads the newest stored currency record, so the ids in nzd follow the order in which the
        // offers were posted.
        return Backend.latest("currency").get("id");
    }

    /** Home -> currency tile -> Buy tab -> the currency's tile -> amount -> Send; returns what Send started. */
    private Intent send(int tile, String amount) {
        home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        Backend.press(home.findViewById(R.id.currency_exchange));
        Fragment exchange = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Opens the tile on the first child fragment of the exchange screen, which the flow treats
        // as the Buy tab.
        Backend.press(exchange.getChildFragmentManager().getFragments().get(0).getView().findViewById(tile));
        ((EditText) Backend.lastDialog().findViewById(R.id.enter_amount_editext)).setText(amount);
        Backend.lastDialog().findViewById(R.id.send_button).performClick();
        // Returns null when Send started nothing, which the zero-amount check relies on.
        return shadowOf(home).getNextStartedActivity();
    }

    private CurrencySearch search(int tile, String amount) {
        Intent started = send(tile, amount);
        assertEquals(CurrencySearch.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started intents, so the search activity is built by hand from
        // the same intent that Send produced.
        return Robolectric.buildActivity(CurrencySearch.class, started).setup().get();
    }

    /** Taps Enquire on the row at position and checks the next-service dialog and the enquirer's stored history. */
    private void enquire(CurrencySearch search, int position, String offerId) throws Exception {
        RecyclerView list = search.currencySearchRecyclerView;
        // A holder exists only for rows that have been laid out, so the list is scrolled and the
        // looper idled before findViewHolderForAdapterPosition.
        list.scrollToPosition(position);
        Backend.idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.enquiry_button).performClick();
        Backend.waitForToast("You enquire has been sent successfully!");
        Backend.clickInDialog("Yes");
        assertEquals(AgentHomeFragmentActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        String enquiry = Backend.enquiry("currency", offerId, me);
        List<String> history = new ArrayList<>();
        for (com.vallatro.traveller.DTO.services.currency.Result r : ServiceGenerator.getApi().getCurrencyServiceHistory(me, "1").execute().body().getResult()) history.add(r.getId());
        assertTrue(history.contains(enquiry));
    }

    @Test
    public void sellingOffersPageAndOneIsEnquired() throws Exception {
        String poster = Backend.login(Roles.ROLE_AGENT, "Ravi").getId();
        final List<String> nzd = new ArrayList<>();
        // Posts amounts 100, 200 and so on up to 1200, so nzd.get(11) is the id of the 1200 offer.
        for (int i = 1; i <= 12; i++) nzd.add(post(poster, "NZD", String.valueOf(100 * i)));
        String thb = post(poster, "THB", "900");
        me = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();

        // An amount of "0" must start nothing and show the invalid-amount toast.
        assertNull(send(R.id.currency_exchange_nzd, "0"));
        assertEquals("Please enter valid amount", Backend.lastToast());

        final CurrencySearch search = search(R.id.currency_exchange_nzd, "500");
        // Twelve offers exist, but the first load must hold exactly ten rows.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.currencies.size() == 10;
            }
        });
        // Scrolling to row 9, the last row of the first page, makes the list load the rest; the
        // wait ends once every posted NZD id is present.
        search.currencySearchRecyclerView.scrollToPosition(9);
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> ids = new ArrayList<>();
                for (Result r : search.currencies) ids.add(r.getId());
                return ids.containsAll(nzd);
            }
        });
        // The row of the last NZD offer is found by its id rather than assumed, and every row is
        // checked to be NZD, so the THB offer never shows up here.
        int row = 0;
        for (Result r : search.currencies) {
            assertEquals("NZD", r.getCurrencyname());
            if (r.getId().equals(nzd.get(11))) row = search.currencies.indexOf(r);
        }
        enquire(search, row, nzd.get(11));

        final CurrencySearch other = search(R.id.currency_exchange_thb, "900");
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return other.currencies.size() == 1;
            }
        });
        // The row must show the amount and the currency together as "900 THB".
        assertNotNull(Backend.find(other.getWindow().getDecorView(), "900 THB"));
        enquire(other, 0, thb);
    }
}
