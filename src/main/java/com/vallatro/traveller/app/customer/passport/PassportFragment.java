/*
 * Lets the user pick one of four passport types with radio buttons and send an enquiry for it.
 * onCreateView binds the views, applies the fonts, checks Normal, and reads the user role from the
 * arguments. The button's onClick turns the checked radio button into a type string and passes it
 * to confirmRequest. A Yes with a network available calls sendRequest, which sends the type and
 * user id through Api while the shared progress dialog is shown. On a true status, the thank-you
 * dialog replaces this screen with the agent or customer home fragment.
 */
package com.vallatro.traveller.app.customer.passport;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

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
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class enquires passport request(Normal, Tatkal, Minor or Renewal)
 */
public class PassportFragment extends CentralFragment {
    @Bind(R.id.button2)
    Button activityButton;
    @Bind(R.id.normal_passport)
    RadioButton normalPassport;
    @Bind(R.id.tatkal_passport)
    RadioButton tatkalPassport;
    @Bind(R.id.miner_passport)
    RadioButton minorPassport;
    @Bind(R.id.renewal_passport)
    RadioButton renewalPassport;


    SharePreferenceManager<Result> preferenceManager;
    /**
     * Shared by sendRequest's callbacks and onDestroyView, which both dismiss it.
     */
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();
    FragmentManager fragmentManager;
    FragmentTransaction transaction = null;
    /**
     * Read only by the thank-you dialog's navigation after a successful request.
     */
    private int userRole = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.passport, container, false);
        ButterKnife.bind(this, view);

        preferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();

        applyTypefaces();

        // Normal is checked at creation, so an untouched form maps to "Normal" in onClick.
        normalPassport.setChecked(true);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        userRole = getArguments().getInt(Roles.ROLE_KEY);

        return view;

    }

    /**
     * Takes the fonts from the application object, so the application must be a CentralApp. The
     * radio buttons get the light font and the button gets the medium font.
     */
    private void applyTypefaces() {
        normalPassport.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        tatkalPassport.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        minorPassport.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        renewalPassport.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        activityButton.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
    }

    @Override
    public void onResume() {
        super.onResume();

        ((CentralActivity) getActivity()).setActionbarTitle("Passport");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A reply that comes later returns at once, so its progress dialog is dismissed here.
        progressDialog.dismiss();
    }

    /**
     * Checks the buttons in a fixed order (Normal, Tatkal, Minor, Renewal) and takes the first one
     * that is checked. For example, with only Tatkal checked the type is "Tatkal" and the dialog
     * title becomes "Tatkal Passport".
     */
    @OnClick(R.id.button2)
    public void onClick() {

        final String passportType;

        if (normalPassport.isChecked()) {

            passportType = "Normal";

        } else if (tatkalPassport.isChecked()) {

            passportType = "Tatkal";

        } else if (minorPassport.isChecked()) {

            passportType = "Minor";

        } else if (renewalPassport.isChecked()) {

            passportType = "Renewal";
        } else {

            // Used when none of the four buttons is checked.
            passportType = "";

        }

        confirmRequest(passportType);


    }

    /**
     * Sends the enquiry asynchronously. The outcome reaches the user only through toasts and, on a
     * true status, through the thank-you dialog.
     */
    private void sendRequest(String passportType, String userId) {

        // The dialog is shown before the call is built and is dismissed in every callback path
        // below, or in onDestroyView when the view is gone before the reply.
        progressDialog.show();

        Call<CommonModel> call = api.enquirePassport(passportType, userId);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // getView() is null once onDestroyView has run, so a late reply shows no toast and
                // changes no fragments.
                if (getView() == null) return;

                if (response.isSuccessful()) {
                    // An HTTP success with a false status shows the server's message instead of
                    // the thank-you dialog.
                    if (response.body().isStatus()) {

                        Messages.showToastShortDuration(getActivity(), "Your request has been sent successfully!");
                        showThankYouDialog(new DialogCallBackListener() {
                            @Override
                            public void selectionValue(boolean selection) {
                                // A role that matches neither constant closes the thank-you dialog
                                // without navigating.
                                if (userRole == Roles.ROLE_AGENT) {
                                    replaceFragment(new AgentHomeFragment());
                                } else if (userRole == Roles.ROLE_CUSTOMER) {
                                    replaceFragment(new CustomerHomeFragment());
                                }
                            }
                        });

                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {

                    // For non-2xx replies the error body is parsed into an APIError, and its
                    // message is shown after a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());

                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                // A transport failure shows the internet_error string resource.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The dialog title is the type followed by " Passport". Only a Yes with a network available
     * sends the request; when offline, the network helper shows its own toast.
     */
    private void confirmRequest(final String passportType) {

        showCommonDialog(passportType + " Passport", "Do you want to enquire for this?", "Yes", "No", new DialogCallBackListener() {
            @Override
            public void selectionValue(boolean selection) {
                if (selection) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(getContext())) {
                        sendRequest(passportType, preferenceManager.getUserLoginData(Result.class).getId());
                    }
                }
            }
        });

    }

    /**
     * Replaces the activity's main_container with the given fragment, using its toString() as both
     * tag and back-stack name, so Back returns here with the pop animations.
     */
    public void replaceFragment(Fragment fragment) {
        transaction = fragmentManager.beginTransaction();
        transaction
                .setCustomAnimations(R.anim.enter, R.anim.exit,
                        R.anim.pop_enter, R.anim.pop_exit);
        transaction.replace(R.id.main_container, fragment, fragment.toString());
        transaction.addToBackStack(fragment.toString());
        transaction.commit();
    }
}
