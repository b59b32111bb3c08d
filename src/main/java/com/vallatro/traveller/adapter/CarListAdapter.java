/*
 * Auto-complete source for car names: the typed text goes to the car list search, and each match
 * is shown by its name and that name is put in the field when the user picks it.
 */
package com.vallatro.traveller.adapter;

import android.content.Context;

import com.vallatro.traveller.DTO.airlineCarList.carr.CarListModel;
import com.vallatro.traveller.DTO.airlineCarList.carr.Result;
import com.vallatro.traveller.adapter.search.AutoCompleteAdapter;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Car name suggestions. Callers may pass the Application context.
 */
public class CarListAdapter extends AutoCompleteAdapter<Result> {

    public CarListAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<Result> search(String query) throws IOException {
        Response<CarListModel> response = api.searchForCarList(query).execute();
        // A failed call or a false status yields null, which the base filter treats as no results.
        return response.isSuccessful() && response.body().isStatus() ? response.body().getResult() : null;
    }

    @Override
    protected String textOf(Result item) {
        return item.getName();
    }
}
