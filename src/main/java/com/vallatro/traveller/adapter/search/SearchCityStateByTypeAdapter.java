/*
 * Auto-complete source for hotel cities, narrowed by the nationality type and country fixed when
 * the adapter is built. The typed text and both filters go to the typed city/state search, and
 * each match is labelled with its state, so cities with the same name in different states read
 * differently.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;

import com.vallatro.traveller.DTO.locations.statecity.CityStateModel;
import com.vallatro.traveller.DTO.locations.statecity.Result;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Hotel city suggestions for a nationality type ("1" domestic, "2" international) and a country
 * name ("" for domestic), shown as "name - statename".
 */
public class SearchCityStateByTypeAdapter extends AutoCompleteAdapter<Result> {

    private String nationalityType;
    private String countryName;

    public SearchCityStateByTypeAdapter(Context context, String nationalityType, String countryName) {
        super(context);
        this.nationalityType = nationalityType;
        this.countryName = countryName;
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<CityStateModel> response = api.searchForCityStateByType(query, nationalityType, countryName).execute();
        // A failed call or a false status gives null, which the base filter treats as no matches.
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        // For example, name "Springfield" with state "Ohio" gives "Springfield - Ohio".
        return item.getName() + " - " + item.getStatename();
    }
}
