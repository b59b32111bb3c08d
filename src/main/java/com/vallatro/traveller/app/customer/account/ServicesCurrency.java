/*
 * Shows the signed-in customer's currency service requests, loaded page by page from the server
 * and narrowed by a status spinner. loadHistory fetches one page for the user id in the stored
 * login data and keeps the raw rows in serviceHistory. applyFilter picks the rows for the chosen
 * label into filteredResults, which ServiceCurrencyAdapter displays, and shows the no-results text
 * when nothing is left. A resume reloads page 1 when the network is available, further pages come
 * from the endless scroll listener, and both network callbacks give up once the view is gone.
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

public class ServicesCurrency extends Fragment {


  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;
  ServiceCurrencyAdapter serviceAdapter;
  EndlessRecyclerViewScrollListener scrollListener;
  SharePreferenceManager<Result> sharePreferenceManager;
  ProgressDialog progressDialog;
  Spinner statusSpinner;

  Api api = ServiceGenerator.getApi();
  /**
   * Holds the server results, unfiltered. A page "1" load refills it completely and later pages
   * are appended.
   */
  List<com.vallatro.traveller.DTO.services.currency.Result> serviceHistory = new ArrayList<>();

  /**
   * Label of the last spinner choice; applyFilter matches it, ignoring case, against All, New, In
   * Process and Completed.
   */
  String selectedStatus = "";
  private TextView emptyView;

  /**
   * The adapter holds this same list object, so applyFilter clears it and refills it rather than
   * assigning a new list.
   */
  ArrayList<com.vallatro.traveller.DTO.services.currency.Result> filteredResults = new ArrayList<>();

  public ServicesCurrency() {
    // Required empty public constructor
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.currency_services_list, container, false);
    ButterKnife.bind(this, view);
    sharePreferenceManager = new SharePreferenceManager<>(getActivity());
    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setMessage("Please Wait...");
    // The dialog is shown by loadHistory and closed by its callbacks; a touch outside it cannot
    // close it.
    progressDialog.setCanceledOnTouchOutside(false);
    emptyView = (TextView) view.findViewById(R.id.txtNoFound);
    recyclerView.setHasFixedSize(true);
    serviceAdapter = new ServiceCurrencyAdapter(getActivity(), filteredResults);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    recyclerView.setAdapter(serviceAdapter);
    recyclerView.setLayoutManager(manager);

    statusSpinner = (Spinner) view.findViewById(R.id.spinner_currency_services);
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
        R.array.service_status, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    statusSpinner.setAdapter(adapter);

    // The spinner also reports its initial selection through onItemSelected, so the first label of
    // service_status is applied as soon as the view is laid out.
    statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        selectedStatus = parent.getItemAtPosition(pos).toString();
        applyFilter();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // Further pages arrive here with the page number from the scroll listener, passed on as text
    // together with the user id from the stored login data.
    scrollListener = new EndlessRecyclerViewScrollListener(manager) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {

        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
          loadHistory(sharePreferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
        }
      }
    };
    recyclerView.addOnScrollListener(scrollListener);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
      // Page "1" makes the response clear serviceHistory first, so each resume rebuilds the list
      // from the start.
      loadHistory(sharePreferenceManager.getUserLoginData(Result.class).getId(), "1");
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    // The dialog was created on the activity, so it is closed here together with the view instead
    // of outliving it.
    progressDialog.dismiss();
  }

  private void loadHistory(String userId, String page) {

    progressDialog.show();

    Call<CurrencyServiceModel> loadHistories = api.getCurrencyServiceHistory(userId, page);
    loadHistories.enqueue(new Callback<CurrencyServiceModel>() {
      @Override
      public void onResponse(Call<CurrencyServiceModel> call, Response<CurrencyServiceModel> response) {
        // A reply can arrive after onDestroyView; with no view left, it is dropped instead of
        // updating views that are no longer shown.
        if (getView() == null) return;
        if (response.isSuccessful()) {
          // When isStatus is false, the server replied but refused, so its message is shown and
          // the stored rows stay as they were.
          if (response.body().isStatus()) {
            // Page "1" starts the list again; later pages are appended to it.
            if (page.equals("1")) serviceHistory.clear();
            serviceHistory.addAll(response.body().getResult());
            applyFilter();
          } else {
            Messages.showToastShortDuration(getActivity(), response.body().getMessage());
          }
        } else {
          // For a non-success HTTP code, ErrorUtils turns the error body into an APIError, and
          // that error's message is shown.
          APIError apiError = ErrorUtils.parseError(response);
          Messages.showToastShortDuration(getActivity(), " " + apiError.message());
        }
        // Reached after success and after both kinds of error, so the dialog always closes once a
        // reply has been handled.
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }

      @Override
      public void onFailure(Call<CurrencyServiceModel> call, Throwable t) {
        if (getView() == null) return;
        Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }
    });

  }

  /**
   * Rebuilds filteredResults from serviceHistory for the current label. All takes every row, while
   * New, In Process and Completed keep rows whose statusId equals "1", "2" or "4" and skip rows
   * whose statusId is null. For example, rows with statusIds "4", "2" and "4" give two rows under
   * Completed and one under In Process. A label outside these four branches leaves filteredResults
   * unchanged, but the visibility and the adapter are still refreshed.
   */
  private void applyFilter() {

    if (selectedStatus.equalsIgnoreCase("All")) {
      filteredResults.clear();
      for (com.vallatro.traveller.DTO.services.currency.Result result : serviceHistory) {
        filteredResults.add(result);
      }
    } else if (selectedStatus.equalsIgnoreCase("New")) {
      filteredResults.clear();
      for (com.vallatro.traveller.DTO.services.currency.Result result : serviceHistory) {

        if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("1")) {
          filteredResults.add(result);
        }
      }

    } else if (selectedStatus.equalsIgnoreCase("In Process")) {
      filteredResults.clear();
      for (com.vallatro.traveller.DTO.services.currency.Result result : serviceHistory) {
        if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("2")) {
          filteredResults.add(result);
        }
      }

    } else if (selectedStatus.equalsIgnoreCase("Completed")) {
      filteredResults.clear();
      for (com.vallatro.traveller.DTO.services.currency.Result result : serviceHistory) {
        if (result.getStatusId() != null && result.getStatusId().equalsIgnoreCase("4")) {
          filteredResults.add(result);
        }
      }
    }

    // Nothing to show hides the list and shows txtNoFound, including when the server returned no
    // rows at all.
    if (filteredResults.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
    // Needed after every rebuild, because the adapter's list was changed in place.
    serviceAdapter.notifyDataSetChanged();
  }
}
