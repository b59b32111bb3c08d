/*
 * Creates requests through the API, then opens each one's chat from its detail dialog in the
 * home's services list and checks the whole exchange. The desk's message shows with an unread
 * badge, a blank reply is refused, a real one appears at once and reaches the server, and the
 * badge is gone once the chat is closed. chat() holds the shared steps; the tests choose the role
 * and which request kinds to walk. The third test holds the server's monitor so that a chat is
 * still loading when its window is destroyed.
 */
package com.vallatro.traveller.app;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.ChatMessage;
import com.vallatro.traveller.DTO.ChatModel;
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: chat on a request from its detail dialog, for every kind of request, as customer and as agent. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {
    /**
     * Taken from ServiceGenerator before each test, after the backend is set up.
     */
    private Api api;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        api = ServiceGenerator.getApi();
    }

    @Test
    public void customerChatsOnEachKindOfRequest() throws Exception {
        String me = Backend.login(Roles.ROLE_CUSTOMER, "Ravi").getId();
        // Backend.send returns the stored record as a map; its "id" names the request for the chat
        // calls.
        String flight = Backend.send(api.sendOneWayFlightEnquiry("Domestic", "One Way", "1", "2", "2030-03-05", "Morning", "2", "", "", "Economy", "IndiGo", me), "flight").get("id");
        String hotel = Backend.send(api.sendHotelCustomerInquiry("1", "", "3", "2030-03-05", "2030-03-07", "1", "2", "", "", me, "", ""), "hotel").get("id");
        String car = Backend.send(api.sendCarRquestCustomer("1", "2", "2030-03-05", "10:30 AM", "Airport", "Hotel", "Innova", "4", "1", me), "car").get("id");
        String currency = Backend.send(api.currencySellAndBuy("2", "USD", "500", me), "currency").get("id");

        FragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        // One services fragment serves every kind; chat() switches its list with each kind's
        // button.
        Fragment services = Backend.openServices(home);
        chat(home, services, false, R.id.flight_services, "flight", flight, "Ravi");
        chat(home, services, false, R.id.hotel_services, "hotel", hotel, "Ravi");
        chat(home, services, false, R.id.car_services, "car", car, "Ravi");
        chat(home, services, false, R.id.currency_services, "currency", currency, "Ravi");
    }

    @Test
    public void agentChatsOnCurrencyAndCarRequests() throws Exception {
        // The agent's requests carry the agent's own id, so they list in the agent's services.
        String me = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();
        String currency = Backend.send(api.currencySellAndBuy("2", "EUR", "300", me), "currency").get("id");
        String car = Backend.send(api.sendCarRquestCustomer("3", "1", "2030-05-01", "09:00 AM", "Station", "Office", "Dzire", "3", "1", me), "car").get("id");

        FragmentActivity home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        Fragment services = Backend.openServices(home);
        // Only currency and car are walked for the agent.
        chat(home, services, true, R.id.currency_services, "currency", currency, "Kiran");
        chat(home, services, true, R.id.car_services, "car", car, "Kiran");
    }

    @Test
    public void leavingAChatWhileItLoadsClosesItsWaitDialog() throws Exception {
        String me = Backend.login(Roles.ROLE_CUSTOMER, "Ravi").getId();
        // No record is needed back here, only one car request in the list.
        Backend.send(api.sendCarRquestCustomer("1", "2", "2030-03-05", "10:30 AM", "Airport", "Hotel", "Innova", "4", "1", me));
        FragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        Fragment services = Backend.openServices(home);
        Backend.tapService(services, R.id.car_services, false);
        // The row's button opens the detail dialog, and its cancel_btn starts the chat screen.
        Backend.click(Backend.serviceRows(services, 1).getChildAt(0), R.id.button);
        Backend.lastDialog().findViewById(R.id.cancel_btn).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        // The server holds the chat's replies until the user has pressed back.
        synchronized (Backend.server()) {
            ActivityController<ChattingWindowActivity> window = Robolectric.buildActivity(ChattingWindowActivity.class, chat).setup();
            Dialog wait = Backend.lastDialog();
            assertTrue(wait.isShowing());
            window.pause().stop().destroy();
            // Destroying the window must dismiss its dialog, or the dialog would outlive the
            // activity that showed it.
            assertFalse(wait.isShowing());
        }
        // Once the monitor is released the held reply goes out; waiting for it leaves nothing in
        // flight when the test ends.
        Backend.waitForReplies();
    }

    /**
     * The desk writes on the request; the user opens its chat from the detail dialog, reads it (the
     * row's unread badge goes), is refused a blank reply, and sends one the desk then reads.
     */
    private void chat(FragmentActivity home, Fragment services, boolean agent, int button, final String type, final String id,
                      String name) throws Exception {
        // User "0" writes as the desk, so the message counts as unread for this user.
        Backend.send(reply(type, "0", id, "Desk on " + type));
        Backend.tapService(services, button, agent);
        View row = Backend.serviceRows(services, 1).getChildAt(0);
        // The badge counts that one unread desk message.
        assertEquals("1", ((TextView) row.findViewById(R.id.circularTextView)).getText().toString());
        Backend.click(row, R.id.button);
        Backend.lastDialog().findViewById(R.id.cancel_btn).performClick();
        ChattingWindowActivity window = Backend.next(home, ChattingWindowActivity.class);
        final ListView thread = (ListView) window.findViewById(R.id.msgview);
        // The thread loads asynchronously, so the test waits until it is bound and lays out
        // exactly the desk's message.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return thread.getAdapter() != null && thread.getChildCount() == 1;
            }
        });
        assertEquals("Desk on " + type, shown(thread, 0));
        // The desk's message must not be tagged as the user's own.
        assertNotEquals("User", ((ChatMessage) thread.getAdapter().getItem(0)).getSender());

        EditText input = (EditText) window.findViewById(R.id.msg);
        // A reply of spaces only counts as empty: the toast refuses it and the thread still holds
        // one message.
        input.setText("   ");
        window.findViewById(R.id.send).performClick();
        assertEquals("Message should not be empty!", Backend.lastToast());
        assertEquals(1, thread.getAdapter().getCount());

        input.setText("Thanks, " + type + " noted");
        Backend.click(window.findViewById(R.id.send));
        // The sent message shows at once in the second row, before the server has confirmed it.
        assertEquals("Thanks, " + type + " noted", shown(thread, 1));
        // Polls the server's copy of the thread, as the desk sees it, until it holds both
        // messages.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return thread(type, "0", id).size() == 2;
            }
        });
        ChatMessage seen = thread(type, "0", id).get(0);
        assertEquals("Thanks, " + type + " noted", seen.getMessage());
        // The reply is stored under the user's first name.
        assertEquals(name, seen.getSender());
        window.finish();
        // Reopening the list reloads it, and the chat has been read, so the badge must be hidden.
        Backend.tapService(services, button, agent);
        assertEquals(View.GONE, Backend.serviceRows(services, 1).getChildAt(0).findViewById(R.id.circularTextView).getVisibility());
    }

    /**
     * Reads the message text of the i-th laid-out row, which must be on screen.
     */
    private static String shown(ListView thread, int i) {
        return ((TextView) thread.getChildAt(i).findViewById(R.id.message_text)).getText().toString();
    }

    /**
     * Maps a kind to its reply endpoint; any kind other than flight, hotel or car falls to
     * currency.
     */
    private Call<CommonModel> reply(String type, String user, String id, String text) {
        switch (type) {
            case "flight": return api.sendFlightEnquiryChatReply(user, id, text);
            case "hotel": return api.sendHotelEnquiryChatReply(user, id, text);
            case "car": return api.sendCarEnquiryChatReply(user, id, text);
            default: return api.sendCurrencyEnquiryChatReply(user, id, text);
        }
    }

    /** The thread as the server gives it to this user, newest first. */
    private List<ChatMessage> thread(String type, String user, String id) throws Exception {
        Call<ChatModel> call;
        switch (type) {
            case "flight": call = api.getFlightEnquiryChat(user, id); break;
            case "hotel": call = api.getHotelEnquiryChat(user, id); break;
            case "car": call = api.getCarEnquiryChat(user, id); break;
            default: call = api.getCurrencyEnquiryChat(user, id);
        }
        // Runs synchronously on the test thread; a null body would throw here.
        return call.execute().body().getResult();
    }
}
