/*
 * Builds a screen for posting a round-trip flight offer and sends it with one Retrofit call. The
 * offer covers route, dates, passenger counts, class, airline, ticket count, expiry and price.
 * onCreateView binds and styles the views, selects domestic and wires three autocomplete fields
 * through setupSearchFields, which reruns whenever the domestic/international radio changes.
 * Picked cities and airline live as tags on their fields, read by the swap button, validateInputs
 * and the post branch of onClick. A post click must pass the network check and validateInputs
 * before sendRoundWayOffer shows a progress dialog and enqueues the request, whose callbacks
 * finish the activity on success or toast the error.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.flight;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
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

/**
 * Extends CentralFragment, from which the date and number picker helpers called in onClick are
 * inherited.
 */
public class PostRoundWayOffer extends CentralFragment {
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
    @Bind(R.id.amount)
    EditText amount;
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
    @Bind(R.id.button2)
    Button buttonPost;


    Api api = ServiceGenerator.getApi();
    /**
     * Created in onCreateView and shown while the post request runs. It is dismissed by the
     * request callbacks or in onDestroyView.
     */
    ProgressDialog progressDialog;
    private AirlineAdapter airlineAdapter;

    /**
     * Holds "1" for domestic and "2" for international. The radio listener sets it, and it is
     * handed to the location and airline adapters built in setupSearchFields.
     */
    private String flightType = "1";

