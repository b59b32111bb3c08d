/*
 * Exercises the holiday package list and its enquiry flow. packages() opens the holidays tile and
 * polls until the International tab's list has rows. enquire() confirms a row shows the expected
 * name before tapping Enquire and answering the confirm dialog. sent() reads back the holiday ids
 * the server stored for the logged-in user. A thank-you returns to the customer home, so a test
 * calls packages() again before enquiring a second package.
 */
package com.vallatro.traveller.app.customer.holidays;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import static org.junit.Assert.assertFalse;

/** Job 11: a customer browses the holiday packages from the home tile and enquires one. */
@RunWith(RobolectricTestRunner.class)
public class HolidayEnquiryJobTest {

    private CustomerHomeFragmentActivity home;
    /**
     * User id from login; sent() filters the stored holiday rows by it.
     */
    private String me;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        me = Backend.login(Roles.ROLE_CUSTOMER, "Rohan").getId();
        home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
    }

    /** Taps the holidays tile and waits for the server's packages in the International tab. */
    private RecyclerView packages() throws Exception {
        Backend.press(home.findViewById(R.id.holidays));
        final Fragment holidays = home.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A one-element array, so the anonymous Callable can hand the list out. It is filled only
        // once the child container holds an InternationalFragment.
        final RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment tab = holidays.getChildFragmentManager().findFragmentById(R.id.container);
                if (tab instanceof InternationalFragment) list[0] = (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
                // The wait ends only when the list has child views, not just adapter data, because
                // enquire reads rows through their view holders.
                return list[0] != null && list[0].getChildCount() > 0;
            }
        });
        return list[0];
    }

    /** Taps Enquire on the row at position, which shows the package name, and answers the confirm dialog. */
    private void enquire(RecyclerView list, int position, String name, String answer) {
        // Scrolling first gives the row at this position a bound view holder; without it
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        Backend.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The name check ties each position to a package, so a change in the server's order fails
        // here rather than enquiring the wrong package.
        assertEquals(name, ((TextView) row.findViewById(R.id.holiday_name)).getText().toString());
        Backend.click(row, R.id.enquire_button);
        Backend.clickInDialog(answer);
    }

    private List<String> sent() throws Exception {
        List<String> ids = new ArrayList<>();
        // Ids keep the order in which Backend.rows returns them.
        for (Map<String, String> r : Backend.rows("holiday", me)) ids.add(r.get("holiday_id"));
        return ids;
    }

    @Test
    public void packagesAreListedAndEnquired() throws Exception {
        RecyclerView list = packages();
        // Answering No sends nothing, so no row is stored.
        enquire(list, 1, "Singapore Getaway", "No");
        assertEquals(0, sent().size());

        enquire(list, 1, "Singapore Getaway", "Yes");
        Backend.thankYou(home, "You enquiry has been sent successfully!", CustomerHomeFragment.class);
        enquire(packages(), 5, "Paris and London", "Yes");
        Backend.thankYou(home, "You enquiry has been sent successfully!", CustomerHomeFragment.class);
        // Positions 1 and 5 were stored as holiday ids 2 and 6, in the order they were sent.
        assertEquals(Arrays.asList("2", "6"), sent());
    }

    @Test
    public void enquiryLeftBeforeItsReplyIsStoredQuietly() throws Exception {
        RecyclerView list = packages();
        // Captured before leaving, because answerAndLeave needs the tab fragment that is about to
        // go away.
        final Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager()
                .findFragmentById(R.id.container);
        Backend.click(list.findViewHolderForAdapterPosition(0).itemView, R.id.enquire_button);
        Backend.answerAndLeave(home, screen, "Yes");
        Backend.waitForReplies();
        // The package at position 0 is stored as id 1 even though its screen was gone when the
        // reply arrived.
        assertEquals(Arrays.asList("1"), sent());
        assertFalse(Backend.lastDialog().isShowing());
    }
}
