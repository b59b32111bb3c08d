/*
 * Auto-complete source for cities: the typed text goes to the city/state search with no type
 * filter, and each match is shown and inserted by its name alone.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;

import com.vallatro.traveller.DTO.locations.statecity.CityStateModel;
import com.vallatro.traveller.DTO.locations.statecity.Result;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * City suggestions for the car screens, shown by city name.
 */
public class SearchCityStateAdapter extends AutoCompleteAdapter<Result> {

    public SearchCityStateAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<CityStateModel> response = api.searchForCityState(query).execute();
        // A failed HTTP call or a false status gives null, which the base filter treats as no
        // suggestions.
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        return item.getName();
    }
}
