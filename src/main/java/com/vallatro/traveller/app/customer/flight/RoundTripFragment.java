/*
 * Shows a round-trip flight form. Depending on the role passed in the arguments, it either opens
 * an offer search for agents or sends a flight enquiry to the server for customers. onCreateView
 * binds the views, reads the role, sets up the airport and airline suggestion fields for the
 * current domestic or international type, and wires listeners that keep the arrival time slots
 * consistent with the departure slot and the dates. Picking a suggestion stores the chosen object
 * in that view's tag, and for an airline also stores its id in airlineId. Validation and
 * submission read those tags rather than the typed text. The submit click first copies the checked
 * radio buttons into departTimeSlot and arrivalTimeSlot. validateInputs then gates either
 * searchOffers, or showConfirmDialog followed by sendEnquiry and submitEnquiry, and a successful
 * reply moves to the role's home fragment.
 */
package com.vallatro.traveller.app.customer.flight;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be created with an arguments Bundle holding an int under Roles.ROLE_KEY. onCreateView calls
 * getArguments() without a null check, so a missing Bundle fails there.
 */
public class RoundTripFragment extends CentralFragment {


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
    @Bind(R.id.textView_one_way_flight_arrival_time_lbl)
    TextView textViewArrivalTimeLbl;
    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;


    @Bind(R.id.switch_cities)
    ImageButton switchCities;


    /**
     * The three counters hold whole numbers as text. getPassengerCount parses them with
     * Integer.parseInt, and sendEnquiry treats the exact text "00" as no passengers of that kind.
     * Their text must stay numeric.
     */
    @Bind(R.id.adult_textview)
    TextView totalAdults;
    @Bind(R.id.child_textview)
    TextView totalChilds;
    @Bind(R.id.infant_textview)
    TextView totalInfants;

    /**
     * Both date fields are filled only through showDatePicker, in the "dd MMM yyyy" form produced
     * by getDate. Equality of their text is what the time-slot rules treat as a same-day return.
     */
    @Bind(R.id.depart_date)
    EditText departDate;

    @Bind(R.id.return_date)
    EditText returnDate;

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


    /**
     * The tag, not the text, carries the chosen location Result. It is set when a suggestion is
     * picked or the cities are swapped, and cleared by setupSearchViews.
     */
    @Bind(R.id.from_location)
    DelayAutoCompleteTextView fromLocation;
    @Bind(R.id.pb_loading_indicator_from)
    ProgressBar progressBarFrom;


    @Bind(R.id.to_location)
    DelayAutoCompleteTextView toLocation;
    @Bind(R.id.pb_loading_indicator_to)
    ProgressBar progressBarTo;

    @Bind(R.id.morning_radio_dep)
    RadioButton morningRadio;
    @Bind(R.id.after_noon_radio_dep)
    RadioButton afterNoonRadio;
    @Bind(R.id.evening_radio_dep)
    RadioButton eveningRadio;
    @Bind(R.id.night_radio_dep)
    RadioButton nightRadio;

    @Bind(R.id.delayText_airline)
    DelayAutoCompleteTextView airlineText;
    @Bind(R.id.pb_loading_indicator_airline)
    ProgressBar progressBarAirline;

    @Bind(R.id.morning_radio1_return)
    RadioButton morningArrivalRadio;
    @Bind(R.id.after_noon_radio1_return)
    RadioButton afterNoonArrivalRadio;
    @Bind(R.id.evening_radio1_return)
    RadioButton eveningArrivalRadio;
    @Bind(R.id.night_radio1_return)
    RadioButton nightArrivalRadio;

