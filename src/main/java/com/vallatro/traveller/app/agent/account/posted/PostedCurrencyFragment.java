/*
 * onResume asks loadPostedCurrencies for page 1 of the user's posted currency services and the
 * scroll listener asks for later pages; each successful reply goes into allItems, and
 * applyStatusFilter then rebuilds filteredItems, the list the RecyclerView adapter holds. The
 * status spinner stores its selected label in statusFilter and calls the same filter, so paging,
 * reloading and spinner changes all meet in applyStatusFilter. Callbacks run after the request
 * completes and return early once the view is destroyed, because onDestroyView has already unbound
 * the views and dismissed the progress dialog.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.DTO.services.currency.CurrencyServiceModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.adapter.posted.PostedCurrencyAgentAdapter;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.listeners.EndlessRecyclerViewScrollListener;
import com.elnebex.lib.utility.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the currency services posted by the logged-in user, with a spinner that narrows the list
 * by status. allItems holds the pages the server returned since page 1, and filteredItems holds
 * what the list shows.
 */
public class PostedCurrencyFragment extends CentralFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.cardView_spinner_post)
    CardView cardViewSpinner;

    @Bind(R.id.spinner_currency_services)
    Spinner spinnerCurrencyServices;

    Spinner statusSpinner;

    PostedCurrencyAgentAdapter adapter;

    SharePreferenceManager<Result> loginPrefs;

    EndlessRecyclerViewScrollListener scrollListener;

    private TextView noResultsText;

    /**
     * Created when the fragment instance is constructed, so it exists before onCreateView and
     * serves every request this fragment makes.
     */
    Api api = ServiceGenerator.getApi();

    ProgressDialog progressDialog;

    List<com.vallatro.traveller.DTO.services.currency.Result> allItems = new ArrayList<>();
    /**
     * Starts out matching none of the filter labels, so applyStatusFilter leaves filteredItems
     * empty until the spinner's listener stores a real label.
     */
    String statusFilter = "";
    ArrayList<com.vallatro.traveller.DTO.services.currency.Result> filteredItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.currency_services_list, container, false);
        // Must run before recyclerView is used below; the @Bind fields stay null until it does.
        ButterKnife.bind(this, rootView);
        loginPrefs = new SharePreferenceManager<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        noResultsText = (TextView) rootView.findViewById(R.id.txtNoFound);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the filteredItems list and this fragment; applyStatusFilter refills
        // that same list object in place and never reassigns it.
        adapter = new PostedCurrencyAgentAdapter(getActivity(), filteredItems, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        statusSpinner = (Spinner) rootView.findViewById(R.id.spinner_currency_services);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.service_status, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        statusSpinner.setAdapter(adapter);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text from R.array.service_status is what applyStatusFilter compares,
                // case-insensitively, with "All", "New", "In Process" and "Completed"; any other
                // label leaves the shown list as it was.
                statusFilter = parent.getItemAtPosition(position).toString();
                applyStatusFilter();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the page number this listener supplies. Its pages are added to allItems; only
        // page 1 replaces it.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    loadPostedCurrencies(loginPrefs.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            // Page 1 is requested on every resume and clears allItems on success, so coming back
            // to the screen refreshes the list rather than duplicating it; for example, 20 items
            // from two pages become page 1's items only.
            loadPostedCurrencies(loginPrefs.getUserLoginData(Result.class).getId(), "1");
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound fields back to null; later callbacks therefore check getView()
        // first.
        ButterKnife.unbind(this);
        // Dismissing here means a request still in flight cannot leave the dialog showing after
        // the view is gone, because its callback returns before its own dismiss.
        progressDialog.dismiss();
    }

    /**
     * Fetches one page of posted currency services. A successful body with status true replaces
     * allItems (page 1) or is added to it (later pages) and reapplies the filter. A false status
     * shows the server message, and an HTTP error shows the parsed error message. The progress
     * dialog is dismissed on every outcome.
     */
    private void loadPostedCurrencies(String userId, String pageNumber) {

        progressDialog.show();

        // The page number is passed as a string, and the third argument is always "2" here.
        Call<CurrencyServiceModel> newPosts = api.getCurrencyPosted(userId, pageNumber, "2");
        newPosts.enqueue(new Callback<CurrencyServiceModel>() {
            @Override
            public void onResponse(Call<CurrencyServiceModel> call, Response<CurrencyServiceModel> response) {
                // A reply that arrives after onDestroyView returns here, so no toast or list
                // update targets a view that no longer exists.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // Only the string "1" resets: page 1 with 10 items gives 10, page 2 adds
                        // 10 for 20, and a fresh page 1 reply brings it back to that reply's 10.
                        if (pageNumber.equals("1")) allItems.clear();
                        allItems.addAll(response.body().getResult());
                        applyStatusFilter();
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }

                } else {
                    // The error body of a non-2xx response is parsed by ErrorUtils, and its
                    // message is toasted with a leading space.
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + apiError.message());

                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CurrencyServiceModel> call, Throwable t) {
                if (getView() == null) return;
                // Retrofit calls onFailure when no HTTP response was obtained or it could not be
                // processed, so a fixed resource string replaces a server message.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds filteredItems from allItems for statusFilter and then redraws the adapter. "All"
     * copies every item, while "New", "In Process" and "Completed" keep items whose status id
     * equals "1", "2" and "4". With status ids "4", null, "2", "4", "Completed" shows two rows and
     * "All" shows four. A statusFilter matching no branch, as the starting value does, leaves
     * filteredItems untouched, yet notifyDataSetChanged is still called.
     */
    private void applyStatusFilter() {

        if (statusFilter.equalsIgnoreCase("All")) {
            filteredItems.clear();
            for (com.vallatro.traveller.DTO.services.currency.Result currency : allItems) {
                filteredItems.add(currency);
            }
        } else if (statusFilter.equalsIgnoreCase("New")) {

            filteredItems.clear();

            for (com.vallatro.traveller.DTO.services.currency.Result currency : allItems) {
                // Testing for null first keeps equalsIgnoreCase from being called on null, so
                // items without a status id appear only under "All".
                if (currency.getStatusId() != null) {
                    if (currency.getStatusId().equalsIgnoreCase("1")) {
                        filteredItems.add(currency);
                    }
                }
            }
        } else if (statusFilter.equalsIgnoreCase("In Process")) {
            filteredItems.clear();

            for (com.vallatro.traveller.DTO.services.currency.Result currency : allItems) {
                if (currency.getStatusId() != null) {
                    if (currency.getStatusId().equalsIgnoreCase("2")) {
                        filteredItems.add(currency);
                    }
                }
            }
        } else if (statusFilter.equalsIgnoreCase("Completed")) {
            filteredItems.clear();

            for (com.vallatro.traveller.DTO.services.currency.Result currency : allItems) {
                if (currency.getStatusId() != null) {
                    if (currency.getStatusId().equalsIgnoreCase("4")) {
                        filteredItems.add(currency);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

}
