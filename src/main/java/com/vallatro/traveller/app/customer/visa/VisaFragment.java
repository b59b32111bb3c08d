/*
 * Lets a user send a visa enquiry: they pick a country from an autocomplete list, choose from and
 * to dates, and select a visa type. The action button runs validateInputs and then opens a confirm
 * dialog showing the choices. Its Send button posts them through api.enquireVisa with the
 * logged-in user's id. On a successful status a thank-you dialog appears, and its callback swaps
 * the main container to the agent or customer home based on the role read from the arguments.
 * countryId and the autocomplete tag are set only when a suggestion is picked, visaType is set
 * when the dialog is built, and progressDialog is shared by the request callbacks and
 * onDestroyView.
 */
package com.vallatro.traveller.app.customer.visa;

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
import android.widget.RadioButton;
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

public class VisaFragment extends CentralFragment {


    @Bind(R.id.button2)
    Button activityButton;
    @Bind(R.id.autocompleteCity)
    DelayAutoCompleteTextView countryAutocomplete;
    @Bind(R.id.pb_loading_indicator_city)
    ProgressBar cityLoadingProgressbar;
    @Bind(R.id.from_date)
    EditText fromDate;
    @Bind(R.id.to_date)
    EditText toDate;
    @Bind(R.id.tourist_visa)
    RadioButton touristVisa;
    @Bind(R.id.business_visa)
    RadioButton businessVisa;
    @Bind(R.id.family_friend_visa)
    RadioButton familyFriendVisa;
    @Bind(R.id.employment_visa)
    RadioButton employmentVisa;
    @Bind(R.id.textView_visa_country_lbl)
    TextView textViewCountryLbl;
    @Bind(R.id.textView_visa_to_lbl)
    TextView textViewToLbl;
    /**
     * Gives the logged-in user's stored Result, whose id is sent with the enquiry.
     */
    SharePreferenceManager<Result> sharePreferenceManager;
    /**
     * Defaults to the tourist type, matching the radio button checked in onCreateView;
     * showConfirmDialog overwrites it from the checked button.
     */
    String visaType="Tourist Visa";
    Api api = ServiceGenerator.getApi();
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction = null;
    ProgressDialog progressDialog;
    /**
     * Stays -1 until onCreateView reads the arguments; a value matching neither the agent nor the
     * customer role makes the thank-you callback navigate nowhere.
     */
    private int role = -1;
    /**
     * Empty means no suggestion has been picked, and validateInputs rejects that with a country
     * toast.
     */
    private String countryId="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_visa, container, false);
        // Binding has to come before applyTypefaces and any other field use, because the view
        // fields are null until then.
        ButterKnife.bind(this, view);
        applyTypefaces();
        sharePreferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Expects the caller to have set arguments; a Bundle returns 0 for a missing int key.
        role = getArguments().getInt(Roles.ROLE_KEY);
        touristVisa.setChecked(true);


        // With a threshold of 1, suggestions are requested once the user has typed a single
        // character.
        countryAutocomplete.setThreshold(1);
        countryAutocomplete.setAdapter(new CountryAdapter(getActivity()));

