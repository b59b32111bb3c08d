/*
 * Shows an agent the flights that match the search details passed in the starting intent, and lets
 * the agent send an enquiry for one of them. onCreate sets up a RecyclerView, its adapter and an
 * endless-scroll listener, then requests page 1 with the one-way or round-trip call that the route
 * type selects. Each later page the listener asks for goes through the same choice. Every
 * successful response appends to flightResults and notifies the adapter, so pages build up in the
 * order they arrive. Tapping a row asks for confirmation and posts an enquiry with the logged-in
 * user's id. One ProgressDialog is shown for each request and dismissed when that request ends.
 */
package com.vallatro.traveller.app.agent.flight;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.flight.FlightInputModel;
import com.vallatro.traveller.DTO.flight.FlightSearchOutputModel;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.search.SearchFlightAdapter;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.listeners.ButtonClicked;
import com.elnebex.lib.listeners.EndlessRecyclerViewScrollListener;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Flight Search Activity
 */

public class FlightSearch extends AppCompatActivity {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate and set back to null by
     * ButterKnife.unbind in onDestroy, so it holds the view only between those two calls.
     */
    @Bind(R.id.flight_search_list)
    RecyclerView flightSearchRecyclerView;

    /**
     * One dialog is shared by all three network calls. Each call shows it first, and each callback
     * dismisses it only if it is still showing, so when requests overlap the first one to finish
     * hides it for all of them.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the logged-in user's data, and its id is sent as the agent id with every search and
     * every enquiry.
     */
    SharePreferenceManager<Result> preferenceManager;
    /**
     * Search criteria are read once from the intent and reused unchanged for every page request.
     */
    FlightInputModel flightInput;
    SearchFlightAdapter resultsAdapter;
    /**
     * This list is handed to the adapter. Search responses only append to it and never clear it,
     * so it holds every page fetched so far.
     */
    ArrayList<com.vallatro.traveller.DTO.flight.Result> flightResults = new ArrayList<>();
    EndlessRecyclerViewScrollListener scrollListener = null;
    /**
     * Obtained once when the activity is constructed and used for all of its requests.
     */
    Api api = ServiceGenerator.getApi();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_search_list);
        ButterKnife.bind(this);

        preferenceManager = new SharePreferenceManager<>(this);
        // The activity must be started with a FlightInputModel under the "details" extra that has
        // a destination city, because the next line reads that city directly.
        flightInput = getIntent().getExtras().getParcelable("details");
        Log.d("details", " " + flightInput.getTocity().getCityname());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Flight's");
            getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        flightSearchRecyclerView.setHasFixedSize(true);

        resultsAdapter = new SearchFlightAdapter(this, flightResults);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        flightSearchRecyclerView.setLayoutManager(layoutManager);
        flightSearchRecyclerView.setAdapter(resultsAdapter);

        // Called with the page the listener wants. The route type is matched ignoring case, so
        // "Round Trip" and "round trip" both pick searchRoundTrip, and a value that is neither
        // route sends no request. When the network check returns false, nothing is fetched.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(FlightSearch.this)) {
                    if (flightInput.getRoutetype().equalsIgnoreCase("round trip")) {
                        searchRoundTrip(flightInput, String.valueOf(page));
                    } else if (flightInput.getRoutetype().equalsIgnoreCase("one way")) {
                        searchOneWay(flightInput, String.valueOf(page));
                    }
                }
            }
        };


        flightSearchRecyclerView.addOnScrollListener(scrollListener);

        // The first load always asks for page "1", and later pages come only from scrolling.
        if (NetworkUtils.isNetworkAvailableToastIfNot(FlightSearch.this)) {
            if (flightInput.getRoutetype().equalsIgnoreCase("round trip")) {
                searchRoundTrip(flightInput, "1");
            } else if (flightInput.getRoutetype().equalsIgnoreCase("one way")) {
                searchOneWay(flightInput, "1");
            }
        }

        // Each row tap first passes the network check, then a Yes/No confirmation. Yes sends the
        // tapped result's id and the current user's id to enquireFlight.
        resultsAdapter.setCustomOnClick(new SearchFlightAdapter.CustomOnClick() {
            @Override
            public void onClick(View v, final com.vallatro.traveller.DTO.flight.Result result) {

                if (NetworkUtils.isNetworkAvailableToastIfNot(FlightSearch.this)) {
                    Messages.getConfirmDialog(FlightSearch.this, "Enquire Now", "Do you want to send request?", "Yes", "No"
                            , false, new ButtonClicked() {
                                @Override
                                public void onButtonClicked(boolean isYes) {
                                    if (isYes) {
                                        enquireFlight(result.getId(),
                                                preferenceManager.getUserLoginData(Result.class).getId());
                                    }
                                }
                            }, getResources().getDrawable(R.drawable.ic_info));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow arrives with android.R.id.home and is handled as a back press,
        // and the call still passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and sets the bound RecyclerView field back to null through
        // the view binder.
        ButterKnife.unbind(this);
    }

    /**
     * Flight_One_way
     */
    private void searchOneWay(FlightInputModel details, String pageNo) {
        // Shown before the call is queued, and both callbacks below dismiss it.
        progressDialog.show();

        // Builds the one-way request from the search criteria, the current user's id and the page
        // number as a string. Unlike the round-trip call, it sends no return date.
        Call<FlightSearchOutputModel> flightOutput = api.searchAgentOneWayFlightEnquiry(details.getTourtype(),
                details.getRoutetype(), details.getFromcity().getId(), details.getTocity().getId(),
                details.getDepartdate(), details.getDeparttype(), details.getAdult(), details.getChild(),
                details.getInfant(), details.getAirclass(), details.getAirline(),
                preferenceManager.getUserLoginData(Result.class).getId(), pageNo);

        flightOutput.enqueue(new Callback<FlightSearchOutputModel>() {
            @Override
            public void onResponse(Call<FlightSearchOutputModel> call, Response<FlightSearchOutputModel> response) {

                // A 2xx response whose body reports status true appends its results, while status
                // false shows the server's message. Unlike searchRoundTrip, an empty list here
                // shows no dialog.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        flightResults.addAll(response.body().getResult());
                        resultsAdapter.notifyDataSetChanged();
                    } else {
                        Messages.showToastShortDuration(FlightSearch.this, response.body().getMessage());
                    }
                } else {
                    // server returned an error response
                    APIError error = ErrorUtils.parseError(response);
                    // For a non-2xx response, ErrorUtils parses the error body and its message is
                    // shown with a leading space.
                    Messages.showToastShortDuration(FlightSearch.this, " " + error.message());
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FlightSearchOutputModel> call, Throwable t) {
                // onFailure covers requests that produced no usable HTTP response, such as a
                // network error, and shows the generic internet error string.
                Messages.showToastShortDuration(FlightSearch.this
                        , getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Flight_ROUND_TRIP
     */
    private void searchRoundTrip(FlightInputModel details, String pageNo) {
        progressDialog.show();

        // Takes the same arguments as the one-way call, with the return date added after the
        // depart date.
        Call<FlightSearchOutputModel> flightOutput = api.searchAgentRoundTripFlightEnquiry(details.getTourtype(),
                details.getRoutetype(), details.getFromcity().getId(), details.getTocity().getId(),
                details.getDepartdate(), details.getReturndate(), details.getDeparttype(),
                details.getAdult(), details.getChild(), details.getInfant(), details.getAirclass(),
                details.getAirline(), preferenceManager.getUserLoginData(Result.class).getId(), pageNo);

        flightOutput.enqueue(new Callback<FlightSearchOutputModel>() {
            @Override
            public void onResponse(Call<FlightSearchOutputModel> call, Response<FlightSearchOutputModel> response) {

                if (response.isSuccessful()) {

                    if (response.body().isStatus()) {
                        flightResults.addAll(response.body().getResult());
                        resultsAdapter.notifyDataSetChanged();
                        // Checked after appending, so the dialog appears only while nothing at all
                        // has been loaded. For example, page 1 with status true and zero results
                        // leaves the size at 0 and shows the dialog, while an empty page 3 after
                        // 20 earlier results leaves the size at 20 and shows nothing.
                        if (flightResults.size() <= 0) {
                            showNoInquiriesDialog();
                        }
                    } else {
                        Messages.showToastShortDuration(FlightSearch.this, response.body().getMessage());
                    }
                } else {

                    // server returned an error response
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(FlightSearch.this, " " + error.message());
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FlightSearchOutputModel> call, Throwable t) {
                Messages.showToastShortDuration(FlightSearch.this
                        , getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Enquire flight
     */
    private void enquireFlight(String resultId, String agentId) {
        progressDialog.show();
        // resultId is the id of the tapped flight result and agentId is the logged-in user's id,
        // both passed as strings.
        Call<CommonModel> enquireFlight = api.enquireFlight(resultId, agentId);

        enquireFlight.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {

                if (response.isSuccessful()) {

                    // On success a toast appears, followed by the thank-you dialog. A false status
                    // shows the server's message instead, with no dialog.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(FlightSearch.this, "Your enquiry has been submitted successfully!");
                        showThankYouDialog();
                    } else {
                        Messages.showToastShortDuration(FlightSearch.this, response.body().getMessage());
                    }

                } else {

                    // server returned an error response
                    APIError error = ErrorUtils.parseError(response);

                    Messages.showToastShortDuration(FlightSearch.this, " " + error.message());
                }

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Messages.showToastShortDuration(FlightSearch.this
                        , getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });
    }

    private void showThankYouDialog() {
        // Yes starts AgentHomeFragmentActivity through ComponentUtils, while No does nothing and
        // leaves the results list open.
        Messages.getConfirmDialog(FlightSearch.this, "Thank You!", "Would you like to use another services?", "Yes"
                , "No", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean isYes) {
                        if (isYes) {
                            ComponentUtils.startAnotherActivity(FlightSearch.this, AgentHomeFragmentActivity.class);
                        }
                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }

    private void showNoInquiriesDialog() {
        // Both buttons leave the screen as it is, because the click handler is empty.
        Messages.getConfirmDialog(FlightSearch.this, "Thank You!", "There are no inquiries found, Please contact to Admin", "Ok"
                , "Cancel", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean isYes) {
                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }
}
