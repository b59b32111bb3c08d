/*
 * Shows the logged-in customer's hotel service history as a list with a status filter. onResume
 * requests page "1", and the endless scroll listener requests later pages while the user scrolls.
 * A successful response updates allResults, and applyStatusFilter copies the matching rows into
 * filteredResults, the list the adapter displays. The status spinner reruns that filter locally. A
 * progress dialog covers each request, and callbacks that arrive after onDestroyView return
 * without touching views.
 */
package com.vallatro.traveller.app.customer.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.vallatro.traveller.DTO.services.hotel.HotelServiceModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.service.ServiceHotelAdapter;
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

public class ServicesHotel extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    ServiceHotelAdapter adapter;

    Api api = ServiceGenerator.getApi();
    EndlessRecyclerViewScrollListener scrollListener;
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> preferenceManager;

    /**
     * Rows from the successful responses since the last page "1", which clears it first; later
     * pages are appended.
     */
    List<com.vallatro.traveller.DTO.services.hotel.Result> allResults = new ArrayList<com.vallatro.traveller.DTO.services.hotel.Result>();
    Spinner statusSpinner;
    private TextView emptyText;
    /**
     * Starts empty. Until the spinner reports a selection, the filter matches no label and keeps
     * filteredResults as it is.
     */
    String selectedStatus = "";
    /**
     * Owned jointly with the adapter, which was given this exact instance. It is refilled in
     * place, never replaced.
     */
    ArrayList<com.vallatro.traveller.DTO.services.hotel.Result> filteredResults = new ArrayList<com.vallatro.traveller.DTO.services.hotel.Result>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hotel_service_list, container, false);
        // Fills recyclerView, which the lines below rely on.
        ButterKnife.bind(this, rootView);

        // getActivity() serves as the Context here and in the callbacks, which call it only after
        // confirming the view still exists.
        preferenceManager = new SharePreferenceManager<Result>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        emptyText = (TextView) rootView.findViewById(R.id.txtNoFound);

        recyclerView.setHasFixedSize(true);
        adapter = new ServiceHotelAdapter(getActivity(), filteredResults);
        LinearLayoutManager recyLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(recyLayoutManager);


        // Found with findViewById rather than bound by ButterKnife, so unbind does not clear this
        // field.
        statusSpinner = (Spinner) rootView.findViewById(R.id.spinner_hotel_services);
        // The filter compares the selected text, ignoring case, with "All", "New", "In Process"
        // and "Completed". Array entries outside these four leave the list as it is.
        ArrayAdapter<CharSequence> spAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status, android.R.layout.simple_spinner_item);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(spAdapter);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label text, not its index, is what applyStatusFilter switches on.
                selectedStatus = adapterView.getItemAtPosition(i).toString();
                applyStatusFilter();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Requests the page number the listener reports. Any page other than "1" appends to
        // allResults.
        scrollListener = new EndlessRecyclerViewScrollListener(recyLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
                    fetchHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerView is null, which is why the callbacks check getView() first.
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always reloads from page "1", so the response replaces earlier rows rather than
        // adding duplicates.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
            fetchHistory(preferenceManager.getUserLoginData(Result.class).getId(), "1");
    }

    private void fetchHistory(String customerId, String pageNumber) {
        // Dismissed again in both callbacks, or in onDestroyView when the view goes first. The
        // isShowing checks keep a second dismiss from acting on a dialog already closed.
        progressDialog.show();
        Call<HotelServiceModel> call = api.getHotelServiceHistory(customerId, pageNumber);
        call.enqueue(new Callback<HotelServiceModel>() {
            @Override
            public void onResponse(Call<HotelServiceModel> call, Response<HotelServiceModel> response) {
                // Returns before any toast, filter or dialog call once the view has been
                // destroyed.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A false status in a successful body shows the server's message and leaves
                    // both lists untouched.
                    if (response.body().isStatus()) {
                        // For example, pages "1" and "2" with 10 rows each give 20 rows, and a
                        // later page "1" with 10 rows brings the list back to 10.
                        if (pageNumber.equals("1")) allResults.clear();
                        allResults.addAll(response.body().getResult());
                        applyStatusFilter();
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // For a non-2xx response the error body is parsed into an APIError, and its
                    // message is shown as a toast.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HotelServiceModel> call, Throwable t) {
                if (getView() == null) return;
                // A transport failure shows the generic internet error string and keeps the
                // current rows.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Refills filteredResults from allResults: "All" takes every row, while "New", "In Process"
     * and "Completed" keep statusId "1", "2" and "4", ignoring case. Rows whose statusId is null
     * appear only under "All". For example, ids 2, 4, 2 under "In Process" give 2 rows.
     */
    private void applyStatusFilter() {
        if (selectedStatus.equalsIgnoreCase("All")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result res : allResults) {
                filteredResults.add(res);
            }

        } else if (selectedStatus.equalsIgnoreCase("New")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("1")) {
                    filteredResults.add(res);
                }
            }

        } else if (selectedStatus.equalsIgnoreCase("In Process")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("2")) {
                    filteredResults.add(res);
                }
            }
        } else if (selectedStatus.equalsIgnoreCase("Completed")) {
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result res : allResults) {
                if (res.getStatusId() != null && res.getStatusId().equalsIgnoreCase("4")) {
                    filteredResults.add(res);
                }
            }
        }

        // With no rows to show, the no-results text replaces the list, including before any page
        // has loaded.
        if (filteredResults.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Signals a full data change, because the filter may have changed every position.
        adapter.notifyDataSetChanged();
    }
}
