package com.vallatro.traveller.app.customer.flight;

import android.support.v4.app.Fragment;

import com.vallatro.traveller.activity.CentralTabsFragment;

/**
 * One Way | Round Trip tabs; both tabs get this fragment's arguments (the role).
 */
public class FlightFragment extends CentralTabsFragment {

    public FlightFragment() {
        super("Flight Tickets", "One Way", "Round Trip");
    }

    @Override
    protected Fragment createTab(int position) {
        return position == 0 ? new OneWayFragment() : new RoundTripFragment();
    }
}
