package com.vallatro.traveller.app.customer.currency;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    private static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the home's currency tile, then the tab, and returns the tab's form. */
    private View tab(int index) {
        press(home.findViewById(R.id.currency_exchange));
        Fragment exchange = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(exchange instanceof CurrencyExchangeFragment);
        ((TabLayout) exchange.getView().findViewById(R.id.tabs)).getTabAt(index).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : exchange.getChildFragmentManager().getFragments()) {
            if (f.getClass() == (index == 0 ? BuyFragment.class : SellFragment.class)) return f.getView();
        }
        throw new AssertionError("no tab");
    }

    /** Presses a tile of the form, types the amount and sends the dialog. */
    private void request(View form, int tile, String amount) {
        press(form.findViewById(tile));
        ((EditText) Backend.lastDialog().findViewById(R.id.enter_amount_editext)).setText(amount);
        Backend.lastDialog().findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> sent() throws Exception {
        List<String> rows = new ArrayList<>();
        synchronized (Backend.server()) {
            for (Map<String, String> r : Backend.server().records("currency")) {
                if (me.equals(r.get("user_id"))) rows.add(r.get("exchangetype") + " " + r.get("currencyname") + " " + r.get("currencyamount"));
            }
        }
        return rows;
    }

    /** Waits for the thank-you dialog after the success toast, closes it and checks the home screen is back. */
    private void thankYou() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Backend.lastDialog().isShowing() && Backend.find(Backend.lastDialog().getWindow().getDecorView(), "Thank You!") != null;
            }
        });
        assertEquals("Your request has been sent successfully!", Backend.lastToast());
        Backend.clickInDialog("OK");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerHomeFragment);
    }

    @Test
    public void buyRequestsAreSentPerTile() throws Exception {
        View form = tab(0);
        request(form, R.id.currency_exchange_usd, "0");
        assertEquals("Please enter valid amount", Backend.lastToast());
        assertEquals(0, sent().size());

        request(form, R.id.currency_exchange_usd, "1500");
        thankYou();
        request(tab(0), R.id.currency_exchange_gbr, "250.5");
        thankYou();
        assertEquals(Arrays.asList("2 USD 1500", "2 GBR 250.5"), sent());
    }

    @Test
    public void sellRequestsAreSentFromTheSellTab() throws Exception {
        View form = tab(1);
        request(form, R.id.currency_exchange_eur, "abc");
        assertEquals("Please enter valid amount", Backend.lastToast());
        assertEquals(0, sent().size());

        request(form, R.id.currency_exchange_eur, "800");
        thankYou();
        request(tab(1), R.id.currency_exchange_cda, "120");
        thankYou();
        assertEquals(Arrays.asList("1 EUR 800", "1 CAD 120"), sent());
    }
}
