/*
 * Lets an agent fill in and post a one-way flight offer: source and destination airport
 * autocompletes, depart date, passenger counts, class, airline, ticket count, ticket expiry date
 * and amount, submitted through one API call. onCreateView inflates and binds the views, applies
 * fonts, creates the progress dialog and calls setupAutoComplete with the current flight type.
 * Switching the domestic/international radio updates that type and re-runs setupAutoComplete,
 * which empties the location and airline fields. Picking a suggestion stores the chosen result
 * object as the view's tag. onClick reads those tags only after validateInputs approves the form,
 * and submitOffer then sends the request asynchronously and finishes the activity on success.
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
 * Extends CentralFragment, which supplies the showDatePickerWithNoPastDates and showNumberPicker
 * helpers that onClick calls.
 */
public class PostOneWayOffer extends CentralFragment {

    /*loader*/
    ProgressDialog progressDialog;

    /*Login data*/
    SharePreferenceManager<Result> loginPreferenceManager;

    /**
     * Fields marked with Bind are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView. They must not be used outside that window or from
     * callbacks that can outlive the view.
     */
    @Bind(R.id.amount)
    EditText amount;

    @Bind(R.id.expiry_date)
    EditText ticketExpDate;

    @Bind(R.id.no_of_tickets)
    EditText noOfTicket;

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

