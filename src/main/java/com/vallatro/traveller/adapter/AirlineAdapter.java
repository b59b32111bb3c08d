/*
 * Auto-complete source for airlines: on each filter pass the typed text goes to the API together
 * with the adapter's airline type, and each match is shown by its airline name.
 */
package com.vallatro.traveller.adapter;

import android.content.Context;

import com.vallatro.traveller.DTO.airlineCarList.airline.AirlineListModel;
import com.vallatro.traveller.DTO.airlineCarList.airline.Result;
import com.vallatro.traveller.adapter.search.AutoCompleteAdapter;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Airline suggestions for an airline type, "1" domestic or "2" international.
 */
public class AirlineAdapter extends AutoCompleteAdapter<Result> {

    private String airlineType;

    public AirlineAdapter(Context context, String airlineType) {
        super(context);
        this.airlineType = airlineType;
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<AirlineListModel> response = api.searchForAirline(query, airlineType).execute();
        // A failed HTTP call or a false status gives null rather than an empty list, and the base
        // filter then leaves its list as it was and invalidates the dropdown.
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        return item.getAirline();
    }
}
