/*
 * Runs the customer home screen: eight image-button tiles (flights, holidays, hotels, currency
 * exchange, cars, passport, visa, travel insurance) plus a button for posting a currency offer.
 * onCreateView inflates the layout, binds the views, applies the Roboto medium typeface to the
 * captions and registers this fragment as the touch listener of all nine buttons. onTouch then
 * drives each press by hand: ACTION_DOWN switches the touched button to its blue, pressed look.
 * ACTION_UP restores the normal look and either swaps in the matching customer fragment through
 * the host activity or starts PostCurrencyActivity, passing a bundle that marks the role as
 * customer.
 */
package com.vallatro.traveller.app.customer;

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
import com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity;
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

public class CustomerHomeFragment extends Fragment implements View.OnTouchListener {
    /**
     * The eight ImageButton tiles below are the touch targets handled in onTouch; their ids are
     * the case labels there.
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
    @Bind(R.id.passport)
    ImageButton passport;
    @Bind(R.id.visa)
    ImageButton visa;
    @Bind(R.id.travel_insurance)
    ImageButton insurance;
    /**
     * Caption text views; they receive only a typeface and take no touch events.
     */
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
    /**
     * Unlike the tiles, this button shows its pressed state by text colour rather than by icon,
     * and it leads to an activity instead of a fragment.
     */
    @Bind(R.id.post_currency_offer)
    CenteredIconButton postCurrency;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_home_fragment, container, false);
        // Order matters: bind must come before applyTypefaces and setTouchListeners, which
        // dereference the bound fields.
        ButterKnife.bind(this, view);
        applyTypefaces();
        setTouchListeners();
        return view;
    }

    /**
     * Each call fetches the shared typeface from the CentralApp application object, so the host
     * activity's application must be a CentralApp; postCurrency gets the same medium face as the
     * captions.
     */
    private void applyTypefaces() {
        flightTicketTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        holidaysTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        hotelTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        currencyExchangeTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        carsTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        passportTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        visaTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        travelInsuranceTextview.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        postCurrency.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
    }

    /**
     * Registers this fragment as the single listener for all nine buttons. onTouch tells them
     * apart by view id, so a button left out here would never reach any navigation branch.
     */
    private void setTouchListeners() {
        flightTicket.setOnTouchListener(this);
        holidays.setOnTouchListener(this);
        currencyExchange.setOnTouchListener(this);
        cars.setOnTouchListener(this);
        passport.setOnTouchListener(this);
        visa.setOnTouchListener(this);
        insurance.setOnTouchListener(this);
        hotel.setOnTouchListener(this);
        postCurrency.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Unbinds when the view tree is torn down, which can happen while the fragment itself survives
     * on the back stack; the bound fields are null from here until the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Runs on every return to the foreground, including when the back stack pops back to this
     * fragment, so the title is reset to Home each time; the host activity must be a
     * CentralActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Home");
    }

    /**
     * Returns true only for ACTION_DOWN, consuming it so that the button's own touch handling is
     * skipped and the rest of the gesture is routed to this listener; every other action falls
     * through to return false. The host activity is cast to CustomerHomeFragmentActivity here but
     * to CentralActivity in onResume, so it must be both types or the casts throw.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Check for what was clicked
                Log.v("Btn Clicked", "_______________----------------------");
                // Only the visual state changes on the down press; navigation waits for ACTION_UP,
                // so the pressed look shows first.
                switch (v.getId()) {
                    case R.id.flight_ticket:
                        // The _blu_ icon and button_white_pressed background set here are swapped
                        // back to the _w_ icon and button_white_normal in the matching ACTION_UP
                        // case; every tile follows this pair of steps.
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

                    case R.id.post_currency_offer:
                        // Here the label turns md_blue_500 instead of an icon being swapped;
                        // ACTION_UP sets it back to md_white_1000.
                        postCurrency.setTextColor(getResources().getColor(R.color.md_blue_500));
                        postCurrency.setBackground(getResources().getDrawable(R.drawable.button_white_pressed));

                        break;
                }
                return true;

            // Only the view id is checked, not where the finger lifted, so releasing after sliding
            // off a button still navigates. The bundle built next is shared by whichever branch
            // runs.
            case MotionEvent.ACTION_UP:
                // Check for what was clicked
                Bundle bundle = new Bundle();
                // Every branch passes this same bundle, holding ROLE_CUSTOMER under
                // Roles.ROLE_KEY, to its destination.
                bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
                switch (v.getId()) {
                    case R.id.flight_ticket:
                        flightTicket.setImageResource(R.drawable.ic_flight_w_icon);
                        flightTicket.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

                        // Each release builds a new FlightFragment carrying the role bundle and
                        // hands it to the host's replaceFragment; changeDrawerSelection then
                        // receives FLIGHT_TKT_FRAG. The hotel, currency, cars and holidays
                        // branches follow the same pattern with their own constants.
                        FlightFragment flightFragment= new FlightFragment();
                        flightFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(flightFragment);
                        ((CustomerHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.FLIGHT_TKT_FRAG);
                        break;

                    case R.id.hotels:
                        hotel.setImageResource(R.drawable.ic_hotels_w_icon);
                        hotel.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        HotelFragment hotelFragment=new HotelFragment();
                        hotelFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(hotelFragment);
                        ((CustomerHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.HOTELS_FRAG);
                        break;

                    case R.id.currency_exchange:
                        currencyExchange.setImageResource(R.drawable.ic_currency_w_icon);
                        currencyExchange.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        CurrencyExchangeFragment currencyExchangeFragment= new CurrencyExchangeFragment();
                         currencyExchangeFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(currencyExchangeFragment);
                       ((CustomerHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.CURRENCY_EXCHANGE_FRAG);

                        break;

                    case R.id.cars:
                        cars.setImageResource(R.drawable.ic_car_w_icon);
                        cars.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        CarFragment carFragment= new CarFragment();
                        carFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(carFragment);
                        ((CustomerHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.CARS_FRAG);
                        break;

                    case R.id.holidays:
                        holidays.setImageResource(R.drawable.ic_holidays_w_icon);
                        holidays.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

                        HolidaysFragment holidaysFragment= new HolidaysFragment();
                        holidaysFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(holidaysFragment);
                        ((CustomerHomeFragmentActivity)getActivity()).changeDrawerSelection(ApplicationConstants.HOLIDAYS_FRAG);
                        break;

                    case R.id.passport:
                        passport.setImageResource(R.drawable.ic_passport_w_icon);
                        passport.setBackground(getResources().getDrawable(R.drawable.button_white_normal));

                        // The passport, visa and travel insurance branches call replaceFragment
                        // without changeDrawerSelection, so the host's selection is left as it
                        // was.
                        PassportFragment passportFragment=new PassportFragment();
                        passportFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(passportFragment);
                        break;

                    case R.id.visa:
                        visa.setImageResource(R.drawable.ic_visa_w_icon);
                        visa.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        VisaFragment visaFragment=new VisaFragment();
                        visaFragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(visaFragment);
                        break;

                    case R.id.travel_insurance:
                        insurance.setImageResource(R.drawable.ic_travelinsurance_w_icon);
                        insurance.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        TravelInsuranceFragment fragment=new TravelInsuranceFragment();
                        fragment.setArguments(bundle);
                        ((CustomerHomeFragmentActivity)getActivity()).replaceFragment(fragment);

                        break;

                    // The only branch that opens an activity instead of replacing a fragment:
                    // PostCurrencyActivity, from the agent offers package, launched through
                    // ComponentUtils.startAnotherActivity with the role bundle.
                    case R.id.post_currency_offer:
                        postCurrency.setTextColor(getResources().getColor(R.color.md_white_1000));
                        postCurrency.setBackground(getResources().getDrawable(R.drawable.button_white_normal));
                        ComponentUtils.startAnotherActivity(getActivity(), PostCurrencyActivity.class, bundle);

                        break;
                }
        }

        // Reached after any ACTION_UP and for every other action, such as ACTION_MOVE or
        // ACTION_CANCEL. Those other actions change nothing, so a cancelled gesture keeps the
        // pressed look set on ACTION_DOWN.
        return false;
    }


}
