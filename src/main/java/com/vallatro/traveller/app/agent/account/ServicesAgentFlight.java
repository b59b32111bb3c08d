/*
 * Shows an agent's flight service history as a paged list that the user can filter by status.
 * onCreateView binds the views, attaches an adapter over filteredResults, and wires up the status
 * spinner and an endless-scroll listener. It then requests page 1 when the network check passes.
 * loadServiceHistory puts each successful reply into serviceResults, where page 1 resets the list
 * and later pages are appended. filterByStatus then rebuilds filteredResults for the selected
 * status and notifies the adapter.
 */
package com.vallatro.traveller.app.agent.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class ServicesAgentFlight extends Fragment {

    private TextView noResultText;

    @Bind(R.id.recycler_view)RecyclerView recyclerView;
    @Bind(R.id.spinner_flight_services)Spinner spinnerFlightServices;

    ServicesFlightAdapter adapter;
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> preferenceManager;
    EndlessRecyclerViewScrollListener scrollListener;
    Api api = ServiceGenerator.getApi();
    /**
     * Every page loaded so far, in arrival order. Page 1 starts the list afresh and later pages are
     * appended, so filtering always runs over all of them.
     */
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> serviceResults = new ArrayList<>();
    /**
     * Label of the last spinner selection. It stays empty until the spinner reports one, and an
     * empty label matches none of the branches in filterByStatus.
     */
    String selectedStatus = "";
    /**
     * Found by the same id as spinnerFlightServices, so both fields hold the same spinner.
     */
    Spinner statusSpinner;
    /**
     * The adapter is given this very list, so filterByStatus clears and refills it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> filteredResults = new ArrayList<>();

    /**
     * Inflates the layout, sets up the list, spinner and scroll paging, then starts the first
     * load. ButterKnife.bind has to run before recyclerView is touched, because the bound fields
     * are null until then.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flight_services_list, container,false);

        ButterKnife.bind(this, view);
        preferenceManager = new SharePreferenceManager<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        noResultText = (TextView)view.findViewById(R.id.txtNoFound);

        recyclerView.setHasFixedSize(true);
        // Rows come from filteredResults, so only entries that pass the current status filter are
        // shown.
        adapter = new ServicesFlightAdapter(getActivity(), filteredResults);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(llm);

        statusSpinner = (Spinner) view.findViewById(R.id.spinner_flight_services);
        // Labels come from R.array.service_status. filterByStatus acts only on labels equal,
        // ignoring case, to All, New, In Process or Completed.
        ArrayAdapter<CharSequence> statusSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.service_status, android.R.layout.simple_spinner_item);

        statusSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusSpinnerAdapter);

        // Spinner on item click listener
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text, not the position, decides the filter. Reordering the array
                // changes nothing, but renaming a label stops its filter from matching.
                selectedStatus = parent.getItemAtPosition(position).toString();
                filterByStatus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The listener shares llm with the recycler view and passes its page number on as a
        // string. No request is made when the network check fails.
        scrollListener = new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()) ) {
                    loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);


        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()) ) {
            loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(),"1");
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
        ButterKnife.unbind(this);
        // Dismissed here because the callbacks return early once the view is gone, and would
        // otherwise leave the dialog showing.
        progressDialog.dismiss();
    }

    /**
     * Shows the progress dialog and enqueues the request for one page. Both callbacks first return
     * if getView() is null, so a reply that arrives after onDestroyView changes nothing.
     */
    private void loadServiceHistory(String agentID, String page) {
        progressDialog.show();
        Call<FlightServiceModel> flightServiceModelCall = api.getFlightServiceHistory(agentID,page);
        flightServiceModelCall.enqueue(new Callback<FlightServiceModel>() {
            @Override
            public void onResponse(Call<FlightServiceModel> call, Response<FlightServiceModel> response) {
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A reply with status false leaves both lists as they are and shows the
                    // server's message instead.
                    if (response.body().isStatus()) {
                        // Page 1 replaces what was loaded and later pages are appended, then the
                        // current filter is re-run over the whole set.
                        if (page.equals("1")) serviceResults.clear();
                        serviceResults.addAll(response.body().getResult());
                        filterByStatus();
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }

                } else {
                    // A non-2xx reply has its error body parsed by ErrorUtils, and the resulting
                    // message is shown.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }

                // Reached after every handled response, success or not, so the dialog closes in
                // all three cases.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FlightServiceModel> call, Throwable t) {
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Rebuilds filteredResults from serviceResults. All copies every entry, while New, In Process
     * and Completed keep status ids "1", "2" and "4". For example, with ids 1, 2, 4 and null
     * loaded and In Process selected, only the "2" entry remains. Null ids are kept only under
     * All. A label that matches no branch leaves filteredResults unchanged.
     */
    private void filterByStatus(){
        Log.e("selected "+selectedStatus," list size"+serviceResults.size());
        if (selectedStatus.equalsIgnoreCase("All")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result result:serviceResults) {
                filteredResults.add(result);
                Log.e("ststus 1 "+result.getStatusId()," filter list size"+filteredResults.size());
            }
        }else if(selectedStatus.equalsIgnoreCase("New")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("1")) {
                    filteredResults.add(result);
                }
                Log.e("ststus 2 "+result.getStatusId()," filter list size"+filteredResults.size());
            }
        }else if(selectedStatus.equalsIgnoreCase("In Process")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("2")) {
                    filteredResults.add(result);
                }
                Log.e("ststus 3 "+result.getStatusId()," filter list size"+filteredResults.size());
            }
        }else if(selectedStatus.equalsIgnoreCase("Completed")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("4")) {
                    filteredResults.add(result);
                }
                Log.e("ststus 4 "+result.getStatusId()," filter list size"+filteredResults.size());
            }
        }
        // Runs on every call, even when no branch matched, so the list is redrawn from
        // filteredResults each time.
        adapter.notifyDataSetChanged();
    }
}
