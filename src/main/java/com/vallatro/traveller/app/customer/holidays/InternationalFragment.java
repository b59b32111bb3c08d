/*
 * Shows the international holiday packages passed in this fragment's arguments as a vertical list
 * and lets the user send an enquiry for one. onCreateView binds the views, reads the HolidayModel
 * and the user role from the arguments, and wires the adapter's enquire click to confirmEnquiry. A
 * Yes in that dialog, with a network available, leads to sendEnquiry, which sends the package and
 * user ids through Api while the shared progress dialog is shown. When the reply carries a true
 * status, the thank-you dialog swaps this screen for the agent or customer home fragment through
 * replaceFragment.
 */
package com.vallatro.traveller.app.customer.holidays;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.holidays.HolidayModel;
import com.vallatro.traveller.DTO.holidays.International;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.adapter.HolidayInternationalAdapter;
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
 * This class displays total list of international holiday packages
 */
public class InternationalFragment extends CentralFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and set to null by ButterKnife.unbind in
     * onDestroyView, so it is only usable between the two.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    SharePreferenceManager<Result> preferenceManager;
    /**
     * Shared by sendEnquiry's callbacks and onDestroyView, which both dismiss it.
     */
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();
    FragmentManager fragmentManager;
    /**
     * Holds the last transaction built by replaceFragment.
     */
    FragmentTransaction transaction = null;

    /**
     * Stays -1 when the fragment has no arguments; it is read only by the thank-you dialog's
     * navigation.
     */
    private int userRole = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.holidays_list, container, false);
        ButterKnife.bind(this, view);

        preferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Without arguments no adapter is set, so the list stays empty and no enquiry can start.
        if (getArguments() != null) {

            //Retrieve passed object from the bundle
            HolidayModel holidayModel = getArguments().getParcelable("packages");

            // Bundle.getInt returns 0 when the key is absent.
            userRole = getArguments().getInt(Roles.ROLE_KEY);

            recyclerView.setHasFixedSize(true);
            assert holidayModel != null;

            // The adapter receives only the international list from the model's result, and each
            // row's enquire click reports its International item back here.
            HolidayInternationalAdapter adapter = new HolidayInternationalAdapter(getActivity(), holidayModel.getResult().getInternational());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            adapter.setOnEnquireClick(new HolidayInternationalAdapter.onEnquireClick() {
                @Override
                public void clicked(View v, International international) {

                    confirmEnquiry(international);

                }
            });

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView to null through the view binder's unbind.
        ButterKnife.unbind(this);
        // An enquiry reply that comes later returns at once, so its progress dialog goes here.
        progressDialog.dismiss();
    }
   
    /**
     * Asks for a Yes/No confirmation. Only a Yes with a network available sends the enquiry; when
     * offline, the network helper shows its own toast.
     */
    private void confirmEnquiry(final International international) {

        showCommonDialog("Enquiry", "Do you want to enquire for this?", "Yes", "No", new DialogCallBackListener() {
            @Override
            public void selectionValue(boolean selection) {

                if (selection) {
                    if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                        // The user id comes from the login Result stored through the preference
                        // manager.
                        sendEnquiry(international.getId(), preferenceManager.getUserLoginData(Result.class).getId());
                    }
                }


            }
        });
    }

    /**
     * Starts an asynchronous enquiry. The result is reported only through toasts and, on a true
     * status, through the thank-you dialog.
     */
    private void sendEnquiry(String packageId, String userId) {

        Call<CommonModel> call = api.sendEnquiry(packageId, userId);

        // Once shown, the progress dialog is dismissed on every path: success, a false status, an
        // HTTP error or a failure, or in onDestroyView when the view is gone before the reply.
        progressDialog.show();

        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // getView() is null once onDestroyView has run, so a late reply shows no toast and
                // changes no fragments.
                if (getView() == null) return;

                if (response.isSuccessful()) {

                    // An HTTP success can still carry a false status; in that case the server's
                    // message is shown instead of the thank-you dialog.
                    if (response.body().isStatus()) {

                        Messages.showToastLongDuration(getActivity(), "You enquiry has been sent successfully!");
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

                Messages.showToastShortDuration(getActivity(), "Error occurred,Please try again");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }
   
    /**
     * Replaces whatever is in the activity's main_container, because fragmentManager is the
     * activity's manager. The fragment's toString() serves as both tag and back-stack name, so
     * Back returns to this list with the pop animations.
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
