/*
 * Shows a car booking form where the user picks a from city, a to city and a car type from
 * auto-complete suggestions, then enters a pickup date, time, points and passenger count.
 * onCreateView inflates the layout, binds the views, reads the role from the arguments and wires
 * the three suggestion lists, each of which stores the chosen item in its view's tag. Pressing
 * button2 runs validateInputs. After that, an agent goes to an offer search activity, while a
 * customer sees a confirmation dialog whose Send button posts the enquiry through the Api. After a
 * successful enquiry, a thank-you dialog leads to the home fragment for the role.
 */
package com.vallatro.traveller.app.customer.car;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.vallatro.traveller.adapter.CarListAdapter;
import com.vallatro.traveller.adapter.search.SearchCityStateAdapter;
import com.vallatro.traveller.DTO.car.CarInputModel;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.car.CarSearch;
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

public class CarFragment extends CentralFragment {

    /**
     * Created when the fragment is constructed and used by every enquiry it sends.
     */
    Api api = ServiceGenerator.getApi();
    @Bind(R.id.from_location)
    DelayAutoCompleteTextView fromLocation;

    @Bind(R.id.pb_loading_indicator_from)
    ProgressBar progressBarFromLocation;

    @Bind(R.id.to_location)
    DelayAutoCompleteTextView toLocation;

    @Bind(R.id.pb_loading_indicator_to)
    ProgressBar progressBarToLocation;

    /**
     * Despite its name, this is the car type suggestion field; its tag carries the chosen car
     * Result.
     */
    @Bind(R.id.car_delay_text)
    DelayAutoCompleteTextView textCarDelay;

    @Bind(R.id.pb_loading_indicator_car)
    ProgressBar progressBarCar;

    @Bind(R.id.passenger_textview)
    TextView passengerCount;

    @Bind(R.id.pickup_date)
    EditText pickupDate;

    @Bind(R.id.pickup_time)
    EditText pickupTime;

    @Bind(R.id.pickup_point)
    EditText pickupPoint;

    @Bind(R.id.drop_point)
    EditText dropPoint;

    @Bind(R.id.button2)
    Button activityButton;

    @Bind(R.id.textView_cars_vehicle)
    TextView carNameLbl;

    @Bind(R.id.textView_cars_passenger)
    TextView passengerCountLbl;

    @Bind(R.id.textView_cars_date)
    TextView dateLbl;

    @Bind(R.id.textView_cars_pickup_time)
    TextView pickupTimeLbl;

    @Bind(R.id.textView_cars_pickup_point)
    TextView pickupPointLbl;

    @Bind(R.id.textView_cars_drop_point)
    TextView dropPointLbl;

    @Bind(R.id.textView_location_lbl)
    TextView textViewLocationLbl;

    /**
     * Supplies the logged-in user's Result, whose id is sent with both the enquiry and the search
     * details.
     */
    SharePreferenceManager<Result> sharePreferenceManager;

