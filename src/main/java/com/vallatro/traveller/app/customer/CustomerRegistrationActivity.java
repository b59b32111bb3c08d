/*
 * Shows a member sign-up form, checks what was typed, and posts it to the server. onCreate binds
 * the views, sets fonts and the action bar, and builds a "Login" link. A single onClick handler
 * serves the register button, the two date fields and that link, switching on the view id.
 * Pressing register runs validateInput, which stops at the first bad field with a toast. If every
 * field passes and the network is up, submitRegistration sends an asynchronous request, shows a
 * progress dialog and closes the screen only when the server reports success.
 */
package com.vallatro.traveller.app.customer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.NetworkUtils;
import com.elnebex.lib.utility.Validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The date picker, the network check and the fonts are reached through the CentralActivity base
 * class and the CentralApp application object.
 */
public class CustomerRegistrationActivity extends CentralActivity {

    @Bind(R.id.dob_date)
    EditText dobDate;
    @Bind(R.id.anniv_date)
    EditText annivDate;
    @Bind(R.id.already_user)
    TextView alreadyUser;
    @Bind(R.id.firstname)
    EditText firstname;
    @Bind(R.id.lastname)
    EditText lastname;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.mobile_no_code)
    EditText mobileLbl;
    @Bind(R.id.email_id)
    EditText emailId;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.button2)
    Button buttonRegister;
    @Bind(R.id.male_radio)
    RadioButton radioMale;
    @Bind(R.id.female_radio)
    RadioButton radioFemale;
    /**
     * Set from the radio buttons when register is pressed; the request itself takes its gender
     * value straight from the radio state.
     */
    String gender = "";
    /**
     * Created once in onCreate and shown for each submission; both response callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Obtained when the activity is constructed, so it is ready before onCreate runs.
     */
    Api api = ServiceGenerator.getApi();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_registration);
        // Must come before applyTypefaces and setStyledLabel, since until bind runs every @Bind
        // field is null.
        ButterKnife.bind(this);
        applyTypefaces();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The action bar may be absent depending on the theme, so it is only configured when
        // present; up navigation is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Member Registration");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // Produces "Already Registered?" in white followed by " Login" in yellow; the extra space
        // added in setStyledLabel plus the leading space here gives two spaces between the parts.
        setStyledLabel(alreadyUser, "Already Registered?", " Login");
    }

    /**
     * Each call casts the application context to CentralApp, so the app must be launched with that
     * Application class. Only alreadyUser and the register button get the medium weight.
     */
    private void applyTypefaces() {
        dobDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        annivDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        alreadyUser.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        firstname.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        lastname.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        mobile.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        mobileLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        emailId.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        address.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        radioMale.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        radioFemale.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        buttonRegister.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow acts like the back key, then the item still goes on to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A space is appended to label1, but the white span covers only label1.length() characters, so
     * that space is left uncoloured. The yellow span covers all of label2, and concat keeps both
     * spans in the final text.
     */
    private void setStyledLabel(TextView view, String label1, String label2) {
        SpannableString spanString1 = new SpannableString(label1 + " ");
        SpannableString spanString2 = new SpannableString(label2);
        spanString1.setSpan(new ForegroundColorSpan(getResources()
                .getColor(android.R.color.white)), 0, label1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(new ForegroundColorSpan(getResources()
                .getColor(R.color.yellow)), 0, label2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(TextUtils.concat(spanString1, spanString2));
    }

    /**
     * This one handler serves four views; the switch on the id picks the action.
     */
    @OnClick({R.id.button2, R.id.dob_date, R.id.anniv_date, R.id.already_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                // Validation runs first, so a bad field shows its toast even when offline; the
                // network check itself toasts when there is no connection.
                if (validateInput() && NetworkUtils.isNetworkAvailableToastIfNot(this)) {

                    if (radioMale.isChecked()) {
                        gender = "Male";
                    } else if (radioFemale.isChecked()) {
                        gender = "Female";
                    }

                    // Dates go out after conversion by Utils.changeDateNewFormatWithOriginal,
                    // while validation compares the text as shown in the field. The last argument
                    // is "1" when the male radio is checked and "2" in every other case, including
                    // when neither radio is checked.
                    submitRegistration(ComponentUtils.getInputStringFromView(firstname),
                            ComponentUtils.getInputStringFromView(lastname),
                            ComponentUtils.getInputStringFromView(mobile),
                            ComponentUtils.getInputStringFromView(emailId),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(dobDate)),
                            Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(annivDate)),
                            ComponentUtils.getInputStringFromView(address), radioMale.isChecked() ? "1" : "2");
                }
                break;
            case R.id.dob_date:
                // Both date fields use the same picker, which writes its result back into the
                // EditText it is given.
                showDatePickerWithNoFutureDates(dobDate);
                break;
            case R.id.anniv_date:
                showDatePickerWithNoFutureDates(annivDate);
                break;
            case R.id.already_user:
                // Opens the login screen without finishing this one.
                ComponentUtils.startAnotherActivity(this, LoginActivity.class);
                break;
        }
    }

    /**
     * Checks run in a fixed order: first name, last name, mobile, email, date of birth,
     * anniversary, then date order. Only the first failure is reported, and each check re-reads
     * the field's text through ComponentUtils.
     */
    private boolean validateInput() {


        if (!ComponentUtils.getInputStringFromView(firstname).equals("")) {
            if (Utils.isNameValid(ComponentUtils.getInputStringFromView(firstname))) {
            } else {
                Messages.showToastShortDuration(this, "Please enter valid first name");
                return false;
            }
        } else {
            Messages.showToastShortDuration(this, "Please enter first name");
            return false;
        }

        if (!ComponentUtils.getInputStringFromView(lastname).equals("")) {
            if (Utils.isNameValid(ComponentUtils.getInputStringFromView(lastname))) {
            } else {
                Messages.showToastShortDuration(this, "Please enter valid last name");
                return false;
            }
        } else {
            Messages.showToastShortDuration(this, "Please enter last name");
            return false;
        }

        // A mobile number must pass Validator.isValidMobile and must not begin with "0", so a
        // number typed with a leading trunk zero is rejected even if the validator accepts it.
        if (!ComponentUtils.getInputStringFromView(mobile).equals("")) {
            if (Validator.isValidMobile(ComponentUtils.getInputStringFromView(mobile))
                    && !ComponentUtils.getInputStringFromView(mobile).startsWith("0")) {
            } else {
                Messages.showToastShortDuration(this, "Please enter valid mobile number");
                return false;
            }
        } else {
            Messages.showToastShortDuration(this, "Please enter mobile number");
            return false;
        }


        if (!ComponentUtils.getInputStringFromView(emailId).equalsIgnoreCase("")) {
            if (Validator.isValidEmail(ComponentUtils.getInputStringFromView(emailId))) {
            } else {
                Messages.showToastShortDuration(this, "Please enter valid email id");
                return false;
            }
        } else {
            Messages.showToastShortDuration(this, "Please enter email id");
            return false;
        }


        // The date fields are only checked for being non-empty; their format is relied on later in
        // isAnniversaryAfterDob.
        if (!ComponentUtils.getInputStringFromView(dobDate).equals("")) {
        } else {
            Messages.showToastShortDuration(this, "Please select DOB");
            return false;
        }

        if (!ComponentUtils.getInputStringFromView(annivDate).equals("")) {
        } else {
            Messages.showToastShortDuration(this, "Please select anniversary date");
            return false;
        }

        // Runs only after both dates are known to be non-empty.
        if (!isAnniversaryAfterDob(ComponentUtils.getInputStringFromView(dobDate),
                ComponentUtils.getInputStringFromView(annivDate))) {
            Messages.showToastShortDuration(this, "Anniversary date should be greater than DOB");
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the anniversary is strictly later than the date of birth.
     */
    private boolean isAnniversaryAfterDob(String dobString, String aniString) {
        Date parsedDob = null, parsedAni = null;
        // The pattern must match the text the date picker writes into the fields, e.g. "05 Mar
        // 1990"; month names are read in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Calendar dob = Calendar.getInstance();
        Calendar ani = Calendar.getInstance();
        try {
            parsedDob = sdf.parse(dobString);
            parsedAni = sdf.parse(aniString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both dates are parsed with the same day-level pattern, so the Calendars carry no time of
        // day and the comparison is by date only.
        dob.setTime(parsedDob);
        ani.setTime(parsedAni);
        // Calendar.compareTo returns 1 only when ani is later, so equal dates fail. For example,
        // both fields "05 Mar 1990" give 0, then false, and the user sees the anniversary toast.
        return ani.compareTo(dob) == 1;
    }


    /**
     * Parameters are in form order, but the API call takes address before the marriage date.
     */
    private void submitRegistration(String firstname, String lastname, String
            mobile, String emailId, String dobDate, String dateOfMarriage, String address, String gender) {
        progressDialog.show();
        // The role is sent as text built from Roles.ROLE_CUSTOMER; the callbacks run on the main
        // thread, so they can show toasts and finish the activity directly.
        api.registerCustomer(firstname, lastname, mobile, emailId,
                dobDate, address, dateOfMarriage, Roles.ROLE_CUSTOMER + "", gender).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // An HTTP success can still be a refused registration: the body's status flag
                // decides whether the screen closes or the server's message is shown.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(CustomerRegistrationActivity.this, "Member registered successfully");
                        finish();
                    } else {
                        Messages.showToastShortDuration(CustomerRegistrationActivity.this, response.body().getMessage());
                    }


                } else {
                    // For non-2xx replies, ErrorUtils turns the error body into an APIError whose
                    // message is toasted with a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(CustomerRegistrationActivity.this, " " + error.message());
                }
                // Runs after every outcome of onResponse, so the dialog never stays up after a
                // reply.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Reached on transport failures such as no connection or a timeout; it gives a
                // generic message and hides the dialog so the user can try again.
                Messages.showToastShortDuration(CustomerRegistrationActivity.this, "Error occurred,Please try again");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
