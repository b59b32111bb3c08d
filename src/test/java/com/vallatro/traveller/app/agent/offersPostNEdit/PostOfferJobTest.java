/*
 * Drives an agent through the Post Offer menu under Robolectric and posts flight, hotel, car and
 * currency offers. Each case checks two things: the toast a form shows when it refuses, and the
 * rows the test server stores for the logged-in user. setUp calls Backend.server() and then logs
 * an agent in. Each test reaches a form through postMenu and open, fills it with Backend's pick
 * and type helpers, and posts through postAndClose or postAwayAndClose. Several cases press Home
 * between the click and the reply to check that the reply still closes the screen.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.car.PostCarActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.PostFlightActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.PostOneWayOffer;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.PostRoundWayOffer;
import com.vallatro.traveller.app.agent.offersPostNEdit.hotel.PostHotelActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static com.vallatro.traveller.Backend.assertFields;
import static com.vallatro.traveller.Backend.click;
import static com.vallatro.traveller.Backend.next;
import static com.vallatro.traveller.Backend.rows;
import static com.vallatro.traveller.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15, 22-26: an agent opens the Post Offer menu and posts flight, hotel, car and currency offers. */
@RunWith(RobolectricTestRunner.class)
public class PostOfferJobTest {

    /**
     * Id of the agent logged in by setUp; every rows lookup passes it, so only this agent's posts
     * are counted.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        // The returned user's id is what the later row lookups filter on.
        userId = Backend.login(Roles.ROLE_AGENT, "Kiran").getId();
    }

    /**
     * Builds a fresh agent home through setup, taps its Post Offer tile and returns the menu
     * activity that tap started, as built by next.
     */
    private static PostHomeActivity postMenu() {
        AgentHomeFragmentActivity home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        Backend.press(home.findViewById(R.id.post_offer));
        return next(home, PostHomeActivity.class);
    }

    /**
     * Finds the button anywhere in the menu's window, clicks it and returns the screen it started,
     * so one menu can open several screens in turn.
     */
    private static <T extends Activity> T open(PostHomeActivity menu, int button, Class<T> cls) {
        click(menu.getWindow().getDecorView(), button);
        return next(menu, cls);
    }

    /**
     * Builds a new menu on every call, for tests that need only one screen from each menu.
     */
    private static <T extends Activity> T open(int button, Class<T> cls) {
        return open(postMenu(), button, cls);
    }

    /**
     * Always takes suggestion 0 for the typed prefix, for example "Del" in the from field; the id
     * must name an AutoCompleteTextView or the cast throws.
     */
    private static void pick(View root, int id, String typed) throws Exception {
        Backend.pick((AutoCompleteTextView) root.findViewById(id), typed, 0);
    }

    /** Clicks the post button and waits for the screen to close on the server's reply. */
    private static void postAndClose(View form, Activity screen, String toast) throws Exception {
        // R.id.button2 is the post button on every offer form used here.
        click(form, R.id.button2);
        Backend.closes(screen, toast);
    }

    /** As postAndClose, with the Home key pressed before the reply. */
    private static void postAwayAndClose(View form, Activity screen, String toast) throws Exception {
        // The button is clicked directly and Home is pressed before closes waits for the reply, so
        // the reply reaches a stopped screen.
        form.findViewById(R.id.button2).performClick();
        pressHome(screen);
        Backend.closes(screen, toast);
    }

    /** The Home key: the screen pauses, saves its state and stops. */
    private static void pressHome(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, save and stop run in the order the platform uses when the user leaves with Home;
        // the new Bundle only gives the save step somewhere to write.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnSaveInstanceState(screen, new Bundle());
        instrumentation.callActivityOnStop(screen);
    }

    @Test
    public void postMenuOpensEachPostScreen() {
        // One menu serves all four buttons, and each screen's action bar title shows which form
        // opened.
        PostHomeActivity menu = postMenu();
        assertEquals("Post Flight Offer", open(menu, R.id.post_flight_ticket_offer, PostFlightActivity.class).getSupportActionBar().getTitle());
        assertEquals("Post Hotel Offer", open(menu, R.id.post_hotel_offer, PostHotelActivity.class).getSupportActionBar().getTitle());
        assertEquals("Post Car Offer", open(menu, R.id.post_cars_offer, PostCarActivity.class).getSupportActionBar().getTitle());
        assertEquals("Post Currency", open(menu, R.id.post_currency_exchange_offer, PostCurrencyActivity.class).getSupportActionBar().getTitle());
    }

