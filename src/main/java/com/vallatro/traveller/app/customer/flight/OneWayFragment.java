/*
 * Shows the one-way flight form and turns it either into an agent's offer search or into a
 * customer's enquiry posted to the server. onCreateView binds the views, sets defaults and calls
 * setupAutoComplete. The domestic/international radio group calls setupAutoComplete again to reset
 * the from, to and airline fields with adapters for the chosen flight type. The submit button runs
 * validateForm; an agent then goes to searchOffers, while a customer sees showConfirmationDialog,
 * whose Send button leads through submitEnquiry to sendEnquiry. These steps share tripType and
 * timeOfDay, filled by readRadioChoices, and the picked airports and airline held in the
 * auto-complete views' tags.
 */
package com.vallatro.traveller.app.customer.flight;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.adapter.AirlineAdapter;
import com.vallatro.traveller.adapter.search.AirportListAdapter;
import com.vallatro.traveller.DTO.flight.FlightInputModel;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.flight.FlightSearch;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneWayFragment extends CentralFragment {


    @Bind(R.id.textView_one_way_flight_depart_lbl)
    TextView textViewDepartLbl;

    @Bind(R.id.textView_one_way_flight_return_lbl)
    TextView textViewReturnLbl;

    @Bind(R.id.textView_one_way_flight_adult_lbl)
    TextView textViewAdultLbl;

    @Bind(R.id.textView_one_way_flight_child_lbl)
    TextView textViewChildLbl;

    @Bind(R.id.textView_one_way_flight_infant_lbl)
    TextView textViewInfantLbl;

    @Bind(R.id.textView_one_way_flight_passengers_lbl)
    TextView textViewPassengersLbl;

    @Bind(R.id.textView_one_way_flight_class_lbl)
    TextView textViewClassLbl;

    @Bind(R.id.textView_one_way_flight_airline_preferences_lbl)
    TextView textViewAirlinePreferencesLbl;

    @Bind(R.id.textView_one_way_flight_deparature_time_lbl)
    TextView textViewDepartureTimeLbl;

    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;


    @Bind(R.id.adult_textview)
    TextView totalAdults;

    @Bind(R.id.child_textview)
    TextView totalChilds;

    @Bind(R.id.infant_textview)
    TextView totalInfants;

    @Bind(R.id.depart_date)
    EditText departDate;


    @Bind(R.id.button2)
    Button activityButton;


    @Bind(R.id.dom_inter_radio)
    RadioGroup domIntRadioGrp;

    @Bind(R.id.domestic_radio)
    RadioButton domesticRadioButton;

    @Bind(R.id.international_radio)
    RadioButton internationalRadioButton;

    @Bind(R.id.air_class_spn)
    Spinner airClassSpn;

    @Bind(R.id.from_location)
    DelayAutoCompleteTextView fromLocation;


    @Bind(R.id.pb_loading_indicator_from)
    ProgressBar progressBarFrom;

    @Bind(R.id.to_location)
    DelayAutoCompleteTextView toLocation;

    @Bind(R.id.pb_loading_indicator_to)
    ProgressBar progressBarTo;

    @Bind(R.id.morning_radio)
    RadioButton morningRadio;

    @Bind(R.id.after_noon_radio)
    RadioButton afternoonRadio;

    @Bind(R.id.evening_radio)
    RadioButton eveningRadio;

    @Bind(R.id.night_radio)
    RadioButton nightRadio;


    @Bind(R.id.delayText_airline)
    DelayAutoCompleteTextView airlineText;


    @Bind(R.id.pb_loading_indicator_airline)
    ProgressBar progressBarAirline;

    /**
     * One Api instance from ServiceGenerator, created with the fragment; sendEnquiry is its only
     * use here.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Created in onCreateView and shown only while an enquiry is in flight.
     */
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> loginPrefs;

    FragmentManager fragmentManager;
    /**
     * Set only by readRadioChoices, to Domestic or International. It stays empty until that method
     * first runs.
     */
    String tripType = "";
    String timeOfDay = "";
    /**
     * Stays -1 until onCreateView reads the role from the arguments. A value matching neither
     * ROLE_AGENT nor ROLE_CUSTOMER makes the submit button and the thank-you callback do nothing.
     */
    private int role = -1;
    /**
     * Holds the transaction last begun by replaceFragment; each call begins a new one.
     */
    FragmentTransaction transaction = null;

    /**
     * Passed to AirportListAdapter and AirlineAdapter: "1" for domestic and "2" for international,
     * as the radio listener sets it.
     */
    private String flightTypeId = "1"; //default domestic

    /**
     * Non-empty only after an airline is picked from the suggestion list. validateForm rejects the
     * form while it is empty, so typed airline text alone never passes.
     */
    private String airlineId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.flight_one_way, container, false);
        // Must come before applyTypefaces and every other field use below, because the bound view
        // fields are null until bind runs.
        ButterKnife.bind(this, rootView);
        applyTypefaces();
        loginPrefs = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // getArguments() must be non-null here. getInt returns 0 if ROLE_KEY is absent.
        role = getArguments().getInt(Roles.ROLE_KEY);
        // Both defaults are set before the group listener is attached, so this setChecked does not
        // fire it. setupAutoComplete is therefore called once explicitly just below.
        domesticRadioButton.setChecked(true);
        morningRadio.setChecked(true);
        setupAutoComplete(flightTypeId);
        // Switching between domestic and international clears the from, to and airline fields and
        // installs adapters for the new type. An airport or airline picked under one type
        // therefore cannot be submitted under the other.
        domIntRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("OneWayFragment", "changed");
                if (checkedId == R.id.domestic_radio) {
                    flightTypeId = "1";
                    setupAutoComplete(flightTypeId);
                } else if (checkedId == R.id.international_radio) {
                    flightTypeId = "2";
                    setupAutoComplete(flightTypeId);
                }
            }
        });
        return rootView;
    }


    /**
     * Resets the from, to and airline fields and gives them fresh adapters for the given flight
     * type. Clearing the tags and airlineId is what makes validateForm treat them as not yet
     * picked.
     */
    private void setupAutoComplete(String flightTypeId) {

        fromLocation.setText("");
        toLocation.setText("");
        airlineText.setText("");
        fromLocation.setTag(null);
        toLocation.setTag(null);
        airlineText.setTag(null);
        airlineId = "";


        // A threshold of 1 starts suggestions after the first typed character. Each adapter is
        // built for flightTypeId, and each field shows the progress bar beside it while loading.
        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new AirportListAdapter(getActivity(), flightTypeId));
        fromLocation.setLoadingIndicator(progressBarFrom);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked airport object becomes the tag, which validateForm,
                // showConfirmationDialog, searchOffers and submitEnquiry read. The text shows city
                // and code; for example, city Pune with code PNQ gives "Pune (PNQ)".
                com.vallatro.traveller.DTO.locations.Result hit = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                fromLocation.setTag(hit);
                fromLocation.setText(hit.getCityname() + " (" + hit.getCode() + ")");
                KeyBoardUtils.closeKeyBoard(getActivity(), fromLocation);
            }
        });

        toLocation.setThreshold(1);
        toLocation.setAdapter(new AirportListAdapter(getActivity(), flightTypeId));
        toLocation.setLoadingIndicator(progressBarTo);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handled the same way as the from field. validateForm compares the two displayed
                // texts, so picking the same airport for both fields is refused.
                com.vallatro.traveller.DTO.locations.Result hit = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                toLocation.setTag(hit);
                toLocation.setText(hit.getCityname() + " (" + hit.getCode() + ")");
                KeyBoardUtils.closeKeyBoard(getActivity(), toLocation);

            }
        });

        airlineText.setThreshold(1);
        // Unlike the two airport adapters, this one is also kept in the airlineAdapter field.
        airlineAdapter = new AirlineAdapter(getActivity(), flightTypeId);
        airlineText.setAdapter(airlineAdapter);
        airlineText.setLoadingIndicator(progressBarAirline);
        airlineText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.airlineCarList.airline.Result hit = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) parent.getItemAtPosition(position);
                airlineText.setTag(hit);
                airlineText.setText(hit.getAirline());
                // airlineId is set in the same step as the tag, so the two agree until
                // setupAutoComplete clears both. validateForm checks the id, while the enquiry
                // sends the airline's name.
                airlineId = hit.getId();
                KeyBoardUtils.closeKeyBoard(getActivity(), airlineText);

            }
        });

    }

    private AirlineAdapter airlineAdapter;

    /**
     * Requires the application context to be a CentralApp, because every line casts it to reach
     * the shared Roboto typefaces. Only the submit button gets the medium weight.
     */
    private void applyTypefaces() {

        totalAdults.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        totalChilds.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        totalInfants.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        departDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        activityButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        domesticRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        fromLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        morningRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        afternoonRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        eveningRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        nightRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewDepartLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewReturnLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAdultLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewChildLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewInfantLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewPassengersLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewClassLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAirlinePreferencesLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewDepartureTimeLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        airlineText.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, every bound view field is null. A reply that
        // comes later returns at once, so its progress dialog is dismissed here.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    @OnClick({R.id.button2, R.id.depart_date, R.id.adult_textview, R.id.child_textview, R.id.infant_textview})
    public void onClick(View view) {

        // The five ids listed in @OnClick are the only views routed here, each by its own case.
        switch (view.getId()) {

            case R.id.button2:
                // Both roles validate the form first. An agent then searches the offers that match
                // it; a customer confirms and sends an enquiry.
                if (role == Roles.ROLE_AGENT) {
                    if (validateForm()) {
                        searchOffers();
                    }
                } else if (role == Roles.ROLE_CUSTOMER) {
                    if (validateForm()) {
                        showConfirmationDialog();
                    }
                }
                break;


            case R.id.depart_date:
                showDatePickerWithNoPastDates(departDate);
                break;


            case R.id.adult_textview:
                // Each count view goes to the picker with a title and a range: 0 to 50 adults, 0
                // to 10 children and 0 to 5 infants. getPassengerCount later parses those texts.
                showNumberPicker(totalAdults, "Total Adult's (+12 year)", 0, 50);
                break;

            case R.id.child_textview:
                showNumberPicker(totalChilds, "Total Child's (2-12 year)", 0, 10);
                break;

            case R.id.infant_textview:
                showNumberPicker(totalInfants, "Total Infant's (0-2 year)", 0, 5);
                break;
        }

    }

    /**
     * Posts the enquiry asynchronously. The progress dialog stays up until either onResponse or
     * onFailure dismisses it, or onDestroyView does when the view is gone before the reply.
     */
    private void sendEnquiry(String tourType, String tripRoute,
                             String fromLocation,
                             String toLocation,
                             String travelDate, String time_of_day,
                             String adults, String childs, String infants, String classType,
                             String airline, String userId) {

        // Shown before the call is queued, so it covers the whole round trip.
        progressDialog.show();

        api.sendOneWayFlightEnquiry(tourType, tripRoute, fromLocation, toLocation, travelDate, time_of_day, adults, childs, infants, classType, airline, userId)
                .enqueue(new Callback<CommonModel>() {

                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        if (getView() == null) return;
                        if (response.isSuccessful()) {

                            // A successful HTTP reply can still report failure in its body. In
                            // that case the server's own message is shown instead.
                            if (response.body().isStatus()) {
                                Messages.showToastShortDuration(getActivity(), "Flight enquiry has been sent successfully!");

                                // The form leaves only after the user dismisses the thank-you
                                // dialog. It is then replaced by the home screen that matches
                                // role, and the change is added to the back stack.
                                showThankYouDialog(new DialogCallBackListener() {
                                    @Override
                                    public void selectionValue(boolean selectedOkButton) {

                                        if (role == Roles.ROLE_AGENT) {
                                            replaceFragment(new AgentHomeFragment());
                                        } else if (role == Roles.ROLE_CUSTOMER) {
                                            replaceFragment(new CustomerHomeFragment());
                                        }

                                    }
                                });
                            } else {
                                Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                            }

                        } else {
                            // ErrorUtils turns a non-2xx reply into an APIError, whose message is
                            // shown after a leading space.
                            APIError error = ErrorUtils.parseError(response);
                            Messages.showToastShortDuration(getActivity(), " " + error.message());
                        }

                        // Both response branches reach this dismissal, onFailure repeats it and
                        // onDestroyView covers a reply to a gone view, so no outcome leaves the
                        // progress dialog open.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        if (getView() == null) return;
                        // A network or conversion failure shows the internet_error string, not the
                        // exception's text.
                        Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast naming it: both
     * airports picked, a departure date, at least one passenger, an air class, an airline picked
     * from the list, then different from and to. It returns true only when all of them pass. For
     * example, two airports and a date with all three counts at 0 stop at "Please select
     * passengers".
     */
    private boolean validateForm() {
        if (fromLocation.getTag() != null && toLocation.getTag() != null) {
            if (!ComponentUtils.getInputStringFromView(departDate).equals("")) {
                if (getPassengerCount() > 0) {
                    if (!ComponentUtils.getInputStringFromView(airClassSpn).equalsIgnoreCase("")) {

                        if(!airlineId.equalsIgnoreCase("")){

                            // Compares the displayed texts, not the tags. Picking the same airport
                            // twice gives identical "City (CODE)" texts and is refused.
                            if (!ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation))) {
                                return true;
                            } else {
                                Messages.showToastShortDuration(getActivity(), "Source and Destination cannot be same");
                            }

                        } else {
                            Messages.showToastLongDuration(getActivity(), "Invalid airline");
                        }




                    } else {
                        Messages.showToastLongDuration(getActivity(), "Please select air class");
                    }
                } else {
                    Messages.showToastShortDuration(getActivity(), "Please select passengers");
                }
            } else {
                Messages.showToastShortDuration(getActivity(), "Please select departure date");
            }
        } else {
            Messages.showToastShortDuration(getActivity(), "Please select your location");
        }
        return false;
    }

    /**
     * Sums the three count texts, skipping any null view. Each text must parse as a plain integer,
     * or Integer.parseInt throws. For example, 2 adults, 1 child and 0 infants give 3.
     */
    private int getPassengerCount() {

        int count = 0;

        if (totalAdults != null) count += Integer.parseInt(totalAdults.getText().toString());

        if (totalChilds != null) count += Integer.parseInt(totalChilds.getText().toString());

        if (totalInfants != null) count += Integer.parseInt(totalInfants.getText().toString());

        return count;
    }


    /**
     * Called only after validateForm has passed, so both airport tags are non-null when they are
     * cast below.
     */
    private void showConfirmationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flight_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Copies the dialog's current window attributes, then makes it full width with wrapped
        // height, centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // Must run before tourRouteType and date_n_time are filled, since those print tripType and
        // timeOfDay.
        readRadioChoices();

        final Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        okButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        okButton.setAllCaps(false);
        okButton.setText("Send");

        final Button cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancelButton.setAllCaps(false);
        cancelButton.setText("Cancel");


        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes first. The enquiry is submitted only if a network is
                // available, and submitEnquiry repeats that check itself.
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
                    submitEnquiry();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        TextView tourRouteType = (TextView) dialog.findViewById(R.id.tour_route_type);
        TextView fromCity = (TextView) dialog.findViewById(R.id.from_city);
        TextView toCity = (TextView) dialog.findViewById(R.id.to_city);
        TextView date_n_time = (TextView) dialog.findViewById(R.id.date_n_time);
        TextView adults = (TextView) dialog.findViewById(R.id.adults);
        TextView childs = (TextView) dialog.findViewById(R.id.childs);
        TextView infants = (TextView) dialog.findViewById(R.id.infants);
        TextView flightClass = (TextView) dialog.findViewById(R.id.class_and_airline);


        tourRouteType.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        fromCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        adults.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        childs.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        infants.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        flightClass.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        date_n_time.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());


        tourRouteType.setText(tripType + "                 One Way");
        com.vallatro.traveller.DTO.locations.Result source = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
        fromCity.setText(source.getCityname() + " (" + source.getCode() + ")");
        com.vallatro.traveller.DTO.locations.Result dest = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
        toCity.setText(dest.getCityname() + " (" + dest.getCode() + ")");

        // When no airline object is attached, the name falls back to the field's typed text.
        com.vallatro.traveller.DTO.airlineCarList.airline.Result airlineObj = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
        String airlineName = ComponentUtils.getInputStringFromView(airlineText);
        if (airlineObj != null) {
            airlineName = airlineObj.getAirline();
        }


        date_n_time.setText(ComponentUtils.getInputStringFromView(departDate) + "                " + timeOfDay);
        adults.setText(ComponentUtils.getInputStringFromView(totalAdults));
        childs.setText(ComponentUtils.getInputStringFromView(totalChilds));
        infants.setText(ComponentUtils.getInputStringFromView(totalInfants));
        // The class line shows the spinner's current item followed by the airline name.
        flightClass.setText(airClassSpn.getSelectedItem().toString() + "                " + airlineName);

        dialog.show();

    }


    /**
     * Fills tripType and timeOfDay from the radios. If neither radio of a pair is checked, the
     * values from the previous call remain.
     */
    private void readRadioChoices() {
        if (domesticRadioButton.isChecked()) {
            tripType = "Domestic";
        } else if (internationalRadioButton.isChecked()) {
            tripType = "International";
        }

        if (morningRadio.isChecked()) {
            timeOfDay = "Morning";
        } else if (afternoonRadio.isChecked()) {
            timeOfDay = "Afternoon";
        } else if (eveningRadio.isChecked()) {
            timeOfDay = "Evening";
        } else if (nightRadio.isChecked()) {
            timeOfDay = "Night";
        }
    }

    /**
     * Opens the agent's search of other agents' one-way offers, with the form's values.
     */
    private void searchOffers() {
        // Refreshes tripType and timeOfDay here, because the agent path never reaches
        // showConfirmationDialog, which otherwise sets them.
        readRadioChoices();
        FlightInputModel details = new FlightInputModel();
        details.setTourtype(tripType);
        details.setRoutetype("One Way");
        details.setFromcity((com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag());
        details.setTocity((com.vallatro.traveller.DTO.locations.Result) toLocation.getTag());
        // The shown date is converted by Utils before it is stored, the same conversion
        // submitEnquiry applies.
        details.setDepartdate(Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)));
        details.setDeparttype(timeOfDay);
        details.setAdult(ComponentUtils.getInputStringFromView(totalAdults));
        details.setChild(ComponentUtils.getInputStringFromView(totalChilds));
        details.setInfant(ComponentUtils.getInputStringFromView(totalInfants));
        details.setAirclass(ComponentUtils.getInputStringFromView(airClassSpn));
        // The airline goes as the displayed text, not airlineId.
        details.setAirline(ComponentUtils.getInputStringFromView(airlineText));
        Bundle bundle = new Bundle();
        // The whole form travels to FlightSearch as one parcelable under the key "details".
        bundle.putParcelable("details", details);
        ComponentUtils.startAnotherActivity(getActivity(), FlightSearch.class, bundle);
    }

    /**
     * Reads the airport ids from the tags, so it relies on validateForm having passed. It also
     * relies on showConfirmationDialog having run readRadioChoices. The user id comes from the
     * login data held by loginPrefs.
     */
    private void submitEnquiry() {

        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {

            com.vallatro.traveller.DTO.locations.Result source = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
            com.vallatro.traveller.DTO.locations.Result dest = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();

            com.vallatro.traveller.DTO.airlineCarList.airline.Result airlineObj = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
            String airlineName = ComponentUtils.getInputStringFromView(airlineText);
            if (airlineObj != null) {
                airlineName = airlineObj.getAirline();
            }

            // A count of "00" is sent as an empty string, while any other value goes as shown,
            // e.g. "02". The airline argument is airlineName, the name, not airlineId.
            sendEnquiry(tripType, "One Way",
                    source.getId(),
                    dest.getId(),
                    Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),
                    timeOfDay,
                    ComponentUtils.getInputStringFromView(totalAdults).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalAdults),
                    ComponentUtils.getInputStringFromView(totalChilds).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalChilds),
                    ComponentUtils.getInputStringFromView(totalInfants).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalInfants),
                    ComponentUtils.getInputStringFromView(airClassSpn), airlineName, loginPrefs.getUserLoginData(com.vallatro.traveller.DTO.login.Result.class).getId());
        }
    }


    /**
     * Swaps the main container's fragment, with enter, exit and pop animations. The change is
     * added to the back stack, so Back returns to this form. fragment.toString() serves as both
     * the tag and the back-stack name.
     */
    public void replaceFragment(Fragment fragment) {

        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                R.anim.pop_exit);
        transaction.replace(R.id.main_container, fragment, fragment.toString());
        transaction.addToBackStack(fragment.toString());
        transaction.commit();
    }
}
