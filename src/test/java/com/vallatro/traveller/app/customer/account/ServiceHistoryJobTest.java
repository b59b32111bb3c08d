package com.vallatro.traveller.app.customer.account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: a customer's and an agent's requests listed with names, status and unread count, filtered by status, opened. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryJobTest {
    private Api api;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        api = ServiceGenerator.getApi();
    }

    @Test
    public void customerHistory() throws Exception {
        createRequests(Backend.login(Roles.ROLE_CUSTOMER, "Nina").getId());
        checkHistory(Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get(), false);
    }

    @Test
    public void agentHistory() throws Exception {
        createRequests(Backend.login(Roles.ROLE_AGENT, "Kiran").getId());
        checkHistory(Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get(), true);
    }

    /** Two flights (one In Process, one with an unread message), a Completed hotel, a car and a currency request. */
    private void createRequests(String me) throws Exception {
        send(api.sendOneWayFlightEnquiry("Domestic", "One Way", "1", "2", "2030-03-05", "Morning", "2", "", "", "Economy", "IndiGo", me), "flight");
        send(api.sendFlightEnquiryChatReply("0", latest("flight").get("id"), "Fares attached"), "flight");
        send(api.sendRoundTripFlightEnquiry("International", "Round Trip", "3", "4", "2030-04-01", "2030-04-10", "Evening", "Night", "1", "", "", "Business", "Emirates", me), "flight")
                .put("statusid", "2");
        send(api.sendHotelCustomerInquiry("1", "", "3", "2030-03-05", "2030-03-07", "1", "2", "", "", me, "", ""), "hotel").put("statusid", "4");
        send(api.sendCarRquestCustomer("1", "2", "2030-03-05", "10:30 AM", "Airport", "Hotel", "Innova", "4", "1", me), "car");
        send(api.currencySellAndBuy("2", "USD", "500", me), "currency");
    }

    private void checkHistory(FragmentActivity home, boolean agent) throws Exception {
        Fragment services = openServices(home);
        RecyclerView list = rows(services, 2);
        View round = list.getChildAt(0), oneWay = list.getChildAt(1);
        assertEquals("Bengaluru Chennai Round Trip", text(round, R.id.from_city, R.id.tocity, R.id.one_round_way));
        assertEquals(Color.parseColor("#C32A4C"), badge(round).getCurrentTextColor());
        assertEquals(View.GONE, badge(round).getVisibility());
        assertEquals("Delhi Mumbai One Way 1", text(oneWay, R.id.from_city, R.id.tocity, R.id.one_round_way, R.id.circularTextView));
        assertEquals(View.VISIBLE, badge(oneWay).getVisibility());

        Spinner status = (Spinner) services.getView().findViewById(R.id.spinner_flight_services);
        status.setSelection(2);
        assertEquals("Bengaluru", text(rows(services, 1).getChildAt(0), R.id.from_city));
        status.setSelection(3);
        rows(services, 0);
        status.setSelection(1);
        assertEquals("Delhi", text(rows(services, 1).getChildAt(0), R.id.from_city));

        Dialog details = open(rows(services, 1).getChildAt(0));
        assertEquals("Delhi Mumbai", text(details.getWindow().getDecorView(), R.id.from_city, R.id.to_city));
        details.dismiss();

        tap(services, R.id.hotel_services, agent);
        View hotel = rows(services, 1).getChildAt(0);
        assertEquals("Pune 05 Mar 2030", text(hotel, R.id.location, R.id.check_in_date));
        assertEquals(Color.parseColor("#8DC53F"), badge(hotel).getCurrentTextColor());

        tap(services, R.id.car_services, agent);
        assertEquals("Delhi Mumbai", text(rows(services, 1).getChildAt(0), R.id.from_location, R.id.to_location));

        tap(services, R.id.currency_services, agent);
        View currency = rows(services, 1).getChildAt(0);
        assertEquals("BUY 500   USD", text(currency, R.id.exchange_type, R.id.amount));
        assertEquals("BUY CURRENCY USD", text(open(currency).getWindow().getDecorView(), R.id.currency_buy_or_sell, R.id.currency_name));
    }

    private Map<String, String> send(Call<CommonModel> call, String table) throws Exception {
        assertTrue(call.execute().body().isStatus());
        return latest(table);
    }

    private static Map<String, String> latest(String table) throws Exception {
        List<Map<String, String>> rows = Backend.server().records(table);
        return rows.get(rows.size() - 1);
    }

    /** Drawer "My Account", then the Services tab; returns its fragment. */
    private static Fragment openServices(FragmentActivity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_account, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment account = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        for (Fragment f : account.getChildFragmentManager().getFragments()) {
            if (f != null && f.getView() != null && f.getView().findViewById(R.id.flight_services) != null) return f;
        }
        throw new AssertionError("no Services tab");
    }

    /** Taps a service button: a click on the customer's, a touch on the agent's. */
    private static void tap(Fragment services, int button, boolean agent) {
        View view = services.getView().findViewById(button);
        if (agent) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the shown service list has laid out this many rows. */
    private static RecyclerView rows(final Fragment services, final int count) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment shown = services.getChildFragmentManager().findFragmentById(R.id.main_container);
                list[0] = shown == null || shown.getView() == null ? null : (RecyclerView) shown.getView().findViewById(R.id.recycler_view);
                return list[0] != null && list[0].getAdapter().getItemCount() == count
                        && (count == 0 || list[0].getChildCount() == count);
            }
        });
        return list[0];
    }

    private static Dialog open(View row) {
        row.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Backend.lastDialog();
    }

    private static TextView badge(View row) {
        return (TextView) row.findViewById(R.id.circularTextView);
    }

    private static String text(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(' ').append(((TextView) root.findViewById(id)).getText());
        return b.toString().trim();
    }
}
