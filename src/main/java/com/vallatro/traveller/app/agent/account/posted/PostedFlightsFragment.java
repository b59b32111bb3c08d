/*
 * Shows the logged-in user's posted flight services as a paged list that can be filtered by
 * status. onCreateView binds the views and sets up the progress dialog, list, status spinner and
 * scroll listener, then asks for page 1 if the network is available; scrolling asks for later
 * pages. loadFlights stores each successful page in allFlights, and applyFilter copies the entries
 * that match the spinner label into displayedFlights and notifies the adapter. The network
 * callback and the spinner listener share allFlights, displayedFlights and statusFilter, and both
 * finish by running applyFilter.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.adapter.posted.PostedFlightAdapter;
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

public class PostedFlightsFragment extends CentralFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.flight_services_list, container, false);
        // Binding must happen right after inflation, because recyclerView is null until bound and
        // is used a few lines below.
        ButterKnife.bind(this, view);
        preferenceManager = new SharePreferenceManager<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        noFoundText = (TextView) view.findViewById(R.id.txtNoFound);

        recyclerView.setHasFixedSize(true);
        // The adapter is given displayedFlights itself. applyFilter clears and refills that same
        // list in place before calling notifyDataSetChanged, so this field must not be assigned a
        // new list.
        adapter = new PostedFlightAdapter(getActivity(), displayedFlights);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        statusSpinner = (Spinner) view.findViewById(R.id.spinner_flight_services);
        // This local ArrayAdapter hides the adapter field, which still holds the
        // PostedFlightAdapter set above. The spinner's labels come from R.array.service_status.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text becomes the filter, so applyFilter only acts on labels equal,
                // ignoring case, to All, New, In Process or Completed.
                statusFilter = parent.getItemAtPosition(position).toString();
                applyFilter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    // The page number from the listener is sent as a string, together with the id
                    // from the stored login data. No request is made if the network check fails.
                    loadFlights(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The first request is for page "1", and its answer also empties allFlights before the new
        // results are added.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
            loadFlights(preferenceManager.getUserLoginData(Result.class).getId(), "1");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This closes a dialog left open by a request that is still running, because callbacks
        // that arrive after the view is gone return before they reach their own dismiss.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    SharePreferenceManager<Result> preferenceManager;
    Spinner statusSpinner;
    /**
     * Starts as All, so results that arrive before any spinner selection are shown unfiltered.
     */
    String statusFilter = "All";
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> displayedFlights = new ArrayList<>();
    PostedFlightAdapter adapter;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.cardView_spinner_post)
    CardView cardViewSpinner;
    @Bind(R.id.spinner_flight_services)
    Spinner spinnerFlightServices;
    private TextView noFoundText;

    EndlessRecyclerViewScrollListener scrollListener;
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();

    /**
     * Unfiltered cache of every page received since the last page 1 response.
     */
    ArrayList<com.vallatro.traveller.DTO.services.flight.Result> allFlights = new ArrayList<>();

    private void loadFlights(String userId, String page) {

        // Shown before the call is queued and dismissed in both callbacks, or in onDestroyView once
        // the view is gone, so the dialog closes whatever the outcome.
        progressDialog.show();
        Log.e("user Id = " + userId, "  page No = " + page);
        api.getFlightPosted(userId, page, "2").enqueue(new Callback<FlightServiceModel>() {
            @Override
            public void onResponse(Call<FlightServiceModel> call, Response<FlightServiceModel> response) {
                // With no view there is nothing to update, so the response is dropped, page data
                // included.
                if (getView() == null) return;

                // isSuccessful covers HTTP 2xx codes. The body's own status flag then decides
                // whether the results are stored or the server's message is shown as a toast.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // A page 1 response replaces the whole cache with its results; later pages
                        // are added to it. The current spinner filter is then applied again.
                        if (page.equals("1")) allFlights.clear();
                        allFlights.addAll(response.body().getResult());
                        applyFilter();
                    } else {

                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());

                    }
                } else {
                    // For any other HTTP code, ErrorUtils parses the error body and its message is
                    // shown.
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + apiError.message());
                }
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<FlightServiceModel> call, Throwable t) {
                // onFailure covers requests that produced no usable response, such as network
                // errors, so only a generic internet error string is shown.
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds displayedFlights from allFlights for the current label. All copies every entry,
     * while New, In Process and Completed keep entries whose status id is "1", "2" or "4"; a null
     * status id never matches. For example, cached ids 1, 2, 4 and null under In Process leave
     * only the second entry. Any other label leaves displayedFlights unchanged, though the adapter
     * is still notified.
     */
    private void applyFilter() {

        if (statusFilter.equalsIgnoreCase("All")) {
            displayedFlights.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result flight : allFlights)
                displayedFlights.add(flight);
        } else if (statusFilter.equalsIgnoreCase("New")) {
            displayedFlights.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result flight : allFlights)
                if (flight.getStatusId() != null && flight.getStatusId().equalsIgnoreCase("1"))
                    displayedFlights.add(flight);
        } else if (statusFilter.equalsIgnoreCase("In Process")) {
            displayedFlights.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result flight : allFlights)
                if (flight.getStatusId() != null && flight.getStatusId().equalsIgnoreCase("2"))
                    displayedFlights.add(flight);
        } else if (statusFilter.equalsIgnoreCase("Completed")) {
            displayedFlights.clear();
            for (com.vallatro.traveller.DTO.services.flight.Result flight : allFlights)
                if (flight.getStatusId() != null && flight.getStatusId().equalsIgnoreCase("4"))
                    displayedFlights.add(flight);
        }
        adapter.notifyDataSetChanged();
    }
}
