/*
 * Lists the logged-in user's posted hotel services page by page, filtered by a status spinner.
 * onCreateView wires the views, progress dialog, list adapter, spinner and endless scroll
 * listener, then fetches page 1 when the network is available. loadHotels collects each successful
 * page in allHotels, and applyFilter selects the entries for the chosen status into
 * displayedHotels before refreshing the adapter. The hotel list has the same structure as the
 * flight list: shared cache, filter label and displayed list, with both the spinner and the
 * network callback ending in applyFilter.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.adapter.posted.PostedHotelAdapter;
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

public class PostedHotelFragment extends CentralFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.hotel_service_list, container, false);
        // recyclerView is only set once this bind runs, and it is used just below.
        ButterKnife.bind(this, view);
        preferenceManager = new SharePreferenceManager<>(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        noFoundText = (TextView) view.findViewById(R.id.txtNoFound);

        recyclerView.setHasFixedSize(true);
        // displayedHotels is handed over as is and later refilled in place by applyFilter, so the
        // field has to keep pointing at this same list.
        adapter = new PostedHotelAdapter(getActivity(), displayedHotels);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        statusSpinner = (Spinner) view.findViewById(R.id.spinner_hotel_services);
        // A local ArrayAdapter for the spinner labels from R.array.service_status. It hides the
        // adapter field, which keeps the PostedHotelAdapter.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.service_status, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen label text. Only All, New, In Process and Completed, compared
                // ignoring case, change what applyFilter shows.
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
                    // Each further page is requested with the stored user's id and the page number
                    // as a string, but only after the network check passes.
                    loadHotels(preferenceManager.getUserLoginData(Result.class).getId(), String.valueOf(page));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // The initial load asks for page "1", so its response resets allHotels.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
            loadHotels(preferenceManager.getUserLoginData(Result.class).getId(), "1");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    SharePreferenceManager<Result> preferenceManager;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.cardView_spinner_post)
    CardView cardViewSpinner;
    @Bind(R.id.spinner_hotel_services)
    Spinner spinnerHotelServices;
    Spinner statusSpinner;
    private TextView noFoundText;

    PostedHotelAdapter adapter;
    EndlessRecyclerViewScrollListener scrollListener;
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();

    /**
     * Every hotel received since the latest page 1 response, before filtering.
     */
    ArrayList<com.vallatro.traveller.DTO.services.hotel.Result> allHotels = new ArrayList<>();
    /**
     * All by default, so the first results show every hotel until a label is chosen.
     */
    String statusFilter = "All";
    ArrayList<com.vallatro.traveller.DTO.services.hotel.Result> displayedHotels = new ArrayList<>();

    private void loadHotels(String userId, String page) {

        // Every path through both callbacks dismisses this dialog, or onDestroyView does once the
        // view is gone.
        progressDialog.show();

        api.getHotelPosted(userId, page,"2").enqueue(new Callback<HotelServiceModel>() {
            @Override
            public void onResponse(Call<HotelServiceModel> call, Response<HotelServiceModel> response) {
                // The callback can arrive after the view is destroyed. In that case it returns at
                // once, and onDestroyView has already closed the dialog.
                if (getView() == null) return;
                // A 2xx response whose body status is true is stored. A false status shows the
                // body's message instead.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // A page 1 response replaces the cache with its own results and later pages
                        // are added to it, then the current filter is applied again.
                        if (page.equals("1")) allHotels.clear();
                        allHotels.addAll(response.body().getResult());
                       applyFilter();
                    } else {

                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());

                    }
                } else {
                    // A non-2xx response has its error body parsed by ErrorUtils, and the parsed
                    // message is shown in a toast.
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + apiError.message());
                }
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<HotelServiceModel> call, Throwable t) {
                // Failures without a usable response only show the generic internet error string.
                if (getView() == null) return;
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });

    }

    /**
     * Rebuilds displayedHotels for the current label: All copies every cached hotel; New, In
     * Process and Completed keep status ids "1", "2" and "4". Hotels with a null status id never
     * match. For example, with cached ids 4, 1, 4 and the Completed filter, the first and third
     * hotels are shown. An unknown label leaves the list as it was, but notifyDataSetChanged still
     * runs.
     */
    private void applyFilter() {

        if (statusFilter.equalsIgnoreCase("All")) {
            displayedHotels.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result hotel : allHotels)
                displayedHotels.add(hotel);
        } else if (statusFilter.equalsIgnoreCase("New")) {
            displayedHotels.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result hotel : allHotels)
                if (hotel.getStatusId() != null && hotel.getStatusId().equalsIgnoreCase("1"))
                    displayedHotels.add(hotel);
        } else if (statusFilter.equalsIgnoreCase("In Process")) {
            displayedHotels.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result hotel : allHotels)
                if (hotel.getStatusId() != null && hotel.getStatusId().equalsIgnoreCase("2"))
                    displayedHotels.add(hotel);
        } else if (statusFilter.equalsIgnoreCase("Completed")) {
            displayedHotels.clear();
            for (com.vallatro.traveller.DTO.services.hotel.Result hotel : allHotels)
                if (hotel.getStatusId() != null && hotel.getStatusId().equalsIgnoreCase("4"))
                    displayedHotels.add(hotel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Closes the dialog if a request is still pending, since late callbacks return before
        // reaching their own dismiss.
        progressDialog.dismiss();
    }
}
