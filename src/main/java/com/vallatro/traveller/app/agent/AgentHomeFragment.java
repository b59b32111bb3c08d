/*
 * Presents the agent's home grid of eight service buttons plus a post-offer button, and turns taps
 * on them into navigation. onCreateView inflates the layout, binds the views, sets the label fonts
 * and registers the fragment as touch listener on the nine buttons. onTouch gives a button its
 * pressed look when a finger goes down. When the finger lifts, it restores the normal look and
 * either swaps in the matching service fragment through the host AgentHomeFragmentActivity or
 * starts another activity to post an offer, passing an agent role argument each time. The host is
 * cast both to AgentHomeFragmentActivity and to CentralActivity, so it must be both.
 */
package com.vallatro.traveller.app.agent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.offersPostNEdit.PostHomeActivity;
import com.vallatro.traveller.app.customer.car.CarFragment;
import com.vallatro.traveller.app.customer.currency.CurrencyExchangeFragment;
import com.vallatro.traveller.app.customer.flight.FlightFragment;
import com.vallatro.traveller.app.customer.holidays.HolidaysFragment;
import com.vallatro.traveller.app.customer.hotel.HotelFragment;
import com.vallatro.traveller.app.customer.passport.PassportFragment;
import com.vallatro.traveller.app.customer.travelinsurance.TravelInsuranceFragment;
import com.vallatro.traveller.app.customer.visa.VisaFragment;
import com.vallatro.traveller.utilities.ApplicationConstants;
import com.vallatro.traveller.utilities.custom.CenteredIconButton;
import com.elnebex.lib.utility.ComponentUtils;

/**
 * Listening to raw touches lets onTouch style a button on ACTION_DOWN and restore it on ACTION_UP,
 * two moments a click listener alone does not report.
 */
public class AgentHomeFragment extends Fragment implements View.OnTouchListener {