    @Bind(R.id.radGroup1)
    RadioGroup departTimeRadioGroup;
    @Bind(R.id.radGroup2)
    RadioGroup arrivalTimeRadioGroup;
    /**
     * The shared service from ServiceGenerator. Only submitEnquiry calls it.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Stays -1 until onCreateView reads the argument. A value that matches neither ROLE_AGENT nor
     * ROLE_CUSTOMER makes the submit button do nothing after it reads the slots.
     */
    private int role = -1;
    private AirlineAdapter airlineAdapter;
    /**
     * flightType is assigned only in showConfirmDialog. The slot strings are rewritten from the
     * radio buttons on each submit click and again in showConfirmDialog, and each is "" when no
     * button in its group is checked.
     */
    String flightType = "", departTimeSlot = "", arrivalTimeSlot = "";
    /**
     * An empty value means no airline has been picked from the suggestions. validateInputs rejects
     * that, so a typed airline name alone cannot be submitted.
     */
    private String airlineId;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction = null;
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> sharePreferenceManager;
    /**
     * "1" stands for domestic and "2" for international. The value goes to every suggestion
     * adapter. It starts as "1" to match the domestic button that onCreateView checks.
     */
    private String tripTypeCode = "1";

    /**
     * Gives airlineId an empty string so that validateInputs can call equalsIgnoreCase on it
     * before any airline is picked.
     */
    public RoundTripFragment() {
        airlineId = "";
    }


