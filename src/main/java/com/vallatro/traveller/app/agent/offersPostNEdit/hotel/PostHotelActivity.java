/*
 * Lets an agent fill in and submit a hotel offer. onCreate inflates the layout, binds and styles
 * the views, and wires two auto-complete fields: picking a country rebuilds the city adapter for
 * that country, and switching between domestic and international resets both selections and
 * rebuilds it too. Clicks on date and count fields open pickers, while the submit button checks
 * the network, runs validateForm, reads the chosen city and country from the views' tags and hands
 * every value to sendHotelPost. sendHotelPost posts through the shared Api and closes the screen
 * on success. The view tags are the shared state: a selection counts only while its tag is set.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.hotel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.vallatro.traveller.adapter.CountryAdapter;
import com.vallatro.traveller.adapter.search.SearchCityStateByTypeAdapter;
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
import retrofit2.Response;

public class PostHotelActivity extends CentralActivity {


     /**
      * Name of the last picked country, passed to the city adapter together with the location
      * type. An empty string means no country is chosen.
      */
     String selectedCountry ="";

    /**
     * location type Domestic | International
     */
    private String locationType = "1";

    @Bind(R.id.textView_amount_lbl)
    TextView amountLbl;

    /**
     * Expiry date Label
     */
    @Bind(R.id.textView_expiry_date_lbl)
    TextView ticketExpDateLbl;


    @Bind(R.id.textView_no_of_tkt_lbl)
    TextView noOfTicketLbl;

    /**
     * Check In date
     */
    @Bind(R.id.check_in_date)
    EditText checkInDate;

    /**
     * Check Out date
     */

    @Bind(R.id.check_out_date)
    EditText checkOutDate;

    @Bind(R.id.no_of_rooms_textview)
    TextView noOfRoomsTextview;


    @Bind(R.id.adult_textview)
    TextView adultTextview;


    /**
     * Counts Of Children
     */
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

    /**
     * Button PostOffer
     */
    @Bind(R.id.button2)
    Button activityButton;


    /**
     * Radio Group for hotel location type
     */
    @Bind(R.id.radiogroup_hotel_Type)
    RadioGroup radioGroupHotelType;


    /**
     * RadioButton Domestic
     */
    @Bind(R.id.domestic_radio)
    RadioButton domesticRadioButton;


    /**
     * RadioButton International
     */
    @Bind(R.id.international_radio)
    RadioButton internationalRadioButton;

    /**
     * This switcher is display Location Country progress
     */
    @Bind(R.id.pb_loading_indicator_location_state)
    ProgressBar progressBarLocationState;

    /**
     * this Auto CompleteTextView get Locaion Country
     */
    @Bind(R.id.location_state_city)
    DelayAutoCompleteTextView locationCountry;

    /**
     * This switcher is display Location progress
     */
    @Bind(R.id.pb_loading_indicator_city)
    ProgressBar progressBarLocationCity;

    /**
     * Location AutoCompleteTextView
     */
    @Bind(R.id.location_city)
    DelayAutoCompleteTextView locationCity;


    /**
     * This Frame show\hide for International
     */
    @Bind(R.id.location_from_frame)
    FrameLayout locationFrame;

    @Bind(R.id.room_type_spinner)
    Spinner roomTypeSpinner;

    @Bind(R.id.textView_room_type_lbl)
    TextView textRoomType;

    /**
     * The meal-plan views carry no binding annotation, so onCreate looks them up by hand, and they
     * stay null until then.
     */
    private EditText mealPlan;

    private TextView mealPlanLabel;

    @Bind(R.id.expiry_date)
    EditText expiryDate;

    @Bind(R.id.hotel_name)
    EditText hotelName;

    @Bind(R.id.amount)
    EditText amount;

    /**
     * Holds the saved login data. sendHotelPost reads the user id from it, so a user must be
     * logged in before submitting.
     */
    SharePreferenceManager<Result> sharePreferenceManager;

    /**
     * One dialog is reused for every submission. It is created in onCreate, shown when a post
     * starts, and dismissed when the post ends or in onDestroy.
     */
    ProgressDialog progressDialog;

    /**
     * Obtained once when the activity object is constructed, before onCreate runs.
     */
    Api api = ServiceGenerator.getApi();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind, and both meal-plan
        // lookups must come before applyTypeface, which styles them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_offer_post);
        ButterKnife.bind(this);

        mealPlanLabel=(TextView)findViewById(R.id.textView_meal_plan);
        mealPlan=(EditText)findViewById(R.id.meal_plan);
        applyTypeface();

        sharePreferenceManager=new SharePreferenceManager<>(PostHotelActivity.this);

        // This is checked before the group's listener is registered below, so it does not trigger
        // that listener. The domestic city adapter is set up directly a few lines later instead.
        domesticRadioButton.setChecked(true);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Post Hotel Offer");
            getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        // Suggestions start after one typed character, and the progress bar shows while the
        // country adapter loads results.
        locationCountry.setThreshold(1);
        locationCountry.setAdapter(new CountryAdapter(PostHotelActivity.this));
        locationCountry.setLoadingIndicator(progressBarLocationState);
        locationCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                com.vallatro.traveller.DTO.visa.city.Result result = (com.vallatro.traveller.DTO.visa.city.Result) adapterView.getItemAtPosition(i);
                // The tag keeps the picked country object, and submission reads the country id
                // from here, not from the text.
                locationCountry.setTag(result);
                locationCountry.setText(result.getName());
                selectedCountry = result.getName();
                // Rebuilding the city adapter also clears any city already chosen, because that
                // city may not belong to the new country.
                setupCityAdapter(locationType, selectedCountry);
                KeyBoardUtils.closeKeyBoard(getApplication(), locationCountry);

            }
        });


        ComponentUtils.clearTagOnEdit(locationCity);
        // Sets up the initial domestic city adapter with no country, matching the domestic button
        // checked above.
        setupCityAdapter(locationType, "");

        // Both branches clear the country text and tag and rebuild the city adapter with an empty
        // country, so switching type discards earlier choices. Only the frame visibility and
        // locationType differ: for example, choosing international sets locationType to "2" and
        // shows the country frame.
        radioGroupHotelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                Log.d("OfferHotelActivity", "changed");
                if (id == R.id.domestic_radio) {
                    locationFrame.setVisibility(View.GONE);
                    locationType = "1";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    setupCityAdapter(locationType, "");

                } else if (id == R.id.international_radio) {
                    locationFrame.setVisibility(View.VISIBLE);
                    locationType = "2";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    setupCityAdapter(locationType, "");

                }
            }
        });
    }

    /**
     * @param locationType type Domestic or International
     * @param countryName selected Country Name
     */

    private void setupCityAdapter(String locationType, String countryName) {
        // Replaces the adapter and the item listener on each call. Clearing the text and tag first
        // means validateForm rejects the form until a city is picked from the new list. The
        // adapter receives the type and the country, for example "1" and "" for domestic.
        locationCity.setText("");
        locationCity.setTag(null);
        locationCity.setThreshold(1);
        locationCity.setAdapter(new SearchCityStateByTypeAdapter(PostHotelActivity.this, locationType, countryName));
        locationCity.setLoadingIndicator(progressBarLocationCity);
        locationCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) adapterView.getItemAtPosition(i);
                // The displayed text is only for the user. Submission sends the id taken from the
                // tag, which editing the text drops.
                locationCity.setText(result.getName() + " - " + result.getStatename());
                locationCity.setTag(result);


                // Closes the keyboard after a pick, as the country field does.
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), locationCity);

            }
        });
    }

    /**
     * Every font comes from the application object, so the app must run with CentralApp as its
     * application class or each cast here throws ClassCastException. Only the submit button gets
     * the medium weight.
     */
    private void applyTypeface() {
        amountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        ticketExpDateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfTicketLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        expiryDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        hotelName.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        amount.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        checkInDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        checkOutDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfRoomsTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        adultTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        childTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        activityButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        domesticRadioButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        internationalRadioButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        locationCountry.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        locationCity.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textRoomType.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        checkInLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        checkOutLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfRoomsLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        adultCountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        childCountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewPassengerRoomLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        mealPlanLabel.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        mealPlan.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action-bar up arrow acts like the back key, and super still runs afterwards with the
        // same item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * One handler serves every clickable field and chooses the action by view id. Count pickers
     * get their title and bounds: rooms 1 to 25, adults 0 to 50 and children 0 to 10. A zero count
     * is therefore possible for adults and children, and validateForm catches a zero total.
     */
    @OnClick({R.id.check_in_date, R.id.check_out_date, R.id.no_of_rooms_textview, R.id.button2, R.id.expiry_date, R.id.adult_textview, R.id.child_textview})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.check_in_date:
                showDatePickerWithNoPastDates(checkInDate);
                break;
            case R.id.check_out_date:
                showDatePickerWithNoPastDates(checkOutDate);
                break;
            case R.id.no_of_rooms_textview:
                showNumberPicker(noOfRoomsTextview, "Total Rooms", 1, 25);
                break;


            case R.id.adult_textview:
                showNumberPicker(adultTextview, "Total Adult's (+12 year)", 0, 50);
                break;

            case R.id.child_textview:
                showNumberPicker(childTextview, "Total Child's (2-12 year)", 0, 10);
                break;

                case R.id.expiry_date:
                    showDatePickerWithNoPastDates(expiryDate);
                    break;

                case R.id.button2:
                // The network check comes first and short-circuits, so with no connection the
                // validation toasts are not shown.
                if (NetworkUtils.isNetworkAvailableToastIfNot(PostHotelActivity.this) && validateForm()){

                    // Defaults to Domestic, and only a checked international button changes it.
                    String hotelType = "Domestic";
                    if(domesticRadioButton.isChecked()) {

                    }
                    if(internationalRadioButton.isChecked()){
                        hotelType = "International";
                    }
                    // validateForm rejects a null city tag, so city is non-null by the time getId
                    // is called below.
                    com.vallatro.traveller.DTO.locations.statecity.Result city = (com.vallatro.traveller.DTO.locations.statecity.Result) locationCity.getTag();

                    com.vallatro.traveller.DTO.visa.city.Result locationCountryValue = (com.vallatro.traveller.DTO.visa.city.Result) locationCountry.getTag();
                    // Domestic posts send an empty country id, because switching to domestic
                    // clears the country tag.
                    String country_id="";
                    if(locationCountryValue !=null) {
                        country_id =   locationCountryValue.getId();
                    }

                    // The three dates are converted from their displayed form by Utils before
                    // sending. Counts, amount, room type and meal plan go as raw text.
                    sendHotelPost(hotelType,country_id, ComponentUtils.getInputStringFromView(hotelName), city.getId(), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkInDate)), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkOutDate)), ComponentUtils.getInputStringFromView(noOfRoomsTextview), ComponentUtils.getInputStringFromView(adultTextview),ComponentUtils.getInputStringFromView(childTextview) ,ComponentUtils.getInputStringFromView(amount),roomTypeSpinner.getSelectedItem().toString(),  Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDate)), ComponentUtils.getInputStringFromView(mealPlan));


                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing one toast for it and
     * returning false at the end. true is returned only from the innermost branch, after both date
     * comparisons pass.
     */
    private boolean validateForm() {
        boolean valid = true;
        Boolean checkOutBeforeCheckIn=false;
        Boolean expiryBeforeCheckOut=false;

        // Text checks compare against an empty string, so a blank field fails. The meal plan must
        // also pass Utils.isNameValid.
        if (ComponentUtils.getInputStringFromView(hotelName).equalsIgnoreCase("") ) {

            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter hotel name");
        } else if (locationCity.getTag() == null) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please select city");
        } else if (ComponentUtils.getInputStringFromView(checkInDate).equalsIgnoreCase("") || ComponentUtils.getInputStringFromView(checkOutDate).equalsIgnoreCase("")) {

            Messages.showToastLongDuration(PostHotelActivity.this, "Please select check in and check out date's");
        } else if (!isPositiveCount(ComponentUtils.getInputStringFromView(noOfRoomsTextview))) {

            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter valid total rooms");
        } else if(!isMembersValid(ComponentUtils.getInputStringFromView(adultTextview),ComponentUtils.getInputStringFromView(childTextview))){

            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter total members");
        } else  if(ComponentUtils.getInputStringFromView(mealPlan).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter meal plan");
        } else if(!Utils.isNameValid(ComponentUtils.getInputStringFromView(mealPlan))) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter a valid meal plan");
        } else if(roomTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("")) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please select room type");
        } else if(ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please enter valid amount");
        }  else if(ComponentUtils.getInputStringFromView(expiryDate).equalsIgnoreCase("")) {
            Messages.showToastLongDuration(PostHotelActivity.this, "Please select expiry date");
        }else{
            //get the Text which we added  before
            String checkInText = checkInDate.getText().toString();
            String checkOutText = checkOutDate.getText().toString();
            String expiryText = expiryDate.getText().toString();
            try {
                //parsing the text to get date from that
                Date checkIn = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkInText);
                Date checkOut = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(checkOutText);
                Date expiry = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(expiryText);
                // after is strict, so equal dates pass: check-in and check-out on the same day are
                // accepted, and so is an expiry on the check-out day. For example, check-in on the
                // 10th, check-out on the 12th and expiry on the 11th fails the second test,
                // because check-out is after expiry.
                checkOutBeforeCheckIn = checkIn.after(checkOut) ? true : false;
                if (checkOutBeforeCheckIn) {
                    Messages.showToastLongDuration(PostHotelActivity.this,"Check-Out date cannot be less than Check-In date");
                } else {
                    expiryBeforeCheckOut = checkOut.after(expiry) ? true : false;
                    if (expiryBeforeCheckOut) {
                        Messages.showToastLongDuration(PostHotelActivity.this,"Expiry date cannot be less than Check-Out");
                    } else {
                        return valid;
                    }
                }
            }catch (Exception e)
            {
                // Any parse failure lands here, such as text not matching the pattern of day,
                // English short month and four-digit year. The exception text is shown and the
                // method returns false.
                Messages.showToastLongDuration(PostHotelActivity.this,"Somthing went wrong"+e);
            }
        }

        return false;
    }

    /**
     * Precondition: str must parse as an integer, because Integer.valueOf is not guarded here. For
     * example, "3" gives true and "0" gives false.
     */
    private boolean isPositiveCount(String str) {
        int count = 0;
        if (Integer.valueOf(str) > 0)
            count++;
        else
            count = 0;
        return count > 0 ? true : false;
    }


    /**
     * Empty text counts as zero, so at least one adult or child is required. For example, "0" and
     * "2" sum to 2 and pass, while "" and "0" sum to 0 and fail. Non-empty text must parse as an
     * integer.
     */
    private boolean isMembersValid(String adult, String child){
        int count=0;
        if(!adult.equalsIgnoreCase("")){
            count+= Integer.valueOf(adult);
        }

        if(!child.equalsIgnoreCase("")){
            count+= Integer.valueOf(child) ;
        }

        return count > 0 ? true : false;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity if it is destroyed
        // while a post is still running.
        progressDialog.dismiss();
    }

    private void sendHotelPost(String type, String hotelCountryId, String hotelName, String cityId, String checkIn,
                               String checkOut, String noOfRooms, String adult, String child,String price,String roomType,String expiry,String mealPlan){

        // Shown before the call is queued, and every callback path dismisses it.
        progressDialog.show();
                // Retrofit runs the request off the main thread and delivers the callbacks on the
                // main thread, so they can touch views. The user id is read from the stored login
                // data at call time, and the last argument is a fixed value sent with every post.
                api.sendHotelAgentPost(type,hotelCountryId,hotelName,cityId,checkIn,checkOut,noOfRooms,adult,child,price,roomType,expiry,mealPlan,sharePreferenceManager.getUserLoginData(Result.class).getId(),"2").enqueue(new retrofit2.Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        // There are three outcomes. A 2xx reply whose body reports success
                        // finishes the activity, and a 2xx reply with a false status shows the
                        // server's message. Any other reply is parsed as an APIError for its
                        // message.
                        if(response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Messages.showToastShortDuration(PostHotelActivity.this,"Your post has been sent successfully!");
                                // Leaves the screen only after a confirmed successful post, also
                                // when it has stopped meanwhile.
                                finish();
                            } else {
                                Messages.showToastShortDuration(PostHotelActivity.this, response.body().getMessage());
                            }
                        }else {

                            APIError error = ErrorUtils.parseError(response);
                            Messages.showToastShortDuration(PostHotelActivity.this, " "+error.message());
                        }
                        // The check is needed because finish may already have run. Dismissal still
                        // happens on every response path.
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        // Reached when no response arrived at all, for example with no connection
                        // or a failed conversion. A generic internet error string is shown.
                        Messages
                                .showToastShortDuration(
                                        PostHotelActivity.this,
                                        getResources().getString(
                                                R.string.internet_error));
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                });

    }
}
