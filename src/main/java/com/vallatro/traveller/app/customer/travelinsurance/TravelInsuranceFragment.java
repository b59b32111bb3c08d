/*
 * Shows a travel insurance enquiry form where the user picks a travel type, chooses a country from
 * CountryAdapter suggestions, sets departure and return dates and a day count, then confirms in a
 * summary dialog before the enquiry is sent. onCreateView binds the views, sets fonts and wires
 * the country picker. onClick routes taps either to the date pickers or, once validateInputs
 * passes, to showServiceDialog, whose Send button calls submitEnquiry. After a positive reply, a
 * thank-you dialog leads through replaceFragment to the agent or customer home screen, chosen by
 * the role read from the fragment's arguments. The shared progress dialog spans the network call.
 */
package com.vallatro.traveller.app.customer.travelinsurance;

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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.adapter.CountryAdapter;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelInsuranceFragment extends CentralFragment {

    @Bind(R.id.travel_type_spn)
    Spinner travelTypeSpn;
    @Bind(R.id.country)
    DelayAutoCompleteTextView country;
    @Bind(R.id.pb_loading_indicator_country)
    ProgressBar pbLoadingIndicatorCountry;
    @Bind(R.id.location_from_frame_)
    FrameLayout locationFromFrame;
    @Bind(R.id.depart_date)
    EditText departDate;
    @Bind(R.id.return_date)
    EditText returnDate;
    @Bind(R.id.no_of_days)
    EditText noOfDays;
    @Bind(R.id.button2)
    Button button2;
    /**
     * The Retrofit service used by submitEnquiry is fetched once for each fragment instance when
     * its fields are initialised.
     */
    Api api = ServiceGenerator.getApi();
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> preferenceManager;
    FragmentTransaction fragmentTransaction = null;
    FragmentManager fragmentManager;
    @Bind(R.id.textView_travel_insurance_travel_type_lbl)
    TextView textViewTravelTypeLbl;
    @Bind(R.id.textView_travel_insurance_country_lbl)
    TextView textViewCountryLbl;
    @Bind(R.id.textView_travel_insurance_departure_date_lbl)
    TextView textViewDateDepartLbl;
    @Bind(R.id.textView_travel_insurance_return_date_lbl)
    TextView textViewReturnDateLbl;
    @Bind(R.id.textView_travel_insurance_no_of_days_lbl)
    TextView textViewNoOfDaysLbl;
    /**
     * Stays -1 until onCreateView reads it from the arguments. Only ROLE_AGENT and ROLE_CUSTOMER
     * lead to navigation after an enquiry is sent, and any other value leaves the user on this
     * form.
     */
    private int role = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_travel_insurance, container, false);
        ButterKnife.bind(this, view);
        applyTypefaces();
        preferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle. Bundle.getInt yields 0 when ROLE_KEY is absent.
        role = getArguments().getInt(Roles.ROLE_KEY);
        // A threshold of 1 starts suggestions after the first typed character, and
        // pbLoadingIndicatorCountry is handed to the text view as its loading indicator.
        country.setThreshold(1);
        country.setAdapter(new CountryAdapter(getActivity()));
        country.setLoadingIndicator(pbLoadingIndicatorCountry);
        country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.vallatro.traveller.DTO.visa.city.Result result =
                        (com.vallatro.traveller.DTO.visa.city.Result) parent.getItemAtPosition(position);
                // The picked result is stored as the view's tag. validateInputs checks this tag
                // rather than the text, so typing a name without choosing a suggestion still
                // counts as no country selected.
                country.setTag(result);
                country.setText(result.getName());
                KeyBoardUtils.closeKeyBoard(getActivity(),country);
            }
        });
        return view;
    }

    /**
     * Each typeface comes from the application object cast to CentralApp, so the host application
     * class must be CentralApp or these casts throw ClassCastException. Inputs and labels get the
     * light face, and the submit button gets the medium one.
     */
    private void applyTypefaces() {
        country.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        departDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        returnDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        noOfDays.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        button2.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        textViewTravelTypeLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewCountryLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewDateDepartLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewReturnDateLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewNoOfDaysLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Travel Insurance");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so nothing may touch those fields after the view
        // is destroyed. A reply that comes later returns at once, so its progress dialog is
        // dismissed here.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * One handler serves three views and dispatches on view id. The submit button only opens the
     * confirmation dialog and does not send anything itself.
     */
    @OnClick({R.id.depart_date, R.id.return_date, R.id.button2})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.depart_date: {
                // The edit text to fill is passed in, so a single picker routine serves both date
                // fields.
                showDatePickerWithNoPastDates(departDate);
                break;
            }
            case R.id.return_date: {
                showDatePickerWithNoPastDates(returnDate);
                break;
            }
            case R.id.button2: {
                if (validateInputs()) {
                    showServiceDialog();
                }
                break;
            }
        }
    }

    /**
     * Runs the checks in a fixed order and shows one toast for the first that fails. It returns
     * true only when a country has been picked, both dates are non-empty, the day count is
     * positive and the departure is not after the return.
     */
    private boolean validateInputs() {
        boolean valid = false;
        if (country.getTag() == null) {
            Messages.showToastShortDuration(getActivity(), "Please select country");

        } else if ((ComponentUtils.getInputStringFromView(departDate).equals("") ||
                ComponentUtils.getInputStringFromView(returnDate).equals(""))) {
            Messages.showToastShortDuration(getActivity(), "Please select date");

        } else if (!isValidDayCount(ComponentUtils.getInputStringFromView(noOfDays))) {
            Messages.showToastShortDuration(getActivity(), "Please enter no. of days");
        } else {
            Boolean invalidRange = false;

            String departDateString = departDate.getText().toString();
            String returnDateString = returnDate.getText().toString();
            try {
                // Both fields are parsed with the "dd MMM yyyy" pattern and an English locale for
                // the month abbreviation, so the text in them has to take that shape.
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                Date parsedDepart = sdf.parse(departDateString);
                Date parsedReturn = sdf.parse(returnDateString);

                // Date.after is strict, so equal departure and return dates pass, and only a
                // departure later than the return sets invalidRange.
                invalidRange = parsedDepart.after(parsedReturn);
            } catch (Exception e) {
                Messages.showToastLongDuration(getActivity(), "Somthing went wrong" + e);
            }
            if (!invalidRange) {
                valid = true;
            } else {
                Messages.showToastLongDuration(getActivity(), "Return date cannot be less than Depart date");
            }
        }
        return valid;
    }

    /**
     * Accepts only text that parses as an int above zero. For example, "5" gives true, "0" and
     * "-2" fail the comparison, and "abc" or a number beyond int range makes parseInt throw, which
     * is caught and gives false. Empty text stops at the first test.
     */
    private boolean isValidDayCount(String days) {
        boolean valid = false;
        try {
            if (!days.equalsIgnoreCase("") && Integer.parseInt(days) > 0) {
                valid = true;
            }

        } catch (Exception e) {
            valid = false;
        }
        return valid;
    }

    private void submitEnquiry(String travelType, String country, String departDate,
                               String returnDate, String noOfDays, String userId) {
        // The progress dialog opens before the call is queued and is closed in both callbacks, or
        // in onDestroyView when the view is gone first. The isShowing guard avoids a second dismiss.
        progressDialog.show();
        api.sendTravelRequest(travelType, country, departDate, returnDate, noOfDays, userId)
                .enqueue(new Callback<CommonModel>() {
                    @Override
                    public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                        if (getView() == null) return;
                        // A reply leads to one of three outcomes. An HTTP success whose body
                        // reports a true status counts as sent. An HTTP success with a false
                        // status shows the body's message. A non-success code has its error body
                        // parsed by ErrorUtils. body() is read without a null check, so a
                        // successful reply must carry a body.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Messages.showToastShortDuration(getActivity(), "Your enquiry has been sent successfully!");
                                // Navigation waits for the thank-you dialog's callback. The
                                // boolean it receives is not inspected, so the destination depends
                                // only on role.
                                showThankYouDialog(new DialogCallBackListener() {
                                    @Override
                                    public void selectionValue(boolean value) {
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
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommonModel> call, Throwable t) {
                        if (getView() == null) return;
                        // Every transport failure is reported with the same internet error string,
                        // whatever the throwable.
                        Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                });

    }

    /**
     * Builds a confirmation dialog that repeats the entered values. Nothing is sent unless Send is
     * tapped, and tapping outside or Cancel just closes it.
     */
    private void showServiceDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customer_travel_insurance_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first keeps its other settings while the width
        // is widened to the screen and the height wraps the content.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        okButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        okButton.setAllCaps(false);
        okButton.setText("Send");
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_btn);
        cancelButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancelButton.setAllCaps(false);
        cancelButton.setText("Cancel");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the network check, so it closes even when no
                // connection is found, and the user must press the submit button again to retry.
                dialog.dismiss();
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    // Values are read from the views at tap time. Both dates pass through
                    // Utils.changeDateNewFormatWithOriginal before sending, while the summary
                    // shows them as displayed. The user id comes from the login data held by
                    // preferenceManager.
                    submitEnquiry(ComponentUtils.getInputStringFromView(travelTypeSpn),
                            ComponentUtils.getInputStringFromView(country),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(departDate)),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(returnDate)),
                            ComponentUtils.getInputStringFromView(noOfDays), preferenceManager.getUserLoginData(Result.class).getId());
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView travelType = (TextView) dialog.findViewById(R.id.travel_type);
        TextView fromDate = (TextView) dialog.findViewById(R.id.from_date);
        TextView toDate = (TextView) dialog.findViewById(R.id.to_date);
        TextView selectedCountryNdays = (TextView) dialog.findViewById(R.id.country_n_days);

        travelType.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        fromDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        selectedCountryNdays.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());

        // For example, a country "France" with "7" days gives "France - 7 Days".
        String countryNday = ComponentUtils.getInputStringFromView(country) + " - " + ComponentUtils.getInputStringFromView(noOfDays) + " Days";
        selectedCountryNdays.setText(countryNday);
        travelType.setText(ComponentUtils.getInputStringFromView(travelTypeSpn));
        fromDate.setText(ComponentUtils.getInputStringFromView(departDate));
        toDate.setText(ComponentUtils.getInputStringFromView(returnDate));
        dialog.show();
    }

    /**
     * Replaces the content of main_container with the given fragment, using custom animations. The
     * transaction goes on the back stack under fragment.toString(), so Back reverses it and shows
     * this form again.
     */
    public void replaceFragment(Fragment fragment) {
        // fragmentManager is only set in onCreateView, so this must not run before the view has
        // been created.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
