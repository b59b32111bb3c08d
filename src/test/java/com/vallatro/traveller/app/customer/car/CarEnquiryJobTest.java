package com.vallatro.traveller.app.customer.car;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: a customer sends a car enquiry from the home tile. */
@RunWith(RobolectricTestRunner.class)
public class CarEnquiryJobTest {

    private String userId;
    private AppCompatActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        userId = Backend.login(Roles.ROLE_CUSTOMER, "Asha").getId();
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    @Test
    public void carEnquiryIsStored() throws Exception {
        View tile = home.findViewById(R.id.cars);
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View form = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();

        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.from_location), "Pun", 0);
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.to_location), "Mum", 0);
        ((TextView) form.findViewById(R.id.pickup_date)).setText("05 Mar 2030");
        form.findViewById(R.id.pickup_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) Backend.lastDialog();
        picker.updateTime(10, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please enter pickup point", Backend.lastToast());
        assertTrue(stored().isEmpty());

        ((TextView) form.findViewById(R.id.pickup_point)).setText("Shivaji Nagar");
        ((TextView) form.findViewById(R.id.drop_point)).setText("Airport");
        Backend.pick((AutoCompleteTextView) form.findViewById(R.id.car_delay_text), "Innova", 0);
        ((TextView) form.findViewById(R.id.passenger_textview)).setText("04");
        form.findViewById(R.id.button2).performClick();
        Backend.clickInDialog("Send");
        Backend.waitForToast("Car enquiry has been sent successfully!");
        assertNotNull(Backend.find(Backend.lastDialog().getWindow().getDecorView(), "Thank You!"));
        Backend.clickInDialog("OK");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerHomeFragment);

        List<Map<String, String>> rows = stored();
        assertEquals(1, rows.size());
        String[] expected = {"fromcity", "3", "tocity", "2", "journey_date", "2030-03-05", "pickup_time", "10:30 AM",
                "pickup_point", "Shivaji Nagar", "drop_point", "Airport", "cartype", "Toyota Innova", "passengers", "04",
                "recordtype", "1"};
        for (int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i], expected[i + 1], rows.get(0).get(expected[i]));
        }
    }

    private List<Map<String, String>> stored() throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Backend.server().records("car")) {
            if (userId.equals(row.get("user_id"))) rows.add(row);
        }
        return rows;
    }
}
