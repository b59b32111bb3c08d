/*
 * Lets an agent edit an existing car offer and send the changes to the server. onCreate reads the
 * offer from the launching intent's "postedData" extra and fills the form with it. It also puts a
 * city or car object in the tag of each autocomplete field, and later user selections replace
 * those tags. When the post button is clicked, the network check runs first, then validateForm,
 * which calls isValidPickupTime. Only when both pass does submitEditCarOffer send the tag ids, the
 * field texts and the offer's id, and it closes the screen only when the server confirms the
 * update. The view tags and the shared ProgressDialog link these steps together.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.car;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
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

public class EditCarActivity extends CentralActivity {


    @Bind(R.id.expiry_date)
    EditText expiryDate;
    @Bind(R.id.seat_size)
    EditText seatCapacity;
    @Bind(R.id.amount)
    EditText amount;
    @Bind(R.id.button2)
    Button buttonPost;
    @Bind(R.id.textView_no_of_tkt_lbl)
    TextView noOfTicketLbl;
    @Bind(R.id.textView_amount_lbl)
    TextView amountLbl;
    @Bind(R.id.from_location)
    DelayAutoCompleteTextView fromLocation;
    @Bind(R.id.to_location)
    DelayAutoCompleteTextView toLocation;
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
    @Bind(R.id.textView_expiry_date_lbl)
    TextView ticketExpDateLbl;
    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;
    @Bind(R.id.pb_loading_indicator_car)
    ProgressBar progressBarCar;
    @Bind(R.id.car_delay_text)
    DelayAutoCompleteTextView textCarDelay;
    @Bind(R.id.pb_loading_indicator_from)
    ProgressBar progressBarFromLocation;
    @Bind(R.id.pb_loading_indicator_to)
    ProgressBar progressBarToLocation;
    /**
     * Created in onCreate and shown for the whole edit request. The response and failure callbacks
     * dismiss it, and so does onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * Obtained once when the activity is constructed; every edit request goes through this
     * instance.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Holds the logged-in user's data; the post click sends that user's id with the update.
     */
    SharePreferenceManager<Result> preferenceManager;
    /**
     * The offer being edited. Its values fill the form, and its id tells the server which offer to
     * change.
     */
    com.vallatro.traveller.DTO.services.car.Result carOffer;
    Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks up views in it and
        // fails on any required id it cannot find.
        setContentView(R.layout.cars_offer_post);
        preferenceManager = new SharePreferenceManager<Result>(this);
        ButterKnife.bind(this);
        // Uses the bound fields, so it must come after ButterKnife.bind.
        applyTypefaces();
        // The layout is the same one used for posting an offer, so the button text is changed to
        // match editing.
        buttonPost.setText("Update");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touches outside the dialog do not close it while a request runs; the back key is not
        // blocked here.
        progressDialog.setCanceledOnTouchOutside(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Edit Car Offer");
            // setDisplayOptions(DISPLAY_SHOW_TITLE) replaces every display option with title-only.
            // The up and home settings must therefore come after it, or this call would clear
            // them.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // source Location auto complete called
        fromLocation.setThreshold(1);
        // With a threshold of one character, suggestions start after the first typed character and
        // come from the city and state search adapter.
        fromLocation.setAdapter(new SearchCityStateAdapter(this));
        // set the custom layout for the progress bar/indicator
        fromLocation.setLoadingIndicator(progressBarFromLocation);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Suggestions from this adapter must be statecity Result objects, or this cast
                // throws.
                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) adapterView.getItemAtPosition(i);
                // The tag, not the text, carries the chosen city; submit reads its id from here.
                // Typing in the field afterwards drops the tag.
                fromLocation.setText(result.getName());
                fromLocation.setTag(result);
                KeyBoardUtils.closeKeyBoard(EditCarActivity.this, fromLocation);
            }
        });

        // Set up like fromLocation, with its own loading indicator; its tag is later read as the
        // destination city.
        toLocation.setThreshold(1);
        toLocation.setAdapter(new SearchCityStateAdapter(this));
        // set the custom layout for the progress bar/indicator
        toLocation.setLoadingIndicator(progressBarToLocation);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) adapterView.getItemAtPosition(i);
                toLocation.setText(result.getName());
                toLocation.setTag(result);
                KeyBoardUtils.closeKeyBoard(EditCarActivity.this, toLocation);
            }
        });

        // Car-type suggestions come from CarListAdapter, and each chosen item must be a carr
        // Result for the cast below.
        textCarDelay.setThreshold(1);
        textCarDelay.setAdapter(new CarListAdapter(getApplicationContext()));
        // set the custom layout for the progress bar/indicator
        textCarDelay.setLoadingIndicator(progressBarCar);
        textCarDelay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                com.vallatro.traveller.DTO.airlineCarList.carr.Result result = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) adapterView.getItemAtPosition(i);
                // Submit sends this tag's name while the field still shows it.
                textCarDelay.setText(result.getName());
                textCarDelay.setTag(result);
                KeyBoardUtils.closeKeyBoard(getApplicationContext(), textCarDelay);

            }
        });
        // The tags below are set only after every prefill setText call. Any tag clearing those
        // text changes might trigger therefore runs before the prefilled tags exist.
        ComponentUtils.clearTagOnEdit(fromLocation, toLocation, textCarDelay);
        intent = getIntent();
        // The caller must supply this extra. Without it carOffer is null and the next line throws.
        carOffer = intent.getParcelableExtra("postedData");
        // validateForm later parses this text with the pattern dd MMM yyyy, and isValidPickupTime
        // compares it with today's date in that pattern. The converted date must therefore come
        // out in that form.
        pickUpDate.setText(parseDateToddMMyyyy(carOffer.getJourneyDate()));
        pickupTime.setText(carOffer.getPickupTime());
        expiryDate.setText(parseDateToddMMyyyy(carOffer.getOfferExpiryDate()));
        textCarDelay.setText(carOffer.getCartype());
        seatCapacity.setText(carOffer.getSeatcapacity());
        amount.setText(carOffer.getAmount());
        fromLocation.setText(carOffer.getFromcity());
        toLocation.setText(carOffer.getTocity());
        pickupPoint.setText(carOffer.getPickupPoint());
        dropPoint.setText(carOffer.getDropPoint());

        // Rebuilds city objects from the offer's stored names and ids, so fields the user leaves
        // alone still submit the existing city ids. Without these tags, validateForm would reject
        // the unchanged form with "Please select your journey".
        com.vallatro.traveller.DTO.locations.statecity.Result fromCity = new com.vallatro.traveller.DTO.locations.statecity.Result();
        fromCity.setName(carOffer.getFromcity());
        fromCity.setId(carOffer.getFromcityId());
        fromLocation.setTag(fromCity);
        com.vallatro.traveller.DTO.locations.statecity.Result toCity = new com.vallatro.traveller.DTO.locations.statecity.Result();
        toCity.setName(carOffer.getTocity());
        toCity.setId(carOffer.getTocityId());
        toLocation.setTag(toCity);

        // A car tag is set only for a non-empty car type. Otherwise the tag stays null, and submit
        // falls back to whatever text is in the field.
        if (carOffer.getCartype() != null && !carOffer.getCartype().equalsIgnoreCase("")) {
            com.vallatro.traveller.DTO.airlineCarList.carr.Result result = new com.vallatro.traveller.DTO.airlineCarList.carr.Result();
            result.setName(carOffer.getCartype());
            textCarDelay.setTag(result);
        }

    }

    /**
     * Casts the application to CentralApp on every line, so the app must be a CentralApp. Every
     * listed view gets the light face except the post button, which gets the medium one.
     */
    private void applyTypefaces() {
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
        pickupPoint.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        dropPoint.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        pickupPointLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        dropPointLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        buttonPost.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        textViewLocationLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like back. The call still falls through to super,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /*Onclick events for all views*/
    @OnClick({R.id.pickup_date, R.id.pickup_time, R.id.button2, R.id.expiry_date})
    public void onClick(View view) {
        // Only the four ids wired by the binder reach this method, and each case must match one of
        // them.
        switch (view.getId()) {
            case R.id.pickup_date:
                showDatePickerWithNoPastDates(pickUpDate);
                break;
            case R.id.pickup_time:
                showTimePicker(pickupTime);
                break;
            case R.id.expiry_date:
                showDatePickerWithNoPastDates(expiryDate);
                break;
            case R.id.button2:
                // When the network check returns false, nothing is validated or sent.
                if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
                    if (validateForm()) {
                        // validateForm has already rejected a null city tag, so both objects here
                        // exist and supply the source and destination ids.
                        com.vallatro.traveller.DTO.locations.statecity.Result sourceCity = (com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag();
                        com.vallatro.traveller.DTO.locations.statecity.Result destinationCity = (com.vallatro.traveller.DTO.locations.statecity.Result) toLocation.getTag();
                        com.vallatro.traveller.DTO.airlineCarList.carr.Result tagCar = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) textCarDelay.getTag();
                        // Starts from the typed text, but any car tag wins, whether it came from
                        // the prefill or a picked suggestion.
                        String carname = ComponentUtils.getInputStringFromView(textCarDelay);
                        if (tagCar != null) {
                            carname = tagCar.getName();
                        }
                        // Both dates go back from the displayed form through
                        // Utils.changeDateNewFormatWithOriginal. Offer type is always the fixed
                        // string "2", and the user id comes from the stored login data.
                        submitEditCarOffer(sourceCity.getId(), destinationCity.getId(),
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(pickUpDate)),
                                ComponentUtils.getInputStringFromView(pickupTime),
                                ComponentUtils.getInputStringFromView(pickupPoint),
                                ComponentUtils.getInputStringFromView(dropPoint),
                                ComponentUtils.getInputStringFromView(seatCapacity),
                                carname,
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDate)),
                                ComponentUtils.getInputStringFromView(amount), "2", preferenceManager.getUserLoginData(Result.class).getId());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        progressDialog.dismiss();
    }

    /**
     * @description: sends the edited car offer to the edit api and goes back on success
     */
    private void submitEditCarOffer(String fromCity, String toCity, String pickupDate,
                                    String pickupTime, String pickupPoint, String dropPoint,
                                    String seatSize, String carName,
                                    String expDate, String amount, String offerType, String userId) {
        // Shown before the call is queued; both callbacks below dismiss it whatever the outcome.
        progressDialog.show();
        // carOffer.getId() picks the offer to change, and the trailing "1" is always sent
        // unchanged. On Android, Retrofit delivers these callbacks on the main thread, so they can
        // update the UI directly.
        api.editCarOfferAgent(fromCity, toCity, pickupDate, pickupTime, pickupPoint,
                dropPoint, seatSize, carName, expDate, amount, offerType,
                carOffer.getId(), userId, "1").enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    // A 2xx response can still be refused by the server through isStatus. In that
                    // case the server's message is shown and the form stays open for correction.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(EditCarActivity.this,
                                "Your Post offer is updated successfully");

                        // Leaves the screen only after a confirmed update, also when it has
                        // stopped meanwhile.
                        finish();
                    } else {
                        Messages.showToastShortDuration(EditCarActivity.this,
                                response.body().getMessage());
                    }
                } else {
                    // For a non-2xx response, the error body is parsed into an APIError, and its
                    // message is shown after a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(EditCarActivity.this, " " + error.message());
                }
                // Checks isShowing so that dismiss runs only on a dialog that is still up.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Reached when no HTTP response arrived at all, so a generic internet-error string
                // is shown instead of a server message.
                Messages.showToastShortDuration(EditCarActivity.this,
                        getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * @description: this function will validate  all the values that views have before submitting form
     */
    private boolean validateForm() {
        // Runs the checks in a fixed order. The first one that fails shows its single toast and
        // skips the rest; the method returns true only when none fail.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // The current time in 24-hour HH:mm form, used for the same-day pickup time check.
        String formattedTime = df.format(c.getTime());
        boolean valid = true;
        if ((fromLocation.getTag() == null) || (toLocation.getTag() == null)) {
            valid = false;
            Messages.showToastLongDuration(this, "Please select your journey");

        } else if (ComponentUtils.getInputStringFromView(pickUpDate).equalsIgnoreCase("") || ComponentUtils.getInputStringFromView(pickupTime).equalsIgnoreCase("")) {
            valid = false;
            Messages.showToastLongDuration(this, "Please select departure date and time");

        } else if (!isValidPickupTime(ComponentUtils.getInputStringFromView(pickUpDate), formattedTime, selectedHours + ":" + selectedMins)) {
            valid = false;
            Messages.showToastShortDuration(this, "Selected time should be greater than current time");

        } else if (ComponentUtils.getInputStringFromView(pickupPoint).equals("")) {
            valid = false;
            Messages.showToastShortDuration(this, "Please select pickup point");

        } else if (ComponentUtils.getInputStringFromView(dropPoint).equals("")) {
            valid = false;
            Messages.showToastShortDuration(this, "Please select drop point");

        } else if (ComponentUtils.getInputStringFromView(expiryDate).equalsIgnoreCase("")) {
            valid = false;
            Messages.showToastLongDuration(this, "Please select expiry date");

        } else if (ComponentUtils.getInputStringFromView(seatCapacity).equalsIgnoreCase("")) {
            valid = false;
            Messages.showToastLongDuration(this, "Please enter seat capacity");

        } else if (ComponentUtils.getInputStringFromView(amount).equalsIgnoreCase("")) {
            valid = false;
            Messages.showToastLongDuration(this, "Please enter amount");

        } else if (ComponentUtils.getInputStringFromView(fromLocation)
                .equals(ComponentUtils.getInputStringFromView(toLocation))) {
            valid = false;
            Messages.showToastShortDuration(this, "Source and Destination cannot be same");

        } else {
            String pickDate = pickUpDate.getText().toString();
            String expDate = expiryDate.getText().toString();

            try {
                // Locale.ENGLISH makes the month abbreviation in dd MMM yyyy parse the same way on
                // every device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                // after() is strict, so an expiry on the same day as pickup passes; only a pickup
                // date later than the expiry fails.
                if (sdf.parse(pickDate).after(sdf.parse(expDate))) {

                    valid = false;
                    Messages.showToastLongDuration(this, "Expiry date cannot be less than Pickup date");
                }
            } catch (Exception e) {
                Messages.showToastLongDuration(this, "Somthing went wrong" + e);
            }
        }
        return valid;
    }

    /**
     * @description: when the selected date is today, checks that the selected time is after the current time
     * @param: userSelectedDate, currentTime, userSelectedTime
     * @return: false if the date is today and the selected time is not after the current time, else true
     */
    private boolean isValidPickupTime(String date, String currentTime, String userSelectedTime) {
        // The time check runs only for today's date; any other date skips it and returns true.
        boolean valid = true;
        Calendar c = Calendar.getInstance();
        //Current Time
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = sdf.format(c.getTime());
        // Matches only if the field holds today's date in exactly the dd MMM yyyy form produced
        // here.
        if (date.equalsIgnoreCase(formattedDate)) {
            SimpleDateFormat df = new SimpleDateFormat("HH:mm");
            try {
                // Both times are parsed with no date part, so they fall on the same day and only
                // the clock time is compared. For example, current "14:30" against selected
                // "14:30" gives false, and "14:31" gives true.
                Date currentLocalTime = df.parse(currentTime);

                //user Time
                Date userTime = df.parse(userSelectedTime);
                if (!userTime.after(currentLocalTime)) {
                    valid = false;
                }
            } catch (ParseException e) {
                // A time that cannot be parsed counts as invalid, so validateForm shows the
                // "greater than current time" toast.
                valid = false;
                e.printStackTrace();
            }
        }


        return valid;
    }

}
