/*
 * Shows the signed-in customer's profile and lets them edit and save it. onCreateView binds the
 * views and styles them, and when a network is available it fetches the profile for the user id in
 * the stored login data; populateFields writes the result into the inputs. The edit button flips
 * the editing flag: the first press makes the name, email and address inputs focusable and the two
 * date fields clickable, and the next press validates, locks them again and asks for confirmation
 * before updateProfile sends a multipart request with an optional scaled profile image. A
 * successful save updates the stored login data, and a rejected or failed one reopens editing.
 * Both requests share one progress dialog and check getView in their callbacks, because
 * onDestroyView unbinds the fields.
 */
package com.vallatro.traveller.app.customer.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.account.ProfileModel;
import com.vallatro.traveller.DTO.account.update.UpdateProfileModel;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.app.AccountDetailsSingleton;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.ImageUtils;
import com.elnebex.lib.utility.NetworkUtils;
import com.elnebex.lib.utility.Validator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener: onClick tells the edit button and the two date fields apart by
 * view id.
 */
public class CustomerProfileFragment extends CentralFragment implements View.OnClickListener {


    /**
     * CustomerProfileFragment$$ViewBinder assigns these views when onCreateView binds and sets
     * them back to null in onDestroyView; the EditTexts hold the values and the TextViews are
     * their captions.
     */
    @Bind(R.id.edit_button)
    ImageButton editButton;
    @Bind(R.id.firstname)
    EditText firstname;
    @Bind(R.id.lastname)
    EditText lastname;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.email_id)
    EditText emailId;

    @Bind(R.id.dob_date)
    EditText dobDate;
    @Bind(R.id.anniv_date)
    EditText anniversaryDate;
    @Bind(R.id.address)
    EditText address;

    @Bind(R.id.firstname_label)
    TextView firstnameLbl;
    @Bind(R.id.lastname_label)
    TextView lastnameLbl;
    @Bind(R.id.mobile_no_code)
    TextView mobileLbl;
    @Bind(R.id.email_label)
    TextView emailIdLbl;

    @Bind(R.id.dob_label)
    TextView dobDateLbl;
    @Bind(R.id.address_label)
    TextView addressLbl;
    @Bind(R.id.anniversary_label)
    TextView annivDateLbl;

    /**
     * Taken from ServiceGenerator when the fragment is constructed, and used for both the profile
     * fetch and the update.
     */
    Api apiService = ServiceGenerator.getApi();
    /**
     * False while the inputs are read-only; onClick sets it true on entering edit mode and false
     * once the inputs pass validation, and a rejected or failed update sets it true again.
     */
    boolean editing = false;


    /**
     * Created in onCreateView; its stored Result supplies the user id for both requests and is
     * rewritten by saveUserData after a successful update.
     */
    SharePreferenceManager<Result> prefManager;
    /**
     * One dialog serves both requests; each callback dismisses it only if it is showing, while
     * onDestroyView dismisses it unconditionally.
     */
    ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customer_profile, container, false);
        prefManager = new SharePreferenceManager<>(getActivity());
        // Binding has to come before applyRobotoTypeface and the listener below, since both use
        // the bound fields.
        ButterKnife.bind(this, rootView);
        applyRobotoTypeface();
        // Created before the fetch because getProfileOnline shows it straight away; touching
        // outside does not close it, so it stays up until a callback or onDestroyView dismisses
        // it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Without a network no request is made and the inputs stay empty.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {

            getProfileOnline(prefManager.getUserLoginData(Result.class).getId());
        }
        // Only the edit button listens at first; the date fields get this listener in
        // enableEditing and lose it again when the inputs are saved.
        editButton.setOnClickListener(this);

        return rootView;
    }


    /**
     * Sets the typeface from CentralApp.getRobotoLight, read through the application context, on
     * all seven captions and all seven inputs; the edit button is left as it is.
     */
    private void applyRobotoTypeface() {

        firstnameLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        lastnameLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        mobileLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());

        emailIdLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        dobDateLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        addressLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());

        annivDateLbl.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());


        firstname.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        lastname.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        mobile.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        emailId.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        dobDate.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        address.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());
        anniversaryDate.setTypeface(((CentralApp) (getActivity().getApplicationContext())).getRobotoLight());

    }

    /**
     * Fetches the profile and fills the fields. The progress dialog shown here is dismissed on
     * every outcome: data, server message, error body or failure, or in onDestroyView when the
     * view goes first.
     */
    public void getProfileOnline(String userid) {
        progressDialog.show();
        Call<ProfileModel> call = apiService.getProfile(userid);
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // After onDestroyView the bound fields are null and the dialog is already
                // dismissed, so a late response is dropped.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A successful HTTP reply can still carry status false; in that case the
                    // server's message is shown and the inputs keep their text.
                    if (response.body().isStatus()) {
                        populateFields(response.body());

                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {

                    // For a reply that is not successful, the error body is parsed through
                    // ErrorUtils and its message is shown after a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), "Error occurred,Please try again");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }


    /**
     * Unbinding nulls every bound field, which is why each network callback checks getView before
     * using them; the dialog is dismissed here too so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * Copies each non-null value of the result into its input, so a field the server leaves null
     * keeps whatever text it had; dates go through formatDate first.
     */
    private void populateFields(ProfileModel body) {

        if (body.getResult().getLastname() != null) {
            lastname.setText(body.getResult().getLastname());
        }
        if (body.getResult().getMobile() != null) {
            mobile.setText(body.getResult().getMobile());
        }
        if (body.getResult().getEmail() != null) {
            emailId.setText(body.getResult().getEmail());
        }
        // A date of 0000-00-00 is treated like a missing one and leaves the field as it was; a
        // real one such as 2012-11-20 is shown as 20 Nov 2012.
        if (body.getResult().getDob() != null && !body.getResult().getDob().equalsIgnoreCase("0000-00-00")) {
            dobDate.setText(formatDate(body.getResult().getDob()));
        }
        if (body.getResult().getAnniversary() != null && !body.getResult().getAnniversary().equalsIgnoreCase("0000-00-00")) {
            anniversaryDate.setText(formatDate(body.getResult().getAnniversary()));
        }
        if (body.getResult().getAddress() != null) {
            address.setText(body.getResult().getAddress());
        }
        if (body.getResult().getFirstname() != null) {
            firstname.setText(body.getResult().getFirstname());
        }

    }

    /**
     * Returns true when the anniversary is empty. Otherwise it returns true only when the
     * anniversary is strictly later than the date of birth, so an empty date of birth gives false.
     * Both strings are read as "dd MMM yyyy", the same pattern formatDate writes.
     */
    private boolean isDateAfter(String dob, String anniversary) {
        boolean blnAfter = false;

        if (!anniversary.equalsIgnoreCase("")) {
            Date newDOB = null;
            Date newAnniversary = null;
            // English month names match the text formatDate puts in the fields, whatever the
            // device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Calendar dobCalendar = Calendar.getInstance();
            Calendar anniversaryCalendar = Calendar.getInstance();
            try {
                newDOB = sdf.parse(dob);
                newAnniversary = sdf.parse(anniversary);
            } catch (ParseException e) {
                e.printStackTrace();
                // Any text that does not parse counts as failure, so validateInputs reports it
                // with the anniversary message rather than a date-format one.
                return false;
            }
            dobCalendar.setTime(newDOB);
            anniversaryCalendar.setTime(newAnniversary);
            // Only a later anniversary passes, because compareTo gives 0 for equal times. For
            // example, a DOB of 05 Mar 1990 with an anniversary of 06 Mar 1990 passes, but 05 Mar
            // 1990 for both does not.
            blnAfter = (anniversaryCalendar.compareTo(dobCalendar) == 1);
        } else {
            blnAfter = true;
        }

        return blnAfter;

    }


    /**
     * The first press on the edit button enters edit mode and shows the save icon; a later press
     * saves only if validateInputs passes, and otherwise the fields stay editable and a toast
     * names the problem.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_button:
                if (!editing) {
                    editing = true;
                    enableEditing();
                    editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
                } else {
                    if (validateInputs()) {
                        // The fields are locked and the date fields stop listening before the
                        // dialog appears, so a No answer leaves the screen read-only with the save
                        // icon still showing, and the next press enters edit mode again.
                        editing = false;

                        firstname.setFocusable(false);
                        firstname.setFocusableInTouchMode(false);
                        lastname.setFocusable(false);
                        lastname.setFocusableInTouchMode(false);

                        emailId.setFocusable(false);
                        emailId.setFocusableInTouchMode(false);

                        address.setFocusable(false);
                        address.setFocusableInTouchMode(false);

                        dobDate.setOnClickListener(null);
                        anniversaryDate.setOnClickListener(null);

                        confirmSave();
                    }
                }
                break;
            // The date fields only reach here while enableEditing has set this fragment as their
            // listener.
            case R.id.dob_date:
                showDatePickerWithPastDates(dobDate);
                break;
            case R.id.anniv_date:
                showDatePickerWithPastDates(anniversaryDate);
                break;

        }

    }

    /**
     * The mobile input is never made editable here, so it is display-only and is not part of the
     * update. This runs on the first edit press and again whenever an update is rejected or fails.
     */
    private void enableEditing() {
        firstname.setFocusable(true);
        firstname.setFocusableInTouchMode(true);
        lastname.setFocusable(true);
        lastname.setFocusableInTouchMode(true);

        emailId.setFocusable(true);
        emailId.setFocusableInTouchMode(true);

        address.setFocusable(true);
        address.setFocusableInTouchMode(true);

        dobDate.setOnClickListener(this);
        anniversaryDate.setOnClickListener(this);
    }

    /**
     * Sends the update only when the user answers Yes and a network is available; otherwise
     * nothing is sent and the inputs stay locked.
     */
    private void confirmSave() {
        showCommonDialog("Save?", "Do you want to save details?", "Yes", "No", new DialogCallBackListener() {
            @Override
            public void selectionValue(boolean yesFlag) {
                if (yesFlag) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {

                        // The image path is read from AccountDetailsSingleton, so the image sent
                        // is whatever was stored there; the user id comes from the stored login
                        // data.
                        AccountDetailsSingleton instance = AccountDetailsSingleton.getInstance();
                        // Both dates are shown as "dd MMM yyyy" and pass through
                        // Utils.changeDateNewFormatWithOriginal before sending.
                        updateProfile(instance.getImagePath(), prefManager.getUserLoginData(Result.class).getId(), ComponentUtils.getInputStringFromView(firstname), ComponentUtils.getInputStringFromView(lastname)
                                , ComponentUtils.getInputStringFromView(emailId), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(dobDate)), Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(anniversaryDate)), ComponentUtils.getInputStringFromView(address));

                    }
                }
            }

        });
    }

    private void updateProfile(String imagepath, final String userid, final String firstname, final String lastname
            , String email, String dob,String anniversarydate,String address) {

        progressDialog.show();
        MultipartBody.Part profile = null;
        // Width and height come from the same dimension, so the image is scaled against a square
        // bound; getDimension returns pixels as a float, which is cut to an int here.
        int width = (int) getResources().getDimension(R.dimen.image_standard_width_height);
        int height = (int) getResources().getDimension(R.dimen.image_standard_width_height);
        File file = null;
        if (imagepath != null) {
            file = new File(imagepath);
        }
        // An image part is built only for a path that passes Validator.isValidPath and names an
        // existing file; otherwise profile stays null when passed to the API.
        if (Validator.isValidPath(imagepath) && file.exists()) {
            File scaledFile = ImageUtils.bitmapScaledFileTo(file, width, height, getActivity());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), scaledFile);
            // The scaled copy, not the chosen file, is sent under the form field profile_img with
            // the scaled file's name.
            profile = MultipartBody.Part.createFormData("profile_img", scaledFile.getName(), requestBody);
        }
        Map<String, RequestBody> params = buildUpdateParams(userid, firstname, lastname, email, dob,anniversarydate,address);
        Call<UpdateProfileModel> call = apiService.updateProfile(params, profile);

        call.enqueue(new Callback<UpdateProfileModel>() {
            // The names saved to the login data are the ones sent, captured as final parameters,
            // while the image name comes back from the server.
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                if (getView() == null) {
                    // The screen is gone: a saved profile still updates the login data and header.
                    if (response.isSuccessful() && response.body().isStatus()) {
                        saveUserData(response.body().getProfileImage(), firstname, lastname);
                        if (getActivity() instanceof CustomerHomeFragmentActivity)
                            ((CustomerHomeFragmentActivity) getActivity()).OwnResume();
                    }
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Your profile  has been updated successfully!");
                        saveUserData(response.body().getProfileImage(), firstname, lastname);
                        if (getActivity() instanceof CustomerHomeFragmentActivity)
                            ((CustomerHomeFragmentActivity) getActivity()).OwnResume();
                        // Switches back to the edit icon; the inputs were already locked in
                        // onClick, so the screen is read-only again.
                        editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_profile_w));
                        editing = false;
                    } else {
                        // A rejected save reopens the inputs with the save icon still shown from
                        // the first press, so the user can correct them and press save again.
                        editing = true;
                        enableEditing();
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    editing = true;
                    enableEditing();
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
                // When the view is gone, a failed update changes nothing, including the stored
                // login data.
                if (getView() == null) return;
                // A failure reopens edit mode the same way as a rejection, with the internet error
                // string as the message.
                editing = true;
                enableEditing();
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Keys are the form field names the update sends; user_id is included only when prefManager
     * reports a logged-in user, and every other value is added unconditionally.
     */
    private Map<String, RequestBody> buildUpdateParams(String userid, String firstname, String lastname
            , String email, String dob,String anniversarydate,String address) {
        Map<String, RequestBody> params = new HashMap<>();
        if (prefManager != null && prefManager.isUserLogin()) {
            params.put("user_id", toRequestBody(userid));
        }
        params.put("firstname", toRequestBody(firstname));

        params.put("lastname", toRequestBody(lastname));
        params.put("email", toRequestBody(email));
        params.put("address", toRequestBody(address));
        params.put("dob", toRequestBody(dob));
        params.put("anniversary", toRequestBody(anniversarydate));


        return params;
    }

    /**
     * Wraps a plain string as a part body with media type multipart/form-data, the same type used
     * for the image file.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }


    /**
     * Checks in a fixed order (first name, last name, email, then the date order) and stops at the
     * first problem, showing a long toast for it and returning false. Mobile and address are not
     * checked.
     */
    private boolean validateInputs() {
        if (!ComponentUtils.getInputStringFromView(firstname).equalsIgnoreCase("")) {
            if (Utils.isNameValid(ComponentUtils.getInputStringFromView(firstname))) {
                if (!ComponentUtils.getInputStringFromView(lastname).equalsIgnoreCase("")) {
                    if (Utils.isNameValid(ComponentUtils.getInputStringFromView(lastname))) {

                        if (!ComponentUtils.getInputStringFromView(emailId).equalsIgnoreCase("")) {
                            if (Validator.isValidEmail(ComponentUtils.getInputStringFromView(emailId))) {

                                if (isDateAfter(ComponentUtils.getInputStringFromView(dobDate), ComponentUtils.getInputStringFromView(anniversaryDate))) {

                                    return true;
                                } else {
                                    Messages.showToastLongDuration(getActivity(), "Anniversary date should be greater than DOB");
                                }
                            } else {
                                Messages.showToastLongDuration(getActivity(), "Please enter valid email");
                            }
                        } else {
                            Messages.showToastLongDuration(getActivity(), "Please enter your email");
                        }

                    } else {
                        Messages.showToastLongDuration(getActivity(), "Please enter valid last name");
                    }

                } else {
                    Messages.showToastLongDuration(getActivity(), "Please enter last name");
                }


            } else {
                Messages.showToastLongDuration(getActivity(), "Please enter valid first name");
            }
        } else {
            Messages.showToastLongDuration(getActivity(), "Please enter your first name");
        }

        return false;
    }


    /**
     * Converts the server's "yyyy-MM-dd" into "dd MMM yyyy" with English month names, as the date
     * picker writes and Utils reads back. For example, "1990-03-05" becomes "05 Mar 1990". An
     * empty input gives "".
     */
    private String formatDate(String olddate) {
        String newdate = "";
        /***
         * STEP1 - convert string to date
         */
        if (!olddate.equalsIgnoreCase("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date parsed = null;
            try {
                parsed = sdf.parse(olddate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            newdate = df.format(parsed);

        }
        return newdate;
    }

    /**
     * Reads the stored login Result, replaces only the image, first name and last name, and writes
     * it back, so every other stored login field is kept.
     */
    private void saveUserData(String profileImg, String firstName,String lastName) {
        Result userloginData = prefManager.getUserLoginData(Result.class);
        userloginData.setProfileImg(profileImg);
        userloginData.setFirstname(firstName);
        userloginData.setLastname(lastName);
        prefManager.saveUserLoginData(userloginData);
    }

    /**
     * Only shows a toast after the framework callback; nothing is freed here.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Messages.showToastLongDuration(getActivity(), "Low memory");
    }


}
