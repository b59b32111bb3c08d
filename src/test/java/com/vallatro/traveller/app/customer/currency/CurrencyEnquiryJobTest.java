/*
 * Drives the customer's currency exchange screen. The home's currency tile opens
 * CurrencyExchangeFragment, a tab selects the Buy or Sell child fragment, and each currency tile
 * there opens an amount dialog whose send button submits. requests() runs the same sequence for
 * either tab: a refused amount, an accepted one that returns to the home screen, then another tile
 * on a new visit, and finally compares the server's currency rows in order. The last test holds
 * the server while backing out, so each reply arrives after its fragment has detached.
 */
package com.vallatro.traveller.app.customer.currency;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 9-10: a customer asks to buy or sell foreign currency from the currency tile's Buy and Sell tabs. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyEnquiryJobTest {

    private CustomerHomeFragmentActivity home;
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        me = Backend.login(Roles.ROLE_CUSTOMER, "Neha").getId();
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    /** Taps the home's currency tile, then the tab, and returns the tab's form. */
    private View tab(int index) {
        // The tile is pressed on every call, so a call made after thankYou starts from the home
        // screen with a fresh exchange fragment.
        Backend.press(home.findViewById(R.id.currency_exchange));
        Fragment exchange = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(exchange instanceof CurrencyExchangeFragment);
        ((TabLayout) exchange.getView().findViewById(R.id.tabs)).getTabAt(index).select();
        // Idles so the selected tab's child fragment is attached before it is looked up.
        Backend.idle();
        // Index 0 means Buy; any other index means Sell.
        return Backend.fragment(exchange.getChildFragmentManager(), index == 0 ? BuyFragment.class : SellFragment.class).getView();
    }

    /** Presses a tile of the form, types the amount and sends the dialog. */
    private void request(View form, int tile, String amount) {
        Backend.press(form.findViewById(tile));
        ((EditText) Backend.lastDialog().findViewById(R.id.enter_amount_editext)).setText(amount);
        // The send button is looked up on the last dialog shown, the one the tile opened.
        Backend.click(Backend.lastDialog().findViewById(R.id.send_button));
    }

    private List<String> sent() throws Exception {
        List<String> rows = new ArrayList<>();
        // Each row is joined as exchangetype, currencyname and currencyamount in the server's row
        // order, e.g. 2 USD 1500 for the Buy tab's 1500.
        for (Map<String, String> r : Backend.rows("currency", me)) rows.add(r.get("exchangetype") + " " + r.get("currencyname") + " " + r.get("currencyamount"));
        return rows;
    }

    /**
     * On the tab, a refused amount sends nothing; then a request from the tile and one from
     * another tile on a new visit come back to the home screen and are stored.
     */
    private void requests(int index, int tile, String refused, String amount, int otherTile, String otherAmount,
                          String... stored) throws Exception {
        View form = tab(index);
        request(form, tile, refused);
        assertEquals("Please enter valid amount", Backend.lastToast());
        // The refused amount shows a toast and stores no row for this user.
        assertEquals(0, sent().size());

        request(form, tile, amount);
        Backend.thankYou(home, "Your request has been sent successfully!", CustomerHomeFragment.class);
        // The second request needs a new visit through tab(), because the first one sent the app
        // back to the home screen.
        request(tab(index), otherTile, otherAmount);
        Backend.thankYou(home, "Your request has been sent successfully!", CustomerHomeFragment.class);
        // stored lists the expected rows in the order they were sent.
        assertEquals(Arrays.asList(stored), sent());
    }

    @Test
    public void buyRequestsAreSentPerTile() throws Exception {
        // An amount of 0 is refused; the Buy tab stores type 2, and a decimal amount such as 250.5
        // is accepted and kept as typed.
        requests(0, R.id.currency_exchange_usd, "0", "1500", R.id.currency_exchange_gbr, "250.5", "2 USD 1500", "2 GBR 250.5");
    }

    @Test
    public void sellRequestsAreSentFromTheSellTab() throws Exception {
        // The non-numeric abc is refused; the Sell tab stores type 1, and the row from the cda
        // tile names CAD.
        requests(1, R.id.currency_exchange_eur, "abc", "800", R.id.currency_exchange_cda, "120", "1 EUR 800", "1 CAD 120");
    }

    @Test
    public void requestsLeftBeforeTheirRepliesAreStoredQuietly() throws Exception {
        // Index 0 runs the Buy tab and 1 the Sell tab, with one USD request each.
        for (int index = 0; index < 2; index++) {
            View form = tab(index);
            // The child fragment is taken before leaving, so its getActivity can be watched after
            // the back press.
            final Fragment screen = Backend.fragment(home.getSupportFragmentManager().findFragmentById(R.id.main_container)
                    .getChildFragmentManager(), index == 0 ? BuyFragment.class : SellFragment.class);
            Backend.press(form.findViewById(R.id.currency_exchange_usd));
            ((EditText) Backend.lastDialog().findViewById(R.id.enter_amount_editext)).setText("300");
            synchronized (Backend.server()) {
                // The send and the back press both happen while the server is held, so the reply
                // can come only after the form is gone.
                Backend.click(Backend.lastDialog().findViewById(R.id.send_button));
                home.onBackPressed();
                // Waits until the form's fragment has detached, shown by getActivity returning
                // null, before the server may answer.
                Backend.waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return screen.getActivity() == null;
                    }
                });
            }
        }
        Backend.waitForReplies();
        // Both requests are stored, the Buy request as type 2 first and then the Sell request as
        // type 1.
        assertEquals(Arrays.asList("2 USD 300", "1 USD 300"), sent());
        // The amount dialog must not be left showing after the late replies.
        assertFalse(Backend.lastDialog().isShowing());
        // After the back presses and late replies, main_container still holds the home fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerHomeFragment);
    }
}
