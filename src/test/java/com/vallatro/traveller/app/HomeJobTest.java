/*
 * Drives both home activities through every drawer entry and tile. After each step and each Back
 * it checks which fragment fills main_container and which drawer item is checked. It also checks
 * the toolbar's new-message icon against messages written straight into the backend's records, and
 * both answers of the logout dialog. walkHome holds the shared walk; the role tests differ only in
 * the screen classes they pass, listed in the same order as DRAWER.
 */
package com.vallatro.traveller.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentAboutUsFragment;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.agent.account.AgentAccountHomeFragment;
import com.vallatro.traveller.app.agent.offersPostNEdit.PostHomeActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity;
import com.vallatro.traveller.app.customer.CustomerAboutUsFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerPrivacyFragment;
import com.vallatro.traveller.app.customer.account.CustomerAccountHomeFragment;
import com.vallatro.traveller.app.customer.car.CarFragment;
import com.vallatro.traveller.app.customer.currency.CurrencyExchangeFragment;
import com.vallatro.traveller.app.customer.flight.FlightFragment;
import com.vallatro.traveller.app.customer.holidays.HolidaysFragment;
import com.vallatro.traveller.app.customer.hotel.HotelFragment;
import com.vallatro.traveller.app.customer.passport.PassportFragment;
import com.vallatro.traveller.app.customer.travelinsurance.TravelInsuranceFragment;
import com.vallatro.traveller.app.customer.visa.VisaFragment;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2-4: both homes' grid and drawer, the new-message icon, and log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /**
     * Order matters: walkHome pairs each entry with the screen at the same index in the class
     * array a test passes.
     */
    private static final int[] DRAWER = {R.id.nav_aboud_us, R.id.nav_flight_ticket, R.id.nav_holidays, R.id.nav_hotels,
            R.id.nav_currency_exchange, R.id.nav_cars, R.id.nav_privacy_policy, R.id.nav_my_account};
    /**
     * TILES, TILE_SCREENS and TILE_ITEMS are parallel arrays read by one index, so all three must
     * change together.
     */
    private static final int[] TILES = {R.id.flight_ticket, R.id.hotels, R.id.currency_exchange, R.id.cars, R.id.holidays,
            R.id.passport, R.id.visa, R.id.travel_insurance};
    private static final Class<?>[] TILE_SCREENS = {FlightFragment.class, HotelFragment.class, CurrencyExchangeFragment.class,
            CarFragment.class, HolidaysFragment.class, PassportFragment.class, VisaFragment.class, TravelInsuranceFragment.class};
    /** The drawer item each tile checks; passport, visa and insurance have none and leave Home checked. */
    private static final int[] TILE_ITEMS = {R.id.nav_flight_ticket, R.id.nav_hotels, R.id.nav_currency_exchange, R.id.nav_cars,
            R.id.nav_holidays, R.id.nav_home, R.id.nav_home, R.id.nav_home};

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    private static Class<? extends FragmentActivity> homeOf(int role) {
        return role == Roles.ROLE_AGENT ? AgentHomeFragmentActivity.class : CustomerHomeFragmentActivity.class;
    }

    /**
     * The fragment now filling main_container, or null when none is there.
     */
    private static Fragment shown(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static NavigationView drawer(Activity home) {
        return (NavigationView) home.findViewById(R.id.nav_view);
    }

    /** Back, once the shown screen has its replies (a screen cannot take one after it is gone). */
    private static void back(FragmentActivity home) throws Exception {
        Backend.waitForReplies();
        home.onBackPressed();
        // Runs pending main-thread work, so the popped fragment and the drawer check are in place
        // before the asserts.
        Backend.idle();
    }

    private static boolean checked(Activity home, int itemId) {
        return drawer(home).getMenu().findItem(itemId).isChecked();
    }

    /** Every drawer item in turn, then Back through them all, the drawer's check following; then every tile and Back. */
    private static void walkHome(final FragmentActivity home, Class<?> homeScreen, Class<?>[] drawerScreens, int postTile, Class<?> postScreen) throws Exception {
        // Each item opens its screen on top of the last one, which leaves the final item's screen
        // shown.
        for (int i = 0; i < DRAWER.length; i++) {
            Backend.waitForReplies();
            Backend.drawer(home, DRAWER[i]);
            assertTrue(drawerScreens[i].isInstance(shown(home)));
        }
        // Starts at the second-last index because the last item's screen is on top: with eight
        // items the first Back shows index 6 and the eighth shows Home.
        for (int i = DRAWER.length - 2; i >= 0; i--) {
            back(home);
            assertTrue(drawerScreens[i].isInstance(shown(home)));
            assertTrue(checked(home, DRAWER[i]));
            // When Back returns to About Us or Privacy Policy, their toolbar title and summary
            // text are checked too.
            if (DRAWER[i] == R.id.nav_aboud_us) assertShows(home, "About Us", R.string.la_about_summary);
            if (DRAWER[i] == R.id.nav_privacy_policy) assertShows(home, "Privacy Policy", R.string.la_privacy_summary);
        }
        back(home);
        assertTrue(homeScreen.isInstance(shown(home)));
        assertTrue(checked(home, R.id.nav_home));

        // Each tile opens its screen and one Back returns to Home, so tile screens never stack.
        for (int i = 0; i < TILES.length; i++) {
            Backend.press(shown(home).getView().findViewById(TILES[i]));
            assertTrue(TILE_SCREENS[i].isInstance(shown(home)));
            assertTrue(checked(home, TILE_ITEMS[i]));
            back(home);
            assertTrue(homeScreen.isInstance(shown(home)));
            assertTrue(checked(home, R.id.nav_home));
        }
        // The post tile starts an activity instead of a fragment, so it is read as the next
        // started intent.
        Backend.press(shown(home).getView().findViewById(postTile));
        assertEquals(postScreen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        back(home);
        // Back on Home with nothing stacked finishes the activity.
        assertTrue(home.isFinishing());
    }

    private static void assertShows(FragmentActivity home, String title, int textId) {
        assertEquals(title, ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        // Only requires that some view in the fragment shows the summary string.
        assertNotNull(Backend.find(shown(home).getView(), home.getString(textId)));
    }

    @Test
    public void customerHomeOpensEveryScreen() throws Exception {
        Backend.login(Roles.ROLE_CUSTOMER, "Asha");
        CustomerHomeFragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        walkHome(home, CustomerHomeFragment.class, new Class<?>[]{CustomerAboutUsFragment.class, FlightFragment.class,
                HolidaysFragment.class, HotelFragment.class, CurrencyExchangeFragment.class, CarFragment.class,
                CustomerPrivacyFragment.class, CustomerAccountHomeFragment.class}, R.id.post_currency_offer, PostCurrencyActivity.class);
    }

    @Test
    public void agentHomeOpensEveryScreen() throws Exception {
        Backend.login(Roles.ROLE_AGENT, "Vikram");
        AgentHomeFragmentActivity home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        // The agent walk uses the same flight, holidays, hotel, currency, car and privacy screens
        // as the customer; only About Us and My Account differ.
        walkHome(home, AgentHomeFragment.class, new Class<?>[]{AgentAboutUsFragment.class, FlightFragment.class,
                HolidaysFragment.class, HotelFragment.class, CurrencyExchangeFragment.class, CarFragment.class,
                CustomerPrivacyFragment.class, AgentAccountHomeFragment.class}, R.id.post_offer, PostHomeActivity.class);
    }

    private static MenuItem messagesIcon(Activity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.home_actionbar);
    }

    /**
     * The icon depends on a server reply and the menu may not exist yet, so the wait accepts
     * neither a null item nor the wrong visibility.
     */
    private static void waitForIcon(final Activity home, final boolean visible) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return messagesIcon(home) != null && messagesIcon(home).isVisible() == visible;
            }
        });
    }

    /** A flight request (customer) or offer (agent) of the user's, and another user's chat message on it. */
    private static void messageFromAnotherUser(Result other, Result user) throws Exception {
        Api api = ServiceGenerator.getApi();
        // Role ids are kept as strings, so ROLE_AGENT is compared in its string form.
        if (user.getRoleId().equals(Roles.ROLE_AGENT + "")) {
            api.sendAgentFlightPostOneWay("Domestic", "One Way", "1", "2", "2030-03-05", "Economy", "Air India", "5",
                    "2030-03-01", "4500", user.getId(), "2").execute();
        } else {
            api.sendOneWayFlightEnquiry("Domestic", "One Way", "1", "2", "2030-03-05", "Morning", "1", "", "", "Economy",
                    "Air India", user.getId()).execute();
        }
        String recordId = null;
        // Scans the flight table for the user's record; when there are several, the last one
        // listed wins.
        for (Map<String, String> row : Backend.server().records("flight")) {
            if (user.getId().equals(row.get("user_id"))) recordId = row.get("id");
        }
        // The reply is sent as the other user, so it counts as a new message for this user.
        assertTrue(api.sendFlightEnquiryChatReply(other.getId(), recordId, "Any updates?").execute().body().isStatus());
    }

    @Test
    public void newMessagesShowTheIconThatOpensServices() throws Exception {
        for (int role : new int[]{Roles.ROLE_CUSTOMER, Roles.ROLE_AGENT}) {
            // The other user takes the opposite role, so each pass has one customer and one agent.
            Result other = Backend.login(role == Roles.ROLE_AGENT ? Roles.ROLE_CUSTOMER : Roles.ROLE_AGENT, "Other");
            Result user = Backend.login(role, "Asha");
            messageFromAnotherUser(other, user);
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(homeOf(role)).setup();
            FragmentActivity home = controller.get();
            waitForIcon(home, true);

            ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.home_actionbar, 0);
            // Idling the main looper runs the fragment change the icon's action posts.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue((role == Roles.ROLE_AGENT ? AgentAccountHomeFragment.class : CustomerAccountHomeFragment.class).isInstance(shown(home)));
            // The account screen must open on its second page, index 1.
            assertEquals(1, ((ViewPager) shown(home).getView().findViewById(R.id.container)).getCurrentItem());

            // Marks the user's messages read by editing the backend's stored rows directly, with
            // no API call.
            for (Map<String, String> m : Backend.server().records("messages")) {
                if (user.getId().equals(m.get("to_id"))) m.put("read", "1");
            }
            // The test relies on a pause and resume to make the home ask again, which hides the
            // icon.
            controller.pause().resume();
            waitForIcon(home, false);
            // Leaves no reply in flight before the next role's pass.
            Backend.waitForReplies();
        }
    }

    @Test
    public void logoutAsksFirstThenClearsTheLogin() throws Exception {
        // Built on the application context, it reads the login each pass writes.
        SharePreferenceManager<Result> stored = new SharePreferenceManager<>(RuntimeEnvironment.getApplication());
        for (int role : new int[]{Roles.ROLE_CUSTOMER, Roles.ROLE_AGENT}) {
            Backend.login(role, "Asha");
            FragmentActivity home = Robolectric.buildActivity(homeOf(role)).setup().get();
            Backend.drawer(home, R.id.nav_logout);
            // No keeps the login and starts nothing.
            Backend.clickInDialog("No");
            assertNotNull(stored.getUserLoginData(Result.class));
            assertNull(shadowOf(home).getNextStartedActivity());

            Backend.drawer(home, R.id.nav_logout);
            Backend.clickInDialog("Yes");
            assertNull(stored.getUserLoginData(Result.class));
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The login screen starts with FLAG_ACTIVITY_CLEAR_TASK, so Back cannot return to the
            // home.
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        }
    }
}
