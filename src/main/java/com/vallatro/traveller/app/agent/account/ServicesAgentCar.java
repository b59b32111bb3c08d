/*
 * Lists the logged-in agent's car service requests one page at a time and lets the user narrow
 * them by status. loadServiceHistory fetches a page through Retrofit and adds it to allResults.
 * filterResults then rebuilds filteredResults from allResults using the spinner's label and
 * notifies the adapter. Page 1 is requested from onCreateView and later pages from the endless
 * scroll listener, while a spinner selection refilters what is already loaded without a network
 * call.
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
import com.vallatro.traveller.DTO.services.car.CarServiceModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.service.ServiceCarAdapter;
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

public class ServicesAgentCar extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.txtNoFound)
    TextView txtNotFound;
    @Bind(R.id.spinner_car_services)
    Spinner spinnerCarServices;
    /**
     * Built over filteredResults itself, so filterResults must change that list in place; a newly
     * assigned list would not reach the adapter.
     */
    ServiceCarAdapter adapter;
    ProgressDialog progressDialog;

    EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Supplies the stored login data whose id is sent as the agent id. Result here is the login
     * type, while list entries use the fully qualified car Result.
     */
    SharePreferenceManager<Result> preferenceManager ;
    private TextView emptyText;
    Api api = ServiceGenerator.getApi();
    Spinner spinner;
    /**
     * Every page received is appended here, page 1 to an emptied list. filteredResults is always
     * rebuilt from this list and never fetched directly.
     */
    ArrayList<com.vallatro.traveller.DTO.services.car.Result> allResults = new ArrayList<>();
    /**
     * The spinner label chosen last. While it is still empty, filterResults matches no branch and
     * leaves filteredResults as it is, even after pages arrive.
     */
    String statusFilter = "";

    ArrayList<com.vallatro.traveller.DTO.services.car.Result> filteredResults = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.car_services_list, container, false);
        ButterKnife.bind(this, view);

        preferenceManager= new SharePreferenceManager<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        emptyText = (TextView) view.findViewById(R.id.txtNoFound);
        recyclerView.setHasFixedSize(true);

        adapter = new ServiceCarAdapter(getActivity(), filteredResults);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(mLayoutManager);

        // This is the same view as spinnerCarServices. The ArrayAdapter declared next is also
        // named adapter and hides the ServiceCarAdapter field for the rest of this method.
        spinner = (Spinner) view.findViewById(R.id.spinner_car_services);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status,android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        // Each selection stores its label and refilters the loaded entries. Android also reports
        // the initial selection once the spinner is laid out.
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

        // Supplies every page after the first. The int page is turned into a decimal string, which
        // is the form loadServiceHistory compares with "1".
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if ((NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))) {
                    loadServiceHistory(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);


        // Without a network connection, a toast is shown and page 1 is not requested here.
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
        // Dismissed here because the response callbacks return early once the view is gone.
        progressDialog.dismiss();
    }


    /**
     * Fetches one page for agentId and, on success, merges it into allResults. pageNo stays a
     * string all the way into the Api call.
     */
    private void loadServiceHistory(String agentId, String pageNo) {
        // Shown before the request and dismissed in both callbacks, whichever outcome occurs, or
        // in onDestroyView once the view is gone.
        progressDialog.show();

        Call<CarServiceModel> call = api.getCarServiceHistory(agentId,pageNo);

        call.enqueue(new Callback<CarServiceModel>() {
            @Override
            public void onResponse (Call < CarServiceModel > call, Response < CarServiceModel > response){
                // A response can arrive after onDestroyView has unbound the views. Returning early
                // then skips the toasts and filterResults.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A successful HTTP reply can still carry status false. In that case the
                    // server's message is shown and the list is left unchanged.
                    if (response.body().isStatus()) {

                        // Later pages append, so results from earlier pages stay in the list;
                        // page 1 replaces them.
                        if (pageNo.equals("1")) allResults.clear();
                        allResults.addAll(response.body().getResult());
                        filterResults();

                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {

                    // Non-2xx replies are turned into an APIError by ErrorUtils, and only its
                    // message is shown, after a leading space.
                    APIError error = ErrorUtils.parseError(response);

                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure (Call < CarServiceModel > call, Throwable t){
                if (getView() == null) return;
                // A transport failure shows the generic internet_error text rather than the
                // Throwable's own message.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }


    /**
     * Rebuilds filteredResults from allResults for the current label, compared ignoring case. All
     * copies every entry, New keeps status id "1", In Process keeps "2" and Completed keeps "4".
     * Entries with a null or other id appear only under All. For example, ids 1, 2, 4, 1 under New
     * give two rows. An unmatched label leaves the list untouched, yet the adapter is notified in
     * every case.
     */
    private void filterResults() {

        if (statusFilter.equalsIgnoreCase("All")){

            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.car.Result result : allResults) {
                filteredResults.add(result);
            }
        }

        else if (statusFilter.equalsIgnoreCase("New")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.car.Result result: allResults){
                if (result.getStatusId()!=null && result.getStatusId().equalsIgnoreCase("1")){
                    filteredResults.add(result);
                }
            }
        }

        else if (statusFilter.equalsIgnoreCase("In Process")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.car.Result result: allResults){
                if (result.getStatusId()!=null &&  result.getStatusId().equalsIgnoreCase("2")){
                    filteredResults.add(result);
                }
            }
        }

        else if (statusFilter.equalsIgnoreCase("Completed")){
            filteredResults.clear();
            for (com.vallatro.traveller.DTO.services.car.Result result : allResults){
                if (result.getStatusId()!=null && result.getStatusId().equalsIgnoreCase("4")){
                    filteredResults.add(result);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

}