    /**
     * Read from the arguments in onCreateView and -1 before that; onClick and the thank-you
     * callback act only on ROLE_AGENT or ROLE_CUSTOMER.
     */
    private int role = -1;
    ProgressDialog progressDialog;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction = null;
    /**
     * Set only when a car suggestion is picked; an empty value means no car was chosen, which
     * validateInputs rejects.
     */
    private String selectedCarId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.cars, container, false);
        // Binding has to come first, since applyTypefaces and every listener below use the bound
        // fields, which are null until this call.
        ButterKnife.bind(this, view);
        applyTypefaces();
        sharePreferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The arguments must be present, or this call throws; a missing ROLE_KEY yields 0, which
        // matches neither role unless a role constant is 0.
        role = getArguments().getInt(Roles.ROLE_KEY);
        // Suggestions are requested after a single typed character.
        fromLocation.setThreshold(1);
        fromLocation.setAdapter(new SearchCityStateAdapter(getActivity()));
        fromLocation.setLoadingIndicator(progressBarFromLocation);
        fromLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen city Result is kept in the view's tag. validateInputs requires it,
                // and the send and search paths read the id and name from it, so typed text alone
                // never counts as a city.
                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) parent.getItemAtPosition(position);
                fromLocation.setTag(result);
                fromLocation.setText(result.getName());
                KeyBoardUtils.closeKeyBoard(getActivity(), fromLocation);
            }
        });

        toLocation.setThreshold(1);
        toLocation.setAdapter(new SearchCityStateAdapter(getActivity()));
        toLocation.setLoadingIndicator(progressBarToLocation);
        toLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.locations.statecity.Result result = (com.vallatro.traveller.DTO.locations.statecity.Result) parent.getItemAtPosition(position);
                toLocation.setTag(result);
                toLocation.setText(result.getName());
                KeyBoardUtils.closeKeyBoard(getActivity(), toLocation);
            }
        });


        textCarDelay.setThreshold(1);
        textCarDelay.setAdapter(new CarListAdapter(getActivity()));
        textCarDelay.setLoadingIndicator(progressBarCar);
        textCarDelay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Car items are a different Result type. The tag and selectedCarId are set
                // together here, so once validation has passed, searchOffers can cast the tag
                // without checking it.
                com.vallatro.traveller.DTO.airlineCarList.carr.Result result = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) parent.getItemAtPosition(position);
                textCarDelay.setTag(result);
                textCarDelay.setText(result.getName());
                selectedCarId = result.getId();
                KeyBoardUtils.closeKeyBoard(getActivity(), textCarDelay);

            }
        });
        return view;
    }

    /**
     * Uses the app's light face for inputs and labels and its medium face for button2; the
     * application context must be the CentralApp instance or each cast fails.
     */
    private void applyTypefaces() {
        fromLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toLocation.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textCarDelay.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        passengerCount.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        pickupDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        pickupTime.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        pickupPoint.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        dropPoint.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        carNameLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        passengerCountLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        dateLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        pickupTimeLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        pickupPointLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        dropPointLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        activityButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        textViewLocationLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Cars");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field (see the binder's unbind). A late reply finds no view and
        // returns at once, so its progress dialog is dismissed here.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * One handler serves the four clickable views, and the clicked view's id picks the action.
     */
    @OnClick({R.id.pickup_date, R.id.pickup_time, R.id.passenger_textview, R.id.button2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pickup_date:
                showDatePickerWithNoPastDates(pickupDate);
                break;
            case R.id.pickup_time:
                showTimePicker(pickupTime);
                break;
            case R.id.passenger_textview:
                // The bounds 1 and 50 go to the picker together with the passengerCount view that
                // it fills.
                showNumberPicker(passengerCount, "Total Passenger's", 1, 50);
                break;
            case R.id.button2:
                // Both roles run the same checks. An agent then searches the matching car offers,
                // a customer confirms and sends an enquiry. Any other role value, including the
                // initial -1, makes the button do nothing.
                if (role == Roles.ROLE_AGENT) {
                    if (validateInputs()) {
                        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                            searchOffers();
                        }
                    }
                } else if (role == Roles.ROLE_CUSTOMER) {
                    if (validateInputs()) {
                        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                            showConfirmationDialog();
                        }
                    }
                }
                break;

        }
    }

    /**
     * Shows the progress dialog and sends the enquiry asynchronously. Every field is passed as a
     * string. The dialog is dismissed on both the response and the failure path, or in
     * onDestroyView when the view is gone before the reply, which is then ignored.
     */
    private void sendCarRequest(String fromCity, String toCity, String pickupDate, String pickupTime, String pickupPoint, String dropPoint, String carType, String numPassengers, String quantity, String customerId) {
        progressDialog.show();
        // Retrofit runs the call off the main thread and delivers onResponse or onFailure back on
        // the Android main thread, so the UI calls below are allowed.
        api.sendCarRquestCustomer(fromCity, toCity, pickupDate, pickupTime, pickupPoint, dropPoint, carType, numPassengers, quantity, customerId).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // The reply can arrive after onDestroyView has unbound the fields; stopping here
                // keeps it from touching null views or a detached activity.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry a false status; in that case the server's
                    // message is shown and the form stays open.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Car enquiry has been sent successfully!");
                        // Leaving the form waits for the thank-you dialog's callback; the boolean
                        // that the callback passes is ignored.
                        showThankYouDialog(new CentralFragment.DialogCallBackListener() {
                            @Override
                            public void selectionValue(boolean result) {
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
                    // For a non-2xx reply, the error body is parsed into an APIError and its
                    // message is shown after a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                // The dialog is dismissed after every branch above, so the success, status-false
                // and error paths all end with it closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private boolean validateInputs() {
        // Starts false, and only the innermost branch sets it to true, so any failed check returns
        // false after showing its own toast.
        boolean valid = false;
        Calendar cal = Calendar.getInstance();
        // The current time as hours and minutes; it is compared with the picked time only when the
        // pickup date is today.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String currentTime = timeFormat.format(cal.getTime());
        // Each city needs both a chosen suggestion in its tag and non-empty text. The checks run
        // in the order below, and only the first one that fails is reported.
        if (fromLocation.getTag() != null && toLocation.getTag() != null && !fromLocation.getText().toString().equalsIgnoreCase("") && !toLocation.getText().toString().equalsIgnoreCase("")) {
            if (!ComponentUtils.getInputStringFromView(pickupDate).equals("") && !ComponentUtils.getInputStringFromView(pickupTime).equalsIgnoreCase("")) {
                // The picked time is rebuilt from selectedHours and selectedMins joined with a
                // colon, not from the pickup time field's text.
                if (isPickupInFuture(ComponentUtils.getInputStringFromView(pickupDate), currentTime, selectedHours + ":" + selectedMins)) {
                    if (!ComponentUtils.getInputStringFromView(pickupPoint).equals("")) {
                        // The car is checked by selectedCarId rather than by the text in the car
                        // field, so typing a name without picking a suggestion fails here.
                        if (!selectedCarId.equalsIgnoreCase("")) {
                            if (!ComponentUtils.getInputStringFromView(dropPoint).equals("")) {
                                if (hasPassengers()) {
                                    valid = true;
                                } else {
                                    Messages.showToastShortDuration(getActivity(), "Please select at least one passenger");
                                }
                            } else {
                                Messages.showToastShortDuration(getActivity(), "Please enter drop point");
                            }
                        } else {
                            Messages.showToastShortDuration(getActivity(), "Please select valid vehicle type");
                        }
                    } else {
                        Messages.showToastShortDuration(getActivity(), "Please enter pickup point");
                    }
                } else {
                    Messages.showToastShortDuration(getActivity(), "Selected time should be greater than current time");
                }
            } else {
                Messages.showToastShortDuration(getActivity(), "Please select pickup date and time");
            }
        } else {
            Messages.showToastShortDuration(getActivity(), "Please select from and to location");
        }
        return valid;
    }

    /**
     * Returns true for any date other than today. For today at 14:30, a pickup time of 14:30 gives
     * false because equal times are not after, while 14:31 gives true. Both times are parsed with
     * one format onto the same base day, so only hours and minutes are compared, and a parse
     * failure counts as not in the future.
     */
    private boolean isPickupInFuture(String pickupDate, String currentTime, String pickupTimeValue) {
        boolean isFuture = true;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String currentdate = sdf.format(cal.getTime());
        // Today is matched by text, so the pickup date must be in this English "dd MMM yyyy" form;
        // any other form never equals today and skips the time check.
        if (pickupDate.equalsIgnoreCase(currentdate)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            try {
                Date currentTimeDate = timeFormat.parse(currentTime);
                Date pickUpTimeDate = timeFormat.parse(pickupTimeValue);
                if (!pickUpTimeDate.after(currentTimeDate)) {
                    isFuture = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                isFuture = false;
            }
        }
        return isFuture;
    }

    /**
     * Opens the agent's search of other agents' car offers, with the form's values. The pickup
     * city is also the search's location.
     */
    private void searchOffers() {
        // The same pickup city Result goes into both location and fromcity.
        CarInputModel details = new CarInputModel();
        details.setLocation((com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag());
        details.setFromcity((com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag());
        details.setTocity((com.vallatro.traveller.DTO.locations.statecity.Result) toLocation.getTag());
        // The date text is reformatted by Utils before it is passed on, in the same way as on the
        // customer's send path.
        details.setJourneyDate(Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(pickupDate)));
        // The car type is sent by name; the tag is non-null here because validation required
        // selectedCarId, which is set together with the tag.
        details.setCartype(((com.vallatro.traveller.DTO.airlineCarList.carr.Result) textCarDelay.getTag()).getName());
        details.setPassengers(ComponentUtils.getInputStringFromView(passengerCount));
        details.setUserId(sharePreferenceManager.getUserLoginData(Result.class).getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("details", details);
        ComponentUtils.startAnotherActivity(getActivity(), CarSearch.class, bundle);
    }

    private boolean hasPassengers() {
        // For example, "3" gives true and "0" gives false; the text must parse as an integer.
        if (Integer.valueOf(ComponentUtils.getInputStringFromView(passengerCount)) > 0) {
            return true;
        }
        return false;
    }

    private void showConfirmationDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.car_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Copies the dialog window's current attributes so that only width, height and gravity
        // change when they are set back.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        okBtn.setAllCaps(false);
        okBtn.setText("Send");
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelBtn.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancelBtn.setAllCaps(false);
        cancelBtn.setText("Cancel");
        // The name comes from the tagged car when there is one, else from the typed text, and it
        // is fixed now for the Send handler below.
        com.vallatro.traveller.DTO.airlineCarList.carr.Result selectedCar = (com.vallatro.traveller.DTO.airlineCarList.carr.Result) textCarDelay
                .getTag();
        String selectedCarName = ComponentUtils.getInputStringFromView(textCarDelay);
        if (selectedCar != null) {
            selectedCarName = selectedCar.getName();
        }
        final String carName = selectedCarName;
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the network is checked again because it may have
                // dropped while the dialog was open. The other form values are read again at this
                // moment rather than when the dialog was built.
                dialog.dismiss();
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    com.vallatro.traveller.DTO.locations.statecity.Result fromCity = (com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag();
                    com.vallatro.traveller.DTO.locations.statecity.Result toCity = (com.vallatro.traveller.DTO.locations.statecity.Result) toLocation.getTag();
                    // Cities are sent by id, quantity is always "1", and the date goes through the
                    // same reformatting as the agent search.
                    sendCarRequest(fromCity.getId(), toCity.getId(), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(pickupDate)), ComponentUtils.getInputStringFromView(pickupTime), ComponentUtils.getInputStringFromView(pickupPoint), ComponentUtils.getInputStringFromView(dropPoint), carName, ComponentUtils.getInputStringFromView(passengerCount), "1", sharePreferenceManager.getUserLoginData(Result.class).getId());
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both tags are non-null here because this dialog is shown only after validateInputs has
        // passed.
        com.vallatro.traveller.DTO.locations.statecity.Result fromCity = (com.vallatro.traveller.DTO.locations.statecity.Result) fromLocation.getTag();
        com.vallatro.traveller.DTO.locations.statecity.Result toCity = (com.vallatro.traveller.DTO.locations.statecity.Result) toLocation.getTag();

        TextView fromCityLbl = (TextView) dialog.findViewById(R.id.from_city);
        TextView toCityLbl = (TextView) dialog.findViewById(R.id.to_city);
        TextView dateNTimeTxt = (TextView) dialog.findViewById(R.id.date_n_time);
        TextView pickUpPointTxt = (TextView) dialog.findViewById(R.id.pickup_point);
        TextView dropPointTxt = (TextView) dialog.findViewById(R.id.drop_point);
        TextView carNameTxt = (TextView) dialog.findViewById(R.id.car_name);
        TextView totalPassengerTxt = (TextView) dialog.findViewById(R.id.total_passengers);

        pickUpPointTxt.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        fromCityLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        toCityLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());

        dropPointTxt.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        carNameTxt.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        totalPassengerTxt.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        dateNTimeTxt.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());

        pickUpPointTxt.setText(ComponentUtils.getInputStringFromView(pickupPoint));
        dropPointTxt.setText(ComponentUtils.getInputStringFromView(dropPoint));

        fromCityLbl.setText(fromCity.getName());
        toCityLbl.setText(toCity.getName());
        carNameTxt.setText(carName);

        totalPassengerTxt.setText(ComponentUtils.getInputStringFromView(passengerCount));
        // The date and time share one label, separated by a fixed run of spaces.
        dateNTimeTxt.setText(ComponentUtils.getInputStringFromView(pickupDate) + "                " + ComponentUtils.getInputStringFromView(pickupTime));
        dialog.show();
    }

    /**
     * Replaces whatever is in main_container with the given fragment using the four animations,
     * and uses fragment.toString() as both the tag and the back stack name. addToBackStack lets
     * Back return to the previous screen. It relies on the fragmentManager set in onCreateView.
     */
    public void replaceFragment(Fragment fragment) {
        // A fresh transaction is begun on each call, because a committed transaction cannot be
        // reused; the field only holds the latest one.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