    @Test
    public void postsOneWayAndRoundTripFlightOffers() throws Exception {
        PostFlightActivity screen = open(R.id.post_flight_ticket_offer, PostFlightActivity.class);
        // The flight screen holds both a one-way and a round-trip fragment, and each one is filled
        // through its own view.
        View one = Backend.fragment(screen.getSupportFragmentManager(), PostOneWayOffer.class).getView();
        pick(one, R.id.from_location, "Del");
        pick(one, R.id.to_location, "Mum");
        pick(one, R.id.delayText_airline, "IndiGo");
        type(one, R.id.depart_date, "05 Mar 2030");
        type(one, R.id.expiry_date, "06 Mar 2030");
        type(one, R.id.amount, "4500");
        // Every field except the ticket count is set, so the refusal names that field and no row
        // is stored.
        click(one, R.id.button2);
        assertEquals("Please enter total number of tickets", Backend.lastToast());
        assertEquals(0, rows("flight", userId).size());
        type(one, R.id.no_of_tickets, "3");
        // With tickets set to 3 the post goes through and the screen closes with the success
        // toast.
        postAndClose(one, screen, "Your post has been sent successfully!");
        // Typed dates come back in ISO form, so "05 Mar 2030" becomes "2030-03-05". Cities come
        // back as stored numbers, not the typed text, and an agent post carries recordtype 2.
        assertFields(rows("flight", userId).get(0), "recordtype", "2", "tourtype", "Domestic",
                "routetype", "One Way", "fromcity", "1", "tocity", "2", "airline", "IndiGo", "departdate", "2030-03-05",
                "no_of_tickets", "3", "ticket_expiry_date", "2030-03-06", "ticket_amount", "4500");

        screen = open(R.id.post_flight_ticket_offer, PostFlightActivity.class);
        View round = Backend.fragment(screen.getSupportFragmentManager(), PostRoundWayOffer.class).getView();
        // Choosing international before filling the form makes the stored tourtype International.
        click(round, R.id.international_radio);
        pick(round, R.id.from_location, "Ben");
        pick(round, R.id.to_location, "Che");
        // The prefix "Emi" picks a suggestion stored as "Emirates", so the airline is saved under
        // the picked name, not the typed prefix.
        pick(round, R.id.delayText_airline, "Emi");
        type(round, R.id.depart_date, "10 Apr 2030");
        type(round, R.id.return_date, "20 Apr 2030");
        type(round, R.id.no_of_tickets, "2");
        type(round, R.id.expiry_date, "15 Apr 2030");
        type(round, R.id.amount, "30000");
        // An expiry of 15 Apr falls before the 20 Apr return, so the post is refused and the count
        // stays at the 1 row left by the one-way post.
        click(round, R.id.button2);
        assertEquals("Expiry date cannot be less than Return date", Backend.lastToast());
        assertEquals(1, rows("flight", userId).size());
        type(round, R.id.expiry_date, "25 Apr 2030");
        // 25 Apr falls after the return date, so this post is accepted even though Home is pressed
        // before the reply.
        postAwayAndClose(round, screen, "Your post has been sent successfully!");
        // The round trip is expected as the second row, after the one-way post.
        assertFields(rows("flight", userId).get(1), "recordtype", "2", "tourtype", "International",
                "routetype", "Round Trip", "fromcity", "3", "tocity", "4", "airline", "Emirates", "departdate", "2030-04-10",
                "returndate", "2030-04-20", "no_of_tickets", "2", "ticket_expiry_date", "2030-04-25", "ticket_amount", "30000");
    }

