/*
 * Holds twenty string fields for a hotel request: hotel type, location and city each with an id,
 * hotel name, check-in and check-out dates, rooms, adults, children, amount, room type, offer
 * expiry, meal plan, price range and star rating. SerializedName maps lowercase and snake_case
 * keys to camelCase names. The Parcelable methods let a Result be passed between screens, with the
 * fields moved strictly by position.
 */
package com.vallatro.traveller.DTO.services.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One hotel enquiry or offer. */
public class Result implements Parcelable {

    /**
     * All fields are Strings, so callers must parse counts, amount and rating themselves, and any
     * of them can be null for keys missing from the reply.
     */
    private String id;
    @SerializedName("statusid")
    private String statusId;
    @SerializedName("notificationcount")
    private String notificationCount;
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
    /**
     * Two fields differ from their keys: pricing_range fills priceRange and star_ratings fills
     * ratings. Renaming either annotation's key leaves that field unfilled without an error.
     */
    @SerializedName("pricing_range")
    private String priceRange;
    @SerializedName("star_ratings")
    private String ratings;

    public Result() {
    }

    /**
     * Reads twenty strings in writeToParcel's order, id through ratings. Inserting a field in only
     * one of the two methods shifts every later value.
     */
    protected Result(Parcel in) {
        id = in.readString();
        statusId = in.readString();
        notificationCount = in.readString();
        hoteltype = in.readString();
        location = in.readString();
        locationId = in.readString();
        hotelcity = in.readString();
        hotelcityId = in.readString();
        hotelname = in.readString();
        checkInDate = in.readString();
        checkOutDate = in.readString();
        noOfRooms = in.readString();
        adult = in.readString();
        child = in.readString();
        amount = in.readString();
        typeOfRooms = in.readString();
        offerExpiryDate = in.readString();
        mealPlan = in.readString();
        priceRange = in.readString();
        ratings = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getNotificationCount() {
        return notificationCount;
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

    public String getPriceRange() {
        return priceRange;
    }

    public String getRatings() {
        return ratings;
    }

    /**
     * Defines the parcel layout the constructor reads back. writeString also accepts null, so
     * empty fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(statusId);
        dest.writeString(notificationCount);
        dest.writeString(hoteltype);
        dest.writeString(location);
        dest.writeString(locationId);
        dest.writeString(hotelcity);
        dest.writeString(hotelcityId);
        dest.writeString(hotelname);
        dest.writeString(checkInDate);
        dest.writeString(checkOutDate);
        dest.writeString(noOfRooms);
        dest.writeString(adult);
        dest.writeString(child);
        dest.writeString(amount);
        dest.writeString(typeOfRooms);
        dest.writeString(offerExpiryDate);
        dest.writeString(mealPlan);
        dest.writeString(priceRange);
        dest.writeString(ratings);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up by name to unparcel a Result, and newArray supplies a Result[] of the
     * requested size.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
