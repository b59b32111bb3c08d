package com.vallatro.traveller.app.customer.holidays;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: a customer browses the holiday packages from the home tile and enquires one. */
@RunWith(RobolectricTestRunner.class)
public class HolidayEnquiryJobTest {

    private CustomerHomeFragmentActivity home;
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        me = Backend.login(Roles.ROLE_CUSTOMER, "Rohan").getId();
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    /** Taps the holidays tile and waits for the server's packages in the International tab. */
    private RecyclerView packages() throws Exception {
        View tile = home.findViewById(R.id.holidays);
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment holidays = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        final RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment tab = holidays.getChildFragmentManager().findFragmentById(R.id.container);
                if (tab instanceof InternationalFragment) list[0] = (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
                return list[0] != null && list[0].getChildCount() > 0;
            }
        });
        return list[0];
    }

    /** Taps Enquire on the row at position, which shows the package name, and answers the confirm dialog. */
    private void enquire(RecyclerView list, int position, String name, String answer) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) row.findViewById(R.id.holiday_name)).getText().toString());
        row.findViewById(R.id.enquire_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.clickInDialog(answer);
    }

    private List<String> sent() throws Exception {
        List<String> ids = new ArrayList<>();
        synchronized (Backend.server()) {
            for (Map<String, String> r : Backend.server().records("holiday")) {
                if (me.equals(r.get("user_id"))) ids.add(r.get("holiday_id"));
            }
        }
        return ids;
    }

    private void thankYou() throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Backend.lastDialog().isShowing() && Backend.find(Backend.lastDialog().getWindow().getDecorView(), "Thank You!") != null;
            }
        });
        assertEquals("You enquiry has been sent successfully!", Backend.lastToast());
        Backend.clickInDialog("OK");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof CustomerHomeFragment);
    }

    @Test
    public void packagesAreListedAndEnquired() throws Exception {
        RecyclerView list = packages();
        enquire(list, 1, "Singapore Getaway", "No");
        assertEquals(0, sent().size());

        enquire(list, 1, "Singapore Getaway", "Yes");
        thankYou();
        enquire(packages(), 5, "Paris and London", "Yes");
        thankYou();
        assertEquals(Arrays.asList("2", "6"), sent());
    }
}