        countryAutocomplete.setLoadingIndicator(
                cityLoadingProgressbar);
        countryAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Each list item is a visa city Result. It is kept as the tag so the dialog and
                // the send step can use its name instead of typed text, and its id becomes
                // countryId for validation.
                com.vallatro.traveller.DTO.visa.city.Result result = (com.vallatro.traveller.DTO.visa.city.Result) adapterView.getItemAtPosition(position);
                countryAutocomplete.setTag(result);
                countryAutocomplete.setText(result.getName());
                countryId = result.getId();
                KeyBoardUtils.closeKeyBoard(getActivity(),countryAutocomplete);
            }
        });


        return view;
    }

    /**
     * Casts the application context to CentralApp for the shared fonts; the action button gets the
     * medium face and every other view gets the light one.
     */
    private void applyTypefaces() {
        activityButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        countryAutocomplete.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        fromDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        toDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        touristVisa.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        businessVisa.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        familyFriendVisa.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        employmentVisa.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewCountryLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewToLbl.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Visa");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no reference to views after its view
        // is destroyed. A reply that comes later returns at once, so its progress dialog is
        // dismissed here.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }


    /**
     * One handler serves all three bound ids and branches on the id of the view that was clicked.
     */
    @OnClick({R.id.button2, R.id.from_date, R.id.to_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // The confirm dialog opens only when every check passes; otherwise validateInputs
                // has already shown a toast.
                if (validateInputs()) {
                    showConfirmDialog();
                }
                break;
            case R.id.from_date:
                // Fills the tapped field, and validateInputs later parses that text with the
                // pattern dd MMM yyyy.
                showDatePickerWithFutureDateNoPastDates(fromDate);
                break;
            case R.id.to_date:
                showDatePickerWithFutureDateNoPastDates(toDate);
                break;
        }
    }

    /**
     * Checks in a fixed order: a picked country, then both dates non-empty, then the date range.
     * Each failure shows its own toast and falls through to return false.
     */
    private boolean validateInputs() {
        boolean invalidRange = false;
        if (!countryId.equalsIgnoreCase("")) {
            if (!(ComponentUtils.getInputStringFromView(fromDate).equals("")) && !(ComponentUtils.getInputStringFromView(toDate).equals(""))) {
                String fromDateStr = fromDate.getText().toString();
                String toDateStr = toDate.getText().toString();
                invalidRange = false;
                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    Date starting = format.parse(fromDateStr);
                    Date ending = format.parse(toDateStr);
                    // after is strict, so a range that starts and ends on the same day passes,
                    // while a from day one later than the to day is rejected.
                    if (starting.after(ending)) {
                        invalidRange = true;
                    }

                } catch (Exception e) {
                    Messages.showToastLongDuration(getActivity(), "Somthing went wrong" + e);
                }
                if (!invalidRange) {
                    return true;
                } else {
                    Messages.showToastLongDuration(getActivity(), "From date cannot be less than To date");
                }
            } else {
                Messages.showToastShortDuration(getActivity(), "Please select date");
            }
        } else {
            Messages.showToastShortDuration(getActivity(), "Please select valid country");
        }
        return false;
    }


    /**
     * Builds a titleless dialog that summarises the enquiry. The Send listener reads the visaType
     * field only when clicked, so the assignment further down is already done by then.
     */
    private void showConfirmDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customer_visa_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the window's current attributes before overriding them, so only the width, height
        // and gravity change and the dialog spans the screen width.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);


        Button send = (Button) dialog.findViewById(R.id.ok_btn);
        send.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        send.setAllCaps(false);
        send.setText("Send");
        Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);
        cancel.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        cancel.setAllCaps(false);
        cancel.setText("Cancel");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, so it goes away even when the network check fails and
                // shows its toast.
                dialog.dismiss();
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    com.vallatro.traveller.DTO.visa.city.Result result = (com.vallatro.traveller.DTO.visa.city.Result) countryAutocomplete.getTag();
                    String country = ComponentUtils.getInputStringFromView(countryAutocomplete);
                    // The picked suggestion's name wins over whatever text is in the field.
                    if (result != null) {
                        country = result.getName();
                    }
                    // Both dates go through Utils.changeDateNewFormatWithOriginal before sending,
                    // and the user id comes from the stored login Result.
                    submitVisaEnquiry(country, Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(fromDate)), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(toDate)), visaType, sharePreferenceManager.getUserLoginData(Result.class).getId());
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView textViewCountry, textViewFromDate, textViewToDate, textViewVisaType;
        textViewCountry = (TextView) dialog.findViewById(R.id.country);
        textViewFromDate = (TextView) dialog.findViewById(R.id.from_date);
        textViewToDate = (TextView) dialog.findViewById(R.id.to_date);
        textViewVisaType = (TextView) dialog.findViewById(R.id.visa_type);

        textViewCountry.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        textViewFromDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewToDate.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        textViewVisaType.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        // Uses the same name choice as the Send handler, so the summary matches what will be sent.
        com.vallatro.traveller.DTO.visa.city.Result result = (com.vallatro.traveller.DTO.visa.city.Result) countryAutocomplete.getTag();
        String country = ComponentUtils.getInputStringFromView(countryAutocomplete);
        if (result != null) {
            country = result.getName();
        }
        textViewCountry.setText(country);
        textViewFromDate.setText(ComponentUtils.getInputStringFromView(fromDate));
        textViewToDate.setText(ComponentUtils.getInputStringFromView(toDate));

        // If no radio button is checked, visaType keeps its previous value.
        if (touristVisa.isChecked()) {
            visaType = "Tourist Visa";
        } else if (businessVisa.isChecked()) {
            visaType = "Business Visa";
        } else if (familyFriendVisa.isChecked()) {
            visaType = "Family/Friend Visit Visa";
        } else if (employmentVisa.isChecked()) {
            visaType = "Employment Visa";
        }
        textViewVisaType.setText(visaType);


        dialog.show();
    }


    private void submitVisaEnquiry(String country, String fromDate, String toDate, String visaType, String userId) {
        // Shown before the call is enqueued. Both callbacks dismiss it, and the isShowing check
        // avoids dismissing twice; onDestroyView dismisses it when the view is gone first.
        progressDialog.show();
        // Runs the request asynchronously; the callbacks run later and may find the view already
        // destroyed.
        Call<CommonModel> call = api.enquireVisa(country, fromDate, toDate, visaType, userId);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A 2xx reply can still report failure through its status flag; in that case
                    // the server's message is shown instead.
                    if(response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Visa enquiry has been sent successfully!");
                        // The boolean passed to the callback is ignored, and navigation depends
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

                    }else{
                        Messages.showToastShortDuration(getActivity(),response.body().getMessage());
                    }

                } else {
                    // A non-2xx reply is turned into an APIError by ErrorUtils, and its message is
                    // shown.
                    APIError error;
                    error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                // Runs after every branch above, so the dialog closes on both success and error
                // replies.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                // Any transport failure shows the same generic internet error string.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Swaps the main container to the given fragment. Its toString value serves as both the tag
     * and the back-stack name, and adding it to the back stack lets Back return to this screen.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // The animations must be set before replace so that they apply to this transaction.
        fragmentTransaction.setCustomAnimations(R.anim.enter,
                R.anim.exit,
                R.anim.pop_enter,
                R.anim.pop_exit);
        fragmentTransaction.replace(
                R.id.main_container, fragment, fragment.toString()
        );
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
