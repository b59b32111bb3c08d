/*
 * Shows the logged-in customer's flight service history as a list that can be filtered by status.
 * onResume fetches page "1", and the endless scroll listener fetches later pages as the user nears
 * the end of the list. Each successful response resets or extends allResults. applyStatusFilter
 * then refills filteredResults, which the adapter shows directly. Picking an item in the spinner
 * runs the same filter pass without a network call. A progress dialog covers each request, and a
 * callback that arrives after the view is gone returns before it touches any view.
 */
package com.vallatro.traveller.app.customer.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.vallatro.traveller.DTO.services.flight.FlightServiceModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.service.ServicesFlightAdapter;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.listeners.EndlessRecyclerViewScrollListener;
import com.elnebex.lib.utility.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesFlight extends Fragment {


    FragmentManager childFragmentManager = null;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.spinner_flight_services)
    Spinner spinnerServices;
    ServicesFlightAdapter adapter;
    Api api = ServiceGenerator.getApi();
    EndlessRecyclerViewScrollListener scrollListener;
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> preferenceManager;
    private Context context;
    /**
     * Unfiltered rows from the successful responses since the last page "1". filteredResults is
     * rebuilt from this list on every filter pass.
     */
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> allResults = new ArrayList<com.vallatro.traveller.DTO.services.flight.Result>();
    /**
     * Looked up with the same id that ButterKnife binds to spinnerServices, so both fields refer
     * to one Spinner.
     */
    Spinner statusSpinner;
    private TextView emptyText;
    /**
     * While this is empty, none of applyStatusFilter's labels match. filteredResults then keeps
     * its contents, and only the empty-state check and the adapter refresh run.
     */
    String selectedStatus = "";
    /**
     * This same list instance is handed to the adapter, so it is only cleared and refilled in
     * place. Assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> filteredResults = new ArrayList<com.vallatro.traveller.DTO.services.flight.Result>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flight_services_list, container, false);
        context = rootView.getContext();
        // Must run before recyclerView is used below, since binding is what fills that field.
        ButterKnife.bind(this, rootView);
        childFragmentManager = getChildFragmentManager();
        preferenceManager = new SharePreferenceManager<Result>(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        emptyText = (TextView) rootView.findViewById(R.id.txtNoFound);
        recyclerView.setHasFixedSize(true);
        adapter = new ServicesFlightAdapter(context, filteredResults);
        LinearLayoutManager recyLayoutManager = new LinearLayoutManager(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(recyLayoutManager);
        statusSpinner = (Spinner) rootView.findViewById(R.id.spinner_flight_services);
        // The entries come from R.array.service_status. applyStatusFilter compares the selected
        // text, ignoring case, with "All", "New", "In Process" and "Completed". An entry that
        // matches none of these leaves the filtered list unchanged.
        ArrayAdapter<CharSequence> spAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status, android.R.layout.simple_spinner_item);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(spAdapter);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label text rather than the position, because the filter switches on
                // the text.
                selectedStatus = adapterView.getItemAtPosition(i).toString();
                applyStatusFilter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each page number the listener reports is sent as a string, and only "1" clears the list.
        // For example, page 2 is appended after page 1's rows.
        scrollListener = new EndlessRecyclerViewScrollListener(recyLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(context))
                    fetchHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets recyclerView and spinnerServices to null, so the request callbacks check
        // getView() before using any view.
        ButterKnife.unbind(this);
        // Closes a dialog whose request has not returned yet. The callback will then return early
        // and leave it alone.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page "1", whose response clears allResults. Coming back to the
        // fragment therefore shows a fresh first page instead of duplicate rows.
        if (NetworkUtils.isNetworkAvailableToastIfNot(context))
            fetchHistory(preferenceManager.getUserLoginData(Result.class).getId(), "1");
    }

    private void fetchHistory(String customerId, String pageNumber) {
        // Shown before the call and dismissed in both onResponse and onFailure, or in onDestroyView
        // when the view goes first, so it does not outlive the request.
        progressDialog.show();
        Call<FlightServiceModel> call = api.getFlightServiceHistory(customerId, pageNumber);
        call.enqueue(new Callback<FlightServiceModel>() {
            @Override
            public void onResponse(Call<FlightServiceModel> call, Response<FlightServiceModel> response) {
                // A null view means onDestroyView has run. Returning here skips the toasts and the
                // filter pass, which would touch views that are no longer bound.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry a false status. In that case the
                    // server's message is shown and both lists stay as they were.
                    if (response.body().isStatus()) {
                        // Page "1" starts the list again; later pages are appended to it.
                        if (pageNumber.equals("1")) allResults.clear();
                        // For example, page "1" with 10 rows and then page 2 with 10 rows gives 20
                        // rows. A later page "1" with 10 rows brings the list back to 10.
                        allResults.addAll(response.body().getResult());
                        applyStatusFilter();
                    } else {
                        Messages.showToastShortDuration(context, response.body().getMessage());
                    }
                } else {
                    // For a non-2xx response the error body is parsed into an APIError, and its
                    // message is shown as a toast.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(context, " " + error.message());
                }
                // Reached after every response outcome other than the early return.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<FlightServiceModel> call, Throwable t) {
                if (getView() == null) return;
                // A transport failure leaves both lists unchanged and shows the generic internet
                // error string.
                Messages.showToastShortDuration(context, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds filteredResults from allResults by matching statusId to the selected label: "All"
     * copies every row, "New" keeps "1", "In Process" keeps "2" and "Completed" keeps "4". A row
     * with a null statusId appears only under "All". For example, rows with ids 1, 2, 4, 1
     * filtered by "New" give 2 rows.
     */
    private void applyStatusFilter() {
        if (selectedStatus.equalsIgnoreCase("All")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result res : allResults) {
                filteredResults.add(res);
            }

        } else if (selectedStatus.equalsIgnoreCase("New")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("1")) {
                    filteredResults.add(res);
                }
            }

        } else if (selectedStatus.equalsIgnoreCase("In Process")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("2")) {
                    filteredResults.add(res);
                }
            }
        } else if (selectedStatus.equalsIgnoreCase("Completed")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("4")) {
                    filteredResults.add(res);
                }
            }
        }

        // Hiding the list and showing the no-results text also covers the case where nothing has
        // loaded yet.
        if (filteredResults.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Refreshes the whole list, because filteredResults may have changed anywhere.
        adapter.notifyDataSetChanged();
    }
}
