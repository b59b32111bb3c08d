/*
 * Shows the logged-in agent's currency service requests one page at a time, with a spinner that
 * narrows them by status. loadServiceHistory requests a page through Retrofit and appends it to
 * allResults. filterResults then derives filteredResults from allResults using the current label
 * and notifies the adapter. onCreateView asks for page 1, the endless scroll listener asks for
 * later pages, and a spinner selection only refilters entries already held.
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
import com.vallatro.traveller.DTO.services.currency.CurrencyServiceModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.service.ServiceCurrencyAdapter;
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

public class ServicesAgentCurrency extends Fragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.spinner_currency_services)
    Spinner spinnerCurrencyServices;
    /**
     * Not bound by the binder; it is looked up with findViewById in onCreateView instead.
     */
    private TextView emptyText;
    /**
     * Reads filteredResults directly, so filterResults keeps that same list object and only clears
     * and refills it.
     */
    ServiceCurrencyAdapter adapter;
    ProgressDialog progressDialog;
    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Its stored login data gives the id sent as agentId. The imported Result is the login type,
     * and currency entries are named in full.
     */
    SharePreferenceManager<Result> preferenceManager ;
    Api api = ServiceGenerator.getApi();
    Spinner spinner;
    /**
     * Accumulates every page received; page 1 starts it afresh. filteredResults is always derived
     * from this list.
     */
    List<com.vallatro.traveller.DTO.services.currency.Result> allResults = new ArrayList<com.vallatro.traveller.DTO.services.currency.Result>();
    /**
     * Empty until the spinner reports a selection. No branch of filterResults matches the empty
     * string, so nothing becomes visible before then.
     */
    String statusFilter = "";

    ArrayList<com.vallatro.traveller.DTO.services.currency.Result> filteredResults = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.currency_services_list, container, false);
        ButterKnife.bind(this, view);

         preferenceManager= new SharePreferenceManager<>(getActivity());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        emptyText = (TextView) view.findViewById(R.id.txtNoFound);
        recyclerView.setHasFixedSize(true);



        adapter = new ServiceCurrencyAdapter(getActivity(), filteredResults);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // Refers to the same view as spinnerCurrencyServices. The local ArrayAdapter that follows
        // is also called adapter and hides the ServiceCurrencyAdapter field within this method.
        spinner = (Spinner) view.findViewById(R.id.spinner_currency_services);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status, android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        // Stores the chosen label and refilters the loaded entries, including for the initial
        // selection Android reports after layout.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                statusFilter = parent.getItemAtPosition(position).toString();
                filterResults();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Requests pages after the first. The page number becomes a decimal string, matching the
        // "1" check in loadServiceHistory.
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if ((NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))) {
                    loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);



        // Page 1 is requested only when a network is available; otherwise a toast is shown
        // instead.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(1));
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
        // Covers the case where a callback arrives after the view is gone and returns before it
        // could dismiss the dialog.
        progressDialog.dismiss();
    }

    /**
     * Loads one page for agentId. On success, page "1" replaces allResults and any other page is
     * appended to it.
     */
    private void loadServiceHistory(String agentId, String pageNo) {
        // Dismissed in both onResponse and onFailure, or in onDestroyView once the view is gone,
        // so every request ends with the dialog hidden.
        progressDialog.show();

        Call<CurrencyServiceModel> call = api.getCurrencyServiceHistory(agentId,pageNo);

        call.enqueue(new Callback<CurrencyServiceModel>() {
            @Override
            public void onResponse(Call<CurrencyServiceModel> call, Response<CurrencyServiceModel> response) {
                // After onDestroyView the bound views are null, so a late reply is dropped here
                // before it touches the list or shows a toast.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // The HTTP call can succeed while the body reports status false. The body's
                    // message is then shown and allResults is left as it was.
                    if (response.body().isStatus()) {

                        // Later pages add to those already loaded; page 1 replaces them.
                        if (pageNo.equals("1")) allResults.clear();
                        allResults.addAll(response.body().getResult());
                        filterResults();

                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {

                    // For a non-2xx reply, ErrorUtils builds an APIError, and its message is shown
                    // after a leading space.
                    APIError error = ErrorUtils.parseError(response);

                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CurrencyServiceModel> call, Throwable t) {
                if (getView() == null) return;
                // Any transport failure shows the fixed internet_error string; the Throwable is
                // not used.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }


    /**
     * Derives filteredResults from allResults for the current label, ignoring case. All keeps
     * everything, New keeps status id "1", In Process keeps "2" and Completed keeps "4", and null
     * or other ids appear only under All. For example, ids 2, 2, 1 under In Process give two rows.
     * An unrecognised label leaves the list as it was, but the adapter is still notified.
     */
    private void filterResults() {

        if (statusFilter.equalsIgnoreCase("All")){

            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.currency.Result result : allResults) {
                filteredResults.add(result);
            }
        }

        else if (statusFilter.equalsIgnoreCase("New")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.currency.Result result: allResults){
                if (result.getStatusId()!=null && result.getStatusId().equalsIgnoreCase("1")){
                    filteredResults.add(result);
                }
            }
        }

        else if (statusFilter.equalsIgnoreCase("In Process")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.currency.Result result: allResults){
                if (result.getStatusId()!=null &&  result.getStatusId().equalsIgnoreCase("2")){
                    filteredResults.add(result);
                }
            }
        }

        else if (statusFilter.equalsIgnoreCase("Completed")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.currency.Result result : allResults){
                if (result.getStatusId()!=null && result.getStatusId().equalsIgnoreCase("4")){
                    filteredResults.add(result);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }
}