    /**
     * The order of steps matters here. Binding comes first, because setTypefaces and every later
     * step use the bound fields. The dialog and the preference manager exist before any submit.
     * The default radio choices are checked before their group listeners are attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false. The fragment manager adds the returned view to container itself.
        View view = inflater.inflate(R.layout.flight_two_way, container, false);
        ButterKnife.bind(this, view);
        setTypefaces();
        sharePreferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // A tap outside the dialog does not close it. Only the calls in submitEnquiry's callbacks
        // or in onDestroyView dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        // role decides two things: what the submit button does, and which home fragment follows a
        // successfully sent enquiry.
        role = getArguments().getInt(Roles.ROLE_KEY);

        // The domestic button is checked before the group gets its listener, so no change callback
        // fires here. setupSearchViews is therefore called once by hand with the initial code "1".
        domesticRadioButton.setChecked(true);
        setupSearchViews(tripTypeCode);


        domIntRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("RoundTripFragment", "changed");
                // Switching type rebuilds all three suggestion fields with the new code. Through
                // setupSearchViews it also discards any airports and airline picked under the
                // other type.
                if (checkedId == R.id.domestic_radio) {
                    tripTypeCode = "1";
                    setupSearchViews(tripTypeCode);

                } else if (checkedId == R.id.international_radio) {
                    tripTypeCode = "2";
                    setupSearchViews(tripTypeCode);

                }
            }
        });

        switchCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps only when both fields hold a picked location. If either tag is null,
                // nothing changes, even if text was typed. Tag and text move together, so each
                // field's text still describes the Result in its tag.
                if (fromLocation.getTag() != null && toLocation.getTag() != null) {
                    com.vallatro.traveller.DTO.locations.Result rFromLoc = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
                    com.vallatro.traveller.DTO.locations.Result rToLoc = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
                    toLocation.setTag(rFromLoc);
                    fromLocation.setTag(rToLoc);
                    toLocation.setText(rFromLoc.getCityname() + " (" + rFromLoc.getCode() + ") ");
                    fromLocation.setText(rToLoc.getCityname() + " (" + rToLoc.getCode() + ") ");

                }

            }
        });

        // Sets the state shown before any date is chosen: morning departure and afternoon arrival,
        // with the morning arrival slot disabled. That matches the same-day layout the depart
        // listener would produce for a morning departure. morningRadio is checked before that
        // listener exists, so no callback runs here.
        morningRadio.setChecked(true);
        afterNoonArrivalRadio.setChecked(true);
        morningArrivalRadio.setEnabled(false);
        afterNoonArrivalRadio.setEnabled(true);
        eveningArrivalRadio.setEnabled(true);
        nightArrivalRadio.setEnabled(true);


        // On a same-day return, arrival slots not later than the departure slot are disabled
        departTimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case compares the text of the two date fields. Two empty fields also
                // compare equal, so the same-day branch runs even before any date is picked. This
                // listener fires only when the departure slot changes; date changes are handled in
                // showDatePicker. Example: an evening departure with equal dates leaves only night
                // arrival enabled and unchecks the three earlier arrival slots.
                switch (checkedId) {
                    case R.id.morning_radio_dep:
                        if (ComponentUtils.getInputStringFromView(departDate)
                                .equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))) {
                            morningArrivalRadio.setEnabled(false);
                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            afterNoonArrivalRadio.setEnabled(true);
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);

                            // Unchecking stops a now-disabled slot from staying selected. If it
                            // was the checked one, no arrival slot remains checked, the next
                            // submit reads arrivalTimeSlot as "", and validateInputs asks for an
                            // arrival time.
                            morningArrivalRadio.setChecked(false);
                        } else {
                            // With different dates, every arrival slot is enabled again and
                            // returns to the normal text color.
                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            nightArrivalRadio.setTextColor(getResources().getColor(R.color.white));

                            morningArrivalRadio.setEnabled(true);
                            afterNoonArrivalRadio.setEnabled(true);
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);
                        }
                        break;
                    case R.id.after_noon_radio_dep:
                        if (ComponentUtils.getInputStringFromView(departDate)
                                .equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))) {
                            morningArrivalRadio.setEnabled(false);
                            afterNoonArrivalRadio.setEnabled(false);
                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);

                            morningArrivalRadio.setChecked(false);
                            afterNoonArrivalRadio.setChecked(false);
                        } else {
                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            nightArrivalRadio.setTextColor(getResources().getColor(R.color.white));

                            morningArrivalRadio.setEnabled(true);
                            afterNoonArrivalRadio.setEnabled(true);
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);
                        }
                        break;
                    case R.id.evening_radio_dep:
                        if (ComponentUtils.getInputStringFromView(departDate)
                                .equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))) {
                            morningArrivalRadio.setEnabled(false);
                            afterNoonArrivalRadio.setEnabled(false);
                            eveningArrivalRadio.setEnabled(false);
                            nightArrivalRadio.setEnabled(true);

                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));


                            morningArrivalRadio.setChecked(false);
                            afterNoonArrivalRadio.setChecked(false);
                            eveningArrivalRadio.setChecked(false);
                        } else {
                            morningArrivalRadio.setEnabled(true);
                            afterNoonArrivalRadio.setEnabled(true);
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);

                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            nightArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                        }
                        break;
                    case R.id.night_radio_dep:
                        if (ComponentUtils.getInputStringFromView(departDate)
                                .equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))) {
                            morningArrivalRadio.setEnabled(false);
                            afterNoonArrivalRadio.setEnabled(false);
                            eveningArrivalRadio.setEnabled(false);
                            // A night departure on a same-day return disables all four arrival
                            // slots. isReturnDateValid rejects the same combination, so such a
                            // form cannot pass validation.
                            nightArrivalRadio.setEnabled(false);

                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                            nightArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));

                            morningArrivalRadio.setChecked(false);
                            afterNoonArrivalRadio.setChecked(false);
                            eveningArrivalRadio.setChecked(false);
                            nightArrivalRadio.setChecked(false);
                        } else {
                            morningArrivalRadio.setEnabled(true);
                            afterNoonArrivalRadio.setEnabled(true);
                            eveningArrivalRadio.setEnabled(true);
                            nightArrivalRadio.setEnabled(true);

                            morningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            eveningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            nightArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                        }
                        break;
                }

            }
        });


        return view;
    }

    /**
     * Clears the text, tags and airlineId so no earlier pick survives, and attaches fresh adapters
     * for the given trip type. Because they are cleared, validateInputs requires a new pick. A
     * threshold of 1 starts suggestions from the first typed character.
     */
    private void setupSearchViews(String tripTypeCode) {
        fromLocation.setText("");
        toLocation.setText("");
        airlineText.setText("");
        fromLocation.setTag(null);
        toLocation.setTag(null);
        airlineText.setTag(null);
        airlineId = "";

        fromLocation.setThreshold(1);
        // Each field gets its own adapter instance. The trip type code is passed to each adapter,
        // so the suggestions follow the current domestic or international choice.
        fromLocation.setAdapter(new AirportListAdapter(getActivity(), tripTypeCode));
        fromLocation.setLoadingIndicator(progressBarFrom);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int index, long id) {
                // The picked item is the location Result object from the adapter. The tag stored
                // here is what validateInputs checks and what showConfirmDialog, sendEnquiry and
                // searchOffers read. The text becomes the city name followed by the code in
                // parentheses.
                com.vallatro.traveller.DTO.locations.Result result = (com.vallatro.traveller.DTO.locations.Result) av.getItemAtPosition(index);
                fromLocation.setTag(result);
                fromLocation.setText(result.getCityname() + " (" + result.getCode() + ")");
                KeyBoardUtils.closeKeyBoard(getActivity(), fromLocation);

            }
        });


        toLocation.setThreshold(1);
        toLocation.setAdapter(new AirportListAdapter(getActivity(), tripTypeCode));
        toLocation.setLoadingIndicator(progressBarTo);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int index, long id) {
                com.vallatro.traveller.DTO.locations.Result result = (com.vallatro.traveller.DTO.locations.Result) av.getItemAtPosition(index);
                toLocation.setTag(result);
                toLocation.setText(result.getCityname() + " (" + result.getCode() + ")");
                KeyBoardUtils.closeKeyBoard(getActivity(), toLocation);

            }
        });

        airlineText.setThreshold(1);
        airlineAdapter = new AirlineAdapter(getActivity(), tripTypeCode);
        airlineText.setAdapter(airlineAdapter);
        airlineText.setLoadingIndicator(progressBarAirline);
        airlineText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View view, int index, long id) {
                com.vallatro.traveller.DTO.airlineCarList.airline.Result r = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) av.getItemAtPosition(index);
                // The tag and airlineId stay set if the text is edited afterwards. In that case
                // showConfirmDialog and sendEnquiry still use this airline's own name rather than
                // the edited text.
                airlineText.setTag(r);
                airlineText.setText(r.getAirline());
                // The only place airlineId gets an id; setupSearchViews clears it.
                airlineId = r.getId();
                KeyBoardUtils.closeKeyBoard(getActivity(), airlineText);
            }
        });
    }

    private void setTypefaces() {
        // Every line casts the application context to CentralApp, so the app's Application class
        // must be CentralApp. This runs only after binding, because it touches every bound text
        // view.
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
        afterNoonRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        eveningRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        nightRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        morningArrivalRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        afterNoonArrivalRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        eveningArrivalRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        nightArrivalRadio.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewDepartLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewReturnLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAdultLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewChildLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewInfantLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewPassengersLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewClassLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAirlinePreferencesLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewDepartureTimeLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewArrivalTimeLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        airlineText.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound field to null. Code that runs later must not rely on the
        // views, which is why getPassengerCount checks them for null. A reply that comes later
        // returns at once, so its progress dialog is dismissed here.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * The single handler for the six clickable views, reached through the debounced listeners that
     * the binder sets. It tells the views apart by view id.
     */
    @OnClick({R.id.button2, R.id.depart_date, R.id.return_date, R.id.adult_textview, R.id.child_textview, R.id.infant_textview})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button2:
                // The buttons are tested in a fixed order and the first checked one wins. With
                // none checked, the slot becomes "".
                if (morningRadio.isChecked()) {
                    departTimeSlot = "Morning";
                } else if (afterNoonRadio.isChecked()) {
                    departTimeSlot = "Afternoon";
                } else if (eveningRadio.isChecked()) {
                    departTimeSlot = "Evening";
                } else if (nightRadio.isChecked()) {
                    departTimeSlot = "Night";
                } else {
                    departTimeSlot = "";
                }
                if (morningArrivalRadio.isChecked()) {
                    arrivalTimeSlot = "Morning";
                } else if (afterNoonArrivalRadio.isChecked()) {
                    arrivalTimeSlot = "Afternoon";
                } else if (eveningArrivalRadio.isChecked()) {
                    arrivalTimeSlot = "Evening";
                } else if (nightArrivalRadio.isChecked()) {
                    arrivalTimeSlot = "Night";
                } else {
                    arrivalTimeSlot = "";
                }
                // An agent searches the offers that match the form; a customer sends an enquiry.
                if (role == Roles.ROLE_AGENT) {
                    // validateInputs shows its own toast for the first failed check, so a false
                    // result needs no further handling here.
                    if (validateInputs()) {
                        searchOffers();
                    }
                } else if (role == Roles.ROLE_CUSTOMER) {
                    if (validateInputs()) {
                        showConfirmDialog();
                    }
                }
                break;

            case R.id.depart_date:
                showDatePicker(departDate);
                break;
            case R.id.return_date:
                showDatePicker(returnDate);
                break;
            case R.id.adult_textview:
                // All three counters use the same picker, each with its own range: adults 0 to 50,
                // children 0 to 10, infants 0 to 5.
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
     * Opens a date dialog that starts at today and blocks earlier days, then writes the pick into
     * the given field in display form. Once both fields hold a date, it also resets both time-slot
     * groups. Equal dates give a morning departure and an afternoon arrival with morning arrival
     * disabled. Different dates give morning for both, with every arrival slot enabled.
     */
    private void showDatePicker(final EditText dateField) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(
                getActivity(), R.style.style_date_picker_dialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        // The listener's month is zero-based, hence the +1. Month index 2 and day
                        // 5 build a string ending in "-3-5". The "yyyy-MM-dd" parser in getDate
                        // accepts the unpadded parts and shows them as "05 Mar" followed by the
                        // year.
                        String date = year + "-" + (month + 1) + "-" + day;
                        dateField.setText(getDate(date));

                        // Nothing is reset until both fields hold a date, so picking only the
                        // first date keeps the initial slot state.
                        if (!returnDate.getText().toString().equalsIgnoreCase("") && !departDate.getText().toString().equalsIgnoreCase("")) {
                            if (ComponentUtils.getInputStringFromView(departDate).equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))) {
                                // If morning was not already the checked departure, checking it
                                // fires the depart group's listener, which applies its own
                                // same-day rule. The arrival settings come after that call, so
                                // this block's state is what remains either way.
                                morningRadio.setChecked(true);
                                afterNoonArrivalRadio.setChecked(true);
                                morningArrivalRadio.setEnabled(false);
                                morningArrivalRadio.setTextColor(getResources().getColor(R.color.faintWhite));
                                afterNoonArrivalRadio.setEnabled(true);
                                eveningArrivalRadio.setEnabled(true);
                                nightArrivalRadio.setEnabled(true);

                                morningRadio.setEnabled(true);
                                afterNoonRadio.setEnabled(true);
                                eveningRadio.setEnabled(true);
                                nightRadio.setEnabled(true);

                            } else {
                                morningRadio.setChecked(true);
                                morningArrivalRadio.setChecked(true);
                                morningArrivalRadio.setEnabled(true);
                                afterNoonArrivalRadio.setEnabled(true);
                                eveningArrivalRadio.setEnabled(true);
                                nightArrivalRadio.setEnabled(true);

                                morningRadio.setEnabled(true);
                                afterNoonRadio.setEnabled(true);
                                eveningRadio.setEnabled(true);
                                nightRadio.setEnabled(true);

                                morningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                                afterNoonArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                                eveningArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                                nightArrivalRadio.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                }, year, month, day);
        DatePicker datePicker = dateDialog.getDatePicker();
        // The minimum uses the same moment as the initial date, so days before today cannot be
        // chosen. The return date is not limited by the departure date here; validateInputs
        // compares the two instead.
        datePicker.setMinDate(calendar.getTimeInMillis());
        dateDialog.show();
    }

    /**
     * Turns a "year-month-day" string into the "dd MMM yyyy" text shown in the date fields, with
     * English month names, as validateInputs and Utils parse them.
     */
    public static String getDate(String dateText) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        // If parsing fails, the exception is only printed and date stays null. Formatting a null
        // date then throws. Strings built by showDatePicker always parse.
        try {
            date = formatter.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        return displayFormat.format(date);

    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false, so
     * the user sees one problem at a time. The method relies on the submit click having set
     * arrivalTimeSlot just before. Example: picked airports, equal dates and a night departure
     * fail at isReturnDateValid, before the arrival-slot check is reached.
     */
    private boolean validateInputs() {
        // The tags prove a suggestion was picked. Text typed without picking fails here.
        if (fromLocation.getTag() == null || toLocation.getTag() == null) {
            Messages.showToastShortDuration(getActivity(), "Please select your location");
            return false;
        } else if (ComponentUtils.getInputStringFromView(departDate).equals("") || ComponentUtils.getInputStringFromView(returnDate).equals("")) {
            Messages.showToastShortDuration(getActivity(), "Please select departure and return date");
            return false;
        } else if (getPassengerCount() <= 0) {
            Messages.showToastShortDuration(getActivity(), "Please select passengers");
            return false;
        } else if (ComponentUtils.getInputStringFromView(airClassSpn).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select air class");
            return false;
        } else if (airlineId.equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Invalid airline");
            return false;
        } else if (!isReturnDateValid()) {
            Messages.showToastLongDuration(getActivity(), "Please change the date of your return journey");
            return false;
        } else if (arrivalTimeSlot.equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select arrival time");
            return false;
        } else if (ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation))) {
            Messages.showToastShortDuration(getActivity(), "Source and Destination cannot be same");
            return false;
        } else {
            Boolean invalidRange = false;
            // Both dates are parsed back from the "dd MMM yyyy" display text with the English
            // locale. after() is strict, so equal dates pass, which allows a same-day return.
            String departDateText = departDate.getText().toString();
            String returnDateText = returnDate.getText().toString();
            try {
                invalidRange = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(departDateText).after(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(returnDateText));
            } catch (Exception e) {
                Messages.showToastLongDuration(getActivity(), "Something went wrong" + e);
            }
            if (invalidRange) {
                Messages.showToastLongDuration(getActivity(), "Return date cannot be less than Depart date");
                return false;
            }
            return true;
        }

    }

    // A same-day return cannot start from a night departure
    private boolean isReturnDateValid() {
        // The result is false only when the two date texts are equal and night is the checked
        // departure slot. Every other combination returns true.
        return !ComponentUtils.getInputStringFromView(departDate).equalsIgnoreCase(ComponentUtils.getInputStringFromView(returnDate))
                || !nightRadio.isChecked();
    }

    /**
     * Leading zeros are fine for parseInt: "02", "01" and "00" give 2 + 1 + 0 = 3. Any other
     * non-digit text throws NumberFormatException.
     */
    private int getPassengerCount() {
        int totalPassengers = 0;
        if (totalAdults != null) {
            totalPassengers += Integer.parseInt(totalAdults.getText().toString());
        }
        if (totalChilds != null) {
            totalPassengers += Integer.parseInt(totalChilds.getText().toString());
        }
        if (totalInfants != null) {
            totalPassengers += Integer.parseInt(totalInfants.getText().toString());
        }
        return totalPassengers;
    }


    /**
     * Builds a summary dialog from the validated form, and its Send button is the only path to
     * sendEnquiry. The location tags are read without null checks, which relies on validateInputs
     * having passed first.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flight_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied before width, height and gravity are changed,
        // so its other settings are kept. The dialog spans the screen width and sizes its height
        // to its content.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        // flightType is assigned here and nowhere else. sendEnquiry therefore depends on this
        // dialog having run first.
        if (domesticRadioButton.isChecked()) flightType = "Domestic";
        else if (internationalRadioButton.isChecked()) flightType = "International";

        // The slots are recomputed the same way the submit click computed them. The values only
        // differ if the radio buttons changed in between.
        if (morningRadio.isChecked()) {
            departTimeSlot = "Morning";
        } else if (afterNoonRadio.isChecked()) {
            departTimeSlot = "Afternoon";
        } else if (eveningRadio.isChecked()) {
            departTimeSlot = "Evening";
        } else if (nightRadio.isChecked()) {
            departTimeSlot = "Night";
        } else {
            departTimeSlot = "";
        }
        if (morningArrivalRadio.isChecked()) {
            arrivalTimeSlot = "Morning";
        } else if (afterNoonArrivalRadio.isChecked()) {
            arrivalTimeSlot = "Afternoon";
        } else if (eveningArrivalRadio.isChecked()) {
            arrivalTimeSlot = "Evening";
        } else if (nightArrivalRadio.isChecked()) {
            arrivalTimeSlot = "Night";
        } else {
            arrivalTimeSlot = "";
        }


        Button button = (Button) dialog.findViewById(R.id.ok_btn);
        button.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        button.setAllCaps(false);
        button.setText("Send");

        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancelBtn.setAllCaps(false);
        cancelBtn.setText("Cancel");


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first. The enquiry is sent only when
                // isNetworkAvailableToastIfNot returns true; otherwise nothing is submitted.
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    sendEnquiry();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tour_route_type = (TextView) dialog.findViewById(R.id.tour_route_type);
        TextView fromCity = (TextView) dialog.findViewById(R.id.from_city);
        TextView toCity = (TextView) dialog.findViewById(R.id.to_city);
        TextView dateNTime = (TextView) dialog.findViewById(R.id.date_n_time);
        TextView arrivalDateTime = (TextView) dialog.findViewById(R.id.arrival_date_n_time);
        TextView adults = (TextView) dialog.findViewById(R.id.adults);
        TextView childs = (TextView) dialog.findViewById(R.id.childs);
        TextView infants = (TextView) dialog.findViewById(R.id.infants);
        TextView classAndAirline = (TextView) dialog.findViewById(R.id.class_and_airline);

        tour_route_type.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        fromCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        toCity.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        adults.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        childs.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        infants.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        classAndAirline.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        dateNTime.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        arrivalDateTime.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());


        arrivalDateTime.setVisibility(View.VISIBLE);

        tour_route_type.setText(flightType + "                " + "Round Trip");

        com.vallatro.traveller.DTO.locations.Result rFromLoc = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
        fromCity.setText(rFromLoc.getCityname() + " (" + rFromLoc.getCode() + ")");

        com.vallatro.traveller.DTO.locations.Result rToLoc = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
        toCity.setText(rToLoc.getCityname() + " (" + rToLoc.getCode() + ")");

        com.vallatro.traveller.DTO.airlineCarList.airline.Result r = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
        // The field text is the fallback name. The picked airline's own name replaces it whenever
        // the tag is set.
        String airlineName = ComponentUtils.getInputStringFromView(airlineText);
        if (r != null) {
            airlineName = r.getAirline();
        }

        dateNTime.setText("Departure Time - " + ComponentUtils.getInputStringFromView(departDate) + "  " + departTimeSlot);


        arrivalDateTime.setText("Arrival Time - " + ComponentUtils.getInputStringFromView(returnDate) + "  " + arrivalTimeSlot);

        adults.setText(ComponentUtils.getInputStringFromView(totalAdults));

        childs.setText(ComponentUtils.getInputStringFromView(totalChilds));

        infants.setText(ComponentUtils.getInputStringFromView(totalInfants));

        StringBuilder stringBuilder = new StringBuilder();
        // getSelectedItem is used without a null check; validateInputs has already rejected an
        // empty class. Its toString() is the class text shown.
        stringBuilder.append(airClassSpn.getSelectedItem().toString());
        stringBuilder.append("                " + airlineName);

        classAndAirline.setText(stringBuilder.toString());


        dialog.show();
    }


    /**
     * Gathers the tagged locations' ids, the converted dates, both slots, flightType from
     * showConfirmDialog and the logged-in user's id, then hands them all to submitEnquiry. It
     * needs stored login data, whose getId() supplies the user id. The network is checked again
     * here before anything is read.
     */
    private void sendEnquiry() {



        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
        com.vallatro.traveller.DTO.locations.Result rFromLoc = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
        com.vallatro.traveller.DTO.locations.Result rToLoc = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();

        com.vallatro.traveller.DTO.airlineCarList.airline.Result r = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
        String airlineName = ComponentUtils.getInputStringFromView(airlineText);
        if (r != null) {
            airlineName = r.getAirline();
        }

        // A counter whose text is exactly "00" is sent as an empty string, while text such as "01"
        // goes through unchanged. Both dates pass through Utils.changeDateNewFormatWithOriginal,
        // the same conversion that searchOffers uses.
        submitEnquiry(flightType, "Round Trip", rFromLoc.getId(), rToLoc.getId(), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(returnDate)), departTimeSlot, arrivalTimeSlot, ComponentUtils.getInputStringFromView(totalAdults).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalAdults),  ComponentUtils.getInputStringFromView(totalChilds).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalChilds),  ComponentUtils.getInputStringFromView(totalInfants).equalsIgnoreCase("00") ? "" : ComponentUtils.getInputStringFromView(totalInfants),ComponentUtils.getInputStringFromView(airClassSpn), airlineName, sharePreferenceManager.getUserLoginData(Result.class).getId());
    }
}

    /**
     * Opens the agent's search of other agents' round-trip offers, with the form's values.
     */
    private void searchOffers() {
        // Unlike the enquiry, the tour type comes straight from the domestic button. The whole
        // location Results go into the model rather than their ids, and no arrival slot is set.
        // The airline is the field's text, not the picked airline's name or id, and counters are
        // passed as they are, "00" included.
        FlightInputModel details = new FlightInputModel();
        details.setTourtype(domesticRadioButton.isChecked() ? "Domestic" : "International");
        details.setRoutetype("Round Trip");
        details.setFromcity((com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag());
        details.setTocity((com.vallatro.traveller.DTO.locations.Result) toLocation.getTag());
        details.setDepartdate(Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)));
        details.setReturndate(Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(returnDate)));
        details.setDeparttype(departTimeSlot);
        details.setAdult(ComponentUtils.getInputStringFromView(totalAdults));
        details.setChild(ComponentUtils.getInputStringFromView(totalChilds));
        details.setInfant(ComponentUtils.getInputStringFromView(totalInfants));
        details.setAirclass(ComponentUtils.getInputStringFromView(airClassSpn));
        details.setAirline(ComponentUtils.getInputStringFromView(airlineText));
        Bundle bundle = new Bundle();
        // "details" is the key the receiving activity must read the model from.
        bundle.putParcelable("details", details);
        ComponentUtils.startAnotherActivity(getActivity(), FlightSearch.class, bundle);
    }

    /**
     * The progress dialog is shown before the call is queued. Both callbacks dismiss it, or
     * onDestroyView does when the view is gone before the reply, so every outcome closes it.
     */
    private void submitEnquiry(String flightType, String roundtrip, String fromId, String toId, String departDate, String returnDate, String fromTime, String toTime, String adult, String child, String infant, String flightClass, String prefAirline, String userId) {
        progressDialog.show();
        // The arguments follow the order the Api method declares. enqueue makes the request
        // without blocking, and the callbacks then run on the main thread.
        api.sendRoundTripFlightEnquiry(flightType, roundtrip, fromId, toId, departDate,returnDate, fromTime, toTime, adult, child, infant, flightClass, prefAirline, userId).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // getView() is null once onDestroyView has run. Returning here keeps the code
                // below away from unbound views and a detached activity.
                if (getView() == null) return;

                // There are three outcomes. An HTTP success with status true shows a toast and the
                // thank-you dialog, then moves to the role's home screen. An HTTP success with
                // status false shows the server's message. An HTTP error is parsed by ErrorUtils
                // for its message.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {

                        Messages.showToastShortDuration(getActivity(), "Flight enquiry has been sent successfully!");
                        showThankYouDialog(new DialogCallBackListener() {
                            @Override
                            public void selectionValue(boolean flag) {
                                // The flag passed back from the dialog is not read, so any answer
                                // moves to the home fragment for the role.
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
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());

                }
                // This runs after all three outcomes, so the progress dialog closes whether or not
                // the thank-you dialog opened.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }
    /**
     * Replaces the content of main_container with the given fragment, using enter, exit and pop
     * animations. The transaction goes on the back stack under the fragment's toString(), so Back
     * returns to this form. It uses the fragmentManager set in onCreateView, so it cannot run
     * before that.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                R.anim.pop_exit);

        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }

}