    /**
     * A picked suggestion counts only while its text is unchanged: retyping a field after a pick
     * makes each form ask for a new pick.
     */
    @Test
    public void picksAreDroppedWhenTheirTextChanges() throws Exception {
        PostCarActivity car = open(R.id.post_cars_offer, PostCarActivity.class);
        View form = car.getWindow().getDecorView();
        pick(form, R.id.from_location, "Pun");
        pick(form, R.id.to_location, "Mum");
        // Nagpur is typed over the picked Pune, so the journey check fails even though both fields
        // hold text.
        type(form, R.id.from_location, "Nagpur");
        click(form, R.id.button2);
        assertEquals("Please select your journey", Backend.lastToast());

        PostHotelActivity hotel = open(R.id.post_hotel_offer, PostHotelActivity.class);
        form = hotel.getWindow().getDecorView();
        type(form, R.id.hotel_name, "Sea View");
        pick(form, R.id.location_city, "Pun");
        // Goa replaces the picked city the same way, so the hotel form asks for a city again.
        type(form, R.id.location_city, "Goa");
        click(form, R.id.button2);
        assertEquals("Please select city", Backend.lastToast());

        PostFlightActivity screen = open(R.id.post_flight_ticket_offer, PostFlightActivity.class);
        View one = Backend.fragment(screen.getSupportFragmentManager(), PostOneWayOffer.class).getView();
        pick(one, R.id.from_location, "Del");
        pick(one, R.id.to_location, "Mum");
        // Typing a full airport label into the field is still not a pick.
        type(one, R.id.to_location, "Goa (GOI)");
        click(one, R.id.button2);
        assertEquals("Please select your location", Backend.lastToast());
        View round = Backend.fragment(screen.getSupportFragmentManager(), PostRoundWayOffer.class).getView();
        pick(round, R.id.from_location, "Del");
        pick(round, R.id.to_location, "Mum");
        // Switching to international after the picks and then retyping both fields still leaves no
        // valid pick.
        click(round, R.id.international_radio);
        type(round, R.id.from_location, "Dubai (DXB)");
        type(round, R.id.to_location, "London (LHR)");
        click(round, R.id.button2);
        assertEquals("Please select your location", Backend.lastToast());
    }

