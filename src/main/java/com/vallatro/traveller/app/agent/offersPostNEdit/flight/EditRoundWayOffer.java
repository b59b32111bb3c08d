/*
 * Lets an agent edit a flight offer posted earlier and send the changes to the server. onCreate
 * fills the form from the offer passed in the intent and stores each location and airline pick as
 * a view tag next to its display text. setupAutoComplete wires the three lookup fields for the
 * current tour type code and wipes them whenever that type changes. Taps go to onClick, where the
 * post button runs validateInputs and then updateRoundWayOffer, which sends the fields, the offer
 * id and the stored user id and closes the screen on success.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.flight;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.adapter.AirlineAdapter;
import com.vallatro.traveller.adapter.search.AirportListAdapter;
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

public class EditRoundWayOffer extends CentralActivity {

    /**
     * Created when the activity object is built, before onCreate. Every update request on this
     * screen goes through it.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Built in onCreate, shown for each update request and dismissed again in onDestroy, so it
     * must exist before any request can start.
     */
    ProgressDialog progressDialog;
    /**
     * Replaced with a new adapter on each setupAutoComplete call, and again when a prefilled
     * international offer is loaded.
     */
    private AirlineAdapter airlineAdapter;
    @Bind(R.id.adult_textview)
    TextView totalAdults;
    @Bind(R.id.child_textview)
    TextView totalChilds;
    @Bind(R.id.infant_textview)
    TextView totalInfants;
    @Bind(R.id.depart_date)
    EditText departDate;
    @Bind(R.id.return_date)
    EditText returnDate;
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
    @Bind(R.id.delayText_airline)
    DelayAutoCompleteTextView airlineText;
    @Bind(R.id.pb_loading_indicator_airline)
    ProgressBar progressBarAirline;
    @Bind(R.id.no_of_tickets)
    EditText noOfTicket;
    @Bind(R.id.expiry_date)
    EditText ticketExpDate;
    @Bind(R.id.amount)
    EditText amount;
    @Bind(R.id.button2)
    Button buttonPost;
    @Bind(R.id.textView_amount_lbl)
    TextView amountLbl;
    @Bind(R.id.textView_expiry_date_lbl)
    TextView ticketExpDateLbl;
    @Bind(R.id.textView_no_of_tkt_lbl)
    TextView noOfTicketLbl;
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
    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;
    @Bind(R.id.switch_cities)
    ImageButton switchCities;
    /**
     * Set once in onCreate from the offer's route type, to either One Way or Round Trip, and sent
     * unchanged with the update. Nothing on this screen lets the user change it.
     */
    String routeType;
    Intent launchIntent;
    /**
     * The offer being edited, read from the intent. Its id selects the server record and its route
     * type drives both the layout and validation, so onCreate fails on the first getRoutetype call
     * if the extra is absent.
     */
    com.vallatro.traveller.DTO.services.flight.Result postedOffer;
    SharePreferenceManager<com.vallatro.traveller.DTO.login.Result> loginPreferenceManager;
    /**
     * Holds 1 while Domestic is checked and 2 while International is, and is passed to the airport
     * and airline adapters whenever they are rebuilt.
     */
    private String tourTypeCode = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_two_way_offer_post);
        loginPreferenceManager = new SharePreferenceManager<>(this);
        // The annotated views exist only after this bind. applyTypefaces and every view call below
        // would hit null fields if it moved later.
        ButterKnife.bind(this);
        applyTypefaces();
        // Domestic is checked first so that the default matches tourTypeCode 1, which
        // setupAutoComplete uses just below. The prefill further down may switch it.
        domesticRadioButton.setChecked(true);
        buttonPost.setText("Update");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Edit Flight Offer");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Applied to the three lookup fields, whose tags hold the picked location or airline that
        // the submit reads.
        ComponentUtils.clearTagOnEdit(fromLocation, toLocation, airlineText);
        // Runs before the prefill because it empties all three lookup fields and their tags. If it
        // ran after the prefill, it would erase the offer's values.
        setupAutoComplete(tourTypeCode);

        // setting intent and getting parcelable response from other activity
        launchIntent = getIntent();
        // getParcelableExtra gives null when the extra is missing, and nothing below checks for
        // that.
        postedOffer = launchIntent.getParcelableExtra("postedData");

        // setting the value comming from previous activity
        if (postedOffer.getRoutetype().equalsIgnoreCase("One Way")) {
            // The route check ignores case, and any route type other than One Way is treated as
            // Round Trip, which keeps the return field and enables the city swap.
            routeType = "One Way";
            // One way offers hide the return field and its label. The view stays bound and its
            // text is still passed on submit, while validateInputs skips the return check for this
            // route.
            returnDate.setVisibility(View.GONE);
            textViewReturnLbl.setVisibility(View.GONE);

        } else {
            routeType = "Round Trip";
            returnDate.setText(parseDateToddMMyyyy(postedOffer.getReturndate()));

            // Only round trips get a swap action, so on one way offers switchCities has no
            // listener.
            switchCities.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swapping rewrites both texts from the tags, then exchanges the tags, which
                    // the text change drops. If either tag is missing, the tap does nothing.
                    if (fromLocation.getTag() != null && toLocation.getTag() != null) {
                        com.vallatro.traveller.DTO.locations.Result fromLoc = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
                        com.vallatro.traveller.DTO.locations.Result toLoc = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
                        toLocation.setText(fromLoc.getCityname()+" ("+fromLoc.getCode()+") ");
                        fromLocation.setText(toLoc.getCityname()+" ("+toLoc.getCode()+") ");
                        toLocation.setTag(fromLoc);
                        fromLocation.setTag(toLoc);
                    }
                }
            });
        }

        // Counts, amount and ticket total are shown as the offer gives them. The three dates go
        // through parseDateToddMMyyyy, and validateInputs later parses these fields with the
        // pattern dd MMM yyyy, so their displayed form decides whether a save can pass.
        totalAdults.setText(postedOffer.getAdult());
        amount.setText(postedOffer.getTicketAmount());
        totalChilds.setText(postedOffer.getChild());
        totalInfants.setText(postedOffer.getInfant());
        ticketExpDate.setText(parseDateToddMMyyyy(postedOffer.getTicketExpiryDate()));
        fromLocation.setText(postedOffer.getFromcity());
        toLocation.setText(postedOffer.getTocity());
        departDate.setText(parseDateToddMMyyyy(postedOffer.getDepartdate()));
        noOfTicket.setText(postedOffer.getNoOfTickets());


        // Only Domestic or International, ignoring case, changes the radios. Any other tour type
        // keeps the Domestic check set above and tourTypeCode 1.
        if (postedOffer.getTourtype().equalsIgnoreCase("Domestic")) {
            domesticRadioButton.setChecked(true);
            internationalRadioButton.setChecked(false);
        } else if (postedOffer.getTourtype().equalsIgnoreCase("International")) {
            domesticRadioButton.setChecked(false);
            internationalRadioButton.setChecked(true);
            // The radio listener is not attached yet, so the lookups are moved to the
            // international lists here, keeping the prefilled text.
            tourTypeCode = "2";
            fromLocation.setAdapter(new AirportListAdapter(this, tourTypeCode));
            toLocation.setAdapter(new AirportListAdapter(this, tourTypeCode));
            airlineAdapter = new AirlineAdapter(this, tourTypeCode);
            airlineText.setAdapter(airlineAdapter);
        }

        // findSpinnerPosition falls back to position 0 when the offer's air class matches no
        // entry.
        airClassSpn.setSelection(findSpinnerPosition(airClassSpn, postedOffer.getAirclass()));
        // Set after any adapter swap for international offers, so the prefilled airline text is
        // the last value the field receives here.
        airlineText.setText(postedOffer.getAirline());

        // setting tags for from and to location
        com.vallatro.traveller.DTO.locations.Result fromLocationVal = new com.vallatro.traveller.DTO.locations.Result();
        // The prefilled tags carry only the city name and id. The submit reads only the id, so the
        // offer can be saved without picking the cities again.
        fromLocationVal.setCityname(postedOffer.getFromcity());
        fromLocationVal.setId(postedOffer.getFromcityId());
        fromLocation.setTag(fromLocationVal);

        com.vallatro.traveller.DTO.locations.Result toLocationVal = new com.vallatro.traveller.DTO.locations.Result();
        toLocationVal.setCityname(postedOffer.getTocity());
        toLocationVal.setId(postedOffer.getTocityId());
        toLocation.setTag(toLocationVal);

        // tag for airline
        if (postedOffer.getAirline() != null && !postedOffer.getAirline().equalsIgnoreCase("")) {
            // An empty or missing airline leaves no tag, and the submit then falls back to the
            // typed airline text.
            com.vallatro.traveller.DTO.airlineCarList.airline.Result result = new com.vallatro.traveller.DTO.airlineCarList.airline.Result();
            result.setAirline(postedOffer.getAirline());
            airlineText.setTag(result);
        }

        // radio group listener to change the tour type domestic or international
        domIntRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // This listener is attached at the end of onCreate, so the setChecked calls above
            // never fire it. A later switch between Domestic and International wipes all three
            // lookup fields and their tags, and validation then fails until the user picks them
            // again.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                Log.d("RoundWayOffer", "changed");
                // checkedId is compared with the two button ids. Any other id leaves tourTypeCode
                // and the fields untouched.
                if (checkedId == R.id.domestic_radio) {
                    tourTypeCode = "1";
                    setupAutoComplete(tourTypeCode);
                } else if (checkedId == R.id.international_radio) {
                    tourTypeCode = "2";
                    setupAutoComplete(tourTypeCode);
                }
            }
        });
    }

    /*
     method to setup autocompletetextview
    */
    private void setupAutoComplete(String tourType) {

        // cleared in order to remove the previous data from autocomplete when type is changed
        fromLocation.setText("");
        toLocation.setText("");
        airlineText.setText("");
        // The tags are nulled here as well as the texts, so a pick made from the other tour type's
        // list cannot be submitted with the new one.
        fromLocation.setTag(null);
        toLocation.setTag(null);
        airlineText.setTag(null);

        // for from location setup
        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new AirportListAdapter(this, tourType));
        // The progress bar is handed to the field as its loading indicator, so each field drives
        // only its own bar.
        fromLocation.setLoadingIndicator(progressBarFrom);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is a location Result. The field shows its city and code, but
                // the object is kept as the tag because the submit needs its id, not the text.
                com.vallatro.traveller.DTO.locations.Result result = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                fromLocation.setText(result.getCityname() + " (" + result.getCode() + ")");
                fromLocation.setTag(result);
                // The application context is passed along with the field when the keyboard is
                // closed after a pick.
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), fromLocation);
            }
        });

        // for to location setup
        toLocation.setThreshold(1);
        toLocation.setAdapter(new AirportListAdapter(this, tourType));
        toLocation.setLoadingIndicator(progressBarTo);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.locations.Result result = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                toLocation.setText(result.getCityname() + " (" + result.getCode() + ")");
                toLocation.setTag(result);
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), toLocation);
            }
        });

        // for airline autocomplete
        airlineText.setThreshold(1);
        // A fresh adapter is built for the given tour type, and the field keeps a reference to it
        // alongside the view.
        airlineAdapter = new AirlineAdapter(this, tourType);
        airlineText.setAdapter(airlineAdapter);
        airlineText.setLoadingIndicator(progressBarAirline);
        airlineText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the picked Result as the tag while the field shows only its airline name.
                com.vallatro.traveller.DTO.airlineCarList.airline.Result result = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) parent.getItemAtPosition(position);
                airlineText.setText(result.getAirline());
                airlineText.setTag(result);
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), airlineText);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /*
    home button working
   */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home acts as back. The call still falls through to super, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * applying typefaces to the view
     */
    private void applyTypefaces() {

        // Each call casts the application context to CentralApp, so the app must run with that
        // Application class or this throws ClassCastException.
        amount.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        ticketExpDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        amountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        ticketExpDateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfTicketLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        totalAdults.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        totalChilds.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        totalInfants.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        departDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        domesticRadioButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        fromLocation.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewDepartLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewReturnLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewAdultLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewChildLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewInfantLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewPassengersLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewClassLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewAirlinePreferencesLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfTicket.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        airlineText.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());

    }

    /**
     * for implementing click events
     *
     * @param view the clicked view
     */
    @OnClick({R.id.button2, R.id.depart_date,
            R.id.return_date, R.id.adult_textview, R.id.child_textview,
            R.id.infant_textview,
            R.id.expiry_date
    })
    public void onClick(View view) {

        // One handler serves every clickable bound view and switches on the view id. The view
        // binder routes the same taps here.
        switch (view.getId()) {
            case R.id.button2:
                // validate the data and make call to update the flight offer on the server
                if (NetworkUtils.isNetworkAvailableToastIfNot(this) && validateInputs()) {
                    // Reached only when the network check, which runs first and short-circuits,
                    // and validation have both passed. Domestic is the fallback value, and
                    // International replaces it whenever its button is checked.
                    String tourType = "Domestic";
                    if (domesticRadioButton.isChecked()) {
                        tourType = "Domestic";
                    }
                    if (internationalRadioButton.isChecked()) {
                        tourType = "International";
                    }
                    // validateInputs has already required both location tags to be non-null, so
                    // these casts and the getId calls below have values.
                    com.vallatro.traveller.DTO.locations.Result fromLoc = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
                    com.vallatro.traveller.DTO.locations.Result toLoc = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
                    // A picked or prefilled airline tag is sent while the field still shows it.
                    // Editing the text drops the tag, and the typed text is sent.
                    com.vallatro.traveller.DTO.airlineCarList.airline.Result airline = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
                    // The typed text is read first and is then replaced by the tag's name whenever
                    // a tag is present.
                    String airlineName = ComponentUtils.getInputStringFromView(airlineText);
                    if (airline != null) {
                        airlineName = airline.getAirline();
                    }
                    // The user id comes from the stored login data, and its result is used without
                    // a check, so a saved login is expected. The three dates go back through
                    // Utils.changeDateNewFormatWithOriginal before sending.
                    updateRoundWayOffer(tourType, routeType, fromLoc.getId(), toLoc.getId(), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(returnDate)),
                            ComponentUtils.getInputStringFromView(totalAdults),
                            ComponentUtils.getInputStringFromView(totalChilds),
                            ComponentUtils.getInputStringFromView(totalInfants),
                            airClassSpn.getSelectedItem().toString(),
                            airlineName,
                            ComponentUtils.getInputStringFromView(noOfTicket),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(ticketExpDate)),
                            ComponentUtils.getInputStringFromView(amount),
                            loginPreferenceManager.getUserLoginData(com.vallatro.traveller.DTO.login.Result.class).getId()
                    );
                }
                break;
            case R.id.expiry_date:
                // The date fields open pickers instead of taking typed text. Expiry, depart and
                // return all use the same picker that disallows past dates.
                showDatePickerWithNoPastDates(ticketExpDate);
                break;

            case R.id.depart_date:
                showDatePickerWithNoPastDates(departDate);
                break;
            case R.id.return_date:
                showDatePickerWithNoPastDates(returnDate);
                break;
            case R.id.adult_textview:
                // Each count field gets its own picker range: adults 0 to 50, children 0 to 10,
                // infants 0 to 5. The TextView passed here is the one the submit later reads.
                showNumberPicker(totalAdults, "Total Adult's (+12 year)", 0, 50);
                break;
            case R.id.child_textview:
                showNumberPicker(totalChilds, "Total Child's (2-12 year)", 0, 10);
                break;
            case R.id.infant_textview:
                showNumberPicker(totalInfants, "Total Infant's (0-2 year)", 0, 5);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left showing once the activity has been destroyed.
        progressDialog.dismiss();
    }

    /*
     method to update the flight offer
     adult, child and infant counts are accepted but not sent to the server
     */
    private void updateRoundWayOffer(String tourType,
                                     String routeType,
                                     String fromCityId,
                                     String toCityId,
                                     String departDate,
                                     String returnDate,
                                     String adult,
                                     String child,
                                     String infant,
                                     String airclass,
                                     String airline,
                                     String noTicket,
                                     String ticketExpiry,
                                     String ticketAmount, String userId) {
        // Shown before the request is queued. Both callbacks dismiss it, checking isShowing first
        // because it may already be gone.
        progressDialog.show();
        // postedOffer's id picks the record to change. The two trailing constants are sent as
        // given.
        Call<CommonModel> call = api.editAgentFlightPostRoundWay(
                tourType,
                routeType,
                fromCityId,
                toCityId,
                departDate,
                returnDate,
                airclass,
                airline,
                noTicket,
                ticketExpiry,
                ticketAmount,
                postedOffer.getId(),
                userId,
                "1",
                "2"
        );
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // and show toasts directly.
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {

                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry status false. Then the server's
                    // message is shown and the screen stays open for another try. Only status true
                    // closes it through finish, which also holds once the screen has stopped.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getApplicationContext(), "Your Post offer is updated successfully");
                        finish();
                    } else {

                        Messages.showToastShortDuration(getApplicationContext(),
                                response.body().getMessage());
                    }
                } else {

                    // Non-success responses go through ErrorUtils.parseError, and its message is
                    // shown with a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getApplicationContext(), " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Transport failures, and responses whose body cannot be read, end here and all
                // show the same internet error string.
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * method to validate the inputs
     *
     * @return true when all inputs are valid
     */
    private boolean validateInputs() {
        // valid never changes. The method returns true only from the innermost branch and returns
        // false after any toast.
        boolean valid = true;

        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // location tags, depart date, return date for round trips, air class, airline text,
        // tickets, expiry, amount, distinct cities and then date order.
        if (fromLocation.getTag() != null && toLocation.getTag() != null) {
            if (!ComponentUtils.getInputStringFromView(departDate).equalsIgnoreCase("")) {
                if (!postedOffer.getRoutetype().equalsIgnoreCase("One Way") && ComponentUtils.getInputStringFromView(returnDate).equalsIgnoreCase("")) {
                    Messages.showToastLongDuration(getApplicationContext(), "Please select return date");
                } else {
                    // The spinner's selected text is read too, so an empty selection fails here.
                    if (!ComponentUtils.getInputStringFromView(airClassSpn).equalsIgnoreCase("")) {
                        // Only the airline text is checked, not its tag, because a typed airline
                        // is accepted.
                        if (!ComponentUtils.getInputStringFromView(airlineText).equalsIgnoreCase("")) {
                            if (!ComponentUtils.getInputStringFromView(noOfTicket).equalsIgnoreCase("")) {
                                if (!ComponentUtils.getInputStringFromView(ticketExpDate).equalsIgnoreCase("")) {
                                    if (!ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {
                                        // Source and destination are compared by their displayed
                                        // text with equals, which respects case. Two different
                                        // picks with identical text are still rejected, while the
                                        // same city shown with different text passes.
                                        if (ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation))) {
                                            Messages.showToastShortDuration(getApplicationContext(), "Source and Destination cannot be same");
                                        } else {
                                            Boolean errorDepartingDate = false;
                                            Boolean errorReturningDate = false;

                                            String startDate = departDate.getText().toString();
                                            String endDate = returnDate.getText().toString();
                                            String expiryDateText = ticketExpDate.getText().toString();

                                            try {
                                                // All three dates are parsed with English month
                                                // names. A field whose text is not in dd MMM yyyy
                                                // form throws and lands in the catch below.
                                                Date dateDepart = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(startDate);
                                                // a one way offer has no return date, so the depart date stands in for it
                                                Date dateReturn = postedOffer.getRoutetype().equalsIgnoreCase("One Way")
                                                        ? dateDepart
                                                        : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(endDate);
                                                Date dateExpiry = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(expiryDateText);


                                                // after is strict, so equal dates pass. A depart and
                                                // return on the same day are accepted, while a
                                                // return one day before the depart shows the return
                                                // error.
                                                errorDepartingDate = dateDepart.after(dateReturn);
                                                if (errorDepartingDate) {
                                                    Messages.showToastLongDuration(getApplicationContext(), "Return date cannot be less than Depart date");
                                                } else {
                                                    // The expiry must not fall before the return date.
                                                    // An expiry on the same day as the return passes for
                                                    // the same strictness reason.
                                                    errorReturningDate = dateReturn.after(dateExpiry);
                                                    if (errorReturningDate) {
                                                        Messages.showToastLongDuration(getApplicationContext(), "Expiry date cannot be less than Return date");
                                                    } else {
                                                        return valid;
                                                    }
                                                }

                                            } catch (Exception e) {
                                                // Parse errors and any other exception end here. The
                                                // exception text is appended to the toast and the
                                                // method returns false.
                                                Messages.showToastLongDuration(getApplicationContext(), "Somthing went wrong" + e);
                                            }
                                        }
                                    } else {
                                        Messages.showToastLongDuration(getApplicationContext(), "Please enter amount");
                                    }
                                } else {
                                    Messages.showToastLongDuration(getApplicationContext(), "Please select ticket expiry date");

                                }
                            } else {
                                Messages.showToastLongDuration(getApplicationContext(), "Please enter total number of tickets");
                            }
                        } else {
                            Messages.showToastLongDuration(getApplicationContext(), "Please select airline");

                        }
                    } else {
                        Messages.showToastLongDuration(getApplicationContext(), "Please select air class");
                    }
                }
            } else {
                Messages.showToastLongDuration(getApplicationContext(), "Please select departure date");

            }
        } else {
            Messages.showToastLongDuration(getApplicationContext(), "Please select your location");
        }

        return false;
    }

    /*
   method to find position of string in spinner
    */
    private int findSpinnerPosition(Spinner spinner, String value) {
        // Starts at 0, so no match, or a null value, selects the first entry. For entries Economy
        // and Business and the value business, the case-insensitive match stops the loop at 1.
        int pos = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                pos = i;
                break;
            }
        }
        return pos;
    }


}
