/*
 * Lists an agent's hotel service history page by page and filters it by the status chosen in a
 * spinner. onCreateView binds the views, gives the adapter filteredResults, and hooks up the
 * spinner and an endless-scroll listener. It loads page 1 if the network check passes.
 * loadServiceHistory puts each good reply into serviceResults, resetting it on page 1 and
 * appending otherwise. It then calls filterByStatus, which refills filteredResults for the
 * selected status and refreshes the adapter.
 */
package com.vallatro.traveller.app.agent.account;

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

public class ServicesAgentHotel extends Fragment {
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.spinner_hotel_services) Spinner spinnerHotelServices;

    private TextView noResultText;

    ServiceHotelAdapter adapter;
    ProgressDialog progressDialog;
    SharePreferenceManager<Result> preferenceManager;
    EndlessRecyclerViewScrollListener scrollListener;
    Api api = ServiceGenerator.getApi();
    /**
     * Accumulates every loaded page; page 1 starts it afresh.
     */
    List<com.vallatro.traveller.DTO.services.hotel.Result> serviceResults = new ArrayList<>();
    /**
     * Holds the selected spinner label. Until the first selection it is empty, and filterByStatus
     * then leaves filteredResults untouched.
     */
    String selectedStatus = "";
    /**
     * Uses the same id as spinnerHotelServices, so it is the same spinner view.
     */
    Spinner statusSpinner;
    /**
     * Shared with the adapter by reference, so it must be cleared and refilled in place, not
     * replaced.
     */
    ArrayList<com.vallatro.traveller.DTO.services.hotel.Result> filteredResults = new ArrayList<>();
   /**
    * ButterKnife.bind must come first because recyclerView stays null until it runs. The first
    * page request is the last step, after the adapter and listeners exist.
    */
   @Nullable
    @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

       View view = inflater.inflate(R.layout.hotel_service_list, container,false);

       ButterKnife.bind(this, view);

       preferenceManager = new SharePreferenceManager<>(getActivity());
       progressDialog = new ProgressDialog(getActivity());
       progressDialog.setMessage("Please Wait...");
       progressDialog.setCanceledOnTouchOutside(false);

       noResultText = (TextView)view.findViewById(R.id.txtNoFound);

       recyclerView.setHasFixedSize(true);

       // The adapter reads filteredResults, so the rows shown are the filtered subset of
       // serviceResults.
       adapter = new ServiceHotelAdapter(getActivity(), filteredResults);
       LinearLayoutManager llm = new LinearLayoutManager(getActivity());

       recyclerView.setAdapter(adapter);
       recyclerView.setLayoutManager(llm);


       statusSpinner = (Spinner) view.findViewById(R.id.spinner_hotel_services);
       // Filtering depends on these labels matching All, New, In Process or Completed, compared
       // without regard to case.
       ArrayAdapter<CharSequence> statusSpinnerAdapter = ArrayAdapter.createFromResource(getActivity(),R.array.service_status, android.R.layout.simple_spinner_item);

       statusSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
       statusSpinner.setAdapter(statusSpinnerAdapter);

       // Spinner on item click listener
       statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Filtering runs locally on the pages already loaded, so a new selection sends no
               // request.
               selectedStatus = parent.getItemAtPosition(position).toString();
               filterByStatus();
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });

       // Each page the listener asks for goes to loadServiceHistory as a string, but only while
       // the network check passes.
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
           loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(), "1");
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
        // The callbacks skip everything once getView() is null, so the dialog is dismissed here
        // instead.
        progressDialog.dismiss();
    }

    /**
     * Shows the dialog, then enqueues a request for the given page. The callbacks run later and
     * return first when the view has been destroyed, leaving the lists and the dialog alone.
     */
    private void loadServiceHistory(String agentID,String page) {
        progressDialog.show();
        Call<HotelServiceModel> hotelServiceModelCall = api.getHotelServiceHistory(agentID,page);
        hotelServiceModelCall.enqueue(new Callback<HotelServiceModel>() {
            @Override
            public void onResponse(Call<HotelServiceModel> call, Response<HotelServiceModel> response) {
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // If status is false, the server's message is shown and the loaded lists keep
                    // their contents.
                    if (response.body().isStatus()) {
                        // Page 1 replaces what was loaded and later pages are appended, then the
                        // current filter is re-applied to all pages.
                        if (page.equals("1")) serviceResults.clear();
                        serviceResults.addAll(response.body().getResult());
                        filterByStatus();


                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // For a non-2xx reply, ErrorUtils turns the error body into an APIError whose
                    // message is shown.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }

                // Success, status false and HTTP error all reach this dismissal.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HotelServiceModel> call, Throwable t) {
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Keeps every entry for All. For New, In Process or Completed it keeps only entries with
     * status id "1", "2" or "4", skipping null ids. With loaded ids 4, 1, 4 and Completed chosen,
     * both "4" entries remain in their loaded order. Any other label leaves filteredResults as it
     * was.
     */
    private void filterByStatus(){

        if (selectedStatus.equalsIgnoreCase("All")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result result:serviceResults) {
                filteredResults.add(result);

            }
        }else if(selectedStatus.equalsIgnoreCase("New")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("1")) {
                    filteredResults.add(result);
                }

            }
        }else if(selectedStatus.equalsIgnoreCase("In Process")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("2")) {
                    filteredResults.add(result);
                }

            }
        }else if(selectedStatus.equalsIgnoreCase("Completed")){
            filteredResults.clear();

            for (com.vallatro.traveller.DTO.services.hotel.Result result:serviceResults) {
                if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("4")) {
                    filteredResults.add(result);
                }

            }
        }
        // Called whatever the label, so the adapter redraws even when the list did not change.
        adapter.notifyDataSetChanged();
    }
}
