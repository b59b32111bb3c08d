/*
 * Edits an existing hotel offer that arrives as the parcelable extra "postedData". onCreate binds
 * the views, fills them from that offer, restores city and country selections as view tags, and
 * then registers the domestic/international listener, which re-scopes the city suggestions through
 * loadCities. Clicks arrive through onClick: pickers fill the date and count fields, and the
 * submit button runs validateForm and then updateHotelOffer, which posts the edit with Retrofit
 * and closes the screen on a confirmed success. The chosen city and country travel as tag objects
 * whose ids are sent, not as the displayed text.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.hotel;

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
import retrofit2.Callback;
import retrofit2.Response;

public class EditHotelActivity extends CentralActivity {

    /**
     * Holds the launching intent, which is read once in onCreate for the offer to edit.
     */
    Intent intent;
    /**
     * Supplies the logged-in user's Result, whose id is sent with each update.
     */
    SharePreferenceManager<Result> loginPrefs;
    /**
     * Shown while an update request is in flight and dismissed on every response path and in
     * onDestroy.
     */
    ProgressDialog progressDialog;

    @Bind(R.id.textView_amount_lbl)
    TextView amountLbl;
    @Bind(R.id.textView_expiry_date_lbl)
    TextView ticketExpDateLbl;
    @Bind(R.id.textView_no_of_tkt_lbl)
    TextView noOfTicketLbl;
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
    @Bind(R.id.button2)
    Button activityButton;
    @Bind(R.id.radiogroup_hotel_Type)
    RadioGroup radioGroupHotelType;
    @Bind(R.id.domestic_radio)
    RadioButton domesticRadioButton;
    @Bind(R.id.international_radio)
    RadioButton internationalRadioButton;
    @Bind(R.id.pb_loading_indicator_location_state)
    ProgressBar progressBarLocationState;
    @Bind(R.id.location_city)
    DelayAutoCompleteTextView locationCity;
    @Bind(R.id.pb_loading_indicator_city)
    ProgressBar progressBarLocationCity;
    @Bind(R.id.location_from_frame)
    FrameLayout locationFrame;
    @Bind(R.id.room_type_spinner)
    Spinner roomTypeSpinner;
    @Bind(R.id.textView_room_type_lbl)
    TextView textRoomType;
    @Bind(R.id.expiry_date)
    EditText expiryDate;
    @Bind(R.id.hotel_name)
    EditText hotelName;
    @Bind(R.id.amount)
    EditText amount;
    @Bind(R.id.location_state_city)
    DelayAutoCompleteTextView locationCountry;

    /**
     * Name of the last country picked from the suggestions, passed to loadCities to scope city
     * lookups.
     */
    String selectedLocationName="";
    /**
     * "1" is used for domestic and "2" for international. The value scopes city suggestions and is
     * kept in step with the radio group.
     */
    private String hotelType="1";
    Api api= ServiceGenerator.getApi();

    /**
     * The offer being edited. It supplies every initial field value, and its id identifies the
     * record in the update call.
     */
    com.vallatro.traveller.DTO.services.hotel.Result postedOffer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_offer_post);
        // Binding must come before applyTypeface and every later use of a bound field, since they
        // are null until then.
        ButterKnife.bind(this);
        applyTypeface();
        loginPrefs=new SharePreferenceManager<>(this);
        // Checked before the radio listener exists, so this sets the default without triggering
        // loadCities.
        domesticRadioButton.setChecked(true);

        // The layout is shared with posting, so the submit button is relabelled here for editing.
        activityButton.setText("Update");
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touches outside the dialog do not cancel it, so the form stays blocked until the
        // response callback dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle("Edit Hotel Offer");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }



        // Suggestions start after one typed character. The adapter does the search, and the
        // progress bar shows while it runs.
        locationCountry.setThreshold(1);
        locationCountry.setAdapter(new CountryAdapter(this));
        locationCountry.setLoadingIndicator(progressBarLocationState);
        locationCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Country suggestions are visa.city.Result items. The item is stored as the tag,
                // so its id can be read on submit.
                com.vallatro.traveller.DTO.visa.city.Result countryItem = (com.vallatro.traveller.DTO.visa.city.Result) parent.getItemAtPosition(position);
                locationCountry.setTag(countryItem);
                locationCountry.setText(countryItem.getName());
                selectedLocationName= countryItem.getName();
                // Choosing a country rebuilds the city adapter for that country, which also wipes
                // any city already chosen.
                loadCities(hotelType,selectedLocationName);
                KeyBoardUtils.closeKeyBoard(getApplication(), locationCountry);
            }
        });

        // A city typed by hand without choosing a suggestion leaves the tag null, so validateForm
        // rejects it with "Please select city".
        ComponentUtils.clearTagOnEdit(locationCity);
        // Runs before the saved city is written back, because loadCities empties the city text and
        // tag. Doing it later would erase the restored city.
        loadCities(hotelType,"");


        intent=getIntent();
        // The offer must be present, since every following line reads from it.
        postedOffer=intent.getParcelableExtra("postedData");

        checkInDate.setText(parseDateToddMMyyyy(postedOffer.getCheckInDate()));
        checkOutDate.setText(parseDateToddMMyyyy(postedOffer.getCheckOutDate()));
        locationCity.setText(postedOffer.getHotelcity());
        expiryDate.setText(parseDateToddMMyyyy(postedOffer.getOfferExpiryDate()));
        hotelName.setText(postedOffer.getHotelname());
        // Counts are set as the offer's strings. isPositiveCount and isValidMemberCount later
        // parse them back to ints.
        noOfRoomsTextview.setText(postedOffer.getNoOfRooms());
        adultTextview.setText(postedOffer.getAdult());
        childTextview.setText(postedOffer.getChild());
        amount.setText(postedOffer.getAmount());

        // The saved room type is matched against the spinner items by text. With no match, the
        // first item stays selected.
        roomTypeSpinner.setSelection(findSpinnerPosition(roomTypeSpinner,postedOffer.getTypeOfRooms()));


        // The comparison ignores case. A type matching neither branch keeps the domestic defaults
        // set above, with hotelType "1".
        if(postedOffer.getHoteltype().equalsIgnoreCase("Domestic")){
            domesticRadioButton.setChecked(true);
            internationalRadioButton.setChecked(false);
            locationFrame.setVisibility(View.GONE);
            hotelType="1";
        } else if(postedOffer.getHoteltype().equalsIgnoreCase("International")){
            domesticRadioButton.setChecked(false);
            internationalRadioButton.setChecked(true);
            locationCountry.setText(postedOffer.getLocation());
            locationFrame.setVisibility(View.VISIBLE);
            hotelType="2";
            // City lookups follow the saved type and country; loadCities would empty the city.
            locationCity.setAdapter(new SearchCityStateByTypeAdapter(this,hotelType,postedOffer.getLocation()));
        }

        // The country tag is restored whatever the type, so an unchanged domestic offer still
        // sends the saved location id. Switching type clears it to an empty id.
        com.vallatro.traveller.DTO.visa.city.Result countryItem =new com.vallatro.traveller.DTO.visa.city.Result();
        countryItem.setName(postedOffer.getLocation());
        countryItem.setId(postedOffer.getLocationId());
        locationCountry.setTag(countryItem);

        // Restoring the city tag lets the form validate without re-picking the city, and the
        // submit sends this saved city id.
        com.vallatro.traveller.DTO.locations.statecity.Result cityItem = new com.vallatro.traveller.DTO.locations.statecity.Result();
        cityItem.setName(postedOffer.getHotelcity());
        cityItem.setId(postedOffer.getHotelcityId());
        locationCity.setTag(cityItem);


        // Registered only after restoring, so the programmatic setChecked calls above do not clear
        // the restored city and country. Any later switch empties both, and the user must choose
        // again.
        radioGroupHotelType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("OfferHotelActivity","changed");
                if(checkedId==R.id.domestic_radio){
                    locationFrame.setVisibility(View.GONE);
                    hotelType="1";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    loadCities(hotelType,"");
                } else if(checkedId==R.id.international_radio){
                    locationFrame.setVisibility(View.VISIBLE);
                    hotelType="2";
                    locationCountry.setText("");
                    locationCountry.setTag(null);
                    loadCities(hotelType,"");
                }
            }
        });
    }

    /**
     * Rebuilds city lookup for a hotel type and country name: it clears the current city text and
     * tag, installs a new adapter for that scope, and re-registers the pick listener. An empty
     * location searches without a country filter for that type.
     */
    private void loadCities(String htype,String location) {
        locationCity.setText("");
        locationCity.setTag(null);
        locationCity.setThreshold(1);
        locationCity.setAdapter(new SearchCityStateByTypeAdapter(this,htype, location));
        locationCity.setLoadingIndicator(progressBarLocationCity);
        // A new listener replaces the previous one on each call, and every pick stores the chosen
        // city as the tag read on submit.
        locationCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.locations.statecity.Result cityItem = (com.vallatro.traveller.DTO.locations.statecity.Result) parent.getItemAtPosition(position);
                // The shown text is "name - state"; the update sends the id held in the tag, not
                // this text, and editing the text drops the tag.
                locationCity.setText(cityItem.getName()+" - "+cityItem.getStatename());
                locationCity.setTag(cityItem);
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), locationCity);
            }
        });
    }

    /**
     * Uses the light typeface for labels, inputs and radio buttons, and the medium typeface only
     * for the submit button. The application context must be a CentralApp, or the cast throws.
     */
    private void applyTypeface(){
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

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar up arrow behaves like the back key. The item is still passed to super
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler serves every bound click. The view's id picks between submitting and opening a
     * picker for the clicked field.
     */
    @OnClick({R.id.button2,R.id.expiry_date,R.id.adult_textview,R.id.child_textview,R.id.check_in_date,R.id.check_out_date,R.id.no_of_rooms_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // With no network, the helper shows a toast and nothing is validated or sent.
                if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                    if(validateForm()){
                        // Starts as Domestic, and the radio states override it. The server
                        // receives the words Domestic or International, not the "1"/"2" codes in
                        // hotelType.
                        String tempHotelType="Domestic";
                        if(domesticRadioButton.isChecked()){
                            tempHotelType="Domestic";
                        }
                        if(internationalRadioButton.isChecked()){
                            tempHotelType="International";
                        }

                        // validateForm has already checked that the city tag is non-null, so
                        // cityItem.getId() below can be read directly.
                        com.vallatro.traveller.DTO.locations.statecity.Result cityItem = (com.vallatro.traveller.DTO.locations.statecity.Result) locationCity.getTag();
                        com.vallatro.traveller.DTO.visa.city.Result countryItem = (com.vallatro.traveller.DTO.visa.city.Result) locationCountry.getTag();

                        // With no country chosen, for example after switching type, an empty
                        // string is sent as the location.
                        String countryId="";
                        if(countryItem!=null){
                            countryId=countryItem.getId();
                        }


                        // Arguments are passed in the order of updateHotelOffer's parameters. The
                        // three dates are reformatted by Utils.changeDateNewFormatWithOriginal
                        // before sending.
                        updateHotelOffer(tempHotelType,
                                countryId,
                                ComponentUtils.getInputStringFromView(hotelName),
                                cityItem.getId(),
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkInDate)),
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(checkOutDate)),
                                ComponentUtils.getInputStringFromView(noOfRoomsTextview),
                                ComponentUtils.getInputStringFromView(adultTextview),
                                ComponentUtils.getInputStringFromView(childTextview),
                                ComponentUtils.getInputStringFromView(amount),
                                roomTypeSpinner.getSelectedItem().toString(),
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDate))
                        );
                    }
                }
                break;
            case R.id.expiry_date:
                showDatePickerWithNoPastDates(expiryDate);
                break;
            case R.id.adult_textview:
                // The adult picker runs from 0 to 50 and the child picker from 0 to 10.
                // isValidMemberCount then requires their sum to be above zero.
                showNumberPicker(adultTextview,"Total Adult's (+12 year)",0,50);
                break;
            case R.id.child_textview:
                showNumberPicker(childTextview,"Total Child's (2-12 year)",0,10);
                break;
            case R.id.check_in_date:
                showDatePickerWithNoPastDates(checkInDate);
                break;
            case R.id.check_out_date:
                showDatePickerWithNoPastDates(checkOutDate);
                break;
            case R.id.no_of_rooms_textview:
                // Rooms start at 1, which matches isPositiveCount's rule that the room count must
                // be above zero.
                showNumberPicker(noOfRoomsTextview,"Total Rooms",1,25);
                break;
        }
    }


    /**
     * Checks fields in a fixed order: name, city, both stay dates, rooms, members, room type,
     * amount, expiry date, then date ordering. Only the first failing check shows its toast, and
     * the method returns false.
     */
    private boolean validateForm() {

        boolean valid = true;

        if (!ComponentUtils.getInputStringFromView(hotelName).equalsIgnoreCase("")) {
            if (locationCity.getTag()!=null) {
                if (!ComponentUtils.getInputStringFromView(checkInDate).equalsIgnoreCase("") && !ComponentUtils.getInputStringFromView(checkOutDate).equalsIgnoreCase("")) {
                    // Rooms must parse to an int above zero. For example "0" fails with "Please
                    // enter valid total rooms".
                    if (isPositiveCount(ComponentUtils.getInputStringFromView(noOfRoomsTextview))) {
                        if (isValidMemberCount(ComponentUtils.getInputStringFromView(adultTextview),ComponentUtils.getInputStringFromView(childTextview))) {

                            if (!roomTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("")) {

                                if (!ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {

                                    if (!ComponentUtils.getInputStringFromView(expiryDate).equalsIgnoreCase("")) {

                                        Boolean checkOutBeforeCheckIn = false, expiryBeforeCheckOut = false;
                                        String strChkIn = checkInDate.getText().toString();
                                        String strChkOut = checkOutDate.getText().toString();
                                        String strExp = expiryDate.getText().toString();

                                        try {
                                            // The picker text is parsed with the pattern "dd MMM
                                            // yyyy" in English month names. Text that does not fit
                                            // lands in the catch and marks the form invalid.
                                            Date startDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(strChkIn);
                                            Date endDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(strChkOut);
                                            Date expDate = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(strExp);
                                            // after is strict, so check-in and check-out on the
                                            // same day pass. Only a check-out earlier than
                                            // check-in fails.
                                            checkOutBeforeCheckIn = startDate.after(endDate);
                                            if (checkOutBeforeCheckIn) {
                                                valid = false;
                                                Messages.showToastLongDuration(this, "Check-Out date cannot be less than Check-In date");

                                            } else {
                                                // This is reached only when the stay order is fine.
                                                // The expiry must fall on or after check-out, and
                                                // equal dates pass.
                                                expiryBeforeCheckOut = endDate.after(expDate);
                                                if (expiryBeforeCheckOut) {
                                                    valid = false;
                                                    Messages.showToastLongDuration(this, "Expiry date cannot be less than Check-Out");

                                                }
                                            }
                                        } catch (Exception e) {
                                            valid = false;
                                            Messages.showToastLongDuration(this, "Somthing went wrong. " + e);

                                        }


                                    } else {
                                        valid = false;
                                        Messages.showToastLongDuration(this, "Please select expiry date");
                                    }
                                } else {
                                    valid = false;
                                    Messages.showToastLongDuration(this, "Please enter valid amount");
                                }
                            } else {
                                valid = false;
                                Messages.showToastLongDuration(this, "Please select room type");
                            }
                        } else {
                            valid = false;
                            Messages.showToastLongDuration(this, "Please enter total members");
                        }
                    } else {
                        valid = false;
                        Messages.showToastLongDuration(this, "Please enter valid total rooms");
                    }
                } else {
                    valid = false;
                    Messages.showToastLongDuration(this, "Please select check in and check out date's");
                }
            } else {
                valid = false;
                Messages.showToastLongDuration(this, "Please select city");
            }
        } else {
            valid = false;
            Messages.showToastLongDuration(this, "Please enter hotel name");
        }

        return valid;
    }

    /**
     * Parses the text and reports whether it is above zero. For example "3" gives true and "0"
     * gives false.
     */
    private boolean isPositiveCount(String countText)
    {
        int count=0;
        count = Integer.valueOf(countText);
        return (count > 0);
    }

    /**
     * Empty texts count as zero. For example adult "2" and child "" give a total of 2 and true,
     * while "0" and "0" give false.
     */
    private boolean isValidMemberCount(String adult,String child)
    {
        int total=0;
        boolean result=false;

        if(!adult.equalsIgnoreCase("")){
            total+=Integer.valueOf(adult);
        }

        if(!child.equalsIgnoreCase("")){
            total+=Integer.valueOf(child);
        }


        result=(total>0);

        return result;
    }

    /**
     * Dismisses the dialog so it does not outlive this activity's window when the screen closes
     * mid-request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }

    /**
     * Shows the progress dialog, then sends the edit asynchronously. The callbacks report the
     * outcome by toast and hide the dialog.
     */
    private void updateHotelOffer(String hotelType,String location,String hotelName,String city,String checkInDate,String checkOutDate,String totalRooms,String adult,String child,String roomTariff,String roomType,String expiryDate) {

        progressDialog.show();

        // After the form values come the offer's id, the logged-in user's id, and the fixed
        // strings "1" and "2".
        Call<CommonModel> call= api.editHotelAgentPost(hotelType,location,hotelName,city,checkInDate,checkOutDate,totalRooms,adult,child,roomTariff,roomType,expiryDate,postedOffer.getId(),loginPrefs.getUserLoginData(Result.class).getId(),"1","2");
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // Success needs both an HTTP success code and a true status in the body. A false
                // status shows the server's message and keeps the form open for correction.
                if(response.isSuccessful()){
                    if(response.body().isStatus()){
                        Messages.showToastShortDuration(EditHotelActivity.this,"Your Post offer is updated successfully");
                        // Leaves the screen only after a confirmed update, also when it has
                        // stopped meanwhile.
                        finish();
                    } else {
                        Messages.showToastShortDuration(EditHotelActivity.this,response.body().getMessage());
                    }
                } else {
                    // On a non-success HTTP code, ErrorUtils parses the error body, and its
                    // message is shown.
                    APIError error= ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(EditHotelActivity.this," "+error.message());
                }

                // The dialog is hidden after any of the three outcomes above.
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // A network or conversion failure shows the generic internet error string and
                // leaves the form as it was.
                Messages.showToastShortDuration(EditHotelActivity.this,getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns the index of the first item whose text equals value, ignoring case, or 0 when none
     * does. For example, with items Single and Double, "double" gives 1 and "Suite" gives 0.
     */
    private int findSpinnerPosition(Spinner spinnerObj, String value) {
        int pos = 0;
        for (int i = 0; i < spinnerObj.getCount(); i++) {
            if (spinnerObj.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

}
