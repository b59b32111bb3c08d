package com.vallatro.traveller.app.customer.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallatro.traveller.activity.CentralTabsFragment;

/**
 * The customer's account: Profile | Services tabs, as AgentAccountHomeFragment for agents.
 */
public class CustomerAccountHomeFragment extends CentralTabsFragment {

    public CustomerAccountHomeFragment() {
        super("My Account", "Profile", "Services");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // "from_actionbar" (the new-messages icon) opens Services; anything else opens Profile.
        if (getArguments().getString("flag").equalsIgnoreCase("from_actionbar")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }
        return rootView;
    }

    @Override
    protected Fragment createTab(int position) {
        return position == 0 ? new CustomerProfileFragment() : new CustomerServicesFragment();
    }
}
