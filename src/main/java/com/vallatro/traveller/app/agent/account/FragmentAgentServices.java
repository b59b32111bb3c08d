/*
 * Shows four buttons for flight, hotel, car and currency services, and swaps the matching child
 * fragment into R.id.main_container when one of them is released. onCreateView binds the buttons,
 * highlights flight, loads ServicesAgentFlight and then registers this fragment as the touch
 * listener for all four. onTouch resets every button to its plain icon and background, highlights
 * the touched one and calls replaceFragment. replaceFragment commits the change through the child
 * fragment manager kept in fragmentManager.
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

public class FragmentAgentServices extends Fragment implements View.OnTouchListener {

    @Bind(R.id.flight_services)
    ImageButton flightServices;
    @Bind(R.id.hotel_services)
    ImageButton hotelServices;
    @Bind(R.id.car_services)
    ImageButton carServices;
    @Bind(R.id.currency_services)
    ImageButton currencyServices;
    /**
     * Assigned in onCreateView before replaceFragment first runs; replaceFragment needs it to be
     * set.
     */
    FragmentManager fragmentManager = null;
    /**
     * Holds only the latest transaction; each replaceFragment call begins a new one.
     */
    FragmentTransaction fragmentTransaction = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_agent_service_list, container, false);
        ButterKnife.bind(this, view);

        // A child manager places the service fragments inside this fragment's own views, so
        // R.id.main_container has to exist in customer_agent_service_list.
        fragmentManager = getChildFragmentManager();

        flightServices.setImageResource(R.drawable.ic_flight_blu_icon);
        flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));

        // Flight is the starting selection, and this first replace already adds one back stack
        // entry.
        replaceFragment(new ServicesAgentFlight());

        setTouchListeners();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger-up event switches service. Returning false here and at the end leaves
        // the event unconsumed, so the button still gets its normal press handling.
        if (event.getAction() != MotionEvent.ACTION_UP) return false;

        //reset all icons and backgrounds
        flightServices.setImageResource(R.drawable.ic_flight_w_icon);
        flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

        currencyServices.setImageResource(R.drawable.ic_currency_w_icon);
        currencyServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

        carServices.setImageResource(R.drawable.ic_car_w_icon);
        carServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

        hotelServices.setImageResource(R.drawable.ic_hotels_w_icon);
        hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

        // Chosen by view id. A view with any other id would leave all four buttons reset, with
        // nothing highlighted and no fragment replaced.
        switch (v.getId()) {
            case R.id.flight_services:
                flightServices.setImageResource(R.drawable.ic_flight_blu_icon);
                flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new ServicesAgentFlight());
                break;
            case R.id.hotel_services:
                hotelServices.setImageResource(R.drawable.ic_hotels_blu_icon);
                hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new ServicesAgentHotel());
                break;
            case R.id.car_services:
                carServices.setImageResource(R.drawable.ic_car_blu_icon);
                carServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new ServicesAgentCar());
                break;
            case R.id.currency_services:
                currencyServices.setImageResource(R.drawable.ic_currency_blu_icon);
                currencyServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                replaceFragment(new ServicesAgentCurrency());
                break;

        }
        return false;
    }

    private void setTouchListeners() {

        flightServices.setOnTouchListener(this);
        currencyServices.setOnTouchListener(this);
        carServices.setOnTouchListener(this);
        hotelServices.setOnTouchListener(this);

    }

    /**
     * Replaces whatever is in R.id.main_container and pushes that change onto the back stack,
     * using fragment.toString() as both tag and entry name. Every call adds an entry, even for the
     * service already shown: onCreateView followed by two taps on Hotel leaves three entries.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }


}
