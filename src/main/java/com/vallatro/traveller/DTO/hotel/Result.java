package com.vallatro.traveller.DTO.hotel;

import com.google.gson.annotations.SerializedName;

/** One hotel offer found by the search. */
public class Result {

    private String id;
    private String hoteltype;
    private String location;
    @SerializedName("locationid")
    private String locationId;
    private String hotelcity;
    @SerializedName("hotelcityid")
    private String hotelcityId;
    private String hotelname;
    @SerializedName("check_in_date")
    private String checkInDate;
    @SerializedName("check_out_date")
    private String checkOutDate;
    @SerializedName("no_of_rooms")
    private String noOfRooms;
    private String adult;
    private String child;
    private String amount;
    @SerializedName("type_of_rooms")
    private String typeOfRooms;
    @SerializedName("offer_expiry_date")
    private String offerExpiryDate;
    @SerializedName("meal_plan")
    private String mealPlan;

    public String getId() {
        return id;
    }

    public String getHoteltype() {
        return hoteltype;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getHotelcity() {
        return hotelcity;
    }

    public String getHotelcityId() {
        return hotelcityId;
    }

    public String getHotelname() {
        return hotelname;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public String getNoOfRooms() {
        return noOfRooms;
    }

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }

    public String getAmount() {
        return amount;
    }

    public String getTypeOfRooms() {
        return typeOfRooms;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public String getMealPlan() {
        return mealPlan;
    }
}
