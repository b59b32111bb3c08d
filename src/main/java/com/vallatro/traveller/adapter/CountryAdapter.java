package com.vallatro.traveller.adapter;

import android.content.Context;

import com.vallatro.traveller.DTO.visa.city.Result;
import com.vallatro.traveller.adapter.search.AutoCompleteAdapter;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Country suggestions, shown by name.
 */
public class CountryAdapter extends AutoCompleteAdapter<Result> {

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<com.vallatro.traveller.DTO.visa.city.CityModel> response = api.searchForVisaCityState(query).execute();
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        return item.getName();
    }
}