    /**
     * Posts both flight forms and destroys the screen before either reply is handled. The test
     * passes when waiting for the replies throws nothing and both rows are stored.
     */
    @Test
    public void flightFormsLeftBeforeTheirRepliesStayQuiet() throws Exception {
        PostHomeActivity menu = postMenu();
        click(menu.getWindow().getDecorView(), R.id.post_flight_ticket_offer);
        // The screen is built through its own controller from the started intent, rather than
        // through next, so the test can drive pause, stop and destroy itself.
        ActivityController<PostFlightActivity> screen = Robolectric.buildActivity(PostFlightActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        View one = Backend.fragment(screen.get().getSupportFragmentManager(), PostOneWayOffer.class).getView();
        View round = Backend.fragment(screen.get().getSupportFragmentManager(), PostRoundWayOffer.class).getView();
        // Only the round-trip form has a return date, so it is set once, before the loop fills the
        // fields both forms share.
        type(round, R.id.return_date, "05 Mar 2030");
        for (View form : new View[]{one, round}) {
            pick(form, R.id.from_location, "Del");
            pick(form, R.id.to_location, "Mum");
            // The airline is typed, not picked, in both forms, and the two stored rows show that
            // typing is enough for these posts.
            type(form, R.id.delayText_airline, "IndiGo");
            type(form, R.id.depart_date, "05 Mar 2030");
            type(form, R.id.no_of_tickets, "3");
            type(form, R.id.expiry_date, "06 Mar 2030");
            type(form, R.id.amount, "4500");
        }
        // The first post's reply stays pending while the second post goes out.
        one.findViewById(R.id.button2).performClick();
        Backend.server(); // opens the click guard again without running the looper, which would take the first reply
        round.findViewById(R.id.button2).performClick();
        // Both replies are still pending when the screen is torn down.
        screen.pause().stop().destroy();
        // The held replies are delivered to the destroyed screen; two rows show that both requests
        // reached the server.
        Backend.waitForReplies();
        assertEquals(2, rows("flight", userId).size());
    }

    @Test
    public void postsDomesticAndInternationalHotelOffers() throws Exception {
        PostHotelActivity screen = open(R.id.post_hotel_offer, PostHotelActivity.class);
        View form = screen.getWindow().getDecorView();
        pick(form, R.id.location_city, "Pun");
        type(form, R.id.check_in_date, "05 May 2030");
        type(form, R.id.check_out_date, "08 May 2030");
        type(form, R.id.adult_textview, "02");
        type(form, R.id.meal_plan, "Breakfast");
        type(form, R.id.amount, "9000");
        type(form, R.id.expiry_date, "09 May 2030");
        // Hotel name is the only field left empty, so it is the one the form refuses.
        click(form, R.id.button2);
        assertEquals("Please enter hotel name", Backend.lastToast());
        assertEquals(0, rows("hotel", userId).size());
        type(form, R.id.hotel_name, "Sea View");
        postAndClose(form, screen, "Your post has been sent successfully!");
        // Untouched fields keep their defaults, rooms "01" and child "00", and a domestic offer
        // stores an empty location.
        assertFields(rows("hotel", userId).get(0), "recordtype", "2", "hoteltype", "Domestic", "location", "",
                "hotelname", "Sea View", "hotelcity", "3", "check_in_date", "2030-05-05", "check_out_date", "2030-05-08",
                "no_of_rooms", "01", "adult", "02", "child", "00", "meal_plan", "Breakfast", "amount", "9000",
                "offer_expiry_date", "2030-05-09");

        screen = open(R.id.post_hotel_offer, PostHotelActivity.class);
        form = screen.getWindow().getDecorView();
        // The international form's extra location pick is stored in location, here as "3".
        click(form, R.id.international_radio);
        pick(form, R.id.location_state_city, "Sing");
        pick(form, R.id.location_city, "Sing");
        type(form, R.id.hotel_name, "Marina Bay");
        type(form, R.id.check_in_date, "01 Jun 2030");
        type(form, R.id.check_out_date, "03 Jun 2030");
        type(form, R.id.no_of_rooms_textview, "02");
        type(form, R.id.adult_textview, "04");
        type(form, R.id.child_textview, "01");
        type(form, R.id.meal_plan, "All meals");
        type(form, R.id.amount, "60000");
        type(form, R.id.expiry_date, "03 Jun 2030");
        postAwayAndClose(form, screen, "Your post has been sent successfully!");
        Map<String, String> row = rows("hotel", userId).get(1);
        assertFields(row, "hoteltype", "International", "location", "3", "hotelname", "Marina Bay",
                "no_of_rooms", "02", "adult", "04", "child", "01", "offer_expiry_date", "2030-06-03");
    }

    @Test
    public void postsCarOffersWithTypedAndPickedTime() throws Exception {
        PostCarActivity screen = open(R.id.post_cars_offer, PostCarActivity.class);
        View form = screen.getWindow().getDecorView();
        pick(form, R.id.from_location, "Pun");
        pick(form, R.id.to_location, "Mum");
        // The prefix "Toyota I" picks a suggestion that is stored as "Toyota Innova".
        pick(form, R.id.car_delay_text, "Toyota I");
        type(form, R.id.pickup_date, "12 Jul 2030");
        // The pickup time is typed as text here and stored exactly as typed.
        type(form, R.id.pickup_time, "9:30 AM");
        type(form, R.id.pickup_point, "Station");
        type(form, R.id.drop_point, "Airport");
        type(form, R.id.expiry_date, "14 Jul 2030");
        type(form, R.id.amount, "3500");
        click(form, R.id.button2);
        assertEquals("Please enter seat capacity", Backend.lastToast());
        assertEquals(0, rows("car", userId).size());
        // Seat capacity was the last missing field; with 6 the post goes through.
        type(form, R.id.seat_size, "6");
        postAndClose(form, screen, "Your post has been sent successfully!");
        assertFields(rows("car", userId).get(0), "recordtype", "2", "fromcity", "3", "tocity", "2",
                "journey_date", "2030-07-12", "pickup_time", "9:30 AM", "pickup_point", "Station", "drop_point", "Airport",
                "seatcapacity", "6", "cartype", "Toyota Innova", "offer_expiry_date", "2030-07-14", "amount", "3500");

        screen = open(R.id.post_cars_offer, PostCarActivity.class);
        form = screen.getWindow().getDecorView();
        pick(form, R.id.from_location, "Del");
        pick(form, R.id.to_location, "Ben");
        // This time the car type is typed in full rather than picked, and it is stored as typed.
        type(form, R.id.car_delay_text, "Tempo Traveller");
        type(form, R.id.pickup_date, "02 Aug 2030");
        // Tapping the time field shows a dialog fragment tagged "Time" instead of accepting text.
        click(form, R.id.pickup_time);
        TimePickerDialog picker = (TimePickerDialog) ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Time")).getDialog();
        // 18:05 in 24-hour form is written to the field as "6:05 PM" once the positive button is
        // pressed.
        picker.updateTime(18, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(form, R.id.pickup_point, "Hotel");
        type(form, R.id.drop_point, "Office");
        type(form, R.id.expiry_date, "03 Aug 2030");
        type(form, R.id.seat_size, "12");
        type(form, R.id.amount, "15000");
        postAwayAndClose(form, screen, "Your post has been sent successfully!");
        assertFields(rows("car", userId).get(1), "fromcity", "1", "tocity", "4", "journey_date", "2030-08-02",
                "pickup_time", "6:05 PM", "cartype", "Tempo Traveller", "seatcapacity", "12");
    }

    /** Taps a currency tile and fills the dialog it opens. */
    private static void fillCurrencyDialog(Activity screen, int tile, String amount, String expiry, String rate) {
        // The tile opens the dialog, which is then fetched as the last one shown; the amount,
        // expiry and rate fields all live in that dialog, not on the screen.
        Backend.press(screen.findViewById(tile));
        View dialog = Backend.lastDialog().getWindow().getDecorView();
        type(dialog, R.id.enter_amount_editext, amount);
        type(dialog, R.id.expiry_date, expiry);
        type(dialog, R.id.rate_for_curr_editext, rate);
    }

    @Test
    public void postsCurrencyOffersFromAgentMenuAndCustomerHome() throws Exception {
        PostCurrencyActivity screen = open(R.id.post_currency_exchange_offer, PostCurrencyActivity.class);
        // Expiry is left empty, so the Post tap is refused and no row is stored.
        fillCurrencyDialog(screen, R.id.currency_exchange_usd, "500", "", "82.5");
        Backend.clickInDialog("Post");
        assertEquals("Please select expiry date", Backend.lastToast());
        assertEquals(0, rows("currency", userId).size());
        // The same dialog stays open after the refusal, so the expiry is typed into it and Post is
        // tapped again.
        type(Backend.lastDialog().getWindow().getDecorView(), R.id.expiry_date, "09 Sep 2030");
        Backend.clickInDialog("Post");
        // Currency posts close with a different toast from the other offer forms.
        Backend.closes(screen, "Your request has been sent successfully!");
        // The USD tile gives currencyname USD and exchangetype 1.
        assertFields(rows("currency", userId).get(0), "recordtype", "2", "exchangetype", "1",
                "currencyname", "USD", "currencyamount", "500", "currencyrate", "82.5", "offer_expiry_date", "2030-09-09");

        // Logging in as a customer switches the user, so the second post is looked up under the
        // customer's id.
        String customerId = Backend.login(Roles.ROLE_CUSTOMER, "Nisha").getId();
        CustomerHomeFragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        Backend.press(home.findViewById(R.id.post_currency_offer));
        screen = next(home, PostCurrencyActivity.class);
        fillCurrencyDialog(screen, R.id.currency_exchange_eur, "200", "10 Oct 2030", "90");
        // Post is found by its label and clicked directly so that Home can be pressed before the
        // reply.
        Backend.find(Backend.lastDialog().getWindow().getDecorView(), "Post").performClick();
        pressHome(screen);
        Backend.closes(screen, "Your request has been sent successfully!");
        // The customer's row is index 0, since it is the first currency post under that id.
        assertFields(rows("currency", customerId).get(0), "recordtype", "2",
                "currencyname", "EUR", "currencyamount", "200", "currencyrate", "90", "offer_expiry_date", "2030-10-10");
    }
}
