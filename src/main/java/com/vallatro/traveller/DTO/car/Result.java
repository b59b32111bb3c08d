/*
 * Read-only holder of one car offer as strings. Gson names map the JSON's snake_case keys onto the
 * camelCase fields.
 */
package com.vallatro.traveller.DTO.car;

import com.google.gson.annotations.SerializedName;

/** One car offer found by the search. */
public class Result {

    /**
     * Gson fills id from carbooking_id or, when that key is absent, from id.
     */
    @SerializedName(value = "carbooking_id", alternate = {"id"})
    private String id;
    private String fromcity;
    private String tocity;
    @SerializedName("journey_date")
    private String journeyDate;
    @SerializedName("pickup_time")
    private String pickupTime;
    private String cartype;
    private String seatcapacity;
    private String amount;

    public String getId() {
        return id;
    }

    public String getFromcity() {
        return fromcity;
    }

    public String getTocity() {
        return tocity;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getCartype() {
        return cartype;
    }

    public String getSeatcapacity() {
        return seatcapacity;
    }

    public String getAmount() {
        return amount;
    }

}
