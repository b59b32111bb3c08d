/*
 * Shows an agent's profile on a screen that loads it from the server, lets the user edit it in
 * place, and uploads the changes as a multipart request. onCreateView binds the views, styles them
 * and fetches the profile for the stored login id, and populateFields copies the reply into the
 * inputs. The edit button toggles the editing flag: the first click unlocks the inputs, and the
 * second validates them, locks them again and asks for confirmation before uploadProfile sends the
 * text fields and an optional scaled image. A successful save updates the stored login data and
 * refreshes the hosting home activity, while a rejected or failed save unlocks the inputs again.
 */
package com.vallatro.traveller.app.agent.account;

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
import butterknife.OnClick;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.account.ProfileModel;
import com.vallatro.traveller.DTO.account.update.UpdateProfileModel;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.app.AccountDetailsSingleton;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment listens for clicks itself, so the same onClick handles the edit button and, only
 * while editing, the birth-date field.
 */
public class FragmentAgentProfile extends CentralFragment implements View.OnClickListener {


    /**
     * The API client is fetched once when the fragment is constructed and reused for both the
     * profile fetch and the update.
     */
    Api api = ServiceGenerator.getApi();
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
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.company_name)
    EditText companyName;
    @Bind(R.id.partner_name)
    EditText partnerName;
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
    @Bind(R.id.company_name_label)
    TextView companyNameLbl;
    @Bind(R.id.partner_name_lable)
    TextView partnerNameLbl;
    /**
     * The fetch and the upload share this dialog. It is also dismissed in onDestroyView, because
     * callbacks that arrive after the view is gone return before dismissing it.
     */
    ProgressDialog progressDialog;
    /**
     * It is created in onCreateView, and methods that read the stored login, such as
     * updateStoredUser, rely on it being set.
     */
    SharePreferenceManager<Result> sharePrefManager;
    /**
     * It is true between the first click on the edit button and a validated second click, and a
     * rejected or failed upload sets it back to true.
     */
    boolean editing = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agent_profile, container, false);
        sharePrefManager = new SharePreferenceManager<>(getActivity());
        // Binding must come before applyTypeface and the click setup below, because both use the
        // bound fields.
        ButterKnife.bind(this, view);
        applyTypeface();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The profile is fetched only when the network check passes; otherwise the inputs keep the
        // layout's initial contents.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            getProfileOnline(sharePrefManager.getUserLoginData(Result.class).getId());

        }
        // This replaces the debouncing listener the binder attached, so edit-button clicks reach
        // onClick directly.
        editButton.setOnClickListener(this);

        return view;
    }

    /**
     * Every label and input gets the application's light typeface. The activity's Application must
     * be a CentralApp, or the cast throws.
     */
    private void applyTypeface() {
        firstnameLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        lastnameLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        mobileLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        emailIdLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        dobDateLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        addressLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        companyNameLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        partnerNameLbl.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        firstname.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        lastname.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        mobile.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        emailId.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        dobDate.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        address.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        companyName.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
        partnerName.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
    }

    public void getProfileOnline(String userId) {
        progressDialog.show();
        // The request runs asynchronously, and every callback branch that still has a view
        // dismisses the dialog shown above.
        api.getProfile(userId).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // The reply can arrive after onDestroyView has unbound the fields. Returning here
                // avoids touching null views, and onDestroyView has already dismissed the dialog.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a false status, in which case the server's
                    // message is shown instead of filling the fields.
                    if (response.body().isStatus()) {
                        populateFields(response.body());
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // Non-2xx replies are parsed into an APIError, and its message is shown as a
                    // toast.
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
                // A transport failure leaves the fields as they were.
                Messages.showToastShortDuration(getActivity(), "Connection Problem, Please try later");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field. Dismissing the dialog here covers requests whose
        // callbacks will return early.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    @OnClick(R.id.edit_button)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_button:
                // On the first click the inputs are unlocked and the icon switches to save. On the
                // second click, only a passing validateInputs locks them and opens the save
                // dialog; a failing one leaves editing true so the user can correct the fields.
                if (!editing) {
                    editing = true;
                    enableEditing();
                    editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_save));
                } else {
                    if (validateInputs()) {

                        // The mobile field is made focusable in neither this branch nor
                        // enableEditing, so the mobile number stays read-only.
                        firstname.setFocusable(false);
                        firstname.setFocusableInTouchMode(false);
                        lastname.setFocusable(false);
                        lastname.setFocusableInTouchMode(false);

                        emailId.setFocusable(false);
                        emailId.setFocusableInTouchMode(false);

                        address.setFocusable(false);
                        address.setFocusableInTouchMode(false);

                        companyName.setFocusable(false);
                        companyName.setFocusableInTouchMode(false);

                        partnerName.setFocusable(false);
                        partnerName.setFocusableInTouchMode(false);

                        // Removing the listener stops the birth-date field from opening the date
                        // picker once editing ends.
                        dobDate.setOnClickListener(null);

                        // The icon still shows save at this point; only a successful upload
                        // switches it back to the edit drawable.
                        editing = false;
                        showSaveDialog();
                    }
                }
                break;
            // This case is reached only while dobDate has this fragment as its listener, which
            // enableEditing sets and the save branch of onClick clears.
            case R.id.dob_date:
                showDatePickerWithPastDates(dobDate);
                break;
        }
    }

    /**
     * The save branch of onClick undoes these calls field by field, so both lists must stay in
     * step when an input is added.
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
        companyName.setFocusable(true);
        companyName.setFocusableInTouchMode(true);
        partnerName.setFocusable(true);
        partnerName.setFocusableInTouchMode(true);
        dobDate.setOnClickListener(this);
    }

    /**
     * The upload starts only after "Yes" and only with network access. The date is converted by
     * Utils.changeDateNewFormatWithOriginal before it is sent.
     */
    private void showSaveDialog() {
        showCommonDialog("Save Profile", "Do you want to save profile details?", "Yes", "No", new DialogCallBackListener() {
            @Override
            public void selectionValue(boolean confirmedValue) {
                // Choosing No reverts nothing: onClick has already locked the inputs and cleared
                // editing, so the next click starts a new edit while the icon still shows save.
                if (confirmedValue) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                        // The image path is read from the shared singleton at the moment of
                        // confirmation, so whatever path it holds then is the one uploaded.
                        AccountDetailsSingleton accountDetailsSingleton = AccountDetailsSingleton.getInstance();
                        uploadProfile(accountDetailsSingleton.getImagePath(),
                                sharePrefManager.getUserLoginData(Result.class).getId(),
                                ComponentUtils.getInputStringFromView(firstname),
                                ComponentUtils.getInputStringFromView(lastname),
                                ComponentUtils.getInputStringFromView(emailId),
                                Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(dobDate)),
                                ComponentUtils.getInputStringFromView(address),
                                ComponentUtils.getInputStringFromView(companyName),
                                ComponentUtils.getInputStringFromView(partnerName)
                        );
                    }
                }
            }
        });
    }

    /**
     * This uploads text fields and an optional scaled image as one multipart request. The progress
     * dialog is dismissed in every callback branch, or in onDestroyView once the view is gone.
     */
    private void uploadProfile(String imagepath,
                               String id,
                               String firstname,
                               String lastname,
                               String emailId,
                               String dob,
                               String address,
                               String companyname,
                               String partnername) {
        progressDialog.show();
        // getDimension returns pixels as a float and the cast truncates, so 150.7 becomes 150.
        // Both sizes come from the same dimension, so the scaling target is square.
        int imageStandardWidth = (int) getResources().getDimension(R.dimen.image_standard_width_height);
        int imageStandardHeight = (int) getResources().getDimension(R.dimen.image_standard_width_height);
        File imageFile = null;
        // imageFile stays null when imagepath is null, and it is dereferenced only after
        // Validator.isValidPath accepts the path.
        if (imagepath != null) {
            imageFile = new File(imagepath);
        }
        MultipartBody.Part avatar = null;
        // avatar stays null when there is no usable image, and the update is then sent without a
        // profile_img part.
        if (Validator.isValidPath(imagepath)) {
            if (imageFile.exists()) {

                // The scaled copy, not the original, is attached, under the part name profile_img
                // and with the scaled file's name.
                File scaledFile = ImageUtils.bitmapScaledFileTo(imageFile, imageStandardWidth, imageStandardHeight, getActivity());
                RequestBody imageFileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), scaledFile);
                avatar = MultipartBody.Part.createFormData("profile_img", scaledFile.getName(), imageFileRequestBody);
            }
        }
        // The id passed here is the stored login id read in showSaveDialog.
        Map<String, RequestBody> requestParams = buildRequestParams(id,
                firstname,
                lastname,
                emailId,
                dob,
                address,
                companyname,
                partnername);
        api.updateProfile(requestParams, avatar).enqueue(new Callback<UpdateProfileModel>() {
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                if (getView() == null) {
                    // The screen is gone: a saved profile still updates the login data and header.
                    if (response.isSuccessful() && response.body().isStatus()) {
                        updateStoredUser(response.body().getProfileImage(), firstname, lastname);
                        // getActivity() returns null once the fragment is detached, so this
                        // instanceof check then fails and only the stored user data is updated.
                        if (getActivity() instanceof AgentHomeFragmentActivity)
                            ((AgentHomeFragmentActivity) getActivity()).OwnResume();
                    }
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Your profile " + " has been updated successfully!");
                        // firstname and lastname here are this method's String parameters, the
                        // submitted values, which shadow the EditText fields of the same names, so
                        // those submitted values are what gets stored.
                        updateStoredUser(response.body().getProfileImage(), firstname, lastname);
                        if (getActivity() instanceof AgentHomeFragmentActivity) {
                            ((AgentHomeFragmentActivity) getActivity()).OwnResume();
                        }
                        editButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_edit_profile_w));
                        editing = false;
                    } else {
                        // A rejected update reopens the inputs with editing set to true. The icon
                        // was never changed back, so it still offers save, and the next click
                        // validates and asks again; the non-2xx branch below does the same.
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
                // A transport failure that arrives after the view is gone changes nothing, not
                // even the stored data.
                if (getView() == null) return;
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
     * Each value becomes a form part named by its key. user_id is added only while the stored
     * session reports a logged-in user, so without it the request carries just the seven profile
     * fields.
     */
    private Map<String, RequestBody> buildRequestParams(String id,
                                                        String firstname,
                                                        String lastname,
                                                        String emailId,
                                                        String dob,
                                                        String address,
                                                        String companyname,
                                                        String partnername) {
        Map<String, RequestBody> params = new HashMap<>();
        if (sharePrefManager != null && sharePrefManager.isUserLogin()) {
            params.put("user_id", toRequestBody(id));
        }
        params.put("firstname", toRequestBody(firstname));
        params.put("lastname", toRequestBody(lastname));
        params.put("email", toRequestBody(emailId));
        params.put("address", toRequestBody(address));
        params.put("dob", toRequestBody(dob));
        params.put("companyname", toRequestBody(companyname));
        params.put("partnername", toRequestBody(partnername));
        return params;
    }

    /**
     * Every text value is sent with the multipart/form-data media type, the same type used for the
     * image part.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows one long toast
     * and returns false. For example, a valid first name with an empty last name shows "Please
     * enter your last name" and never reaches the email check. Address and birth date are not
     * checked.
     */
    private boolean validateInputs() {
        if (!ComponentUtils.getInputStringFromView(firstname).equalsIgnoreCase("")) {
            if (Utils.isNameValid(ComponentUtils.getInputStringFromView(firstname))) {
                if (!ComponentUtils.getInputStringFromView(lastname).equalsIgnoreCase("")) {
                    if (Utils.isNameValid(ComponentUtils.getInputStringFromView(lastname))) {
                        if (!ComponentUtils.getInputStringFromView(emailId).equalsIgnoreCase("")) {
                            if (Validator.isValidEmail(ComponentUtils.getInputStringFromView(emailId))) {
                                if (!ComponentUtils.getInputStringFromView(companyName).equalsIgnoreCase("")) {
                                        if (!ComponentUtils.getInputStringFromView(partnerName).equalsIgnoreCase("")) {
                                            return true;
                                        } else {
                                            Messages.showToastLongDuration(getActivity(), "Please enter partner name");
                                        }
                                } else {
                                    Messages.showToastLongDuration(getActivity(), "Please enter company name");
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
                    Messages.showToastLongDuration(getActivity(), "Please enter your last name");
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
     * Reads the stored login record, replaces only the image, first name and last name, and writes
     * the whole record back, so the other stored fields keep their values.
     */
    private void updateStoredUser(String profileImg, String firstname, String lastname) {
        Result userDetails = sharePrefManager.getUserLoginData(Result.class);
        userDetails.setProfileImg(profileImg);
        userDetails.setFirstname(firstname);
        userDetails.setLastname(lastname);
        sharePrefManager.saveUserLoginData(userDetails);
    }

    /**
     * A null value in the reply leaves its input's current text unchanged. The same happens for
     * the birth date 0000-00-00, which is treated as no date.
     */
    private void populateFields(ProfileModel profileModel) {
        if (profileModel.getResult().getFirstname() != null) {
            firstname.setText(profileModel.getResult().getFirstname());
        }
        if (profileModel.getResult().getLastname() != null) {
            lastname.setText(profileModel.getResult().getLastname());
        }
        if (profileModel.getResult().getMobile() != null) {
            mobile.setText(profileModel.getResult().getMobile());
        }
        if (profileModel.getResult().getEmail() != null) {
            emailId.setText(profileModel.getResult().getEmail());
        }
        if (profileModel.getResult().getDob() != null && !profileModel.getResult().getDob().equalsIgnoreCase("0000-00-00")) {
            dobDate.setText(profileModel.getResult().getDob());
        }
        if (profileModel.getResult().getAddress() != null) {
            address.setText(profileModel.getResult().getAddress());
        }
        if (profileModel.getResult().getCompanyname() != null) {
            companyName.setText(profileModel.getResult().getCompanyname());
        }
        if (profileModel.getResult().getPartnername() != null) {
            partnerName.setText(profileModel.getResult().getPartnername());
        }
    }
}