    /**
     * Read only when posting, to take the logged-in user's id from the stored login Result.
     */
    SharePreferenceManager<Result> prefManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_two_way_offer_post, container, false);
        prefManager = new SharePreferenceManager<>(getActivity());
        // Binding must come before applyTypefaces and every later line, because until then each
        // @Bind field is null.
        ButterKnife.bind(this, view);
        applyTypefaces();
        // The radio is checked before the change listener is registered below, so the listener
        // does not fire. That is why setupSearchFields is called directly a few lines down.
        domesticRadioButton.setChecked(true);


        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Touches outside the dialog do not close it while the post request is running.
        progressDialog.setCanceledOnTouchOutside(false);


        ComponentUtils.clearTagOnEdit(fromLocation, toLocation, airlineText);
        setupSearchFields(flightType);

        // Each switch rebuilds all three autocomplete fields for the new type. Typed text and
        // picks are cleared so a value from the other list is not kept.
        domIntRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("RoundWayOffer", "changed");
                // Ids other than the two radio buttons change nothing. Example: choosing
                // international sets flightType to "2", and the fields are rebuilt with adapters
                // for type "2".
                if (checkedId == R.id.domestic_radio) {
                    flightType = "1";

                    setupSearchFields(flightType);
                } else if (checkedId == R.id.international_radio) {
                    flightType = "2";

                    setupSearchFields(flightType);
                }
            }
        });

        switchCities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap runs only when both fields hold a picked city. With either tag null, as
                // after typing without picking, the click does nothing. Example: from "Pune (PNQ)"
                // and to "Goa (GOI)" become from "Goa (GOI)" and to "Pune (PNQ)".
                if (fromLocation.getTag() != null && toLocation.getTag() != null) {
                    com.vallatro.traveller.DTO.locations.Result source = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
                    com.vallatro.traveller.DTO.locations.Result destination = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();

                    // Rebuilds the "cityname (code)" text that the item-click handlers also
                    // produce. validateInputs compares these strings, so the two formats must stay
                    // the same. The tags follow the text, which drops them when it changes.
                    toLocation.setText(source.getCityname() + " (" + source.getCode() + ")");
                    fromLocation.setText(destination.getCityname() + " (" + destination.getCode() + ")");
                    // Tags are set after the text, so each field ends up holding the object that
                    // matches its new text.
                    toLocation.setTag(source);
                    fromLocation.setTag(destination);
                }
            }
        });

        return view;
    }


    /**
     * Resets and rewires the three autocomplete fields for one flight type. It is called once from
     * onCreateView and again on each radio change. Fresh adapters and item listeners replace the
     * ones set by the previous call.
     */
    private void setupSearchFields(String type) {
        fromLocation.setText("");
        toLocation.setText("");
        airlineText.setText("");
        fromLocation.setTag(null);
        toLocation.setTag(null);
        airlineText.setTag(null);

        // A threshold of 1 makes suggestions appear after the first typed character.
        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new AirportListAdapter(getActivity(), type));
        // Each field is given its own progress bar rather than a shared one.
        fromLocation.setLoadingIndicator(progressBarFrom);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The item comes from the AirportListAdapter set above, hence the cast to the
                // locations Result. The tag set next is what validateInputs and the post branch
                // need; typed text alone leaves it null.
                com.vallatro.traveller.DTO.locations.Result city = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                fromLocation.setText(city.getCityname() + " (" + city.getCode() + ")");
                fromLocation.setTag(city);
                // The keyboard is closed once a value is picked, since the field needs no more
                // typing.
                KeyBoardUtils.closeKeyBoard(getActivity(), fromLocation);
            }
        });


        toLocation.setThreshold(1);
        toLocation.setAdapter(new AirportListAdapter(getActivity(), type));
        toLocation.setLoadingIndicator(progressBarTo);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.locations.Result city = (com.vallatro.traveller.DTO.locations.Result) parent.getItemAtPosition(position);
                toLocation.setText(city.getCityname() + " (" + city.getCode() + ")");
                toLocation.setTag(city);
                KeyBoardUtils.closeKeyBoard(getActivity(), toLocation);
            }
        });

        airlineText.setThreshold(1);
        // The airline adapter is also kept in a field and is replaced on every call.
        airlineAdapter = new AirlineAdapter(getActivity(), type);
        airlineText.setAdapter(airlineAdapter);
        airlineText.setLoadingIndicator(progressBarAirline);
        airlineText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the airline name is shown. The whole object goes into the tag, and the post
                // branch prefers the tag's getAirline over the field's text.
                com.vallatro.traveller.DTO.airlineCarList.airline.Result airline = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) parent.getItemAtPosition(position);
                airlineText.setText(airline.getAirline());
                airlineText.setTag(airline);
                KeyBoardUtils.closeKeyBoard(getActivity(), airlineText);
            }
        });
    }


    /**
     * Sets Roboto light on most inputs and labels and Roboto medium on the post button, both taken
     * from the CentralApp application object. It must run after ButterKnife.bind in onCreateView,
     * because the fields are null before that.
     */
    private void applyTypefaces() {
        amount.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        ticketExpDate.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        amountLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        ticketExpDateLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        noOfTicketLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        totalAdults.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        totalChilds.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        totalInfants.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        departDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        domesticRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        fromLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        textViewDepartLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewReturnLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAdultLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewChildLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewInfantLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewPassengersLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewClassLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewAirlinePreferencesLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());


        noOfTicket.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        airlineText.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }


    /**
     * Dismisses the dialog before unbinding, so a request still running does not leave it showing
     * over a removed view. After unbind every view field is null, which is why the request
     * callbacks return early when getView() is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressDialog.dismiss();
        ButterKnife.unbind(this);
    }


    /**
     * One handler serves the seven listed ids, dispatched by the clicked view's id. The swap
     * button is handled by its own listener instead.
     */
    @OnClick({R.id.button2, R.id.expiry_date, R.id.depart_date, R.id.return_date, R.id.adult_textview, R.id.child_textview, R.id.infant_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // Two guards each show their own message and stop the post: first network
                // availability, then validateInputs.
                if (!NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) { return;}
                if (!validateInputs()) return;
                // The service type defaults to Domestic and becomes International only when that
                // radio is checked. The trip type is always Round Trip here.
                String domIntType = "Domestic";
                if (internationalRadioButton.isChecked()) domIntType = "International";
                String postType = "Round Trip";

                // validateInputs has already required both location tags, so these casts yield
                // non-null cities whose ids are sent.
                com.vallatro.traveller.DTO.locations.Result sourceCity = (com.vallatro.traveller.DTO.locations.Result) fromLocation.getTag();
                com.vallatro.traveller.DTO.locations.Result destinationCity = (com.vallatro.traveller.DTO.locations.Result) toLocation.getTag();
                com.vallatro.traveller.DTO.airlineCarList.airline.Result preferredAirline = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();

                // The airline may be typed freely. If nothing was picked from the list, or the text
                // was edited after the pick, the tag is null and the raw text is sent as the name.
                String preferredAirlineName = ComponentUtils.getInputStringFromView(airlineText);
                if (preferredAirline != null)
                    preferredAirlineName = preferredAirline.getAirline();

                // The three dates are converted from the picker's display text by
                // Utils.changeDateNewFormatWithOriginal before they are sent.
                sendRoundWayOffer(
                        domIntType, postType,
                        sourceCity.getId(), destinationCity.getId(),
                        Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),
                        Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(returnDate)),
                        ComponentUtils.getInputStringFromView(totalAdults),
                        ComponentUtils.getInputStringFromView(totalChilds),
                        ComponentUtils.getInputStringFromView(totalInfants),
                        airClassSpn.getSelectedItem().toString(),
                        preferredAirlineName,
                        ComponentUtils.getInputStringFromView(noOfTicket),
                        Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(ticketExpDate)),
                        ComponentUtils.getInputStringFromView(amount),
                        prefManager.getUserLoginData(Result.class).getId()
                );
                break;
            case R.id.expiry_date:
                // The date and number pickers are inherited helpers, and each one receives the
                // field it belongs to.
                showDatePickerWithNoPastDates(ticketExpDate);
                break;
            case R.id.depart_date:
                showDatePickerWithNoPastDates(departDate);
                break;

            case R.id.return_date:
                showDatePickerWithNoPastDates(returnDate);
                break;

            case R.id.adult_textview:
                // Each counter is limited to its own range; here it is 0 to 50 adults, while
                // children allow up to 10 and infants up to 5.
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
     * Shows the progress dialog, then enqueues the post. Retrofit runs the request off the main
     * thread and delivers onResponse or onFailure back on it, where the dialog is dismissed.
     */
    private void sendRoundWayOffer(
            String serviceType, String tripType, String sourceId,
            String destinationId, String departDate, String returnDate,
            String totalAdults, String totalChildren, String totalInfants,
            String flightClass, String preferredAirline, String ticketNo,
            String expiryDate, String expectedAmount, String userId) {

        progressDialog.show();

        api.sendAgentFlightPostRoundWay(
                serviceType, tripType, sourceId, destinationId,
                departDate, returnDate, flightClass,
                preferredAirline, ticketNo,
                expiryDate, expectedAmount, userId, "2").enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // After onDestroyView the view is gone and the fields are null, so a late reply is
                // dropped. The dialog was already dismissed there.
                if (getView() == null) return;
                // isSuccessful means an HTTP 2xx code, and the body's own status flag then decides
                // between success and a server message. On success the host activity is finished,
                // and the dialog is still dismissed below because finish does not stop this
                // method.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Your post has been sent successfully!");
                        getActivity().finish();
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // Non-2xx replies are parsed by ErrorUtils into an APIError, and its message
                    // is toasted.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // onFailure covers a request that got no usable reply, such as a network error.
                // The user sees the generic internet error text from resources.
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }


    /**
     * Checks the fields in a fixed order and stops at the first problem, showing one toast and
     * returning false. It returns true only when every check passed and the post may be sent.
     */
    private boolean validateInputs() {

        // Locations count only when picked from the list, because a typed city has no tag.
        if (fromLocation.getTag() == null || toLocation.getTag() == null) {
            Messages.showToastLongDuration(getActivity(), "Please select your location");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(departDate).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select departure date");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(returnDate).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select return date");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(airClassSpn).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select air class");
            return false;
        }
        // Unlike the locations, the airline needs only text, so a typed name without a pick
        // passes.
        if (ComponentUtils.getInputStringFromView(airlineText).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select airline");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(noOfTicket).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please enter total number of tickets");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(ticketExpDate).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please select ticket expiry date");
            return false;
        }
        if (ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(getActivity(), "Please enter amount");
            return false;
        }
        // Compares the display texts exactly, so picking the same city twice, for example "Pune
        // (PNQ)" in both fields, is rejected.
        if (ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation))) {
            Messages.showToastShortDuration(getActivity(), "Source and Destination cannot be same");
            return false;
        }


        Boolean errorDepartingDate = false;
        Boolean errorReturningDate = false;
        String startDate = departDate.getText().toString();
        String endDate = returnDate.getText().toString();
        String expiryDateText = ticketExpDate.getText().toString();
        // Parses the displayed dates as day, short English month and four-digit year. Text in any
        // other form throws and ends in the catch below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            Date dateDepart = sdf.parse(startDate);
            Date dateReturn = sdf.parse(endDate);
            Date dateExpiry = sdf.parse(expiryDateText);

            // after is strict, so a return on the same day as departure passes; only a departure
            // later than the return fails.
            if (dateDepart.after(dateReturn))
                errorDepartingDate = true;
            if (errorDepartingDate) {
                Messages.showToastLongDuration(getActivity(), "Return date cannot be less than Depart date");
                return false;
            }

            // Expiry must fall on or after the return date. Together with the check above this
            // gives depart ≤ return ≤ expiry, so depart and expiry need no separate comparison.
            if (dateReturn.after(dateExpiry)) errorReturningDate = true;
            if (errorReturningDate) {
                Messages.showToastLongDuration(getActivity(), "Expiry date cannot be less than Return date");
                return false;
            }

        } catch (Exception e) {
            // Any parse or other exception in the block becomes a toast carrying the exception
            // text, and the post is blocked.
            Messages.showToastLongDuration(getActivity(), "Somthing went wrong" + e);
            return false;
        }
        return true;
    }
}
