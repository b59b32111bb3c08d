/*
 * Screen where an agent fills in a car offer and posts it to the server. onCreate inflates the
 * layout, binds the views, sets fonts and a progress dialog, and makes the two city fields and the
 * vehicle field autocomplete inputs that store the picked item as the view's tag. Taps on the
 * date, time and post controls all reach onClick. The post path checks the network, runs
 * validateForm, reads ids from the tags and calls sendCarOffer, which shows the dialog during an
 * asynchronous request and closes the screen on a successful reply. The dialog and preference
 * manager created in onCreate are used by these later steps.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.car;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.vallatro.traveller.adapter.CarListAdapter;
import com.vallatro.traveller.adapter.search.SearchCityStateAdapter;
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

public class PostCarActivity extends CentralActivity {
    /**
     * The API client is fetched once, when the activity instance is constructed, and sendCarOffer
     * builds its request from it.
     */
    Api api = ServiceGenerator.getApi();

    @Bind(R.id.expiry_date)
    EditText expiryDate;
    @Bind(R.id.seat_size)
    EditText seatCapacity;
    @Bind(R.id.amount)
    EditText amount;
    @Bind(R.id.textView_amount_lbl)
    TextView amountLbl;
    @Bind(R.id.textView_expiry_date_lbl)
    TextView ticketExpDateLbl;
    @Bind(R.id.textView_no_of_tkt_lbl)
    TextView noOfTicketLbl;
    /**
     * After a suggestion is picked, fromLocation and toLocation carry a city Result in their tag,
     * and that tag supplies the ids that are sent.
     */
    @Bind(R.id.from_location)
    DelayAutoCompleteTextView fromLocation;
    @Bind(R.id.pb_loading_indicator_from)
    ProgressBar progressBarFromLocation;
    @Bind(R.id.to_location)
    DelayAutoCompleteTextView toLocation;
    @Bind(R.id.pb_loading_indicator_to)
    ProgressBar progressBarToLocation;
    @Bind(R.id.pickup_date)
    EditText pickUpDate;
    @Bind(R.id.pickup_time)
    EditText pickupTime;
    @Bind(R.id.pickup_point)
    EditText pickupPoint;
    @Bind(R.id.drop_point)
    EditText dropPoint;
    @Bind(R.id.textView_cars_pickup_point)
    TextView pickupPointLbl;
    @Bind(R.id.textView_cars_drop_point)
    TextView dropPointLbl;
    @Bind(R.id.textView_cars_vehicle)
    TextView carNameLbl;
    @Bind(R.id.textView_cars_date)
    TextView dateLbl;
    @Bind(R.id.textView_cars_pickup_time)
    TextView pickupTimeLbl;
    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;

    /**
     * Holds the vehicle entry. onClick sends the name of the picked car Result from its tag, or
     * the typed text when no tag is set.
     */
    @Bind(R.id.car_delay_text)
    DelayAutoCompleteTextView textCarDelay;
    @Bind(R.id.pb_loading_indicator_car)
    ProgressBar progressBarCar;

    @Bind(R.id.button2)
    Button buttonPost;
    /**
     * Created in onCreate, shown only while the post request runs, and dismissed in onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * Gives access to the stored login data; its user id is sent as the agent id.
     */
    SharePreferenceManager<Result> preferenceManager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding finds views in this
        // layout and fails on any missing one. applyTypefaces must come after bind, since it uses
        // the bound fields.
        setContentView(R.layout.cars_offer_post);
        preferenceManager = new SharePreferenceManager<>(this);
        ButterKnife.bind(this);
        applyTypefaces();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Post Car Offer");
            // This call replaces all display flags, so the home/up calls below must come after it
            // or their flags are wiped.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // A threshold of 1 starts suggestions after the first typed character.
        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new SearchCityStateAdapter(this));
        fromLocation.setLoadingIndicator(
                progressBarFromLocation);
        // The picked city is kept as the view's tag. validateForm requires this tag and
        // sendCarOffer reads the city id from it, so typed text alone is not enough; editing the
        // text afterwards drops the tag.
        fromLocation.setOnItemClickListener((parent, view, position, id) -> {
            // The picked row is cast to the city Result type. The text is replaced by the Result's
            // name, so the field shows the city that the tag holds.
            com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) parent.getItemAtPosition(position);
            fromLocation.setText(result.getName());
            fromLocation.setTag(result);
            KeyBoardUtils.closeKeyBoard(PostCarActivity.this, fromLocation);
        });
        toLocation.setThreshold(1);
        toLocation.setAdapter(new SearchCityStateAdapter(this));
        toLocation.setLoadingIndicator(
                progressBarToLocation);
        toLocation.setOnItemClickListener((parent, view, position, id) -> {
            com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) parent.getItemAtPosition(position);
            toLocation.setText(result.getName());
            toLocation.setTag(result);
            KeyBoardUtils.closeKeyBoard(PostCarActivity.this, toLocation);
        });

        textCarDelay.setThreshold(1);
        // The car adapter gets the application context, unlike the two city adapters, which get
        // the activity.
        textCarDelay.setAdapter(new CarListAdapter(getApplicationContext()));
        textCarDelay.setLoadingIndicator(
                progressBarCar);
        textCarDelay.setOnItemClickListener((parent, view, position, id) -> {
            com.vallatro.traveller.DTO.airlineCarList.carr.Result result = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) parent.getItemAtPosition(position);
            textCarDelay.setText(result.getName());
            textCarDelay.setTag(result);
            KeyBoardUtils.closeKeyBoard(getApplicationContext(), textCarDelay);

        });
        // Covers all three autocomplete fields. For textCarDelay, a dropped tag is allowed:
        // onClick then falls back to the typed text as the vehicle name.
        ComponentUtils.clearTagOnEdit(fromLocation, toLocation, textCarDelay);



    }

    // Apply Typefaces
    private void applyTypefaces() {
        // Every label and input uses the light face from the application object, except the post
        // button, which uses the medium face. The cast requires the application class to be
        // CentralApp.
        amountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        ticketExpDateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        noOfTicketLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        expiryDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        seatCapacity.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        amount.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        fromLocation.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textCarDelay.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        pickUpDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        pickupTime.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        carNameLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        dateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        pickupTimeLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        pickupPoint.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        dropPoint.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        pickupPointLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        dropPointLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewLocationLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return super.onCreateOptionsMenu(menu);
    }

    // Handle Action bar Menu Option
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key and closes this screen; the event is still
                // passed to the superclass afterwards.
                onBackPressed();
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.button2, R.id.expiry_date, R.id.pickup_date, R.id.pickup_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // When no network is available, no validation runs and nothing is sent.
                if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {

                    if (validateForm()) {
                        // validateForm returns true only when both city tags are non-null, so
                        // these casts and the later getId calls can rely on them.
                        com.vallatro.traveller.DTO.locations.statecity.Result fromResult = (com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag();
                        com.vallatro.traveller.DTO.locations.statecity.Result toResult = (com.vallatro.traveller.DTO.locations.statecity.Result) toLocation.getTag();
                        com.vallatro.traveller.DTO.airlineCarList.carr.Result carResult = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) textCarDelay.getTag();
                        String carName = ComponentUtils.getInputStringFromView(textCarDelay);

                        // A picked car's name is sent while the field still shows it.
                        if(carResult!=null){
                            carName = carResult.getName();
                        }
                        // Both dates go through Utils.changeDateNewFormatWithOriginal before
                        // sending, and the time is sent as typed. "2" is the fixed tag type for
                        // car offers.
                        sendCarOffer(fromResult.getId(), toResult.getId(),
                                Utils.changeDateNewFormatWithOriginal((ComponentUtils.getInputStringFromView(pickUpDate))), ComponentUtils.getInputStringFromView(pickupTime), ComponentUtils.getInputStringFromView(pickupPoint), ComponentUtils.getInputStringFromView(dropPoint), ComponentUtils.getInputStringFromView(seatCapacity), carName, Utils.changeDateNewFormatWithOriginal((ComponentUtils.getInputStringFromView(expiryDate))), ComponentUtils.getInputStringFromView(amount), "2", preferenceManager.getUserLoginData(Result.class).getId());
                    }
                }
                break;

            case R.id.pickup_date:
                // The pickup and expiry fields go through the same date picker helper, which
                // receives the field to fill. The time field uses the time picker helper.
                showDatePickerWithNoPastDates(pickUpDate);
                break;
            case R.id.expiry_date:
                showDatePickerWithNoPastDates(expiryDate);
                break;
            case R.id.pickup_time:
                showTimePicker(pickupTime);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the window if the screen is destroyed
        // while a request is still running.
        progressDialog.dismiss();
    }

    // Send Car offer
    private void sendCarOffer(String fromCityId, String toCityId, String pickUpDateText, String pickUpTimeText, String pickUpPointText, String dropPointText, String seatCapacity, String vehicle, String expiryDate, String offerPrice, String tagType, String agentId) {
        // The dialog is shown before the request is enqueued, and each callback path below
        // dismisses it if it is still showing.
        progressDialog.show();
        Call<CommonModel> call = api.sendCarOfferAgent(fromCityId, toCityId, pickUpDateText, pickUpTimeText, pickUpPointText, dropPointText, seatCapacity, vehicle, expiryDate, offerPrice, tagType, agentId);
        // On Android, Retrofit runs the request off the main thread and delivers onResponse or
        // onFailure on the main thread, so the toasts and finish in those callbacks run on the UI
        // thread.
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // There are three outcomes: an HTTP success with status true closes the screen, an
                // HTTP success with status false shows the server's message, and a non-success
                // reply has its error body parsed by ErrorUtils and shown.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(PostCarActivity.this, "Your post has been sent successfully!");
                        // On success the screen closes, also when it has stopped meanwhile. On
                        // any failure it stays open with the input kept.
                        finish();
                    } else {
                        Messages.showToastShortDuration(PostCarActivity.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(PostCarActivity.this, " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // onFailure handles transport-level errors. The user sees the same internet error
                // string whatever the cause.
                Messages.showToastShortDuration(PostCarActivity.this, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    // Form validation
    private boolean validateForm() {
        // Checks the fields in a fixed order and stops at the first problem, showing one toast for
        // it. The order is: both cities picked, pickup date and time filled, time later than now,
        // pickup point, drop point, vehicle, expiry date, seats, amount, distinct city names, then
        // pickup not after expiry.
        boolean isValid = true;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm");
        // The current time is formatted as HH:mm (for example 14:30) so it can be parsed back the
        // same way as the selected time.
        String currentTime = mdformat.format(calendar.getTime());
        if (fromLocation.getTag() != null && toLocation.getTag() != null) {
            if (!(ComponentUtils.getInputStringFromView(pickUpDate).equalsIgnoreCase("")) && !(ComponentUtils.getInputStringFromView(pickupTime).equalsIgnoreCase(""))) {
                // The time check uses selectedHours and selectedMins joined with a colon, not the
                // text shown in pickupTime.
                if (isSelectedTimeValid(ComponentUtils.getInputStringFromView(pickUpDate), currentTime, selectedHours + ":" + selectedMins)) {
                    if (!ComponentUtils.getInputStringFromView(pickupPoint).equals("")) {
                        if (!ComponentUtils.getInputStringFromView(dropPoint).equals("")) {
                            if (!(ComponentUtils.getInputStringFromView(textCarDelay).equalsIgnoreCase(""))) {
                                if (!(ComponentUtils.getInputStringFromView(expiryDate).equalsIgnoreCase(""))) {
                                    if (!(ComponentUtils.getInputStringFromView(seatCapacity).equalsIgnoreCase(""))) {
                                        if (!(ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase(""))) {
                                            // Compares the displayed city names exactly, so two
                                            // different cities that share a name also count as the
                                            // same.
                                            if (!(ComponentUtils.getInputStringFromView(fromLocation).equals(ComponentUtils.getInputStringFromView(toLocation)))) {
                                                Boolean isExpired = false;

                                                try {
                                                    String pickupDateText = pickUpDate.getText().toString();
                                                    String expiryDateText = expiryDate.getText().toString();

                                                    // Both dates are parsed in the dd MMM yyyy form with
                                                    // English month names. A pickup date one day after
                                                    // the expiry date sets isExpired; equal dates pass,
                                                    // because after is strict.
                                                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);// Dates to compare
                                                    Date parsedPickupDate = sdf.parse(pickupDateText);

                                                    Date parsedExpiryDate = sdf.parse(expiryDateText);

                                                    if (parsedPickupDate.after(parsedExpiryDate)) {
                                                        isExpired = true;
                                                    }
                                                } catch (Exception ex) {
                                                    Messages.showToastLongDuration(PostCarActivity.this, "Somthing went wrong" + ex);
                                                }


                                                if (!isExpired) {
                                                    // isValid is never set to false, so this is the only
                                                    // path that returns true; every other branch falls
                                                    // through to the false at the end.
                                                    return isValid;
                                                } else {
                                                    Messages.showToastLongDuration(PostCarActivity.this, "Expiry date cannot be less than Pickup date");
                                                }

                                            } else {
                                                Messages.showToastShortDuration(PostCarActivity.this, "Source and Destination cannot be same");
                                            }
                                        } else {
                                            Messages.showToastLongDuration(PostCarActivity.this, "Please enter amount");
                                        }
                                    } else {
                                        Messages.showToastLongDuration(PostCarActivity.this, "Please enter seat capacity");
                                    }
                                } else {
                                    Messages.showToastLongDuration(PostCarActivity.this, "Please select expiry date");
                                }
                            } else {
                                Messages.showToastLongDuration(PostCarActivity.this, "Please enter vehicle");
                            }
                        } else {
                            Messages.showToastShortDuration(PostCarActivity.this, "Please select drop point");
                        }
                    } else {
                        Messages.showToastShortDuration(PostCarActivity.this, "Please select pickup point");
                    }
                } else {
                    Messages.showToastShortDuration(PostCarActivity.this, "Selected time should be greater than current time");
                }
            } else {
                Messages.showToastLongDuration(PostCarActivity.this, "Please select pickup date and time");
            }
        } else {
            Messages.showToastLongDuration(PostCarActivity.this, "Please select your journey");
        }
        return false;
    }

    /**
     * Returns false only when selectedDate matches today's date string and the selected time is
     * not strictly later than now, or when either time fails to parse. Any other date returns true
     * without the times being compared.
     */
    private boolean isSelectedTimeValid(String selectedDate, String currentTime, String selectedTime) {
        boolean valid = true;
        // Condition if selected date is same as current date
        Calendar calendar = Calendar.getInstance();
        // Today is formatted in the dd MMM yyyy form and matched against the selected date as a
        // case-insensitive string, not compared as a date.
        SimpleDateFormat mdformat = new SimpleDateFormat("dd MMM yyyy");
        String currentDate = mdformat.format(calendar.getTime());
        if (selectedDate.equalsIgnoreCase(currentDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date parsedCurrentTime = null;
            try {
                parsedCurrentTime = sdf.parse(currentTime);
                Date parsedSelectedTime = sdf.parse(selectedTime);
                // For example, with the current time 14:30, a selected 14:30 is not after it and
                // gives false, while 14:31 gives true. Seconds are dropped in both values, so a
                // pick within the current minute is rejected.
                if (!parsedSelectedTime.after(parsedCurrentTime)) {
                    valid = false;
                }
            } catch (ParseException e) {
                valid = false;
                e.printStackTrace();
            }

        }
        return valid;
    }

}
