/*
 * Hosts a three-tab pager for the agent account screen. It inflates the layout, attaches a
 * TabPagerAdapter built on the child fragment manager to the ViewPager, and links the TabLayout so
 * the tab labels come from getPageTitle. The "flag" argument picks the starting tab. The same
 * arguments bundle is handed to each tab fragment the adapter creates. onResume sets the hosting
 * activity's action bar title.
 */
package com.vallatro.traveller.app.agent.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralFragment;

public class AgentAccountHomeFragment extends CentralFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pager_fragments_layout, container, false);
        // Binding here is paired with the unbind in onDestroyView.
        ButterKnife.bind(this, rootView);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getChildFragmentManager());

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.container);
        viewPager.setAdapter(tabAdapter);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // This runs after setAdapter so the tabs are built from the adapter's count and titles.
        tabLayout.setupWithViewPager(viewPager);

        // The match ignores case. "from_actionbar" opens the Services tab (index 1), and any other
        // value opens Profile (index 0).
        if (getArguments().getString("flag").equalsIgnoreCase("from_actionbar")) {
            viewPager.setCurrentItem(1);
        } else {
            viewPager.setCurrentItem(0);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The title is set on each resume, so it is restored when the user comes back to this screen.
     * The hosting activity must be a CentralActivity or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("My Account");
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when a page has no existing fragment. Each tab gets
         * this host fragment's arguments.
         */
        @Override
        public Fragment getItem(int position) {

            Fragment  fragment = null;

            switch (position) {
                case 0:

                fragment = new FragmentAgentProfile();
                fragment.setArguments(getArguments());
                break;

                case 1: 

                fragment = new FragmentAgentServices();
                fragment.setArguments(getArguments());
                break;

                case 2:

                fragment = new FragmentAgentPost();
                fragment.setArguments(getArguments());
                break;

            }

            return fragment;
        }

        /**
         * The count must match the positions 0 to 2 handled in getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String tabTitle = null;

            switch (position) {
                case 0:
                    tabTitle = "Profile";
                break;

                case 1:
                    tabTitle = "Services";
                break;

                case 2:
                    tabTitle = "Post";
                break;

            }
            return tabTitle;
        }
    }
}
