/*
 * Collects a hotel inquiry and posts it to the backend. The user picks domestic or international,
 * a country (international only) and a city from auto-complete lists, dates, room and guest
 * counts, a meal plan, a price range and a rating. The submit button runs validateInputs, then a
 * network check, then showConfirmDialog, which shows a summary; its Send button calls sendInquiry,
 * which enqueues the request. On a positive reply, a thank-you dialog replaces this screen with
 * the agent or customer home according to the role read from the arguments. The selected country
 * and city are kept as view tags, and the confirm dialog reads them from there. Changing the hotel
 * type or the country rebuilds the city list through loadCities.
 */
package com.vallatro.traveller.app.customer.hotel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.adapter.CountryAdapter;
import com.vallatro.traveller.adapter.search.SearchCityStateByTypeAdapter;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.DelayAutoCompleteTextView;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.KeyBoardUtils;
import com.elnebex.lib.utility.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelFragment extends CentralFragment {


    /**
     * These fields are set by the generated binder in onCreateView and nulled in onDestroyView, so
     * they are usable only between those two calls.
     */
    @Bind(R.id.check_in_date)
    EditText checkInDate;
    @Bind(R.id.check_out_date)
    EditText checkOutDate;
    @Bind(R.id.no_of_rooms_textview)
    TextView noOfRoomsTextview;
    @Bind(R.id.adult_textview)
    TextView adultTextview;
    @Bind(R.id.child_textview)
    TextView childTextview;
    @Bind(R.id.check_in_lbl)
    TextView checkInLbl;
    @Bind(R.id.check_out_lbl)
    TextView checkOutLbl;
    @Bind(R.id.no_of_rooms_lbl)
    TextView noOfRoomsLbl;
    @Bind(R.id.adult_count_lbl)
    TextView adultCountLbl;
    @Bind(R.id.child_count_lbl)
    TextView childCountLbl;
    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;
    @Bind(R.id.textView_passenger_room_lbl)
    TextView textViewPassengerRoomLbl;
    @Bind(R.id.textView_price_range)
    TextView textViewPriceRange;
    @Bind(R.id.textView_ratings)
    TextView textViewRatings;
    @Bind(R.id.textView_meal_plan)
    TextView textViewMealPlan;
    @Bind(R.id.meal_plan)
    EditText mealPlan;
    @Bind(R.id.button2)
    Button activityButton;
    @Bind(R.id.radiogroup_hotel_Type)
    RadioGroup radioGroupHotelType;
    @Bind(R.id.domestic_radio)
    RadioButton domesticRadioButton;
    @Bind(R.id.international_radio)
    RadioButton internationalRadioButton;
    /**
     * Although its id mentions state and city, this field is the country picker; its tag holds the
     * chosen visa city Result, which supplies the id and name of the country that was picked.
     */
    @Bind(R.id.location_state_city)
    DelayAutoCompleteTextView locationCountry;
    @Bind(R.id.pb_loading_indicator_location_state)
    ProgressBar progressBarLocationState;
    @Bind(R.id.location_city)
    DelayAutoCompleteTextView locationCity;
    @Bind(R.id.pb_loading_indicator_city)
    ProgressBar progressBarLocationCity;
    @Bind(R.id.location_from_frame)
    FrameLayout locationFrame;
    @Bind(R.id.price_range_spn)
    Spinner priceRangeSpn;
    @Bind(R.id.ratings_spn)
    Spinner ratingsSpn;
    /**
     * Shared backend interface; each inquiry is sent through it asynchronously in sendInquiry.
     */
    Api api = ServiceGenerator.getApi();
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> sharePreferenceManager;
    /**
     * Starts at -1 and is overwritten from the arguments in onCreateView; only the agent and
     * customer roles let the submit button act or pick a home screen after success.
     */
    private int userRole = -1;
    FragmentManager fragmentManager;
    /**
     * Holds only the most recent transaction started in replaceFragment.
     */
    FragmentTransaction fragmentTransaction = null;

    // "1" = domestic, "2" = international
    private String hotelType = "1";
    /**
     * Last country name picked; it becomes the country filter passed to the city adapter.
     */
    String locationName = "";

    /**
     * Inflates the layout, binds views, then wires the pickers; setupTypefaces needs the bound
     * fields, so binding must come first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel, container, false);
        ButterKnife.bind(HotelFragment.this, view);

        setupTypefaces();

        sharePreferenceManager = new SharePreferenceManager<>(getActivity());
        // Fragment replacement after a successful inquiry goes through the activity's manager, so
        // the home screen replaces the activity's main container.
        fragmentManager = getActivity().getSupportFragmentManager();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Requires arguments to be set before the view is created; a missing ROLE_KEY reads as
        // Bundle's default 0.
        userRole = getArguments().getInt(Roles.ROLE_KEY);

        // The domestic button is checked before the group listener is attached, so the listener
        // does not fire here and the initial city list comes from the explicit loadCities call
        // below.
        domesticRadioButton.setChecked(true);

        // A threshold of 1 starts suggestions after the first typed character; the progress bar is
        // shown while the adapter fetches.
        locationCountry.setThreshold(1);
        locationCountry.setAdapter(new CountryAdapter(getActivity()));
        locationCountry.setLoadingIndicator(progressBarLocationState);
        // A chosen country is kept as the view tag, and validateInputs and showConfirmDialog both
        // read it from there; the city list is then rebuilt for that country, which also clears
        // any city picked earlier.
        locationCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                com.vallatro.traveller.DTO.visa.city.Result result = (com.vallatro.traveller.DTO.visa.city.Result) adapterView.getItemAtPosition(position);
                locationCountry.setTag(result);
                locationCountry.setText(result.getName());
                locationName = result.getName();
                loadCities(hotelType, locationName);
                KeyBoardUtils.closeKeyBoard(getActivity(), locationCountry);
            }
        });

        // Initial load for hotel type "1" (domestic) with no country filter.
        loadCities(hotelType,"");


        // Each switch clears the country text and tag and rebuilds the city list unfiltered, so a
        // country or city picked under the other type is never carried over.
        radioGroupHotelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Log.d("Hotels", "changed");
                if (checkedId == R.id.domestic_radio) {
                    // Domestic hides the frame; validateInputs skips the country check while
                    // domestic is checked.
                    locationFrame.setVisibility(View.GONE);
                    hotelType = "1";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    loadCities(hotelType,"");
                } else if (checkedId == R.id.international_radio) {
                    locationFrame.setVisibility(View.VISIBLE);
                    hotelType = "2";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    loadCities(hotelType, "");
                }
            }
        });

        return view;
    }

    /**
     * Rebuilds the city auto-complete for the given type code and country name, and discards any
     * city already chosen, because its tag is reset to null.
     */
    private void loadCities(String hotelType, String country) {

        locationCity.setText("");
        locationCity.setTag(null);
        locationCity.setThreshold(1);
        // A new adapter is built on each call so that later searches use the new type and country;
        // the item listener is also reattached each time.
        locationCity.setAdapter(new SearchCityStateByTypeAdapter(getActivity(), hotelType, country));
        locationCity.setLoadingIndicator(progressBarLocationCity);
        locationCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tag stores the whole state/city Result; showConfirmDialog later takes its id
                // and name from this tag.
                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) adapterView.getItemAtPosition(position);
                locationCity.setTag(result);
                // The field shows the city name and its state name joined by a dash.
                locationCity.setText(result.getName() + " - " + result.getStatename());
                KeyBoardUtils.closeKeyBoard(getActivity(), locationCity);
            }
        });
    }

    /**
     * Applies the app-wide light font to the inputs and labels and the medium font to the submit
     * button, all taken from the application object, which must be a CentralApp.
     */
    private void setupTypefaces() {
        checkInDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        checkOutDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        noOfRoomsTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        adultTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        childTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        activityButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        domesticRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        locationCountry.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        locationCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewPriceRange.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewRatings.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        mealPlan.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());


        textViewMealPlan.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        checkInLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        checkOutLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        noOfRoomsLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        adultCountLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        childCountLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewPassengerRoomLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }


    /**
     * The action bar title is set again on every resume, so it returns when this screen comes back
     * from the back stack; the activity must be a CentralActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Hotels");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; code that touches them after this point sees null. A reply that
        // comes later returns at once, so its progress dialog is dismissed here.
        ButterKnife.unbind(HotelFragment.this);
        progressDialog.dismiss();
    }

    /**
     * All six tappable views share this handler; the generated binder routes their clicks here,
     * and the switch selects the action by view id.
     */
    @OnClick({R.id.button2,R.id.adult_textview,R.id.child_textview,
            R.id.check_in_date,R.id.check_out_date,R.id.no_of_rooms_textview})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // Agent and customer follow the same path: validation first, and only if it
                // passes, the network check, which shows a toast when offline. Any other role
                // value does nothing.
                if (userRole == Roles.ROLE_AGENT) {
                    if (validateInputs() && NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
                        showConfirmDialog();
                } else if (userRole == Roles.ROLE_CUSTOMER) {

                    if (validateInputs() && NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
                        showConfirmDialog();
                }

                break;
            case R.id.check_in_date:
                // Each date field opens a picker that refuses past dates; validateInputs later
                // checks that check-in does not come after check-out.
                showDatePickerWithNoPastDates(checkInDate);
                break;
            case R.id.check_out_date:
                showDatePickerWithNoPastDates(checkOutDate);
                break;
            case R.id.no_of_rooms_textview:
                // The number picker bounds are rooms 1 to 25, adults 0 to 50 and children 0 to 10;
                // hasTravellers then rejects the case of zero adults and zero children.
                showNumberPicker(noOfRoomsTextview, "Total Rooms", 1, 25);
                break;
            case R.id.adult_textview:
                showNumberPicker(adultTextview, "Total Adult's (+12 year)", 0, 50);
                break;
            case R.id.child_textview:
                showNumberPicker(childTextview, "Total Child's (2-12 year)", 0, 10);
                break;

        }
    }

    /**
     * The progress dialog shown here is dismissed on every outcome, in both onResponse and
     * onFailure, or in onDestroyView when the view is gone before the reply. hotelType receives
     * "Domestic" or "International" from the confirm dialog, not the "1"/"2" codes used for city
     * loading.
     */
    private void sendInquiry(final String hotelType, String countryId, String cityId, String checkInDt, String checkOutDt,
                             String rooms, String adults, String child,
                             String mealPlan, String userId, String priceRange, String rating) {
        // Shown before the call is enqueued; the dialog cannot be dismissed by tapping outside it,
        // as set in onCreateView.
        progressDialog.show();

        // The callbacks arrive on the main thread, since the code updates the UI from them
        // directly.
        api.sendHotelCustomerInquiry(hotelType, countryId, cityId, checkInDt, checkOutDt, rooms, adults, child, mealPlan, userId, priceRange, rating).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // Returns when the view is already destroyed, because the bound views and the
                // activity can no longer be used by then.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a false status in the body; in that case the
                    // server's message is shown instead of the thank-you dialog.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Your request has been sent successfully!");
                        showThankYouDialog(new DialogCallBackListener() {
                            @Override
                            public void selectionValue(boolean value) {
                                // The callback's boolean value is ignored; any selection in the
                                // thank-you dialog goes to the home screen for the current role.
                                if (userRole == Roles.ROLE_AGENT) {
                                    replaceFragment(new AgentHomeFragment());
                                } else if (userRole == Roles.ROLE_CUSTOMER) {
                                    replaceFragment(new CustomerHomeFragment());
                                }
                            }
                        });
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // A non-2xx reply is parsed into an APIError, and its message is shown with a
                    // leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;

                // Transport failures such as no connection or a timeout show the fixed internet
                // error string.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Checks fields in a fixed order and shows the message for only the first failure. Returns
     * true only when every check passes and the date range is not reversed.
     */
    private boolean validateInputs() {

        // A country is required only for international hotels; a city is required for both types.
        if (locationCountry.getTag() == null && !domesticRadioButton.isChecked()) {
            Messages.showToastShortDuration(getActivity(), "Please select location");
        } else if (locationCity.getTag() == null) {
            Messages.showToastShortDuration(getActivity(), "Please select location");
        } else if (ComponentUtils.getInputStringFromView(checkInDate).equals("") || ComponentUtils.getInputStringFromView(checkOutDate).equals("")) {
            Messages.showToastShortDuration(getActivity(), "Please select check-in and check-out dates");
        } else if (!hasRooms(ComponentUtils.getInputStringFromView(noOfRoomsTextview))) {
            Messages.showToastShortDuration(getActivity(), "Please select total rooms");
        } else if (!hasTravellers(ComponentUtils.getInputStringFromView(adultTextview), ComponentUtils.getInputStringFromView(childTextview))) {
            Messages.showToastShortDuration(getActivity(), "Please select members");
        } else if (ComponentUtils.getInputStringFromView(mealPlan).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select meal plan");
        } else if (!Utils.isNameValid(ComponentUtils.getInputStringFromView(mealPlan))) {
            Messages.showToastLongDuration(getActivity(), "Please provide valid meal plan");
        } else if (ComponentUtils.getInputStringFromView(priceRangeSpn).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select price range");
        } else if (ComponentUtils.getInputStringFromView(ratingsSpn).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select ratings");
        } else {
            Boolean invalidRange = false;
            String checkInDateText = checkInDate.getText().toString();
            String checkOutDateText = checkOutDate.getText().toString();

            try {
                // Both dates are parsed as day, short English month name and four-digit year; a
                // new formatter is used for each parse.
                Date checkInDay = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkInDateText);
                Date checkOutDay = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkOutDateText);

                // Date.after is strict, so a check-out on the same day as check-in passes, and
                // only a check-in later than the check-out is rejected.
                if (checkInDay.after(checkOutDay)) {
                    invalidRange = true;
                }
            } catch (Exception ex) {
                Messages.showToastLongDuration(getActivity(), "Somthing went wrong" + ex);
            }
            if (invalidRange) {
                Messages.showToastLongDuration(getActivity(), "Check-Out date cannot be less than Check-In date");
                return false;
            } else
                return true;
        }
        return false;

    }

    /**
     * For example, the text "3" gives 3 > 0 and returns true, while "0" returns false.
     */
    private boolean hasRooms(String totalRooms) {
        return Integer.valueOf(totalRooms) > 0 ? true : false;
    }

    /**
     * Passes when the total is above zero: "00" adults with "01" child gives 0 + 1 = 1, which
     * passes, while both at "00" gives 0, which fails.
     */
    private boolean hasTravellers(String adult, String child) {
        return ((Integer.parseInt(adult) + Integer.parseInt(child)) > 0 ? true : false);
    }

    /**
     * Builds a full-width summary dialog from the current inputs. Its Send button captures the
     * type, country id and city Result when the dialog is built, and reads the dates, counts, meal
     * plan and spinners when it is tapped.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hotel_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The dialog's window attributes are copied and then changed, so only the width, height
        // and gravity differ from the theme.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);

        Button sendBtn = (Button) dialog.findViewById(R.id.ok_btn);
        sendBtn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        sendBtn.setAllCaps(false);
        sendBtn.setText("Send");
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancelBtn.setAllCaps(false);
        cancelBtn.setText("Cancel");


        // Both tags were set by the auto-complete listeners; validateInputs guarantees a city, and
        // a country only when the hotel is international.
        com.vallatro.traveller.DTO.visa.city.Result country = (com.vallatro.traveller.DTO.visa.city.Result) locationCountry.getTag();
        final com.vallatro.traveller.DTO.locations.statecity.Result citystate = (com.vallatro.traveller.DTO.locations.statecity.Result) locationCity.getTag();

        // For domestic hotels the country tag is null, so an empty country id is sent.
        String countryId = "";
        if (country != null)
            countryId = country.getId();
        // The type sent to the server is the word "Domestic" or "International", not the "1"/"2"
        // code used for city lookup.
        String tourType = "";
        if (domesticRadioButton.isChecked()) {
            tourType = "Domestic";
        } else if (internationalRadioButton.isChecked()) {
            tourType = "International";
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Copied into final locals so the Send listener can capture them.
        final String finalTourType = tourType;
        final String finalCountryId = countryId;
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request is built, and sendInquiry then shows
                // the progress dialog.
                dialog.dismiss();


                // Both dates are reformatted from their displayed form into the form sent to the
                // server.
                String formattedCheckIn = Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkInDate));
                String formattedCheckOut = Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkOutDate));

                String adultCount = ComponentUtils.getInputStringFromView(adultTextview);
                String childCount = ComponentUtils.getInputStringFromView(childTextview);

                // A count displayed as exactly "00" is sent as an empty string, so zero adults or
                // zero children are omitted from the request rather than sent as "00".
                if (ComponentUtils.getInputStringFromView(adultTextview).equalsIgnoreCase("00")) {
                    adultCount = "";
                }
                if (ComponentUtils.getInputStringFromView(childTextview).equalsIgnoreCase("00")) {
                    childCount = "";
                }
                // Reads the logged-in user's id from stored preferences; this assumes login data
                // has been saved.
                String userId = sharePreferenceManager.getUserLoginData(Result.class).getId();

                String priceRange = ComponentUtils.getInputStringFromView(priceRangeSpn);
                String ratings = ComponentUtils.getInputStringFromView(ratingsSpn);

                // citystate is non-null here, because validateInputs rejects a missing city tag
                // before this dialog can open.
                sendInquiry(finalTourType, finalCountryId, citystate.getId(), formattedCheckIn,
                        formattedCheckOut, ComponentUtils.getInputStringFromView(noOfRoomsTextview), adultCount, childCount,
                        ComponentUtils.getInputStringFromView(mealPlan), userId, priceRange, ratings);

            }
        });

        TextView tourRouteType, noOfRooms, adult, children, checkIn, checkOut, stateCity, priceRangeTv, ratingTv, mealPlanTv;
        tourRouteType = (TextView) dialog.findViewById(R.id.tour_route_type);
        noOfRooms = (TextView) dialog.findViewById(R.id.no_of_rooms);
        adult = (TextView) dialog.findViewById(R.id.adults);
        children = (TextView) dialog.findViewById(R.id.childs);
        checkIn = (TextView) dialog.findViewById(R.id.check_in_date);
        checkOut = (TextView) dialog.findViewById(R.id.check_out_date);
        stateCity = (TextView) dialog.findViewById(R.id.state_n_city);

        priceRangeTv = (TextView) dialog.findViewById(R.id.price_range);
        ratingTv = (TextView) dialog.findViewById(R.id.ratings);
        mealPlanTv = (TextView) dialog.findViewById(R.id.meal_plan);

        // The price and rating rows are made visible explicitly for this hotel summary.
        priceRangeTv.setVisibility(View.VISIBLE);
        ratingTv.setVisibility(View.VISIBLE);


        tourRouteType.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        noOfRooms.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        children.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        adult.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        checkIn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        checkOut.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        stateCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        priceRangeTv.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        ratingTv.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        mealPlanTv.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());


        // The summary shows the raw displayed values, while the request sends reformatted dates
        // and blanks for "00" counts.
        tourRouteType.setText(finalTourType);
        noOfRooms.setText(ComponentUtils.getInputStringFromView(noOfRoomsTextview));
        adult.setText(ComponentUtils.getInputStringFromView(adultTextview));
        children.setText(ComponentUtils.getInputStringFromView(childTextview));
        checkIn.setText(ComponentUtils.getInputStringFromView(checkInDate));
        checkOut.setText(ComponentUtils.getInputStringFromView(checkOutDate));

        priceRangeTv.setText(ComponentUtils.getInputStringFromView(priceRangeSpn));
        ratingTv.setText(ComponentUtils.getInputStringFromView(ratingsSpn));
        mealPlanTv.setText(ComponentUtils.getInputStringFromView(mealPlan));

        StringBuilder stringBuilder = new StringBuilder();

        // The country prefix is added only for international hotels, where validation ensured the
        // country tag is set; for example, the line reads "country - city" for international and
        // only "city" for domestic.
        if (internationalRadioButton.isChecked()) {
            stringBuilder.append(country.getName());
            stringBuilder.append(" - ");
        }

        stringBuilder.append(citystate.getName());

        stateCity.setText(stringBuilder.toString());
        dialog.show();
    }

    /**
     * Replaces whatever is in the activity's main container with the given fragment using the
     * enter and exit animations, and adds it to the back stack, so Back returns to this screen.
     * Its toString is used as both the tag and the back-stack name.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit,
                R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
