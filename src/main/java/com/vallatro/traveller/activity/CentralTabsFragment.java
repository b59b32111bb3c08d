/*
 * Abstract holder that shows a fixed set of tabs in a ViewPager with a TabLayout strip above it; a
 * subclass passes its title and tab labels to the constructor and builds each tab's fragment in
 * createTab. The pager adapter calls createTab per position as pages are needed and copies the
 * holder's own arguments onto every tab. The tabTitles array supplies both the tab count and the
 * labels, so its length fixes how many tabs exist.
 */
package com.vallatro.traveller.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallatro.traveller.R;

/**
 * A tab holder in the pattern of AgentAccountHomeFragment: every tab gets this fragment's
 * arguments (the role), and the action bar shows the holder's title.
 */
public abstract class CentralTabsFragment extends CentralFragment {

    private final String title;
    /**
     * Its length is the tab count and each entry is the label at that index, so createTab must
     * handle every index from 0 to length minus 1.
     */
    private final String[] tabTitles;
    protected ViewPager viewPager;

    protected CentralTabsFragment(String title, String... tabTitles) {
        this.title = title;
        this.tabTitles = tabTitles;
    }

    /** A new fragment for the tab at this position. */
    protected abstract Fragment createTab(int position);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pager_fragments_layout, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.container);
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity, so they are created and torn down with it.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = createTab(position);
                // Each tab gets the holder's arguments, so a role put there by the caller reaches
                // every tab without the subclass passing it on.
                fragment.setArguments(getArguments());
                return fragment;
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, so the
        // adapter has to be set before this call.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onResume() {
        // The title is set again on every resume so it comes back after another screen has changed
        // it; the host must be a CentralActivity or the cast fails.
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle(title);
    }
}