    /**
     * Each button's id also selects its branch in both switches of onTouch, so the ids here and
     * the case labels there must match.
     */
    @Bind(R.id.flight_ticket)
    ImageButton flightTicket;
    @Bind(R.id.holidays)
    ImageButton holidays;
    @Bind(R.id.hotels)
    ImageButton hotel;
    @Bind(R.id.currency_exchange)
    ImageButton currencyExchange;
    @Bind(R.id.cars)
    ImageButton cars;
    @Bind(R.id.visa)
    ImageButton visa;
    @Bind(R.id.travel_insurance)
    ImageButton insurance;
    @Bind(R.id.passport)
    ImageButton passport;
    @Bind(R.id.flight_ticket_textview)
    TextView flightTicketTextview;
    @Bind(R.id.hotel_textview)
    TextView hotelTextview;
    @Bind(R.id.currency_exchange_textview)
    TextView currencyExchangeTextview;
    @Bind(R.id.cars_textview)
    TextView carsTextview;
    @Bind(R.id.holidays_textview)
    TextView holidaysTextview;
    @Bind(R.id.passport_textview)
    TextView passportTextview;
    @Bind(R.id.visa_textview)
    TextView visaTextview;
    @Bind(R.id.travel_insurance_textview)
    TextView travelInsuranceTextview;
    @Bind(R.id.post_offer)
    CenteredIconButton postOffer;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.agent_home_fragment, container, false);
        // Must run before applyTypefaces and setTouchListeners, both of which dereference the
        // bound fields.
        ButterKnife.bind(this, rootView);
        applyTypefaces();
        setTouchListeners();
        return rootView;
    }

    /**
     * Only the eight labels and postOffer receive the medium font. Each cast requires CentralApp
     * as the application class.
     */
    private void applyTypefaces(){
        flightTicketTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        holidaysTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        hotelTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        currencyExchangeTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        carsTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        passportTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        visaTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        travelInsuranceTextview.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        postOffer.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
    }



    /**
     * All nine buttons share this fragment as their listener, so onTouch tells them apart by view
     * id. The label text views are not registered and get no touch handling from this fragment.
     */
    private void setTouchListeners(){
        flightTicket.setOnTouchListener(this);
        holidays.setOnTouchListener(this);
        currencyExchange.setOnTouchListener(this);
        cars.setOnTouchListener(this);
        passport.setOnTouchListener(this);
        visa.setOnTouchListener(this);
        insurance.setOnTouchListener(this);
        hotel.setOnTouchListener(this);
        postOffer.setOnTouchListener(this);
    }


    /**
     * Unbinds before the superclass teardown. onDestroyView also unbinds and normally runs earlier
     * in the fragment lifecycle, so the fields are already null when this call is reached.
     */
    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
    @Override
    public void onDestroyView() {
        // Releases the view fields once the fragment's view is torn down; a later onCreateView
        // binds them afresh.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * ACTION_DOWN returns true, so the event counts as handled and the view's own onTouchEvent
     * does not run for the press. Every other action, ACTION_UP included, ends at return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                     // Logs at verbose level on every press of any registered button, before the
                     // id is checked.
                     Log.v("Btn Clicked", "_______________----------------------");
                    // Pressed look: a blue icon and the pressed background for the image buttons.
                    // An id outside these cases changes nothing but still returns true.
                    switch (v.getId()){
                        case R.id.flight_ticket:
                            flightTicket.setImageResource(R.drawable.ic_flight_blu_icon);
                            flightTicket.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.hotels:
                            hotel.setImageResource(R.drawable.ic_hotels_blu_icon);
                            hotel.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.currency_exchange:
                            currencyExchange.setImageResource(R.drawable.ic_currency_blu_icon);
                            currencyExchange.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.cars:
                            cars.setImageResource(R.drawable.ic_car_blu_icon);
                            cars.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.holidays:
                            holidays.setImageResource(R.drawable.ic_holidays_blu_icon);
                            holidays.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.passport:
                            passport.setImageResource(R.drawable.ic_passport_blu_icon);
                            passport.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.visa:
                            visa.setImageResource(R.drawable.ic_visa_blu_icon);
                            visa.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.travel_insurance:
                            insurance.setImageResource(R.drawable.ic_travelinsurance_blu_icon);
                            insurance.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                        case R.id.post_offer:
                            // postOffer marks the press by turning its text blue instead of
                            // swapping an image.
                            postOffer.setTextColor(getResources().getColor(R.color.md_blue_500));
                            postOffer.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));
                            break;
                    }
                return true;
            // Finger lifted: the touched button first gets back its white icon and normal
            // background, and only then is navigation triggered.
            case MotionEvent.ACTION_UP:
                // One new bundle per release carries Roles.ROLE_AGENT under Roles.ROLE_KEY to
                // whichever screen or activity is opened below.
                Bundle bundle = new Bundle();
                bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                switch (v.getId()){
                    // Example: tapping the flight button first runs ACTION_DOWN, which sets the
                    // blue icon and pressed background and returns true. On ACTION_UP this case
                    // restores the white icon, gives a new FlightFragment the agent bundle,
                    // replaces the current fragment with it and moves the drawer selection to
                    // FLIGHT_TKT_FRAG.
                    case R.id.flight_ticket:
                        flightTicket.setImageResource(R.drawable.ic_flight_w_icon);
                        flightTicket.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        // A fresh fragment is created on every release, and its arguments are set
                        // before it is handed to replaceFragment, since Fragment only accepts
                        // arguments before it is attached.
                        FlightFragment fragmentFlight = new FlightFragment();
                        fragmentFlight.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentFlight);
                        ((AgentHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.FLIGHT_TKT_FRAG);
                        break;
                    case R.id.hotels:
                        hotel.setImageResource(R.drawable.ic_hotels_w_icon);
                        hotel.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        HotelFragment fragmentHotel = new HotelFragment();
                        fragmentHotel.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentHotel);
                        ((AgentHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.HOTELS_FRAG);
                        break;
                    case R.id.currency_exchange:
                        currencyExchange.setImageResource(R.drawable.ic_currency_w_icon);
                        currencyExchange.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        CurrencyExchangeFragment fragmentCur= new CurrencyExchangeFragment();
                        fragmentCur.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentCur);
                        ((AgentHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.CURRENCY_EXCHANGE_FRAG);
                        break;
                    case R.id.cars:
                        cars.setImageResource(R.drawable.ic_car_w_icon);
                        cars.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        CarFragment fragmentCar = new CarFragment();
                        fragmentCar.setArguments(bundle);
                        ((AgentHomeFragmentActivity) getActivity()).replaceFragment(fragmentCar);
                        ((AgentHomeFragmentActivity) getActivity()).changeDrawerSelection(ApplicationConstants.CARS_FRAG);
                        break;
                    case R.id.holidays:
                        holidays.setImageResource(R.drawable.ic_holidays_w_icon);
                        holidays.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        HolidaysFragment fragmentHoliday = new HolidaysFragment();
                        fragmentHoliday.setArguments(bundle);
                        ((AgentHomeFragmentActivity) getActivity()).replaceFragment(fragmentHoliday);
                        ((AgentHomeFragmentActivity) getActivity()).changeDrawerSelection(ApplicationConstants.HOLIDAYS_FRAG);
                        break;
                    // Passport, visa and travel insurance only replace the fragment and leave the
                    // drawer selection as it was, unlike the five cases above.
                    case R.id.passport:
                        passport.setImageResource(R.drawable.ic_passport_w_icon);
                        passport.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        PassportFragment fragmentPassport= new PassportFragment();
                        fragmentPassport.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentPassport);
                        break;
                    case R.id.visa:
                        visa.setImageResource(R.drawable.ic_visa_w_icon);
                        visa.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        VisaFragment fragmentVisa= new VisaFragment();
                        fragmentVisa.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentVisa);
                        break;
                    case R.id.travel_insurance:
                        insurance.setImageResource(R.drawable.ic_travelinsurance_w_icon);
                        insurance.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        TravelInsuranceFragment fragmentInsurance= new TravelInsuranceFragment();
                        fragmentInsurance.setArguments(bundle);
                        ((AgentHomeFragmentActivity)getActivity()).replaceFragment(fragmentInsurance);
                        break;
                    // Posting an offer swaps no fragment: ComponentUtils starts PostHomeActivity
                    // with the same agent bundle, and the drawer is left alone.
                    case R.id.post_offer:
                        postOffer.setTextColor(getResources().getColor(R.color.md_white_1000));
                        postOffer.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        ComponentUtils.startAnotherActivity(getActivity(), PostHomeActivity.class,bundle);
                        break;
                }
            }
        // Reached after ACTION_UP and for any other action, such as a move or cancel. Returning
        // false lets the button's own touch handling process those events too.
        return false;
    }

    /**
     * Sets the action bar title on every resume. This cast needs a CentralActivity host, while
     * onTouch casts the same host to AgentHomeFragmentActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity)getActivity()).setActionbarTitle("Home");
    }
}
