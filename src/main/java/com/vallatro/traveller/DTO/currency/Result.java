/*
 * Read-only holder of one currency offer: an id, a currency name and an amount, all as strings.
 */
package com.vallatro.traveller.DTO.currency;

import com.google.gson.annotations.SerializedName;

/** One currency offer found by the search. */
public class Result {

    /**
     * Filled from currencypost_id or, failing that, from id.
     */
    @SerializedName(value = "currencypost_id", alternate = {"id"})
    private String id;
    private String currencyname;
    private String currencyamount;

    public String getId() {
        return id;
    }

    public String getCurrencyname() {
        return currencyname;
    }

    public String getCurrencyamount() {
        return currencyamount;
    }
}
