/*
 * Shows four tab buttons for flight, hotel, car and currency service history, and places the
 * matching list fragment in the main_container area. onCreateView binds the buttons, highlights
 * the flight tab and shows the flight list first. After that, each button click goes through
 * onClick, which resets the look of every button, highlights the clicked one and passes a new
 * fragment to replaceFragment. Child fragments go through this fragment's own child fragment
 * manager, so replaceFragment works only after onCreateView has stored that manager.
 */
package com.vallatro.traveller.app.customer.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.R;

/**
 * Hosts the customer's service history tabs (flight, hotel, car, currency)
 * and swaps the matching child fragment in when a tab is clicked.
 */
public class CustomerServicesFragment extends Fragment implements View.OnClickListener {

  @Bind(R.id.flight_services)
  ImageButton flightServices;
  @Bind(R.id.hotel_services)
  ImageButton hotelServices;
  @Bind(R.id.car_services)
  ImageButton carServices;
  @Bind(R.id.currency_services)
  ImageButton currencyServices;

  FragmentManager fragmentManager = null;
  /**
   * Holds the transaction that the latest replaceFragment call builds; each call begins a fresh
   * one.
   */
  FragmentTransaction fragmentTransaction = null;


  public CustomerServicesFragment() {
    // Required empty public constructor
  }


  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.customer_agent_service_list, container, false);
    // The four button fields stay null until this binding runs, so it has to come before any use
    // of them below.
    ButterKnife.bind(this, view);
    // Must be set before replaceFragment runs just below, because replaceFragment calls
    // beginTransaction on it.
    fragmentManager = getChildFragmentManager();

    flightServices.setImageResource(R.drawable.ic_flight_blu_icon);
    flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));

    // No click has happened yet to run onClick, so the first tab's highlight and list are set up
    // directly here.
    replaceFragment(new ServicesFlight());
    setClickListeners();

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the button fields are null until the next onCreateView binds them again.
    ButterKnife.unbind(this);
  }

  @Override
  public void onClick(View v) {
    // Every button is first reset to its white icon and normal background, so after the switch
    // only the clicked button stays highlighted. A click on the tab that is already active still
    // builds a new fragment.
    flightServices.setImageResource(R.drawable.ic_flight_w_icon);
    flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
    currencyServices.setImageResource(R.drawable.ic_currency_w_icon);
    currencyServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
    carServices.setImageResource(R.drawable.ic_car_w_icon);
    carServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
    hotelServices.setImageResource(R.drawable.ic_hotels_w_icon);
    hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

    switch (v.getId()) {
      case R.id.flight_services:
        flightServices.setImageResource(R.drawable.ic_flight_blu_icon);
        flightServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
        replaceFragment(new ServicesFlight());
        break;
      case R.id.hotel_services:
        hotelServices.setImageResource(R.drawable.ic_hotels_blu_icon);
        hotelServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
        replaceFragment(new ServicesHotel());
        break;
      case R.id.car_services:
        carServices.setImageResource(R.drawable.ic_car_blu_icon);
        carServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
        replaceFragment(new ServicesCar());
        break;
      case R.id.currency_services:
        currencyServices.setImageResource(R.drawable.ic_currency_blu_icon);
        currencyServices.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
        replaceFragment(new ServicesCurrency());
        break;
    }

  }

  private void setClickListeners() {
    flightServices.setOnClickListener(this);
    currencyServices.setOnClickListener(this);
    carServices.setOnClickListener(this);
    hotelServices.setOnClickListener(this);
  }

  public void replaceFragment(Fragment someFragment) {

    fragmentTransaction = fragmentManager.beginTransaction();
    // replace removes whichever list fragment is in main_container. The fragment's toString value
    // serves both as its tag and as the back-stack entry name, so each click pushes one more
    // entry, and Back pops that entry to bring back the previous list.
    fragmentTransaction.replace(R.id.main_container, someFragment, someFragment.toString());
    fragmentTransaction.addToBackStack(someFragment.toString());
    fragmentTransaction.commit();
  }

}
