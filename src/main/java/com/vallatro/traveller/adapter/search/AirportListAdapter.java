/*
 * Auto-complete source for airports: each filter pass searches cities by the typed text within the
 * adapter's flight type, and the same city-and-code label appears in the dropdown and goes into
 * the field on a pick.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;

import com.vallatro.traveller.DTO.locations.CityModel;
import com.vallatro.traveller.DTO.locations.Result;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Airport suggestions for a flight type, "1" domestic or "2" international, shown as
 * "cityname (code)".
 */
public class AirportListAdapter extends AutoCompleteAdapter<Result> {

    private String flightType;

    public AirportListAdapter(Context context, String flightType) {
        super(context);
        this.flightType = flightType;
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<CityModel> response = api.searchForCity(query, flightType).execute();
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        // For example, city "Pune" with code "PNQ" gives "Pune (PNQ)".
        return item.getCityname() + " (" + item.getCode() + ")";
    }
}
