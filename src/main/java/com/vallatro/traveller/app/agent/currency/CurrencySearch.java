/*
 * Shows an agent a paged list of currency offers for the name and amount passed as intent extras
 * and lets them send an enquiry on one. onCreate requests page 1 through buyCurrency. The endless
 * scroll listener requests later pages with the same extras, and each successful response is
 * appended to the currencies list behind SearchCurrencyAdapter. Tapping a row calls
 * enquireCurrency, which on success offers to go to the agent home screen. The logged-in user's id
 * is read from SharePreferenceManager for every request, and one progress dialog is shown per
 * request and dismissed in every callback path.
 */
package com.vallatro.traveller.app.agent.currency;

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
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.currency.AgentBuyOutput;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.search.SearchCurrencyAdapter;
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

public class CurrencySearch extends AppCompatActivity {
    Api api = ServiceGenerator.getApi();
    @Bind(R.id.currency_search_list)
    RecyclerView currencySearchRecyclerView;
    /**
     * Written fully qualified because the imported Result is the login type; this list holds
     * currency results and grows with each page received.
     */
    ArrayList<com.vallatro.traveller.DTO.currency.Result> currencies = new ArrayList<>();
    SearchCurrencyAdapter currencyAdapter;
    ProgressDialog progressDialog;
    /**
     * Holds the stored login data, whose id is read again at each call and sent as the user id
     * with both the searches and the enquiries.
     */
    SharePreferenceManager<Result> preferenceManager;
    EndlessRecyclerViewScrollListener scrollListener = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currency_search_list);
        ButterKnife.bind(this);
        // Created before any handler is installed, because the click and scroll handlers call it.
        preferenceManager = new SharePreferenceManager<>(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Touching outside the dialog does not cancel it while a request is pending.
        progressDialog.setCanceledOnTouchOutside(false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Currencies");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The list's size does not depend on its contents, so appending items need not trigger a
        // re-measure of the RecyclerView.
        currencySearchRecyclerView.setHasFixedSize(true);

        currencyAdapter = new SearchCurrencyAdapter(this, currencies);
        // A row tap sends an enquiry with that currency result's id and the stored user id; no
        // request is made when NetworkUtils reports no network.
        currencyAdapter.setCustomOnClick(new SearchCurrencyAdapter.CustomOnClick() {
            @Override
            public void onClick(View v, com.vallatro.traveller.DTO.currency.Result result) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(CurrencySearch.this)) {
                    enquireCurrency(result.getId(), preferenceManager.getUserLoginData(Result.class).getId());
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        currencySearchRecyclerView.setLayoutManager(layoutManager);
        currencySearchRecyclerView.setAdapter(currencyAdapter);

        // For each further page the listener reports, the intent's 'name' and 'amount' extras are
        // read again and sent with the fixed exchange type "2" and the page number as a string.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(CurrencySearch.this)) {
                    buyCurrency("2", getIntent().getExtras().getString("name"), getIntent().getExtras().getString("amount"), preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };

        currencySearchRecyclerView.addOnScrollListener(scrollListener);

        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            // The first request asks for page "1"; nothing is loaded here if the network check
            // fails.
            buyCurrency("2", getIntent().getExtras().getString("name"), getIntent().getExtras().getString("amount"), preferenceManager.getUserLoginData(Result.class).getId(), "1");
        }

    }

    /**
     * The parameters go to api.agentBuy in the same order; enqueue returns at once, and on Android
     * the callback runs on the main thread, where the list and dialogs may be touched.
     */
    private void buyCurrency(String exchangetype, String currencyname, String amount, String id, String pagenumber) {
        progressDialog.show();
        api.agentBuy(exchangetype, currencyname, amount, id, pagenumber).enqueue(new Callback<AgentBuyOutput>() {
            @Override
            public void onResponse(Call<AgentBuyOutput> call, Response<AgentBuyOutput> response) {
                // An HTTP success with status true appends the page, an HTTP success with status
                // false toasts the server message, and an HTTP error is parsed by ErrorUtils and
                // its message toasted.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        currencies.addAll(response.body().getResult());
                        currencyAdapter.notifyDataSetChanged();
                        // Because currencies accumulates, this holds only if every page so far was
                        // empty: an empty first response shows the dialog, while an empty later
                        // page after earlier items does not.
                        if (currencies.size() <= 0) {
                            //show no inquires
                            showNoInquiriesDialog();
                        }
                    } else {
                        Messages.showToastShortDuration(CurrencySearch.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(CurrencySearch.this, " " + error.message());
                }
                // Runs after every branch so the dialog is closed whatever the outcome; isShowing
                // skips a dialog that is already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AgentBuyOutput> call, Throwable t) {
                // Reached when Retrofit obtained no usable response, such as a dropped connection
                // or an unconvertible body; every such case shows the internet_error text.
                Messages.showToastShortDuration(CurrencySearch.this, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends an enquiry for one currency result; on success it toasts a confirmation and opens the
     * next-service dialog, with the same error and dismissal handling as buyCurrency.
     */
    private void enquireCurrency(String currencyId, String userId) {
        progressDialog.show();
        api.enquireCurrency(currencyId, userId).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(CurrencySearch.this, "You enquire has been sent successfully!");
                        showNextServiceDialog();
                    } else {
                        Messages.showToastShortDuration(CurrencySearch.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(CurrencySearch.this, " " + error.message());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Messages.showToastShortDuration(CurrencySearch.this, getResources().getString(R.string.internet_error));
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

        // The up button in the action bar acts like the back key, and the superclass still
        // receives the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind invokes the view binder's unbind, which sets
        // currencySearchRecyclerView to null.
        ButterKnife.unbind(this);
    }

    /**
     * Asks whether to use another service; a true answer from the callback starts the agent home
     * activity, and any other answer leaves the user here.
     */
    private void showNextServiceDialog() {
        Messages.getConfirmDialog(CurrencySearch.this, "Thank You!",
                "Would you like to use another services?",
                "Yes", "No", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean value) {
                        if (value) {
                            ComponentUtils.startAnotherActivity(CurrencySearch.this, AgentHomeFragmentActivity.class);
                        }
                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }

    /**
     * Reports that nothing was found; both answers are ignored by the listener, so the dialog only
     * shows the message.
     */
    private void showNoInquiriesDialog() {
        Messages.getConfirmDialog(CurrencySearch.this, "Thank You!",
                "There are no inquiries found, Please contact to Admin",
                "Ok", "Cancel", false, new ButtonClicked() {
                    @Override
                    public void onButtonClicked(boolean value) {

                    }
                }, getResources().getDrawable(R.drawable.ic_info));
    }
}
