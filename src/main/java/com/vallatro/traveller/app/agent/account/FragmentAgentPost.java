/*
 * Shows a row of four image buttons that act as tabs for posted flights, hotels, cars and
 * currency, with a child container below for the matching list fragment. On view creation the
 * flight button is styled as selected and the flights fragment is shown. A touch release on any
 * button resets all four to normal icons and backgrounds, highlights the touched one, and swaps in
 * its fragment through replaceFragment. The child fragment manager is stored in onCreateView, and
 * replaceFragment relies on it.
 */
package com.vallatro.traveller.app.agent.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.app.agent.account.posted.PostedCarFragment;
import com.vallatro.traveller.app.agent.account.posted.PostedCurrencyFragment;
import com.vallatro.traveller.app.agent.account.posted.PostedFlightsFragment;
import com.vallatro.traveller.app.agent.account.posted.PostedHotelFragment;

public class FragmentAgentPost extends Fragment implements View.OnTouchListener {

    @Bind(R.id.flight_post)
    ImageButton flightPost;
    @Bind(R.id.hotel_post)
    ImageButton hotelPost;
    @Bind(R.id.car_post)
    ImageButton carPost;
    @Bind(R.id.currency_post)
    ImageButton currencyPost;

    /**
     * Assigned in onCreateView. replaceFragment dereferences it, so it cannot run before the view
     * is created.
     */
    FragmentManager fragmentManager = null;
    /**
     * Holds only the most recently begun transaction, and each replaceFragment call overwrites it.
     */
    FragmentTransaction transaction = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.agent_post_image_tabs, container, false);
        ButterKnife.bind(this, rootView);

        fragmentManager = getChildFragmentManager();

        // set Image style

        flightPost.setImageResource(R.drawable.ic_flight_blu_icon);
        // This initial highlight matches the fragment shown next, which makes flights the default
        // selected tab.
        flightPost.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));

        replaceFragment(new PostedFlightsFragment());
        setupTouchListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void replaceFragment(Fragment fragment) {
        transaction = fragmentManager.beginTransaction();

        // fragment.toString() serves as both the tag and the back stack name. Because each swap is
        // added to the back stack, pressing back steps through earlier tab choices.
        transaction.replace(R.id.main_container, fragment, fragment.toString());
        transaction.addToBackStack(fragment.toString());
        transaction.commit();
    }

    private void setupTouchListeners() {
        flightPost.setOnTouchListener(this);
        hotelPost.setOnTouchListener(this);
        carPost.setOnTouchListener(this);
        currencyPost.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the release acts, so one press-and-release switches tabs once.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;

        // set default

        flightPost.setImageResource(R.drawable.ic_flight_w_icon);
        flightPost.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        currencyPost.setImageResource(R.drawable.ic_currency_w_icon);
        currencyPost.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        carPost.setImageResource(R.drawable.ic_car_w_icon);
        carPost.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
        hotelPost.setImageResource(R.drawable.ic_hotels_w_icon);
        hotelPost.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

        // After the reset above, only the matched button is re-highlighted, and its fragment
        // replaces the current one in main_container.
        switch (view.getId()) {

            case R.id.flight_post:
                flightPost.setImageResource(R.drawable.ic_flight_blu_icon);
                flightPost.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new PostedFlightsFragment());
                break;

            case R.id.hotel_post:
                hotelPost.setImageResource(R.drawable.ic_hotels_blu_icon);
                hotelPost.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new PostedHotelFragment());
                break;

            case R.id.car_post:
                carPost.setImageResource(R.drawable.ic_car_blu_icon);
                carPost.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new PostedCarFragment());
                break;

            case R.id.currency_post:
                currencyPost.setImageResource(R.drawable.ic_currency_blu_icon);
                currencyPost.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new PostedCurrencyFragment());
                break;
        }
        // Returning false even after handling lets the button's own touch processing, such as its
        // pressed state, still run.
        return false;
    }
}