    /**
     * One handler serves all six clickable views and dispatches on the view id; any other id falls
     * through the switch and does nothing. Both date fields open the same picker, which refuses
     * past dates.
     */
    @OnClick({R.id.button2,R.id.adult_textview,R.id.child_textview,R.id.infant_textview,R.id.depart_date,R.id.expiry_date})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.depart_date :
                showDatePickerWithNoPastDates((EditText)view);
                break;
            case R.id.expiry_date :
                showDatePickerWithNoPastDates((EditText)view);
                break;
            case R.id.adult_textview :
                // Each counter has its own title and bounds: adults 0 to 50, children 0 to 10,
                // infants 0 to 5. Zero is therefore a valid choice for every group.
                showNumberPicker((TextView)view,"Total Adult's (+12 year)",0,50);
                break;
            case R.id.child_textview :
                showNumberPicker((TextView)view,"Total Child's (2-12 year)",0,10);
                break;
            case R.id.infant_textview :
                showNumberPicker((TextView)view,"Total Infant's (0-2 year)",0,5);
                break;
            case R.id.button2 :
                // The network check runs first and short-circuits the condition. With no
                // connection only its toast appears, and validateInputs never runs or shows its
                // own messages.
                if(NetworkUtils.isNetworkAvailableToastIfNot(getActivity()) && validateInputs()){
                    // Starts as Domestic, so the request still names a facility even if neither
                    // button reports checked. onCreateView also checks the domestic button, so
                    // this default matches the initial screen.
                    String flightFacility = "Domestic";
                    if(domesticRadioButton.isChecked()){
                        flightFacility = "Domestic";
                    }else if (internationalRadioButton.isChecked()){
                        flightFacility = "International";
                    }
                    // These tags are set only when a suggestion is picked from the list, and
                    // dropped when the text is edited after it.
                    // validateInputs has already rejected null tags, so the getId() calls below
                    // have a value to work on.
                    com.vallatro.traveller.DTO.locations.Result fromResult=(com.vallatro.traveller.DTO.locations.Result)fromLocation.getTag();
                    com.vallatro.traveller.DTO.locations.Result toResult=(com.vallatro.traveller.DTO.locations.Result)toLocation.getTag();

                    /*try to get result data*/
                    com.vallatro.traveller.DTO.airlineCarList.airline.Result result = (com.vallatro.traveller.DTO.airlineCarList.airline.Result) airlineText.getTag();
                    // Free-typed airline text is the fallback. If a suggestion was picked and its
                    // text left as it is, its getAirline() value is sent.
                    String airline = ComponentUtils.getInputStringFromView(airlineText);

                    if(result!=null){
                        airline = result.getAirline();
                    }

                    // Both dates are read from their fields and passed through
                    // Utils.changeDateNewFormatWithOriginal before sending.
                    submitOffer(flightFacility,"One Way",fromResult.getId(),toResult.getId(),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),ComponentUtils.getInputStringFromView(totalAdults),
                            ComponentUtils.getInputStringFromView(totalChilds),ComponentUtils.getInputStringFromView(totalInfants),airClassSpn.getSelectedItem().toString(),airline,
                            ComponentUtils.getInputStringFromView(noOfTicket),Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(ticketExpDate)),ComponentUtils.getInputStringFromView(amount),
                            loginPreferenceManager.getUserLoginData(Result.class).getId());

                }
                break;
        }
    }

    @Bind(R.id.adult_textview)
    TextView totalAdults;

    @Bind(R.id.child_textview)
    TextView totalChilds;

    @Bind(R.id.infant_textview)
    TextView totalInfants;

    @Bind(R.id.depart_date)
    EditText departDate;

    @Bind(R.id.domestic_radio)
    RadioButton domesticRadioButton;

    @Bind(R.id.international_radio)
    RadioButton internationalRadioButton;

    @Bind(R.id.dom_inter_radio)
    RadioGroup domIntRadioGrp;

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

    @Bind(R.id.button2)
    Button buttonPost;

    @Bind(R.id.delayText_airline)
    DelayAutoCompleteTextView airlineText;

    @Bind(R.id.pb_loading_indicator_airline)
    ProgressBar progressBarAirline;

    /*Retrofit api class*/
    Api api = ServiceGenerator.getApi();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters in this method: views must be bound before applyTypefaces or any field
        // access, and the dialog must exist before submitOffer or onDestroyView use it.
        View view = inflater.inflate(R.layout.flight_one_way_offer_post,container,false);

        // Created before anything else so that a later post-button click can read the stored
        // user's id from it.
        loginPreferenceManager = new SharePreferenceManager<>(getActivity());
        ButterKnife.bind(this,view);
        applyTypefaces();

        // This button is checked before the group listener is attached at the end of this method,
        // so the initial selection does not trigger setupAutoComplete. The explicit call below,
        // using the default "1", covers the first setup instead.
        domesticRadioButton.setChecked(true);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // Tapping outside does not close the dialog, so the form stays covered while a request is
        // pending.
        progressDialog.setCanceledOnTouchOutside(false);

        // Registered once, before setupAutoComplete. It is not repeated when the flight type
        // changes, because setupAutoComplete resets the tags itself.
        ComponentUtils.clearTagOnEdit(fromLocation, toLocation, airlineText);
        // Passes the field's value, which is still "1" on first creation, so the first adapters
        // are built for the domestic type.
        setupAutoComplete(flightType);

        domIntRadioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("OneWayOffer","changed");
                // Domestic maps to "1" and international to "2". The field is updated before
                // setupAutoComplete, so later reads of flightType agree with the adapters just
                // built. Any source, destination or airline already picked is cleared and must be
                // chosen again.
                if(checkedId == R.id.domestic_radio){
                    flightType = "1";
                    setupAutoComplete(flightType);
                }else if(checkedId == R.id.international_radio){
                    flightType = "2";
                    setupAutoComplete(flightType);
                }
            }
        });
        return view;
    }

    /*defualt flightype*/
    private String flightType = "1";


    /*autocomplete adapter initialization*/
    private AirlineAdapter airlineAdapter;
    /**
     * Runs on creation and on every domestic/international switch; the parameter shadows the field
     * of the same name. It first empties the three fields and their tags, so picks made under the
     * old type cannot be posted. It then installs fresh adapters for the given type, a
     * one-character threshold so suggestions start after the first letter, each field's progress
     * bar, and item-click listeners.
     */
    private void setupAutoComplete(String flightType){
        /*reset textview if flight type changed*/
        fromLocation.setText("");
        toLocation.setText("");
        airlineText.setText("");
        // The tags are nulled explicitly rather than relying on the text change, so validateInputs
        // sees no selection even when the text was already empty.
        fromLocation.setTag(null);
        toLocation.setTag(null);
        airlineText.setTag(null);


        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new AirportListAdapter(getActivity(),flightType));
        fromLocation.setLoadingIndicator(progressBarFrom);

        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked row is a location result. It is shown as the city name followed by
                // the code in parentheses: city Lyon with code LYS displays as "Lyon (LYS)". Only
                // the tag carries the id that onClick later sends.
                com.vallatro.traveller.DTO.locations.Result result= (com.vallatro.traveller.DTO.locations.Result)adapterView.getItemAtPosition(position);
                fromLocation.setText(result.getCityname()+" ("+result.getCode()+")");
                // Stored after setText, so the tag is the latest change and survives the rule that
                // drops a tag when the text is edited.
                fromLocation.setTag(result);
                KeyBoardUtils.closeKeyBoard(getActivity(),fromLocation);
            }
        });

        toLocation.setThreshold(1);
        toLocation.setAdapter(new AirportListAdapter(getActivity(),flightType));
        toLocation.setLoadingIndicator(progressBarTo);

        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Same pattern as the source field: the display text is set first, then the tag
                // that onClick reads as the destination.
                com.vallatro.traveller.DTO.locations.Result result= (com.vallatro.traveller.DTO.locations.Result)adapterView.getItemAtPosition(position);
                toLocation.setText(result.getCityname()+" ("+result.getCode()+")");
                toLocation.setTag(result);
                KeyBoardUtils.closeKeyBoard(getActivity(),toLocation);
            }
        });

        airlineText.setThreshold(1);
        airlineAdapter = new AirlineAdapter(getActivity(),flightType);
        airlineText.setAdapter(airlineAdapter);
        airlineText.setLoadingIndicator(progressBarAirline);

        airlineText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Airline rows hold an airline result. Its getAirline text fills the field, and
                // the object goes into the tag, which onClick prefers over typed text.
                com.vallatro.traveller.DTO.airlineCarList.airline.Result result= (com.vallatro.traveller.DTO.airlineCarList.airline.Result)adapterView.getItemAtPosition(position);
                airlineText.setText(result.getAirline());
                airlineText.setTag(result);
                KeyBoardUtils.closeKeyBoard(getActivity(),airlineText);
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since every line uses a bound view. Both getApplication and
     * getApplicationContext are cast to CentralApp here. Every view gets the light face except the
     * post button, which gets the medium one.
     */
    private void applyTypefaces(){
        amount.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        ticketExpDate.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        noOfTicket.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());

        amountLbl.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        ticketExpDateLbl.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        noOfTicketLbl.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());

        totalAdults.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        totalChilds.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        totalInfants.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        departDate.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());

        domesticRadioButton.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());

        fromLocation.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewDepartLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewReturnLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewAdultLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewChildLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewInfantLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewPassengersLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewClassLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewAirlinePreferencesLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());

        airlineText.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed before the views are unbound, so a request still in flight does not leave the
        // dialog on screen after the form is gone.
        progressDialog.dismiss();
        ButterKnife.unbind(this);
    }

    /*function to send One Way offer*/

    private void submitOffer(String domInternational,String tripType,String sourceId,
                             String destinationId,String departDate,String adult,String child,String infant,
                             String class_pref,String airline,String number_of_ticket,String expiry_date,
                             String amount,String userId){

        // Shown before the request is queued and dismissed in whichever callback runs, so the form
        // stays covered while the request is pending.
        progressDialog.show();
        // Every post sends the same trailing "2", whichever flight type the form is set to.
        Call<CommonModel> call = api.sendAgentFlightPostOneWay(domInternational,tripType,sourceId,
                destinationId,departDate,class_pref,airline,number_of_ticket,expiry_date,amount,userId,"2");

        // enqueue runs the request in the background, and Retrofit delivers both callbacks on the
        // Android main thread, so they can show toasts and touch the dialog directly.
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The view may be destroyed while the request is pending. Returning early avoids
                // using the unbound fields or a detached activity; onDestroyView has already
                // dismissed the dialog.
                if (getView() == null) return;
                // There are three outcomes. HTTP success with status true posts and closes the
                // screen. HTTP success with status false shows the server's message. A non-success
                // HTTP code shows the message parsed from the error body.
                if(response.isSuccessful()){
                    if(response.body().isStatus()){
                        Messages.showToastShortDuration(getActivity(),"Your post has been sent successfully!");
                        // This closes the whole host activity, not just this fragment; the dialog
                        // is still dismissed further down in the same call.
                        getActivity().finish();
                    }else{
                        Messages.showToastShortDuration(getActivity(),response.body().getMessage());

                    }
                }else{
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity()," "+error.message());
                }
                // Guarded by isShowing so that a dialog already dismissed is not dismissed again.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                // onFailure covers transport problems such as no connection or a timeout. No
                // server message exists in that case, so a generic internet-error string is shown.
                Messages.showToastShortDuration(getActivity(),getResources().getString(R.string.internet_error));
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Checks the form in a fixed order and stops at the first problem, showing one toast and
     * returning false; it returns true only when every check passes. The order is: both location
     * tags, depart date, air class, airline text, ticket count, expiry date, amount, different
     * source and destination, then expiry not before depart.
     */
    private boolean validateInputs(){

        // Tags, not text, decide whether a location was picked. Text typed without choosing a
        // suggestion fails here with the generic location message.
        if(fromLocation.getTag()!=null && toLocation.getTag()!=null){
            if(!ComponentUtils.getInputStringFromView(departDate).equalsIgnoreCase("")){
                if(!ComponentUtils.getInputStringFromView(airClassSpn).equalsIgnoreCase("")){
                    // The airline is checked by its text, not its tag, so a typed airline name
                    // with no suggestion picked passes.
                    if(!ComponentUtils.getInputStringFromView(airlineText).equalsIgnoreCase("")) {
                        if (!ComponentUtils.getInputStringFromView(noOfTicket).equalsIgnoreCase("")) {
                            if (!ComponentUtils.getInputStringFromView(ticketExpDate).equalsIgnoreCase("")) {
                                if (!ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {
                                    // Source and destination are compared by their displayed text,
                                    // exactly and case-sensitively. Picking the same airport for
                                    // both gives two equal "City (CODE)" strings, so that case is
                                    // rejected.
                                    if (!ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation))) {

                                        /*check that expiry is not before depart date*/
                                        boolean dateError = false;
                                        String departDateText = departDate.getText().toString();
                                        String expiryDate  = ticketExpDate.getText().toString();
                                        try {
                                            // Both fields are parsed with this pattern and English
                                            // month names: a two-digit day, a three-letter month
                                            // and a four-digit year separated by spaces.
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                                            Date dateDepart = sdf.parse(departDateText);
                                            Date dateExpiry = sdf.parse(expiryDate);
                                            // Only a depart date strictly after the expiry date
                                            // counts as an error, so the same day for both is
                                            // allowed. A depart on the 10th with an expiry on the
                                            // 5th of the same month is rejected.
                                            dateError = dateDepart.after(dateExpiry);
                                        }catch (Exception e){
                                            Messages.showToastLongDuration(getActivity(),"Somthing went wrong"+e);
                                        }
                                        if(!dateError){
                                            return true;
                                        }else{
                                            Messages.showToastLongDuration(getActivity(),"Expiry date cannot be less than Depart date");
                                        }
                                    }else{
                                        Messages.showToastShortDuration(getActivity(),"Source and Destination cannot be same");
                                    }
                                }else{
                                    Messages.showToastLongDuration(getActivity(),"Please enter amount");
                                }

                            }else{
                                Messages.showToastLongDuration(getActivity(),"Please select ticket expiry date");
                            }

                        }else{
                            Messages.showToastLongDuration(getActivity(),"Please enter total number of tickets");
                        }
                    }else{
                        Messages.showToastLongDuration(getActivity(),"Please select airline");
                    }
                }else{
                    Messages.showToastLongDuration(getActivity(),"Please select air class");
                }

            }else{
                Messages.showToastLongDuration(getActivity(),"Please select departure date");
            }

        }else{
            Messages.showToastLongDuration(getActivity(),"Please select your location");
        }


        // Reached whenever any check failed, after that check's toast has been shown.
        return false;
    }
}
