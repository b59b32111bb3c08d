/*
 * Seeds the server with one user's flight, hotel, car and currency requests through the app's
 * Retrofit Api. It then opens the services screen and checks each list's rows, status badge
 * colours, unread counts, status-spinner filtering and detail dialogs. The customer and agent
 * tests share checkHistory; the agent flag is passed on to Backend.tapService. The other tests
 * hold the server object while switching lists or closing the screen, so replies land after their
 * list is gone, and then check that no dialog is left showing.
 */
package com.vallatro.traveller.app.customer.account;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 16: a customer's and an agent's requests listed with names, status and unread count, filtered by status, opened. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHistoryJobTest {
    /**
     * Taken in setUp after the server is started; used only to create the requests that seed the
     * lists.
     */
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

    @Test
    public void agentTapOnAServiceShowsOneList() throws Exception {
        Backend.login(Roles.ROLE_AGENT, "Kiran");
        Fragment services = Backend.openServices(Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get());
        // The child back stack depth before the tap, so one tap can be shown to add exactly one
        // list.
        int lists = services.getChildFragmentManager().getBackStackEntryCount();
        Backend.tapService(services, R.id.hotel_services, true);
        assertEquals(lists + 1, services.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void customerLeavesHistoryBeforeReplies() throws Exception {
        createRequests(Backend.login(Roles.ROLE_CUSTOMER, "Usha").getId());
        ActivityController<CustomerHomeFragmentActivity> screen = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup();
        Fragment services = Backend.openServices(screen.get());
        // The first flight list's reply is let through before the lock, so only the taps below
        // race their replies.
        Backend.waitForReplies();
        // With the server held, each list is left for the next before its reply; the flight list, shown last, keeps its rows.
        synchronized (Backend.server()) {
            // Each tap replaces the previous list before any of their replies can arrive.
            tapEveryService(services);
        }
        Backend.waitForReplies();
        // Two rows show that the flight list, shown last, received both flight requests.
        Backend.serviceRows(services, 2);
        Backend.waitForReplies();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());

        // The app is closed before the replies, and the requests then fail (cancelled).
        synchronized (Backend.server()) {
            tapEveryService(services);
            // The activity goes through pause, stop and destroy while the replies are still held.
            screen.pause().stop().destroy();
            ((OkHttpClient) ServiceGenerator.getRetrofit().callFactory()).dispatcher().cancelAll();
            // The wait happens inside the lock, since the cancelled calls finish without the
            // server answering.
            Backend.waitForReplies();
        }
    }

    private static void tapEveryService(Fragment services) {
        // Flight is tapped last, so the list left on screen is the flight list.
        for (int id : new int[]{R.id.hotel_services, R.id.car_services, R.id.currency_services, R.id.flight_services}) {
            Backend.click(services.getView(), id);
        }
    }

    /** Two flights (one In Process, one with an unread message), a Completed hotel, a car and a currency request. */
    private void createRequests(String me) throws Exception {
        Backend.send(api.sendOneWayFlightEnquiry("Domestic", "One Way", "1", "2", "2030-03-05", "Morning", "2", "", "", "Economy", "IndiGo", me), "flight");
        // The reply is attached to the one-way flight just stored, found as the latest flight
        // record, which gives it the unread count 1 checked later.
        Backend.send(api.sendFlightEnquiryChatReply("0", Backend.latest("flight").get("id"), "Fares attached"));
        // The status spinner's selection 2 later lists only this round trip.
        Backend.send(api.sendRoundTripFlightEnquiry("International", "Round Trip", "3", "4", "2030-04-01", "2030-04-10", "Evening", "Night", "1", "", "", "Business", "Emirates", me), "flight")
                .put("statusid", "2");
        // The hotel's statusid is what checkHistory later sees as the #8DC53F badge colour.
        Backend.send(api.sendHotelCustomerInquiry("1", "", "3", "2030-03-05", "2030-03-07", "1", "2", "", "", me, "", ""), "hotel").put("statusid", "4");
        Backend.send(api.sendCarRquestCustomer("1", "2", "2030-03-05", "10:30 AM", "Airport", "Hotel", "Innova", "4", "1", me), "car");
        // The type value 2 sent here is what the history shows as BUY.
        Backend.send(api.currencySellAndBuy("2", "USD", "500", me), "currency");
    }

    private void checkHistory(FragmentActivity home, boolean agent) throws Exception {
        Fragment services = Backend.openServices(home);
        // serviceRows waits for the given row count; the round trip, created later, is row 0, so
        // the list is newest first.
        RecyclerView list = Backend.serviceRows(services, 2);
        View round = list.getChildAt(0), oneWay = list.getChildAt(1);
        assertEquals("Bengaluru Chennai Round Trip", Backend.texts(round, R.id.from_city, R.id.tocity, R.id.one_round_way));
        // The badge colour is already set even though the badge stays hidden, since the round trip
        // has no unread message.
        assertEquals(Color.parseColor("#C32A4C"), badge(round).getCurrentTextColor());
        assertEquals(View.GONE, badge(round).getVisibility());
        // The trailing 1 is the badge's unread count from the chat reply.
        assertEquals("Delhi Mumbai One Way 1", Backend.texts(oneWay, R.id.from_city, R.id.tocity, R.id.one_round_way, R.id.circularTextView));
        assertEquals(View.VISIBLE, badge(oneWay).getVisibility());

        Spinner status = (Spinner) services.getView().findViewById(R.id.spinner_flight_services);
        // Selection 2 leaves only the round trip, 3 leaves no rows and 1 only the one-way flight,
        // so each position filters by a different status.
        status.setSelection(2);
        assertEquals("Bengaluru", Backend.texts(Backend.serviceRows(services, 1).getChildAt(0), R.id.from_city));
        status.setSelection(3);
        Backend.serviceRows(services, 0);
        status.setSelection(1);
        assertEquals("Delhi", Backend.texts(Backend.serviceRows(services, 1).getChildAt(0), R.id.from_city));

        // Tapping the row's button opens a detail dialog, taken as the last dialog shown.
        Dialog details = open(Backend.serviceRows(services, 1).getChildAt(0));
        assertEquals("Delhi Mumbai", Backend.texts(details.getWindow().getDecorView(), R.id.from_city, R.id.to_city));
        details.dismiss();

        Backend.tapService(services, R.id.hotel_services, agent);
        View hotel = Backend.serviceRows(services, 1).getChildAt(0);
        // The hotel's check-in date, sent as 2030-03-05, is shown as 05 Mar 2030.
        assertEquals("Pune 05 Mar 2030", Backend.texts(hotel, R.id.location, R.id.check_in_date));
        assertEquals(Color.parseColor("#8DC53F"), badge(hotel).getCurrentTextColor());

        Backend.tapService(services, R.id.car_services, agent);
        // The car's from and to values 1 and 2 show as Delhi and Mumbai, like the one-way flight
        // sent with the same values.
        assertEquals("Delhi Mumbai", Backend.texts(Backend.serviceRows(services, 1).getChildAt(0), R.id.from_location, R.id.to_location));

        Backend.tapService(services, R.id.currency_services, agent);
        View currency = Backend.serviceRows(services, 1).getChildAt(0);
        assertEquals("BUY 500   USD", Backend.texts(currency, R.id.exchange_type, R.id.amount));
        assertEquals("BUY CURRENCY USD", Backend.texts(open(currency).getWindow().getDecorView(), R.id.currency_buy_or_sell, R.id.currency_name));
    }

    /**
     * Taps the row's button and returns the dialog it opened.
     */
    private static Dialog open(View row) {
        Backend.click(row, R.id.button);
        return Backend.lastDialog();
    }

    private static TextView badge(View row) {
        return (TextView) row.findViewById(R.id.circularTextView);
    }
}
