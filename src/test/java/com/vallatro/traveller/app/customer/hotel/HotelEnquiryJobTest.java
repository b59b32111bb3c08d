package com.vallatro.traveller.app.customer.hotel;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: hotel enquiries, domestic and international, from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class HotelEnquiryJobTest {

    private String userId;

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    @Test
    public void domesticAndInternationalEnquiriesAreStored() throws Exception {
        FragmentActivity home = home(Roles.ROLE_CUSTOMER, CustomerHomeFragmentActivity.class);
        View form = fill(home, null, "Pun", "");
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please select meal plan", Backend.lastToast());
        assertTrue(stored().isEmpty());

        ((TextView) form.findViewById(R.id.meal_plan)).setText("Breakfast");
        ((Spinner) form.findViewById(R.id.ratings_spn)).setSelection(3);
        assertRow(send(home, form, CustomerHomeFragment.class), "hoteltype", "Domestic", "location", "", "hotelcity", "3",
                "check_in_date", "2030-03-05", "check_out_date", "2030-03-08", "no_of_rooms", "01", "adult", "02", "child", "",
                "meal_plan", "Breakfast", "pricing_range", "Mid Range", "star_ratings", "4 Star");

        form = fill(home, "Thai", "Phu", "All Meals");
        assertRow(send(home, form, CustomerHomeFragment.class), "hoteltype", "International", "location", "4", "hotelcity", "106",
                "meal_plan", "All Meals");

        // An agent's enquiry ends on the agent's home.
        FragmentActivity agentHome = home(Roles.ROLE_AGENT, AgentHomeFragmentActivity.class);
        assertRow(send(agentHome, fill(agentHome, null, "Mys", "Breakfast"), AgentHomeFragment.class), "hotelcity", "5");
    }

    private FragmentActivity home(int role, Class<? extends FragmentActivity> type) throws Exception {
        userId = Backend.login(role, "Asha").getId();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the form from the home tile and fills it; a country is typed for an international stay. */
    private View fill(FragmentActivity home, String country, String city, String meal) throws Exception {
        View tile = home.findViewById(R.id.hotels);
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View form = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        if (country != null) {
            form.findViewById(R.id.international_radio).performClick();
            Backend.pick((AutoCompleteTextView) form.findViewById(R.id.location_state_city), country, 0);
        }
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.location_city), city, 0);
        ((TextView) form.findViewById(R.id.check_in_date)).setText("05 Mar 2030");
        ((TextView) form.findViewById(R.id.check_out_date)).setText("08 Mar 2030");
        ((TextView) form.findViewById(R.id.no_of_rooms_textview)).setText("01");
        ((TextView) form.findViewById(R.id.adult_textview)).setText("02");
        ((TextView) form.findViewById(R.id.meal_plan)).setText(meal);
        ((Spinner) form.findViewById(R.id.price_range_spn)).setSelection(1);
        return form;
    }

    /** Sends through the confirmation dialog, closes the thank-you and returns the stored enquiry. */
    private Map<String, String> send(FragmentActivity home, View form, Class<? extends Fragment> landing) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button2).performClick();
        Backend.clickInDialog("Send");
        Backend.waitForToast("Your request has been sent successfully!");
        assertNotNull(Backend.find(Backend.lastDialog().getWindow().getDecorView(), "Thank You!"));
        Backend.clickInDialog("OK");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landing.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.main_container)));
        List<Map<String, String>> rows = stored();
        return rows.get(rows.size() - 1);
    }

    private List<Map<String, String>> stored() throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Backend.server().records("hotel")) {
            if (userId.equals(row.get("user_id"))) rows.add(row);
        }
        return rows;
    }

    private static void assertRow(Map<String, String> row, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i], keyValues[i + 1], row.get(keyValues[i]));
        }
    }
}
