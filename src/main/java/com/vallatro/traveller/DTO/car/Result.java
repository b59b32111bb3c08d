package com.vallatro.traveller.DTO.car;

import com.google.gson.annotations.SerializedName;

/** One car offer found by the search. */
public class Result {

    @SerializedName(value = "carbooking_id", alternate = {"id"})
    private String id;
    private String fromcity;
    private String tocity;
    @SerializedName("journey_date")
    private String journeyDate;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("pickup_point")
    private String pickupPoint;
    @SerializedName("drop_point")
    private String dropPoint;
    private String cartype;
    private String passengers;
    private String seatcapacity;
    private String amount;
    @SerializedName("offer_expiry_date")
    private String offerExpiryDate;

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

    public String getPickupPoint() {
        return pickupPoint;
    }

    public String getDropPoint() {
        return dropPoint;
    }

    public String getCartype() {
        return cartype;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getSeatcapacity() {
        return seatcapacity;
    }

    public String getAmount() {
        return amount;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }
}
