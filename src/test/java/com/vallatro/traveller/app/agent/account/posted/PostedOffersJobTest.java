/*
 * Seeds the backend with one agent's posted offers of every type, then checks that agent's Post
 * tab. It covers the list each type button shows, the status spinner's filter, the unread badges,
 * and the edit screens and currency dialog reached from a row. Rows are found by the text they
 * show. The records kept from setUp are read back after each edit, to check both the fields that
 * changed and those that must stay put. Every list change first waits for the previous list's
 * reply. An edit goes row button, details dialog, Edit, then Update.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.agent.account.AgentAccountHomeFragment;
import com.vallatro.traveller.app.agent.account.FragmentAgentPost;
import com.vallatro.traveller.app.agent.offersPostNEdit.car.EditCarActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.EditRoundWayOffer;
import com.vallatro.traveller.app.agent.offersPostNEdit.hotel.EditHotelActivity;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.Callable;

import static com.vallatro.traveller.Backend.assertFields;
import static com.vallatro.traveller.Backend.text;
import static com.vallatro.traveller.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 27-31: an agent lists its posted offers by type and status, and edits them from the list. */
@RunWith(RobolectricTestRunner.class)
public class PostedOffersJobTest {

    /**
     * Set by openPostTab and read by edit to take the activity that a row's Edit starts.
     */
    private ActivityController<AgentHomeFragmentActivity> home;
    /**
     * Each holds the record the server stored for one offer. Tests change statusid and
     * exchangetype through them before the list loads, and assertFields reads the edited values
     * back through them.
     */
    private Map<String, String> oneWay, roundTrip, hotel, hotelAbroad, car, car2, usd, eur;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        Api api = ServiceGenerator.getApi();
        // Another agent's flight offer, which must not appear in Kiran's list.
        String other = Backend.login(Roles.ROLE_AGENT, "Ravi").getId();
        api.sendAgentFlightPostOneWay("Domestic", "One Way", "5", "6", "2030-03-01", "Economy", "GoAir", "4", "2030-03-01", "4000", other, "2").execute();
        // Logged in last, Kiran is the user the home screens show, and every offer below is his.
        String me = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();
        // A flight request rather than an offer; it is not among the posted flights either, since
        // the flight list shows only two rows.
        api.sendOneWayFlightEnquiry("Domestic", "One Way", "1", "2", "2030-03-05", "Morning", "01", "", "", "Economy", "IndiGo", me).execute();
        // Two of each type: flights differ by route and tour type, hotels by domestic and
        // international, cars by journey, currencies by name.
        oneWay = post("flight", api.sendAgentFlightPostOneWay("Domestic", "One Way", "1", "2", "2030-03-05", "Economy", "IndiGo", "3", "2030-03-05", "4500", me, "2"));
        roundTrip = post("flight", api.sendAgentFlightPostRoundWay("International", "Round Trip", "3", "4", "2030-04-10", "2030-04-20", "Business", "Emirates", "2", "2030-04-25", "30000", me, "2"));
        hotel = post("hotel", api.sendHotelAgentPost("Domestic", "", "Sea View", "3", "2030-05-05", "2030-05-08", "01", "02", "00", "9000", "Deluxe", "2030-05-09", "Breakfast", me, "2"));
        hotelAbroad = post("hotel", api.sendHotelAgentPost("International", "3", "Marina Bay", "104", "2030-06-01", "2030-06-03", "02", "04", "01", "60000", "Suite", "2030-06-03", "All meals", me, "2"));
        car = post("car", api.sendCarOfferAgent("3", "2", "2030-07-12", "9:30 AM", "Station", "Airport", "6", "Toyota Innova", "2030-07-12", "3500", "2", me));
        car2 = post("car", api.sendCarOfferAgent("1", "4", "2030-08-02", "6:05 PM", "Hotel", "Office", "12", "Tempo Traveller", "2030-08-03", "15000", "2", me));
        usd = post("currency", api.currencyPost("1", "USD", "500", "82.5", "2030-09-09", me, "2"));
        eur = post("currency", api.currencyPost("1", "EUR", "200", "90", "2030-10-10", me, "2"));
    }

    /** Sends the call and returns the record the server stored for it. */
    private static Map<String, String> post(String table, retrofit2.Call<?> call) throws Exception {
        // Backend.latest reads the newest row of the table, so each call must finish before the
        // next one is sent.
        call.execute();
        return Backend.latest(table);
    }

    /** Drawer My Account, tab Post (once the Profile tab, which it unloads, has its reply): the posted flights list. */
    private FragmentAgentPost openPostTab() throws Exception {
        // Builds a new home on each call; the field keeps it for edit.
        home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup();
        Backend.drawer(home.get(), R.id.nav_my_account);
        AgentAccountHomeFragment account = Backend.fragment(home.get().getSupportFragmentManager(), AgentAccountHomeFragment.class);
        Backend.waitForReplies();
        ((TabLayout) account.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        Backend.idle();
        // The Post tab's fragment is taken from the account screen's child manager, not from the
        // activity's.
        return Backend.fragment(account.getChildFragmentManager(), FragmentAgentPost.class);
    }

    /** The list of the posted fragment FragmentAgentPost shows. */
    private static RecyclerView shown(FragmentAgentPost post) {
        // Each type's list is a fragment in FragmentAgentPost's own main_container; this reads the
        // RecyclerView inside whichever one is there now.
        return (RecyclerView) post.getChildFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.recycler_view);
    }

    /** The shown list, once it shows this many rows. */
    private static RecyclerView list(FragmentAgentPost post, final int rows) throws Exception {
        // The adapter count and the laid-out children must both match, so a rows of 0 waits for an
        // empty list.
        final RecyclerView list = shown(post);
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
        return list;
    }

    /** Presses a type's button once the shown list has its reply (it cannot take one after it is gone). */
    private static RecyclerView show(FragmentAgentPost post, int button, int rows) throws Exception {
        Backend.waitForReplies();
        Backend.press(post.getView().findViewById(button));
        return list(post, rows);
    }

    /** Picks a status in the shown list's spinner (0 All, 1 New, 2 In Process, 3 Completed). */
    private static RecyclerView filter(FragmentAgentPost post, int status, int rows) throws Exception {
        // The spinner is looked for under the list's parent view.
        spinner((View) shown(post).getParent()).setSelection(status);
        return list(post, rows);
    }

    /**
     * Depth-first search that returns the first Spinner it meets, or null when the tree holds
     * none.
     */
    private static Spinner spinner(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinner(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits for the replies, then until a row of the shown list shows this text. A currency row
     * takes its new values before its request is sent, so the text alone does not tell that the
     * reply is in.
     */
    private static void waitForRow(final FragmentAgentPost post, final String text) throws Exception {
        Backend.waitForReplies();
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(shown(post), text);
            }
        });
    }

    /** The row showing this text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, and the first row showing the text is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (Backend.find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    private static boolean shows(RecyclerView list, String text) {
        return row(list, text) != null;
    }

    /** Row button -> details dialog -> Edit: builds the edit screen it starts. */
    private <T extends Activity> T edit(RecyclerView list, String rowText, Class<T> cls) {
        // row gives null when no row shows the text, and the click then fails.
        Backend.click(row(list, rowText), R.id.button);
        Backend.clickInDialog("Edit");
        // Backend.next takes the activity that the Edit press started from the home.
        return Backend.next(home.get(), cls);
    }

    /** Clicks Update and checks the message that refuses the form. */
    private static void refuses(Activity screen, String message) {
        Backend.click(screen.findViewById(R.id.button2));
        // The refusal comes without a server round trip, so the toast is read straight after the
        // click.
        assertEquals(message, Backend.lastToast());
    }

    /** Clicks Update and waits for the screen to close on the server's reply. */
    private static void update(Activity screen) throws Exception {
        screen.findViewById(R.id.button2).performClick();
        // closes waits for the reply and this exact toast.
        Backend.closes(screen, "Your Post offer is updated successfully");
    }

    @Test
    public void listsOwnOffersByTypeAndStatus() throws Exception {
        // statusid 4 files the round trip under Completed (index 3), and 2 files the Pune car
        // under In Process (index 2).
        roundTrip.put("statusid", "4");
        car.put("statusid", "2");
        FragmentAgentPost post = openPostTab();
        RecyclerView flights = list(post, 2);
        assertTrue(shows(flights, "Delhi"));
        assertTrue(shows(flights, "Bengaluru"));
        // Completed holds only the round trip, New only the one-way flight, and In Process no
        // flight at all.
        assertTrue(shows(filter(post, 3, 1), "Bengaluru"));
        assertTrue(shows(filter(post, 1, 1), "Delhi"));
        filter(post, 2, 0);

        RecyclerView cars = show(post, R.id.car_post, 2);
        assertTrue(shows(cars, "Delhi"));
        // Among cars, In Process holds only the Pune car, and Completed none.
        assertTrue(shows(filter(post, 2, 1), "Pune"));
        filter(post, 3, 0);

        RecyclerView hotels = show(post, R.id.hotel_post, 2);
        assertTrue(shows(hotels, "Pune"));
        assertTrue(shows(hotels, "Singapore"));
        RecyclerView currencies = show(post, R.id.currency_post, 2);
        // Currency rows show the amount, three spaces, then the code.
        assertTrue(shows(currencies, "500   USD"));
        assertTrue(shows(currencies, "200   EUR"));
    }

    @Test
    public void editsOneWayAndRoundTripFlightOffers() throws Exception {
        RecyclerView flights = list(openPostTab(), 2);
        EditRoundWayOffer screen = edit(flights, "Delhi", EditRoundWayOffer.class);
        // The stored 2030-03-05 shows as "05 Mar 2030", and a one-way offer hides the return date.
        assertEquals("05 Mar 2030", text(screen, R.id.depart_date));
        assertEquals(View.GONE, screen.findViewById(R.id.return_date).getVisibility());
        type(screen, R.id.amount, "");
        refuses(screen, "Please enter amount");
        // The refused form left the stored amount as it was.
        assertEquals("4500", oneWay.get("ticket_amount"));
        type(screen, R.id.amount, "4200");
        type(screen, R.id.no_of_tickets, "5");
        update(screen);
        // Besides the two edits, every other field must come back unchanged, so the update has to
        // resend the whole offer.
        assertFields(oneWay, "ticket_amount", "4200", "no_of_tickets", "5", "routetype", "One Way", "tourtype", "Domestic",
                "fromcity", "1", "tocity", "2", "departdate", "2030-03-05", "airline", "IndiGo", "ticket_expiry_date", "2030-03-05");

        screen = edit(flights, "Bengaluru", EditRoundWayOffer.class);
        assertEquals("20 Apr 2030", text(screen, R.id.return_date));
        // Dates typed as "22 Apr 2030" are stored as 2030-04-22.
        type(screen, R.id.return_date, "22 Apr 2030");
        type(screen, R.id.expiry_date, "26 Apr 2030");
        update(screen);
        assertFields(roundTrip, "returndate", "2030-04-22", "ticket_expiry_date", "2030-04-26", "routetype", "Round Trip",
                "tourtype", "International", "fromcity", "3", "tocity", "4", "airclass", "Business", "ticket_amount", "30000");
    }

    @Test
    public void editsDomesticAndInternationalHotelOffers() throws Exception {
        RecyclerView hotels = show(openPostTab(), R.id.hotel_post, 2);
        EditHotelActivity screen = edit(hotels, "Pune", EditHotelActivity.class);
        assertEquals("Sea View", text(screen, R.id.hotel_name));
        type(screen, R.id.check_out_date, "04 May 2030");
        // 04 May is before the 05 May check-in, so Update is refused and the record keeps
        // 2030-05-08.
        refuses(screen, "Check-Out date cannot be less than Check-In date");
        assertEquals("2030-05-08", hotel.get("check_out_date"));
        type(screen, R.id.check_out_date, "09 May 2030");
        type(screen, R.id.amount, "9500");
        update(screen);
        assertFields(hotel, "check_out_date", "2030-05-09", "amount", "9500", "hotelname", "Sea View", "hoteltype", "Domestic",
                "location", "", "hotelcity", "3", "check_in_date", "2030-05-05", "type_of_rooms", "Deluxe", "offer_expiry_date", "2030-05-09");

        screen = edit(hotels, "Singapore", EditHotelActivity.class);
        // The international hotel shows its location by name in location_state_city.
        assertEquals("Singapore", text(screen, R.id.location_state_city));
        type(screen, R.id.hotel_name, "Marina Bay Sands");
        // Room counts stay two-digit strings, as they are stored.
        type(screen, R.id.no_of_rooms_textview, "03");
        update(screen);
        assertFields(hotelAbroad, "hotelname", "Marina Bay Sands", "no_of_rooms", "03", "hoteltype", "International",
                "location", "3", "hotelcity", "104", "type_of_rooms", "Suite", "amount", "60000");
    }

    @Test
    public void editsCarOffersAndTheListReloads() throws Exception {
        FragmentAgentPost post = openPostTab();
        RecyclerView cars = show(post, R.id.car_post, 2);
        EditCarActivity screen = edit(cars, "Pune", EditCarActivity.class);
        assertEquals("Toyota Innova", text(screen, R.id.car_delay_text));
        type(screen, R.id.amount, "");
        refuses(screen, "Please enter amount");
        assertEquals("3500", car.get("amount"));
        type(screen, R.id.amount, "3800");
        // The pickup time is stored exactly as typed.
        type(screen, R.id.pickup_time, "10:00 AM");
        update(screen);
        assertFields(car, "amount", "3800", "pickup_time", "10:00 AM", "fromcity", "3", "tocity", "2",
                "journey_date", "2030-07-12", "cartype", "Toyota Innova", "offer_expiry_date", "2030-07-12");

        screen = edit(cars, "Delhi", EditCarActivity.class);
        type(screen, R.id.pickup_date, "03 Aug 2030");
        type(screen, R.id.seat_size, "10");
        update(screen);
        assertFields(car2, "journey_date", "2030-08-03", "seatcapacity", "10", "cartype", "Tempo Traveller", "fromcity", "1", "tocity", "4");

        // Pausing and resuming the home reloads the car list, which must then show both edits.
        home.pause().resume();
        waitForRow(post, "10:00 AM");
        waitForRow(post, "03 Aug 2030");
    }

    /** Types into a suggestion field of the screen and picks the first suggestion. */
    private static void pick(Activity screen, int id, String typed) throws Exception {
        // Index 0 picks the first suggestion for the typed text.
        Backend.pick((AutoCompleteTextView) screen.findViewById(id), typed, 0);
    }

    /** As update, with the Home key (pause, saved state, stop) pressed before the reply. */
    private static void updateAfterHome(Activity screen) throws Exception {
        // The click sends the request; the Home key steps follow before any reply is handled.
        screen.findViewById(R.id.button2).performClick();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnSaveInstanceState(screen, new Bundle());
        instrumentation.callActivityOnStop(screen);
        // The screen must still close with the success toast after it has been stopped.
        Backend.closes(screen, "Your Post offer is updated successfully");
    }

    @Test
    public void editScreensSendWhatTheyShowAndCloseAfterHome() throws Exception {
        FragmentAgentPost post = openPostTab();
        RecyclerView flights = list(post, 2);
        EditRoundWayOffer flight = edit(flights, "Bengaluru", EditRoundWayOffer.class);
        // Picking a suggestion sets the city id; the record gets "13" from the first match for
        // "Dub".
        pick(flight, R.id.from_location, "Dub");
        type(flight, R.id.delayText_airline, "Qatar Airways");
        updateAfterHome(flight);
        assertFields(roundTrip, "fromcity", "13", "tocity", "4", "airline", "Qatar Airways", "tourtype", "International");
        flight = edit(flights, "Delhi", EditRoundWayOffer.class);
        // After switching to international, codes typed without a picked suggestion leave no city
        // chosen, so Update is refused.
        Backend.click(flight.findViewById(R.id.international_radio));
        type(flight, R.id.from_location, "Dubai (DXB)");
        type(flight, R.id.to_location, "London (LHR)");
        refuses(flight, "Please select your location");

        RecyclerView cars = show(post, R.id.car_post, 2);
        EditCarActivity car = edit(cars, "Pune", EditCarActivity.class);
        type(car, R.id.from_location, "Nagpur");
        refuses(car, "Please select your journey");
        // Text typed without a pick is refused; picking a suggestion then makes the form valid.
        pick(car, R.id.from_location, "Del");
        type(car, R.id.car_delay_text, "Honda City");
        updateAfterHome(car);
        assertFields(this.car, "fromcity", "1", "tocity", "2", "cartype", "Honda City");

        EditHotelActivity hotel = edit(show(post, R.id.hotel_post, 2), "Singapore", EditHotelActivity.class);
        type(hotel, R.id.location_city, "Phuket");
        refuses(hotel, "Please select city");
        // After the refusal for typed text, the pick restores a valid city, and hotelcity stays
        // 104.
        pick(hotel, R.id.location_city, "Sing");
        updateAfterHome(hotel);
        assertFields(hotelAbroad, "hotelcity", "104", "location", "3", "hoteltype", "International");
    }

    @Test
    public void editsCurrencyOffersInTheEditDialog() throws Exception {
        FragmentAgentPost post = openPostTab();
        RecyclerView currencies = show(post, R.id.currency_post, 2);
        // Currency offers are edited in a dialog over the list instead of in a separate screen.
        Backend.click(row(currencies, "500   USD"), R.id.button);
        Backend.clickInDialog("Edit");
        View dialog = Backend.lastDialog().getWindow().getDecorView();
        // The dialog opens with the stored expiry and rate.
        assertEquals("09 Sep 2030", text(dialog, R.id.expiry_date));
        assertEquals("82.5", text(dialog, R.id.rate_for_curr_editext));
        type(dialog, R.id.expiry_date, "");
        Backend.clickInDialog("Update");
        assertEquals("Please select expiry date", Backend.lastToast());
        // The refused update left the stored expiry unchanged.
        assertEquals("2030-09-09", usd.get("offer_expiry_date"));
        type(dialog, R.id.expiry_date, "15 Sep 2030");
        type(dialog, R.id.enter_amount_editext, "650");
        Backend.clickInDialog("Update");
        waitForRow(post, "650   USD");
        assertEquals("Your Post offer is updated successfully", Backend.lastToast());
        // The rate, left untouched, keeps 82.5.
        assertFields(usd, "currencyamount", "650", "offer_expiry_date", "2030-09-15", "currencyrate", "82.5", "currencyname", "USD");

        Backend.click(row(currencies, "200   EUR"), R.id.button);
        Backend.clickInDialog("Edit");
        dialog = Backend.lastDialog().getWindow().getDecorView();
        type(dialog, R.id.enter_amount_editext, "250");
        // Here both amount and rate change, and the untouched expiry keeps 2030-10-10.
        type(dialog, R.id.rate_for_curr_editext, "91");
        Backend.clickInDialog("Update");
        waitForRow(post, "250   EUR");
        assertFields(eur, "currencyamount", "250", "currencyrate", "91", "offer_expiry_date", "2030-10-10");
    }

    /** The row's unread badge: its count, or null while it is hidden. */
    private static String badge(View row) {
        TextView badge = (TextView) row.findViewById(R.id.circularTextView);
        // A hidden badge gives null whatever text it holds.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    @Test
    public void rowsShowTheirUnreadCountsAndABuyOfferStaysBuyWhenEdited() throws Exception {
        Api api = ServiceGenerator.getApi();
        // User "0" replies on one flight, one car and one currency offer, so each of these has one
        // unread message.
        Backend.send(api.sendFlightEnquiryChatReply("0", oneWay.get("id"), "Seats left?"));
        Backend.send(api.sendCarEnquiryChatReply("0", car.get("id"), "AC car?"));
        Backend.send(api.sendCurrencyEnquiryChatReply("0", usd.get("id"), "Rate today?"));
        roundTrip.put("statusid", "4");
        // eur moves to Completed and gets exchangetype 2, which the edit below must keep.
        eur.put("statusid", "4");
        eur.put("exchangetype", "2");
        FragmentAgentPost post = openPostTab();
        list(post, 2);
        // Each filter shows one row: the holder that hid the badge of a row with none shows the next one's.
        assertNull(badge(filter(post, 3, 1).getChildAt(0)));
        assertEquals("1", badge(filter(post, 1, 1).getChildAt(0)));

        RecyclerView cars = show(post, R.id.car_post, 2);
        // Only the Pune car got a reply.
        assertEquals("1", badge(row(cars, "Pune")));
        assertNull(badge(row(cars, "Delhi")));

        show(post, R.id.currency_post, 2);
        assertNull(badge(filter(post, 3, 1).getChildAt(0)));
        assertEquals("1", badge(filter(post, 1, 1).getChildAt(0)));
        // Back to All, which shows both currencies, before editing eur.
        RecyclerView currencies = filter(post, 0, 2);
        Backend.click(row(currencies, "200   EUR"), R.id.button);
        Backend.clickInDialog("Edit");
        type(Backend.lastDialog().getWindow().getDecorView(), R.id.enter_amount_editext, "250");
        Backend.clickInDialog("Update");
        waitForRow(post, "250   EUR");
        // The edit sent only a new amount, and exchangetype must still be 2.
        assertFields(eur, "currencyamount", "250", "exchangetype", "2");
    }

    @Test
    public void oneTapOnATypeShowsOneList() throws Exception {
        FragmentAgentPost post = openPostTab();
        list(post, 2);
        // Each type tap pushes one list onto the child back stack, so one tap must add exactly one
        // entry.
        int lists = post.getChildFragmentManager().getBackStackEntryCount();
        show(post, R.id.hotel_post, 2);
        assertEquals(lists + 1, post.getChildFragmentManager().getBackStackEntryCount());
    }
}
