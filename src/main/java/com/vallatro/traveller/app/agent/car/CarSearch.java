/*
 * Shows an agent a paged list of car search results and lets them send an enquiry for one car.
 * onCreate reads the search criteria from the intent's 'details' parcelable and requests page 1.
 * The endless scroll listener requests later pages with the same criteria, and each successful
 * response is appended to the results list that SearchCarAdapter displays. Tapping a row calls
 * enquireCar, which on success offers to go to the agent home screen. Each request shows the one
 * shared progress dialog, and every callback path dismisses it again.
 */
package com.vallatro.traveller.app.agent.car;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.car.CarInputModel;
import com.vallatro.traveller.DTO.car.CarOutputModel;
import com.vallatro.traveller.DTO.car.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.search.SearchCarAdapter;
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

public class CarSearch extends AppCompatActivity {
    /**
     * One Api instance from ServiceGenerator serves both the search and the enquiry calls.
     */
    Api api = ServiceGenerator.getApi();
    @Bind(R.id.car_search_list)
    RecyclerView carSearchRecyclerView;
    /**
     * Passed to SearchCarAdapter; searchCars appends each page here and then notifies the adapter,
     * so pages add up instead of replacing earlier ones.
     */
    ArrayList<Result> results = new ArrayList<>();
    SearchCarAdapter searchCarAdapter;
    ProgressDialog progressDialog;
    /**
     * Search criteria from the launching intent, assigned only in onCreate when the network check
     * passes, and reused for every later page and for the user id in enquiries.
     */
    CarInputModel inputModel;
    EndlessRecyclerViewScrollListener scrollListener = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_search_list);
        ButterKnife.bind(this);
        // Created once and reused by both kinds of request; touching outside it does not cancel it
        // while a call is pending.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Car's");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The list's own size does not depend on its contents, so RecyclerView can skip
        // re-measuring it when items are appended.
        carSearchRecyclerView.setHasFixedSize(true);
        searchCarAdapter = new SearchCarAdapter(this, results);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        carSearchRecyclerView.setLayoutManager(layoutManager);
        carSearchRecyclerView.setAdapter(searchCarAdapter);

        // Whenever the listener asks for more, the same criteria are sent again with the page
        // number it supplies, converted to a string; nothing is requested when NetworkUtils
        // reports no network.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(CarSearch.this)) {
                    searchCars(inputModel.getLocation().getId(), inputModel.getFromcity().getId(), inputModel.getTocity().getId(), inputModel.getJourneyDate(), inputModel.getCartype(), inputModel.getPassengers(), inputModel.getUserId(), String.valueOf(page));
                }
            }
        };
        carSearchRecyclerView.addOnScrollListener(scrollListener);

        // A row tap sends an enquiry for that row's car id, together with the user id taken from
        // the search criteria.
        searchCarAdapter.setCustomOnClick(new SearchCarAdapter.CustomOnClick() {
            @Override
            public void onClick(View v, Result result) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(CarSearch.this)) {
                    enquireCar(result.getId(), inputModel.getUserId());
                }
            }
        });
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            // The handlers above read inputModel only when they fire, so it has to be set by this
            // point; it comes from the parcelable under the key 'details'.
            inputModel = getIntent().getExtras().getParcelable("details");
            // The first page is requested as the string "1"; every later page number comes from
            // the scroll listener.
            searchCars(inputModel.getLocation().getId(), inputModel.getFromcity().getId(), inputModel.getTocity().getId(), inputModel.getJourneyDate(), inputModel.getCartype(), inputModel.getPassengers(), inputModel.getUserId(), "1");
        }
    }

    /**
     * enqueue returns at once, and on Android Retrofit runs the callback on the main thread, where
     * the list and dialogs may be updated.
     */
    private void searchCars(String location, String fromcity, String tocity, String journeyDate, String cartype, String passengers, String userId, String pageNo) {
        progressDialog.show();

        api.searchCarRquestAgent(location, fromcity, tocity, journeyDate, cartype, passengers, userId, pageNo).enqueue(new Callback<CarOutputModel>() {
            @Override
            public void onResponse(Call<CarOutputModel> call, Response<CarOutputModel> response) {
                // Three outcomes: an HTTP success with status true appends the page, an HTTP
                // success with status false toasts the server's message, and an HTTP error is
                // parsed by ErrorUtils and its message toasted with a leading space.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        results.addAll(response.body().getResult());
                        searchCarAdapter.notifyDataSetChanged();
                        // This is checked after appending, so it holds only while no page has
                        // returned any car: an empty first page shows the dialog, but an empty
                        // third page after twenty cars does not.
                        if (results.size() <= 0) {
                            //show no inquires
                            showNoInquiriesDialog();
                        }
                    } else {
                        Messages.showToastShortDuration(CarSearch.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(CarSearch.this, " " + error.message());
                }
                // Dismissal follows every branch so the dialog does not stay up after the
                // response; the isShowing check skips a dialog that is already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CarOutputModel> call, Throwable t) {
                // Retrofit calls onFailure when no usable response was obtained, such as a lost
                // connection or a body that could not be converted, and the same internet_error
                // text is shown in each case.
                Messages.showToastShortDuration(CarSearch.this, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends an enquiry for one car; on success it toasts a confirmation and then offers the
     * next-service dialog, with the same error and dismissal handling as searchCars.
     */
    private void enquireCar(String carId, String userId) {
        progressDialog.show();
        api.enquireCar(carId, userId).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(CarSearch.this, "Enquiry has been sent successfully! ");
                        showNextServiceDialog();
                    } else {
                        Messages.showToastShortDuration(CarSearch.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(CarSearch.this, " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Messages.showToastShortDuration(CarSearch.this, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up button behaves like the back key, and the call still falls through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the view binder's unbind, which sets carSearchRecyclerView to
        // null.
        ButterKnife.unbind(this);
    }

    /**
     * Asks whether to use another service; when the callback reports true the agent home activity
     * is started, otherwise the user stays on this list.
     */
    private void showNextServiceDialog() {
        Messages.getConfirmDialog(CarSearch.this, "Thank You!",
                "Would you like to use another services?",
                "Yes", "No", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean value) {
                        if (value) {
                            ComponentUtils.startAnotherActivity(CarSearch.this, AgentHomeFragmentActivity.class);
                        }
                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }

    /**
     * Tells the user that nothing was found; the listener ignores both answers, so the dialog only
     * shows the message.
     */
    private void showNoInquiriesDialog() {
        Messages.getConfirmDialog(CarSearch.this, "Thank You!",
                "There are no inquiries found, Please contact to Admin",
                "Ok", "Cancel", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean value) {

                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }
}
